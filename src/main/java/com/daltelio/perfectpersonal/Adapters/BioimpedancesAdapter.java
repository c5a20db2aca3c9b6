/*
 * Lists a student's bioimpedance assessments, one row per AvaliacaoBioImpedancia with its number
 * and date. It uses the same student_evaluation_row layout and view ids as the evaluations list
 * and differs only in the bioimpedance_n label. Rows passed back by the list are reused through
 * the holder stored in the view's tag, and a new row is inflated only when none is offered.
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
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.List;

public class BioimpedancesAdapter extends BaseAdapter {

    private Context context;
    private List<AvaliacaoBioImpedancia> lista;
    private BioimpedancesAdapter.ViewHolderStudentBioimpedances holder;

    public BioimpedancesAdapter(@NonNull Context context, List<AvaliacaoBioImpedancia> objects) {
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
        final AvaliacaoBioImpedancia item = lista.get(position);
        View view;

        // With no row to reuse, the views are looked up once and kept in a holder tagged onto the
        // new row for later passes.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new BioimpedancesAdapter.ViewHolderStudentBioimpedances();

            view = mInflater.inflate(R.layout.student_evaluation_row, parent, false);

            holder.id = view.findViewById(R.id.evaluationId);
            holder.date = view.findViewById(R.id.evaluationDate);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BioimpedancesAdapter.ViewHolderStudentBioimpedances) view.getTag();
        }

        // Id and date are rewritten on every call, including on a reused row, so no text from the
        // item previously shown in that row remains.
        holder.id.setText(String.format(context.getResources().getString(R.string.bioimpedance_n), item.getId()));
        String data = Utils.dateToStringWithBars(item.getData(), context);
        holder.date.setText(data);

        return view;
    }

    static class ViewHolderStudentBioimpedances {
        private TextView id;
        private TextView date;
    }
}
