/*
 * Shows a finished calculation as an editable page and lets the user save it as a picture or a
 * text file, share it as an image, or send its text as a message. onCreate builds the whole page
 * in code inside a container with id thisone: makeadd creates that container, getname adds a
 * header and a title field, getString splits the "first" extra into one row per operand, and
 * sendSavelayout adds the total from the "Second" extra and a row of action buttons. The picture
 * and text saves first ask for storage access, and onPermissionGranted carries them out by request
 * code. For the text file, getlayout gathers the page's texts into abc, dividstring splits them
 * into title, steps and total, and preparedocument lays them out line by line. Opening the page
 * and the picture, save and share clicks also step a shared interstitial ad counter.
 */
package com.landero.calculatorPro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/**
 * Uses requestAppPermissions from RunTimePermission and overrides onPermissionGranted, which
 * receives the request code given when access was asked for.
 */
public class History extends RunTimePermission {

    /**
     * Flipped after each calculation row in getString so neighbouring rows get the two colour
     * sets; it starts false, so the first row gets the blue set.
     */
    Boolean change = false;
    /**
     * Text gathered from the page by getlayout. dividstring cuts the title and any leading
     * non-digit text off it, so it has to be rebuilt by getlayout before each use.
     */
    String abc = "";
    String sendingString = "";
    private InterstitialAd mInterstitialAd;
    /**
     * Full path of the last PNG written for sharing by saveBitMapSharingOne.
     */
    String pictureName = "";
    String directoryName = "";
    /**
     * Full text of the document that preparedocument builds and savedocument1 writes.
     */
    String savedocument = "";
    private AdView mAdView;
    /**
     * Request codes passed to requestAppPermissions and compared in onPermissionGranted: 10 saves
     * the picture, and any other code saves the text file.
     */
    private static final int REQUEST_PERMISSION = 10;
    private static final int REQUEST_DOCUMENT = 11;
    /**
     * Set by dividstring to the steps part of abc, or to a greeting when the page shows no
     * calculation.
     */
    String auxilary1;
    /**
     * Set by dividstring to the "Total ..." tail of abc, or to a thank-you note on an empty page.
     */
    String Result1;
    /**
     * Document title: the typed title, plus any leading non-digit text that dividstring moves in,
     * or "No Title" when nothing was typed.
     */
    String Title = "";


    /**
     * Sets up both ads, then builds the page. The four builder calls at the end must keep their
     * order: each later one finds the container from makeadd by id, and dividstring reads the
     * title field as the third child that getname adds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertatioal_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The banner is made visible only once an ad has actually loaded into it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                {
                    // Code to be executed when an ad finishes loading.
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        });


        // An ad is shown only on a counted event where the shared counter already reads 5. The
        // counter is then reset to 0 and incremented to 1, so the next show comes on the fifth
        // counted event after it. Events count only while an ad is loaded.
        if (mInterstitialAd.isLoaded()) {

            if (Confiq.addValue == 5) {

                mInterstitialAd.show();
                Confiq.addValue = 0;

            }

            Confiq.addValue++;
        }

        // A shown interstitial is used up, so a new one is requested when it closes, letting later
        // isLoaded checks pass again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                super.onAdClosed();
            }
        });

        makeadd();
        getname();
        getString();
        sendSavelayout();
    }

    /**
     * Creates the vertical container that every other builder and reader finds by id thisone, and
     * puts it into mylayout. It must run before getname, getString and sendSavelayout, whose
     * lookups by that id find nothing until it has been added.
     */
    public void makeadd() {

        LinearLayout mylayout = new LinearLayout(this);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mylayout.setOrientation(LinearLayout.VERTICAL);
        mylayout.setLayoutParams(layout);
        mylayout.setId(R.id.thisone);
        LinearLayout linearma = findViewById(R.id.mylayout);
        linearma.addView(mylayout);
    }

