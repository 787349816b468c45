/*
 * Handles the download-complete broadcast by installing the finished APK. On Android O and later
 * it first checks whether the app may request package installs. If not, it stores a listener in
 * AndroidOPermissionActivity and opens that screen; the listener installs on success and shows a
 * toast on refusal. installApk acts only when the broadcast's id matches AppDownloadManager's
 * current request. It builds the file URI in one of three ways, chosen by API level.
 */
package com.drarelio.delivery.major.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        //8.0（api26）效验权限（REQUEST_INSTALL_PACKAGES）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断是否有安装未知来源应用的权限
            boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                // The listener is stored in a static field and captures this context and intent,
                // so the install can run later with the same broadcast data.
                AndroidOPermissionActivity.installPermissionListener = new AppDownloadManager.AndroidOInstallPermissionListener() {
                    @Override
                    public void permissionSuccess() {
                        installApk(context, intent);
                    }

                    @Override
                    public void permissionFail() {
                        ToastUtils.showToast("权限拒绝无法下载");
                    }
                };
                //没有权限,弹出一个页面申请打开安装未知来源的应用权限
                Intent permissionIntent = new Intent(context, AndroidOPermissionActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs a
                // new task.
                permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(permissionIntent);
                return;
            }
        }

        installApk(context, intent);
    }

    //安装Apk
    private void installApk(Context context, Intent intent) {
        // The value is -1 when the broadcast has no download id extra.
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        // Completions of other downloads are ignored. getInstance builds the manager here if it
        // does not exist yet, which also registers its observer and receiver.
        if (downloadApkId == AppDownloadManager.getInstance().getReqId()) {
            Uri uri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below M, DownloadManager's own content URI for the download is used.
                uri = AppDownloadManager.getInstance().getUriForDownloadedFile(downloadApkId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // On M before N, the local path of a successful download is looked up and a file
                // URI is used. The result is null when no successful row exists.
                File apk = queryDownloadedApk(context, downloadApkId);
                uri = apk == null ? null : Uri.fromFile(apk);
            } else {
                //7.0以上使用FileProvider，否则报错FileUriExposedException
                uri = FileProvider.getUriForFile(context, Utils.getPackageName(context) + ".fileProvider", new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppDownloadManager.APK_NAME));
                // The grant flags let the installer open the content URI, which it could not
                // otherwise read.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            //下载失败时查不到文件，不安装
            if (uri == null) {
                return;
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }

    /**
     * 通过downLoadId查询下载的apk
     * @param context context
     * @param downLoadId downLoadId
     * @return File
     */
    public static File queryDownloadedApk(Context context, long downLoadId) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // An id of -1 skips the query, so the method returns null.
        if (downLoadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downLoadId);
            // Filtering on STATUS_SUCCESSFUL means failed or still-running downloads give no row,
            // and the result stays null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    // COLUMN_LOCAL_URI holds a file URI string. getPath turns it into the
                    // filesystem path used for the File.
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }
}
