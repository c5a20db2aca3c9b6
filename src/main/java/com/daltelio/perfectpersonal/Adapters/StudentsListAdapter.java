package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;

//classe para adaptar o XML do aluno com a lista de alunos da main
public class StudentsListAdapter extends ArrayAdapter<String> {

    /**
     * Each array entry is a student name; the row layout is the same student_row used in getView.
     */
    public StudentsListAdapter(@NonNull Context context, String[] objects) {
        super(context, R.layout.student_row, objects);
    }

    /**
     * infla o layout, set o texto(nome do aluno) e a imagem
     * @param position posição da lista
     * @return a linha do aluno
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rows are inflated anew each time, ignoring convertView.
        View student = inflater.inflate(R.layout.student_row, parent, false);

        String name = getItem(position);

        TextView studentName = student.findViewById(R.id.studentName);
        ImageView studentPhoto = student.findViewById(R.id.studentPhoto);

        studentName.setText(name);
        // Every student gets the same placeholder picture, whatever the name.
        studentPhoto.setImageResource(R.drawable.sem_foto);

        return student;
    }
}
