/*
 * A keypad calculator screen that builds an arithmetic expression as text in an EditText and shows
 * a live result in a TextView. The digit, point, operator and backspace keys branch on the touch
 * flag. When it is false they append to or trim the end of the shared entries string. When it is
 * true, which happens once the user taps the field, they insert, replace or delete at the cursor
 * through the inner Cooperative helper. The operator handlers, and the point key in touch mode,
 * reread entries from the field before editing, so the field is the copy that counts. Cooperative
 * evaluates text with a small recursive-descent parser and shows the value cut to three decimals,
 * while the equals, history, percent, plus-minus and theme keys only start other activities.
 */
package com.landero.calculatorPro;

import android.app.Activity;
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

public class Activity_male6 extends Activity {
    int newlayout = 1;
    /**
     * True once the entry field has been touched, which switches keys to cursor-position editing;
     * only the clear key sets it back to false.
     */
    Boolean touch;
    TextView resultText;
    EditText entriesText;
    /**
     * The expression as built by the keys, made of digits, points and + - * /; most handlers write
     * it into entriesText right after changing it.
     */
    String entries = "", forPercent;
    BigDecimal result;
    /**
     * These are boxed Booleans, so they must be assigned, as onCreate does, before any handler
     * unboxes them in a condition; bEmpty is set by the point key when nothing follows the cursor
     * and is reset once that case is handled.
     */
    Boolean percentBtn, cEmpty, bEmpty, rightOne, leftOne, centerOne;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.male6_layout);
        mAdView = findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only after an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // One helper shared by every listener below; as a non-static inner class it reads and
        // writes this activity's entries, touch and views directly, and it is created with new, so
        // only its plain methods are used.
        final Cooperative cooperative = new Cooperative();

        entriesText = findViewById(R.id.entries);
        touch = false;
        // Must follow the lookup of entriesText, since it installs a touch listener on that field.
        cooperative.settouch();

        resultText = findViewById(R.id.result);

        percentBtn = false;
        forPercent = "";
        cEmpty = false;
        bEmpty = false;
        rightOne = false;
        leftOne = false;
        centerOne = false;

        Button num_0 = findViewById(R.id.btn_0);
        Button num_1 = findViewById(R.id.btn_1);
        Button num_2 = findViewById(R.id.btn_2);
        Button num_3 = findViewById(R.id.btn_3);
        Button num_4 = findViewById(R.id.btn_4);
        Button num_5 = findViewById(R.id.btn_5);
        Button num_6 = findViewById(R.id.btn_6);
        Button num_7 = findViewById(R.id.btn_7);
        Button num_8 = findViewById(R.id.btn_8);
        Button num_9 = findViewById(R.id.btn_9);
        Button btn_point = findViewById(R.id.btn_point);

        ImageButton btn_add = findViewById(R.id.btn_plus);
        ImageButton btn_sub = findViewById(R.id.btn_subt);
        ImageButton btn_mul = findViewById(R.id.btn_mult);
        ImageButton btn_div = findViewById(R.id.btn_div);
        ImageButton btn_percent = findViewById(R.id.btn_percent);
        ImageButton btn_res = findViewById(R.id.btn_equal);
        Button btn_del = findViewById(R.id.btn_del);
        ImageButton btn_back = findViewById(R.id.btn_cut);
        ImageButton btn_plus_minus = findViewById(R.id.btn_plus_minus);
        ImageButton showbtn = findViewById(R.id.btn_show);
        ImageButton btn_theme = findViewById(R.id.btn_theme);


        // Digit keys all share this shape: in touch mode the digit goes in at the cursor;
        // otherwise it is appended, the field is rewritten and the result recomputed, so entries
        // "12+" and key 3 give "12+3", shown as 15.
        num_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("0");
                else {
                    entries = entries + "0";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("1");
                else {
                    entries = entries + "1";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("2");
                else {
                    entries = entries + "2";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("3");
                else {
                    entries = entries + "3";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("4");
                else {
                    entries = entries + "4";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("5");
                else {
                    entries = entries + "5";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("6");
                else {
                    entries = entries + "6";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("7");
                else {
                    entries = entries + "7";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch)
                    cooperative.checkselection("8");

                else {
                    entries = entries + "8";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });
        num_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (touch)
                    cooperative.checkselection("9");
                else {
                    entries = entries + "9";
                    cooperative.setEntries(entries);
                    cooperative.showResult(entries);
                }
            }
        });

        // The point key keeps each number to at most one decimal point, and writes "0." where a
        // number would otherwise begin with a bare point.
        btn_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (touch) {
                    // Touch mode reads the live text and cursor, since earlier cursor edits may
                    // have changed the field.
                    entries = entriesText.getText().toString();
                    int po = entriesText.getSelectionStart();
                    String ss = entries.substring(po, entries.length());
                    String sss = entries.substring(0, po);
                    if (!entries.equals("")) { // not empty
                        int index = 0;
                        String SS = "";
                        String SS2 = "";
//                            ss is the right part, sss the left part

//                            SS = the left part read backwards from the cursor up to a math symbol

                        int leftIndex = po;
                        // sss itself is never shortened, so the loop ends only through the breaks:
                        // at an operator (which is kept in SS) or when leftIndex reaches 0; SS
                        // holds the left characters in reverse order.
                        while (!sss.equals("")) {// check for left part
                            String SSS = String.valueOf(sss.charAt(leftIndex - 1));
                            SS += SSS;
                            leftIndex--;
                            if (SSS.equals("+") || SSS.equals("-") || SSS.equals("*") || SSS.equals("/")) {
                                break;
                            }
                            if (leftIndex <= 0) {
                                break;
                            }
                        }
                        String SS_;
                        // Collects characters after the cursor into SS2 up to and including the
                        // first operator or the end; with nothing after the cursor, bEmpty is set
                        // instead.
                        do { // check for right part
                            if (ss.equals("")) {
                                bEmpty = true;
                                break;
                            }
                            SS_ = String.valueOf(ss.charAt(index));
                            SS2 += SS_;
                            index++;
                        } while (!SS_.equals("+") && !SS_.equals("-") && !SS_.equals("*") && !SS_.equals("/") && index < ss.length());

                        // number is the operand around the cursor, possibly with an operator at
                        // either end and its left half reversed; it is used only to check for an
                        // existing point, in which case the key does nothing. Example: "12+34"
                        // with the cursor at 4 gives SS "3+", SS2 "4", number "3+4".
                        String number = SS + SS2;
                        if (number.contains(".")) {
                            bEmpty = false;
                            return;
                        }

//                          cursor is at the end of the entry
                        if (bEmpty) {
                            // po is at least 1 here, because entries is not empty and the cursor
                            // is at its end; after an operator "0." goes in, so "7*" becomes
                            // "7*0." and shows 0, otherwise a plain point is added.
                            StringBuffer stringBuffer = new StringBuffer(entries);
                            if (bEmpty && entries.charAt(po - 1) == '+') {
                                stringBuffer.insert(po, "0.");
                            } else if (entries.charAt(po - 1) == '-' || entries.charAt(po - 1) == '/' || entries.charAt(po - 1) == '*') {
                                stringBuffer.insert(po, "0.");
                            } else {
                                stringBuffer.insert(po, ".");
                            }
                            entries = stringBuffer.toString();
                            entriesText.setText((entries));
                            // The cursor moves past what was inserted.
                            entriesText.setSelection(entries.length() - ss.length());
                            cooperative.showResult(entries);
                            // Reset so that the next press starts from a fresh scan.
                            bEmpty = false;
                        } else {
                            int bPosition = entriesText.getSelectionStart();
                            if (entries.equals("")) {
                                entries = entries + "0.";
                                entriesText.setSelection(2);
                            } else if (bPosition == 0) {
                                StringBuffer stringBuffer = new StringBuffer(entries);
                                stringBuffer.insert(bPosition, "0.");
                                entries = stringBuffer.toString();
                                entriesText.setText(entries);
                                cooperative.showResult(entries);
                                entriesText.setSelection(entries.length() - ss.length());
                            } else {
                                StringBuffer stringBuffer2 = new StringBuffer(entries);

                                // When an operator touches the cursor, "0." goes in if the
                                // operator is just before the cursor and a plain point if it is
                                // just after. Example: "3+4" with the cursor after "+" becomes
                                // "3+0.4"; with no operator nearby, "12+34" at 4 becomes "12+3.4"
                                // with the cursor at 5.
                                if (entries.charAt(bPosition - 1) == '+' || entries.charAt(bPosition - 1) == '-' || entries.charAt(bPosition - 1) == '*' || entries.charAt(bPosition - 1) == '/' || entries.charAt(bPosition) == '+' || entries.charAt(bPosition) == '-' || entries.charAt(bPosition) == '*' || entries.charAt(bPosition) == '/') {
                                    if (entries.charAt(bPosition - 1) == '+' || entries.charAt(bPosition - 1) == '-' || entries.charAt(bPosition - 1) == '*' || entries.charAt(bPosition - 1) == '/') {
                                        stringBuffer2.insert(po, "0.");
                                    } else {
                                        stringBuffer2.insert(po, ".");
                                    }
                                } else {
                                    stringBuffer2.insert(bPosition, ".");
                                }
                                entries = stringBuffer2.toString();
                                entriesText.setText(entries);
                                cooperative.showResult(entries);
                                entriesText.setSelection(entries.length() - ss.length());
                            }
                        }
                    } else {
                        // An empty field in touch mode starts as "0." with the cursor after it.
                        entries = entries + "0.";
                        entriesText.setText(entries);
                        entriesText.setSelection(2);
                    }
                } else {
                    // Without touch only the end of entries matters: after nothing or an operator
                    // "0." is appended, after a point nothing happens, with any operator present
                    // reverseString checks just the last number, and with no operator a point is
                    // appended only if there is none yet.
                    if (!entries.equals("") && !entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("*") && !entries.endsWith("/")) {
                        if (!entries.endsWith(".")) {
                            if (entries.contains("+") || entries.contains("-") || entries.contains("*") || entries.contains("/")) {
                                // reverseString writes the field itself; the result is not
                                // recomputed on this path.
                                cooperative.reverseString(entries);
                            } else {
                                if (!entries.contains(".")) {
                                    entries = entries + ".";
                                    cooperative.setEntries(entries);
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        entries = entries + "0.";
                        cooperative.setEntries(entries);
                    }
                }

            }
        });

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also turns touch off and hides the cursor, so later keys go back to
                // appending at the end.
                entries = "";
                cooperative.setEntries(entries);
                resultText.setText("0");
                percentBtn = false;
                touch = false;
                entriesText.setCursorVisible(false);
            }
        });


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touch) {
                    cooperative.getseletion();
                } else {
                    // Untouched backspace needs at least two characters in the field; it drops the
                    // last character of entries.
                    if ((entriesText.length() - 1) > 0) {
                        entries = entries.substring(0, entries.length() - 1);
                        // A lone sign left over has no value, so the result shows 0.
                        if (entries.equals("+") || entries.equals("-")) {
                            cooperative.setEntries(entries);
                            cooperative.showResult("0");
                        } else {
                            Character endChar = entries.charAt(entries.length() - 1);
                            // The field keeps a trailing operator, but the text handed to
                            // showResult drops it and one more operator before it. Example: "5*-3"
                            // becomes "5*-", the field shows that and the result is computed from
                            // "5".
                            if ((endChar.equals('+')) || endChar.equals('-') || endChar.equals('/') || endChar.equals('*') || endChar.equals('%')) {
                                String trimmed = entries.substring(0, entries.length() - 1);
                                if (trimmed.endsWith("+") || trimmed.endsWith("-") || trimmed.endsWith("*") || trimmed.endsWith("/")) {
                                    trimmed = trimmed.substring(0, trimmed.length() - 1);
                                }
                                cooperative.setEntries(entries);
                                cooperative.showResult(trimmed);
                            } else {
                                cooperative.setEntries(entries);
                                cooperative.showResult(entries);
                            }
                        }
                    } else {
                        // With one character or none left, field and result reset to empty and
                        // "0".
                        entries = "";
                        entriesText.setText(entries);
                        if (entries.equals("")) {
                            entries = "0";
                            resultText.setText(entries);
                            entries = "";
                            percentBtn = false;
                            forPercent = "";
                        }
                    }
                }
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Operator keys take the field text first and then let checkpoint turn a trailing
                // point into ".0" before the operator is placed.
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (touch) {
                    // In touch mode an empty field simply takes the sign with the cursor after it.
                    if (entries.equals("")) {
                        entries = entries + "+";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    } else
                        cooperative.checkindex("+");
                } else {
                    // A second + in a row is ignored, and this untouched path does not recompute
                    // the result, so it keeps the value shown for the text before the operator.
                    if (!entries.endsWith("+")) {
                        // A trailing operator is replaced, not stacked. "*-" is a multiply
                        // followed by a negative sign, so both characters are removed: "5*-"
                        // becomes "5+", and "5/-" the same.
                        if (entries.endsWith("/") || entries.endsWith("*") || entries.endsWith("-")) {
                            if (entries.length() > 1) {
                                char z = entries.charAt(entries.length() - 2);
                                if (z == '*' || z == '/') {
                                    entries = entries.substring(0, entries.length() - 2);
                                    entries = entries + "+";
                                    cooperative.setEntries(entries);
                                } else {
                                    entries = entries.substring(0, entries.length() - 1);
                                    entries = entries + "+";
                                    cooperative.setEntries(entries);
                                }
                            } else {
                                // A single-character entry that is an operator is swapped for +.
                                entries = entries.substring(0, entries.length() - 1);
                                entries = entries + "+";
                                cooperative.setEntries(entries);
                            }
                        } else {
                            entries = entries + "+";
                            cooperative.setEntries(entries);
                        }
                    }
                }
            }
        });

        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if (touch) {
                    if (entries.equals("")) {
                        entries = entries + "-";
                        entriesText.setText(entries);
                        entriesText.setSelection(1);
                    } else
                        cooperative.checkindex("-");
                } else {
                    // Minus is allowed on an empty entry to start a negative number, replaces a
                    // trailing +, and is appended after anything else, including * or /, so "5*"
                    // becomes "5*-".
                    if (!entries.endsWith("-")) {
                        if (entries.endsWith("+")) {
                            StringBuffer s = new StringBuffer(entries);
                            s.deleteCharAt(entries.length() - 1);
                            entries = s.toString();
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        } else if (entries.equals("")) {
                            entries = entries + "-";
                            cooperative.setEntries(entries);
                        }  //for negative nums
                        else {
                            if (entries.length() < 1) {
                                String trimmed = entries.substring(0, entries.length() - 1);
                                char z = trimmed.charAt(trimmed.length() - 1);
                            } else {
                                entries = entries + "-";
                                cooperative.setEntries(entries);
                            }
                        }
                    }
                }
            }
        });

        btn_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // Division needs an operand before it: nothing happens on an empty entry or on one
                // that is only a sign.
                if (!entries.equals("") && (!entries.equals("+") && !entries.equals("-"))) {
                    if (touch) {
                        cooperative.checkindex("/");
                    } else {
                        if (!entries.equals("")) {
                            if (!entries.endsWith("/")) {
                                // A trailing operator is replaced; if the character before it is *
                                // or /, both go, so "5*-" becomes "5/" and "5+" becomes "5/".
                                if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("*")) {
                                    if (entries.length() > 1) {
                                        char z = entries.charAt(entries.length() - 2);
                                        if ((z == '*') || (z == '/')) {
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

        btn_mul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // Like division, multiply does nothing on an empty entry, and a lone sign stays as
                // it is in both modes: the touch guard refuses it and the length check skips it
                // otherwise.
                if (!entries.equals("")) {
                    if (touch) {
                        if (!entries.equals("") && (!entries.equals("+") && !entries.equals("-")))
                            cooperative.checkindex("*");
                    } else {
                        if (entries != "") {
                            if (!entries.endsWith("*")) {
                                // A trailing + - or / is replaced; after "*-" or "/-" both
                                // characters go, so "5/-" becomes "5*".
                                if (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/")) {
                                    if (entries.length() > 1) {
                                        char z = entries.charAt(entries.length() - 2);
                                        if ((z == '*') || (z == '/')) {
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

        btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen with the raw expression under "first" and the
                // displayed, already formatted result under "Second".
                Intent intent = new Intent(Activity_male6.this.getApplicationContext(), History.class);
                intent.putExtra("first", entries);
                intent.putExtra("Second", resultText.getText().toString());
                startActivity(intent);
            }
        });


        btn_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the percent screen without passing any data.
                Intent intent = new Intent(Activity_male6.this.getApplicationContext(), Percent_Activity.class);
                startActivity(intent);
            }

        });

        btn_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_male6.this.getApplicationContext(),Activity_ladies2.class);
                // Stores "14" under "mytheme" in the "theme" preferences with commit, which writes
                // synchronously, before the other theme starts; finish removes this screen from
                // the back stack.
                SharedPreferences.Editor pref = getSharedPreferences("theme",MODE_PRIVATE).edit();
                pref .putString("mytheme","14");
                pref.commit();
                startActivity(intent);
                finish();
            }
        });


        showbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same two extras as the equals key.
                Intent intent = new Intent(Activity_male6.this.getApplicationContext(), History.class);
                intent.putExtra("first", entries);
                intent.putExtra("Second", resultText.getText().toString());
                startActivity(intent);
            }
        });

        btn_plus_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This key does not change any sign here; it only opens navbar.
                Intent intent = new Intent(Activity_male6.this.getApplicationContext(), navbar.class);
                startActivity(intent);
            }
        });


    }

    public class Cooperative extends AppCompatActivity {
        /**
         * Shows the value of s cut, not rounded, to three decimals and formatted by the default
         * locale's NumberFormat, which also groups thousands. Text with an operator goes through
         * eval; a plain number is parsed directly. s must be complete: an empty string or a
         * trailing operator makes parsing throw, which is why callers strip trailing operators
         * first.
         */
        public void showResult(String s) {
            if (s.contains("+") || s.contains("-") || s.contains("*") || s.contains("/")) {
                new ExpressionBuilder(s);
                double calculatedValue = eval(s);
                String ss = "";
                // Double.toString switches to scientific form for large or tiny values, e.g.
                // 1.0E10; BigDecimal then rewrites it as "10000000000", keeping any fraction.
                if (String.valueOf(calculatedValue).contains("E") || String.valueOf(calculatedValue).contains("e")) {
                    ss = BigDecimal.valueOf(calculatedValue).toPlainString();
                } else {
                    ss = String.valueOf(calculatedValue);
                }
                // Only three digits after the point are kept: 10/3 gives 3.3333333333333335, cut
                // to "3.333"; a short tail such as 15.0 formats as "15", and 12345.0 as "12,345"
                // in an English locale.
                if (ss.contains(".")) {
                    int indexofdot = ss.indexOf(".");
                    String s5 = ss.substring(indexofdot, ss.length());
                    if (s5.length() > 3) {
                        Double result = Double.parseDouble(ss.substring(0, indexofdot + 4));
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        String result_format = numberFormat.format(result);
                        resultText.setText(String.valueOf(result_format));
                    } else {
                        Double result = Double.parseDouble(ss);
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        String result_format = numberFormat.format(result);
                        resultText.setText(result_format);
                    }
                } else {
                    Double result = Double.parseDouble(ss);
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    String result_format = numberFormat.format(result);
                    resultText.setText(result_format);
                }
            } else {
                // A plain number such as "3.14159" is cut to "3.141"; "0." parses to 0.
                if (s.contains(".")) {
                    int indexofdot = s.indexOf(".");
                    String s5 = s.substring(indexofdot, s.length());
                    if (s5.length() > 3) {
                        Double result = Double.parseDouble(s.substring(0, indexofdot + 4));
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        String result_format = numberFormat.format(result);
                        resultText.setText(String.valueOf(result_format));
                    } else {
                        Double result = Double.parseDouble(s);
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        String result_format = numberFormat.format(result);
                        resultText.setText(result_format);
                    }
                } else {
                    Double result = Double.parseDouble(s);
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    String result_format = numberFormat.format(result);
                    resultText.setText(result_format);
                }
            }
        }

        /**
         * Only rewrites the field; callers update entries themselves before calling.
         */
        public void setEntries(String s) {
            entriesText.setText(s);
        }

        /**
         * Adds a point to the last number of input, which must contain an operator or the scan
         * runs past the end. Reversing puts that number first, so SS is it reversed and ss2 the
         * rest. Example: "12+34" reverses to "43+21", becomes ".43+21" and reverses back to
         * "12+34."; if SS already has a point nothing changes.
         */
        public void reverseString(String input) {
            StringBuffer stringBuffer = new StringBuffer(input).reverse();
            int index = 0;
            String mathsymbol;
            do {
                mathsymbol = String.valueOf(stringBuffer.charAt(index));
                index++;
            } while (!mathsymbol.equals("+") && !mathsymbol.equals("-") && !mathsymbol.equals("*") && !mathsymbol.equals("/"));
            String SS = stringBuffer.substring(0, stringBuffer.indexOf(mathsymbol));
            String ss2 = stringBuffer.substring(stringBuffer.indexOf(mathsymbol), stringBuffer.length());
            String SS_2;
            if (!SS.contains(".")) {
                SS_2 = "." + SS;
                SS_2 = SS_2 + ss2;
            } else {
                return;
            }
            String ss = new StringBuffer(SS_2).reverse().toString();
            entries = ss;
            setEntries(entries);
            if (!ss.endsWith(".")) {
                showResult(ss.substring(0, ss.length() - 1));
            }
        }

        /**
         * Recursive-descent evaluator: pos and ch track the current character, with ch -1 past the
         * end. Each level loops over its operators, so they group left to right and "8-3-2" gives
         * 3. Division by zero follows double rules and yields Infinity or NaN rather than
         * throwing.
         */
        public double eval(final String str) {
            return new Object() {
                int pos = -1, ch;

                void nextChar() {
                    ch = (++pos < str.length()) ? str.charAt(pos) : -1;
                }

                // Skips spaces, then consumes the wanted character only if it comes next.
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
                    // Text left unparsed, such as the ")" in "5)", raises an error instead of
                    // being ignored.
                    if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                    return x;
                }

                // Grammar:
                // expression = term | expression `+` term | expression `-` term
                // term = factor | term `*` factor | term `/` factor
                // factor = `+` factor | `-` factor | `(` expression `)`
                //        | number | functionName factor | factor `^` factor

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

                double parseFactor() {
                    // Unary signs recurse, so "--5" is 5 and "5*-3" is -15; since the sign wraps
                    // the whole factor, "-2^2" is -4.
                    if (eat('+')) return parseFactor();
                    if (eat('-')) return -parseFactor();

                    double x;
                    int startPos = this.pos;
                    if (eat('(')) {
                        x = parseExpression();
                        // The result of eat is not checked, so "(2+3" evaluates to 5 as well.
                        eat(')');
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                        while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                        // The run of digits and points goes to Double.parseDouble, so ".5" reads
                        // as 0.5 while "1.2.3" throws NumberFormatException.
                        x = Double.parseDouble(str.substring(startPos, this.pos));
                    } else if (ch >= 'a' && ch <= 'z') {
                        while (ch >= 'a' && ch <= 'z') nextChar();
                        String func = str.substring(startPos, this.pos);
                        // The function argument is a single factor and the trigonometric ones take
                        // degrees: "sin30" gives 0.5, and any other lowercase name throws.
                        x = parseFactor();
                        if (func.equals("sqrt")) x = Math.sqrt(x);
                        else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                        else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                        else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                        else throw new RuntimeException("Unknown function: " + func);
                    } else {
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    }

                    // The right side of ^ is parsed by parseFactor again, so it groups right to
                    // left: 2^3^2 is 2^9 = 512.
                    if (eat('^')) x = Math.pow(x, parseFactor()); // exponentiation

                    return x;
                }
            }.parse();
        }

        public void settouch() {
            // Any touch shows the cursor and turns touch mode on. Passing the event to the view
            // lets it place the cursor where tapped; the soft keyboard is then hidden, so only the
            // on-screen keys edit the text. Returning true consumes the event.
            entriesText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    entriesText.setCursorVisible(true);
                    touch = true;
                    v.onTouchEvent(event);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
            });
        }

        public void getseletion() {
            // Touch-mode backspace: deletes the character before the cursor, and does nothing at
            // position 0. Example: "12+34" with the cursor at 3 becomes "1234" with the cursor at
            // 2, shown as 1,234.
            int pos = entriesText.getSelectionStart();
            if (pos > 0) {
                entries = entriesText.getText().toString();
                if (pos == entries.length()) {
                    entries = entries.substring(0, entries.length() - 1);
                } else {
                    String ss = entries.substring(0, pos - 1) + entries.substring(pos, entries.length());
                    entries = ss;
                }
                entriesText.setText(entries);
                entriesText.setSelection(pos - 1);
                entries = entriesText.getText().toString();
                // The result is recomputed only when the text does not end in an operator or start
                // with / or *; otherwise the old value stays shown.
                if (!entries.endsWith("+") && !entries.endsWith("-") && !entries.endsWith("/") && !entries.endsWith("*") && !entries.startsWith("/") && !entries.startsWith("*")) {

                    // previous and next are the characters before and after the cursor; the
                    // result is left as it was only when both are operators.
                    char previous = '=', next = '=';
                    int p = entriesText.getSelectionStart();
                    if (p != 0) {
                        previous = entries.charAt(p - 1);
                        next = p < entries.length() ? entries.charAt(p) : '=';
                    }
                    if ((previous == '+') || (previous == '-') || (previous == '/') || (previous == '*')) {
                        if ((next == '+') || (next == '-') || (next == '/') || (next == '*')) {
                            return;
                        }
                    }
                    // Deleting the last character clears the field and shows 0.
                    if (entries.equals("")) {
                        resultText.setText("0");
                        entriesText.setText("");
                    } else
                        showResult(entries);
                }
            }
        }

        public void checkselection(String val) {

            // Inserts the digit val at the cursor and moves the cursor past it. The value is
            // computed from a copy with trailing operators and points cut, while the field keeps
            // them: "3+" with the cursor at 1 and "4" gives "34+", shown as 34. entries is left
            // holding that trimmed copy.
            int po = entriesText.getSelectionStart();
            entries = entriesText.getText().toString();
            StringBuffer stringBuffer = new StringBuffer(entries);
            stringBuffer.insert(po, val);
            entries = stringBuffer.toString();
            entriesText.setText((entries));
            entriesText.setSelection(po + 1);
            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*") || entries.endsWith(".")) {
                entries = entries.substring(0, entries.length() - 1);
            }

            showResult(entries);
        }

        /**
         * Places operator val at the cursor, replacing a neighbouring operator instead of stacking
         * a second one. The cursor position picks one of three cases: start, end or between.
         */
        public void checkindex(String val) {
            entries = entriesText.getText().toString();
            int po = entriesText.getSelectionStart();
            if (po == 0) {// at the start of display..
                // "/" and "*" are never placed at the start
                if (val != "/" && val != "*") {
                    if (val == "/" || val == "*") {
                        char second = entries.charAt(po + 1);
                        if ((second == '+') || (second == '-')
                        ) {
                            return;
                        }
                    }
                    // A lone sign is swapped for val, with the cursor after it.
                    if (entries.equals("+") || entries.equals("-")) {
                        entries = entries.substring(0, entries.length() - 1);
                        entries = entries + val;
                        entriesText.setText((entries));
                        entriesText.setSelection(po + 1);
                    } else {
                        if (val == "+" || val == "-") {
                            if ((entries.charAt(po) == '+') || (entries.charAt(po) == '-')) {
                                // there is already either + or - present:
//                        the symbol is replaced with the one from the pad,
//                        unless the character after it already equals that symbol
                                if (val.equals(String.valueOf(entries.charAt(po + 1))))
                                    return;
                                else {
                                    StringBuilder s = new StringBuilder(entries);
                                    s.deleteCharAt(po);
                                    s.insert(po, val);
                                    entries = s.toString();
                                    entriesText.setText(entries);
                                    showResult(entries);
                                    return;
                                }
                            }
                        }
                        // Nothing goes in front of the same operator or in front of * or /;
                        // otherwise val is put at position 0, so "5+3" with "-" becomes "-5+3",
                        // shown as -2.
                        if (val.equals(String.valueOf(entries.charAt(po))) || entries.charAt(po) == '*' || entries.charAt(po) == '/')
                            return;
                        else {
                            StringBuffer s = new StringBuffer(entries);
                            s.insert(po, val);
                            entries = s.toString();
                            entriesText.setText((entries));
                            entriesText.setSelection(po + 1);
                            while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                                entries = entries.substring(0, entries.length() - 1);
                            }
                            showResult(entries);
                        }

                    }
                }
            } else if (po == entries.length()) { // cursor is at the end of display
                // Pressing the operator already at the end does nothing, a different trailing
                // operator is replaced, and otherwise val is appended; no result is computed, as
                // the text now ends in an operator.
                char j = entries.charAt(entries.length() - 1);
                if (val.equals(String.valueOf(j))) {
                    return;
                } else {
                    if (j == '+' || j == '-' || j == '*' || j == '/') {
                        entries = entries.substring(0, entries.length() - 1);
                        entries = entries + val;
                        entriesText.setText((entries));
                        entriesText.setSelection(po);
                    } else {
                        StringBuffer s = new StringBuffer(entries);
                        s.insert(po, val);
                        entries = s.toString();
                        entriesText.setText((entries));
                        entriesText.setSelection(po + 1);
                    }
                }
            } else if (po < entries.length() && po > 0) {
                // Right after a leading sign, * and / are refused, so "-5" with the cursor at 1
                // stays as it is.
                if (po == 1) {
                    if ((entries.charAt(po - 1) == '+') || (entries.charAt(po - 1) == '-')) {
                        if (val.equals("*") || val.equals("/"))
                            return;
                    }
                }
// such as 3 +| 4 and then press either + or -
                char z1 = entries.charAt(po - 1), z2 = entries.charAt(po);
                // An operator touching the cursor is replaced by val, the one before the cursor
                // taking priority. Example: "3+4" with the cursor at 2 and "*" becomes "3*4",
                // shown as 12, and the cursor stays at 2.
                if (z1 == '+' || z1 == '-' || z1 == '*' || z1 == '/' || z2 == '+' || z2 == '-' || z2 == '*' || z2 == '/') {
                    StringBuilder s = new StringBuilder(entries);
                    if (z1 == '+' || z1 == '-' || z1 == '*' || z1 == '/') {
                        s.deleteCharAt(po - 1);
                        s.insert(po - 1, val);
                    } else if (z2 == '+' || z2 == '-' || z2 == '*' || z2 == '/') {
                        s.deleteCharAt(po);
                        s.insert(po, val);
                    }
                    entries = s.toString();
                    entriesText.setText((entries));
                    // A trailing operator is cut, so the text passed to showResult does not end in
                    // an operator.
                    while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                        entries = entries.substring(0, entries.length() - 1);
                    }
                    showResult(entries);
                    entriesText.setSelection(po);
                } else {
                    // Between two digits val splits the number: "34" with the cursor at 1 and "+"
                    // becomes "3+4", shown as 7.
                    StringBuffer s = new StringBuffer(entries);
                    s.insert(po, val);
                    entries = s.toString();
                    entriesText.setText((entries));
                    entriesText.setSelection(po + 1);
                    while (entries.endsWith("+") || entries.endsWith("-") || entries.endsWith("/") || entries.endsWith("*")) {
                        entries = entries.substring(0, entries.length() - 1);
                    }
                    showResult(entries);
                }
            }
        }

        /**
         * Completes a trailing point with a 0 before an operator is added, so "5." becomes "5.0"
         * and the cursor goes to the end; callers load entries from the field first.
         */
        public void checkpoint() {
            if (!entries.equals("")) {
                if (entries.charAt(entries.length() - 1) == '.') {
                    entries = entries + "0";
                    entriesText.setText((entries));
                    entriesText.setSelection(entries.length());
                }
            }
        }
    }

}
