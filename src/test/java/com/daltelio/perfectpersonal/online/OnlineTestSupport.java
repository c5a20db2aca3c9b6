/*
 * Collects the helpers the online tests share: they start and stop the local backend and point the
 * app at it through a system property, and they wait by idling the main looper until a condition
 * holds. They also register through the launcher screen, seed a student with photos, an evaluation
 * and a workout program, and wipe the app back to a fresh install. Tests call startBackend first,
 * then register or uploadStudentsMadeBeforeRegistering; the latter relies on register routing the
 * launcher to the batch upload screen. freshApp follows an upload so that only the backend keeps
 * the data.
 */
package com.daltelio.perfectpersonal.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.PerfectPersonalApplication;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.cadastro_personal.CadastroPersonalActivity;
import com.daltelio.perfectpersonal.controllers.cadastro_personal.EnviarLotePersonalActivity;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.ObjetivosManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.managers.TipoSerieManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.ComposicaoCorporal;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Avisos;
import com.daltelio.perfectpersonal.utils.Preferencias;
import com.daltelio.perfectpersonal.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import io.realm.Realm;
import io.realm.RealmList;

/** Steps shared by the online tests: the backend stand-in, waiting for replies, registration and data. */
final class OnlineTestSupport {

    /**
     * Private constructor, since every member is static.
     */
    private OnlineTestSupport() {
    }

    /** Starts the stand-in and points the app at it; the caller stops it in @After. */
    static BackendStub startBackend() throws Exception {
        BackendStub backend = new BackendStub();
        backend.start();
        // The base URL property is set to the backend's address before any screen is built.
        System.setProperty("perfectpersonal.baseUrl", backend.baseUrl());
        return backend;
    }

    static void stopBackend(BackendStub backend) {
        backend.stop();
        // Clearing the property keeps one test's address from carrying over into the next.
        System.clearProperty("perfectpersonal.baseUrl");
    }

