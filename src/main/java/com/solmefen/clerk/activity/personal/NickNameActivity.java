/*
 * Lets the user change their nickname: the cached name is shown as a hint, and the action-bar save
 * text calls submit. submit trims and checks the input, then updateuserinfo sends it to the
 * server. On success the name is returned to the calling screen under the extra "nickname" with
 * RESULT_NICKNAME, and the screen closes.
 */
package com.solmefen.clerk.activity.personal;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;

/**
 * 用户昵称书写界面.
 */
public class NickNameActivity extends BaseActivity {

	@Bind(R.id.nick_name_text)
	EditText nick_name;
	@Bind(R.id.rightTV)
	TextView tv_right;

	private String actionbartitle = "";
	/**
	 * Set by submit before the request is sent and returned in the result intent on success.
	 */
	private String nickname = "";

	@Override
	protected int setLayoutId() {
		return R.layout.activity_nickname;
	}

	@Override
	protected void initView() {
		tv_right.setText("保存");
		tv_right.setVisibility(View.VISIBLE);

		// The title view is looked up directly and set only if the layout has it.
		final View titleView = findViewById(R.id.action_bar_title);
		if (titleView != null) {
			((TextView) titleView).setText(setActionBarTitle());
		}

		// Opens the keyboard as soon as the screen shows.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	protected void initData() {
		// Shown as a hint, not text, so the field starts empty and saving without typing prompts
		// for input.
		if (StringUtils.notEmpty(Cache.getNickname()))
			nick_name.setHint(Cache.getNickname());
	}

	@Override
	protected String setActionBarTitle() {
		return "昵称";
	}

	@Override
	protected boolean backButtonIsVisible() {
		return true;
	}

	/**
	 * All other profile fields are sent as empty strings; only the nickname slot carries a value.
	 */
	private void updateuserinfo() {

		// Sends the trimmed field text again; it matches nickname unless the text changed after submit.
		OkHttpClientManager.getInstance().Operate(Cache.getUserId(),
				2, "", nick_name.getText().toString().trim(), "", "",
				new YDDNetworkListener<JsonElement>() {

					@Override
					public void onSuccess(
							RemoteReturnData<JsonElement> data) {
						ToastUtil.showToast("保存成功");
						// intent is a field inherited from BaseActivity, reused here for the
						// result.
						intent = new Intent();
						intent.putExtra("nickname", nickname);
						// The result code lets the caller tell this result apart from others.
						setResult(Constant.Result.RESULT_NICKNAME, intent);
						finish();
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

	@OnClick(R.id.rightTV)
	protected void submit() {
		// Trimming first makes an all-space entry count as empty.
		nickname = nick_name.getText().toString().trim();
		if (StringUtils.isEmpty(nickname))
			ToastUtil.showToast("请输入昵称");
		else
			updateuserinfo();
	}
}
