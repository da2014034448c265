/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk, a social sharing service, not served): no social
 * network is reached; share() keeps what was shared and calls the listener back on the main
 * thread with onComplete.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_SHARE = 9;

    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            put("imageData", imageData);
        }

        public void setSite(String site) {
            put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }

    private final String name;

    private PlatformActionListener listener;

    private ShareParams lastShared;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ShareParams getLastShared() {
        return lastShared;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; in ShareSDK it turns single sign-on through the installed client app off or
     * on.
     */
    public void SSOSetting(boolean disable) {
    }

    public void share(ShareParams params) {
        lastShared = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always onComplete with an empty result map; onError and onCancel are never
                    // called, whatever the params.
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
