/*
 * An activity that shows a menu of text entries and a back button. Each entry opens an external
 * page or a share chooser through an intent. Most entries also advance the counter
 * Confiq.addValue, which decides when the interstitial ad appears. The ad is requested in onCreate
 * and requested again each time it closes, so the next trigger normally finds one loaded. The
 * counter is static state held outside this activity, so its value carries over between instances.
 */
package com.landero.calculatorPro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class navbar extends AppCompatActivity {
   TextView more , share , privacy , how, rat;
   Button close;

    /**
     * Created per activity instance in onCreate, and reused by every click handler below.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navbar);

        more=findViewById(R.id.nav_more);
        share=findViewById(R.id.nav_share);
        how=findViewById(R.id.nav_use);
        rat=findViewById(R.id.nav_rate);
        privacy=findViewById(R.id.nav_privacy);
        close=findViewById(R.id.nav_back);


        // Until this first load completes, isLoaded() is false, so clicks made right after opening
        // neither show an ad nor advance the counter.
        mInterstitialAd =new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertatioal_id));
        AdRequest adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        // A fresh request is made on close so the ad is loaded again before the next trigger.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                AdRequest adRequest=new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }
        });


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAccount();

                // The counter only moves while an ad is loaded. The check runs before the
                // increment: at 5 the ad shows, the counter resets to 0, then it becomes 1. Loaded
                // clicks then take it 1→2, 2→3, 3→4 and 4→5, and the fifth loaded click after a
                // show shows the ad again.
                if(mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue ==5) {
                        mInterstitialAd.show();
                        Confiq.addValue=0;
                    }
                    Confiq.addValue++;
                }

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();

                if(mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue ==5) {
                        mInterstitialAd.show();
                        Confiq.addValue=0;
                    }
                    Confiq.addValue++;
                }
            }
        });
        how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoYoutube();

                if(mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue ==5) {
                        mInterstitialAd.show();
                        Confiq.addValue=0;
                    }
                    Confiq.addValue++;
                }
            }
        });
        // This entry only opens the store page and leaves the ad counter untouched.
        rat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoApp();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPrivacy();
                if(mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue ==5) {
                        mInterstitialAd.show();
                        Confiq.addValue=0;
                    }
                    Confiq.addValue++;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() does not stop this handler, so the ad check below still runs on the
                // same click.
                finish();

                if(mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue ==5) {
                        mInterstitialAd.show();
                        Confiq.addValue=0;
                    }
                    Confiq.addValue++;
                }
            }
        });

    }
    /**
     * Sends a plain-text subject and a body holding the store link through the system share
     * chooser.
     */
    private void shareApp()
    {
        Intent intent=new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The launched share screen is cleared from the task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Get Calculator Pro from Play Store ");
        String subject="Get Calculator Pro From PlayStor Now\n\n";
        subject=subject+"https://play.google.com/store/apps/details?id=com.landero.calculatorPro";
        intent.putExtra(android.content.Intent.EXTRA_TEXT,subject);
        startActivity(Intent.createChooser(intent,"Share link!"));
    }



    /**
     * Each goto method uses the same pattern: an ACTION_VIEW intent on a fixed URL, handled by
     * whatever app claims it.
     */
    public void gotoPrivacy() {
        Intent myintent = new Intent(Intent.ACTION_VIEW);
        myintent.setData(Uri.parse("https://calculator-apps.example"));
        startActivity(myintent);
    }

    public void gotoAccount() {
        Intent myintent = new Intent(Intent.ACTION_VIEW);
        myintent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=7863746206214222054"));
        startActivity(myintent);
    }
    public void gotoYoutube() {
        Intent myintent = new Intent(Intent.ACTION_VIEW);
        myintent.setData(Uri.parse("https://youtu.be/3WxSuUbU1SA"));
        startActivity(myintent);
    }
    public void gotoApp() {
        Intent myintent = new Intent(Intent.ACTION_VIEW);
        myintent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landero.calculatorPro"));
        startActivity(myintent);
    }
}
