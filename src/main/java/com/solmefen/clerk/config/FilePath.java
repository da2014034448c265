/*
 * Builds absolute directory path strings under a YiDD folder. It uses external storage when that
 * is mounted, and otherwise the application's private files directory. Every getter repeats the
 * same base choice, then appends its subfolder and a trailing separator. The methods only return
 * strings and never create directories. Because the storage state is checked again on each call,
 * the same getter can return different bases if the card is mounted or removed in between.
 */
package com.solmefen.clerk.config;

import android.os.Environment;

import com.solmefen.clerk.base.ClerkApplication;

import java.io.File;

public class FilePath {

    /**
     * Public, unlike the subfolder names below, which can only be reached through their getters.
     */
    public final static String ROOT_PATH = "YiDD";

    private final static String AUDIO_PATH = "Audio";

    private final static String VIDEO_PATH = "Video";

    private final static String HEADER_PATH = "Header";

    private final static String PICTURE_PATH = "Picture";

    private final static String NETWORK_CACHE_PATH = "NetworkCache";

    /**
     * 判断是否存在SD卡.
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so read-only media or any other state falls back to internal
        // storage.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**获得根目录 */
    public static String getRootPath() {
        // With an external root of /storage/emulated/0, this returns /storage/emulated/0/YiDD/.
        StringBuffer sb = new StringBuffer();
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            // getFilesDir returns a File, and appending it adds its path text.
            sb.append(ClerkApplication.getInstance().getFilesDir());
        }

        // The separators on both sides of ROOT_PATH let callers append a file name directly to the
        // result.
        sb.append(File.separator);

        sb.append(ROOT_PATH);

        sb.append(File.separator);

        return sb.toString();
    }

    /**获得音频存储目录 */
    public static String getAudioDir() {
        // Returns the base followed by YiDD/Audio/.
        StringBuffer sb = new StringBuffer();
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            sb.append(ClerkApplication.getInstance().getFilesDir());
        }

        sb.append(File.separator);
        sb.append(ROOT_PATH);
        sb.append(File.separator);
        sb.append(AUDIO_PATH);
        sb.append(File.separator);

        return sb.toString();
    }

    /**获得视频存储目录 */
    public static String getVideoDir() {
        // Returns the base followed by YiDD/Video/.
        StringBuffer sb = new StringBuffer();
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            sb.append(ClerkApplication.getInstance().getFilesDir());
        }

        sb.append(File.separator);
        sb.append(ROOT_PATH);
        sb.append(File.separator);
        sb.append(VIDEO_PATH);
        sb.append(File.separator);

        return sb.toString();
    }

    /**获得图片存储目录 */
    public static String getPictureDir() {
        // Returns the base followed by YiDD/Picture/.
        StringBuffer sb = new StringBuffer();
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            sb.append(ClerkApplication.getInstance().getFilesDir());
        }

        sb.append(File.separator);
        sb.append(ROOT_PATH);
        sb.append(File.separator);
        sb.append(PICTURE_PATH);
        sb.append(File.separator);

        return sb.toString();
    }

    /** 获取头像的文件夹 **/
    public static String getHeaderDir() {
        // The header folder sits inside the Picture folder, giving base + YiDD/Picture/Header/.
        StringBuffer sb = new StringBuffer();
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            sb.append(ClerkApplication.getInstance().getFilesDir());
        }

        sb.append(File.separator);
        sb.append(ROOT_PATH);
        sb.append(File.separator);
        sb.append(PICTURE_PATH);
        sb.append(File.separator);
        sb.append(HEADER_PATH);
        sb.append(File.separator);

        return sb.toString();
    }

    public static String getNetWorkCacheDir() {
        // Returns the base followed by YiDD/NetworkCache/.
        StringBuffer sb = new StringBuffer();
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            sb.append(ClerkApplication.getInstance().getFilesDir());
        }

        sb.append(File.separator);
        sb.append(ROOT_PATH);
        sb.append(File.separator);
        sb.append(NETWORK_CACHE_PATH);
        sb.append(File.separator);

        return sb.toString();
    }
}
