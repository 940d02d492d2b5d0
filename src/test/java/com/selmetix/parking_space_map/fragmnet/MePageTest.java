package com.selmetix.parking_space_map.fragmnet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.DepositRechargeActivity;
import com.selmetix.parking_space_map.activity.InviteFriendsActivity;
import com.selmetix.parking_space_map.activity.LoginActivity;
import com.selmetix.parking_space_map.activity.MainActivity;
import com.selmetix.parking_space_map.activity.MyParkingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The Me page (page 0 of the home screen): the deposit gate, the status label and the rows. */
public class MePageTest extends AppServerBase {

    private static final String PHONE = "13800000006";

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void opens(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), nextStarted(from).getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void depositGateOpensMyParkingOnceTheDepositIsPaid() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class).putExtra("phone", PHONE));
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.bt_login);
        opens(login, MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        MainActivity main = controller.get();
        assertEquals("押金充值", text(main, R.id.tv_status));
        click(main, R.id.rl_my_parking);
        waitForToast("未充值押金，此功能不能用");

        // test code pays: the Alipay stand-in answers paid, and the gateway's confirmation reaches the server
        DepositRechargeActivity deposit = start(DepositRechargeActivity.class, intent(DepositRechargeActivity.class));
        installApp("com.eg.android.AlipayGphone");
        click(deposit, R.id.rl_alipay);
        PayTask.paidForTests = true;
        try {
            click(deposit, R.id.bt_to_recharge);
            waitForToast("支付成功");
        } finally {
            PayTask.paidForTests = false;
        }
        server.confirmLatestPayment(PHONE);
        controller.pause().resume();
        assertEquals("押金退还", text(main, R.id.tv_status));
        waitFor(() -> true);
        click(main, R.id.rl_my_parking);
        opens(main, MyParkingActivity.class);

        click(main, R.id.rl_invite_friends);
        assertEquals("您的专属邀请码ZHOU06", text(main, R.id.tv_invite_code));
        click(main, R.id.ll_invite_friends_spread);
        opens(main, InviteFriendsActivity.class);
    }
}
