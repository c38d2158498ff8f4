/*
 * Android fragment for an account dashboard: it reads stored account and session strings from
 * shared preferences, fills two arc gauges (days and quota) and a session-detail panel, and
 * switches between online and offline layouts. The refresh image and refresh button both run
 * onDataRefresh, which starts a ChangeOnlineStatus task. That task posts a JSON request to the
 * GetOnlineStatus web service through JsonParser and, on success, writes the returned values back
 * to preferences. SetData then reloads everything from preferences, so the preference store, not
 * the parsed fields, is what feeds the display. The background method and onPostExecute share the
 * is_status_code flag and the response fields.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.SessionDetailDTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.constants.Animation_zoom;
import com.jalvotec.hns.constants.ArcProgress;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.materialdesign.views.ButtonRectangle;
import com.jalvotec.hns.materialdesign.views.LayoutRipple;

import java.util.ArrayList;

import org.json.JSONObject;

public class DashBoardFragment extends Fragment{
	private ImageButton img_refresh;
	/**
	 * Created anew in each refresh's onPreExecute, then dismissed in onPostExecute, or in
	 * onDestroy if the fragment goes first.
	 */
	ProgressDialog mProgressDialog_change_status;
	ButtonRectangle bt_refresh;

	Context mContext;
	H8_ConnectionDetector cd;
	AlertDialog error_dialog_box;

	String username,  password, client_UAN;

	ArcProgress arc_progress1_days, arc_progress2_usage;
	TextView arc_progress1_days_title, arc_progress2_usage_title, tv_db_first_processbar_title, tv_db_second_processbar_title;
	/**
	 * Integer forms of the stored day and quota strings, filled by SetData and used for the gauges
	 * and their captions.
	 */
	int response_PrimaryUsedQuotaMB_int, response_UsedDays_int, response_RemainingDays_int;
	View rootView;
	ArrayList<SessionDetailDTO> session_array=new ArrayList<>();
	TextView tv_offline_1, tv_offline_2, tv_dashboard_current_session_detail_title, tv_dashboard_all_session_detail_title;
	TextView tv_sd_for_start_date_title, tv_sd_last_update_time_title,tv_sd_session_duration_title, tv_sd_total_data_transfer_title;
	TextView tv_sd_session_duration, tv_sd_session_start, tv_sd_last_update_time, tv_sd_last_update_date, tv_sd_session_start_time, tv_sd_total_data_transfer ;
	TextView tv_session_detail_for_start_date, tv_session_detail_for_end_date;
	TextView tv_session_detail_view;

	LinearLayout ll_user_offline, ll_user_online, ll_dashboard_arc_process_days, ll_dashboard_arc_process_usage, ll_lastupdated;
	LayoutRipple ll_dashboard_current_session_detail_tab, ll_dashboard_all_session_detail_tab;

	/**
	 * Filled either from preferences by GetSharePRef or from the web response by
	 * getChangeOnlineStatusResponse, which runs on a worker thread; SetData overwrites them again
	 * from preferences before using them.
	 */
	String response_AccountStatus, response_OnlineStatus, response_Plan, response_ActivationDate,
	response_Email, response_Mobile, response_Balance, response_Address, response_UsageType, 
	response_AccountNo, response_BillingType, response_MacAddress, response_VolumeQuota, response_ExpiryDate,
	response_RemainingDays, response_UsedDays,response_SessionStart,
	response_LastUpdatedTime,response_SessionDuration, response_UploadDataTransfer, response_DownloadDataTransfer,
	response_TotalDataTransfer,response_PrimaryAllocatedQuotaMB,response_PrimaryUsedQuotaMB,
	response_PrimaryUnusedQuotaMB;

	Boolean isInternetPresent=false;
	/**
	 * Written by getChangeOnlineStatusResponse on the worker thread and read in onPostExecute. It
	 * ends true only when the HTTP status was 200, returnCode was 0 and every expected key parsed.
	 */
	Boolean is_status_code=false;

	/**
	 * Parsed top-level response and its "d" object from the most recent refresh.
	 */
	JSONObject jsonobject_old_caseList,jsonobject_d,jsonobject_main;
	int response_returnCode;
	String response_returnMessage,response___type, response_name, response_respHome, response_respPlan, response_respSession, 
	response_respPayment, response_respCase, response_respRecharge, response_respChangePassword,
	response_respChangeModemPass, response_respInbox, response_extTransactionId,response_transactionId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity is kept as the context for the connection detector, typefaces, toasts and
		// the progress dialog.
		mContext = getActivity();
		rootView = inflater.inflate(R.layout.fragment_dashboard3, container, false);
		cd = new H8_ConnectionDetector(mContext);

		// Bind_IDs must come first: SetTypeFace, TabsClickEvents and SetData all dereference the
		// view fields it assigns, and would throw NullPointerException before it runs.
		Bind_IDs();
		SetTypeFace();
		TabsClickEvents();

		// Called before SetData, which runs Animation_zoom.arc_anim on the two gauge layouts.
		Animation_zoom.Load_Zoom_Animation(mContext);
		// Both preference helpers are initialised before SetData, because its first step,
		// GetSharePRef, reads from them.
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		SetData();

		return rootView;
	}

	/**
	 * Reloads the stored values, parses the day and quota counts, sets up both gauges and their
	 * captions, then shows the online panel with session details or the offline panel. It runs
	 * once at creation and again after each successful refresh.
	 */
	void SetData() {
		GetSharePRef();

		// Any failure while parsing or showing the stored values ends up in the catch below
		try {
			try {
				// Each gauge animation has its own try, so a failure there only logs and toasts,
				// and the parsing and layout steps below still run.
				Animation_zoom.arc_anim(ll_dashboard_arc_process_days, 500);
			}
			catch (Exception e) {
				e.printStackTrace();
				ShowLogToast.ShowToast(getActivity(), "Data Loading Error", Toast.LENGTH_SHORT);
			}
			try {
				Animation_zoom.arc_anim(ll_dashboard_arc_process_usage, 700);
			}
			catch (Exception e) {
				e.printStackTrace();
				ShowLogToast.ShowToast(getActivity(), "Data Loading Error", Toast.LENGTH_SHORT);
			}

			// A stored "0" skips parsing and sets the int field to zero. An empty or non-numeric
			// value makes parseInt throw, and every later step in this block is skipped.
			if (!(response_UsedDays.equals("0"))) {
				response_UsedDays_int=Integer.parseInt(response_UsedDays);
			} else {
				response_UsedDays_int=0;
			}

			// Remaining days follow the same rule: "0" becomes 0, and other text goes through
			// parseInt.
			if (!(response_RemainingDays.equals("0"))) {
				response_RemainingDays_int=Integer.parseInt(response_RemainingDays);
			} else {
				response_RemainingDays_int=0;
			}
			// For example, stored UsedDays "12" and RemainingDays "18" give the caption "12 Days /
			// 18 Days".
			tv_db_first_processbar_title.setText(response_UsedDays_int + " Days / " +response_RemainingDays_int+" Days");


			// The quota string is handled like the day counts, so a value with a decimal point or
			// unit makes parseInt throw and skips the rest of the block.
			if (!(response_PrimaryUsedQuotaMB.equals("0"))) {
				response_PrimaryUsedQuotaMB_int=Integer.parseInt(response_PrimaryUsedQuotaMB);
			} else {
				response_PrimaryUsedQuotaMB_int=0;
			}

			// The maximum is always the used value plus 100, so the arc never fills. With 12 used
			// days the max is 112 and the progress is 12, about 11% of the arc. With 2048 MB used,
			// the usage arc gets max 2148.
			arc_progress1_days.setMax(100+response_UsedDays_int);
			arc_progress1_days.setProgress(response_UsedDays_int);
			arc_progress2_usage.setMax(100+response_PrimaryUsedQuotaMB_int);
			arc_progress2_usage.setProgress(response_PrimaryUsedQuotaMB_int);
			tv_db_second_processbar_title.setText("UsedQuota"+" : "+response_PrimaryUsedQuotaMB_int+" MB");

			// This is an exact, case-sensitive match. Any other value, including the default when
			// the key was never stored, selects the offline layout and hides the refresh image.
			if (response_OnlineStatus.equals("Online")) {
				ShowLogToast.ShowLog("response_OnlineStatus in if=="+response_OnlineStatus);
				ll_user_offline.setVisibility(View.GONE);
				ll_user_online.setVisibility(View.VISIBLE);
				img_refresh.setVisibility(View.VISIBLE);
				// The value must hold a date and a time separated by a space. Without a space,
				// index 1 throws, and the catch below leaves the online panel visible with
				// whatever it held before.
				String[] SessionStart_date = response_SessionStart.split(" ");
				Log.d("H8", "SessionStart_date"+SessionStart_date);
				Log.d("H8", "SessionStart_date[1]"+SessionStart_date[1]);
				tv_sd_session_start.setText("" + SessionStart_date[0]);
				tv_sd_session_start_time.setText("" + SessionStart_date[1]);
				// The last-updated value is split the same way, first part as date and second as
				// time, and has the same need for a space.
				String[] LastUpdatedTime = response_LastUpdatedTime.split(" ");
				tv_sd_last_update_date.setText("" + LastUpdatedTime[0]);
				tv_sd_last_update_time.setText("" + LastUpdatedTime[1]);
				tv_sd_session_duration.setText("" + response_SessionDuration);
				tv_sd_total_data_transfer.setText(response_TotalDataTransfer+" MB");
			}

			else {
				ShowLogToast.ShowLog("response_OnlineStatus in else=="+response_OnlineStatus);
				ll_user_offline.setVisibility(View.VISIBLE);
				ll_user_online.setVisibility(View.GONE);
				img_refresh.setVisibility(View.GONE);
			}
		}
		catch(Exception e) {
			ShowLogToast.ShowToast(mContext, "response_SessionStart=="+response_SessionStart, Toast.LENGTH_SHORT);
			Log.d(Login_Activity.TAG, ""+e.getMessage());
		}

	}


	@Override
	public void onDestroy() {
		// Dismissing here keeps a dialog from a refresh that is still running from outliving the
		// fragment.
		super.onDestroy();
		if (mProgressDialog_change_status != null) mProgressDialog_change_status.dismiss();
	}

	/**
	 * Loads the credentials and UAN from two separate preference stores, plus the display fields.
	 * Every key defaults to the empty string when absent, and SetData's parseInt throws on that
	 * for the day and quota values.
	 */
	void GetSharePRef() {
		username = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");

		response_AccountStatus = SharedPreferencesH8iCRM.getString("response_AccountStatus", "");
		response_OnlineStatus= SharedPreferencesH8iCRM.getString("response_OnlineStatus", "");
		ShowLogToast.ShowLog("response_OnlineStatus ==" + response_OnlineStatus);
		response_ActivationDate= SharedPreferencesH8iCRM.getString("response_ActivationDate", "");
		response_ExpiryDate= SharedPreferencesH8iCRM.getString("response_ExpiryDate", "");
		response_UsedDays= SharedPreferencesH8iCRM.getString("response_UsedDays", "");
		response_RemainingDays= SharedPreferencesH8iCRM.getString("response_RemainingDays", "");


		response_SessionStart= SharedPreferencesH8iCRM.getString("response_SessionStart", "");
		response_LastUpdatedTime= SharedPreferencesH8iCRM.getString("response_LastUpdatedTime", "");
		response_SessionDuration= SharedPreferencesH8iCRM.getString("response_SessionDuration", "");
		response_UploadDataTransfer= SharedPreferencesH8iCRM.getString("response_UploadDataTransfer", "");
		response_DownloadDataTransfer= SharedPreferencesH8iCRM.getString("response_DownloadDataTransfer", "");
		response_TotalDataTransfer= SharedPreferencesH8iCRM.getString("response_TotalDataTransfer", "");
		response_PrimaryAllocatedQuotaMB= SharedPreferencesH8iCRM.getString("response_PrimaryAllocatedQuotaMB", "");
		response_PrimaryUsedQuotaMB= SharedPreferencesH8iCRM.getString("response_PrimaryUsedQuotaMB", "");
		response_PrimaryUnusedQuotaMB= SharedPreferencesH8iCRM.getString("response_PrimaryUnusedQuotaMB", "");
	}

	/**
	 * Runs the shrink_to_middle animation on the session-start date view.
	 */
	public void ShowSessionDetail(String response_SessionStart) {
		Animation animShrink = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_to_middle);
		tv_sd_session_start.startAnimation(animShrink);
	}

	/**
	 * Resolves every view field from rootView. Each cast must match the widget type in
	 * fragment_dashboard3, or it throws ClassCastException at creation.
	 */
	public void Bind_IDs() {
		img_refresh=(ImageButton)rootView.findViewById(R.id.img_refresh);

		bt_refresh= (ButtonRectangle)rootView.findViewById(R.id.bt_refresh);
		ll_dashboard_arc_process_days=(LinearLayout)rootView.findViewById(R.id.ll_dashboard_arc_process_days);
		ll_dashboard_arc_process_usage=(LinearLayout)rootView.findViewById(R.id.ll_dashboard_arc_process_usage);
		ll_lastupdated=(LinearLayout)rootView.findViewById(R.id.ll_lastupdated);
		ll_dashboard_current_session_detail_tab=(LayoutRipple)rootView.findViewById(R.id.ll_dashboard_current_session_detail_tab);
		ll_dashboard_all_session_detail_tab =(LayoutRipple)rootView.findViewById(R.id.ll_dashboard_all_session_detail_tab);

		tv_dashboard_all_session_detail_title=(TextView)rootView.findViewById(R.id.tv_dashboard_all_session_detail_title);
		tv_dashboard_current_session_detail_title=(TextView)rootView.findViewById(R.id.tv_dashboard_current_session_detail_title);

		tv_db_first_processbar_title =(TextView)rootView.findViewById(R.id.tv_db_first_processbar_title);
		tv_db_second_processbar_title =(TextView)rootView.findViewById(R.id.tv_db_second_processbar_title);


		arc_progress1_days=(ArcProgress)rootView.findViewById(R.id.arc_progress1_days);
		arc_progress2_usage=(ArcProgress)rootView.findViewById(R.id.arc_progress2_usage);
		arc_progress1_days_title = (TextView)rootView.findViewById(R.id.arc_progress1_days_title);
		arc_progress2_usage_title = (TextView)rootView.findViewById(R.id.arc_progress2_usage_title);


		ll_user_online = (LinearLayout) rootView.findViewById(R.id.ll_user_online);
		ll_user_offline = (LinearLayout) rootView.findViewById(R.id.ll_user_offline);


		tv_sd_for_start_date_title = (TextView) rootView.findViewById(R.id.tv_sd_for_start_date_title);	
		tv_sd_session_start = (TextView) rootView.findViewById(R.id.tv_sd_session_start);
		tv_sd_session_start_time = (TextView) rootView.findViewById(R.id.tv_sd_session_start_time);

		tv_sd_last_update_time_title = (TextView) rootView.findViewById(R.id.tv_sd_last_update_time_title);
		tv_sd_last_update_time = (TextView) rootView.findViewById(R.id.tv_sd_last_update_time);
		tv_sd_last_update_date = (TextView) rootView.findViewById(R.id.tv_sd_last_update_date);

		tv_sd_session_duration_title = (TextView) rootView.findViewById(R.id.tv_sd_session_duration_title);
		tv_sd_session_duration = (TextView) rootView.findViewById(R.id.tv_sd_session_duration);

		tv_sd_total_data_transfer_title = (TextView) rootView.findViewById(R.id.tv_sd_total_data_transfer_title);
		// The total-transfer value view is bound to the id tv_total_data_transfer, while its title
		// uses the tv_sd_ prefix.
		tv_sd_total_data_transfer = (TextView) rootView.findViewById(R.id.tv_total_data_transfer);
		
		tv_offline_1=(TextView)rootView.findViewById(R.id.tv_offline_1);
		tv_offline_2=(TextView)rootView.findViewById(R.id.tv_offline_2);
	}

	/**
	 * Starts a refresh only when the connection detector reports connectivity, and toasts
	 * otherwise. A new task object is made on each call because an AsyncTask instance can be
	 * executed only once.
	 */
	private void onDataRefresh() {
		isInternetPresent = cd.isConnectingToInternet();

		if (isInternetPresent) {
			try {
				DashBoardFragment.ChangeOnlineStatus change_status = new DashBoardFragment.ChangeOnlineStatus(); 
				change_status.execute();
			}
			catch (Exception e) {
				Log.d(Login_Activity.TAG, "Exception"+e.getMessage());
			}
		} else {

			Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Both refresh controls lead to onDataRefresh. The all-sessions tab opens another fragment,
	 * and the current-session tab only toasts, because that data is already shown on this screen.
	 */
	public void TabsClickEvents() {
		img_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onDataRefresh();

			}
		});

		ll_dashboard_all_session_detail_tab.setOnClickListener(singleListener);
		ll_dashboard_current_session_detail_tab.setOnClickListener(singleListener2);
		bt_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onDataRefresh();
			}
		});
	}

	View.OnClickListener singleListener2 = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
				ShowLogToast.ShowToast(mContext, "Current Session Shown Below", Toast.LENGTH_SHORT);
		}
	};
	/**
	 * Replaces the contents of frame_container with the all-sessions fragment and records the
	 * transaction on the back stack under this class's name, so Back returns to the dashboard.
	 */
	View.OnClickListener singleListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			All_Session_Detail_Fragment all_session_detail_fragment = new All_Session_Detail_Fragment();
			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, all_session_detail_fragment).addToBackStack(DashBoardFragment.class.getName()).commit();
		}
	};
	
	/**
	 * Applies the same ConstantsH8 typeface to every caption and title view, fetching it once per
	 * view.
	 */
	public void SetTypeFace(){
		tv_db_first_processbar_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_db_second_processbar_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_sd_for_start_date_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_sd_last_update_time_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_sd_session_duration_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_sd_total_data_transfer_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		arc_progress1_days_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		arc_progress2_usage_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_dashboard_all_session_detail_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_dashboard_current_session_detail_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_offline_1.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_offline_2.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
	}
	
	/**
	 * Shows a blocking progress dialog on the UI thread, runs the web call on a worker thread,
	 * then either redraws from preferences or toasts a failure. The outcome travels through the
	 * is_status_code field, not through the task's result.
	 */
	private class ChangeOnlineStatus extends AsyncTask<Object, Integer, Object> {

		@Override
		protected void onPreExecute() {
			mProgressDialog_change_status = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog_change_status.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_change_status.setIndeterminate(false);
			mProgressDialog_change_status.show();
			// Non-cancelable, so Back cannot dismiss it; only onPostExecute or onDestroy closes
			// it.
			mProgressDialog_change_status.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The method stores its results in fields and preferences, so null is returned and
			// onPostExecute ignores its argument.
			getChangeOnlineStatusResponse();		
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_change_status.dismiss();
			
			// SetData re-reads preferences, so it picks up the values the background call just
			// stored.
			if(is_status_code) {
				SetData();
			}
			else {
				ShowLogToast.ShowToast(mContext, "Unable to refresh Data Now. Please try later", Toast.LENGTH_SHORT);
			}
		}
	}


	/**
	 * Builds {"Request":{fixed constant fields…, UAN: client_UAN}, "UserName": username} from
	 * values loaded earlier by GetSharePRef. It sends this as one unnamed parameter to
	 * GetOnlineStatus, then parses the reply and, on success, saves it to preferences.
	 */
	private void getChangeOnlineStatusResponse (){
		String json_main_string = null;

		try{	
			
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);


			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", username);

			// If building the JSON throws, json_main_string stays null and that null is still
			// passed to the web call below.
			json_main_string = main.toString();
		}
		catch(Exception e){
			Log.d(Login_Activity.TAG, "JSONObject = "+" "+e.getMessage());
		}

		// The service receives a single parameter with an empty name whose value is the whole JSON
		// string.
		String[] name={""};
		String[] value={json_main_string};

		String responseString = JsonParser.WebserviceCall(name, value, "GetOnlineStatus");
		Log.d(Login_Activity.TAG, "responseString = "+" "+responseString);

		// Success is judged by the static JsonParser.status left by the WebserviceCall just made,
		// not by the content of responseString.
		if(JsonParser.status==200){
			// Set optimistically before parsing; a nonzero returnCode or any parsing exception
			// below resets it to false.
			is_status_code=true;

			try {
				jsonobject_main=new JSONObject(responseString);
				Log.d(Login_Activity.TAG,"jsonobject = "+" "+jsonobject_main);

				// The service wraps its payload in a "d" object, so every field is read from
				// there.
				jsonobject_d=jsonobject_main.getJSONObject("d");

				response_returnCode=jsonobject_d.getInt("returnCode");
				response_returnMessage=jsonobject_d.getString("returnMessage");

				Log.d(Login_Activity.TAG, "response_returnCode :"+response_returnCode);


				// A returnCode of 0 means success. Any other code leaves preferences untouched and
				// makes onPostExecute show the retry toast.
				if (response_returnCode==0) {

					// getString throws JSONException when a key is missing, so every key listed
					// here must be present. Because all reads come before any preference write,
					// one missing key sends control to the catch with nothing persisted.
					response___type=jsonobject_d.getString("__type");
					response_name =jsonobject_d.getString("Name");
					response_AccountStatus =jsonobject_d.getString("AccountStatus");
					response_OnlineStatus =jsonobject_d.getString("OnlineStatus");
					response_Plan =jsonobject_d.getString("Plan");
					response_ActivationDate =jsonobject_d.getString("ActivationDate");
					response_ExpiryDate =jsonobject_d.getString("ExpiryDate");
					response_UsedDays =jsonobject_d.getString("UsedDays");
					response_RemainingDays =jsonobject_d.getString("RemainingDays");
					response_Email =jsonobject_d.getString("Email");
					response_Mobile =jsonobject_d.getString("Mobile");
					response_Balance  =jsonobject_d.getString("Balance");
					response_Address  =jsonobject_d.getString("Address");
					response_UsageType  =jsonobject_d.getString("UsageType");
					response_AccountNo=jsonobject_d.getString("AccountNo");
					response_BillingType  =jsonobject_d.getString("BillingType");
					response_MacAddress=jsonobject_d.getString("MacAddress");
					response_VolumeQuota  =jsonobject_d.getString("VolumeQuota");
					response_PrimaryAllocatedQuotaMB =jsonobject_d.getString("PrimaryAllocatedQuotaMB");
					response_PrimaryUsedQuotaMB =jsonobject_d.getString("PrimaryUsedQuotaMB");
					response_PrimaryUnusedQuotaMB =jsonobject_d.getString("PrimaryUnusedQuotaMB");
					response_respChangePassword =jsonobject_d.getString("respChangePassword");
					response_respHome =jsonobject_d.getString("respHome");
					response_respPlan =jsonobject_d.getString("respPlan");
					response_respSession =jsonobject_d.getString("respSession");
					response_respPayment =jsonobject_d.getString("respPayment");
					response_respCase =jsonobject_d.getString("respCase");
					response_respRecharge =jsonobject_d.getString("respRecharge");
					response_respChangeModemPass =jsonobject_d.getString("respChangeModemPass");
					response_respInbox =jsonobject_d.getString("respInbox");
					response_extTransactionId =jsonobject_d.getString("extTransactionId");
					response_transactionId =jsonobject_d.getString("transactionId");
					response_returnMessage =jsonobject_d.getString("returnMessage");

					response_SessionStart =jsonobject_d.getString("SessionStart");
					response_LastUpdatedTime =jsonobject_d.getString("LastUpdatedTime");
					response_SessionDuration =jsonobject_d.getString("SessionDuration");
					response_UploadDataTransfer =jsonobject_d.getString("UploadDataTransfer");
					response_DownloadDataTransfer =jsonobject_d.getString("DownloadDataTransfer");
					response_TotalDataTransfer =jsonobject_d.getString("TotalDataTransfer");



					// Only part of the parsed fields is saved. Name, Address, MacAddress, the
					// resp* flags and the transaction ids stay in memory only, and SetData's
					// reload does not see them.
					SharedPreferencesH8iCRM.putString("response_AccountStatus", response_AccountStatus);
					SharedPreferencesH8iCRM.putString("response_OnlineStatus", response_OnlineStatus);
					SharedPreferencesH8iCRM.putString("response_Plan", response_Plan);
					SharedPreferencesH8iCRM.putString("response_ActivationDate", response_ActivationDate);
					SharedPreferencesH8iCRM.putString("response_Email", response_Email);
					SharedPreferencesH8iCRM.putString("response_Mobile", response_Mobile);
					SharedPreferencesH8iCRM.putString("response_Balance", response_Balance);
					SharedPreferencesH8iCRM.putString("response_UsageType", response_UsageType);
					SharedPreferencesH8iCRM.putString("response_AccountNo", response_AccountNo);
					SharedPreferencesH8iCRM.putString("response_BillingType", response_BillingType);
					SharedPreferencesH8iCRM.putString("response_VolumeQuota", response_VolumeQuota);

					SharedPreferencesH8iCRM.putString("response_ExpiryDate", response_ExpiryDate);
					SharedPreferencesH8iCRM.putString("response_RemainingDays", response_RemainingDays);
					SharedPreferencesH8iCRM.putString("response_UsedDays", response_UsedDays);

					SharedPreferencesH8iCRM.putString("response_SessionStart", response_SessionStart);
					SharedPreferencesH8iCRM.putString("response_LastUpdatedTime", response_LastUpdatedTime);
					SharedPreferencesH8iCRM.putString("response_SessionDuration", response_SessionDuration);
					SharedPreferencesH8iCRM.putString("response_UploadDataTransfer", response_UploadDataTransfer);
					SharedPreferencesH8iCRM.putString("response_DownloadDataTransfer", response_DownloadDataTransfer);
					SharedPreferencesH8iCRM.putString("response_TotalDataTransfer", response_TotalDataTransfer);
					SharedPreferencesH8iCRM.putString("response_PrimaryAllocatedQuotaMB", response_PrimaryAllocatedQuotaMB);
					SharedPreferencesH8iCRM.putString("response_PrimaryUsedQuotaMB", response_PrimaryUsedQuotaMB);
					SharedPreferencesH8iCRM.putString("response_PrimaryUnusedQuotaMB", response_PrimaryUnusedQuotaMB);


				}
				else {
					is_status_code=false;	
				}

			} catch (Exception e) {
				// Covers malformed JSON, a missing "d" object, or any missing key. The refresh
				// counts as failed and the previously stored values stay on screen.
				e.printStackTrace();
				Log.d("H8","Error" +e.getMessage());
				is_status_code = false;
			}
		}
		else{
			// Any non-200 status fails the refresh without parsing the body.
			Log.d(Login_Activity.TAG, "JsonParser.status in else"+JsonParser.status);
			is_status_code = false;
		}
	}
}
