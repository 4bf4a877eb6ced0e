/*
 * Robolectric tests of theme switching, driven by the CYCLE table. Each press of btn_theme must
 * save the next value under "mytheme" in the "theme" preferences, start that value's screen and
 * finish the current one. The screen started by each press is then built from its intent, so the
 * next press comes from that screen. A saved value other than "1" must make MainActivity forward
 * to its screen at launch.
 */
package com.landero.calculatorPro;

import static com.landero.calculatorPro.MainActivityTest.launch;
import static com.landero.calculatorPro.MainActivityTest.press;
import static com.landero.calculatorPro.MainActivityTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /** The theme cycle: the value btn_theme saves and the screen it opens, from MainActivity on. */
    static final Object[][] CYCLE = {
            {"2", Activity_male2.class}, {"11", Activity_male11.class}, {"12", Activity_male1.class},
            {"4", Activity_male4.class}, {"5", Activity_male5.class}, {"7", Activity_male7.class},
            {"6", Activity_male6.class}, {"14", Activity_ladies2.class}, {"8", Activity_male8.class},
            {"10", Activity_male10.class}, {"9", Activity_male9.class}, {"3", Activity_male3.class},
            {"13", Activity_ladies1.class}, {"1", MainActivity.class},
    };

    static SharedPreferences themePrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    @Test
    public void themeButtonWalksTheWholeCycle() {
        Activity current = launch();
        for (Object[] step : CYCLE) {
            press(current, R.id.btn_theme);
            Intent started = shadowOf(current).getNextStartedActivity();
            assertEquals(((Class<?>) step[1]).getName(), started.getComponent().getClassName());
            assertEquals(step[0], themePrefs().getString("mytheme", null));
            assertTrue(current.isFinishing());
            // The screen is built from the started intent so it receives that intent, and setup
            // runs it through create, start and resume before the next press.
            current = Robolectric.buildActivity(((Class<?>) step[1]).asSubclass(Activity.class), started).setup().get();
        }
        // With "1" saved, MainActivity must stay open and start nothing.
        assertFalse(current.isFinishing());
        assertEquals(null, shadowOf(current).getNextStartedActivity());
    }

    @Test
    public void savedThemeOpensItsScreenAtStart() {
        for (Object[] step : CYCLE) {
            // "1" is skipped because it maps to MainActivity itself, which has no other screen to
            // forward to.
            if (step[0].equals("1")) {
                continue;
            }
            // commit writes synchronously, so launch reads the new value.
            themePrefs().edit().putString("mytheme", (String) step[0]).commit();
            MainActivity main = launch();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) step[1]).getName(), started.getComponent().getClassName());
            assertTrue("theme " + step[0], main.isFinishing());
        }
    }

    @Test
    public void addedThemeScreenCalculates() {
        Activity_male3 activity = Robolectric.buildActivity(Activity_male3.class).setup().get();
        press(activity, R.id.btn_1, R.id.btn_plus, R.id.btn_2);
        assertEquals("3", result(activity));
    }
}
