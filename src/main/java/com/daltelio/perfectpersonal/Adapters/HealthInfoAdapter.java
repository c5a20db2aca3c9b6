/*
 * Lists a student's health observations, each row showing a translated category, the creation date
 * and a shortened preview of the text. Rows are recycled through the holder stored as the view's
 * tag, as in the other list adapters. Categories are stored under fixed English keys and turned
 * into display labels by position.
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
import com.daltelio.perfectpersonal.realm.ObservacaoSaude;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.List;

public class HealthInfoAdapter extends BaseAdapter {

    private Context context;
    private List<ObservacaoSaude> lista;

    /**
     * This order must match R.array.array_health_categories, because a match at index i shows the
     * label at that same index; a stored "Disease" shows the third label.
     */
    String[] healthCategories = new String[] {"Injury", "Pain", "Disease", "Surgery", "Medicine", "Others"};

    private HealthInfoAdapter.ViewHolderStudentHealthInfo holder;

    public HealthInfoAdapter(@NonNull Context context, List<ObservacaoSaude> objects) {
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
        final ObservacaoSaude item = lista.get(position);
        View view;

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new HealthInfoAdapter.ViewHolderStudentHealthInfo();

            view = mInflater.inflate(R.layout.student_health_info_row, parent, false);

            holder.category = view.findViewById(R.id.healthInfoId);
            holder.date = view.findViewById(R.id.healthInfoDate);
            holder.observation = view.findViewById(R.id.healthInfoObservacao);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HealthInfoAdapter.ViewHolderStudentHealthInfo) view.getTag();
        }

        int i;
        // The loop checks all six keys even after a match, and the label array is loaded only for
        // the key that matches. equals is case-sensitive, so "injury" matches no key and sets no
        // label.
        for(i = 0; i < healthCategories.length; i++) {
            if(item.getCategoria().equals(healthCategories[i])) {
                String[] healthCategoriesLabels = context.getResources().getStringArray(R.array.array_health_categories);
                holder.category.setText(healthCategoriesLabels[i]);
            }
        }
        
        holder.date.setText(Utils.dateToStringWithBars(item.getDataCriacao(), context));

        // Texts longer than 55 characters are cut to their first 55 plus "...", so a 60-character
        // note appears as 58 characters. A text of exactly 55 characters is shown whole.
        if(item.getTexto().length() > 55) {
            holder.observation.setText(item.getTexto().substring(0, 55) + "...");
        }
        else {
            holder.observation.setText(item.getTexto());
        }

        return view;
    }

    static class ViewHolderStudentHealthInfo {
        private TextView category;
        private TextView date;
        private TextView observation;
    }
}
