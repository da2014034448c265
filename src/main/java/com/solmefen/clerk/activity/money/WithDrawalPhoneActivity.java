/*
 * Lets the user exchange a withdrawal amount into phone credit. initView fills the phone field
 * from the cached bound number, shows the amount from the launching intent's "money" extra, and
 * ties the submit button's enabled state to the captcha text; initData then starts the button
 * disabled. The user requests an SMS captcha, may replace the number with a contact's mobile
 * (selectPhone, then onActivityResult and getContactPhone) or clear it. TakeCash then sends the
 * user id, amount, number and captcha, and on success opens SubmitStoreActivity and closes this
 * screen.
 */
package com.solmefen.clerk.activity.money;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.personal.SubmitStoreActivity;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.CountDownButton;

/**
 * The view fields are protected rather than private so the generated ViewBinder in the same
 * package can assign them; they are null before bind and after unbind.
 */
public class WithDrawalPhoneActivity extends BaseActivity {
    /**
     * 提现金额
     */
    @Bind(R.id.money_tv)
    protected TextView money_tv;
    /**
     * 电话号码提现编辑框
     */
    @Bind(R.id.draw_phone_tv)
    protected EditText draw_phone_tv;
    /**
     * 提现手机号码描述
     */
    @Bind(R.id.phone_tv)
    protected TextView phone_tv;
    /**
     * 验证码按钮
     */
    @Bind(R.id.captcha_btn)
    protected Button captcha_btn;
    /**
     * 验证码
     */
    @Bind(R.id.captcha_et)
    protected EditText captcha_et;
    /**
     * 姓名
     */
    @Bind(R.id.contact_name)
    protected TextView contact_name;
    /**
     * 申请提现按钮
     */
    @Bind(R.id.request_take_cash_btn)
    protected Button request_take_cash_btn;
    /**
     * 手机号码
     */
    String phoneNum;
    /**
     * 姓名
     */
    String phoneName;
    /**
     * 提现金额
     */
    private String money;
    /**
     * 验证码倒计时
     */
    private CountDownButton countDownButton;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_with_draw_phone;
    }

    @Override
    protected void initView() {
        // The countdown is created here because fetchCaptcha and its failure callback use it.
        countDownButton = new CountDownButton();
        countDownButton.init(this, captcha_btn, true);
        /**
         * 获取手机号码并展示
         */
        String phone = Cache.getPhone();
        // Only a cached number longer than 7 characters is shown. Otherwise the field and
        // description stay as the layout left them.
        if(phone.length() > 7){
            phoneNum = Cache.getPhone();
            // Shown as first 3, next 4, last 4 characters joined by dashes, e.g. "abcdefghijk"
            // becomes "abc-defg-hijk". TakeCash strips the dashes again before sending.
            draw_phone_tv.setText(phoneNum.substring(0, 3) + "-" + phoneNum.substring(3, 7) + "-" + phoneNum.substring(phoneNum.length() - 4));
            phoneName = "姓名: " + Cache.getRealname();
            // The description masks the middle: "abcdefghijk" is shown as "abc****hijk".
            phone_tv.setText("您已绑定手机" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        // The amount stays a string for display and is only parsed to a float in TakeCash.
        money = getIntent().getStringExtra("money");
        money_tv.setText(money + "元");
        captcha_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit button is enabled only while the trimmed captcha is non-empty, and
                // its background shape is swapped to match.
                if(StringUtils.notEmpty(captcha_et.getText().toString().trim())) {
                    request_take_cash_btn.setEnabled(true);
                    request_take_cash_btn.setBackgroundResource(R.drawable.shape_button_enable);
                } else {
                    request_take_cash_btn.setEnabled(false);
                    request_take_cash_btn.setBackgroundResource(R.drawable.shape_button_disable);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The watcher runs only after the captcha text changes, so the initial disabled state has
        // to be set here.
        request_take_cash_btn.setEnabled(false);
        request_take_cash_btn.setBackgroundResource(R.drawable.shape_button_disable);
    }

    @Override
    protected String setActionBarTitle() {
        return "话费兑换";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    /**
     * 获取验证码
     */
    @OnClick({R.id.captcha_btn})
    protected void fetchCaptcha() {
        // The countdown starts before the request. On failure it is cancelled and onFinish is
        // called so the captcha button is usable again.
        countDownButton.start();
        // The captcha goes to the cached bound phone, not to the number currently in
        // draw_phone_tv.
        getNetwork().fetchCaptcha(Cache.getPhone(), 10, new YDDNetworkListener<JsonElement>() {
            @Override
            public void onSuccess(RemoteReturnData<JsonElement> data) {
                ToastUtil.showToast("验证码发送成功");
            }

            @Override
            public void onFailure(String reason) {
                countDownButton.cancel();
                countDownButton.onFinish();
                ToastUtil.showToast("申请提现失败," + reason);
            }

            @Override
            public void onFinished() {
                // Runs after either outcome and closes the network dialog.
                closeNetDialog();
            }
        });
        countDownButton.start();
    }

    /**
     * 选择联系人
     *
     * @param view
     */
    @OnClick({R.id.select_contacts, R.id.photo_del})
    protected void selectPhone(View view) {
        // Request code 1 must match the case in onActivityResult that reads the picked contact.
        switch (view.getId()) {
            case R.id.select_contacts://选中联系人
                intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
                break;
            case R.id.photo_del://清楚选定的电话号码
                // Only the text is cleared. phoneNum and contact_name keep their values until
                // TakeCash or a new pick replaces them.
                draw_phone_tv.setText("");
                break;
        }
    }

    /**
     * 申请提现
     */
    @OnClick({R.id.request_take_cash_btn})
    protected void TakeCash() {
        // Re-reads the field, so a picked or edited number wins over the cached one. If the field
        // is empty after trimming, no request is sent.
        phoneNum = draw_phone_tv.getText().toString().trim().replace("-", "");
        if(!StringUtils.isEmpty(phoneNum)){
            // Float.valueOf parses the "money" extra. For example, "10.5" is sent as 10.5f.
            getNetwork().getWithDrawTophone(Cache.getUserId(), Float.valueOf(money.trim()), phoneNum, captcha_et.getText().toString().trim(), new YDDNetworkListener<JsonElement>() {
                @Override
                public void onSuccess(RemoteReturnData<JsonElement> data) {
                    ToastUtil.showToast("您已成功申请提现" + money + "元,");
                    // On success, opens SubmitStoreActivity with a "from" extra. finish() removes
                    // this screen so back does not return to the filled form.
                    intent=new Intent(WithDrawalPhoneActivity.this,SubmitStoreActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("from","12");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String reason) {
                    ToastUtil.showToast("申请充值失败," + reason);
                }

                @Override
                public void onFinished() {
                    closeNetDialog();
                }
            });
        }
    }

    /**
     * 获取返回的数据，处理电话号码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled pick leaves the field unchanged.
                if(resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    // moveToFirst positions the cursor on the picked contact's row before
                    // getContactPhone reads its columns.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    // Cleared so that the name from initView or an earlier pick is not shown for
                    // this contact.
                    phoneName = null;
                    phoneNum = this.getContactPhone(cursor);
                    // Numbers shorter than 11 characters, including the "" returned when no mobile
                    // was found, leave the field unchanged. A longer number is shown as stored,
                    // without dashes.
                    if(phoneNum.length() >= 11) {
                        draw_phone_tv.setText(phoneNum);
                    }
                    // phoneName is filled as a side effect of getContactPhone. If the contact has
                    // no phone rows, it stays empty and the label is left as it was.
                    if(StringUtils.notEmpty(phoneName)){
                        contact_name.setText("姓名: " + phoneName);//将姓名显示
                    }
                }
                break;
        }
    }

    /**
     * 根据光标获取联系人的电话号
     *
     * @param cursor
     *            联系人的光标
     * @return 联系人的电话号码
     */
    private String getContactPhone(Cursor cursor) {
        // Returns the last number whose TYPE is Phone.TYPE_MOBILE among the contact's phone rows,
        // or "" if there is none. phoneName takes the display name from the last row read,
        // whatever its type.
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int hasPhoneNumber = cursor.getInt(phoneColumn);
        String phoneResult = "";
        // With HAS_PHONE_NUMBER at 0, no phone query is made and "" is returned.
        if(hasPhoneNumber > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            // moveToFirst returns false on an empty result, which skips the loop.
            if(phone.moveToFirst()) {
                for(; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    String phoneNumber = phone.getString(index);
                    // The name is read from each phone data row, not from the contact cursor
                    // passed in.
                    phoneName = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    switch (phone_type) {
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            phoneResult = phoneNumber;
                            break;
                    }
                }
            }
            // The phone cursor is closed whether or not it had rows.
            if(!phone.isClosed()) {
                phone.close();
            }
        }
        return phoneResult;
    }
}
