/*
 * Loads an image URL into an ImageView with Glide. Each request is bound to an activity, fragment
 * or context, so Glide ties it to that owner's lifecycle. Some variants add a placeholder
 * drawable, and some force decoding as a bitmap.
 */
package com.solmefen.clerk.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载网络图片
 */
public class GlideImageLoaderUtils {

    public static void displayImageInActivity(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }

    public static void displayImageInActivity(Activity activity, String url, ImageView imageView, Drawable placeholder) {
        Glide.with(activity).load(url).placeholder(placeholder).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView, Drawable placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void displayImageInActivitytWithBitmap(Activity activity, String url, ImageView imageView) {
        // asBitmap makes Glide decode a static bitmap, so an animated GIF shows a single frame and
        // does not animate.
        Glide.with(activity).load(url).asBitmap().into(imageView);
    }

    public static void displayImageInActivitytWithBitmap(Activity activity, String url, ImageView imageView, Drawable placeholder) {
        Glide.with(activity).load(url).asBitmap().placeholder(placeholder).into(imageView);
    }

    public static void displayImageInFragmentWithBitmap(Fragment fragment, String url, ImageView imageView) {
        // Uses the support-library fragment, so the load follows that fragment's lifecycle.
        Glide.with(fragment).load(url).asBitmap().into(imageView);
    }
}
