/*
 * These tests check the Validator rules for login names, passwords and mobile numbers, the date
 * formatting in ShowLogToast, and the dashboard panels and figures built from stored values. Each
 * validator check is run on a fresh EditText holding the text under test. The date test fixes the
 * default time zone to UTC and restores it afterwards, and the dashboard test stores its figures
 * before the main screen opens.
 */
package com.jalvotec.hns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.Validator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The rules the screens rest on: input checks, date formats and the dashboard's figures. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    private final Validator validator = new Validator();

    /**
     * Validator methods take an EditText, so each case builds one with the text to check.
     */
    private static EditText field(String text) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText(text);
        return edit;
    }

    @Test
    public void loginNameAllowsLettersDigitsAndMailSignsOnly() {
        assertFalse(validator.Is_Valid_User_login_boolean(field("")));
        assertFalse(validator.Is_Valid_User_login_boolean(field("ab")));
        assertFalse(validator.Is_Valid_User_login_boolean(field("ab cd")));
        // A space or a sign other than dot, at, underscore or hyphen makes the name invalid, as
        // does a name of only two characters.
        assertFalse(validator.Is_Valid_User_login_boolean(field("ab#cd")));
        assertTrue(validator.Is_Valid_User_login_boolean(field("A.b@c_d-1")));
    }

    @Test
    public void loginPasswordNeedsThreeToThirtyCharacters() {
        assertFalse(validator.is_Valid_Password_login_boolean(field("")));
        // "a b" has three characters but is refused for its space; the 31-character password is
        // one over the limit.
        assertFalse(validator.is_Valid_Password_login_boolean(field("a b")));
        assertTrue(validator.is_Valid_Password_login_boolean(field("abc")));
        assertFalse(validator.is_Valid_Password_login_boolean(field("a234567890123456789012345678901")));
    }

    @Test
    public void mobileNumberIsTenDigitsStartingWithSevenToNine() {
        // Each mobile check passes 10 as both bounds: nine digits, a leading 6 and a letter are
        // each refused.
        assertFalse(validator.Is_Valid_Sign_Number_Validation_boolean(10, 10, field("987654321")));
        assertFalse(validator.Is_Valid_Sign_Number_Validation_boolean(10, 10, field("6876543210")));
        assertFalse(validator.Is_Valid_Sign_Number_Validation_boolean(10, 10, field("98765x3210")));
        assertTrue(validator.Is_Valid_Sign_Number_Validation_boolean(10, 10, field("7876543210")));
        EditText letters = field("98765x3210");
        // The non-boolean variant sets the error on the field, and for a letter in the number that
        // error is the leading-digit rule.
        validator.Is_Valid_Sign_Number_Validation(10, 10, letters);
        assertEquals("Starting with 7, 8 or 9.", letters.getError().toString());
        assertFalse(validator.isValidField_boolean(field(" ")));
        assertTrue(validator.isValidField_boolean(field("9000010001")));
    }

    @Test
    public void serviceDatesAreShownAsDayMonthYear() {
        TimeZone before = TimeZone.getDefault();
        // The expected text depends on the zone: 133200000 ms is 37 hours after the epoch, which
        // is 1 PM on 2 January 1970 in UTC, shown day first.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("02/01/1970 01:00:00 PM", ShowLogToast.getDate("/Date(133200000)/"));
            // With a time passed in, that time replaces the one taken from the date.
            assertEquals("02/01/1970 10:30", ShowLogToast.getDate("/Date(133200000)/", "10:30"));
            // Both the text "null" and a null value give an empty string.
            assertEquals("", ShowLogToast.getDate("null"));
            assertEquals("", ShowLogToast.getDate(null));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void dashboardKeepsTheOfflinePanelAndSkipsZeroFigures() {
        // These values are stored before the screen opens, so the dashboard is drawn from them
        // alone.
        SharedPreferencesH8iCRM.putString("response_UsedDays", "0");
        SharedPreferencesH8iCRM.putString("response_RemainingDays", "30");
        SharedPreferencesH8iCRM.putString("response_PrimaryUsedQuotaMB", "0");
        SharedPreferencesH8iCRM.putString("response_OnlineStatus", "Offline");
        MainActivity main = openMain();
        View root = MainAndDashboardTest.shown(main).getView();
        assertEquals("0 Days / 30 Days", text(root, R.id.tv_db_first_processbar_title));
        assertEquals("UsedQuota : 0 MB", text(root, R.id.tv_db_second_processbar_title));
        // An Offline status shows the offline panel and hides both the online panel and the
        // refresh image.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_user_offline).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_user_online).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_refresh).getVisibility());
    }
}
