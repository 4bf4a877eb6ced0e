/*
 * Reads the two fields when the button is pressed, parses both as doubles, multiplies them and
 * divides by 100. The product is written into the result view as default-locale NumberFormat text.
 * If either field fails to parse, a fixed string resource is shown instead.
 */
package com.landero.calculatorPro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

/**
 * Works out percent % of a number, number * percent / 100, shown as the calculators show their
 * results. An empty or unreadable field shows a short message instead.
 */
public class Percent_Activity extends AppCompatActivity {
    EditText percent_number, percent_value;
    Button percent_calculate;
    TextView percent_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percent);
        percent_number = findViewById(R.id.percent_number);
        percent_value = findViewById(R.id.percent_value);
        percent_calculate = findViewById(R.id.percent_calculate);
        percent_result = findViewById(R.id.percent_result);

        percent_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    double number = Double.parseDouble(percent_number.getText().toString());
                    double percent = Double.parseDouble(percent_value.getText().toString());
                    // The product comes first and the division second: 200 and 15 give 3000 / 100
                    // = 30.0, which NumberFormat shows as "30" with no trailing zero.
                    percent_result.setText(NumberFormat.getInstance().format(number * percent / 100));
                } catch (NumberFormatException e) {
                    // An empty field also lands here, because parsing "" throws
                    // NumberFormatException.
                    percent_result.setText(R.string.percent_empty);
                }
            }
        });
    }
}
