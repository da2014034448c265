/*
 * Base for the app's portrait activities: onCreate configures the window and status bar, registers
 * the activity with ActivityManagerUtils, inflates the layout a subclass names in setLayoutId,
 * wires the optional title and back button, binds views, then calls initAMap, initView and
 * initData in that order. onResume and onPause report page starts and ends to MobclickAgent, keyed
 * by the title. A weakly held wait dialog is opened by getNetwork and closed by closeNetDialog or
 * onDestroy. The gallery and crop callbacks chain a picked photo into cropping and then into an
 * UploadImgUtils instance announced over EventBus.
 */
package com.solmefen.clerk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.utils.base.ActivityLauncher;
import com.solmefen.clerk.utils.base.ActivityManagerUtils;
import com.solmefen.clerk.utils.base.LogUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.qiniu.UploadImgUtils;
import com.solmefen.clerk.utils.view.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply setLayoutId, initView and initData, and may override the title, back-button
 * visibility, analytics opt-out and closing hook.
 */
public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {
    // app运行上下文
    protected Context mContext;
    // 跳转的意图
    protected Intent intent;
    // 当前类名标签
    public static String tag = "BaseActivity";
    /**
     * Static, so one handler is shared by every subclass instance; it is bound to the looper of
     * the thread that first loads this class.
     */
    protected static Handler handler = new Handler();
    /**
     * Weak so that this activity does not keep the dialog alive on its own; showNetDialog rebuilds
     * it once the reference has been cleared.
     */
    private WeakReference<Dialog> netDialog;
    private ImageButton backButton;
    private TextView titleText;

    /**
     * 创建App七牛上传工具
     */
    protected UploadImgUtils uploadImgUtils = null;


    /**
     * The order matters: the layout is set before the title, back button and ButterKnife lookups
     * search for views, and the subclass hooks run last so bound fields are ready in initView and
     * initData. The static tag is overwritten here, so it names the activity created most
     * recently, not necessarily the one running.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //针对沉浸式做的处理
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the status bar is made transparent with content laid out beneath it; on
            // API 19 only the translucent flag is set; other versions keep the default bar.
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT == 19) {//4.4
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }

        // 添加到管理类
        ActivityManagerUtils.create().addActivity(this);

        //在oncreate中设置，让子类不必关心
        setContentView(setLayoutId());

        //获取标签
        tag = this.getClass().getSimpleName();

        //获取actionbar_title中的title文本控件
        View v = findViewById(R.id.action_bar_title);
        // Layouts without an action_bar_title view get no title, and titleText stays null.
        if (v != null) {
            titleText = (TextView) v;
            titleText.setText(setActionBarTitle());
        }

        //获取actionbar_title中的back按钮文本控件
        View leftBtn = findViewById(R.id.left_ib);
        if (leftBtn != null) {
            backButton = (ImageButton) leftBtn;
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            backButton.setVisibility(backButtonIsVisible() ? View.VISIBLE : View.INVISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subclass hook runs before finish, so it still sees a live activity.
                    onActivityCloseing();
                    finish();
                }
            });
        }

        //此处直接注入 本类中的view
        ButterKnife.bind(this);

        // initAMap gets the saved state and runs before initView and initData; its default does
        // nothing.
        initAMap(savedInstanceState);
        initView();
        initData();
    }

    /**
     * 初始化地图
     */
    protected void initAMap(Bundle savedInstanceState) {
    }

    /**
     * 初始化右上角按钮
     */
    protected void initRightButton(int imgRes, int width) {
        // Shows right_ib with the given background, sized width dp by 48 dp and pinned to the
        // parent's right and bottom edges; does nothing when the layout lacks it.
        final ImageButton right_ib = (ImageButton) findViewById(R.id.right_ib);
        if (right_ib != null) {
            right_ib.setBackgroundResource(imgRes);
            right_ib.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, width),
                    DensityUtil.dip2px(this, 48));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            right_ib.setLayoutParams(lp);
        }
    }

    /**
     * 初始化第二按钮
     */
    protected void initSecRightButton(int imgRes, int width) {
        final ImageButton right_ib = (ImageButton) findViewById(R.id.right_sec_ib);
        if (right_ib != null) {
            right_ib.setBackgroundResource(imgRes);
            right_ib.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, width),
                    DensityUtil.dip2px(this, 48));
            // Placed to the left of right_ib, so the second button sits beside the first instead
            // of over it.
            lp.addRule(RelativeLayout.LEFT_OF, R.id.right_ib);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            right_ib.setLayoutParams(lp);
        }
    }

    protected void willInitView() {
    }

    // 初始化View
    protected abstract void initView();

    // 初始化基本数据
    protected abstract void initData();

    // 修改标题
    protected String setActionBarTitle() {
        // An empty title also turns off the page tracking in onResume and onPause.
        return "";
    }

    // 设置布局文件
    protected abstract int setLayoutId();


    /**
     * 是否忽略umeng统计
     *
     * @return 默认返回false 不忽略， true为忽略。
     */
    protected boolean IsIgnore() {
        return false;
    }

    /**
     * back按钮是否可见，在子类中可以修改该方法默认关闭
     *
     * @return 默认返回false 不可见
     */
    protected boolean backButtonIsVisible() {
        return false;
    }


    protected void onActivityCloseing() {
    }

    /**
     * 封装一下.跳转辅助方法
     *
     * @param clazz Activity.class
     */
    public void launch(Class<? extends Activity> clazz) {
        ActivityLauncher.launcher(mContext, clazz);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (ActivityManagerUtils.create().getCount() < 1) {

                }
            }

        }
        // Every key press logs the current number of managed activities before the default
        // handling runs.
        LogUtils.e("activity_num", ActivityManagerUtils.create().getCount() + "");
        return super.onKeyDown(keyCode, event);
    }

    public ClerkApplication getApp() {
        return (ClerkApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking runs only when the subclass does not opt out and has a non-empty title;
        // onPause applies the same test, so each onPageStart is matched by an onPageEnd while the
        // title stays the same.
        if (!IsIgnore() && StringUtils.notEmpty(setActionBarTitle())) {
            MobclickAgent.onPageStart(setActionBarTitle());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!IsIgnore() && StringUtils.notEmpty(setActionBarTitle())) {
            MobclickAgent.onPageEnd(setActionBarTitle());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // 交给子类去实现
    }

    @Override
    public void finish() {
        // Requests a garbage collection before finishing; the runtime treats this only as a hint.
        System.gc();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the manager before the views are unbound, and closes a wait
        // dialog still open for a request.
        closeNetDialog();
        ActivityManagerUtils.create().finishActivity(this);
        System.gc();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 打开等待Dialog
     */
    public void showNetDialog() {

        // A new dialog is built when none exists or its reference was cleared; otherwise the
        // existing one is shown again only if hidden, so repeated calls do not stack dialogs.
        if (netDialog == null || netDialog.get() == null) {
            Dialog dialog = new Dialog(mContext, R.style.NormalDialog);
            RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout
                    .layout_indeterminate_dialog, null);
            dialog.setContentView(layout);
            dialog.show();
            netDialog = new WeakReference<>(dialog);
        } else {
            if (!netDialog.get().isShowing()) {
                netDialog.get().show();
            }
        }
    }

    /**
     * 关闭等待Dialog
     */
    public void closeNetDialog() {
        // Does nothing when no dialog was created, it was collected, or it is already hidden.
        if (netDialog != null && netDialog.get() != null && netDialog.get().isShowing()) {
            netDialog.get().dismiss();
        }
    }

    /**
     * 得到联网对象
     */
    public OkHttpClientManager getNetwork() {
        // Opens the wait dialog as a side effect, so each request made through here should end
        // with closeNetDialog; onDestroy also closes it.
        showNetDialog();
        return OkHttpClientManager.getInstance();
    }

    /**
     * 显示错误信息
     */
    protected void ShowFailureMsg(String reason) {
        // Builds a fresh alert titled 请求失败 on each call; its single button only dismisses it.
        new AlertDialog.Builder(mContext).setTitle("请求失败")
                .setMessage(reason).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 创建通用的回调方法：选图后打开裁剪
     */
    protected GalleryFinal.OnHanlderResultCallback getDefaultUploadGalleryCallBack() {
        return new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only results for the gallery request are handled; an empty list is ignored, and
                // otherwise the first photo goes on to cropping.
                if (resultList != null && reqeustCode == Constant.Request.REQUEST_CODE_GALLERY) {
                    if (resultList.size() < 1) {
                        return;
                    }
                    // The crop result goes to DefaultCropBack, which a subclass can override to
                    // handle it differently.
                    GalleryFinal.openCrop(Constant.Request.REQUEST_CROP, resultList.get(0).getPhotoPath(), DefaultCropBack());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Gallery failures are shown as a toast carrying the library's message.
                ToastUtil.showToast(errorMsg);
            }
        };
    }

    protected GalleryFinal.OnHanlderResultCallback DefaultCropBack() {
        return new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Uses the first cropped photo's path for both arguments, then posts
                // CROP_FILE_SUCCESS so that listeners know the upload tool is ready.
                uploadImgUtils = new UploadImgUtils(resultList.get(0).getPhotoPath(), resultList.get(0).getPhotoPath());
                // 通知裁剪完成
                EventBus.getDefault().post(new ApplicationEvent(EventID.FILE.CROP_FILE_SUCCESS));
            }

            // Crop failures are ignored: no event is posted and uploadImgUtils keeps whatever
            // value it had, null if no crop has succeeded yet.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        };
    }
}
