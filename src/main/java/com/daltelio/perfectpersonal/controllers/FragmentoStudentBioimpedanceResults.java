/*
 * Shows the results of one bioimpedance evaluation of a student. onCreateView inflates the layout
 * under PersonalTheme, and onStart binds the toolbar, the text views, the Croller dial and eight
 * separator views, then fades the layout in. loadFromStudentBioimpedance then looks up the student
 * and the evaluation, works out the body-fat classification and the dial state, and fills the text
 * views. Loading writes into the views bound in onStart, so it must be called after onStart. The
 * classification string is computed first because showResults later prints it.
 */
package com.daltelio.perfectpersonal.controllers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.utils.PercentualGordura;
import com.daltelio.perfectpersonal.utils.StoredMassUnit;
import com.daltelio.perfectpersonal.utils.Utils;
import com.sdsmdg.harjot.crollerTest.Croller;

public class FragmentoStudentBioimpedanceResults extends Fragment {

    Toolbar toolbar;
    LinearLayout layoutStudentBioimpedanceResults;

    private TextView evaluationDate;
    private TextView bodyFatClassification;
    private TextView pesoKg;
    private TextView massaGordaKg;
    private TextView percentualGorduraCorporal;
    private TextView percentualGorduraVisceral;
    private TextView percentualMassaMagra;
    private TextView massaMagraKg;
    private TextView percentualMassaMuscular;
    private TextView massaMuscularKg;
    private TextView percentualMassaOssea;
    private TextView massaOsseaKg;
    private TextView percentualHidratacaoCorporal;
    private TextView hidratacaoCorporalLitros;
    private TextView taxaMetabolicaBasal;

    View viewSeparator1;
    View viewSeparator2;
    View viewSeparator3;
    View viewSeparator4;
    View viewSeparator5;
    View viewSeparator6;
    View viewSeparator7;
    View viewSeparator8;

    /* Croller */
    Croller circularProgressBar;
    /**
     * The computed classification label; it differs from the bodyFatClassification TextView only
     * by letter case, and that view is where showResults prints it.
     */
    private String bodyfatClassification;

    /**
     * aluno and avaliacao are set by loadFromStudentBioimpedance and read by both
     * calculateEvaluationVariables and showResults.
     */
    Aluno aluno;
    AvaliacaoBioImpedancia avaliacao;

