/*
 * Robolectric scenarios, built on the AppServerBase helpers and its test server, that drive the
 * settings screens as a user would: log out, cache clearing, payment and login passwords, profile
 * edits, phone change and shipping addresses. Each test that needs a session calls logIn first. It
 * then reaches its screen through fromSettings or by starting it directly. It checks both the
 * toasts shown and what SharedPreferenceUtils holds afterwards. Stored passwords are compared as
 * digest values. resetPaymentPassword and addAddress bundle multi-step flows so later tests can
 * reuse them.
 */
package com.selmetix.parking_space_map.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.utils.MD5;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11, 38 (change and forgot), 40-44: the settings screens. */
public class SettingsTest extends AppServerBase {

    /** Taps a row of the settings screen, as the Me page opens it, and starts the screen it leads to. */
    private static <T extends Activity> T fromSettings(int row, Class<T> type) {
        // A fresh SettingActivity is started on each call, so two fromSettings calls in one test
        // never share a settings screen.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, row);
        return opened(setting, type);
    }

    /** Taps a button (android.R.id.button1 positive, button2 negative) of the dialog on screen. */
    private static void answer(int button) {
        // Uses the most recently created dialog, so call it right after the click that opens the
        // dialog and before anything else opens one.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void logOutClearsThePreferencesAndGoesBackToSignIn() {
        // The value has the token;creation-time shape the app splits on, so logging out has a
        // realistic session to clear.
        SharedPreferenceUtils.setStringData("access_token", "token;1");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_log_off);
        answer(android.R.id.button1);
        nextStarted(setting, RegisterLoginActivity.class);
        // getAll() must be empty, so log out has to remove every stored key, not just the token.
        assertTrue(SharedPreferenceUtils.getSharedPreferences().getAll().isEmpty());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws IOException {
        // The file sits in a subdirectory, so the check at the end passes only if clearing also
        // removes the images directory, not just top-level files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_clear_cache);
        answer(android.R.id.button1);
        // The directory is counted only after the completion toast, so the check sees the state
        // after the clear has run.
        waitForToast("清理完成");
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
    }

    /** The form the app keeps a password in: its digest with the server's salt, never the password itself. */
    private static String digest(String password) {
        // Appends the salt to the password, then hashes the whole string, which is how the stored
        // payPassword and password values are compared below.
        return MD5.GetMD5Code(password + "<PASSWORD_SALT>");
    }

    /** Resets the payment password to 777777 with the SMS code the server sent to this phone. */
    private static void resetPaymentPassword(ForgetPaymentPassWordActivity forget, String phone) {
        // The code must be requested before latestSmsCode is read, or the server would have no
        // code for this phone yet.
        click(forget, R.id.bt_get);
        waitForToast("发送成功");
        type(forget, R.id.et_code, server.latestSmsCode(phone));
        type(forget, R.id.et_new_payment_password, "777777");
        type(forget, R.id.et_again_new_payment_password, "777777");
        click(forget, R.id.bt_confirm);
        // Polls until the stored digest changes to the new one, since the reset's answer arrives
        // after the confirm click.
        waitFor(() -> digest("777777").equals(SharedPreferenceUtils.getStringData("payPassword", "")));
    }

    @Test
    public void paymentPasswordIsChangedAndReset() {
        logIn("13800000005");
        PaymentPassWordActivity entry = fromSettings(R.id.rl_payment_pass_word, PaymentPassWordActivity.class);
        click(entry, R.id.rl_change_payment_pwd);
        ChangePaymentPassWordActivity change = opened(entry, ChangePaymentPassWordActivity.class);
        type(change, R.id.et_original_payment_password, "111111");
        type(change, R.id.et_new_payment_password, "654321");
        // The confirm field differs in its last digit, so the first submit shows the mismatch
        // toast before the original password is judged.
        type(change, R.id.et_again_new_payment_password, "654320");
        click(change, R.id.bt_confirm);
        waitForToast("新支付密码和确认密码输入不一致");
        type(change, R.id.et_again_new_payment_password, "654321");
        click(change, R.id.bt_confirm);
        // 111111 is not the account's payment password, so this try is refused; 123456 on the next
        // try is accepted.
        waitForToast("原始支付密码错误");
        type(change, R.id.et_original_payment_password, "123456");
        click(change, R.id.bt_confirm);
        waitForToast("支付密码修改成功");
        // After the change the app stores the digest of the new password, not the text typed.
        assertEquals(digest("654321"), SharedPreferenceUtils.getStringData("payPassword", ""));

        click(entry, R.id.rl_rl_forget_payment_pwd);
        ForgetPaymentPassWordActivity forget = opened(entry, ForgetPaymentPassWordActivity.class);
        resetPaymentPassword(forget, "13800000005");

        // the server holds the reset password: it is now the old one to give
        type(change, R.id.et_original_payment_password, "777777");
        // The change screen still holds 654321 in both new-password fields from earlier, so this
        // submit changes the password from 777777 back to 654321, and the wait below checks for
        // that.
        click(change, R.id.bt_confirm);
        waitFor(() -> digest("654321").equals(SharedPreferenceUtils.getStringData("payPassword", "")));
    }

