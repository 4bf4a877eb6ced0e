/*
 * Runs a calculator screen: button presses build an arithmetic expression in an EditText, and the
 * inner Cooperative helper evaluates it with its own recursive-descent parser and shows a cut and
 * locale-formatted value in a TextView. Input has two modes held in touch. In append mode, text is
 * built at its end through the shared entries string. A tap on the text field switches to cursor
 * mode, where checkselection, checkindex and getseletion edit at the cursor. Digit, delete and
 * cursor-mode handlers replace doubled operators and drop a trailing operator from the copy they
 * evaluate, since eval cannot parse it. Other buttons open history, percent, navigation and theme
 * screens, and a theme value saved in shared preferences makes onCreate hand over to another
 * activity.
 */
package com.landero.calculatorPro;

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
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import net.objecthunter.exp4j.ExpressionBuilder;

public
class MainActivity extends RunTimePermission {

    /**
     * The visible expression; in cursor mode it is the only reliable copy of the text, so handlers
     * read it back before editing.
     */
    EditText entriesText;

    /**
     * The expression in append mode, kept in step with entriesText by setEntries calls;
     * cursor-mode methods overwrite it from the field and may leave it holding a trimmed copy.
     */
    String entries = "";

    /**
     * Shows the evaluated value, or "0" after a clear.
     */
    TextView resultText;

    BigDecimal result;

    /**
     * b_empty is set only while the dot handler scans for the number at the cursor, and that
     * handler resets it before returning.
     */
    Boolean  c_empty,  b_empty ;

    private static final int        REQUEST_PERMISSION      = 10;

    private AdView                  mAdView;

    Boolean rightone, leftone, centerone, percent_btn, touch;

    String forpercent;

    int newlayout = 1;

    public static String theme = "default";

    @Override
    protected
    void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        // The ads SDK is initialised before the banner below requests an ad.
        MobileAds.initialize( this );

        getSharedPreferences( theme , MODE_PRIVATE );
        // When a saved theme points elsewhere, this starts that activity and calls finish(), but
        // finish() does not return from onCreate, so the layout and listeners below are still set
        // up.
        selectActivityToStart();
        setContentView( R.layout.activity_main );
        mAdView = findViewById( R.id.AdView );
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd( adRequest );
        // Created with new rather than started as an activity, so it serves only as a helper whose
        // methods read and write this activity's views and fields.
        final Cooperative cooperative = new Cooperative();
        entriesText = findViewById( R.id.entries );
        // Starts in append mode; settouch installs the listener that switches to cursor mode on
        // the first tap on the field.
        touch = false;
        cooperative.settouch();

        resultText = findViewById( R.id.result );
        percent_btn = false;
        forpercent = "";
        c_empty = false;
        b_empty = false;
        rightone = false;
        leftone = false;
        centerone = false;


        Button btn_0 = findViewById( R.id.btn_0 );
        Button btn_1 = findViewById( R.id.btn_1 );
        Button btn_2 = findViewById( R.id.btn_2 );
        Button btn_3 = findViewById( R.id.btn_3 );
        Button btn_4 = findViewById( R.id.btn_4 );
        Button btn_5 = findViewById( R.id.btn_5 );
        Button btn_6 = findViewById( R.id.btn_6 );
        Button btn_7 = findViewById( R.id.btn_7 );
        Button btn_8 = findViewById( R.id.btn_8 );
        Button btn_9 = findViewById( R.id.btn_9 );
        Button btn_point = findViewById( R.id.btn_point );
        ImageButton btn_plus = findViewById( R.id.btn_plus );
        ImageButton btn_subt = findViewById( R.id.btn_subt );
        ImageButton btn_mult = findViewById( R.id.btn_mult );
        ImageButton btn_div = findViewById( R.id.btn_div );
        ImageButton btn_percent = findViewById( R.id.btn_percent );
        ImageButton btn_equal = findViewById( R.id.btn_equal );
        Button btn_del = findViewById( R.id.btn_del );
        ImageButton btn_cut = findViewById( R.id.btn_cut );
        ImageButton btn_plus_minus = findViewById( R.id.btn_plus_minus );
        ImageButton btn_show = findViewById( R.id.btn_show );
        ImageButton btn_theme = findViewById( R.id.btn_theme );


