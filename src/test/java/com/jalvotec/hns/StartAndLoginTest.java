/*
 * Drives the app's entry screens in a Robolectric Android environment. The login activity's
 * start-up routing is checked in three states: it opens activation when nothing is activated,
 * keeps its own form once activated, and goes to the main screen once a login status is stored.
 * Activation writes the subscriber into SharedPreferencesH8iCRM_Client_UAN, and login results land
 * in SharedPreferencesH8iCRM, so each test reads those stores back. Steps whose outcome comes
 * after the click (sign-in, forgot password) are awaited with waitUntil on a visible change before
 * anything is asserted.
 */
package com.jalvotec.hns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.jalvotec.hns.activity.ClientActivationActivity;
import com.jalvotec.hns.activity.Client_Activation_Detail_Activity;
import com.jalvotec.hns.activity.Forgot_Password_Activity;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start routing, activation, activation details, login and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void startRoutesByActivationAndLoginState() {
        // Each Login_Activity is built fresh with setup(), so its start-up routing runs again
        // against the preferences as they stand at that moment. With no activation stored, it must
        // start the activation screen.
        Login_Activity fresh = Robolectric.buildActivity(Login_Activity.class).setup().get();
        started(fresh, ClientActivationActivity.class);

        // Once activated but with no login status, routing starts nothing, and the visible sign-in
        // button shows that the login form stayed on screen.
        activate(UAN, USER, MOBILE);
        Login_Activity form = Robolectric.buildActivity(Login_Activity.class).setup().get();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(form.findViewById(R.id.bt_sign_in).isShown());

        // Both keys are written before the third build. login_status 1 together with a stored
        // username is the state this test expects to route straight to MainActivity.
        SharedPreferencesH8iCRM.putInt("login_status", 1);
        SharedPreferencesH8iCRM.putString("username", USER);
        Login_Activity loggedIn = Robolectric.buildActivity(Login_Activity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(loggedIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activationChecksAndStoresTheSubscriberThenOpensLogin() {
        ClientActivationActivity activation = Robolectric.buildActivity(ClientActivationActivity.class).setup().get();
        type(activation, R.id.ed_activation_uan, UAN);
        type(activation, R.id.ed_activation_username, USER);
        // A five-digit mobile number is refused. The field gets an error, and activation_status
        // stays at its default 0, showing nothing was stored.
        type(activation, R.id.ed_activation_mobile_no, "12345");
        activation.findViewById(R.id.bt_activation_submit).performClick();
        assertNotNull(((EditText) activation.findViewById(R.id.ed_activation_mobile_no)).getError());
        assertEquals(0, SharedPreferencesH8iCRM_Client_UAN.getInt("activation_status", 0));

        // Only the mobile field is retyped, so the UAN and username already in the form are
        // reused. This click must set activation_status to 1, store all three values under the
        // String_Constants keys and open login.
        type(activation, R.id.ed_activation_mobile_no, MOBILE);
        activation.findViewById(R.id.bt_activation_submit).performClick();
        assertEquals(1, SharedPreferencesH8iCRM_Client_UAN.getInt("activation_status", 0));
        assertEquals(UAN, SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN, ""));
        assertEquals(USER, SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN_username, ""));
        assertEquals(MOBILE, SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN_mobile_no, ""));
        started(activation, Login_Activity.class);
    }

    @Test
    public void activationButtonShowsTheStoredDetails() {
        activate(UAN, USER, MOBILE);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // The details screen is expected to echo exactly the three values passed to activate.
        // started returns the opened activity so its views can be read.
        login.findViewById(R.id.bt_activation).performClick();
        Client_Activation_Detail_Activity detail = started(login, Client_Activation_Detail_Activity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals(UAN, text(root, R.id.tv_activation_detail_uan));
        assertEquals(USER, text(root, R.id.tv_activation_detail_username));
        assertEquals(MOBILE, text(root, R.id.tv_activation_detail_mobile_no));
    }

    @Test
    public void loginRefusesBadInputAndShowsTheServiceMessageForAWrongPassword() throws Exception {
        activate(UAN, USER, MOBILE);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // A two-letter username with a valid password isolates the username check. The refusal
        // shows as an error on that field.
        type(login, R.id.ed_login_username, "ab");
        type(login, R.id.ed_login_pw, PASSWORD);
        login.findViewById(R.id.bt_sign_in).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.ed_login_username)).getError());

        type(login, R.id.ed_login_username, USER);
        // A wrong password passes local checks, so the test polls until the error panel becomes
        // visible. The message is lower-cased before the check, so "Password" or "password" both
        // pass. No activity may start, and login_status must stay 0.
        type(login, R.id.ed_login_pw, "wrong-password");
        login.findViewById(R.id.bt_sign_in).performClick();
        waitUntil(() -> login.findViewById(R.id.ll_login_error_msg).getVisibility() == View.VISIBLE);
        String message = text(login.getWindow().getDecorView(), R.id.login_error_msg);
        assertTrue(message, message.toLowerCase().contains("password"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, SharedPreferencesH8iCRM.getInt("login_status", 0));
    }

    @Test
    public void loginStoresTheProfileAndOpensTheMainScreen() throws Exception {
        // After the base class's login completes, the stored username, the e-mail taken from the
        // response and the success toast are checked.
        login(USER, PASSWORD);
        assertEquals(1, SharedPreferencesH8iCRM.getInt("login_status", 0));
        assertEquals(USER, SharedPreferencesH8iCRM.getString("username", ""));
        assertEquals("ravi.kumar@example.com", SharedPreferencesH8iCRM.getString("response_Email", ""));
        assertEquals("Login Successfully", toastText());
    }

    @Test
    public void forgotPasswordFromTheLoginFormResetsAndReturnsToLogin() throws Exception {
        activate(UAN, USER, MOBILE);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        // The forgot-password link must open its own activity, which is kept so its fields can be
        // filled.
        Forgot_Password_Activity forgot = started(login, Forgot_Password_Activity.class);

        type(forgot, R.id.ed_forgot_pw_username, USER);
        // A mobile number that differs from the activated one is refused. The test waits for any
        // toast, then expects no activity to have started.
        type(forgot, R.id.ed_forgot_pw_mobile_no, "9000000000");
        forgot.findViewById(R.id.bt_forgot_pw_submit).performClick();
        waitUntil(() -> toastText() != null);
        assertNull(shadowOf(forgot).getNextStartedActivity());

        type(forgot, R.id.ed_forgot_pw_username, USER);
        type(forgot, R.id.ed_forgot_pw_mobile_no, MOBILE);
        // Resetting ShadowToast clears the earlier toast so later toast checks see only this
        // submission. The wait uses peek so the started intent stays queued for started to read.
        ShadowToast.reset();
        forgot.findViewById(R.id.bt_forgot_pw_submit).performClick();
        waitUntil(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        started(forgot, Login_Activity.class);
        // The forgot screen must also finish itself rather than stay open behind the new login
        // screen.
        assertTrue(forgot.isFinishing());
    }

}
