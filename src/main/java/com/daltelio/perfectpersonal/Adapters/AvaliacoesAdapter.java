/*
 * Lists a student's evaluations, one row per Avaliacao showing its number and date. getView reuses
 * a recycled row when the list passes one in, finding its views through the
 * ViewHolderStudentEvaluations stored as the view's tag. It inflates the layout and looks up views
 * only when there is no row to reuse.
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
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.List;

public class AvaliacoesAdapter extends BaseAdapter {

    private Context context;
    private List<Avaliacao> lista;
    private ViewHolderStudentEvaluations holder;

    public AvaliacoesAdapter(@NonNull Context context, List<Avaliacao> objects) {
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
        final Avaliacao item = lista.get(position);
        View view;

        // A null convertView means no row is available for reuse; tagging the holder onto the new
        // view lets later reuse skip findViewById.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolderStudentEvaluations();

            view = mInflater.inflate(R.layout.student_evaluation_row, parent, false);

            holder.id = view.findViewById(R.id.evaluationId);
            holder.date = view.findViewById(R.id.evaluationDate);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolderStudentEvaluations) view.getTag();
        }

        // The evaluation id fills the evaluation_n format string and Utils renders the date with
        // slashes. Both texts are overwritten on every call, so a recycled row never keeps an
        // earlier item's text.
        holder.id.setText(String.format(context.getResources().getString(R.string.evaluation_n), item.getId()));
        String data = Utils.dateToStringWithBars(item.getData(), context);
        holder.date.setText(data);

        return view;
    }

    static class ViewHolderStudentEvaluations {
        private TextView id;
        private TextView date;
    }
}
