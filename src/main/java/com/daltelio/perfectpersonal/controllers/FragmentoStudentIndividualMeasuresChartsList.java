/*
 * Shows a fixed list of perimeter names from a string-array resource and, on tap, asks the hosting
 * IndividualPerimetryMeasuresReportsListActivity to open a line chart for the loaded student. The
 * host must call loadDataFor after the view exists, because it sets the student and the option
 * array that the click listener reads. onStart only gives the toolbar a back arrow that finishes
 * the activity.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;

public class FragmentoStudentIndividualMeasuresChartsList extends Fragment {

    Toolbar toolbar;
    ListView list;
    Aluno aluno;
    String[] reportOptions;

    /**
     * The chart code is 100 plus the row index, and the row's own label is the title: tapping the
     * third row passes 102 and reportOptions[2]. This works because reportOptions is the same
     * array the adapter shows.
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((IndividualPerimetryMeasuresReportsListActivity)getActivity()).goToLineChart(aluno.getId(), 100+position, reportOptions[position]);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        inflater = inflater.cloneInContext(contextThemeWrapper);

        return inflater.inflate(R.layout.fragment_student_individual_measures_reports_list, container, false);
    }

    /**
     * Uses getView(), so it must run after onCreateView has returned a view; the student is
     * fetched again on each call.
     */
    public void loadDataFor(int idAluno) {
        // Obter aluno
        aluno = StudentsManager.getStudent(idAluno);

        // Dentro do fragment da lista, existe um ListView
        reportOptions = getContext().getResources().getStringArray(R.array.array_perimeters);

        list = getView().findViewById(R.id.listViewStudentIndividualMeasuresCharts);

        // Carregar dados para o Adapter (que fará a lista aparecer no ListView)
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.evolution_charts_row,
                R.id.textViewChartsListEntry,
                reportOptions
        );

        list.setAdapter(adapter);
        list.setOnItemClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentIndividualMeasuresChartsList);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avisar a activity que pode fechar
                getActivity().finish();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any items on the toolbar menu when the fragment stops.
        toolbar.getMenu().clear();
    }
}
