/*
 * Tests the theme-1 calculator, MainActivity, and holds the static helpers that the other
 * calculator tests import. launch starts it from the package's launcher intent, press clicks
 * buttons by id in the given order, and entries and result read the typed expression and the
 * computed value. The tests press digits and operators, then read both views or the intent that
 * equals starts.
 */
package com.landero.calculatorPro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does: the launcher intent of the package, from the manifest. */
    static MainActivity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Resolving through the package manager proves that the manifest names MainActivity as the
        // launcher, not just that the class can start.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Each id is looked up at its own click, so a view missing from the layout fails with a
     * NullPointerException.
     */
    static void press(android.app.Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    static String entries(android.app.Activity activity) {
        return ((EditText) activity.findViewById(R.id.entries)).getText().toString();
    }

    static String result(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void calculatesAndHandsTheCalculationToHistory() {
        MainActivity activity = launch();
        press(activity, R.id.btn_1, R.id.btn_2, R.id.btn_plus, R.id.btn_3);
        assertEquals("12+3", entries(activity));
        assertEquals("15", result(activity));

        // Equals starts History instead of changing the display, and the extras carry the text
        // exactly as it is shown.
        press(activity, R.id.btn_equal);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(History.class.getName(), started.getComponent().getClassName());
        assertEquals("12+3", started.getStringExtra("first"));
        assertEquals("15", started.getStringExtra("Second"));
    }

    @Test
    public void operatorCutAndClearRules() {
        MainActivity activity = launch();
        // an operator pressed after another replaces it
        press(activity, R.id.btn_1, R.id.btn_2, R.id.btn_plus, R.id.btn_mult);
        assertEquals("12*", entries(activity));
        // Minus after "*" stays as a sign, giving "12*-", and plus then replaces both operators,
        // leaving "12+".
        press(activity, R.id.btn_subt, R.id.btn_plus);
        assertEquals("12+", entries(activity));

        // btn_cut removes the last character and computes again
        press(activity, R.id.btn_3, R.id.btn_4);
        // "12+" followed by 3 and 4 is "12+34", and 12 + 34 = 46 shows before equals is pressed.
        assertEquals("46", result(activity));
        press(activity, R.id.btn_cut);
        assertEquals("12+3", entries(activity));
        assertEquals("15", result(activity));

        // btn_del clears everything to "0"
        press(activity, R.id.btn_del);
        assertEquals("", entries(activity));
        // Clearing empties the expression but shows "0" as the result rather than nothing.
        assertEquals("0", result(activity));
    }
}
