/*
 * These tests check MainActivity after a login: the sliding menu with its header and Log Out
 * entry, the dashboard's day and quota figures before and after a refresh, and the all sessions
 * list. They also hold the two helpers the other screen tests share, one returning the fragment in
 * the main frame and one opening a menu entry by its title. Each test works on the fragment shown
 * at the time, so after any tap that swaps fragments the main looper is idled before that fragment
 * is read again.
 */
package com.jalvotec.hns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.constants.ArcProgress;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.slidingmenu.All_Session_Detail_Fragment;
import com.jalvotec.hns.slidingmenu.DashBoardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The main screen and its menu, the dashboard and the sessions list. */
@RunWith(RobolectricTestRunner.class)
public class MainAndDashboardTest extends AppTestBase {

    /**
     * The fragment in frame_container is the screen currently shown; it is null until one has been
     * committed there.
     */
    static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Opens the drawer with the home item and clicks the first row, after the header, whose title
     * matches.
     */
    static void openMenuEntry(MainActivity main, String title) {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Row 0 is the menu header holding the user name and package, so the search starts at 1;
        // position and id are both passed as the row index.
        for (int i = 1; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (text(row, R.id.title).equals(title)) {
                menu.performItemClick(row, i, i);
                // Idling runs the fragment change or activity start that the click posted, so
                // callers see the new screen at once.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unknown title fails the test instead of leaving the previous screen up.
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void mainScreenOpensOnTheDashboardWithAMenuHeaderAndLogsOut() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        assertTrue(shown(main) instanceof DashBoardFragment);
        ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
        View header = menu.getAdapter().getView(0, null, menu);
        assertEquals(USER, text(header, R.id.username));
        assertEquals("H8 Home 100GB", text(header, R.id.tv_package_name));

        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Four scrolls of 100 px bring the end of the menu into view, so the last child laid out
        // is the Log Out row.
        for (int i = 0; i < 4; i++) {
            menu.scrollListBy(100);
        }
        assertEquals("Log Out", text(menu.getChildAt(menu.getChildCount() - 1), R.id.title));
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        openMenuEntry(main, "Log Out");
        // Both reads use the same default they are compared with, so they pass whether logout
        // cleared the keys or removed them.
        assertEquals("", SharedPreferencesH8iCRM.getString("username", ""));
        assertEquals(0, SharedPreferencesH8iCRM.getInt("login_status", 0));
        started(main, Login_Activity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void dashboardShowsStoredFiguresAndRefreshesFromTheService() throws Exception {
        login(USER, PASSWORD);
        // The stored used quota is set before the main screen opens, so the first figures shown
        // come from storage, not from the service.
        SharedPreferencesH8iCRM.putString("response_PrimaryUsedQuotaMB", "100");
        MainActivity main = openMain();
        View root = shown(main).getView();
        assertEquals("12 Days / 18 Days", text(root, R.id.tv_db_first_processbar_title));
        assertEquals("UsedQuota : 100 MB", text(root, R.id.tv_db_second_processbar_title));
        ArcProgress days = (ArcProgress) root.findViewById(R.id.arc_progress1_days);
        assertEquals(112, days.getMax());
        assertEquals(12, days.getProgress());

        // A refresh replaces the stored 100 MB with the 20480 MB the service reports, and the
        // usage arc takes that value as its progress.
        root.findViewById(R.id.bt_refresh).performClick();
        waitUntil(() -> text(root, R.id.tv_db_second_processbar_title).equals("UsedQuota : 20480 MB"));
        ArcProgress usage = (ArcProgress) root.findViewById(R.id.arc_progress2_usage);
        assertEquals(20580, usage.getMax());
        assertEquals(20480, usage.getProgress());
    }

    @Test
    public void allSessionsTabListsTheSessionsFromTheService() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        shown(main).getView().findViewById(R.id.ll_dashboard_all_session_detail_tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof All_Session_Detail_Fragment);
        View root = shown(main).getView();
        ListView list = (ListView) root.findViewById(R.id.lv_session_view_all_detail_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertTrue(list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        // Start times are shown day first, as two digits, two digits and a four-digit year,
        // followed by the time.
        assertTrue(text(row, R.id.tv_view_all_session_acc_session_start_time).matches("\\d\\d/\\d\\d/\\d{4} .*"));
    }
}
