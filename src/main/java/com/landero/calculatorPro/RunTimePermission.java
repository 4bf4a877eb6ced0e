/*
 * Lets a subclass ask for a set of permissions in one call and get one callback. The check results
 * are summed, so onPermissionGranted runs at once when every permission is already held, and
 * otherwise after the system's answer.
 */
package com.landero.calculatorPro;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions. onPermissionGranted hears the request code once every permission
 * is granted; when one is refused, the text given as stringId is shown instead.
 */
public abstract class RunTimePermission extends AppCompatActivity {

    /**
     * Set by each requestAppPermissions call and read only by the refusal toast, so a request has
     * to come before a result arrives.
     */
    private int mErrorString;

    public abstract void onPermissionGranted(int requestCode);

    public void requestAppPermissions(final String[] requestedPermissions, final int stringId, final int requestCode) {
        mErrorString = stringId;
        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        for (String permission : requestedPermissions) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every check grants: one refusal out of two gives 0 + 0 - 1 = -1. An empty array
            // leaves 0 and counts as granted.
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
        }
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array starts at DENIED, so it can never count as granted.
        int permissionCheck = grantResults.length == 0 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        // The request code is not compared, so any result goes to onPermissionGranted with the
        // code it came back under.
        for (int permission : grantResults) {
            permissionCheck = permissionCheck + permission;
        }
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, mErrorString, Toast.LENGTH_LONG).show();
        }
    }
}
