/*
 * Renders a flat array of chart names in which entries starting with "-sep-" become section
 * headers. The same prefix test chooses the row layout and decides whether the marker is stripped.
 * Both layouts must contain textViewChartsListEntry, because the text is set through that id
 * either way.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltelio.perfectpersonal.R;

public class EvolutionChartsAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] values;

    public EvolutionChartsAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.context = context;
        this.values = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        // A "-sep-" entry inflates the separator row, and substring(5) drops exactly the five
        // marker characters, so "-sep-Body" shows as "Body".
        if(values[position].startsWith("-sep-")) {
            view = inflater.inflate(R.layout.evolution_charts_separator_row, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.evolution_charts_row, parent, false);
        }

        TextView nome = view.findViewById(R.id.textViewChartsListEntry);
        String entry = values[position];
        if(entry.startsWith("-sep-")) {
            nome.setText(entry.substring(5));
        }
        else {
            nome.setText(entry);
        }

        return view;
    }
}
