package com.landero.calculatorPro;

import static com.landero.calculatorPro.MainActivityTest.entries;
import static com.landero.calculatorPro.MainActivityTest.launch;
import static com.landero.calculatorPro.MainActivityTest.press;
import static com.landero.calculatorPro.MainActivityTest.result;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorSlipsTest {

    /** Touches the entry field, which turns on cursor editing, and leaves the cursor at position. */
    static void touchAt(Activity activity, int position) {
        EditText entriesText = activity.findViewById(R.id.entries);
        // A full down-and-up tap on the field; the selection is set after it so the tap cannot
        // move the cursor.
        entriesText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        entriesText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        entriesText.setSelection(position);
    }

    /**
     * Each case ends with btn_del, so the next one starts from empty entries.
     */
    static void checkSlips(Activity calculator) {
        // a plain number with one decimal shows that number
        press(calculator, R.id.btn_1, R.id.btn_point, R.id.btn_5);
        assertEquals("1.5", result(calculator));
        press(calculator, R.id.btn_del);

        // a point before an operator, in cursor mode, inserts "."
        press(calculator, R.id.btn_1, R.id.btn_2, R.id.btn_plus, R.id.btn_3);
        // Position 2 lies between "12" and "+", so the point lands before the operator. 12. + 3 =
        // 15.
        touchAt(calculator, 2);
        press(calculator, R.id.btn_point);
        assertEquals("12.+3", entries(calculator));
        assertEquals("15", result(calculator));
        press(calculator, R.id.btn_del);

        // after "0." is inserted the next digit goes after the point
        press(calculator, R.id.btn_5, R.id.btn_plus);
        // Position 2 follows "5+", where there is no number yet, so "0." is inserted and btn_5
        // goes after it: 5 + 0.5 = 5.5.
        touchAt(calculator, 2);
        press(calculator, R.id.btn_point, R.id.btn_5);
        assertEquals("5+0.5", entries(calculator));
        assertEquals("5.5", result(calculator));
        press(calculator, R.id.btn_del);

        // backspace in cursor mode right after an operator computes again
        press(calculator, R.id.btn_1, R.id.btn_2, R.id.btn_plus, R.id.btn_3, R.id.btn_4);
        // Position 4 follows "12+3", so btn_cut removes the "3": 12 + 4 = 16.
        touchAt(calculator, 4);
        press(calculator, R.id.btn_cut);
        assertEquals("12+4", entries(calculator));
        assertEquals("16", result(calculator));
        press(calculator, R.id.btn_del);

        // an operator swapped in the middle leaves a trailing one out of the result
        press(calculator, R.id.btn_5, R.id.btn_plus, R.id.btn_3, R.id.btn_mult);
        // Position 2 follows "+", which btn_subt replaces: 5 - 3 = 2. The trailing "*" is ignored.
        touchAt(calculator, 2);
        press(calculator, R.id.btn_subt);
        assertEquals("5-3*", entries(calculator));
        assertEquals("2", result(calculator));
        press(calculator, R.id.btn_del);

        // a refused point at the end does not spoil a later point at the start
        press(calculator, R.id.btn_5, R.id.btn_plus, R.id.btn_1, R.id.btn_point, R.id.btn_5);
        // Position 5 follows "1.", whose number already has a point, so this press is refused.
        touchAt(calculator, 5);
        press(calculator, R.id.btn_point);
        touchAt(calculator, 0);
        press(calculator, R.id.btn_point);
        // At position 0 the point goes before "5": 0.5 + 1.5 = 2.
        assertEquals("0.5+1.5", entries(calculator));
        assertEquals("2", result(calculator));
        // and the next digit goes after that point
        press(calculator, R.id.btn_2);
        // 0.25 + 1.5 = 1.75.
        assertEquals("0.25+1.5", entries(calculator));
        assertEquals("1.75", result(calculator));
        press(calculator, R.id.btn_del);

        // backspace leaving a leading "*" keeps the result, and no sign goes before it
        press(calculator, R.id.btn_5, R.id.btn_mult, R.id.btn_3);
        // btn_cut removes "5", leaving "*3". btn_plus at position 0 adds nothing. btn_2 then makes
        // "2*3" = 6.
        touchAt(calculator, 1);
        press(calculator, R.id.btn_cut, R.id.btn_plus);
        assertEquals("*3", entries(calculator));
        assertEquals("15", result(calculator));
        press(calculator, R.id.btn_2);
        assertEquals("6", result(calculator));
        press(calculator, R.id.btn_del);

        // both trailing operators of "*-" stay out of the result
        press(calculator, R.id.btn_5, R.id.btn_mult, R.id.btn_subt);
        // "2" goes before "5*-": result 25, with both trailing operators ignored. Then "+" at
        // position 1 gives 2 + 5 = 7.
        touchAt(calculator, 0);
        press(calculator, R.id.btn_2);
        assertEquals("25", result(calculator));
        touchAt(calculator, 1);
        press(calculator, R.id.btn_plus);
        assertEquals("2+5*-", entries(calculator));
        assertEquals("7", result(calculator));
        press(calculator, R.id.btn_del);

        // plus after "/-" replaces both
        press(calculator, R.id.btn_8, R.id.btn_div, R.id.btn_subt, R.id.btn_plus, R.id.btn_2);
        assertEquals("8+2", entries(calculator));
        assertEquals("10", result(calculator));
        press(calculator, R.id.btn_del);

        // a result of ten million or more keeps its fraction
        press(calculator, R.id.btn_1, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0,
                R.id.btn_0, R.id.btn_plus, R.id.btn_point, R.id.btn_5);
        assertEquals("10,000,000.5", result(calculator));
    }

    @Test
    public void cursorAndResultSlipsOnEveryCalculator() {
        checkSlips(launch());
        // The theme subclasses are not listed: their only change is the theme button.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(Activity_male1.class, Activity_male2.class,
                Activity_male6.class, Activity_male7.class, Activity_male9.class, Activity_male10.class)) {
            checkSlips(Robolectric.buildActivity(screen).setup().get());
        }
    }
}
