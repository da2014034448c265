/*
 * Stand-in for the device's camera (a device cannot be had here): it hands its preview
 * callback the frames of a picture file, given by the system property "clerk.camera", as the
 * luminance (Y) plane of a camera frame, on the main thread. Without the setting it sends no
 * frames, as a camera with nothing in front of it.
 */
package com.solmefen.clerk.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraPreview {

    public interface PreviewCallback {
        void onPreviewFrame(byte[] luminance, int width, int height);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running;

    public void start(final PreviewCallback callback) {
        running = true;
        String path = System.getProperty("clerk.camera");
        final Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) {
            return;
        }
        final int width = picture.getWidth();
        final int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        final byte[] frame = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            frame[i] = (byte) ((((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 150 + (p & 0xff) * 29) >> 8);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    callback.onPreviewFrame(frame, width, height);
                }
            }
        });
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }
}
