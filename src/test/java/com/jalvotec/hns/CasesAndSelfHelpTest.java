/*
 * These Robolectric tests drive the case list, the new case form and the self help screen of
 * MainActivity after a login, and read back what the screens show and which activities they start.
 * Helpers reach the shown fragment and menu through the static methods of MainAndDashboardTest,
 * and each test then taps views and waits on visible state rather than on timing. Case counts,
 * ticket numbers and diagnoses come from the service answers the tests log in against, so the
 * asserted values depend on the user each test logs in as.
 */
package com.jalvotec.hns;

import static com.jalvotec.hns.MainAndDashboardTest.openMenuEntry;
import static com.jalvotec.hns.MainAndDashboardTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalvotec.hns.activity.Forgot_Password_Activity;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.activity.OldCaseDetail_Activity;
import com.jalvotec.hns.slidingmenu.CaseFragment;
import com.jalvotec.hns.slidingmenu.CreateCaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The case list and case detail, a new case, and self help. */
@RunWith(RobolectricTestRunner.class)
public class CasesAndSelfHelpTest extends AppTestBase {

    /**
     * Returns the case list only once its detail panel is visible, so callers never read an
     * adapter that is still empty while the cases load; an account with no cases never shows this
     * panel.
     */
    static ListView caseList(MainActivity main) throws Exception {
        View root = shown(main).getView();
        waitUntil(() -> root.findViewById(R.id.ll_detail_old_case).getVisibility() == View.VISIBLE);
        return (ListView) root.findViewById(R.id.lv_old_case_list);
    }

