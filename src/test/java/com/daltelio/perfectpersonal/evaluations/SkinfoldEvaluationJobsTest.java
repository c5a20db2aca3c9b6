/*
 * Runs a male student (30 years old, 180 cm) through the skinfold evaluation screens and checks
 * what each one shows or stores. Helpers chain the flow: studentEvaluations opens the student's
 * list (creating app and student on first use), baseData enters weight, protocol and date,
 * typeFolds fills the measures, and finish clicks through bioimpedance and photos back to a new
 * list. Every hop clicks a button and then builds the activity it started, so each helper returns
 * the screen the next one works on. The quick-evaluation tab of the main screen is used to compare
 * results with the student path.
 */
package com.daltelio.perfectpersonal.evaluations;

import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.lastToast;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.EditStudentEvaluationActivity;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.QuickEvaluationResultsActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvaluationPhotosResultsActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvaluationsActivity;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Skinfold evaluations of a student (male, 30, 180 cm) through the app's screens: new evaluation,
 * results, list, edit, delete and the empty-skinfold refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinfoldEvaluationJobsTest {

    /**
     * Positions, not ids, because baseData and the quick tab click rows of the protocol list by
     * position.
     */
    static final int PARRILLO = 0, JP3 = 6, SLOAN = 7; // positions in the protocol list (ids 1, 7, 8)

    /**
     * JUnit makes a new instance for each test, so 0 means this test has not yet created its
     * student.
     */
    private int studentId;
    /**
     * Kept from the first studentEvaluations call, for tests that use the main screen's
     * quick-evaluation tab.
     */
    private MainActivity main;

    @Test
    public void newJp3AndSloanEvaluationsShowTheirResults() throws Exception {
        // JP3 men: chest 10, abdominal 20, thigh 30, age 30 -> Db 1.057816, 17.95 %.
        Activity list = newEvaluation(studentEvaluations(), JP3, null, null, "10.0", "20.0", "30.0");
        // The first saved evaluation is at position 0 of the list.
        Activity results = openResults(list, 0);
        assertEquals("Jackson & Pollock 3", text(results, R.id.protocolName));
        assertEquals("17.95%", text(results, R.id.bodyFatPercentage));
        assertEquals("Fitness", text(results, R.id.bodyFatClassification));
        assertEquals("80.00 kg", text(results, R.id.weightResult));
        // 80 kg × 17.95 % = 14.36 kg of fat mass, leaving 65.64 kg of lean mass.
        assertEquals("14.36 kg", text(results, R.id.fatMassResult));
        assertEquals("65.64 kg", text(results, R.id.leanMassResult));
        // BMI 80 / 1.8² = 24.69.
        assertEquals("24.69 (Normal)", text(results, R.id.bmiResult));
        // JP3 and Sloan have no other-protocol estimates: the section is hidden.
        assertEquals(View.GONE, results.findViewById(R.id.listViewOtherProtocols).getVisibility());

        // Sloan men: subscapular 15, thigh 25 -> Db 1.1043 - 0.001327*25 - 0.00131*15, 20.77 %;
        // a front photo fed from the album.
        list = newEvaluation(studentEvaluations(), SLOAN, null, pngFile(), "15.0", "25.0");
        // The Sloan evaluation was saved second, so it is at position 1.
        results = openResults(list, 1);
        assertEquals("Sloan", text(results, R.id.protocolName));
        assertEquals("20.77%", text(results, R.id.bodyFatPercentage));
        assertEquals("Acceptable", text(results, R.id.bodyFatClassification));
        // 80 kg × 20.77 % = 16.61 kg fat, 63.39 kg lean.
        assertEquals("16.61 kg", text(results, R.id.fatMassResult));
        assertEquals("63.39 kg", text(results, R.id.leanMassResult));
        assertEquals("24.69 (Normal)", text(results, R.id.bmiResult));

        // The photo belongs to the second evaluation, index 1.
        Foto foto = StudentsManager.getStudent(studentId).getAvaliacoes().get(1).getFotos().first();
        assertEquals("Front", foto.getOrientacao());
        // The stored path must point to a real, non-empty file.
        assertTrue(new File(foto.getPath()).length() > 0);
        ImageView front = results.findViewById(R.id.imageFront);
        assertNotNull(((BitmapDrawable) front.getDrawable()).getBitmap());
        // Tapping the shown front photo opens a detail screen titled with the orientation.
        front.performClick();
        Activity detail = startNext(results);
        assertEquals("Front", ((Toolbar) detail.findViewById(R.id.toolbarStudentEvaluationPhotoDetail)).getTitle().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imageEvaluationPhoto)).getDrawable()).getBitmap());
    }

    @Test
    public void listInDateOrderEditChangesResultsDeleteRemoves() {
        // Two months back makes the JP3 evaluation the older one, so it must list first even
        // though it is saved first here too.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        newEvaluation(studentEvaluations(), JP3, earlier, null, "10.0", "20.0", "30.0");
        Activity list = newEvaluation(studentEvaluations(), SLOAN, null, null, "15.0", "25.0");

        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        ListView rows = list.findViewById(R.id.listViewStudentAvaliacoes);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Evaluation 1", ((TextView) first.findViewById(R.id.evaluationId)).getText().toString());
        assertEquals(day.format(earlier.getTime()), ((TextView) first.findViewById(R.id.evaluationDate)).getText().toString());
        View second = rows.getAdapter().getView(1, null, rows);
        // The Sloan evaluation has no picked date, so it carries today's date.
        assertEquals(day.format(new Date()), ((TextView) second.findViewById(R.id.evaluationDate)).getText().toString());

        // Edit the JP3 one: folds 12, 22, 32 (sum 66, age 30) -> Db 1.054065, 19.61 %.
        chooseOption(list, 0, 0);
        Activity edit = startNext(list);
        // Folds 12, 22 and 32 sum to 66; at age 30 the JP3 result is 19.61 %.
        typeFolds(edit, "12.0", "22.0", "32.0");
        edit.findViewById(R.id.btnSave).performClick();
        // Saving the edit starts a new evaluations list, which the test continues with.
        list = startNext(edit);
        assertEquals("19.61%", text(openResults(list, 0), R.id.bodyFatPercentage));

        // Delete the Sloan one: no trainer registered, so it goes locally.
        chooseOption(list, 1, 1);
        assertEquals("Evaluation deleted", lastToast());
        assertEquals(1, ((ListView) list.findViewById(R.id.listViewStudentAvaliacoes)).getAdapter().getCount());
        // Besides the list row, the evaluation must be gone from the student's stored evaluations.
        assertEquals(1, StudentsManager.getStudent(studentId).getAvaliacoes().size());
    }

    @Test
    public void editLeftAndReturnedToKeepsTheTypedWeight() {
        Activity list = newEvaluation(studentEvaluations(), JP3, null, null, "10.0", "20.0", "30.0");
        chooseOption(list, 0, 0);
        ActivityController<EditStudentEvaluationActivity> edit =
                Robolectric.buildActivity(EditStudentEvaluationActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ((EditText) edit.get().findViewById(R.id.editTextWeight)).setText("850");
        // Leave and return to the edit screen without recreating it; the typed weight must survive
        // until the save.
        edit.pause().stop().restart().start().resume();
        idle();
        edit.get().findViewById(R.id.btnSave).performClick();
        assertEquals(85.0, StudentsManager.getStudent(studentId).getAvaliacoes().first().getPesoAtualKg(), 1e-9);
    }

    @Test
    public void emptySkinfoldIsRefused() {
        Activity list = studentEvaluations();
        // Date null keeps the default date; the weight is typed as "80.0".
        Activity measures = baseData(list, JP3, "80.0", null);
        // The middle fold is left empty, which the next button must refuse.
        typeFolds(measures, "10.0", "", "30.0");
        measures.findViewById(R.id.btnNext).performClick();
        assertEquals("Fill in all the measures", lastToast());
        // No activity was started, so the screen stayed on the skinfolds.
        assertNull(shadowOf(measures).getNextStartedActivity());

        typeFolds(measures, "10.0", "20.0", "30.0");
        // Correct folds now let the evaluation be saved.
        list = finish(measures, null);
        chooseOption(list, 0, 0);
        Activity edit = startNext(list);
        // The same empty fold is tried while editing.
        typeFolds(edit, "10.0", "", "30.0");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Fill in all the measures", lastToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The stored measures keep their saved values, as the text of their list, after the
        // refused edit.
        assertEquals("[10.0, 20.0, 30.0]", StudentsManager.getStudent(studentId).getAvaliacoes().first()
                .getComposicaoCorporal().getMedicoes());
    }

    @Test
    public void quickEvaluationInLbGivesTheStudentEvaluationsResults() {
        Activity list = studentEvaluations();
        // Units switch to pounds and inches, which the quick tab's weight hint then shows.
        ConfiguracoesManager.setToLbIn(list);
        // Parrillo: 9 folds summing 119, 176.4 lb -> 27*119/176.4 = 18.21 %; among the other
        // estimates Sloan takes subscapular 15 and thigh 25 -> 20.77 %.
        String[] folds = {"8.0", "12.0", "9.0", "20.0", "15.0", "14.0", "5.0", "11.0", "25.0"};
        // Parrillo's folds sum to 119 with the weight typed in pounds.
        Activity measures = baseData(list, PARRILLO, "176.4", null);
        typeFolds(measures, folds);
        // Results of the new student evaluation, kept to compare with the quick evaluation.
        Activity student = openResults(finish(measures, null), 0);

        ViewPager pager = main.findViewById(R.id.container);
        // Page 2 of the main pager is the quick-evaluation tab; idling lets its fragment create
        // its view.
        pager.setCurrentItem(2);
        idle();
        View tab = main.sectionsPagerAdapter.getItem(2).getFragment().getView();
        EditText weight = tab.findViewById(R.id.editTextWeight);
        assertEquals("lb", weight.getHint().toString());
        tab.findViewById(R.id.btnMale).performClick();
        weight.setText("176.4");
        ((EditText) tab.findViewById(R.id.editTextHeight)).setText("70.9");
        ((EditText) tab.findViewById(R.id.editTextAge)).setText("30");
        clickItem(tab.findViewById(R.id.listViewProtocols), PARRILLO);
        tab.findViewById(R.id.btnNext).performClick();
        // The fragment starts the skinfolds screen through its host, so the intent is read from
        // main.
        measures = startNext(main);
        typeFolds(measures, folds);
        measures.findViewById(R.id.btnNext).performClick();
        Activity quick = startNext(measures);

        assertEquals("18.21%", text(quick, R.id.bodyFatPercentage));
        assertEquals("176.40 lb", text(quick, R.id.weightResult));
        // Each result field must read the same on both paths.
        for (int id : new int[]{R.id.protocolName, R.id.bodyFatPercentage, R.id.bodyFatClassification,
                R.id.weightResult, R.id.fatMassResult, R.id.leanMassResult, R.id.bmiResult}) {
            assertEquals(text(student, id), text(quick, id));
        }
        ListView quickOthers = quick.findViewById(R.id.listViewOtherProtocols);
        ListView studentOthers = student.findViewById(R.id.listViewOtherProtocols);
        // Both screens list six other-protocol estimates.
        assertEquals(6, quickOthers.getAdapter().getCount());
        assertEquals(6, studentOthers.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(otherRow(studentOthers, i), otherRow(quickOthers, i));
        }
        // Row 5 of the other estimates is Sloan, from the subscapular and thigh folds among the
        // nine typed.
        assertEquals("Sloan 20.77 %", otherRow(quickOthers, 5));
    }

    @Test
    public void cameraPhotoIsKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        // Without a camera feature and an app that answers ACTION_IMAGE_CAPTURE, the camera option
        // would have nothing to start.
        AppTestSupport.installCamera();

        Activity measures = baseData(studentEvaluations(), JP3, "80.0", null);
        typeFolds(measures, "10.0", "20.0", "30.0");
        measures.findViewById(R.id.btnNext).performClick();
        Activity bioimpedance = startNext(measures);
        // The bioimpedance screen has already started the photos screen once set up, as in finish,
        // so its intent is read without a click.
        Intent toPhotos = shadowOf(bioimpedance).getNextStartedActivity();
        ActivityController<StudentEvaluationPhotosResultsActivity> screen =
                Robolectric.buildActivity(StudentEvaluationPhotosResultsActivity.class, toPhotos).setup();
        idle();
        screen.get().findViewById(R.id.imageFront).performClick();
        idle();
        // Option 0 of the chooser is the camera.
        clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0); // camera
        // The request code is kept so the result can be delivered to the recreated screen.
        int request = shadowOf(screen.get()).getNextStartedActivityForResult().requestCode;
        // The camera writes the photo into the file it was given, while the system recreates the screen.
        File[] shots = screen.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Starting the camera creates exactly one target file in the app's pictures folder.
        assertEquals(1, shots.length);
        // A real PNG is written into that file, as the camera app would.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", shots[0]);
        // The screen is recreated before the result arrives, so the new instance must still know
        // which file it handed out.
        screen.recreate();
        idle();
        // The result intent carries no data; the photo is only in the file.
        shadowOf(screen.get()).callOnActivityResult(request, Activity.RESULT_OK, new Intent());
        idle();
        waitForBitmapLoad();

        // The photos fragment is looked up by tag on the recreated screen.
        Fragment photos = screen.get().getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationPhotosResults");
        photos.getView().findViewById(R.id.btnFinish).performClick();
        // Finishing must store the camera photo on the evaluation as the front photo.
        assertEquals("Front", StudentsManager.getStudent(studentId).getAvaliacoes().first().getFotos().first().getOrientacao());
    }

    @Test
    public void quickEvaluationExportThatCannotWriteIsNotAnnouncedAsDone() throws Exception {
        // Called only to start the app and create the student.
        studentEvaluations();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        Intent intent = new Intent(app, QuickEvaluationResultsActivity.class)
                .putExtra("gender", "m").putExtra("weight", new MassUnit(80, app)).putExtra("height", new LenghtUnit(180, app))
                .putExtra("age", 30).putExtra("protocol", 8).putExtra("measures", new double[]{15, 25});
        Activity quick = Robolectric.buildActivity(QuickEvaluationResultsActivity.class, intent).setup().get();
        idle();
        quick.findViewById(R.id.btnShare).performClick();
        // The first export succeeds and creates the export folder.
        assertEquals("Evaluation exported", lastToast());

        // The export folder's place is taken by a file, so no image can be written there.
        File pictures = quick.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder is emptied so it can be deleted.
        for (File exported : new File(pictures, "evaluation_results").listFiles()) {
            assertTrue(exported.delete());
        }
        assertTrue(new File(pictures, "evaluation_results").delete());
        // A plain file now stands where the export folder was.
        assertTrue(new File(pictures, "evaluation_results").createNewFile());
        quick.findViewById(R.id.btnShare).performClick();
        // The second export must report the failure instead of announcing success.
        assertEquals("Error saving", lastToast());
    }

    private static String otherRow(ListView others, int position) {
        View row = others.getAdapter().getView(position, null, others);
        // Name and body fat joined by one space, for example "Sloan 20.77 %".
        return ((TextView) row.findViewById(R.id.otherProtocolName)).getText() + " "
                + ((TextView) row.findViewById(R.id.otherProtocolBodyFat)).getText();
    }

    /** The student's evaluations list, as the profile opens it; the first call starts the app and adds the student. */
    StudentEvaluationsActivity studentEvaluations() {
        // Only the first call in a test starts the app and adds the student.
        if (studentId == 0) {
            main = AppTestSupport.startMain();
            Calendar birth = Calendar.getInstance();
            birth.add(Calendar.YEAR, -30);
            // Thirty and a half years back keeps the age at 30 whatever today's day is.
            birth.add(Calendar.MONTH, -6);
            studentId = AppTestSupport.addStudent("Rui", "m", birth.getTime(), 180);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentEvaluationsActivity.class)
                .putExtra("studentId", studentId);
        StudentEvaluationsActivity list = Robolectric.buildActivity(StudentEvaluationsActivity.class, intent).setup().get();
        idle();
        return list;
    }

    /** Add -> weight, the protocol at that list position, optional date -> the skinfolds screen. */
    static Activity baseData(Activity list, int protocolPosition, String weight, Calendar date) {
        // The add button on the evaluations list opens the base-data screen.
        list.findViewById(R.id.btnAddNewStudent).performClick();
        Activity first = startNext(list);
        ((EditText) first.findViewById(R.id.editTextWeight)).setText(weight);
        if (date != null) {
            AppTestSupport.pickDate(first, R.id.editTextEvaluationDate, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        }
        ListView protocols = first.findViewById(R.id.listViewProtocols);
        // The row's view is built through the adapter so the list's click listener receives a real
        // row.
        protocols.performItemClick(protocols.getAdapter().getView(protocolPosition, null, protocols), protocolPosition, protocolPosition);
        first.findViewById(R.id.btnNext).performClick();
        // Next leads to the skinfolds screen, which is returned.
        return startNext(first);
    }

    /** A whole new evaluation; returns the evaluations list it goes back to. */
    static Activity newEvaluation(Activity list, int protocolPosition, Calendar date, File photo, String... folds) {
        Activity measures = baseData(list, protocolPosition, "80.0", date);
        typeFolds(measures, folds);
        return finish(measures, photo);
    }

    /** Skinfolds -> bioimpedance (left empty) -> photos and notes -> Finish. */
    static Activity finish(Activity measures, File photo) {
        measures.findViewById(R.id.btnNext).performClick();
        // Two hops: skinfolds to bioimpedance, then bioimpedance to photos.
        Activity photos = startNext(startNext(measures));
        if (photo != null) {
            photos.findViewById(R.id.imageFront).performClick();
            idle();
            // Option 1 of the chooser is the album.
            clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1); // album
            ShadowActivity.IntentForResult album = shadowOf(photos).getNextStartedActivityForResult();
            // The album answers with a file URI for the PNG.
            shadowOf(photos).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitForBitmapLoad();
        }
        photos.findViewById(R.id.btnFinish).performClick();
        return startNext(photos);
    }

    /** The bitmap is read on AsyncTask's serial executor: wait for a task queued after it. */
    static void waitForBitmapLoad() {
        // AsyncTask.execute queues on the serial executor, so once this task has run, the bitmap
        // task queued before it has finished too.
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.execute(loaded::countDown);
        try {
            // Waits at most 30 seconds; a timeout fails the test.
            assertTrue(loaded.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling then delivers the bitmap task's main-thread callbacks.
        idle();
    }

    static void typeFolds(Activity screen, String... folds) {
        // Fold i goes into row i of the measures list; fewer strings than rows leave the other
        // rows untouched.
        ListView rows = screen.findViewById(R.id.listViewMeasures);
        for (int i = 0; i < folds.length; i++) {
            ((EditText) rows.getAdapter().getView(i, null, rows).findViewById(R.id.measureValue)).setText(folds[i]);
        }
    }

    static Activity openResults(Activity list, int position) {
        clickItem(list.findViewById(R.id.listViewStudentAvaliacoes), position);
        return startNext(list);
    }

    /** Long press on an evaluation, then option 0 (edit) or 1 (delete). */
    static void chooseOption(Activity list, int position, int option) {
        ListView rows = list.findViewById(R.id.listViewStudentAvaliacoes);
        // The long-press listener is called directly with the row view, then the menu option is
        // clicked.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(position, null, rows), position, position);
        idle();
        clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), option);
    }

    static void clickItem(ListView listView, int position) {
        // Idling after the click runs what the listener posted to the main thread.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static File pngFile() throws Exception {
        // A 16 × 16 RGB image written into the app's cache directory, used as an album photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
