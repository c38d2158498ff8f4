/*
 * Shows self-help details for a failed login and lets the user act on them. On open, and on each
 * tap of the refresh button, it checks connectivity and starts FailLoginDetailsTask. That task's
 * worker thread posts a JSON request, built from the stored user name and client UAN, to the
 * "GetFailLogin" web service and fills the shared response fields and is_status_code. Its
 * onPostExecute then reads those fields on the UI thread and shows either the user message with
 * one button per comma-separated action, or the no-detail panel. The action buttons open a case
 * fragment, open the forgot-password activity, show a toast, or start MACResetTask, which calls
 * "MacReset" the same way and toasts the returned message.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Forgot_Password_Activity;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfHelpFragment extends Fragment{
	
	TextView tv_self_resolution_main_title,tv_self_resolution_problem;
	TextView tv_self_resolution_problem_title,tv_self_resolution_problem_solution_title,tv_self_resolution_problem_solution_title_2;
	LinearLayout ll_fragment_self_resolution,ll_actions_list,ll_no_detail_found_self_resolution;
	ImageButton bt_refresh_self_help_data;
	Context mContext;
	View rootView;
	ProgressDialog mProgressDialog;
	
	H8_ConnectionDetector cd;
	/**
	 * Read again on every refresh tap, so the check reflects connectivity at the moment of the
	 * tap, not when the view was built.
	 */
	Boolean isInternetPresent = false;
	String user_name,password,client_UAN;	
	JSONObject jsonobject,jsonobject_d ,jsonobject_sesionList;
	JSONObject jsonobject_main,jsonobject_main_d; // for mac reset request.
	JSONArray jsonarray_SessionList;
	/**
	 * Both flags are written on a worker thread and read in onPostExecute. A run that throws
	 * before assigning a flag leaves it with the previous run's value.
	 */
	Boolean is_status_code=false,is_status_code_mac_reset=false;
	/**
	 * When SessionList has several entries, these fields hold the values of the last one parsed.
	 */
	String response_returnCode,response_returnMessage,response_REPLYMESSAGE,response_USERMESSAGE,response_ACTION,
	response_transactionId,response_extTransactionId,response___type;
	String mac_reset_returnCode,mac_reset_returnMessage,mac_reset_transactionId,mac_reset_extTransactionId,mac_reset_type;
	/**
	 * Replaced by a new LinkedList in onPostExecute, so code should use this field rather than
	 * keep a reference to an earlier list.
	 */
	List<String> lv_action_list=new ArrayList<String>();
	ProgressDialog mProgressDialog_Mac;
	AlertDialog error_dialog_box;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_self_resolution, container, false);
		// mContext must be set first because Get_SharedPrefs_Data and the connection detector both
		// use it.
		mContext = getActivity();
		Get_SharedPrefs_Data();
		// Views must be bound before the visibility calls and SettyprFace below, which would
		// otherwise dereference null fields.
		Bind_IDs();
		// Both panels stay hidden until the task's result decides which one to show.
		ll_fragment_self_resolution.setVisibility(View.GONE);
		ll_no_detail_found_self_resolution.setVisibility(View.GONE);
		
		SettyprFace();
		
		
		// Kept in a field so the refresh listener can reuse the same detector.
		cd = new H8_ConnectionDetector(mContext);
		isInternetPresent = cd.isConnectingToInternet();
		
		// Removes buttons left from an earlier view so stale actions are not shown while the
		// request runs.
		ll_actions_list.removeAllViews();
		
		if (isInternetPresent) {	
			try {
				
				// An AsyncTask instance can execute only once, so a fresh task is created for
				// every load.
				FailLoginDetailsTask  failure_details_task = new FailLoginDetailsTask ();
				failure_details_task.execute();
				
			} catch (Exception e) {
				Log.d(Login_Activity.TAG, "Exception" + e.getMessage());
			}
			
		} else {

			ShowLogToast.ShowToast(getActivity(),"Please Check your connectivity", Toast.LENGTH_SHORT);
			Toast.makeText(mContext, "Please Check your connectivity.",Toast.LENGTH_SHORT).show();
		}
		
		bt_refresh_self_help_data.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				
				if(isInternetPresent){
					
					try {
						
						// A new task per tap, for the same reason as the initial load. Each run
						// clears and rebuilds the action list.
						FailLoginDetailsTask  failure_details_task = new FailLoginDetailsTask ();
						failure_details_task.execute();
						
					} catch (Exception e) {
						Log.d(Login_Activity.TAG, "Exception" + e.getMessage());
					}	
				}else{
					Toast.makeText(mContext, "Please Check your connectivity.",Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		return rootView;
	}
	
	public void Bind_IDs() {
		
		//Linear layout
		ll_fragment_self_resolution=(LinearLayout)rootView.findViewById(R.id.ll_fragment_self_resolution);
		ll_actions_list=(LinearLayout)rootView.findViewById(R.id.ll_actions_list);
			
		//TextViews
		tv_self_resolution_main_title=(TextView)rootView.findViewById(R.id.tv_self_resolution_main_title);
		tv_self_resolution_problem=(TextView)rootView.findViewById(R.id.tv_self_resolution_problem);
		
		tv_self_resolution_problem_title=(TextView)rootView.findViewById(R.id.tv_self_resolution_problem_title);
		tv_self_resolution_problem_solution_title=(TextView)rootView.findViewById(R.id.tv_self_resolution_problem_solution_title);
		tv_self_resolution_problem_solution_title_2=(TextView)rootView.findViewById(R.id.tv_self_resolution_problem_solution_title_2);
		
		ll_no_detail_found_self_resolution=(LinearLayout)rootView.findViewById(R.id.ll_no_detail_found_self_resolution);
		bt_refresh_self_help_data=(ImageButton)rootView.findViewById(R.id.bt_refresh_self_help_data);
	}
		
	public void SettyprFace() {
		
		//set typefaces
		tv_self_resolution_problem.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_self_resolution_problem_solution_title_2.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		
	}
	
	/**
	 * Rebuilds ll_actions_list with one inflated row per string and returns the last row, or null
	 * for an empty list. For example, ["Ticket Creation","Reset MAC ID"] adds two buttons and
	 * returns the second row.
	 */
	public View AddActionList(final List<String> action_list) {
		
		View  vi = null;
		ll_actions_list.removeAllViews();
		ShowLogToast.ShowLog("action_list size " +action_list.size());
		for (int i=0;i< action_list.size();i++){
			
	        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        vi = inflater.inflate(R.layout.row_action_list, null);
	        final Button bt_action_list=(Button)vi.findViewById(R.id.bt_action_list);
	        
	        bt_action_list.setText(action_list.get(i).toString());	        
	        
	        bt_action_list.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The branch is picked by exact, case-sensitive label text. A label split from
					// "Renewal, Reset Password" keeps its leading space (" Reset Password"),
					// matches no branch, and the tap does nothing.
					String action_string=bt_action_list.getText().toString();
					
					if(action_string.equals("Ticket Creation")){
						
						CaseFragment case_fragment= new CaseFragment();
						FragmentManager fragmentManager = getActivity().getFragmentManager();
						// The transaction is added to the back stack under this class's name, so
						// Back returns to the self-help screen.
						fragmentManager.beginTransaction().replace(R.id.frame_container, case_fragment).addToBackStack(SelfHelpFragment.class.getName()).commit();
						
					}else if(action_string.equals("Session Disconnect")){
						
						// This action only shows a toast and sends no request.
						ShowLogToast.ShowToast(mContext, "No Action Provided", Toast.LENGTH_SHORT);
						
					}else if(action_string.equals("Reset MAC ID")){					
						
						ShowLogToast.ShowToast(mContext, "Reset MAC ID", Toast.LENGTH_SHORT);
						
						try{
							// A new task per tap because an AsyncTask runs once. The result
							// arrives as a toast in onPostExecute.
							MACResetTask  mack_reset_task=new MACResetTask();
							mack_reset_task.execute();							
						}catch (Exception e) {
							e.printStackTrace();
							Log.d(Login_Activity.TAG, ""+e.getMessage());
						}
					}else if(action_string.equals("Renewal")){
						ShowLogToast.ShowToast(mContext, "Renewal", Toast.LENGTH_SHORT);
					}
					else if(action_string.equals("Reset Password")){
						
						Intent forgot_pw = new Intent(mContext,Forgot_Password_Activity.class);					
						startActivity(forgot_pw);
					}					
				}
			});
	        
	        ll_actions_list.addView(vi);
		}
		return vi;
	}
	

	/**
	 * Shows a blocking progress dialog, runs MAC_Reset_Response off the UI thread, then dismisses
	 * the dialog and toasts the server's message.
	 */
	private class MACResetTask extends AsyncTask<Object, Integer, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog_Mac = new ProgressDialog(mContext,R.style.MyTheme);
	    	mProgressDialog_Mac.getWindow().setGravity(Gravity.CENTER);
	    	mProgressDialog_Mac.setIndeterminate(false);	    			
	    	mProgressDialog_Mac.show();	
	    	// With both flags false, the user cannot dismiss the dialog while the request runs.
	    	// Only onPostExecute closes it.
	    	mProgressDialog_Mac.setCanceledOnTouchOutside(false);
	    	mProgressDialog_Mac.setCancelable(false);			
	    	
			
			
		}
		
		
		@Override
		protected Object doInBackground(Object... params) {
			MAC_Reset_Response();
			return null;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_Mac.dismiss();
			// Both branches show the same returnMessage. If the call did not return status 200,
			// this field still holds the previous call's value, or null.
			if("0".equals(mac_reset_returnCode)){
						
				ShowLogToast.ShowToast(mContext, mac_reset_returnMessage, Toast.LENGTH_SHORT);
					
			}else{
				ShowLogToast.ShowToast(mContext, mac_reset_returnMessage, Toast.LENGTH_SHORT);
			}
		}
	}
	
	
	/**
	 * Builds {"Request":{...},"UserName":user_name}, sends it as the single unnamed value to
	 * JsonParser.WebserviceCall with method "MacReset", and reads JsonParser.status right after
	 * the call. The parsed reply is stored in the mac_reset_* fields for onPostExecute.
	 */
	private void MAC_Reset_Response() {
		
		JSONObject Request;
		String json_main_string = null;
		
		try {	
			
			Request = new JSONObject();
			Request.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
	        // Only the UAN and user name come from this fragment's state. Every other request
	        // field is a String_Constants value.
	        Request.put(String_Constants.UAN_title, client_UAN);
	        Request.put(String_Constants.password_title, String_Constants.password_value); 
	        Request.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
	        Request.put(String_Constants.systemId_title, String_Constants.systemId_value);     
	       
	        JSONObject main=new JSONObject();
	        main.put("Request",Request); 
	        main.put("UserName",user_name);
	        
	        // If building the JSON throws, json_main_string stays null and the call below still
	        // runs with it.
	        json_main_string = main.toString();	        
	        
		}catch (Exception e) {
			e.printStackTrace();
			Log.d("H8", "Error jsonstring" + e);
		}
		
		String[] name = { "" };
		String[] value = { json_main_string };
		String responseString = JsonParser.WebserviceCall(name, value,"MacReset");
		Log.d(Login_Activity.TAG, "responseString :" + responseString);	
					
		// Only status 200 leads to parsing. Any other status sets the flag false and leaves every
		// mac_reset_* field from the previous call.
		if (JsonParser.status == 200) { // to get status code from JsonParser action class
			
			is_status_code_mac_reset = true;

			try {						
				
				jsonobject_main = new JSONObject(responseString);					
				// The service wraps its reply in a "d" object. A missing "d" throws and skips all
				// field updates.
				jsonobject_main_d = jsonobject_main.getJSONObject("d");
				Log.d(Login_Activity.TAG, "Mac responseString =  " + responseString);
				
				// The fields are read in this order. If a key is missing, getString throws, so
				// fields read before it are updated while later ones keep their old values.
				mac_reset_type = jsonobject_main_d.getString("__type");
				mac_reset_transactionId = jsonobject_main_d.getString("transactionId");
				mac_reset_returnCode = jsonobject_main_d.getString("returnCode");
				mac_reset_returnMessage = jsonobject_main_d.getString("returnMessage");
				mac_reset_extTransactionId = jsonobject_main_d.getString("extTransactionId");
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error" + e.getMessage());
			}				
		}else{
			is_status_code_mac_reset=false;
			
		}		
	}
	
