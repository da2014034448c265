/*
 * Lets the user edit and send a Sina Weibo share. initView reads the title and image URL from the
 * launching intent, previews the image, prefills the text box and styles the countTV view as a
 * send button. Tapping that view runs share(), which builds ShareSDK parameters and registers this
 * activity as the result listener. The three listener callbacks only post a message to handler.
 * handleMessage then shows the outcome toast, and on success it also closes the screen.
 */
package com.solmefen.clerk.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import java.util.HashMap;

public class SinaShareEditActivity extends BaseActivity implements PlatformActionListener {

    @Bind(R.id.edit_content)
    protected EditText share_content;
    @Bind(R.id.share_image)
    protected ImageView share_iv;

    @Bind(R.id.countTV)
    protected TextView righttv;

    /**
     * Filled from the launch intent extras "title", "imageUrl" and "text"; title prefills
     * share_content, and ImageUrl is both previewed and sent as the share image.
     */
    private String title, ImageUrl, text;

    /**
     * Message codes for handler: 1 is posted by onComplete, 2 by onError and 3 by onCancel, and
     * each handler case matches exactly one of them.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sharetosina_edit;
    }

    @Override
    protected void initView() {
        // ShareSDK is initialised here, before share() asks it for the Weibo platform.
        ShareSDK.initSDK(this);
        title = getIntent().getStringExtra("title");
        ImageUrl = getIntent().getStringExtra("imageUrl");
        text = getIntent().getStringExtra("text");
        GlideImageLoaderUtils.displayImageInActivity(this, ImageUrl, share_iv, getResources().getDrawable(R.drawable.shape_white_bg));
        // righttv is restyled as a send button and made visible; the binder routes its clicks to
        // share().
        righttv.setBackgroundResource(R.mipmap.night_send_normall);
        righttv.setCompoundDrawablePadding(10);
        righttv.setVisibility(View.VISIBLE);
        share_content.setText(title);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "分享到新浪微博";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @OnClick(R.id.countTV)
    protected void share() {
        // 微博分享
        Platform.ShareParams sp = new Platform.ShareParams();
        // The image URL is always set, but text is added only when the edit box is non-empty, so
        // an empty box shares the image without text.
        sp.setImageUrl(ImageUrl);
        if (StringUtils.notEmpty(share_content.getText().toString())) {
            sp.setText(share_content.getText().toString());
        }
        Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        // The listener is attached before share() is called so the result callbacks reach this
        // activity.
        weibo.setPlatformActionListener(this);
        weibo.SSOSetting(true);
        weibo.share(sp);

    }

    /**
     * Posts MSG_TOAST with the action code as arg1; the callback itself does no UI work.
     */
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_TOAST;
        msg.arg1 = action;
        handler.sendMessage(msg);
    }

    /**
     * Posts MSG_ACTION_CCALLBACK with the action code as arg1 and the Throwable as obj.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = action;
        msg.obj = t;
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_CANCEL_NOTIFY;
        msg.arg1 = action;
        handler.sendMessage(msg);
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity; the toasts and finish() run there, whichever thread the ShareSDK callbacks
     * arrive on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast result_toast;
            switch (msg.what) {
                case MSG_TOAST: {
                    // Only the success case closes the screen; error and cancel leave the edit box
                    // open for another try.
                    finish();
                    result_toast = Toast.makeText(SinaShareEditActivity.this, "分享成功",
                            Toast.LENGTH_SHORT);
                    result_toast.show();

                }
                break;
                case MSG_ACTION_CCALLBACK: {
                    result_toast = Toast.makeText(SinaShareEditActivity.this, "分享失败",
                            Toast.LENGTH_SHORT);
                    result_toast.show();
                }
                break;
                case MSG_CANCEL_NOTIFY: {
                    result_toast = Toast.makeText(SinaShareEditActivity.this, "取消分享",
                            Toast.LENGTH_SHORT);
                    result_toast.show();
                }
                break;
            }
        }
    };
}
