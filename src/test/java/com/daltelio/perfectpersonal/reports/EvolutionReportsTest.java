/*
 * Checks the evolution report screens for one student seeded straight into Realm with two
 * evaluations, two bioimpedances and two perimetries. The builders derive every value from a
 * simple formula, so each expected chart point can be worked out in the test. Photos are written
 * as PNG files whose width encodes evaluation id and orientation, so the bitmap on screen shows
 * which photo is displayed. Records are stored out of date order to prove the charts sort by date.
 * Students without records check the no-data states of both chart kinds and of the photo report.
 */
package com.daltelio.perfectpersonal.reports;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.BarChartActivity;
import com.daltelio.perfectpersonal.controllers.BioimpedanceReportsListActivity;
import com.daltelio.perfectpersonal.controllers.FragmentoStudentReportPhotos;
import com.daltelio.perfectpersonal.controllers.IndividualPerimetryMeasuresReportsListActivity;
import com.daltelio.perfectpersonal.controllers.LineChartActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvolutionChartsListActivity;
import com.daltelio.perfectpersonal.controllers.StudentReportPhotosActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.realm.BioImpedancia;
import com.daltelio.perfectpersonal.realm.ComposicaoCorporal;
import com.daltelio.perfectpersonal.realm.Foto;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import io.realm.Realm;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
public class EvolutionReportsTest {

    /**
     * Index i names each photo file and adds to its width, so a side photo is one pixel wider than
     * the front one.
     */
    private static final String[] ORIENTATIONS = {"Front", "Side", "Back"};

