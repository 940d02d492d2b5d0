/*
 * Robolectric scenarios on the AppServerBase test server for identity certification, deposit
 * payment and refund, wallet recharge, withdrawal, records lists and bank cards. Payment tests
 * control the outcome through installed apps and the WXAPIFactory.paidForTests switch. They check
 * local preferences such as depositStatus separately from what the server records, reading the
 * server side only after server.confirmLatestPayment. Row contents are read either from the views
 * shown, through rows, or from the adapter data, through listed. Switches that leak between tests,
 * such as the payment flag and the default Locale, are restored in finally blocks.
 */
package com.selmetix.parking_space_map.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.RechargeMoneyApi;
import com.selmetix.parking_space_map.bean.PayAndRechargeBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 12-14 and 33-39: certification, deposit, wallet, payment password and bank cards. */
public class WalletTest extends AppServerBase {

    /** Clicks, then lets the click debouncing of the bindings reset, so the next click counts. */
    private static void choose(Activity activity, int id) {
        click(activity, id);
        waitFor(() -> true);
    }

    /** Types the text into the field, clicks the button and waits for the toast that answers. */
    private static void submit(Activity activity, int field, String text, int button, String toast) {
        type(activity, field, text);
        click(activity, button);
        waitForToast(toast);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The rows of a list as shown: the two texts of each row, joined by a space. */
    private static List<String> rows(Activity activity, int listId, int first, int second) {
        // Reads only the child views currently laid out, joining the two texts of each row, so a
        // row reads like "中国建设银行 尾号 ：6670".
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(activity, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(first)).getText() + " " + ((TextView) row.findViewById(second)).getText());
        }
        return rows;
    }

    @Test
    public void realNameAuthenticationStartsFromTheCertificationScreen() {
        logIn("13800000001");
        MyCertificationActivity certification = start(MyCertificationActivity.class);
        click(certification, R.id.iv_real_name_authentication);
        RealNameAuthenticationActivity activity = start(RealNameAuthenticationActivity.class,
                nextStarted(certification, RealNameAuthenticationActivity.class));
        type(activity, R.id.et_name, "王小明");
        // This number is refused for its format; the same digits ending in X are accepted at the
        // end of the test.
        submit(activity, R.id.et_id_number, "110105194912310021", R.id.bt_authorization, "身份证号码格式不正确");

        // an expired token: sign in again
        String token = SharedPreferenceUtils.getStringData("access_token", "");
        // A token value the server does not know, stamped with the current time, leads the app to
        // the login screen with the extra off set to "1".
        SharedPreferenceUtils.setStringData("access_token", "expired;" + System.currentTimeMillis());
        type(activity, R.id.et_id_number, "11010519491231002X");
        click(activity, R.id.bt_authorization);
        assertEquals("1", nextStarted(activity, LoginActivity.class).getStringExtra("off"));
        SharedPreferenceUtils.setStringData("access_token", token);

        // the number of another user
        submit(activity, R.id.et_id_number, "110101199003070011", R.id.bt_authorization, "您的身份证已经认证过了，不需要重复认证了");

        submit(activity, R.id.et_id_number, "11010519491231002X", R.id.bt_authorization, "认证成功");
        nextStarted(activity, DepositRechargeActivity.class);
        // The default 0 means the assertion fails unless the app actually stored the flag as 1.
        assertEquals(1, SharedPreferenceUtils.getIntData("idCard_auth", 0));
    }

    @Test
    public void depositIsPaidOnlyWhenThePaymentIsConfirmed() {
        logIn("13800000006");
        installApp("com.tencent.mm");
        DepositRechargeActivity activity = start(DepositRechargeActivity.class);
        // The deposit amount shown is ￥99.0; the assertion compares the exact text, including this
        // full-width currency sign.
        assertEquals("￥99.0", text(activity, R.id.tv_ya));
        choose(activity, R.id.rl_we_chat);
        click(activity, R.id.bt_to_recharge);
        // With WXAPIFactory.paidForTests left false, the WeChat payment ends as cancelled, and the
        // server must not record a deposit.
        opened(activity, WXPayEntryActivity.class);
        waitForToast("您取消了订单支付！");
        assertFalse(server.depositPaid("13800000006"));

        choose(activity, R.id.rl_alipay);
        click(activity, R.id.bt_to_recharge);
        // Before the Alipay package is installed, choosing Alipay stops with the not-installed
        // toast instead of starting a payment.
        waitForToast("没有安装支付宝");
        installApp("com.eg.android.AlipayGphone");
        payWithAlipay(activity, R.id.bt_to_recharge);
        // The local deposit status is set once the app sees the Alipay result; the server's record
        // is checked only after the test confirms the payment.
        assertEquals(1, SharedPreferenceUtils.getIntData("depositStatus", 0));
        assertTrue(server.confirmLatestPayment("13800000006"));
        assertTrue(server.depositPaid("13800000006"));
    }

    @Test
    public void paymentPasswordIsSetBeforeTheDeposit() {
        logIn("13800000001");
        DepositRechargeActivity deposit = start(DepositRechargeActivity.class);
        click(deposit, R.id.bt_to_recharge);
        // This account has no payment password, so recharging first asks for one; the positive
        // button opens the set-password screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SetPaymentPassWordActivity activity = start(SetPaymentPassWordActivity.class,
                nextStarted(deposit, SetPaymentPassWordActivity.class));
        type(activity, R.id.et_login_password, "wrong1234");
        type(activity, R.id.et_pay_password, "654321");
        // The login password is checked when the payment password is set, so a wrong one is
        // refused.
        submit(activity, R.id.et_again_payment_password, "654321", R.id.bt_complete, "登录密码错误");

        submit(activity, R.id.et_login_password, "abc12345", R.id.bt_complete, "支付密码设置成功");
        // The stored payment password is the digest of the password plus the salt, never the six
        // digits themselves.
        assertEquals(MD5.GetMD5Code("654321<PASSWORD_SALT>"), SharedPreferenceUtils.getStringData("payPassword", ""));
    }

    @Test
    public void depositIsRefundedToTheChosenCard() {
        logIn("13800000005");
        MyCertificationActivity activity = start(MyCertificationActivity.class);
        // The card is shown only by its last four digits, and the full number must not appear in
        // the log.
        waitFor(() -> "尾号：4458".equals(text(activity, R.id.tv_tail_number)));
        assertNotLogged("6222021001122334458");
        click(activity, R.id.ll_bank);
        MyBankCardActivity cards = opened(activity, MyBankCardActivity.class);
        waitFor(() -> list(cards, R.id.rv_bank_cards).getChildCount() == 1);
        // Picking the card in the list returns to the certification screen, which then shows its
        // bank name and last four digits.
        list(cards, R.id.rv_bank_cards).getChildAt(0).findViewById(R.id.ll_bank_list).performClick();
        assertEquals("中国工商银行 4458", text(activity, R.id.tv_card_name) + " " + text(activity, R.id.tv_tail_number));

        click(activity, R.id.bt_return_deposit_money);
        waitForToast("押金退还已经提交申请，7个工作日内会退还到您的银行卡上");
        assertFalse(server.depositPaid("13800000005"));
        // The default 1 means the assertion fails unless the refund actually wrote depositStatus
        // as 0.
        assertEquals(0, SharedPreferenceUtils.getIntData("depositStatus", 1));
    }

    @Test
    public void walletIsCreditedOnlyWhenThePaymentIsConfirmed() {
        logIn("13800000006");
        WalletRechargeActivity activity = start(WalletRechargeActivity.class);
        click(activity, R.id.bt_recharge);
        waitForToast("请选择充值金额");
        // Picks the amount at adapter position 5; with Alipay not installed in this test the
        // recharge ends with the failure toast.
        list(activity, R.id.rv_recharge_amount).findViewHolderForAdapterPosition(5).itemView.performClick();
        choose(activity, R.id.rl_alipay);
        click(activity, R.id.bt_recharge);
        waitForToast("支付失败");

        installApp("com.tencent.mm");
        // The flag makes the WeChat payment succeed and is reset in finally, so later payments are
        // cancelled again even if this part fails.
        WXAPIFactory.paidForTests = true;
        try {
            choose(activity, R.id.rl_we_chat);
            click(activity, R.id.bt_recharge);
            opened(activity, WXPayEntryActivity.class);
        } finally {
            WXAPIFactory.paidForTests = false;
        }
        waitForToast("支付成功！");
        assertTrue(server.confirmLatestPayment("13800000006"));
        MyPurseActivity purse = start(MyPurseActivity.class);
        // The new balance equals the amount at position 5 once the server has confirmed the
        // payment.
        waitFor(() -> "100.0".equals(text(purse, R.id.tv_money_num)));
    }

    /** Taps the recharge amount at this position once the list shows it. */
    private static void amount(WalletRechargeActivity activity, int position) {
        RecyclerView amounts = list(activity, R.id.rv_recharge_amount);
        // findViewHolderForAdapterPosition gives null while adapter updates are pending or the row
        // is not laid out, so both are waited for before the tap.
        waitFor(() -> !amounts.hasPendingAdapterUpdates() && amounts.findViewHolderForAdapterPosition(position) != null);
        amounts.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theCustomAmountTypedIsTheOneRecharged() {
        logIn("13800000001");
        installApp("com.eg.android.AlipayGphone");
        WalletRechargeActivity activity = start(WalletRechargeActivity.class);
        amount(activity, 5);
        // Position 8 is the custom-amount entry; choosing it shows an input field for the amount.
        amount(activity, 8);
        choose(activity, R.id.rl_alipay);
        // A lone "." is not a valid amount and is refused.
        submit(activity, R.id.et_input, ".", R.id.bt_recharge, "请输入正确的充值金额");
        type(activity, R.id.et_input, "30");
        // a second tap on the custom entry hides the input; the typed amount stays chosen
        amount(activity, 8);
        payWithAlipay(activity, R.id.bt_recharge);
        assertTrue(server.confirmLatestPayment("13800000001"));
        MyPurseActivity purse = start(MyPurseActivity.class);
        waitFor(() -> "30.0".equals(text(purse, R.id.tv_money_num)));
    }

    @Test
    public void aBankCardWithAWrongSmsCodeIsNotBound() {
        logIn("13800000005");
        BaningBankCardActivity activity = start(BaningBankCardActivity.class);
        type(activity, R.id.et_card_holder_name, "陈一");
        type(activity, R.id.et_card_no, "6228483005566778896");
        type(activity, R.id.et_phone, "13800000005");
        // The SMS code "000000" was never sent, so the card is not bound.
        submit(activity, R.id.et_identifying_code, "000000", R.id.bt_next, "验证码不匹配");
    }

    @Test
    public void walletOverviewShowsBalanceRechargesAndIncome() {
        logIn("13800000007");
        MyPurseActivity activity = start(MyPurseActivity.class);
        waitFor(() -> "300.0".equals(text(activity, R.id.tv_money_num)));
        // Recharges and income use the ¥ sign, unlike the full-width sign on the deposit screen,
        // and the assertions compare the exact text.
        assertEquals("¥270.0", text(activity, R.id.tv_recharge_num));
        assertEquals("¥30.0", text(activity, R.id.tv_accumulated_num));
    }

    @Test
    public void incomeIsWithdrawnToTheDefaultCard() {
        logIn("13800000005");
        AccumulatedIncomeActivity income = start(AccumulatedIncomeActivity.class);
        waitFor(() -> "120.0".equals(text(income, R.id.tv_money_num)));
        click(income, R.id.bt_withdraw);
        WithDrawActivity activity = opened(income, WithDrawActivity.class);
        waitFor(() -> "尾号：4458".equals(text(activity, R.id.tv_tail_number)));
        assertNotLogged("6222021001122334458");
        submit(activity, R.id.et_cash_num, ".", R.id.bt_confirm_cash, "请输入正确的提现金额");
        // Withdrawals below 50 are refused.
        submit(activity, R.id.et_cash_num, "30", R.id.bt_confirm_cash, "提现金额不能小于50");
        click(activity, R.id.bt_all_withdrawals);
        // The withdraw-all button fills the field with the whole available income, 120.0.
        waitFor(() -> "120.0".equals(text(activity, R.id.et_cash_num)));
        submit(activity, R.id.et_cash_num, "200", R.id.bt_confirm_cash, "提现金额大于实际可提现金额");

        // on a device whose decimal separator is a comma
        Locale locale = Locale.getDefault();
        // Under the German locale the decimal separator is a comma, and the withdrawal must still
        // succeed; the old locale is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            submit(activity, R.id.et_cash_num, "70", R.id.bt_confirm_cash, "提现成功");
        } finally {
            Locale.setDefault(locale);
        }
        AccumulatedIncomeActivity after = start(AccumulatedIncomeActivity.class);
        // Withdrawing 70 of 120 leaves 50.0.
        waitFor(() -> "50.0".equals(text(after, R.id.tv_money_num)));
    }

    @Test
    public void recordsListRechargesPaymentsIncomeAndWithdrawals() {
        logIn("13800000007");
        RechargeAndActivitiesActivity records = start(RechargeAndActivitiesActivity.class);
        waitFor(() -> "270.0".equals(text(records, R.id.tv_money_num)));
        // The rows must appear in exactly this order.
        waitFor(() -> rows(records, R.id.rv_accumulated_income, R.id.tv_item_recharge, R.id.tv_money_num)
                .equals(Arrays.asList("停车支付 ¥30.0", "充值 ¥100.0", "充值 ¥200.0")));
        AccumulatedIncomeDetailsActivity details = start(AccumulatedIncomeDetailsActivity.class);
        waitFor(() -> rows(details, R.id.rv_accumulated_income, R.id.tv_item_recharge, R.id.tv_money_num)
                .equals(Arrays.asList("提现 ¥50.0", "车位收入 ¥80.0")));
    }

    /** Card numbers never reach the system log. */
    private static void assertNotLogged(String cardNo) {
        // Searches every captured log message for the full number, skipping entries without a
        // message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg != null && log.msg.contains(cardNo)));
    }

    /** The amounts of the records list, in order. */
    private static List<Double> amounts(RecyclerView list) {
        return listed(list, PayAndRechargeBean.RecordListBean::getNowithdraws);
    }

    /** Each page of records loads once and in turn, up to the last and again after a refresh. */
    @Test
    public void recordsLoadPageAfterPage() {
        // logIn returns the token, which the recharge API takes as a Bearer authorization header.
        String bearer = "Bearer " + logIn("13800000004");
        List<Double> all = new ArrayList<>();
        for (int i = 1; i <= 22; i++) {
            Map<String, String> form = new HashMap<>();
            form.put("total_fee", i + "");
            form.put("spbill_create_ip", "127.0.0.1");
            form.put("payType", "1");
            // Recharges through the API directly and blocks for its answer; each payment is then
            // confirmed so it counts as a record.
            RetrofitClient.builder(RechargeMoneyApi.class).recharge(bearer, form).blockingFirst();
            assertTrue(server.confirmLatestPayment("13800000004"));
            // Inserting at index 0 makes all newest first, 22.0 down to 1.0, matching the list's
            // order.
            all.add(0, (double) i);
        }
        RechargeAndActivitiesActivity activity = start(RechargeAndActivitiesActivity.class);
        XRecyclerView list = activity.findViewById(R.id.rv_accumulated_income);
        // Pages hold ten records: 10, then 20, then all 22, and a refresh returns to the first 10.
        waitFor(() -> amounts(list).equals(all.subList(0, 10)));
        scrollToEnd(list);
        waitFor(() -> amounts(list).equals(all.subList(0, 20)));
        scrollToEnd(list);
        waitFor(() -> amounts(list).equals(all));

        list.refresh();
        waitFor(() -> amounts(list).equals(all.subList(0, 10)));
        scrollToEnd(list);
        waitFor(() -> amounts(list).equals(all.subList(0, 20)));
    }

    private static void addCard(String cardNo, String toast) {
        AddBankCardActivity activity = start(AddBankCardActivity.class);
        // The cardholder field is filled from the account's name, not typed.
        assertEquals("周六", text(activity, R.id.et_cardholder));
        ((CheckBox) activity.findViewById(R.id.cb_add_bank_card_choice)).setChecked(true);
        type(activity, R.id.et_card_num, cardNo);
        type(activity, R.id.et_phone, "13800000006");
        click(activity, R.id.bt_confirm);
        waitForToast(toast);
    }

    @Test
    public void bankCardsAreAddedMadeDefaultAndDeleted() {
        logIn("13800000006");
        MyBankCardActivity empty = start(MyBankCardActivity.class);
        click(empty, R.id.tv_add_bank);
        nextStarted(empty, AddBankCardActivity.class);
        // This number is refused for its format before anything is sent to the server.
        addCard("6228483005566778890", "银行卡号格式不正确");
        addCard("6227002003344556670", "添加成功");
        addCard("6228483005566778896", "添加成功");
        // Adding an already-added number again fails the four-element check.
        addCard("6227002003344556670", "添加失败，银行效验四要素不通过");

        MyBankCardActivity activity = start(MyBankCardActivity.class);
        // Cards are listed in the order they were added.
        waitFor(() -> rows(activity, R.id.rv_bank_cards, R.id.tv_bank_name, R.id.tv_tail_number)
                .equals(Arrays.asList("中国建设银行 尾号 ：6670", "中国农业银行 尾号 ：8896")));
        RecyclerView cards = list(activity, R.id.rv_bank_cards);
        // Tapping the second card makes it the default.
        cards.getChildAt(1).findViewById(R.id.ll_bank_list).performClick();
        waitForToast("默认银行卡设置成功");
        assertNotLogged("6228483005566778896");
        // the delete item of each row's swipe menu
        ((ViewGroup) ((ViewGroup) cards.getChildAt(1)).getChildAt(2)).getChildAt(0).performClick();
        waitForToast("默认银行卡不能被删除");
        ((ViewGroup) ((ViewGroup) cards.getChildAt(0)).getChildAt(2)).getChildAt(0).performClick();
        waitForToast("删除成功");
        waitFor(() -> rows(activity, R.id.rv_bank_cards, R.id.tv_bank_name, R.id.tv_tail_number)
                .equals(Arrays.asList("中国农业银行 尾号 ：8896")));
    }
}
