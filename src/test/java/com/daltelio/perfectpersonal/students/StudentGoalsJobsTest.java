/*
 * Exercises the goals screen reached from a student's profile, and the single save item on three
 * form toolbars. open starts the profile and clicks its first row to reach the goals list, and box
 * reads the check box of a laid-out row. The tests tick and untick goals, reopen the screen, hand
 * the adapter a reused row and run screens through stop and restart cycles, each time reading the
 * student's stored goals or a toolbar menu.
 */
package com.daltelio.perfectpersonal.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.daltelio.perfectpersonal.AppTestSupport;
import androidx.appcompat.widget.Toolbar;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.AddEditStudentHealthInfoActivity;
import com.daltelio.perfectpersonal.controllers.StudentObjetivosActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.AddEditMuscularGroupExerciseActivity;
import com.daltelio.perfectpersonal.controllers.StudentProfileActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Objetivo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.RealmList;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StudentGoalsJobsTest {

    @Test
    public void tickedGoalsStayTickedAfterReopening() {
        AppTestSupport.startMain();
        // The deprecated Date constructor counts years from 1900, so this is 1 January 1990.
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);

        StudentObjetivosActivity goals = open(id);
        ListView list = goals.findViewById(R.id.listViewStudentObjetivos);
        // Five goals are offered, and all five rows are laid out at once.
        assertEquals(5, list.getChildCount());
        box(list, 0).performClick();
        box(list, 3).performClick();
        goals.findViewById(R.id.btnSave).performClick();
        // Saving closes the screen.
        assertTrue(goals.isFinishing());

        // A second open must read the ticks back from the store.
        list = open(id).findViewById(R.id.listViewStudentObjetivos);
        assertEquals(goals.getString(R.string.hypertrophy), box(list, 0).getText().toString());
        assertTrue(box(list, 0).isChecked());
        assertFalse(box(list, 1).isChecked());
        assertTrue(box(list, 3).isChecked());
        // This untick is checked against the store with no save, so a click alone changes the
        // stored goals; only the fourth row, Strength, remains.
        box(list, 0).performClick();

        RealmList<Objetivo> chosen = StudentsManager.getStudent(id).getObjetivos();
        assertEquals(1, chosen.size());
        assertEquals("Strength", chosen.first().getDescricao());
    }

    @Test
    public void aRecycledRowShowsAndTogglesItsNewGoal() {
        AppTestSupport.startMain();
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        ListView list = open(id).findViewById(R.id.listViewStudentObjetivos);
        box(list, 0).performClick();
        // The list hands the first row back for the second goal, as on a scroll.
        CheckBox recycled = (CheckBox) list.getAdapter().getView(1, list.getChildAt(0), list);
        assertFalse(recycled.isChecked());
        recycled.performClick();

        // Both goals are stored in the order they were ticked, which here is list order.
        RealmList<Objetivo> chosen = StudentsManager.getStudent(id).getObjetivos();
        assertEquals(2, chosen.size());
        assertEquals(((Objetivo) list.getAdapter().getItem(0)).getDescricao(), chosen.get(0).getDescricao());
        assertEquals(((Objetivo) list.getAdapter().getItem(1)).getDescricao(), chosen.get(1).getDescricao());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void saveItemStaysSingleWhenAScreenComesBack() {
        AppTestSupport.startMain();
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        // Each row holds the activity class, the intent extra's key and value, and the id of the
        // toolbar to check.
        Object[][] screens = {
                {StudentObjetivosActivity.class, "studentId", id, R.id.toolbarStudentObjetivos},
                {AddEditStudentHealthInfoActivity.class, "studentId", id, R.id.toolbarAddEditStudentHealthInfo},
                {AddEditMuscularGroupExerciseActivity.class, "muscularGroupId", 1, R.id.toolbarAddEditMuscularGroupExercise}};
        for (Object[] screen : screens) {
            ActivityController<Activity> shown = Robolectric.buildActivity((Class<Activity>) screen[0],
                    new Intent().putExtra((String) screen[1], (int) screen[2])).setup();
            // Left for another app and taken up again, twice.
            shown.pause().stop().restart().resume().pause().stop().restart().resume();
            Toolbar toolbar = shown.get().findViewById((int) screen[3]);
            // After two trips away and back the toolbar still has one item, so returning does not
            // add the save item again.
            assertEquals(1, toolbar.getMenu().size());
        }
    }

    private static StudentObjetivosActivity open(int id) {
        // The profile is built with the student id; its first row opens the goals screen, which
        // startNext then runs.
        StudentProfileActivity profile = Robolectric.buildActivity(StudentProfileActivity.class,
                new Intent().putExtra("studentId", id)).setup().get();
        ((ListView) profile.findViewById(R.id.listViewProfileItems)).performItemClick(null, 0, 0);
        return AppTestSupport.startNext(profile);
    }

    private static CheckBox box(ListView list, int position) {
        // Child index equals adapter position only while the list sits at its top, as it does here
        // with five rows.
        return list.getChildAt(position).findViewById(R.id.checkBoxObjetivo);
    }
}
