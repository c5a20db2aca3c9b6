/*
 * Drives a student's workout programs screens under Robolectric, reusing the view helpers and the
 * template-A builder from WorkoutTemplateJobsTest. openPrograms starts the programs list for a
 * student id, and newProgram creates a program through its form. programWithWorkouts then builds
 * template A on the main screen, makes program 1, and adds to it a copy of A and a new workout
 * "B". The tests check the stored Programa and Treino records, the list rows, the active and
 * inactive icon against the program's validity days, and the text and image in the exported PDF.
 */
package com.daltelio.perfectpersonal.treinos;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.lastToast;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.createTemplateA;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.mainScreen;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.pick;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.pickDialogItem;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.root;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.rows;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.tap;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.templateA;
import static com.daltelio.perfectpersonal.treinos.WorkoutTemplateJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.Treinos.StudentWorkoutProgramsActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

import io.realm.Realm;

/**
 * A student's workout programs: new program, its workouts, the active mark and the PDF export.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentProgramJobsTest {

    /**
     * The explicit component Intent carries only the studentId extra; setup() runs the activity up
     * to resumed.
     */
    static Activity openPrograms(int studentId) {
        Activity programs = Robolectric.buildActivity(StudentWorkoutProgramsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentWorkoutProgramsActivity.class)
                        .putExtra("studentId", studentId)).setup().get();
        // idle() lets the work the screen posted while starting run, such as the "No workout
        // programs" toast on an empty list.
        idle();
        return programs;
    }

    /**
     * validity is the number of days typed into the expiration field; the form must finish, or the
     * save was refused.
     */
    static void newProgram(Activity programs, String validity, String description) {
        tap(root(programs), R.id.btnAddNewStudent);
        Activity form = startNext(programs);
        type(form, R.id.editTextProgramExpiration, validity);
        type(form, R.id.editTextProgramDescription, description);
        tap(root(form), R.id.btnSave);
        assertTrue(form.isFinishing());
    }

    /** Template A, a student and her program 1 with the copy of A and a new workout "B"; returns the program screen. */
    static Activity programWithWorkouts(int studentId) {
        // Template A has to exist before the program's template picker is opened, or the picker
        // has nothing to list.
        createTemplateA(mainScreen());
        Activity programs = openPrograms(studentId);
        newProgram(programs, "30", "Hypertrophy block");
        // Row 0 is the new Program 1; tapping it opens the program details screen.
        pick((ListView) programs.findViewById(R.id.listViewStudentWorkoutPrograms), 0);
        Activity details = startNext(programs);

        tap(root(details), R.id.btnAddNewStudent);
        // In the add dialog, item 1 adds a workout from a template and item 0 creates a new one.
        pickDialogItem(1);
        Activity picker = startNext(details);
        // The picker's intent is kept before the pick, because picking finishes the picker.
        Intent pickerIntent = picker.getIntent();
        pick((ListView) picker.findViewById(R.id.listViewWorkoutModels), 0);
        assertTrue(picker.isFinishing());
        // The test hands the picker's result code and data back to the details screen itself, as
        // the request that opened the picker.
        shadowOf(details).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        tap(root(details), R.id.btnAddNewStudent);
        pickDialogItem(0);
        Activity form = startNext(details);
        type(form, R.id.editTextWorkoutTitle, "B");
        // Workout B is given goal 2; the template was created with goal 1.
        tap(root(form), R.id.checkBoxObjetivo2);
        tap(root(form), R.id.btnSave);
        assertTrue(form.isFinishing());
        return details;
    }

    /**
     * The first program in the student's list, which in these tests is Program 1.
     */
    static Programa program(int studentId) {
        return StudentsManager.getStudent(studentId).getProgramas().first();
    }

    @Test
    public void newProgramWithDescriptionAndValidity() {
        startMain();
        int maria = addStudent("Maria Silva", "F", new Date(90, 1, 1), 165);
        Activity programs = openPrograms(maria);
        // An empty program list is announced with a toast.
        assertEquals("No workout programs", lastToast());

        tap(root(programs), R.id.btnAddNewStudent);
        Activity form = startNext(programs);
        // The form shows the id the new program will get, which is 1 for a student with no
        // programs.
        assertEquals("Program 1", ((TextView) form.findViewById(R.id.textViewProgramId)).getText().toString());
        // Eleven digits exceed the int maximum of 2,147,483,647, so this value cannot be taken as
        // a number of days and is refused.
        type(form, R.id.editTextProgramExpiration, "99999999999");
        tap(root(form), R.id.btnSave);
        assertEquals("Enter the validity of the program in days", lastToast());
        assertEquals(0, StudentsManager.getStudent(maria).getProgramas().size());
        // An empty value gets the same message, and the form stays open.
        type(form, R.id.editTextProgramExpiration, "");
        tap(root(form), R.id.btnSave);
        assertEquals("Enter the validity of the program in days", lastToast());
        assertFalse(form.isFinishing());
        newProgram(programs, "30", "Hypertrophy block");

        Programa p = program(maria);
        // Program ids start at 1 per student.
        assertEquals(1, p.getId());
        assertEquals(30, p.getTempoValidadeDias());
        assertEquals("Hypertrophy block", p.getDescricao());
        ListView list = programs.findViewById(R.id.listViewStudentWorkoutPrograms);
        assertTrue(rows(list), rows(list).contains("Program 1"));

        pick(list, 0);
        Activity details = startNext(programs);
        assertEquals("Hypertrophy block", ((TextView) details.findViewById(R.id.editTextProgramDescription)).getText().toString());
        // With a validity given, the details screen shows an end date instead of the
        // "Undetermined" text.
        assertNotEquals("Undetermined", ((TextView) details.findViewById(R.id.textViewProgramExpirationDate)).getText().toString());
        // No trainer registered: the online save stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.btnSaveProgramOnline).getVisibility());
    }

    @Test
    public void addWorkoutFromTemplateAndNewWorkout() {
        int maria = addStudent("Maria Silva", "F", new Date(90, 1, 1), 165);
        Activity details = programWithWorkouts(maria);

        Programa p = program(maria);
        assertEquals(2, p.getTreinos().size());
        Treino copy = p.getTreinos().get(0);
        // Adding from a template stores a copy: not marked as a template, and with its own id.
        assertFalse(copy.isModelo());
        assertNotEquals(templateA().getId(), copy.getId());
        assertEquals("A", copy.getTitulo());
        // The copy keeps both sets of A, and the bench press keeps its two series.
        assertEquals(2, copy.getSets().size());
        assertEquals(2, copy.getSets().get(0).getExercicios().get(0).getSeries().size());
        assertEquals("B", p.getTreinos().get(1).getTitulo());
        assertFalse(p.getTreinos().get(1).isModelo());
        // Neither the copy nor B's goal changed the template's own single goal.
        assertEquals(1, templateA().getObjetivos().size());

        String shown = rows((ListView) details.findViewById(R.id.listViewProgramWorkouts));
        // "3 exercises" counts the bench press, chest fly and treadmill of the copy of A.
        assertTrue(shown, shown.contains("A") && shown.contains("B") && shown.contains("3 exercises"));
    }

    @Test
    public void openWorkoutDetailAndSetDetail() {
        int maria = addStudent("Maria Silva", "F", new Date(90, 1, 1), 165);
        Activity details = programWithWorkouts(maria);

        pick((ListView) details.findViewById(R.id.listViewProgramWorkouts), 0);
        Activity workout = startNext(details);
        assertEquals("A", ((TextView) workout.findViewById(R.id.textViewWorkoutTitle)).getText().toString());
        pick((ListView) workout.findViewById(R.id.listViewWorkoutSets), 0);
        Activity set = startNext(workout);
        // The copied set with two exercises shows as a super set; "45" is the load of the bench
        // press's second series.
        assertEquals("Super set", ((TextView) set.findViewById(R.id.setType)).getText().toString());
        String shown = rows((ListView) set.findViewById(R.id.listSetExercises));
        assertTrue(shown, shown.contains("Bench press") && shown.contains("Chest fly") && shown.contains("45"));
    }

    /**
     * Robolectric's drawable shadow records the resource id the drawable was loaded from, which
     * tells the active icon from the inactive one.
     */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.activeProgram)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void programIsActiveWithinItsValidityAndInactiveAfter() {
        startMain();
        int maria = addStudent("Maria Silva", "F", new Date(90, 1, 1), 165);
        Activity programs = openPrograms(maria);
        newProgram(programs, "10", "Old block");
        newProgram(programs, "30", "New block");
        ListView list = programs.findViewById(R.id.listViewStudentWorkoutPrograms);
        // Both programs were just created, so row 0 (the 10-day program) starts out active.
        assertEquals(R.drawable.ativo, icon(list.getAdapter().getView(0, null, list)));

        // Ten days of validity, created eleven days ago.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // 11 days are 11 × 86,400,000 = 950,400,000 ms; the long literal keeps the product in long
        // arithmetic. With 10 days of validity, the program is then one day past its end.
        program(maria).setDataCriacao(new Date(System.currentTimeMillis() - 11L * 24 * 3600 * 1000));
        realm.commitTransaction();
        // The row is rebuilt with a null convertView so that it reflects the changed creation
        // date.
        View expired = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.inativo, icon(expired));
        // A row scrolled off and reused for the active program shows it active.
        assertEquals(R.drawable.ativo, icon(list.getAdapter().getView(1, expired, list)));
    }

    @Test
    public void exportProgramPdf() throws Exception {
        int maria = addStudent("Maria Silva", "F", new Date(90, 1, 1), 165);
        Activity details = programWithWorkouts(maria);
        // The export is tested with both storage permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(root(details), R.id.btnExportPDF);
        assertEquals("PDF exported to Downloads", lastToast());

        // The file is expected in the app's own external Downloads folder, and it must be the only
        // file there.
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".pdf") && files[0].length() > 0);
        PdfReader reader = new PdfReader(files[0].getAbsolutePath());
        String pdf = "";
        // PdfReader numbers pages from 1, so the loop runs through getNumberOfPages inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            pdf += new PdfTextExtractor(reader).getTextFromPage(page);
        }
        for (String expected : new String[]{"Maria Silva", "Hypertrophy block", "Bench press", "Chest fly", "Treadmill", "20 min", "PERFECT PERSONAL"}) {
            assertTrue(expected + " in " + pdf, pdf.contains(expected));
        }
        // (?s) lets . cross line breaks, so this needs a line holding only "A", after optional
        // indentation, somewhere before a line holding only "B": the two workout titles, in
        // program order.
        assertTrue(pdf, pdf.matches("(?s).*\\n\\s*A\\n.*\\n\\s*B\\n.*"));
        // The header's logo (HeaderPdf: bitmap -> PNG -> Image) is on the page.
        assertTrue(reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() > 0);
    }
}
