/*
 * Shows editable body measures, one row per EvaluationMeasure with its description and a decimal
 * input field. Each row's field gets its own DecimalMeasureValueTextChangedListener, which is
 * given the shared list and that row's position. Every row is inflated fresh, with no recycling.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.models.EvaluationMeasure;
import com.daltelio.perfectpersonal.utils.DecimalMeasureValueTextChangedListener;

import java.util.List;

public class MeasuresAdapter extends BaseAdapter {

    private Context context;
    private List<EvaluationMeasure> lista;
    private ViewHolder holder;

    public MeasuresAdapter(@NonNull Context context, List<EvaluationMeasure> objects) {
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
        final EvaluationMeasure medida = lista.get(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        holder = new ViewHolder();

        view = mInflater.inflate(R.layout.measure_row, parent, false);

        holder.txt = view.findViewById(R.id.measureName);
        holder.edt = view.findViewById(R.id.measureValue);
        // The listener is added before setText, so filling in the stored value also passes through
        // its callbacks. Because each call builds a new EditText, no field ever carries a listener
        // bound to another row.
        holder.edt.addTextChangedListener(new DecimalMeasureValueTextChangedListener(holder.edt, lista, position));

        view.setTag(holder);

        holder.txt.setText(medida.getDescription());
        // String.valueOf writes the stored value without the one-decimal rounding used in the
        // student list.
        holder.edt.setText(String.valueOf(medida.getValue()));

        return view;
    }

    static class ViewHolder {
        private TextView txt;
        private EditText edt;
    }

}
