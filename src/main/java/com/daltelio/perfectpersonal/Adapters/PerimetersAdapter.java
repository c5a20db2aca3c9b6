/*
 * Lists named body measurements from two parallel arrays: lista gives each row's name and valores
 * its stored length at the same index. Each value is passed through StoredLenghtUnit with the
 * context, printed with one decimal and followed by the current length unit from
 * ConfiguracoesManager. It reuses the layout and view ids of the other-protocol result row.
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

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;

public class PerimetersAdapter extends BaseAdapter {

    private Context context;
    private String[] lista;
    /**
     * Must be at least as long as lista, since getView reads valores at every row index that
     * getCount allows.
     */
    private double[] valores;

    public PerimetersAdapter(@NonNull Context context, String[] lista, double[] valores) {
        this.context = context;
        this.lista = lista;
        this.valores = valores;
    }

    @Override
    public int getCount() {
        return lista.length;
    }

    @Override
    public Object getItem(int position) {
        return lista[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolderPerimeters {
        private TextView perimeterName;
        private TextView perimeterResult;
    }

    private ViewHolderPerimeters holder;

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final String name = lista[position];
        final double valor = valores[position];

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolderPerimeters();
            convertView = inflater.inflate(R.layout.other_protocol_result_row, parent, false);
            holder.perimeterName = convertView.findViewById(R.id.otherProtocolName);
            holder.perimeterResult = convertView.findViewById(R.id.otherProtocolBodyFat);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolderPerimeters) convertView.getTag();
        }

        holder.perimeterName.setText(name);
        // The unit is read on each bind, so rows show whichever unit is set when they are drawn; a
        // converted 35.27 prints as "35.3" followed by that unit.
        holder.perimeterResult.setText(String.format("%.1f", (new StoredLenghtUnit(valor)).getValue(context)) + ConfiguracoesManager.getCurrentLenghtUnit(context));

        return convertView;

    }
}