    @Test
    public void nicknameAvatarAndWeChatBindingChange() throws IOException {
        logIn("13800000005");
        PersonalSettingsActivity personal = fromSettings(R.id.rl_personal_settings, PersonalSettingsActivity.class);
        // The account starts with no WeChat binding, which the unbind step at the end depends on.
        waitFor(() -> "未绑定".equals(text(personal, R.id.tv_wechat)));

        click(personal, R.id.rl_ni_name);
        ModifyNickNameActivity nickname = opened(personal, ModifyNickNameActivity.class);
        type(nickname, R.id.et_ni_name, "新昵称");
        click(nickname, R.id.bt_save);
        waitForToast("修改成功");
        // Saving returns to the personal settings screen, and the nickname is read from the
        // personal instance opened earlier, so that instance must show the new name.
        nextStarted(nickname, PersonalSettingsActivity.class);
        assertEquals("新昵称", text(personal, R.id.tv_ni_name));

        click(personal, R.id.rl_head_portrait);
        // Tapping the avatar row shows a popup window whose gallery entry starts an ACTION_PICK
        // request for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The first four bytes are the PNG file signature; the rest is arbitrary content used to
        // check the upload byte for byte.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes behind the content URI, so when the app opens the picked image it
        // reads exactly this array.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitForToast("头像修改成功");
        // The headimg preference holds a URL on the test server; reading it back must return the
        // same bytes that were picked.
        try (InputStream served = new URL(SharedPreferenceUtils.getStringData("headimg", "")).openStream()) {
            assertArrayEquals(photo, served.readAllBytes());
        }

        // Makes the WeChat package appear installed, so tapping the WeChat row opens
        // WXEntryActivity instead of stopping early.
        installApp("com.tencent.mm");
        click(personal, R.id.rl_wechat);
        opened(personal, WXEntryActivity.class);
        waitForToast("绑定成功");
        waitFor(() -> "已绑定".equals(text(personal, R.id.tv_wechat)));

        // A tap while bound asks for confirmation; the positive button unbinds.
        click(personal, R.id.rl_wechat);
        answer(android.R.id.button1);
        waitForToast("解绑成功");
        waitFor(() -> "未绑定".equals(text(personal, R.id.tv_wechat)));
    }

    @Test
    public void loginPasswordIsChangedOnlyWithTheRightOldOne() {
        logIn("13800000004");
        PersonalSettingsActivity personal = fromSettings(R.id.rl_personal_settings, PersonalSettingsActivity.class);
        click(personal, R.id.rl_modify_password);
        ResetPassWordActivity reset = opened(personal, ResetPassWordActivity.class);
        // Starts with a wrong original password so that the refusal path runs before the accepted
        // change.
        type(reset, R.id.et_original_password, "wrong1234");
        type(reset, R.id.et_new_password, "newpass12");
        type(reset, R.id.et_confirm_new_password, "newpass12");
        click(reset, R.id.bt_save);
        waitForToast("原始密码错误");
        type(reset, R.id.et_original_password, "abc12345");
        click(reset, R.id.bt_save);
        waitForToast("密码修改成功");
        assertEquals(digest("newpass12"), SharedPreferenceUtils.getStringData("password", ""));

        // Signing in afresh with the new password must reach MainActivity, so the server also
        // holds the new password, not just the local store.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("phone", "13800000004"));
        type(login, R.id.et_pwd, "newpass12");
        click(login, R.id.bt_login);
        opened(login, MainActivity.class);
    }

