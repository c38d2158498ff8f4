/*
 * Gives each test its own stub service process and freshly bound preference stores. Its helpers
 * drive the app as a subscriber would: activate, fill the login form, wait for background work and
 * open the screens that follow. A test calls login or loginToMain before touching the main screen,
 * because those do activation and sign-in first.
 */
package com.jalvotec.hns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts a fresh stand-in service (stubs/service.py) for every test and points the app at it. */
public abstract class AppTestBase {
    /**
     * Fixed identity used by login. The user and password passed in may differ, but the UAN and
     * mobile used are always these.
     */
    public static final String UAN = "9000010001", USER = "ravi_kumar", PASSWORD = "ravi@1234";
    public static final String MOBILE = "9876543210";

    private Process service;

    public static Process startService() throws Exception {
        // Port 0 lets the stub pick a free port. Its stderr goes to the test output, so stub
        // failures are visible.
        Process p = new ProcessBuilder("python3", "stubs/service.py", "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        // JsonParser.URL is set on the class, so every request the app makes during the test goes
        // to this stub.
        JsonParser.URL = "http://127.0.0.1:" + line.split(" ")[1] + "/api/webservice.asmx/";
        return p;
    }

    @Before
    public void startServiceAndClearStores() throws Exception {
        service = startService();
        resetStore(SharedPreferencesH8iCRM.class);
        resetStore(SharedPreferencesH8iCRM_Client_UAN.class);
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /** The stores keep the first context they get; each test has a new application. */
    private static void resetStore(Class<?> store) throws Exception {
        // Clearing the static isInit flag lets init bind the store to this test's application
        // instead of an earlier one. The null target works because the field is static.
        Field isInit = store.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        store.getMethod("init", android.content.Context.class).invoke(null, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of running posted main-thread tasks and sleeping 10 ms, roughly ten
        // seconds before it gives up with an AssertionError.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * Writes the same four entries the activation form stores on success, without going through
     * that screen.
     */
    public static void activate(String uan, String user, String mobile) {
        SharedPreferencesH8iCRM_Client_UAN.putString(String_Constants.client_UAN, uan);
        SharedPreferencesH8iCRM_Client_UAN.putString(String_Constants.client_UAN_username, user);
        SharedPreferencesH8iCRM_Client_UAN.putString(String_Constants.client_UAN_mobile_no, mobile);
        SharedPreferencesH8iCRM_Client_UAN.putInt("activation_status", 1);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Activates and signs in through the login form, as a subscriber does; the main screen starts. */
    public static Login_Activity login(String user, String password) throws Exception {
        activate(UAN, user, MOBILE);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.ed_login_username, user);
        type(login, R.id.ed_login_pw, password);
        login.findViewById(R.id.bt_sign_in).performClick();
        // peek leaves the intent queued; getNextStartedActivity below then consumes it to check
        // its class.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    public static MainActivity openMain() {
        // Built directly, without the intent from login, so it starts with no extras.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static MainActivity loginToMain(String user, String password) throws Exception {
        login(user, password);
        return openMain();
    }

    public static String toastText() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the next started intent and builds the target from it, so extras set by the
        // calling screen reach the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
