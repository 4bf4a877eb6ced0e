package com.landero.calculatorPro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Theme 13: the calculator of Activity_male6 in its own look, which comes from its android:theme in
 * the manifest. Its theme button saves and opens theme 1, MainActivity.
 */
public class Activity_ladies1 extends Activity_male6 {
    /**
     * Runs after super.onCreate so the layout and its btn_theme exist before the listener is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view keeps one click listener, so this one replaces any the parent screen set on the
        // same button.
        findViewById(R.id.btn_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                SharedPreferences.Editor editor = getSharedPreferences("theme", MODE_PRIVATE).edit();
                editor.putString("mytheme", "1");
                // commit writes before the next screen starts, so the saved theme always matches
                // the screen opened.
                editor.commit();
                startActivity(intent);
                // finish keeps this theme off the back stack, so Back cannot return to it.
                finish();
            }
        });
    }
}
