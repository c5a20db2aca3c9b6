/*
 * Exercises sending student data to the backend after registration. setUp starts the backend,
 * uploads students made before registering and keeps the personal id and the first student for the
 * tests. A shared helper edits that student's name and profile photo, sends an evaluation photo
 * and a changed program, then waits until each record counts as sent and compares the server's
 * copies with the local stamps. It runs once with current stamps and once with stamps older than
 * the server's. A third test deletes an evaluation and then the whole student through long-press
 * menus and checks what remains on the server.
 */
package com.daltelio.perfectpersonal.online;

import static com.daltelio.perfectpersonal.online.OnlineTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.FragmentoNewStudent;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.NewStudentActivity;
import com.daltelio.perfectpersonal.controllers.StudentEvaluationsActivity;
import com.daltelio.perfectpersonal.controllers.StudentProfileActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.StudentWorkoutProgramDetailsActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import backend.BackendStub;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SyncOnlineTest {
    private BackendStub backend;
    /**
     * Id the uploaded students are stored under on the server; every backend query in these tests
     * is keyed by it.
     */
    private String personalId;
    /**
     * First stored student, whose records each test edits or deletes.
     */
    private Aluno ana;

    @Before
    public void setUp() throws Exception {
        backend = OnlineTestSupport.startBackend();
        personalId = OnlineTestSupport.uploadStudentsMadeBeforeRegistering();
        ana = StudentsManager.getStudents().first();
    }

    @After
    public void tearDown() {
        OnlineTestSupport.stopBackend(backend);
    }

    /**
     * Chooses the server list by kind, any kind other than fotos or treinos meaning the students
     * list, and returns the entry whose id matches, or null when none does.
     */
    private JsonObject onServer(String kind, String id) {
        for (JsonObject o : "fotos".equals(kind) ? backend.fotos(personalId) : "treinos".equals(kind) ? backend.treinos(personalId) : backend.alunos(personalId)) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Each screen opened here reads its student from the studentId extra.
     */
    private static Intent forStudent(Class<?> screen, int studentId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("studentId", studentId);
    }

    /**
     * The student's name and profile photo change on the edit screen (profile open below it), an evaluation photo is
     * new (or changed), the program's description changes; with staleStamps, what this device holds is older.
     */
    private void changeStudentPhotoAndProgram(boolean staleStamps) throws InterruptedException {
        // Edits within a second of the last stamp are not counted as changes; a user is slower.
        Thread.sleep(1100);
        Realm realm = Realm.getDefaultInstance();
        Programa programa = ana.getProgramas().first();
        Foto foto = ana.getAvaliacoes().first().getFotos().first();
        if (staleStamps) {
            // Another device saved them since: what this one holds is older than the stand-in's stamps.
            realm.beginTransaction();
            ana.setDt_update(Utils.dateLongtoBase36(1000));
            ana.setDt_updateFotoPath(Utils.dateLongtoBase36(1000));
            programa.setDt_update(Utils.dateLongtoBase36(1000));
            foto.setDt_update(Utils.dateLongtoBase36(1000));
            // Marks the existing photo as changed now, since in this case no new photo is added
            // and this one is the photo that must be sent.
            foto.setDtUltimaAtualizacao(new Date().getTime());
            realm.commitTransaction();
        }

        Robolectric.buildActivity(StudentProfileActivity.class, forStudent(StudentProfileActivity.class, ana.getId())).setup();
        NewStudentActivity edit = Robolectric.buildActivity(NewStudentActivity.class, forStudent(NewStudentActivity.class, ana.getId())).setup().get();
        ((EditText) edit.findViewById(R.id.editTextName)).setText("Ana Lima Costa");
        // The new picture is set through the form's fragment, which holds the student's photo.
        FragmentoNewStudent form = (FragmentoNewStudent) edit.getSupportFragmentManager().findFragmentById(R.id.fragmentoNewStudent);
        form.setStudentPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The profile photo's file name is its id on the server; its server stamp is read before
        // saving so the wait below can see it change.
        String profilePhoto = Utils.getFileNameFromPath(ana.getFotoPath());
        String profilePhotoStamp = onServer("fotos", profilePhoto).get("dt_update").getAsString();
        edit.findViewById(R.id.btnSave).performClick();

        // With current stamps a new photo is written to the evaluations folder and added to the
        // first evaluation; foto now points at it, so the later checks follow the new photo
        // instead of the old one.
        if (!staleStamps) {
            String path = Utils.savePhotoOnMemoryWithName(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "evaluations_photos", "Photo_new.png", edit);
            realm.beginTransaction();
            foto = new Foto();
            foto.setOrientacao("Back");
            foto.setPath(path);
            ana.getAvaliacoes().first().getFotos().add(foto);
            realm.commitTransaction();
        }
        Robolectric.buildActivity(StudentEvaluationsActivity.class, forStudent(StudentEvaluationsActivity.class, ana.getId())).setup();
        Intent details = forStudent(StudentWorkoutProgramDetailsActivity.class, ana.getId()).putExtra("programId", programa.getId());
        StudentWorkoutProgramDetailsActivity detailsScreen = Robolectric.buildActivity(StudentWorkoutProgramDetailsActivity.class, details).setup().get();
        // The description changes in a transaction before the save-online button is pressed, so
        // the details screen sends the new text.
        realm.beginTransaction();
        programa.setDescricao("Força");
        realm.commitTransaction();
        detailsScreen.findViewById(R.id.btnSaveProgramOnline).performClick();

        // foto is reassigned above, so the lambda needs this effectively final copy.
        Foto sent = foto;
        // Waits until student, photo and program all count as sent, and the profile photo's stamp
        // has both changed locally and come to match the server's copy.
        await(() -> ana.atualizadoNoServidor() && sent.atualizadoNaApi() && programa.atualizadoNaApi()
                && !profilePhotoStamp.equals(ana.getDt_updateFotoPath())
                && onServer("fotos", profilePhoto).get("dt_update").getAsString().equals(ana.getDt_updateFotoPath()));
        // The student is found by its numeric id as text, with its fields nested under aluno; its
        // server stamp must equal the one now held locally.
        JsonObject aluno = onServer("alunos", Integer.toString(ana.getId()));
        assertEquals("Ana Lima Costa", aluno.getAsJsonObject("aluno").get("nome").getAsString());
        assertEquals(aluno.get("dt_update").getAsString(), ana.getDt_update());
        JsonObject fotoOnServer = onServer("fotos", Utils.getFileNameFromPath(foto.getPath()));
        assertEquals(fotoOnServer.get("dt_update").getAsString(), foto.getDt_update());
        // A non-empty dados field shows that the image content reached the server, not only its
        // record.
        assertTrue(fotoOnServer.get("dados").getAsString().length() > 0);
        // The program is found by its id as text, with its fields nested under programa.
        JsonObject treino = onServer("treinos", Integer.toString(programa.getId()));
        assertEquals("Força", treino.getAsJsonObject("programa").get("descricao").getAsString());
        assertEquals(treino.get("dt_update").getAsString(), programa.getDt_update());
        assertEquals(detailsScreen.getString(R.string.programa_salvo_na_nuvem), AppTestSupport.lastToast());
    }

    @Test
    public void changedStudentPhotoAndProgramAreSentAndKeepTheNewStamps() throws InterruptedException {
        changeStudentPhotoAndProgram(false);
    }

    /**
     * Same checks starting from stamps older than the server's; they pass only once the stamps
     * held afterwards match the server's again.
     */
    @Test
    public void staleStampsAreRefusedAndTheRetrySucceeds() throws InterruptedException {
        changeStudentPhotoAndProgram(true);
    }

    @Test
    public void deletingAnEvaluationRemovesEachPhotoAndDeletingTheStudentRemovesIt() {
        StudentEvaluationsActivity evaluations = Robolectric.buildActivity(StudentEvaluationsActivity.class, forStudent(StudentEvaluationsActivity.class, ana.getId())).setup().get();
        ListView list = evaluations.findViewById(R.id.listViewStudentAvaliacoes);
        // Long-pressing the first evaluation opens its menu; clickItem(1) then picks the menu's
        // second entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AppTestSupport.idle();
        clickItem(1);
        await(() -> ana.getAvaliacoes().size() == 0);
        // With the evaluation and its photos gone, the only photo left on the server is the
        // student's profile photo, named Student_ plus the student id.
        assertEquals(1, backend.fotos(personalId).size());
        assertEquals("Student_" + ana.getId() + ".png", backend.fotos(personalId).get(0).get("id").getAsString());

        MainActivity main = AppTestSupport.startMain();
        ListView students = main.findViewById(R.id.listViewStudents);
        // The first row of the main list is built by its adapter and long-pressed directly to open
        // that student's menu.
        students.getAdapter().getView(0, null, students).performLongClick();
        AppTestSupport.idle();
        clickItem(1);
        await(() -> StudentsManager.getStudents().size() == 0);
        // Deleting the student also leaves no programs and no photos for this personal on the
        // server.
        assertEquals(0, backend.alunos(personalId).size());
        assertEquals(0, backend.treinos(personalId).size());
        assertEquals(0, backend.fotos(personalId).size());
        assertEquals(main.getString(R.string.aluno_deletado), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks an entry of the latest dialog's list with a freshly built row view, then idles so the
     * click's work runs before the caller's checks.
     */
    private static void clickItem(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        AppTestSupport.idle();
    }
}
