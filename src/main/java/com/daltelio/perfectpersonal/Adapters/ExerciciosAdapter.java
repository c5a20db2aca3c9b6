/*
 * Lists exercises for picking and highlights at most one selected exercise. The selection is given
 * at construction and can be replaced through setSelecionado; getView reads it on every call, so a
 * change shows the next time rows are built. Each row is inflated fresh, so styling set for one
 * exercise never carries into another.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;

import java.util.List;

public class ExerciciosAdapter extends BaseAdapter {

    private Context context;
    private List<Exercicio> lista;
    private Exercicio selecionado;
    public ViewHolderExercises holder;

    public ExerciciosAdapter(@NonNull Context context, List<Exercicio> objects, Exercicio exercicioSelecionado) {
        this.context = context;
        this.lista = objects;
        this.selecionado = exercicioSelecionado;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Object getItem(int position) {
        return this.lista.get(position);
    }

    public void setSelecionado(Exercicio selecionado) {
        this.selecionado = selecionado;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Exercicio exercicio = lista.get(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        holder = new ViewHolderExercises();

        view = mInflater.inflate(R.layout.exercise_row, parent, false);

        holder.name = view.findViewById(R.id.textViewExerciseName);

        view.setTag(holder);

        holder.name.setText(exercicio.getNome());
        // An exercise whose name equals the localized new_exercise string is shown in bold italic.
        // The comparison uses the displayed text, so any exercise stored under that exact name is
        // styled the same way.
        if(holder.name.getText().toString().equals(context.getString(R.string.new_exercise))) {
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.BOLD_ITALIC);
        }
        else {
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.NORMAL);
        }

        // Matching is by id rather than by object identity, so another instance of the selected
        // exercise is still highlighted. With a null selection nothing is highlighted, and
        // unselected rows keep the layout's text colour.
        if( selecionado != null  &&  exercicio.getId() == selecionado.getId()) {
            holder.name.setTextColor(Color.parseColor("#dc244d"));
        }

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolderExercises {
        private TextView name;
    }
}
