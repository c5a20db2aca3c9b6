/*
 * Collects five bioimpedance readings as one step of a student evaluation.
 * loadFromStudentEvaluation stores the data gathered in earlier steps, and onStart binds the
 * toolbar and the input fields. getValues reads the fields into bioImpedanceMeasures, passes both
 * the stored data and the new readings to
 * StudentEvaluationBioimpedanceActivity.goToPhotosAndObservations, then finishes the activity.
 * loadFromStudentEvaluation has to run before getValues, or default zeros and a null measures
 * array are forwarded. getValues is called by the Next button and also by onResume.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.Utils;

public class FragmentoStudentEvaluationBioimpedance  extends Fragment {

    Toolbar toolbar;
    ActionMenuItemView btnNext;

    EditText bioimpedanceWeight;
    EditText bioimpedanceBodyFat;
    EditText bioimpedanceLeanMass;
    EditText bioimpedanceFatMass;
    EditText bioimpedanceVisceralFat;

    /**
     * These values come from loadFromStudentEvaluation and are forwarded unchanged to the next
     * step.
     */
    private int studentId;
    private String gender;
    private MassUnit weight;
    private LenghtUnit height;
    private int age;
    private int protocol;
    private long evaluationDate;
    private double[] measures;

    /**
     * Fixed order: 0 weight, 1 body fat, 2 lean mass, 3 fat mass, 4 visceral fat. The same array
     * instance is refilled and forwarded on every getValues call.
     */
    double[] bioImpedanceMeasures = new double[5];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(ctw);
        return localInflater.inflate(R.layout.fragment_student_evaluation_bioimpedance, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentEvaluationBioimpedance);
        // The menu is inflated on every start and cleared in onStop, so items do not pile up
        // across restarts.
        toolbar.inflateMenu(R.menu.menu_next);

        // set an icon on the left corner
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        bioimpedanceWeight = getView().findViewById(R.id.bioimpedanceWeight);
        bioimpedanceBodyFat = getView().findViewById(R.id.bioimpedanceBodyFat);
        bioimpedanceLeanMass = getView().findViewById(R.id.bioimpedanceLeanMass);
        bioimpedanceFatMass = getView().findViewById(R.id.bioimpedanceFatMass);
        bioimpedanceVisceralFat = getView().findViewById(R.id.bioimpedanceVisceralFat);

        bioimpedanceWeight.addTextChangedListener(new DecimalValueTextChangedListener(bioimpedanceWeight));
        bioimpedanceBodyFat.addTextChangedListener(new DecimalValueTextChangedListener(bioimpedanceBodyFat));
        bioimpedanceLeanMass.addTextChangedListener(new DecimalValueTextChangedListener(bioimpedanceLeanMass));
        bioimpedanceFatMass.addTextChangedListener(new DecimalValueTextChangedListener(bioimpedanceFatMass));
        bioimpedanceVisceralFat.addTextChangedListener(new DecimalValueTextChangedListener(bioimpedanceVisceralFat));

        // btnNext is a menu item, so it can only be found after inflateMenu above.
        btnNext = getView().findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValues();
            }
        });

        Utils.setupUI(getView().findViewById(R.id.uiStudentEvaluationBioimpedance), getActivity());

        // Runs after the fields are bound, because it sets their hints.
        updateHints();
    }

    @Override
    public void onResume() {
        super.onResume();
        getValues();
    }

    /**
     * The three mass fields show the current mass unit label as their hint, and any exception
     * falls back to the literal "kg/lb". The body fat and visceral fat fields get no unit hint.
     */
    public void updateHints() {
        try{
            bioimpedanceWeight.setHint(ConfiguracoesManager.getCurrentMassUnit(getContext()));
            bioimpedanceLeanMass.setHint(ConfiguracoesManager.getCurrentMassUnit(getContext()));
            bioimpedanceFatMass.setHint(ConfiguracoesManager.getCurrentMassUnit(getContext()));
        }catch (Exception e){
            bioimpedanceWeight.setHint("kg/lb");
            bioimpedanceLeanMass.setHint("kg/lb");
            bioimpedanceFatMass.setHint("kg/lb");
        }
    }

    public void loadFromStudentEvaluation(int _studentId, String _gender, MassUnit _weight, LenghtUnit _height, int _age,
                                          int _protocol, long _evaluationDate, double[] _measures) {
        studentId = _studentId;
        gender = _gender;
        weight = _weight;
        height = _height;
        age = _age;
        protocol = _protocol;
        evaluationDate = _evaluationDate;
        measures = _measures;
    }

    private void getValues() {
        // An empty field stores 0; for example, leaving lean mass blank puts 0 at index 2. The
        // weight, lean mass and fat mass entries are converted to kilograms through MassUnit with
        // the context, while the percentage fields are stored as typed.
        bioImpedanceMeasures[0] = bioimpedanceWeight.getText().length() == 0 ? 0 : new MassUnit(Double.parseDouble(bioimpedanceWeight.getText().toString()), getContext()).getValueKg();
        bioImpedanceMeasures[1] = bioimpedanceBodyFat.getText().length() == 0 ? 0 : Double.parseDouble(bioimpedanceBodyFat.getText().toString());
        bioImpedanceMeasures[2] = bioimpedanceLeanMass.getText().length() == 0 ? 0 : new MassUnit(Double.parseDouble(bioimpedanceLeanMass.getText().toString()), getContext()).getValueKg();
        bioImpedanceMeasures[3] = bioimpedanceFatMass.getText().length() == 0 ? 0 : new MassUnit(Double.parseDouble(bioimpedanceFatMass.getText().toString()), getContext()).getValueKg();
        bioImpedanceMeasures[4] = bioimpedanceVisceralFat.getText().length() == 0 ? 0 : Double.parseDouble(bioimpedanceVisceralFat.getText().toString());

        ((StudentEvaluationBioimpedanceActivity) getActivity()).goToPhotosAndObservations(studentId, gender, weight, height, age, protocol, evaluationDate, measures, bioImpedanceMeasures);

        // Finishing after the hand-off removes this step from the back stack, so pressing back
        // does not return to it.
        getActivity().finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }
}
