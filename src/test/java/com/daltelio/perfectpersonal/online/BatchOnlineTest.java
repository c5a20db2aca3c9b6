/*
 * Runs two end-to-end Robolectric tests against a local backend that OnlineTestSupport starts
 * before each test and stops after it. The first checks that a student built before the trainer
 * registered goes up in one batch: the student record, the evaluation and profile photos and the
 * program. It also checks that the local records take the server's update stamps. The second
 * uploads the same data, wipes the install, recovers the trainer by id through the launcher dialog
 * and downloads the batch, then checks that the students, photos and catalog references come back
 * intact.
 */
package com.daltelio.perfectpersonal.online;

import static com.daltelio.perfectpersonal.online.OnlineTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.cadastro_personal.BaixarLotePersonalActivity;
import com.daltelio.perfectpersonal.controllers.cadastro_personal.CadastroPersonalActivity;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.utils.Preferencias;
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

import java.util.Date;
import java.util.List;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BatchOnlineTest {
    /**
     * Created fresh in setUp so each test starts with an empty server; tearDown stops it and
     * clears the base URL property.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = OnlineTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        OnlineTestSupport.stopBackend(backend);
    }

    @Test
    public void studentsMadeBeforeRegisteringGoUpInTheBatch() {
        // Returns the trainer id under which the backend stores the uploaded records.
        String id = OnlineTestSupport.uploadStudentsMadeBeforeRegistering();

        List<JsonObject> alunos = backend.alunos(id);
        assertEquals(1, alunos.size());
        JsonObject aluno = alunos.get(0).getAsJsonObject("aluno");
        assertEquals("Ana Lima", aluno.get("nome").getAsString());
        // The evaluation made by studentWithData carries two photos, front and side.
        assertEquals(2, aluno.getAsJsonArray("avaliacoes").get(0).getAsJsonObject().getAsJsonArray("fotos").size());
        // Three photo payloads: the two evaluation photos plus the student's profile photo, each
        // with non-empty data.
        assertEquals(3, backend.fotos(id).size());
        for (JsonObject foto : backend.fotos(id)) {
            assertTrue(foto.get("dados").getAsString().length() > 0);
        }
        List<JsonObject> treinos = backend.treinos(id);
        assertEquals(1, treinos.size());
        assertEquals("A", treinos.get(0).getAsJsonObject("programa").getAsJsonArray("treinos").get(0).getAsJsonObject().get("titulo").getAsString());

        Aluno local = StudentsManager.getStudents().first();
        // The local student keeps the server's dt_update string, and the program keeps its own,
        // which shows both were synced from the reply.
        assertEquals(alunos.get(0).get("dt_update").getAsString(), local.getDt_update());
        assertEquals(treinos.get(0).get("dt_update").getAsString(), local.getProgramas().first().getDt_update());
        assertTrue(local.getAvaliacoes().first().getFotos().first().atualizadoNaApi());
        // The batch-sent flag in preferences is set once the upload finishes.
        assertTrue(Preferencias.checkLoteEnviado(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void freshAppRecoversTheIdAndDownloadsTheBatch() {
        String id = OnlineTestSupport.uploadStudentsMadeBeforeRegistering();
        // Deletes the Realm file, the photo folders and the preferences and restarts the
        // Application, so only the backend still holds the data.
        OnlineTestSupport.freshApp();

        CadastroPersonalActivity launcher = Robolectric.buildActivity(CadastroPersonalActivity.class).setup().get();
        launcher.findViewById(R.id.btnPossuiCadastro).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textViewPersonalId)).setText(id);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The launcher starting another activity shows that the lookup reply was handled.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals("Rita Souza", PersonalManager.getPersonal().getNome());
        // The recovered trainer's name and remaining invite count come from the server record.
        assertEquals(3, PersonalManager.getPersonal().getConvitesRestantes());

        // startNext launches the activity the launcher queued, here the batch download screen.
        BaixarLotePersonalActivity download = AppTestSupport.startNext(launcher);
        download.findViewById(R.id.btnBaixarLote).performClick();
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        MainActivity main = AppTestSupport.startNext(download);

        Aluno aluno = StudentsManager.getStudents().first();
        assertEquals("Ana Lima", aluno.getNome());
        // Protocol 7 is the one studentWithData set, so this catalog reference survived the round
        // trip.
        assertEquals(7, aluno.getAvaliacoes().first().getComposicaoCorporal().getProtocolo().getId());
        for (Foto foto : aluno.getAvaliacoes().first().getFotos()) {
            // Each downloaded photo is written back to disk, where the device-independent path
            // helpers resolve it.
            assertTrue(Utils.checkFileExists(Utils.getEvaluationPhotoPathForAllDevices(foto.getPath(), main)));
        }
        assertTrue(Utils.checkFileExists(Utils.getStudentPhotoPathForAllDevices(aluno.getFotoPath(), main)));
        ExercicioSet exercicio = aluno.getProgramas().first().getTreinos().first().getSets().first().getExercicios().first();
        // studentWithData picked the first exercise whose muscle group id is above 1 and the first
        // series type, whose id is 1 here; both references must still resolve after the download.
        assertTrue(exercicio.getExercicio().getGrupoMuscular().getId() > 1);
        assertEquals(1, exercicio.getTipoSerie().getId());
        // New students made after the download take ids past the restored ones.
        assertEquals(aluno.getId() + 1, AppTestSupport.addStudent("Bruno Reis", "m", new Date(0), 180));
    }
}
