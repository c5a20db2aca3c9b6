/*
 * Drives the student profile screen under Robolectric against a stored student. The first test
 * taps each entry of the profile list in turn and checks that it starts the expected screen with
 * the student's id, and that the screen stays open once started. The second test goes from the
 * profile's edit button to the student form, changes the name and height, saves, and then checks
 * both the stored student and the refreshed profile.
 */
package com.daltelio.perfectpersonal.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.NewStudentActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvaluationsActivity;
import com.daltelio.perfectpersonal.controllers.StudentBioimpedancesActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvolutionChartsListActivity;
import com.daltelio.perfectpersonal.controllers.StudentHealthInfoActivity;
import com.daltelio.perfectpersonal.controllers.StudentObjetivosActivity;
import com.daltelio.perfectpersonal.controllers.StudentPerimetriesActivity;
import com.daltelio.perfectpersonal.controllers.StudentProfileActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.StudentWorkoutProgramsActivity;
import com.daltelio.perfectpersonal.controllers.convites_app_aluno.GerarConviteActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StudentProfileJobsTest {

    @Test
    public void profileEntriesOpenTheirScreens() {
        AppTestSupport.startMain();
        // The deprecated Date constructor counts years from 1900 and months from 0, so Date(90, 0,
        // 1) is 1 January 1990; the height is 160 cm.
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        StudentProfileActivity profile = Robolectric.buildActivity(StudentProfileActivity.class,
                new Intent().putExtra("studentId", id)).setup().get();
        // Order matters: list position i is expected to open screens[i], so position 0 opens the
        // goals screen and position 6 opens the workout programs.
        Class<?>[] screens = {StudentObjetivosActivity.class, StudentEvaluationsActivity.class,
                StudentBioimpedancesActivity.class, StudentPerimetriesActivity.class,
                StudentEvolutionChartsListActivity.class, StudentHealthInfoActivity.class,
                StudentWorkoutProgramsActivity.class};
        ListView items = profile.findViewById(R.id.listViewProfileItems);
        for (int i = 0; i < screens.length; i++) {
            // performItemClick with a null view still reaches the list's item-click listener with
            // position i and id i.
            items.performItemClick(null, i, i);
            // peekNextStartedActivity reads the intent without consuming it, so the asserts and
            // then startNext can each use the same intent.
            Intent next = shadowOf(profile).peekNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(id, next.getIntExtra("studentId", 0));
            // Starting the screen for real checks that it can build itself from the studentId
            // extra alone; a screen that finishes in onCreate would fail the assert.
            Activity screen = AppTestSupport.startNext(profile);
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
        // without a trainer the invite block is hidden; its screen still opens
        profile.goToGerarConvite(id);
        assertFalse(((Activity) AppTestSupport.startNext(profile)).isFinishing());
    }

    @Test
    public void editingTheProfileChangesNameAndHeight() {
        AppTestSupport.startMain();
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        ActivityController<StudentProfileActivity> profile = Robolectric.buildActivity(StudentProfileActivity.class,
                new Intent().putExtra("studentId", id)).setup();
        profile.get().findViewById(R.id.btnEditProfile).performClick();
        // Pausing and stopping the profile puts it behind the form, as on a device, so the later
        // restart().resume() makes it show the edited data.
        profile.pause().stop();
        NewStudentActivity form = AppTestSupport.startNext(profile.get());
        assertEquals("Ana", ((EditText) form.findViewById(R.id.editTextName)).getText().toString());
        ((EditText) form.findViewById(R.id.editTextName)).setText("Ana Lima");
        ((EditText) form.findViewById(R.id.editTextHeightNewStudent)).setText("1625");
        form.findViewById(R.id.btnSave).performClick();
        // A finishing form means the save was accepted; a refused save would leave it open.
        assertEquals(true, form.isFinishing());
        profile.restart().resume();

        Aluno ana = StudentsManager.getStudent(id);
        assertEquals("Ana Lima", ana.getNome());
        assertEquals(162.5, ana.getAlturaEmCentimetros(), 1e-9);
        // There is still one student, so editing updated Ana rather than adding a second record.
        assertEquals(1, StudentsManager.getStudents().size());
        TextView nameAndAge = profile.get().findViewById(R.id.studentNameAndAge);
        // "Ana Lima, " is exactly ten characters. The age that follows the comma depends on
        // today's date, so only this prefix is compared.
        assertEquals("Ana Lima, ", nameAndAge.getText().toString().substring(0, 10));
        assertEquals("162.5 cm", ((TextView) profile.get().findViewById(R.id.studentHeight)).getText().toString());
    }
}
