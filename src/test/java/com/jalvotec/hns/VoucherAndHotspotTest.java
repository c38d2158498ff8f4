/*
 * Covers two screens opened from the main menu. On the voucher screen, one button moves through
 * SUBMIT, RENEW and FINISH while panels swap visibility. On the Wi-Fi hotspot screen, the list and
 * connect button depend on simulated location and Wi-Fi state. The hotspot tests set
 * LocationManager and WifiManager shadows before the activity opens, or before connect is tapped,
 * since those are the moments the state must already be in place. Results that arrive later are
 * awaited with waitUntil or by idling the main looper.
 */
package com.jalvotec.hns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.hns.activity.MainActivity;
import com.jalvotec.hns.activity.VoucherDetailActivity;
import com.jalvotec.hns.activity.WiFiHotSpotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import java.util.List;

/** Voucher renewal and Wi-Fi hotspots, both opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class VoucherAndHotspotTest extends AppTestBase {

    /**
     * Signs in, taps the named entry on the main screen and returns the activity that entry
     * started, typed as the class the caller expects.
     */
    private static <T extends Activity> T openFromMenu(String entry, Class<T> type) throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD);
        MainAndDashboardTest.openMenuEntry(main, entry);
        return started(main, type);
    }

    /**
     * Fills both voucher fields and presses the shared button. What the press does depends on the
     * stage the button currently shows.
     */
    private static void submitVoucher(VoucherDetailActivity voucher, String pin, String password) {
        type(voucher, R.id.ed_voucher_detail_voucher_pin, pin);
        type(voucher, R.id.ed_voucher_detail_voucher_password, password);
        voucher.findViewById(R.id.bt_voucher_detail_voucher_submit).performClick();
    }

    /** Sets what the next Wi-Fi scan finds: one network of this name. */
    private static WifiManager scanFinds(Activity activity, String ssid) {
        // The ScanResult is built directly and given only an SSID made from the name's bytes. The
        // shadow then reports a one-item scan list, and the manager is returned so tests can
        // inspect configured networks.
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        ScanResult network = new ScanResult();
        network.setWifiSsid(WifiSsid.fromBytes(ssid.getBytes()));
        shadowOf(wifi).setScanResults(List.of(network));
        return wifi;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void voucherIsCheckedShownRenewedAndFinishesOnTheMainScreen() throws Exception {
        VoucherDetailActivity voucher = openFromMenu("Voucher", VoucherDetailActivity.class);
        Button button = voucher.findViewById(R.id.bt_voucher_detail_voucher_submit);
        // A valid pin and password move the button to RENEW. The plan details panel appears, and
        // the input panel is hidden.
        submitVoucher(voucher, "4455667799", "5678");
        waitUntil(() -> button.getText().equals("RENEW"));
        assertEquals("H8 Quarterly 300GB", ((TextView) voucher.findViewById(R.id.tv_vouchar_plan_name)).getText().toString());
        assertEquals(View.VISIBLE, visibility(voucher, R.id.ll_vouchar_detail));
        assertEquals(View.GONE, visibility(voucher, R.id.ll_voucher_input_view));

        // The second press renews. The test polls for FINISH, the toast must begin with the plan
        // and its expiry wording, and the success panel replaces the details.
        button.performClick();
        waitUntil(() -> button.getText().equals("FINISH"));
        assertTrue(toastText().startsWith("Voucher applied: H8 Quarterly 300GB active till "));
        assertEquals(View.VISIBLE, visibility(voucher, R.id.ll_successfull_acitvation));
        assertEquals(View.GONE, visibility(voucher, R.id.ll_vouchar_detail));

        // The third press, now labelled FINISH, must return to MainActivity.
        button.performClick();
        started(voucher, MainActivity.class);
    }

    @Test
    public void wrongPasswordAndUsedVoucherAreRefusedOnTheInputPanel() throws Exception {
        VoucherDetailActivity voucher = openFromMenu("Voucher", VoucherDetailActivity.class);
        // Two refusals come in a row on the same screen, and each wait matches its own message.
        // Afterwards, the button must still read SUBMIT with the input panel showing, so neither
        // attempt advanced the stage.
        submitVoucher(voucher, "4455667788", "9999");
        waitUntil(() -> "Invalid voucher password".equals(toastText()));
        submitVoucher(voucher, "4455660000", "0000");
        waitUntil(() -> "Voucher already used".equals(toastText()));
        assertEquals("SUBMIT", ((Button) voucher.findViewById(R.id.bt_voucher_detail_voucher_submit)).getText());
        assertEquals(View.VISIBLE, visibility(voucher, R.id.ll_voucher_input_view));
        assertEquals(View.GONE, visibility(voucher, R.id.ll_vouchar_detail));
    }

    @Test
    public void hotspotsComeNearestFirstRefreshReplacesThemAndConnectJoinsTheSeenNetwork() throws Exception {
        // A last known GPS fix is set before the activity opens, so hotspots are ordered from that
        // point. Five rows arrive nearest first, with the first distance formatted to two decimals
        // as 0.80 km.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.9124);
        here.setLongitude(75.7873);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WiFiHotSpotActivity hotspot = openFromMenu("Hotspot", WiFiHotSpotActivity.class);
        LinearLayout list = hotspot.findViewById(R.id.ll_list);
        waitUntil(() -> list.getChildCount() == 5);
        assertEquals("H8 WiFi Jaipur Junction", text(list.getChildAt(0), R.id.tv_wifi_name));
        assertEquals("0.80 km", text(list.getChildAt(0), R.id.tv_wifi_distance));
        assertEquals("H8 WiFi Indiranagar", text(list.getChildAt(4), R.id.tv_wifi_name));

        // Refresh shows a progress dialog. Once it closes, the count is still 5, not 10, so the
        // list was replaced rather than appended to.
        hotspot.findViewById(R.id.tv_refresh).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        assertEquals(5, list.getChildCount());

        // Wi-Fi was on at start: the first tap scans, the scan sees the network, the next tap joins it
        WifiManager wifi = scanFinds(hotspot, "HEIGHT8WIFI");
        TextView connect = hotspot.findViewById(R.id.tv_connect);
        connect.performClick();
        // The retry toast comes from the scan-starting tap, before the scan result has been
        // handled.
        assertEquals("No HEIGHT8WIFI found. Please Retry...", toastText());
        // Idling the main looper lets the scan result be handled, so the next tap sees the network
        // and joins it.
        shadowOf(Looper.getMainLooper()).idle();
        connect.performClick();
        assertEquals("Connected", connect.getText().toString());
        // The configured SSID is wrapped in double quotes, the form WifiConfiguration uses for
        // named networks. The shadow must also report that network enabled.
        assertEquals("\"HEIGHT8WIFI\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertTrue(shadowOf(wifi).isNetworkEnabled(wifi.getConfiguredNetworks().get(0).networkId));
    }

    @Test
    public void withoutPositionSettingsAreOfferedAndWithoutTheNetworkNothingIsJoined() throws Exception {
        WiFiHotSpotActivity hotspot = openFromMenu("Hotspot", WiFiHotSpotActivity.class);
        // With no location set, a settings dialog is shown at once. Its positive button must start
        // the location source settings screen, and the hotspot list stays empty.
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(hotspot).getNextStartedActivity().getAction());
        assertEquals(0, ((LinearLayout) hotspot.findViewById(R.id.ll_list)).getChildCount());

        // A network whose name only extends HEIGHT8WIFI must not count as a match. Two rounds of
        // tap and idle give the same retry toast, the button still reads Connect, and nothing is
        // configured.
        WifiManager wifi = scanFinds(hotspot, "HEIGHT8WIFI-Guest");
        TextView connect = hotspot.findViewById(R.id.tv_connect);
        for (int i = 0; i < 2; i++) {
            connect.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("No HEIGHT8WIFI found. Please Retry...", toastText());
        }
        assertEquals("Connect", connect.getText().toString());
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void wifiOffAtStartIsSwitchedOnAndItsJoinedNetworkShowsConnected() throws Exception {
        // Wi-Fi is switched off, and the connection info already names HEIGHT8WIFI before the
        // activity opens. Six seconds of looper time must see Wi-Fi turned on and the button
        // reading Connected without any tap.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("HEIGHT8WIFI");
        shadowOf(wifi).setConnectionInfo(joined);
        WiFiHotSpotActivity hotspot = openFromMenu("Hotspot", WiFiHotSpotActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Connected", ((TextView) hotspot.findViewById(R.id.tv_connect)).getText().toString());
    }
}
