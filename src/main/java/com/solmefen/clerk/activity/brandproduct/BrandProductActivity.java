/*
 * Shows the brand hall. A user whose Cache verification state is 1 sees a grid of brand products;
 * any other state shows a panel that asks for verification. The choice is made again in every
 * onResume, so coming back from the verification screens updates it, and the product list is
 * requested again each time the grid is shown. A successful request replaces the adapter and only
 * then installs the item click listener, which opens BrandProductDetailActivity with the product's
 * id and name. Tapping the clerk image opens one of two personal screens, chosen by the
 * verification state.
 */
package com.solmefen.clerk.activity.brandproduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.personal.DrugStoreInfoActivity;
import com.solmefen.clerk.activity.personal.SelectDrugStoreActivity;
import com.solmefen.clerk.adapter.GridBrandProductAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.BrandProductInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;

import java.util.List;

public class BrandProductActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.brand_product_gv)
    protected GridView brand_product_gv;
    @Bind(R.id.brand_product_ad_iv)
    protected ImageView brand_product_ad_iv;
    @Bind(R.id.clerk_rl)
    protected RelativeLayout clerk_rl;
    @Bind(R.id.clerk_iv)
    protected ImageView clerk_iv;
    /**
     * Starts as the empty adapter made in initView and is replaced by one holding the fetched list
     * after a successful load.
     */
    private GridBrandProductAdapter gridBrandProductAdapter = null;

    @Override
    protected String setActionBarTitle() {
        return "品牌馆";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_brandproduct;
    }

    @Override
    protected void initView() {
        gridBrandProductAdapter = new GridBrandProductAdapter(mContext);
        brand_product_gv.setAdapter(gridBrandProductAdapter);
    }

    /**
     * No request is made here. onResume handles both the first display and every return to this
     * screen.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Cache.isVerificated() == 1) {
            brand_product_gv.setVisibility(View.VISIBLE);
            clerk_rl.setVisibility(View.GONE);
            initProductGird();
        } else {
            brand_product_gv.setVisibility(View.GONE);
            clerk_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取品牌馆的产品列表
     */
    private void initProductGird() {
        OkHttpClientManager.getInstance().getBrandProductIndex(new YDDNetworkListener<List<BrandProductInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<BrandProductInfo>> data) {
                List<BrandProductInfo> brandProductInfos = data.getResult();
                // A null or empty list keeps the previous adapter and sets no item click listener,
                // so taps on the grid do nothing.
                if (brandProductInfos != null && brandProductInfos.size() != 0) {
                    gridBrandProductAdapter = new GridBrandProductAdapter(mContext, brandProductInfos);
                    brand_product_gv.setAdapter(gridBrandProductAdapter);
                    brand_product_gv.setOnItemClickListener(BrandProductActivity.this);
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                BrandProductActivity.this.closeNetDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes whichever adapter is current when the tap happens.
        if (gridBrandProductAdapter != null) {
            BrandProductInfo brandProductInfo = gridBrandProductAdapter.getItem(position);
            Intent intent = new Intent(mContext, BrandProductDetailActivity.class);
            Bundle mBundle = new Bundle();
            // These keys must match the extras that BrandProductDetailActivity reads for its
            // product id and its title.
            mBundle.putString("BRAND_PRODUCT_ID", brandProductInfo.getId());
            mBundle.putString("productName", brandProductInfo.getProductName());
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    /**
     * 去认证
     */
    @OnClick(R.id.clerk_iv)
    protected void toVerify() {
        // States 1 and 3 open DrugStoreInfoActivity, and 0 and 2 open SelectDrugStoreActivity. Any
        // other value does nothing. The state is read again for each comparison.
        if (Cache.isVerificated() == 1 || Cache.isVerificated() == 3) {
            launch(DrugStoreInfoActivity.class);
        } else if (Cache.isVerificated() == 0 || Cache.isVerificated() == 2) {
            launch(SelectDrugStoreActivity.class);
        }
    }
}
