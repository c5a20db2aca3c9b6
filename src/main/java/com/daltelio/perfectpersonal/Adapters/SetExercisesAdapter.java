/*
 * Lists the exercises of a workout set, one row per ExercicioSet, in two layouts. An aerobic entry
 * shows its muscle group, its name and its time in minutes. Any other entry shows muscle group,
 * series type and name, plus one child row per Serie with number, load, reps and rest. Each call
 * inflates a new row and ignores convertView, so the series rows added to the container never pile
 * up on a reused view.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.List;

public class SetExercisesAdapter extends BaseAdapter {

    private Context context;
    private List<ExercicioSet> lista;

    public SetExercisesAdapter(@NonNull Context context, List<ExercicioSet> lista) {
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
        return position;
    }

    static class ViewHolderExercise {
        private TextView muscularGroup;
        private TextView setCategory;
        private TextView exerciseName;
        private TextView setType;
        private TextView timeInMinutes;
        private LinearLayout containerSets;
    }

    /**
     * Reassigned on every call and tied only to the row being built.
     */
    private ViewHolderExercise holder;

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ExercicioSet exercicioSet = lista.get(position);

        // The aerobic flag chooses the layout and which holder fields get set; setType and
        // containerSets stay null in this branch.
        if(exercicioSet.isAerobico()){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolderExercise();
            convertView = inflater.inflate(R.layout.exercicio_set_aerobic_detail_row, parent, false);

            holder.muscularGroup = convertView.findViewById(R.id.muscularGroup);
            holder.exerciseName = convertView.findViewById(R.id.exerciseName);
            holder.timeInMinutes = convertView.findViewById(R.id.timeInMinutes);

            convertView.setTag(holder);

            // The group name comes from the group's id through Utils, while the exercise name is
            // shown as stored.
            holder.muscularGroup.setText(Utils.returnMuscularGroupName(exercicioSet.getExercicio().getGrupoMuscular().getId()));
            holder.exerciseName.setText(exercicioSet.getExercicio().getNome());
            holder.timeInMinutes.setText(String.format(context.getResources().getString(R.string.n_minutes), exercicioSet.getTempoAerobicoMinutos()));
        }
        else{

            holder = new ViewHolderExercise();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.exercicio_set_localized_detail_row, parent, false);
            convertView.setTag(holder);
            holder.muscularGroup = convertView.findViewById(R.id.muscularGroup);
            holder.exerciseName = convertView.findViewById(R.id.exerciseName);
            holder.setType = convertView.findViewById(R.id.setType);
            holder.containerSets = convertView.findViewById(R.id.setsValues);

            holder.muscularGroup.setText(Utils.returnMuscularGroupName(exercicioSet.getExercicio().getGrupoMuscular().getId()));
            holder.setType.setText(Utils.returnSeriesTypeName(exercicioSet.getTipoSerie().getId()));
            holder.exerciseName.setText(exercicioSet.getExercicio().getNome());

            // Sets the loop bound; each pass inflates serie_row_lista and adds it to the set
            // container.
            int qtdeSeries = exercicioSet.getSeries().size();
            for (int i = 0; i < qtdeSeries; i++) {
                Serie serie = exercicioSet.getSeries().get(i);
                // The parent is passed only for layout params and the row is not attached here;
                // addView below puts it in the container.
                View linha = inflater.inflate(R.layout.serie_row_lista, parent, false);

                TextView setNumber = linha.findViewById(R.id.setNumber);
                TextView setWeight = linha.findViewById(R.id.setWeight);
                TextView setReps = linha.findViewById(R.id.setReps);
                TextView setInterval = linha.findViewById(R.id.setInterval);

                setNumber.setText(serie.getNumero()+"");

                // Only the first entry of the load list is shown, so that list must not be empty;
                // a load of 0 shows "-".
                if (serie.getCarga().get(0) == 0) {
                    setWeight.setText("-");
                } else {
                    setWeight.setText(serie.getCarga().get(0).toString());
                }

                // Likewise only the first reps value is shown, and 0 reps shows the fail string
                // instead of a number.
                if (serie.getRepeticoes().get(0) == 0) {
                    setReps.setText(R.string.fail);
                } else {
                    setReps.setText(serie.getRepeticoes().get(0).toString());
                }

                // The rest shows only on the last exercise in the list and only when it is
                // nonzero; with three exercises, rows at positions 0 and 1 show "-" and position 2
                // shows, for example, "60s" for 60 seconds.
                if(serie.getTempoDescansoSegundos() == 0||((position+1)<lista.size())){
                    setInterval.setText("-");
                }
                else{
                    setInterval.setText(serie.getTempoDescansoSegundos()+"s");
                }

                holder.containerSets.addView(linha);
            }
        }
        return convertView;
    }
}
