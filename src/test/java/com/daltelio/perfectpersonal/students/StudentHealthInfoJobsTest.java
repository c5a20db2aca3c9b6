/*
 * Covers adding, listing and editing a student's health notes, from the profile's health row
 * through the list and its add-edit form. The list is driven by an ActivityController so the save
 * helper can stop it while a form is in front and restart it afterwards. The tests check the toast
 * for an empty list, the category shown in a row, the values loaded into the form for editing, and
 * the stored category and text of each note. The second test saves a note after its form has been
 * stopped and restarted and checks the note's category afterwards.
 */
package com.daltelio.perfectpersonal.students;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.AddEditStudentHealthInfoActivity;
import com.daltelio.perfectpersonal.controllers.StudentHealthInfoActivity;
import com.daltelio.perfectpersonal.controllers.StudentProfileActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.ObservacaoSaude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StudentHealthInfoJobsTest {

    @Test
    public void addTwoNotesAndEditOne() {
        AppTestSupport.startMain();
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        StudentProfileActivity profile = Robolectric.buildActivity(StudentProfileActivity.class,
                new Intent().putExtra("studentId", id)).setup().get();
        ((ListView) profile.findViewById(R.id.listViewProfileItems)).performItemClick(null, 5, 5);
        // The list is built from the intent the profile started, so it keeps that intent's extras.
        ActivityController<StudentHealthInfoActivity> list = Robolectric.buildActivity(StudentHealthInfoActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        // A student with no notes gets a toast on opening the list.
        assertEquals(list.get().getString(R.string.message_no_health_info), AppTestSupport.lastToast());

        list.get().findViewById(R.id.btnAddNewStudent).performClick();
        // Spinner positions 0 and 4 are used; the second row shows position 4 as Medicine.
        save(list, AppTestSupport.startNext(list.get()), 0, "Sprained ankle");
        list.get().findViewById(R.id.btnAddNewStudent).performClick();
        save(list, AppTestSupport.startNext(list.get()), 4, "Takes ibuprofen");

        ListView rows = list.get().findViewById(R.id.listViewStudentHealthInfo);
        assertEquals("Medicine", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.healthInfoId)).getText());
        // Row 0 opens the form filled with the first note.
        rows.performItemClick(null, 0, 0);
        AddEditStudentHealthInfoActivity edit = AppTestSupport.startNext(list.get());
        assertEquals("Sprained ankle", ((EditText) edit.findViewById(R.id.editTextInformation)).getText().toString());
        assertEquals(0, ((Spinner) edit.findViewById(R.id.spinnerCategory)).getSelectedItemPosition());
        // The edit changes the first note in place to position 1, stored as Pain.
        save(list, edit, 1, "Ankle pain");

        RealmList<ObservacaoSaude> notes = StudentsManager.getStudent(id).getObservacoesSaude();
        // Still two notes, in the order they were added.
        assertEquals(2, notes.size());
        assertEquals("Pain", notes.get(0).getCategoria());
        assertEquals("Ankle pain", notes.get(0).getTexto());
        assertEquals("Medicine", notes.get(1).getCategoria());
        assertEquals("Takes ibuprofen", notes.get(1).getTexto());
    }

    @Test
    public void editedCategorySurvivesLeavingTheForm() {
        AppTestSupport.startMain();
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        ObservacaoSaude note = new ObservacaoSaude();
        note.setCategoria("Medicine");
        note.setTexto("Insulin");
        note.setDataCriacao(new Date());
        // The note is added to the student in a transaction before the form opens.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StudentsManager.getStudent(id).getObservacoesSaude().add(note);
        realm.commitTransaction();

        // The form is pointed at the note through the healthInfoId extra, which here holds the
        // note's text.
        ActivityController<AddEditStudentHealthInfoActivity> form = Robolectric.buildActivity(AddEditStudentHealthInfoActivity.class,
                new Intent().putExtra("studentId", id).putExtra("healthInfoId", "Insulin")).setup();
        // One trip away and back before saving, with nothing in the form changed.
        form.pause().stop().restart().resume();
        form.get().findViewById(R.id.btnSave).performClick();
        assertEquals("Medicine", note.getCategoria());
    }

    private static void save(ActivityController<StudentHealthInfoActivity> list, AddEditStudentHealthInfoActivity form,
                             int category, String text) {
        // The list is paused and stopped while the form is in front, and restarted once the form
        // has saved, following the same steps as when one screen covers another.
        list.pause().stop();
        ((Spinner) form.findViewById(R.id.spinnerCategory)).setSelection(category);
        ((EditText) form.findViewById(R.id.editTextInformation)).setText(text);
        form.findViewById(R.id.btnSave).performClick();
        // A saved form closes itself.
        assertEquals(true, form.isFinishing());
        list.restart().resume();
    }
}
