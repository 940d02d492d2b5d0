/*
 * Drives the sign-up, sign-in and token screens under Robolectric against the backend that
 * AppServerBase starts, by typing into views, clicking, and waiting for a toast or for the intent
 * of the next started activity. The server already knows accounts by phone number: 13800000001
 * logs in with abc12345 and gets memberId 1, and 13800000002 is a disabled account. Third-party
 * sign-in reads the account it signs in as from system properties. Each test sets these around the
 * flow and clears them in a finally block, so no later test inherits them.
 */
package com.selmetix.parking_space_map.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-10: sign-up, sign-in and staying signed in. */
public class AccountTest extends AppServerBase {

    /**
     * Builds an explicit intent to the screen with the phone number as its "phone" extra, which is
     * how these tests tell each screen which number it works on.
     */
    private static <T extends Activity> T start(Class<T> type, String phone) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("phone", phone));
    }

    /** Sends the SMS code to the phone in the screen and types the code the server sent. */
    private static void getSmsCode(Activity activity, String phone) {
        // Waiting for the 发送成功 toast before asking the server for the phone's latest code means
        // the send request has already been answered.
        click(activity, R.id.bt_get);
        waitForToast("发送成功");
        type(activity, R.id.et_code, server.latestSmsCode(phone));
    }

    /**
     * One screen is checked against five numbers in turn, and each outcome is awaited before the
     * next number is typed.
     */
    @Test
    public void phoneCheckLeadsToLoginRegisterOrFirstLogin() {
        RegisterLoginActivity activity = start(RegisterLoginActivity.class, new Intent());
        // 1380000000 has ten digits, one fewer than every other number here, and draws 请输入正确手机号.
        type(activity, R.id.et_phone, "1380000000");
        click(activity, R.id.bt_login_register);
        waitForToast("请输入正确手机号");

        type(activity, R.id.et_phone, "13800000001");
        click(activity, R.id.bt_login_register);
        // nextStarted takes the started intent off the queue, so each later nextStarted sees only
        // the activity its own click started.
        Intent login = nextStarted(activity, LoginActivity.class);
        assertEquals("13800000001", login.getStringExtra("phone"));

        // The three other numbers lead to RegisterActivity, to PreLoginActivity and to the 账户被禁用
        // toast.
        type(activity, R.id.et_phone, "13912345678");
        click(activity, R.id.bt_login_register);
        nextStarted(activity, RegisterActivity.class);

        type(activity, R.id.et_phone, "13800000003");
        click(activity, R.id.bt_login_register);
        nextStarted(activity, PreLoginActivity.class);

        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.bt_login_register);
        waitForToast("账户被禁用");
    }

    @Test
    public void registerWithTheSmsCode() {
        RegisterActivity activity = start(RegisterActivity.class, "13922223333");
        click(activity, R.id.bt_get);
        waitForToast("发送成功");
        String code = server.latestSmsCode("13922223333");
        type(activity, R.id.et_pwd, "secret123");
        // Picks a code that surely differs from the real one: if the server sent 000000 it types
        // 111111, otherwise 000000. For example, with a real code of 482913 it types 000000, which
        // draws 验证码不匹配.
        type(activity, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.bt_register);
        waitForToast("验证码不匹配");

        type(activity, R.id.et_code, code);
        click(activity, R.id.bt_register);
        // After registering, the screen hands the phone to LoginActivity. Logging in there with
        // secret123 proves the password was stored.
        Intent login = nextStarted(activity, LoginActivity.class);
        assertEquals("13922223333", login.getStringExtra("phone"));

        LoginActivity loginActivity = start(LoginActivity.class, login);
        type(loginActivity, R.id.et_pwd, "secret123");
        click(loginActivity, R.id.bt_login);
        nextStarted(loginActivity, MainActivity.class);
    }

    @Test
    public void logInWithThePassword() {
        LoginActivity activity = start(LoginActivity.class, "13800000001");
        type(activity, R.id.et_pwd, "wrong1234");
        click(activity, R.id.bt_login);
        // The wrong password only draws a toast, and the same screen is then used with the right
        // one.
        waitForToast("用户名或密码错误");

        type(activity, R.id.et_pwd, "abc12345");
        click(activity, R.id.bt_login);
        nextStarted(activity, MainActivity.class);
        // The stored access_token has the form token;issueMillis, which is why a ';' must be
        // present. Later tests split on it to get the bare token.
        assertTrue(SharedPreferenceUtils.getStringData("access_token", "").contains(";"));
        assertEquals(1, SharedPreferenceUtils.getIntData("memberId", 0));
    }

    @Test
    public void preRegisteredPhoneSetsItsPasswordOnFirstLogin() {
        // A pre-registered number has no password yet. It proves the phone with the SMS code,
        // saves first1234 with bt_save, and that password then works on the plain login screen.
        PreLoginActivity activity = start(PreLoginActivity.class, "13800000003");
        getSmsCode(activity, "13800000003");
        type(activity, R.id.et_pwd, "first1234");
        click(activity, R.id.bt_save);
        nextStarted(activity, MainActivity.class);

        LoginActivity login = start(LoginActivity.class, "13800000003");
        type(login, R.id.et_pwd, "first1234");
        click(login, R.id.bt_login);
        nextStarted(login, MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // The forgot-password link's intent is taken from the login screen and used to open
        // ForgetPassWordActivity.
        LoginActivity login = start(LoginActivity.class, "13800000005");
        click(login, R.id.tv_forgot_password);
        ForgetPassWordActivity activity = start(ForgetPassWordActivity.class, nextStarted(login));
        getSmsCode(activity, "13800000005");
        type(activity, R.id.et_pwd, "newpass99");
        click(activity, R.id.bt_save);
        waitForToast("密码修改成功");

        // After 密码修改成功 the reset screen starts a login screen. Its intent opens the next login,
        // which proves newpass99 now works.
        LoginActivity again = start(LoginActivity.class, nextStarted(activity));
        type(again, R.id.et_pwd, "newpass99");
        click(again, R.id.bt_login);
        nextStarted(again, MainActivity.class);
    }

    /** Signs in with the device's WeChat account, checks the app goes to a {@code next}, and returns that screen's intent. */
    private static Intent weChatLogin(String openid, String nickname, Class<?> next) {
        // The openid and nickname the WeChat flow signs in as come from these properties for the
        // length of the flow. The finally block clears them even when an assertion fails.
        System.setProperty("wechat.openid", openid);
        System.setProperty("wechat.nickname", nickname);
        try {
            RegisterLoginActivity activity = start(RegisterLoginActivity.class, new Intent());
            // The first click, made before com.tencent.mm is installed, must draw 没有安装微信. The
            // installed package then stays for the rest of the test, so the second click goes on.
            click(activity, R.id.iv_wechat);
            waitForToast("没有安装微信");
            installApp("com.tencent.mm");
            click(activity, R.id.iv_wechat);
            // The app answers by starting WXEntryActivity. Starting that screen with the answer
            // carries the flow on to the screen it opens, which must be a {@code next}.
            Intent answer = nextStarted(activity, WXEntryActivity.class);
            return nextStarted(start(WXEntryActivity.class, answer), next);
        } finally {
            System.clearProperty("wechat.openid");
            System.clearProperty("wechat.nickname");
        }
    }

    @Test
    public void weChatLoginOfANewAccountAsksForAPhone() {
        // An openid with no member behind it goes to BaningPhoneActivity, with type weixin and the
        // openid as wxuid, so the bind screen knows which account to bind.
        Intent bind = weChatLogin("o_new_wechat_user", "新微信用户", BaningPhoneActivity.class);
        assertEquals("weixin", bind.getStringExtra("type"));
        assertEquals("o_new_wechat_user", bind.getStringExtra("wxuid"));
    }

    @Test
    public void weChatLoginOfABoundAccountGoesHome() {
        // An openid already bound to member 4 goes home and stores memberId 4.
        weChatLogin("wx-openid-zhangsan", "微信张三", MainActivity.class);
        assertEquals(4, SharedPreferenceUtils.getIntData("memberId", 0));
    }

    @Test
    public void weChatLoginThatFailsIsToldAndClosed() {
        // Installing WeChat first skips the not-installed toast, so the first click already starts
        // WXEntryActivity.
        installApp("com.tencent.mm");
        System.setProperty("wechat.openid", "wx-openid-disabled");
        try {
            RegisterLoginActivity login = start(RegisterLoginActivity.class, new Intent());
            click(login, R.id.iv_wechat);
            Intent answer = nextStarted(login, WXEntryActivity.class);
            // a code WeChat's token endpoint refuses
            WXEntryActivity refused = start(WXEntryActivity.class, new Intent(answer).putExtra(SendAuth.Resp.EXTRA_CODE, "expired"));
            // new Intent(answer) copies the answer, so only the copy's code is replaced and the
            // unchanged answer is reused below. Each failure must both show its toast and finish
            // the screen.
            waitForToast("操作失败,请重新尝试");
            assertTrue(refused.isFinishing());
            // the WeChat account of the disabled member
            WXEntryActivity disabled = start(WXEntryActivity.class, answer);
            waitForToast("登录失败,请换其他方式登录");
            assertTrue(disabled.isFinishing());
        } finally {
            System.clearProperty("wechat.openid");
        }
    }

    /** Presses and releases the back key on the screen. */
    private static void back(Activity activity) {
        // Both events are sent because the platform's Activity presses back on key up, after
        // tracking the key from key down. A lone ACTION_DOWN would do nothing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesASecondaryScreenAndAsksTwiceOnTheHomeScreen() {
        ForgetPassWordActivity screen = start(ForgetPassWordActivity.class, "13800000001");
        back(screen);
        // A secondary screen closes on the first back.
        assertTrue(screen.isFinishing());
        MainActivity main = start(MainActivity.class);
        // The home screen instead shows 再按一次退出程序 and stays open, so only a second back could
        // leave.
        back(main);
        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
    }

    @Test
    public void screensLeftOrResumedKeepNoReceiverNorLateAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        // The count is taken before the screen exists. After two pause and resume rounds and a
        // destroy it must be the same, so whatever the screen registers, however often it resumes,
        // is gone by the end.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("phone", "13800000001"))
                .setup().pause().resume().pause().resume().pause().stop().destroy();
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());

        // the avatar lookup answers after the screen is gone: a crash on the device
        List<Throwable> crashes = new ArrayList<>();
        // RxJava passes errors it cannot deliver to a subscriber to this handler instead of
        // throwing them. Collecting them here turns a late answer after destroy into a failed
        // assertion.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            for (Class<? extends Activity> type : Arrays.asList(LoginActivity.class, ForgetPassWordActivity.class)) {
                // Each screen is created and destroyed at once, without start or resume, so any
                // request made on create answers only after the screen is gone.
                Robolectric.buildActivity(type, new Intent(app, type).putExtra("phone", "13800000001")).create().destroy();
            }
            // waitFor keeps running the main looper for 1.5 s, so late answers arrive before the
            // list is checked.
            long later = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > later);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores RxJava's default handler so other tests are not affected.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void newThirdPartyAccountBindsAPhone() {
        // These are the extras the WeChat path gives the bind screen (type weixin and wxuid), plus
        // the WeChat name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaningPhoneActivity.class)
                .putExtra("type", "weixin").putExtra("wxuid", "o_binding_user").putExtra("wxname", "绑定用户");
        BaningPhoneActivity activity = start(BaningPhoneActivity.class, intent);
        type(activity, R.id.et_phone, "13944445555");
        getSmsCode(activity, "13944445555");
        type(activity, R.id.et_pwd, "bind1234");
        click(activity, R.id.bt_save);
        // After 绑定成功 the screen goes home. Because the same openid now goes to MainActivity rather
        // than BaningPhoneActivity, the binding was stored on the server.
        waitForToast("绑定成功");
        nextStarted(activity, MainActivity.class);

        // the account is now bound: WeChat sign-in goes home
        weChatLogin("o_binding_user", "绑定用户", MainActivity.class);
    }

    @Test
    public void qqLoginOfANewAccountAsksForAPhone() {
        RegisterLoginActivity activity = start(RegisterLoginActivity.class, new Intent());
        // The same pattern as WeChat: the first click draws 没有安装QQ, and after com.tencent.mobileqq
        // is installed the second click goes on.
        click(activity, R.id.iv_qq);
        waitForToast("没有安装QQ");
        installApp("com.tencent.mobileqq");
        click(activity, R.id.iv_qq);
        Intent bind = nextStarted(activity, BaningPhoneActivity.class);
        assertEquals("qq", bind.getStringExtra("type"));
        // With no qq.uid property set, the QQ account is qq_device_user_openid, which has no
        // member, so the bind screen opens with type qq.
        assertEquals("qq_device_user_openid", bind.getStringExtra("qquid"));

        // the QQ account of the disabled member
        System.setProperty("qq.uid", "qq-openid-disabled");
        try {
            // The same screen is clicked again. The bind intent was already taken, so only the
            // toast for the disabled member's account is awaited.
            click(activity, R.id.iv_qq);
            waitForToast("登录失败,请换其他方式登录");
        } finally {
            System.clearProperty("qq.uid");
        }
    }

    @Test
    public void tokenIsRefreshedInItsSecondHourAndARefusedRefreshAsksToLogIn() {
        LoginActivity activity = start(LoginActivity.class, "13800000004");
        type(activity, R.id.et_pwd, "abc12345");
        click(activity, R.id.bt_login);
        nextStarted(activity, MainActivity.class);
        // The part before ';' is the bare access token.
        String token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

        // an hour and a half later the token is renewed
        long issued = System.currentTimeMillis() - 90 * 60 * 1000;
        // The issue time is set to now minus 5,400,000 ms, 90 minutes ago, which falls in the
        // token's second hour and makes refresh renew it.
        SharedPreferenceUtils.setStringData("access_token", token + ";" + issued);
        RefreshToken.refresh(activity);
        // Once the stored value no longer starts with the old token it was replaced. Its new issue
        // time must also differ from the one written above.
        waitFor(() -> !SharedPreferenceUtils.getStringData("access_token", "").startsWith(token));
        assertNotEquals(String.valueOf(issued), SharedPreferenceUtils.getStringData("access_token", "").split(";")[1]);

        // a refresh token the server does not know: log in again
        SharedPreferenceUtils.setStringData("access_token", token + ";" + issued);
        // The old issue time is written back so refresh tries again, this time with a refresh
        // token the server refuses. The app then starts RegisterLoginActivity with off set to "1".
        SharedPreferenceUtils.setStringData("refresh_token", "unknown");
        RefreshToken.refresh(activity);
        Intent relogin = nextStarted(activity, RegisterLoginActivity.class);
        assertEquals("1", relogin.getStringExtra("off"));
    }
}
