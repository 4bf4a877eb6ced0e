/*
 * Runs a calculator screen: digit, point and operator buttons build an arithmetic expression in an
 * EditText, and a TextView shows its value as the expression changes; other buttons open further
 * screens, and interstitial and banner ads are loaded. The activity keeps the expression string
 * and mode flags, and the inner Cooperative object, made once in onCreate, holds helpers that
 * write the text field, evaluate with a recursive-descent parser and format the result. Until the
 * field is touched, buttons append to the end of entries; after a touch (flag touch) they read the
 * text and cursor from the view and edit at the cursor through checkselection, checkindex and
 * getseletion, until Del resets the mode. Operator handlers run checkpoint first, so a trailing
 * point gets a zero before an operator follows it.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigDecimal;
import java.text.NumberFormat;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Activity_male1 extends Activity {
    /**
     * Expression text as built by the buttons. In append mode handlers extend it and push it to
     * the view through setEntries; in cursor mode they reload it from entriesText first, because
     * helpers may leave it holding a copy with trailing operators stripped for evaluation.
     */
    String entries = "";
    int newlayout =1;
    TextView resultText;
    EditText entriesText;

    BigDecimal result;
    /**
     * False means buttons append to the end of entries; the touch listener from settouch sets it
     * to true, after which buttons edit at the cursor, and the Del handler sets it back to false.
     */
    Boolean touch;
    Boolean percent_btn;
    String forpercent;
   //advertisement
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    Boolean c_empty;
    /**
     * Set by the point handler when nothing follows the cursor; both paths that read it clear it
     * again before returning, so it does not carry over to the next tap.
     */
    Boolean b_empty;
    Boolean rightone;
    Boolean leftone;
    Boolean centerone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male_layout1);

        // The interstitial starts loading here, and the check below shows it only if isLoaded
        // already reports true at this point; the theme button checks again before switching
        // screens.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertatioal_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The banner view from the layout gets its own request, separate from the interstitial.
        mAdView = findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // Every button handler below goes through this instance, so it has to exist before
        // settouch is called.
        Cooperative  cooperative = new Cooperative();

        entriesText = findViewById(R.id.entries);
        touch = false;
        // After this call, the first tap on the entries field switches the digit, point, cut and
        // operator handlers into cursor mode.
        cooperative.settouch();
        resultText = findViewById(R.id.result);
        percent_btn = false;
        forpercent = "";

        c_empty = false;
        b_empty = false;

        rightone = false;
        leftone = false;
        centerone = false;

        Button btn0 = findViewById(R.id.btn_0);
        Button btn1 = findViewById(R.id.btn_1);
        Button btn2 = findViewById(R.id.btn_2);
        Button btn3 = findViewById(R.id.btn_3);
        Button btn4 = findViewById(R.id.btn_4);
        Button btn5 = findViewById(R.id.btn_5);
        Button btn6 = findViewById(R.id.btn_6);
        Button btn7 = findViewById(R.id.btn_7);
        Button btn8 = findViewById(R.id.btn_8);
        Button btn9 = findViewById(R.id.btn_9);
        Button btnPoint = findViewById(R.id.btn_point);
        ImageButton btnPlus = findViewById(R.id.btn_plus);
        ImageButton btnSubt = findViewById(R.id.btn_subt);
        ImageButton btnMult = findViewById(R.id.btn_mult);
        ImageButton btnDiv = findViewById(R.id.btn_div);
        ImageButton btnPercent = findViewById(R.id.btn_percent);
        ImageButton btnEqual = findViewById(R.id.btn_equal);
        Button btnDel = findViewById(R.id.btn_del);
        ImageButton btnCut = findViewById(R.id.btn_cut);
        ImageButton btnPlusMinus = findViewById(R.id.btn_plus_minus);
        ImageButton btnShow =findViewById(R.id.btn_show);
        ImageButton btnTheme =findViewById(R.id.btn_theme);


        // Each digit button follows this pattern: in cursor mode checkselection inserts the digit
        // at the cursor and re-evaluates; in append mode the digit is added to the end of entries,
        // written to the view and evaluated at once, so "12+3" followed by 4 becomes "12+34" with
        // a result of 46. A digit never leaves a trailing operator, so evaluation here cannot fail
        // on one.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (touch) {
                    cooperative.checkselection("0");
                }
                else {
                    entries += "0";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (touch) {
                    cooperative.checkselection("1");
                }
                else {
                    entries += "1";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (touch) {
                    cooperative.checkselection("2");
                }
                else {
                    entries += "2";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (touch) {
                    cooperative.checkselection("3");
                }
                else {
                    entries += "3";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (touch) {
                    cooperative.checkselection("4");
                }
                else {
                    entries += "4";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (touch) {
                    cooperative.checkselection("5");
                }
                else {
                    entries += "5";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (touch) {
                    cooperative.checkselection("6");
                }
                else {
                    entries += "6";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (touch) {
                    cooperative.checkselection("7");
                }
                else {
                    entries += "7";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (touch) {
                    cooperative.checkselection("8");
                }
                else {
                    entries += "8";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (touch) {
                    cooperative.checkselection("9");
                }
                else {
                    entries += "9";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btnPoint.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
              // Cursor mode: the number around the cursor is found by scanning both ways to the
              // nearest operator, so that a second point is refused and a point that starts a
              // number gets a leading zero.
              if (touch) {
                    entries = entriesText.getText().toString();
                    // The text is split at the cursor: left is everything before it and right
                    // everything after it.
                    int index = entriesText.getSelectionStart();
                    String right = entries.substring(index, entries.length());
                    String left = entries.substring(0, index);
                    String right_result = "";
                    String left_result = "";
                    if (!entries.equals("")) {
                        // Walks back from the cursor, collecting characters until an operator has
                        // been taken or the start is reached, so left_result holds the number
                        // before the cursor reversed, plus the stopping operator if there was one.
                        int left_index = index;
                        while (true) {
                            if (!left.equals("")) {
                                String char_left = String.valueOf(left.charAt(left_index - 1));
                                left_result += char_left;
                                left_index--;
                                if (char_left.equals("+") || char_left.equals("-") || char_left.equals("*") || char_left.equals("/")) {
                                    break;
                                } else if (left_index <= 0) {
                                    break;
                                }
                            } else {

                                break;
                            }

                        }
                        // Walks forward from the cursor the same way; an empty right side means
                        // the cursor is at the end, which b_empty records.
                        int i = 0;
                        while (true) {
                            if (!right.equals("")) {
                                String char_right = String.valueOf(right.charAt(i));
                                right_result += char_right;
                                i++;
                                if (char_right.equals("+") || char_right.equals("-") || char_right.equals("*") || char_right.equals("/") || i >= right.length()) {
                                    break;
                                }
                            } else {
                                b_empty = true;
                                break;
                            }
                        }
                        // A point anywhere in the number touching the cursor means it already has
                        // one, so the tap changes nothing.
                        String to_link = left_result + right_result;
                        if (to_link.contains(".")) {
                            b_empty = false;
                            return;
                        }
                        // Cursor at the end (index equals the length, so index - 1 is valid):
                        // after an operator "0." is inserted, after anything else only ".", so
                        // "5+" gives "5+0." and "5" gives "5.".
                        if (b_empty) {
                            StringBuffer stringBuffer = new StringBuffer(entries);
                            if (b_empty && entries.charAt(index - 1) == '+') {
                                stringBuffer.insert(index, "0.");
                            } else if (entries.charAt(index - 1) == '-' || entries.charAt(index - 1) == '/' || entries.charAt(index - 1) == '*') {
                                stringBuffer.insert(index, "0.");
                            } else {
                                stringBuffer.insert(index, ".");
                            }
                            entries = stringBuffer.toString();
                            entriesText.setText(entries);
                            // The cursor lands after what was inserted.
                            entriesText.setSelection(entries.length() - right.length());

                            cooperative.showResult(entries);
                            b_empty = false;
                            return;
                        } else if (entries.equals("")) {
                            entries += "0.";
                            entriesText.setSelection(2);
                        } else {
                            index = entriesText.getSelectionStart();
                            // Cursor at the start with text after it: "0." goes in front, so "5+3"
                            // becomes "0.5+3".
                            if (index == 0) {
                                StringBuffer stringBuffer = new StringBuffer(entries);
                                stringBuffer.insert(index, "0.");
                                entries = stringBuffer.toString();
                                entriesText.setText(entries);

                                cooperative.showResult(entries);
                                entriesText.setSelection(entries.length() - right.length());


                            }
                            else {
                                StringBuffer stringBuffer = new StringBuffer(entries);
                                // An operator just before the cursor means a new number starts
                                // there, so "0." is inserted; otherwise only "." is. For "12+3", a
                                // cursor after "+" gives "12+0.3", and a cursor between 1 and 2
                                // gives "1.2+3".
                                if (entries.charAt(index - 1) == '+' || entries.charAt(index - 1) == '-' || entries.charAt(index - 1) == '*' || entries.charAt(index - 1) == '/' || entries.charAt(index) == '+' || entries.charAt(index) == '-' || entries.charAt(index) == '*' || entries.charAt(index) == '/') {
                                    if (entries.charAt(index - 1) == '+' || entries.charAt(index - 1) == '-' || entries.charAt(index - 1) == '*' || entries.charAt(index - 1) == '/') {
                                        stringBuffer.insert(index, "0.");
                                    } else {
                                        stringBuffer.insert(index, ".");
                                    }
                                } else {
                                    stringBuffer.insert(index, ".");
                                }
                                entries = stringBuffer.toString();
                                entriesText.setText(entries);

                                cooperative.showResult(entries);
                                entriesText.setSelection(entries.length() - right.length());
                            }
                        }
                    }
                    else {
                        // An empty field in cursor mode starts as "0." with the cursor after it.
                        entries += "0.";
                        entriesText.setText(entries);
                        entriesText.setSelection(2);
                    }
                }
                else {
               // Append mode adds a point only when the last number has none. If an operator is
               // present, reverseString adds the point to the number after the last operator; a
               // plain number gets "." appended; an empty string or one ending in an operator gets
               // "0."; a trailing point is left alone. The result text is not refreshed by this
               // handler.
               if (!entries.equals("") && !entries.endsWith("+") && !entries.endsWith("-") &&  !entries.endsWith("*") && !entries.endsWith("/") ) {
                    if (!entries.endsWith(".")) {
                        if (entries.contains("+") || entries.contains("-") || entries.contains("*") || entries.contains("/")) {
                            cooperative.reverseString(entries);
                        } else if (!entries.contains(".")) {
                            entries += ".";
                            cooperative.setEntries(entries);
                        }
                    }
                }
                else  {
                    entries += "0.";
                    cooperative.setEntries(entries);
                }
               }

            }
        });


        // Clears the expression and the result and leaves cursor mode, so later buttons append to
        // the end again.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              entries = "";
                cooperative.setEntries(entries);
                resultText.setText("0");
                percent_btn = false;
                touch = false;
                entriesText.setCursorVisible(false);
            }
        });
        btnCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // In cursor mode, getseletion removes the character before the cursor instead of the
              // last one.
              if (touch) {
                    cooperative.getseletion();
                }
               else if (entriesText.length() - 1 > 0) {
                    entries = entries.substring(0, entries.length() - 1);
                    // A lone "+" or "-" left over has no value, so the result shows 0.
                    if (!entries.equals("+") && !entries.equals("-")) {
                        Character character = entries.charAt(entries.length() - 1);
                        if (character.equals('+') || character.equals('-') || character.equals('/') || character.equals('*') || character.equals('%')) {
                            String string = entries.substring(0, entries.length() - 1);
                            if (string.endsWith("+") || string.endsWith("-") || string.endsWith("*") || string.endsWith("/")) {
                                string = string.substring(0, string.length() - 1);
                            }
                            cooperative.setEntries(entries);
                            cooperative.showResult(string);

                        }
                        else {
                            cooperative.setEntries(entries);
                            cooperative.showResult(entries);
                        }
                    }
                    else {
                        cooperative.setEntries(entries);
                        cooperative.showResult("0");

                    }
                }
                else {
                    // With one character or none shown, the expression, the result and the percent
                    // state are all reset.
                    entries = "" ;
                    entriesText.setText(entries);
                    if(entries.equals("")) {
                        entries = "0";
                        resultText.setText("0");
                        entries = "";
                        percent_btn = false;
                        forpercent = "";
                    }
                }
            }
        });


        // base operators Buttons

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Operator handlers reload entries from the view, because in cursor mode the text
              // may have changed without the field being updated; checkpoint then turns a trailing
              // point into ".0", so "5." followed by "+" becomes "5.0+".
              entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // In cursor mode an empty field may start with a bare sign; otherwise checkindex
                // places the operator at the cursor.
                if (touch) {
                    if(entries.equals("")){
                        entries += "+";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else {
                        cooperative.checkindex("+");
                    }

                }
               else {
                    // A second "+" is ignored, and a trailing "/", "*" or "-" is replaced rather
                    // than stacked, so "5-" becomes "5+". No value is computed here because the
                    // text now ends with an operator.
                    if (!entries.endsWith("+")) {
                        if (entries.endsWith("/") || entries.endsWith("*") || entries.endsWith("-")) {
                            if (entries.length() > 1) {
                                // "*-" and "/-" are treated as a pair, so "5*-" followed by +
                                // becomes "5+" rather than "5*+".
                                if (entries.charAt(entries.length() - 2) == '*' || entries.charAt(entries.length() - 2) == '/') {
                                    entries = entries.substring(0, entries.length() - 2);
                                    entries += "+";
                                    cooperative.setEntries(entries);
                                } else {
                                    entries = entries.substring(0, entries.length() - 1);
                                    entries += "+";
                                    cooperative.setEntries(entries);
                                }
                            } else {
                                entries = entries.substring(0, entries.length() - 1);
                                entries += "+";
                                cooperative.setEntries(entries);
                            }

                        } else {

                            entries += "+";
                            cooperative.setEntries(entries);
                        }
                    }
                }

            }
        });
        btnSubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The minus handler reloads the text and fixes a trailing point the same way as the
              // plus handler.
              entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (touch) {
                    if(entries.equals("")){
                        entries += "-";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                    else {
                        cooperative.checkindex("-");
                    }
                 }
               else {
                    // Minus may follow "*" or "/" to start a negative operand, giving "5*-"; it
                    // replaces a trailing "+" ("5+" becomes "5-") and can begin an empty
                    // expression. eval reads such a "-" as unary, so "5*-3" evaluates to -15.
                    if (!entries.endsWith("-")) {
                        if (entries.endsWith("+")) {
                            StringBuffer stringBuffer  = new StringBuffer(entries);
                            stringBuffer.deleteCharAt(entries.length() - 1);
                            entries = stringBuffer.toString();
                            entries += "-";
                            cooperative.setEntries(entries);
                        } else if (entries.equals("")) {


                            entries += "-";
                            cooperative.setEntries(entries);
                        } else if(entries.length() < 1) {
                            String string = entries.substring(0, entries.length() -1 );
                            string.charAt(string.length() -1);
                            if(entries.endsWith("+")) {

                            }
                            else {

                            }
                        }
                        else {
                            entries += "-";
                            cooperative.setEntries(entries);
                        }
                    }
                }
            }
        });
        btnDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();

                // Division cannot start an expression or follow a lone sign, so an empty text, "+"
                // or "-" is left unchanged.
                if (!entries.equals("") && !entries.equals("+") && !entries.equals("-")) {
                    if (touch) {
                        cooperative.checkindex("/");
                    } else {
                        if (entries != "" && !entries.endsWith("/")) {
                            // A trailing "+", "-" or "*" is replaced by "/"; when it is the "-" of
                            // a "*-" or "/-" pair, both characters go, so "5*-" becomes "5/".
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*")) {
                                if (entries.length() > 1) {
                                    char char_plus = entries.charAt(entries.length() - 2);
                                    if (char_plus == '*' || char_plus == '/') {
                                        entries = entries.substring(0, entries.length() - 2);
                                        entries += "/";
                                        cooperative.setEntries(entries);
                                    } else {
                                        entries = entries.substring(0, entries.length() - 1);
                                        entries += "/";
                                        cooperative.setEntries(entries);
                                    }
                                }
                            } else {

                                entries += "/";
                                cooperative.setEntries(entries);
                            }
                        }
                    }
                }
            }
        });
        btnMult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // Mirrors the division handler with "*" and "/" swapped.
                if (!entries.equals("")) {
                    if (touch) {
                        if (!entries.equals("") && !entries.equals("+") && !entries.equals("-")) {
                            cooperative.checkindex("*");
                        }
                    } else {
                        if (entries != "" && !entries.endsWith("*")) {
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/")) {
                                if (entries.length() > 1) {
                                    char char_plus = entries.charAt(entries.length() - 2);
                                    if (char_plus == '*' || char_plus == '/') {
                                        entries = entries.substring(0, entries.length() - 2);
                                        entries += "*";
                                        cooperative.setEntries(entries);
                                    } else {
                                        entries = entries.substring(0, entries.length() - 1);
                                        entries += "*";
                                        cooperative.setEntries(entries);
                                    }
                                }
                            } else {

                                entries += "*";
                                cooperative.setEntries(entries);
                            }
                        }
                    }
                }
            }
        });


        // Does no evaluation of its own and relies on the result already shown; like the show
        // button, it passes the expression and the shown result to History under the keys "first"
        // and "Second".
        btnEqual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent i=new Intent(getApplicationContext(),History.class);
                    i.putExtra("first",entries);
                    i.putExtra("Second",resultText.getText().toString());
                    startActivity(i);
                }
        });
        btnPercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The percent screen is opened with no extras, so it does not receive the current
                // expression.
                Intent i = new Intent(getApplicationContext(),Percent_Activity.class);

                startActivity(i);
            }
        });
        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Activity_male4.class);
                // Stores "4" under "mytheme" in the "theme" preferences; commit writes
                // synchronously before this screen starts Activity_male4 and calls finish, which
                // keeps this screen off the back stack.
                SharedPreferences preferences = getSharedPreferences("theme",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("mytheme","4");
                editor.commit();


                //advertisment
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }

                startActivity(intent);
                finish();
            }
        });
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),History.class);
                i.putExtra("first",entries);
                i.putExtra("Second",resultText.getText().toString());
                startActivity(i);
            }
        });
        btnPlusMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the navbar activity; the expression and result are not changed.
                Intent i=new Intent(getApplicationContext(),navbar.class);
                startActivity(i);
            }
        });


    }
    /**
     * Helper made with new in onCreate, not started as an activity; as an inner class, its methods
     * read and write the outer activity's entries, touch flag and views directly.
     */
    public class Cooperative extends AppCompatActivity {

        /**
         * Shows the value of resultForShow in resultText. Strings with an operator go through eval
         * and are then cut, not rounded, to three decimals before NumberFormat adds the locale's
         * grouping: "2/3" gives 0.6666666666666666, cut to "0.666", and "2000+500" gives 2500.0,
         * shown as "2,500" in an English locale. eval throws on a trailing operator, so callers
         * strip those first.
         */
        public void showResult(String resultForShow) {
            if (resultForShow.contains("+") || resultForShow.contains("-") || resultForShow.contains("*") || resultForShow.contains("/")) {
                ExpressionBuilder builder = new ExpressionBuilder(resultForShow) ;
                double resultinDouble = eval(resultForShow);
                String resultInString = String.valueOf(resultinDouble);
                String result1 = "";
              // String.valueOf(double) switches to exponent form at 1e7 and above, for example
              // "1.0E7", and below 1e-3. BigDecimal gets back plain digits.
              if (resultInString.contains("e" ) || resultInString.contains("E")) {

                        result1 = BigDecimal.valueOf(resultinDouble).toPlainString();
                   }
                    else   {
                        result1 = String.valueOf(resultInString);
                    }
                    if (result1.contains(".")) {
                        int position1 = result1.indexOf(".");
                        String p1 = result1.substring(position1, result1.length());
                        // p1 includes the point, so a length over 3 means more than two decimals;
                        // the point's index plus 4 keeps the point and three digits.
                        if (p1.length() > 3) {
                            int position = position1;
                            position = position + 4;
                            String f = result1.substring(0, position);
                            double dd1 =Double.parseDouble(f);
                            String resu1 = NumberFormat.getInstance().format(dd1);

                            resultText.setText(String.valueOf(resu1));
                        } else {
                            double dd1 = Double.parseDouble(result1);
                            String resu = NumberFormat.getInstance().format(dd1);
                            resultText.setText(resu);

                        }
                    }
                    else {
                        // Results without a point land here, including the "Infinity" or "NaN"
                        // that division by zero produces; Double.parseDouble accepts both
                        // spellings.
                        double dd1 = Double.parseDouble(result1);
                        String resu = NumberFormat.getInstance().format(dd1);
                        resultText.setText(resu);
                    }
            }
            else {
                // Without an operator the string is the single number typed so far, and it is
                // formatted without eval, so "3.14159" shows as 3.141.
                if (resultForShow.contains(".")) {
                    int position = resultForShow.indexOf(".");
                    String p = resultForShow.substring(position , resultForShow.length());
                    // More than two decimals are cut to three.
                    if(p.length() >3) {
                        String p1 = resultForShow.substring(0, position +4);
                        double dd = Double.parseDouble(p1.substring(position, p1.length()).equals("00") ? p1.substring(0, p1.length() - 2) : p1);
                        String resu = NumberFormat.getInstance().format(dd);
                        resultText.setText(String.valueOf(resu));
                    } else {
                        try {
                            double dd = Double.parseDouble(resultForShow);
                            resultText.setText(NumberFormat.getInstance().format(dd));
                        } catch (NumberFormatException e) {
                            // incomplete number such as "." keeps the previous result
                        }
                    }

                }
                else {
                    // Nothing catches a NumberFormatException here, and Double.parseDouble throws
                    // one on an empty string, so this branch needs at least one digit.
                    double dd = Double.parseDouble(resultForShow);
                    String resu = NumberFormat.getInstance().format(dd);
                    resultText.setText(resu);
                }
            }
        }

        /**
         * Writes only the view; callers assign the entries field themselves so that the two stay
         * in step.
         */
        public void setEntries(String entries) {
            entriesText.setText(entries);
        }

        /**
         * Adds a point to the last number of an expression that contains an operator, working on
         * the reversed text so that the last number comes first.
         */
        public void reverseString(String entries) {


            StringBuffer stringBuffer = new StringBuffer(entries);
            String reversed = stringBuffer.reverse().toString();
            String text = "";
            int index = 0;
            // Stops at the first operator of the reversed text, which is the last operator of the
            // original; the caller only calls this when an operator is present, otherwise charAt
            // would run past the end.
            while (true) {
                String sep = String.valueOf(reversed.charAt(index));
                if (sep.equals("+") || sep.equals("-") || sep.equals("*") || sep.equals("/")) {
                    text = sep;
                    break;
                } else {
                    index++;
                }
            }
            String left = reversed.substring(0, reversed.indexOf(text));
            String right = reversed.substring(reversed.indexOf(text), reversed.length());

            // For "12+34", reversed is "43+21", left is "43" and right is "+21"; adding "." gives
            // ".43+21", which reversed is "12+34.". A last number that already has a point, as in
            // "1+2.5", is left unchanged.
            if (!left.contains(".")) {
                left = "." + left;
                StringBuffer stringBuffer1 = new StringBuffer(left + right);
                String re = stringBuffer1.reverse().toString();
                // The parameter shadows the field, so the outer instance is named explicitly to
                // store the new text.
                Activity_male1.this.entries = re;
                setEntries(re);
                if (!re.endsWith(".")) {
                    // This drops the last character before evaluating. Because a point has just been
                    // added, re always ends with "." here, so this call is never reached.
                    showResult(re.substring(0, re.length() - 1));
                }
            }
        }

        /**
         * Evaluates the expression with a recursive-descent parser: an expression is terms joined
         * by "+" and "-", a term is factors joined by "*" and "/", and a factor is a signed
         * factor, a parenthesised expression, a number or a named function, optionally raised with
         * "^". Malformed input throws a RuntimeException.
         */
        public double eval(final String str) {
            return new Object() {
                // pos is the index of the current character ch, and ch is -1 once the end of str
                // is passed; each call to eval gets its own copy.
                int pos = -1, ch;

                void nextChar() {
                    ch = (++pos < str.length()) ? str.charAt(pos) : -1;
                }

                boolean eat(int charToEat) {
                    while (ch == ' ') nextChar();
                    if (ch == charToEat) {
                        nextChar();
                        return true;
                    }
                    return false;
                }

                // Loads the first character before parsing, then throws if anything remains
                // unread, so "5)" fails rather than returning 5.
                double parse() {
                    nextChar();
                    double x = parseExpression();
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                    return x;
                }

                // Terms are parsed before the "+"/"-" loop, which gives "*" and "/" higher
                // precedence: "2+3*4" reads 2, then the term 3*4 = 12, for 14. The loop folds from
                // the left, so "8-2-1" is 5.
                double parseExpression() {
                    double x = parseTerm();
                    for (; ; ) {
                        if (eat('+')) x += parseTerm();
                        else if (eat('-')) x -= parseTerm();
                        else return x;
                    }
                }

                double parseTerm() {
                    double x = parseFactor();
                    for (; ; ) {
                        if (eat('*')) x *= parseFactor();
                        else if (eat('/')) x /= parseFactor();
                        else return x;
                    }
                }

                // A leading sign is unary and recursive, which lets "5*-3" and "5+-3" parse; the
                // "-" applies after any "^", so "-2^2" is -4.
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
                        x = Double.parseDouble(str.substring(startPos, this.pos));
                    } else if (ch >= 'a' && ch <= 'z') {
                        while (ch >= 'a' && ch <= 'z') nextChar();
                        String func = str.substring(startPos, this.pos);
                        x = parseFactor();
                        if (func.equals("sqrt")) x = Math.sqrt(x);
                        else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                        else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                        else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                        else throw new RuntimeException("Unknown function: " + func);
                    } else {
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    }
                    // The exponent is parsed as another factor, which makes "^" right-associative:
                    // "2^3^2" is 2^9 = 512.
                    if (eat('^')) x = Math.pow(x, parseFactor());
                    return x;
                }
            }.parse();
        }

        /**
         * Installs the touch listener that switches the buttons into cursor mode; the flag stays
         * set until Del clears it.
         */
        public void settouch() {
            entriesText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    entriesText.setCursorVisible(true);
                    touch = true;
                    // Forwarding the event lets the EditText handle the tap as usual, so the
                    // cursor moves to the touched spot even though the listener consumes the
                    // event.
                    v.onTouchEvent(event);
                    // The soft keyboard is hidden after the tap is handled, so input comes only
                    // from the calculator buttons.
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                    {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;

                }
            });
        }

        /**
         * Cursor-mode backspace: removes the character before the cursor, moves the cursor back
         * one and recomputes the result only when the remaining text can be evaluated. A cursor at
         * 0 changes nothing.
         */
        public void getseletion() {
            int cursor = entriesText.getSelectionStart();
            if (cursor > 0) {
                entries = entriesText.getText().toString();
                if (cursor == entries.length()) {
                    entries = entries.substring(0, entries.length() - 1);
                } else {
                    entries = entries.substring(0, cursor - 1) + entries.substring(cursor, entries.length());
                }
                entriesText.setText(entries);
                entriesText.setSelection(cursor - 1);
                entries = entriesText.getText().toString();
                // Text ending in an operator, or starting with "/" or "*", cannot be evaluated, so
                // the old result stays on screen.
                if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*") || entries.startsWith("/") || entries.startsWith("*")) {
                } else {

                    char char1 = '=',char2 ='=';
                    int newCursor = entriesText.getSelectionStart();
                    if (newCursor == 0) {

                    }
                    else {
                        char1 = entries.charAt(newCursor - 1);
                         // char2 is the character after the cursor, '=' at the end.
                         char2 = newCursor < entries.length() ? entries.charAt(newCursor) : '=';
                    }
                    // Two operators meeting at the cursor also skip evaluation: deleting "2" from
                    // "5+2*3" leaves "5+*3", which eval would reject. Deleting the last character
                    // leaves an empty text, and the result resets to 0.
                    if (char1 == '+' || char1 == '-' || char1 == '/' || char1 == '*') {
                        if (char2 == '+' || char2 == '-' || char2 == '/' || char2 == '*') {
                        } else {
                            if (entries.equals("")) {
                                resultText.setText("0");
                                entriesText.setText("");
                            } else {
                                showResult(entries);
                            }
                        }
                    } else {
                        if (entries.equals("")) {
                            resultText.setText("0");
                            entriesText.setText("");
                        } else {
                            showResult(entries);
                        }
                    }
                }
            }
        }

        /**
         * Inserts a digit at the cursor, moves the cursor past it and evaluates the text, so
         * inserting "5" at index 1 of "12+" gives "152+" with 152 shown.
         */
        public void checkselection(String s) {
            int cursor = entriesText.getSelectionStart();
            entries = entriesText.getText().toString();
            StringBuffer second = new StringBuffer(entries);
            second.insert(cursor, s);
            entries = second.toString();
            entriesText.setText(entries);
            entriesText.setSelection(cursor + 1);
            // Only the evaluated copy loses trailing operators and points, because eval cannot end
            // on either; the view keeps the full text, and entries is left holding the stripped
            // copy.
            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*") || entries.endsWith(".")) {
                entries = entries.substring(0, entries.length() - 1);
            }
            showResult(entries);
        }

        /**
         * Places operator s at the cursor in cursor mode, replacing a neighbouring operator
         * instead of stacking it, and recomputes the result when the text can be evaluated.
         */
        public void checkindex(String s) {
            entries = entriesText.getText().toString();
            int index = entriesText.getSelectionStart();
            // At the start only "+" or "-" may be placed; "/" and "*" are dropped.
            if (index == 0) {
                // a leading division or multiplication is ignored
                if (s != "/" && s != "*") {
                    if (s == "/" || s == "*") {
                        if (entries.charAt(index + 1) == '+' || entries.charAt(index + 1) == '-') {
                            return;
                        }
                    }
                    // A lone sign is swapped for s, so "+" becomes "-".
                    if (entries.equals("+") || entries.equals("-")) {
                        entries = entries.substring(0, entries.length() - 1);
                        entries += s;
                        entriesText.setText(entries);
                        entriesText.setSelection(index + 1);
                    } else {
                        // A sign already at the front is swapped for s and the value recomputed,
                        // so "-5" with "+" gives "+5" and shows 5; the tap is ignored when s
                        // matches the character after that sign.
                        if (s == "+" || s == "-") {
                            if (entries.charAt(index) == '+' || entries.charAt(index) == '-') {
                                if (s.equals(String.valueOf(entries.charAt(index + 1)))) {
                                    return;
                                } else {
                                    StringBuilder stringBuilder = new StringBuilder(entries);
                                    stringBuilder.deleteCharAt(index);
                                    stringBuilder.insert(index, s);
                                    entries = stringBuilder.toString();
                                    entriesText.setText(entries);
                                    showResult(entries);
                                    return;
                                }

                            }
                        }
                        // s is not put before the same operator or before "*" or "/"; otherwise it
                        // is inserted at the start, so "5+3" with "-" gives "-5+3" and a result of
                        // -2.
                        if (s.equals(String.valueOf(entries.charAt(index))) || entries.charAt(index) == '*' || entries.charAt(index) == '/') {
                            return;
                        } else {
                            StringBuffer second = new StringBuffer(entries);
                            second.insert(index, s);
                            entries = second.toString();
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
            else {
                // Cursor at the end: repeating the last operator does nothing, another operator
                // replaces it ("5+" with "*" gives "5*"), and after anything else s is appended.
                // No value is computed because the text now ends with an operator.
                if (index == entries.length()) {
                    char a = entries.charAt(entries.length() - 1);
                    if (s.equals(String.valueOf(a))) {
                        return;
                    } else {
                        if (a == '+' || a == '-' || a == '*' || a == '/') {
                            entries = entries.substring(0, entries.length() - 1);
                            entries += s;
                            entriesText.setText(entries);
                            entriesText.setSelection(index);
                        } else {
                            StringBuffer second = new StringBuffer(entries);
                            second.insert(index, s);
                            entries = second.toString();
                            entriesText.setText(entries);
                            entriesText.setSelection(index + 1);
                        }
                    }
                } else {
                    // Cursor inside the text, between a and b.
                    if (index < entries.length()) {
                        if (index > 0) {
                            // At index 1 after a leading sign, "*" or "/" would give "-*5", so the
                            // tap is ignored.
                            if (index == 1) {
                                if (entries.charAt(index - 1) == '+' || entries.charAt(index - 1) == '-') {
                                    if (s.equals("*") || s.equals("/")) {
                                        return;
                                    }
                                }

                            }
                            char a = entries.charAt(index - 1);
                            char b = entries.charAt(index);
                            // If either neighbour is an operator, s replaces it, preferring the
                            // one before the cursor: "1+2" with the cursor after "+" and s "*"
                            // becomes "1*2" and shows 2. The cursor stays in place because the
                            // length is unchanged.
                            if (a == '+' || a == '-' || a == '*' || a == '/' || b == '+' || b == '-' || b == '*' || b == '/') {
                                StringBuilder stringBuilder = new StringBuilder(entries);
                                if (a == '+' || a == '-' || a == '*' || a == '/') {
                                    stringBuilder.deleteCharAt(index - 1);
                                    stringBuilder.insert(index - 1, s);

                                } else if (b == '+' || b == '-' || b == '*' || b == '/') {
                                    stringBuilder.deleteCharAt(index);
                                    stringBuilder.insert(index, s);

                                }
                                entries = stringBuilder.toString();
                                entriesText.setText(entries);
                                while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                                    entries = entries.substring(0, entries.length() - 1);
                                }
                                showResult(entries);
                                entriesText.setSelection(index);
                            } else {
                                // Between two non-operators s is inserted and the cursor moves
                                // past it, so "12" with the cursor at 1 and "+" becomes "1+2" and
                                // shows 3.
                                StringBuffer second = new StringBuffer(entries);
                                second.insert(index, s);
                                entries = second.toString();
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
            }
        }

        /**
         * Gives a trailing point a zero before an operator is added and moves the cursor to the
         * end, so in cursor mode the operator then lands at the end. It works on the entries
         * field, which each operator handler has just reloaded from the view.
         */
        public void checkpoint() {
            if (!entries.equals("")) {
                if (entries.charAt(entries.length() - 1) == '.') {
                    entries += "0";
                    entriesText.setText(entries);
                    entriesText.setSelection(entries.length());
                }
            }
        }

    }
}
