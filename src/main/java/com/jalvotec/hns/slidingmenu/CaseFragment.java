/*
 * Lists the user's cases from the "CaseList" web service call, filtered by the type picked in a
 * spinner, and opens CreateCaseFragment from the add button. onCreateView reads the stored
 * credentials, binds the views, hides both the case list layout and the no-data layout, fills the
 * spinner and registers both listeners. Each spinner selection stores selected_type, swaps in a
 * fresh array_old_case and starts an OldCaseListTask. The task runs getOldCaseList on a worker
 * thread, and onPostExecute shows the list or the no-data layout from is_status_code and the list
 * size. Internet status is sampled once per view creation, not per selection.
 */
package com.jalvotec.hns.slidingmenu;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.Old_Case_DTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.adapter.Old_Case_Detail_Adapter;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaseFragment extends Fragment{
	
	Context mContext;
	TextView tv_old_case_detail_title,tv_new_case_add_title;
	ListView lv_old_case_list;
	LinearLayout ll_detail_old_case,ll_no_detail_found_oldcase;
	View rootView;
	
	ProgressDialog mProgressDialog_old_case;
	Old_Case_Detail_Adapter old_adpter;
	H8_ConnectionDetector cd;
	JSONObject jsonobject,jsonobject_d,jsonobject_old_caseList;
	JSONArray jsonarray_Old_CaseList;
	/**
	 * Read once in onCreateView; every later spinner selection reuses this value until the view is
	 * created again.
	 */
	Boolean isInternetPresent = false;
	Spinner case_type_spinner;
	ImageButton bt_add_new_case;
	
	String response___type_old_case,response_extTransactionId_old_case,response_transactionId_old_case,
	response_returnCode_old_case,response_returnMessage_old_case,date_old_case,User_Id_old_case,
	Ticket_old_case,Description_old_case,Zone_old_case,Create_Time_old_case,End_Time_old_case,
	Total_time_Hour_old_case,Reason_old_case,Last_Update_old_case,Last_Modify_By_old_case,
	PRIORITY_old_case,status_old_case,user_name,password,client_UAN,selected_type="";
	/**
	 * True only when returnCode parses to 0 and every array element has been read; every other
	 * path through getOldCaseList sets it false. Written on the worker thread and read in
	 * onPostExecute.
	 */
	Boolean is_status_code=false;
	
	Old_Case_DTO old_case_DTO;
	/**
	 * Replaced rather than filled: the spinner listener puts in a new empty list before each task,
	 * and a successful parse puts in the fully built list.
	 */
	ArrayList<Old_Case_DTO> array_old_case = new ArrayList<Old_Case_DTO>();
	/**
	 * The chosen entry's text is sent unchanged as the request's "Type" value.
	 */
	String[] case_type_array = { "All", "Pending", "completed"};	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_case, container, false);
		mContext = getActivity();
		
		// Clears rows kept from an earlier view of the same fragment instance.
		array_old_case.clear();
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		
		Get_SharedPrefs_Data();
		
		
		Bind_IDs();
		
		ll_no_detail_found_oldcase.setVisibility(View.GONE);
		ll_detail_old_case.setVisibility(View.GONE);

		
		SetTypeFace();
		
		cd = new H8_ConnectionDetector(mContext);
		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, case_type_array);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		case_type_spinner.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		
		array_old_case.clear();
		// An Android Spinner reports its first selection, position 0 "All", once it is laid out,
		// so the first load starts without a tap.
		case_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				selected_type = parent.getItemAtPosition(position).toString();
				
				// A new list is taken before the task starts; the shown adapter keeps its own, and
				// each load fills a list of its own, so types do not mix.
				array_old_case = new ArrayList<Old_Case_DTO>();
				if (isInternetPresent) {
					// Internet Connection is Present
					// make HTTP request
					
					try {
						OldCaseListTask old_case_task = new OldCaseListTask();
						old_case_task.execute();
					} catch (Exception e) {
						Log.d(Login_Activity.TAG, "Exception"+ e.getMessage());
					}
				} else {
					Toast.makeText(mContext, "Please Check your connectivity.",Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				array_old_case.clear();						

			}
		});
		
		// On click add new Case layout.
		bt_add_new_case.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				
					CreateCaseFragment create_case_fragment = new CreateCaseFragment();
					// Replaces whatever is in frame_container and records the step on the back
					// stack, so Back brings this fragment back and its onCreateView runs and loads
					// again.
					getActivity().getFragmentManager().beginTransaction()
							.replace(R.id.frame_container, create_case_fragment)
							.addToBackStack(DashBoardFragment.class.getName()).commit();
				
			}
		});
		
		
		return rootView; 
	}
	
	public void Bind_IDs()
	{
		ll_no_detail_found_oldcase = (LinearLayout)rootView.findViewById(R.id.ll_no_detail_found_oldcase);
		ll_detail_old_case = (LinearLayout)rootView.findViewById(R.id.ll_detail_old_case);
		
		tv_old_case_detail_title = (TextView)rootView.findViewById(R.id.tv_old_case_detail_title);
		tv_new_case_add_title = (TextView)rootView.findViewById(R.id.tv_new_case_add_title);
		
		lv_old_case_list = (ListView)rootView.findViewById(R.id.lv_old_case_list);
		
		bt_add_new_case = (ImageButton)rootView.findViewById(R.id.bt_add_new_case);
		
		case_type_spinner = (Spinner)rootView.findViewById(R.id.case_type_spinner);
	}
	
	public void SetTypeFace()
	{
	
		
	}
	
	/**
	 * Clears the rows when the fragment itself is destroyed, in addition to the clear done on each
	 * new view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		array_old_case.clear();
	}
	
	/**
	 * Runs on the AsyncTask worker thread. Unlike the session request, this one sends "Type"
	 * beside "UserName" and no password.
	 */
	private void getOldCaseList()
	{
		
		String json_main_string = null;
		try {
			JSONObject parameter1 = new JSONObject();			
			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);			
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);
			
			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", user_name);
			main.put("Type", selected_type);
			json_main_string = main.toString();
		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		String[] name = { "" };
		String[] value = { json_main_string };
		// The HTTP status is read afterwards from the static JsonParser.status, not from the
		// return value.
		String responseString = JsonParser.WebserviceCall(name, value,"CaseList");
		Log.d(Login_Activity.TAG, "Old Case responseString =  " + responseString);

		if (JsonParser.status == 200)
		{
			try 
			{
				jsonobject = new JSONObject(responseString);
				jsonobject_d = jsonobject.getJSONObject("d");
				
				response___type_old_case = jsonobject_d.getString("__type");
				// "CaseList" is read before returnCode. A missing array throws into the catch,
				// which clears is_status_code.
				jsonarray_Old_CaseList = jsonobject_d.getJSONArray("CaseList");
				response_extTransactionId_old_case = jsonobject_d.getString("extTransactionId");
				response_transactionId_old_case = jsonobject_d.getString("transactionId");
				response_returnCode_old_case = jsonobject_d.getString("returnCode");
				response_returnMessage_old_case = jsonobject_d.getString("returnMessage");
				Log.d(Login_Activity.TAG, "jsonarray_Old_CaseList =  " + jsonarray_Old_CaseList);
				// A non-numeric returnCode throws into the catch; any number other than 0 leaves
				// the list untouched and clears is_status_code.
				if(Integer.parseInt(response_returnCode_old_case) == 0)
				{
					is_status_code = true;
					// Rows go into a local list that is published only after every element parses.
					// With 4 elements where the third lacks "Zone", getString throws,
					// array_old_case stays the empty list set by the listener, and the no-data
					// layout is shown.
					ArrayList<Old_Case_DTO> loaded_old_case = new ArrayList<Old_Case_DTO>();
					for(int i=0;i<jsonarray_Old_CaseList.length();i++)
					{
						jsonobject_old_caseList = jsonarray_Old_CaseList.getJSONObject(i);
						date_old_case = jsonobject_old_caseList.getString("Date");
						User_Id_old_case = jsonobject_old_caseList.getString("User_Id");
						Ticket_old_case = jsonobject_old_caseList.getString("Ticket");
						Description_old_case = jsonobject_old_caseList.getString("Description");
						Zone_old_case = jsonobject_old_caseList.getString("Zone");
						Create_Time_old_case = jsonobject_old_caseList.getString("Create_Time");
						End_Time_old_case = jsonobject_old_caseList.getString("End_Time");
						Total_time_Hour_old_case = jsonobject_old_caseList.getString("Total_time_Hour_");
						Reason_old_case = jsonobject_old_caseList.getString("Reason");
						Last_Update_old_case = jsonobject_old_caseList.getString("Last_Update");
						Last_Modify_By_old_case = jsonobject_old_caseList.getString("Last_Modify_By");
						PRIORITY_old_case = jsonobject_old_caseList.getString("PRIORITY");
						status_old_case = jsonobject_old_caseList.getString("STATUS");

						// status_old_case is passed before PRIORITY_old_case, the reverse of the
						// order in which they are read.
						old_case_DTO = new Old_Case_DTO(date_old_case, User_Id_old_case, Ticket_old_case, Description_old_case,
								Zone_old_case, Create_Time_old_case, End_Time_old_case, Total_time_Hour_old_case, 
								Reason_old_case, Last_Update_old_case, Last_Modify_By_old_case, status_old_case, PRIORITY_old_case);

						loaded_old_case.add(old_case_DTO);
					}
					array_old_case = loaded_old_case;

				}
				else 
				{
					is_status_code = false;
				}
			} 
			catch (Exception e)
			{
				is_status_code = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG,"Error :" + e.getMessage());
			}

		} 
		else
		{
			Log.d(Login_Activity.TAG, "JsonParser.status in else"+ JsonParser.status);
			is_status_code = false;
		}
	}
	
	private class OldCaseListTask extends AsyncTask<Object, Integer, Object> 
	{
		
		@Override
		protected void onPreExecute()
		{
			
			// This dialog keeps ProgressDialog's default cancelable setting, so Back can close it
			// while the call runs; onPostExecute dismisses it in any case.
			mProgressDialog_old_case = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog_old_case.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_old_case.setIndeterminate(false);
			mProgressDialog_old_case.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			
			getOldCaseList();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_old_case.dismiss();

			// Three outcomes: a failed call or a nonzero code shows the no-data layout, success
			// with zero rows shows it too, and success with rows shows the list.
			if (is_status_code) {
				
				if(array_old_case.size() == 0)
				{
					ll_detail_old_case.setVisibility(View.GONE);
					ll_no_detail_found_oldcase.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_no_detail_found_oldcase.setVisibility(View.GONE);
					ll_detail_old_case.setVisibility(View.VISIBLE);
					// A new adapter is built over the list that this load produced.
					old_adpter = new Old_Case_Detail_Adapter(mContext,array_old_case);
					lv_old_case_list.setAdapter(old_adpter);
					old_adpter.notifyDataSetChanged();
				}
			} 
			else
			{
				ll_detail_old_case.setVisibility(View.GONE);
				ll_no_detail_found_oldcase.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Must run before any task starts, since getOldCaseList puts these values into the request.
	 */
	public void Get_SharedPrefs_Data()
	{
		user_name = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		client_UAN =  SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", ""); 	
	}

}
