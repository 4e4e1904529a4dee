/*
 * Base activity that asks the user for whatever runtime permissions a listener names and calls the
 * listener back once all of them are granted. requestDynamicPermissions leaves out those already
 * held. If none are missing, the callback runs at once; otherwise the listener waits in
 * pendingListener until the system answers through onRequestPermissionsResult.
 */
package com.fenvarix.wacclientlib.helpers;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Activity that asks for runtime permissions: the listener names them and hears when all are
 * granted.
 */
public class DynamicPermissionsActivity extends AppCompatActivity {

    /**
     * Tags this class's requests so that answers to the activity's other permission requests are
     * ignored.
     */
    private static final int REQUEST_DYNAMIC_PERMISSIONS = 1001;
    private DynamicPermissionsListener pendingListener;

    public interface DynamicPermissionsListener {
        void addRequiredPermissions(LinkedHashSet<String> permissions);

        void onRequestedPermissionsGranted();
    }

    /** Calls back at once when every permission is already granted, otherwise after the user grants them. */
    public void requestDynamicPermissions(DynamicPermissionsListener listener) {
        // The LinkedHashSet drops duplicate names and keeps the listener's order in the request.
        LinkedHashSet<String> permissions = new LinkedHashSet<>();
        listener.addRequiredPermissions(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) {
            listener.onRequestedPermissionsGranted();
        } else {
            // Only one request can be pending; a second call before the answer replaces the stored
            // listener.
            pendingListener = listener;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_DYNAMIC_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_DYNAMIC_PERMISSIONS || pendingListener == null)
            return;
        // A single denial returns with no callback, and the listener stays pending.
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        DynamicPermissionsListener listener = pendingListener;
        pendingListener = null;
        listener.onRequestedPermissionsGranted();
    }
}