    /**
     * Finds a self help action by its label: each child of the actions list holds one
     * bt_action_list button, and the first one whose text equals the label is returned.
     */
    static View actionButton(View root, String action) {
        ViewGroup actions = (ViewGroup) root.findViewById(R.id.ll_actions_list);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View button = actions.getChildAt(i).findViewById(R.id.bt_action_list);
            if (text(button, R.id.bt_action_list).equals(action)) {
                return button;
            }
        }
        // Fails the test by name rather than returning null, so a missing action shows which label
        // was looked for.
        throw new AssertionError("no action " + action);
    }

    @Test
    public void caseListFiltersByTypeAndKnowMoreOpensTheDetail() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        openMenuEntry(main, "Cases");
        ListView list = caseList(main);
        // Two cases are listed before any filter is applied.
        assertEquals(2, list.getAdapter().getCount());

        ((Spinner) shown(main).getView().findViewById(R.id.case_type_spinner)).setSelection(2, false);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("High", text(row, R.id.tv_old_case_priority));
        assertEquals("Completed", text(row, R.id.tv_old_case_status));

        // The "know more" link on a row starts OldCaseDetail_Activity for that row's ticket, whose
        // fields should match the row and show the reopen button for a completed case.
        row.findViewById(R.id.tv_old_case_knoemore_title).performClick();
        View detail = started(main, OldCaseDetail_Activity.class).getWindow().getDecorView();
        assertEquals("TKT1001", text(detail, R.id.tv_old_case_detail_ticket_num));
        assertEquals("High", text(detail, R.id.tv_old_case_detail_priority));
        assertEquals("No internet connection", text(detail, R.id.tv_old_case_detail_ticket_reason));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_old_case_reopen).getVisibility());
    }

    /** Opens the empty case list, then the new case form with its reasons loaded and one picked. */
    static View openNewCaseForm(MainActivity main) throws Exception {
        openMenuEntry(main, "Cases");
        View cases = shown(main).getView();
        // The empty state is awaited first: this user has no cases, so the no-detail panel shows
        // and the list panel stays gone.
        waitUntil(() -> cases.findViewById(R.id.ll_no_detail_found_oldcase).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cases.findViewById(R.id.ll_detail_old_case).getVisibility());

        cases.findViewById(R.id.bt_add_new_case).performClick();
        // Idling the main looper commits the fragment transaction started by the add button, so
        // the form is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CreateCaseFragment);
        View form = shown(main).getView();
        Spinner reasons = (Spinner) form.findViewById(R.id.case_reason_spinner);
        // The reasons arrive after the form opens; the wait ends once the spinner has all six of
        // them, and picking entry 3 only then makes sure it exists.
        waitUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 6);
        reasons.setSelection(3);
        return form;
    }

    @Test
    public void newCaseRefusesBadInputThenIsListedInAnEmptyCaseList() throws Exception {
        MainActivity main = loginToMain("meena_shah", "meena#5678");
        View form = openNewCaseForm(main);
        form.findViewById(R.id.ed_select_type).performClick();
        // Entry 3 of the type dialog is "Request"; the mobile number is already filled in on the
        // form when it opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("Request", text(form, R.id.ed_select_type));
        assertEquals("8899001122", text(form, R.id.ed_case_user_mobile_no));

        // A one-letter title and an address without a domain must both be refused, each with its
        // own error text, and the form must stay on screen.
        type(main, R.id.ed_case_reason_title, "x");
        type(main, R.id.ed_case_user_email_id, "meena.shah");
        form.findViewById(R.id.bt_submit_case).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter valid title", text(form, R.id.ed_case_reason_title_error));
        assertEquals("Invalid Email Address", text(form, R.id.ed_case_user_email_id_error));
        assertTrue(shown(main) instanceof CreateCaseFragment);

        type(main, R.id.ed_case_reason_title, "Bill twice");
        type(main, R.id.ed_case_user_email_id, "meena.shah@example.com");
        type(main, R.id.ed_case_remark, "Charged twice in May");
        form.findViewById(R.id.bt_submit_case).performClick();
        // A valid submit returns to the case list, which now holds the single new case: its
        // description joins title and remark with " - ", and it starts out Pending.
        waitUntil(() -> shown(main) instanceof CaseFragment);
        assertEquals("Case TKT1003 created successfully", toastText());
        ListView list = caseList(main);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bill twice - Charged twice in May", text(row, R.id.tv_old_case_description));
        assertEquals("Billing query", text(row, R.id.tv_old_case_reson));
        assertEquals("Pending", text(row, R.id.tv_old_case_status));
    }

    @Test
    public void turningTheScreenWhileANewCaseIsSentClosesItsDialogAndKeepsTheFormUp() throws Exception {
        login("meena_shah", "meena#5678");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View form = openNewCaseForm(screen.get());
        type(screen.get(), R.id.ed_case_reason_title, "Bill twice");
        type(screen.get(), R.id.ed_case_user_email_id, "meena.shah@example.com");

        // Holding AsyncTask work on a paused executor keeps the submit in flight, so the sending
        // dialog is still open when the activity is recreated.
        PausedExecutorService held = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(held);
        form.findViewById(R.id.bt_submit_case).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        screen.recreate();
        // The dialog of the old activity must be closed by the recreation, not left showing.
        assertFalse(sending.isShowing());
        // Running the held work only after recreation checks that the late result leaves the new
        // activity on the form instead of moving it.
        held.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(screen.get()) instanceof CreateCaseFragment);
    }

    @Test
    public void selfHelpShowsTheDiagnosisAndItsActionsResetTheMacAndOpenCases() throws Exception {
        MainActivity main = loginToMain("meena_shah", "meena#5678");
        openMenuEntry(main, "Self Help");
        View root = shown(main).getView();
        waitUntil(() -> root.findViewById(R.id.ll_fragment_self_resolution).getVisibility() == View.VISIBLE);
        // For this user the diagnosis names a login from a device other than the registered one,
        // and three actions are offered.
        assertTrue(text(root, R.id.tv_self_resolution_problem).contains("other than the one registered"));
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.ll_actions_list)).getChildCount());

        actionButton(root, "Reset MAC ID").performClick();
        // The toast text is read through String.valueOf so the condition stays false, not failing,
        // while no toast has been shown yet.
        waitUntil(() -> String.valueOf(toastText()).startsWith("MAC address 00:1A:2B:3C:4D:6F has been reset"));

        // Ticket Creation swaps the self help screen for the case list fragment.
        actionButton(root, "Ticket Creation").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CaseFragment);
    }

    @Test
    public void aWrongPasswordLoginIsDiagnosedAndResetPasswordOpensTheForgotPasswordScreen() throws Exception {
        // A failed sign-in is made first, and its error panel awaited, so the diagnosis the self
        // help screen gets afterwards is about the wrong password.
        activate(UAN, USER, MOBILE);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.ed_login_username, USER);
        type(login, R.id.ed_login_pw, "wrong-password");
        login.findViewById(R.id.bt_sign_in).performClick();
        waitUntil(() -> login.findViewById(R.id.ll_login_error_msg).getVisibility() == View.VISIBLE);

        // Logging in properly afterwards is needed to reach self help at all; the earlier failed
        // attempt is still the one diagnosed.
        MainActivity main = loginToMain(USER, PASSWORD);
        openMenuEntry(main, "Self Help");
        View root = shown(main).getView();
        waitUntil(() -> root.findViewById(R.id.ll_fragment_self_resolution).getVisibility() == View.VISIBLE);
        assertTrue(text(root, R.id.tv_self_resolution_problem).contains("password was wrong"));
        actionButton(root, "Reset Password").performClick();
        started(main, Forgot_Password_Activity.class);
    }
}
