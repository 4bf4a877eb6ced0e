/*
 * Opens the menu screen from MainActivity's btn_plus_minus and checks every item: link items start
 * view intents, share starts a chooser and back finishes. The second test follows Confiq.addValue,
 * a static counter that the menu's clicks share with every screen. It resets the counter first,
 * since tests in one JVM would otherwise see each other's count.
 */
package com.landero.calculatorPro;

import static com.landero.calculatorPro.MainActivityTest.launch;
import static com.landero.calculatorPro.MainActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavbarTest {

    static navbar openMenu() {
        MainActivity main = launch();
        press(main, R.id.btn_plus_minus);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(navbar.class.getName(), started.getComponent().getClassName());
        // The menu is built from the intent the calculator started, so it sees whatever that
        // intent carries.
        return Robolectric.buildActivity(navbar.class, started).setup().get();
    }

    static Intent click(navbar menu, int id) {
        press(menu, id);
        // If the click started nothing this returns null, and the asserts that follow fail on it.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void everyItemDoesItsAction() {
        navbar menu = openMenu();
        // Each pair is an item name, used as the assertion message, and the address that item must
        // open. Entry 2, the rating page, is also what the share text has to end with.
        String[][] links = {
                {"more", "https://play.google.com/store/apps/dev?id=7863746206214222054"},
                {"use", "https://youtu.be/3WxSuUbU1SA"},
                {"rate", "https://play.google.com/store/apps/details?id=com.landero.calculatorPro"},
                {"privacy", "https://calculator-apps.example"},
        };
        int[] ids = {R.id.nav_more, R.id.nav_use, R.id.nav_rate, R.id.nav_privacy};
        for (int i = 0; i < ids.length; i++) {
            Intent view = click(menu, ids[i]);
            assertEquals(links[i][0], Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i][0], links[i][1], view.getDataString());
        }

        Intent chooser = click(menu, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(links[2][1]));

        press(menu, R.id.nav_back);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void interstitialCounterRunsOverClicks() {
        Confiq.addValue = 0;
        navbar menu = openMenu();
        // Each of these five clicks counts, taking the counter from 0 to 5.
        int[] counted = {R.id.nav_more, R.id.nav_share, R.id.nav_use, R.id.nav_privacy, R.id.nav_more};
        for (int i = 0; i < counted.length; i++) {
            press(menu, counted[i]);
            assertEquals(i + 1, Confiq.addValue);
        }
        // rating neither shows the ad nor counts
        press(menu, R.id.nav_rate);
        assertEquals(5, Confiq.addValue);
        // the click that finds 5 shows the ad and the count starts again
        press(menu, R.id.nav_share);
        // Share finds 5, shows the ad and leaves the counter at 1, so the next counted click makes
        // 2.
        assertEquals(1, Confiq.addValue);
        press(menu, R.id.nav_use);
        assertEquals(2, Confiq.addValue);
    }
}
