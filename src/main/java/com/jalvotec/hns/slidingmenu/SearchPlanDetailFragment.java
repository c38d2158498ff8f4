/*
 * Lets a user pick up to three ranked search criteria and a plan category, sends them to the
 * RenewSearch service and opens a plan list when plans come back. On creation it reads the stored
 * username, password and client UAN, then a background task posts RenewInit. That reply supplies
 * the numeric ranges, the option lists and the flags that trim the criterion names in values.
 * addItem then wires every row dialog, option list, delete button and the search button. Each row
 * pick loads either a range seek bar or an option list. The search handler turns the visible rows
 * into six fixed slots in planSearchList, and a second task posts them and fills the static
 * array_paln_list.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.PlanListDTO;
import com.jalvotec.hns.DTO.PlanSearchDTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.RangeSeekBar;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose views, listeners and two AsyncTask subclasses all share the instance fields
 * below. The worker-thread methods write those fields, and the onPostExecute callbacks read them
 * back on the main thread.
 */
public class SearchPlanDetailFragment extends Fragment{
	View rootView;
	ViewGroup mContainerView;
	Context mContext;	
	/**
	 * Parsed parts of the RenewInit and RenewSearch replies. Each is overwritten on the next parse
	 * and is read only inside the method that sets it.
	 */
	JSONObject jsonobject_main,jsonobject_main_planlist,jsonobject_d,jsonobject_d_planlist,jsonobject_priority,json_object_planlist,
	           jsonobject_dataUsageGB,jsonobject_dataUsageDay,jsonobject_speedMbps,jsonobject_cost,jsonobject_validityMonth
	           ;
	/**
	 * Arrays taken from the RenewInit reply (Category, PlanCategory, validityMonth) and the
	 * planList array from RenewSearch. The first three are copied into the String arrays used by
	 * the dialogs.
	 */
	JSONArray jsonArray_Category,jsonArray_plan_category,jsonArray_month_validity,jsono_array_planlist;
	/**
	 * mProgressDialog belongs to the init task and mProgressDialog_search_plan to the search task.
	 * Each is created in its task's onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog mProgressDialog,mProgressDialog_search_plan;
	H8_ConnectionDetector cd;
	/**
	 * Set once in onCreateView. When false, RenewInit is not requested, so addItem is never
	 * reached from the init task and the rows and search button keep no handlers.
	 */
	Boolean isInternetPresent=false;
	LinearLayout ll_renew_account_main,ll_priority_select_1,ll_priority_select_2,ll_priority_select_3,
	             ll_choose_priority_value_seekbar_1,ll_choose_priority_value_seekbar_2,ll_choose_priority_value_seekbar_3,
	             ll_choose_priority_value_option_1,ll_choose_priority_value_option_2,ll_choose_priority_value_option_3,
	             ll_plancategory_selection; 
	String client_UAN;
	/**
	 * Outcome flag written by both worker-thread methods and read by the matching onPostExecute.
	 * Each method sets it true on HTTP 200 and puts it back to false on a non-zero returnCode or
	 * any parse exception, so true means the whole reply was read.
	 */
	Boolean is_status_code=false;
	TextView tv_choose_priority_1_title,tv_choose_priority_2_title,tv_choose_priority_3_title,
	tv_priority_select_1,tv_priority_select_2,tv_priority_select_3,
	tv_choose_priority_name_1,tv_choose_priority_name_2,tv_choose_priority_name_3,tv_title_select_plancategory,
	tv_title_select1,tv_title_select2,tv_title_select3,tv_select_plancategory,tv_select_plancategory_title;
	ImageButton delete_button_1,delete_button_2,delete_button_3,add_button;	
	Button btn_search;
	/**
	 * Highest priority row in use, 1 to 3. It is static and shared by every instance; onResume
	 * counts the rows shown and onDestroy puts it back to 1.
	 */
	public static int add_priority=1;
	String string_priority_select_1,string_priority_select_2,string_priority_select_3,string_choose_priority_name_1,string_choose_priority_name_2,string_choose_priority_name_3;
	String response_returnCode,response_returnMessage;
	/**
	 * Priority flags from the RenewInit Priority object. In the init task's onPostExecute, each of
	 * these that is false removes its criterion name from values.
	 */
	Boolean response_dataUsageGB,response_dataUsageDay,response_speedMbps,response_PlanCategory;
	/**
	 * Dialog items filled from the RenewInit arrays: response_catagory for the Category option
	 * list, response_plan_category for the plan category picker and response_month_validity for
	 * the Validity ( Months ) option list. They stay null until an init succeeds.
	 */
	String[] response_catagory,response_plan_category,response_month_validity;
	String user_name,password;
	String PlanID,PlanName,DataUsageGB,DataUsageDay,Description,Category;
	int SpeedMbps,Cost;
	String ValidityMonth;

	/**
	 * Plans from the last successful RenewSearch. The list is public static, so it outlives the
	 * fragment. onCreateView clears it, and the search response clears and refills it before
	 * PlanDetailListFragment is opened.
	 */
	public static ArrayList<PlanListDTO> array_paln_list=new ArrayList<PlanListDTO>(); 
	
	Boolean response_validityMonth,response_Category;
	PlanSearchDTO planDTO;
	Boolean response_Cost;
	
	/**
	 * Criterion names offered by every priority dialog: R.array.selector1 minus the names the
	 * server flagged false. Dialog indexes, setItemIds and the stored item positions all index
	 * this array, so its order has to stay the same between picks.
	 */
	String[] values;
	/**
	 * Indexes in values of names already taken. priority_2_iteam_positon holds row 1's pick, and
	 * the other two hold the picks of rows 1 and 2. The add button sets them and the row 2 and row
	 * 3 dialogs compare against them. They are static, so they start at 0 and keep their values
	 * across instances.
	 */
	static int priority_2_iteam_positon=0,priority_3_iteam_positon_1=0,priority_3_iteam_positon_2=0; 
	/**
	 * Absolute bounds from RenewInit for each numeric criterion. Picking that criterion sets the
	 * row's seek bar to the full range with both thumbs at the ends; for example, min 0 and max
	 * 100 select 0 to 100.
	 */
	int response_dataUsageGB_min,response_dataUsageGB_max;
	int response_dataUsageDay_min,response_dataUsageDay_max;
	int response_speedMbps_min,response_speedMbps_max;
	int response_cost_min,response_cost_max;
	/**
	 * Search slots by fixed index: 0 dataUsageGB, 1 dataUsageDay, 2 speedMbps, 3 cost, 4
	 * validityMonth, 5 category, as laid down by SetplanSearchList on an empty list. Entries past
	 * index 5 are appended by add calls, and the request does not read them.
	 */
	ArrayList<PlanSearchDTO> planSearchList=new ArrayList<PlanSearchDTO>();
	RangeSeekBar<Integer> rangeSeekBar1;
	RangeSeekBar<Integer> rangeSeekBar2;
	RangeSeekBar<Integer> rangeSeekBar3;
	/**
	 * Criterion index, 0 to 3, last loaded into each row's seek bar. The search handler uses it to
	 * choose the slot that row writes. These are static, so a value carries into the next instance
	 * until a new accepted pick sets it.
	 */
	static int case_priority_1,case_priority_2,case_priority_3;
	/** What the last picked priority name stands for, set by setItemIds: 0 dataUsageGB to 5 category. */
	int item_id;
	String response_dataUsageGB__type;
	/**
	 * Last option picked in any row. There is one field of each kind, shared by all three rows, so
	 * the most recent pick of that kind is what gets sent. Both are set to empty text on creation,
	 * on a row 1 option tap and in onDestroy.
	 */
	String selected_month_validity,selected_category;