    /**
     * Adds three children to the container in this order: the header bar, a 4-pixel line and the
     * title field. dividstring reads the title as child index 2, so no view may be inserted ahead
     * of it.
     */
    public void getname() {


        LinearLayout pt1 = findViewById(R.id.thisone);
        LinearLayout pt = new LinearLayout(this);
        LinearLayout.LayoutParams horizontal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pt.setLayoutParams(horizontal);
        pt.setOrientation(LinearLayout.HORIZONTAL);
        // The weights 2 + 10 + 6 fill the sum of 16: icon, app name, and an empty 100-pixel-high
        // block on the right.
        pt.setWeightSum(16F);
        pt.setBackgroundColor(Color.parseColor("#055671"));

        LinearLayout pt2 = new LinearLayout(this);
        LinearLayout.LayoutParams pt2params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        pt2params.weight = 2F;
        pt2.setLayoutParams(pt2params);
        pt2.setGravity(Gravity.CENTER);


        ImageView img = new ImageView(this);
        img.setPadding(15, 0, 0, 10);
        img.setImageResource(R.drawable.icon_shark);
        pt2.addView(img);


        LinearLayout pt3 = new LinearLayout(this);
        LinearLayout.LayoutParams pt3params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        pt3params.weight = 10F;
        pt3.setLayoutParams(pt3params);
        pt3.setGravity(Gravity.BOTTOM);

        TextView tv = new TextView(this);
        tv.setPadding(20, 0, 0, 25);
        tv.setTextSize(16);
        tv.setText("Calculator Pro");
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        pt3.addView(tv);

        LinearLayout pt4 = new LinearLayout(this);
        LinearLayout.LayoutParams pt4params = new LinearLayout.LayoutParams(0, 100);
        pt4params.weight = 6F;
        pt4.setLayoutParams(pt4params);

        // thin coloured line just below the header

        LinearLayout pt5 = new LinearLayout(this);
        LinearLayout.LayoutParams pt5params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4);
        pt5.setLayoutParams(pt5params);
        pt5.setBackgroundColor(Color.parseColor("#25eff9"));

        pt.addView(pt2);
        pt.addView(pt3);
        pt.addView(pt4);


        pt1.addView(pt);
        pt1.addView(pt5);


        LinearLayout.LayoutParams horiparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        EditText editText = new EditText(this);

