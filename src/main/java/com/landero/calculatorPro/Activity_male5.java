package com.landero.calculatorPro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Theme 5: the calculator of Activity_male6 in its own look, which comes from its android:theme in
 * the manifest. Its theme button saves and opens theme 7, Activity_male7.
 */
public class Activity_male5 extends Activity_male6 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the Activity_male6 listener on btn_theme, since a view holds only one click
        // listener.
        findViewById(R.id.btn_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Activity_male7.class);
                SharedPreferences.Editor editor = getSharedPreferences("theme", MODE_PRIVATE).edit();
                editor.putString("mytheme", "7");
                // commit blocks until "7" is written, matching the Activity_male7 screen started
                // next.
                editor.commit();
                startActivity(intent);
                // finish keeps only the new theme on the back stack.
                finish();
            }
        });
    }
}
