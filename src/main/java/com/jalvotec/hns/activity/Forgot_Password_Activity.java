/*
 * Lets a user ask for a password reset by entering a username and a mobile number, which are sent
 * to the "ResetPassword" web service. A submit click checks connectivity and both fields, then
 * starts ForgotPasswordTask, whose background step runs getForgotPasswordResponse. The activity's
 * fields carry state between threads: onCreate and the click handler set client_UAN, username and
 * mobile_no for the request, and the request sets is_status_code and response_returnMessage for
 * onPostExecute to read. On success the screen opens Login_Activity and closes itself; otherwise
 * it only shows the returned message.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class Forgot_Password_Activity extends Activity
{
	ProgressDialog mProgressDialog;
	H8_ConnectionDetector cd;
	Button bt_forgot_pw_submit;
	TextView tv_forgot_pw_main_title,tv_enter_username_title,tv_enter_mob_no_title,tv_forgot_pw_username_error_msg,tv_forgot_pw_mobile_no_error_msg;
	EditText ed_forgot_pw_username,ed_forgot_pw_mobile_no;
	Validator validator;
	/**
	 * Written by getForgotPasswordResponse on the worker thread, then read and reset in
	 * onPostExecute. It ends true only when the HTTP status was 200 and the body's returnCode was
	 * 0.
	 */
	Boolean is_status_code=false;
	Boolean isInternetPresent=false;
	String username,mobile_no;
	JSONObject jsonobject_main,jsonobject_d;
	int response_returnCode;
	String response_returnMessage;
	String client_UAN;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setContentView(R.layout.activity_forgot_password);
		
		SharedPreferencesH8iCRM.init(getApplicationContext());
		SharedPreferencesH8iCRM_Client_UAN.init(getApplicationContext());
		
		// Falls back to an empty string when no UAN has been stored. The value is sent as the UAN
		// entry of the request.
		client_UAN		= SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN, "");
		
		// The views must be bound before SetTypeFace and the click listener below use them.
		Bind_IDS();
		SetTypeFace();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Forgot Password</font>"));
		
		cd = new H8_ConnectionDetector(this);
		validator = new Validator();
	
		bt_forgot_pw_submit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				isInternetPresent = cd.isConnectingToInternet();
				// Both error labels are hidden on each click so messages from an earlier attempt
				// do not linger.
				tv_forgot_pw_username_error_msg.setVisibility(View.INVISIBLE);
				tv_forgot_pw_mobile_no_error_msg.setVisibility(View.INVISIBLE);
				
				if (isInternetPresent)
				{
					username = ed_forgot_pw_username.getText().toString().trim();
					mobile_no = ed_forgot_pw_mobile_no.getText().toString().trim();
					
					// The username is checked first, and the mobile check runs only once the
					// username passes. Focus moves to the first field that fails.
					if(!validator.Is_Valid_User_login_boolean(ed_forgot_pw_username))
					{
						ed_forgot_pw_username.requestFocus();
					}
					else if(!validator.Is_Valid_Sign_Number_Validation_boolean(10,10,ed_forgot_pw_mobile_no))
					{ 	
							ed_forgot_pw_mobile_no.requestFocus();
					}
					else
					{
						// The task starts only after both checks pass, and it uses the username
						// and mobile_no values read just above.
						try
						{
							ForgotPasswordTask forgot_password_task = new ForgotPasswordTask();
							forgot_password_task.execute();	
						}
						catch (Exception e)
						{
							Log.d(Login_Activity.TAG, "Exception"+e.getMessage());
						}
					}
				}
				else
				{
					 Toast.makeText(Forgot_Password_Activity.this,"Please Check your connectivity.", Toast.LENGTH_SHORT).show();
				}
			}
		}); 	
		super.onCreate(savedInstanceState);
	}

	public void Bind_IDS()
	{
		bt_forgot_pw_submit=(Button)findViewById(R.id.bt_forgot_pw_submit);
		tv_forgot_pw_main_title=(TextView)findViewById(R.id.tv_forgot_pw_main_title);
		tv_enter_username_title=(TextView)findViewById(R.id.tv_enter_username_title);
		tv_enter_mob_no_title=(TextView)findViewById(R.id.tv_enter_mob_no_title);
		tv_forgot_pw_username_error_msg=(TextView)findViewById(R.id.tv_forgot_pw_username_error_msg);
		tv_forgot_pw_mobile_no_error_msg=(TextView)findViewById(R.id.tv_forgot_pw_mobile_no_error_msg);
		ed_forgot_pw_username=(EditText)findViewById(R.id.ed_forgot_pw_username);
		ed_forgot_pw_mobile_no=(EditText)findViewById(R.id.ed_forgot_pw_mobile_no);
	}

	public void SetTypeFace()
	{
		bt_forgot_pw_submit.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_enter_username_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_enter_mob_no_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		ed_forgot_pw_username.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		ed_forgot_pw_mobile_no.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_forgot_pw_username_error_msg.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
		tv_forgot_pw_mobile_no_error_msg.setTypeface(ConstantsH8.typeface_Cm_main_percent(getApplicationContext()));
	}

	private class ForgotPasswordTask extends AsyncTask<Object, Integer, Object> 
	{
		@Override
		protected void onPreExecute() 
		{
			Log.d(Login_Activity.TAG, "IN pree:");
			mProgressDialog = new ProgressDialog(Forgot_Password_Activity.this, R.style.MyTheme);
			mProgressDialog.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it,
			// whatever the outcome.
			mProgressDialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) 
		{
			getForgotPasswordResponse();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) 
		{
			mProgressDialog.dismiss();
				
			if(is_status_code)
			{
				// The flag is reset so a later run starts from false. Login_Activity is then
				// opened and this activity finished, so pressing back does not return here.
				is_status_code=false;
				ShowLogToast.ShowToast(getApplicationContext(), response_returnMessage, Toast.LENGTH_SHORT);
				
				Intent intent_main = new Intent(getApplicationContext(), Login_Activity.class); 
				startActivity(intent_main);
				finish();
			}
			else
			{
				// On failure the toast shows response_returnMessage. When the status was not 200,
				// this run did not update that field, so it keeps its earlier value.
				ShowLogToast.ShowToast(getApplicationContext(), response_returnMessage, Toast.LENGTH_SHORT);
			}
		}
	}

	// Sends the ResetPassword request and stores the outcome in is_status_code / response_returnMessage
	private void getForgotPasswordResponse() 
	{
		JSONObject parameter1, main;
		String json_main_string = null;

		try 
		{
			// Fixed request values from String_Constants go into the inner Request object together
			// with the stored UAN. The user's entries sit beside it at the top level, for example
			// {"Request":{...},"UserName":"...","Mobile":"..."}.
			parameter1 = new JSONObject();
			
			parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.password_title,String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,String_Constants.requestDate_value);
			parameter1.put(String_Constants.UAN_title,client_UAN);
			parameter1.put(String_Constants.systemId_title,String_Constants.systemId_value);
			
			main = new JSONObject();
			
			main.put("Request", parameter1);
			
			main.put("UserName", username);
			main.put("Mobile", mobile_no);
			
            json_main_string = main.toString();
		} 
		catch (Exception e) 
		{
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		// The whole JSON text goes as a single value with an empty name. If building the JSON
		// failed above, json_main_string is still null when it is sent.
		String[] name = { "" };
		String[] value = { json_main_string };
		
		String responseString = JsonParser.WebserviceCall(name, value,"ResetPassword");
	
		Log.d(Login_Activity.TAG, "responseString =  " + responseString);
		
		// JsonParser.status is read after the call returns, so the status of this request decides
		// the branch.
		if (JsonParser.status == 200) 
		{	
			is_status_code=true;
			
			try 
			{
				// The body is expected to hold a "d" object with returnCode and returnMessage. A
				// missing key or an unparsable body lands in the catch and counts as failure.
				jsonobject_main = new JSONObject(responseString);
				Log.d(Login_Activity.TAG, "jsonobject =  " + jsonobject_main);
			
				jsonobject_d = jsonobject_main.getJSONObject("d");
				response_returnCode= jsonobject_d.getInt("returnCode");
				response_returnMessage= jsonobject_d.getString("returnMessage");
				
				Log.d(Login_Activity.TAG, "response_returnCode :"+response_returnCode);
				
				// Only a returnCode of 0 counts as success. Any other code keeps the server's
				// returnMessage for the failure toast.
				if(response_returnCode==0)
				{
					is_status_code=true;
					response_returnMessage= jsonobject_d.getString("returnMessage");
				}
				else
				{
					is_status_code=false;
				}
			} 
			catch (Exception e) 
			{
				is_status_code=false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error"+e.getMessage());
			}
		} 
		else 
		{
			Log.d(Login_Activity.TAG, "JsonParser.status in else" + JsonParser.status);
			is_status_code = false;
		}
	}
	
	@Override
	public void onBackPressed()
	{ 
	super.onBackPressed();
	// The slide animation is applied after the default back handling finishes the activity.
	overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	
	// The action bar's up arrow, enabled in onCreate, goes through onBackPressed so it gets the
	// same animation.
	case android.R.id.home:
	      onBackPressed();
	      break;
	}
	return super.onOptionsItemSelected(item);
	}
}