        editText.setLayoutParams(horiparams);
        editText.setHint("Title");
        editText.setTextColor(Color.BLUE);
        editText.setBackground(null);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
        editText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pt1.addView(editText);
    }

    /**
     * Turns the "first" extra into one row per operand. Each row shows the operand, the operator
     * that follows it (or "=" for the last one) and an empty comment field. The intent must carry
     * extras with a "first" string.
     */
    public void getString() {

        Intent intent = getIntent();
        String value = intent.getExtras().getString("first");

        // An empty string means there was no calculation, so only the notice from result_empty is
        // added.
        if (!value.equals("")) {


            // A trailing operator has no right operand, so it is dropped; for example, "12+3*"
            // becomes "12+3". If nothing is left, as with "+", the loop below returns without
            // adding rows or the notice.
            if (value.charAt(value.length() - 1) == '+' || value.charAt(value.length() - 1) == '-' || value.charAt(value.length() - 1) == '*' || value.charAt(value.length() - 1) == '/') {

                value = value.substring(0, value.length() - 1);
            }


            int i = 0;


            // Splits at operators. For "12+3*4" the rows are 12 +, then 3 *, then 4 =. The first
            // character of each operand is taken before any operator test, so a sign right after
            // an operator stays with its number: "5+-3" gives the rows 5 + and -3 =.
            do {

                if (value.equals("")) {
                    return;
                }

                int l = 0;
                String m = "";
                String j;
                do {


                    l = l + 1;
                    m = m + value.charAt(i);
                    i = i + 1;
                    // j is the text after the character just taken; when it is empty, the operand
                    // ran to the end of the string.
                    j = value.substring(i, value.length());

                    if (j.equals("")) {
                        break;
                    } else if (value.charAt(i) == '+') {
                        break;

                    } else if (value.charAt(i) == '-') {
                        break;
                    } else if (value.charAt(i) == '/') {
                        break;
                    } else if (value.charAt(i) == '*') {
                        break;
                    } else if (l - 1 > value.length()) {
                        break;
                    } else if (value == "") {
                        break;
                    }

                } while (true);
                char k;

                // The last operand has no operator after it, so its row shows "=". Otherwise the
                // row shows the operator, and i skips past it to the start of the next operand.
                if (j.equals("")) {
                    k = '=';
                } else {
                    k = value.charAt(i);
                    i = i + 1;

                }


                LinearLayout LinearMain = new LinearLayout(this);
                LinearMain.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams Mainparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The weights 5 + 2 + 4 fill the sum of 11: operand, operator and comment field.
                LinearMain.setWeightSum(11F);
                LinearMain.setLayoutParams(Mainparams);

                TextView makeView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 5F;
                makeView.setLayoutParams(params);
                makeView.setTextSize(30);
                makeView.setText(m);
                makeView.setFocusable(false);
                makeView.setGravity(Gravity.CENTER_VERTICAL);
                makeView.setPadding(30, 25, 0, 25);
                makeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


                TextView makeView1 = new TextView(this);
                LinearLayout.LayoutParams char1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                char1.weight = 2F;
                makeView1.setLayoutParams(char1);
                makeView1.setText(String.valueOf(k));
                makeView1.setGravity(Gravity.CENTER);
                makeView1.setTextSize(35);

                EditText editText = new EditText(this);
                LinearLayout.LayoutParams edit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                edit.weight = 4F;
                editText.setLayoutParams(edit);
                editText.setHint("Comments");
                editText.setGravity(Gravity.CENTER);
                editText.setTextSize(15);
                editText.setPadding(0, 0, 10, 0);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                // Even rows (the first, third and so on) get blue text on dark grey, and odd rows
                // get green text.
                if (change == false) {
                    makeView.setTextColor(Color.parseColor("#6883fa"));
                    makeView.setBackgroundColor(Color.parseColor("#222626"));
                    makeView1.setBackgroundColor(Color.parseColor("#222626"));
                    makeView1.setTextColor(Color.parseColor("#c9042b"));
                    editText.setBackgroundColor(Color.parseColor("#222624"));
                    editText.setTextColor(Color.parseColor("#6883fa"));
                } else {
                    makeView.setTextColor(Color.parseColor("#04ab1a"));
                    makeView.setBackgroundColor(Color.parseColor("#242828"));
                    makeView1.setBackgroundColor(Color.parseColor("#242828"));
                    makeView1.setTextColor(Color.parseColor("#04c2ac"));
                    editText.setBackgroundColor(Color.parseColor("#242824"));
                    editText.setTextColor(Color.parseColor("#04ab1a"));

                }

                if (change == false) {
                    change = true;
                } else if (change == true) {
                    change = false;
                }


                LinearMain.addView(makeView);
                LinearMain.addView(makeView1);
                LinearMain.addView(editText);
                LinearLayout l1 = findViewById(R.id.thisone);
                // Rows are appended after the title field, so getlayout later reads them in the
                // order they were shown.
                l1.addView(LinearMain);

            } while (i < value.length());
        } else {
            result_empty();
        }
    }

    /**
     * Adds the total row and the button row below the calculation rows, so they end up as the last
     * two children of the container.
     */
    public void sendSavelayout() {
        // the total value row is added to this layout
        final LinearLayout linearlayout = findViewById(R.id.thisone);

        LinearLayout.LayoutParams horiparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout pt6 = new LinearLayout(this);
        pt6.setLayoutParams(horiparams);
        pt6.setWeightSum(10F);
        TextView total = new TextView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 3F;
        total.setLayoutParams(params);
        total.setTypeface(total.getTypeface(), Typeface.BOLD);
        // dividstring finds the total by the last 'l' in the gathered text and takes the four
        // characters before it as well, so it relies on this label being the final "Total" and on
        // nothing after it holding an 'l'.
        total.setText("Total ");
        total.setTextSize(20);
        total.setBackgroundColor(Color.parseColor("#456776"));
        total.setGravity(Gravity.CENTER);
        total.setTextColor(Color.parseColor("#66FFCC"));

        TextView value = new TextView(this);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        valueParams.weight = 7F;
        value.setGravity(Gravity.CENTER);
        value.setLayoutParams(valueParams);

        Intent intent = getIntent();
        // The intent must carry extras. A missing "Second" value is shown as the text "null",
        // because String.valueOf turns a null object into that string.
        value.setText(String.valueOf(intent.getExtras().getString("Second")));
        value.setPadding(5, 5, 10, 5);
        value.setTypeface(value.getTypeface(), Typeface.BOLD);
        value.setBackgroundColor(Color.parseColor("#565547"));
        value.setTextSize(30);
        value.setGravity(Gravity.CENTER);

        value.setTextColor(Color.parseColor("#66FFCC"));

        pt6.addView(total);
        pt6.addView(value);
        linearlayout.addView(pt6);
        // action buttons row
        final LinearLayout pt7 = new LinearLayout(this);
        pt7.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams horizontalPram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pt7.setLayoutParams(horizontalPram);
        pt7.setPadding(0, 50, 0, 10);
        pt7.setBackgroundColor(Color.parseColor("#434333"));

        ImageButton pictureButton = new ImageButton(this);
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(120, 120);
        pictureParams.setMargins(10, 0, 10, 0);
        pictureButton.setLayoutParams(pictureParams);
        pictureButton.setScaleType(ImageView.ScaleType.CENTER);
        pictureButton.setBackgroundResource(R.drawable.history_button);

        // Only asks for storage access here; the picture itself is written later, in
        // onPermissionGranted under REQUEST_PERMISSION.
        pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous; onPermissionGranted saves the picture
                // once access has been granted.
                requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.msg, REQUEST_PERMISSION);
                // Same five-step interstitial counter as in onCreate.
                if (mInterstitialAd.isLoaded()) {
                    if (Confiq.addValue == 5) {

                        mInterstitialAd.show();
                        Confiq.addValue = 0;
                    }
                    Confiq.addValue++;
                }

            }
        });


        ImageButton messageButton = new ImageButton(this);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(120, 120);
        messageParams.setMargins(0, 0, 40, 0);
        messageButton.setLayoutParams(messageParams);
        messageButton.setBackgroundResource(R.drawable.history_btn_message);


        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getlayout must run first, since stringPreparation sends whatever abc holds at
                // that moment.
                getlayout();
                stringPreparation();
            }
        });


        ImageButton shareButton = new ImageButton(this);
        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(120, 120);
        shareButton.setLayoutParams(shareParams);
        shareButton.setBackgroundResource(R.drawable.history_btn_share);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares without asking for storage access first. sharepic returns early when the
                // PNG cannot be written, and the toast is shown either way.
                sharepic();
                Toast toast = Toast.makeText(getApplicationContext(), "   Processing   ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();


                if (mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue == 5) {

                        mInterstitialAd.show();
                        Confiq.addValue = 0;

                    }

                    Confiq.addValue++;
                }

            }
        });

        ImageButton saveButton = new ImageButton(this);
        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(120, 120);
        saveParams.setMargins(0, 0, 10, 0);
        saveButton.setLayoutParams(saveParams);
        saveButton.setScaleType(ImageView.ScaleType.CENTER);
        saveButton.setBackgroundResource(R.drawable.history_btn_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPermissionGranted saves the text file once access has been granted.
                requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.msg, REQUEST_DOCUMENT);

                if (mInterstitialAd.isLoaded()) {

                    if (Confiq.addValue == 5) {

                        mInterstitialAd.show();
                        Confiq.addValue = 0;

                    }

                    Confiq.addValue++;
                }
            }
        });


        // An empty spacer with weight 12 takes the rest of the row, which keeps the four 120-pixel
        // buttons on the left. getlayout also reads its empty text.
        TextView pt7v = new TextView(this);
        LinearLayout.LayoutParams pt7vparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        pt7vparams.weight = 12F;
        pt7v.setLayoutParams(pt7vparams);

        pt7.addView(pictureButton);
        pt7.addView(messageButton);
        pt7.addView(saveButton);
        pt7.addView(shareButton);
        pt7.addView(pt7v);
        linearlayout.addView(pt7);
    }

    /**
     * Saves a picture of the whole mylayout, so the header, the rows, the total and the button row
     * all appear in it, and reports the outcome with a toast.
     */
    public void getpic() {

        LinearLayout mylayout = findViewById(R.id.mylayout);

        File file = saveBitMap(History.this, mylayout);
        if (file != null) {
            Toast toast = Toast.makeText(this, "Picture Saved To Gallery", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

            toast.show();
            Log.i("TAG", "Drawing saved to the gallery!");
        } else {
            Toast toast = Toast.makeText(this, "Oops! Picture Could not saved", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            Log.i("TAG", "Oops! Image could not be saved.");
        }

    }

    /**
     * Writes a snapshot of drawView under Pictures/Calculator Pro, named after the current time in
     * milliseconds. Returns null if the folder cannot be created or the write fails.
     */
    private File saveBitMap(Context context, View drawView) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Calculator Pro");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("Calculator Pro", "Can't create directory to save the image");

                Toast.makeText(this,"Calculator Pro create directory to save the image",Toast.LENGTH_LONG).show();

                return null;
            }
        }
        // The file name is the current time in milliseconds, and it is built inside the folder
        // that was just checked or created.
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".png";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            // Quality 100 has no effect for PNG, which is lossless. A failure while creating or
            // writing the file returns null, which getpic reports as not saved.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this,"There Was an issue saving the image",Toast.LENGTH_LONG).show();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }
        // The file is only handed to the media scanner after a successful write.
        scanGallery(context, pictureFile.getAbsolutePath());
        return pictureFile;
    }

    /**
     * Draws the view onto a new ARGB bitmap of its current size. The view must already be laid
     * out, because createBitmap rejects a width or height of 0.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Fills white when the view has no background, so the PNG is not transparent behind the
        // content.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Asks the media scanner to index the file so galleries and file browsers list it. The
     * completion callback does nothing, and any exception is only printed.
     */
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the button that saveChange adds hidden under the id histry_btn.
     */
    public void visible() {

        Button button = findViewById(R.id.histry_btn);
        button.setVisibility(View.VISIBLE);

    }

    /**
     * Adds an 800 by 40 pixel row to the container holding a button with id histry_btn. The button
     * starts hidden and hides itself again when clicked.
     */
    public void saveChange() {
        LinearLayout savelayout = new LinearLayout(this);
        LinearLayout.LayoutParams savelayout_params = new LinearLayout.LayoutParams(800, 40);
        savelayout.setOrientation(LinearLayout.HORIZONTAL);
        savelayout.setLayoutParams(savelayout_params);

        Button mybutton = new Button(this);
        LinearLayout.LayoutParams mybuttonparams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT);
        mybutton.setLayoutParams(mybuttonparams);

        mybutton.setText("SaveChanges ");
        mybutton.setId(R.id.histry_btn);
        mybutton.setBackgroundResource(R.drawable.btn_operation);
        mybutton.setGravity(Gravity.CENTER);
        mybutton.setVisibility(View.GONE);
        mybutton.setTextColor(Color.parseColor("#66FFCC"));
        mybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mybutton.setVisibility(View.GONE);
            }
        });
        savelayout.addView(mybutton);
        LinearLayout linearLayout = findViewById(R.id.thisone);
        linearLayout.addView(savelayout);
    }

    /**
     * Rebuilds abc from the texts in mylayout, reading at most two levels below the container.
     * With the views from onCreate this gives the title, then each row's operand, operator and
     * comment, then "Total " and the total: for example "Shop12+3*4=Total 16", or
     * "Shop12+apples3*4=Total 16" with the comment "apples" on the first row. The header's app
     * name and icon are not read, because they sit one level deeper than this walk goes.
     */
    public void getlayout() {
        // Reset first, since each call rebuilds the text from scratch and dividstring leaves a
        // shortened value behind.
        abc = "";
        LinearLayout mylayout = findViewById(R.id.mylayout);

        int count = mylayout.getChildCount();

        for (int x = 0; x < count; x++) {

            final LinearLayout childlayout = (LinearLayout) mylayout.getChildAt(x);
            int countchild = childlayout.getChildCount();


            for (int y = 0; y < countchild; y++) {
                View view = childlayout.getChildAt(y);
                if (view instanceof TextView || view instanceof EditText) {


                    EditText et = (EditText) view;
                    abc = abc + et.getText().toString();

                } else {
                    LinearLayout childLayout = (LinearLayout) view;
                    int count1 = childLayout.getChildCount();


                    for (int i = 0; i < count1; i++) {

                        View view1 = childLayout.getChildAt(i);
                        if (view1 instanceof TextView || view1 instanceof EditText) {

                            TextView tv = (TextView) view1;
                            abc = abc + tv.getText().toString();
                        } else {
                            // collect the remaining text views of this row
                            for (; i < count1; i++) {

                                View v = childLayout.getChildAt(i);
                                if (v instanceof TextView || v instanceof EditText) {
                                    TextView t = (TextView) v;
                                    abc = abc + t.getText().toString();
                                }

                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Hands the gathered text to MessageActivity under the extra key "messege", which the receiver
     * has to read with exactly that spelling.
     */
    public void stringPreparation() {

        sendingString = abc;

        Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
        intent.putExtra("messege", sendingString);
        startActivity(intent);
    }

    /**
     * Shown instead of rows when "first" is empty. It is a non-focusable EditText placed directly
     * in the container, so getlayout reads its message and dividstring later moves that message
     * into Title.
     */
    public void result_empty() {
        LinearLayout l1 = findViewById(R.id.thisone);
        LinearLayout.LayoutParams familyparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
        EditText et = new EditText(this);
        et.setLayoutParams(familyparams);
        et.setText("You Havn't Done Any Calculation");
        et.setTextColor(Color.WHITE);
        et.setBackgroundColor(Color.BLACK);
        et.setFocusable(false);
        et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        et.setTypeface(et.getTypeface(), Typeface.BOLD);
        et.setGravity(Gravity.CENTER);
        et.setCursorVisible(false);
        l1.addView(et);
    }

    /**
     * REQUEST_PERMISSION saves the picture; any other code builds and saves the text file.
     * getlayout must run before preparedocument, because dividstring reads and cuts abc and
     * preparedocument reads the fields that dividstring sets.
     */
    @Override
    public void onPermissionGranted(final int requestCode) {
        if (requestCode == REQUEST_PERMISSION) {
            getpic();
        } else {
            getlayout();
            preparedocument(abc);
            // The document text comes from the savedocument field that preparedocument has just
            // filled, not from abc.
            Toast toast1 = Toast.makeText(getApplicationContext(), savedocument1(getApplicationContext(), savedocument) ? "File Saved To Documents" : "Oops! File could not be saved", Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast1.show();
        }
    }

    /**
     * Writes the text to Documents/Calculator Pro<n>.txt, where n is a random number from 0 to
     * 9999. Equal numbers reuse the same name and overwrite the old file. mkdir creates only the
     * last folder level. Returns false when the folder cannot be created or the write fails.
     */
    @SuppressLint("NewApi")
    public boolean savedocument1(Context context, String abc) {
        File file = new File(Environment.getExternalStorageDirectory() + "/Documents");

        // A folder that already exists counts as created, so the write is attempted.
        boolean created = !file.exists() ? file.mkdir() : true;

        if (created) {
            int myrandom = new Random().nextInt(10000);
            File file1 = new File(file.getAbsolutePath(), "Calculator Pro" + myrandom + ".txt");

            // try-with-resources closes the writer even when the append fails.
            try (FileWriter fw = new FileWriter(file1)) {

                fw.append(abc);

                // Broadcasts a scan request for the new file, and scanGallery below asks the media
                // scanner for it again.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));

            } catch (IOException e) {
                return false;
            }
            scanGallery(context, file1.getAbsolutePath());
        }
        // created is still true after a successful write, because write failures have already
        // returned false.
        return created;

    }

    /**
     * Builds savedocument: a padded title line, then each step on its own line, then the total.
     * For "12+3*4=" with "Total 16" the step lines are "    12       +       ", "    3       *
     * " and "    4       =       ", followed by "    Total 16". A comment typed after an operator
     * stays on that operator's line.
     */
    public void preparedocument(String abc) {

        dividstring();


        savedocument = "\n\n\n    " + Title + "\n\n";

        // Only text that starts with a digit is split into steps. Anything else, such as the
        // greeting for an empty page, is written unchanged between the title and Result1.
        if (auxilary1.startsWith("0") || auxilary1.startsWith("1") || auxilary1.startsWith("2") || auxilary1.startsWith("3") || auxilary1.startsWith("4") || auxilary1.startsWith("5") || auxilary1.startsWith("6") || auxilary1.startsWith("7") || auxilary1.startsWith("8") || auxilary1.startsWith("9")) {

            int myU = 0;
            String rest = "";

            // rest carries over between passes. It becomes empty once the last character has been
            // taken, and that ends the loop below.
            while (myU != auxilary1.length()) {

                String itm1 = "    ";

                // Find "+  -  *   /   ="
                do {

                    // Takes the operand up to the next operator. When the operand runs to the end
                    // of the text instead, rest still holds its last character, so the branch
                    // below runs.
                    itm1 = itm1 + String.valueOf(auxilary1.charAt(myU));
                    myU = myU + 1;

                    if (myU == auxilary1.length()) {

                        break;
                    }

                    rest = auxilary1.substring(myU, auxilary1.length());


                } while (!((auxilary1.charAt(myU) == '+')
                        | (auxilary1.charAt(myU) == '-')
                        | (auxilary1.charAt(myU) == '*')
                        | (auxilary1.charAt(myU) == '/')
                        | (auxilary1.charAt(myU) == '=')));

                // Entered only when the operand ran to the end of the text, because every other
                // exit leaves rest starting with the operator that was found. Its loop then stops
                // at its first check.
                if (!rest.startsWith("+") && !rest.startsWith("-") && !rest.startsWith("*") && !rest.startsWith("/") && !rest.startsWith("=")) {

                    do {

                        if (myU == auxilary1.length() || rest.equals("")) {

                            break;
                        }

                        itm1 = itm1 + String.valueOf(auxilary1.charAt(myU));
                        myU = myU + 1;

                        if (myU == auxilary1.length()) {

                            break;
                        }

                        rest = auxilary1.substring(myU, auxilary1.length() - 1);

                    } while (!((auxilary1.charAt(myU) == '+')
                            | (auxilary1.charAt(myU) == '-')
                            | (auxilary1.charAt(myU) == '*')
                            | (auxilary1.charAt(myU) == '/')
                            | (auxilary1.charAt(myU) == '=')));

                } else {

                    // Pads the operator with seven spaces on each side, then takes any comment
                    // text up to the next digit or the end. A +, -, *, / or = inside the comment
                    // also gets seven spaces after it.
                    itm1 = itm1 + "       ";

                    do {

                        itm1 = itm1 + String.valueOf(auxilary1.charAt(myU));


                        if (itm1.charAt(itm1.length() - 1) == '+' || itm1.charAt(itm1.length() - 1) == '-' || itm1.charAt(itm1.length() - 1) == '*' || itm1.charAt(itm1.length() - 1) == '/' || itm1.charAt(itm1.length() - 1) == '=') {

                            itm1 = itm1 + "       ";


                        }

                        myU = myU + 1;

                        rest = auxilary1.substring(myU, auxilary1.length());

                    } while (!rest.equals("") ? !(auxilary1.charAt(myU) == '0') && !(auxilary1.charAt(myU) == '1')
                            && !(auxilary1.charAt(myU) == '2') && !(auxilary1.charAt(myU) == '3')
                            && !(auxilary1.charAt(myU) == '4') && !(auxilary1.charAt(myU) == '5')
                            && !(auxilary1.charAt(myU) == '6') && !(auxilary1.charAt(myU) == '7')
                            && !(auxilary1.charAt(myU) == '8') && !(auxilary1.charAt(myU) == '9') : false);

                    if (rest.startsWith("0") || rest.startsWith("1") || rest.startsWith("2") || rest.startsWith("3") || rest.startsWith("4") || rest.startsWith("5") || rest.startsWith("6") || rest.startsWith("7") || rest.startsWith("8") || rest.startsWith("9")) {


                    } else {

                        while (!rest.equals("")) {

                            itm1 = itm1 + String.valueOf(auxilary1.charAt(myU));
                            myU = myU + 1;

                            if (myU == auxilary1.length()) {

                                break;
                            }

                            rest = auxilary1.substring(myU, auxilary1.length());

                            if (auxilary1.charAt(myU) == '0' || auxilary1.charAt(myU) == '1' || auxilary1.charAt(myU) == '2' || auxilary1.charAt(myU) == '3' || auxilary1.charAt(myU) == '4' || auxilary1.charAt(myU) == '5' || auxilary1.charAt(myU) == '6' || auxilary1.charAt(myU) == '7' || auxilary1.charAt(myU) == '8' || auxilary1.charAt(myU) == '9') {

                                break;
                            }

                        }
                    }
                }


                // Each pass adds one line: an operand, its operator and any comment typed after
                // it.
                savedocument = savedocument + itm1 + "\n";


                if (rest.equals("")) {

                    break;
                }

            }

            // The total ends the document on its own line after a blank one, indented like the
            // steps.
            savedocument = savedocument + "\n" + "    " + Result1;


        } else {

            savedocument = savedocument + "\n" + auxilary1 + "\n" + Result1;
        }

    }

    /**
     * Splits abc into Title, auxilary1 (the steps) and Result1 (the total). It reads the title
     * field as child 2 of the container and shortens abc as it goes.
     */
    public void dividstring() {
        // The typed title, which may hold digits, is taken from the title field and cut off abc.
        Title = ((EditText) ((LinearLayout) findViewById(R.id.thisone)).getChildAt(2)).getText().toString();
        abc = abc.substring(Title.length());
        // A leading non-digit left, such as the no-calculation message, is moved into Title up to
        // the first digit and cut off abc. The loop reads abc.charAt(idx) after each step, so
        // abc must hold at least one digit after it.
        if (abc.charAt(0) == '1' || abc.charAt(0) == '2' || abc.charAt(0) == '3' || abc.charAt(0) == '4' || abc.charAt(0) == '5' || abc.charAt(0) == '6' || abc.charAt(0) == '0' || abc.charAt(0) == '7' || abc.charAt(0) == '8' || abc.charAt(0) == '9') {

        } else {

            String aux = abc;
            int idx = 0;
            do {
                Title = Title + String.valueOf(abc.charAt(idx));
                idx = idx + 1;
                aux = abc.substring(idx, abc.length());

            } while (!(abc.charAt(idx) == '1') && !(abc.charAt(idx) == '2') && !(abc.charAt(idx) == '3') && !(abc.charAt(idx) == '4') && !(abc.charAt(idx) == '5') && !(abc.charAt(idx) == '6') && !(abc.charAt(idx) == '0') && !(abc.charAt(idx) == '7') && !(abc.charAt(idx) == '8') && !(abc.charAt(idx) == '9'));

            abc = aux;

        }

        if (abc.equals("0")) {

            // On an empty page whose total reads "0", Title ends with the moved-in text "You
            // Havn't Done Any CalculationTotal ". Dropping the last six characters removes exactly
            // "Total ".
            Title = Title.substring(0, Title.length() - 6);
            auxilary1 = " HI Dear!\n Hope You are fine\n I am empty because you haven't\n made any calculation";
            Result1 = " \n Thank You!\n Enjoy Using Calculator Pro";

        } else {

            String second_Half, first_half;


            StringBuffer sb = new StringBuffer(abc);


            String revstring = sb.reverse().toString();


            // Reversing makes the first 'l' found the last 'l' in abc, the one in "Total", and
            // adding 5 covers l, a, t, o and T. For "12+3*4=Total 16" the reversed string is "61
            // latoT=4*3+21", 'l' is at index 3 and count is 8, so Result1 becomes "Total 16" and
            // auxilary1 becomes "12+3*4=".
            int count = (revstring.indexOf('l') + 5);


            first_half = revstring.substring(0, count);


            second_Half = revstring.substring(count, revstring.length());


            // With no title typed, the document says "No Title".
            if (Title.equals("") || Title.equals(null)) {
                Title = Title + "No Title";
            }


            StringBuffer rev1 = new StringBuffer(first_half);
            Result1 = rev1.reverse().toString();


            StringBuffer rev2 = new StringBuffer(second_Half);
            auxilary1 = rev2.reverse().toString();


        }

    }

    /**
     * Writes a fresh PNG of mylayout and offers it to other apps through the system chooser. The
     * authority string must match the FileProvider declared for the app, and
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI.
     */
    public void sharepic() {

        LinearLayout mylayout = findViewById(R.id.mylayout);

        File file_share = saveBitMapSharingOne(History.this, mylayout);

        if (file_share == null) {
            return;
        }

        Uri uri = FileProvider.getUriForFile(
                this,
                "com.landero.calculatorPro.provider",
                file_share.getAbsoluteFile());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image File"));
    }

    /**
     * Same steps as saveBitMap, but it also keeps the path in pictureName; it returns null when
     * the folder cannot be created or the write fails.
     */
    private File saveBitMapSharingOne(Context context, View drawView) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Calculator Pro");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("Calculator Pro", "Can't create directory to save the image");

                Toast.makeText(this,"Calculator Pro can't create directory to save the image",Toast.LENGTH_LONG).show();
                return null;
            }
        }
        pictureName = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".png";
        File pictureFile = new File(pictureName);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this,"There Was an issue saving the image",Toast.LENGTH_LONG).show();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }
        scanGallery(context, pictureFile.getAbsolutePath());
        return pictureFile;
    }
}