	int rangeSeekBar1_absolute_min_value,rangeSeekBar1_absolute_max_value,rangeSeekBar1_slected_min_value,rangeSeekBar1_slected_max_value,
	    rangeSeekBar2_absolute_min_value,rangeSeekBar2_absolute_max_value,rangeSeekBar2_slected_min_value,rangeSeekBar2_slected_max_value,
	    rangeSeekBar3_absolute_min_value,rangeSeekBar3_absolute_max_value,rangeSeekBar3_slected_min_value,rangeSeekBar3_slected_max_value;
	
	
	/**
	 * Builds the view, resets the search state and starts RenewInit. The row dialogs and the
	 * search button are wired later, by addItem, once RenewInit succeeds. Only the add button is
	 * wired here, and it reads add_priority to decide which row to open next.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_renew_account, container, false);
		// Both lists are cleared so a recreated view starts empty. array_paln_list is static and
		// would otherwise still hold the previous search's plans.
		array_paln_list.clear();
		planSearchList.clear();

		// Both preference stores are initialised before they are read. When nothing is stored, the
		// empty-string defaults are what go into the RenewInit request.
		SharedPreferencesH8iCRM.init(getActivity());
		SharedPreferencesH8iCRM_Client_UAN.init(getActivity());	
		user_name= SharedPreferencesH8iCRM.getString("username", "");
		password= SharedPreferencesH8iCRM.getString("password", "");
		client_UAN= SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");	
		mContext = getActivity();	
		selected_month_validity="";
		selected_category="";

		cd = new H8_ConnectionDetector(mContext);
		isInternetPresent = cd.isConnectingToInternet();
		// execute only queues the work. onPostExecute runs later on this same main thread, after
		// onCreateView returns, so the views looked up by BuindIDs already exist when it touches
		// them.
		if (isInternetPresent) {
			try {
				GetRenewInitTask renew_init_task = new GetRenewInitTask();
				renew_init_task.execute();
			} catch (Exception Ex) {
		Log.d(Login_Activity.TAG, "Error in create");
			}
		} else {
		Toast.makeText(mContext,"Please Check your connectivity", Toast.LENGTH_SHORT).show();
		}		
		BuindIDs();

		btn_search=(Button)rootView.findViewById(R.id.btn_search);
		add_button=(ImageButton)rootView.findViewById(R.id.add_button); 
			
		btn_search.setTypeface(ConstantsH8.typefaceSub(mContext));
		// Opens the next priority row once the current one has a name. The three checks are
		// separate ifs, so one click can pass through several. For example, from 1 with row 1
		// named, add_priority rises to 2 and row 2 is shown, and then the add_priority==2 block
		// runs at once while row 2 is still unnamed.
		add_button.setOnClickListener(new Button.OnClickListener(){
			
			@Override
			public void onClick(View arg0) {
				if(add_priority==1){
					if(tv_choose_priority_name_1.getText().toString().equals("Select your Priority")){
						Toast.makeText(mContext, "Select your First Priority ", Toast.LENGTH_SHORT).show();	
					}  else {
						add_priority++;
						addItem();
					}	
			} if(add_priority==2){
				if(tv_choose_priority_name_2.getText().toString().equals("Select your Priority")){
					Toast.makeText(mContext, "Select your Second Priority ", Toast.LENGTH_SHORT).show();	
					
                    String string_selected_priority_name_1=tv_choose_priority_name_1.getText().toString();
					// values is rebuilt from this copy with the same entries in the same order, so
					// every stored index keeps pointing at the same name.
					List<String> numlist=new ArrayList<String>();
					 for(int j=0; j<values.length;j++){
						 numlist.add(values[j].toString()); 
					 }
					 	for(int i=0; i<values.length;i++){
						 if(values[i].toString().equals(string_selected_priority_name_1)){
							 priority_2_iteam_positon=i;
							 break;
						 }
					 }				 
					values =  numlist.toArray( new String[numlist.size()] );					
				} else {
					add_priority++;
					addItem();
				}	
		}
			// Same pattern for row 3. A click that has just opened row 3 falls into this block
			// with row 3 unnamed and records the indexes of rows 1 and 2. Once row 3 is named,
			// add_priority becomes 4 and addItem shows the three-row limit toast. From 4 on, no
			// block matches until a delete lowers the count.
			if(add_priority==3){
				if(tv_choose_priority_name_3.getText().toString().equals("Select your Priority")){
					Toast.makeText(mContext, "Select your Third Priority ", Toast.LENGTH_SHORT).show();	
					
                    String string_selected_priority_name_1=tv_choose_priority_name_1.getText().toString();
                    String string_selected_priority_name_2=tv_choose_priority_name_2.getText().toString();
					List<String> numlist=new ArrayList<String>();
					 for(int j=0; j<values.length;j++){
						 numlist.add(values[j].toString()); 
					 }
					 	// There is no break here, so if a name appeared twice in values, the later
					 	// index would be kept.
					 	for(int i=0; i<values.length;i++){
						 if(values[i].toString().equals(string_selected_priority_name_1)){
							 priority_3_iteam_positon_1=i;
						 } 
						 if(values[i].toString().equals(string_selected_priority_name_2)){
							 priority_3_iteam_positon_2=i;
						 }
						}				 
					values =  numlist.toArray( new String[numlist.size()] );	
				} else {
					add_priority++;
					addItem();
				}	
		}
		}	
		});
		return rootView;
	}
	
	/**
	 * Looks up every row view and resets the three row names and the plan category to their
	 * placeholder texts. Those exact placeholder strings are what the add button and the search
	 * handler compare against to spot an unpicked row, so changing a text means changing every
	 * comparison.
	 */
	public void BuindIDs(){
		ll_renew_account_main=(LinearLayout)rootView.findViewById(R.id.ll_renew_account_main);
		ll_priority_select_1=(LinearLayout)rootView.findViewById(R.id.ll_priority_select_1);
		ll_priority_select_2=(LinearLayout)rootView.findViewById(R.id.ll_priority_select_2);
		ll_priority_select_3=(LinearLayout)rootView.findViewById(R.id.ll_priority_select_3);
		ll_choose_priority_value_seekbar_1=(LinearLayout)rootView.findViewById(R.id.ll_choose_priority_value_seekbar_1);
		ll_choose_priority_value_seekbar_2=(LinearLayout)rootView.findViewById(R.id.ll_choose_priority_value_seekbar_2);
		ll_choose_priority_value_seekbar_3=(LinearLayout)rootView.findViewById(R.id.ll_choose_priority_value_seekbar_3);
		ll_choose_priority_value_option_1=(LinearLayout)rootView.findViewById(R.id.ll_choose_priority_value_option_1);
		ll_choose_priority_value_option_2=(LinearLayout)rootView.findViewById(R.id.ll_choose_priority_value_option_2);
		ll_choose_priority_value_option_3=(LinearLayout)rootView.findViewById(R.id.ll_choose_priority_value_option_3);
		ll_plancategory_selection=(LinearLayout)rootView.findViewById(R.id.ll_plancategory_seleection);
		tv_select_plancategory_title=(TextView)rootView.findViewById(R.id.tv_select_plancategory_title);
		//  seek bar and data
		rangeSeekBar1=(RangeSeekBar)rootView.findViewById(R.id.seekbar_value_1);
		rangeSeekBar2=(RangeSeekBar)rootView.findViewById(R.id.seekbar_value_2);
		rangeSeekBar3=(RangeSeekBar)rootView.findViewById(R.id.seekbar_value_3);		
		// delete buttton
		delete_button_1=(ImageButton)rootView.findViewById(R.id.delete_button_1);
		delete_button_2=(ImageButton)rootView.findViewById(R.id.delete_button_2);
		delete_button_3=(ImageButton)rootView.findViewById(R.id.delete_button_3);		
		tv_choose_priority_name_1=(TextView)rootView.findViewById(R.id.tv_choose_priority_name_1);
		tv_choose_priority_name_2=(TextView)rootView.findViewById(R.id.tv_choose_priority_name_2);
		tv_choose_priority_name_3=(TextView)rootView.findViewById(R.id.tv_choose_priority_name_3);
		tv_title_select1=(TextView)rootView.findViewById(R.id.tv_title_select1);		
		tv_title_select2=(TextView)rootView.findViewById(R.id.tv_title_select2);	
		tv_title_select3=(TextView)rootView.findViewById(R.id.tv_title_select3);
		tv_priority_select_1=(TextView)rootView.findViewById(R.id.tv_priority_select_1);
		tv_priority_select_2=(TextView)rootView.findViewById(R.id.tv_priority_select_2);
		tv_priority_select_3=(TextView)rootView.findViewById(R.id.tv_priority_select_3);
		tv_choose_priority_1_title=(TextView)rootView.findViewById(R.id.tv_choose_priority_1_title);
		tv_choose_priority_2_title=(TextView)rootView.findViewById(R.id.tv_choose_priority_2_title);
		tv_choose_priority_3_title=(TextView)rootView.findViewById(R.id.tv_choose_priority_3_title);
		tv_select_plancategory=(TextView)rootView.findViewById(R.id.tv_select_plancategory);
		tv_title_select_plancategory=(TextView)rootView.findViewById(R.id.tv_title_select_plancategory);
		
		tv_choose_priority_name_1.setText("Select your Priority");
		tv_choose_priority_name_2.setText("Select your Priority");
		tv_choose_priority_name_3.setText("Select your Priority");
		tv_select_plancategory.setText("Choose Plan Category");
		setTextSelectingData();
		       
		// Only row 1 is made visible here; rows 2 and 3 are shown by addItem as add_priority
		// grows.
		ll_priority_select_1.setVisibility(View.VISIBLE);
		
				
		}
	
	
	/**
	 * Sets all three option labels from the stored is_month_valididty flag. The flag lives in
	 * SharedPreferences and is rewritten by the row dialogs, which do not call this method. So the
	 * labels follow the last stored pick only when BuindIDs or onDestroy runs.
	 */
	public void setTextSelectingData() { 
				if(SharedPreferencesH8iCRM.getBoolean("is_month_valididty", false)==true){
					tv_priority_select_1.setText("Choose Your Month Range:");
					tv_priority_select_2.setText("Choose Your Month Range:");
					tv_priority_select_3.setText("Choose Your Month Range:");
				} else {
					tv_priority_select_1.setText("Choose Your Category Range:");
					tv_priority_select_2.setText("Choose Your Category Range:");
					tv_priority_select_3.setText("Choose Your Category Range:");
				}			
		   
	}

