/*
 * Decides whether the server reports a newer build than the installed one, builds the download
 * details, and hands the APK download to the system DownloadManager. Callers check the version
 * first, then pass the VersionInfo to initApkDownloadInfo, then pass its result to
 * startDownService.
 */
package com.solmefen.clerk.utils.base;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.solmefen.clerk.BuildConfig;
import com.solmefen.clerk.R;
import com.solmefen.clerk.models.ApkDownloadInfo;
import com.solmefen.clerk.models.VersionInfo;

/**
 * 版本检查与安装包下载
 */
public class AppInfoUtils {

    /**
     * 服务器的版本号是否比本应用的新
     */
    public static boolean checkVersion(Context context, String versionCode) {
        try {
            // Compares against the integer build number, not the display name. Text such as "12 "
            // is trimmed to 12, and non-numeric text counts as not newer.
            return Integer.parseInt(versionCode.trim()) > BuildConfig.VERSION_CODE;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static ApkDownloadInfo initApkDownloadInfo(Context context, VersionInfo versionInfo) {
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setUrl(versionInfo.getDownloadUrl());
        // The file name joins the package name and the server version code, for example
        // <package>_12.apk.
        info.setFileName(context.getPackageName() + "_" + versionInfo.getVersionCode() + ".apk");
        info.setTitle(context.getString(R.string.app_name) + " " + versionInfo.getVersionName());
        return info;
    }

    /**
     * 交给系统的 DownloadManager 下载，下载进度在通知栏
     */
    public static void startDownService(ApkDownloadInfo info, Context context) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()))
                .setTitle(info.getTitle())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, info.getFileName());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
