/*
 * Drives the registration screen against a backend started before each test and stopped after it,
 * checking both what the server stores and what the user sees. The accepted case waits for the
 * dialog, compares the server's record with the one kept locally, then follows the dialog's button
 * to the main screen. The refused cases expect one toast per bad input and nothing saved. The last
 * case stops the backend first, then checks for a single failure message and that the form can be
 * sent again.
 */
package com.daltelio.perfectpersonal.online;

import static com.daltelio.perfectpersonal.online.OnlineTestSupport.await;
import static com.daltelio.perfectpersonal.online.OnlineTestSupport.fillRegistration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.cadastro_personal.CadastroPersonalActivity;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class RegistrationOnlineTest {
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
    public void fullNameEmailAndTermsGiveIdDialogThenMainActivity() {
        CadastroPersonalActivity launcher = fillRegistration("Rita Souza", "rita@example.com", true);
        // The dialog appears only once registration has finished, so the test waits for it before
        // reading the personal the app kept.
        await(() -> ShadowDialog.getLatestDialog() != null);

        // The locally held id is the key to the server's copy, so both sides must agree on it for
        // the lookup below to find anything.
        String id = PersonalManager.getPersonal().getId();
        JsonObject onServer = backend.personal(id);
        assertEquals("Rita Souza", onServer.get("nome").getAsString());
        // A new registration is stored on the server with three invitations.
        assertEquals(3, onServer.get("numConvitesAdquiridos").getAsInt());
        // The local stamp must equal the server's, showing the app keeps the server's stamp after
        // registering.
        assertEquals(onServer.get("dt_update").getAsString(), PersonalManager.getPersonal().getDt_update());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must be the id_esta_salvo text with the new id filled in.
        assertEquals(launcher.getString(R.string.id_esta_salvo, id), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the work posted by the click before asking which activity was started next.
        AppTestSupport.idle();
        assertEquals(MainActivity.class.getName(), OnlineTestSupport.nextActivity(launcher));
    }

    @Test
    public void nameWithoutSurnameBadEmailAndUntickedTermsAreRefused() {
        // A single-word name is refused first; the form returned here only serves to look up the
        // expected strings.
        CadastroPersonalActivity form = fillRegistration("Rita", "rita@example.com", true);
        assertEquals(form.getString(R.string.informe_nome_completo), AppTestSupport.lastToast());
        // The same address with its ending cut off is refused as an email.
        fillRegistration("Rita Souza", "rita@example", true);
        assertEquals(form.getString(R.string.informe_email_personal), AppTestSupport.lastToast());
        fillRegistration("Rita Souza", "rita@example.com", false);
        assertEquals(form.getString(R.string.concorde_com_termos), AppTestSupport.lastToast());
        // Flushes pending work so the null checks also cover anything a refused submit might have
        // posted.
        AppTestSupport.idle();
        assertNull(PersonalManager.getPersonal());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withTheBackendStoppedTheFailureShowsAfterTheRetries() {
        // Stopped before the form is sent, so every attempt to reach the server fails.
        backend.stop();
        CadastroPersonalActivity launcher = fillRegistration("Rita Souza", "rita@example.com", true);
        await(() -> ShadowToast.shownToastCount() > 0);
        // Three attempts fail (the first and two retries); only the third shows a message, and a refused
        // connection is not "Unable to resolve host", so the message is the other one the screen has.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(launcher.getString(R.string.id_invalido), ShadowToast.getTextOfLatestToast());
        // The register button is enabled again after the failure, so the user can send the form
        // once more.
        assertTrue(launcher.findViewById(R.id.btnCadastrar).isEnabled());
        assertNull(PersonalManager.getPersonal());
    }
}
