/*
 * Shows a calculation history received from the launching screen as a formatted column in an
 * EditText and lets the user forward that text by SMS, with banner and interstitial ads around it.
 * onCreate wires the views and ads, then calls showmessge, which reads the raw string, and
 * prepareString, which calls dividstring to split off an optional leading title and the trailing
 * total before laying the rest out one number per line. The fields messeg, auxilary1, title and
 * Result1 carry the text between these steps, so the calls must run in that order.
 */
package com.landero.calculatorPro;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MessageActivity extends AppCompatActivity {
    /**
     * Raw history string from the Intent; prepareString copies it into auxilary1, which
     * dividstring then trims.
     */
    String messeg;
    String auxilary1;
    Button messege_send;
    Button messege_close;
    EditText messege_contents;
    /**
     * title holds any non-digit text before the first number; Result1 holds the trailing "Total
     * ..." part split off by dividstring and appended last.
     */
    String title,Result1;
   private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        messege_contents=findViewById(R.id.message_contents);
        messege_send=findViewById(R.id.messege_send);
        messege_close=findViewById(R.id.messege_close);
        //===================================================
        //set adview and interestitial ad here
        //========================================
        mAdView=findViewById(R.id.AdView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible only once an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        //interestitial ad=======================================================================
        mInterstitialAd=new InterstitialAd(MessageActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertatioal_id));
        AdRequest interstitialRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);
        mInterstitialAd.setAdListener(new AdListener(){

           @Override
           public void onAdClosed() {
               // Reloading after each close means a fresh interstitial is ready for the next
               // qualifying click.
               AdRequest interstitialRequest=new AdRequest.Builder().build();
               mInterstitialAd.loadAd(interstitialRequest);
               super.onAdClosed();
           }
       });

        //=======================================================================================
        showmessge();
        prepareString();

        messege_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preparemessage();
                if (mInterstitialAd.isLoaded())
                {
                    // Confiq.addValue is a static counter shared by both buttons and advanced only
                    // while an ad is loaded; at 5 the ad shows, the counter resets to 0, and the
                    // increment below makes it 1, so an ad shows on every fifth such click.
                    if (Confiq.addValue==5)
                    {
                        mInterstitialAd.show();
                        Confiq.addValue=0 ;
                    }
                    Confiq.addValue++;
                }
            }
        });
        messege_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded())
                {
                    if (Confiq.addValue==5)
                    {
                        mInterstitialAd.show();
                        Confiq.addValue=0;
                    }
                    Confiq.addValue++;
                }
                // Finishes whether or not the interstitial was shown.
                finish();

            }
        });
    }

    public void showmessge(){

        Intent i   =this.getIntent();
        // Precondition: the launching Intent must carry extras with a "messege" string, or this
        // line or the equals call in prepareString fails.
        messeg=i.getExtras().getString("messege");
    }

    public void prepareString(){

        auxilary1 =messeg;

        // Exact sentinel text for an empty history; it gets a centred blue message instead of the
        // column layout.
        if (auxilary1.equals("You Havn't Done Any CalculationTotal 0"))
        {
            messege_contents.setText("You Havn't Done Any Calculation");
            messege_contents.setGravity(Gravity.CENTER);
            messege_contents.setTextColor(Color.BLUE);
            messege_contents.setTextSize(20);
            // Moves the cursor to the end of the text.
            messege_contents.setSelection(messege_contents.length());
        }
        else {
            // Runs first so auxilary1 no longer has the title or the total; only a body that then
            // starts with a digit is laid out below.
            dividstring();
            String numberpart="";
            String numberpart1=null;
            if (auxilary1.startsWith("0") || auxilary1.startsWith("1") || auxilary1.startsWith("2") || auxilary1.startsWith("3") || auxilary1.startsWith("4") || auxilary1.startsWith("5") || auxilary1.startsWith("6")
                    || auxilary1.startsWith("7") || auxilary1.startsWith("8") || auxilary1.startsWith("9")) {

                String rest="";
                int i=0;
                while (i!=auxilary1.length()) {

                    numberpart1 = "";
                    // Collects the digits of one number up to the next operator; at the end of the
                    // string it breaks before updating rest, so rest keeps its previous tail.
                    do {
                        numberpart1 = numberpart1 + String.valueOf(auxilary1.charAt(i));
                        i++;
                        if (i==auxilary1.length())
                            break;
                        rest = auxilary1.substring(i, auxilary1.length() );
                    } while (!(auxilary1.charAt(i) == '+' | auxilary1.charAt(i) == '-' | auxilary1.charAt(i) == '*' | auxilary1.charAt(i) == '/' | auxilary1.charAt(i) == '='));

                    // rest still holds the text from the operator onward; this
                    // branch puts spaces between number and operator so the columns line up.
                    if (rest.startsWith("+") || rest.startsWith("-") || rest.startsWith("*") || rest.startsWith("/") || rest.startsWith("=")){
                        numberpart1 = numberpart1 + "     ";
                        // Copies the operator run, adding eight spaces after each operator
                        // character. The short-circuit || below stops charAt from being read once
                        // rest is empty.
                        do {
                            numberpart1 = numberpart1 + String.valueOf(auxilary1.charAt(i));
                            if (numberpart1.charAt(numberpart1.length()-1)=='+' || numberpart1.charAt(numberpart1.length()-1)=='-' || numberpart1.charAt(numberpart1.length()-1)=='*' || numberpart1.charAt(numberpart1.length()-1)=='/' || numberpart1.charAt(numberpart1.length()-1)=='='){
                                numberpart1 = numberpart1 + "        ";
                            }
                            i++;
                            rest = auxilary1.substring(i, auxilary1.length() );
                        } while (!(rest.equals("") || (auxilary1.charAt(i) == '0' || auxilary1.charAt(i) == '1' || auxilary1.charAt(i) == '2' || auxilary1.charAt(i) == '3' || auxilary1.charAt(i) == '4' || auxilary1.charAt(i) == '5' || auxilary1.charAt(i) == '6' || auxilary1.charAt(i) == '7' || auxilary1.charAt(i) == '8' || auxilary1.charAt(i) == '9')));

                        // A digit next means the operator run is finished; otherwise the loop
                        // below copies the remaining non-digit characters up to the next digit or
                        // the end.
                        if (rest.startsWith("0") || rest.startsWith("1") || rest.startsWith("2") || rest.startsWith("3") || rest.startsWith("4") || rest.startsWith("5") || rest.startsWith("6") || rest.startsWith("7") || rest.startsWith("8") || rest.startsWith("9")){

                        }
                        else {
                            while (!(rest.equals(""))) {
                                numberpart1 = numberpart1 + String.valueOf(auxilary1.charAt(i));
                                i++;
                                if (i==auxilary1.length()){
                                    break;
                                }
                                rest = auxilary1.substring(i, auxilary1.length() );
                                if      (auxilary1.charAt(i) == '0' || auxilary1.charAt(i) == '1' || auxilary1.charAt(i) == '2' || auxilary1.charAt(i) == '3' || auxilary1.charAt(i) == '4' || auxilary1.charAt(i) == '5' || auxilary1.charAt(i) == '6' || auxilary1.charAt(i) == '7' || auxilary1.charAt(i) == '8' || auxilary1.charAt(i) == '9'){
                                    break;
                                }
                            }
                        }

                    }
                    else {
                        // Reached when the last number ran to the end of the string; with i
                        // already at the length it breaks at once.
                        do {
                            if (i==auxilary1.length()){
                                break;
                            }
                            if (rest.equals("")){
                                break;
                            }
                            numberpart1 = numberpart1 + String.valueOf(auxilary1.charAt(i));
                            i++;
                            if (i==auxilary1.length()){
                                break;
                            }
                            // This drops the last character from rest, unlike the other
                            // substring calls; only its being empty or not is checked later.
                            rest = auxilary1.substring(i, auxilary1.length()-1 );
                        } while (!(auxilary1.charAt(i) == '+' | auxilary1.charAt(i) == '-' | auxilary1.charAt(i) == '*' | auxilary1.charAt(i) == '/' | auxilary1.charAt(i) == '='));

                    }

                    // Each segment becomes one line, appended after whatever dividstring already
                    // wrote. For the body "12+3=15" the lines are "12     +        ", "3     =
                    // " and "15".
                    numberpart1+="\n";
                    numberpart=(messege_contents.getText().toString()+numberpart1) ;
                    messege_contents.setText(numberpart);
                    // An empty rest means the whole body has been consumed.
                    if (rest.equals("")){
                        break;
                    }

                }
                // The total split off by dividstring goes last, under the column.
                numberpart=messege_contents.getText().toString()+Result1;
                messege_contents.setText(numberpart);
                messege_contents.setSelection(messege_contents.length());
            }
        }

    }
    public void dividstring(){

        // Text starting with a digit has no title, so nothing is stripped.
        if (auxilary1.startsWith("0") || auxilary1.startsWith("1") || auxilary1.startsWith("2") || auxilary1.startsWith("3") || auxilary1.startsWith("4") || auxilary1.startsWith("5") || auxilary1.startsWith("6")
                || auxilary1.startsWith("7") || auxilary1.startsWith("8") || auxilary1.startsWith("9")){

        }
        else {
            int i=0;
            title="";
            String number=auxilary1;
            // Moves characters into title until the first digit; number keeps the text from that
            // digit on.
            do {

                title = title + String.valueOf(auxilary1.charAt(i));
                i++;
                number = auxilary1.substring(i, auxilary1.length());

            }while (!(auxilary1.charAt(i) == '1' || auxilary1.charAt(i) == '2' || auxilary1.charAt(i) == '3' || auxilary1.charAt(i) == '4' || auxilary1.charAt(i) == '5' || auxilary1.charAt(i) == '6'||auxilary1.charAt(i) == '0' || auxilary1.charAt(i) == '7' || auxilary1.charAt(i) == '8' || auxilary1.charAt(i) == '9'));
            auxilary1=number;
            // Writes the title before any numbers, padded and followed by a blank line.
            messege_contents.setText(messege_contents.getText().toString()+"    \n"+title+"\n\n");
        }


        // A body of just "0" is replaced with a prompt, which does not start with a digit, so
        // prepareString writes nothing more.
        if (auxilary1.equals("0")){
            auxilary1="Please Do Some Calculation then check";
            messege_contents.setText(messege_contents.getText().toString()+auxilary1);
        }
        else {
            String b=new StringBuffer(auxilary1).reverse().toString();

            // the total part starts at the last 'l' (of "Total") plus the 4 letters before it
            int split=b.indexOf('l')+5;
            // Example: "12+3=15Total 15" reverses to "51 latoT51=3+21"; the first 'l' is at index
            // 3, so split is 8, Result1 becomes "Total 15" and auxilary1 becomes "12+3=15".
            String resultPart=b.substring(0, split);
            String bodyPart=b.substring(split, b.length());
            Result1=new StringBuffer(resultPart).reverse().toString();
            auxilary1=new StringBuffer(bodyPart).reverse().toString();
        }
    }
    public void preparemessage(){
        // The SMS body is a fixed promotional header followed by the formatted history currently
        // shown in the EditText.
        String message =  "Get Caclculator Pro Now\n"
                +"https://play.google.com/store/apps/details?id=com.sharktechnologies.calculatorPro\n\n\n\n\n\n"+messege_contents.getText().toString();

        // An ACTION_VIEW on an "sms:" URI opens a messaging app, and the "sms_body" extra
        // pre-fills the text.
        Intent n=new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));

        n.putExtra("sms_body", message);
        startActivity(n);
    }
}
