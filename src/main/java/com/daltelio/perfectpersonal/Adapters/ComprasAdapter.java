/*
 * Shows purchasable items from the Play Billing library, one row per SkuDetails with title,
 * description and price. getView inflates convites_row fresh on every call, so the adapter holds
 * nothing beyond the list it was given. Description and price are shown exactly as the store
 * returns them; only the title is altered.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;
import com.daltelio.perfectpersonal.R;

import java.util.List;

public class ComprasAdapter extends BaseAdapter {

    private Context context;
    private List<SkuDetails> lista;
    private ViewHolderCompras holder;

    public ComprasAdapter(@NonNull Context context, List<SkuDetails> objects) {
        this.context = context;
        this.lista = objects;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Object getItem(int position) {
        return this.lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final SkuDetails sku = lista.get(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        holder = new ViewHolderCompras();

        view = mInflater.inflate(R.layout.convites_row, parent, false);

        holder.titulo = view.findViewById(R.id.textViewTitulo);
        holder.descricao = view.findViewById(R.id.textViewDescricao);
        holder.preco = view.findViewById(R.id.textViewPreco);

        view.setTag(holder);

        // The regex deletes every parenthesised segment, so "Pro pack (Extra)" becomes "Pro pack "
        // with its trailing space kept. An opening parenthesis without a closing one is left in
        // the text.
        String titulo = sku.getTitle().replaceAll("\\(([^)]+)\\)", "");
        holder.titulo.setText(titulo);
        holder.descricao.setText(sku.getDescription());
        // The price is the store's already formatted string, shown without any conversion.
        holder.preco.setText(sku.getPrice());

        return view;
    }

    private static class ViewHolderCompras {
        private TextView titulo;
        private TextView descricao;
        private TextView preco;
    }
}
