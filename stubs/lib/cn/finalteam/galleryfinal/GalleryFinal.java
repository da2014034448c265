/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served), a gallery and crop screen.
 * openGallerySingle picks the newest image file in the device's Pictures folder; openCrop cuts
 * the centre square of a photo into a new JPEG in the cache folder. Both answer the callback.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, java.util.List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * No gallery screen opens here: the callback runs on the caller's thread before this method
     * returns, whereas the library answers only after the user has picked.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File newest = null;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                if (image && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        if (newest == null) {
            callback.onHanlderFailure(requestCode, "没有可选的图片");
        } else {
            callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(newest.getAbsolutePath())));
        }
    }

    /**
     * The user chooses no crop area, and the answer again comes before return.
     */
    public static void openCrop(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        Bitmap src = BitmapFactory.decodeFile(photoPath);
        if (src == null) {
            callback.onHanlderFailure(requestCode, "图片读取失败");
            return;
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            callback.onHanlderFailure(requestCode, e.getMessage());
            return;
        }
        callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(out.getAbsolutePath())));
    }
}
