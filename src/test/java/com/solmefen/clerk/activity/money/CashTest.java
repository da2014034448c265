/*
 * Exercises the cash-out flows for a logged-in clerk against the test server: binding a bank card,
 * taking cash to it, exchanging points for phone credit, binding WeChat through its callback
 * screen, and paging the exchange history. The helpers chain in order: bindCard must finish before
 * takeCash can show the bound card, and request sends a captcha, reads the code the server issued,
 * then submits. Asserts on the server's spent field show 100 points per unit; for example, taking
 * 10 costs 1000.
 */
package com.solmefen.clerk.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solmefen.clerk.LoggedIn;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.personal.BindingCardActivity;
import com.solmefen.clerk.activity.personal.ExChangeHistoryActivity;
import com.solmefen.clerk.activity.personal.SubmitStoreActivity;
import com.solmefen.clerk.data.AccountInfo;
import com.solmefen.clerk.view.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashTest extends ServerTest {

    private static final String PHONE = "13800000003";

    @Before
    public void logIn() {
        LoggedIn.as(server, PHONE);
    }

    /**
     * The WeChat test sets this system property to make the client look installed; clearing it
     * keeps later tests seeing no client, since properties outlive a test.
     */
    @After
    public void noWeChat() {
        System.clearProperty("clerk.wechat");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills every field and ticks both agreements, checks that submit is clickable, then waits for
     * the screen to finish, which marks the binding as done.
     */
    private void bindCard() {
        Activity bind = Robolectric.buildActivity(BindingCardActivity.class).setup().get();
        await(() -> bind.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        type(bind, R.id.user_name, "赵店员");
        type(bind, R.id.id_card_number, "11010519491231002X");
        type(bind, R.id.bankcard_number, "6222021234567890128");
        ((CheckBox) bind.findViewById(R.id.bank_agreement)).setChecked(true);
        ((CheckBox) bind.findViewById(R.id.user_agreement)).setChecked(true);
        assertTrue(bind.findViewById(R.id.submit).isClickable());
        bind.findViewById(R.id.submit).performClick();
        await(bind::isFinishing);
    }

    /** The cash screen for an amount, once the bound accounts are known. */
    private Activity takeCash(String money) {
        Activity activity = Robolectric.buildActivity(TakeCashActivity.class, new Intent().putExtra("money", money)).setup().get();
        // Either layout becoming visible means the bound accounts have loaded; which one shows
        // depends on whether an account is bound.
        await(() -> activity.findViewById(R.id.binding_ll).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.unbinding_ll).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Asks for a captcha, waits for the sent toast, types the code the server issued for this
     * phone and captcha type (3 for cash, 10 for phone credit in these tests), and submits;
     * callers wait for the outcome themselves.
     */
    private void request(Activity activity, int captchaType) {
        activity.findViewById(R.id.captcha_btn).performClick();
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.captcha_et, server.captcha(PHONE, captchaType));
        activity.findViewById(R.id.request_take_cash_btn).performClick();
    }

    @Test
    public void takesCashToTheBoundBankCardAndListsIt() {
        bindCard();
        Activity cash = takeCash("10");
        assertEquals("中国工商银行", text(cash, R.id.binding_tv));
        // The card is shown by its last four digits: 6222021234567890128 ends in 0128.
        assertEquals("尾号0128储蓄卡", text(cash, R.id.binding_num_tv));
        request(cash, 3);
        // Peeking leaves the started intent in place, so the getNextStartedActivity below can
        // still read it.
        await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        assertEquals("您已成功申请提现10元,", ShadowToast.getTextOfLatestToast());
        assertEquals(SubmitStoreActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1000, server.user(PHONE).get("spent").getAsInt());

        Activity history = Robolectric.buildActivity(ExChangeHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.exchange_histore_lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void aHistoryOfExactlyOnePageStopsLoadingAtTheEmptyNextPage() {
        JsonArray log = server.user(PHONE).getAsJsonArray("log");
        for (int i = 0; i < 10; i++) {
            // Ten copies of the first log entry, each marked pay, fill one page of ten exchanges.
            JsonObject exchange = log.get(0).getAsJsonObject().deepCopy();
            exchange.addProperty("pay", true);
            log.add(exchange);
        }
        Activity history = Robolectric.buildActivity(ExChangeHistoryActivity.class).setup().get();
        LoadMoreListView list = history.findViewById(R.id.exchange_histore_lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // First item 1 with 10 visible out of 10 total reaches the bottom, which adds a loading
        // footer; the empty next page then removes it.
        list.onScroll(list, 1, 10, list.getAdapter().getCount());
        assertEquals(1, list.getFooterViewsCount());
        await(() -> list.getFooterViewsCount() == 0);
    }

    @Test
    public void moreThanThePointsIsRefused() {
        bindCard();
        // Fifty needs 5000 points at the rate above, more than the 3,500 this account shows on the
        // wealth tab, so nothing may be spent.
        Activity cash = takeCash("50");
        request(cash, 3);
        await(() -> "申请提现失败,积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.user(PHONE).has("spent"));
    }

    @Test
    public void theCardAndIdChecksHoldTheBindingBack() {
        Activity bind = Robolectric.buildActivity(BindingCardActivity.class).setup().get();
        await(() -> bind.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        type(bind, R.id.user_name, "赵店员");
        ((CheckBox) bind.findViewById(R.id.bank_agreement)).setChecked(true);
        ((CheckBox) bind.findViewById(R.id.user_agreement)).setChecked(true);
        // The ID number ends in 1 instead of X, so submit stays unclickable even with a good card;
        // next the right ID is paired with the card's last digit changed from 8 to 7, which also
        // keeps it unclickable.
        type(bind, R.id.id_card_number, "110105194912310021");
        type(bind, R.id.bankcard_number, "6222021234567890128");
        assertFalse(bind.findViewById(R.id.submit).isClickable());
        type(bind, R.id.id_card_number, "11010519491231002X");
        type(bind, R.id.bankcard_number, "6222021234567890127");
        assertFalse(bind.findViewById(R.id.submit).isClickable());
        type(bind, R.id.bankcard_number, "6222021234567890128");
        assertTrue(bind.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void exchangesPointsForPhoneCredit() {
        Activity phone = Robolectric.buildActivity(WithDrawalPhoneActivity.class, new Intent().putExtra("money", "30")).setup().get();
        // The clerk's phone is shown in groups of 3, 4 and 4 digits.
        assertEquals("138-0000-0003", text(phone, R.id.draw_phone_tv));
        request(phone, 10);
        await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(3000, server.user(PHONE).get("spent").getAsInt());
    }

    @Test
    public void bindsWeChatThroughItsCallbackAndPicksTheAccount() {
        Activity cash = takeCash("10");
        assertEquals(View.VISIBLE, cash.findViewById(R.id.unbinding_ll).getVisibility());
        cash.findViewById(R.id.binding_weixin_ll).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // With the property set, the client counts as installed; the looper is idled so work
        // queued by the first click runs before the second.
        System.setProperty("clerk.wechat", "installed");
        shadowOf(Looper.getMainLooper()).idle();
        cash.findViewById(R.id.binding_weixin_ll).performClick();
        // The callback screen is started through the application, so it is read from the
        // application's shadow and then built with that intent to complete the binding.
        Intent callback = shadowOf(cash.getApplication()).getNextStartedActivity();
        assertEquals("com.solmefen.clerk.wxapi.WXEntryActivity", callback.getComponent().getClassName());
        Robolectric.buildActivity(com.solmefen.clerk.wxapi.WXEntryActivity.class, callback).setup();
        await(() -> "微信提现".equals(text(cash, R.id.action_bar_title)));
        assertTrue(server.user(PHONE).get("hasBindingWeiChat").getAsBoolean());

        bindCard();
        Activity select = Robolectric.buildActivity(AccountSelectActivity.class).setup().get();
        await(() -> select.findViewById(R.id.bindingbank_ll).getVisibility() == View.VISIBLE
                && select.findViewById(R.id.bindingweixin_ll).getVisibility() == View.VISIBLE);
        select.findViewById(R.id.bindingbank_ll).performClick();
        // Picking the bank row returns result code 26, with the chosen account serialized under
        // account.
        assertEquals(26, shadowOf(select).getResultCode());
        AccountInfo account = (AccountInfo) shadowOf(select).getResultIntent().getSerializableExtra("account");
        assertEquals("6222021234567890128", account.getAccountNumber());
    }
}
