/*
 * Screen where the user binds a bank card by entering a name, an ID number and a card number and
 * ticking two agreements. On start, initBankInfo asks the server for an already bound account. If
 * one comes back, its details are shown masked and locked and the form controls are hidden; if
 * not, the fields stay open for input. While editing, one shared check runs after every text
 * change and every checkbox toggle, and it makes submit clickable only when every input passes.
 * submit sends the trimmed values with the cached user id and records the result in the cached
 * PersonalInfo.
 */
package com.solmefen.clerk.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.data.AccountInfo;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定银行卡
 */
public class BindingCardActivity extends BaseActivity {
    @Bind(R.id.user_name)
    protected EditText user_name;
    @Bind(R.id.id_card_number)
    protected EditText id_card_number;
    @Bind(R.id.bankcard_number)
    protected EditText bank_card_number;
    @Bind(R.id.bank_agreement)
    protected CheckBox bank_agree;
    @Bind(R.id.user_agreement)
    protected CheckBox user_agree;
    @Bind(R.id.hint_tv)
    protected TextView hint_tv;
    @Bind(R.id.bank_ll)
    protected LinearLayout bank_ll;
    @Bind(R.id.user_ll)
    protected LinearLayout user_ll;
    @Bind(R.id.submit)
    protected Button btn_submit;
    @Bind(R.id.modify_bank)
    protected Button modify_bank;
    @Bind(R.id.scrollview)
    protected ScrollView scrollview;
    @Bind(R.id.card_title)
    protected TextView card_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_card;
    }

    @Override
    protected void initView() {
        // Submit starts unclickable and grey. The validity check below is what makes it clickable
        // again.
        btn_submit.setClickable(false);
        // Each field gets its own watcher instance, but every watcher re-checks all three fields,
        // so editing any one of them re-evaluates the whole form.
        user_name.addTextChangedListener(new MyTextWatch());
        id_card_number.addTextChangedListener(new MyTextWatch());
        bank_card_number.addTextChangedListener(new MyTextWatch());
        bank_agree.setOnCheckedChangeListener(onCheckedChangeListener);
        user_agree.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void initData() {
        initBankInfo();
    }

    @Override
    protected String setActionBarTitle() {
        return "绑定银行卡";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @OnClick(R.id.submit)
    protected void submit() {
        // The card and ID values are trimmed the same way the validity check trims them. The check
        // tests the name only for emptiness, without trimming, but the name is trimmed before it
        // is sent.
        String username = user_name.getText().toString().trim();
        String idcard = id_card_number.getText().toString().trim();
        String account = bank_card_number.getText().toString().trim();
        OkHttpClientManager.getInstance().BindingBankCard(Cache.getUserId(), username, idcard, account, new YDDNetworkListener<JsonElement>() {
            @Override
            public void onSuccess(RemoteReturnData<JsonElement> data) {
                // PersonalInfo is read before the branch so that its bound-card flag can be set
                // and written back to the cache in both outcomes.
                PersonalInfo personalInfo = Cache.getPersonalInfo();

                if (data.isSuccessful()) {
                    Toast.makeText(BindingCardActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    personalInfo.setHasBindingBankAccount(true);
                    Cache.setPersonalInfo(personalInfo);
                    finish();
                } else {
                    ToastUtil.showToast(data.getReason());
                    personalInfo.setHasBindingBankAccount(false);
                    Cache.setPersonalInfo(personalInfo);
                }
                EventBus.getDefault().post(new ApplicationEvent(EventID.BINDINGCARD.BINDINGCARD_SUCCESS));
            }

            @Override
            public void onFailure(String reason) {


                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick(R.id.modify_bank)
    protected void modifyBank() {
    }

    @OnClick(R.id.bank_card_tv)
    protected void CardAgree() {
        // Opens the bank card agreement text; the protocol type constant selects which agreement
        // is shown.
        CommonUtils.launchProtocol(mContext, Constant.PROTOCOL_TYPE.BANK_CARD);


    }

    /**
     * One listener serves both checkboxes. It repeats the test in MyTextWatch.afterTextChanged, so
     * any change to the rule has to be made in both places.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // All five conditions must hold: the name is not empty, the card number passes
            // StringUtils.isBankCard, the ID passes StringUtils.personIdValidation, and both boxes
            // are checked. The background changes along with clickability, so the button only
            // looks active when it can be pressed.
            if (StringUtils.notEmpty(user_name.getText().toString()) && StringUtils.isBankCard(bank_card_number.getText().toString().trim())
                    && StringUtils.personIdValidation(id_card_number.getText().toString().trim())
                    && bank_agree.isChecked() && user_agree.isChecked()) {
                btn_submit.setClickable(true);
                btn_submit.setBackgroundResource(R.drawable.binding_bank_card_input_bg);
            } else {
                btn_submit.setClickable(false);
                btn_submit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
            }
        }
    };

    private class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the edit is applied, so the fields already hold the new text. The
            // Editable argument goes unused because all three fields are read directly.
            if (StringUtils.notEmpty(user_name.getText().toString()) && StringUtils.isBankCard(bank_card_number.getText().toString().trim())
                    && StringUtils.personIdValidation(id_card_number.getText().toString().trim())
                    && bank_agree.isChecked() && user_agree.isChecked()) {
                btn_submit.setClickable(true);
                btn_submit.setBackgroundResource(R.drawable.binding_bank_card_input_bg);
            } else {
                btn_submit.setClickable(false);
                btn_submit.setBackgroundResource(R.drawable.binding_bank_card_uninput_bg);
            }
            if (StringUtils.isBankCard(bank_card_number.getText().toString().trim())) {

            }
            if (StringUtils.notEmpty(user_name.getText().toString())) {

            }
            if (StringUtils.personIdValidation(id_card_number.getText().toString().trim())) {

            }
        }
    }

    private void initBankInfo() {
        // Fetches the capital account of the kind given by Constant.BIND_BANK for the cached user.
        // A non-null result is treated as an already bound card, and a null result switches the
        // screen into entry mode.
        getNetwork().fetchCapitalAccount(Cache.getUserId(), Constant.BIND_BANK, new YDDNetworkListener<AccountInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<AccountInfo> data) {
                if (data.getResult() != null) {
                    AccountInfo accountInfo = data.getResult();
                    // A bound account was found. The fields become read-only and right-aligned,
                    // with 30 pixels of right padding, to display the stored details.
                    changeEditModel(false);
                    user_name.setPadding(0, 0, 30, 0);
                    user_name.setGravity(Gravity.RIGHT);
                    bank_card_number.setPadding(0, 0, 30, 0);
                    bank_card_number.setGravity(Gravity.RIGHT);
                    id_card_number.setPadding(0, 0, 30, 0);
                    id_card_number.setGravity(Gravity.RIGHT);

                    user_name.setText(accountInfo.getAccountName());
                    // Masking keeps the first six and last four characters of the card number; for
                    // example, 6222021234567890123 shows as 622202******0123. The ID is set to its
                    // first six characters plus twelve asterisks only inside this same length
                    // test. A card number of ten characters or fewer therefore leaves both fields
                    // as they were.
                    if (accountInfo.getAccountNumber().length() > 10) {
                        bank_card_number.setText(accountInfo.getAccountNumber().substring(0, 6) + "******" + accountInfo.getAccountNumber().substring(accountInfo.getAccountNumber().length() - 4));
                        id_card_number.setText(accountInfo.getIdNumber().substring(0, 6) + "************");
                    }
                    // Setting both boxes to checked also fires the shared checkbox listener.
                    bank_agree.setChecked(true);
                    user_agree.setChecked(true);

                    hint_tv.setVisibility(View.INVISIBLE);
                    bank_ll.setVisibility(View.INVISIBLE);
                    user_ll.setVisibility(View.INVISIBLE);
                    // GONE removes the title from the layout, while the views above use INVISIBLE
                    // and keep their space.
                    card_title.setVisibility(View.GONE);

                    btn_submit.setVisibility(View.INVISIBLE);
                } else {
                    // No bound account, so the fields are enabled and every form control is shown
                    // for entering a card.
                    changeEditModel(true);

                    hint_tv.setVisibility(View.VISIBLE);
                    bank_ll.setVisibility(View.VISIBLE);
                    user_ll.setVisibility(View.VISIBLE);
                    card_title.setVisibility(View.VISIBLE);
                    btn_submit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                // Closing the loading dialog and revealing the content happen in this callback
                // rather than inside onSuccess.
                closeNetDialog();
                scrollview.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Enables or disables the three text fields together. False locks a bound account's details
     * for display, and true opens the fields for input.
     */
    private void changeEditModel(boolean isEditModel) {
        user_name.setEnabled(isEditModel);
        id_card_number.setEnabled(isEditModel);
        bank_card_number.setEnabled(isEditModel);
    }
}
