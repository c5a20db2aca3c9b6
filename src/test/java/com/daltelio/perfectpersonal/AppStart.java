package com.daltelio.perfectpersonal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelio.perfectpersonal.controllers.cadastro_personal.CadastroPersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

/**
 * The README's start command (not part of the test run): the Application and the launcher activity
 * under Robolectric, with the backend stand-in on 127.0.0.1; prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = new BackendStub();
        backend.start();
        System.setProperty("perfectpersonal.baseUrl", backend.baseUrl());
        try {
            Activity screen = Robolectric.buildActivity(CadastroPersonalActivity.class).setup().get();
            // Runs tasks posted to the main looper, so work queued during setup, such as a
            // redirect, finishes before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            // A stored trainer makes the launcher route on; the screen it opened is shown then.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = AppTestSupport.startNext(screen);
            }
            System.out.println("== " + screen.getClass().getSimpleName() + " (backend stand-in at " + backend.baseUrl() + ")");
            print(screen.getWindow().getDecorView());
        } finally {
            // Stopped in finally so the port is freed even when startup throws.
            backend.stop();
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets; with neither, nothing is printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
