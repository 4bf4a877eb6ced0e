/*
 * Drives the History screen under Robolectric. open starts it with the expression and result
 * extras, and the static helpers reach its views by child index inside the thisone layout. The
 * tests check the rows it builds and what each action button writes, starts or shows. Files land
 * in Robolectric's external storage, which @Before rearranges for every test, and savedDocument
 * deletes what it reads so that each save is checked on its own.
 */
package com.landero.calculatorPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    // The action buttons History adds in its last row, in the order it adds them.
    static final int PICTURE = 0, MESSAGE = 1, SAVE = 2, SHARE = 3;

    @Before
    public void picturesUnderExternalStorage() throws Exception {
        // On a device Pictures lies under external storage, the root that provider_paths.xml maps.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots for the JVM's life; each test has a new storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is reached by reflection; clearing the map makes
        // FileProvider read its roots again for the new folder.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static History open(String first, String second) {
        // These keys are the ones MainActivity puts on its intent to History, as MainActivityTest
        // checks, including the capital S. setup() runs the lifecycle through resume, so the rows
        // exist on return.
        Intent intent = new Intent().putExtra("first", first).putExtra("Second", second);
        return Robolectric.buildActivity(History.class, intent).setup().get();
    }

    static LinearLayout rows(History history) {
        return history.findViewById(R.id.thisone);
    }

    /**
     * In a calculation row, index 0 is the number and index 1 its operator; in the total row they
     * hold the label and the total.
     */
    static String text(LinearLayout row, int index) {
        return ((TextView) row.getChildAt(index)).getText().toString();
    }

    /**
     * The action buttons sit in the last child, so this works for any number of rows; button is
     * one of PICTURE, MESSAGE, SAVE or SHARE.
     */
    static void press(History history, int button) {
        LinearLayout rows = rows(history);
        ((LinearLayout) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(button).performClick();
    }

    /**
     * With the grant in place, the picture button saves straight away instead of asking for access
     * first.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void type(History history, int child, String text) {
        ((EditText) rows(history).getChildAt(child)).setText(text);
    }

    /**
     * Calculation rows start at child 3, after the header, line and title; child 2 of a row is its
     * comment field.
     */
    static void comment(History history, int row, String text) {
        ((EditText) ((LinearLayout) rows(history).getChildAt(3 + row)).getChildAt(2)).setText(text);
    }

    static String savedDocument() throws Exception {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Documents").listFiles();
        // Exactly one file must exist here; the delete below keeps that true for the next save in
        // the same test.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()));
        files[0].delete();
        return text;
    }

    @Test
    public void showsOneRowPerNumberAndTheTotal() {
        // 12, 3 and 4 each get a row with the operator that follows them, and the last gets "=",
        // giving 3 fixed children + 3 rows + total + buttons = 8.
        LinearLayout rows = rows(open("12+3-4", "11"));
        // header, line, title, three rows, total, buttons
        assertEquals(8, rows.getChildCount());
        String[][] expected = {{"12", "+"}, {"3", "-"}, {"4", "="}};
        for (int i = 0; i < 3; i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(3 + i);
            assertEquals(expected[i][0], text(row, 0));
            assertEquals(expected[i][1], text(row, 1));
        }
        LinearLayout total = (LinearLayout) rows.getChildAt(6);
        assertEquals("Total ", text(total, 0));
        assertEquals("11", text(total, 1));
    }

    @Test
    public void noCalculationSaysSo() {
        LinearLayout rows = rows(open("", "0"));
        assertEquals("You Havn't Done Any Calculation", ((TextView) rows.getChildAt(3)).getText().toString());
    }

    @Test
    public void savesPictureAfterAskingForStorage() {
        History history = open("12+3", "15");
        press(history, PICTURE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(history).getLastRequestedPermission().requestedPermissions[0]);
        // nothing is written until access is granted
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Calculator Pro");
        assertFalse(folder.exists());
        // The answer is fed in directly. A grant under code 10 makes History write one non-empty
        // picture and show its toast.
        history.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File[] pictures = folder.listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        assertEquals("Picture Saved To Gallery", ShadowToast.getTextOfLatestToast());

        // a refused permission shows why it is needed
        history.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(history.getString(R.string.msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSavesSaySo() throws Exception {
        grantStorage();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // a file where the folder should be: the picture cannot be written in it
        new File(pictures, "Calculator Pro").createNewFile();
        History history = open("12+3", "15");
        press(history, PICTURE);
        // showedToast searches every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("There Was an issue saving the image"));

        // a file where the Documents folder should be: the text cannot be written in it
        new File(Environment.getExternalStorageDirectory(), "Documents").createNewFile();
        press(history, SAVE);
        assertEquals("Oops! File could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTextWithTitleRowsCommentAndTotal() throws Exception {
        grantStorage();
        History history = open("12+3-4", "11");
        // Sets the title at child 2 and a comment on the first row, "12"; the other rows keep
        // empty comments.
        type(history, 2, "Shopping");
        comment(history, 0, "milk");
        press(history, SAVE);
        String document = savedDocument();
        // Each line starts with four spaces and puts seven spaces between number, operator and
        // comment, so the "3" row ends in seven spaces and the newline.
        assertTrue(document, document.contains("    Shopping\n"));
        assertTrue(document, document.contains("    12       +       milk\n"));
        assertTrue(document, document.contains("    3       -       \n"));
        assertTrue(document, document.contains("    Total 11"));

        // a title cleared after a save is not kept for the next one
        type(history, 2, "");
        press(history, SAVE);
        document = savedDocument();
        assertTrue(document, document.contains("    No Title\n"));

        // a title with a digit stays whole
        type(history, 2, "Room 5");
        // The digit must stay in the title, and the row comment typed earlier is still in this
        // save.
        press(history, SAVE);
        document = savedDocument();
        assertTrue(document, document.contains("    Room 5\n"));
        assertTrue(document, document.contains("    12       +       milk\n"));
    }

    @Test
    public void sharesPictureThroughFileProvider() {
        History history = open("12+3", "15");
        press(history, SHARE);
        // Share starts a chooser that wraps the send intent, and the picture travels as a content
        // URI rather than a file path.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.landero.calculatorPro.provider", uri.getAuthority());
        // The provider can serve this path only because @Before put Pictures inside the external
        // root.
        assertTrue(uri.getPath(), uri.getPath().contains("/Pictures/Calculator Pro/"));
    }

    @Test
    public void sendsAsMessage() {
        History history = open("12+3", "15");
        press(history, MESSAGE);
        Intent started = shadowOf(history).getNextStartedActivity();
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        String contents = ((EditText) message.findViewById(R.id.message_contents)).getText().toString();
        // Each row is number, five spaces, operator, eight spaces, joined by newlines and followed
        // by "Total" and the result; this layout differs from the saved text.
        assertEquals("12     +        \n3     =        \nTotal 15", contents);

        message.findViewById(R.id.messege_send).performClick();
        Intent sms = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // Sending opens an sms: view intent with no recipient, and its sms_body ends with the
        // message contents.
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(contents));

        message.findViewById(R.id.messege_close).performClick();
        assertTrue(message.isFinishing());
    }
}
