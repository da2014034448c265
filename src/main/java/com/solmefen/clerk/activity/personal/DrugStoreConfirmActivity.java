/*
 * Lets the user confirm a pharmacy chosen elsewhere by entering a real name and a photo, then
 * uploads the photo and submits the store record. A map PoiItem passed in the intent is copied
 * into a PoiStore, which the name watcher, the commit click and submitData all fill in. The photo
 * path arrives through an EventBus crop event. The commit click only starts an image upload, whose
 * outcome comes back as further events; a success event triggers submitData, and a server success
 * there opens the submitted screen and closes this one. The commit button is made clickable only
 * when both the name and the photo path are non-empty.
 */
package com.solmefen.clerk.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.PoiStore;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrugStoreConfirmActivity extends BaseActivity {

    @Bind(R.id.store_name)
    protected TextView store_name;

    @Bind(R.id.store_address)
    protected TextView store_address;

    @Bind(R.id.user_name)
    protected EditText user_name;

    @Bind(R.id.user_photo)
    protected ImageView user_photo;

    @Bind(R.id.btn_commit)
    protected Button btn_commit;

    @Bind(R.id.photo_delete)
    protected ImageView photo_delete;

    /**
     * Store chosen on the previous screen, read from the "store" intent extra; it is null when the
     * extra is absent.
     */
    private PoiItem poiItem;

    /**
     * Record sent to the server; it is created only in transferPoiitem, so it exists only when a
     * store extra was supplied.
     */
    private PoiStore poiStore;

    private Dialog StorePhotoDialog;

    /**
     * Local file path of the picked photo, or an empty string after the delete click; it is null
     * until the first pick.
     */
    private String photo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_drugstore_confirm;
    }

    @Override
    protected void initView() {
        // This registration is matched by the unregister in onDestroy; without it the upload and
        // crop events never reach onEvent.
        EventBus.getDefault().register(this);
        createDialog(this);
        poiItem = getIntent().getParcelableExtra("store");
        btn_commit.setClickable(false);

        if (poiItem != null) {
            transferPoiitem(poiItem);
            store_name.setText(poiStore.getName());
            store_address.setText(poiStore.getDrugstoreAddress());
        }

        user_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the photo path and the untrimmed name must be non-empty, and the background
                // drawable changes with the state so the user sees whether commit is possible.
                if (StringUtils.notEmpty(photo) && StringUtils.notEmpty(user_name.getText().toString())) {
                    btn_commit.setClickable(true);
                    btn_commit.setBackgroundResource(R.drawable.binding_bank_card_input_bg);
                } else {
                    btn_commit.setClickable(false);
                    btn_commit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
                }

                // The trimmed name is copied into poiStore on every edit, but only when it is
                // non-empty, so clearing the field leaves the last non-empty name in poiStore.
                if (StringUtils.notEmpty(user_name.getText().toString().trim())) {
                    poiStore.setRealName(user_name.getText().toString().trim());
                }
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {

        return "药店确认";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }


    @Override
    protected void onDestroy() {
        // Unregistering before the activity is gone stops EventBus from holding it and calling
        // onEvent on a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        switch (event.getMessage_id()) {
            // image uploaded, send the store data
            case EventID.FILE.UPLOAD_FILE_SUCCESS:
                // The image upload finished, so the store record can now go to the server with the
                // uploaded file name.
                submitData(poiStore);
                break;
            // image upload failed
            case EventID.FILE.UPLOAD_FILE_FAILURE:
                ToastUtil.showToast("文件上传失败");

                closeNetDialog();
                // The network dialog is closed here because this path never reaches submitData,
                // whose listener would otherwise close it.
                if (StringUtils.isEmpty(photo) || StringUtils.isEmpty(user_name.getText().toString())) {
                    btn_commit.setClickable(false);
                    btn_commit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
                }
                break;
            case EventID.FILE.UPLOAD_FILE_START:
                showNetDialog();
                break;
            // local photo picked
            case EventID.FILE.CROP_FILE_SUCCESS:

                // The cropped file's path is stored so that the name watcher and the commit click
                // can check for a photo; this case only ever enables the button, never disables
                // it.
                photo = uploadImgUtils.getmUploadPath();
                photo_delete.setVisibility(View.VISIBLE);
                if (StringUtils.notEmpty(photo) && StringUtils.notEmpty(user_name.getText().toString())) {
                    btn_commit.setClickable(true);
                    btn_commit.setBackgroundResource(R.drawable.binding_bank_card_input_bg);
                }
                GlideImageLoaderUtils.displayImageInActivity(this, "file://" + uploadImgUtils.getmUploadPath(), user_photo);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.return_select, R.id.look_sample_pic, R.id.user_photo, R.id.photo_delete, R.id.btn_commit})
    protected void userSeting(View v) {

        switch (v.getId()) {

            case R.id.return_select:
                intent = new Intent(this, SelectDrugStoreActivity.class);
                startActivity(intent);
                break;
            case R.id.look_sample_pic:
                StorePhotoDialog.show();
                break;

            case R.id.user_photo:
                GalleryFinal.openGallerySingle(Constant.Request.REQUEST_CODE_GALLERY, getDefaultUploadGalleryCallBack());
                break;
            case R.id.photo_delete:
                // Resetting photo to an empty string makes every later notEmpty check fail, so the
                // button stays disabled until a new photo is cropped.
                photo = "";
                user_photo.setImageResource(R.mipmap.ic_take_photo);
                btn_commit.setClickable(false);
                btn_commit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
                photo_delete.setVisibility(View.GONE);

                break;

            case R.id.btn_commit:
                // The dialog is shown before the checks; on the upload path it is closed either by
                // submitData's onFinished or by the upload failure event.
                showNetDialog();
                if (StringUtils.notEmpty(user_name.getText().toString().trim())) {
                    poiStore.setRealName(user_name.getText().toString().trim());
                }

                if (StringUtils.notEmpty(photo)) {
                    poiStore.setPhoto(photo);
                }

                // The result comes back as an ApplicationEvent, not as a return value.
                if (StringUtils.notEmpty(user_name.getText().toString().trim()) && StringUtils.notEmpty(photo)) {

                    // Both the name and the photo must be present to upload. For example, a name
                    // of only spaces passes the watcher's untrimmed check and enables the button,
                    // but it fails here after trim and shows the toast instead.
                    uploadImgUtils.uploadImg(Constant.IMAGE_TYPE.DRUGSTORE_IMAGE);
                } else {
                    ToastUtil.showShort(this, "信息不全,请补全后重新提交");
                }

                break;

        }
    }

    private void submitData(PoiStore poiStore) {
        // Overwrites the local path set at commit with the name the upload produced, so the server
        // receives the uploaded file rather than a device path.
        poiStore.setPhoto(uploadImgUtils.getUploadFileName());
        OkHttpClientManager.getInstance().StoreConfirm(Cache.getUserId(), poiStore, new YDDNetworkListener<JsonElement>() {
            @Override
            public void onSuccess(RemoteReturnData<JsonElement> data) {

                if (data.isSuccessful()) {
                    intent = new Intent(DrugStoreConfirmActivity.this, SubmitStoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "11");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // finish removes this screen, so going back does not return to a form that was
                    // already submitted.
                    finish();
                } else {
                    ToastUtil.showToast(data.getReason());
                }
            }

            @Override
            public void onFailure(String reason) {

                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    /**
     * Builds the sample-photo dialog once at startup; tapping its image dismisses it, and the
     * look-sample click only calls show.
     */
    private Dialog createDialog(Context mContext) {

        StorePhotoDialog = new Dialog(mContext, R.style.mmdialog);
        StorePhotoDialog.setContentView(R.layout.layout_store_photo);
        ImageView imageView = (ImageView) StorePhotoDialog.findViewById(R.id.dialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StorePhotoDialog.dismiss();
            }
        });

        return StorePhotoDialog;

    }

    /**
     * Copies the map point's fields into a new PoiStore tied to the cached user id; the area code
     * fills both adcode and districtCode.
     */
    private void transferPoiitem(PoiItem poiItem) {
        poiStore = new PoiStore();
        poiStore.setUserId(Cache.getUserId());
        poiStore.setAdcode(poiItem.getAdCode());
        poiStore.setDistrictCode(poiItem.getAdCode());
        poiStore.setDistrictName(poiItem.getAdName());
        poiStore.setBussinessArea(poiItem.getBusinessArea());
        poiStore.setCityName(poiItem.getCityName());
        poiStore.setCityCode(poiItem.getCityCode());
        poiStore.setEmail(poiItem.getEmail());
        poiStore.setLat(poiItem.getLatLonPoint().getLatitude());
        poiStore.setLng(poiItem.getLatLonPoint().getLongitude());
        poiStore.setDrugstoreAddress(poiItem.getSnippet());
        poiStore.setPoiId(poiItem.getPoiId());
        poiStore.setName(poiItem.getTitle());
        poiStore.setProvinceCode(poiItem.getProvinceCode());
        poiStore.setPostcode(poiItem.getPostcode());
        poiStore.setWebsite(poiItem.getWebsite());
        poiStore.setTel(poiItem.getTel());
        poiStore.setType(poiItem.getTypeDes());
        poiStore.setProvinceName(poiItem.getProvinceName());
    }
}
