/*
 * Runs an online plan recharge screen: it shows the chosen plan, asks a web service to open a
 * recharge request, lets the user pay in a web view, and can later ask the service whether that
 * request completed. onCreate starts OnlineRechargeInitTask; when that task succeeds it shows the
 * pay button and chains OnlineStatus to fetch the account email. The pay button needs both that
 * email and the redirect URL from the first call. The request number is kept both in a field and
 * in SharedPreferencesH8iCRM, and the check button reads it back from preferences for
 * OnlineRechargeCompleteTask. Each background task writes its results into activity fields, which
 * its onPostExecute then reads on the UI thread.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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

@SuppressWarnings("static-access")
public class PaymentActivity  extends Activity {

	/**
	 * Views for the plan details taken from the intent, the logged-in user name, and the request
	 * number and amount returned by the init call.
	 */
	TextView tv_plan_name, tv_plan_name_title, tv_plan_cost, tv_plan_cost_title,
			tv_plan_id, tv_plan_id_title, ed_activation_user_name_title_5, ed_activation_user_name_5,
			tv_request_no, tv_request_no_title, tv_request_amt, tv_request_amt_title,tv_renewal_title,tv_renewal;
	Button bt_pay,bt_check;

	TextView tv_payment_label;

	LinearLayout ll_payment_activity, ll_payment_activty_label;

	Context mContext;

	/**
	 * The plan values come from intent extras through Get_Intent_Data; client_UAN and username
	 * come from preferences in onCreate and go into the request bodies.
	 */
	String plan_name, plan_cost,  plan_id, client_UAN, username, password;

	/**
	 * Sent as AdvanceRenewal in the init request; getBoolean gives false when the extra is absent.
	 */
	boolean future_plan_boolean = false;

	/**
	 * Filled by GetOnlineRechargeInitData on the background thread and read later on the UI
	 * thread; the redirect URL becomes the web view's "url" extra.
	 */
	String response_request_amt, response_request_no = "", response_access_rights = "", response_redirect_url,
			
			response_completed_transaction_id, response_ext_transaction_id;
	
	

	// Progress Dialog
	ProgressDialog mProgressDialog,mProgressDialog_complete;

	// Connection Detector Class
	H8_ConnectionDetector cd;

	// Boolean to detect internet connection
	boolean is_status_code_complete = false;

	/**
	 * Re-sampled at each button click before any call, so losing the connection after onCreate is
	 * still noticed.
	 */
	boolean isInternetPresent = false;

	// validator
	Validator validator;

	// JSON
	JSONObject jsonobject_main, jsonobject_d,  jsonobject_complete,
			jsonobject_d_complete;

	// boolean
	boolean is_status_code = false;

	/**
	 * The CheckStatus returnCode, where 0 counts as a completed recharge.
	 */
	int response_returnCode, response_returnCode_complete;

	String response_returnMessage, response_returnMessage_complete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		

		//SharedPreferences
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		
		// Falls back to an empty string when no user name was ever saved.
		username = SharedPreferencesH8iCRM.getString("username", "");
		
		// Clear any previously saved request number
		SharedPreferencesH8iCRM.putString(String_Constants.response_request_no, "");

		// Reads the intent extras before the layout is set; it expects the launching intent to
		// carry extras.
		Get_Intent_Data();
		mContext = PaymentActivity.this;
		setContentView(R.layout.payment_activity);

		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN, "");

		// Boolean.valueOf returns true only for "true" in any letter case, so a missing preference
		// ("") gives false. This has to run before Bind_IDs, which hides the pay button when the
		// value is false.
		response_respRecharge =Boolean.valueOf(SharedPreferencesH8iCRM.getString("response_respRecharge","" ));
		
		// Bind Elements
		Bind_IDs();

		// Creating Instances
		
		cd = new H8_ConnectionDetector(mContext);
		// Connectivity is checked once here. When offline, the init request is not sent, so the
		// request number, URL and email stay unset and only a toast appears.
		isInternetPresent = cd.isConnectingToInternet();

		// Creating instance to call validations
		validator = new Validator();
		
		// Calling Asynchronous Task
		if (isInternetPresent) {
			try {
				// An AsyncTask instance runs only once, so each request gets a new task.
				OnlineRechargeInitTask pay_init_task = new OnlineRechargeInitTask();
				pay_init_task.execute();
			} catch (Exception e) {
				Log.d(Login_Activity.TAG, "Exception" + e.getMessage());
			}
		}else{
			Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
		}
		
		
		// SET VALUES
		tv_plan_cost.setText(plan_cost);
		// These come from the intent extras; the request number and amount views are filled later
		// by the init task.
		tv_plan_id.setText(plan_id);
		tv_plan_name.setText(plan_name);
		ed_activation_user_name_5.setText(username);
		
		
		bt_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				isInternetPresent = cd.isConnectingToInternet();
				
				if (isInternetPresent) {
					try {
						// response_Email becomes non-empty only after OnlineStatus gets returnCode
						// 0 with an Email, so payment stays blocked until that lookup succeeds.
						if(!response_Email.equals("")){
							
							// Hands the redirect URL from the init response to Webview_Activity
							// under the key "url". It uses startActivity, so no payment result
							// comes back here; the user checks the outcome with bt_check.
							Intent payment_page = new Intent(mContext, Webview_Activity.class);

							Bundle b = new Bundle();
							b.putString("url", response_redirect_url);
							payment_page.putExtras(b);
							startActivity(payment_page);
							
												}else{
							
							ShowLogToast.ShowToast(mContext, "Please update email id to continue payment", Toast.LENGTH_SHORT);
						}
					} catch (Exception e) {
						Log.d(Login_Activity.TAG, "Exception" + e.getMessage());
					}
				}else{
					Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
				}

			}
		});

