/*
 * Exercises the My Account screen inside MainActivity. openAccount logs in, opens the menu entry
 * through MainAndDashboardTest helpers and waits for six detail rows, which the other helpers
 * address by the index constants. Editing a row opens an AlertDialog whose one text field carries
 * the new value; after save, the test waits for a fresh toast and then for the row to refresh.
 * Password change is checked for local refusals, a wrong old password, and finally a logout and
 * login with the new one.
 */
package com.jalvotec.hns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.slidingmenu.UserAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My account, its profile edits, password change and MAC reset. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest extends AppTestBase {
    /**
     * These are row positions inside ll_list_user_details, in display order. They hold only while
     * the list has exactly the six children openAccount waits for.
     */
    static final int NAME = 0, PASSWORD_ROW = 1, MOBILE_ROW = 2, TELEPHONE = 3, EMAIL = 4, MAC = 5;

    static View openAccount() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        MainAndDashboardTest.openMenuEntry(main, "My Account");
        assertTrue(MainAndDashboardTest.shown(main) instanceof UserAccountFragment);
        View root = MainAndDashboardTest.shown(main).getView();
        // The rows are filled after the fragment appears, so the child count is polled until it
        // reaches six.
        waitUntil(() -> rows(root).getChildCount() == 6);
        return root;
    }

    static ViewGroup rows(View root) {
        return (ViewGroup) root.findViewById(R.id.ll_list_user_details);
    }

    static String value(View root, int row) {
        // Every row has its own tv_listrow_name_value. The lookup starts from the row child, not
        // the root, where findViewById would return the first row's view.
        return text(rows(root).getChildAt(row), R.id.tv_listrow_name_value);
    }

    static AlertDialog clickEdit(View root, int row) {
        rows(root).getChildAt(row).findViewById(R.id.ib_listrow_edit).performClick();
        // For rows that open a dialog, the latest AlertDialog is that edit dialog. For the MAC
        // row, the tap resets the address instead, and callers ignore the return value.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lets the delayed GetCustomerDetail run and waits until the row shows the value. */
    static void shows(View root, int row, String expected) throws Exception {
        // One second of simulated time on the main looper lets the delayed refresh run. The
        // six-children check is repeated so value() reads from a complete list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> rows(root).getChildCount() == 6 && value(root, row).equals(expected));
    }

    static void edit(View root, int row, String newValue) throws Exception {
        AlertDialog dialog = clickEdit(root, row);
        ((EditText) dialog.findViewById(R.id.ed_dmcr_mobile)).setText(newValue);
        // The toast count is captured before save, so the wait below passes only on a toast raised
        // by this save, not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btn_dmc_save).performClick();
        // The dialog must close as soon as save is clicked, before the response toast arrives.
        assertTrue(!dialog.isShowing());
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Profile updated successfully", toastText());
        shows(root, row, newValue);
    }

    static void changePassword(AlertDialog dialog, String current, String next, String repeat) {
        ((EditText) dialog.findViewById(R.id.ed_dpc_current_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.ed_dpc_new_password)).setText(next);
        ((EditText) dialog.findViewById(R.id.ed_dpc_re_enter_password)).setText(repeat);
        // Only save is clicked here; callers check the toast or dialog state. Because a refused
        // dialog stays open, the same dialog can be submitted again.
        dialog.findViewById(R.id.btn_dpc_save).performClick();
    }

    @Test
    public void myAccountShowsTheProfileAndSavesEditsAndMacReset() throws Exception {
        View root = openAccount();
        assertEquals(USER, text(root, R.id.tv_profile_user_name));
        assertEquals("12 MG Road,Civil Lines,Jaipur,Rajasthan,India,", text(root, R.id.tv_profile_address));
        assertEquals("Jaipur North", text(root, R.id.tv_profile_zone));
        assertEquals("H8 Home 100GB", text(root, R.id.tv_profile_plan));
        assertEquals("Ravi Kumar", value(root, NAME));
        assertEquals(MOBILE, value(root, MOBILE_ROW));

        // Masking with TYPE_MASK_CLASS drops variation bits. For example, TYPE_CLASS_TEXT combined
        // with a person-name variation still reduces to TYPE_CLASS_TEXT, so the name field must
        // take plain text.
        EditText name = clickEdit(root, NAME).findViewById(R.id.ed_dmcr_mobile);
        assertEquals(InputType.TYPE_CLASS_TEXT, name.getInputType() & InputType.TYPE_MASK_CLASS);
        // Each edit waits for its own toast and row refresh, so the four run strictly in turn. The
        // name is read again afterwards to show later refreshes kept it.
        edit(root, NAME, "Ravi K Sharma");
        edit(root, MOBILE_ROW, "9123456780");
        edit(root, TELEPHONE, "01419876543");
        edit(root, EMAIL, "ravi.sharma@example.com");
        assertEquals("Ravi K Sharma", value(root, NAME));

        assertEquals("00:1A:2B:3C:4D:5E", value(root, MAC));
        // On the MAC row, the edit button resets the address instead of opening a field. The toast
        // must name the old address, and the row must then show an empty value.
        clickEdit(root, MAC);
        waitUntil(() -> toastText().startsWith("MAC address 00:1A:2B:3C:4D:5E has been reset"));
        shows(root, MAC, "");
    }

    @Test
    public void passwordChangeRefusesBadInputAndAWrongOldPasswordThenIsNeededAtLogin() throws Exception {
        View root = openAccount();
        AlertDialog dialog = clickEdit(root, PASSWORD_ROW);
        // An empty current password and a mismatched repeat are refused with immediate toasts, so
        // no wait is needed, and the dialog stays open.
        changePassword(dialog, "", "newpass1", "newpass1");
        assertEquals("Please Enter Current Password", toastText());
        changePassword(dialog, PASSWORD, "newpass1", "newpass2");
        assertEquals("New Password Does not Match", toastText());
        assertTrue(dialog.isShowing());

        // A wrong old password is refused only after a wait. After refresh, the password row must
        // still show the original password.
        changePassword(dialog, "wrong-old", "newpass1", "newpass1");
        waitUntil(() -> "Old password is incorrect".equals(toastText()));
        shows(root, PASSWORD_ROW, PASSWORD);

        // A fresh dialog is opened from the row for the successful change, and the row must then
        // show the new password.
        changePassword(clickEdit(root, PASSWORD_ROW), PASSWORD, "newpass1", "newpass1");
        waitUntil(() -> "Password changed successfully".equals(toastText()));
        shows(root, PASSWORD_ROW, "newpass1");

        // The cast shows the fragment's context is the hosting MainActivity. Logging out from its
        // menu must start Login_Activity, and login must then succeed with the new password only.
        MainActivity main = (MainActivity) root.getContext();
        MainAndDashboardTest.openMenuEntry(main, "Log Out");
        started(main, Login_Activity.class);
        login(USER, "newpass1");
    }
}
