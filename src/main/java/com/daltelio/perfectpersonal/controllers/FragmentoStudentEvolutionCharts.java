/*
 * Shows a student's list of evolution reports and sends each tap to the matching screen of the
 * host StudentEvolutionChartsListActivity. loadDataFor loads the student and fills the list from
 * the evolution_charts_id string array. It needs the view to exist, since it looks the list up in
 * it, and until it runs, taps have no listener. onStart sets the back arrow to close the host
 * activity, and onStop clears the toolbar menu.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.EvolutionChartsAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;

public class FragmentoStudentEvolutionCharts extends Fragment {

    Aluno aluno;
    Toolbar toolbar;
    ListView list;
    String[] reportOptions;
    EvolutionChartsAdapter chartsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater lf = inflater.cloneInContext(contextThemeWrapper);
        View v = lf.inflate(R.layout.fragment_student_evolution_charts_list, container, false);
        return v;
    }

    public void loadDataFor(int studentId) {
        aluno = StudentsManager.getStudent(studentId);
        // Array positions double as report identifiers. The adapter gets the whole array, and the
        // click handler indexes the same array by row position.
        reportOptions = getContext().getResources().getStringArray(R.array.evolution_charts_id);
        list = getView().findViewById(R.id.listViewStudentEvolutionCharts);
        chartsAdapter = new EvolutionChartsAdapter(getContext(), 0, reportOptions);
        list.setAdapter(chartsAdapter);
        list.setOnItemClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbar = getView().findViewById(R.id.toolbarStudentEvolutionChartsList);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                }
        );
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0, 6, 12, 14, 18 and any above 20 do nothing. For a line-chart position,
            // the position itself and its label are passed on. For example, tapping row 3 opens
            // the line chart with id 3 and the label reportOptions[3].
            switch (position) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToLineChart(aluno.getId(), position, reportOptions[position]);
                    break;
                case 13:
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToNewBioimpedanceList(aluno.getId());
                    break;
                // Photo reports pass the orientation string, "Front", "Side" or "Back", which
                // matches the values stored in photo orientacao fields.
                case 15: // Foto Frente
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToPhotosReport(aluno.getId(), "Front");
                    break;
                case 16: // Foto Lado
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToPhotosReport(aluno.getId(), "Side");
                    break;
                case 17: // Foto Costas
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToPhotosReport(aluno.getId(), "Back");
                    break;
                // The waist-hip ratio, individual measures and bioimpedance screens need only the
                // student id.
                case 19: // Relação Cintura Quadril
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToWaistHipRatioChart(aluno.getId());
                    break;
                case 20: // Medidas Individuais
                    ((StudentEvolutionChartsListActivity) getActivity())
                            .goToIndividualMeasuresList(aluno.getId());
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }
}