    @Test
    public void phoneNumberIsChangedWithTheSmsCodeOfTheNewPhone() {
        logIn("13800000001");
        ModifyPhoneNumberActivity modify = fromSettings(R.id.rl_change_phone_number, ModifyPhoneNumberActivity.class);
        // what the app keeps of the password is no password
        type(modify, R.id.et_login_pwd, SharedPreferenceUtils.getStringData("password", ""));
        // The stored digest is refused as a login password.
        click(modify, R.id.bt_submit);
        waitForToast("登录密码错误,请重新输入");
        type(modify, R.id.et_login_pwd, "abc12345");
        type(modify, R.id.et_new_phone, "13966667777");
        click(modify, R.id.bt_get);
        waitForToast("发送成功");
        // The code is read for the new number, so the test fails if the app sends the code to the
        // old phone.
        type(modify, R.id.et_identifying_code, server.latestSmsCode("13966667777"));
        click(modify, R.id.bt_submit);
        waitForToast("手机号更改成功");
        // the new token is stored with its creation time, as RefreshToken reads it
        long created = Long.parseLong(SharedPreferenceUtils.getStringData("access_token", "").split(";")[1]);
        // The creation time must be within 60000 ms, one minute, of now, so the token must be
        // newly issued by the change.
        assertTrue(Math.abs(System.currentTimeMillis() - created) < 60000);

        // the same session's payment-password reset sends its code to the new phone
        resetPaymentPassword(start(ForgetPaymentPassWordActivity.class), "13966667777");

        // After the change, the new phone number signs in with the unchanged login password.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("phone", "13966667777"));
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.bt_login);
        opened(login, MainActivity.class);
    }

    /** Fills the new-address form, takes the region the picker opens at and saves the address. */
    private static void addAddress(AddressAdministrationActivity list, String name) {
        // Each call starts from the given list screen and returns after the list is shown again;
        // the same list instance is passed for both addresses.
        click(list, R.id.bt_add_address);
        AddAddressActivity add = opened(list, AddAddressActivity.class);
        type(add, R.id.et_consignee, name);
        type(add, R.id.et_contact_information, "13812345678");
        type(add, R.id.et_detailed_address, "解放路1号");
        click(add, R.id.ll_area);
        // Presses the confirm button of the region picker without scrolling it, which takes the
        // picker's initial region.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Waits for the chosen region to appear on the form before saving, so the save carries it.
        waitFor(() -> !text(add, R.id.tv_region).isEmpty());
        click(add, R.id.bt_save);
        waitForToast("添加成功");
        nextStarted(add, AddressAdministrationActivity.class);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeletedButNotTheDefault() {
        logIn("13800000005");
        AddressAdministrationActivity list = fromSettings(R.id.rl_address_administration, AddressAdministrationActivity.class);
        addAddress(list, "张三");
        addAddress(list, "李四");
        // A new list screen is started so that both addresses saved through the earlier instance
        // are loaded from the server.
        AddressAdministrationActivity shown = start(AddressAdministrationActivity.class);
        RecyclerView rows = shown.findViewById(R.id.rv_address_administration);
        waitFor(() -> rows.getChildCount() == 2);
        // The first row shows the picker's initial region followed by the detailed address typed
        // in addAddress.
        assertEquals("浙江省杭州市上城区解放路1号", text(rows.getChildAt(0), R.id.tv_address));

        // the first address is the default one
        press(rows.getChildAt(0), "删除");
        waitForToast("默认地址不能删除");
        // Tapping the second row's address area opens a dialog in which the negative button, not
        // the positive one, makes that address the default.
        rows.getChildAt(1).findViewById(R.id.ll_address).performClick();
        answer(android.R.id.button2);
        waitForToast("默认地址设置成功");
        // Row 0 is no longer the default, so deleting it now succeeds and leaves one row.
        press(rows.getChildAt(0), "删除");
        waitForToast("删除成功");
        waitFor(() -> rows.getChildCount() == 1);

        press(rows.getChildAt(0), "编辑");
        EditConsigneeActivity edit = opened(shown, EditConsigneeActivity.class);
        type(edit, R.id.et_consignee, "李小四");
        click(edit, R.id.bt_save);
        waitForToast("修改成功");
        // Saving an edit opens a new list screen; its rows are checked, not those of the earlier
        // list.
        RecyclerView edited = opened(edit, AddressAdministrationActivity.class).findViewById(R.id.rv_address_administration);
        waitFor(() -> edited.getChildCount() == 1 && "李小四".equals(text(edited.getChildAt(0), R.id.tv_receive_name)));
    }
}