    /** Idles the main looper, where replies arrive as on a device, until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        // Deadline is 10 000 ms from now; each pass idles and then sleeps 5 ms, so there are at
        // most about 2000 passes before the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The check comes after the condition test, so a condition that already holds returns
            // at once, and one still false past the deadline fails with this message.
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            AppTestSupport.idle();
            try {
                // The short sleep gives the backend thread time to post its reply to the looper
                // before the next idle.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Fills the registration form of the launcher and presses Register. */
    static CadastroPersonalActivity fillRegistration(String name, String email, boolean terms) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled.
        CadastroPersonalActivity launcher = Robolectric.buildActivity(CadastroPersonalActivity.class).setup().get();
        ((TextInputLayout) launcher.findViewById(R.id.nomePersonal)).getEditText().setText(name);
        ((TextInputLayout) launcher.findViewById(R.id.emailPersonal)).getEditText().setText(email);
        ((CheckBox) launcher.findViewById(R.id.checkboxConcordoTermos)).setChecked(terms);
        // Returns the launcher so callers can follow the activity it starts.
        launcher.findViewById(R.id.btnCadastrar).performClick();
        return launcher;
    }

    /** Registers through the launcher, waits for the id dialog and copies the id, which routes on. */
    static CadastroPersonalActivity register() {
        // Reset first so the awaited dialog is the one this registration opens, not one left from
        // earlier.
        ShadowDialog.reset();
        CadastroPersonalActivity launcher = fillRegistration("Rita Souza", "rita@example.com", true);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling lets that routing run before the caller inspects the next activity.
        AppTestSupport.idle();
        return launcher;
    }

    /** Students made before registering; registration routes to the batch upload, which sends them. Gives the trainer id. */
    static String uploadStudentsMadeBeforeRegistering() {
        // The main screen runs first so the student exists before any trainer is registered.
        MainActivity main = AppTestSupport.startMain();
        studentWithData(main, "Ana Lima");
        CadastroPersonalActivity launcher = register();
        // With a local student present, registration leads to the batch upload screen.
        EnviarLotePersonalActivity upload = AppTestSupport.startNext(launcher);
        upload.findViewById(R.id.btnEnviarLote).performClick();
        // The upload counts as done once the upload screen starts MainActivity.
        await(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextActivity(upload));
        // The trainer id comes from the local record stored during registration.
        return PersonalManager.getPersonal().getId();
    }

    /** A student with a profile photo, an evaluation with two photos and a program of one workout (seeds loaded). */
    static int studentWithData(Activity activity, String name) {
        int id = AppTestSupport.addStudent(name, "f", new Date(0), 165);
        // One 4×4 bitmap backs all three saved photos.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Realm realm = Realm.getDefaultInstance();
        // Every write below happens in this one transaction, committed at the end.
        realm.beginTransaction();
        Aluno aluno = StudentsManager.getStudent(id);
        // The profile photo is saved under students_photos with a name built from the student id,
        // for example Student_5.png for id 5.
        aluno.setFotoPath(Utils.savePhotoOnMemoryWithName(bitmap, "students_photos", "Student_" + id + ".png", activity));

        Avaliacao avaliacao = new Avaliacao();
        // Evaluation and program ids are fixed at 1, which fits a new student who has neither yet.
        avaliacao.setId(1);
        avaliacao.setData(new Date());
        ComposicaoCorporal composicao = new ComposicaoCorporal();
        // Protocol 7 is read from the seeded catalog, so the seeds must already be loaded.
        composicao.setProtocolo(ProtocolManager.getProtocolo(7, activity));
        avaliacao.setComposicaoCorporal(composicao);
        avaliacao.setFotos(new RealmList<>());
        // Two photos are saved, for example Photo_5Front.png and Photo_5Side.png for student 5.
        for (String orientacao : new String[]{"Front", "Side"}) {
            Foto foto = new Foto();
            foto.setOrientacao(orientacao);
            foto.setPath(Utils.savePhotoOnMemoryWithName(bitmap, "evaluations_photos", "Photo_" + id + orientacao + ".png", activity));
            avaliacao.getFotos().add(foto);
        }
        aluno.getAvaliacoes().add(avaliacao);

        Serie serie = new Serie();
        serie.setNumero(1);
        serie.setRepeticoes(lista(12));
        serie.setCarga(lista(20));
        ExercicioSet exercicioSet = new ExercicioSet();
        // Takes the first exercise whose muscle group id is above 1; later matches are skipped
        // because getExercicio is then non-null, and if none qualifies the exercise stays null.
        for (Exercicio exercicio : ExerciciosManager.getExercicios()) {
            if (exercicioSet.getExercicio() == null && exercicio.getGrupoMuscular().getId() > 1) {
                exercicioSet.setExercicio(exercicio);
            }
        }
        // Uses the first series type and, below, the first objective from the seeded catalogs.
        exercicioSet.setTipoSerie(TipoSerieManager.getTipoSeries().first());
        exercicioSet.setSeries(lista(serie));
        Set set = new Set();
        set.setExercicios(lista(exercicioSet));
        Treino treino = new Treino();
        // The workout id is offset from the student id, for example 105 for student 5, which gives
        // each student's workout a distinct id.
        treino.setId(100 + id);
        treino.setTitulo("A");
        treino.setObjetivos(lista(ObjetivosManager.getObjetivos().first()));
        treino.setSets(lista(set));
        Programa programa = new Programa();
        programa.setId(1);
        programa.setDescricao("Base");
        programa.setDataCriacao(new Date());
        programa.setTreinos(lista(treino));
        aluno.getProgramas().add(programa);
        realm.commitTransaction();
        return id;
    }

    /**
     * Wraps one item in a new RealmList, the type the setters take.
     */
    private static <T> RealmList<T> lista(T item) {
        RealmList<T> lista = new RealmList<>();
        lista.add(item);
        return lista;
    }

    /** The app as freshly installed: no files, no preferences, the Application started again. */
    static void freshApp() {
        Context app = RuntimeEnvironment.getApplication();
        // Deletes the Realm file at the path of the default instance.
        Utils.deleteFile(Realm.getDefaultInstance().getPath());
        for (String folder : new String[]{"students_photos", "evaluations_photos"}) {
            File[] files = new File(app.getFilesDir(), folder).listFiles();
            // listFiles returns null when the folder does not exist, and that case counts as
            // empty.
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
        }
        // Clears each preference file, including the auto-increment and batch-sent ones, using
        // commit so the change is written before the restart.
        for (String prefs : new String[]{Preferencias.PREFERENCE_NAME, Preferencias.AUTO_INCREMENT_PREF, Preferencias.LOTE_PREF, Avisos.PREFERENCE_NAME}) {
            app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
        }
        ((PerfectPersonalApplication) app).onCreate();
    }

    /**
     * Takes the next started activity off the shadow's queue and returns its class name, so a
     * second call sees the activity after it.
     */
    static String nextActivity(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
