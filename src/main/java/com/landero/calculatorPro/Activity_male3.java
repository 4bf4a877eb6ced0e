package com.landero.calculatorPro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Theme 3: the calculator of Activity_male9 in its own look, which comes from its android:theme in
 * the manifest. Its theme button saves and opens theme 13, Activity_ladies1.
 */
public class Activity_male3 extends Activity_male9 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces, rather than adds to, whatever listener Activity_male9 put on btn_theme; it
        // must come after super.onCreate.
        findViewById(R.id.btn_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Activity_ladies1.class);
                SharedPreferences.Editor editor = getSharedPreferences("theme", MODE_PRIVATE).edit();
                editor.putString("mytheme", "13");
                // commit stores "13" before Activity_ladies1 starts, so a later launch finds the
                // same theme.
                editor.commit();
                startActivity(intent);
                // finish keeps the old theme off the back stack.
                finish();
            }
        });
    }
}
