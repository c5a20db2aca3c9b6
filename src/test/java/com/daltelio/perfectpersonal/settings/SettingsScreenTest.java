/*
 * Checks the settings page of the main screen and what its choices change on other screens. Each
 * test starts MainActivity, seeds data through AppTestSupport and addEvaluation, presses a
 * settings button with click and then opens the profile, evaluation form, evaluation list or chart
 * to read what they show. Units are checked both ways: values shown in pounds and inches, and
 * typed values stored in kilograms and centimetres. The date test walks all three formats, and the
 * last two tests check the intents started for sharing the trainer id and for opening the manual.
 */
package com.daltelio.perfectpersonal.settings;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.EditStudentEvaluationActivity;
import com.daltelio.perfectpersonal.controllers.LineChartActivity;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvaluationsActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvolutionChartsListActivity;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.ComposicaoCorporal;
import com.daltelio.perfectpersonal.realm.Personal;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Settings screen jobs: units, date formats, sharing the trainer id, help.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * The settings fragment sits at index 3 of the pager.
     */
    private static View settings(MainActivity main) {
        return main.sectionsPagerAdapter.getItem(3).getFragment().getView();
    }

    /**
     * idle after the click lets posted work finish before any assertion.
     */
    private static void click(MainActivity main, int id) {
        settings(main).findViewById(id).performClick();
        idle();
    }

    /** One Sloan evaluation (id 1) as the evaluation screens save it. */
    static void addEvaluation(int studentId, double kg, double cm, Date date) {
        // The fixed id 1 is the one openEvaluationEdit asks for, so each student in these tests
        // holds one such evaluation.
        Avaliacao av = new Avaliacao();
        av.setId(1);
        av.setData(date);
        av.setPesoAtualKg(kg);
        av.setAlturaAtualCm(cm);
        av.setObservacoes("");
        ComposicaoCorporal composicao = new ComposicaoCorporal();
        composicao.setMedicoes("[10.0, 12.0]");
        // The two measurements above are stored as a bracketed list string, and protocol 8 is
        // looked up through ProtocolManager.
        composicao.setProtocolo(ProtocolManager.getProtocolo(8, RuntimeEnvironment.getApplication()));
        av.setComposicaoCorporal(composicao);
        // An empty photo list is set so later code can add photos to it, as BackupRestoreTest
        // does.
        av.setFotos(new RealmList<>());
        // The evaluation is added to the managed student's list inside a transaction, as Realm
        // requires for any change to managed data.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StudentsManager.getStudent(studentId).getAvaliacoes().add(av);
        realm.commitTransaction();
    }

    /**
     * Opens the edit form for evaluation 1 through its two extras; setup takes it to the resumed
     * state.
     */
    private static EditStudentEvaluationActivity openEvaluationEdit(int studentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditStudentEvaluationActivity.class)
                .putExtra("studentId", studentId).putExtra("evaluationId", 1);
        EditStudentEvaluationActivity edit = Robolectric.buildActivity(EditStudentEvaluationActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    private static String profileHeight(MainActivity main, int studentId) {
        // Starts the profile screen from main and reads its height label.
        main.goToStudentProfile(studentId);
        return ((TextView) startNext(main).findViewById(R.id.studentHeight)).getText().toString();
    }

    @Test
    public void lbInShowsConvertedValuesAndStoresTypedLbAsKg() {
        MainActivity main = startMain();
        int id = addStudent("Ana", "f", new GregorianCalendar(1990, Calendar.MAY, 4).getTime(), 170);
        addEvaluation(id, 70, 170, new Date());

        click(main, R.id.btnLbInch);
        // 170 cm divided by 2.54 is 66.93, shown as 66.9 in; 70 kg times about 2.2046 is 154.32,
        // shown as 154.3.
        assertEquals("66.9 in", profileHeight(main, id));
        EditStudentEvaluationActivity edit = openEvaluationEdit(id);
        assertEquals("154.3", ((EditText) edit.findViewById(R.id.editTextWeight)).getText().toString());
        assertEquals("66.9", ((EditText) edit.findViewById(R.id.editTextHeight)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextWeight)).setText("176.4");
        ((EditText) edit.findViewById(R.id.editTextHeight)).setText("68.9");
        // Saving converts the typed values: 176.4 lb divided by 2.2046 is 80.01 kg, and 68.9 in
        // times 2.54 is 175.006 cm.
        edit.findViewById(R.id.btnSave).performClick();
        idle();
        Avaliacao saved = StudentsManager.getStudent(id).getAvaliacoes().first();
        assertEquals(80.01, saved.getPesoAtualKg(), 0.01);
        assertEquals(175.0, saved.getAlturaAtualCm(), 0.01);

        // Back in kilograms the profile shows 170.0 cm, the student's own height rather than the
        // 175 saved on the evaluation, while the form shows the stored 80.01 rounded to 80.0.
        click(main, R.id.btnKgCm);
        assertEquals("170.0 cm", profileHeight(main, id));
        edit = openEvaluationEdit(id);
        assertEquals("80.0", ((EditText) edit.findViewById(R.id.editTextWeight)).getText().toString());
        assertEquals("175.0", ((EditText) edit.findViewById(R.id.editTextHeight)).getText().toString());
    }

    @Test
    public void dateButtonsChangeSettingsEvaluationDatesAndChartLabels() {
        MainActivity main = startMain();
        int id = addStudent("Bia", "f", new GregorianCalendar(1990, Calendar.MAY, 4).getTime(), 165);
        addEvaluation(id, 60, 165, new GregorianCalendar(2021, Calendar.MARCH, 9).getTime());
        // Today's date split into zero-padded parts, as the settings preview shows it.
        Calendar today = Calendar.getInstance();
        String dd = String.format("%02d", today.get(Calendar.DAY_OF_MONTH));
        String mm = String.format("%02d", today.get(Calendar.MONTH) + 1);
        String yyyy = String.valueOf(today.get(Calendar.YEAR));

        int[] buttons = {R.id.btnDate1, R.id.btnDate2, R.id.btnDate3};
        // Index i in each array belongs to button i: day first, month first, year first.
        String[] todayShown = {dd + "/" + mm + "/" + yyyy, mm + "/" + dd + "/" + yyyy, yyyy + "/" + mm + "/" + dd};
        // The evaluation is dated 9 March 2021, so day first gives 09/03/2021 and month first
        // 03/09/2021.
        String[] evaluationShown = {"09/03/2021", "03/09/2021", "2021/03/09"};
        // Chart labels use a short month name and a two-digit year, with the year first only for
        // the third button.
        String[] chartShown = {"Mar/21", "Mar/21", "21/Mar"};
        // Running from the third button down to the first changes the format on every press and
        // leaves the first format set at the end.
        for (int i = 2; i >= 0; i--) {
            click(main, buttons[i]);
            assertEquals(todayShown[i], ((TextView) settings(main).findViewById(R.id.showDate)).getText().toString());
            Intent intent = new Intent(main, StudentEvaluationsActivity.class).putExtra("studentId", id);
            // A fresh evaluations list on each pass picks up the format just chosen.
            StudentEvaluationsActivity list = Robolectric.buildActivity(StudentEvaluationsActivity.class, intent).setup().get();
            idle();
            ListView rows = list.findViewById(R.id.listViewStudentAvaliacoes);
            // getView with no view to reuse builds row 0, the only evaluation.
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals(evaluationShown[i], ((TextView) row.findViewById(R.id.evaluationDate)).getText().toString());

            intent = new Intent(main, StudentEvolutionChartsListActivity.class).putExtra("studentId", id);
            StudentEvolutionChartsListActivity charts = Robolectric.buildActivity(StudentEvolutionChartsListActivity.class, intent).setup().get();
            rows = charts.findViewById(R.id.listViewStudentEvolutionCharts);
            // Row 2 of the charts list opens the weight chart; the click passes 2 as both position
            // and id.
            rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
            LineChart weight = ((LineChartActivity) startNext(charts)).findViewById(R.id.chtLineChart);
            // The label for x value 0, the only point on the chart.
            assertEquals(chartShown[i], weight.getXAxis().getValueFormatter().getFormattedValue(0, weight.getXAxis()));
        }
    }

    @Test
    public void trainerIdIsSharedFromSettings() {
        // The trainer is saved before the main screen starts, so the settings page already shows
        // the id.
        Personal personal = new Personal();
        personal.setId("tr-4711");
        personal.setEmail("coach@example.com");
        PersonalManager.salvaPersonal(personal);
        MainActivity main = startMain();

        assertEquals("tr-4711", ((EditText) settings(main).findViewById(R.id.editTextPersonalId)).getText().toString());
        click(main, R.id.saveIdPersonal);
        // The share goes through a chooser whose wrapped send intent carries the id in its text
        // and the trainer's email as both recipient and copy.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("tr-4711"));
        assertArrayEquals(new String[]{"coach@example.com"}, share.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"coach@example.com"}, share.getStringArrayExtra(Intent.EXTRA_CC));
    }

    @Test
    public void helpOpensTheManual() {
        MainActivity main = startMain();
        click(main, R.id.btnHelp);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The manual opens as a view intent on the manual_url string resource.
        assertEquals(main.getString(R.string.manual_url), view.getData().toString());
    }
}