	/**
	 * Shows the row numbered by add_priority (2 or 3), appends six default slots through
	 * SetplanSearchList, then registers every row, option, delete and search handler again.
	 * setOnClickListener replaces any earlier handler, so repeated calls leave one handler per
	 * view. The init task calls this with add_priority at 1, which shows no new row and only wires
	 * the handlers.
	 */
	private View addItem() {		
		// At 4 the row limit toast is shown instead. The add button reaches that value when it is
		// pressed with row 3 already named.
		if(add_priority<4){			
		if(add_priority==2){
			ll_priority_select_2.setVisibility(View.VISIBLE);
		} else if(add_priority==3) {
			ll_priority_select_3.setVisibility(View.VISIBLE);		
		}
	} else {
		Toast.makeText(mContext, "You can only select 3 Priority", Toast.LENGTH_SHORT).show();
	}

	// Appends to planSearchList on every call. That is harmless for the search, because the search
	// handler clears and refills the list before reading slots 0 to 5.
	SetplanSearchList();

		   // Plan category picker. It needs response_plan_category from a successful RenewInit,
		   // and that holds because addItem is first reached from that task's success branch.
		   ll_plancategory_selection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));
					builder.setItems(response_plan_category, new DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int item) {
							tv_select_plancategory.setText(""+response_plan_category[item]); 	
						}
					});					
					AlertDialog alert = builder.create();
					alert.show();
			}
		});
	
	
		   
		   // Row 1 criterion picker. It has no duplicate check, because row 1 is picked first. The
		   // dialog reads the values field at tap time, so it sees the filtered list.
		   ll_priority_select_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));
							builder.setItems(values, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int item) {
									// setItemIds has to run before item_id is read. A name it does
									// not know leaves item_id at its previous value.
									setItemIds(item);
									SharedPreferencesH8iCRM.init(mContext);
									
									tv_choose_priority_name_1.setText(""+values[item]);
									// Category and Validity ( Months ) open an option list instead
									// of a seek bar. Category stores is_month_valididty false and
									// Validity ( Months ) stores true; the labels follow that flag.
									if(item_id==5){	
										ll_choose_priority_value_seekbar_1.setVisibility(View.GONE);
										ll_choose_priority_value_option_1.setVisibility(View.VISIBLE);
											
										SharedPreferencesH8iCRM.putBoolean("is_month_valididty", false);
									} else if(item_id==4){
										ll_choose_priority_value_seekbar_1.setVisibility(View.GONE);
										ll_choose_priority_value_option_1.setVisibility(View.VISIBLE);
										SharedPreferencesH8iCRM.putBoolean("is_month_valididty", true);
									} else {										
										ll_choose_priority_value_option_1.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_1.setVisibility(View.VISIBLE);
										
									// setItemIds turns the picked name into item_id, so 0 to 3 load
									// the dataUsageGB, dataUsageDay, speedMbps and cost ranges from
									// RenewInit whichever priorities the server left out.
									switch (item_id) {
									// Each case records the criterion in case_priority_1 for the
									// search handler and resets the bar to the full server range,
									// so any earlier selection on this bar is dropped.
									case 0:										
										case_priority_1=0;
									
										
											int min =response_dataUsageGB_min;
											int max =response_dataUsageGB_max;
	                                        rangeSeekBar1.setRangeValues(min,max);
	     								    rangeSeekBar1.setSelectedMinValue(min);
	     								    rangeSeekBar1.setSelectedMaxValue(max);
										
										break;
								case 1:
									
									case_priority_1=1;
											int min1=response_dataUsageDay_min;
											int max1 =response_dataUsageDay_max;
											rangeSeekBar1.setRangeValues(min1,max1);
		     								rangeSeekBar1.setSelectedMinValue(min1);
		     								rangeSeekBar1.setSelectedMaxValue(max1);
		     								
									break;									
								case 2:
									case_priority_1=2;
									int min3=response_speedMbps_min;
									int max3=response_speedMbps_max;
									rangeSeekBar1.setRangeValues(min3,max3);
									rangeSeekBar1.setSelectedMinValue(min3);
									rangeSeekBar1.setSelectedMaxValue(max3);
									break;	
								case 3:
									case_priority_1=3;
									int min4=response_cost_min;
									int max4=response_cost_max;
									rangeSeekBar1.setRangeValues(min4,max4);
									rangeSeekBar1.setSelectedMinValue(min4);
									rangeSeekBar1.setSelectedMaxValue(max4);
									break;								
									}
										}					
									
							}
						});					
						AlertDialog alert = builder.create();
						alert.show();
					}
				});		
				
				
				// Row 2 picker. It works like row 1, plus a duplicate check against
				// priority_2_iteam_positon, the index of row 1's name in values. For example, with
				// values A, B, C and row 1 on B, picking index 1 here shows Already Select and
				// puts back the placeholder.
				ll_priority_select_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));
							builder.setItems(values, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int item) {
									setItemIds(item);
									SharedPreferencesH8iCRM.init(mContext);
									tv_choose_priority_name_2.setText(""+values[item]);
									if(item_id==5){
										// A rejected pick hides both the seek bar and the option
										// list. The row then shows nothing to search with, and the
										// search handler's isShown checks skip it.
										if(item==priority_2_iteam_positon){
											Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
											tv_choose_priority_name_2.setText("Select your Priority");
											ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
											ll_choose_priority_value_option_2.setVisibility(View.GONE);
											
										} else {
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
										ll_choose_priority_value_option_2.setVisibility(View.VISIBLE);
										}
										SharedPreferencesH8iCRM.putBoolean("is_month_valididty", false);
									} else if(item_id==4){
										if(item==priority_2_iteam_positon){
											Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
											tv_choose_priority_name_2.setText("Select your Priority");
											ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
											ll_choose_priority_value_option_2.setVisibility(View.GONE);
											
										} else {
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
										ll_choose_priority_value_option_2.setVisibility(View.VISIBLE);
										}
										SharedPreferencesH8iCRM.putBoolean("is_month_valididty", true);
									} else {
										// The option list is hidden first, so that only the seek
										// bar stays visible, or nothing at all on a duplicate.
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										
									switch (item_id) {
									case 0:
										// case_priority_2 changes only on an accepted pick. A
										// rejected pick keeps the previous case, but its seek bar
										// is hidden, and the search reads a case only while its
										// bar is shown.
										if(item==priority_2_iteam_positon){
											Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
											tv_choose_priority_name_2.setText("Select your Priority");
											ll_choose_priority_value_option_2.setVisibility(View.GONE);
											ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);	
											
										} else {
										case_priority_2=0;
										
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);
										int min =response_dataUsageGB_min;
										int max =response_dataUsageGB_max;
								
										Log.d(Login_Activity.TAG, "tv_choose_priority_name_2"+tv_choose_priority_name_2.getText().toString());
										
										rangeSeekBar2.setRangeValues(min,max);
										rangeSeekBar2.setSelectedMinValue(min);
										rangeSeekBar2.setSelectedMaxValue(max);
										}
										
										break;
								case 1:
									if(item==priority_2_iteam_positon){
										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);	
									} else {
									
									case_priority_2=1;
								
									ll_choose_priority_value_option_2.setVisibility(View.GONE);
									ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);
									int min1=response_dataUsageDay_min;
									int max1 =response_dataUsageDay_max;
									rangeSeekBar2.setRangeValues(min1,max1);
     								rangeSeekBar2.setSelectedMinValue(min1);
     								rangeSeekBar2.setSelectedMaxValue(max1);
     								}
	
									break;
								case 2:
									if(item==priority_2_iteam_positon){
										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
										
									} else {
									
									case_priority_2=2;
									

									ll_choose_priority_value_option_2.setVisibility(View.GONE);
									ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);
									int min3=response_speedMbps_min;
									int max3=response_speedMbps_max;	
									rangeSeekBar2.setRangeValues(min3,max3);
									rangeSeekBar2.setSelectedMinValue(min3);
									rangeSeekBar2.setSelectedMaxValue(max3);						
									}
									break;	
								case 3:
									if(item==priority_2_iteam_positon){
										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
										
									} else {
									case_priority_2=3;
									
									ll_choose_priority_value_option_2.setVisibility(View.GONE);
									ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);
									int min4=response_cost_min;
									int max4=response_cost_max;
									rangeSeekBar2.setRangeValues(min4,max4);
									rangeSeekBar2.setSelectedMinValue(min4);
									rangeSeekBar2.setSelectedMaxValue(max4);
									}
									break;								
									}
										}			
							}
						});					
						AlertDialog alert = builder.create();
						alert.show();
					}
				});	
			
				// Row 3 picker. It rejects a pick equal to either stored index:
				// priority_3_iteam_positon_1, which is row 1's name, or
				// priority_3_iteam_positon_2, which is row 2's name.
				ll_priority_select_3.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						 AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));
							builder.setItems(values, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int item) {
									setItemIds(item);
									SharedPreferencesH8iCRM.init(mContext);
									tv_choose_priority_name_3.setText(""+values[item]);
								
									if(item_id==5){	
										if((item==priority_3_iteam_positon_1)||(item==priority_3_iteam_positon_2)){
											Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
											tv_choose_priority_name_3.setText("Select your Priority");
											ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
											ll_choose_priority_value_option_3.setVisibility(View.GONE);
											
										} else {
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										ll_choose_priority_value_option_3.setVisibility(View.VISIBLE);
										}
										SharedPreferencesH8iCRM.putBoolean("is_month_valididty", false);
									} else if(item_id==4){
										if((item==priority_3_iteam_positon_1)||(item==priority_3_iteam_positon_2)){
											Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
											tv_choose_priority_name_3.setText("Select your Priority");
											ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
											ll_choose_priority_value_option_3.setVisibility(View.GONE);
											
										} else {
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										ll_choose_priority_value_option_3.setVisibility(View.VISIBLE);
										}
										SharedPreferencesH8iCRM.putBoolean("is_month_valididty", true);
									} else {		
									
									switch (item_id) {
									case 0:
										if((item==priority_3_iteam_positon_1)||(item==priority_3_iteam_positon_2)){
											Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
											tv_choose_priority_name_3.setText("Select your Priority");
											ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
											
										} else {
									
										case_priority_3=0;
										
										ll_choose_priority_value_option_3.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);
										
											int min =response_dataUsageGB_min;
											int max =response_dataUsageGB_max;
	                                        rangeSeekBar3.setRangeValues(min,max);
	     								    rangeSeekBar3.setSelectedMinValue(min);
	     								    rangeSeekBar3.setSelectedMaxValue(max);
		     								
										}
										
										break;
								case 1:
									if((item==priority_3_iteam_positon_1)||(item==priority_3_iteam_positon_2)){
										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										
									} else {
									case_priority_3=1;
									ll_choose_priority_value_option_3.setVisibility(View.GONE);
									ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);
										int min1=response_dataUsageDay_min;
										int max1 =response_dataUsageDay_max;
										rangeSeekBar3.setRangeValues(min1,max1);
     									rangeSeekBar3.setSelectedMinValue(min1);
     									rangeSeekBar3.setSelectedMaxValue(max1);
     									}
									break;
								case 2:
									if((item==priority_3_iteam_positon_1)||(item==priority_3_iteam_positon_2)){
										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										
									} else {
									case_priority_3=2;
									ll_choose_priority_value_option_3.setVisibility(View.GONE);
									ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);
										int min3=response_speedMbps_min;
										int max3=response_speedMbps_max;	
										rangeSeekBar3.setRangeValues(min3,max3);
										rangeSeekBar3.setSelectedMinValue(min3);
										rangeSeekBar3.setSelectedMaxValue(max3);
									}
									break;	
								case 3:
									if((item==priority_3_iteam_positon_1)||(item==priority_3_iteam_positon_2)){
										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										
									} else {
									case_priority_3=3;
									
									ll_choose_priority_value_option_3.setVisibility(View.GONE);
									ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);
									int min4=response_cost_min;
									int max4=response_cost_max;
									rangeSeekBar3.setRangeValues(min4,max4);
									rangeSeekBar3.setSelectedMinValue(min4);
									rangeSeekBar3.setSelectedMaxValue(max4);
									}
									break;								
									}
										}	
							}
						});					
						AlertDialog alert = builder.create();
						alert.show();
					}
				});
					
				
				// Option list for row 1. Both stored selections are cleared first, so a row 1 tap
				// that is dismissed without a pick sends empty values. Which list appears depends
				// on the row's name text, not on item_id.
				ll_choose_priority_value_option_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) { 
						selected_month_validity="";
						selected_category="";
						AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));
						SharedPreferencesH8iCRM.init(mContext);
						// Shows the month list when this row is named Validity ( Months ), else
						// the category list.
						if(!tv_choose_priority_name_1.getText().toString().equals("Validity ( Months )")){							
					   		// The picked text goes to the row's label and to selected_category.
					   		// The search handler reads the field, not the label.
					   		builder.setItems(response_catagory, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int item) {
									tv_priority_select_1.setText(""+response_catagory[item]); 	
									
									selected_category=tv_priority_select_1.getText().toString().trim();									
								}
							});
						} else {
							  builder.setItems(response_month_validity, new DialogInterface.OnClickListener() {				
		 						@Override
		 						public void onClick(DialogInterface dialog, int item) {
		 							tv_priority_select_1.setText(""+response_month_validity[item]); 	
									selected_month_validity=""+tv_priority_select_1.getText().toString().trim();
		 						}
		 					});
						}										
						AlertDialog alert = builder.create();
						alert.show();
					}
				});		
				
				// Rows 2 and 3 work like row 1, but they do not clear the stored selections first,
				// so a dismissed dialog keeps the earlier pick.
				ll_choose_priority_value_option_2.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));					
						SharedPreferencesH8iCRM.init(mContext);
						if(!tv_choose_priority_name_2.getText().toString().equals("Validity ( Months )")){
							builder.setItems(response_catagory, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int item) {
									tv_priority_select_2.setText(""+response_catagory[item]); 
									selected_category=tv_priority_select_2.getText().toString().trim();
								}
							});
						} else {
							  builder.setItems(response_month_validity, new DialogInterface.OnClickListener() {
		 						@Override
		 						public void onClick(DialogInterface dialog, int item) {
		 							tv_priority_select_2.setText(""+response_month_validity[item]); 	
		 							selected_month_validity=tv_priority_select_2.getText().toString().trim();									
		 						}
		 					});
						}		
						AlertDialog alert = builder.create();
						alert.show();
					}
				});	
				
				ll_choose_priority_value_option_3.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						 AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.FullHeightDialog));					
						SharedPreferencesH8iCRM.init(mContext);
						if(!tv_choose_priority_name_3.getText().toString().equals("Validity ( Months )")){
							builder.setItems(response_catagory, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int item) {
									tv_priority_select_3.setText(""+response_catagory[item]); 
									selected_category=tv_priority_select_3.getText().toString().trim();
								}
							});
						} else { 
							  builder.setItems(response_month_validity, new DialogInterface.OnClickListener() {
		 						@Override
		 						public void onClick(DialogInterface dialog, int item) {
		 							tv_priority_select_3.setText(""+response_month_validity[item]);
		 							selected_month_validity=tv_priority_select_3.getText().toString().trim();
		 						}
		 					});
						}											
						AlertDialog alert = builder.create();
						alert.show();
					}
				});	
				
				// Row 1's delete button is hidden, so row 1 cannot be removed from the screen.
				delete_button_1.setVisibility(View.INVISIBLE);
				delete_button_1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {							
						add_priority--;	
						ll_priority_select_1.setVisibility(View.GONE);			
				 }	 
				});	
				
				// Deleting hides the row but keeps its name, seek bar and option state. The search
				// skips the row because isShown is false for views inside a hidden row. For
				// example, with three rows, deleting row 3 sets add_priority to 2. The next add
				// click with row 2 named shows row 3 again, and because row 3 kept its old name,
				// the same click goes on to raise add_priority to 4.
				delete_button_2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {	
						add_priority--;						
						ll_priority_select_2.setVisibility(View.GONE);
				 }	 
				});	
				
				delete_button_3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {					
						add_priority--;
						ll_priority_select_3.setVisibility(View.GONE);
						
				 }
					 
				});	

				// Checks the picks, rebuilds the six slots from the visible rows and starts
				// RenewSearch. Rows are read in order 1, 2, 3, and for each row the option list or
				// seek bar that is shown decides which slot it writes.
				btn_search.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						
						Log.d(Login_Activity.TAG, "dataUsageGB"+rangeSeekBar1.getSelectedMinValue().toString());
						// Clearing before SetplanSearchList puts fresh defaults at indexes 0 to 5.
						// Without it, slot values from the previous search would stay there.
						planSearchList.clear();
						SetplanSearchList();
						
						// The plan category is checked first, then row 1. Nothing is sent until
						// both are picked.
						if(tv_select_plancategory.getText().toString().equals("Choose Plan Category")){
							ShowLogToast.ShowToast(mContext, "Choose your Plan Category", Toast.LENGTH_SHORT);
						
						} else if(tv_choose_priority_name_1.getText().toString().equals("Select your Priority")){
							Toast.makeText(mContext, "Select your First Priority ", Toast.LENGTH_SHORT).show();
							
					 	} else {
						// Row 1 always writes slot 4 or slot 5. With the option list shown, it
						// sends the stored pick. With a seek bar, it sends empty text. For
						// example, row 1 on Speed ( Mbps ) writes category as empty text in slot
						// 5, and slot 2 gets the range further down.
						if(ll_choose_priority_value_option_1.getVisibility()==View.VISIBLE){		
							if(tv_choose_priority_name_1.getText().toString().equals("Validity ( Months )")){
								planSearchList.get(4).getPriority();
								String validity_month_1=selected_month_validity;
								// selected_month_validity holds a picked list item or empty text.
								// The placeholder label is also mapped to empty text here.
								if(validity_month_1.equals("Choose Your Month Range:")){
									validity_month_1="";
								}
								// add appends the new entry past the six slots, and set then
								// places it at slot 4. Only slots 0 to 5 reach the request, so the
								// appended copy is not sent.
								PlanSearchDTO planDTO= new PlanSearchDTO("validityMonth", " ", " ",validity_month_1);
								planSearchList.add(planDTO);
								planSearchList.set(4,planDTO);	
							} else { 		
								planSearchList.get(5).getPriority();
								String category_1=selected_category;																					
								if(category_1.equals("Choose Your Category Range:")){
									category_1="";
								}
								PlanSearchDTO planDTO= new PlanSearchDTO("category", " ", " ",category_1);
								planSearchList.add(planDTO);
								planSearchList.set(5,planDTO);		
							}
							ShowLogToast.ShowLog(" in if ll_choose_priority_value_option_1 \n  selected_month_validity"+selected_month_validity+"\n selected_category"+selected_category);
					
					   	} else {				
						 if(tv_choose_priority_name_1.getText().toString().equals("Validity ( Months )")){	
								planSearchList.get(4).getPriority();
								String validity_month_1="";
								PlanSearchDTO planDTO= new PlanSearchDTO("validityMonth", " ", " ",validity_month_1);
								planSearchList.add(planDTO);
								planSearchList.set(4,planDTO);	
							} else { 	
								planSearchList.get(5).getPriority();
								String category_1="";
								PlanSearchDTO planDTO= new PlanSearchDTO("category", " ", " ",category_1);
								planSearchList.add(planDTO);
								planSearchList.set(5,planDTO);		
							}
						 ShowLogToast.ShowLog(" in else ll_choose_priority_value_option_1 \n  selected_month_validity"+selected_month_validity+"\n selected_category"+selected_category);
						}
							
						// Rows 2 and 3 use isShown, which is false once the row itself is hidden
						// by a delete, so a deleted option row writes nothing. They match the
						// exact names Validity ( Months ) and Category and send the shared stored
						// picks.
						if(ll_choose_priority_value_option_2.isShown()){
							if(tv_choose_priority_name_2.getText().toString().equals("Validity ( Months )")){	
								planSearchList.get(4).getPriority();
								PlanSearchDTO planDTO= new PlanSearchDTO("validityMonth", " ", " ",selected_month_validity);											
								planSearchList.add(planDTO);					
								planSearchList.set(4,planDTO);									
							}
							
							if(tv_choose_priority_name_2.getText().toString().equals("Category")){	
								planSearchList.get(5).getPriority();
								PlanSearchDTO planDTO= new PlanSearchDTO("category", " ", " ",selected_category);											
								planSearchList.add(planDTO);					
								planSearchList.set(5,planDTO);									
							}
							
							ShowLogToast.ShowLog(" in if ll_choose_priority_value_option_2 \n  selected_month_validity"+selected_month_validity+"\n selected_category"+selected_category);
					
						}		
						
						if(ll_choose_priority_value_option_3.isShown()){
							if(tv_choose_priority_name_3.getText().toString().equals("Validity ( Months )")){	
								planSearchList.get(4).getPriority();
								PlanSearchDTO planDTO= new PlanSearchDTO("validityMonth", " ", " ",selected_month_validity);																		 			
								planSearchList.add(planDTO);					
								planSearchList.set(4,planDTO);									
							}
							
							if(tv_choose_priority_name_3.getText().toString().equals("Category")){	
								planSearchList.get(5).getPriority();
								PlanSearchDTO planDTO= new PlanSearchDTO("category", " ", " ",selected_category);											
								planSearchList.add(planDTO);					
								planSearchList.set(5,planDTO);									
							}
							ShowLogToast.ShowLog(" in if ll_choose_priority_value_option_3 \n  selected_month_validity"+selected_month_validity+"\n selected_category"+selected_category);
					
						}		
						
						
						
						// Only rows whose seek bar is shown write a range slot. Slots are written
						// in row order 1, 2, 3, so when two rows share a case the later row's seek
						// bar wins. The bars' selected values go as text; a selection of 5 to 40
						// becomes "5" and "40".
						if(ll_choose_priority_value_seekbar_1.isShown() && case_priority_1==0){	
							planSearchList.get(0).getPriority();	
							// The fourth argument is the text 0 for range slots, the same as in
							// the defaults. The selected thumbs go as min and max, read from the
							// bar at the moment of the tap.
							planDTO= new PlanSearchDTO("dataUsageGB", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(),"0");
							
							Log.d(Login_Activity.TAG, "dataUsageGB"+rangeSeekBar1.getSelectedMinValue().toString()+" "+rangeSeekBar1.getSelectedMaxValue().toString());						
							planSearchList.add(planDTO);
							planSearchList.set(0,planDTO);							
						} 						
						if(ll_choose_priority_value_seekbar_1.isShown() && case_priority_1==1){
							planSearchList.get(1).getPriority();
							planDTO= new PlanSearchDTO("dataUsageDay", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(),"0");							
							planSearchList.add(planDTO);
							planSearchList.set(1,planDTO);																			
						}						
						if(ll_choose_priority_value_seekbar_1.isShown() && case_priority_1==2){
							planSearchList.get(2).getPriority();
							planDTO= new PlanSearchDTO("speedMbps", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(2,planDTO);							
						}						
						if(ll_choose_priority_value_seekbar_1.isShown() && case_priority_1==3){
							planSearchList.get(3).getPriority();
							planDTO= new PlanSearchDTO("cost", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(3,planDTO);							
						}						
						
						if(ll_choose_priority_value_seekbar_2.isShown() && case_priority_2==0){
							planSearchList.get(0).getPriority();
							planDTO= new PlanSearchDTO("dataUsageGB", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(0,planDTO);							
						} 	
						
						if(ll_choose_priority_value_seekbar_2.isShown() && case_priority_2==1){
							planSearchList.get(1).getPriority();
							planDTO= new PlanSearchDTO("dataUsageDay", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(1,planDTO);		
							
						}	
						
						if(ll_choose_priority_value_seekbar_2.isShown() && case_priority_2==2){
							planSearchList.get(2).getPriority();
							planDTO= new PlanSearchDTO("speedMbps", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(2,planDTO);							
						}	
						
						if(ll_choose_priority_value_seekbar_2.isShown() && case_priority_2==3){
							planSearchList.get(3).getPriority();
							planDTO= new PlanSearchDTO("cost", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(3,planDTO);							
						}	
						
						// This block declares a local planDTO while the other blocks assign the
						// planDTO field; either way, the entry lands at slot 0.
						if(ll_choose_priority_value_seekbar_3.isShown() && case_priority_3==0){
							planSearchList.get(0).getPriority();
							PlanSearchDTO planDTO= new PlanSearchDTO("dataUsageGB", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(0,planDTO);							
						} 	
						
						if(ll_choose_priority_value_seekbar_3.isShown() && case_priority_3==1){
							planSearchList.get(1).getPriority();
							planDTO= new PlanSearchDTO("dataUsageDay", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(1,planDTO);		
							
						}	
						
						if(ll_choose_priority_value_seekbar_3.isShown() && case_priority_3==2){
							planSearchList.get(2).getPriority();
							planDTO= new PlanSearchDTO("speedMbps", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(2,planDTO);							
						}	
						
						if(ll_choose_priority_value_seekbar_3.isShown() && case_priority_3==3){
							planSearchList.get(3).getPriority();
							planDTO= new PlanSearchDTO("cost", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(),"0");
							
							planSearchList.add(planDTO);
							planSearchList.set(3,planDTO);							
						}						
							
						// The task's worker thread builds the request from planSearchList, which
						// this handler has just filled. An exception thrown by execute is only
						// logged.
						try {	           			
		        			RenewSearchtTask renew_search_task = new RenewSearchtTask();
		        			renew_search_task.execute();	        			
		        		} catch (Exception e) {		        			
							Log.d(Login_Activity.TAG, "RenewSearchtTask error ="+e.getMessage());
		        		}		    
						}
						
					}
				});

	 return rootView;
	}
	
	/**
	 * Maps the name at values[item] to a fixed criterion id. Matching uses the exact text, spacing
	 * included: Data Usage( GB ) has no space before the bracket, while Data Usage ( Days ) has
	 * one. The names in R.array.selector1 must match these. An unknown name leaves item_id
	 * unchanged.
	 */
	public void setItemIds(int item){
		
		if(values[item].toString().equals("Data Usage( GB )")){
			item_id=0;
		} else if(values[item].toString().equals("Data Usage ( Days )")){
			item_id=1;
		} else if(values[item].toString().equals("Speed ( Mbps )")){
			item_id=2;
		} else if(values[item].toString().equals("Cost")){
			item_id=3;
		} else if(values[item].toString().equals("Validity ( Months )")){
			item_id=4;
		} else if(values[item].toString().equals("Category")){
			item_id=5;
		}
		
	}
	
	/**
	 * Runs on the AsyncTask worker thread. On HTTP 200 with returnCode 0 it fills the priority
	 * flags, the four min/max ranges, and the category, plan category and validity lists. A
	 * non-200 status, a non-zero returnCode or a failed parse leaves is_status_code false.
	 */
	private void GetRenewInitResponse() { 
		String json_main_string = null;
		try {	
	   		// Request envelope: fixed transaction, password, date and system values from
	   		// String_Constants, plus the stored client UAN. The stored username and password go
	   		// beside it at the top level.
	   		JSONObject parameter1 = new JSONObject();	
	   		parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value); 
	   		parameter1.put(String_Constants.UAN_title, client_UAN); 
	   		parameter1.put(String_Constants.password_title,String_Constants.password_value);
	   		parameter1.put(String_Constants.requestDate_title,String_Constants.requestDate_value);
	   		parameter1.put(String_Constants.systemId_title,String_Constants.systemId_value);

	   		JSONObject main = new JSONObject();
	   		main.put("Request", parameter1);
	   		main.put("UserName", user_name);
	   		main.put("Password", password);
	   		
	   		json_main_string = main.toString();	   		
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("H8","Error jsonstring"+e);
		}	
		
		// If building the JSON failed, json_main_string is still null and is passed to the call as
		// the single value.
		String[] name = { "" };
		String[] value = { json_main_string };
		// The call runs on this worker thread. Its HTTP result is read afterwards from the static
		// JsonParser.status.
		String responseString = JsonParser.WebserviceCall(name, value,
				"RenewInit");
		if (JsonParser.status == 200) {
			// Set true before parsing; every failure path below puts it back to false.
			is_status_code = true;
     try {
    	 jsonobject_main = new JSONObject(responseString);	    
    	 jsonobject_d=jsonobject_main.getJSONObject("d");	
    	 Log.d(Login_Activity.TAG,"responseString =  "+responseString);    	
    	 response_returnCode=jsonobject_d.getString("returnCode");
 	     // returnCode arrives as a string. A non-numeric value makes parseInt throw, and the catch
 	     // below treats that as a failed parse.
 	     if(Integer.parseInt(response_returnCode)==0){	 
 	    	 jsonobject_priority= jsonobject_d.getJSONObject("Priority");	
 	    	 
 	    	 ShowLogToast.ShowLog("jsonobject_priority -------"+jsonobject_priority);
 	    
 	    	 // getBoolean throws if a flag is missing, so a reply that lacks any of the seven
 	    	 // flags counts as a failed init.
 	    	 response_dataUsageGB=jsonobject_priority.getBoolean("dataUsageGB"); 
 	    	 response_dataUsageDay=jsonobject_priority.getBoolean("dataUsageDay"); 
 	    	 response_speedMbps=jsonobject_priority.getBoolean("speedMbps");
 	    	 response_PlanCategory=jsonobject_priority.getBoolean("PlanCategory");
 	    	 response_Category=jsonobject_priority.getBoolean("Category");
 	    	 response_validityMonth=jsonobject_priority.getBoolean("validityMonth");
 	    	 response_Cost=jsonobject_priority.getBoolean("Cost");
 	    	 jsonobject_dataUsageGB= jsonobject_d.getJSONObject("dataUsageGB");
 	    
 	    	 response_dataUsageGB__type=jsonobject_dataUsageGB.getString("__type");
 	    	 // min and max must be numbers. getInt on a value that is not numeric throws and fails
 	    	 // the whole init.
 	    	 response_dataUsageGB_min=jsonobject_dataUsageGB.getInt("min");
 	    	 response_dataUsageGB_max=jsonobject_dataUsageGB.getInt("max");
 	    	
 	    	 jsonobject_dataUsageDay= jsonobject_d.getJSONObject("dataUsageDay");
 	    	 response_dataUsageDay_min=jsonobject_dataUsageDay.getInt("min");
  	    	 response_dataUsageDay_max=jsonobject_dataUsageDay.getInt("max");
 	
 	    	 jsonobject_speedMbps= jsonobject_d.getJSONObject("speedMbps");
 	    	 response_speedMbps_max=jsonobject_speedMbps.getInt("max");
  	    	 response_speedMbps_min=jsonobject_speedMbps.getInt("min");
 	    	
 	    	jsonobject_cost= jsonobject_d.getJSONObject("cost");			
  	    	response_cost_min=jsonobject_cost.getInt("min");
 	    	response_cost_max=jsonobject_cost.getInt("max");
 	    	
 	    	 jsonArray_Category= jsonobject_d.getJSONArray("Category");
 	    	 jsonArray_plan_category= jsonobject_d.getJSONArray("PlanCategory");

 	    	ShowLogToast.ShowLog("jsonArray_plan_category -------"+jsonArray_plan_category); 	    	
 	    	// Each array is copied element by element through toString, so numbers or nested
 	    	// values show up in the dialogs as their text form.
 	    	response_catagory=new String[jsonArray_Category.length()];		
 	 		response_plan_category=new String[jsonArray_plan_category.length()];
 	 		ShowLogToast.ShowLog("response_plan_category -------"+response_plan_category);
 	  		
 	 		for(int i=0;i<jsonArray_Category.length();i++){				 			    		
 	    			response_catagory[i]=jsonArray_Category.get(i).toString();
 	    		}
 	 	    
 	 		for(int i=0;i<jsonArray_plan_category.length();i++){				 			    		
 	 			response_plan_category[i]=jsonArray_plan_category.get(i).toString();
 	    		}
 	 		
 	    	 jsonArray_month_validity= jsonobject_d.getJSONArray("validityMonth");
 	 		response_month_validity=new String[jsonArray_month_validity.length()];		
 	 		
 	  		
 	 		for(int i=0;i<jsonArray_month_validity.length();i++){				 			    		
 	 			response_month_validity[i]=jsonArray_month_validity.get(i).toString();
 	    		}
 	 		
 	 	} else {
			is_status_code = false;
 		}		
	} catch (Exception e) {
		is_status_code = false;
		e.printStackTrace();
		Log.d(Login_Activity.TAG,"Error"+e.getMessage());
	}
		}  else {
			is_status_code = false;
		}
	}
	/**
	 * Shows a blocking progress dialog, runs GetRenewInitResponse off the main thread, then on
	 * success wires the rows and builds values.
	 */
	private class GetRenewInitTask extends AsyncTask<Object, Integer, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(mContext,
					R.style.MyTheme);
			mProgressDialog.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			// With setCancelable(false), the user cannot dismiss the dialog; only onPostExecute
			// closes it.
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected Object doInBackground(Object... params) {			
			GetRenewInitResponse();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			
			mProgressDialog.dismiss();
			// The main layout is shown whatever the result. On failure, values stays null and no
			// row or search handler is registered, so the screen cannot start a search.
			ll_renew_account_main.setVisibility(View.VISIBLE);		
		if (is_status_code) {
			// addItem runs with add_priority at 1, so it only registers handlers and appends
			// default slots. values is assigned after it, and the dialogs still see the filtered
			// list because they read values only when tapped.
			addItem();
		values = new String[getResources().getStringArray(R.array.selector1).length];
	    values = getResources().getStringArray(R.array.selector1);
	    
	    // A name is removed for each Priority flag that is false. remove by object drops the first
	    // equal entry and does nothing if the name is absent. For example, with dataUsageDay and
	    // Cost false, those two names go and the rest keep their order.
	    List<String> numlist=new ArrayList<String>();
		 for(int i=0; i<values.length;i++){
			 numlist.add(values[i]); 
		 }	 
		 ShowLogToast.ShowLog("response_dataUsageGB -------"+response_dataUsageGB);	
		 if(response_dataUsageGB==false){
			 numlist.remove("Data Usage( GB )");
			 Log.d(Login_Activity.TAG, "numlist==="+numlist.size());	 
		 }			
		 
		 if(response_dataUsageDay==false){
			 numlist.remove("Data Usage ( Days )");
			 Log.d(Login_Activity.TAG, "numlist==="+numlist.size());	 
		 }		
		 
		 if(response_speedMbps==false){
			 numlist.remove("Speed ( Mbps )");
		 }		
		 
		 if(response_Cost==false){
			 numlist.remove("Cost");
		 }		
		 
		 if(response_validityMonth==false){
			 numlist.remove("Validity ( Months )");
		 }				
		 if(response_Category==false){
			 numlist.remove("Category");
		 }	
		 
		 Log.d(Login_Activity.TAG, "numlist==="+numlist.size());	 
		 // values is replaced only here and by the add button, which keeps the same order, so the
		 // stored item positions refer to this order.
		 values =  numlist.toArray( new String[numlist.size()] );	
		 Log.d(Login_Activity.TAG, "values==="+values.toString());														
	     Log.d(Login_Activity.TAG, "values length==="+values.length);	
				} else {			
					Log.d(Login_Activity.TAG, "not getting json response");					
				}

		}

	}
	
	/**
	 * Appends six default entries with 0 as every value. It yields slots 0 to 5 only when the list
	 * is empty; on a filled list, it adds six more entries after the existing ones, and nothing
	 * reads those by index.
	 */
	public void SetplanSearchList() { 
		planDTO= new PlanSearchDTO("dataUsageGB","0", "0","0");
		planSearchList.add(planDTO);
		
		planDTO=new PlanSearchDTO("dataUsageDay", "0", "0","0");
		planSearchList.add(planDTO);
		
		planDTO=new PlanSearchDTO("speedMbps", "0", "0","0");
		planSearchList.add(planDTO);
		
		planDTO=new PlanSearchDTO("cost", "0", "0","0");
		planSearchList.add(planDTO);
		
		planDTO=new PlanSearchDTO("validityMonth", "0", "0","0");
		planSearchList.add(planDTO);
		
		planDTO=new PlanSearchDTO("category", "0", "0","0");
		planSearchList.add(planDTO);
	
	}
	/**
	 * Worker-thread half of the search. It builds the RenewSearch request from slots 0 to 5 of
	 * planSearchList, calls the service and, on success, refills array_paln_list.
	 */
	private void GetRenewSearchResponse() { 
		String json_main_string = null;		
		
		try {
			// SetplanSearchList appends here, after the slots the click handler wrote, so indexes
			// 0 to 5 still hold the user's values. For example, 8 entries become 14 and get(2) is
			// unchanged.
			SetplanSearchList();
	   		JSONObject parameter1 = new JSONObject();	
	   		parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value); 
	   		parameter1.put(String_Constants.UAN_title, client_UAN); 
	   		parameter1.put(String_Constants.password_title,String_Constants.password_value);
	   		parameter1.put(String_Constants.requestDate_title,String_Constants.requestDate_value);
	   		parameter1.put(String_Constants.systemId_title,String_Constants.systemId_value);
	   	 
	   		// Ranges go as nested objects with min and max. A slot that no visible seek bar wrote
	   		// sends the defaults 0 and 0.
	   		JSONObject parameter_data_usageGB = new JSONObject();	 
	   		parameter_data_usageGB.put("min", planSearchList.get(0).getMin());
	   		parameter_data_usageGB.put("max", planSearchList.get(0).getMax());
	   		
	   		
	   		JSONObject parameter_data_usageDay = new JSONObject();
	   		parameter_data_usageDay.put("min", planSearchList.get(1).getMin());
	   		parameter_data_usageDay.put("max", planSearchList.get(1).getMax());
	   		
	   		JSONObject parameter_data_speedMbps = new JSONObject(); 
	   		parameter_data_speedMbps.put("min", planSearchList.get(2).getMin());
	   		parameter_data_speedMbps.put("max", planSearchList.get(2).getMax());
	   		
	   		JSONObject parameter_data_cost = new JSONObject();
	   		parameter_data_cost.put("min", planSearchList.get(3).getMin());
	   		parameter_data_cost.put("max", planSearchList.get(3).getMax());
	   		
	   		JSONObject parameter_data_validityMonth = new JSONObject();  
	   		parameter_data_validityMonth.put("min", planSearchList.get(4).getMin());
	   		parameter_data_validityMonth.put("max", planSearchList.get(4).getMax());
	   		
	   		JSONObject main = new JSONObject();
	   		main.put("Request", parameter1);
	   		main.put("dataUsageGB", parameter_data_usageGB);
	   		main.put("dataUsageDay", parameter_data_usageDay);
	   		main.put("speedMbps", parameter_data_speedMbps);
	   		main.put("cost", parameter_data_cost);
	   		// Validity and category go as flat values from getPriority2 of slots 4 and 5, not as
	   		// min and max objects. PlanCategory is the picked label text, trimmed; the handler
	   		// refused to start while it still read Choose Plan Category.
	   		main.put("validityMonth", planSearchList.get(4).getPriority2());
	   		main.put("category", planSearchList.get(5).getPriority2());
	   		main.put("PlanCategory", tv_select_plancategory.getText().toString().trim());
	   		json_main_string = main.toString();	  
	   		// the request carries the service password, so its content is not logged
	   		Log.d("H8","Plan Search jsonstring built");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("H8","Error jsonstring"+e);
		}	
		
		String[] name = { "" };
		String[] value = { json_main_string };
		// Same call pattern as RenewInit: one unnamed value carries the JSON text, and the status
		// is then read from JsonParser.status.
		String responseString = JsonParser.WebserviceCall(name, value, "RenewSearch");
		
		if (JsonParser.status == 200) {
			is_status_code = true;
			try {
				
				jsonobject_main_planlist = new JSONObject(responseString);
				jsonobject_d_planlist=jsonobject_main_planlist.getJSONObject("d");					
				Log.d(Login_Activity.TAG,"Planlist responseString =  "+responseString);
				response_returnCode=jsonobject_d_planlist.getString("returnCode");
		 	     // Only returnCode 0 replaces the static plan list. Any other code leaves the old
		 	     // contents in place and sets the failure flag.
		 	     if(Integer.parseInt(response_returnCode)==0){		
		 	    	jsono_array_planlist = jsonobject_d_planlist.getJSONArray("planList");     
				    Log.d(Login_Activity.TAG,"response_returnCode =  "+response_returnCode);
				    Log.d(Login_Activity.TAG,"jsono_array_planlist  length  =  "+jsono_array_planlist.length());
				    array_paln_list.clear();
				    for(int i=0;i<jsono_array_planlist.length();i++){				 			    		
			    		json_object_planlist = jsono_array_planlist.getJSONObject(i);				    		
						PlanID=json_object_planlist.getString("PlanID");
						PlanName=json_object_planlist.getString("PlanName");
						DataUsageGB=json_object_planlist.getString("DataUsageGB");
						DataUsageDay=json_object_planlist.getString("DataUsageDay");
						// SpeedMbps and Cost are read as integers and the rest as strings. A
						// non-numeric SpeedMbps or Cost throws; entries added before it stay in
						// array_paln_list while the flag turns false.
						SpeedMbps=json_object_planlist.getInt("SpeedMbps");
						Cost=json_object_planlist.getInt("Cost");
						ValidityMonth=json_object_planlist.getString("ValidityMonth");
						Category=json_object_planlist.getString("Category");
						Description=json_object_planlist.getString("Description");					
						PlanListDTO dto_paln=new PlanListDTO(PlanID, PlanName, DataUsageGB, DataUsageDay, Category, Description, SpeedMbps, Cost, ValidityMonth);						
						array_paln_list.add(dto_paln);							
			    	  }				
				} else {
					is_status_code = false;
		 		}	
				
			} catch (Exception e) {
				is_status_code = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG,"Error"+e.getMessage());
			}
		} else {
			is_status_code = false;
		}
	}

	/**
	 * Same dialog pattern as the init task. onPostExecute opens the plan list only when the reply
	 * was read and held at least one plan.
	 */
	private class RenewSearchtTask extends AsyncTask<Object, Integer, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog_search_plan = new ProgressDialog(mContext,
					R.style.MyTheme);
			mProgressDialog_search_plan.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_search_plan.setIndeterminate(false);
			mProgressDialog_search_plan.show();
			mProgressDialog_search_plan.setCancelable(false);
		}

		@Override
		protected Object doInBackground(Object... params) {			
			GetRenewSearchResponse();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {			
			mProgressDialog_search_plan.dismiss();	
		if (is_status_code) {
			if(array_paln_list.size()!=0){
				PlanDetailListFragment fragment = new PlanDetailListFragment();
				FragmentManager fragmentManager = getFragmentManager();
				// replace swaps this fragment out of frame_container, and addToBackStack lets Back
				// return to it. On return its view is built again through onCreateView and
				// onResume runs.
				fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(SearchPlanDetailFragment.class.getName()).commit();	
			} else {				
				ShowLogToast.ShowToast(mContext, "No plan found ", Toast.LENGTH_SHORT);
			}
			
				} else {			
					ShowLogToast.ShowToast(mContext, "No plan found ", Toast.LENGTH_SHORT);
					Log.d(Login_Activity.TAG, "not getting json response");					
				}

		}

	}
	
/**
 * Resets the shared static add_priority and the stored picks. It runs when the fragment is
 * destroyed, not when it is replaced and kept on the back stack; on a return from the plan list,
 * onResume recounts add_priority instead.
 */
public void onDestroy() {				
		super.onDestroy();
		add_priority=1;
		// Rewrites the labels of this instance's views from the stored flag; the next instance
		// sets them again through BuindIDs.
		setTextSelectingData();		
		selected_month_validity="";
		selected_category="";
		planSearchList.clear();
	}
	
/**
 * Counts the rows shown again on every resume. Coming back from the plan list the new view shows
 * row 1 only.
 */
public void onResume() {				
	ShowLogToast.ShowLog("on resume");
	super.onResume();
	// Nested check: row 3 visible gives 3 even if row 2 was deleted, row 2 visible gives 2, and
	// anything else gives 1.
	add_priority=ll_priority_select_3.getVisibility()==View.VISIBLE ? 3 : ll_priority_select_2.getVisibility()==View.VISIBLE ? 2 : 1;
}
	
}
