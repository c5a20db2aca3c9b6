/*
 * Lists protocols by name and gives the currently selected one a distinct text color. A row whose
 * name equals the new_exercise string is drawn in bold italic. setSelecionado changes which
 * protocol is marked, and rows drawn after that call use the new choice.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Protocolo;

import java.util.List;

public class ProtocolosAdapter extends BaseAdapter {
    private Context context;
    private List<Protocolo> lista;
    /**
     * May be null, which means no row is marked; it is compared to items by id.
     */
    private Protocolo selecionado;

    public ProtocolosAdapter(@NonNull Context context, List<Protocolo> lista, Protocolo selecionado) {
        this.context = context;
        this.lista = lista;
        this.selecionado = selecionado;
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Object getItem(int position) {
        return lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolderProtocols{
        private TextView name;
    }

    public void setSelecionado(Protocolo selecionado) {
        this.selecionado = selecionado;
    }

    public ViewHolderProtocols holder;

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Protocolo item = lista.get(position);

        // A fresh row is inflated on every call and convertView is ignored, so no color or
        // typeface carries over from an earlier row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holder = new ViewHolderProtocols();

        convertView = inflater.inflate(R.layout.exercise_row, parent, false);
        holder.name = convertView.findViewById(R.id.textViewExerciseName);

        convertView.setTag(holder);

        holder.name.setText(item.getNome());

        // The check compares the shown text, so a protocol whose name matches the new_exercise
        // string also gets the bold italic style.
        if (holder.name.getText().toString().equals(context.getString(R.string.new_exercise))){
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.BOLD_ITALIC);
        }else{
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.NORMAL);
        }
        // Matching is by id, not object identity, so another instance with the selected id is
        // still marked.
        if (selecionado != null && item.getId() == selecionado.getId()){
            holder.name.setTextColor(Color.parseColor("#dc244d"));
        }

        return convertView;
    }
}
