/*
 * These tests walk the plan screens reached from the menu: renewing the current plan, activating a
 * future plan, searching plans by category and priority rows, the top 5 list, and the payment
 * screen with its request number and status check. Choices in list dialogs are made through pick
 * and taps through click, both idling the main looper so the resulting dialog, fragment or
 * activity start is in place before the next step. Started activities are taken from the shadow of
 * the activity that started them, and payment extras such as the plan id, cost and future-plan
 * flag are read from the intents. The last test answers the status check from a local HTTP server
 * by pointing JsonParser.URL at it and restoring that field afterwards.
 */
package com.jalvotec.hns;

import static com.jalvotec.hns.MainAndDashboardTest.openMenuEntry;
import static com.jalvotec.hns.MainAndDashboardTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.activity.PaymentActivity;
import com.jalvotec.hns.activity.Webview_Activity;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.RangeSeekBar;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.slidingmenu.PlanDetailListFragment;
import com.jalvotec.hns.slidingmenu.SearchPlanDetailFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** Renew account, plan search, top 5 plans and payment. */
@RunWith(RobolectricTestRunner.class)
public class PlansAndPaymentTest extends AppTestBase {

    /** Picks an entry of the latest list dialog, as a tap on it does. */
    static void pick(int item) {
        // Acts on the most recent alert dialog only, so each pick has to follow the tap that
        // opened its dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens Renew Account and returns its view once the current plan panel is visible, after the
     * plan details have loaded.
     */
    static View renewAccount(MainActivity main) throws Exception {
        openMenuEntry(main, "Renew Account");
        View root = shown(main).getView();
        waitUntil(() -> root.findViewById(R.id.ll_current_plan_detail_avilable).getVisibility() == View.VISIBLE);
        return root;
    }

    /**
     * Peeking waits without consuming; the get then removes the intent, so a second call waits for
     * the next start instead of returning the same one.
     */
    static Intent nextStarted(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void renewSamePlanIsRefusedForASecondFuturePlanAndPaysNow() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        View root = renewAccount(main);
        assertEquals("H8 Home 100GB", text(root, R.id.tv_current_Plan_Name));
        assertEquals("H8 Home Unlimited", text(root, R.id.tv_future_Plan_Name));

        click(root, R.id.bt_same_plan_renew);
        // Entry 0 renews as a future plan, which is refused while a future plan already exists;
        // entry 1 pays now.
        pick(0);
        waitUntil(() -> "Future Plan Already Exist".equals(toastText()));

        click(root, R.id.bt_same_plan_renew);
        pick(1);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        PaymentActivity pay = started(main, PaymentActivity.class);
        // Plan 102 is the current plan; the payment screen then gets a request number and amount
        // from the service, announced by the toast awaited next.
        assertEquals("102", text(pay.getWindow().getDecorView(), R.id.tv_plan_id));
        waitUntil(() -> "Continue payment".equals(toastText()));
        assertEquals("RQ500001", text(pay.getWindow().getDecorView(), R.id.tv_request_no));
        assertEquals("499.00", text(pay.getWindow().getDecorView(), R.id.tv_request_amt));

        click(pay.getWindow().getDecorView(), R.id.bt_pay);
        Webview_Activity page = started(pay, Webview_Activity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The payment page is JsonParser.URL with its "api/webservice.asmx/" part replaced by
        // "pay/" and the request number.
        assertEquals(JsonParser.URL.replace("api/webservice.asmx/", "pay/RQ500001"), shadowOf(web).getLastLoadedUrl());

        // While the request is unpaid, the status check only reports it and the payment screen
        // stays open.
        click(pay.getWindow().getDecorView(), R.id.bt_check);
        waitUntil(() -> "Request no.: RQ500001 - Payment not received yet".equals(toastText()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void futurePlanIsActivatedWithThePassword() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        View root = renewAccount(main);
        waitUntil(() -> root.findViewById(R.id.ll_future_plan_detail_avilable).getVisibility() == View.VISIBLE);
        click(root, R.id.bt_future_plan_detail_active_plan);
        // The confirmation dialog leads to a second dialog asking for the password; it is taken as
        // the latest dialog after idling.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.ed_future_activation_password)).setText(PASSWORD);
        entry.findViewById(R.id.bt_future_activation_submit).performClick();
        waitUntil(() -> String.valueOf(toastText()).startsWith("Future plan H8 Home Unlimited activated"));

        // Opening Renew Account again after activation finds no future plan: the not-available
        // panel shows and a toast says so.
        View again = renewAccount(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_future_plan_detail_not_avilable).getVisibility());
        assertEquals("No future plan found", toastText());
    }

    @Test
    public void newPlanSearchByPriorityAndCategoryListsPlansToBuy() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        click(renewAccount(main), R.id.bt_plan_search_button);
        pick(1);   // activate now
        pick(0);   // credit card
        assertTrue(shown(main) instanceof SearchPlanDetailFragment);
        View root = shown(main).getView();
        waitUntil(() -> root.findViewById(R.id.ll_renew_account_main).getVisibility() == View.VISIBLE);

        click(root, R.id.ll_plancategory_seleection);
        pick(1);   // Home
        click(root, R.id.ll_priority_select_1);
        pick(2);   // Speed ( Mbps )
        assertEquals("Speed ( Mbps )", text(root, R.id.tv_choose_priority_name_1));
        @SuppressWarnings("unchecked")
        RangeSeekBar<Integer> speed = (RangeSeekBar<Integer>) root.findViewById(R.id.seekbar_value_1);
        // The speed row starts at the full range of 10 to 100 Mbps.
        assertEquals(10, (int) speed.getSelectedMinValue());
        assertEquals(100, (int) speed.getSelectedMaxValue());
        speed.layout(0, 0, 122, 48);   // 1 px a step: the track runs from x 16 (10) to 106 (100)
        // The press at x 17 lands next to the minimum thumb at x 16, so the drag moves that thumb:
        // x 46 is 30 px, or 30 steps, past 10, giving 40 while the maximum stays at 100.
        speed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 17, 30, 0));
        speed.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 46, 30, 0));
        speed.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 46, 30, 0));
        assertEquals(40, (int) speed.getSelectedMinValue());
        assertEquals(100, (int) speed.getSelectedMaxValue());

        click(root, R.id.btn_search);
        waitUntil(() -> shown(main) instanceof PlanDetailListFragment);
        ListView list = (ListView) shown(main).getView().findViewById(R.id.lv_plan_detail_list);
        assertEquals(3, list.getAdapter().getCount());   // Home plans of 40 Mbps and more
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("H8 Home Unlimited", text(row, R.id.tv_search_plan_name));
        assertEquals("50", text(row, R.id.tv_search_plan_SpeedKbps));
        // The first result is plan 103 at cost 799; bought from a search it is paid now, so
        // future_plan_boolean must be false.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_search_plan_buy).getVisibility());
        row.findViewById(R.id.bt_search_plan_buy).performClick();
        Intent buy = nextStarted(main);
        assertEquals(PaymentActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("103", buy.getStringExtra("Plan_ID"));
        assertEquals("799", buy.getStringExtra("Plan_Cost"));
        // The default passed is true, so this fails if the extra is missing rather than set to
        // false.
        assertFalse(buy.getBooleanExtra("future_plan_boolean", true));
    }

    @Test
    public void top5PlansBuyLaterOrNowAndOpenTheSearch() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        openMenuEntry(main, "Top 5 Plans");
        View root = shown(main).getView();
        ListView list = (ListView) root.findViewById(R.id.lv_top5_plan_detail_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(5, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("H8 Home 100GB", text(first, R.id.tv_top5_plan_name));
        assertEquals("499", text(first, R.id.tv_top5_plan_MRP));
        assertEquals("H8 Half-Year 600GB", text(list.getAdapter().getView(4, null, list), R.id.tv_top5_plan_name));

        // Both buy choices are tried on the same row; nextStarted consumes each intent, so the
        // second round sees only its own start.
        for (int choice = 0; choice < 2; choice++) {
            first.findViewById(R.id.bt_top5_plan_buy).performClick();
            pick(choice);   // 0: renew for future plan, 1: activation now
            Intent buy = nextStarted(main);
            assertEquals(PaymentActivity.class.getName(), buy.getComponent().getClassName());
            assertEquals("102", buy.getStringExtra("Plan_ID"));
            // The default is the opposite of the expected flag, so a missing extra fails in both
            // rounds.
            assertEquals(choice == 0, buy.getBooleanExtra("future_plan_boolean", choice != 0));
        }

        click(root, R.id.bt_search_new_plan_top);
        assertTrue(shown(main) instanceof SearchPlanDetailFragment);
    }

    /**
     * Reaches the plan search through the Top 5 screen's search button and returns its view once
     * the search panel shows.
     */
    static View openSearch(MainActivity main) throws Exception {
        openMenuEntry(main, "Top 5 Plans");
        click(shown(main).getView(), R.id.bt_search_new_plan_top);
        View root = shown(main).getView();
        waitUntil(() -> root.findViewById(R.id.ll_renew_account_main).getVisibility() == View.VISIBLE);
        return root;
    }

    /**
     * Waits for the result list fragment, which replaces the search only when plans were found.
     */
    static ListView plansFound(MainActivity main) throws Exception {
        waitUntil(() -> shown(main) instanceof PlanDetailListFragment);
        return (ListView) shown(main).getView().findViewById(R.id.lv_plan_detail_list);
    }

    @Test
    public void aFirstRowDataRangeIsSearchedAsChosenAndRowsCountAgainOnResume() throws Exception {
        login(USER, PASSWORD);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View root = openSearch(screen.get());
        click(root, R.id.ll_plancategory_seleection);
        pick(1);   // Home
        click(root, R.id.ll_priority_select_1);
        pick(0);   // Data Usage( GB )
        // Each add shows one more priority row, here the second and then the third.
        click(root, R.id.add_button);
        click(root, R.id.ll_priority_select_2);
        pick(5);   // Category
        click(root, R.id.add_button);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_priority_select_3).getVisibility());

        // Pausing and resuming must leave the rows as they are, so deleting row 3 and adding it
        // again shows row 3 again rather than a fourth row.
        screen.pause().resume();   // screen off and on
        click(root, R.id.delete_button_3);
        click(root, R.id.add_button);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_priority_select_3).getVisibility());
        click(root, R.id.delete_button_3);
        click(root, R.id.delete_button_2);

        ((RangeSeekBar<Integer>) root.findViewById(R.id.seekbar_value_1)).setSelectedMinValue(500);
        click(root, R.id.btn_search);
        assertEquals(3, plansFound(screen.get()).getAdapter().getCount());   // Home plans of 500 GB and more
    }

    @Test
    public void searchNeedsACategorySaysWhenNothingIsFoundAndSendsOnlyTheRowsShown() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        View root = openSearch(main);

        // Searching without a plan category stops at a toast and sends nothing.
        click(root, R.id.btn_search);
        assertEquals("Choose your Plan Category", toastText());

        click(root, R.id.ll_plancategory_seleection);
        pick(0);   // Business
        click(root, R.id.ll_priority_select_1);
        pick(5);   // Category
        click(root, R.id.ll_choose_priority_value_option_1);
        pick(0);   // Limited: every business plan is unlimited
        click(root, R.id.btn_search);
        // The toast text ends with a space, and the search screen stays up when nothing matches.
        waitUntil(() -> "No plan found ".equals(toastText()));
        assertTrue(shown(main) instanceof SearchPlanDetailFragment);

        click(root, R.id.add_button);
        click(root, R.id.ll_priority_select_2);
        pick(4);   // Validity ( Months )
        click(root, R.id.ll_choose_priority_value_option_2);
        pick(1);   // 3
        // The toast count is taken first because the next result repeats the same text, so only a
        // new toast shows that the second search has answered.
        int toasts = ShadowToast.shownToastCount();
        click(root, R.id.btn_search);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("No plan found ", toastText());

        click(root, R.id.ll_choose_priority_value_option_1);
        // Row 1 is switched to Unlimited, then row 2 is deleted, so the search sends only row 1
        // and finds the one unlimited business plan.
        pick(1);
        assertEquals("Unlimited", text(root, R.id.tv_priority_select_1));
        click(root, R.id.ll_choose_priority_value_option_2);
        pick(1);   // 3 again, then the row goes
        click(root, R.id.delete_button_2);
        click(root, R.id.btn_search);
        assertEquals(1, plansFound(main).getAdapter().getCount());   // the Unlimited business plan
    }

    @Test
    public void checkReportsAPaidRequestAndClosesThePaymentScreen() throws Exception {
        login(USER, PASSWORD);
        // The payment screen is built straight from these extras, without going through a plan
        // screen.
        Intent buy = new Intent().putExtra("Plan_Name", "H8 Home 100GB").putExtra("Plan_Cost", "499")
                .putExtra("Plan_ID", "102").putExtra("future_plan_boolean", false);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, buy).setup().get();
        waitUntil(() -> "Continue payment".equals(toastText()));
        // The request number the screen received is stored under response_request_no; the handler
        // below answers paid only for that number.
        String requestNo = SharedPreferencesH8iCRM.getString(String_Constants.response_request_no, "");
        assertEquals("RQ500001", requestNo);

        // The stand-in never answers paid: this test's own handler answers CheckStatus as paid
        // for the request number the payment screen got, for this one click.
        HttpServer billing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        billing.createContext("/CheckStatus", exchange -> {
            // The request body is searched for the RequestNo field holding the stored number; any
            // other body gets return code 2.
            String body = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
            boolean known = body.contains("\"RequestNo\":\"" + requestNo + "\"");
            byte[] reply = ("{\"d\":{\"returnCode\":" + (known ? "0,\"returnMessage\":\"Payment received\""
                    : "2,\"returnMessage\":\"Invalid request number\"")
                    + ",\"transactionId\":\"TXN1\",\"extTransactionId\":\"\"}}").getBytes("UTF-8");
            // The content length given is the byte length of the UTF-8 reply, which is then
            // written and the exchange closed.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        billing.start();
        String serviceUrl = JsonParser.URL;
        // JsonParser.URL is a static field, so the change affects every call made after it until
        // the finally block restores it.
        JsonParser.URL = "http://127.0.0.1:" + billing.getAddress().getPort() + "/";
        try {
            click(pay.getWindow().getDecorView(), R.id.bt_check);
            waitUntil(() -> "Request no.: RQ500001 - Payment received".equals(toastText()));
            // A paid request makes the payment screen finish itself after reporting it.
            assertTrue(pay.isFinishing());
        } finally {
            JsonParser.URL = serviceUrl;
            billing.stop(0);
        }
    }
}
