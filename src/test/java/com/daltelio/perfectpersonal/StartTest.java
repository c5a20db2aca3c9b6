/*
 * Follows the launcher's "register later" path into MainActivity, then checks the main screen's
 * tabs and pager pages and the size of each seeded table. The launcher's click is only recorded by
 * Robolectric, so the started intent is read back from the shadow and used to build MainActivity
 * by hand, as the system would.
 */
package com.daltelio.perfectpersonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.cadastro_personal.CadastroPersonalActivity;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.GrupoMuscularManager;
import com.daltelio.perfectpersonal.managers.ObjetivosManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.TipoSerieManager;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void laterOpensMainActivityWithTabsAndSeeds() {
        CadastroPersonalActivity launcher = Robolectric.buildActivity(CadastroPersonalActivity.class).setup().get();
        // Under Robolectric the click does not launch anything; it records the intent, which the
        // next line reads.
        launcher.findViewById(R.id.btnCadastrarDepois).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the launcher's own intent, so it receives exactly the extras
        // the button sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs work posted during setup before the tabs and the seed tables
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The pager adapter's page count must match the four tabs.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.container)).getAdapter().getCount());

        assertEquals(8, ProtocolManager.getProtocolos(main).size());
        // Protocol id 8 is expected to have two male measurements, the subscapular and thigh folds
        // of the Sloan equation for men.
        Protocolo sloan = ProtocolManager.getProtocolo(8, main);
        assertEquals(2, sloan.getMedicoesMasculino().size());
        assertEquals(16, GrupoMuscularManager.getGruposMusculares().size());
        assertEquals(7, TipoSerieManager.verificaTipoSeries());
        // Only a non-empty exercise table is required, while the other seed tables must hold exact
        // counts.
        assertTrue(ExerciciosManager.verificaExercicios() > 0);
        assertEquals(5, ObjetivosManager.verificaObjetivos());
    }
}
