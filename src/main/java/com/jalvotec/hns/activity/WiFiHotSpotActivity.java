/*
 * Turns Wi-Fi on if it is off, watches scan results for the fixed network name
 * String_Constants.H8_SSID, and on each resume sends the device's GPS position to the
 * GetHotSpotLocations web service and shows the returned places as rows. Control runs from
 * onResume through getLocations to WiFiHotspotTask, whose worker step calls getWiFiHotspotResponse
 * and whose UI step fills hotspotList and calls SetHotSpotList. Fields are the shared state:
 * WifiReceiver sets found_wifi, which the connect tap reads and resets, and the background request
 * sets is_status_code and the return message, which onPostExecute reads.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.HotSpotDTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.GPSTracker;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WiFiHotSpotActivity extends Activity {

	WifiManager mainWifi;
	// Made here so that onResume registers it whether or not Wi-Fi was on at start.
	WifiReceiver receiverWifi = new WifiReceiver();
	/**
	 * Latest scan results, replaced by WifiReceiver on each scan broadcast.
	 */
	List<ScanResult> results;
	ArrayList<String> list;

	GPSTracker gps;

	/**
	 * Code and message from the last parsed service reply; the message is shown as a toast when a
	 * request fails.
	 */
	int response_returnCode;
	String response_returnMessage;

	/**
	 * Set on the worker thread by getWiFiHotspotResponse and read then reset to false in
	 * onPostExecute.
	 */
	Boolean is_status_code = false;
	Boolean isInternetPresent = false;

	JSONObject jsonobject_main, jsonobject_d;

	LinearLayout ll_list;
	TextView tv_wifi, tv_connect, tv_nearwifi, tv_refresh, tv_viewall;

	LayoutInflater inflater;

	H8_ConnectionDetector cd;

	StringBuilder sb = new StringBuilder();

	String username;

	String client_UAN;

	/**
	 * Cleared on the worker thread in doInBackground, filled in onPostExecute and drawn by
	 * SetHotSpotList.
	 */
	ArrayList<HotSpotDTO> hotspotList = new ArrayList<HotSpotDTO>();

	/**
	 * Posts the repeating one-second scan of doInback.
	 */
	private final Handler handler = new Handler();

	TextView tv_usage_data, tv_available_bal;

	String mobile_no;
	/**
	 * Stay 0 until getLocations reads a GPS fix; sent to the service as strings.
	 */
	double latitude = 0;
	double longitude = 0;
	/**
	 * Set true by WifiReceiver when a scan lists H8_SSID, and reset to false by each connect
	 * attempt.
	 */
	boolean found_wifi = false;

	String ssid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.acrivity_hotspotscreen);

		Bind_IDs();

		mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		SharedPreferencesH8iCRM_Client_UAN.init(getApplicationContext());

		getActionBar().setTitle(
				Html.fromHtml("<font color=\"#ffffff\">Hotspot Connect</font>"));

		// The delayed check runs only when Wi-Fi starts off, so with Wi-Fi already on the label is
		// never set to "Connected" at start-up.
		if (!mainWifi.isWifiEnabled()) {
	
			mainWifi.setWifiEnabled(true);

			// give the adapter time to come up before scanning
			new android.os.Handler().postDelayed(new Runnable() {   
				
				@Override
				public void run() {
					
					WifiInfo info = mainWifi.getConnectionInfo();
					ssid = info.getSSID();
					registerReceiver(receiverWifi, new IntentFilter(
							WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
					mainWifi.startScan();
					
					if (ssid.replace("\"", "").trim().equals(String_Constants.H8_SSID)) {
						tv_connect.setText("Connected");
					}
				}
			}, 6000);
		}
		
		gps = new GPSTracker(WiFiHotSpotActivity.this);

		// Refresh repeats the location check and the service request without leaving the screen.
		tv_refresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getLocations();
				
			}
		});
		
	
		tv_connect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				// The label text is the only connection state this screen keeps. It reads
				// "Connected" after a connect attempt that added the network, or when the delayed
				// start-up check matched, and a tap then only shows a toast.
				if (tv_connect.getText().toString().trim().equals("Connected")) {
					ShowLogToast.ShowToast(getApplicationContext(),
							"You are already Connected", Toast.LENGTH_SHORT);
				} else {

					// found_wifi is true only if a scan since the last connect attempt listed
					// H8_SSID.
					if (found_wifi) {

						try {
							WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
							WifiConfiguration wc = new WifiConfiguration();
							// WifiConfiguration needs a plain-text SSID wrapped in double quotes.
							wc.SSID = "\"" + String_Constants.H8_SSID + "\"";
							wc.status = WifiConfiguration.Status.ENABLED;
							wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
							wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
							// Key management NONE sets no passphrase; TKIP and CCMP ciphers over
							// RSN are allowed.
							wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
							wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
							wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
							wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

							// addNetwork returns -1 when the network can't be added, so the label
							// changes only for a real network id.
							int netId = wifiManager.addNetwork(wc);
							wifiManager.enableNetwork(netId, true);
							wifiManager.setWifiEnabled(true);

							if (netId != -1) {
								tv_connect.setText("Connected");
							}

							// Reset even when adding failed, so the next tap takes the rescan
							// branch until a new scan lists the network again.
							found_wifi = false;

						} catch (Exception e) {
							Log.d("H8", e.getMessage().toString());
						}

					} else {

						// A new scan gives WifiReceiver the chance to set found_wifi before the
						// user taps again.
						mainWifi.startScan();
								
						Toast.makeText(
								getApplicationContext(),
								"No HEIGHT8WIFI found. Please Retry...",
								Toast.LENGTH_LONG).show();	

					}

				}

			}

		});

	}

	/**
	 * Must run after setContentView in onCreate and before the listeners are attached to these
	 * views.
	 */
	public void Bind_IDs() {

		ll_list = (LinearLayout) findViewById(R.id.ll_list);
		tv_wifi = (TextView) findViewById(R.id.tv_wifi);
		tv_connect = (TextView) findViewById(R.id.tv_connect);
		tv_nearwifi = (TextView) findViewById(R.id.tv_nearwifi);
		tv_refresh = (TextView) findViewById(R.id.tv_refresh);
		tv_viewall = (TextView) findViewById(R.id.tv_viewall);

	}

	/**
	 * Needs a location first, then a network connection, before starting the request; without a
	 * location the settings prompt is shown and no request is made.
	 */
	public void getLocations() {

		if (gps.canGetLocation()) {

			latitude = gps.getLatitude();
			longitude = gps.getLongitude();

			// \n is for new line
			Log.d("H8", latitude + "" + "\n" + longitude);

			if (new H8_ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

				new WiFiHotspotTask().execute();

			} else {
				ShowLogToast.ShowToast(getApplicationContext(),
						"Not connected to Internet.", Toast.LENGTH_LONG);
				// Not Connected
			}
		} else {

			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			gps.showSettingsAlert();
		}

	}

	/**
	 * Runs after onCreate and on every return to the foreground, so the list is fetched again each
	 * time.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		registerReceiver(receiverWifi, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		getLocations();

	};

	@Override
	protected void onPause() {
		// Pairs with the registration in onResume so the receiver is not left registered while
		// paused.
		unregisterReceiver(receiverWifi);
		super.onPause();
	}

	/**
	 * Each run starts a scan and then posts itself again 1000 ms later, so once called it keeps
	 * scanning once a second.
	 */
	public void doInback() {

		handler.postDelayed(new Runnable() {
			public void run() {

				mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				mainWifi.startScan();

				doInback();
			}
		}, 1000);

	}

	/**
	 * The old rows are removed, so ll_list holds one row per entry of hotspotList.
	 */
	public void SetHotSpotList() {

		ll_list.removeAllViews();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < hotspotList.size(); i++) {

			View mLinearView = inflater.inflate(
					R.layout.row_post_comment_list, null);

			TextView tv_wifi_name = (TextView) mLinearView
					.findViewById(R.id.tv_wifi_name);
			TextView tv_wifi_distance = (TextView) mLinearView
					.findViewById(R.id.tv_wifi_distance);

			tv_wifi_name.setText(hotspotList.get(i).getLocationName());
			tv_wifi_distance.setText(hotspotList.get(i).getDistance());

			tv_wifi_name.setTypeface(ConstantsH8
					.typeface_Open_Sans(WiFiHotSpotActivity.this));

			ll_list.addView(mLinearView);

			hotspotList.get(i).getLocationName();

			// Every row sets up the same fixed SSID, whatever location the row shows.
			tv_wifi_name.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// code to add your wifi details and connect.

					try {
						WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
						WifiConfiguration wc = new WifiConfiguration();
						wc.SSID = "\"" + String_Constants.H8_SSID + "\"";
						wc.status = WifiConfiguration.Status.ENABLED;
						wc.allowedGroupCiphers
								.set(WifiConfiguration.GroupCipher.TKIP);
						wc.allowedGroupCiphers
								.set(WifiConfiguration.GroupCipher.CCMP);
						wc.allowedKeyManagement
								.set(WifiConfiguration.KeyMgmt.NONE);
						wc.allowedPairwiseCiphers
								.set(WifiConfiguration.PairwiseCipher.TKIP);
						wc.allowedPairwiseCiphers
								.set(WifiConfiguration.PairwiseCipher.CCMP);
						wc.allowedProtocols
								.set(WifiConfiguration.Protocol.RSN);

						int netId = wifiManager.addNetwork(wc);
						wifiManager.enableNetwork(netId, true);
						wifiManager.setWifiEnabled(true);

					} catch (Exception e) {

						ShowLogToast
								.ShowToast(getApplicationContext(),
										"Connection Error. Please check your Location.",
										Toast.LENGTH_LONG);
					}
				}
			});

		}

	}

	/**
	 * Runs on the worker thread and returns the "d" object only when the HTTP status is 200 and
	 * returnCode is 0; in every other case it returns null with is_status_code false. The request
	 * holds a "Request" object of fixed constants plus the stored client_UAN, and top-level
	 * "longitude" and "latitude" strings, so a latitude of 12.5 is sent as "12.5".
	 */
	private JSONObject getWiFiHotspotResponse(String... arg0) {

		String json_main_string = null;

		try {

			JSONObject parameter1 = new JSONObject();
			
			// An empty string is sent as the UAN when none has been stored.
			client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");

			parameter1.put(String_Constants.extTransactionId_title,
					String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.password_title,
					String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,
					String_Constants.requestDate_value);
			parameter1.put(String_Constants.UAN_title,
					client_UAN);
			parameter1.put(String_Constants.systemId_title,
					String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("longitude", "" + longitude);
			main.put("latitude", "" + latitude);

			json_main_string = main.toString();

		} catch (Exception e) {

			is_status_code = false;

			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());

		}

		// Tags and values are parallel arrays; the whole request goes as one value under an empty
		// tag.
		String[] Tag = new String[] { "" };
		String[] Value = new String[] { json_main_string };

		String responseString = JsonParser.WebserviceCall(Tag, Value,
				"GetHotSpotLocations");

			Log.d(Login_Activity.TAG, "responseString =  " + responseString);
			
			// JsonParser.status is a static value left by the WebserviceCall just made.
			if (JsonParser.status == 200) {

				try {

					// creating json object of Main responseStr

					jsonobject_main = new JSONObject(responseString);

					Log.d(Login_Activity.TAG, "jsonobject =  " + jsonobject_main);

					jsonobject_d = jsonobject_main.getJSONObject("d");
					response_returnCode = jsonobject_d.getInt("returnCode");
					response_returnMessage = jsonobject_d
							.getString("returnMessage");

					Log.d(Login_Activity.TAG, "response_returnCode :"
							+ response_returnCode);

					// Only returnCode 0 counts as success; any other code keeps is_status_code
					// false and returns null.
					if (response_returnCode == 0) {
						is_status_code = true;
						response_returnMessage = jsonobject_d
								.getString("returnMessage");
						return jsonobject_d;

					} else {
						is_status_code = false;

					}

				} catch (Exception e) {

					is_status_code = false;
					e.printStackTrace();
					Log.d(Login_Activity.TAG, "Error" + e.getMessage());

				}
				
			} else {
				Log.d(Login_Activity.TAG, "JsonParser.status in else"
						+ JsonParser.status);
				is_status_code = false;
			}

		return null;

	}

	/* ASYNCHORONOUS ACTIVITY CALLS */

	private class WiFiHotspotTask extends AsyncTask<String, Integer, String> {

		ProgressDialog mProgressDialog;
		JSONObject jsonobjectMain;

		@Override
		protected void onPreExecute() {

			// Create a new progress dialog
			Log.d(Login_Activity.TAG, "IN pree:");

			mProgressDialog = new ProgressDialog(WiFiHotSpotActivity.this,
					R.style.MyTheme);
			mProgressDialog.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			// Old entries are dropped before the request, so a failed request leaves the list
			// empty in memory while the old rows stay on screen.
			hotspotList.clear();

			jsonobjectMain = getWiFiHotspotResponse(params);

			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			// Close the progress dialog
			mProgressDialog.dismiss();

			// is_status_code is true only when getWiFiHotspotResponse returned the non-null "d"
			// object, so jsonobjectMain can be read here.
			if (is_status_code) {
				is_status_code = false;
				
				try 
				{
		            // Each element must carry LocationName, Distance, longitude and latitude as
		            // strings; a missing key throws, skips SetHotSpotList, and leaves any entries
		            // already added in hotspotList.
		            JSONArray jsonarray = jsonobjectMain.getJSONArray("Locations");
		             
		             for (int i = 0; i < jsonarray.length(); i++)
		             {
		                  JSONObject jsonobjectsub = jsonarray.getJSONObject(i);
		                  hotspotList.add(new HotSpotDTO(jsonobjectsub.getString("LocationName"), 
		                		  						  jsonobjectsub.getString("Distance"),
		                		  						  jsonobjectsub.getString("longitude"),
		                		  						  jsonobjectsub.getString("latitude")));
		             }
		             
		             SetHotSpotList();
		        } 
		        catch (JSONException e)
		        {
		             e.printStackTrace();
		        }

			} else {

				// The message is whatever the last parsed reply set, so if this request failed
				// before parsing it comes from an earlier reply or is still unset.
				ShowLogToast.ShowToast(getApplicationContext(),
						response_returnMessage, Toast.LENGTH_SHORT);

			}

		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////WIFI Manager Code ///////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	class WifiReceiver extends BroadcastReceiver {

		// Called when new wifi scan results are available
		public void onReceive(Context c, Intent intent) {

			// Each broadcast rebuilds the summary from scratch, but found_wifi is only ever set
			// true here, never cleared, so one sighting lasts until a connect tap resets it.
			sb = new StringBuilder();
			results = mainWifi.getScanResults();
			list = new ArrayList<String>();

			for (int i = 0; i < results.size(); i++) {
				sb.append(new Integer(i + 1).toString() + ".");
				sb.append((results.get(i)).toString());
				sb.append("\\n");

				// Exact, case-sensitive match against the raw ScanResult SSID, which carries no
				// quotes.
				if (String_Constants.H8_SSID.equals((results.get(i)).SSID)) {
					found_wifi = true;
					
				}

			}

		}

	}

}
