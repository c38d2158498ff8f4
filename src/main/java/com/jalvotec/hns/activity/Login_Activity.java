/*
 * Shows a login screen for an activated client and posts the entered username and password to a
 * web service, or skips straight to the main or activation screen based on stored flags. onCreate
 * reads the activation flag, login flag and client UAN from two preference stores, binds views and
 * wires three click handlers. Sign-in validates both fields and then runs LoginTask, whose
 * doInBackground calls getLoginResponse off the UI thread. That method builds the request JSON,
 * calls "DoLogin", copies the reply into static strings and preferences, and sets is_status_code1
 * and is_wrong_credential. onPostExecute reads those two flags on the UI thread, so they carry the
 * result between the threads.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.constants.Validator;

import org.json.JSONObject;

/**
 * Activity that is the entry point for sign-in; its static fields let other screens read the last
 * login reply without going through preferences.
 */
public class Login_Activity extends Activity {

	EditText ed_login_username, ed_login_pw;
	TextView tv_ligin_label, tv_forgot_password, tv_acivation_link,
			login_error_msg;
	Button bt_sign_in, bt_activation;
	Validator validator;
	/**
	 * Set true in the background when the reply code is non-zero, when parsing the reply throws,
	 * or when the HTTP status is not 200; onPostExecute resets it to false after reading it.
	 */
	Boolean is_wrong_credential = false;
	LinearLayout ll_login_error_msg;
	/**
	 * Loaded in onCreate from the client UAN preferences, defaulting to "" when none is stored,
	 * and sent as the UAN value of every login request.
	 */
	public static String client_UAN;
	/**
	 * Set from the trimmed text fields on each sign-in click, read by getLoginResponse on the
	 * background thread, and written to preferences only after a successful login.
	 */
	public static String username, password;
	public static DhcpInfo dhcp;
	public static WifiInfo wInfo;
	public static WifiManager wifi;
	/**
	 * All are filled only when the reply's returnCode is 0, except response_returnMessage, which
	 * is set for any reply that parses far enough and is shown as the error text.
	 */
	public static String response_AccountNo, response_AccountStatus,
			response_ActivationDate, response_Address, response_Balance,
			response_BillingType, response_DownloadDataTransfer,
			response_Email, response_ExpiryDate, response_LastUpdatedTime,
			response_MacAddress, response_Mobile, response_OnlineStatus,
			response_Plan, response_PrimaryAllocatedQuotaMB,
			response_PrimaryUnusedQuotaMB, response_PrimaryUsedQuotaMB,
			response_RemainingDays, response_SessionDuration,
			response_SessionStart, response_TotalDataTransfer,
			response_UploadDataTransfer, response_UsageType,
			response_UsedDays, response_VolumeQuota, response___type,
			response_extTransactionId, response_name, response_respCase,
			response_respChangeModemPass, response_respChangePassword,
			response_respHome, response_respInbox, response_respPayment,
			response_respPlan, response_respRecharge, response_respSession,
			response_returnMessage, response_transactionId;
	Typeface tf_main, tf_splash, tf_sub;
	/**
	 * Zero means the server accepted the credentials; any other value sends the flow to the error
	 * branch.
	 */
	int response_returnCode;
	public Toast toast = null;
	/**
	 * is_status_code1 is true only when the web service call returned HTTP 200.
	 */
	Boolean is_status_code1 = false, is_status_code2 = false;
	JSONObject jsonobject_main, jsonobject_d;
	/**
	 * Both use 1 to mean set; a missing key reads as 0.
	 */
	int Login_status, Activation_status;
	ProgressDialog mProgressDialog1, mProgressDialog2;
	H8_ConnectionDetector cd;
	Boolean isInternetPresent = false;
	/**
	 * Always saved as "true" on success rather than taken from the reply.
	 */
	private String response_respMacReset = "true";

	public static String TAG = "H8";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize SharedPreferences
		SharedPreferencesH8iCRM.init(getApplicationContext());
		SharedPreferencesH8iCRM_Client_UAN.init(getApplicationContext());

		// Read stored login and activation flags