    /**
     * Months are zero-based, so date(2024, 2, 1) is 1 March 2024.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTime();
    }

    /** Evaluation with body composition, bioimpedance and three photos, each photo 10 * id + orientation pixels wide. */
    private static Avaliacao evaluation(int id, Date date, double weight, double fat) throws Exception {
        Avaliacao avaliacao = new Avaliacao();
        avaliacao.setId(id);
        avaliacao.setData(date);
        avaliacao.setPesoAtualKg(weight);
        avaliacao.setAlturaAtualCm(180);
        ComposicaoCorporal composicao = new ComposicaoCorporal();
        composicao.setPercentualGordura(fat);
        // Fat and lean mass follow from weight and percentage: 85 kg at 25 % gives 21.25 kg fat
        // and 63.75 kg lean, the values the charts must show.
        composicao.setMassaGordaKg(weight * fat / 100);
        composicao.setMassaMagraKg(weight - weight * fat / 100);
        avaliacao.setComposicaoCorporal(composicao);
        BioImpedancia bio = new BioImpedancia();
        // Bioimpedance values are offsets from the evaluation's, e.g. id 2 gives 86 kg, 26 %, lean
        // 62, fat 17 and visceral 7.
        bio.setPesoKg(weight + 1);
        bio.setPercentualGordura(fat + 1);
        bio.setMassaMagraKg(60 + id);
        bio.setMassaGordaKg(15 + id);
        bio.setGorduraVisceral(5 + id);
        avaliacao.setBioImpedancia(bio);
        // Files go to the app's evaluations_photos folder while the stored path names another
        // folder; the file name is all they share, so the photo report can reach these images only
        // through it.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "evaluations_photos");
        dir.mkdirs();
        RealmList<Foto> fotos = new RealmList<>();
        for (int i = 0; i < 3; i++) {
            String name = "ev" + id + ORIENTATIONS[i] + ".png";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Width 10 * id + i tells photos apart: evaluation 1's side photo is 11 pixels
                // wide, evaluation 2's front photo 20.
                Bitmap.createBitmap(10 * id + i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Foto foto = new Foto();
            foto.setOrientacao(ORIENTATIONS[i]);
            foto.setPath("/another/device/" + name);
            fotos.add(foto);
        }
        avaliacao.setFotos(fotos);
        return avaliacao;
    }

    /** The 13 values of a bioimpedance record in array_new_bioimpedance order, from one base value. */
    private static double[] bioValues(double base) {
        // Every value is a fixed ratio of the base, e.g. base 80 gives 80, 20, 16, 8, 40 and so
        // on, up to 1600 for the last.
        return new double[]{base, base / 4, base / 5, base / 10, base / 2, base / 3, base / 6, base / 7, base / 20,
                base / 30, base / 1.5, base / 2.5, base * 20};
    }

    private static AvaliacaoBioImpedancia bioimpedance(int id, Date date, double base) {
        double[] v = bioValues(base);
        AvaliacaoBioImpedancia b = new AvaliacaoBioImpedancia();
        b.setId(id);
        b.setData(date);
        b.setPesoKg(v[0]);
        b.setPercentualGordura(v[1]);
        b.setMassaGordaKg(v[2]);
        b.setPercentualGorduraVisceral(v[3]);
        b.setPercentualMassaMagra(v[4]);
        b.setMassaMagraKg(v[5]);
        b.setPercentualMassaMuscular(v[6]);
        b.setMassaMuscularKg(v[7]);
        b.setPercentualMassaOssea(v[8]);
        b.setMassaOsseaKg(v[9]);
        b.setPercentualHidratacaoCorporal(v[10]);
        b.setHidratacaoCorporalLitros(v[11]);
        // The last value is cast to int; base * 20 is a whole number for both bases used, so
        // nothing is lost for the chart check.
        b.setTaxaMetabolicaBasal((int) v[12]);
        return b;
    }

    /** Perimeter i is 30 + i + id cm, waist as given, hip 100 cm. */
    private static AvaliacaoPerimetro perimetry(int id, Date date, double waist) {
        double[] v = new double[14];
        for (int i = 0; i < 14; i++) {
            v[i] = 30 + i + id;
        }
        // Index 7 is the waist and 8 the hip, as on the form; every other perimeter is 31 + i for
        // id 1 and 32 + i for id 2.
        v[7] = waist;
        v[8] = 100;
        AvaliacaoPerimetro p = new AvaliacaoPerimetro();
        p.setId(id);
        p.setData(date);
        // Stored as Arrays.toString text, e.g. [31.0, 32.0, ...].
        p.setValores(Arrays.toString(v));
        return p;
    }

    /** A woman born 20/05/1990 with two of each record; evaluations and bioimpedances stored newest first. */
    private static int seedStudent() throws Exception {
        startMain();
        int id = addStudent("Carla", "f", date(1990, 4, 20), 170);
        Aluno aluno = StudentsManager.getStudent(id);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Evaluation 1 (March) goes in before evaluation 2 (January) and the June bioimpedance
        // before the February one, so charts starting in January prove they sort by date;
        // perimetries go in oldest first.
        aluno.getAvaliacoes().add(evaluation(1, date(2024, 2, 1), 80, 20));
        aluno.getAvaliacoes().add(evaluation(2, date(2024, 0, 10), 85, 25));
        aluno.getBioimpedancias().add(bioimpedance(1, date(2024, 5, 1), 90));
        aluno.getBioimpedancias().add(bioimpedance(2, date(2024, 1, 1), 80));
        aluno.getAvaliacoesPerimetro().add(perimetry(1, date(2024, 3, 1), 78.5));
        aluno.getAvaliacoesPerimetro().add(perimetry(2, date(2024, 6, 1), 82));
        realm.commitTransaction();
        return id;
    }

    /**
     * Opens the screen for a student and idles, so the work it posted while starting has run
     * before any check.
     */
    private static <T extends Activity> T open(Class<T> screen, int studentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("studentId", studentId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks a row using a view built by its adapter and returns the activity that click started.
     */
    private static <T extends Activity> T tap(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return startNext(screen);
    }

    /**
     * Y values of one data set, in entry order.
     */
    private static float[] values(ChartData<?> data, int set) {
        IDataSet<?> dataSet = data.getDataSetByIndex(set);
        float[] y = new float[dataSet.getEntryCount()];
        for (int i = 0; i < y.length; i++) {
            y[i] = dataSet.getEntryForIndex(i).getY();
        }
        return y;
    }

    /**
     * Rounds each value to two decimals through text, with Locale.US so the decimal point parses;
     * the exact comparisons require the charts to round the same way, e.g. 85 / 3.24 = 26.234...
     * becomes 26.23.
     */
    private static float[] points(double... v) {
        float[] y = new float[v.length];
        for (int i = 0; i < v.length; i++) {
            y[i] = Float.parseFloat(String.format(java.util.Locale.US, "%.2f", v[i]));
        }
        return y;
    }

    @Test
    public void everyChartOpensWithOnePointPerRecordInDateOrder() throws Exception {
        int id = seedStudent();
        StudentEvolutionChartsListActivity list = open(StudentEvolutionChartsListActivity.class, id);
        // Row -> stored values, oldest record (10/01/2024, id 2) first.
        Object[][] lineRows = {{1, points(25, 20)}, {2, points(85, 80)}, {3, points(63.75, 64)}, {4, points(21.25, 16)},
                {5, points(85 / 3.24, 80 / 3.24)}, {7, points(26, 21)}, {8, points(86, 81)}, {9, points(62, 61)},
                {10, points(17, 16)}, {11, points(7, 6)}};
        // Row 5 is weight over 1.8 m squared, 3.24; every line chart's first x label must be
        // Jan/24, the oldest evaluation's month.
        for (Object[] row : lineRows) {
            LineChartActivity chart = tap(list, R.id.listViewStudentEvolutionCharts, (int) row[0]);
            LineChart lineChart = chart.findViewById(R.id.chtLineChart);
            assertArrayEquals("row " + row[0], (float[]) row[1], values(lineChart.getData(), 0), 0f);
            assertEquals("Jan/24", lineChart.getXAxis().getValueFormatter().getFormattedValue(0, lineChart.getXAxis()));
        }
        // The weight chart carries lean mass as its second data set.
        LineChart weight = ((LineChartActivity) tap(list, R.id.listViewStudentEvolutionCharts, 2)).findViewById(R.id.chtLineChart);
        assertEquals("Lean mass", weight.getData().getDataSetByIndex(1).getLabel());
        assertArrayEquals(points(63.75, 64), values(weight.getData(), 1), 0f);

        // These rows open other screens instead of a line chart.
        Object[][] otherRows = {{13, BioimpedanceReportsListActivity.class}, {15, StudentReportPhotosActivity.class},
                {19, BarChartActivity.class}, {20, IndividualPerimetryMeasuresReportsListActivity.class}};
        for (Object[] row : otherRows) {
            assertEquals(row[1], tap(list, R.id.listViewStudentEvolutionCharts, (int) row[0]).getClass());
        }

        BioimpedanceReportsListActivity bioReports = open(BioimpedanceReportsListActivity.class, id);
        // Older is February's record (base 80) and newer June's (base 90), so each of the 13 rows
        // plots two points, oldest first.
        double[] older = bioValues(80), newer = bioValues(90);
        for (int p = 0; p < 13; p++) {
            LineChart chart = ((LineChartActivity) tap(bioReports, R.id.listViewBioimpedanceReportsList, p)).findViewById(R.id.chtLineChart);
            assertArrayEquals("bioimpedance report " + p, points(older[p], newer[p]), values(chart.getData(), 0), 0f);
        }
        IndividualPerimetryMeasuresReportsListActivity measures = open(IndividualPerimetryMeasuresReportsListActivity.class, id);
        for (int p = 0; p < 14; p++) {
            LineChart chart = ((LineChartActivity) tap(measures, R.id.listViewStudentIndividualMeasuresCharts, p)).findViewById(R.id.chtLineChart);
            // Perimeter p is 31 + p in April and 32 + p in July, except the waist (78.5 then 82)
            // and the hip (100 both times).
            float[] expected = p == 7 ? points(78.5, 82) : p == 8 ? points(100, 100) : points(31 + p, 32 + p);
            assertArrayEquals("perimeter " + p, expected, values(chart.getData(), 0), 0f);
        }

        // Two more perimetries: "last 3" then shows three bars, "all" four.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StudentsManager.getStudent(id).getAvaliacoesPerimetro().add(perimetry(3, date(2024, 8, 1), 84));
        StudentsManager.getStudent(id).getAvaliacoesPerimetro().add(perimetry(4, date(2024, 10, 1), 90));
        realm.commitTransaction();
        // Opens on the last three ratios by date: 82 / 100, 84 / 100 and 90 / 100.
        BarChartActivity bars = open(BarChartActivity.class, id);
        BarChart barChart = bars.findViewById(R.id.chtChart);
        assertArrayEquals(new float[]{0.82f, 0.84f, 0.90f}, values(barChart.getData(), 0), 1e-6f);
        // All four ratios appear after the All button, oldest first, starting at 78.5 / 100.
        bars.findViewById(R.id.btnAll).performClick();
        assertArrayEquals(new float[]{0.785f, 0.82f, 0.84f, 0.90f}, values(barChart.getData(), 0), 1e-6f);
        // A woman of 33: 0.785 is between moderate and high (blue), 0.82 high (red).
        assertEquals(Arrays.asList(0xff47d6f8, 0xffdc244d, 0xffdc244d, 0xffdc244d),
                barChart.getData().getDataSetByIndex(0).getColors());

        // A student with no records, so both chart kinds keep null data and show the no-data text.
        int empty = addStudent("Dora", "f", date(1990, 1, 1), 160);
        LineChart noData = ((LineChartActivity) tap(open(StudentEvolutionChartsListActivity.class, empty),
                R.id.listViewStudentEvolutionCharts, 1)).findViewById(R.id.chtLineChart);
        assertNull(noData.getData());
        assertEquals("No data available", noData.getNoDataText());
        BarChart noBars = open(BarChartActivity.class, empty).findViewById(R.id.chtChart);
        assertNull(noBars.getData());
        assertEquals("No data available", noBars.getNoDataText());
    }

    @Test
    public void photoReportsShowEachOrientationAndOpenTheTappedPhoto() throws Exception {
        int id = seedStudent();
        StudentEvolutionChartsListActivity list = open(StudentEvolutionChartsListActivity.class, id);
        // Rows 15 to 17 are the Front, Side and Back photo reports, in ORIENTATIONS order.
        for (int o = 0; o < 3; o++) {
            StudentReportPhotosActivity report = tap(list, R.id.listViewStudentEvolutionCharts, 15 + o);
            RecyclerView strip = report.findViewById(R.id.recyclerViewPhotos);
            // Measuring and laying out the strip makes it create its item views, which getChildAt
            // needs.
            strip.measure(0, 0);
            strip.layout(0, 0, 1000, 200);
            ImageView photo = report.findViewById(R.id.imageViewSelectedPhoto);
            TextView date = report.findViewById(R.id.evaluationDate);
            TextView evaluation = report.findViewById(R.id.evaluationId);
            assertEquals(2, strip.getAdapter().getItemCount());
            // The newest evaluation, 1 from March, is shown first; its width, 10 + o, identifies
            // it.
            assertEquals(10 + o, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
            assertEquals("01/03/2024 Evaluation 1", date.getText() + " " + evaluation.getText());

            // Tapping the second thumbnail switches the photo to evaluation 2 (width 20 + o) and
            // the texts to its date and id.
            strip.getChildAt(1).performClick();
            assertEquals(20 + o, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
            assertEquals("10/01/2024 Evaluation 2", date.getText() + " " + evaluation.getText());
        }

        // The same screen reloaded for a student without photos, then again for Carla.
        StudentReportPhotosActivity report = tap(list, R.id.listViewStudentEvolutionCharts, 15);
        FragmentoStudentReportPhotos fragment = (FragmentoStudentReportPhotos) report.getSupportFragmentManager()
                .findFragmentByTag("fragmentoStudentReportPhotos");
        ImageView photo = report.findViewById(R.id.imageViewSelectedPhoto);
        // loadDataFor reloads the same fragment for another student; with no photos it shows the
        // placeholder image, and the evaluation text is empty.
        fragment.loadDataFor(addStudent("Dora", "f", date(1990, 1, 1), 160), "Front");
        assertEquals("No photos added ", ((TextView) report.findViewById(R.id.evaluationDate)).getText() + " "
                + ((TextView) report.findViewById(R.id.evaluationId)).getText());
        assertEquals(R.drawable.sem_foto, shadowOf(photo.getDrawable()).getCreatedFromResId());
        // Reloading for the seeded student must bring back the fit-center scale and the visible
        // separator after the empty case.
        fragment.loadDataFor(id, "Front");
        assertEquals(ImageView.ScaleType.FIT_CENTER, photo.getScaleType());
        assertEquals(View.VISIBLE, report.findViewById(R.id.viewSeparator1).getVisibility());
    }
}
