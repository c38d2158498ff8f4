/*
 * Shows a form for raising a support case. It loads case reasons from the "ReasonList" web service
 * into a spinner, offers four fixed case types, checks title, email and mobile number, and then
 * posts the case to "NewCase". Each network call runs in an AsyncTask whose doInBackground fills
 * shared fields (status flags, the reason list, returnCode and returnMessage), and its
 * onPostExecute reads those fields on the UI thread. Login and contact values come from shared
 * preferences through SharedPrefsData. When the server returns code 0, CaseFragment replaces this
 * fragment.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.ApiRequest;
import com.jalvotec.hns.DTO.GetCreateCaseSubmit;
import com.jalvotec.hns.DTO.GetReasonList_DTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.adapter.Create_Case_Reason_dropdown_adapter;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.constants.Validator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateCaseFragment extends Fragment {

	/**
	 * Inflated layout. Bind_IDs and every findViewById call depend on it, so it is set first in
	 * onCreateView.
	 */
	View rootView;
	Context mContext;
	H8_ConnectionDetector cd;
	Boolean isInternetPresent = false;
	ProgressDialog mProgressDialog;
    
    String user_name,password,client_UAN;
    static ApiRequest apiRequest = new ApiRequest();
    
    String response_Email,response_Mobile;
    
    Validator validator;
    
    Boolean is_wrong_credential = false;
    Boolean is_status_code = false;
    
	/**
	 * Filled on a background thread by getResponseReasonList and handed to the spinner adapter only
	 * in onPostExecute. Spinner positions index straight into this list.
	 */
	ArrayList<GetReasonList_DTO> GetReasonList_DTO_array = new ArrayList<GetReasonList_DTO>();
	
		TextView 	tv_create_case_title,tv_select_casereason_list_title,ed_select_type,
				ed_case_reason_title_error
				,ed_case_user_mobile_no_error,
				 ed_case_user_email_id_error,
				 ed_select_type_error;
		EditText 	ed_case_reason_title,ed_case_user_mobile_no,
					ed_case_user_email_id,ed_case_remark;
		Spinner 	case_reason_spinner;
		Button 		bt_submit_case;
	
	String case_title,case_ph_no,case_type,case_email_id,case_remark,
		case_id,case_reason,error_string;
	
	
	JSONArray json_reason_array;
    JSONObject jsonobject_main,jsonobject_main_d,jsonobject_reason,jsonobject_registration;
    
    GetReasonList_DTO GetReasonList_DTO;
    public Toast toast = null;
    GetCreateCaseSubmit GetCreateCaseSubmit_DTO;
    
    Create_Case_Reason_dropdown_adapter adapter;
    
    /**
     * These flags are written by the background methods and read, then reset, by the matching
     * onPostExecute.
     */
    Boolean is_status_code_reason_list = false;
    Boolean is_status_code_case_submit = false;
    Boolean is_create_case_done;
   
    /**
     * Filled from the "d" object of the NewCase response. returnCode is later parsed as an int.
     */
    String Ticket,__type,extTransactionId,transactionId,returnCode,returnMessage;
    
    /**
     * Items of the type chooser. Index 0, "Problem", is the default shown in ed_select_type.
     */
    final String ProblemType[] = { "Problem", "Feedback", "Question", "Request"};
    
	
	public CreateCaseFragment() {
		
    }
	
	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_create_case, container, false);
		// SharedPrefsData and the connection detector both need this context, so it is assigned
		// before they run.
		mContext = getActivity();
		
		// Must run before Bind_IDs, which copies response_Mobile and response_Email into the form.
		SharedPrefsData();
		
		case_reason_spinner = (Spinner) rootView.findViewById(R.id.case_reason_spinner);
		
		// getResponseReasonList appends to this list, so clearing it stops reasons from piling up
		// when the view is recreated.
		GetReasonList_DTO_array.clear();
		
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Connectivity is checked once here. When offline the spinner stays empty and case_id
		// stays null for the life of this view.
		cd = new H8_ConnectionDetector(mContext);
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			
			try {
		        // A new task is built for each run because an AsyncTask instance can be executed
		        // only once. Its onPreExecute runs right away on this thread, but onPostExecute is
		        // posted later, after the views below are bound.
		        GetCaseReasonListTask reason_list_task = new GetCaseReasonListTask();
		        reason_list_task.execute();
		    } catch (Exception e) {
		    	Log.d(Login_Activity.TAG, "Error in create");
		    }
		} else {
			Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
		}
		Bind_IDs();
		
		SetTypeFace();
		// Runs after Bind_IDs, so the email prefilled from preferences is emptied again and only
		// the mobile number stays prefilled.
		Clear_edit_Text();
		
		
		ed_select_type.setText(ProblemType[0]);
		
		ed_select_type.setOnClickListener(new View.OnClickListener() {
        
        	public void onClick(View arg0) {

        		// The dialog is themed with the FullHeightDialog style by wrapping the context.
        		AlertDialog.Builder builder = new AlertDialog.Builder(
     			       new ContextThemeWrapper(mContext,R.style.FullHeightDialog));
         		
	        	builder.setItems(ProblemType, new DialogInterface.OnClickListener() {
	            		public void onClick(DialogInterface dialog, int item) {
	            	    	
	            	    	// The chosen index matches the ProblemType order, so the text always
	            	    	// becomes one of the four fixed labels.
	            	    	ed_select_type.setText(ProblemType[item]);
	            			
	            	   }
	        	});
	        	AlertDialog alert = builder.create();

	        	alert.show();
           
        }
	});
		
		bt_submit_case.setOnClickListener(new View.OnClickListener() {
            
        	public void onClick(View arg0) {
        		
        		// Connectivity is checked again on each tap, so a connection lost after the form
        		// opened blocks submission.
        		isInternetPresent = cd.isConnectingToInternet();
        		if (isInternetPresent) {
        		
        		validator = new Validator();
        		
        		// The validators below read the EditText views directly, so stripping spaces here
        		// changes only these cached strings.
        		case_title = ed_case_reason_title.getText().toString().trim();
        		case_email_id = ed_case_user_email_id.getText().toString().replaceAll(" ", "").trim();
        		case_ph_no = ed_case_user_mobile_no.getText().toString().replaceAll(" ", "").trim();
        		
        		case_type = ed_select_type.getText().toString().replaceAll(" ", "").trim();
        		case_remark = ed_case_remark.getText().toString().trim();
        		
        		// All three checks run before the chain below, so every field's error TextView
        		// shows its current message even when an earlier field already failed.
        		Validate_title(ed_case_reason_title,ed_case_reason_title_error);
        		Validate_emailid(ed_case_user_email_id,ed_case_user_email_id_error);
        		Validate_ph_no(ed_case_user_mobile_no,ed_case_user_mobile_no_error);
        		
        		// Checks run in the order title, email, mobile. Only the first failing field takes
        		// focus, and the task starts only when all three pass.
        		if (!validator.Is_Valid_Case_Title(ed_case_reason_title)) {
					ed_case_reason_title.requestFocus();
				} else if (!validator.Is_Valid_Email_boolean(ed_case_user_email_id)) {
					ed_case_user_email_id.requestFocus();
				} else if (!validator.Is_Valid_Sign_Number_Validation_boolean(10, 10, ed_case_user_mobile_no)) {
					ed_case_user_mobile_no.requestFocus();
				} else {
					try {
					        CaseSubmitTask register_task = new CaseSubmitTask();
					        register_task.execute();
					    } catch (Exception e) {
					    }
				}
        			
        		} else {
    				Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
    			}
			}
            });
		
		
		 return rootView;
	 }
	 /**
	  * Calls setTypeface on views bound by Bind_IDs, so it must run after Bind_IDs or the fields
	  * are still null.
	  */
	 public void SetTypeFace() {

    	tv_create_case_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
    	tv_select_casereason_list_title.setTypeface(ConstantsH8.typefaceSub(mContext));
    	
    	 ed_select_type.setTypeface(ConstantsH8.typefaceSub(mContext));
    	 ed_case_reason_title.setTypeface(ConstantsH8.typefaceSub(mContext));
    	 ed_case_user_mobile_no.setTypeface(ConstantsH8.typefaceSub(mContext));
    	ed_case_user_email_id.setTypeface(ConstantsH8.typefaceSub(mContext));
    	ed_case_remark.setTypeface(ConstantsH8.typefaceSub(mContext));
    	
    	ed_case_user_email_id_error.setTypeface(ConstantsH8.typefaceSub(mContext));
    	ed_case_user_mobile_no_error.setTypeface(ConstantsH8.typefaceSub(mContext));
    	ed_case_reason_title_error.setTypeface(ConstantsH8.typefaceSub(mContext));
    	
    	bt_submit_case.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
    	

    }

    /**
     * Besides finding views, this prefills mobile and email from the preference values. A missing
     * key reads as "", which leaves the field empty.
     */
    public void Bind_IDs() {
    	
	    	tv_create_case_title = (TextView) rootView.findViewById(R.id.create_case_title);
	    	tv_select_casereason_list_title = (TextView) rootView.findViewById(R.id.select_casereason_list_title);
			
			ed_case_reason_title = (EditText) rootView.findViewById(R.id.ed_case_reason_title);
			ed_case_user_mobile_no = (EditText) rootView.findViewById(R.id.ed_case_user_mobile_no);
			
			ed_select_type = (TextView) rootView.findViewById(R.id.ed_select_type);
			ed_case_user_email_id = (EditText) rootView.findViewById(R.id.ed_case_user_email_id);
			ed_case_remark = (EditText) rootView.findViewById(R.id.ed_case_remark);
			
			bt_submit_case = (Button) rootView.findViewById(R.id.bt_submit_case);
			
			ed_case_user_mobile_no.setText(response_Mobile);
    		ed_case_user_email_id.setText(response_Email);
			
			ed_case_user_email_id_error = (TextView) rootView.findViewById(R.id.ed_case_user_email_id_error);
			ed_case_user_mobile_no_error = (TextView) rootView.findViewById(R.id.ed_case_user_mobile_no_error);
			ed_case_reason_title_error = (TextView) rootView.findViewById(R.id.ed_case_reason_title_error);
			ed_select_type_error = (TextView) rootView.findViewById(R.id.ed_select_type_error);
	
    }
    
    /**
     * Each preferences wrapper is initialised with the context before it is read. A missing key
     * yields "".
     */
    public void SharedPrefsData() {
    	
    	SharedPreferencesH8iCRM.init(mContext);
        SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		
		user_name = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");
		
    	response_Email = SharedPreferencesH8iCRM.getString("response_Email", "");
		response_Mobile = SharedPreferencesH8iCRM.getString("response_Mobile", "");
		
    }
    
    /**
     * Dismisses a dialog left open by a running task. mProgressDialog stays null if no task was
     * ever started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * The mobile number field is left as it is.
     */
    public void Clear_edit_Text() {
    	
    	ed_case_reason_title.setText("");
    	ed_case_user_email_id.setText("");
    	ed_case_remark.setText("");
    	
    }
  
    
    
	 /**
	  * Runs getResponseReasonList off the UI thread and fills the spinner from its result. It
	  * shares mProgressDialog with CaseSubmitTask.
	  */
	 private class GetCaseReasonListTask extends AsyncTask<Object, Integer, Object> {
	        
	        protected void onPreExecute() {
	            super.onPreExecute();

	            // Each task creates its own dialog and stores it in the shared field, so the field
	            // always points to the most recently started one.
	            mProgressDialog = new ProgressDialog(mContext, R.style.MyTheme);
	    		mProgressDialog.getWindow().setGravity(Gravity.CENTER);
	    		mProgressDialog.setIndeterminate(false);
	    		mProgressDialog.show();
	    		// Keeps the user from closing the dialog while reasons are loading.
	    		mProgressDialog.setCancelable(false);
	        }

	        @Override
	        protected Object doInBackground(Object... params) {
	        	// Network and parsing run here, off the UI thread. Results travel back through
	        	// fields, not the return value.
	        	getResponseReasonList();
	        	return null;
	        }
	       
			@Override
			protected void onPostExecute(Object result) {
	            
				// Dismissed before the branch so the dialog closes on success and on failure.
				mProgressDialog.dismiss();
				
				// A parse error after an HTTP 200 leaves this flag true, so the spinner then shows
				// whatever reasons were added before the error.
				if (is_status_code_reason_list) {
            		is_status_code_reason_list = false;  		
            	
            		// Spinner positions map one to one to indices in GetReasonList_DTO_array,
            		// which the listener below relies on.
            		adapter = new Create_Case_Reason_dropdown_adapter(mContext, GetReasonList_DTO_array);
                    case_reason_spinner.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
            		
            		// A Spinner normally reports its initial selection as well, so case_id and
            		// case_reason get the first reason without a tap.
            		case_reason_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            					public void onItemSelected(AdapterView<?> parent, View arg1,
            								int position, long arg3) { 
            		
            					// Name and ID are taken from the same index, so they always
            					// describe the same reason.
            					case_reason = GetReasonList_DTO_array.get(position).getCase_Reason_name();
            					case_id = GetReasonList_DTO_array.get(position).getCase_Reason_ID();
            					
            					}

            			public void onNothingSelected(AdapterView<?> arg0) {

            				}

            			});
                   
            		}
				 else {
		            	
		            	Log.d(Login_Activity.TAG, "not getting json response");
		            	ShowLogToast.ShowToast(mContext, "Something goes wrong Please try again", Toast.LENGTH_SHORT);
		        }
	           
			}
	    }
    
	 /**
	  * Runs getResponseNewCase off the UI thread, then navigates or shows returnMessage
	  * depending on the parsed outcome.
	  */
	 private class CaseSubmitTask extends AsyncTask<Object, Integer, Object> {
	        
	        protected void onPreExecute() {
	            super.onPreExecute();

	            // Replaces the shared dialog reference. onDestroy dismisses whichever dialog was
	            // created last.
	            mProgressDialog = new ProgressDialog(mContext, R.style.MyTheme);
	    		mProgressDialog.getWindow().setGravity(Gravity.CENTER);
	    		mProgressDialog.setIndeterminate(false);
	    		mProgressDialog.show();
	        	
	        }

	        @Override
	        protected Object doInBackground(Object... params) {
	        	// Sets the outcome flags, returnCode and returnMessage for onPostExecute.
	        	getResponseNewCase();
	        	return null;
	        }
	       
			@Override
			protected void onPostExecute(Object result) {
	          
				// The dialog is closed before the detach check so it does not remain when the
				// fragment is gone. Without an activity, the fragment-manager calls below could
				// not run.
				mProgressDialog.dismiss();
				if (getActivity() == null) return;
				
				// This is true only for an HTTP 200 whose body parsed completely; the catch in
				// getResponseNewCase resets it.
				if (is_status_code_case_submit) {
					
					is_status_code_case_submit = false;  
        			
					if (is_create_case_done) {
						
						// return code 0 means the case was created
						if (Integer.parseInt(returnCode) == 0){
							
							CaseFragment case_fragment = new CaseFragment();
							
							// popBackStack is queued before this transaction is committed, so the
							// top back-stack entry is popped first. CaseFragment then replaces
							// frame_container and adds its own back-stack entry.
							FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
				        	   
							getFragmentManager().popBackStack();
							
							ft.replace(R.id.frame_container, case_fragment).addToBackStack(null).commit();
							
							// returnMessage is the server's text from the parsed response.
							ShowLogToast.ShowToast(mContext, returnMessage, Toast.LENGTH_SHORT);
							
							Clear_edit_Text();						
						}
						else {
							ShowLogToast.ShowToast(mContext, returnMessage, Toast.LENGTH_SHORT);
						}
						
         			
						// Cleared so the next submission starts from false until
						// getResponseNewCase sets it again.
						is_create_case_done = false;
					} 
					else {
						
						Clear_edit_Text();
						
						ShowLogToast.ShowToast(mContext, returnMessage, Toast.LENGTH_SHORT);
					}      			
					
				}   
		            else {
		            	
		            	Clear_edit_Text();
		            	
		            	Log.d(Login_Activity.TAG, "not getting json response");
		            	ShowLogToast.ShowToast(mContext, returnMessage, Toast.LENGTH_SHORT);
		            }  
				   	
					Log.d(Login_Activity.TAG, "is_wrong_credential : " + is_create_case_done);
	        }
	    }
    

    // Submits the new case to the "NewCase" service
    private void getResponseNewCase() {

		// Stays null if building the JSON throws, and that null is then sent as the value.
		String json_main_string = null;

		try {
			// The "Request" envelope uses String_Constants values plus the client UAN. The same
			// envelope is built in getResponseReasonList.
			JSONObject parameter1 = new JSONObject();

			parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,String_Constants.requestDate_value);
			parameter1.put( String_Constants.systemId_title,String_Constants.systemId_value);

			JSONObject main = new JSONObject();
		   
					main.put("Request", parameter1);
					main.put("UserName", user_name);
					main.put("Password", password);
					// case_id comes from the spinner listener and is null if no reason list was
					// loaded.
					main.put("Reason", case_id);
					main.put("Title",case_title);
					main.put("Remark",case_remark);
					
			json_main_string = main.toString();
			
		} catch (Exception e) {
			Log.d(Login_Activity.TAG, "JSONObject =  " + e.getMessage());
		}

		// The whole request goes as one value with an empty parameter name.
		String[] name = { "" };
		String[] value = { json_main_string };

		String responseString = JsonParser.WebserviceCall(name, value,"NewCase");
        
		Log.d(Login_Activity.TAG, ("responseString =  " + responseString));
		
		
		
		// JsonParser.status is a shared static read right after the call, so it reflects this
		// request only when no other WebserviceCall runs in between.
		if (JsonParser.status == 200) {
			
			// Set before parsing. The catch below resets it, so a 200 with a malformed body counts
			// as failure.
			is_status_code_case_submit = true;
			

			try {

				jsonobject_main = new JSONObject(responseString);
				// All six keys under "d" must be present. A missing key makes getString throw,
				// which falls into the catch.
				jsonobject_main_d = jsonobject_main.getJSONObject("d");

				__type = jsonobject_main_d.getString("__type");
				
				Ticket = jsonobject_main_d.getString("Ticket");
				extTransactionId = jsonobject_main_d.getString("extTransactionId");
				transactionId = jsonobject_main_d.getString("transactionId");
				returnCode = jsonobject_main_d.getString("returnCode");
				returnMessage = jsonobject_main_d.getString("returnMessage");
				
				Log.d(Login_Activity.TAG, "Ticket" + Ticket);

				
				// Only Ticket and returnMessage go into the DTO.
				GetCreateCaseSubmit_DTO = new GetCreateCaseSubmit( Ticket, returnMessage);
				
				GetReasonList_DTO_array.add(GetReasonList_DTO);
				
				is_create_case_done = true;
				
			} catch (Exception e) {
				is_status_code_case_submit = false;
				is_create_case_done = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error"+e.getMessage());
			}
			

		} else {
			// Both flags are reset on a non-200 status, so onPostExecute takes its failure branch.
			is_create_case_done = false;
			is_status_code_case_submit = false;
		}
	}
    
    
    // Loads the case reasons from the "ReasonList" service
    private void getResponseReasonList() {

		// Stays null if building the JSON fails, and the call below then sends null.
		String json_main_string = null;

		try {
			JSONObject parameter1 = new JSONObject();

			parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title, String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,String_Constants.requestDate_value);
			parameter1.put( String_Constants.systemId_title,String_Constants.systemId_value);

			// The same envelope and login fields as NewCase, without the case fields.
			JSONObject main = new JSONObject();
		   
					main.put("Request", parameter1);
					main.put("UserName", user_name);
					main.put("Password", password);
					
			json_main_string = main.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("H8", "Error jsonstring" + e);
		}

		String[] name = { "" };
		String[] value = { json_main_string };

		String responseString = JsonParser.WebserviceCall(name, value,"ReasonList");

		// The same shared static status check as in getResponseNewCase.
		if (JsonParser.status == 200) {
			
			is_status_code_reason_list = true;
			

			try {

				jsonobject_main = new JSONObject(responseString);
				jsonobject_main_d = jsonobject_main.getJSONObject("d");

				Log.d(Login_Activity.TAG, ("responseString =  " + responseString));
				json_reason_array = jsonobject_main_d.getJSONArray("ReasonList");
				Log.d(Login_Activity.TAG, (""+json_reason_array));

				// Example: a ReasonList of [{"ID":"1","name":"A"},{"ID":"2","name":"B"}] adds two
				// DTOs, and spinner position 1 then yields case_id "2" and case_reason "B". Each
				// element needs both "ID" and "name", or parsing stops at that element.
				for (int i = 0; i < json_reason_array.length(); i++) {

					jsonobject_reason = json_reason_array.getJSONObject(i);

					String reason_id = jsonobject_reason.getString("ID");
					String reason_name = jsonobject_reason.getString("name");
					
					
					Log.d(Login_Activity.TAG, "reason_name" + reason_name);
				
					
					GetReasonList_DTO = new GetReasonList_DTO(
							reason_id, reason_name);
					
					GetReasonList_DTO_array.add(GetReasonList_DTO);

				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error"+e.getMessage());
			}

		} else {
			// With no 200 status the list is left untouched and onPostExecute shows the error
			// toast.
			is_status_code_reason_list = false;
		}
	}
    
    //validator
    public void Validate_title(EditText edt,TextView tv) {

    	error_string = validator.String_Is_Valid_Case_Title(edt, "title");
		tv.setVisibility(View.VISIBLE);
		tv.setText(error_string);
		
	}
    public void Validate_emailid(EditText edt,TextView tv) {
		
		error_string = validator.String_Is_Valid_Email(edt);
		tv.setVisibility(View.VISIBLE);
		tv.setText(error_string);
		
	}
    public void Validate_ph_no(EditText edt,TextView tv) {
		
		// Uses the same 10 and 10 arguments as the boolean check in the submit handler, so the
		// message matches the decision taken there.
		error_string = validator.String_Is_Valid_Sign_Number(10, 10, edt);
		tv.setVisibility(View.VISIBLE);
		tv.setText(error_string);
		
	}
    public void Validate_case_type(EditText edt,TextView tv) {
		
		// Runs the same number check as Validate_ph_no on whatever field it is given.
		error_string = validator.String_Is_Valid_Sign_Number(10, 10, edt);
		tv.setVisibility(View.VISIBLE);
		tv.setText(error_string);
		
	}
}
