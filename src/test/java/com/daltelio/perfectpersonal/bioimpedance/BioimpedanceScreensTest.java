/*
 * Drives the bioimpedance screens for one female student. The first test shows that a picked date
 * and typed values survive leaving and reopening the form, both when adding and when editing. The
 * second adds two bioimpedances through the list, checks the values and dial on each results
 * screen, then deletes one from the long-press menu. Screens are reached by clicking and then
 * building whatever activity the previous one started.
 */
package com.daltelio.perfectpersonal.bioimpedance;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.pickDate;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.NewStudentBioimpedanceActivity;
import com.daltelio.perfectpersonal.controllers.StudentBioimpedanceResultsActivity;
import com.daltelio.perfectpersonal.controllers.StudentBioimpedancesActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.sdsmdg.harjot.crollerTest.Croller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class BioimpedanceScreensTest {

    /**
     * Text is set straight on the field, so it goes through the field's own listeners without a
     * keyboard.
     */
    private static void type(NewStudentBioimpedanceActivity form, int id, String digits) {
        ((EditText) form.findViewById(id)).setText(digits);
    }

    private static String text(StudentBioimpedanceResultsActivity results, int id) {
        return ((TextView) results.findViewById(id)).getText().toString();
    }

    @Test
    public void leavingTheFormAndComingBackKeepsThePickedDateAndTheEdits() {
        startMain();
        // GregorianCalendar months count from 0, so 4 is May.
        int studentId = addStudent("Ana", "f", new GregorianCalendar(1990, 4, 20).getTime(), 165);
        Intent add = new Intent(RuntimeEnvironment.getApplication(), NewStudentBioimpedanceActivity.class)
                .putExtra("studentId", studentId);
        // The controller is kept, not just the activity, so the test can drive the lifecycle
        // later.
        ActivityController<NewStudentBioimpedanceActivity> form = Robolectric.buildActivity(NewStudentBioimpedanceActivity.class, add).setup();
        // "225" is read as 22.5 (one implied decimal); it is typed before the date is picked, so
        // picking must not wipe it.
        type(form.get(), R.id.percentualGordura, "225");
        pickDate(form.get(), R.id.editTextBioimpedanceDate, 2024, 2, 15);
        // pause, stop, restart, start and resume walk the screen through leaving and returning
        // without recreating it; the save that follows must still see the date and the typed
        // value.
        form.pause().stop().restart().start().resume();
        idle();
        form.get().findViewById(R.id.btnSave).performClick();
        AvaliacaoBioImpedancia saved = StudentsManager.getStudent(studentId).getBioimpedancias().first();
        // Month 2 is March, so the saved date must be 15 March 2024.
        assertEquals(new GregorianCalendar(2024, 2, 15).getTime(), saved.getData());

        // The same intent gains bioimpedanceId, which opens the form on the saved record instead
        // of a new one.
        form = Robolectric.buildActivity(NewStudentBioimpedanceActivity.class, add.putExtra("bioimpedanceId", saved.getId())).setup();
        type(form.get(), R.id.percentualGordura, "300");
        form.pause().stop().restart().start().resume();
        idle();
        form.get().findViewById(R.id.btnSave).performClick();
        // "300" becomes 30.0; the managed Realm object read earlier is live, so it already shows
        // the edited value.
        assertEquals(30.0, saved.getPercentualGordura(), 0);
    }

    @Test
    public void addTwoListOpenResultsDeleteOne() {
        startMain();
        int studentId = addStudent("Ana", "f", new GregorianCalendar(1990, 4, 20).getTime(), 165);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudentBioimpedancesActivity.class)
                .putExtra("studentId", studentId);
        // This list only hosts the add clicks; each form it starts is read back through startNext.
        StudentBioimpedancesActivity list = Robolectric.buildActivity(StudentBioimpedancesActivity.class, open).setup().get();

        // The decimal fields take digits with one implied decimal: "225" is 22.5.
        String[][] typed = {{"700", "225", "158", "1500"}, {"680", "360", "245", "1400"}};
        for (int n = 0; n < 2; n++) {
            list.findViewById(R.id.btnAddNewStudent).performClick();
            NewStudentBioimpedanceActivity form = startNext(list);
            type(form, R.id.pesoKg, typed[n][0]);
            type(form, R.id.percentualGordura, typed[n][1]);
            type(form, R.id.massaGordaKg, typed[n][2]);
            type(form, R.id.taxaMetabolicaBasal, typed[n][3]);
            // n * 5 picks month 0 or 5, January or June, which gives the dates 15/01 and 15/06
            // expected below.
            pickDate(form, R.id.editTextBioimpedanceDate, 2024, n * 5, 15);
            form.findViewById(R.id.btnSave).performClick();
            // Saving returns to the list by starting it anew, not by finishing the form.
            assertEquals(StudentBioimpedancesActivity.class.getName(),
                    shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        }

        // A freshly built list is used, so its adapter is loaded with both saved records.
        list = Robolectric.buildActivity(StudentBioimpedancesActivity.class, open).setup().get();
        idle();
        ListView rows = list.findViewById(R.id.listViewStudentBioimpedances);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Bioimpedance 2", ((TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(R.id.evaluationId)).getText().toString());

        // 22.5 % is "fitness" for a woman (blue dial at 22); 36 % is "obese" (red dial capped at 35).
        String[][] shown = {{"15/01/2024", "22.50%", "70.00 kg", "15.80 kg", "1500 kcal", "Fitness"},
                {"15/06/2024", "36.00%", "68.00 kg", "24.50 kg", "1400 kcal", "Obese"}};
        // Expected dial progress and primary colour for each record, in list order.
        int[][] dial = {{22, Color.parseColor("#47d6f8")}, {35, Color.parseColor("#dc244d")}};
        for (int n = 0; n < 2; n++) {
            // The view is null and position and id are both n; the list's item listener opens that
            // record's results.
            rows.performItemClick(null, n, n);
            StudentBioimpedanceResultsActivity results = startNext(list);
            assertEquals(shown[n][0], text(results, R.id.evaluationDate));
            assertEquals(shown[n][1], text(results, R.id.percentualGorduraCorporal));
            assertEquals(shown[n][2], text(results, R.id.pesoKg));
            assertEquals(shown[n][3], text(results, R.id.massaGordaKg));
            assertEquals(shown[n][4], text(results, R.id.taxaMetabolicaBasal));
            assertEquals(shown[n][5], text(results, R.id.bodyFatClassification));
            Croller croller = results.findViewById(R.id.croller);
            assertEquals(dial[n][0], croller.getProgress());
            assertEquals(dial[n][1], croller.getProgressPrimaryColor());
        }

        // The long-press listener is called directly on row 0; the menu that opens lists delete at
        // index 1.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, rows.getAdapter().getCount());
        // The record left is the one with id 2, and the adapter already counts one row, so the
        // first record is removed from both the list and the student.
        assertEquals(2, StudentsManager.getStudent(studentId).getBioimpedancias().get(0).getId());
    }
}
