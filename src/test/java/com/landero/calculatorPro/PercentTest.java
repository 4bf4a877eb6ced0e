/*
 * Reaches the percent screen the way a user does, through btn_percent on Activity_male9, and
 * builds it from the intent that click started. It then checks one computed value and the
 * empty-field message.
 */
package com.landero.calculatorPro;

import static com.landero.calculatorPro.MainActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentTest {

    @Test
    public void percentOfANumberAndEmptyField() {
        Activity_male9 calculator = Robolectric.buildActivity(Activity_male9.class).setup().get();
        press(calculator, R.id.btn_percent);
        Intent started = shadowOf(calculator).getNextStartedActivity();
        assertEquals(Percent_Activity.class.getName(), started.getComponent().getClassName());
        Percent_Activity percent = Robolectric.buildActivity(Percent_Activity.class, started).setup().get();
        TextView result = percent.findViewById(R.id.percent_result);

        ((EditText) percent.findViewById(R.id.percent_number)).setText("200");
        ((EditText) percent.findViewById(R.id.percent_value)).setText("15");
        press(percent, R.id.percent_calculate);
        // 200 * 15 / 100 = 30.0, formatted without a fraction.
        assertEquals("30", result.getText().toString());

        ((EditText) percent.findViewById(R.id.percent_value)).setText("");
        // Clearing one field is enough: parsing it throws, and the result view gets the message
        // string.
        press(percent, R.id.percent_calculate);
        assertEquals(percent.getString(R.string.percent_empty), result.getText().toString());
    }
}
