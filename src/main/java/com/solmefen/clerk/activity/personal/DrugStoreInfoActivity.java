/*
 * Shows the user's store verification as the server reports it: the real name, store name and
 * address, a license picture and the review state. initView starts the single request, and its
 * listener fills the views when the result arrives; nothing else changes the screen.
 */
package com.solmefen.clerk.activity.personal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.ConfirmStoreInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

public class DrugStoreInfoActivity extends BaseActivity {


    @Bind(R.id.real_name)
    protected TextView real_name;

    @Bind(R.id.store_name)
    protected TextView store_name;

    @Bind(R.id.store_address)
    protected TextView store_address;

    @Bind(R.id.user_photo)
    protected ImageView user_photo;

    @Bind(R.id.code)
    protected TextView code;

    @Bind(R.id.code_ll)
    protected LinearLayout code_ll;


    private ConfirmStoreInfo confirmStoreInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_drugstore_info;
    }

    @Override
    protected void initView() {
        getStoreInfo();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "店员认证";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }


    /**
     * Asks for the confirm record of the cached user; a null result leaves every view as the
     * layout defines it.
     */
    private void getStoreInfo() {
        getNetwork().getStoreConfirm(Cache.getUserId(), new YDDNetworkListener<ConfirmStoreInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<ConfirmStoreInfo> data) {
                confirmStoreInfo = data.getResult();

                if (confirmStoreInfo != null) {
                    // The real name is set even when it is empty, while the name, address and
                    // picture below are set only when non-empty, so otherwise the layout's own
                    // content stays.
                    real_name.setText(confirmStoreInfo.getRealName());

                    if (StringUtils.notEmpty(confirmStoreInfo.getDrugstoreName())) {
                        store_name.setText(confirmStoreInfo.getDrugstoreName());
                    }

                    if (StringUtils.notEmpty(confirmStoreInfo.getDrugstoreAddress())) {
                        store_address.setText(confirmStoreInfo.getDrugstoreAddress());
                    }

                    if (StringUtils.notEmpty(confirmStoreInfo.getBusinessLicensePic())) {
                        GlideImageLoaderUtils.displayImageInActivity(DrugStoreInfoActivity.this, confirmStoreInfo.getBusinessLicensePic(), user_photo);
                    }

                    // State 1 shows review succeeded, 2 shows review failed and 3 shows pending
                    // review; any other value leaves the code text unchanged.
                    if (confirmStoreInfo.getState() == 1) {
                        code.setText("审核成功");
                    } else if (confirmStoreInfo.getState() == 2) {
                        code.setText("审核失败");
                    } else if (confirmStoreInfo.getState() == 3) {
                        code.setText("待审核");
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                // Closes the base class network dialog when the request ends.
                closeNetDialog();
            }
        });

    }
}
