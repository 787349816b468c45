/*
 * Runs the in-app APK update through the system DownloadManager, using one lazily built shared
 * instance. Building it registers a content observer on the downloads provider and a
 * DownloadReceiver for completion broadcasts. onPause removes both, and resume adds them back; the
 * registered flag stops a double registration. downloadApk deletes any earlier APK of the same
 * name, queues the new one into the app's external Downloads folder and stores the request id.
 * cancel, the progress queries and the receiver all work from that id. Each change on the provider
 * queries the id and reports bytes done and total to the listener.
 */
package com.drarelio.delivery.major.download;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.MyApplication;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppDownloadManager {

    /**
     * 版本更新下载的APK名称
     */
    public static final String APK_NAME = "new_zcxy.apk";

    private static AppDownloadManager instance = null;
    /**
     * Holds the application object weakly. Each use calls get() on it again.
     */
    private WeakReference<Application> weakReference;
    private DownloadManager downloadManager;
    private final DownloadReceiver mDownloadReceiver;
    /**
     * Only the latest request is kept. A second downloadApk overwrites it, so the receiver then
     * ignores the earlier download's completion.
     */
    private long reqId;//每个下载请求在downloadManager中的id
    private DownloadChangeObserver downloadChangeObserver;
    /**
     * There is a single listener slot; setting a new one replaces the old. It may be null, and
     * then progress is just not reported.
     */
    private OnUpdateListener updateListener;
    private boolean registered;//接收器与观察者是否已注册

    private AppDownloadManager() {
        // MyApplication.getContext() must return the Application itself, or this cast throws
        // ClassCastException.
        weakReference = new WeakReference<>((Application)MyApplication.getContext());
        downloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must come from a thread that has one. onChange then runs on that thread.
        downloadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
        //注册下载监听
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadChangeObserver);
        //注册下载广播
        weakReference.get().registerReceiver(mDownloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registered = true;
    }

    public static AppDownloadManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each building an instance and registering
        // twice.
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置下载监听
     * @param listener OnUpdateListener
     */
    public void setUpdateListener(OnUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * 开始下载app
     * @param apkUrl 下载app的url
     */
    public void downloadApk(String apkUrl, String downloadTitle, String downloadDes) {
        // A null or empty URL only shows a toast. reqId keeps its previous value.
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtils.showToast( "apkUrl为空");
            return;
        }
        //删除旧版本，避免重复下载浪费空间
        File oldFile = new File(weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        // The receiver on Android N and later builds the install URI from this fixed name, so the
        // new download has to land at this path.
        if (oldFile.exists()) {
            oldFile.delete();
        }
        // 创建下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(apkUrl));
        down.setTitle(downloadTitle);
        down.setDescription(downloadDes);
        //显示下载界面
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 设置下载后文件存放的位置
        down.setDestinationInExternalFilesDir(weakReference.get(), Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        down.setMimeType("application/vnd.android.package-archive");
        // 将下载请求放入队列
        reqId = downloadManager.enqueue(down);
    }

    /**
     * 下载请求id
     * @return long
     */
    public long getReqId() {
        return reqId;
    }

    public void cancel() {
        // DownloadManager.remove stops the download with the stored id and deletes its file.
        downloadManager.remove(reqId);
    }

    /**
     * activity onResume周期调用
     */
    public void resume() {
        //构造时已注册、且未经onPause移除的，不再重复注册
        if (registered) {
            return;
        }
        registered = true;
        //注册下载监听
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadChangeObserver);
        //注册下载广播
        weakReference.get().registerReceiver(mDownloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * activity onPause周期调用
     */
    public void onPause() {
        //监听需要在oPause移除
        if (weakReference != null) {
            // Clearing registered lets the next resume call register both listeners again.
            weakReference.get().getContentResolver().unregisterContentObserver(downloadChangeObserver);
            weakReference.get().unregisterReceiver(mDownloadReceiver);
            registered = false;
        }
    }

    //更新下载进度
    private void updateView() {
        // Slot 0 is bytes done, slot 1 is total bytes and slot 2 is status. They stay 0 when the
        // query finds no row, for example after cancel removed the download.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(reqId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //已经下载的字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态所在的列索引
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closing in finally frees the cursor even when getColumnIndexOrThrow throws.
            if (c != null) {
                c.close();
            }
        }
        // Only the byte counts reach the listener. With 512000 of 2048000 bytes done it gets
        // update(512000, 2048000).
        if (updateListener !=null) {
            updateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
    }

    /**
     * 通过DownloadManager获取已下载文件的Uri
     * @param id 通过downloadManager.enqueue(down);返回的id
     * @return uri
     */
    public Uri getUriForDownloadedFile(long id) {
        // DownloadManager returns null here when the download with this id did not succeed.
        return downloadManager.getUriForDownloadedFile(id);
    }

    public interface OnUpdateListener {
        /**
         * current is bytes downloaded so far and count is the total size, both as read in
         * updateView.
         */
        void update(int current, int count);
    }

    /**
     * Lets the permission screen tell DownloadReceiver whether install permission was granted, so
     * the install can go on afterwards.
     */
    public interface AndroidOInstallPermissionListener {
        //授权成功
        void permissionSuccess();
        //授权失败
        void permissionFail();
    }

    /*************************************************************************************************************
     *************下载变化观察者（继承ContentObserver,重写onChange方法）************
     */
    class DownloadChangeObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change to any of this app's downloads triggers a query, but only the stored
            // reqId is read.
            updateView();
        }
    }

}
