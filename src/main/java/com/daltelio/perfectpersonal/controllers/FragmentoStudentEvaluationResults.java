/*
 * Shows the results of one stored body-composition evaluation of a student: the fat percentage
 * with its dial and classification, weight, lean and fat mass, BMI, optional bioimpedance values,
 * the front, side and back photos, notes and, for some protocols, the same skin folds worked out
 * under other protocols. onStart binds the views and wires the click handlers, and
 * loadFromStudentEvaluation must come after it, since each of its steps writes into those bound
 * views. The steps inside it run in a fixed order, because the later ones read fields the first
 * one sets. Photo taps and the skin-fold button share one listener, which either hands off to the
 * host StudentEvaluationResultsActivity or opens a dialog.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.OtherProtocolResultsAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.BioImpedancia;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.Medicao;
import com.daltelio.perfectpersonal.utils.CalculateOtherProtocols;
import com.daltelio.perfectpersonal.utils.OtherProtocolResult;
import com.daltelio.perfectpersonal.utils.PercentualGordura;
import com.daltelio.perfectpersonal.utils.StoredMassUnit;
import com.daltelio.perfectpersonal.utils.Utils;
import com.sdsmdg.harjot.crollerTest.Croller;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FragmentoStudentEvaluationResults extends Fragment {
    ConfiguracoesManager configuracoesManager;
    /**
     * These hold masses stored in kilograms. They are converted to the configured display unit
     * only when shown.
     */
    private StoredMassUnit weight, leanMass, fatMass;
    private String BMIResult, bodyfatClassification, gender;
    /**
     * These are the skin-fold values parsed from the evaluation's stored measurement string, in
     * stored order. The other-protocol calculators read them, and the skin-fold dialog reads them
     * by index.
     */
    private double[] measures;
    /**
     * This stays null when the protocol id has no alternative calculation, and that hides the
     * other-protocols section.
     */
    private ArrayList<OtherProtocolResult> otherProtocolResults;
    private int age;
    LinearLayout layoutStudentEvaluationResults;
    TextView evaluationDate;
    ImageView imageFront, imageSide, imageBack;
    TextView protocolName, bodyfatPercentage, bodyFatClassification;
    Button btnSeeSkinFolds;
    TextView weightResult, leanMassResult, fatMassResult, bmiResult, textOtherProtocolResults;
    Croller circularProgressBar;
    EditText editTextPersonalNotes;
    ListView listViewOtherProtocols;
    Toolbar toolbar;
    Aluno aluno;
    Avaliacao avaliacao;
    /**
     * Set by loadPhotos and then reused by the click listener to find the photo for each
     * orientation.
     */
    RealmList<Foto> photos;
    View viewSeparator1, viewSeparator2, viewSeparator3, viewSeparator4,
            viewSeparator5, viewSeparator6, viewSeparator7;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through a clone of the inflater themed with PersonalTheme, so its
        // views take that theme rather than the host's theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater lf = inflater.cloneInContext(contextThemeWrapper);
        View v = lf.inflate(R.layout.fragment_student_evaluation_results, container, false);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Views are bound here, each time the fragment starts. The back arrow finishes the whole
        // host activity, not just this fragment.
        toolbar = getView().findViewById(R.id.toolbarStudentEvaluationResults);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                }
        );

        protocolName = getView().findViewById(R.id.protocolName);
        evaluationDate = getView().findViewById(R.id.evaluationDate);
        bodyfatPercentage = getView().findViewById(R.id.bodyFatPercentage);
        bodyFatClassification = getView().findViewById(R.id.bodyFatClassification);
        btnSeeSkinFolds = getView().findViewById(R.id.btnSeeSkinFolds);

        weightResult = getView().findViewById(R.id.weightResult);
        leanMassResult = getView().findViewById(R.id.leanMassResult);
        fatMassResult = getView().findViewById(R.id.fatMassResult);
        bmiResult = getView().findViewById(R.id.bmiResult);
        textOtherProtocolResults = getView().findViewById(R.id.textOtherProtocolResults);
        circularProgressBar = getView().findViewById(R.id.croller);
        circularProgressBar.setDrawingCacheEnabled(true);
        listViewOtherProtocols = getView().findViewById(R.id.listViewOtherProtocols);
        editTextPersonalNotes = getView().findViewById(R.id.editTextPersonalNotes);
        imageFront = getView().findViewById(R.id.imageFront);
        imageSide = getView().findViewById(R.id.imageSide);
        imageBack = getView().findViewById(R.id.imageBack);

        // Each photo slot gets its height from its measured width; see changeImageSize.
        changeImageSize(imageFront);
        changeImageSize(imageSide);
        changeImageSize(imageBack);

        // One shared listener serves all four controls and tells them apart by view id.
        imageFront.setOnClickListener(onClickListener);
        imageSide.setOnClickListener(onClickListener);
        imageBack.setOnClickListener(onClickListener);
        btnSeeSkinFolds.setOnClickListener(onClickListener);

        viewSeparator1 = getView().findViewById(R.id.viewSeparator1);
        viewSeparator2 = getView().findViewById(R.id.viewSeparator2);
        viewSeparator3 = getView().findViewById(R.id.viewSeparator3);
        viewSeparator4 = getView().findViewById(R.id.viewSeparator4);
        viewSeparator5 = getView().findViewById(R.id.viewSeparator5);
        viewSeparator6 = getView().findViewById(R.id.viewSeparator6);
        viewSeparator7 = getView().findViewById(R.id.viewSeparator7);

        layoutStudentEvaluationResults = getView().findViewById(R.id.layoutStudentEvaluationResults);
        // Fades the whole content in from fully transparent over two seconds.
        layoutStudentEvaluationResults.setAlpha(0);
        layoutStudentEvaluationResults.animate().alpha(1).setDuration(2000);
    }

    /**
     * Finds the student, then the evaluation with this id among that student's evaluations.
     * calculateEvaluationVariables runs first because calculateForOtherProtocols reads the
     * measures, age and gender it sets, and showResults reads the masses, BMI text and
     * classification it sets.
     */
    public void loadFromStudentEvaluation(int studentId, int evaluationId){
        aluno = StudentsManager.getStudent(studentId);
        avaliacao = aluno.getAvaliacoes().where().equalTo("id", evaluationId).findFirst();
        calculateEvaluationVariables();
        calculateForOtherProtocols();
        showBioimpedance();
        loadPhotos();
        showResults();
    }

    public void calculateEvaluationVariables() {
        age = Utils.getAge(aluno.getDataNascimento());
        gender = aluno.getGenero();
        // Medicoes is stored as a bracketed comma list. For example, "[12.5, 8, 20]" loses its
        // brackets and spaces to become "12.5,8,20", which parses to {12.5, 8.0, 20.0}. Every part
        // must parse as a number, or Double.parseDouble throws NumberFormatException.
        String measureList = avaliacao.getComposicaoCorporal().getMedicoes().replace("[", "")
                .replace("]", "")
                .replace(" ", "");
        String[] measureSplited = measureList.split(",");
        measures = new double[measureSplited.length];
        for (int i=0; i<measureSplited.length; i++){
            measures[i] = Double.parseDouble(measureSplited[i]);
        }
        weight = new StoredMassUnit(avaliacao.getPesoAtualKg());
        double leanMassKg = avaliacao.getComposicaoCorporal().getMassaMagraKg();
        double fatMassKg = avaliacao.getComposicaoCorporal().getMassaGordaKg();
        leanMass = new StoredMassUnit(leanMassKg);
        fatMass = new StoredMassUnit(fatMassKg);
        // BMI and the fat classification come back as display strings built with the context's
        // resources.
        BMIResult = PercentualGordura.BMI(avaliacao.getPesoAtualKg(),
                avaliacao.getAlturaAtualCm(), getContext());
        bodyfatClassification = PercentualGordura.bodyFatClassification(aluno.getGenero(),
                avaliacao.getComposicaoCorporal().getPercentualGordura(), getContext());
        // The dial value is capped at 35. A fat percentage of 42.7 shows 35, while 18.9 is cast
        // down to 18.
        if (avaliacao.getComposicaoCorporal().getPercentualGordura() > 35) {
            circularProgressBar.setProgress(35);
        } else {
            circularProgressBar.setProgress((int) avaliacao.getComposicaoCorporal().getPercentualGordura());
        }
        // The classification is compared against localized strings. Acceptable or obese turns the
        // dial red and recolors the separators, and any other classification keeps the blue dial.
        if (bodyfatClassification.equals(getContext().getString(R.string.acceptable))
                || bodyfatClassification.equals(getContext().getString(R.string.obese))){
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#dc244d"));
            setViewsToRed();
        } else{
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#47d6f8"));
        }
    }

    private void calculateForOtherProtocols(){
        // Protocol ids 1 to 3 each map to a calculator that gets the parsed skin folds, current
        // weight, age and gender. Any other id assigns nothing here.
        switch (avaliacao.getComposicaoCorporal().getProtocolo().getId()){
            case 1:
                otherProtocolResults = CalculateOtherProtocols.forParrillo(measures,
                        avaliacao.getPesoAtualKg(), age, gender);
                break;
            case 2:
                otherProtocolResults = CalculateOtherProtocols.forJacksonPollock7(measures,
                        avaliacao.getPesoAtualKg(), age, gender);
                break;
            case 3:
                otherProtocolResults = CalculateOtherProtocols.forYuhasz(measures,
                        avaliacao.getPesoAtualKg(), age, gender);
                break;
        }

        // With no results, the heading, the list and the fourth separator are hidden.
        if (otherProtocolResults != null){
            OtherProtocolResultsAdapter adapter = new OtherProtocolResultsAdapter(getActivity(), otherProtocolResults);
            listViewOtherProtocols.setAdapter(adapter);
        } else{
            textOtherProtocolResults.setVisibility(View.GONE);
            listViewOtherProtocols.setVisibility(View.GONE);
            viewSeparator4.setVisibility(View.GONE);
        }
    }

    /**
     * Paints all seven separators with the red color resource; calculateEvaluationVariables is its
     * only caller.
     */
    private void setViewsToRed(){
        viewSeparator1.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator2.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator3.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator4.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator5.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator6.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator7.setBackgroundColor(getResources().getColor(R.color.vermelho));
    }

    /**
     * A photo slot looks up the evaluation photo whose orientacao ends with that slot's name. When
     * one exists, its path and orientation go to the host activity. The cast requires this
     * fragment to be hosted by StudentEvaluationResultsActivity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageFront) {
                Foto photo = photos.where().endsWith("orientacao", "Front").findFirst();
                if (photo != null) {
                    ((StudentEvaluationResultsActivity) getActivity()).goToStudentEvaluationPhotoDetail(photo.getPath(), photo.getOrientacao());
                }
            } else if (v.getId() == R.id.imageSide) {
                Foto photo = photos.where().endsWith("orientacao", "Side").findFirst();
                if (photo != null) {
                    ((StudentEvaluationResultsActivity) getActivity()).goToStudentEvaluationPhotoDetail(photo.getPath(), photo.getOrientacao());
                }
            } else if (v.getId() == R.id.imageBack) {
                Foto photo = photos.where().endsWith("orientacao", "Back").findFirst();
                if (photo != null) {
                    ((StudentEvaluationResultsActivity) getActivity()).goToStudentEvaluationPhotoDetail(photo.getPath(), photo.getOrientacao());
                }
            } else if (v.getId() ==  R.id.btnSeeSkinFolds){
                showSkinfoldsDialog();
            }
        }
    };

    private void loadPhotos() {
        // Runs only while photos is null, so images load at most once per fragment instance.
        if (photos == null) {
            photos = avaliacao.getFotos();
            for (int i = 0; i < photos.size(); i++) {
                // Each stored path is resolved for the current device before it is decoded. Unlike
                // the click listener, which matches by suffix, the orientation here must equal
                // "Front", "Side" or "Back" exactly, and a photo with any other orientation is
                // skipped.
                String path = Utils.getEvaluationPhotoPathForAllDevices(photos.get(i).getPath(),
                        getActivity());
                if (photos.get(i).getOrientacao().equals("Front")) {
                    imageFront.setImageBitmap(Utils.getImageFromPath(path));
                    imageFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageFront.setDrawingCacheEnabled(true);
                } else if (photos.get(i).getOrientacao().equals("Side")) {
                    imageSide.setImageBitmap(Utils.getImageFromPath(path));
                    imageSide.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageSide.setDrawingCacheEnabled(true);
                } else if (photos.get(i).getOrientacao().equals("Back")) {
                    imageBack.setImageBitmap(Utils.getImageFromPath(path));
                    imageBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageBack.setDrawingCacheEnabled(true);
                }
                Log.i("path", photos.get(i).getPath());
            }
        }
    }

    private void showBioimpedance() {
        BioImpedancia bioImpedancia = avaliacao.getBioImpedancia();
        // Bioimpedance is optional; without it the whole container is hidden.
        if (bioImpedancia != null) {
            TextView weightBioResult, bodyFatBioResult, leanMassBioResult, fatMassBioResult, visceralFatBioResult;

            weightBioResult = getView().findViewById(R.id.weightBioResult);
            bodyFatBioResult = getView().findViewById(R.id.bodyFatBioResult);
            leanMassBioResult = getView().findViewById(R.id.leanMassBioResult);
            fatMassBioResult = getView().findViewById(R.id.fatMassBioResult);
            visceralFatBioResult = getView().findViewById(R.id.visceralFatBioResult);


            StoredMassUnit weight = new StoredMassUnit(bioImpedancia.getPesoKg());
            // The kilogram value is converted to the configured unit and formatted to two decimals
            // in the default locale. For example, 72.345 shows as 72.35 followed by a space and
            // the unit name from the settings manager.
            String weightText = String.format("%.2f", weight.getValue(getContext())) + " "
                    + configuracoesManager.getCurrentMassUnit(getContext());
            weightBioResult.setText(weightText);


            StoredMassUnit leanMass = new StoredMassUnit(bioImpedancia.getMassaMagraKg());
            String leanMassText = String.format("%.2f", leanMass.getValue(getContext())) + " "
                    + configuracoesManager.getCurrentMassUnit(getContext());
            leanMassBioResult.setText(leanMassText);

            StoredMassUnit fatMass = new StoredMassUnit(bioImpedancia.getMassaGordaKg());
            String fatMassText = String.format("%.2f", fatMass.getValue(getContext())) + " "
                    + configuracoesManager.getCurrentMassUnit(getContext());
            fatMassBioResult.setText(fatMassText);

            String bodyFat = String.format("%.2f", bioImpedancia.getPercentualGordura()) + "%";
            bodyFatBioResult.setText(bodyFat);

            String visceralFat = String.format("%.2f", bioImpedancia.getGorduraVisceral()) + "%";
            visceralFatBioResult.setText(visceralFat);
        } else {
            getView().findViewById(R.id.BioimpedanceContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and the skin-fold-based results from values that
     * calculateEvaluationVariables has already set, so it must run after that method.
     */
    private void showResults() {
        evaluationDate.setText(Utils.dateToStringWithBars(avaliacao.getData(), getContext()));
        protocolName.setText(avaliacao.getComposicaoCorporal().getProtocolo().getNome());
        bodyfatPercentage.setText(String.format("%.2f",avaliacao.getComposicaoCorporal().getPercentualGordura()) + "%");
        bodyFatClassification.setText(bodyfatClassification);

        // showing information from calculation here

        String weightText = String.format("%.2f", weight.getValue(getContext())) + " "
                + configuracoesManager.getCurrentMassUnit(getContext());
        weightResult.setText(weightText);
        String leanMassText = String.format("%.2f", leanMass.getValue(getContext())) + " "
                + configuracoesManager.getCurrentMassUnit(getContext());
        leanMassResult.setText(leanMassText);
        String fatMassText = String.format("%.2f", fatMass.getValue(getContext())) + " "
                + configuracoesManager.getCurrentMassUnit(getContext());
        fatMassResult.setText(fatMassText);
        bmiResult.setText(BMIResult);

        // Notes are copied into the edit box only when they are non-empty; otherwise the field is
        // left as the layout set it.
        if (avaliacao.getObservacoes().length() > 0) {
            editTextPersonalNotes.setText(avaliacao.getObservacoes());
        }
    }

    /**
     * Height is set from the measured width once it is known, before the first draw; the listener
     * removes itself so it runs once per image. Example: width 300 and ratio 1.5 give height 450.
     */
    private void changeImageSize(final ImageView image) {
        ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                int finalHeight = (int) (image.getMeasuredWidth() *
                        Utils.getScreenRatio(getContext()));
                image.getLayoutParams().height = finalHeight;
                // requestLayout makes the new height take effect. Returning true lets the current
                // frame draw.
                image.requestLayout();
                return true;
            }
        });
    }

    /**
     * Lists the skin folds of the evaluation's protocol, sorted by id. Gender "m" picks the male
     * list and any other value the female list. Each line pairs the localized measure name with
     * the value at the same index in measures, so a value of 12.5 reads "name: 12.5mm". measures
     * must hold at least as many entries as this list.
     */
    private void showSkinfoldsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getActivity().getResources().getString(R.string.skin_folds));
        RealmResults<Medicao> measuresRealm;
        if (aluno.getGenero().equals("m")) {
            measuresRealm = avaliacao.getComposicaoCorporal().getProtocolo().getMedicoesMasculino().sort("id");
        } else {
            measuresRealm = avaliacao.getComposicaoCorporal().getProtocolo().getMedicoesFeminino().sort("id");
        }
        String[] stringMeasures = new String[measuresRealm.size()];
        for (int i = 0; i < measuresRealm.size(); i++) {
            int measureId = measuresRealm.get(i).getId();
            stringMeasures[i] = getContext().getResources().getString(Utils.returnMeasureName(measureId)) + ": " + measures[i] + "mm";
        }
        // Items get no click handler, so the dialog only displays the values.
        builder.setItems(stringMeasures, null);
        builder.create().show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any toolbar menu items when the fragment stops.
        toolbar.getMenu().clear();
    }
}
