/*
 * Tests the invite flow from a student's profile against the local backend, with a trainer
 * registered and one student added before each test. With invites left, pressing the invite button
 * gets a token from the backend, stores it on the student, shows it in a dialog and reports one
 * invite used to the server. A token that arrives after the profile is destroyed is still saved,
 * with no dialog shown. With none left, the button opens the store, which lists five packs. There
 * an unpaid purchase credits nothing and keeps the store open, while a paid one credits twenty and
 * closes it.
 */
package com.daltelio.perfectpersonal.online;

import static com.daltelio.perfectpersonal.online.OnlineTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.StudentProfileActivity;
import com.daltelio.perfectpersonal.controllers.convites_app_aluno.GerarConviteActivity;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Personal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import backend.BackendStub;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class InviteOnlineTest {
    private BackendStub backend;
    /**
     * Trainer id, read after registration and used to query the backend's records.
     */
    private String personalId;
    /**
     * Local id of the student added in setUp.
     */
    private int student;
    private StudentProfileActivity profile;
    /**
     * Kept so a test can drive the profile through pause, stop and destroy.
     */
    private ActivityController<StudentProfileActivity> shown;

    @Before
    public void setUp() throws Exception {
        backend = OnlineTestSupport.startBackend();
        AppTestSupport.startMain();
        OnlineTestSupport.register();
        personalId = PersonalManager.getPersonal().getId();
        student = AppTestSupport.addStudent("Caio Prado", "m", new Date(0), 180);
        // Clears the registration dialogs so later getLatestDialog calls see only the dialogs this
        // test opens.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        OnlineTestSupport.stopBackend(backend);
    }

    private void pressInviteEntry() {
        // The profile screen gets the student through the "studentId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentProfileActivity.class).putExtra("studentId", student);
        shown = Robolectric.buildActivity(StudentProfileActivity.class, intent).setup();
        profile = shown.get();
        profile.findViewById(R.id.btnGerarConvite).performClick();
    }

    /**
     * Reads one counter field from the trainer record on the backend; tests poll it with await
     * because the server update lands after the local one.
     */
    private static int serverCount(BackendStub backend, String id, String counter) {
        return backend.personal(id).get(counter).getAsInt();
    }

    @Test
    public void withInvitesLeftTheEntryGetsATokenSpendsOneAndShowsIt() {
        pressInviteEntry();
        await(() -> ShadowDialog.getLatestDialog() != null);

        // The token the backend issued for this trainer and student.
        String token = backend.convite(personalId, student);
        assertEquals(token, StudentsManager.getStudent(student).getToken());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.token_gerado_sucesso, token), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Three invites acquired minus the one just spent leaves two.
        assertEquals(2, PersonalManager.getPersonal().getConvitesRestantes());
        await(() -> serverCount(backend, personalId, "numConvitesUtilizados") == 1);
        // Once the token exists, the counter label shows the already-acquired text.
        assertEquals(profile.getString(R.string.convite_ja_adquirido), ((TextView) profile.findViewById(R.id.convitesRestantes)).getText().toString());
    }

    @Test
    public void aTokenThatArrivesAfterTheScreenIsLeftIsKept() {
        // The stand-in answers only once it is free, here after the profile is closed.
        synchronized (backend) {
            pressInviteEntry();
            // The profile is destroyed inside the block, so the reply can reach only a closed
            // screen.
            shown.pause().stop().destroy();
        }
        // await keeps idling the looper until the late reply has been handled.
        await(() -> StudentsManager.getStudent(student).possuiTokenGerado());
        assertEquals(backend.convite(personalId, student), StudentsManager.getStudent(student).getToken());
        // No dialog appears because the screen that would host it is gone.
        assertNull(ShadowDialog.getLatestDialog());
        await(() -> serverCount(backend, personalId, "numConvitesUtilizados") == 1);
    }

    @Test
    public void withNoneLeftTheStoreSellsFivePacksAndOnlyAPaidPurchaseCredits() {
        // Marks all three acquired invites as used, so the entry has none to spend.
        Realm.getDefaultInstance().executeTransaction(realm -> PersonalManager.getPersonal().setNumConvitesUtilizados(3));
        pressInviteEntry();
        AppTestSupport.idle();
        // No token was requested from the backend; the press leads to the store instead.
        assertNull(backend.convite(personalId, student));
        GerarConviteActivity store = AppTestSupport.startNext(profile);
        ListView packs = store.findViewById(R.id.listViewOpcoesCompras);
        assertEquals(5, packs.getAdapter().getCount());
        // Looks up the position of the "20_token" SKU rather than assuming the adapter's order.
        int twenty = -1;
        for (int i = 0; i < 5; i++) {
            if ("20_token".equals(((SkuDetails) packs.getAdapter().getItem(i)).getSku())) {
                twenty = i;
            }
        }
        // The title text comes from the view the adapter builds for that row, trailing space
        // included.
        assertEquals("20 convites ", ((TextView) packs.getAdapter().getView(twenty, null, packs).findViewById(R.id.textViewTitulo)).getText().toString());

        // The next purchase has not been marked paid, so this click credits nothing: 3 acquired,
        // none available, and the store stays open.
        packs.performItemClick(null, twenty, twenty);
        AppTestSupport.idle();
        Personal personal = PersonalManager.getPersonal();
        assertEquals(3, personal.getNumConvitesAdquiridos());
        assertFalse(personal.haConvitesDisponiveis());
        assertFalse(store.isFinishing());

        // Marks the next purchase as paid, so the second click credits 20: 3 + 20 = 23 acquired,
        // 23 − 3 used leaves 20, and the store finishes.
        BillingClient.payNextPurchase();
        packs.performItemClick(null, twenty, twenty);
        AppTestSupport.idle();
        assertEquals(23, personal.getNumConvitesAdquiridos());
        assertEquals(20, personal.getConvitesRestantes());
        assertTrue(store.isFinishing());
        // The server's acquired count reaches 23 only after the local update, so it is polled.
        await(() -> serverCount(backend, personalId, "numConvitesAdquiridos") == 23);
    }
}