//get response from web services		
	private class FailLoginDetailsTask extends AsyncTask<Object, Integer, Object> {

    	@Override
		protected void onPreExecute() {
			// The dialog is created anew for each run because onPostExecute dismisses it.
			mProgressDialog = new ProgressDialog(mContext,R.style.MyTheme);
	    	mProgressDialog.getWindow().setGravity(Gravity.CENTER);
	    	mProgressDialog.setIndeterminate(false);	    			
	    	mProgressDialog.show();	
	    	
	    	
	    	mProgressDialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {		
			//call ws method
			lv_action_list.clear();
			// The list was cleared here off the UI thread. getFailLoginDetails then fills the
			// shared response fields that onPostExecute reads.
			getFailLoginDetails();
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog.dismiss();
						
			// True only when the reply parsed, returnCode was numerically 0, and SessionList was
			// read.
			if(is_status_code){
				
				try {
					
					ll_fragment_self_resolution.setVisibility(View.VISIBLE);
					ll_no_detail_found_self_resolution.setVisibility(View.GONE);
					tv_self_resolution_problem.setText(response_USERMESSAGE);
					// "Ticket Creation,Reset MAC ID" splits into two actions. If response_ACTION
					// is null, the NullPointerException is caught below and the no-detail panel is
					// shown.
					String[] values_actions = response_ACTION.split(",");
					
					ShowLogToast.ShowLog("lv_action_list"+ lv_action_list.toString()+"response_ACTION"+response_ACTION.toString());
					lv_action_list.clear();
	                // Arrays.asList returns a fixed-size view, so it is copied into a LinkedList.
	                // The copy replaces the field entirely.
	                lv_action_list=new LinkedList<String>(Arrays.asList(values_actions));
	                ShowLogToast.ShowLog("lv_action_list"+ lv_action_list.toString());
	                
	                AddActionList(lv_action_list);

				} catch (Exception e) {
					ll_fragment_self_resolution.setVisibility(View.GONE);
					ll_no_detail_found_self_resolution.setVisibility(View.VISIBLE);
					ShowLogToast.ShowToast(mContext, "No Data Found", Toast.LENGTH_SHORT);
				}
					
			}else{
				// Shows the server's returnMessage, which is null or stale when the request did
				// not reach parsing.
				ll_fragment_self_resolution.setVisibility(View.GONE);
				ll_no_detail_found_self_resolution.setVisibility(View.VISIBLE);
				ShowLogToast.ShowToast(mContext, response_returnMessage, Toast.LENGTH_SHORT);
			}
		}

	}
	

    /**
     * Builds the same request shape as MAC_Reset_Response and sends it to "GetFailLogin". On
     * status 200 it parses the "d" object into the response_* fields and sets is_status_code from
     * returnCode and SessionList.
     */
    private void getFailLoginDetails() {

    	JSONObject Request ;
    	String json_main_string = null;
    	
        try{
	    	
	    	Request = new JSONObject();
	        Request.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
	        Request.put(String_Constants.UAN_title, client_UAN);
	        Request.put(String_Constants.password_title, String_Constants.password_value); 
	        Request.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
	        Request.put(String_Constants.systemId_title, String_Constants.systemId_value);     
	       
	        JSONObject main=new JSONObject();
	        main.put("Request",Request); 
	        main.put("UserName",user_name);
	                 
	        json_main_string = main.toString();
	        
            }catch (Exception e) {
         	   
         	Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
         	
            }
             String[] name = { "" };
             String[] value = { json_main_string };
             String responseString = JsonParser.WebserviceCall(name, value,"GetFailLogin");
             Log.d(Login_Activity.TAG, "responseString =  " + responseString);					
             
             if (JsonParser.status == 200) {
     		
     			try {
     				
     				jsonobject = new JSONObject(responseString);
     				jsonobject_d = jsonobject.getJSONObject("d");					
     				
     				response___type = jsonobject_d.getString("__type");
     				response_extTransactionId = jsonobject_d.getString("extTransactionId");
     				response_transactionId= jsonobject_d.getString("transactionId");
     				response_returnCode = jsonobject_d.getString("returnCode");
     				response_returnMessage = jsonobject_d.getString("returnMessage");
     				
     				Log.d(Login_Activity.TAG, "jsonarray_SessionList =  " + jsonarray_SessionList);
     				
     				// parseInt throws on a non-numeric code. That is caught below, leaving
     				// is_status_code unchanged from the previous run.
     				if (Integer.parseInt(response_returnCode) == 0) {							
     					
     					// getJSONArray throws if SessionList is absent, so is_status_code is set
     					// true only after the array has been read.
     					jsonarray_SessionList = jsonobject_d.getJSONArray("SessionList");
     					
     					is_status_code = true;
     					// Each entry overwrites the three fields, so with two sessions the second
     					// session's message and actions are shown. An empty array leaves earlier
     					// values while the flag is true.
     					for (int i = 0; i < jsonarray_SessionList.length(); i++) {
							jsonobject_sesionList = jsonarray_SessionList.getJSONObject(i);
	     					
	     					response_REPLYMESSAGE = jsonobject_sesionList.getString("REPLYMESSAGE");
	     					response_USERMESSAGE = jsonobject_sesionList.getString("USERMESSAGE");
	     					response_ACTION = jsonobject_sesionList.getString("ACTION");
	     					
	     					Log.d(Login_Activity.TAG, "response_USERMESSAGE : "+response_USERMESSAGE);
						}												
     					
     				}else {
     					is_status_code = false;
     				}
     			} catch (Exception e) {
     				e.printStackTrace();
     				Log.d(Login_Activity.TAG, "Error :" + e.getMessage());
     			}

     		} else {
     			Log.d(Login_Activity.TAG, "JsonParser.status in else"+ JsonParser.status);
     			// A non-200 status always ends as no-detail. The response_* fields are left from
     			// the previous run.
     			is_status_code = false;

     		}
     		
        }

	//-----------------------SharedPrefrence-----------------------

	public void Get_SharedPrefs_Data() {
		// Both stores are initialised before reading. Missing keys default to an empty string.
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		
		user_name=SharedPreferencesH8iCRM.getString("username", "");
		password=SharedPreferencesH8iCRM.getString("password", "");
		client_UAN=SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");
	}
}
