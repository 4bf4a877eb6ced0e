/*
 * A keypad calculator screen: digit, point and operator keys build an arithmetic expression string
 * shown in an EditText, and after digit and cursor edits the inner Cooperative helper evaluates it
 * with its own recursive-descent parser and writes a formatted value to a TextView. Two input
 * modes share the entries field and the touch flag. Until the user taps the expression field, keys
 * append to the end of entries; after a tap, keys insert or replace at the cursor position read
 * from the EditText. Operator keys first re-read entries from the field and pad a trailing dot
 * with a zero, and in append mode an operator typed after another one replaces it, except a minus
 * typed after * or /. Other keys open the history, percent, theme and navigation screens, and a
 * banner ad is requested and made visible once it loads.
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

public class Activity_male7 extends Activity {

    //calling addmob adview
    private AdView mAdView;

    //create variables for classes
    String entries = "";
    /**
     * Holds the expression text; in append mode it mirrors the entries field, and in cursor mode
     * it is the source that handlers read back into entries.
     */
    EditText entriesText;
    /**
     * Shows the formatted value written by showResult, or "0" after a clear; the equal and show
     * keys pass its text on as is.
     */
    TextView resultText;
    BigDecimal result;

    int newlayout = 1;
    /**
     * touch switches the keypad from appending at the end to editing at the cursor; the field's
     * touch listener sets it, and in the shown code only the delete key clears it again. b_empty
     * is used only by the point key, to mark a cursor at the end of the text.
     */
    Boolean touch, percent_btn, c_empty, b_empty, leftone, rightone, centerone;
    String forpercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male7_layout);

        /*ads retrieve process Start*/
        //calling addview id
        mAdView = findViewById(R.id.AdView);
        //set request id
        AdRequest adRequest = new AdRequest.Builder().build();
        //load ad
        mAdView.loadAd(adRequest);

        //create addlistener to perform event on addview
        mAdView.setAdListener(new AdListener() {
            // The ad view is made visible only after an ad has actually loaded.
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        /*ads retrieve process End*/

        final Cooperative cooperative = new Cooperative();

        entriesText = findViewById(R.id.entries);
        touch = false;
        // settouch attaches its listener to entriesText, so the field must already be looked up
        // here; calling it earlier would dereference a null field.
        cooperative.settouch();
        resultText = findViewById(R.id.result);
        percent_btn = false;
        forpercent = "";
        c_empty = false;
        b_empty = false;
        rightone = false;
        leftone = false;
        centerone = false;

        // button Zero
        Button btn0 = findViewById(R.id.btn_0);
        // button One
        Button btn1 = findViewById(R.id.btn_1);
        // button two
        Button btn2 = findViewById(R.id.btn_2);
        // button Three
        Button btn3 = findViewById(R.id.btn_3);
        // button Four
        Button btn4 = findViewById(R.id.btn_4);
        // button five
        Button btn5 = findViewById(R.id.btn_5);
        // button six
        Button btn6 = findViewById(R.id.btn_6);
        // button seven
        Button btn7 = findViewById(R.id.btn_7);
        // button eight
        Button btn8 = findViewById(R.id.btn_8);
        // button nine
        Button btn9 = findViewById(R.id.btn_9);
        //dot point
        Button btnPoint = findViewById(R.id.btn_point);
        //plus operation
        ImageButton btnPlus = findViewById(R.id.btn_plus);
        //min operation
        ImageButton btnSubtract = findViewById(R.id.btn_subt);
        //mult operation
        ImageButton btnMultiply = findViewById(R.id.btn_mult);
        //dev operation
        ImageButton btnDivide = findViewById(R.id.btn_div);
        //persent operation
        ImageButton btnPercent = findViewById(R.id.btn_percent);
        // Equal Button
        ImageButton btnEqual = findViewById(R.id.btn_equal);
        // Delete Button
        Button btnDelete = findViewById(R.id.btn_del);
        // cut Button
        ImageButton btnCut = findViewById(R.id.btn_cut);
        // plus minus Button
        ImageButton btnPlus_minus = findViewById(R.id.btn_plus_minus);
        // show icon Button
        ImageButton btnShow = findViewById(R.id.btn_show);
        // theme Button
        ImageButton btnTheme = findViewById(R.id.btn_theme);


        // digit buttons
        // button0
        btn0.setOnClickListener(new View.OnClickListener() {
            // In cursor mode the digit goes in at the cursor through checkselection. Otherwise it
            // is appended, the field is updated and the whole expression is evaluated, e.g. "12+3"
            // plus "0" shows 42. Every digit key from one to nine follows this same pattern.
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("0");
                } else {
                    entries += "0";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        // button1
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {

                    cooperative.checkselection("1");
                } else {
                    entries += "1";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }


            }
        });
        // button2
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("2");

                } else {
                    entries += "2";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        // button3
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("3");

                } else {
                    entries += "3";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }


            }
        });
        // button4
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("4");

                } else {
                    entries += "4";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        //button5
        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("5");

                } else {
                    entries += "5";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        //button6
        btn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("6");

                } else {
                    entries += "6";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        //button7
        btn7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (touch) {

                    cooperative.checkselection("7");

                } else {
                    entries += "7";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        //button8
        btn8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("8");

                } else {
                    entries += "8";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        //button9
        btn9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (touch) {
                    cooperative.checkselection("9");

                } else {
                    entries += "9";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);

                }
            }
        });
        btnPoint.setOnClickListener(new View.OnClickListener() {
            // Adds a decimal point to the number the cursor is in, or to the last number in append
            // mode, refusing a second dot in the same number and writing "0." where no digit would
            // precede the dot.
            public void onClick(View v) {
                if (touch) {
                    // Cursor mode edits the field directly, so entries is refreshed from it before
                    // the cursor position is used.
                    entries = entriesText.getText().toString();
                    int pos = entriesText.getSelectionStart();
                    // s1 is the text right of the cursor and s2 the text left of it; the suffix s1
                    // stays unchanged by the insert, which later fixes the new cursor position.
                    String s1 = entries.substring(pos, entries.length());
                    String s2 = entries.substring(0, pos);

                    if (!entries.equals("")) {
                        // collect the number left of the cursor, up to an operator
                        String left = "";
                        // Walks left from the cursor, collecting characters in reverse until it
                        // has taken an operator or reached the start. The result is only checked
                        // for a dot, so the order does not matter. For "12+|34" this collects "+".
                        int len = pos;
                        while (!s2.equals("")) {
                            String validation = String.valueOf(s2.charAt(len - 1));
                            left += validation;
                            len--;
                            if (validation.equals("+") || validation.equals("-") || validation.equals("*") || validation.equals("/") || len <= 0) {
                                break;
                            }
                        }

                        // collect the number right of the cursor, up to an operator
                        String right = "";
                        // Walks right from the cursor until it has taken an operator or reached
                        // the end; for "12+|34" this collects "34".
                        int i = 0;
                        String validation;
                        do {
                            if (s1.equals("")) {
                                // b_empty records that the cursor is at the end. It is reset
                                // after the insert below, or when the dot is refused.
                                b_empty = true;
                                break;
                            }
                            validation = String.valueOf(s1.charAt(i));
                            right += validation;
                            i++;
                        } while (!validation.equals("+") && !validation.equals("-") && !validation.equals("*") && !validation.equals("/") && i < s1.length());

                        // left and right together cover the operand around the cursor, so any dot
                        // in them means the number already has one and nothing is inserted.
                        String result = left + right;
                        if (result.contains(".")) {
                            // the number already has a decimal point
                            b_empty = false;
                        } else if (b_empty) {
                            // Cursor at the end: after an operator the point becomes "0.",
                            // otherwise a bare dot. "12+|" becomes "12+0." and shows 12; "12|"
                            // becomes "12.", which also shows 12.
                            StringBuffer sb = new StringBuffer(entries);
                            if (b_empty && entries.charAt(pos - 1) == '+') {
                                sb.insert(pos, "0.");
                            } else if (entries.charAt(pos - 1) == '-' || entries.charAt(pos - 1) == '/' || entries.charAt(pos - 1) == '*') {
                                sb.insert(pos, "0.");
                            } else {
                                sb.insert(pos, ".");
                            }
                            entries = sb.toString();
                            entriesText.setText(entries);
                            // The text after the cursor is unchanged, so total length minus that
                            // suffix puts the cursor just after the inserted dot.
                            entriesText.setSelection(entries.length() - s1.length());
                            cooperative.showResult(entries);
                            b_empty = false;
                        } else {
                            if (entries.equals("")) {
                                entries += "0.";
                                entriesText.setSelection(2);
                            } else {
                                // Cursor inside the text: at position zero "0." goes first, so
                                // "|5" becomes "0.5".
                                pos = entriesText.getSelectionStart();
                                if (pos == 0) {
                                    StringBuffer sb = new StringBuffer(entries);
                                    sb.insert(pos, "0.");
                                    entries = sb.toString();
                                    entriesText.setText(entries);
                                    cooperative.showResult(entries);
                                    entriesText.setSelection(entries.length() - s1.length());
                                } else {
                                    StringBuffer sb = new StringBuffer(entries);
                                    // Only a preceding operator turns the insert into "0."; an
                                    // operator just right of the cursor still gets a bare dot.
                                    // "12+|34" becomes "12+0.34" with the cursor after the new
                                    // dot.
                                    if (entries.charAt(pos - 1) == '+' || entries.charAt(pos - 1) == '-' || entries.charAt(pos - 1) == '*' || entries.charAt(pos - 1) == '/' || entries.charAt(pos) == '+' || entries.charAt(pos) == '-' || entries.charAt(pos) == '*' || entries.charAt(pos) == '/') {
                                        if (entries.charAt(pos - 1) == '+' || entries.charAt(pos - 1) == '-' || entries.charAt(pos - 1) == '*' || entries.charAt(pos - 1) == '/') {
                                            sb.insert(pos, "0.");
                                        } else {
                                            sb.insert(pos, ".");
                                        }
                                    } else {
                                        sb.insert(pos, ".");
                                    }
                                    entries = sb.toString();
                                    entriesText.setText(entries);
                                    cooperative.showResult(entries);
                                    entriesText.setSelection(entries.length() - s1.length());
                                }
                            }
                        }
                    } else {
                        // An empty field in cursor mode starts with "0." and the cursor after it.
                        entries += "0.";
                        entriesText.setText(entries);
                        entriesText.setSelection(2);
                    }
                } else {
                    // Append mode: a number at the end gets a dot only when it lacks one, and an
                    // empty text or a trailing operator gets "0." instead.
                    if (!entries.equals("") && !entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("*") && !entries.endsWith("/")) {

                        if (!entries.endsWith(".")) {

                            if (entries.contains("+") || entries.contains("-") || entries.contains("*") || entries.contains("/")) {
                                // With operators present, reverseString inspects only the last
                                // number: "1.5+2" becomes "1.5+2.", while "1+2.5" is left as is.
                                cooperative.reverseString(entries);
                            } else if (!entries.contains(".")) {
                                entries += ".";
                                cooperative.setEntries(entries);
                            }
                        }

                    } else {
                        // "7*" becomes "7*0." and an empty text becomes "0."; no evaluation runs,
                        // so the shown result keeps its last value.
                        entries += "0.";
                        cooperative.setEntries(entries);

                    }
                }
            }
        });

        // Delete button
        btnDelete.setOnClickListener(new View.OnClickListener() {
            // Clears the expression and result, and leaves cursor mode by hiding the cursor and
            // clearing touch, so the next key appends again.
            public void onClick(View v) {
                //deleting the value
                entries = "";
                cooperative.setEntries(entries);
                resultText.setText("0");
                percent_btn = false;
                touch = false;
                entriesText.setCursorVisible(false);
            }
        });

        // CUt button
        btnCut.setOnClickListener(new View.OnClickListener() {
            // In cursor mode the character before the cursor is removed by getseletion. In append
            // mode the last character is dropped, and the result is recomputed from what remains.
            public void onClick(View v) {
                if (touch) {
                    cooperative.getseletion();
                } else {
                    // The length test reads the EditText while the cut works on entries, which
                    // relies on both holding the same text, as they do in append mode.
                    if (entriesText.length() - 1 > 0) {
                        entries = entries.substring(0, entries.length() - 1);
                        // A lone sign left over cannot be evaluated, so the result shows 0.
                        if (entries.equals("+") || entries.equals("-")) {
                            cooperative.setEntries(entries);
                            cooperative.showResult("0");
                        } else {
                            Character myChar = entries.charAt(entries.length() - 1);
                            // When the new last character is an operator, it is left out of the
                            // evaluated copy, and so is a second one before it. "12*-5" cut once
                            // gives "12*-" on screen and 12 as the result.
                            if (myChar.equals('+') || myChar.equals('-') || myChar.equals('/') || myChar.equals('*') || myChar.equals('%')) {
                                String charac = entries.substring(0, entries.length() - 1);
                                String s1 = "";
                                if (charac.endsWith("+") || charac.endsWith("-") || charac.endsWith("*") || charac.endsWith("/")) {
                                    s1 = charac.substring(0, charac.length() - 1);
                                } else {
                                    s1 = charac;
                                }

                                cooperative.setEntries(entries);
                                cooperative.showResult(s1);
                            } else {
                                cooperative.setEntries(entries);
                                cooperative.showResult(entries);
                            }
                        }
                    } else {
                        // One character or less: the cut empties the field, resets the result to
                        // "0" and clears the percent state.
                        entries = "";
                        entriesText.setText(entries);

                        if (entries.equals("")) {
                            entries = "0";
                            resultText.setText("0");
                            entries = "";
                            percent_btn = false;
                            forpercent = "";
                        }
                    }
                }
            }
        });
        //Plus Button
        btnPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read back from the field so edits made in cursor mode are seen; checkpoint then
                // turns a trailing "5." into "5.0" before the operator is added.
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (touch) {
                    if (!entries.equals("")) {
                        cooperative.checkindex("+");
                    } else {
                        // An empty field in cursor mode starts with the sign and puts the cursor
                        // after it.
                        entries += "+";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                } else if (!entries.endsWith("+")) {
                    // Pressing an operator right after another one replaces it. A "*-" or "/-" pair
                    // (a minus that follows a multiply or divide) is dropped as a whole, so "3*-"
                    // becomes "3+".
                    if (entries.endsWith("/") || entries.endsWith("*") || entries.endsWith("-")) {
                        if (entries.length() > 1) {
                            char myChar = entries.charAt(entries.length() - 2);
                            if (myChar == '*' || myChar == '/') {
                                String s1 = entries.substring(0, entries.length() - 2);
                                entries = s1;
                                entries += "+";
                                cooperative.setEntries(entries);
                            } else {
                                String s1 = entries.substring(0, entries.length() - 1);
                                entries = s1;
                                entries += "+";
                                cooperative.setEntries(entries);
                            }
                        } else {
                            String s1 = entries.substring(0, entries.length() - 1);
                            entries = s1;
                            entries += "+";
                            cooperative.setEntries(entries);
                        }
                    } else {
                        // Appending an operator does not re-evaluate, since the expression would
                        // end in an operator; the shown result stays.
                        entries += "+";
                        cooperative.setEntries(entries);
                    }
                }


            }
        });

        // Subtract Button
        btnSubtract.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Like plus, but a minus is allowed after * or /, which the parser reads as a
                // negative operand: "3*" becomes "3*-", and "3*-2" gives -6.
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (touch) {
                    if (!entries.equals("")) {
                        cooperative.checkindex("-");
                    } else {
                        entries += "-";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    }
                } else

                if (!entries.endsWith("-")) {
                    // A trailing plus is swapped for the minus: "4+" becomes "4-".
                    if (entries.endsWith("+")) {
                        StringBuffer sb = new StringBuffer(entries);
                        sb.deleteCharAt(entries.length() - 1);
                        entries = sb.toString();
                        entries += "-";
                        cooperative.setEntries(entries);
                    } else if (entries.equals("")) {
                        entries += "-";
                        cooperative.setEntries(entries);
                    } else if (entries.length() < 1) {
                        String s = entries.substring(0, entries.length() - 1);
                        Character firstletter = s.charAt(s.length() - 1);
                        if (entries.endsWith("+")) {
                        }
                    } else {
                        // Covers digits, dots, and a trailing * or /, which keep their operator
                        // and gain a minus.
                        entries += "-";
                        cooperative.setEntries(entries);
                    }
                }
            }


        });

        // Division Button
        btnDivide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Division needs something to divide, so an empty text or a lone sign is ignored
                // in both modes.
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (!entries.equals("") && !entries.equals("+") && !entries.equals("-")) {
                    if (touch) {
                        cooperative.checkindex("/");
                    } else {
                        if (entries != "" && !entries.endsWith("/")) {
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*")) {
                                // A trailing "*-" or "/-" pair is replaced as a whole, "8*-"
                                // becomes "8/"; a single trailing operator is swapped, "8+"
                                // becomes "8/".
                                if (entries.length() > 1) {
                                    char myChar = entries.charAt(entries.length() - 2);
                                    if (myChar == '*' || myChar == '/') {
                                        String s1 = entries.substring(0, entries.length() - 2);
                                        entries = s1;
                                        entries += "/";
                                        cooperative.setEntries(entries);
                                    } else {
                                        String s1 = entries.substring(0, entries.length() - 1);
                                        entries = s1;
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

        // Multiplication Button
        btnMultiply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Multiply also ignores an empty text; in cursor mode a lone sign is refused as
                // well.
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (!entries.equals("")) {
                    if (touch) {
                        if (!entries.equals("") && !entries.equals("+") && !entries.equals("-")) {
                            cooperative.checkindex("*");
                        }
                    } else {
                        if (entries != "" && !entries.endsWith("*")) {
                            if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/")) {
                                // A one-character text that ends in an operator, such as "-",
                                // fails this test, so nothing is added.
                                if (entries.length() > 1) {
                                    char myChar = entries.charAt(entries.length() - 2);
                                    if (myChar == '*' || myChar == '/') {
                                        String s1 = entries.substring(0, entries.length() - 2);
                                        entries = s1;
                                        entries += "*";
                                        cooperative.setEntries(entries);
                                    } else {
                                        String s1 = entries.substring(0, entries.length() - 1);
                                        entries = s1;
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

        //equal button
        btnEqual.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No evaluation happens here: the current expression and the already shown result
                // text go to History as the "first" and "Second" extras.
                final Intent i = new Intent(Activity_male7.this.getApplicationContext(), History.class);
                i.putExtra("first", entries);
                i.putExtra("Second", resultText.getText().toString());
                startActivity(i);

            }
        });

        // percent Button
        btnPercent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The percent key opens a separate Percent_Activity and leaves this expression
                // untouched.
                final Intent i = new Intent(Activity_male7.this.getApplicationContext(), Percent_Activity.class);
                startActivity(i);
            }
        });

        //change theme Button
        btnTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The theme key stores "6" under "mytheme" in the private "theme" preferences,
                // synchronously via commit, then opens Activity_male6 and finishes this screen so
                // it is not left on the back stack.
                final Intent i = new Intent(Activity_male7.this.getApplicationContext(), Activity_male6.class);
                SharedPreferences sh;
                SharedPreferences.Editor editor;
                sh = getSharedPreferences("theme", Context.MODE_PRIVATE);
                editor = sh.edit();
                editor.putString("mytheme", "6");
                editor.commit();
                startActivity(i);
                finish();
            }
        });


        btnShow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the same two extras as the equal key to History.
                final Intent i = new Intent(Activity_male7.this.getApplicationContext(), History.class);
                i.putExtra("first", entries);
                i.putExtra("Second", resultText.getText().toString());
                startActivity(i);
            }
        });

        //opens the navbar

        btnPlus_minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Despite its name, this key opens the navbar activity and does not change the
                // sign of anything.
                final Intent i = new Intent(Activity_male7.this.getApplicationContext(), navbar.class);
                startActivity(i);


            }
        });

    }

    //cooperative to run button
    public class Cooperative extends AppCompatActivity {
        /**
         * With any of + - * /, the text goes through eval, so even "-5" is evaluated as a unary
         * minus. The double result is then cut to at most three decimals and formatted for the
         * locale. Callers trim trailing operators first, because eval rejects them.
         */
        public void showResult(String result) {

            if ((result.contains("+")) || (result.contains("-")) || (result.contains("*")) || (result.contains("/"))) {
                new ExpressionBuilder(result);
                double result_value = eval(result);
                String value = String.valueOf(result_value);

                // A value in exponent form, like 1.0E10, is written out in plain digits so the
                // later decimal handling sees them.
                if (value.contains("E") || value.contains("e")) {
                    value = BigDecimal.valueOf(result_value).toPlainString();
                } else {
                    value = String.valueOf(value);
                }
                // n1 is the fraction including its dot, so a length over 3 means more than two
                // decimals. The value is cut, not rounded, to three: 10/3 gives
                // 3.3333333333333335, shown as 3.333, and 2/3 gives 0.666.
                if (value.contains(".")) {
                    int pos = value.indexOf(".");
                    String n1 = value.substring(pos, value.length());
                    if (n1.length() > 3) {
                        String n2 = value.substring(0, pos + 4);
                        Double value1 = Double.parseDouble(n2);
                        // NumberFormat.getInstance() follows the device locale for grouping and
                        // decimal marks, e.g. 1234.5 shows as 1,234.5 in an English locale.
                        String formattedString = NumberFormat.getInstance().format(value1);
                        resultText.setText(String.valueOf(formattedString));
                    } else {
                        Double value1 = Double.parseDouble(value);
                        String formattedString = NumberFormat.getInstance().format(value1);
                        resultText.setText(formattedString);
                    }
                } else {
                    Double value1 = Double.parseDouble(value);
                    String formattedString = NumberFormat.getInstance().format(value1);
                    resultText.setText(formattedString);
                }


            } else if (result.contains(".")) {
                // A bare number with a dot is cut the same way, so a typed 1.23456 shows as 1.234.
                int pos = result.indexOf(".");
                String n1 = result.substring(pos, result.length());
                if (n1.length() > 3) {
                    String n2 = result.substring(0, pos + 4);
                    int p = n2.indexOf(".");
                    String n3;
                    if (n2.substring(p, n2.length()).equals("00")) {
                        n3 = n2.substring(0, n2.length() - 2);
                    } else {
                        n3 = n2;
                    }
                    Double value1 = Double.parseDouble(n3);
                    String formattedString = NumberFormat.getInstance().format(value1);
                    resultText.setText(String.valueOf(formattedString));
                } else {
                    Double value1 = Double.parseDouble(result);
                    String formattedString = NumberFormat.getInstance().format(value1);
                    resultText.setText(formattedString);
                }
            } else {
                // Here the text is a plain integer; Double.parseDouble throws
                // NumberFormatException on an empty string, so callers must pass non-empty text.
                Double value1 = Double.parseDouble(result);
                String formattedString = NumberFormat.getInstance().format(value1);
                resultText.setText(formattedString);
            }
        }

        //show entries in editText
        public void setEntries(String e) {
            // Writes only to the EditText; the entries field is not touched, so callers assign
            // entries first when the two must agree.
            entriesText.setText(e);
        }

        // adds a decimal point to the last number of the expression
        public void reverseString(String plane) {
            // Reversing puts the last number first, so scanning to the first operator isolates it.
            // The text must contain an operator, or the scan runs past the end; the point key
            // checks this first.
            String reverse = new StringBuffer(plane).reverse().toString();

            String spliter = "";
            int i = 0;
            do {
                char c = reverse.charAt(i);
                i += 1;
                spliter = String.valueOf(c);
            }
            while (!spliter.equals("+") && !spliter.equals("-") && !spliter.equals("*") && !spliter.equals("/"));

            // n1 is the last number, reversed, and n2 is the operator and everything before it,
            // also reversed: "12+34" gives "43" and "+21".
            String n1 = reverse.substring(0, reverse.indexOf(spliter));
            String n2 = reverse.substring(reverse.indexOf(spliter), reverse.length());

            // Putting the dot in front of the reversed number places it after the number once the
            // text is reversed back, so "12+34" becomes "12+34.", which is stored in entries and
            // shown.
            if (!n1.contains(".")) {
                n1 = ".".concat(n1);
                n1 = n1.concat(n2);

                String r = new StringBuffer(n1).reverse().toString();
                entries = r;
                setEntries(entries);

                if (!r.endsWith(".")) {
                    String res = r.substring(0, r.length() - 1);
                    showResult(res);

                }


            }


        }

        // evaluates an arithmetic expression
        public double eval(final String str) {
            // Evaluates with an anonymous parser whose pos and ch track the read position. For
            // "2+3*4", parseTerm returns 2, '+' is eaten, and the next parseTerm multiplies 3 by
            // 4, giving 14, so * and / bind tighter than + and -.
            return new Object() {
                // pos starts at -1 so that the first nextChar call in parse lands on index 0.
                int pos = -1, ch;

                void nextChar() {
                    // Past the end, ch becomes -1, which matches no operator, digit or letter
                    // test, so every loop stops there.
                    ch = (++pos < str.length()) ? str.charAt(pos) : -1;
                }

                boolean eat(int charToEat) {
                    // Spaces before a token are skipped, so "2 + 3" parses like "2+3".
                    while (ch == ' ') {
                        nextChar();
                    }
                    if (ch == charToEat) {
                        nextChar();
                        return true;
                    }
                    return false;
                }

                double parse() {
                    nextChar();
                    double x = parseExpression();
                    // A leftover character, such as an unmatched ")" in "1)", raises a
                    // RuntimeException instead of being ignored.
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                    return x;
                }

                // Grammar:
                // expression = term | expression `+` term | expression `-` term
                // term = factor | term `*` factor | term `/` factor
                // factor = `+` factor | `-` factor | `(` expression `)` | number
                //        | functionName `(` expression `)` | functionName factor
                //        | factor `^` factor

                double parseExpression() {
                    // The loop applies + and - from left to right, so "10-4-3" is (10-4)-3 = 3.
                    double x = parseTerm();
                    for (; ; ) {
                        if (eat('+')) {
                            x += parseTerm(); // addition
                        } else if (eat('-')) {
                            x -= parseTerm(); // subtraction
                        } else {
                            return x;
                        }
                    }
                }

                double parseTerm() {
                    // * and / also run left to right: "8/4/2" is 1. Dividing by zero follows
                    // double arithmetic and yields infinity or NaN rather than an exception.
                    double x = parseFactor();
                    for (; ; ) {
                        if (eat('*')) {
                            x *= parseFactor(); // multiplication
                        } else if (eat('/')) {
                            x /= parseFactor(); // division
                        } else {
                            return x;
                        }
                    }
                }

                double parseFactor() {
                    // Signs recurse, so "3*-2" parses 3, eats '*', then negates the factor 2,
                    // giving -6; this is how the "*-" pair typed by the keys evaluates.
                    if (eat('+')) {
                        return parseFactor(); // unary plus
                    }
                    if (eat('-')) {
                        return -parseFactor(); // unary minus
                    }

                    double x;
                    int startPos = this.pos;
                    if (eat('(')) { // parentheses
                        x = parseExpression();
                        eat(')');
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') { // numbers
                        // Digits and dots are taken as one run for Double.parseDouble, so "5."
                        // reads as 5.0 and ".5" as 0.5, while "1.2.3" throws
                        // NumberFormatException.
                        while ((ch >= '0' && ch <= '9') || ch == '.') {
                            nextChar();
                        }
                        x = Double.parseDouble(str.substring(startPos, this.pos));
                    } else if (ch >= 'a' && ch <= 'z') { // functions
                        // A run of lowercase letters names a function whose argument is the next
                        // factor, so "sqrt4" and "sqrt(4)" both give 2. sin, cos and tan take
                        // degrees, which are converted with Math.toRadians.
                        while (ch >= 'a' && ch <= 'z') {
                            nextChar();
                        }
                        String func = str.substring(startPos, this.pos);
                        x = parseFactor();
                        if (func.equals("sqrt")) {
                            x = Math.sqrt(x);
                        } else if (func.equals("sin")) {
                            x = Math.sin(Math.toRadians(x));
                        } else if (func.equals("cos")) {
                            x = Math.cos(Math.toRadians(x));
                        } else if (func.equals("tan")) {
                            x = Math.tan(Math.toRadians(x));
                        } else {
                            throw new RuntimeException("Unknown function: " + func);
                        }
                    } else {
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    }

                    // The right side of '^' is another factor, so powers chain to the right: 2^3^2
                    // is 2^9 = 512. A leading minus applies after the power, so "-2^2" gives -4.
                    if (eat('^')) {
                        x = Math.pow(x, parseFactor()); // exponentiation
                    }

                    return x;
                }
            }.parse();
        }

        // get touch
        public void settouch() {
            // The first tap on the expression field switches the keypad into cursor mode for the
            // rest of the session, until the delete key.
            entriesText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    entriesText.setCursorVisible(true);
                    touch = true;
                    // The event is still passed to the view so the tap moves the cursor, and the
                    // soft keyboard is then hidden, leaving the on-screen keys as the only input.
                    // Returning true marks the touch as handled.
                    v.onTouchEvent(event);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }


                    return true;
                }
            });
        }

        //get seleted position
        public void getseletion() {
            // Backspace at the cursor: removes the character before it and moves the cursor back
            // by one. It does nothing at position zero.
            int pos = entriesText.getSelectionStart();
            String sub;
            String sub2;

            if (!(pos <= 0)) {

                entries = entriesText.getText().toString();

                // At the end the last character is dropped; otherwise the text is spliced around
                // pos-1. "12+3|4" becomes "12+|4".
                if (pos == entries.length()) {
                    sub = entries.substring(0, entries.length() - 1);
                    entries = sub;
                } else {
                    sub = entries.substring(0, pos - 1);
                    sub2 = entries.substring(pos, entries.length());
                    entries = sub + sub2;
                }
                entriesText.setText(entries);
                entriesText.setSelection(pos - 1);
                entries = entriesText.getText().toString();

                // Evaluation runs only when the edited text neither ends in an operator nor starts
                // with * or /; otherwise the old result stays.
                if (!entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("/") && !entries.endsWith("*") && !entries.startsWith("/") && !entries.startsWith("*")) {
                    int position = entriesText.getSelectionStart();
                    char c, d;
                    if (position == 0) {
                        c = '=';
                        d = '=';
                    } else {
                        c = entries.charAt(position - 1);
                        d = position < entries.length() ? entries.charAt(position) : '=';
                    }
                    if ((c == '+' || c == '-' || c == '/' || c == '*') && (d == '+' || d == '-' || d == '/' || d == '*')) {
                        // operators on both sides of the cursor, nothing to evaluate
                    } else if (entries.equals("")) {
                        // Deleting the last character resets the result display to "0".
                        resultText.setText("0");
                        entriesText.setText("");

                    } else {

                        showResult(entries);
                    }
                }
            }
        }

        // check selection
        public void checkselection(String validate) {
            // Inserts the digit at the cursor and moves the cursor after it. Trailing operators
            // and dots are trimmed from the evaluated copy only, so "1|+" with 3 shows "13+" on
            // screen and 13 as the result.
            int position = entriesText.getSelectionStart();
            entries = entriesText.getText().toString();
            StringBuffer sb = new StringBuffer(entries);
            sb.insert(position, validate);
            entries = sb.toString();
            entriesText.setText(entries);
            entriesText.setSelection(position + 1);
            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*") || entries.endsWith(".")) {
                entries = entries.substring(0, entries.length() - 1);
            }


            showResult(entries);

        }

        /**
         * Places an operator at the cursor in cursor mode. Next to an existing operator it
         * replaces that operator instead of stacking, and it re-evaluates only when the edit is
         * not at the end of the text.
         */
        public void checkindex(String validate) {
            entries = entriesText.getText().toString();
            int position = entriesText.getSelectionStart();

            // At the start only + and - are taken; a * or / typed there changes nothing.
            if (position == 0) {
                if (validate != "/" && validate != "*") {
                    if (validate == "/" || validate == "*") {
                        if (entries.charAt(position + 1) == '+' || entries.charAt(position + 1) == '-') {
                            return;
                        }
                    }

                    // A text that is only a sign gets the new sign in its place.
                    if (entries.equals("+") || entries.equals("-")) {
                        String s1 = entries.substring(0, entries.length() - 1);
                        entries = s1;
                        entries += validate;
                        entriesText.setText(entries);
                        entriesText.setSelection(position + 1);
                    } else if ((validate != "+" && validate != "-") || (entries.charAt(position) != '+' && entries.charAt(position) != '-')) {
                        String compare = String.valueOf(validate);
                        if (!compare.equals(String.valueOf(entries.charAt(position))) && entries.charAt(position) != '*' && entries.charAt(position) != '/') {
                            StringBuffer sb = new StringBuffer(entries);
                            sb.insert(position, validate);
                            entries = sb.toString();
                            entriesText.setText(entries);
                            entriesText.setSelection(position + 1);
                            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                                entries = entries.substring(0, entries.length() - 1);
                            }

                            showResult(entries);
                        }
                    } else {
                        // When the text already starts with a sign, that sign is replaced,
                        // provided the character after it differs from the new one: "-5" with "+"
                        // becomes "+5".
                        String compare = String.valueOf(validate);
                        if (!compare.equals(String.valueOf(entries.charAt(position + 1)))) {
                            // replace the leading sign
                            StringBuilder sb = new StringBuilder(entries);
                            sb.deleteCharAt(position);
                            sb.insert(position, validate);
                            entries = sb.toString();
                            entriesText.setText(entries);
                            showResult(entries);
                        }
                    }

                }

            } else if (position == entries.length()) {

                // Cursor at the end: the same operator again is a no-op, a different trailing
                // operator is swapped, and otherwise the operator is appended. There is no
                // re-evaluation in any of these cases, since the text would end in an operator.
                Character lastchar = entries.charAt(entries.length() - 1);

                String compare = String.valueOf(validate);
                if (compare.equals(String.valueOf(lastchar))) {
                    // same operator already at the end
                } else {
                    if (lastchar == '+' || lastchar == '-' || lastchar == '*' || lastchar == '/') {
                        entries = entries.substring(0, entries.length() - 1);
                        entries += validate;
                        entriesText.setText(entries);
                        entriesText.setSelection(position);
                    } else {
                        StringBuffer sb = new StringBuffer(entries);
                        sb.insert(position, validate);
                        entries = sb.toString();
                        entriesText.setText(entries);
                        entriesText.setSelection(position + 1);
                    }
                }

            } else if (position < entries.length() && position > 0) {
                // A leading sign at the cursor's left blocks * and /, so "-|5" with "*" is
                // ignored.
                if ((position == 1 && (entries.charAt(position - 1) == '+' || entries.charAt(position - 1) == '-')) && (validate.equals("*") || validate.equals("/"))) {
                    // '*' or '/' can't follow a leading sign
                } else {
                    // c and d are the characters on either side of the cursor. An operator on the
                    // left is replaced first; only if the left one is not an operator is the one
                    // on the right replaced.
                    char c = entries.charAt(position - 1);
                    char d = entries.charAt(position);
                    if ((c == '+' || c == '-' || c == '/' || c == '*') || (d == '+' || d == '-' || d == '/' || d == '*')) {
                        StringBuilder sb = new StringBuilder(entries);

                        // "12+|34" with "*" becomes "12*34", shows 408, and the cursor stays at
                        // index 3.
                        if (c == '+' || c == '-' || c == '/' || c == '*') {
                            sb.deleteCharAt(position - 1);
                            sb.insert(position - 1, validate);
                        } else {
                            if (d == '+' || d == '-' || d == '/' || d == '*') {
                                sb.deleteCharAt(position);
                                sb.insert(position, validate);
                            }
                        }
                        entries = sb.toString();
                        entriesText.setText(entries);

                        // If the edit left an operator last, it is trimmed from the evaluated copy
                        // only.
                        while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                            entries = entries.substring(0, entries.length() - 1);
                        }
                        showResult(entries);
                        entriesText.setSelection(position);
                    } else {
                        // With digits on both sides, the operator is inserted: "12|34" with "*"
                        // becomes "12*34", and the cursor moves past the new operator.
                        StringBuffer sb = new StringBuffer(entries);
                        sb.insert(position, validate);
                        entries = sb.toString();
                        entriesText.setText(entries);
                        entriesText.setSelection(position + 1);
                        while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                            entries = entries.substring(0, entries.length() - 1);
                        }

                        showResult(entries);
                    }

                }
            }
        }

        /**
         * Uses the entries field as it is, so callers refresh it from the EditText first. "5."
         * becomes "5.0" and the cursor moves to the end, which keeps a dot from sitting directly
         * before an operator.
         */
        public void checkpoint() {
            if (!entries.equals("")) {
                char lastcharecter = entries.charAt(entries.length() - 1);
                if (lastcharecter == '.') {
                    entries += "0";
                    entriesText.setText(entries);
                    entriesText.setSelection(entries.length());
                }
            }
        }
    }

}