		Login_status = SharedPreferencesH8iCRM.getInt("login_status", 0);
		// Activation is read from the client UAN store and login from the main store, so each flag
		// lives in a different preference file.
		Activation_status = SharedPreferencesH8iCRM_Client_UAN.getInt(
				"activation_status", 0);

		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString(
				String_Constants.client_UAN, "");

		// Three outcomes: not activated goes to ClientActivationActivity; activated and logged in
		// goes to MainActivity; activated but not logged in stays here. Both redirects clear the
		// task so Back cannot return to this screen.
		if (Activation_status == 1) {

			if (Login_status == 1) {
				Intent i = new Intent(this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		} else {
			Intent i = new Intent(this, ClientActivationActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}

		// finish() does not end onCreate, so the layout and listeners below are set up on every
		// path.
		this.setContentView(R.layout.activity_login);

		// *******************************************************************
		cd = new H8_ConnectionDetector(Login_Activity.this);
		// Bind_IDs must run first because SetTypeFace and the listeners dereference the view
		// fields; SetTypeFace also creates the validator the sign-in handler needs.
		Bind_IDs();
		SetTypeFace();

		// *******************************************************************
		// Forgot password link
		// *******************************************************************

		tv_forgot_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent forgot_pw = new Intent(getApplicationContext(),
						Forgot_Password_Activity.class);
				startActivity(forgot_pw);
				overridePendingTransition(R.anim.slide_next_in,
						R.anim.slide_next_out);

			}
		});

