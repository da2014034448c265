/*
 * Base for the app's fragments: onCreateView inflates the layout named by setLayoutId without
 * attaching it, binds views into the fragment, records the class name in tag, then calls initView
 * with the root and initData. onDestroyView unbinds and hands the fragment to the leak watcher.
 * Helpers style the title and bar buttons inside contentView and manage a weakly held wait dialog
 * that getNetwork opens.
 */
package com.solmefen.clerk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;
import com.solmefen.clerk.R;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.utils.base.ActivityLauncher;
import com.solmefen.clerk.utils.view.DensityUtil;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach from the activity, so it is null before the fragment attaches.
     */
    protected Context mContext;
    protected Intent intent;
    protected static Handler handler = new Handler();
    /**
     * Static and overwritten by every onCreateView, so it holds the class name of the fragment
     * whose view was created last.
     */
    public static String tag = "BaseFragment";
    private WeakReference<Dialog> netDialog;
    /**
     * The inflated root; the title and button helpers search only inside it, so they must run
     * after onCreateView.
     */
    protected View contentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(setLayoutId(), container, false);
        //此处直接注入 本类中的view
        ButterKnife.bind(this, contentView);
        tag = this.getClass().getSimpleName();
        // Subclass hooks run after binding, so their bound fields are already set.
        initView(contentView);
        // 子类必须实现，初始化基本数据
        initData();

        return contentView;
    }

    //内存泄露检查
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields once the view is gone; the fragment is then handed to
        // the leak watcher obtained through its activity.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = ClerkApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    // 初始化View
    protected abstract void initView(View v);

    // 初始化基本数据
    protected abstract void initData();

    // 设置布局文件
    protected abstract int setLayoutId();


    @Override
    public void onClick(View v) {
        // 交给子类去实现
    }


    protected void setTitle(String title) {
        TextView titleTV = (TextView) this.contentView.findViewById(R.id.action_bar_title);
        // A null or empty title falls back to the app name; the layout must contain
        // action_bar_title, since the lookup result is not checked for null.
        titleTV.setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
    }

    /**
     * 封装一下。跳转辅助方法
     *
     * @param clazz Activity.class
     */
    public void launch(Class<? extends Activity> clazz) {
        ActivityLauncher.launcher(mContext, clazz);
    }

    /**
     * 初始化左按钮
     *
     * @param drawableId
     */
    protected void initLeftButton(int drawableId, int width) {
        // Sized width dp by 48 dp and aligned to the bottom of its parent; does nothing if the
        // layout lacks left_ib.
        final ImageButton left_ib = (ImageButton) this.contentView.findViewById(R.id.left_ib);
        if (left_ib != null) {
            left_ib.setBackgroundResource(drawableId);
            left_ib.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(),
                    width), DensityUtil.dip2px(mContext, 48));
            lp.addRule(RelativeLayout.ALIGN_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            left_ib.setLayoutParams(lp);
        }
    }

    /**
     * 初始化右按钮
     *
     * @param drawableId
     */
    protected void initRightButton(int drawableId, int width) {
        // Same sizing as initLeftButton, pinned to the parent's right and bottom edges.
        final ImageButton right_ib = (ImageButton) this.contentView.findViewById(R.id.right_ib);
        if (right_ib != null) {
            right_ib.setBackgroundResource(drawableId);
            right_ib.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(),
                    width), DensityUtil.dip2px(mContext, 48));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            right_ib.setLayoutParams(lp);
        }
    }

    /**
     * 打开等待Dialog
     */
    protected void showNetDialog() {
        // Reuses the dialog while its reference is still set, showing it only if hidden; otherwise
        // builds and shows a new one.
        if (netDialog == null || netDialog.get() == null) {
            Dialog dialog = new Dialog(mContext, R.style.NormalDialog);
            RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout
                    .layout_indeterminate_dialog, null);
            dialog.setContentView(layout);
            dialog.show();
            netDialog = new WeakReference<>(dialog);
        } else if (!netDialog.get().isShowing()) {
            netDialog.get().show();
        }
    }

    /**
     * 关闭等待Dialog
     */
    protected void closeNetDialog() {
        // Does nothing if no dialog exists, it was collected, or it is hidden.
        if (netDialog != null && netDialog.get() != null && netDialog.get().isShowing()) {
            netDialog.get().dismiss();
        }
    }

    /**
     * 显示错误信息
     */
    protected void ShowFailureMsg(String reason) {
        new AlertDialog.Builder(mContext).setTitle("请求失败")
                .setMessage(reason).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 得到联网对象
     */
    protected OkHttpClientManager getNetwork() {
        // Shows the wait dialog before returning the shared client, so callers close it with
        // closeNetDialog when their request ends.
        showNetDialog();
        return OkHttpClientManager.getInstance();
    }
}