    ConfiguracoesManager configuracoesManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the activity in PersonalTheme makes the inflated views take that theme,
        // whatever theme the host activity has.
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(ctw);
        return localInflater.inflate(R.layout.fragment_student_bioimpedance_results, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are looked up here rather than in onCreateView, so every later method that touches
        // them depends on onStart having run first.
        toolbar = getView().findViewById(R.id.toolbarStudentBioimpedanceResults);

        // set an icon on the left corner
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity instead of popping only this
                // fragment.
                getActivity().finish();
            }
        });

        evaluationDate = getView().findViewById(R.id.evaluationDate);
        bodyFatClassification = getView().findViewById(R.id.bodyFatClassification);
        pesoKg = getView().findViewById(R.id.pesoKg);
        massaGordaKg = getView().findViewById(R.id.massaGordaKg);
        percentualGorduraCorporal = getView().findViewById(R.id.percentualGorduraCorporal);
        percentualGorduraVisceral = getView().findViewById(R.id.percentualGorduraVisceral);
        percentualMassaMagra = getView().findViewById(R.id.percentualMassaMagra);
        massaMagraKg = getView().findViewById(R.id.massaMagraKg);
        percentualMassaMuscular = getView().findViewById(R.id.percentualMassaMuscular);
        massaMuscularKg = getView().findViewById(R.id.massaMuscularKg);
        percentualMassaOssea = getView().findViewById(R.id.percentualMassaOssea);
        massaOsseaKg = getView().findViewById(R.id.massaOsseaKg);
        percentualHidratacaoCorporal = getView().findViewById(R.id.percentualHidratacaoCorporal);
        hidratacaoCorporalLitros = getView().findViewById(R.id.hidratacaoCorporalLitros);
        taxaMetabolicaBasal = getView().findViewById(R.id.taxaMetabolicaBasal);

        /* Croller */
        circularProgressBar = getView().findViewById(R.id.croller);
        circularProgressBar.setDrawingCacheEnabled(true);

        viewSeparator1 = getView().findViewById(R.id.viewSeparator1);
        viewSeparator2 = getView().findViewById(R.id.viewSeparator2);
        viewSeparator3 = getView().findViewById(R.id.viewSeparator3);
        viewSeparator4 = getView().findViewById(R.id.viewSeparator4);
        viewSeparator5 = getView().findViewById(R.id.viewSeparator5);
        viewSeparator6 = getView().findViewById(R.id.viewSeparator6);
        viewSeparator7 = getView().findViewById(R.id.viewSeparator7);
        viewSeparator8 = getView().findViewById(R.id.viewSeparator8);

        layoutStudentBioimpedanceResults = getView().findViewById(R.id.layoutStudentBioimpedanceResults);

        /* Set fade-in animation */
        layoutStudentBioimpedanceResults.setAlpha(0.0f);
        layoutStudentBioimpedanceResults.animate().alpha(1.0f).setDuration(2000);
    }

    /**
     * Finds the student by id, then takes the first bioimpedance in that student's own collection
     * whose "id" equals avaId, so avaId must belong to that student. Calculation runs before
     * showResults because showResults reads the classification it sets.
     */
    public void loadFromStudentBioimpedance(int studentId, int avaId) {
        // find student
        aluno = StudentsManager.getStudent(studentId);

        avaliacao = aluno.getBioimpedancias().where().equalTo("id", avaId).findFirst();

        // Load student's evaluation variables
        calculateEvaluationVariables();
        // Load views values
        showResults();
    }

    /**
     * Gets the classification label from PercentualGordura using the student's gender and the
     * evaluation's body fat percentage, then sets the dial value and colors from it.
     */
    public void calculateEvaluationVariables() {
        // Calculate body fat classification
        bodyfatClassification = PercentualGordura.bodyFatClassification(aluno.getGenero(), avaliacao.getPercentualGordura(), getContext());

        /* Croller set values */
        if (avaliacao.getPercentualGordura() > 35) {
            circularProgressBar.setProgress(35);
        } else {
            circularProgressBar.setProgress((int) avaliacao.getPercentualGordura());
        }

        // Change progress primary color
        // Classification 'acceptable' and 'obese' is RED, else is BLUE
        if (bodyfatClassification.equals(getContext().getString(R.string.acceptable))
                || bodyfatClassification.equals(getContext().getString(R.string.obese))) {
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#dc244d"));
            setViewsToRed();
        } else { // BLUE
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#47d6f8"));
        }
    }

    // Deixa os separadores vermelhos
    private void setViewsToRed() {
        viewSeparator1.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator2.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator3.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator4.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator5.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator6.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator7.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator8.setBackgroundColor(getResources().getColor(R.color.vermelho));
    }

    private void showResults() {
        bodyFatClassification.setText(bodyfatClassification);

        // "%.2f" formats with the default locale, so 23.456 becomes "23.46" or "23,46" depending
        // on the device, followed by "%".
        percentualGorduraCorporal.setText(String.format("%.2f", avaliacao.getPercentualGordura()) + "%");

        evaluationDate.setText(Utils.dateToStringWithBars(avaliacao.getData(), getContext()));

        // Each mass field wraps the stored value in StoredMassUnit to get the number for the
        // current context, then appends the unit label from ConfiguracoesManager, so the number
        // and the label follow the same setting.
        pesoKg.setText(String.format("%.2f", new StoredMassUnit(avaliacao.getPesoKg()).getValue(getContext())) + " " + ConfiguracoesManager.getCurrentMassUnit(getContext()));

        massaGordaKg.setText(String.format("%.2f", new StoredMassUnit(avaliacao.getMassaGordaKg()).getValue(getContext())) + " " + ConfiguracoesManager.getCurrentMassUnit(getContext()));

        percentualGorduraVisceral.setText(String.format("%.2f", avaliacao.getPercentualGorduraVisceral()) + "%");

        percentualMassaMagra.setText(String.format("%.2f", avaliacao.getPercentualMassaMagra()) + "%");

        massaMagraKg.setText(String.format("%.2f", new StoredMassUnit(avaliacao.getMassaMagraKg()).getValue(getContext())) + " " + ConfiguracoesManager.getCurrentMassUnit(getContext()));

        percentualMassaMuscular.setText(String.format("%.2f", avaliacao.getPercentualMassaMuscular()) + "%");

        massaMuscularKg.setText(String.format("%.2f", new StoredMassUnit(avaliacao.getMassaMuscularKg()).getValue(getContext())) + " " + ConfiguracoesManager.getCurrentMassUnit(getContext()));

        percentualMassaOssea.setText(String.format("%.2f", avaliacao.getPercentualMassaOssea()) + "%");

        massaOsseaKg.setText(String.format("%.2f", new StoredMassUnit(avaliacao.getMassaOsseaKg()).getValue(getContext())) + " " + ConfiguracoesManager.getCurrentMassUnit(getContext()));

        percentualHidratacaoCorporal.setText(String.format("%.2f", avaliacao.getPercentualHidratacaoCorporal()) + "%");

        // Hydration is printed as stored, to two decimals with " lt"; it goes through no unit
        // conversion.
        hidratacaoCorporalLitros.setText(String.format("%.2f", avaliacao.getHidratacaoCorporalLitros()) + " lt");

        // The metabolic rate is concatenated without a format pattern, so it shows the value's
        // default string form followed by " kcal".
        taxaMetabolicaBasal.setText(avaliacao.getTaxaMetabolicaBasal() + " kcal");
    }
}
