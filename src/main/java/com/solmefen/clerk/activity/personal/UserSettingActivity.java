/*
 * Shows and edits the signed-in user's profile. initData fetches PersonalInfo for the cached user
 * id and fills the name, real-name, store and avatar views, while Operate dispatches row taps to
 * the nickname, bank-card, store, password and logout flows. A default header picked in
 * GridDefaultHeaderActivity comes back through onActivityResult and is saved by file name. A
 * custom photo arrives through EventBus events (crop, upload start, upload success) that end in
 * changeAvatar. Registration with EventBus in initView is paired with unregistration in onDestroy.
 */
package com.solmefen.clerk.activity.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.setting.LoginActivity;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ActivityManagerUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSettingActivity extends BaseActivity {
    @Bind(R.id.user_name)
    protected TextView user_name;
    @Bind(R.id.user_really_name)
    protected TextView User_real_name;
    @Bind(R.id.user_photo)
    protected CircleImageView circleImageView;
    @Bind(R.id.store_name)
    protected TextView store_name;
    @Bind(R.id.user_really_name_ll)
    protected LinearLayout user_really_name_ll;

    @Bind(R.id.store_ll)
    protected LinearLayout store_ll;


    private String uploadPath = null;

    /**
     * Index picked in the default-header grid; it selects both the drawable in Constant.header_arr
     * and the numbered file name.
     */
    private int position;
    private String PhotoPath = null;

    private String token = null;

    /**
     * Built once by createDialog in initView and reused each time the photo row is tapped.
     */
    private Dialog dialog;

    private Bundle bundle;

    /**
     * Null until the first successful profile fetch, and the store row ignores taps while it is
     * null.
     */
    private PersonalInfo personInfo;

    /**
     * Holds the last default-header file name built in onActivityResult.
     */
    private String uploadFileName = "";



    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initView, so a destroyed activity
        // stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_usersetting;
    }

    @Override
    protected void initView() {
        // createDialog stores the dialog in the field, so it has to run before any photo-row tap
        // reaches Operate.
        createDialog(this);

        // Registration lets onEvent receive the crop, upload and card-binding events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        initPersonInfo();

    }

    @Override
    protected String setActionBarTitle() {
        return "个人信息";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @OnClick({R.id.user_photo_ll, R.id.user_name_ll, R.id.user_really_name_ll, R.id.store_ll, R.id.change_pwd_ll, R.id.login_out})
    protected void Operate(View view) {

        // Branches on the clicked row's id; the binder sends all six rows here.
        switch (view.getId()) {
            case R.id.user_photo_ll:
                // The dialog's buttons start the two avatar flows, as set up in createDialog.
                dialog.show();
                break;
            case R.id.user_name_ll:
                intent = new Intent(this, NickNameActivity.class);
                // The request code must match the check in onActivityResult that reads the
                // "nickname" extra.
                startActivityForResult(intent, Constant.Request.REQUEST_NICKNAME);
                break;
            case R.id.user_really_name_ll:
                intent = new Intent(this, BindingCardActivity.class);
                startActivity(intent);
                break;
            case R.id.store_ll:
                if (personInfo != null) {
                    // Verification state 1 or 3 opens the store details and 0 or 2 opens the store
                    // picker, while any other value does nothing; for example, a state of 2
                    // launches SelectDrugStoreActivity.
                    if ((personInfo.getHasVerificated() == 1) || (personInfo.getHasVerificated() == 3)) {
                        launch(DrugStoreInfoActivity.class);
                    } else if (personInfo != null && (personInfo.getHasVerificated() == 0 || personInfo.getHasVerificated() == 2)) {
                        launch(SelectDrugStoreActivity.class);
                    }

                }

                break;
            case R.id.change_pwd_ll:
                intent = new Intent(this, ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out:
                // The guide-page flag is written after Cache.clear() so the clear cannot reset it,
                // and LoginActivity is started only after finishAllActivity returns.
                Cache.clear();
                Cache.setShowGuidePage("no");
                ActivityManagerUtils.create().finishAllActivity();
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
        }

    }


    //给自己信息的界面赋值
    private void initPersonInfo() {
        // Fetches the profile for the cached user id; results arrive in the listener, and
        // onFailure shows the reason as a toast.
        OkHttpClientManager.getInstance(). getPersonalInfo(Cache.getUserId(), new YDDNetworkListener<PersonalInfo>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(RemoteReturnData<PersonalInfo> data) {
                // On an unsuccessful response personInfo keeps its previous value and the views
                // stay as they are.
                if (data.isSuccessful()) {
                    personInfo = data.getResult();

                    // Each field is shown only when non-empty, so a blank value keeps whatever
                    // text the layout or an earlier load set.
                    if (StringUtils.notEmpty(personInfo.getNickname())) {
                        user_name.setText(personInfo.getNickname());
                    }

                    if (StringUtils.notEmpty(personInfo.getDrugStore())) {
                        store_name.setText(personInfo.getDrugStore());
                        // Once a store or a real name is known, the real-name row stops taking
                        // clicks so BindingCardActivity cannot be opened from it; nothing in this
                        // class makes the row clickable again.
                        user_really_name_ll.setClickable(false);
                    }

                    if (StringUtils.notEmpty(personInfo.getRealName())) {
                        User_real_name.setText(personInfo.getRealName());
                        user_really_name_ll.setClickable(false);
                    }

                    if (StringUtils.notEmpty(personInfo.getAvatar())) {
                        GlideImageLoaderUtils.displayImageInActivitytWithBitmap(UserSettingActivity.this, personInfo.getAvatar(),
                                circleImageView, getResources().getDrawable(R.mipmap.ic_default_head));
                    }

                    if (personInfo.isHasBindingBankAccount()) {

                    }
                }

            }


            @Override
            public void onFailure(String reason) {
                ToastUtil.showShort(UserSettingActivity.this, reason);
            }
        });
    }



    /**
     * Dispatches on the event message id: upload done → save the avatar; upload failed; upload
     * started → show progress; photo cropped → start upload; card bound → reload the profile.
     */
    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
        switch (applicationEvent.getMessage_id()) {
            case EventID.FILE.UPLOAD_FILE_SUCCESS:
                changeAvatar();
                break;
            case EventID.FILE.UPLOAD_FILE_FAILURE:
                ToastUtil.showToast("文件上传失败");
                closeNetDialog();
                break;
            case EventID.FILE.CROP_FILE_SUCCESS:
                // A finished crop starts the avatar upload; the later start and success events
                // then show the progress dialog and run changeAvatar, whose onFinished closes it.
                uploadImgUtils.uploadImg(Constant.IMAGE_TYPE.AVATAR_IMAGE);
                break;
            case EventID.BINDINGCARD.BINDINGCARD_SUCCESS:
                // Reloading after a card is bound refreshes the real-name text and disables that
                // row.
                initPersonInfo();
                break;
            case EventID.FILE.UPLOAD_FILE_START:
                showNetDialog();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constant.Request.REQUEST_GET_DEFAULT_HEADER && resultCode == Constant.Result.RESULT_GET_DEFAULT_HEADER) {
            // default_num falls back to 0 when the extra is absent, which selects the first
            // header.
            position = data.getIntExtra("default_num", 0);
            // The chosen header is shown at once from the local drawable array, before the server
            // is told of it.
            circleImageView.setImageResource(Constant.header_arr[position]);
            PhotoPath = null;
            // Positions below 9 are zero-padded after adding one: 0 gives avatar_default_01.png, 8
            // gives avatar_default_09.png and 9 gives avatar_default_10.png.
            uploadFileName = "avatar_default_" +
                    (position < 9 ? ("0" + (position + 1)) : (position + 1)) + ".png";
            changeDefaultAvatar(uploadFileName);

        }
        if (requestCode == Constant.Request.REQUEST_NICKNAME && resultCode == Constant.Result.RESULT_NICKNAME) {
            // The nickname comes straight from the result extra, without fetching the profile
            // again.
            user_name.setText(data.getStringExtra("nickname"));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }




    //自定义头像 出现的dialog
    private Dialog createDialog(Context mContext) {
        // The dialog uses the mmdialog style, sits at the bottom of the window and animates with
        // avatar_anim_style; each of its three buttons dismisses it.
        dialog = new Dialog(mContext, R.style.mmdialog);
        //通过dialog.getWindow()。获取到Window对象
        Window dialogwindow = dialog.getWindow();
        //调用对象的setgravity方法来设置dilog的出现位置
        dialogwindow.setGravity(Gravity.BOTTOM);
        //设置  具体出现的方式
        dialogwindow.setWindowAnimations(R.style.avatar_anim_style);

        //把xml 文件转换成view
        dialog.setContentView(R.layout.popitem_alter_icon);

        // Despite the id name, this button opens the default-header grid, with the request code
        // that onActivityResult checks.
        Button defaultHeaderButton = (Button) dialog.findViewById(R.id.btn_alter_pic_camera);
        defaultHeaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent defaultHeaderIntent = new Intent(UserSettingActivity.this, GridDefaultHeaderActivity.class);
                startActivityForResult(defaultHeaderIntent, Constant.Request.REQUEST_GET_DEFAULT_HEADER);
                // The dialog closes after the grid is launched; the choice returns through
                // onActivityResult.
                dialog.dismiss();
            }
        });

        Button galleryButton = (Button) dialog.findViewById(R.id.btn_alter_pic_photo);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the gallery to pick a single custom photo.
                GalleryFinal.openGallerySingle(Constant.Request.REQUEST_CODE_GALLERY, getDefaultUploadGalleryCallBack());

                dialog.dismiss();
            }

        });

        Button exitButton = (Button) dialog.findViewById(R.id.btn_alter_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and changes nothing else.
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 更换头像
     */
    private void changeAvatar() {
        // Without uploadImgUtils there is no uploaded file name, so nothing is sent.
        if (uploadImgUtils != null) {
            // Saves the uploaded file's name with the same Operate call and arguments that
            // changeDefaultAvatar uses for a default header name.
            getNetwork().Operate(Cache.getUserId(),
                    1, uploadImgUtils.getUploadFileName(), "", "", "", new YDDNetworkListener<JsonElement>() {

                        @Override
                        public void onFinished() {
                            // Closes the progress dialog that the upload-start event opened.
                            closeNetDialog();
                        }

                        @Override
                        public void onSuccess(RemoteReturnData<JsonElement> data) {
                            if (!data.isSuccessful()) {
                                ToastUtil.showToast(data.getReason());
                                return;
                            }
                            ToastUtil.showToast("上传成功");
                            GlideImageLoaderUtils.displayImageInActivitytWithBitmap((Activity) mContext,
                                    "file://" + uploadImgUtils.getmUploadPath(),
                                    circleImageView);
                        }

                        @Override
                        public void onFailure(String reason) {
                            ToastUtil.showToast(reason);
                        }
                    });
        }
    }




    /**
     * Sends only the default header's file name, since the header was already displayed in
     * onActivityResult; success shows the success text and an unsuccessful response shows the
     * server's reason.
     */
    private void changeDefaultAvatar(String uploadFileName) {
        getNetwork().Operate(Cache.getUserId(),
                1, uploadFileName, "", "", "", new YDDNetworkListener<JsonElement>() {

                    @Override
                    public void onFinished() {
                       closeNetDialog();
                    }

                    @Override
                    public void onSuccess(RemoteReturnData<JsonElement> data) {
                        ToastUtil.showToast(data.isSuccessful() ? "修改成功" : data.getReason());
                    }

                    @Override
                    public void onFailure(String reason) {
                        ToastUtil.showToast(reason);
                    }
                });

    }
}
