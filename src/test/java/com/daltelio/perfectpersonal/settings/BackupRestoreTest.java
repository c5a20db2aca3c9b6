/*
 * Drives the settings screen's backup buttons end to end against a Robolectric app with a Realm
 * store. studentWithPhotos seeds one student whose profile photo and evaluation front photo are
 * small text files under the app's files folder. assertRestored reads the student and both files
 * back through the Utils path mapping. The first test exports a zip, wipes the app with clearApp
 * and imports the zip through an answered file picker. The second backs up to the app folder,
 * deletes the students and restores them, and the third cuts that backup short and expects the
 * restore to leave the screen open.
 */
package com.daltelio.perfectpersonal.settings;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.daltelio.perfectpersonal.PerfectPersonalApplication;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.utils.Export;
import com.daltelio.perfectpersonal.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.realm.Realm;

/**
 * Backup jobs: export and import of the zip, backup to the app folder and restore from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * The Robolectric application, which the helpers use for file paths, preferences and rerunning
     * the app's start-up.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The settings page is item 3 of the main pager; idle runs after the click so work posted to
     * the main looper has finished before the test checks its effects.
     */
    private static void click(MainActivity main, int id) {
        main.sectionsPagerAdapter.getItem(3).getFragment().getView().findViewById(id).performClick();
        idle();
    }

    private File photo(String folder, String name, String content) throws IOException {
        // Writes the text as UTF-8 into a subfolder of the files folder, creating the folder
        // first, so a photo is a few known bytes that can be compared after a restore.
        File file = new File(new File(app.getFilesDir(), folder), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A student with a profile photo and one evaluation holding a front photo. */
    private int studentWithPhotos() throws IOException {
        // Birth date 1 July 1985 and height 180; the evaluation added next has weight 82, which
        // assertRestored checks.
        int id = addStudent("Caio", "m", new GregorianCalendar(1985, Calendar.JULY, 1).getTime(), 180);
        SettingsScreenTest.addEvaluation(id, 82, 180, new Date());
        String face = photo("students_photos", "Student_1.png", "face").getAbsolutePath();
        Foto front = new Foto();
        front.setPath(photo("evaluations_photos", "Photo_1.png", "front").getAbsolutePath());
        front.setOrientacao("Front");
        // The photo paths are set inside one transaction on the managed student, since Realm only
        // allows changes to managed objects within a transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Aluno aluno = StudentsManager.getStudent(id);
        aluno.setFotoPath(face);
        aluno.getAvaliacoes().first().getFotos().add(front);
        realm.commitTransaction();
        return id;
    }

    private void assertRestored(int id) throws IOException {
        Aluno aluno = StudentsManager.getStudent(id);
        assertEquals("Caio", aluno.getNome());
        assertEquals(82, aluno.getAvaliacoes().first().getPesoAtualKg(), 0);
        Foto front = aluno.getAvaliacoes().first().getFotos().first();
        // The stored photo paths are absolute, so they pass through the Utils mapping before
        // reading; the text inside, front or face, shows which file came back.
        assertEquals("front", read(new File(Utils.getEvaluationPhotoPathForAllDevices(front.getPath(), app))));
        assertEquals("face", read(new File(Utils.getStudentPhotoPathForAllDevices(aluno.getFotoPath(), app))));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** What clearing the app's data leaves: no files, no preferences, a data file opened afresh. */
    private void clearApp() {
        // Each top-level entry of the files folder, folder or file, is handed to
        // Export.deleteAllFiles.
        for (File f : app.getFilesDir().listFiles()) {
            Export.deleteAllFiles(f);
        }
        for (String prefs : new String[]{"lastIds", "backupOnDrive"}) {
            // commit writes synchronously, so the cleared preferences are on disk before onCreate
            // runs; apply would return before writing.
            app.getSharedPreferences(prefs, 0).edit().clear().commit();
        }
        ((PerfectPersonalApplication) app).onCreate();
    }

    @Test
    public void exportedZipBringsEverythingBackOnAClearedApp() throws IOException {
        MainActivity main = startMain();
        int id = studentWithPhotos();
        // The export is only reached here with both storage permissions granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.btnExport);
        // The export starts a chooser, and the send intent it wraps carries the zip's Uri as its
        // stream.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri zipUri = share.getParcelableExtra(Intent.EXTRA_STREAM);

        // The zip is opened directly by its fixed name in the external downloads folder, so its
        // entry names can be listed.
        File zip = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "perfect_personal_backup.zip");
        Set<String> entries = new HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                entries.add(e.getName());
            }
        }
        // Exactly three entries with bare names: both photos and the data file, with no folder
        // prefixes.
        assertEquals(Set.of("Student_1.png", "Photo_1.png", "default.realm"), entries);

        clearApp();
        MainActivity cleared = startMain();
        // The wipe left no students, so any found after the import came from the zip.
        assertEquals(0, StudentsManager.getStudents().size());
        click(cleared, R.id.btnImport);
        Intent pick = shadowOf(cleared).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with the exported Uri, as if the user had chosen the zip.
        shadowOf(cleared).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(zipUri));
        idle();
        // A successful import finishes this screen, and startNext brings up the activity it
        // started in its place.
        assertTrue(cleared.isFinishing());
        startNext(cleared);
        assertRestored(id);

        // A new student after the restore takes the next free id.
        int next = addStudent("Duda", "f", new Date(), 160);
        // clearApp also wiped the lastIds preferences, yet the new student must get a larger id
        // than the restored one.
        assertEquals(2, StudentsManager.getStudents().size());
        assertTrue(next > id);
    }

    @Test
    public void backupToAppFolderShowsTodayAndRestoresFromIt() throws IOException {
        MainActivity main = startMain();
        int id = studentWithPhotos();
        // Backing up to the app folder needs no permission grant here, unlike the export.
        click(main, R.id.btnBackupDrive);
        // A non-empty file at the path MainActivity reports shows the backup was written.
        assertTrue(MainActivity.backupFileAppDir(main).length() > 0);
        String today = Utils.dateToStringWithBars(new Date(), main);
        TextView last = main.findViewById(R.id.textViewLastBackupDate);
        assertEquals(today, last.getText().toString());

        // Students are deleted straight through Realm, with the photo files left in place, so only
        // the restore can bring the records back.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Aluno.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        assertEquals(0, StudentsManager.getStudents().size());

        click(main, R.id.btnRestoreBackupDrive);
        // The restore starts a fresh MainActivity, picked up here with startNext.
        MainActivity restored = startNext(main);
        assertRestored(id);
        // The last-backup date shown is still today after the restore.
        assertEquals(today, ((TextView) restored.findViewById(R.id.textViewLastBackupDate)).getText().toString());
    }

    @Test
    public void backupCutShortIsNotTakenAsRestored() throws IOException {
        MainActivity main = startMain();
        studentWithPhotos();
        click(main, R.id.btnBackupDrive);
        File backup = MainActivity.backupFileAppDir(main);
        byte[] whole = Files.readAllBytes(backup.toPath());
        // Cut inside the evaluation photo, just before the data file's entry: the copy stops mid-archive.
        int dataFileEntry = new String(whole, StandardCharsets.ISO_8859_1).lastIndexOf("PK\3\4");
        // Keeping the bytes up to four before that header drops the final entry, the tail of the
        // entry before it and the central directory.
        Files.write(backup.toPath(), Arrays.copyOf(whole, dataFileEntry - 4));

        click(main, R.id.btnRestoreBackupDrive);
        // The screen stays open, whereas a restore that succeeded finishes it, as in the second
        // test.
        assertFalse(main.isFinishing());
    }
}
