package com.drarelio.delivery.major.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * No-UI screen that asks for the install-unknown-apps permission (Android 8+) and answers the
 * listener that DownloadReceiver set just before starting it.
 */
public class AndroidOPermissionActivity extends Activity {

    private static final int REQUEST_INSTALL = 1;

    public static AppDownloadManager.AndroidOInstallPermissionListener installPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_INSTALL);
        } else {
            answer(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSTALL) {
            // The settings page gives no result code; the permission itself is checked again.
            answer(getPackageManager().canRequestPackageInstalls());
        }
    }

    private void answer(boolean granted) {
        AppDownloadManager.AndroidOInstallPermissionListener listener = installPermissionListener;
        installPermissionListener = null;
        if (listener != null) {
            if (granted) {
                listener.permissionSuccess();
            } else {
                listener.permissionFail();
            }
        }
        finish();
    }
}
