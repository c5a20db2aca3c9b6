/*
 * Lists a student's perimetry evaluations, one row per AvaliacaoPerimetro, showing a numbered
 * title and the evaluation date. Rows are inflated only when none is recycled. Their two text
 * views are kept in a tag holder so that later binds skip the lookups.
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
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.List;

public class PerimetriesAdapter extends BaseAdapter {

    private Context context;
    private List<AvaliacaoPerimetro> lista;

    public PerimetriesAdapter(@NonNull Context context, List<AvaliacaoPerimetro> lista) {
        this.context = context;
        this.lista = lista;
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
        // The position is returned as the id, while getItem returns the evaluation itself.
        return position;
    }

    static class ViewHolderStudentPerimetries{
        private TextView id;
        private TextView date;
    }

    /**
     * Reassigned on each getView call and valid only for the row just bound.
     */
    private ViewHolderStudentPerimetries holder;

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final AvaliacaoPerimetro perimetro = lista.get(position);

        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolderStudentPerimetries();
            convertView = inflater.inflate(R.layout.student_evaluation_row, parent, false);
            holder.id = convertView.findViewById(R.id.evaluationId);
            holder.date = convertView.findViewById(R.id.evaluationDate);

            convertView.setTag(holder);

        }else{
            holder = (ViewHolderStudentPerimetries)convertView.getTag();
        }

        // The evaluation's id is inserted into the perimetry_n format string, so the row title
        // follows the id and not the position in the list.
        holder.id.setText(String.format(context.getResources().getString(R.string.perimetry_n), perimetro.getId()));
        // Utils.dateToStringWithBars turns the date into text and also takes the context.
        holder.date.setText(Utils.dateToStringWithBars(perimetro.getData(), context));


        return convertView;

    }
}
