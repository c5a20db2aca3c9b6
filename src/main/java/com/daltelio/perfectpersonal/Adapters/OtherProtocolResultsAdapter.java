/*
 * Lists one row per OtherProtocolResult, showing its name and its body-fat figure as a percentage.
 * getView inflates a row only when no recycled view is given and keeps the row's text views in a
 * tag holder. It then fills them from the item at that position.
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
import com.daltelio.perfectpersonal.utils.OtherProtocolResult;

import java.util.ArrayList;

public class OtherProtocolResultsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OtherProtocolResult> lista;

    public OtherProtocolResultsAdapter(@NonNull Context context, ArrayList<OtherProtocolResult> lista) {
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
        // Positions serve as ids, and they shift if the list is reordered.
        return position;
    }

    static class ViewHolderProtocol {
        private TextView protocolName;
        private TextView protocolResult;
    }

    /**
     * Reassigned on each getView call to the holder of the row being bound.
     */
    private ViewHolderProtocol holder;

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final OtherProtocolResult item = lista.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolderProtocol();
            convertView = inflater.inflate(R.layout.other_protocol_result_row, parent, false);
            holder.protocolName = convertView.findViewById(R.id.otherProtocolName);
            holder.protocolResult = convertView.findViewById(R.id.otherProtocolBodyFat);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolderProtocol) convertView.getTag();
        }

        holder.protocolName.setText(item.getName());
        // Prints two decimals in the default locale followed by a spaced sign, so 18.456 becomes
        // "18.46 %", or "18,46 %" where the comma is the decimal mark.
        holder.protocolResult.setText(String.format("%.2f", item.getBodyFat()) + " %");

        return convertView;

    }
}
