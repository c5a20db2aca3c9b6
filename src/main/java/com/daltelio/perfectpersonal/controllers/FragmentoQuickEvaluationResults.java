/*
 * Shows the results of a body-fat evaluation and lets the user save them as a JPEG image. The
 * layout is inflated with the app theme, and onStart binds the views and wires the toolbar. The
 * caller then passes the inputs to loadFromMeasures, which must run after onStart because it
 * writes to those views. It picks a formula by protocol number, derives the other results, fills
 * the list of other protocols and writes the text. The share button either hands off to the host
 * activity's permission check or calls exportEvaluation, which draws the results layout into a
 * bitmap, writes it to app storage and registers it with DownloadManager.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.OtherProtocolResultsAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.utils.CalculateOtherProtocols;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.OtherProtocolResult;
import com.daltelio.perfectpersonal.utils.PercentualGordura;
import com.daltelio.perfectpersonal.utils.Permissions;
import com.sdsmdg.harjot.crollerTest.Croller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class FragmentoQuickEvaluationResults extends Fragment {

    TextView protocolName;
    TextView bodyfatPercentage;
    TextView bodyFatClassification;
    TextView weightResult;
    TextView leanMassResult;
    TextView fatMassResult;
    TextView bmiResult;
    TextView textOtherProtocolResults;
    Croller circularProgressBar;
    ListView listViewOtherProtocols;
    View viewSeparator1;
    View viewSeparator2;
    View viewSeparator3;
    View viewSeparator4;
    LinearLayout layoutQuickEvaluationResults;
    Toolbar toolbar;
    ActionMenuItemView btnShare;
    ConfiguracoesManager configuracoesManager;

    /**
     * Inputs stored by loadFromMeasures and results derived from them; showResults reads the
     * derived values, so they must be computed first.
     */
    private String gender;
    private MassUnit weight;
    private LenghtUnit height;
    private int age;
    private int protocol;
    private double[] measures;
    /**
     * Stays 0 when protocol is outside 1 to 8, since no switch case assigns it then.
     */
    private double bodyFatPercentage = 0;
    private double leanMass = 0;
    private double fatMass = 0;
    private String BMIResult;
    private String bodyfatClassification;
    /**
     * Only protocols 1 to 3 assign this; for any other protocol on a first load it stays null and
     * the list heading is hidden.
     */
    private ArrayList<OtherProtocolResult> otherProtocolResults;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cloned inflater applies PersonalTheme to this layout whatever theme the host
        // activity uses.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        // clone the inflater using the ContextThemeWrapper
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return localInflater.inflate(R.layout.fragment_quick_evaluation_results, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are looked up on every start, after onCreateView has made getView non-null.
        toolbar = getView().findViewById(R.id.toolbarQuickEvaluationResults);
        // The menu is inflated on every start; onStop clears it so items are not added twice when
        // the fragment starts again.
        toolbar.inflateMenu(R.menu.menu_share);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        // The share item is found only after inflateMenu has added it to the toolbar.
        btnShare = getView().findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportViewToImage();
            }
        });

        protocolName = getView().findViewById(R.id.protocolName);
        bodyfatPercentage = getView().findViewById(R.id.bodyFatPercentage);
        bodyFatClassification = getView().findViewById(R.id.bodyFatClassification);
        weightResult = getView().findViewById(R.id.weightResult);
        leanMassResult = getView().findViewById(R.id.leanMassResult);
        fatMassResult = getView().findViewById(R.id.fatMassResult);
        bmiResult = getView().findViewById(R.id.bmiResult);
        textOtherProtocolResults = getView().findViewById(R.id.textOtherProtocolResults);
        circularProgressBar = getView().findViewById(R.id.croller);
        circularProgressBar.setDrawingCacheEnabled(true);
        listViewOtherProtocols = getView().findViewById(R.id.listViewOtherProtocols);
        viewSeparator1 = getView().findViewById(R.id.viewSeparator1);
        viewSeparator2 = getView().findViewById(R.id.viewSeparator2);
        viewSeparator3 = getView().findViewById(R.id.viewSeparator3);
        viewSeparator4 = getView().findViewById(R.id.viewSeparator4);
        layoutQuickEvaluationResults = getView().findViewById(R.id.layoutQuickEvaluationResults);

        // Fades the results in from fully transparent over 2000 ms each time the fragment starts.
        layoutQuickEvaluationResults.setAlpha(0.0F);
        layoutQuickEvaluationResults.animate().alpha(1.0F).setDuration(2000);
    }

    /**
     * The measures array is stored as given, not copied. Computing comes before showResults
     * because showResults prints the fields the calculations fill.
     */
    public void loadFromMeasures(String gender, MassUnit weight, LenghtUnit height, int age, int protocol, double[] measures){
        this.gender = gender;
        this.weight = weight;
        this.height = height;
        this.age = age;
        this.protocol = protocol;
        this.measures = measures;

        for (int i = 0; i < measures.length; i++){
            Log.i("Measures [", i + "] " + measures[i]);
        }

        calculateBodyFatPercentage();
        calculateForOtherProtocols();
        showResults();
    }

    private void calculateBodyFatPercentage(){
        // Protocol numbers 1 to 8 choose the formula. Only Parrillo takes the weight (in kg).
        // Yuhasz and Sloan do not use age.
        switch (protocol){
            case 1:
                bodyFatPercentage = PercentualGordura.parrillo(measures, weight.getValueKg());
                break;

            case 2:
                bodyFatPercentage = PercentualGordura.jacksonPollock7(measures, age, gender);
                break;

            case 3:
                bodyFatPercentage = PercentualGordura.yuhasz(measures, gender);
                break;

            case 4:
                bodyFatPercentage = PercentualGordura.jacksonPollock4(measures, age, gender);
                break;

            case 5:
                bodyFatPercentage = PercentualGordura.durninWomersley(measures, age, gender);
                break;

            case 6:
                bodyFatPercentage = PercentualGordura.petrosky(measures, age, gender);
                break;

            case 7:
                bodyFatPercentage = PercentualGordura.jacksonPollock3(measures, age, gender);
                break;

            case 8:
                bodyFatPercentage = PercentualGordura.sloan(measures, gender);
                break;
        }

        // Lean and fat mass use the weight in the user's configured unit, so they match the unit
        // suffix added in showResults. BMI uses kg and cm.
        leanMass = PercentualGordura.leanMass(weight.getValue(getContext()), bodyFatPercentage);
        fatMass = PercentualGordura.fatMass(weight.getValue(getContext()), bodyFatPercentage);
        BMIResult = PercentualGordura.BMI(weight.getValueKg(), height.getValueCm(), getContext());
        bodyfatClassification = PercentualGordura.bodyFatClassification(gender, bodyFatPercentage, getContext());

        // The gauge is capped at 35 and the value is truncated, not rounded: 42.7 shows 35 and
        // 18.9 shows 18.
        if(bodyFatPercentage > 35) {
            circularProgressBar.setProgress(35);
        } else {
            circularProgressBar.setProgress((int)bodyFatPercentage);
        }

        // The classification is matched against the localized resource strings, so it must be one
        // of those strings. Acceptable or obese turns the gauge and separators red; any other
        // class gets blue.
        if(bodyfatClassification.equals(getContext().getString(R.string.acceptable)) ||
                bodyfatClassification.equals(getContext().getString(R.string.obese))) {
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#dc244d"));
            setViewsToRed();
        } else {
            circularProgressBar.setProgressPrimaryColor(Color.parseColor("#47d6f8"));
        }
    }

    private void calculateForOtherProtocols(){
        // Comparisons with other protocols exist only for protocols 1 to 3, and they take the
        // weight in kg.
        switch (protocol){
            case 1:
                otherProtocolResults = CalculateOtherProtocols.forParrillo(measures, weight.getValueKg(), age, gender);
                break;

            case 2:
                otherProtocolResults = CalculateOtherProtocols.forJacksonPollock7(measures, weight.getValueKg(), age, gender);
                break;

            case 3:
                otherProtocolResults = CalculateOtherProtocols.forYuhasz(measures, weight.getValueKg(), age, gender);
                break;
        }

        if(otherProtocolResults != null){
            OtherProtocolResultsAdapter adapter = new OtherProtocolResultsAdapter(getActivity(), otherProtocolResults);

            ListView listViewOtherProtocols = getView().findViewById(R.id.listViewOtherProtocols);

            listViewOtherProtocols.setAdapter(adapter);
        }else {
            // INVISIBLE hides the heading but keeps its space in the layout.
            textOtherProtocolResults.setVisibility(View.INVISIBLE);
        }
    }

    private void setViewsToRed(){
        viewSeparator1.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator2.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator3.setBackgroundColor(getResources().getColor(R.color.vermelho));
        viewSeparator4.setBackgroundColor(getResources().getColor(R.color.vermelho));
    }

    private void showResults(){
        protocolName.setText(ProtocolManager.getProtocolo(protocol, getContext()).getNome());
        // The format uses the default locale, so 23.456 prints as "23.46%" or "23,46%" depending
        // on the device language.
        bodyfatPercentage.setText(String.format("%.2f", bodyFatPercentage) + "%");
        bodyFatClassification.setText(bodyfatClassification);
        // The field configuracoesManager is not set anywhere in this class, so these calls rely
        // on getCurrentMassUnit being reachable without an instance.
        weightResult.setText(String.format("%.2f", weight.getValue(getContext())) + " " + configuracoesManager.getCurrentMassUnit(getContext()));
        leanMassResult.setText(String.format("%.2f", leanMass) + " " + configuracoesManager.getCurrentMassUnit(getContext()));
        fatMassResult.setText(String.format("%.2f", fatMass) + " " + configuracoesManager.getCurrentMassUnit(getContext()));
        bmiResult.setText(BMIResult);
    }

    /**
     * On the Marshmallow-level check, the host must be a QuickEvaluationResultsActivity, or the
     * cast throws a ClassCastException. Otherwise the export runs at once.
     */
    private void exportViewToImage() {
        if(Permissions.get().isMarshmallow())
            ((QuickEvaluationResultsActivity)getActivity()).checkPermission();
        else
            exportEvaluation();
    }

    public void exportEvaluation(){
        layoutQuickEvaluationResults.setDrawingCacheEnabled(true);

        // The layout must already be laid out with a non-zero size, because Bitmap.createBitmap
        // rejects a width or height of 0.
        Bitmap viewBitmap = setViewToBitmapImage(layoutQuickEvaluationResults);

        // Files go in the app's own external Pictures directory, under an evaluation_results
        // subfolder. mkdirs simply returns false when the folder already exists.
        String filePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(filePath + "/" + "evaluation_results");
        dir.mkdirs();
        // The name is a number from 0 to 999999, giving a file such as "<results>-4821.jpg".
        String fileName = String.valueOf(new Random().nextInt(1000000)); // generate a random file name
        String resultsName = getString(R.string.results) + "-" + fileName + ".jpg";
        File file = new File(dir, resultsName);
        // A file that already has the same name is replaced.
        if (file.exists()) {
            file.delete();
        }
        // The try-with-resources closes the stream even when writing fails. A failure shows a
        // toast and returns before the file is registered.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports a failed write by returning false rather than throwing.
            if (!viewBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) throw new IOException("JPEG not written");
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getString(R.string.erro_ao_salvar), Toast.LENGTH_LONG).show();
            return;
        }
        Log.i("PATH", file.getAbsolutePath());
        // Only a file written in full is registered.
        DownloadManager manager = (DownloadManager) getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // The file name serves as both title and description. The two true flags make the file
        // visible to the media scanner and show a completed-download notification.
        manager.addCompletedDownload(resultsName, resultsName, true, "image/jpg",
                file.getAbsolutePath(), file.length(), true);

        Toast.makeText(getContext(), getString(R.string.evaluation_exported), Toast.LENGTH_LONG).show();
    }

    /**
     * The drawing cache is copied into an immutable ARGB_8888 bitmap before destroyDrawingCache,
     * which releases the cache's own bitmap.
     */
    private Bitmap createBitmapFromView(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        Drawable drawable = new BitmapDrawable(bitmap);
        v.destroyDrawingCache();
        return bitmap;
    }

    /**
     * The background, or plain white when there is none, is drawn first because JPEG has no alpha
     * channel and transparent pixels would otherwise come out black.
     */
    public static Bitmap setViewToBitmapImage(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Drawable d = view.getBackground();

        if (d != null)
            d.draw(c);
        else
            c.drawColor(Color.WHITE);
        // The view and its children are drawn on top of that fill at their current size.
        view.draw(c);
        return bitmap;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the menu so the next onStart can inflate it again without duplicating the share
        // item.
        toolbar.getMenu().clear();
    }
}
