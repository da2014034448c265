/*
 * Collects a store's name, phone number and one photo, uploads the photo, then submits the store
 * with the user's current location. Progress arrives as EventBus events in onEvent. A picked image
 * is previewed and its path kept in photo. A finished upload sends the StoreHandAddConfirm
 * request, and on success that request opens SubmitStoreActivity and closes this screen. The
 * commit button is clickable only while name, phone and photo are all non-empty, a rule rechecked
 * on every text edit and on each picked image, and dropped when the photo is deleted.
 */
package com.solmefen.clerk.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.config.Variable;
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

public class HandAddStoreActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.user_name)
    protected EditText user_name;

    @Bind(R.id.store_tel)
    protected EditText store_tel;

    @Bind(R.id.store_license)
    protected ImageView store_license;

    @Bind(R.id.photo_delete)
    protected ImageView photo_delete;

    @Bind(R.id.btn_commit)
    protected Button btn_commit;

    /**
     * Local path of the picked image; null until the first pick and empty after the delete button.
     * Part of the commit-enable check.
     */
    private String photo;

    private String username;

    private String usertel;

    /**
     * Created once in initView and filled only when an upload succeeds, right before it is sent.
     */
    private PoiStore poiStore;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_handadd_store;
    }

    @Override
    protected void initView() {

        // Must run before the gallery or upload posts events, or onEvent would miss them;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        poiStore = new PoiStore();

        // Starts unclickable because name, phone and photo are all still empty.
        btn_commit.setClickable(false);

        // Both fields share this activity as watcher, so an edit in either reruns the same enable
        // check in afterTextChanged.
        user_name.addTextChangedListener(this);

        store_tel.addTextChangedListener(this);

    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "添加药店";
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops a destroyed activity from receiving later upload events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        switch (event.getMessage_id()) {
            // upload started
            case EventID.FILE.UPLOAD_FILE_START:
                showNetDialog();
                break;

            // upload failed
            case EventID.FILE.UPLOAD_FILE_FAILURE:
                ToastUtil.showToast("文件上传失败");
                closeNetDialog();
                break;

            // local image picked: preview it and refresh the submit button
            case EventID.FILE.CROP_FILE_SUCCESS:
                photo = uploadImgUtils.getmUploadPath();
                Log.e("photo", photo);
                GlideImageLoaderUtils.displayImageInActivity(this, "file://" + uploadImgUtils.getmUploadPath(), store_license);
                // The delete icon shows only while a picked photo is displayed; the photo_delete
                // click hides it again.
                photo_delete.setVisibility(View.VISIBLE);

                // Same enable rule as afterTextChanged, repeated because picking a photo does not
                // fire a text change. A name of only spaces counts as empty.
                if (StringUtils.notEmpty(user_name.getText().toString().trim()) && StringUtils.notEmpty(store_tel.getText().toString().trim()) && StringUtils.notEmpty(photo)) {
                    btn_commit.setClickable(true);
                    btn_commit.setBackgroundResource(R.drawable.binding_bank_card_input_bg);
                } else {
                    btn_commit.setClickable(false);
                    btn_commit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
                }

                break;

            // image uploaded: submit the store
            case EventID.FILE.UPLOAD_FILE_SUCCESS:
                String realName = user_name.getText().toString().trim();
                String tel = store_tel.getText().toString().trim();
                // The && blocks the submit only when both name and phone are empty; with just one
                // empty the store is still sent.
                if (StringUtils.isEmpty(realName) && StringUtils.isEmpty(tel)) {
                    ToastUtil.showToast("请补全信息后上传");
                } else {
                    poiStore.setRealName(realName);
                    poiStore.setUserId(Cache.getUserId());
                    // Variable.location is dereferenced here, so it must already be set by the
                    // time an upload succeeds.
                    poiStore.setLat(Variable.location.getLatitude());
                    poiStore.setLng(Variable.location.getLongitude());
                    // Sends the uploaded file's name from the upload helper, not the local path
                    // held in photo.
                    poiStore.setPhoto(uploadImgUtils.getUploadFileName());
                    poiStore.setTel(tel);
                    OkHttpClientManager.getInstance().StoreHandAddConfirm(Cache.getUserId(), poiStore, new YDDNetworkListener<JsonElement>() {
                        @Override
                        public void onSuccess(RemoteReturnData<JsonElement> data) {
                            // A reply that is not successful does nothing here; the dialog is
                            // still closed in onFinished.
                            if (data.isSuccessful()) {
                                intent =
                                    new Intent(HandAddStoreActivity.this, SubmitStoreActivity.class);
                                Bundle bundle = new Bundle();
                                // SubmitStoreActivity gets the extra from with the value "11" in a
                                // Bundle.
                                bundle.putString("from", "11");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(String reason) {
                            ToastUtil.showToast(reason);
                        }

                        @Override
                        public void onFinished() {
                            // Closes the progress dialog opened on UPLOAD_FILE_START.
                            closeNetDialog();
                        }

                    });

                }

                break;
            default:
                break;
        }
    }

    @OnClick({R.id.store_license, R.id.btn_commit, R.id.photo_delete})
    protected void Onclick(View v) {
        switch (v.getId()) {
            case R.id.store_license:
                // Opens the gallery for a single image; the picked path arrives later as
                // EventID.FILE.CROP_FILE_SUCCESS.
                GalleryFinal.openGallerySingle(Constant.Request.REQUEST_CODE_GALLERY, getDefaultUploadGalleryCallBack());
                break;

            case R.id.btn_commit:

                // Only starts the upload; the store is sent after UPLOAD_FILE_SUCCESS reports success.
                uploadImgUtils.uploadImg(Constant.IMAGE_TYPE.DRUGSTORE_IMAGE);

                break;
            case R.id.photo_delete:

                // Clearing photo makes the enable check fail until a new image is picked, which is
                // why the button is disabled just below.
                photo = "";

                // Puts the placeholder back so the preview matches the cleared state.
                store_license.setImageResource(R.mipmap.ic_take_photo);

                btn_commit.setClickable(false);

                btn_commit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);

                photo_delete.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any edit to either field, so deleting the last character of the name disables
        // the button even with a photo picked.
        if (StringUtils.notEmpty(user_name.getText().toString().trim()) && StringUtils.notEmpty(store_tel.getText().toString().trim()) && StringUtils.notEmpty(photo)) {
            btn_commit.setClickable(true);
            btn_commit.setBackgroundResource(R.drawable.binding_bank_card_input_bg);
        } else {
            btn_commit.setClickable(false);
            btn_commit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
        }
    }

}
