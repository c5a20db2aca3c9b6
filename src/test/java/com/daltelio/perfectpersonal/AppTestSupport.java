package com.daltelio.perfectpersonal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;

import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.StudentsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Shared steps of the Robolectric tests: start the main screen, follow started activities, read toasts.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Runs the work queued on the main looper, such as posted callbacks and dialog shows, so the
     * next step sees its effects.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as the launcher's "later" button opens it: seeds loaded, pages created. */
    public static MainActivity startMain() {
        // setup() takes the screen through create, start and resume; the idle then runs what those
        // steps posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Builds and starts the activity that {@code from} started last (plain or for a result). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        // Takes the latest started intent off the shadow's list, so a second call gets an older
        // one; with none started it is null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class named in the intent that is not on the classpath becomes a test failure.
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        // Idle first, so a toast posted by the last click has been shown before it is read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the id saveStudent gives the student; the tests pass it on as the "studentId" extra.
     */
    public static int addStudent(String name, String gender, Date birth, double heightCm) {
        return StudentsManager.saveStudent(name, gender, birth, heightCm, true, new Date(), "",
                RuntimeEnvironment.getApplication());
    }

    /** A device with a camera and a camera app that answers ACTION_IMAGE_CAPTURE. */
    public static void installCamera() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Both the feature and an activity answering the intent are set, so either check finds a
        // camera.
        packages.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        packages.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps a date field and sets its date dialog to the given day (month from 0). */
    public static void pickDate(Activity screen, int dateField, int year, int month, int day) {
        screen.findViewById(dateField).performClick();
        idle();
        // The click only posts the dialog; after the idle it is the latest one.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // updateDate only moves the picker; the positive button hands the date to the field's
        // listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
