/*
 * Drives the students list on the main screen and the new-student form through their widgets under
 * Robolectric. Students are added through the form, which includes choosing an album picture and
 * taking a camera picture, and an empty name is checked to be refused. The last test covers the
 * long-press menu, which deactivates, reactivates and deletes a student. Private helpers open the
 * form from the main screen, fill and save it, and read the list back by rebuilding its rows. The
 * main activity is paused while the form is open and resumed after the save, so the list reloads.
 */
package com.daltelio.perfectpersonal.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.NewStudentActivity;
import com.daltelio.perfectpersonal.controllers.StudentProfileActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.realm.BioImpedancia;
import com.daltelio.perfectpersonal.realm.ComposicaoCorporal;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.ObservacaoSaude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StudentsListJobsTest {

    @Test
    public void addTwoStudentsOneWithAlbumPhoto() throws Exception {
        // setup() runs create, start and resume; idle() then lets the work those steps posted
        // finish before anything is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();

        NewStudentActivity form = openForm(main);
        fill(form, "Zoe", true, "1654");
        form.findViewById(R.id.newStudentPhoto).performClick();
        // In the photo-source dialog, item 1 leads to the album picker here, while the camera test
        // uses item 0.
        pickInDialog(1);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        // An 8x8 PNG is written to the cache dir, and its file Uri is returned as the data of the
        // album result.
        File png = new File(form.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppTestSupport.idle();
        // the fragment reads the picked bitmap on AsyncTask's serial executor: wait for it
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        // The FutureTask was queued after the bitmap read, so getting it means the read has
        // finished. The 20-second limit makes a stuck read fail with TimeoutException instead of
        // hanging the run.
        after.get(20, TimeUnit.SECONDS);
        save(main, form);

        form = openForm(main);
        fill(form, "Adam", false, "1802");
        save(main, form);

        // Zoe was added first but is listed second, so the list is expected in name order, not
        // insertion order.
        assertEquals(Arrays.asList("Adam", "Zoe"), names(main.get()));
        Aluno zoe = StudentsManager.getStudents().last();
        assertEquals("f", zoe.getGenero());
        // The typed "1654" is read as tenths: 165.4 cm.
        assertEquals(165.4, zoe.getAlturaEmCentimetros(), 1e-9);
        // The birth date set in fill is 20 March 1995 (years from 1900, months from 0).
        assertEquals(new Date(95, 2, 20), zoe.getDataNascimento());
        File photo = new File(zoe.getFotoPath());
        assertTrue(photo.exists());
        // The picked image is stored in the app's own students_photos folder under the files dir,
        // not kept at its cache path.
        assertEquals(new File(form.getFilesDir(), "students_photos"), photo.getParentFile());
        assertEquals("m", StudentsManager.getStudents().first().getGenero());
    }

    @Test
    public void cameraNeedsItsFileAndItsPhotoOutlivesARecreation() throws Exception {
        AppTestSupport.startMain();
        AppTestSupport.installCamera();
        ActivityController<NewStudentActivity> form = Robolectric.buildActivity(NewStudentActivity.class).setup();
        // A plain file where the pictures folder should be: no photo file can be made there.
        File pictures = form.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir creates the pictures folder, so the empty folder must be deleted
        // before a plain file of the same name can be created.
        assertTrue(pictures.delete() && pictures.createNewFile());
        form.get().findViewById(R.id.newStudentPhoto).performClick();
        pickInDialog(0);
        // No capture intent is started when the photo file cannot be created.
        assertNull(shadowOf(form.get()).getNextStartedActivityForResult());

        // With the blocking file gone, the form can create the folder and its photo file again.
        assertTrue(pictures.delete());
        form.get().findViewById(R.id.newStudentPhoto).performClick();
        pickInDialog(0);
        Intent capture = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        // The only entry in the folder is the file the form created for the capture; writing a PNG
        // into it does the camera's part.
        try (FileOutputStream out = new FileOutputStream(pictures.listFiles()[0])) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recreating before the result arrives checks that the new activity instance still knows
        // the pending photo's path.
        form.recreate();
        // The capture result carries no data intent; the picture is only in the file that was
        // handed to the camera.
        shadowOf(form.get()).receiveResult(capture, Activity.RESULT_OK, null);
        AppTestSupport.idle();
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(20, TimeUnit.SECONDS);
        fill(form.get(), "Zoe", true, "1654");
        form.get().findViewById(R.id.btnSave).performClick();
        assertTrue(new File(StudentsManager.getStudents().first().getFotoPath()).exists());
    }

    @Test
    public void emptyNameIsRefused() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NewStudentActivity form = openForm(main);
        // Valid date and height with an empty name, so the name check alone decides the outcome.
        fill(form, "", false, "1700");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals(form.getString(R.string.message_name_student), AppTestSupport.lastToast());
        assertFalse(form.isFinishing());
        // Nothing was stored.
        assertEquals(0, StudentsManager.getStudents().size());
    }

    @Test
    public void longPressDeactivatesActivatesAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "ana.png");
        File evaluationPhoto = new File(app.getFilesDir(), "front.png");
        // Both files are empty and exist only so the test can check that deleting the student
        // removes them from disk.
        assertTrue(photo.createNewFile() && evaluationPhoto.createNewFile());
        // The student photo path is stored with Ana, so the delete should remove that file as
        // well.
        int ana = StudentsManager.saveStudent("Ana", "f", new Date(90, 0, 1), 160, true, new Date(), photo.getPath(), app);
        AppTestSupport.addStudent("Bruno", "m", new Date(88, 5, 2), 175);
        Aluno aluno = StudentsManager.getStudent(ana);
        giveData(aluno, evaluationPhoto);
        MainActivity main = AppTestSupport.startMain();
        assertEquals(Arrays.asList("Ana", "Bruno"), names(main));

        // The long press is made on a row view built by the adapter rather than through the
        // ListView, so the row's own long-click handling opens the menu.
        row(main, 0).performLongClick();
        pickInDialog(0);
        assertFalse(aluno.isAtivo());
        // Once deactivated, Ana moves after the active Bruno although her name sorts first.
        assertEquals(Arrays.asList("Bruno", "Ana"), names(main));

        // Ana is now at row 1; item 0 of the same menu turns her active again, which puts her back
        // first.
        row(main, 1).performLongClick();
        pickInDialog(0);
        assertEquals(Arrays.asList("Ana", "Bruno"), names(main));

        row(main, 0).performLongClick();
        // Item 1 of the menu deletes the student.
        pickInDialog(1);
        assertEquals(main.getString(R.string.aluno_deletado), AppTestSupport.lastToast());
        assertEquals(Arrays.asList("Bruno"), names(main));
        Realm realm = Realm.getDefaultInstance();
        // Deleting the student also removes every evaluation, photo, body composition, perimetry,
        // health note and bioimpedance record added by giveData, along with both files.
        assertEquals(0, realm.where(Avaliacao.class).findAll().size());
        assertEquals(0, realm.where(Foto.class).findAll().size());
        assertEquals(0, realm.where(ComposicaoCorporal.class).findAll().size());
        assertEquals(0, realm.where(AvaliacaoPerimetro.class).findAll().size());
        assertEquals(0, realm.where(ObservacaoSaude.class).findAll().size());
        assertEquals(0, realm.where(BioImpedancia.class).findAll().size());
        assertFalse(photo.exists());
        assertFalse(evaluationPhoto.exists());

        // Bruno is now row 0; a plain tap on a row opens the profile screen.
        row(main, 0).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    /**
     * Builds the records outside Realm and attaches them to the managed student in one
     * transaction. Adding an unmanaged object to a managed RealmList copies it, and its children,
     * into Realm. The evaluation photo points at a real file so that the delete can be seen
     * removing it.
     */
    private static void giveData(Aluno aluno, File photo) {
        Avaliacao av = new Avaliacao();
        av.setId(1);
        av.setData(new Date());
        av.setPesoAtualKg(60);
        ComposicaoCorporal cc = new ComposicaoCorporal();
        cc.setPercentualGordura(22);
        av.setComposicaoCorporal(cc);
        av.setBioImpedancia(new BioImpedancia());
        av.setFotos(new RealmList<>());
        Foto foto = new Foto();
        foto.setPath(photo.getAbsolutePath());
        foto.setOrientacao("Front");
        av.getFotos().add(foto);
        AvaliacaoPerimetro per = new AvaliacaoPerimetro();
        per.setId(1);
        per.setData(new Date());
        ObservacaoSaude obs = new ObservacaoSaude();
        obs.setCategoria("Pain");
        obs.setTexto("knee");
        obs.setDataCriacao(new Date());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        aluno.getAvaliacoes().add(av);
        aluno.getAvaliacoesPerimetro().add(per);
        aluno.getObservacoesSaude().add(obs);
        realm.commitTransaction();
    }

    /**
     * Pausing and stopping the main screen mirrors it going behind the form; save() resumes it
     * again.
     */
    private static NewStudentActivity openForm(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.btnAddNewStudent).performClick();
        main.pause().stop();
        return AppTestSupport.startNext(main.get());
    }

    /**
     * The form must finish on save, and resuming the main screen makes it reload the list. idle()
     * lets that reload run.
     */
    private static void save(ActivityController<MainActivity> main, NewStudentActivity form) {
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(form.isFinishing());
        main.restart().resume();
        AppTestSupport.idle();
    }

    /**
     * Fills every field the form needs. Gender is set only for female; without the tap the form
     * saves "m", as the Adam case shows.
     */
    private static void fill(NewStudentActivity form, String name, boolean female, String height) {
        ((EditText) form.findViewById(R.id.editTextName)).setText(name);
        form.findViewById(R.id.editTextDate).performClick();
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(1995, 2, 20);
        // The positive button copies the picked date into the form's field; idle() lets that
        // finish.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        if (female) form.findViewById(R.id.btnFemale).performClick();
        ((EditText) form.findViewById(R.id.editTextHeightNewStudent)).setText(height);
    }

    /**
     * idle() before lets the dialog show, so getLatestDialog finds it; idle() after runs whatever
     * the chosen item posted.
     */
    private static void pickInDialog(int which) {
        AppTestSupport.idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, which, which);
        AppTestSupport.idle();
    }

    /**
     * Passing a null convertView makes the adapter build a fresh row for the current data.
     */
    private static android.view.View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.listViewStudents);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Rebuilds every row from the adapter and collects the text of its studentName view, in list
     * order.
     */
    private static List<String> names(MainActivity main) {
        ListView list = main.findViewById(R.id.listViewStudents);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.studentName)).getText().toString());
        }
        return names;
    }
}
