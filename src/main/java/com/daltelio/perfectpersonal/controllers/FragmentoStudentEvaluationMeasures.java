/*
 * Collects the measurement values that a chosen protocol needs for a student's evaluation, then
 * hands them to the bio-impedance step through the host activity. The host calls
 * loadFromStudentEvaluation after the view exists. It looks up the protocol, picks the male or
 * female measurement list and fills a ListView with one EvaluationMeasure per entry, whose values
 * are later read back from the same list. The next button checks that no value is zero, copies the
 * values into an array in list order and forwards them with the student data held in the fields.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.MeasuresAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.models.EvaluationMeasure;
import com.daltelio.perfectpersonal.realm.Medicao;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class FragmentoStudentEvaluationMeasures extends Fragment {

    Toolbar toolbar;
    ActionMenuItemView btnNext;
    private Protocolo p;
    RealmList<Medicao> measures;
    List<EvaluationMeasure> measureList;
    private int studentId, age;
    private String gender;
    private MassUnit weight;
    private LenghtUnit height;
    private long evaluationDate;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a clone of the inflater wrapped in PersonalTheme, so the layout is
        // styled with that theme rather than the host's.
        LayoutInflater viewInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        View view = viewInflater.inflate(R.layout.fragment_measures, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarMeasures);
        // inflateMenu adds to whatever the menu already holds, so onStop clears it; otherwise each
        // restart of the fragment would add the next button again.
        toolbar.inflateMenu(R.menu.menu_next);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        btnNext = getView().findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkValues()){

                    //leave activity and shows fragment to calculate bio-impedance
                    double[] measures = new double[measureList.size()];
                    // Copies the values in list order, which is the protocol's measurement order,
                    // so index i of the array is the i-th measurement.
                    for (int i=0; i<measures.length; i++) {
                        measures[i] = measureList.get(i).getValue();
                    }

                    goToNextStep(measures);
                }
                else{
                    Toast.makeText(getActivity(), R.string.message_fill_measures, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hands the measures on to the bio-impedance step; FragmentoMeasures (quick evaluation) goes
     * to the results instead.
     */
    void goToNextStep(double[] measures) {
        StudentEvaluationMeasuresActivity activity = (StudentEvaluationMeasuresActivity) getActivity();
        activity.goToBioimpedance(studentId, gender, weight, height, age, p.getId(), evaluationDate, measures);
    }

    /**
     * Returns false at the first value that is exactly 0, which counts as not filled in; an empty
     * list passes.
     */
    private boolean checkValues() {
        for (int i=0; i<measureList.size(); i++){
            if (measureList.get(i).getValue() == 0){
                return false;
            }
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }

    /**
     * Needs getView() to be non-null, so it must run after onCreateView. A gender of "m" selects
     * the male list and any other value selects the female list.
     */
    public void loadFromStudentEvaluation(int studentId, String gender, MassUnit weight, LenghtUnit height, int age, int protocolId, long evaluationDate){
        this.studentId = studentId;
        this.gender = gender;
        this.weight = weight;
        this.height = height;
        this.age = age;
        this.evaluationDate = evaluationDate;
        this.p = ProtocolManager.getProtocolo(protocolId, getContext());

        if (gender.equals("m")){
            measures = p.getMedicoesMasculino();
        }
        else{
            measures = p.getMedicoesFeminino();
        }

        // Builds the list and adapter only on the first call; later calls refresh the student
        // fields and protocol but keep the existing entries and typed values.
        if (measureList == null){
            measureList = new ArrayList<>();
            for (Medicao medicao: measures){
                EvaluationMeasure measure = new EvaluationMeasure();
                // Each row's label is the string resource that Utils maps from the Medicao id.
                measure.setDescription(getContext().getResources().getString(Utils.returnMeasureName(medicao.getId())));
                measureList.add(measure);
            }

            MeasuresAdapter adapter = new MeasuresAdapter(getActivity(), measureList);
            ListView listView = getView().findViewById(R.id.listViewMeasures);
            listView.setAdapter(adapter);
        }
    }
}