        // Every digit button uses the same two paths: in cursor mode the digit is inserted at the
        // cursor, otherwise it is appended and the whole text is evaluated again.
        btn_0.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "0" );
                } else {
                    // Adding an int to a String appends its digit, so "12+3" becomes "12+34" and
                    // the result shows 46.
                    entries += 0;
                    cooperative.setEntries( entries );
                    cooperative.showResult( entries );
                }


            }

        } );

        // Same pattern as the zero button, with digit 1.
        btn_1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "1" );
                } else {
                    entries += 1;

                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        btn_2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "2" );
                } else {
                    entries += 2;

                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        btn_3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "3" );
                } else {
                    entries += 3;

                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        btn_4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "4" );
                } else {
                    entries += 4;

                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        btn_5.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "5" );
                } else {
                    entries += 5;
                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        btn_6.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "6" );
                } else {
                    entries += 6;

                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        btn_7.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "7" );
                } else {
                    entries += 7;
                    cooperative.setEntries( entries );
                    cooperative.showResult( entries );
                }


            }
        } );

        btn_8.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "8" );
                } else {
                    entries += 8;
                    cooperative.setEntries( entries );
                    cooperative.showResult( entries );
                }


            }
        } );

        btn_9.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( touch ) {
                    cooperative.checkselection( "9" );
                } else {

                    entries += 9;

                    cooperative.setEntries( entries );

                    cooperative.showResult( entries );
                }


            }
        } );

        // The dot is added only if the number it lands in has no dot yet, with a zero put in front
        // when no digit precedes it.
        btn_point.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {


                // Cursor mode: the number around the cursor is found by scanning left and right
                // from it until an operator or an end of the text.
                if ( touch ) {
                    StringBuffer s = null;
                    // The field is read back because cursor-mode edits may have left entries
                    // holding a trimmed copy.
                    entries = entriesText.getText().toString();
                    int start = entriesText.getSelectionStart();
                    // right is the text from the cursor to the end, left the text before it, and a
                    // keeps the cursor index for later inserts.
                    int end = entries.length();
                    String right = entries.substring( start, end );
                    String left = entries.substring( 0, start );
                    int a = start;
                    int temp = 0;
                    String entry;

                    String left_entry = "";
                    String right_entry = "";
                    if ( ! entries.equals( "" ) ) {



                        // walk left from the cursor up to the previous operator
                        do {

                            // With the cursor at index 0 there is nothing to scan on the left.
                            if ( left.equals( "" ) ) {

                                break;
                            }
                            // Characters are collected in reverse order and the stopping operator
                            // is kept, which does no harm since the result is only searched for a
                            // dot.
                            entry = String.valueOf( left.charAt( a - temp - 1 ) );
                            left_entry = left_entry + entry;
                            temp++;
                            if ( entry.equals( "+" ) || entry.equals( "-" ) ||
                                            entry.equals( "*" ) ||
                                            entry.equals( "/" ) || a - temp <= 0 ) {

                                break;
                            }


                        } while ( true );

                        // walk right from the cursor up to the next operator
                        temp = 0;
                        do {

                            if ( right.equals( "" ) ) {
                                // An empty right side means the cursor sits at the end of the
                                // text.
                                b_empty = true;
                                break;
                            }
                            // Collects forward from the cursor and includes the operator it stops
                            // on.
                            entry = String.valueOf( right.charAt( temp ) );
                            right_entry = right_entry + entry;
                            temp ++;
                            if ( entry.equals( "+" ) || entry.equals( "-" ) ||
                                            entry.equals( "*" ) ||
                                            entry.equals( "/" ) || temp >= right.length() ) {

                                break;
                            }

                        } while ( true );
                        // Example: "1.5+2" with the cursor at the end gives "2+" on the left and
                        // nothing on the right, so there is no dot and one is added; with the
                        // cursor inside "1.5", the dot is found and the press is ignored.
                        String number = left_entry + right_entry;
                        // The shared flag is cleared before leaving so the next press does not
                        // start with a stale end-of-text mark.
                        if ( number.contains( "."  ) ) {b_empty = false; return;}

                        if ( b_empty ) {

                            s = new StringBuffer( entries );
                            // After an operator the dot gets a leading zero, so "5+" becomes
                            // "5+0."; after a digit only "." is inserted, so "5" becomes "5.".
                            if ( b_empty && entries.charAt( a - 1 ) == '+' ) {
                                s.insert( a, "0." );
                            } else if ( entries.charAt( a - 1 ) == '-' || entries.charAt( a - 1 ) == '/' || entries.charAt( a - 1 ) == '*' ) {
                                s.insert( a, "0." );
                            } else {s.insert( a, "." );}

                            entries = s.toString();

                            entriesText.setText( entries );
                            // The text after the cursor keeps its length, so this places the
                            // cursor right after the inserted characters.
                            entriesText.setSelection( entries.length() - right.length() );
                            cooperative.showResult( entries );


                            b_empty = false;
                        } else if ( ! entries.equals( "" ) ) {

                            int b1 = entriesText.getSelectionStart();
                            // At the very start a leading zero is added, so "5" with the cursor
                            // before it becomes "0.5".
                            if ( b1 == 0 ) {
                                s = new StringBuffer( entries );
                                s.insert( b1, "0." );
                                entries = s.toString();

                                entriesText.setText( entries );
                                cooperative.showResult( entries );
                                entriesText.setSelection( entries.length() - right.length() );

                            } else {
                                s = new StringBuffer( entries );
                                // When the cursor touches an operator: after one, "5+|3" becomes
                                // "5+0.3"; before one, "5|+3" becomes "5.+3". Between two digits
                                // only "." goes in.
                                if ( entries.charAt( b1 - 1 ) == '+' || entries.charAt( b1 - 1 ) == '-' || entries.charAt( b1 - 1 ) == '*' || entries.charAt( b1 - 1 ) == '/' || entries.charAt( b1 ) == '+' || entries.charAt( b1 ) == '-' || entries.charAt( b1 ) == '*' || entries.charAt( b1 ) == '/' ) {

                                    if ( entries.charAt( b1 - 1 ) == '+' || entries.charAt( b1 - 1 ) == '-' ||
                                                    entries.charAt( b1
                                                                    - 1 )
                                                    == '*' ||
                                                    entries.charAt( b1 - 1 ) == '/' ) {
                                        s.insert( b1, "0." );
                                    } else
                                        s.insert( b1, "." );
                                } else {
                                    s.insert( b1, "." );
                                }

                                entries = s.toString();

                                entriesText.setText( entries );

                                cooperative.showResult( entries );

                                entriesText.setSelection( entries.length() - right.length() );

                            }
                        } else {
                            entries = entries + "0.";

                            entriesText.setSelection( 2 );
                        }


                    } else {
                        // Empty field: starts a number with "0." and puts the cursor after both
                        // characters.
                        entries = entries + "0.";

                        entriesText.setText( entries );

                        entriesText.setSelection( 2 );
                    }


                } else {

                    // Append mode: the dot always goes at the end of the text.
                    if ( ! entries.equals( "" ) && ! entries.endsWith( "+" ) && ! entries.endsWith( "-" ) &&
                                    ! entries.endsWith( "*" ) && ! entries.endsWith( "/" ) ) {
                        // A trailing dot is already waiting for digits, so nothing is added.
                        if ( entries.endsWith( "." ) ) {

                        } else {
                            if ( entries.contains( "+" ) || entries.contains( "-" ) ||
                                            entries.contains( "*" ) || entries.contains( "/" ) ) {

                                // With operators present only the last number matters;
                                // reverseString looks at the text after the last operator and adds
                                // the dot if it lacks one, e.g. "1.5+2" becomes "1.5+2.".
                                cooperative.reverseString( entries );
                            } else {
                                // A single number takes at most one dot.
                                if ( ! entries.contains( "." ) ) {
                                    entries = entries + ".";

                                    cooperative.setEntries( entries );
                                }
                            }
                        }
                    } else {
                        // An empty text or a trailing operator gets "0.", e.g. "5*" becomes
                        // "5*0.".
                        entries = entries + "0.";

                        cooperative.setEntries( entries );
                    }

                }


            }
        } );

        btn_del.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Clears text and result and leaves cursor mode, so later digits append at the end
                // again.
                entries = "";
                cooperative.setEntries( entries );
                resultText.setText( "0" );
                percent_btn = false;
                touch = false;
                entriesText.setCursorVisible( false );


            }
        } );

        btn_cut.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Cursor mode deletes the character before the cursor; append mode removes the
                // last character.
                if ( touch ) {
                    cooperative.getseletion();
                } else if ( entriesText.length() - 1 > 0 ) {
                    entries = entries.substring( 0, entries.length() - 1 );
                    // A lone sign has no value, so the result shows 0 while the sign stays in the
                    // field.
                    if ( entries.equals( "+" ) || entries.equals( "-" ) ) {
                        cooperative.setEntries( entries );
                        cooperative.showResult( "0" );
                    } else {

                        Character ch = '+';
                        Character ch1 = '-';
                        Character ch2 = '/';
                        Character ch3 = '*';
                        Character ch4 = '%';
                        Character ch5 = entries.charAt( entries.length() - 1 );

                        // A trailing operator cannot be evaluated, so the value is taken from the
                        // text without it, and without a second one for a pair such as "*-":
                        // "5*-3" cut to "5*-" shows the value of "5".
                        if ( ch5.equals( ch ) || ch5.equals( ch1 ) || ch5.equals( ch2 ) || ch5.equals( ch3 ) || ch5.equals( ch4 ) ) {
                            String new_entries = entries.substring( 0, entries.length() - 1 );
                            if ( new_entries.endsWith( "+" ) || new_entries.endsWith( "-" ) || new_entries.endsWith( "*" ) ||
                                            new_entries.endsWith( "/" ) ) {
                                new_entries = new_entries.substring( 0, new_entries.length() - 1 );

                            }

                            // The field keeps the operator; only the evaluated copy drops it.
                            cooperative.setEntries( entries );
                            cooperative.showResult( new_entries );
                        } else {
                            cooperative.setEntries( entries );
                            cooperative.showResult( entries );


                        }
                    }
                } else {
                    // Deleting the last remaining character resets the field, the result and the
                    // percent state.
                    entries = "";
                    entriesText.setText( entries );
                    if ( entries.equals( "" ) ) {
                        entries = "0";
                        resultText.setText( "0" );
                        entries="";
                        percent_btn = false;
                        forpercent = "";
                    }
                }


            }
        } );

        // Unless in cursor mode, a trailing operator is replaced by "+" instead of stacking: "5*"
        // becomes "5+", and "5*-" or "5/-" drops both characters to give "5+". checkpoint first
        // completes a trailing dot to ".0".
        btn_plus.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Reads the field back because cursor-mode methods may have left entries holding a
                // trimmed copy.
                entries = entriesText.getText().toString();

                cooperative.checkpoint();
                if ( touch ) {
                    // In cursor mode on an empty field, the sign becomes the whole text and the
                    // cursor goes after it.
                    if ( entries.equals( "" ) ) {
                        entries = entries + "+";
                        entriesText.setText( entries );
                        entriesText.setSelection( 1 );
                    } else {
                        // Otherwise checkindex decides whether "+" is inserted at the cursor or
                        // replaces an operator next to it.
                        cooperative.checkindex( "+" );
                    }
                } else {
                    if ( entries.endsWith( "+" ) ) {

                    } else {
                        if ( entries.endsWith( "/" ) ||
                                        entries.endsWith( "*" ) || entries.endsWith( "-" ) ) {
                            if ( entries.length() > 1 ) {
                                if ( entries.charAt( entries.length() - 2 )
                                                == '*' || entries.charAt( entries.length() - 2 ) == '/' ) {
                                    entries = entries.substring( 0, entries.length() - 2 );
                                    entries = entries + "+";
                                    cooperative.setEntries( entries );
                                } else {
                                    entries = entries.substring( 0, entries.length() - 1 );
                                    entries = entries + "+";

                                    cooperative.setEntries( entries );
                                }
                            } else {
                                // A single operator on its own is replaced as well, so "-" becomes
                                // "+".
                                entries = entries.substring( 0, entries.length() - 1 );
                                entries = entries + "+";

                                cooperative.setEntries( entries );
                            }
                        } else {
                                entries = entries + "+";

                            cooperative.setEntries( entries );
                            }

                    }

                }

            }
        } );

        btn_subt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                if ( touch ) {
                    if ( entries.equals( "" ) ) {
                        entries = entries + "-";
                        entriesText.setText( entries );
                        entriesText.setSelection( 1 );
                    } else {
                        cooperative.checkindex( "-" );
                    }
                } else {
                    // A second minus in a row is ignored.
                    if ( entries.endsWith( "-" ) ) {

                    } else {

                        // A plus followed by minus becomes minus: "5+" turns into "5-".
                        if ( entries.endsWith( "+" ) ) {
                            StringBuffer sb1 = new StringBuffer( entries );
                            sb1.deleteCharAt( entries.length() - 1 );
                            entries = sb1.toString();
                            entries = entries + "-";

                            cooperative.setEntries( entries );
                        } else {


                            // On an empty text the minus starts a negative first number.
                            if ( entries.equals( "" ) ) {
                                entries = entries + "-";

                                cooperative.setEntries( entries );
                            } else if ( entries.length() < 1 ) {
                                String trimmed = entries.substring( 0, entries.length() - 1 );
                                char lastChar = trimmed.charAt( trimmed.length() - 1 );
                                boolean indicator = entries.endsWith( "+" );
                            } else {

                                // Minus is appended even after * or /, giving "5*-" so the next
                                // number is negative; eval reads that as unary minus, e.g. "5*-3"
                                // is -15.
                                entries = entries + "-";

                                cooperative.setEntries( entries );

                            }
                        }
                    }



                }
            }
        } );

        btn_div.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                entries = entriesText.getText().toString();
                cooperative.checkpoint();

                // Division needs a left operand, so nothing happens on an empty text or a lone
                // sign.
                if ( entries.equals( "" ) || entries.equals( "+" ) || entries.equals( "-" ) ) {
                } else {
                    if ( touch ) {
                        cooperative.checkindex( "/" );
                    } else {
                        if ( entries == "" || entries.endsWith( "/" ) ) {
                        } else {
                            // A trailing operator is replaced, and a pair such as "*-" is replaced
                            // as a whole: "5+" and "5*-" both become "5/".
                            if ( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "*" ) ) {
                                if ( entries.length() > 1 ) {
                                    if ( entries.charAt( entries.length() - 2
                                    ) == '*' || entries.charAt( entries.length() - 2
                                    ) == '/' ) {
                                        entries = entries.substring( 0, entries.length() - 2 );
                                        entries = entries + "/";

                                        cooperative.setEntries( entries );
                                    } else {
                                        entries = entries.substring( 0, entries.length() - 1 );
                                        entries = entries + "/";

                                        cooperative.setEntries( entries );
                                    }
                                }
                            } else {
                                // After a digit or a dot the operator is simply appended; the
                                // result is not refreshed until the next digit.
                                entries = entries + "/";

                                cooperative.setEntries( entries );
                            }


                        }

                    }
                }
            }
        } );

        btn_mult.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                entries = entriesText.getText().toString();
                cooperative.checkpoint();
                // Multiplication needs a left operand, so an empty text is left as it is.
                if ( entries.equals( "" ) ) {
                } else {

                    // In cursor mode a lone sign is also refused, the same way the divide button
                    // refuses it.
                    if ( touch ) {
                        if ( entries.equals( "" ) || entries.equals( "+" ) || entries.equals( "-" ) ) {
                        } else {
                            cooperative.checkindex( "*" );
                        }
                    } else {


                        if ( entries == "" || entries.endsWith( "*" ) ) {

                        } else {
                            // Same replacement as for division: "5/" becomes "5*", and "5/-"
                            // becomes "5*".
                            if ( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "/" ) ) {

                                if ( entries.length() > 1 ) {
                                    if ( entries.charAt( entries.length() - 2
                                    ) == '*' || entries.charAt( entries.length() - 2
                                    ) == '/' ) {
                                        entries = entries.substring( 0, entries.length() - 2 );
                                        entries = entries + "*";

                                        cooperative.setEntries( entries );
                                    } else {
                                        entries = entries.substring( 0, entries.length() - 1 );
                                        entries = entries + "*";

                                        cooperative.setEntries( entries );
                                    }

                                }
                            } else {
                                entries = entries + "*";

                                cooperative.setEntries( entries );
                            }

                        }


                    }
                }
            }
        } );


        btn_equal.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Nothing is computed here; the raw text and the result already shown go to
                // History under the keys "first" and "Second".
                Intent i;
                i = new Intent( getApplicationContext(), History.class );
                i.putExtra( "first", entries );
                i.putExtra( "Second", resultText.getText().toString() );
                startActivity( i );
            }
        } );

        btn_percent.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Opens the percent screen without passing the current expression.
                Intent i = new Intent( getApplicationContext(), Percent_Activity.class );
                startActivity( i );

            }
        } );

        btn_theme.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Switches to the second theme screen and closes this one.
                Intent intent = new Intent( getApplicationContext(), Activity_male2.class );
                startActivity( intent );
                finish();
                // Saving "2" under "mytheme" makes selectActivityToStart send later launches
                // straight to that theme's activity; commit writes it at once.
                SharedPreferences.Editor editor = getSharedPreferences( "theme",
                                MODE_PRIVATE ).edit();
                editor.putString( "mytheme", "2" );
                editor.commit();
            }
        } );

        btn_show.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Sends the same two extras as the equals button.
                Intent i;
                i = new Intent( getApplicationContext(), History.class );
                i.putExtra( "first", entries );
                i.putExtra( "Second", resultText.getText().toString() );
                startActivity( i );
            }
        } );

        btn_plus_minus.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {


                // Opens the navbar screen; the expression itself is not changed.
                Intent i = new Intent( getApplicationContext(), navbar.class );
                startActivity( i );

            }
        } );

    }

    /**
     * Holds the editing and evaluation logic shared by the button handlers. As an inner class it
     * works directly on the outer activity's entries, touch, entriesText and resultText. It is
     * created with new, so its activity lifecycle is not run.
     */
    public

    class Cooperative extends AppCompatActivity {

        /**
         * Puts the value of entry into resultText: a single number is parsed directly, and any
         * text with an operator goes through eval. In both paths more than two decimals are cut to
         * three before formatting.
         */
        public
        void showResult( String entry ) {


            String first ;
            Double last;

            // No operator at all, so the text is a single number.
            if ( ! entry.contains( "+" ) && ! entry.contains( "-" ) && ! entry.contains( "*" ) &&
                            ! entry.contains
                                            ( "/" ) ) {
                if ( entry.contains( "." ) ) {

                    // right starts at the dot and includes it, so a length above 3 means more than
                    // two decimals.
                    int a = entry.indexOf( "." );
                    int b = entry.length();
                    String right = entry.substring( a, b );

                    int d;

                    // more than two decimals are cut to three
                    if ( right.length() > 3 ) {
                        // Example: "1.23456" has its dot at index 1, so first becomes "1.234";
                        // digits are cut, not rounded.
                        d = a+3;
                        first = entry.substring( 0, d+1 );
                        int i = first.indexOf( "." );
                        int j = first.length();
                        String new_right = first.substring( i, j );
                        if ( new_right.equals( "00" ) ) {
                            d = first.length() - 2;
                            first = first.substring( 0, d );
                        }


                        last = Double.parseDouble( first );
                        // NumberFormat.getInstance() follows the device locale for grouping and
                        // decimal separator and shows at most three fraction digits, so 1234.5
                        // prints as "1,234.5" under an English locale.
                        String num = NumberFormat.getInstance().format( last );
                        resultText.setText( String.valueOf( num ) );
                    } else {
                        // Short decimals such as "5." or "2.5" are parsed here.
                        try {
                            last = Double.parseDouble( entry );
                            resultText.setText( NumberFormat.getInstance().format( last ) );
                        } catch ( NumberFormatException e ) {
                            // incomplete number such as "." keeps the previous result
                        }
                    }
                } else {

                    // Digits only, so parsing succeeds for any non-empty text.
                    last = Double.parseDouble( entry );
                    String num = NumberFormat.getInstance().format( last );

                    resultText.setText(  num  );

                }

            } else {
                new ExpressionBuilder( entry );
                // eval throws a RuntimeException for text it cannot parse, such as one ending in
                // an operator, and nothing here catches it, so callers drop trailing operators
                // first.
                double e = eval( entry );
                String plain;
                String first_number = String.valueOf( e );
                String right;
                String last_number;

                // Double.toString switches to E notation below 1e-3 or from 1e7 upward. BigDecimal
                // then writes it out in plain digits, so 1.5E7 becomes "15000000" and 1.0E-4
                // becomes "0.00010".
                if ( ! first_number.contains( "E" ) && ! first_number.contains("e" ) ) {

                    last_number = String.valueOf( first_number );

                } else {

                    plain = BigDecimal.valueOf( e ).toPlainString();

                    last_number = String.valueOf( plain );
                }


                // A finite value printed by Double.toString without E notation always contains a
                // dot, e.g. 5.0 gives "5.0", which prints as "5".
                if ( last_number.contains( "." ) ) {
                    int index = last_number.indexOf( "." );
                    right = last_number.substring( index, last_number.length() );

                    // Cut, not rounded: 2/3 gives "0.6666666666666666" and then "0.666", and
                    // 1.0E-4 gives "0.00010" and then "0.000", shown as "0".
                    if ( right.length() > 3 ) {
                        int a = index+3;
                        first = last_number.substring( 0, a+1 );
                        last = Double.parseDouble( first );
                        String num = NumberFormat.getInstance().format( last );

                        resultText.setText( String.valueOf( num ) );

                    } else {
                        last = Double.parseDouble( last_number );
                        String num = NumberFormat.getInstance().format( last );
                        resultText.setText( num ) ;
                    }

                } else {
                    // Reached by whole numbers written out by BigDecimal, e.g. "15000000" printed
                    // as "15,000,000" under an English locale, and by "Infinity" or "NaN" from a
                    // division by zero, which parseDouble also reads.
                    last = Double.parseDouble( last_number );
                    String num = NumberFormat.getInstance().format( last );
                    resultText.setText(  num  );
                }


            }
        }

        /**
         * Updates only the field: the parameter hides the outer entries, so callers assign that
         * field themselves.
         */
        public
        void setEntries( String entries ) {
            entriesText.setText( entries );
        }

        /**
         * Adds a dot to the number after the last operator if that number has none, by working on
         * the reversed text.
         */
        public
        void reverseString( String entry ) {

            String new_entry;
            String operator;

            StringBuffer buffer = new StringBuffer( entry );
            new_entry = buffer.reverse().toString();
            int i = 0;
            // The reversed text is scanned to its first operator, which is the last operator of
            // the original; callers pass text that contains an operator, or charAt would run past
            // the end.
            do {

                operator = String.valueOf( new_entry.charAt( i ) );
                i++;

            } while ( ! operator.equals( "+" ) && ! operator.equals( "-" ) &&
                            ! operator.equals( "*" ) && ! operator.equals( "/" ) );

            // left is the last number reversed and right is the operator with everything before
            // it, also reversed.
            String left = new_entry.substring( 0, new_entry.indexOf(operator) );
            String right = new_entry.substring( new_entry.indexOf(operator), new_entry.length() );



            if ( ! left.contains( "." ) ) {

                // A dot placed in front of the reversed number ends up behind it once the text is
                // reversed back: "12+34" becomes "43+21", then ".43+21", then "12+34.".
                left = ".".concat( left );
                StringBuilder sb2 = new StringBuilder();
                sb2.append( left );
                sb2.append( right );


                new_entry = String.valueOf( sb2 );

                buffer = new StringBuffer( new_entry );
                new_entry = buffer.reverse().toString();
                entries =  new_entry;
                setEntries( entries );

                if ( ! new_entry.endsWith( "." ) ) {
                    new_entry = new_entry.substring( 0, new_entry.length()-1 );
                    showResult( new_entry );
                }


            }
        }


        /**
         * Evaluates the expression with a recursive-descent parser over doubles. Each grammar
         * level calls the one below it, so * and / bind tighter than + and -. Malformed text
         * throws a RuntimeException.
         */
        public
        double eval( final String str ) {
            return new Object() {
                // pos is the index of the current character c, and c is -1 once the end of the
                // text is reached.
                int pos = - 1, c;

                void nextChar() {
                    c = ( ++ pos < str.length() ) ? str.charAt( pos ) : - 1;
                }

                // Spaces before a token are skipped; the next character is consumed only if it
                // matches.
                boolean eat( int charToEat ) {
                    while( c == ' ' ) nextChar();
                    if( c == charToEat ) {
                        nextChar();
                        return true;
                    }
                    return false;
                }

                double parse() {
                    nextChar();
                    double x = parseExpression();
                    // Any text left after a full expression is an error, e.g. "2)" throws at the
                    // ")".
                    if( pos < str.length() ) throw new RuntimeException( "Unexpected: " + ( char ) c );
                    return x;
                }

                // Grammar:
                // expression = term | expression `+` term | expression `-` term
                // term = factor | term `*` factor | term `/` factor
                // factor = `+` factor | `-` factor | `(` expression `)`
                //        | number | functionName factor | factor `^` factor

                double parseExpression() {
                    double x = parseTerm();
                    for( ;; ) {
                        // The loop makes operators left-associative: "8-3-2" gives (8-3)-2 = 3.
                        if( eat( '+' ) ) x += parseTerm(); // addition
                        else if( eat( '-' ) ) x -= parseTerm(); // subtraction
                        else return x;
                    }
                }

                double parseTerm() {
                    double x = parseFactor();
                    for( ;; ) {
                        if( eat( '*' ) ) x *= parseFactor(); // multiplication
                        else if( eat( '/' ) ) x /= parseFactor(); // division
                        else return x;
                    }
                }

                double parseFactor() {
                    // Signs nest, so "--3" gives 3.
                    if( eat( '+' ) ) return parseFactor(); // unary plus
                    // The sign applies to the whole factor that follows, including a power: "-2^2"
                    // is -(2^2) = -4.
                    if( eat( '-' ) ) return - parseFactor(); // unary minus

                    double x;
                    int startPos = this.pos;
                    if( eat( '(' ) ) { // parentheses
                        x = parseExpression();
                        // The result of eat is ignored, so a missing closing bracket is accepted:
                        // "(2+3" gives 5.
                        eat( ')' );
                    } else if(( c >= '0' && c <= '9' ) || c == '.' ) { // numbers
                        while(( c >= '0' && c <= '9' ) || c == '.' ) nextChar();
                        // Several dots are gathered as one number, so "1.2.3" makes parseDouble
                        // throw a NumberFormatException.
                        x = Double.parseDouble( str.substring( startPos, this.pos ) );
                    } else if( c >= 'a' && c <= 'z' ) { // functions
                        while( c >= 'a' && c <= 'z' ) nextChar();
                        String func = str.substring( startPos, this.pos );
                        // The argument is a single factor, so both "sqrt4" and "sqrt(4)" give 2.
                        x = parseFactor();
                        // Trigonometric arguments are taken in degrees, so sin30 is about 0.5.
                        if( func.equals( "sqrt" ) ) x = Math.sqrt( x );
                        else if( func.equals( "sin" ) ) x = Math.sin( Math.toRadians( x ) );
                        else if( func.equals( "cos" ) ) x = Math.cos( Math.toRadians( x ) );
                        else if( func.equals( "tan" ) ) x = Math.tan( Math.toRadians( x ) );
                        else throw new RuntimeException( "Unknown function: " + func );
                    } else {
                        throw new RuntimeException( "Unexpected: " + ( char ) c );
                    }

                    // The exponent is parsed as another factor, which makes ^ right-associative:
                    // "2^3^2" is 2^9 = 512.
                    if( eat( '^' ) ) x = Math.pow( x, parseFactor() ); // exponentiation

                    return x;
                }
            }.parse();
        }


        /**
         * Installs the tap handler that switches the calculator into cursor mode; called once in
         * onCreate.
         */
        public
        void settouch() {
            entriesText.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public
                                boolean onTouch( View view, MotionEvent motionEvent ) {
                                    // From the first tap on, touch stays true until the clear
                                    // button resets it.
                                    entriesText.setCursorVisible( true );
                                    touch = true;
                                    // Passing the event on lets the EditText move its cursor to
                                    // the tapped position.
                                    view.onTouchEvent( motionEvent );
                                    // The soft keyboard is hidden, so only the calculator buttons
                                    // change the text.
                                    InputMethodManager imm = (InputMethodManager)view.getContext()
                                                    .getSystemService( Context.INPUT_METHOD_SERVICE );
                                    if ( imm != null) {
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    // Returning true marks the touch as consumed after it has been
                                    // handled above.
                                    return true;
                                }
                            }
            );
        }

        /**
         * Deletes the one character just before the cursor. With the cursor at 0 nothing is
         * deleted. The result is refreshed only when the text does not end with an operator
         * or start with "*" or "/".
         */
        public
        void getseletion() {

            // Nothing is deleted when the cursor is at 0.
            int start = entriesText.getSelectionStart();

            if ( start > 0 ) {
                entries = entriesText.getText().toString();

                // With the cursor at the end the last character is cut; otherwise the text is
                // joined around the removed character.
                if ( start == entries.length() ) {
                    entries = entries.substring( 0, entries.length() - 1 );
                } else {
                    entries = entries.substring( 0, start - 1 ) +
                                    entries.substring( start, entries.length() );
                }
                entriesText.setText( entries );
                // Keeps the cursor where the deleted character was.
                entriesText.setSelection( start - 1 );

                // Reads the text back so the checks below see exactly what the field now shows.
                entries = entriesText.getText().toString();

                if ( ! entries.endsWith( "+" ) && ! entries.endsWith( "-" ) && ! entries
                                .endsWith( "/" ) && ! entries.endsWith( "*" )
                                && ! entries.startsWith( "/" ) && ! entries.startsWith( "*" ) ) {

                    char i;
                    char j;

                    int b = entriesText.getSelectionStart();

                    // At the start there is no character before the cursor, so '=' stands in for
                    // both neighbours and the result is refreshed.
                    if ( b == 0 ) {
                        i = '=';
                        j = '=';
                    } else {
                        // i is the character before the cursor and j the one after it; the result
                        // is left unchanged only when both are operators.
                        i = entries.charAt( b - 1 );
                        j = b < entries.length() ? entries.charAt( b ) : '=';
                    }

                    if( ( i == '+' || i == '-' || i == '/'
                                  || i == '*' ) && ( j == '+' || j == '-' || j == '/'
                                  || j == '*' ) ) {

                    } else {
                        // Deleting the last character shows "0" rather than evaluating an empty
                        // text.
                        if ( entries.equals( "" ) ){
                            resultText.setText( "0" );
                            entriesText.setText( "" );
                        } else {
                            showResult( entries );
                        }

                    }
                }
            }
        }

        /**
         * Inserts s (a digit) at the cursor and refreshes the result from a copy with any trailing
         * operators or dots dropped.
         */
        public
        void checkselection( String s ) {
            int start = entriesText.getSelectionStart();

            entries = entriesText.getText().toString();

            StringBuffer buffer;
            buffer = new StringBuffer( entries );
            // Insertion at the cursor index: "1|+3" with "5" gives "15+3", and the result shows
            // 18.
            buffer.insert( start, s );

            entries = buffer.toString();
            entriesText.setText( entries );
            // The cursor moves past the new digit, so repeated presses type in order.
            entriesText.setSelection( start + 1 );

            // Only the evaluated copy is trimmed: "3+14-" stays in the field, the value of "3+14"
            // is shown, and entries is left holding the trimmed copy.
            while( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "/" )
                                            || entries.endsWith( "*" )
                                            || entries.endsWith( "." ) ) {
                entries = entries
                                .substring( 0, entries.length() - 1 );
            }
            showResult( entries );
        }

        /**
         * Places operator s at the cursor: at the start only signs go in, at the end the operator
         * replaces a trailing one or is appended, and in the middle it replaces an operator beside
         * the cursor or is inserted between digits. The result is refreshed only at the start and
         * in the middle.
         */
        public void checkindex( String s) {
            entries = entriesText.getText().toString();
            StringBuffer buffer ;
            int d = entriesText.getSelectionStart();
            char i;
            char j;

            if (d == 0 ) {
                // Only + and - are placed at the very start; * and / need a left operand and leave
                // the text unchanged.
                if ( s != "/" && s != "*") {

                    if ( s == "/" || s == "*" ) {
                        if ( entries.charAt( d+1 ) == '+' || entries.charAt( d+1 ) == '-') {
                            return;
                        }
                    }

                    // A text that is only a sign has that sign replaced, e.g. "-" becomes "+".
                    if ( entries.equals( "+" ) || entries.equals( "-" ) ) {
                        entries = entries.substring( 0, entries.length()
                                        - 1 );
                        entries = entries + s;

                        entriesText.setText( entries );
                        entriesText.setSelection( d + 1 );
                    } else {

                        // A leading sign is swapped for the new one, e.g. "-5" with "+" gives "+5"
                        // and a result of 5; nothing changes when the character after it already
                        // equals the new sign.
                        if ( s == "+" || s == "-" ) {
                            if (  entries.charAt( d ) == '+' || entries.charAt( d ) == '-' ) {
                                if ( s.equals(String.valueOf( entries.charAt( d + 1 )))) {
                                } else {
                                    StringBuilder check;
                                    check = new StringBuilder(entries);
                                    check.deleteCharAt( d );
                                    check.insert( d, s );
                                    entries = check.toString();
                                    entriesText.setText( entries );
                                    showResult( entries );
                                }
                            } else if( s.equals( String.valueOf(entries.charAt( d ))) || entries.charAt( d ) == '*' || entries.charAt( d ) == '/' ) {

                                } else {
                                // If the first character is already this sign, or is * or /,
                                // nothing changes; otherwise the sign goes in front, e.g. "5"
                                // becomes "-5" and the result shows -5.
                                buffer = new StringBuffer( entries );
                                buffer.insert( d, s );
                                entries = buffer.toString();
                                entriesText.setText( entries );
                                entriesText.setSelection( d + 1 );
                                while( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "/" ) || entries.endsWith( "*" ) ) {
                                    entries = entries
                                                    .substring( 0, entries.length() - 1 );
                                }
                                showResult( entries );

                                }

                        } else if( s.equals( String.valueOf(entries.charAt( d ))) ) {

                        } else {
                                buffer = new StringBuffer( entries );
                                buffer.insert( d, s );
                                entries = buffer.toString();
                            entriesText.setText( entries );
                            entriesText.setSelection( d + 1 );
                            while( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "/" ) || entries.endsWith( "*" ) ) {
                                entries = entries
                                                .substring( 0, entries.length() - 1 );
                            }
                            showResult( entries );
                            }

                    }

                }
            } else if( d == entries.length() ) {
                // Cursor at the end: i is the last character.
                i = entries.charAt( entries.length() - 1 ) ;


                // Pressing the operator that is already last changes nothing.
                if( s.equals( String.valueOf( i ) ) ) {

                } else if( i == '+' || i == '-' || i == '*' || i == '/' ) {
                    // A trailing operator is replaced, "5*" becoming "5+", and the cursor stays
                    // after it; the result is not refreshed.
                    entries = entries.substring( 0, entries.length() - 1 );
                    entries = entries + s;
                    entriesText.setText( entries );
                    entriesText.setSelection( d );
                } else {
                    // After a digit the operator is appended and the cursor moves past it.
                    buffer = new StringBuffer( entries );
                    buffer.insert( d, s );
                    entries = buffer.toString();
                    entriesText.setText( entries );
                   entriesText.setSelection( d + 1 );
                }
            } else if( d < entries.length() && d > 0 ) {

                // No * or / right after a leading sign, so "-|5" refuses both.
                if ( d == 1 ) {
                    if( entries.charAt( d-1 ) == '+' || entries.charAt( d-1 ) == '-' ) {
                        if ( s.equals( "*" ) || s.equals( "/" ) ) {
                            return;
                        }
                    }
                }

                // i is the character before the cursor and j the one after it; d lies strictly
                // inside the text, so both exist.
                i = entries.charAt( d-1 );
                j = entries.charAt( d );
                if ( i == '+' || i == '-' || i == '*' || i == '/' || j == '+' || j == '-' || j == '*' || j == '/' ) {
                    StringBuilder swapped;
                    swapped = new StringBuilder( entries );
                     // The operator before the cursor is replaced first: "5+|3" with "*" gives
                     // "5*3" and shows 15; only when i is a digit does j get replaced, so "5|+3"
                     // also gives "5*3".
                     if ( i  == '+' || i == '-' || i == '*' || i == '/') {
                        swapped.deleteCharAt( d -1 );
                        swapped.insert( d-1, s );
                    } else if( j == '+' || j == '-' || j == '*' || j == '/' ) {
                        swapped.deleteCharAt( d );
                        swapped.insert( d, s );
                    }
                    entries = swapped.toString();
                    entriesText.setText( entries );
                    // Trims a trailing operator before evaluating, to keep it out of showResult.
                    while( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "/" ) || entries.endsWith( "*" )) {
                        entries = entries.substring( 0, entries.length() - 1 );
                    }

                    showResult( entries );
                    // The text length is unchanged by a swap, so the cursor stays at the same
                    // index.
                    entriesText.setSelection( d  );
                } else {
                    // Between two digits the operator is inserted: "12|3" with "+" gives "12+3",
                    // shows 15 and puts the cursor after the "+".
                    buffer = new StringBuffer( entries );
                    buffer.insert( d, s );
                    entries = buffer.toString();
                    entriesText.setText( entries );
                    entriesText.setSelection( d + 1 );


                    while( entries.endsWith( "+" ) || entries.endsWith( "-" ) || entries.endsWith( "/" ) || entries.endsWith( "*" ) ) {
                        entries = entries.substring( 0, entries.length() - 1 );
                    }
                    showResult( entries );
                }

            }
        }


        // completes a trailing decimal point with a zero
        public void checkpoint() {
            // Works on the entries field, not the widget, so the operator handlers load entries
            // from the field before calling it.
            boolean right_equals = entries.equals( "" );

            if ( ! right_equals ) {

                int index = entries.length() - 1;
                char whole_right_dot = entries.charAt( index );

                if( whole_right_dot == '.' ) {

                    entries = entries + '0';
                    entriesText.setText( entries );
                    // The cursor is sent to the end, so in cursor mode the following checkindex
                    // sees it there and puts the operator after "5.0".
                    entriesText.setSelection( entries.length() );
                }

            }
        }

        // groups the digits in the lakh style, e.g. 12,34,567.00
        public String formatLakh(double value) {
            // The value is printed with two decimals and no grouping, and a comma is put before
            // the last three digits: 1234.5 gives "1234.50" and then "1,234.50". Values below 1000
            // have too few characters to match and are left as they are.
            String string = String.format(Locale.UK, "%1.2f", Math.abs(value))
                            .replaceAll("(.+)(...\\...)", "$1,$2");
            // While three or more digits stand before the first comma, the greedy match adds a
            // comma two digits earlier: "1234567,890.00" goes through "12345,67,890.00" and
            // "123,45,67,890.00" to "1,23,45,67,890.00".
            while (string.matches("\\d{3,},.+")){
                string = string.replaceAll("(\\d+)(\\d{2},.+)", "$1,$2");
            }
            // The sign was taken off before formatting so the regex only sees digits, and it is
            // put back here.
            if (value < 0) string = "-" + string;
            return string;
        }

    }

    /**
     * Overrides the RunTimePermission hook; a granted permission triggers no action here.
     */
    @Override
    public void onPermissionGranted( final int requestCode ) {

    }

    /**
     * Sends the user to the activity saved for the theme and closes this one. No saved value or
     * "1" keeps this screen.
     */
    public void selectActivityToStart() {
        SharedPreferences prefs;
        prefs = getSharedPreferences( "theme", MODE_PRIVATE );
        // A missing key returns null, which leaves this screen in place.
        String restoredText = prefs.getString( "mytheme", null );
        if ( restoredText != null ) {
            // "1" and any value not listed below also keep this screen.
            if ( restoredText.equals( "1" ) ) {
            } else if ( restoredText.equals( "2" ) ) {
                    // Each value from "2" to "11" opens the activity with the same number in its
                    // name; after startActivity, finish() removes this screen from the back stack.
                    Intent intent = new Intent( this, Activity_male2.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "3" ) ) {
                    Intent intent = new Intent( this, Activity_male3.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "4" ) ) {
                    Intent intent = new Intent( this, Activity_male4.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "5" ) ) {
                    Intent intent = new Intent( this, Activity_male5.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "6" ) ) {
                    Intent intent = new Intent( this, Activity_male6.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "7" ) ) {
                    Intent intent = new Intent( this, Activity_male7.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "8" ) ) {
                    Intent intent = new Intent( this, Activity_male8.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "9" ) ) {
                    Intent intent = new Intent( this, Activity_male9.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "10" ) ) {
                    Intent intent = new Intent( this, Activity_male10.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "11" ) ) {
                    Intent intent = new Intent( this, Activity_male11.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "12" ) ) {
                    // "12" opens Activity_male1, and "13" and "14" open the two ladies themes.
                    Intent intent = new Intent( this, Activity_male1.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "13" ) ) {
                    Intent intent = new Intent( this, Activity_ladies1.class );
                    startActivity( intent );
                    finish();
            } else if ( restoredText.equals( "14" ) ) {
                    Intent intent = new Intent( this, Activity_ladies2.class );
                    startActivity( intent );
                    finish();
            }
        }
    }
}
