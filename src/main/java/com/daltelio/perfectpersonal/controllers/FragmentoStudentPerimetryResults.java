/*
 * Shows one perimetry evaluation: its date, the waist-hip ratio with its risk class on a circular
 * gauge, and the full list of measured perimeters. onStart looks up every view and fades the
 * results in over two seconds. loadFromStudentPerimetry then finds the evaluation by id, and
 * loadData fills the views. The views are bound only in onStart, so loading must happen after
 * onStart or the view fields are still null.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.PerimetersAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.utils.Utils;
import com.daltelio.perfectpersonal.utils.WaistHipRatio;
import com.sdsmdg.harjot.crollerTest.Croller;

public class FragmentoStudentPerimetryResults extends Fragment {

    Toolbar toolbar;
    Aluno aluno;
    ListView listViewPerimeters;
    ConfiguracoesManager configuracoesManager;

    TextView perimetryDate, waistHipRatio, waistHipClassification;
    Croller circularProgressBar;
    View viewSeparator1, viewSeparator2;
    LinearLayout layoutPerimetryResults;

    AvaliacaoPerimetro avaliacao;
    /**
     * Parsed values of the evaluation, in the same order as the array_perimeters names shown
     * beside them.
     */
    double[] perimeters;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Construir context temático
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        // Instanciar o layout com o context temático
        inflater = inflater.cloneInContext(contextThemeWrapper);
        return inflater.inflate(R.layout.fragment_student_perimetry_results, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentPerimetryResults);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avisar a activity que pode fechar
                getActivity().finish();
            }
        });

        perimetryDate = getView().findViewById(R.id.perimetryDate);
        waistHipRatio = getView().findViewById(R.id.waistHipRatio);
        waistHipClassification = getView().findViewById(R.id.waistHipClassification);
        circularProgressBar = getView().findViewById(R.id.croller);
        listViewPerimeters = getView().findViewById(R.id.listViewPerimeters);
        viewSeparator1 = getView().findViewById(R.id.viewSeparator1);
        viewSeparator2 = getView().findViewById(R.id.viewSeparator2);
        layoutPerimetryResults = getView().findViewById(R.id.layoutPerimetryResults);

        // Starts fully transparent so the 2000 ms animation to alpha 1 fades the results in each
        // time the fragment starts.
        layoutPerimetryResults.setAlpha(0);
        layoutPerimetryResults.animate().alpha(1.0f).setDuration(2000);
    }

    public void loadFromStudentPerimetry(int idAluno, int idAvaliacaoPerimetro) {
        aluno = StudentsManager.getStudent(idAluno);
        // Searches only this student's evaluations; findFirst gives null if none has that id.
        avaliacao = aluno.getAvaliacoesPerimetro().where().equalTo("id", idAvaliacaoPerimetro).findFirst();
        loadData();
    }

    private void loadData() {
        perimetryDate.setText(Utils.dateToStringWithBars(avaliacao.getData(), getContext()));
        // Values are stored as one text such as "[80.5, 95, 60]". Brackets and spaces are removed
        // and the rest is split on commas, giving {80.5, 95.0, 60.0}. Any token that is not a
        // number makes parseDouble throw.
        String[] tempPerimeters = avaliacao.getValores().replace("[", "").replace("]", "").replace(" ", "").split(",");
        perimeters = new double[tempPerimeters.length];
        for(int i = 0; i < tempPerimeters.length ; i++){
            perimeters[i] = Double.parseDouble(tempPerimeters[i]);
        }
        // Needs at least nine values, since indexes 7 and 8 feed both the classification and the
        // ratio shown below.
        int whr = WaistHipRatio.calcular(aluno.getGenero(), Utils.getAge(aluno.getDataNascimento()), perimeters[7], perimeters[8]);
        circularProgressBar.setProgress(whr);
        // Classes 3 and 4 turn the gauge and both separators red; 1 and 2 keep the blue gauge.
        if(whr > 2) {
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#dc244d"));
            setViewsToRed();
        } else {
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#47d6f8"));
        }

        // Ratio of the two values to two decimals: 80 and 100 give 0.80, written with the default
        // locale's decimal separator.
        waistHipRatio.setText(String.format("%.2f", perimeters[7]/perimeters[8]));
        // Only 1 to 4 have a label; any other result leaves the classification text as the layout
        // set it.
        switch (whr){
            case 1:
                waistHipClassification.setText(R.string.low);
                break;
            case 2:
                waistHipClassification.setText(R.string.moderate);
                break;
            case 3:
                waistHipClassification.setText(R.string.high);
                break;
            case 4:
                waistHipClassification.setText(R.string.veryHigh);
                break;
        }

        String[] perimeterNames = getContext().getResources().getStringArray(R.array.array_perimeters);
        // Names and values are matched by index, so the array resource must list the names in the
        // order the values are stored.
        PerimetersAdapter adapter = new PerimetersAdapter(getActivity(), perimeterNames, perimeters);
        listViewPerimeters.setAdapter(adapter);
    }

    private void setViewsToRed() {
        // Only the separators change here; the gauge color is set in loadData.
        viewSeparator1.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator2.setBackgroundColor(getResources().getColor(R.color.vermelho));
    }
}
