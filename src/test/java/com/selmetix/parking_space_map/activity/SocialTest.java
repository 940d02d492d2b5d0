/*
 * Robolectric scenarios on the AppServerBase test server for the message list and detail, the Me
 * page's promotions panel, the web pages behind the agreement, help and mall screens, and
 * point-earning shares. Paged lists are checked against an expected list built newest first, page
 * by page of ten, and through refresh and a failed load. Web screens are checked through
 * waitForPage, which compares the exact URL the WebView last loaded. One test points the app at a
 * dead server address through the parking.server system property and puts back server.url() in a
 * finally block, so later loads still reach the test server.
 */
package com.selmetix.parking_space_map.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.bean.JPushMessageBaen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 45-49: messages, promotions, the service agreement, invitations and the mall. */
public class SocialTest extends AppServerBase {

    private static void waitForPage(Activity activity, int webViewId, String url) {
        WebView web = activity.findViewById(webViewId);
        // Polls the shadow WebView until the last loaded URL matches exactly, scheme and query
        // included.
        waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void messagesShowNewestFirstAndOpenInDetail() {
        logIn("13800000001");
        server.addMessage(1, "车位通知", "您的车位已被预订");
        server.addMessage(1, "订单通知", "您车位的订单已支付");
        // This message belongs to another user, so the list of user 1 must show two rows, not
        // three.
        server.addMessage(5, "订单通知", "别人的消息");
        MyMessageActivity activity = start(MyMessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_my_message);
        waitFor(() -> list.getChildCount() == 2);
        // Row 0 is the message added last, so the list is newest first.
        list.getChildAt(0).performClick();

        // Starts the detail screen with the intent the row click produced, so the extras the list
        // passes are what the detail screen reads.
        MessageDetailedActivity detail = start(MessageDetailedActivity.class, nextStarted(activity));
        assertEquals("订单通知", text(detail, R.id.tv_name));
        assertEquals("您车位的订单已支付", text(detail, R.id.tv_message_details));
    }

    private static List<String> contents(RecyclerView list) {
        return listed(list, JPushMessageBaen.RecordListBean::getContent);
    }

    /** Each page of messages loads once and in turn: up to the last, after a refresh, and again after a page failed. */
    @Test
    public void messagesLoadPageAfterPage() {
        logIn("13800000006");
        List<String> all = new ArrayList<>();
        // Adds 22 messages; inserting each at index 0 makes all newest first, from 消息22 down to
        // 消息1.
        for (int i = 1; i <= 22; i++) {
            server.addMessage(6, "订单通知", "消息" + i);
            all.add(0, "消息" + i);
        }
        MyMessageActivity activity = start(MyMessageActivity.class);
        XRecyclerView list = activity.findViewById(R.id.rv_my_message);
        // Pages hold ten rows: the first load shows 10, each scroll to the end adds the next page,
        // giving 20 and then all 22.
        waitFor(() -> contents(list).equals(all.subList(0, 10)));
        scrollToEnd(list);
        waitFor(() -> contents(list).equals(all.subList(0, 20)));
        scrollToEnd(list);
        waitFor(() -> contents(list).equals(all));

        list.refresh();
        // A refresh drops the loaded pages and shows the first ten again.
        waitFor(() -> contents(list).equals(all.subList(0, 10)));
        // no server answers the next page
        System.setProperty("parking.server", "http://127.0.0.1:1");
        // The toast count is reset so the wait below counts only the failure toast.
        ShadowToast.reset();
        try {
            scrollToEnd(list);
            waitFor(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            System.setProperty("parking.server", server.url());
        }
        scrollToEnd(list);
        // After the failure the next scroll yields 20 rows, so the failed page was requested
        // again, not skipped or counted as loaded.
        waitFor(() -> contents(list).equals(all.subList(0, 20)));
    }

    /** The Me page's 优惠活动 panel lists each promotion once however often it opens, and a row opens its page. */
    @Test
    public void promotionOpensItsPage() {
        logIn("13800000001");
        // setupActivity takes MainActivity through its whole start-up before the Me tab is opened.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.tv_me);
        RecyclerView list = main.findViewById(R.id.rv_special_offers);
        click(main, R.id.rl_special_offers);
        waitFor(() -> list.getChildCount() == 3);
        // Two more taps close and reopen the panel; the adapter must still hold 3 items
        // afterwards, not 6.
        tap(main, R.id.rl_special_offers);
        tap(main, R.id.rl_special_offers);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for the loading dialog of the last reopen to close before counting items.
        waitFor(() -> !loading.isShowing());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("周末停车八折优惠", text(list.getChildAt(1), R.id.tv_activity));
        list.getChildAt(1).findViewById(R.id.ll_event_details).performClick();

        EventDetailsActivity page = start(EventDetailsActivity.class, nextStarted(main));
        waitForPage(page, R.id.web_view, "http://www.app-host.example/wx/web/B/html/promotion-weekend.html");
    }

    @Test
    public void registerShowsTheServiceAgreement() {
        // The agreement link works from registration, before any login.
        RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("phone", "13955556666"));
        click(register, R.id.tv_agreement);
        ServiceAgreementActivity page = start(ServiceAgreementActivity.class, nextStarted(register));
        waitForPage(page, R.id.web_view, "https://www.terms-site.example/wx/web/B/html/service-terms.html");
    }

    /** The help pages run scripts, so they load over https. */
    @Test
    public void helpPagesLoadOverHttps() {
        waitForPage(start(CommonProblemsActivity.class), R.id.web_view, "https://www.sample-host.example/wx/web/B/html/questions.html");
        waitForPage(start(DepositInstructionsActivity.class), R.id.web_view, "https://www.parkmap.example/wx/web/B/html/explain.html");
    }

    /** Shares to the first platform the board offers and waits for the server's answer. */
    private static void share(InviteFriendsActivity activity, String answer) {
        // Clears earlier toasts, since repeated shares can answer with the same text.
        ShadowToast.reset();
        click(activity, R.id.bt_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Chooses the first entry of the share board.
        shadowOf(board).clickOnItem(0);
        waitForToast(answer);
    }

    @Test
    public void sharingEarnsPointsUpToADailyLimit() {
        logIn("13800000004");
        InviteFriendsActivity activity = start(InviteFriendsActivity.class);
        // Three shares each earn 10 points; the fourth is refused with the daily-limit message.
        for (int i = 0; i < 3; i++) {
            share(activity, "您此次获得10积分");
        }
        share(activity, "获取积分的次数已达到上线，今天不能再获取了");

        // Moves the server clock forward one day, 24 × 60 × 60 × 1000 = 86400000 ms, and signs in
        // again, after which a share earns points once more.
        server.advanceTime(24L * 60 * 60 * 1000);
        logIn("13800000004");
        share(activity, "您此次获得10积分");
    }

    @Test
    public void mallOpensWithTheTokenAndClosesOnTheLoanPage() {
        String token = logIn("13800000005");
        AuctionActivity mall = start(AuctionActivity.class);
        // The mall page carries the token that logIn returned as its token query parameter.
        waitForPage(mall, R.id.wb, "https://www.app-host.example/wx/web/B/html/mallHome.html?token=" + token);
        WebView web = mall.findViewById(R.id.wb);
        // Hands the loan page URL straight to the WebView's client as if the page navigated there;
        // the mall screen must then be finishing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.app-host.example/wx/web/B/html/loan.html");
        assertTrue(mall.isFinishing());
    }
}
