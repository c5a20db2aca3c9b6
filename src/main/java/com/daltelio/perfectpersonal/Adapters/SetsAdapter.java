/*
 * Builds one list row per workout set, showing the set's category title above one nested row per
 * exercise. For strength exercises, each exercise row also lists its series (number, load,
 * repetitions and rest). For aerobic exercises, the row shows the duration in minutes instead.
 * getView inflates or reuses the outer set_row and keeps its category and exercise-container views
 * in a ViewHolderSet stored as the view tag. It then clears that container and inflates fresh
 * exercise and series rows on every call, so nested rows are never recycled.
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
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SetsAdapter extends BaseAdapter
{
    /**
     * Sets in display order; position indexes straight into this list, and getItemId reports that
     * same position as the row id.
     */
    private List<Set> lista;
    private Context context;

    public SetsAdapter(@NonNull Context context, List<Set> lista)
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
        // Carries the set-level views (category text and exercise container) taken from the row
        // tag. It also holds the views of whichever exercise row was filled last, since the
        // exercise fields are overwritten on each loop pass.
        SetsAdapter.ViewHolderSet holderSet;
        View view = convertView;
        Set set = lista.get(position);
        List<SetsAdapter.ViewHolderSet> viewHolderList = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With an empty exercise list the loop below adds nothing, so a fresh row with no
        // exercise children is inflated here, also in place of a recycled row.
        if (set.getExercicios().isEmpty())
        {
            view = inflater.inflate(R.layout.set_row, parent, false);
            holderSet = new SetsAdapter.ViewHolderSet();
            holderSet.setCategory = view.findViewById(R.id.setCategory);
            holderSet.container = view.findViewById(R.id.layoutExercisesSetList);
            holderSet.setCategory.setText(context.getResources().getString(set.getSetName()));
            view.setTag(holderSet);
        }

        // Walks the exercises in order and gives each one its own child row inside the single
        // container of the set row, using the strength or aerobic layout.
        for(int i=0; i < set.getExercicios().size(); i++)
        {
            if(!set.getExercicios().get(i).isAerobico()) // Representa o Localizado
            {
                holderSet = new SetsAdapter.ViewHolderSet();
                viewHolderList.add(holderSet);
                // Only the first exercise of a call with no recycled row reaches the inflate
                // branch, which creates the set row and stores its holder as the tag. Every later
                // exercise, and every exercise of a recycled row, reads that tag instead, so all
                // exercises share one container.
                if (view == null)
                {
                    view = inflater.inflate(R.layout.set_row, parent, false);

                    holderSet.setCategory = view.findViewById(R.id.setCategory);
                    holderSet.container = view.findViewById(R.id.layoutExercisesSetList);

                    view.setTag(holderSet);
                }
                else
                {
                    holderSet = (SetsAdapter.ViewHolderSet) view.getTag();
                }

                // A new exercise row is inflated for every exercise; convertView is only reused
                // here as a local variable for that child row.
                convertView = inflater.inflate(R.layout.exercicio_set_localized_row, parent, false);

                holderSet.muscularGroup = convertView.findViewById(R.id.muscularGroup);
                holderSet.exerciseName = convertView.findViewById(R.id.exerciseName);
                holderSet.setType = convertView.findViewById(R.id.setType);
                holderSet.containerSets = convertView.findViewById(R.id.setsValues);


                // A recycled set row still contains the previous set's exercise rows, so they are
                // removed before the first exercise is added.
                if (holderSet.container.getChildCount() > 0 && i == 0)
                {
                    holderSet.container.removeAllViews();
                }

                // After the clear at i == 0 the child count grows one per pass. With 3 exercises
                // the counts checked are 0, 1 and 2, all below 3, so every exercise row is added.
                if (set.getExercicios().size() > holderSet.container.getChildCount())
                {
                    holderSet.container.addView(convertView);
                }

                holderSet.setCategory.setText(context.getResources().getString(set.getSetName()));

                holderSet.muscularGroup.setText(Utils.returnMuscularGroupName(set.getExercicios().get(i).getExercicio().getGrupoMuscular().getId()));

                holderSet.setType.setText(Utils.returnSeriesTypeName(set.getExercicios().get(i).getTipoSerie().getId()));

                holderSet.exerciseName.setText(set.getExercicios().get(i).getExercicio().getNome());

                // Insere os sets na tela
                for (int n = 0; n < set.getExercicios().get(i).getSeries().size(); n++)
                {
                    // One serie_row_lista row is appended to this exercise's own series container
                    // for each series, in list order.
                    Serie serie = set.getExercicios().get(i).getSeries().get(n);

                    View setView = inflater.inflate(R.layout.serie_row_lista, parent, false);

                    TextView txtNumeroSerie = setView.findViewById(R.id.setNumber);
                    TextView txtCarga = setView.findViewById(R.id.setWeight);
                    TextView txtRepeticao = setView.findViewById(R.id.setReps);
                    TextView txtTempoDescanso = setView.findViewById(R.id.setInterval);

                    txtNumeroSerie.setText(serie.getNumero()+ "");

                    // Only the first entry of the load and repetition lists is shown, so each list
                    // needs at least one element. A load of 0 shows "-" and 0 repetitions shows
                    // the fail string.
                    if(serie.getCarga().get(0) == 0)
                        txtCarga.setText("-");
                    else
                        txtCarga.setText(serie.getCarga().get(0).toString());

                    if(serie.getRepeticoes().get(0) == 0)
                        txtRepeticao.setText(R.string.fail);
                    else
                        txtRepeticao.setText(serie.getRepeticoes().get(0).toString());

                    // Rest time appears only on the series of the last exercise in the set. With 3
                    // exercises only i = 2 passes i+1 >= size, giving text such as "60s" when the
                    // rest is 60; a rest of 0 also shows "-".
                    if(serie.getTempoDescansoSegundos() != 0 && i+1 >= set.getExercicios().size())
                        txtTempoDescanso.setText(serie.getTempoDescansoSegundos() + "s");
                    else
                        txtTempoDescanso.setText("-");

                    holderSet.containerSets.addView(setView);
                }

            }
            else if(set.getExercicios().get(i).isAerobico())
            {
                holderSet = new SetsAdapter.ViewHolderSet();
                viewHolderList.add(holderSet);
                if (view == null)
                {
                    view = inflater.inflate(R.layout.set_row, parent, false);

                    holderSet.setCategory = view.findViewById(R.id.setCategory);
                    holderSet.container = view.findViewById(R.id.layoutExercisesSetList);

                    view.setTag(holderSet);
                }
                else
                {
                    holderSet = (SetsAdapter.ViewHolderSet) view.getTag();
                }

                // Aerobic exercises use their own row layout, with a minutes field and no series
                // container.
                convertView = inflater.inflate(R.layout.exercicio_set_aerobic_row, parent, false);

                holderSet.muscularGroup = convertView.findViewById(R.id.muscularGroup);
                holderSet.exerciseName = convertView.findViewById(R.id.exerciseName);
                holderSet.timeInMinutes = convertView.findViewById(R.id.timeInMinutes);

                if (holderSet.container.getChildCount() > 0 && i == 0)
                {
                    holderSet.container.removeAllViews();
                }

                if (set.getExercicios().size() > holderSet.container.getChildCount())
                {
                    holderSet.container.addView(convertView);
                }

                holderSet.setCategory.setText(context.getResources().getString(set.getSetName()));

                holderSet.muscularGroup.setText(Utils.returnMuscularGroupName(set.getExercicios().get(i).getExercicio().getGrupoMuscular().getId()));

                holderSet.exerciseName.setText(set.getExercicios().get(i).getExercicio().getNome());

                // The n_minutes string is used as a format pattern filled with the exercise's
                // aerobic duration.
                holderSet.timeInMinutes.setText(String.format(this.context.getResources().getString(R.string.n_minutes), set.getExercicios().get(i).getTempoAerobicoMinutos()));

            }
        }

        // Never null here: the empty-set branch inflates a row, and otherwise the first loop pass
        // inflates one when no recycled row was given.
        return view;
    }

    /**
     * Tag object of the set row; only setCategory and container stay tied to that row between
     * calls.
     */
    static class ViewHolderSet
    {
        private TextView muscularGroup;
        private TextView exerciseName;
        private TextView timeInMinutes;
        private TextView setCategory;
        private TextView setType;
        private LinearLayout container;
        private LinearLayout containerSets;
    }
}
