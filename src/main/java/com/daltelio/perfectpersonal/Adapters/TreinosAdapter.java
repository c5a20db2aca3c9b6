/*
 * Shows workouts as list rows with the title, a comma-joined list of goal names, the muscle groups
 * and the number of exercises. getView recycles rows through a ViewHolderWorkouts stored as the
 * view tag. The muscle-group text and exercise count come from TreinosManager, and goal names come
 * from string resources looked up through Utils.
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
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.List;

public class TreinosAdapter extends BaseAdapter
{
    /**
     * Single holder field shared across calls; it is reassigned on every getView and only refers
     * to the row being bound at that moment.
     */
    private ViewHolderWorkouts holder;
    private List<Treino> lista;
    private Context context;

    public TreinosAdapter(@NonNull Context context, List<Treino> lista)
    {
        this.context = context;
        this.lista = lista;
    }

    @Override
    public int getCount()
    {
        return lista.size();
    }

    @Override
    public Object getItem(int position)
    {
        return lista.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        // Rebuilt from empty on every call, so a recycled row never keeps goals from its previous
        // workout; a workout with no goals shows an empty text.
        String goalsAux = "";

        Treino treino = lista.get(position);

        // A new row is inflated and its views looked up only when no recycled view is given;
        // otherwise the views come from the stored tag.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ViewHolderWorkouts();

            convertView = inflater.inflate(R.layout.treino_row, parent, false);
            holder.title = convertView.findViewById(R.id.workoutTitle);
            holder.muscularGroups = convertView.findViewById(R.id.workoutMuscularGroups);
            holder.goals = convertView.findViewById(R.id.workoutGoals);
            holder.numberOfExercises = convertView.findViewById(R.id.workoutNumberOfExercises);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolderWorkouts) convertView.getTag();
        }

        holder.title.setText(treino.getTitulo());

        for(int i=0; i < treino.getObjetivos().size(); i++)
        {
            // Every goal but the last is followed by ", ", so two goals give "A, B" and one goal
            // gives just "A".
            if(i == treino.getObjetivos().size() - 1) // ultima posição
                goalsAux += context.getResources().getString(Utils.returnGoalName(treino.getObjetivos().get(i).getDescricao()));
            else
                goalsAux += context.getResources().getString(Utils.returnGoalName(treino.getObjetivos().get(i).getDescricao())) + ", ";
        }

        holder.goals.setText(goalsAux);
        holder.muscularGroups.setText(TreinosManager.getWorkoutMuscularGroups(treino, context));
        // The n_exercises string is a format pattern filled with the count returned by
        // TreinosManager.
        holder.numberOfExercises.setText(String.format(context.getResources().getString(R.string.n_exercises), TreinosManager.getNumberOfExercises(treino)));

        return convertView;
    }

    static class ViewHolderWorkouts
    {
        private TextView title;
        private TextView muscularGroups;
        private TextView goals;
        private TextView numberOfExercises;
    }
}
