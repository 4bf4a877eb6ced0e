/*
 * Runs a calculator screen where button taps build an arithmetic expression as text, shown in an
 * edit field, while a formatted live result of that text is shown below it. The expression is held
 * in the entries field and copied into the edit field. Two input modes share it, chosen by the
 * touch flag: taps either append at the end or, once the field has been touched, insert and delete
 * at the cursor. The inner Cooperative helper holds the cursor editing, the result formatting and
 * a recursive-descent evaluator, and works directly on the activity's fields. Other buttons open
 * the history, percent, theme and navigation screens, and a banner ad appears once it has loaded.
 */
package com.landero.calculatorPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.text.NumberFormat;

import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Every listener below is an anonymous class that reaches these fields, so the expression and the
 * mode flags last between taps for the life of this activity instance.
 */
public class Activity_male10 extends Activity
{
    int newlayout=1;
    /**
     * The expression text, starting empty. Append-mode handlers edit it and push it to entriesText
     * with setEntries, while operator buttons and cursor edits first reload it from entriesText,
     * so it is expected to match the field after each tap.
     */
    String entries="";
    EditText entriesText;
    /**
     * Shows the live result as text formatted by showResult; this text, not a number, is what the
     * history screen receives.
     */
    TextView resultText;
    BigDecimal result;
    Boolean percent_btn;
    String forpercent;
    /**
     * touch decides which path every digit, point, operator and cut handler takes. It becomes true
     * in the field's touch listener and goes back to false only in the clear handler.
     */
    Boolean touch,rightone,leftone,centerone;
    private AdView mAdView;
    /**
     * b_empty is set by the point handler when the cursor is at the end of the text, and that
     * handler resets it to false in each branch that reads it.
     */
    Boolean c_empty, b_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.male_10_layout);

        mAdView = findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner becomes visible only after onAdLoaded fires, so when loading fails its
        // visibility stays as the layout declares it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // One instance is captured by every listener, and its methods read and write this
        // activity's entries, touch, entriesText and resultText directly.
        final Cooperative cooperative = new Cooperative();
        //Digit Buttons
        final Button digit0 = findViewById(R.id.btn_0);
        final Button digit1 = findViewById(R.id.btn_1);
        final Button digit2 = findViewById(R.id.btn_2);
        final Button digit3 = findViewById(R.id.btn_3);
        final Button digit4 = findViewById(R.id.btn_4);
        final Button digit5 = findViewById(R.id.btn_5);
        final Button digit6 = findViewById(R.id.btn_6);
        final Button digit7 = findViewById(R.id.btn_7);
        final Button digit8 = findViewById(R.id.btn_8);
        final Button digit9 = findViewById(R.id.btn_9);
        final Button pointBtn = findViewById(R.id.btn_point);
        final ImageButton plusBtn = findViewById(R.id.btn_plus);
        final ImageButton btnsub = findViewById(R.id.btn_subt);
        final ImageButton btnmulti = findViewById(R.id.btn_mult);
        final ImageButton btndiv = findViewById(R.id.btn_div);
        final ImageButton btnpercent = findViewById(R.id.btn_percent);
        final ImageButton btnequal = findViewById(R.id.btn_equal);
        final ImageButton btndelete = findViewById(R.id.btn_del);
        final ImageButton btncut = findViewById(R.id.btn_cut);
        final ImageButton btnplusminus = findViewById(R.id.btn_plus_minus);
        final ImageButton btnshow = findViewById(R.id.btn_show);
        final ImageButton btntheme = findViewById(R.id.btn_theme);

        //Variables definition
        entriesText = findViewById(R.id.entries);
        // Taps append to the end until the entry field is first touched.
        touch=false;
        // settouch attaches a listener to entriesText, so it has to run after that view is found
        // above.
        cooperative.settouch();
        resultText=findViewById(R.id.result);
        percent_btn=false;
        forpercent="";
        c_empty=false;
        b_empty=false;
        rightone=false;
        leftone=false;
        centerone=false;

        digit0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // In cursor mode the digit goes in at the selection through checkselection.
                // Otherwise it is appended and the whole text is evaluated again, so "12+"
                // followed by 3 becomes "12+3" and the result shows 15.
                if(touch)
                {
                    cooperative.checkselection("0");
                }
                else
                {
                    entries = entries+"0";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        // This handler and the remaining digit handlers repeat the zero handler's two paths; only
        // the character differs.
        digit1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("1");
                }
                else
                {
                    entries = entries+"1";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("2");
                }
                else
                {
                    entries = entries+"2";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("3");
                }
                else
                {
                    entries = entries+"3";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("4");
                }
                else
                {
                    entries = entries+"4";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("5");
                }
                else
                {
                    entries = entries+"5";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("6");
                }
                else
                {
                    entries = entries+"6";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("7");
                }
                else
                {
                    entries = entries+"7";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("8");
                }
                else
                {
                    entries = entries+"8";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        digit9.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    cooperative.checkselection("9");
                }
                else
                {
                    entries = entries+"9";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        pointBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(touch)
                {
                    // Cursor mode reloads the text from the field, because the selection position
                    // refers to what is on screen.
                    entries=entriesText.getText().toString();
                    // cc splits the text into string3 before the cursor and string2 after it.
                    int cc=entriesText.getSelectionStart();
                    String string2=entries.substring(cc,entries.length());
                    String string3=entries.substring(0,cc);
                    String aggregate="";
                    String c_suffix="";
                    if(!entries.equals("")) {
                        // Walks backwards from the cursor, collecting characters into aggregate in
                        // reverse order. It stops after taking an operator or on reaching the
                        // start. With the cursor at position 0, string3 is empty and nothing is
                        // collected.
                        for (int i = cc; !string3.equals(""); ) {
                            String pc = String.valueOf(string3.charAt(i - 1));
                            aggregate = aggregate + pc;
                            i--;
                            if (pc.equals("+") || pc.equals("-") || pc.equals("*") || pc.equals("/")) {
                                break;
                            }
                            if (i <= 0) {
                                break;
                            }
                        }

                        // Walks forward from the cursor in the same way, into c_suffix. Together
                        // the two scans cover the number the cursor is in, plus at most one
                        // operator on each side.
                        for (int i = 0; ; ) {
                            // nothing after the cursor
                            if (string2.equals("")) {
                                b_empty = true;
                                break;
                            }
                            String pc2 = String.valueOf(string2.charAt(i));
                            c_suffix = c_suffix + pc2;
                            i++;
                            if (pc2.equals("+") || pc2.equals("-") || pc2.equals("*") || pc2.equals("/")) {
                                break;
                            }
                            if (i >= string2.length()) {
                                break;
                            }
                        }

                        // A dot anywhere in that number means it already has a fraction, so the
                        // tap is ignored. For "5+1.2" with the cursor after the 1, aggregate is
                        // "1+" and c_suffix is ".2", so nothing changes.
                        String final_string = aggregate + c_suffix;
                        if (final_string.contains(".")) {
                            b_empty = false;
                            return;
                        }

                        // Cursor at the end: cc-1 is in range because the text is non-empty and cc
                        // equals its length. After an operator a leading zero is added, so "5+"
                        // becomes "5+0."; after a digit only the dot is added.
                        if (b_empty) {
                            StringBuffer strBuffer = new StringBuffer(entries);
                            if (b_empty && entries.charAt(cc - 1) == '+') {
                                strBuffer.insert(cc, "0.");
                            } else if (entries.charAt(cc - 1) == '-' || entries.charAt(cc - 1) == '/' || entries.charAt(cc - 1) == '*') {
                                strBuffer.insert(cc, "0.");
                            } else {
                                strBuffer.insert(cc, ".");
                            }
                            entries = strBuffer.toString();
                            entriesText.setText(entries);
                            // The text after the cursor is unchanged, so the new length minus
                            // string2's length puts the cursor right after the inserted
                            // characters.
                            entriesText.setSelection(entries.length() - string2.length());
                            cooperative.showResult(entries);
                            b_empty = false;
                        } else {
                            if (entries.equals("")) {
                                entries = entries + "0.";
                                entriesText.setSelection(2);
                            } else {
                                int c = entriesText.getSelectionStart();
                                // At the very start the number gets a leading zero, so "5" with
                                // the cursor at 0 becomes "0.5".
                                if (c == 0) {
                                    StringBuffer strBuffer = new StringBuffer(entries);
                                    strBuffer.insert(c, "0.");
                                    entries = strBuffer.toString();
                                    entriesText.setText(entries);
                                    cooperative.showResult(entries);
                                    entriesText.setSelection(entries.length() - string2.length());
                                } else {
                                    StringBuffer strBuffer = new StringBuffer(entries);
                                    // In the middle of the text, "0." is inserted right after an
                                    // operator, so "5+3" with the cursor after "+" becomes
                                    // "5+0.3". Otherwise a bare dot is inserted, so "5+3" with the
                                    // cursor at 1 gives "5.+3".
                                    if (entries.charAt(cc - 1) == '+' || entries.charAt(cc - 1) == '-' || entries.charAt(cc - 1) == '*' || entries.charAt(cc - 1) == '/' || entries.charAt(cc) == '+' || entries.charAt(cc) == '-' || entries.charAt(cc) == '*' || entries.charAt(cc) == '/') {
                                        if (entries.charAt(cc - 1) == '+' || entries.charAt(cc - 1) == '-' || entries.charAt(cc - 1) == '*' || entries.charAt(cc - 1) == '/') {
                                            strBuffer.insert(cc, "0.");
                                        } else {
                                            strBuffer.insert(cc, ".");
                                        }
                                    } else {
                                        strBuffer.insert(c, ".");
                                    }
                                    entries = strBuffer.toString();
                                    entriesText.setText(entries);
                                    cooperative.showResult(entries);
                                    entriesText.setSelection(entries.length() - string2.length());
                                }
                            }
                        }
                    }
                    else
                    {
                        // Empty field: the text becomes "0." with the cursor after it, and the
                        // result view is not updated on this path.
                        entries = entries+"0.";
                        entriesText.setText(entries);
                        entriesText.setSelection(2);
                    }
                }
                else {
                    // Append mode only looks at the end of the text. A text that is empty or ends
                    // with an operator gets "0.", so "3*" becomes "3*0.". A trailing dot is left
                    // alone.
                    if (!entries.equals("") && !entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("*") && !entries.endsWith("/")) {

                        if (!entries.endsWith(".")) {
                            // When an operator is present, reverseString finds the last number and
                            // adds the dot only if that number has none. With no operator the text
                            // is a single number and gets a dot only if it lacks one.
                            if (entries.contains("+") || entries.contains("-") || entries.contains("*") || entries.contains("/")) {
                                cooperative.reverseString(entries);
                            } else if (!entries.contains(".")) {
                                entries = entries + ".";
                                cooperative.setEntries(entries);
                            }
                        }
                    }
                    else {
                        entries = entries + "0.";
                        cooperative.setEntries(entries);
                    }
                }
            }
        });

        btndelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clearing also leaves cursor mode and hides the cursor, so later taps append
                // again.
                entries = "";
                cooperative.setEntries(entries);
                resultText.setText("0");
                percent_btn=false;
                touch=false;
                entriesText.setCursorVisible(false);
            }
        });

        btncut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cursor mode deletes the character before the cursor; append mode removes the
                // last character.
                if(touch)
                {
                    cooperative.getseletion();
                }
                else{
                    // i is the field's length minus one, so this branch runs for texts of two or
                    // more characters, and the else branch clears a one-character text.
                    int i = entriesText.length()-1;
                    if (i > 0) {
                        entries=entries.substring(0,entries.length()-1);
                        // A lone sign that is left over, such as "-" from "-5", cannot be
                        // evaluated, so the result shows 0.
                        if (entries.equals("+") || entries.equals("-")) {
                            cooperative.setEntries(entries);
                            cooperative.showResult("0");
                        }
                        else {
                            Character lastChar = entries.charAt(entries.length() - 1);
                            // When a trailing operator or '%' is exposed, the result is computed
                            // on the text without it, and without a second operator as well. So
                            // "12*-3" cut to "12*-" shows the value of "12".
                            if (lastChar.equals('+') || lastChar.equals('-') || lastChar.equals('/') || lastChar.equals('*') || lastChar.equals('%')) {
                                String ss = entries.substring(0, entries.length() - 1);
                                if (ss.endsWith("+") || ss.endsWith("-") || ss.endsWith("*") || ss.endsWith("/")) {
                                    ss = ss.substring(0, ss.length() - 1);
                                }
                                cooperative.setEntries(entries);
                                cooperative.showResult(ss);
                            }
                            else {
                                cooperative.setEntries(entries);
                                cooperative.showResult(entries);
                            }
                        }
                    }
                    else
                    {
                        // One character or none: the field is emptied, and the result and percent
                        // state are reset.
                        entries="";
                        entriesText.setText(entries);
                        if(entries.equals(""))
                        {
                            entries="0";
                            resultText.setText("0");
                            entries="";
                            percent_btn=false;
                            forpercent="";
                        }
                    }
                }
            }
        });

        plusBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Reloaded from the field so that both modes start from the visible text.
                entries=entriesText.getText().toString();
                // checkpoint completes a trailing dot first, so "5." followed by + becomes "5.0+".
                cooperative.checkpoint();
                if(touch)
                {
                    // In cursor mode an empty field may start with a sign, and the cursor is
                    // placed after it.
                    if(entries.equals(""))
                    {
                        entries = entries + "+";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else {
                        cooperative.checkindex("+");
                    }
                }
                else
                {
                    // A trailing operator is replaced, never doubled. When the last two characters
                    // are "*" or "/" and another operator, as in "3*-", both are removed, so "3*-"
                    // becomes "3+".
                    if(!entries.endsWith("+")) {
                        if (entries.endsWith("/") || entries.endsWith("*") || entries.endsWith("-")) {
                            if (entries.length() > 1) {
                                if (entries.charAt(entries.length() - 2) == '*' || entries.charAt(entries.length() - 2) == '/') {
                                    entries = entries.substring(0, entries.length() - 2);
                                    entries = entries + "+";
                                    cooperative.setEntries(entries);
                                } else {
                                    entries = entries.substring(0, entries.length() - 1);
                                    entries = entries + "+";
                                    cooperative.setEntries(entries);
                                }
                            }
                            else {
                                // A one-character text such as "-" has no second-to-last
                                // character, so only that operator is swapped, giving "+".
                                entries = entries.substring(0, entries.length() - 1);
                                entries = entries + "+";
                                cooperative.setEntries(entries);
                            }
                        } else {
                            // Adding an operator does not touch the result view, which keeps the
                            // value of the text before it.
                            entries = entries + "+";
                            cooperative.setEntries(entries);
                        }
                    }
                }
            }
        });

        btnsub.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                if(touch)
                {
                    if(entries.equals(""))
                    {
                        entries = entries + "-";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else {
                        cooperative.checkindex("-");
                    }
                }
                else
                {
                    // Minus is the only operator appended after "*" or "/", so "3*" becomes "3*-"
                    // and the next number is negative. A trailing "+" is swapped for "-", and an
                    // empty text starts with a sign.
                    if (!entries.endsWith("-")) {
                        if (entries.endsWith("+")) {
                            StringBuffer strBuffer = new StringBuffer(entries);
                            strBuffer.deleteCharAt(entries.length() - 1);
                            entries = strBuffer.toString();
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }
                        else if(entries.equals(""))
                        {
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }
                        else    if(entries.length()<1)
                        {
                            String s=entries.substring(0,entries.length()-1);
                            s.charAt(s.length()-1);
                            entries.endsWith("+");
                        }
                        else {
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }
                    }
                }
            }
        });

        btndiv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                // Division cannot start the text or follow a lone sign, so taps on an empty text,
                // on "+" or on "-" do nothing.
                if(!(entries.equals(""))&&!entries.equals("+") && !entries.equals("-"))
                {
                if(touch)
                {
                    cooperative.checkindex("/");
                }
                else {

                    if (!(entries == "")) {
                        if(!entries.endsWith("/")) {
                            // As with plus, a trailing operator is replaced: "3*-" loses both
                            // characters and becomes "3/", and "3+" becomes "3/".
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*")) {
                                if (entries.length() > 1) {
                                    char char2 = entries.charAt(entries.length() - 2);
                                    if (char2 == '*' || char2 == '/') {
                                        entries = entries.substring(0, entries.length() - 2);
                                        entries = entries + "/";
                                        cooperative.setEntries(entries);
                                    } else {
                                        entries = entries.substring(0, entries.length() - 1);
                                        entries = entries + "/";
                                        cooperative.setEntries(entries);
                                    }
                                }
                            } else {
                                entries = entries + "/";
                                cooperative.setEntries(entries);
                            }
                        }
                    }
                }
            }
            }
        });

        btnmulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                // Multiplication needs a non-empty text. In cursor mode a lone "+" or "-" is also
                // ignored.
                if(!(entries.equals("")))
                {
                    if(touch)
                    {
                        if (!(entries.equals("")) && !entries.equals("+") && !entries.equals("-")) {
                            cooperative.checkindex("*");
                        }
                    }
                    else
                    {
                        if (!(entries == "")) {
                            if (!entries.endsWith("*")) {
                                if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/")) {
                                    // A one-character text such as "+" has no else branch here, so
                                    // it is left unchanged. Longer texts have their trailing
                                    // operator replaced, as in the divide handler.
                                    if (entries.length() > 1) {
                                        char char2 = entries.charAt(entries.length() - 2);
                                        if (char2 == '*' || char2 == '/') {
                                            entries = entries.substring(0, entries.length() - 2);
                                            entries = entries + "*";
                                            cooperative.setEntries(entries);
                                        } else {
                                            entries = entries.substring(0, entries.length() - 1);
                                            entries = entries + "*";
                                            cooperative.setEntries(entries);
                                        }
                                    }
                                } else {
                                    entries = entries + "*";
                                    cooperative.setEntries(entries);
                                }
                            }
                        }
                    }
                }
            }
        });

        btnequal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Equals does no evaluation. The history screen receives the expression as "first"
                // and the displayed result text, with any grouping separators, as "Second".
                Intent intent=new Intent(getApplicationContext(),History.class);
                intent.putExtra("first",entries);
                intent.putExtra("Second",resultText.getText().toString());
                startActivity(intent);
            }
        });

        btnpercent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the percent screen without passing the current expression.
                Intent intent=new Intent(getApplicationContext(),Percent_Activity.class);
                Activity_male10.this.startActivity(intent);
            }
        });

        btntheme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), Activity_male9.class);
                // commit writes synchronously, so the stored value is in place before
                // Activity_male9 starts. finish then removes this screen from the back stack.
                SharedPreferences sharedPreferences = getSharedPreferences("theme", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("mytheme", "9");
                editor.commit();
                startActivity(intent);
                finish();
            }
        });

        btnshow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same extras and keys as the equals handler.
                Intent intent=new Intent(getApplicationContext(),History.class);
                intent.putExtra("first",entries);
                intent.putExtra("Second",resultText.getText().toString());
                startActivity(intent);
            }
        });

        btnplusminus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the navbar screen and leaves the expression unchanged.
                Intent intent=new Intent(getApplicationContext(),navbar.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the cursor editing, formatting and evaluation that the listeners use. It declares no
     * fields of its own and works on the enclosing activity's fields, so each call changes the
     * shared entries text and the views.
     */
    public class Cooperative extends AppCompatActivity
    {
        /**
         * Formats str into resultText. Text without an operator is parsed as one number; anything
         * with an operator, including a leading minus as in "-5", goes through eval. Both paths
         * cut the fraction to at most three digits, then format with the default-locale
         * NumberFormat, which adds grouping separators.
         */
        public void showResult(String str) {

            Double d;
            if (!str.contains("+") && !str.contains("-") && !str.contains("*") && !str.contains("/"))
            {
                if(str.contains(".")) {
                    int index = str.indexOf(".");
                    String s =str.substring(index,str.length());
                    int len=s.length();
                    // s includes the dot, so len > 3 means more than two decimal digits. For
                    // "1.2345", s is ".2345" and ss becomes "1.234".
                    if(len>3)
                    {
                        // index+4 keeps the dot and three digits, so the value is cut, not
                        // rounded: "1234.5678" becomes "1234.567" and shows as "1,234.567" in an
                        // English locale.
                        String ss = str.substring(0, index+ 4);
                        s= ss.substring(ss.indexOf("."), ss.length());
                        if(s.equals("00"))
                        {
                            ss = ss.substring(0, ss.length() - 2);
                        }
                        d=Double.parseDouble(ss);
                        NumberFormat fr = NumberFormat.getInstance();
                        String finalString=fr.format(d);
                        resultText.setText(String.valueOf(finalString));
                    }
                    else
                    {
                        try
                        {
                            d=Double.parseDouble(str);
                            resultText.setText(NumberFormat.getInstance().format(d));
                        }
                        catch (NumberFormatException e)
                        {
                            // incomplete number such as "." keeps the previous result
                        }
                    }
                }
                else
                {
                    // A whole number is shown with grouping, so "1234567" appears as "1,234,567"
                    // in an English locale.
                    d=Double.parseDouble(str);
                    NumberFormat fr = NumberFormat.getInstance();
                    String finalString=fr.format(d);
                    resultText.setText(finalString);
                }
            }
            else
            {
                new ExpressionBuilder(str);
                // eval throws a RuntimeException on text it cannot parse, such as the trailing
                // operator in "5+". This is why callers strip trailing operators before calling
                // this method.
                double d2 = eval(str);
                String str2;
                // String.valueOf uses scientific notation for very large or very small magnitudes.
                // Those values are written out in plain digits. For example, 1.0E7 shows as
                // 10000000.
                if (String.valueOf(d2).contains("E") || String.valueOf(d2).contains("e"))
                {
                    str2 = BigDecimal.valueOf(d2).toPlainString();
                } else {
                    str2 = String.valueOf(d2);
                }

                if (str2.contains("."))
                {
                    int index = str2.indexOf(".");
                    String s = str2.substring(index, str2.length());
                    int len = s.length();
                    // The fraction is cut to three digits as in the single-number case: 2/3 gives
                    // 0.6666666666666666 and shows "0.666". For 1e-5 the plain form "0.000010" is
                    // cut to "0.000", so it shows 0.
                    if (len > 3)
                    {
                        d = Double.parseDouble(str2.substring(0, index + 4));
                        NumberFormat fr = NumberFormat.getInstance();
                        String finalString = fr.format(d);
                        resultText.setText(String.valueOf(finalString));
                    }
                    else
                    {
                        d = Double.parseDouble(str2);
                        NumberFormat fr = NumberFormat.getInstance();
                        String finalString = fr.format(d);
                        resultText.setText(finalString);
                    }
                }
                else
                {
                    // With no dot, the plain form of a large whole value is parsed and grouped, so
                    // 1.0E7 becomes "10000000" and shows as "10,000,000" in an English locale.
                    d = Double.parseDouble(str2);
                    NumberFormat fr = NumberFormat.getInstance();
                    String finalString = fr.format(d);
                    resultText.setText(finalString);
                }
            }
        }

        /**
         * Writes only the field; the entries field and the cursor are left to the caller.
         */
        public void setEntries(String str)
        {
            entriesText.setText(str);
        }

        /**
         * Adds a dot to the last number of a text that contains an operator, unless that number
         * already has one. The text is reversed so the last number comes first. For "12+34", the
         * reversed text is "43+21", the part before the first operator is "43", and after adding
         * the dot and reversing back the text is "12+34.".
         */
        public void reverseString(String str)
        {
            StringBuffer stringBuffer=new StringBuffer(str);
            stringBuffer.reverse();
            str=stringBuffer.toString();
            String ss="";
            int i=0;
            // The scan stops at the first operator of the reversed text, so str must contain one.
            // Without one, charAt runs past the end and throws StringIndexOutOfBoundsException.
            while (true)
            {
                String pc = String.valueOf(str.charAt(i));
                i++;
                if(pc.equals("+") || pc.equals("-") ||pc.equals("*") ||pc.equals("/"))
                {
                    ss=pc;
                    break;
                }
            }

            // indexOf finds the position where the loop stopped, because the loop stopped at the
            // first occurrence of that operator.
            String first_string=str.substring(0,str.indexOf(ss));
            String second_string=str.substring(str.indexOf(ss),str.length());
            // When the last number already has a dot, nothing is changed.
            if(!first_string.contains("."))
            {
                String string = "." + first_string;
                String finalString = string + second_string;
                StringBuffer sbuffer=new StringBuffer(finalString);
                sbuffer.reverse();
                finalString=sbuffer.toString();
                entries=finalString;
                setEntries(entries);

                if(!finalString.endsWith("."))
                {
                    String s_reverse=finalString.substring(0, finalString.length() - 1);
                    showResult(s_reverse);
                }
            }
        }

        /**
         * Evaluates by recursive descent: an expression is terms joined by + and -, and a term is
         * factors joined by * and /, so "2+3*4" gives 14. Parse errors surface as
         * RuntimeException.
         */
        public double eval(final String str)
        {
            return new Object() {
                // pos starts at -1 so the first nextChar reads index 0. ch holds the current
                // character, or -1 past the end.
                int pos = -1, ch;

                void nextChar() {
                    ch = (++pos < str.length()) ? str.charAt(pos) : -1;
                }

                // Skips spaces, then consumes the current character only when it matches, and
                // tells the caller whether it did.
                boolean eat(int charToEat) {
                    while (ch == ' ') nextChar();
                    if (ch == charToEat) {
                        nextChar();
                        return true;
                    }
                    return false;
                }

                // parse is the entry point, because it loads the first character before any rule
                // looks at ch.
                double parse() {
                    nextChar();
                    double x = parseExpression();
                    // Anything left over after a full expression is an error, so "5)" throws
                    // instead of returning 5.
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char)ch);
                    return x;
                }

                // The loop applies operators left to right, so "8-3-2" is (8-3)-2 = 3.
                double parseExpression() {
                    double x = parseTerm();
                    for (;;) {
                        if      (eat('+')) x += parseTerm();
                        else if (eat('-')) x -= parseTerm();
                        else return x;
                    }
                }

                // Likewise, "8/4/2" is (8/4)/2 = 1.
                double parseTerm() {
                    double x = parseFactor();
                    for (;;) {
                        if      (eat('*')) x *= parseFactor();
                        else if (eat('/')) x /= parseFactor();
                        else return x;
                    }
                }

                // A factor may start with any number of signs, so "3*-2" gives -6 and "--2" gives
                // 2.
                double parseFactor() {
                    if (eat('+')) return parseFactor();
                    if (eat('-')) return -parseFactor();

                    double x;
                    int startPos = this.pos;
                    if (eat('(')) {
                        x = parseExpression();
                        eat(')');
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                        while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                        // The scan accepts several dots, so "1.2.3" reaches Double.parseDouble,
                        // which throws NumberFormatException.
                        x = Double.parseDouble(str.substring(startPos, this.pos));
                    } else if (ch >= 'a' && ch <= 'z') {
                        while (ch >= 'a' && ch <= 'z') nextChar();
                        // Lowercase letters name a function whose argument is the next factor, so
                        // "sqrt4" and "sqrt(4)" both give 2.
                        String func = str.substring(startPos, this.pos);
                        x = parseFactor();
                        // Trigonometric arguments are in degrees, so "sin90" gives 1.
                        if (func.equals("sqrt")) x = Math.sqrt(x);
                        else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                        else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                        else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                        else throw new RuntimeException("Unknown function: " + func);
                    } else {
                        throw new RuntimeException("Unexpected: " + (char)ch);
                    }

                    // The exponent is parsed as a factor, which may itself contain "^", so "2^3^2"
                    // is 2^9 = 512. A leading minus applies to the whole power, so "-2^2" gives
                    // -4.
                    if (eat('^')) x = Math.pow(x, parseFactor());

                    return x;
                }
            }.parse();
        }

        /**
         * Switches the activity into cursor mode on the first touch of the entry field.
         */
        public void settouch() {
            entriesText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    entriesText.setCursorVisible(true);
                    touch = true;
                    // The event is still passed to the field, so the field places the cursor at
                    // the touched spot.
                    view.onTouchEvent(motionEvent);
                    // The soft keyboard is hidden, so text only arrives through the calculator
                    // buttons.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    // Returning true consumes the event, since the field has already handled it
                    // above.
                    return true;
                }
            });
        }

        /**
         * Deletes the character before the cursor and moves the cursor back one place; with the
         * cursor at the start nothing happens. For "12+34" with the cursor at 3, the text becomes
         * "1234", the cursor moves to 2, and the result shows 1,234.
         */
        public void getseletion(){
            int a = entriesText.getSelectionStart();
            if (a > 0)
            {
                entries=entriesText.getText().toString();
                if(a==entries.length())
                {
                    entries=entries.substring(0,entries.length()-1);
                }
                else
                {
                    String before = entries.substring(0,a-1);
                    String after = entries.substring(a,entries.length());
                    entries=before+after;
                }
                entriesText.setText(entries);
                entriesText.setSelection(a-1);
                // Reloaded after setText so the checks below see exactly what the field holds.
                entries=entriesText.getText().toString();

                // The result is left as it was while the text ends with an operator or starts with
                // "*" or "/", since evaluating it would throw.
                if(!entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("/") && !entries.endsWith("*") && !entries.startsWith("/") && !entries.startsWith("*"))
                {
                    a = entriesText.getSelectionStart();
                    char char1,char2;
                    // 61 is simply a value outside the four operator characters, so a missing
                    // neighbour never counts as an operator.
                    if(a==0)
                    {
                         char1=61;
                         char2=61;
                    }
                    else {
                        char1 = entries.charAt(a - 1);
                        char2 = a < entries.length() ? entries.charAt(a) : 61;
                    }
                    // With operators on both sides of the cursor, as in "3+*5" after deleting a
                    // digit, nothing is evaluated and the previous result stays.
                    if((char1 == '+' || char1 == '-' || char1 == '/'|| char1 == '*')&&(char2=='+'|| char2 == '-'|| char2 =='/'|| char2 == '*'))
                    {

                    }
                    else
                    {
                        // Deleting the only character leaves an empty text, so the result is reset
                        // to 0 instead of being parsed.
                        if(entries.equals(""))
                        {
                            resultText.setText("0");
                            entriesText.setText("");
                        }
                        else
                        {
                            showResult(entries);
                        }
                    }
                }
            }
        }

        /**
         * Inserts d at the cursor and moves the cursor just past it. Before evaluating, the
         * trailing operators or dot are dropped from the local copy, so "5+" is evaluated as "5".
         * The field itself keeps the full text.
         */
        public void checkselection(String d)
        {
            int position = entriesText.getSelectionStart();
            entries=entriesText.getText().toString();
            StringBuffer stringBuffer = new StringBuffer(entries);
            // For "12+4" with the cursor at 3, pressing 5 gives "12+54", the cursor moves to 4,
            // and the result shows 66.
            stringBuffer.insert(position,d);
            entries=stringBuffer.toString();
            entriesText.setText(entries);
            // position+1 is in range because the text has just grown by one character.
            entriesText.setSelection(position+1);

            while (entries.endsWith("+")|| entries.endsWith("-")||entries.endsWith("/")||entries.endsWith("*")||entries.endsWith("."))
            {
                entries=entries.substring(0,entries.length()-1);
            }
            showResult(entries);
        }

        /**
         * Puts operator s at the cursor, or replaces an operator beside the cursor with s. Which
         * of these happens depends on whether the cursor is at the start, at the end or in
         * between.
         */
        public void checkindex(String s)
        {
            entries=entriesText.getText().toString();
            int pp=entriesText.getSelectionStart();
            if(pp==0)
            {
                // At the start only "+" and "-" are accepted, as signs; "*" and "/" leave the text
                // unchanged.
                if(s!="/" && s != "*")
                {
                    if(s=="/" || s =="*")
                    {
                       if(entries.charAt(pp+1)=='+' || entries.charAt(pp+1)=='-')
                        return;
                    }

                    // A text that is only a sign has that sign swapped for s.
                    if (entries.equals("+") || entries.equals("-"))
                    {
                        entries=entries.substring(0,entries.length()-1);
                        entries=entries+s;
                        entriesText.setText(entries);
                        entriesText.setSelection(pp+1);
                    }
                    else
                    {
                        // With s a sign, this branch runs only when the first character is not a
                        // sign. A sign is then inserted in front, unless the text starts with "*"
                        // or "/", so "5+3" with "-" becomes "-5+3" and shows -2.
                        if((s!="+" && s != "-") || (entries.charAt(pp)!='+' && entries.charAt(pp)!='-'))
                        {
                            String value=String.valueOf(entries.charAt(pp));
                            // The insertion is skipped when the character at the cursor is already
                            // s, or is "*" or "/".
                            if(!s.equals(value) && !value.equals("*") && !value.equals("/"))
                            {
                                StringBuffer stringBuffer=new StringBuffer(entries);
                                stringBuffer.insert(pp,s);
                                entries=stringBuffer.toString();
                                entriesText.setText(entries);
                                entriesText.setSelection(pp+1);

                                while (entries.endsWith("+")|| entries.endsWith("-")||entries.endsWith("/")||entries.endsWith("*"))
                                {
                                    entries=entries.substring(0,entries.length()-1);
                                }
                                showResult(entries);
                            }
                        }
                        else
                        {
                            // The text already starts with a sign, which is replaced by s unless s
                            // equals the character after it, so "-5" with "+" becomes "+5". The
                            // lone-sign case above guarantees that a second character exists here.
                            String value=String.valueOf(entries.charAt(pp+1));
                            if(!s.equals(value))
                            {
                                StringBuilder sb=new StringBuilder(entries);
                                sb.deleteCharAt(pp);
                                sb.insert(pp, s);
                                entries=sb.toString();
                                entriesText.setText(entries);
                                showResult(entries);
                            }
                        }
                    }
                }
            }
            else if(pp==entries.length())
            {
                // Cursor at the end: a trailing operator is replaced, so "5*" with "+" becomes
                // "5+"; otherwise s is appended. Pressing the same operator again does nothing,
                // and the result view is not updated on this path.
                char c=entries.charAt(entries.length()-1);
                String s2=String.valueOf(c);
                if(!s.equals(s2))
                {
                    if(c=='+' || c=='-' || c=='*'|| c=='/')
                    {
                        entries=entries.substring(0,entries.length()-1);
                        entries=entries+s;
                        entriesText.setText(entries);
                        entriesText.setSelection(pp);
                    }
                    else
                    {
                        StringBuffer stringBuffer=new StringBuffer(entries);
                        stringBuffer.insert(pp,s);
                        entries=stringBuffer.toString();
                        entriesText.setText(entries);
                        entriesText.setSelection(pp+1);
                    }
                }
            }
            else if(pp<entries.length() && pp>0)
            {
                // After a leading sign, as in "-5" with the cursor at 1, "*" and "/" are refused.
                if(pp==1)
                {
                    if((entries.charAt(pp-1)=='+' ||entries.charAt(pp-1)=='-')&&(s.equals("*")||s.equals("/")))
                    return;
                }

                // c is the character before the cursor and c2 the one after it. An operator on
                // either side is replaced, with the one before taking precedence, so "5+3" with
                // the cursor at 2 and "*" becomes "5*3" and shows 15.
                char c=entries.charAt(pp-1);
                char c2 =entries.charAt(pp);
                if((c=='+' || c=='-' || c=='*'|| c=='/') || (c2=='+' || c2=='-' || c2=='*'|| c2=='/'))
                {
                    StringBuilder sb=new StringBuilder(entries);
                    if(c=='+' || c=='-' || c=='*'|| c=='/')
                    {
                        sb.deleteCharAt(pp - 1);
                        sb.insert(pp-1, s);
                    }
                    else if(c2=='+' || c2=='-' || c2=='*'|| c2=='/')
                    {
                        sb.deleteCharAt(pp);
                        sb.insert(pp, s);
                    }
                    entries = sb.toString();
                    entriesText.setText(entries);

                    // While the text ends with an operator, that character is dropped from the copy
                    // passed to showResult so that eval does not meet a trailing operator.
                    while(entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*"))
                    {
                        entries=entries.substring(0,entries.length()-1);
                    }
                    showResult(entries);
                    // A swap does not change the length, so the old cursor position is still
                    // valid.
                    entriesText.setSelection(pp);
                }
                else
                {
                    // With no operator beside the cursor, s is inserted, so "53" with the cursor
                    // at 1 and "+" becomes "5+3" and shows 8.
                    StringBuffer stringBuffer=new StringBuffer(entries);
                    stringBuffer.insert(pp,s);
                    entries=stringBuffer.toString();
                    entriesText.setText(entries);
                    entriesText.setSelection(pp+1);

                    while(entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*"))
                    {
                        entries=entries.substring(0,entries.length()-1);
                    }
                    showResult(entries);
                }
            }
        }

        /**
         * Completes a trailing dot with a zero before an operator is added, and moves the cursor
         * to the end. It looks only at the last character of the whole text, even in cursor mode,
         * and does nothing on an empty text.
         */
        public void checkpoint()
        {
            if(!(entries.equals("")))
            {
                char c = entries.charAt(entries.length() - 1);
                if (c == '.') {
                    entries = entries + "0";
                    entriesText.setText(entries);
                    entriesText.setSelection(entries.length());
                }
            }
        }
    }
}
