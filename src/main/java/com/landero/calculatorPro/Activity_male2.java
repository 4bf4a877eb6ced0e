/*
 * Runs a calculator screen whose keys build an expression string, show it in an edit field and
 * show a live result beneath it. The field `entries` holds the expression and
 * `entriesText`/`resultText` display it and its value, and all of them are shared by the click
 * listeners in `onCreate` and the inner helper `Cooperative`. Keys work in one of two modes chosen
 * by `touch`. They append at the end until the user touches the field, then they insert or replace
 * at the cursor until the clear key resets the mode. Results come from `showResult`, which
 * evaluates through the recursive-descent `eval` and formats with `NumberFormat`. Other keys open
 * the history, percent and navbar screens, or save a theme choice and switch screens.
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

public class Activity_male2 extends Activity {
    /**
     * Banner ad view; the listener set in onCreate makes it visible only once an ad has loaded.
     */
    private AdView mAdView;

    /**
     * In append mode `entries` is the authoritative expression and is pushed into the field
     * through setEntries. In cursor mode handlers reread it from `entriesText` first, because the
     * user's cursor edits and checkselection's stripping can leave it different from the field.
     */
    String entries="",forpercent;
    BigDecimal result;
    EditText entriesText;
    TextView resultText;
    /**
     * `touch` is set true by the touch listener from settouch and set false again only by the
     * clear key; while true, digit, point, backspace and operator keys act at the cursor.
     * `b_empty` is set by the point key when nothing lies right of the cursor.
     */
    Boolean touch,percent_btn,c_empty,b_empty,rightone,leftone,centerone;
    int newlayout=1;
    /**
     * Inflates the layout, starts the ad request, wires every key and installs the touch listener;
     * setContentView must run before any findViewById lookup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male_layout2);
        mAdView=findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Setting the listener after loadAd still works because loading is asynchronous and
        // onAdLoaded is delivered later on the main thread.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // Final so the anonymous listeners can capture it; its methods use the outer fields, so
        // `entriesText` must be assigned before settouch and `resultText` before any click reaches
        // showResult.
        final Cooperative cooperative=new Cooperative();
        entriesText= findViewById(R.id.entries);
        // Starting in append mode means keys add to the end of `entries` until the field is
        // touched.
        touch=false;
        cooperative.settouch();
        resultText= findViewById(R.id.result);
        percent_btn=false;
        forpercent="";
        c_empty=false;
        b_empty=false;
        rightone=false;
        leftone=false;
        centerone=false;
        Button btn_0=findViewById(R.id.btn_0);
        Button btn_1=findViewById(R.id.btn_1);
        Button btn_2=findViewById(R.id.btn_2);
        Button btn_3=findViewById(R.id.btn_3);
        Button btn_4=findViewById(R.id.btn_4);
        Button btn_5=findViewById(R.id.btn_5);
        Button btn_6=findViewById(R.id.btn_6);
        Button btn_7=findViewById(R.id.btn_7);
        Button btn_8=findViewById(R.id.btn_8);
        Button btn_9=findViewById(R.id.btn_9);
        Button btn_point=findViewById(R.id.btn_point);
        ImageButton btn_plus_gray=findViewById(R.id.btn_plus);
        ImageButton btn_subt_gray=findViewById(R.id.btn_subt);
        ImageButton btn_mult_gray=findViewById(R.id.btn_mult);
        ImageButton btn_div_gray=findViewById(R.id.btn_div);
        ImageButton btn_percent_gray=findViewById(R.id.btn_percent);
        ImageButton btn_equal_gray=findViewById(R.id.btn_equal);
        Button btn_del=findViewById(R.id.btn_del);
        ImageButton btn_cut_gray=findViewById(R.id.btn_cut);
        ImageButton btn_show=findViewById(R.id.btn_show);
        ImageButton btn_plus_minus=findViewById(R.id.btn_plus_minus);
        ImageButton btn_theme=findViewById(R.id.btn_theme);

        // Digit keys share one pattern: in cursor mode the digit goes in at the cursor through
        // checkselection, otherwise it is appended and the whole text is evaluated. For example
        // "12+" followed by 3 becomes "12+3" and the result shows 15. Evaluating is safe here
        // because the text then ends in a digit.
        btn_0.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("0");
                }else {
                    entries = entries + "0";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        // Same pattern as the 0 key, for the digit 1.
        btn_1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("1");
                }else {
                    entries = entries + "1";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("2");
                }else {
                    entries = entries + "2";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true) {
                    cooperative.checkselection("3");
                }else {
                    entries = entries + "3";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }

            }
        });

        btn_4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                if (touch==true)
                {
                    cooperative.checkselection("4");
                }else {
                    entries = entries + "4";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }

            }
        });

        btn_5.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("5");
                }else {
                    entries = entries + "5";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        btn_6.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("6");
                }else {
                    entries = entries + "6";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("7");
                }else {
                    entries = entries + "7";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("8");
                }else {
                    entries = entries + "8";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch==true)
                {
                    cooperative.checkselection("9");
                }else {
                    entries = entries + "9";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });


        // Adds a decimal point to the number at the cursor (cursor mode) or to the last number
        // (append mode), writing "0." instead of "." when no digit would precede the point, and
        // does nothing when that number already has a point.
        btn_point.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (touch){
                    // Rereads the field so the split below works on what is actually displayed;
                    // `two` is the text left of the cursor and `one` the text right of it.
                    entries=entriesText.getText().toString();
                    int start=entriesText.getSelectionStart();
                    String one=entries.substring(start, (entries.length()));
                    String two= entries.substring(0, start);
                    if (!entries.equals("")){
                        String first = "";
                        String second = "";
                        // collect the part of the current number left of the cursor
                        for (int i = start; !two.equals(""); i--){
                            // Walks left from the cursor one character at a time and stops at an
                            // operator or the start of the text; `first` comes out reversed but is
                            // only tested for a point.
                            String j= String.valueOf(two.charAt(i-1));
                            first=first+j;
                            if (j.equals("+")||j.equals("-")||j.equals("*")||j.equals("/")){break;}
                            else if (i<=1){break;}
                        }
                        // collect the part of the current number right of the cursor
                        for (int i = 0; ; i++){
                            // An empty right side marks the cursor as being at the end, which
                            // selects the insertion rules below.
                            if (one.equals("")){
                                b_empty=true;break;}
                            String j= String.valueOf(one.charAt(i));
                            second=second+j;
                            if (j.equals("+")||j.equals("-")||j.equals("*")||j.equals("/")){break;}
                            else if (i+1>=one.length()){break;}
                        }
                        // `s` spans the current number plus at most one operator on each side, so
                        // a point anywhere in it means this number already has one. For example,
                        // with the cursor after "3" in "1.3+4" the left scan finds ".", and the
                        // key does nothing.
                        String s= first+second;
                        if (s.contains(".")){
                            b_empty=false;
                            return;
                        }
                        // Cursor at the end: a preceding operator gets "0.", giving "12+" →
                        // "12+0."; after a digit a bare "." is added.
                        if (b_empty){
                            StringBuffer stringBuffer = new StringBuffer(entries);
                            if (b_empty){
                                if (entries.charAt((start-1))=='+'){
                                    stringBuffer.insert(start, "0.");
                                }else if (entries.charAt((start-1))=='-'||entries.charAt((start-1))=='/'||entries.charAt(start-1)=='*'){
                                    stringBuffer.insert(start, "0.");
                                }
                                else{
                                    stringBuffer.insert(start, ".");
                                }}else{
                                stringBuffer.insert(start, ".");
                            }
                            entries = stringBuffer.toString() ;
                            entriesText.setText(entries);
                            // Placing the cursor at the new length minus the unchanged right part
                            // puts it just after the inserted text.
                            entriesText.setSelection(entries.length() - one.length());
                            cooperative.showResult(entries);
                            b_empty=false;
                        }
                        else if (entries.equals("")){
                            entries=entries+"0.";
                            entriesText.setSelection(2);
                        }
                        else {
                            // Cursor inside the text: at position 0 the point becomes "0." at the
                            // front; otherwise "0." is inserted only when the character before the
                            // cursor is an operator, else ".". For example, the cursor between "+"
                            // and "3" in "5+3" gives "5+0.3".
                            int start2=entriesText.getSelectionStart();
                            if (start2==0){
                                StringBuffer stringBuffer = new StringBuffer(entries);
                                stringBuffer.insert(start2, "0.");
                                entries = stringBuffer.toString();
                                entriesText.setText(entries);
                                cooperative.showResult(entries);
                                entriesText.setSelection(entries.length() - one.length());
                            }else {
                                StringBuffer stringBuffer2=new StringBuffer(entries);
                                if (!(entries.charAt((start-1))=='+'||entries.charAt((start-1))=='-'||entries.charAt((start-1))=='*'||entries.charAt((start-1))=='/')
                                &&!(entries.charAt((start))=='+'||entries.charAt((start))=='-'||entries.charAt((start))=='*'||entries.charAt((start))=='/')){
                                    stringBuffer2.insert(start2, ".");
                                }
                                else if (!(entries.charAt((start-1))=='+'||entries.charAt((start-1))=='-'||entries.charAt((start-1))=='*'||entries.charAt((start-1))=='/')){
                                    stringBuffer2.insert(start, ".");
                                }
                                else {
                                    stringBuffer2.insert(start, "0.");
                                }

                                entries = stringBuffer2.toString();
                                entriesText.setText(entries);
                                cooperative.showResult(entries);
                                entriesText.setSelection(entries.length() - one.length());
                            }

                        }
                    }else {
                        // Empty field in cursor mode: the text becomes "0." with the cursor after
                        // it.
                        entries=entries+"0.";
                        entriesText.setText(entries);
                        entriesText.setSelection(2);
                    }
                }else if (entries.equals("")||entries.endsWith("+")||entries.endsWith("-")||entries.endsWith("*")||entries.endsWith("/")){
                    // Append mode with nothing to attach a point to: "7*" becomes "7*0.". The
                    // result display is left as it was.
                    entries=entries+"0.";
                    cooperative.setEntries(entries);
                }else if (!entries.endsWith(".")){
                    if (entries.contains("+")||entries.contains("-")||entries.contains("*")||entries.contains("/")){
                        cooperative.reverseString(entries);
                    }else if (!entries.contains(".")){
                        entries = entries + ".";
                        cooperative.setEntries(entries);
                    }
                }
            }
        });
        // Clears the expression, shows 0, returns to append mode and hides the cursor.
        btn_del.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                entries="";
                cooperative.setEntries(entries);
                resultText.setText("0");
                percent_btn=false;
                touch=false;
                entriesText.setCursorVisible(false);
            }
        });
        // Backspace. In cursor mode it deletes the character before the cursor through
        // getseletion; in append mode it removes the last character and re-evaluates what remains.
        btn_cut_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (touch)
                {
                    cooperative.getseletion();
                }
                else {
                    // The field must hold at least two characters; a single character or an empty
                    // field goes to the full reset in the else branch.
                    if ((entriesText.length() - 1) > 0) {
                        entries = entries.substring(0, (entries.length() - 1));
                        // A lone sign cannot be evaluated, so the result shows 0.
                        if (entries.equals("+")||entries.equals("-")){
                            cooperative.setEntries(entries);
                            cooperative.showResult("0");
                        }else {
                            // Text ending in an operator or "%" is evaluated without it, and
                            // without one more trailing operator. For example, "5*-3" becomes
                            // "5*-", which is evaluated as "5" and shows 5, while "12+3" becomes
                            // "12+" and shows 12.
                            Character character = entries.charAt(entries.length() - 1);
                            if (character.equals('+') || character.equals('-') || character.equals('/') || character.equals('*') ||character.equals('%')) {
                                String string = entries.substring(0, entries.length() - 1);
                                if (string.endsWith("+") || string.endsWith("-") || string.endsWith("*") || string.endsWith("/")) {
                                    string = string.substring(0, string.length() - 1);
                                }
                                cooperative.setEntries(entries);
                                cooperative.showResult(string);
                            } else {
                                cooperative.setEntries(entries);
                                cooperative.showResult(entries);
                            }
                        }
                    } else {
                        // The `entries` field is briefly set to "0" only to show that value, then
                        // emptied again.
                        entries="";
                        entriesText.setText(entries);
                        if (entries.equals("")){
                            entries="0";
                            resultText.setText(entries);
                            entries="";
                            percent_btn=false;
                            forpercent="";
                        }
                    }
                }
            }
        });
        // Operator keys never evaluate; the result updates on the next digit or deletion.
        btn_plus_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Reread first because cursor-mode edits may have changed the field; checkpoint
                // then turns a trailing "5." into "5.0" before the operator is added.
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                // In cursor mode an empty field takes the sign directly; otherwise checkindex
                // decides whether to insert or replace at the cursor.
                if (touch){
                    if (entries.equals("")){
                        entries=entries+"+";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else
                        cooperative.checkindex("+");
                } else
                if (!entries.endsWith("+")) {
                    // A trailing operator is replaced rather than stacked; a one-character text
                    // such as "-" simply becomes "+".
                    if (entries.endsWith("/")||entries.endsWith("*")||entries.endsWith("-")){
                        if (entries.length()>1){
                        // An operator pair such as "5*-" or "5/-" is replaced as a whole, giving
                        // "5+"; a single trailing operator is just swapped.
                        if (entries.charAt(entries.length()-2)=='*'||entries.charAt(entries.length()-2)=='/'){
                                entries=entries.substring(0,entries.length()-2);
                                entries=entries+"+";
                                cooperative.setEntries(entries);
                        }else {
                            entries=entries.substring(0,entries.length()-1);
                            entries=entries+"+";
                            cooperative.setEntries(entries);
                            }
                        }else {
                            entries=entries.substring(0,entries.length()-1);
                            entries=entries+"+";
                            cooperative.setEntries(entries);
                        }
                    } else {
                        entries = entries + "+";
                        cooperative.setEntries(entries);
                    }
                }
            }
        });

        // Minus differs from the other operators: after "*" or "/" it is appended, so "5*" becomes
        // "5*-" and the next number is negative. Only a trailing "+" is swapped, giving "5+" →
        // "5-".
        btn_subt_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                if (touch){
                    if (entries.equals("")){
                        entries=entries+"-";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else
                        cooperative.checkindex("-");
                }else {
                    if (!entries.endsWith("-")) {
                        // StringBuffer removes the final "+" before "-" is appended.
                        if (entries.endsWith("+")){
                            StringBuffer stringBuffer = new StringBuffer(entries);
                            stringBuffer.deleteCharAt(entries.length()-1);
                            entries=stringBuffer.toString();
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }
                        else if (entries.equals("")){
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }else if (entries.length()<1){
                            String s= entries.substring(0,entries.length()-1);
                            char c=s.charAt(s.length()-1);
                            if (entries.endsWith("+")){
                            }
                        }else {
                            // Covers digits, ".", "*" and "/" at the end.
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }
                    }
                }

            }
        });
        // Division cannot start an expression, so an empty field or a lone sign ignores the key.
        btn_div_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                if (entries.equals("")||entries.equals("+")||entries.equals("-")){
                }else {
                    if (touch) {
                        cooperative.checkindex("/");
                    } else {
                        // A trailing "+", "-" or "*" is replaced by "/", and an operator pair such
                        // as "5*-" is replaced as a whole, giving "5/".
                        if (entries != "" && !entries.endsWith("/")) {
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*")) {
                                if (entries.length()>1){
                                char b2 = entries.charAt(entries.length() - 2);
                                if (b2 == '*' || b2 == '/') {
                                    entries = entries.substring(0, entries.length() - 2);
                                    entries = entries + "/";
                                    cooperative.setEntries(entries);
                                } else {
                                    entries = entries.substring(0, entries.length() - 1);
                                    entries = entries + "/";
                                    cooperative.setEntries(entries);
                                } }
                            } else {
                                entries = entries + "/";
                                cooperative.setEntries(entries);
                            }
                        }
                    }
                }
            }
        });

        // Multiplication is ignored on an empty field, and in cursor mode on a lone sign as well.
        btn_mult_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                entries=entriesText.getText().toString();
                cooperative.checkpoint();
                if (entries.equals("")) {
                } else if (touch){
                    if (entries.equals("")||entries.equals("+")||entries.equals("-")){
                    }else {
                        cooperative.checkindex("*");}
                }else {
                    if (entries != "") {
                        if (!entries.endsWith("*")) {
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/")) {
                                if (entries.length()>1){
                                // Mirrors the division key: "5/-" becomes "5*" and "5+" becomes
                                // "5*".
                                char b2 = entries.charAt(entries.length() - 2);
                                if (b2 == '*' || b2 == '/') {
                                    entries = entries.substring(0, entries.length() - 2);
                                    entries = entries + "*";
                                    cooperative.setEntries(entries);
                                } else {
                                    entries = entries.substring(0, entries.length() - 1);
                                    entries = entries + "*";
                                    cooperative.setEntries(entries);
                                }} }
                            else {
                                entries = entries + "*";
                                cooperative.setEntries(entries);
                            }

                        }
                    }}

            }
        });

        // Does not evaluate; it passes the expression and the already shown result to the history
        // screen under the keys "first" and "Second".
        btn_equal_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), History.class);
                intent.putExtra("first", entries);
                intent.putExtra("Second", resultText.getText().toString());
                startActivity(intent);
            }
        });


        // Opens the percent screen without passing any values.
        btn_percent_gray.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
             Intent intent = new Intent(getApplicationContext(), Percent_Activity.class);
             startActivity(intent);

            }
        });

        // Saves "11" under "mytheme" in the private "theme" preferences, then starts the other
        // screen and finishes this one, so Back does not return here.
        btn_theme.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Activity_male11.class);
                SharedPreferences preferences =getSharedPreferences("theme",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=preferences.edit();
                editor.putString("mytheme","11");
                // commit writes synchronously, so the choice is stored before the new screen is
                // created.
                editor.commit();
                startActivity(intent);
                finish();

            }
        });

        // Same hand-off as the equals key: expression and shown result go to the history screen.
        btn_show.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), History.class);
                intent.putExtra("first", entries);
                intent.putExtra("Second", resultText.getText().toString());
                startActivity(intent);
            }
        });
        // Opens the navbar screen with no extras.
        btn_plus_minus.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), navbar.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Helper holding the editing and evaluation logic; it is created directly with `new` in
     * onCreate and used only as an object whose methods read and write the outer activity's fields
     * and views.
     */
    public class Cooperative extends AppCompatActivity {
        /**
         * Formats and shows the value of `string`. Text with an operator is evaluated by eval, and
         * text without one is parsed as a single number. Either way the value is cut, not rounded,
         * to at most three decimals and formatted by the default-locale NumberFormat with grouping
         * separators.
         */
        public void showResult(String string) {
            if (string.contains("+") || string.contains("-") || string.contains("*") || string.contains("/")) {
                new ExpressionBuilder(string);
                // eval throws a RuntimeException on malformed text such as a trailing operator,
                // which is why callers strip trailing operators first.
                double result1 = eval(string);
                String a = String.valueOf(result1);
                // A value whose double text uses exponent form, such as 1.0E10, is written out
                // in plain digits.
                if (!a.contains("E") && !a.contains("e")) {
                    a = String.valueOf(a);
                } else {
                    // Double text in exponent form is expanded here; for example 1.0E10 becomes
                    // "10000000000" before formatting.
                    a = BigDecimal.valueOf(result1).toPlainString();
                }
                if (a.contains(".")) {
                    int index=a.indexOf(".");
                    int last = a.length() - index;
                    // `last` counts the point plus the decimals, so a value of 3 or less means at
                    // most two decimals. For example, "2.5" gives 2 and is formatted directly,
                    // while 2/3 = "0.6666666666666666" is cut to "0.666".
                    if (last <= 3) {
                        Double s = Double.parseDouble(a);
                        String val = NumberFormat.getInstance().format(s);
                        resultText.setText(val);
                    } else {
                        // keep at most three decimals
                        String b = a.substring(0, (a.indexOf(".") + 4));
                        Double s = Double.parseDouble(b);
                        String val = NumberFormat.getInstance().format(s);
                        resultText.setText(String.valueOf(val));
                    }
                } else {
                    // A division by zero gives Infinity, which has no point, so it reaches this
                    // branch; Double.parseDouble accepts "Infinity" and "NaN".
                    Double s = Double.parseDouble(a);
                    String val = NumberFormat.getInstance().format(s);
                    resultText.setText(val);
                }

            } else {
                // A single number without an operator; a trailing point such as "5." still parses
                // as 5.
                if (string.contains(".")) {
                    int index=string.indexOf(".");
                    int last = string.length() - index;
                    if (last <= 3) {
                        // Double.parseDouble rejects a bare "." with NumberFormatException.
                        try {
                            Double s = Double.parseDouble(string);
                            String val = NumberFormat.getInstance().format(s);
                            resultText.setText(val);
                        } catch (NumberFormatException e) {
                            // incomplete number such as "." keeps the previous result
                        }
                    } else {
                        // keep at most three decimals
                        String b = string.substring(0, (string.indexOf(".") + 4));
                        Double s = Double.parseDouble(b.substring(index).equals("00") ? b.substring(0, (b.length() - 2)) : b);
                        String val  = NumberFormat.getInstance().format(s);
                        resultText.setText(String.valueOf(val));
                    }
                } else {
                    // An integer string is parsed and shown with grouping, so "1234567" appears as
                    // "1,234,567" in an English locale.
                    Double s = Double.parseDouble(string);
                    String val = NumberFormat.getInstance().format(s);
                    resultText.setText(val);
                }
            }
        }

        /**
         * Writes only the field; it neither evaluates nor changes `entries`.
         */
        public void setEntries(String string) {
            entriesText.setText(string);
        }

        // Adds a decimal point in front of the last operand if it has none yet
        public void reverseString(String string) {
            // Works on the reversed text so the last operand comes first. For example "12+34"
            // reverses to "43+21", giving `first` "43" and `array` "+21". A point is prepended to
            // give ".43+21", which reverses back to "12+34.". The caller ensures the text holds an
            // operator; otherwise the scan would run past the end.
            StringBuffer stringBuffer = new StringBuffer(string);
            stringBuffer = stringBuffer.reverse();
            String s = String.valueOf(stringBuffer);
            String first = "";
            String array = "";
            // The loop stops at the first operator in the reversed text, which is the last
            // operator of the expression; indexOf finds that same position.
            for (int h = 0; !(array.equals("+") || array.equals("-") || array.equals("*") || array.equals("/")); h++) {
                array = String.valueOf(s.charAt(h));
                if (array.equals("+") || array.equals("-") || array.equals("*") || array.equals("/")) {
                    first = s.substring(0, s.indexOf(array));
                    array = s.substring(s.indexOf(array), s.length());
                    break;
                }
            }
            // An operand that already holds a point leaves the expression unchanged.
            if (!first.contains(".")) {
                first = "." + first;
                first = first + array;
                stringBuffer = new StringBuffer(first);
                stringBuffer = stringBuffer.reverse();
                entries = String.valueOf(stringBuffer);
                setEntries(entries);
                if (!entries.endsWith(".")) {
                    showResult(entries.substring(0, (entries.length() - 1)));
                }
            }
        }

        // Recursive-descent evaluator for + - * / ^, parentheses and sqrt/sin/cos/tan (degrees)
        public double eval(String str) {
            // The anonymous object keeps the parse position in its own fields, so each call starts
            // fresh. The grammar is: expression = term {(+|-) term}, term = factor {(*|/) factor},
            // and factor = sign factor | (expression) | number | name factor, optionally followed
            // by ^ factor. For example "2+3*4" gives 14.
            return new Object() {
                // `ch` is the character at `pos`, or -1 once past the end.
                int pos = -1, ch;

                void nextChar() {
                    ch = (++pos < str.length()) ? str.charAt(pos) : -1;
                }

                // Skips spaces, then consumes `charToEat` only if it is next.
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
                    // Text left over after a full expression fails, for example "2)".
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                    return x;
                }

                // Loops left to right, so "8-3-2" gives 3, not 7.
                double parseExpression() {
                    double x = parseTerm();
                    for (; ; ) {
                        if (eat('+')) x += parseTerm();
                        else if (eat('-')) x -= parseTerm();
                        else return x;
                    }
                }

                // Same left-to-right loop for * and /, which bind tighter than + and - because
                // they are handled one level deeper.
                double parseTerm() {
                    double x = parseFactor();
                    for (; ; ) {
                        if (eat('*')) x *= parseFactor();
                        else if (eat('/')) x /= parseFactor();
                        else return x;
                    }
                }

                double parseFactor() {
                    // Unary signs recurse, so "5*-3" gives -15 and "--2" gives 2; the sign applies
                    // after any power, so "-2^2" gives -4.
                    if (eat('+')) return parseFactor();
                    if (eat('-')) return -parseFactor();

                    double x;
                    int startPos = this.pos;
                    // The result of eating ')' is ignored, so a missing closing parenthesis is
                    // tolerated: "(2+3" gives 5.
                    if (eat('(')) {
                        x = parseExpression();
                        eat(')');
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                        while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                        // Digits and points are scanned together, so "1.2.3" is accepted by the
                        // scan and then rejected by Double.parseDouble with NumberFormatException.
                        x = Double.parseDouble(str.substring(startPos, this.pos));
                    } else if (ch >= 'a' && ch <= 'z') {
                        while (ch >= 'a' && ch <= 'z') nextChar();
                        // A run of lowercase letters names a function whose argument is the next
                        // factor, so both "sqrt4" and "sin(30)" work; the trig functions take
                        // degrees.
                        String func = str.substring(startPos, this.pos);
                        x = parseFactor();
                        if (func.equals("sqrt")) x = Math.sqrt(x);
                        else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                        else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                        else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                        else throw new RuntimeException("Unknown function: " + func);
                    } else {
                        // Reached on empty input or a dangling operator such as "5+", where `ch`
                        // is -1.
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    }

                    // The exponent is itself a factor that may hold another ^, so powers group
                    // right to left: "2^3^2" gives 512.
                    if (eat('^')) x = Math.pow(x, parseFactor());

                    return x;
                }
            }.parse();
        }



        /**
         * Installs the touch handler on the field that switches the keys into cursor mode.
         */
        public void settouch()
        {
          entriesText.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // The listener shows the cursor and turns on cursor mode, then passes the
                    // event to the view's own handler so the cursor moves to the touched spot. It
                    // then hides the soft keyboard, so only the app's keys edit the text, and
                    // returns true to consume the event.
                    entriesText.setCursorVisible(true);
                    touch=true;
                    v.onTouchEvent(event);
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm!=null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
            });
        }

        /**
         * Deletes the character before the cursor and moves the cursor back one place. For
         * example, "12+34" with the cursor after "+" becomes "1234" with the cursor at 2. A cursor
         * at position 0 changes nothing.
         */
        public void getseletion() {
            int start=entriesText.getSelectionStart();
            if (start>0) {
                entries = entriesText.getText().toString();
                if (start == entries.length()) {
                    entries = entries.substring(0, (entries.length() - 1));
                } else {
                    entries=entries.substring(0,start-1) + entries.substring(start,entries.length());
                }
                entriesText.setText(entries);
                entriesText.setSelection(start-1);
                // Reread after setText so the checks below see exactly what the field holds.
                entries = entriesText.getText().toString();
                // Text that ends in an operator, or starts with "*" or "/", is not evaluated, so a
                // half-typed expression keeps the last shown result.
                if (!entries.endsWith("+")&&!entries.endsWith("-")&&!entries.endsWith("/")&&!entries.endsWith("*")&&!entries.startsWith("/")&&!entries.startsWith("*")) {
                    int position = entriesText.getSelectionStart();
                    char char1 = '=', char2 = '=';
                    if (position != 0) {
                        // char1 is the character before the cursor and char2 the one after it, so
                        // the first condition below is true only when both are operators.
                        char1 = entries.charAt(position - 1);
                        char2 = position < entries.length() ? entries.charAt(position) : '=';
                    }
                    // Two operators meeting at the cursor, as in "5+|*3", skip evaluation and keep
                    // the old result.
                    if ((char1 == '+' || char1 == '-' || char1 == '/' || char1 == '*') && (char2 == '+' || char2 == '-' || char2 == '/' || char2 == '*')) {
                    }else if (entries.equals("")){
                        // Deleting the last character resets the result to 0.
                        resultText.setText("0");
                        entriesText.setText("");
                    }else {
                        showResult(entries);
                    }
                }
            }
        }

        /**
         * Inserts a digit at the cursor and moves the cursor after it. Trailing operators and
         * points are stripped before evaluating, but only from `entries`, so the field keeps the
         * full text. For example "12+" with the cursor at 1 becomes "152+" and shows 152.
         */
        public void checkselection(String one) {
            int index=entriesText.getSelectionStart();
            entries=entriesText.getText().toString();
            StringBuffer stringBuffer = new StringBuffer(entries);
            stringBuffer.insert(index, one);
            entries = stringBuffer.toString() ;
            entriesText.setText(entries);
            entriesText.setSelection(index+1);
            while (entries.endsWith("+")||entries.endsWith("-")||entries.endsWith("/")||entries.endsWith("*")||entries.endsWith(".")){
                entries=entries.substring(0,entries.length()-1);
            }
            showResult(entries);
        }

        /**
         * Places operator `one` at the cursor, replacing an adjacent operator instead of stacking
         * two, and re-evaluates in the start and middle cases.
         */
        public void checkindex(String one) {
            entries=entriesText.getText().toString();
            int index=entriesText.getSelectionStart();
            if (index==0) {
                // At the start of the text only + and - are allowed; "*" or "/" there does
                // nothing.
                if (one != "/" && one != "*") {
                    if (one == "/" || one == "*") {
                        if (entries.charAt(index + 1) == '+' || entries.charAt(index + 1) == '-') {
                            return;
                        }
                    }
                    // A lone sign is swapped for the new one.
                    if (entries.equals("+") || entries.equals("-")) {
                        entries = entries.substring(0, (entries.length() - 1));
                        entries = entries + (one);
                        entriesText.setText(entries);
                        entriesText.setSelection(index + 1);
                    }else if ((one == "+" || one == "-") && (entries.charAt(index) == '+' || entries.charAt(index) == '-')) {
                        // A leading sign is replaced by the other sign: "-5" with "+" pressed at
                        // position 0 becomes "+5", which evaluates to 5.
                        char char_check = entries.charAt(index + 1);
                        if (! one.equals(String.valueOf(char_check))){
                            StringBuilder stringBuilder=new StringBuilder(entries);
                            stringBuilder.deleteCharAt(index);
                            stringBuilder.insert(index,one);
                            entries=String.valueOf(stringBuilder);
                            entriesText.setText(entries);
                            showResult(entries);
                        }
                    }else {
                        char char_check = entries.charAt(index);
                        // Before a digit a sign is inserted, so "5+3" becomes "-5+3". A leading
                        // "*" or "/" blocks the key, as does the same operator.
                        if (!one.equals(String.valueOf(char_check)) && char_check != '*' && char_check != '/') {
                            StringBuffer stringBuffer = new StringBuffer(entries);
                            stringBuffer.insert(index, one);
                            entries = stringBuffer.toString();
                            entriesText.setText(entries);
                            entriesText.setSelection(index + 1);
                            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                                entries = entries.substring(0, entries.length() - 1);
                            }
                            showResult(entries);
                        }
                    }
                }
            }else if (index==entries.length()){
                // Cursor at the end of a non-empty text: the same operator is ignored, another
                // trailing operator is replaced ("5+" → "5*"), and after a digit the operator is
                // appended. No evaluation happens here.
                char char_check = entries.charAt(entries.length()-1);
                if (! one.equals(String.valueOf(char_check))) {
                    if (char_check == '+' || char_check == '-' || char_check == '*' || char_check == '/') {
                        entries = entries.substring(0, (entries.length() - 1));
                        entries = entries + (one);
                        entriesText.setText(entries);
                        entriesText.setSelection(index);
                    } else {
                        StringBuffer stringBuffer = new StringBuffer(entries);
                        stringBuffer.insert(index, one);
                        entries = stringBuffer.toString();
                        entriesText.setText(entries);
                        entriesText.setSelection(index + 1);
                    }
                }
            }else if (index<entries.length()){
                if (index>0){
                    // Right after a leading sign, "*" or "/" would give text such as "-*5", so
                    // those keys are ignored there.
                    if (index==1){
                        if (entries.charAt(index -1)=='+'||entries.charAt(index -1)=='-'){
                            if (one.equals("*")|| one.equals("/")){return;}
                        }
                    }
                    char char_check1 = entries.charAt(index -1);
                    char char_check2 = entries.charAt(index);
                    // When an operator touches the cursor it is replaced, preferring the one on
                    // the left, and the cursor stays put. For example "5+3" with the cursor after
                    // "+" and "*" pressed becomes "5*3", which shows 15.
                    if (char_check1=='+'||char_check1=='-'||char_check1=='*'||char_check1=='/'||char_check2=='+'||char_check2=='-'||char_check2=='*'||char_check2=='/'){
                        StringBuilder strBuilder=new StringBuilder(entries);
                        if (char_check1=='+'||char_check1=='-'||char_check1=='*'||char_check1=='/'){
                            strBuilder.deleteCharAt(index-1);
                            strBuilder.insert(index-1,one);
                        }else if (char_check2=='+'||char_check2=='-'||char_check2=='*'||char_check2=='/'){
                            strBuilder.deleteCharAt(index);
                            strBuilder.insert(index,one);
                        }
                            entries=String.valueOf(strBuilder);
                            entriesText.setText(entries);
                            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")){
                                entries=entries.substring(0,entries.length()-1);
                            }
                            showResult(entries);
                            entriesText.setSelection(index);
                    }else {
                        // Between two digits the operator is inserted: "53" with the cursor at 1
                        // and "+" pressed becomes "5+3", which shows 8.
                        StringBuffer stringBuffer = new StringBuffer(entries);
                        stringBuffer.insert(index, one);
                        entries = stringBuffer.toString();
                        entriesText.setText(entries);
                        entriesText.setSelection(index + 1);
                        while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                            entries = entries.substring(0, entries.length() - 1);
                        }
                        showResult(entries);
                    }
                }
            }
        }

        // Completes a trailing decimal point with a zero
        public void checkpoint() {
            // Callers reread `entries` from the field just before this runs, so the check sees the
            // displayed text; the cursor then moves to the end.
            if (!entries.equals("")){
                if (entries.charAt(entries.length()-1)=='.'){
                    entries=entries+"0";
                    entriesText.setText(entries);
                    entriesText.setSelection(entries.length());
                }
            }
        }

    }
}
