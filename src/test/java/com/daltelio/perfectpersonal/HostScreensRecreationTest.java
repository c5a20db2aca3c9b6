/*
 * Checks that four student screens, each recreated from saved state, end up hosting exactly one
 * fragment under that screen's own tag. The test starts the main screen, adds one student, then
 * builds, recreates and inspects each screen in turn through one shared helper.
 */
package com.daltelio.perfectpersonal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.daltelio.perfectpersonal.controllers.AddEditStudentHealthInfoActivity;
import com.daltelio.perfectpersonal.controllers.IndividualPerimetryMeasuresReportsListActivity;
import com.daltelio.perfectpersonal.controllers.LineChartActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.StudentWorkoutProgramsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HostScreensRecreationTest {

    /** A screen recreated with its saved state hosts the one restored fragment, which onStart loads. */
    @Test
    public void recreatedScreensHostOneFragment() {
        // The main screen is started first so that the app's seed data is loaded before any
        // student screen reads it.
        AppTestSupport.startMain();
        int id = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        // The same intent serves the first three screens; the line chart gets a copy made with the
        // Intent copy constructor, so its report extras never reach the shared one.
        Intent student = new Intent().putExtra("studentId", id);
        assertOneAfterRecreation(AddEditStudentHealthInfoActivity.class, student, "fragmentoAddEditStudentHealthInfo");
        assertOneAfterRecreation(StudentWorkoutProgramsActivity.class, student, "fragmentoStudentWorkoutPrograms");
        assertOneAfterRecreation(IndividualPerimetryMeasuresReportsListActivity.class, student,
                "fragmentoStudentIndividualMeasuresChartsList");
        assertOneAfterRecreation(LineChartActivity.class, new Intent(student).putExtra("reportId", 0)
                .putExtra("reportTitle", "Weight"), "fragmentoLineChart");
    }

    private static void assertOneAfterRecreation(Class<? extends AppCompatActivity> type, Intent intent, String tag) {
        // setup() runs create, start and resume; recreate() then saves state, destroys the screen
        // and builds it again from that state. A count of two would mean the fragment restored
        // from state and a freshly added one exist side by side.
        AppCompatActivity screen = Robolectric.buildActivity(type, intent).setup().recreate().get();
        AppTestSupport.idle();
        // The screen's simple name is the assertion message, so a failure says which of the four
        // screens broke.
        assertEquals(type.getSimpleName(), 1, screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> tag.equals(fragment.getTag())).count());
    }
}
