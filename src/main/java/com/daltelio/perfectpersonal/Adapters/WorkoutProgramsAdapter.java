/*
 * Shows workout programs as rows with the program id, the number of workouts and an active or
 * inactive icon. getView recycles rows through a ViewHolderStudentWorkoutProgram kept in the view
 * tag. The icon is picked by comparing the creation date plus the validity in days against the
 * current time.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.Date;
import java.util.List;

public class WorkoutProgramsAdapter extends BaseAdapter
{
    /**
     * Shared holder reassigned on each getView; it refers only to the row currently being bound.
     */
    private ViewHolderStudentWorkoutProgram holder;
    private List<Programa> lista;
    private Context context;

    public WorkoutProgramsAdapter(@NonNull Context context, List<Programa> lista)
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
        Programa programa = lista.get(position);


        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ViewHolderStudentWorkoutProgram();

            convertView = inflater.inflate(R.layout.student_workout_program_row, parent, false);
            holder.id = convertView.findViewById(R.id.programId);
            holder.qtd = convertView.findViewById(R.id.qtdWorkouts);
            holder.active = convertView.findViewById(R.id.activeProgram);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolderStudentWorkoutProgram) convertView.getTag();
        }

        // A program is inactive only when its validity is positive and creation date plus that
        // many days is already past. Created with 30 days of validity and viewed 31 days later
        // gives inactive; a validity of 0 or less is always shown as active.
        if(Utils.addDaysToDate(programa.getDataCriacao(), programa.getTempoValidadeDias()).before(new Date()) && programa.getTempoValidadeDias() > 0)
            holder.active.setImageResource(R.drawable.inativo);
        else
            holder.active.setImageResource(R.drawable.ativo);

        // The program_n string is a format pattern filled with the program's id.
        holder.id.setText(String.format(this.context.getResources().getString(R.string.program_n), programa.getId()));

        int qtd = 0;

        // A null workout list counts as zero workouts instead of failing on size().
        if(programa.getTreinos() != null)
            qtd = programa.getTreinos().size();

        holder.qtd.setText(String.format(context.getResources().getString(R.string.n_workouts), qtd));

        return convertView;
    }

    static class ViewHolderStudentWorkoutProgram
    {
        private TextView id;
        private TextView qtd;
        private ImageView active;
    }
}
