/*
 * Implements a calculator screen: the buttons build an arithmetic expression in the `entries`
 * field, which is mirrored in an EditText, and a TextView shows a live result. In append mode the
 * handlers extend the text at its end. Touching the entry field switches to cursor mode, where
 * digit, point, operator and backspace presses edit at the cursor through the Cooperative helper.
 * Cooperative.showResult evaluates a complete expression with a small recursive-descent parser and
 * cuts the value to at most three decimals before formatting it. Clear leaves cursor mode; other
 * buttons open the history, percent and navbar screens or switch the theme, and an ad banner is
 * shown once an ad loads.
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

public class Activity_male9 extends Activity {
    TextView resultText;
    /**
     * The expression being built, such as "12+3.5". In append mode the handlers extend this field
     * and copy it into the entry field; the operator handlers first reload it from the entry
     * field, so the two must agree.
     */
    String entries = "";
    EditText entriesText;
    BigDecimal result;
    Boolean percent_btn;
    String forpercent;
    /**
     * Set by the point handler in cursor mode when nothing follows the cursor, and reset to false
     * before that handler returns.
     */
    Boolean b_empty;
    Boolean c_empty;
    Boolean rightone;
    Boolean leftone;
    Boolean centerone;
    /**
     * Cursor mode flag. The entry field's touch listener sets it, and after onCreate only the
     * clear button resets it; while it is true, digit, point, operator and backspace presses edit
     * at the cursor instead of at the end.
     */
    Boolean touch;
    private AdView mAdView;
    int newlayout=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male9_layout);
        mAdView = findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener makes the banner visible once an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // One helper holds the expression logic; every listener below shares it, and through it
        // the activity's fields and views.
        final Cooperative cooperative=new Cooperative();
        entriesText =  findViewById(R.id.entries);
        touch = false;
        // Installs the touch listener that enters cursor mode; it needs entriesText, which is
        // found just above.
        cooperative.settouch();
        resultText =  findViewById(R.id.result);
        percent_btn = false;
        forpercent = "";
        c_empty = false;
        b_empty = false;
        rightone = false;
        leftone = false;
        centerone = false;
        final Button btn_0 = findViewById(R.id.btn_0);
        final Button btn_1 = findViewById(R.id.btn_1);
        final Button btn_2 = findViewById(R.id.btn_2);
        final Button btn_3 = findViewById(R.id.btn_3);
        final Button btn_4 = findViewById(R.id.btn_4);
        final Button btn_5 = findViewById(R.id.btn_5);
        final Button btn_6 = findViewById(R.id.btn_6);
        final Button btn_7 = findViewById(R.id.btn_7);
        final Button btn_8 = findViewById(R.id.btn_8);
        final Button btn_9 = findViewById(R.id.btn_9);
        final Button btn_point = findViewById(R.id.btn_point);
        final ImageButton btn_plus =  findViewById(R.id.btn_plus);
        final ImageButton btn_subt =  findViewById(R.id.btn_subt);
        final ImageButton btn_mult =  findViewById(R.id.btn_mult);
        final ImageButton btn_div =  findViewById(R.id.btn_div);
        final ImageButton btn_percent =  findViewById(R.id.btn_percent);
        final ImageButton btn_equal =  findViewById(R.id.btn_equal);
        final Button btn_del =  findViewById(R.id.btn_del);
        final ImageButton btn_cut =  findViewById(R.id.btn_cut);
        final ImageButton btn_plus_minus = findViewById(R.id.btn_plus_minus);
        final ImageButton show_history = findViewById(R.id.btn_show);
        final ImageButton change_theme = findViewById(R.id.btn_theme);
        // Every digit button follows the same pattern: in cursor mode the digit is inserted at the
        // cursor, otherwise it is appended and the result refreshed. After appending, the string
        // handed to showResult ends in a digit, so it can be evaluated: "12+" plus 3 gives "12+3"
        // and shows 15.
        btn_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){
                    cooperative.checkselection("0");
                }
                else {
                    entries=entries + "0";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(touch){

                    cooperative.checkselection("1");
                }
                else {
                    entries=entries + "1";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("2");
                }
                else {
                    entries=entries + "2";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("3");
                }
                else {
                    entries=entries + "3";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("4");
                }
                else {
                    entries=entries + "4";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("5");
                }
                else {
                    entries=entries + "5";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("6");
                }
                else {
                    entries=entries + "6";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("7");
                }
                else {
                    entries=entries + "7";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("8");
                }
                else {
                    entries=entries + "8";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch){

                    cooperative.checkselection("9");
                }
                else {
                    entries=entries + "9";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        // The point handler keeps each number to one decimal point and writes "0." wherever a
        // point would otherwise start a number.
        btn_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(touch) {
                    // Split at the cursor: backpart is the text before it and frontpart the text
                    // after it. In "12+5" with the cursor at 3, backpart is "12+" and frontpart is
                    // "5".
                    entries = entriesText.getText().toString();
                    int x = entriesText.getSelectionStart();
                    String frontpart = entries.substring(x,entries.length());
                    String backpart = entries.substring(0,x);
                    if(!entries.equals("")) {
                        // Walk left from the cursor, collecting characters up to and including the
                        // nearest operator or the start. The loop ends only through its breaks,
                        // since backpart itself is not shortened, and it is skipped when the
                        // cursor is at 0. The collected text comes out reversed, which does not
                        // matter because it is only searched for a point.
                        int i = x;
                        String frontword = "";
                        while (!backpart.equals("")) {
                            String word = String.valueOf( backpart.charAt(i - 1));
                            i -= 1;
                            frontword += word;

                            if (word.equals("+") || word.equals("-") || word.equals("*") || word.equals("/")) {
                                break;
                            }

                            if (i <= 0) {
                                break;
                            }

                        }
                        // Walk right from the cursor up to and including the nearest operator or
                        // the end. An empty frontpart means the cursor sits at the end, which
                        // b_empty records.
                        String backword = "";
                        int j = 0;
                        while (true) {
                            if (frontpart.equals("")) {
                                b_empty = true;
                                break;
                            }
                            String word = String.valueOf( frontpart.charAt(j));
                            backword += word;
                            j++;

                            if (word.equals("+") || word.equals("-") || word.equals("*") || word.equals("/")) {
                                break;
                            }

                            if (j>=frontpart.length()){
                                break;
                            }
                        }


                        // Together the two walks cover the number the cursor sits in; if that
                        // number already has a point, the press is ignored. In "1.5+2" with the
                        // cursor after the 5, the left walk yields "5.1", so nothing is inserted.
                        String result = frontword + backword;
                        if(result.contains(".")) {
                            b_empty = false;
                            return;
                        }

                        else

                            if(b_empty){
                            // Cursor at the end: after an operator the point becomes "0.",
                            // otherwise a bare "." is added, so "7*" gives "7*0.". Because b_empty
                            // means x equals the full length of a non-empty entry, charAt(x-1) is
                            // in range.
                            StringBuffer s=new StringBuffer(entries);

                            if(b_empty && entries.charAt(x-1)=='+') {
                                s.insert(x,"0.");
                            }

                            else {
                                if(entries.charAt(x-1)=='-' || entries.charAt(x-1)=='/' || entries.charAt(x-1)=='*'){
                                    s.insert(x,"0.");
                                }
                                else{
                                    s.insert(x,".");
                                }
                            }




                            entries = s.toString();
                            entriesText.setText(entries);
                            // The cursor moves past what was inserted.
                            entriesText.setSelection(entries.length() - frontpart.length());
                            cooperative.showResult(entries);
                            b_empty = false;
                            return;

                        }
                    }
                    else{

                        //  for first decimal point
                        entries=entries + "0.";
                        // An empty entry becomes "0." with the cursor after it; no result is shown
                        // for it.
                        entriesText.setText(entries);
                        entriesText.setSelection(2);
                        return;
                    }

                    if(entries.equals("")) {
                        entries=entries + "0.";
                        entriesText.setSelection(2);
                        return;
                    }

                    int cur = entriesText.getSelectionStart();

                    // At the start of the entry, "0." goes in front, so "5+2" becomes "0.5+2". The
                    // cursor lands at 2 because frontpart still holds the whole old entry.
                    if(cur == 0) {

                        StringBuffer s=new StringBuffer(entries);
                        String zero_point = "0.";
                        s.insert(cur,zero_point);
                        entries = s.toString();
                        entriesText.setText(entries);
                        cooperative.showResult(entries);
                        entriesText.setSelection(entries.length() - frontpart.length());
                        return;
                    }

                    // Here the cursor is strictly inside the entry, so charAt(x-1) and charAt(x)
                    // are both in range. After an operator the point becomes "0." ("12+|5" gives
                    // "12+0.5"). Before an operator it is a bare ".", so "12|+5" gives "12.+5",
                    // which eval reads as 12. Anywhere else a "." is inserted at the cursor.
                    StringBuffer s = new StringBuffer(entries);
                    if (entries.charAt(x-1) == '+' || entries.charAt(x-1) == '-' || entries.charAt(x-1) == '*' ||
                            entries.charAt(x-1) == '/' || entries.charAt(x) == '+' || entries.charAt(x) == '-' || entries.charAt(x) == '*' || entries.charAt(x) == '/' ) {
                        if (entries.charAt(x - 1) == '+' || entries.charAt(x - 1) == '-' || entries.charAt(x - 1) == '*' || entries.charAt(x - 1) == '/') {
                            s.insert(x, "0.");
                        } else
                            s.insert(x,".");

                    } else {

                        s.insert(cur, ".");
                    }

                    entries = s.toString();
                    entriesText.setText(entries);
                    cooperative.showResult(entries);
                    entriesText.setSelection(entries.length() - frontpart.length());
                }
                else {
                    // Append mode. A point after nothing or after an operator starts a new number
                    // as "0." without refreshing the result, and a trailing point is never
                    // doubled.
                    if (entries.equals("") || entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*") || entries.endsWith("/") ) {
                        entries=entries + "0.";
                        cooperative.setEntries(entries);
                        return;
                    }
                    if(entries.endsWith(".")){
                        return;
                    }
                    // With no operator the whole entry is one number, so a point is added only if
                    // it has none. Otherwise reverseString adds a point to the last number only. A
                    // leading minus counts as an operator here, so "-5" goes through reverseString
                    // and becomes "-5.".
                    if (!entries.contains("+") && !entries.contains("-") && !entries.contains("*") && !entries.contains("/")) {
                        if (!entries.contains(".")) {
                            entries=entries + ".";
                            cooperative.setEntries(entries);
                        }
                    }
                    else {
                        cooperative.reverseString(entries);
                    }
                }
            }
        });

        // Clear empties the expression, shows 0, and leaves cursor mode by clearing touch and
        // hiding the cursor.
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries="";
                cooperative.setEntries(entries);
                resultText.setText("0");
                percent_btn = false;
                touch=false;
                entriesText.setCursorVisible(false);
            }
        });

        btn_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In cursor mode the character before the cursor is removed; otherwise the last
                // one is.
                if(touch){

                    cooperative.getseletion();
                }
                else
                {
                    // This test uses the entry field's length, which must match entries: two or
                    // more characters means one can be dropped and something remains.
                    if ((entriesText.length()-1 )>0){
                        entries =entries.substring(0,entries.length()-1);
                        // A lone sign that is left has no value, so the result shows 0.
                        if(entries.equals("+") || entries.equals("-") ){
                            cooperative.setEntries(entries);
                            cooperative.showResult("0");
                            return;
                        }
                        // When the entry now ends in an operator or "%", the result is computed
                        // without it, and also without a second operator before it. Backspacing
                        // "5*-3" leaves "5*-" in the field and shows the value of "5".
                        Character c=entries.charAt(entries.length()-1);
                        if(c.equals('+') || c.equals('-')||c.equals('/')||c.equals('*') || c.equals('%')){
                            String newresult=entries.substring(0,entries.length()-1);
                            if(newresult.endsWith("+") || newresult.endsWith("-") || newresult.endsWith("*") ||newresult.endsWith("/") ){
                                newresult=newresult.substring(0,newresult.length()-1);
                            }

                            cooperative.setEntries(entries);
                            cooperative.showResult(newresult);
                        }
                        else
                        {
                            cooperative.setEntries(entries);
                            cooperative.showResult(entries);
                        }
                    }
                    else {
                        // One character or none: the entry, the result and the percent state all
                        // return to empty, with the result showing 0.
                        entries ="";
                        entriesText.setText(entries);
                        if(entries.equals("")){
                            entries="0";
                            resultText.setText("0");
                            entries ="";
                            percent_btn = false;
                            forpercent = "";
                        }
                    }
                }
            }
        });

        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Operator handlers reload entries from the field, because in cursor mode it may
                // have been edited there. checkpoint then turns a trailing "." into ".0" before
                // the operator is added.
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if(touch){

                    // In cursor mode an empty entry takes a leading "+" directly; otherwise
                    // checkindex places it at the cursor.
                    if(entries.equals("")){
                        entries=entries + "+";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else{

                        cooperative.checkindex("+");
                    }
                }
                else {
                    if (entries.endsWith("+")) {
                        return;
                    }
                    // A trailing operator is replaced rather than followed: "5/" becomes "5+", and
                    // a lone "-" becomes "+".
                    if (entries.endsWith("/") || entries.endsWith("*") || entries.endsWith("-")) {

                        if(entries.length()>1){
                            // For an operator pair such as "5*-" or "5/-", both are replaced by
                            // "+", giving "5+" instead of "5*+".
                            if(entries.charAt(entries.length()-2)=='*' || entries.charAt(entries.length()-2)=='/'){
                                entries =entries.substring(0,entries.length()-2);
                                entries=entries + "+";
                                cooperative.setEntries(entries);
                            }
                            else {
                                entries =entries.substring(0,entries.length()-1);
                                entries=entries + "+";
                                cooperative.setEntries(entries);
                            }
                        }
                        else {

                            entries =entries.substring(0,entries.length()-1);
                            entries=entries + "+";
                            cooperative.setEntries(entries);
                        }
                    } else {
                        // Append mode shows no new result after an operator; the display keeps the
                        // last value until a digit follows.
                        entries=entries + "+";
                        cooperative.setEntries(entries);
                    }
                }
            }
        });

        // Minus may follow "*" or "/" to make a negative operand, as in "5*-". The plus, times and
        // divide handlers later replace such a pair as a whole.
        btn_subt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if(touch){
                    if(entries.equals("")){
                        entries=entries + "-";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else{

                        cooperative.checkindex("-");
                    }
                }
                else {
                    if (entries.endsWith("-")) {
                        return;
                    }
                    // A trailing "+" is swapped for "-", and a repeated "-" is ignored.
                    if (entries.endsWith("+")) {
                        StringBuffer s=new StringBuffer(entries);
                        s.deleteCharAt(entries.length()-1);
                        entries = s.toString();
                        entries=entries + "-";
                        cooperative.setEntries(entries);
                    }
                    else if (entries.equals("")) {
                        // An empty entry may begin with a minus sign.
                        entries=entries + "-";
                        cooperative.setEntries(entries);
                    }
                    else if( entries.length()<1){
                        String x=entries.substring(0,entries.length()-1);
                        char c=x.charAt(x.length()-1);
                        if(entries.endsWith("+")){

                        }
                    }
                    else {
                        entries=entries + "-";
                        cooperative.setEntries(entries);
                    }
                }
            }
        });

        btn_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // Division cannot start the entry or follow only a sign, so in both modes those
                // presses are ignored.
                if (entries.equals("") || entries.equals("+") || entries.equals("-")) {

                } else {

                    if(touch){
                        cooperative.checkindex("/");
                    }
                    else {
                        if (entries == "") {
                            return;
                        }
                        if (entries.endsWith("/")) {
                            return;
                        }

                        // A trailing operator is replaced by "/", and a "*-" or "/-" pair is
                        // replaced as a whole, so "5*-" becomes "5/".
                        if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*")) {
                            if (entries.length() > 1) {
                                char a = entries.charAt(entries.length() - 2);
                                if (a == '*' || a == '/') {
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
        });

        btn_mult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // Times follows the same rules as divide: an empty entry ignores the press, and so
                // does a lone sign, in cursor mode by the check below and in append mode because a
                // one-character entry is not replaced.
                if (entries.equals("")) {
                } else {
                    if (touch) {
                        if (entries.equals("") || entries.equals("+") || entries.equals("-")) {
                        } else {
                            cooperative.checkindex("*");
                        }
                    }else {
                        if (entries == "") {
                            return;
                        }
                        if (entries.endsWith("*")) {
                            return;
                        }
                        // "5-" becomes "5*", and "5/-" becomes "5*".
                        if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/")) {
                            if (entries.length() > 1) {
                                char a = entries.charAt(entries.length() - 2);
                                if (a == '*' || a == '/') {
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
        });

        btn_equal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equals computes nothing itself. It opens History with the current expression
                // under "first" and the displayed result text under "Second"; the history button
                // below does the same.
                Intent intent = new Intent(getApplicationContext(),History.class);
                intent.putExtra("first",entries);
                String r = resultText.getText().toString();
                intent.putExtra("Second",r);
                startActivity(intent);
            }
        });

        btn_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Percent_Activity.class);
                startActivity(intent);
            }
        });

        change_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Activity_male3.class);
                // Saves "3" under "mytheme" in the "theme" preferences. commit writes
                // synchronously, before the next screen starts; then Activity_male3 replaces this
                // screen.
                SharedPreferences sharedPreferences=getSharedPreferences("theme",MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("mytheme","3");
                editor.commit();
                startActivity(intent);
                finish();
            }
        });

        show_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),History.class);
                intent.putExtra("first",entries);
                String r = resultText.getText().toString();
                intent.putExtra("Second",r);
                startActivity(intent);
            }
        });

        btn_plus_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),navbar.class);
                startActivity(intent);

            }
        });

    }
    /**
     * Helper that holds the expression logic. Although it extends AppCompatActivity, it is created
     * with new in onCreate and only its methods are called. As an inner class it reads and writes
     * the outer activity's entries, touch and views.
     */
    public class Cooperative extends AppCompatActivity {

        /**
         * Evaluates and displays a complete expression. Callers trim trailing operators first,
         * because eval throws on an expression that ends in one. The branch is chosen on the
         * input: any operator, a leading sign included, sends it through eval.
         */
        public void showResult(String result) {
            if (result.contains("+") || result.contains("-") || result.contains("*") || result.contains("/")) {
                new ExpressionBuilder(result);
                // eval returns a double, so "0.1+0.2" gives 0.30000000000000004; this is cut to
                // "0.300" below and shown as 0.3.
                double resp = eval(result);
                String respStr = String.valueOf(resp);
                // When the double prints in scientific notation, it is written out in plain
                // digits.
                if (!respStr.contains("E") && !respStr.contains("e")) {
                    respStr = String.valueOf(respStr);
                }
                else {
                    respStr = BigDecimal.valueOf(resp).toPlainString();
                }

                // Decimals beyond the third are cut, not rounded: 2/3 gives 0.6666666666666666,
                // which is trimmed to "0.666". NumberFormat then applies the default locale's
                // separators.
                if (respStr.contains(".")) {
                    int s = respStr.indexOf(".");
                    if (respStr.substring(s, respStr.length()).length() > 3) {
                        respStr = respStr.substring(0, s + 4);
                        Double new_result = Double.parseDouble(respStr);
                        NumberFormat formatter = NumberFormat.getInstance();
                        String input = formatter.format(new_result);
                        resultText.setText(String.valueOf(input));
                    } else {
                        Double new_result = Double.parseDouble(respStr);
                        NumberFormat formatter = NumberFormat.getInstance();
                        String input = formatter.format(new_result);
                        resultText.setText(input);
                    }
                } else {
                    Double new_result = Double.parseDouble(respStr);
                    NumberFormat formatter = NumberFormat.getInstance();
                    String input = formatter.format(new_result);
                    resultText.setText(input);
                }

            } else {
                // A bare number with a dot keeps at most three decimals.
                if (result.contains(".")) {
                    int dotIndex = result.indexOf(".");
                    if (result.substring(dotIndex, result.length()).length() > 3) {
                        int s = result.indexOf(".");
                        // For "3.14159" the cut gives "3.141"; as in the branch above, digits are
                        // truncated, not rounded.
                        result = result.substring(0, s + 4);
                        s = result.indexOf(".");

                        if (result.substring(s, result.length()).equals("00")) {
                            result = result.substring(0, result.length() - 2);
                        }
                        Double resultnew = Double.parseDouble(result);
                        NumberFormat formatter = NumberFormat.getInstance();
                        String output = formatter.format(resultnew);
                        resultText.setText(String.valueOf(output));
                    } else {
                        // parseDouble accepts "5." as 5, so only text with no digit, such as ".",
                        // fails here.
                        try {
                            Double x = Double.parseDouble(result);
                            resultText.setText(NumberFormat.getInstance().format(x));
                        } catch (NumberFormatException e) {
                            // incomplete number such as "." keeps the previous result
                        }
                    }
                } else {
                    // With no point and no operator, the text is a plain integer, shown with the
                    // locale's grouping; in an English locale 1234567 appears as 1,234,567.
                    Double x = Double.parseDouble(result);
                    NumberFormat formatter = NumberFormat.getInstance();
                    String output = formatter.format(x);
                    resultText.setText(output);
                }
            }
        }

        /**
         * Updates only the entry field, not the entries field, so callers assign entries
         * themselves.
         */
        public void setEntries(String entry) {
            entriesText.setText(entry);
        }

        /**
         * Adds a point to the last number of an expression that contains an operator. Reversing
         * puts that last number first, so the scan for the first operator finds where it ends:
         * "12+34" reverses to "43+21", the point is put in front of "43", and reversing back gives
         * "12+34.". If the last number already has a point, nothing changes. The caller guarantees
         * an operator exists; without one, the scan runs past the end and charAt throws.
         */
        public void reverseString(String entries) {
            String reverse = new StringBuffer(entries).reverse().toString();
            int i=0;
            String symbol;
            while (true) {
                char sign = reverse.charAt(i);
                symbol = String.valueOf(sign);
                i++;
                if (symbol.equals("+") || symbol.equals("-") || symbol.equals("*") || symbol.equals("/") ) {
                    break;
                }
            }
            String fpart = reverse.substring(0, reverse.indexOf(symbol));
            String bpart = reverse.substring(reverse.indexOf(symbol), reverse.length());

            if (!fpart.contains(".")) {
                String point = ".";
                String newFront = point + fpart;
                String newBack = newFront + bpart;
                String newEntry = new StringBuffer(newBack).reverse().toString();
                // Assigns through to the outer entries field, since the parameter shadows it.
                Activity_male9.this.entries = newEntry;
                setEntries(Activity_male9.this.entries);
                if (!newEntry.endsWith(".")) {
                    showResult(newEntry.substring(0, newEntry.length() - 1));
                }
            }
        }

        /**
         * Recursive-descent evaluator. An expression is terms joined by + and -, and a term is
         * factors joined by * and /, so "2+3*4" gives 14. A factor is a signed factor, a
         * parenthesised expression, a number, or a lowercase function name applied to the next
         * factor, and it may be raised with ^. Any leftover text, an unknown function or an
         * unexpected character throws a RuntimeException.
         */
        public double eval(final String str) {
            return new Object() {
                // pos is the index of ch, the current character; ch becomes -1 once pos passes the
                // end. parse reads the first character before anything else.
                int pos = -1, ch;

                void nextChar() {
                    ch = (++pos < str.length()) ? str.charAt(pos) : -1;
                }

                // Skips spaces, then consumes the character only if it matches.
                boolean eat(int charToEat) {
                    while (ch == ' ') nextChar();
                    if (ch == charToEat) {
                        nextChar();
                        return true;
                    }
                    return false;
                }

                double parse() {
                    nextChar();
                    double x = parseExpression();
                    // Leftover input, such as the second ")" in "(1))", makes the whole input
                    // invalid instead of being ignored.
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                    return x;
                }

                double parseExpression() {
                    // Looping rather than recursing keeps subtraction left-associative: "8-3-2" is
                    // (8-3)-2 = 3.
                    double x = parseTerm();
                    for (; ; ) {
                        if (eat('+')) x += parseTerm();
                        else if (eat('-')) x -= parseTerm();
                        else return x;
                    }
                }

                double parseTerm() {
                    // Division is left-associative too: "12/2/3" gives 2. Dividing by zero follows
                    // double arithmetic and gives Infinity, not an exception.
                    double x = parseFactor();
                    for (; ; ) {
                        if (eat('*')) x *= parseFactor();
                        else if (eat('/')) x /= parseFactor();
                        else return x;
                    }
                }

                double parseFactor() {
                    // Unary signs apply to a whole factor, so "5*-2" is 5*(-2) = -10, and "-2^2"
                    // is -(2^2) = -4.
                    if (eat('+')) return parseFactor();
                    if (eat('-')) return -parseFactor();

                    double x;
                    int startPos = this.pos;
                    // The result of eat(')') is not checked, so "(1+2" still evaluates to 3.
                    if (eat('(')) {
                        x = parseExpression();
                        eat(')');
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                        while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                        // Digits and points are read as one token, so "1.2.3" reaches parseDouble
                        // and throws NumberFormatException, while "5." parses as 5.
                        x = Double.parseDouble(str.substring(startPos, this.pos));
                    } else if (ch >= 'a' && ch <= 'z') {
                        while (ch >= 'a' && ch <= 'z') nextChar();
                        // The name runs until the first character that is not a lowercase letter,
                        // and its argument is the next factor: "sqrt16" gives 4.
                        String func = str.substring(startPos, this.pos);
                        x = parseFactor();
                        // Trigonometric arguments are in degrees, so "sin90" gives 1.
                        if (func.equals("sqrt")) x = Math.sqrt(x);
                        else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                        else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                        else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                        else throw new RuntimeException("Unknown function: " + func);
                    } else {
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    }

                    // The exponent is another factor, so powers group right to left: "2^3^2" is
                    // 2^9 = 512.
                    if (eat('^')) x = Math.pow(x, parseFactor());

                    return x;
                }
            }.parse();
        }

        /**
         * Touching the entry field turns on cursor mode until clear. The event is passed on to the
         * field's own onTouchEvent so it still handles the touch; the soft keyboard is hidden so
         * input comes only from the buttons; returning true marks the touch as handled.
         */
        public  void settouch(){
            entriesText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    entriesText.setCursorVisible(true);
                    touch=true;
                    v.onTouchEvent(event);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null)
                        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    return true;
                }
            });
        }

        /**
         * Backspace at the cursor: removes the character before it and moves the cursor back one,
         * and does nothing at position 0. The result is refreshed only when the remaining text
         * neither ends with an operator nor starts with "*" or "/", and the cursor is not between
         * two operators.
         */
        public void getseletion(){
            int index=entriesText.getSelectionStart() ;
            if(index>0){
                entries = entriesText.getText().toString();
                // At the end the last character is dropped; in the middle the text on both sides
                // of the removed character is joined. "12+34" with the cursor at 4 becomes "12+4"
                // and shows 16.
                if(index==entries.length()){
                    entries=entries.substring(0,entries.length()-1);
                }
                else{
                    // remove the character just before the cursor
                    entries=entries.substring(0,index-1) + entries.substring(index,entries.length());
                }
                entriesText.setText(entries);
                entriesText.setSelection(index-1);
                entries = entriesText.getText().toString();
                if (!entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("/") && !entries.endsWith("*") && !entries.startsWith("/") && !entries.startsWith("*")) {
                    int i=entriesText.getSelectionStart();
                    // left and right start as "=", which is not an operator, so with the cursor at
                    // 0 evaluation goes ahead.
                    char left='=',right='=';
                    if(i!=0)
                    {
                        left=entries.charAt(i-1);
                        // right is the character after the cursor; evaluation is skipped only
                        // when both are operators.
                        right=i<entries.length() ? entries.charAt(i) : '=';
                    }
                    // Deleting the "6" from "5+6*3" leaves "5+*3" with the cursor between "+" and
                    // "*"; eval would throw on that, so the previous result stays.
                    if(( left=='+' || left =='-' || left=='/' || left=='*' )  && (right=='+' || right =='-' || right=='/' || right=='*') ) {
                    }
                    else {
                        // Deleting the only character empties the entry, and the result shows 0.
                        if (entries.equals("")){
                            resultText.setText("0");
                            entriesText.setText(""); }
                        else
                            showResult(entries);
                    }
                }
            }
        }


        /**
         * Inserts s at the cursor and moves the cursor past it. Trailing operators and points are
         * dropped only from the copy that is evaluated: inserting "7" at position 1 of "12+5*"
         * leaves "172+5*" in the field and shows 172+5 = 177.
         */
        public void checkselection(String s){
            int index= entriesText.getSelectionStart();
            entries = entriesText.getText().toString();
            StringBuffer stringBuffer=new StringBuffer(entries);
            stringBuffer.insert( index,s);
            entries=stringBuffer.toString();
            entriesText.setText(entries);
            entriesText.setSelection(index+1);
            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")   || entries.endsWith(".") ) {
                entries = entries.substring(0,entries.length()-1);
            }
            showResult(entries);

        }

        /**
         * Places operator p at the cursor in cursor mode, with separate cases for the cursor at
         * the start, at the end, and strictly inside. An operator next to the cursor is replaced
         * rather than doubled. The result is refreshed in most cases, but not when the operator
         * lands at the end, which matches append mode.
         */
        public void checkindex(String p){
            entries = entriesText.getText().toString();
            int index = entriesText.getSelectionStart() ;
            // At the start, "*" and "/" are refused. The callers have ruled out an empty entry, so
            // charAt(0) below is in range.
            if(index==0){
                if(p=="/" || p=="*"){
                    return;
                }
                if(p=="/" || p=="*"){
                    if( entries.charAt(index+1)=='+' ||  entries.charAt(index+1)=='-') {
                        return;
                    }
                }
                // A lone sign is swapped for p, with the cursor after it: "-" becomes "+".
                if(entries.equals("+") || entries.equals("-")){
                    entries = entries.substring(0,entries.length()-1);
                    entries=entries+p;
                    entriesText.setText(entries);
                    entriesText.setSelection(index+1);
                    return;
                }
                // A leading sign is swapped for p unless the character after it already equals p:
                // "-5" with "+" becomes "+5" and shows 5.
                if(p=="+" || p=="-"){
                    if(entries.charAt(index)=='+' || entries.charAt(index)=='-' ){
                        // replace the leading sign
                        if (!p.equals(String.valueOf(entries.charAt(index + 1)))) {
                            StringBuilder stringBuilder = new StringBuilder(entries);
                            stringBuilder.deleteCharAt(index);
                            stringBuilder.insert(index, p);
                            entries = stringBuilder.toString();
                            entriesText.setText(entries);
                            showResult(entries);
                        }
                        return;
                    }
                }
                // With the cursor at 0, a non-empty entry and an operator that is not yet there,
                // the operator is put at the front. A leading "*" or "/" was refused above, and no
                // sign goes before one.
                if( p.equals(String.valueOf(entries.charAt(index))) || entries.charAt(index)=='*' || entries.charAt(index)=='/'){
                    return;
                }
                else {
                    // Otherwise p goes in front: "5-3" with "-" becomes "-5-3" and shows -8.
                    StringBuffer stringBuffer = new StringBuffer(entries);
                    stringBuffer.insert(index, p);
                    entries = stringBuffer.toString();
                    entriesText.setText(entries);
                    entriesText.setSelection(index + 1);
                    while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")   ) {
                        entries = entries.substring(0,entries.length()-1);
                    }
                    showResult(entries);
                }
            }
            else if(index==entries.length()){

                // At the end, a trailing operator is swapped for p and the length stays the same;
                // anything else gets p appended. "5*" with "+" becomes "5+". As in append mode, no
                // result is shown.
                char x=entries.charAt(entries.length()-1);
                if( p.equals(String.valueOf(x)))
                    return;
                else
                {
                    if(x=='+' || x=='-'|| x=='*' || x=='/' ){
                        entries = entries.substring(0,entries.length()-1);
                        entries=entries+p;
                        entriesText.setText(entries);
                        entriesText.setSelection(index);

                    }
                    else {
                        StringBuffer stringBuffer = new StringBuffer(entries);
                        stringBuffer.insert(index, p);
                        entries = stringBuffer.toString();
                        entriesText.setText(entries);
                        entriesText.setSelection(index + 1);
                    }
                }
            }
            else if (index<entries.length() && index >0) {
                // Inside the entry, "*" or "/" may not directly follow a leading sign: with the
                // cursor after the "-" of "-5", "*" is refused.
                if(index==1){
                    if( (  entries.charAt(index-1)=='+' ||  entries.charAt(index-1)=='-') && (p.equals("*") ||p.equals("/"))) {
                        return;
                    }
                }

                // An operator touching the cursor is replaced, the left one first. "12+5" with "*"
                // and the cursor at 3 or at 2 becomes "12*5" and shows 60. The length is
                // unchanged, so the cursor stays at index.
                char left = entries.charAt(index-1);
                char right = entries.charAt(index);
                if ((left == '+' || left == '-' || left == '*' || left == '/') || (right == '+' || right == '-' || right == '*' || right == '/')) {
                    StringBuilder s = new StringBuilder(entries);
                    if (left == '+' || left == '-' || left == '*' || left == '/') {
                        s.deleteCharAt(index-1);
                        s.insert(index - 1, p);
                    }  else if (right == '+' || right == '-' || right == '*' || right == '/') {
                        s.deleteCharAt(index);
                        s.insert(index, p);
                    }
                    entries = s.toString();
                    entriesText.setText(entries);
                    // Trailing operators are trimmed only from the copy that is evaluated, so eval
                    // never sees one.
                    while (   entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                        entries=entries.substring(0,entries.length()-1);
                    }
                    showResult(entries);
                    entriesText.setSelection(index);
                } else {
                    // Between two non-operators p is inserted: "125" with the cursor at 2 and "-"
                    // becomes "12-5", shows 7, and the cursor moves to 3.
                    StringBuffer s = new StringBuffer(entries);
                    s.insert(index, p);
                    entries = s.toString();
                    entriesText.setText(entries);
                    entriesText.setSelection(index + 1);
                    while (   entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                        entries=entries.substring(0,entries.length()-1);
                    }
                    showResult(entries);
                }
            }
        }

        /**
         * Completes a number that ends in a bare point before an operator follows: "5." becomes
         * "5.0", and the cursor moves to the end. It reads the entries field, which the operator
         * handlers load from the entry field just before calling it. In cursor mode, moving the
         * cursor means the operator then goes at the end.
         */
        public void checkpoint(){
                if (!entries.equals("") && entries.charAt(entries.length() - 1) == '.') {
                    entries = entries + "0";
                    entriesText.setText(entries);
                    entriesText.setSelection(entries.length());
                }
        }

    }

}
