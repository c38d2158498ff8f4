/*
 * Loads the signed-in client's session records from the "GetSession" web service call and shows
 * them in a ListView, or a no-data text when no rows were loaded. onCreateView reads the stored
 * user name, password and client UAN, hides both views and, only if the connection detector
 * reports internet, starts SessionDetailTask; otherwise it shows a toast and neither view ever
 * becomes visible. The task shows a progress dialog, runs getSessionDetailResponse on a worker
 * thread, and then, in onPostExecute on the UI thread, picks the view. The worker fills fields and
 * session_response_array that onPostExecute then reads; AsyncTask runs onPostExecute only after
 * doInBackground returns.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.SessionDetailDTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.adapter.Session_Detail_Adapter;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class All_Session_Detail_Fragment extends Fragment {

	Context mContext;
	ListView lv_session_view_all_detail_list;
	Session_Detail_Adapter session_adapter;
	H8_ConnectionDetector cd;
	ProgressDialog mProgressDialog;
	TextView tv_no_data_found,tv_ligin_label;
	SharedPreferences.Editor editor;
	JSONObject jsonobject;
	JSONArray jsonarray;
	public static WifiManager wifi;
	public static DhcpInfo dhcp;
	public static WifiInfo wInfo;
	
	String user_name,password,client_UAN,response___type,extTransactionId,transactionId,returnCode,
	returnMessage,acct_session_id,framed_ip_address,terminate_cause_str,acct_session_time,
	call_start,call_end,usage_mb,duration;
	int Login_status;
	public Toast toast = null;
	Typeface tf_main,tf_splash,tf_sub;
	Boolean is_status_code = false, isInternetPresent = false;
	

	/**
	 * One SessionDetailDTO per element of the response's "GetSession" array. onPostExecute chooses
	 * between the list and the no-data text from this list's size alone.
	 */
	public ArrayList<SessionDetailDTO> session_response_array = new ArrayList<SessionDetailDTO>();
	SessionDetailDTO session_response_dto;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_all_session_detail,container, false);
		mContext = getActivity();
		// The fragment instance and this list can outlive its view, for example when it is shown
		// again from the back stack, so the rows are cleared before a new load appends to the
		// list.
		session_response_array.clear();
		
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		

		user_name = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");

		lv_session_view_all_detail_list = (ListView) rootView.findViewById(R.id.lv_session_view_all_detail_list);
		tv_no_data_found = (TextView) rootView.findViewById(R.id.tv_no_data_found);
		getActivity().getActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Session</font>"));

		lv_session_view_all_detail_list.setVisibility(View.GONE);
		tv_no_data_found.setVisibility(View.GONE);
		cd = new H8_ConnectionDetector(mContext);
		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			// Internet Connection is Present
			// make HTTP request

			try {
				SessionDetailTask session_detail_task = new SessionDetailTask();
				session_detail_task.execute();
			} catch (Exception e) {
				Log.d(Login_Activity.TAG, "Exception"+ e.getMessage());
			}
		} else {
			Toast.makeText(mContext,"Please Check your connectivity.",Toast.LENGTH_SHORT).show();
		}
		return rootView;
	}

	/**
	 * Runs on the AsyncTask worker thread. The request nests the constant fields plus the UAN
	 * under "Request" and adds the stored user name and password beside it.
	 */
	private void getSessionDetailResponse() {

		String json_main_string = null;
		try {
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title,
					String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,
					String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title,
					String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", user_name);
			main.put("Password", password);
			json_main_string = main.toString();
		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		String[] name = { "" };
		String[] value = { json_main_string };
		// The call blocks until the service answers; its HTTP status is not returned but read
		// afterwards from the static JsonParser.status.
		String responseString = JsonParser.WebserviceCall(name, value,"GetSession");
		Log.d(Login_Activity.TAG, "responseString =  " +responseString);

		if (JsonParser.status == 200) {
			is_status_code = true;
			try {
				jsonobject = new JSONObject(responseString);
				// The payload sits inside a "d" object; jsonobject is then reused for each array
				// element in the loop below.
				jsonobject = jsonobject.getJSONObject("d");
				
				response___type = jsonobject.getString("__type");
				extTransactionId = jsonobject.getString("extTransactionId");
				transactionId = jsonobject.getString("transactionId");
				returnCode = jsonobject.getString("returnCode");
				returnMessage = jsonobject.getString("returnMessage");
				// returnCode arrives as a string. A non-numeric value makes parseInt throw into
				// the catch, and any number other than 0 skips the array, so no rows are added.
				if (Integer.parseInt(returnCode) == 0) {

					jsonarray = jsonobject.getJSONArray("GetSession");
					Log.d(Login_Activity.TAG, "jsonarray=  " + jsonarray);

					// Rows are appended straight to the shared list. With 3 elements where the
					// second lacks "USAGEMB", getString throws on element 2, so the first row
					// stays in the list and onPostExecute still shows it.
					for (int i = 0; i < jsonarray.length(); i++) {

						jsonobject = jsonarray.getJSONObject(i);
						acct_session_id = jsonobject.getString("ACCT_SESSION_ID");
						framed_ip_address = jsonobject.getString("FRAMED_IP_ADDRESS");
						terminate_cause_str = jsonobject.getString("TERMINATE_CAUSE_STR");
						acct_session_time = jsonobject.getString("ACCT_SESSION_TIME");
						call_start = jsonobject.getString("CALL_START");
						call_end = jsonobject.getString("CALL_END");
						usage_mb = jsonobject.getString("USAGEMB");
						duration = jsonobject.getString("Duration");
						
						Log.d(Login_Activity.TAG, "acct_session_time"+ acct_session_time);

						session_response_dto = new SessionDetailDTO(acct_session_id, framed_ip_address,
								terminate_cause_str, acct_session_time,
								call_start, call_end, usage_mb,duration);
						session_response_array.add(session_response_dto);
					}
				} else {
					is_status_code = false;
				}
			} catch (Exception e) {
				is_status_code = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error" + e.getMessage());
			}

		} else {
			Log.d(Login_Activity.TAG,"JsonParser.status in else"+ JsonParser.status);
			is_status_code = false;
		}
	}

	/**
	 * Shows a dialog before the call, runs the call off the UI thread, then swaps the dialog for
	 * either the list or the no-data text.
	 */
	private class SessionDetailTask extends AsyncTask<Object, Integer, Object> {

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			// The dialog cannot be closed with Back, so it stays up until onPostExecute dismisses
			// it.
			mProgressDialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			getSessionDetailResponse();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog.dismiss();

			// A failed call and an empty result look the same here: with zero rows only the
			// no-data text is shown. A new adapter is built over the filled list on each load.
			if (session_response_array.size() > 0) {
				lv_session_view_all_detail_list.setVisibility(View.VISIBLE);
				session_adapter = new Session_Detail_Adapter(mContext,session_response_array);
				lv_session_view_all_detail_list.setAdapter(session_adapter);
				session_adapter.notifyDataSetChanged();
			}
			else 
			{
				tv_no_data_found.setVisibility(View.VISIBLE);
			}
		}
	};

}
