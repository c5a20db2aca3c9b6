/*
 * Shows one checkbox row per goal in lista and keeps objetivosAluno in step with what the user
 * ticks. getView binds a goal to a row holder and ticks the box when objetivosAluno holds a goal
 * with the same description. The box's listener then adds or removes the bound goal inside a write
 * transaction on the default Realm. The adapter and its caller share objetivosAluno, so the caller
 * sees each change directly.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.List;

public class ObjetivosAdapter extends BaseAdapter {

    private Context context;
    private List<Objetivo> lista;
    /**
     * Goals the student has; the row listeners edit it in place, so it must be a modifiable list.
     */
    private List<Objetivo> objetivosAluno;

    public ObjetivosAdapter(@NonNull Context context, List<Objetivo> lista, List<Objetivo> objetivosAluno) {
        this.context = context;
        this.lista = lista;
        this.objetivosAluno = objetivosAluno;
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
        // The position doubles as the id, so ids are not stable if lista changes order.
        return position;
    }

    static class ViewHolderObjetivo {
        private CheckBox checkbox;
        // The goal the row is bound to now; a recycled row gets another one.
        private Objetivo objetivo;
    }

    /**
     * Overwritten on every getView call, so it only points at the row being bound at that moment.
     */
    private ViewHolderObjetivo holder;

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Objetivo objetivo = lista.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolderObjetivo();
            convertView = inflater.inflate(R.layout.objetivo_row, parent, false);
            holder.checkbox = convertView.findViewById(R.id.checkBoxObjetivo);
            // The listener captures this local rather than the holder field, because later calls
            // reassign that field to other rows.
            final ViewHolderObjetivo linha = holder;

            // Attached only when the row is inflated; it acts on the goal the row is bound to.
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Realm realm = Realm.getDefaultInstance();
                    // A transaction is opened and closed for each toggle, and the list edit
                    // between begin and commit is its only write.
                    realm.beginTransaction();

                    if (isChecked) {
                        // The contains check keeps a second tick from adding the same goal twice.
                        if (!objetivosAluno.contains(linha.objetivo)) {
                            objetivosAluno.add(linha.objetivo);
                        }
                    }else{
                        objetivosAluno.remove(linha.objetivo);
                    }

                    realm.commitTransaction();
                    realm.close();
                }
            });

            convertView.setTag(holder);

        } else {
            holder = (ViewHolderObjetivo) convertView.getTag();
        }

        holder.checkbox.setText(context.getResources().getString(Utils.returnGoalName(objetivo.getDescricao())));
        // Bound before the box is set, so the listener acts on this goal.
        holder.objetivo = objetivo;
        // Matches by description, not identity. Set either way, so a recycled row drops its
        // previous goal's mark.
        boolean marcado = false;
        for (int i=0; i<objetivosAluno.size(); i++){
            if (objetivosAluno.get(i).getDescricao().equals(objetivo.getDescricao())){
                marcado = true;
            }
        }
        holder.checkbox.setChecked(marcado);

        return convertView;

    }
}