		// *******************************************************************
		// Activation details, or activation if not yet activated
		// *******************************************************************
		bt_activation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Uses the value read in onCreate; it is not re-read from preferences on each
				// click.
				if (Activation_status == 1) {

					Intent i_1 = new Intent(Login_Activity.this,
							Client_Activation_Detail_Activity.class);
					startActivity(i_1);
					overridePendingTransition(R.anim.slide_next_in,
							R.anim.slide_next_out);

				} else {
					ShowLogToast.ShowToast(getApplicationContext(),
							"Please Activate your account",
							Toast.LENGTH_SHORT);

					Intent i_2 = new Intent(Login_Activity.this,
							ClientActivationActivity.class);
					startActivity(i_2);
					overridePendingTransition(R.anim.slide_next_in,
							R.anim.slide_next_out);
					// Finishing makes the activation screen replace this one instead of stacking
					// on top of it.
					finish();
				}

			}
		});

		bt_sign_in.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ********************************************************
				// Check for Internet Connection
				// ********************************************************

				isInternetPresent = cd.isConnectingToInternet();

				// If Internet Connection is available
				if (isInternetPresent) {

					// Trimming means surrounding spaces are never sent or stored.
					username = ed_login_username.getText().toString().trim();
					password = ed_login_pw.getText().toString().trim();

					// The username is checked before the password; the first invalid field takes
					// focus and no request is sent.
					if (!validator
							.Is_Valid_User_login_boolean(ed_login_username)) {
						ed_login_username.requestFocus();
					}

					else if (!validator
							.is_Valid_Password_login_boolean(ed_login_pw)) {
						ed_login_pw.requestFocus();
					}

					else {
						// ************************************************************************************
						// PERFORM DATA REQUEST
						// ************************************************************************************

						try {
							// A new task is created per click because an AsyncTask instance can
							// run only once.
							LoginTask login_task = new LoginTask();
							login_task.execute();

						} catch (Exception e) {
							Log.d(TAG,
									"Exception" + e.getMessage());
						}

					}

				}
				// If Internet Connection is NOT available
				else {

					// When offline, no validation or request takes place; only this toast is
					// shown.
					Toast.makeText(Login_Activity.this,
							"Please Check your connectivity.",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

	}

	// **************************************************************************************
	// Set Typeface
	// **************************************************************************************
	public void SetTypeFace() {

		tv_forgot_password.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));
		tv_acivation_link.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));
		tv_ligin_label.setTypeface(ConstantsH8.typefaceLoginTitle(getApplicationContext()));
		// The validator is created here, not in Bind_IDs, so sign-in depends on SetTypeFace having
		// run.
		validator = new Validator();

		ed_login_username.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));
		ed_login_pw.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));
		bt_sign_in.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));
		bt_activation.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));
	}

	// **************************************************************************************
	// Bind IDs
	// **************************************************************************************
	public void Bind_IDs() {

		ed_login_username = (EditText) findViewById(R.id.ed_login_username);
		ed_login_pw = (EditText) findViewById(R.id.ed_login_pw);
		ll_login_error_msg = (LinearLayout) findViewById(R.id.ll_login_error_msg);
		login_error_msg = (TextView) findViewById(R.id.login_error_msg);
		tv_ligin_label = (TextView) findViewById(R.id.tv_ligin_label);
		tv_forgot_password = (TextView) findViewById(R.id.tv_forgot_password);
		tv_acivation_link = (TextView) findViewById(R.id.tv_acivation_link);
		// The underline flag is OR'd into the existing paint flags so the other flags are kept.
		tv_forgot_password.setPaintFlags(tv_forgot_password.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		bt_sign_in = (Button) findViewById(R.id.bt_sign_in);
		bt_activation = (Button) findViewById(R.id.bt_activation);

	}

	// **************************************************************************************
	// Call Async Task For Make Request
	// **************************************************************************************
	private class LoginTask extends AsyncTask<Object, Integer, Object> {
		/**
		 * Shows a blocking progress dialog before the request; setCancelable(false) stops the user
		 * from dismissing it while getLoginResponse runs.
		 */
		@Override
		protected void onPreExecute() {
			Log.d(TAG, "IN pree:");
			// Create a new progress dialog
			mProgressDialog1 = new ProgressDialog(Login_Activity.this,
					R.style.MyTheme);
			mProgressDialog1.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog1.setIndeterminate(false);
			// Display the progress dialog
			mProgressDialog1.show();
			mProgressDialog1.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			Log.d(TAG, "IN do:");
			getLoginResponse();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Three outcomes: HTTP 200 with returnCode 0 opens MainActivity; HTTP 200 with a
			// non-zero code or a parse error shows response_returnMessage; any other status shows
			// a generic message. Each flag is reset so the next attempt starts from false.
			mProgressDialog1.dismiss();
			if (is_status_code1) {
				is_status_code1 = false;
				ShowLogToast.ShowLog("is_wrong_credential if main:" + is_wrong_credential);
				if (is_wrong_credential) {
					is_wrong_credential = false;
					ShowLogToast.ShowLog("is_wrong_credential if :" + is_wrong_credential);

					ll_login_error_msg.setVisibility(View.VISIBLE);
					Animation slidedown = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_down);
					ll_login_error_msg.startAnimation(slidedown);
					login_error_msg.setVisibility(View.VISIBLE);
					// Shows the server's returnMessage in the sliding error panel.
					login_error_msg.setText(response_returnMessage);

				} else {
					ShowLogToast.ShowLog("is_wrong_credential else :" + is_wrong_credential);
					ShowLogToast.ShowToast(Login_Activity.this, "Login Successfully",
							Toast.LENGTH_SHORT);
					Intent intent_main = new Intent(getApplicationContext(),
							MainActivity.class);
					intent_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// CLEAR_TASK removes this screen, so Back from MainActivity does not return to
					// login.
					startActivity(intent_main);
					finish();
				}

			} else {
				ShowLogToast.ShowLog("is_wrong_credential else main:" + is_wrong_credential);
				is_wrong_credential = false;
				Log.d(TAG, "not getting json response");
				ll_login_error_msg.setVisibility(View.VISIBLE);
				Animation slidedown = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_down);
				ll_login_error_msg.startAnimation(slidedown);
				login_error_msg.setVisibility(View.VISIBLE);
				// Reached when the HTTP status was not 200; the reply body is not used.
				login_error_msg.setText("Something wrong Please try again");
			}
			// Both fields are cleared in every outcome, including success.
			ed_login_username.setText("");
			ed_login_pw.setText("");
		}

	}

	// **************************************************************************************
	// Perform Login Request and make its response to Preferences
	// **************************************************************************************
	private void getLoginResponse() {

		// Stays null if building the request throws, in which case null is what gets sent as the
		// value.
		String json_main_string = null;

		try {

			// *********************************************
			// Create Request JSONObject
			// **********************************************

			JSONObject parameter1 = new JSONObject();

			// Every request field except the UAN comes from fixed constants; only client_UAN
			// varies per device.
			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);

			// **********************************************
			// Create Main JSONObject
			// **********************************************

			JSONObject main = new JSONObject();

			// The credentials sit beside the nested Request object, giving
			// {"Request":{...,UAN},"UserName":u,"Password":p}.
			main.put("Request", parameter1);
			main.put("UserName", username);
			main.put("Password", password);

			json_main_string = main.toString();

		} catch (Exception e) {
			Log.d(TAG, "JSONObject =  " + e.getMessage());
		}

		// ************** Initialize Names And Values Array ************

		String names[] = new String[] { "" };
		// One parameter with an empty name whose value is the whole JSON string.
		String values[] = new String[] { json_main_string };

		// *************************************************

		String responseString = JsonParser.WebserviceCall(names, values,
				"DoLogin");

		Log.d(TAG, "responseString =  " + responseString);

		// JsonParser.status is a static field read right after the call, so it holds the status of
		// this request only if no other call runs in between.
		if (JsonParser.status == 200) {
			is_status_code1 = true;

			try {
				jsonobject_main = new JSONObject(responseString);
				Log.d(TAG, "jsonobject =  "
						+ jsonobject_main);

				// Expects a reply shaped like {"d":{"returnCode":0,"returnMessage":...}}; a
				// missing "d" or code throws, lands in the catch below and is treated as a wrong
				// credential.
				jsonobject_d = jsonobject_main.getJSONObject("d");

				response_returnCode = jsonobject_d.getInt("returnCode");
				response_returnMessage = jsonobject_d
						.getString("returnMessage");

				Log.d(TAG, "response_returnCode :"
						+ response_returnCode);

				// For example, returnCode 0 copies every field and saves the session, while
				// returnCode 1 only sets is_wrong_credential so the message is displayed.
				if (response_returnCode == 0) {

					// Every getString here throws if its key is missing; since all reads come
					// before the preference writes, a missing key means nothing is stored and
					// login_status stays unchanged.
					response___type = jsonobject_d.getString("__type");
					response_name = jsonobject_d.getString("Name");
					response_AccountStatus = jsonobject_d
							.getString("AccountStatus");
					response_OnlineStatus = jsonobject_d
							.getString("OnlineStatus");
					response_Plan = jsonobject_d.getString("Plan");
					response_ActivationDate = jsonobject_d
							.getString("ActivationDate");
					response_ExpiryDate = jsonobject_d
							.getString("ExpiryDate");
					response_UsedDays = jsonobject_d.getString("UsedDays");
					response_RemainingDays = jsonobject_d
							.getString("RemainingDays");
					response_Email = jsonobject_d.getString("Email");
					response_Mobile = jsonobject_d.getString("Mobile");
					response_Balance = jsonobject_d.getString("Balance");
					response_Address = jsonobject_d.getString("Address");
					response_UsageType = jsonobject_d.getString("UsageType");
					response_AccountNo = jsonobject_d.getString("AccountNo");
					response_BillingType = jsonobject_d
							.getString("BillingType");
					response_MacAddress = jsonobject_d
							.getString("MacAddress");
					response_VolumeQuota = jsonobject_d
							.getString("VolumeQuota");
					response_PrimaryAllocatedQuotaMB = jsonobject_d
							.getString("PrimaryAllocatedQuotaMB");
					response_PrimaryUsedQuotaMB = jsonobject_d
							.getString("PrimaryUsedQuotaMB");
					response_PrimaryUnusedQuotaMB = jsonobject_d
							.getString("PrimaryUnusedQuotaMB");
					response_respChangePassword = jsonobject_d
							.getString("respChangePassword");
					response_respHome = jsonobject_d.getString("respHome");
					response_respPlan = jsonobject_d.getString("respPlan");
					response_respSession = jsonobject_d
							.getString("respSession");
					response_respPayment = jsonobject_d
							.getString("respPayment");
					response_respCase = jsonobject_d.getString("respCase");
					response_respRecharge = jsonobject_d
							.getString("respRecharge");
					response_respChangeModemPass = jsonobject_d
							.getString("respChangeModemPass");
					response_respInbox = jsonobject_d
							.getString("respInbox");
					response_extTransactionId = jsonobject_d
							.getString("extTransactionId");
					response_transactionId = jsonobject_d
							.getString("transactionId");
					response_returnMessage = jsonobject_d
							.getString("returnMessage");
					response_SessionStart = jsonobject_d
							.getString("SessionStart");
					response_LastUpdatedTime = jsonobject_d
							.getString("LastUpdatedTime");
					response_SessionDuration = jsonobject_d
							.getString("SessionDuration");
					response_UploadDataTransfer = jsonobject_d
							.getString("UploadDataTransfer");
					response_DownloadDataTransfer = jsonobject_d
							.getString("DownloadDataTransfer");
					response_TotalDataTransfer = jsonobject_d
							.getString("TotalDataTransfer");

					// ********************************************
					// User Data Storing in preferences
					// ********************************************

					SharedPreferencesH8iCRM.putString("username",
							username);
					SharedPreferencesH8iCRM.putString("password",
							password);
					SharedPreferencesH8iCRM.putString("response_Email",
							response_Email);
					SharedPreferencesH8iCRM.putString("response_Mobile",
							response_Mobile);
					SharedPreferencesH8iCRM
							.putString("response_AccountStatus",
									response_AccountStatus);
					SharedPreferencesH8iCRM.putString("response_OnlineStatus",
							response_OnlineStatus);
					// Setting login_status to 1 makes the next onCreate jump directly to
					// MainActivity while activation is 1.
					SharedPreferencesH8iCRM.putInt("login_status", 1);
					SharedPreferencesH8iCRM.putString(
							"response_ActivationDate", response_ActivationDate);
					SharedPreferencesH8iCRM.putString("response_ExpiryDate",
							response_ExpiryDate);
					SharedPreferencesH8iCRM.putString("response_UsedDays",
							response_UsedDays);
					SharedPreferencesH8iCRM.putString("response_Plan",
							response_Plan);
					SharedPreferencesH8iCRM.putString("response_RemainingDays",
							response_RemainingDays);
					SharedPreferencesH8iCRM.putString("response_SessionStart",
							response_SessionStart);
					SharedPreferencesH8iCRM.putString(
							"response_LastUpdatedTime", response_LastUpdatedTime);
					SharedPreferencesH8iCRM.putString("response_SessionDuration",
							response_SessionDuration);
					SharedPreferencesH8iCRM.putString(
							"response_UploadDataTransfer",
							response_UploadDataTransfer);
					SharedPreferencesH8iCRM.putString(
							"response_DownloadDataTransfer",
							response_DownloadDataTransfer);
					SharedPreferencesH8iCRM.putString(
							"response_TotalDataTransfer",
							response_TotalDataTransfer);
					SharedPreferencesH8iCRM.putString(
							"response_PrimaryAllocatedQuotaMB",
							response_PrimaryAllocatedQuotaMB);
					SharedPreferencesH8iCRM.putString(
							"response_PrimaryUsedQuotaMB",
							response_PrimaryUsedQuotaMB);
					SharedPreferencesH8iCRM.putString(
							"response_PrimaryUnusedQuotaMB",
							response_PrimaryUnusedQuotaMB);
					SharedPreferencesH8iCRM.putString(
							"response_respChangePassword",
							response_respChangePassword);
					SharedPreferencesH8iCRM.putString("response_respHome",
							response_respHome);
					SharedPreferencesH8iCRM.putString("response_respPlan",
							response_respPlan);
					SharedPreferencesH8iCRM.putString("response_respSession",
							response_respSession);
					SharedPreferencesH8iCRM.putString("response_respPayment",
							response_respPayment);
					SharedPreferencesH8iCRM.putString("response_respCase",
							response_respCase);
					SharedPreferencesH8iCRM.putString("response_respRecharge",
							response_respRecharge);
					SharedPreferencesH8iCRM.putString("response_respMacReset",
							response_respMacReset);

				} else {
					is_wrong_credential = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "Error" + e.getMessage());
				// is_status_code1 stays true here, so onPostExecute shows response_returnMessage
				// instead of the generic message.
				is_wrong_credential = true;
			}

		} else {
			Log.d(TAG, "JsonParser.status in else"
					+ JsonParser.status);
			// With both flags set this way, onPostExecute takes the generic error branch and
			// resets is_wrong_credential.
			is_status_code1 = false;
			is_wrong_credential = true;
		}

	}
}
