/*
 * Runs a two-step voucher flow on one screen: the user enters a PIN and password, a background
 * task posts them with stored account data to the VoucherInit web method, and on a zero return
 * code the plan details are shown and the button becomes RENEW. Pressing RENEW posts the same
 * inputs to VoucherRenew; on success the activation panel is shown and the button becomes FINISH,
 * which then opens MainActivity. The button's label is the only state that decides which step a
 * click runs. The worker-thread helpers pass results to their task's onPostExecute through shared
 * fields, chiefly is_status_code and the response strings.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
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

import org.json.JSONObject;

public class VoucherDetailActivity extends Activity {

	/**
	 * Captions above the two input boxes; they are only bound and given a typeface.
	 */
	TextView ed_voucher_detail_voucher_pin_title,ed_voucher_detail_voucher_password_title;

	/**
	 * Caption and value pairs of the detail panel; the value views are filled from the VoucherInit
	 * response, the captions keep their layout text.
	 */
	TextView tv_voucher_detail_plan_detail_title,tv_vouchar_detail_title,tv_vouchar_plan_name_title,tv_vouchar_plan_name,tv_vouchar_plan_status_title,tv_voucher_detail_status,
	tv_voucher_shelf_validity_title,tv_voucher_shelf_validity,tv_voucher_validity_title,tv_voucher_validity,tv_voucher_detail_Balance_title,tv_voucher_detail_Balance,
	tv_voucher_detail_PlanFromDate_title,tv_voucher_detail_PlanFromDate,tv_voucher_detail_PlanToDate_title,
	tv_voucher_detail_PlanToDate,tv_voucher_detail_Plan_type_title,tv_voucher_detail_Plan_type,tv_voucher_detail_Plan_description_title,
	tv_voucher_detail_Plan_description,tv_voucher_enter_detail_title;
	Button bt_voucher_detail_voucher_submit;
	EditText ed_voucher_detail_voucher_pin,ed_voucher_detail_voucher_password;

	/**
	 * Trimmed PIN and password, captured on every click before the label is checked, and read by
	 * both request builders on the worker thread.
	 */
	String string_voucher_detail_voucher_pin,string_voucher_detail_voucher_password;


	/**
	 * Filled by getVoucharInit on success; returnCode and returnMessage are also written by
	 * getVoucharRenew. If a call fails before any response is parsed, returnMessage keeps its
	 * earlier value, which is null on the first attempt, and that value is what the failure toast
	 * shows.
	 */
	String response_vouchar_Validity,response_vouchar_extTransactionId,
	response_vouchar_PlanFromDate,response_vouchar_PlanToDate,
	response_vouchar_shelfValidity,response_vouchar_balance,response_vouchar_status,response__type_vouchar,
	response_vouchar_Type,response_vouchar_Discription,response_vouchar_name,response_vouchar_transactionId,response_vouchar_returnCode,response_vouchar_returnMessage;

	H8_ConnectionDetector cd;
	/**
	 * Refreshed from the connection detector just before each network step, so a dropped
	 * connection is noticed at click time.
	 */
	Boolean isInternetPresent = false;
	/**
	 * jsonobject holds the whole response and jsonobject_d its "d" member, from which every result
	 * field is read.
	 */
	JSONObject jsonobject,jsonobject_d,jsonobject_voucher;

	/**
	 * One dialog field shared by both tasks; each onPreExecute replaces it with a new dialog and
	 * the matching onPostExecute dismisses it.
	 */
	ProgressDialog mProgressDialog_voucher;

	/**
	 * Set on the worker thread and read in onPostExecute; it ends true only when the HTTP status
	 * is 200, the body parses, and returnCode parses to 0.
	 */
	Boolean is_status_code = false;

	Animation anim_fade,anim_slide_right, anim_zoom_img,anim_slide_up;

	/**
	 * Read from preferences in onCreate; a missing key yields "". The user name and client_UAN go
	 * into both requests.
	 */
	String user_name,password,client_UAN;

	/**
	 * The three panels of the flow; each step shows exactly one of them and hides the other two.
	 */
	LinearLayout ll_vouchar_detail,ll_voucher_input_view,ll_successfull_acitvation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences are read first and views bound before anything touches a view field, since
		// SetTypeFace and the visibility calls dereference fields set by BuindIDs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_detail);

		Get_SharedPrefs_Data();

		//To check the Internet connection
		cd = new H8_ConnectionDetector(VoucherDetailActivity.this);

		//To Find by IDs
		BuindIDs();

		//To Set TypeFace
		SetTypeFace();

		// Starting state: only the PIN and password input panel is visible.
		ll_voucher_input_view.setVisibility(View.VISIBLE);
		ll_vouchar_detail.setVisibility(View.GONE);
		ll_successfull_acitvation.setVisibility(View.GONE);


		// To get the Animatins Ready
		try {
			// All four loads share one try, so if one throws, the ones after it stay null and the
			// error is only printed.
			anim_fade = AnimationUtils.loadAnimation(this,R.anim.fade_in);
			anim_slide_right = AnimationUtils.loadAnimation(this,R.anim.slide_in_right);
			anim_zoom_img = AnimationUtils.loadAnimation(this,R.anim.zoom_image);
			anim_slide_up = AnimationUtils.loadAnimation(this,R.anim.listview_slide_up);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// One listener serves every step; the current button label picks which request runs or
		// whether to leave.
		bt_voucher_detail_voucher_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Reading both boxes before the label check means a RENEW click sends the same
				// values that passed validation on SUBMIT, because the input panel is hidden by
				// then.
				string_voucher_detail_voucher_pin = ed_voucher_detail_voucher_pin.getText().toString().trim();
				string_voucher_detail_voucher_password = ed_voucher_detail_voucher_password.getText().toString().trim();

				// The label must match exactly, including case; FINISH, set after a successful
				// renewal, matches neither branch and falls through to the else.
				if(bt_voucher_detail_voucher_submit.getText().equals("SUBMIT")){

					isInternetPresent = cd.isConnectingToInternet();
					if (isInternetPresent) {
						// The PIN is checked before the password, so when both are empty only the
						// PIN box gets the error and focus.
						if(!string_voucher_detail_voucher_pin.equals("") && !string_voucher_detail_voucher_pin.equals(null)){
							if(!string_voucher_detail_voucher_password.equals("") && !string_voucher_detail_voucher_password.equals(null)){
								try {
									// A fresh task is made per click because an AsyncTask instance
									// can be executed only once.
									VoucherInitTask voucher_detail_task = new VoucherInitTask();
									voucher_detail_task.execute();	
								} catch (Exception e) {
									Log.d(Login_Activity.TAG, "Exception"+e.getMessage());
								}
							}else{
								// The error marker and focus tell the user which box to fill; no
								// request is sent.
								ed_voucher_detail_voucher_password.setError("Enter Value");
								ed_voucher_detail_voucher_password.requestFocus();
							}
						}else{
							ed_voucher_detail_voucher_pin.setError("Enter Value");
							ed_voucher_detail_voucher_pin.requestFocus();
						}
					} else {
						Toast.makeText(VoucherDetailActivity.this, "Please Check your connectivity.",
								Toast.LENGTH_SHORT).show();
					}

				}else if(bt_voucher_detail_voucher_submit.getText().equals("RENEW")){

					// No emptiness checks here: RENEW is only reachable after VoucherInit
					// succeeded with non-empty inputs.
					isInternetPresent = cd.isConnectingToInternet();
					if (isInternetPresent) {
						
						try {
							// Runs the renewal in the background with the fields captured on this
							// click.
							VoucherRenewTask voucher_renew_task = new VoucherRenewTask();
							voucher_renew_task.execute();	
						} catch (Exception e) {
							Log.d(Login_Activity.TAG, "Exception"+e.getMessage());
						}	

					} else {
						Toast.makeText(VoucherDetailActivity.this, "Please Check your connectivity.",
								Toast.LENGTH_SHORT).show();
					}

				}else{
					// Reached after renewal succeeded; this activity stays on the back stack
					// because finish is not called.
					Intent i = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(i);
				}

			}
		});

	}

	/**
	 * Binds every view field; it must run after setContentView, and any id absent from the layout
	 * leaves its field null.
	 */
	public void BuindIDs(){
		tv_voucher_detail_plan_detail_title = (TextView) findViewById(R.id.tv_voucher_detail_plan_detail_title);
		tv_vouchar_detail_title = (TextView) findViewById(R.id.tv_vouchar_detail_title);
		tv_vouchar_plan_name_title = (TextView) findViewById(R.id.tv_vouchar_plan_name_title);
		tv_vouchar_plan_name = (TextView) findViewById(R.id.tv_vouchar_plan_name);
		tv_vouchar_plan_status_title = (TextView) findViewById(R.id.tv_vouchar_plan_status_title);
		tv_voucher_detail_status = (TextView) findViewById(R.id.tv_voucher_detail_status);
		tv_voucher_shelf_validity_title = (TextView) findViewById(R.id.tv_voucher_shelf_validity_title);
		tv_voucher_shelf_validity = (TextView) findViewById(R.id.tv_voucher_shelf_validity);
		tv_voucher_validity_title = (TextView) findViewById(R.id.tv_voucher_validity_title);
		tv_voucher_validity = (TextView) findViewById(R.id.tv_voucher_validity);
		tv_voucher_detail_Balance_title = (TextView) findViewById(R.id.tv_voucher_detail_Balance_title);
		tv_voucher_detail_Balance = (TextView) findViewById(R.id.tv_voucher_detail_Balance);
		tv_voucher_detail_PlanFromDate_title = (TextView) findViewById(R.id.tv_voucher_detail_PlanFromDate_title);
		tv_voucher_detail_PlanFromDate = (TextView) findViewById(R.id.tv_voucher_detail_PlanFromDate);
		tv_voucher_detail_PlanToDate_title = (TextView) findViewById(R.id.tv_voucher_detail_PlanToDate_title);
		tv_voucher_detail_PlanToDate = (TextView) findViewById(R.id.tv_voucher_detail_PlanToDate);
		tv_voucher_detail_Plan_type_title = (TextView) findViewById(R.id.tv_voucher_detail_Plan_type_title);
		tv_voucher_detail_Plan_type = (TextView) findViewById(R.id.tv_voucher_detail_Plan_type);
		tv_voucher_detail_Plan_description_title = (TextView) findViewById(R.id.tv_voucher_detail_Plan_description_title);
		tv_voucher_detail_Plan_description = (TextView) findViewById(R.id.tv_voucher_detail_Plan_description);
		ed_voucher_detail_voucher_pin = (EditText) findViewById(R.id.ed_voucher_detail_voucher_pin);
		ed_voucher_detail_voucher_password = (EditText) findViewById(R.id.ed_voucher_detail_voucher_password);
		bt_voucher_detail_voucher_submit = (Button) findViewById(R.id.bt_voucher_detail_voucher_submit);
		ll_vouchar_detail = (LinearLayout) findViewById(R.id.ll_vouchar_detail);
		ll_voucher_input_view = (LinearLayout) findViewById(R.id.ll_voucher_input_view);
		ll_successfull_acitvation = (LinearLayout) findViewById(R.id.ll_successfull_acitvation);

		ed_voucher_detail_voucher_pin_title = (TextView) findViewById(R.id.ed_voucher_detail_voucher_pin_title);
		ed_voucher_detail_voucher_password_title = (TextView) findViewById(R.id.ed_voucher_detail_voucher_password_title);
		tv_voucher_enter_detail_title = (TextView) findViewById(R.id.tv_voucher_enter_detail_title);
	}
	/**
	 * Applies three shared typefaces: captions use the main face, the button the sub face, and
	 * inputs plus detail rows the percent face; the three section titles are bound but keep their
	 * layout typeface.
	 */
	public void SetTypeFace(){
		ed_voucher_detail_voucher_pin_title.setTypeface(ConstantsH8.typefaceMain(getApplicationContext()));
		ed_voucher_detail_voucher_password_title.setTypeface(ConstantsH8.typefaceMain(getApplicationContext()));
		ed_voucher_detail_voucher_pin.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		ed_voucher_detail_voucher_password.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		bt_voucher_detail_voucher_submit.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));

		tv_vouchar_plan_name_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_vouchar_plan_name.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_vouchar_plan_status_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_status.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_shelf_validity_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_shelf_validity.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_validity_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_validity.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_Balance_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_Balance.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_PlanFromDate_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_PlanFromDate.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_PlanToDate_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_PlanToDate.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_Plan_type_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_Plan_type.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_Plan_description_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_voucher_detail_Plan_description.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
	}

	/**
	 * Runs on the worker thread from VoucherInitTask; it builds the request, calls the web method,
	 * and leaves its outcome in is_status_code and the response fields for onPostExecute.
	 */
	private void getVoucharInit() {

		String Method_Name = "VoucherInit";
		String json_main_string = null;

		try {

			// Inner Request object with transaction id, UAN, password, request date and system id,
			// mostly taken from String_Constants.
			JSONObject parameter2=new JSONObject();    	
			parameter2.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
			parameter2.put(String_Constants.UAN_title, client_UAN);
			parameter2.put(String_Constants.password_title, "YOUR_API_PASSWORD");
			parameter2.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter2.put(String_Constants.systemId_title, String_Constants.systemId_value);

			// Outer envelope, shaped as
			// {"Request":{...},"UserName":...,"VoucherPIN":...,"VoucherPassword":...}; if building
			// it throws, json_main_string stays null and the call is still made.
			JSONObject main2=new JSONObject();    	
			main2.put("Request", parameter2);
			main2.put("UserName", user_name);
			main2.put("VoucherPIN", string_voucher_detail_voucher_pin);
			main2.put("VoucherPassword", string_voucher_detail_voucher_password);
			json_main_string = main2.toString();

		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}
		// The service takes one unnamed parameter whose value is the whole JSON text; Method_Name
		// selects the VoucherInit endpoint.
		String[] name = { "" };
		String[] value = { json_main_string };

		String responseString = JsonParser.WebserviceCall(name, value, Method_Name);

		Log.d(Login_Activity.TAG, " responseString =  " + responseString);

		// JsonParser.status is a static field read after the call; anything other than 200 skips
		// parsing and marks failure.
		if (JsonParser.status == 200)	{

			try {
				jsonobject = new JSONObject(responseString);
				jsonobject_d = jsonobject.getJSONObject("d");
				response_vouchar_returnCode = jsonobject_d.getString("returnCode");
				response_vouchar_returnMessage = jsonobject_d.getString("returnMessage");

				// returnCode arrives as a string, so "0" means success and "3" failure; a
				// non-numeric code throws NumberFormatException, which the catch below turns into
				// failure.
				if(Integer.parseInt(response_vouchar_returnCode) == 0){

					is_status_code = true;

					// Any missing key throws JSONException; even after is_status_code was set true
					// above, the catch resets it to false, so a partial response is never shown.
					response__type_vouchar = jsonobject_d.getString("__type");
					response_vouchar_name = jsonobject_d.getString("Name");
					response_vouchar_status = jsonobject_d.getString("Status");
					response_vouchar_shelfValidity = jsonobject_d.getString("ShelfValidity");
					response_vouchar_Validity = jsonobject_d.getString("Validity");
					response_vouchar_balance = jsonobject_d.getString("Balance");
					response_vouchar_PlanFromDate = jsonobject_d.getString("PlanFromDate");
					response_vouchar_Type = jsonobject_d.getString("Type");
					response_vouchar_PlanToDate = jsonobject_d.getString("PlanToDate");
					response_vouchar_Discription = jsonobject_d.getString("Discription");
					response_vouchar_transactionId = jsonobject_d.getString("transactionId");
					response_vouchar_extTransactionId = jsonobject_d.getString("extTransactionId");


				}else{
					is_status_code = false;
				}


			} catch (Exception e) {
				is_status_code = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error :" + e.getMessage());
			}
		}else{
			Log.d(Login_Activity.TAG, "JsonParser.status in else" + JsonParser.status);
			is_status_code = false;
		}
	}

	/**
	 * Wraps getVoucharInit with a blocking progress dialog and switches to the detail panel on
	 * success.
	 */
	private class VoucherInitTask extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			// Shown before the background work starts, and made non-cancelable so the user cannot
			// act while the request is in flight.
			mProgressDialog_voucher = new ProgressDialog(VoucherDetailActivity.this,R.style.MyTheme);
			mProgressDialog_voucher.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_voucher.setIndeterminate(false);
			mProgressDialog_voucher.show();
			mProgressDialog_voucher.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			getVoucharInit();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_voucher.dismiss();

			// Fields are read only here, after doInBackground has finished writing them.
			if(is_status_code){

				ll_vouchar_detail.setVisibility(View.VISIBLE);
				ll_voucher_input_view.setVisibility(View.GONE);
				ll_successfull_acitvation.setVisibility(View.GONE);

				tv_vouchar_plan_name.setText(response_vouchar_name);
				tv_voucher_detail_status.setText(response_vouchar_status);
				tv_voucher_shelf_validity.setText(response_vouchar_shelfValidity);
				tv_voucher_validity.setText(response_vouchar_Validity);
				tv_voucher_detail_Balance.setText(response_vouchar_balance);
				tv_voucher_detail_PlanFromDate.setText(response_vouchar_PlanFromDate);
				tv_voucher_detail_PlanToDate.setText(response_vouchar_PlanToDate);
				tv_voucher_detail_Plan_type.setText(response_vouchar_Type);
				tv_voucher_detail_Plan_description.setText(response_vouchar_Discription);

				// Changing the label arms the next click to run the renewal.
				bt_voucher_detail_voucher_submit.setText("RENEW");

			}else{
				// The server's returnMessage is shown and the input panel stays, so the user can
				// correct the PIN and submit again.
				ShowLogToast.ShowToast(VoucherDetailActivity.this,response_vouchar_returnMessage, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Each preferences helper is initialised with this activity before its getString is called.
	 */
	public void Get_SharedPrefs_Data(){
		SharedPreferencesH8iCRM.init(VoucherDetailActivity.this);
		SharedPreferencesH8iCRM_Client_UAN.init(VoucherDetailActivity.this);
		user_name = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");
	} 

	/**
	 * Same request shape as getVoucharInit, but it targets VoucherRenew, takes the password from
	 * String_Constants.password_value, and reads only returnCode and returnMessage.
	 */
	private void getVoucharRenew() {

		String Method_Name = "VoucherRenew";
		String json_main_string = null;

		try {

			JSONObject parameter1=new JSONObject();    	
			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);

			JSONObject main1=new JSONObject();    	
			main1.put("Request", parameter1);
			main1.put("UserName", user_name);
			main1.put("VoucherPIN", string_voucher_detail_voucher_pin);
			main1.put("VoucherPassword", string_voucher_detail_voucher_password);
			json_main_string = main1.toString();

		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}
		String[] name = { "" };
		String[] value = { json_main_string };

		String responseString = JsonParser.WebserviceCall(name, value, Method_Name);
		Log.d(Login_Activity.TAG, "Old Case responseString =  " + responseString);
		// Same outcome rule as the init call: status 200 plus a returnCode of "0" sets
		// is_status_code true, anything else leaves it false.
		if (JsonParser.status == 200)	{
			try {

				jsonobject = new JSONObject(responseString);
				jsonobject_d = jsonobject.getJSONObject("d");
				response_vouchar_returnCode = jsonobject_d.getString("returnCode");
				response_vouchar_returnMessage = jsonobject_d.getString("returnMessage");

				if(Integer.parseInt(response_vouchar_returnCode) == 0){
					is_status_code = true;
				}else{
					is_status_code = false;
				}


			} catch (Exception e) {
				is_status_code = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error :" + e.getMessage());
			}
		}else{
			Log.d(Login_Activity.TAG, "JsonParser.status in else" + JsonParser.status);
			is_status_code = false;
		}
	}

	/**
	 * Wraps getVoucharRenew with a blocking progress dialog and shows the activation panel on
	 * success.
	 */
	private class VoucherRenewTask extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			mProgressDialog_voucher = new ProgressDialog(VoucherDetailActivity.this,R.style.MyTheme);
			mProgressDialog_voucher.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_voucher.setIndeterminate(false);
			mProgressDialog_voucher.show();
			mProgressDialog_voucher.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			getVoucharRenew();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_voucher.dismiss();

			if(is_status_code){

				// On success the server's message is still shown as confirmation before the panels
				// switch.
				ShowLogToast.ShowToast(VoucherDetailActivity.this,response_vouchar_returnMessage, Toast.LENGTH_SHORT);
				
				ll_vouchar_detail.setVisibility(View.GONE);
				ll_voucher_input_view.setVisibility(View.GONE);
				ll_successfull_acitvation.setVisibility(View.VISIBLE);

				// The new label matches neither SUBMIT nor RENEW, so the next click opens
				// MainActivity.
				bt_voucher_detail_voucher_submit.setText("FINISH");

			}else{
				ShowLogToast.ShowToast(VoucherDetailActivity.this,response_vouchar_returnMessage, Toast.LENGTH_SHORT);
			}
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the slide-out transition replaces the default one
		// for this finish.
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's home arrow behaves like the back key, so it gets the same transition.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
