/*
 * Drives the perimetry screens for a student added through the main screen. One test checks that
 * the form keeps a picked date and typed values through leaving and returning, first when creating
 * a record and then when editing it. The other adds two records through the list screen, then
 * opens each one's results: waist-hip ratio and risk class, the dial's progress and color, and one
 * row per perimeter. Finally it deletes the first record through the long-press menu.
 */
package com.daltelio.perfectpersonal.perimetry;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.pickDate;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.NewStudentPerimetryActivity;
import com.daltelio.perfectpersonal.controllers.StudentPerimetriesActivity;
import com.daltelio.perfectpersonal.controllers.StudentPerimetryResultsActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.sdsmdg.harjot.crollerTest.Croller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class PerimetryScreensTest {

    /** The form's fields in array_perimeters order (7 waist, 8 hip). */
    private static final int[] FIELDS = {R.id.perimetryNeck, R.id.perimetryShoulder, R.id.perimetryTorax,
            R.id.perimetryRArm, R.id.perimetryLArm, R.id.perimetryRForearm, R.id.perimetryLForearm, R.id.perimetryWaist,
            R.id.perimetryHip, R.id.perimetryRThigh, R.id.perimetryLThigh, R.id.perimetryRMidcalf,
            R.id.perimetryLMidcalf, R.id.perimetryAbdomen};

    @Test
    public void leavingTheFormAndComingBackKeepsThePickedDateAndTheEdits() {
        startMain();
        // addStudent returns the new student's id, which every screen below reads from its intent.
        int studentId = addStudent("Bruno", "m", new GregorianCalendar(1999, 0, 1).getTime(), 180);
        Intent add = new Intent(RuntimeEnvironment.getApplication(), NewStudentPerimetryActivity.class)
                .putExtra("studentId", studentId);
        // This intent is reused for the second build with a perimetryId added, which opens the
        // saved record for editing.
        ActivityController<NewStudentPerimetryActivity> form = Robolectric.buildActivity(NewStudentPerimetryActivity.class, add).setup();
        ((EditText) form.get().findViewById(R.id.perimetryWaist)).setText("885");
        ((EditText) form.get().findViewById(R.id.perimetryHip)).setText("1000");
        // The month is zero-based as in Calendar, so 2 is March, the date checked after saving.
        pickDate(form.get(), R.id.editTextPerimetryDate, 2024, 2, 15);
        // Pausing through to resuming again stands for leaving the screen and coming back; the
        // save that follows proves the picked date and typed values survived it.
        form.pause().stop().restart().start().resume();
        idle();
        form.get().findViewById(R.id.btnSave).performClick();
        AvaliacaoPerimetro saved = StudentsManager.getStudent(studentId).getAvaliacoesPerimetro().first();
        assertEquals(new GregorianCalendar(2024, 2, 15).getTime(), saved.getData());

        // putExtra changes add itself, so it now carries both the student's id and the saved
        // record's id.
        form = Robolectric.buildActivity(NewStudentPerimetryActivity.class, add.putExtra("perimetryId", saved.getId())).setup();
        ((EditText) form.get().findViewById(R.id.perimetryWaist)).setText("900");
        form.pause().stop().restart().start().resume();
        idle();
        form.get().findViewById(R.id.btnSave).performClick();
        // Values are stored as one string in field order, so after typing 900 the waist and hip
        // read 90.0, 100.0 side by side; the string itself is the failure message.
        assertTrue(saved.getValores(), saved.getValores().contains("90.0, 100.0"));
    }

    @Test
    public void addTwoListOpenRiskClassDeleteOne() {
        startMain();
        // Born 25 years and one month ago, so the student is 25 whatever day the test runs.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -25);
        birth.add(Calendar.MONTH, -1);
        int studentId = addStudent("Bruno", "m", birth.getTime(), 180);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudentPerimetriesActivity.class)
                .putExtra("studentId", studentId);
        StudentPerimetriesActivity list = Robolectric.buildActivity(StudentPerimetriesActivity.class, open).setup().get();

        // Digits with one implied decimal: perimeter i is 30 + i cm; waist 88.5 then 95.0, hip 100.0.
        String[] waist = {"885", "950"};
        // Each pass opens a new form from the list, fills every field, then overrides waist and
        // hip.
        for (int n = 0; n < 2; n++) {
            list.findViewById(R.id.btnAddNewStudent).performClick();
            NewStudentPerimetryActivity form = startNext(list);
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) form.findViewById(FIELDS[i])).setText((30 + i) + "0");
            }
            ((EditText) form.findViewById(R.id.perimetryWaist)).setText(waist[n]);
            ((EditText) form.findViewById(R.id.perimetryHip)).setText("1000");
            form.findViewById(R.id.btnSave).performClick();
            // Saving goes back to the list screen.
            assertEquals(StudentPerimetriesActivity.class.getName(),
                    shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        }

        // Rebuilt so the list shows both saved records, the first labelled Perimetry 1.
        list = Robolectric.buildActivity(StudentPerimetriesActivity.class, open).setup().get();
        idle();
        ListView rows = list.findViewById(R.id.listViewStudentPerimetries);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Perimetry 1", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.evaluationId)).getText().toString());

        // A man of 25: 0.885 lies between moderate (< 0.89) and high (from 0.89); 0.95 is very high.
        String[][] shown = {{"0.89", "Moderate"}, {"0.95", "Very high"}};
        int[][] dial = {{2, Color.parseColor("#47d6f8")}, {4, Color.parseColor("#dc244d")}};
        for (int n = 0; n < 2; n++) {
            // Tapping row n opens that record's results, taken as the next started activity.
            rows.performItemClick(null, n, n);
            StudentPerimetryResultsActivity results = startNext(list);
            // The ratio is shown with two decimals, so 88.5 / 100 = 0.885 appears as 0.89 while
            // its class is still Moderate, not the High that 0.89 would give.
            assertEquals(shown[n][0], ((TextView) results.findViewById(R.id.waistHipRatio)).getText().toString());
            assertEquals(shown[n][1], ((TextView) results.findViewById(R.id.waistHipClassification)).getText().toString());
            Croller croller = results.findViewById(R.id.croller);
            // Progress is 2 for the first record's class and 4 for the second's, each with its own
            // dial color.
            assertEquals(dial[n][0], croller.getProgress());
            assertEquals(dial[n][1], croller.getProgressPrimaryColor());
            ListView perimeters = results.findViewById(R.id.listViewPerimeters);
            // One row per form field in FIELDS order, so row 0 is the neck and row 8 the hip.
            assertEquals(14, perimeters.getAdapter().getCount());
            View neck = perimeters.getAdapter().getView(0, null, perimeters);
            assertEquals("Neck", ((TextView) neck.findViewById(R.id.otherProtocolName)).getText().toString());
            assertEquals("30.0cm", ((TextView) neck.findViewById(R.id.otherProtocolBodyFat)).getText().toString());
            View hip = perimeters.getAdapter().getView(8, null, perimeters);
            assertEquals("100.0cm", ((TextView) hip.findViewById(R.id.otherProtocolBodyFat)).getText().toString());
        }

        // The menu's second entry deletes row 0; the record left has id 2, so ids are not
        // renumbered after a delete.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(2, StudentsManager.getStudent(studentId).getAvaliacoesPerimetro().get(0).getId());
    }
}