bt_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				isInternetPresent = cd.isConnectingToInternet();

				if (isInternetPresent) {
					try {
						// Reads the request number from preferences rather than from the field.
						// Because onCreate clears it, it stays "" until an init call on this
						// screen succeeds.
						OnlineRechargeCompleteTask pay_complete_task = new OnlineRechargeCompleteTask(SharedPreferencesH8iCRM.getString(String_Constants.response_request_no, ""));
						pay_complete_task.execute();
					} catch (Exception e) {
						Log.d(Login_Activity.TAG, "Exception" + e.getMessage());
					}
				}else{
					Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
		super.onCreate(savedInstanceState);

	}
	
	/**
	 * Copies the plan name, cost, id and the advance-renewal flag from the launching intent into
	 * fields used for display and for the init request.
	 */
	public void Get_Intent_Data() {

		Bundle get_intent_data = this.getIntent().getExtras();

		plan_name = get_intent_data.getString("Plan_Name");
		plan_cost = get_intent_data.getString("Plan_Cost");
		plan_id = get_intent_data.getString("Plan_ID");
		
		future_plan_boolean = get_intent_data.getBoolean("future_plan_boolean");

	}

	/**
	 * Looks up the views of payment_activity. It depends on response_respRecharge already holding
	 * its value, which onCreate sets before calling this method.
	 */
	public void Bind_IDs() {

		ll_payment_activity = (LinearLayout) findViewById(R.id.ll_payment_activity);
		ll_payment_activty_label = (LinearLayout) findViewById(R.id.ll_payment_activty_label);

		tv_payment_label = (TextView) findViewById(R.id.tv_payment_label);
		ed_activation_user_name_title_5 = (TextView) findViewById(R.id.ed_activation_user_name_title_5);
		ed_activation_user_name_5 = (TextView) findViewById(R.id.ed_activation_user_name_5);
		tv_plan_id_title = (TextView) findViewById(R.id.tv_plan_id_title);
		tv_plan_id = (TextView) findViewById(R.id.tv_plan_id);
		
		tv_plan_name_title = (TextView) findViewById(R.id.tv_plan_name_title);
		tv_plan_name = (TextView) findViewById(R.id.tv_plan_name);
		tv_plan_cost_title = (TextView) findViewById(R.id.tv_plan_cost_title);
		tv_plan_cost = (TextView) findViewById(R.id.tv_plan_cost);

		tv_renewal_title = (TextView) findViewById(R.id.tv_renewal_title);
		tv_renewal = (TextView) findViewById(R.id.tv_renewal);
		
		tv_request_amt = (TextView) findViewById(R.id.tv_request_amt);
		tv_request_amt_title = (TextView) findViewById(R.id.tv_request_amt_title);
		tv_request_no = (TextView) findViewById(R.id.tv_request_no);
		tv_request_no_title = (TextView) findViewById(R.id.tv_request_no_title);
		
		bt_pay = (Button) findViewById(R.id.bt_pay);
		bt_check = (Button) findViewById(R.id.bt_check);
		
		// For example, a stored "false" or no stored value hides the pay button.
		// OnlineRechargeInitTask can still make it visible later when AccessRights is "True".
		if(!response_respRecharge){
			bt_pay.setVisibility(View.GONE);
		}

	}

	/**
	 * Gives every label and both buttons the same typeface. It needs mContext set and Bind_IDs
	 * already run, or the view fields are null.
	 */
	public void SetTypeFace() {

		tv_payment_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));

		ed_activation_user_name_title_5.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		ed_activation_user_name_5.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_plan_id_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_plan_id.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_plan_name_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_plan_name.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_plan_cost_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_plan_cost.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		
		tv_renewal_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_renewal.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));

		tv_request_no_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_request_no.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_request_amt_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_request_amt.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		
		bt_pay.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		bt_check.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
	}

	/**
	 * Runs on the worker thread. It builds a body with a nested "Request" object of transaction
	 * and account fields, plus top-level UserName, AdvanceRenewal and planID, then posts it to
	 * "OnlineRechageInit" and parses the "d" object on HTTP 200.
	 */
	private void GetOnlineRechargeInitData() {

		String result=null;
		try {
			JSONObject parameter1 = new JSONObject();

			parameter1.put(String_Constants.extTransactionId_title,	String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title,	String_Constants.password_value);

			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);

			main.put("UserName", username);
			main.put("AdvanceRenewal", future_plan_boolean);
			main.put("planID", plan_id );
			 result = main.toString();

		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		String[] name = { "" };
		String[] value = { result };
		// The whole JSON body is sent as one value. JsonParser.status is a static field that holds
		// this call's HTTP status, so it is read right after the call.
		String responseString = JsonParser.WebserviceCall(name, value,
				"OnlineRechageInit");

		Log.d(Login_Activity.TAG, "ResponseString =  " + responseString );

		if (JsonParser.status == 200) {
			try {
				jsonobject_main = new JSONObject(responseString);

				jsonobject_d = jsonobject_main.getJSONObject("d");
				
					// The success flag is set before the fields are read. If any of the four
					// getString calls throws, the catch resets the flag to false, so a partial
					// response counts as a failure.
					is_status_code = true;
					response_request_no = jsonobject_d.getString("RequestNo");
					response_request_amt = jsonobject_d.getString("RequestAmt");
					response_redirect_url = jsonobject_d
							.getString("RedirectUrl");
					response_access_rights = jsonobject_d
							.getString("AccessRights");
					
					//SAVE REQUEST NO
					SharedPreferencesH8iCRM.putString(String_Constants.response_request_no, response_request_no);
				
			} catch (Exception e) {
				is_status_code = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error :" + e.getMessage());
			}
		} else {
			Log.d(Login_Activity.TAG, "JsonParser.status" + " in else" + JsonParser.status);
			is_status_code = false;
		}

	}

	/**
	 * Sends the same "Request" object plus "RequestNo" set to the given number to "CheckStatus",
	 * and stores the returnCode, message and transaction ids from "d".
	 */
	private void GetOnlineRechargeCompleteCheck(String result) {

		String result_request = null;
		
		try {
			JSONObject parameter1 = new JSONObject();
			
			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("RequestNo", result);

			result_request = main.toString();

		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		String[] name = { "" };
		String[] value = { result_request };
		String responseString = JsonParser.WebserviceCall(name, value,
				"CheckStatus");

		Log.d(Login_Activity.TAG, "ResponseString =  " + responseString);

		if (JsonParser.status == 200) {
			try {
				jsonobject_complete = new JSONObject(responseString);

				jsonobject_d_complete = jsonobject_complete.getJSONObject("d");
				
					response_returnCode_complete = jsonobject_d_complete.getInt("returnCode");
					response_returnMessage_complete = jsonobject_d_complete.getString("returnMessage");
					
					response_completed_transaction_id = jsonobject_d_complete.getString("transactionId");
					response_ext_transaction_id = jsonobject_d_complete.getString("extTransactionId");
					
	
					// For example, returnCode 0 gives true and the screen closes; returnCode 5
					// gives false, and the returnMessage is still shown in the toast.
					is_status_code_complete = response_returnCode_complete == 0;

			} catch (Exception e) {
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error :" + e.getMessage());
			}
		} else {
			Log.d(Login_Activity.TAG, "JsonParser.status" + " in else" + JsonParser.status);
			is_status_code_complete = false;
		}
	}

	/**
	 * OnlineRechargeCompleteTask also calls this to close the screen after a successful check.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
	/**
	 * Results of the GetOnlineStatus call. response_Email starts as "" so the pay button's equals
	 * check works before the lookup finishes.
	 */
	private int response_returnCode2;
	private JSONObject jsonobject_main2, jsonobject_d2;
	private String response_returnMessage2, response_Email="";
	private Boolean response_respRecharge = false;
	
	private boolean is_status_code2 = false;
	
	private ProgressDialog mProgressDialog_change_status;
	
	/**
	 * Posts the "Request" object plus UserName to "GetOnlineStatus". is_status_code2 ends true
	 * only when the HTTP status is 200, parsing works and returnCode is 0.
	 */
	private void getChangeOnlineStatusResponse() {

		String result_request = null;
		try {
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title,	String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.password_title,	String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,	String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title,	String_Constants.systemId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);

			main.put("UserName", username);

			result_request = main.toString();

		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		String[] name = { "" };
		String[] value = { result_request };
		String responseString = JsonParser.WebserviceCall(name, value,
				"GetOnlineStatus");

		Log.d(Login_Activity.TAG, "responseString =  " + responseString);

		if (JsonParser.status == 200) {
			is_status_code2 = true;
			try {
				jsonobject_main2 = new JSONObject(responseString);

				Log.d(Login_Activity.TAG, "jsonobject =  "
						+ jsonobject_main2);

				jsonobject_d2 = jsonobject_main2.getJSONObject("d");
				
					
					response_returnCode2 = jsonobject_d2.getInt("returnCode");
					response_returnMessage2 = jsonobject_d2
							.getString("returnMessage");
					
			Log.d(Login_Activity.TAG, "response_returnCode :" + response_returnCode2);

					if (response_returnCode2 == 0) {

						// Read only when returnCode is 0; with any other code, response_Email
						// keeps its earlier value.
						response_Email = jsonobject_d2.getString("Email");
										
					} else {
						is_status_code2 = false;
						
					}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("H8", "Error" + e.getMessage());
				is_status_code2 = false;
			}
		} else {
			Log.d(Login_Activity.TAG, "JsonParser.status" + " in else" + JsonParser.status);
			is_status_code2 = false;
		}

	}
	
	
	/**
	 * Started only from OnlineRechargeInitTask.onPostExecute, with a non-cancelable dialog shown
	 * during the lookup. Its result shows up only as a toast here, because the email check itself
	 * happens in the pay button's click handler.
	 */
	private class OnlineStatus extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			mProgressDialog_change_status = new ProgressDialog(mContext,
					R.style.MyTheme);
			mProgressDialog_change_status.getWindow().setGravity(
					Gravity.CENTER);
			mProgressDialog_change_status.setIndeterminate(false);
			mProgressDialog_change_status.show();
			mProgressDialog_change_status.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			getChangeOnlineStatusResponse();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_change_status.dismiss();

			// CHECK IF SUCCESSFUL OR NOT
			if (is_status_code2) {
				if(!response_Email.equals("")){

					ShowLogToast.ShowToast(mContext, "Continue payment", Toast.LENGTH_SHORT);
				}else{
					
					ShowLogToast.ShowToast(mContext, "Please update email id to continue payment", Toast.LENGTH_SHORT);
				}
				
			} else {			
				ShowLogToast.ShowToast(mContext,
						"Unable to refresh Data Now. Please try later", Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * Shows a dialog, runs GetOnlineRechargeInitData in the background, then uses the stored
	 * fields to fill the request views and start the email lookup.
	 */
	private class OnlineRechargeInitTask extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			
			mProgressDialog = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			GetOnlineRechargeInitData();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			
			mProgressDialog.dismiss();
			//CHECK IF SUCCESSFUL OR NOT
			if(is_status_code){			
				// An exact, case-sensitive match: "True" passes, but "true" does not. A
				// non-matching value leaves the request views blank, leaves the pay button as
				// Bind_IDs set it, and never starts OnlineStatus.
				if(response_access_rights.equals("True")){
					
					tv_request_no.setText(response_request_no);
					tv_request_amt.setText(response_request_amt);
					
					bt_pay.setVisibility(View.VISIBLE);
					OnlineStatus getdetail = new OnlineStatus();
					getdetail.execute();
									
				}
			}
		}
	}

	
	/**
	 * Takes the request number when it is built, keeps it in result, and shows it in both the
	 * success and the failure toast.
	 */
	private class OnlineRechargeCompleteTask extends AsyncTask<Object, Integer, Object> {
		
		String result = "";
		
		public OnlineRechargeCompleteTask(String result) {
		this.result = result;
		}
		
		@Override
		protected void onPreExecute() {
			
			mProgressDialog_complete = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog_complete.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_complete.setIndeterminate(false);
			mProgressDialog_complete.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			
			ShowLogToast.ShowLog("request no : "+result);

			GetOnlineRechargeCompleteCheck(result);
			return null;
		}

		@Override
		protected void onPostExecute(Object taskResult) {
			
			mProgressDialog_complete.dismiss();
			
			//CHECK IF SUCCESSFUL OR NOT
			if(is_status_code_complete){			
				
				
				ShowLogToast.ShowToast(mContext, "Request no.: " + result +" - "+  response_returnMessage_complete, Toast.LENGTH_SHORT);
				
				// The screen closes only on success; on failure it stays open so the user can
				// press check again.
				onBackPressed();
				
			} else {	
				
				ShowLogToast.ShowToast(mContext, "Request no.: "+ result +" - "+ response_returnMessage_complete, Toast.LENGTH_SHORT);
			}
		}
	
		
	}

}
