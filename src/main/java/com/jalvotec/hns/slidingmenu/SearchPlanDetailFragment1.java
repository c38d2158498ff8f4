/*
 * Lets the user pick up to three ranked plan-search criteria and a plan category, sends them to
 * the RenewSearch web service and opens a plan list when plans come back. onCreateView reads
 * stored credentials and starts GetRenewInitTask, whose RenewInit reply supplies the min and max
 * of each numeric criterion and the two category lists; on success addItem attaches every dialog,
 * delete and search listener. In each priority row the last selector1 entry opens a category
 * picker and positions 0 to 4 load a range slider with the matching RenewInit bounds. The search
 * click writes the shown rows into the six-slot planSearchList, RenewSearchtTask posts them and
 * refills the static array_paln_list, and the next fragment opens only when that list is
 * non-empty.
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

import com.jalvotec.hns.DTO.PlanListDTO1;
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
 * State lives in instance and static fields shared between the UI thread and the two AsyncTask
 * workers: the workers write the response_* bounds, the category arrays, is_status_code and
 * array_paln_list, and each onPostExecute reads them back on the UI thread.
 */
public class SearchPlanDetailFragment1 extends Fragment {
	ViewGroup mContainerView;
	/**
	 * Assigned from getActivity() in onCreateView and used for every dialog, toast, progress
	 * dialog and the connection check.
	 */
	Context mContext;
	/**
	 * Sent as Password in the RenewInit body; the RenewSearch body does not include it.
	 */
	String password;
	/**
	 * Sent as UserName in the RenewInit body.
	 */
	String user_name;
		
	/**
	 * Client UAN read from SharedPreferencesH8iCRM_Client_UAN and placed in the Request object of
	 * both RenewInit and RenewSearch.
	 */
	String client_UAN;

	//response in json
	String response_returnCode,response_returnMessage;

	/**
	 * Parsed reply objects; each call replaces them, and the values used afterwards are copied out
	 * into the response_* fields, the String arrays and array_paln_list.
	 */
	JSONObject jsonobject_main, jsonobject_main_planlist;
	JSONObject jsonobject_d;
	JSONObject jsonobject_dataUsageGB;
	JSONObject jsonobject_dataUsageDay;
	JSONObject jsonobject_speedMbps;
	JSONObject jsonobject_cost;
	JSONObject jsonobject_validityMonth;
	JSONObject json_object_planlist;
	
	JSONObject jsonobject_d_planlist;
	JSONArray jsonArray_Category;
	JSONArray jsonArray_plan_category;
	JSONArray jsono_array_planlist;
	/**
	 * response_catagory backs the three row category pickers and response_plan_category backs the
	 * plan-category picker; both are only filled when RenewInit returns returnCode 0.
	 */
	String[] response_catagory,response_plan_category;

	// widgets
	Button btn_search;
	/**
	 * add_button opens the next priority row, and delete_button_N hides row N and lowers the row
	 * count.
	 */
	ImageButton delete_button_1,delete_button_2,delete_button_3,add_button;

	/**
	 * Criterion each row last accepted as a slider pick, 0 dataUsageGB to 4 validityMonth; the
	 * search click uses it to choose which planSearchList slot that row's slider writes. Static,
	 * so the values outlive the fragment instance.
	 */
	static int case_priority_1,case_priority_2,case_priority_3;

	/**
	 * For each row, ll_priority_select_N is the whole row, the seekbar_N panel holds the range
	 * slider and the option_N panel holds the category picker; the dialogs show one of the two
	 * panels, and the search click reads whichever is shown.
	 */
	LinearLayout ll_priority_select_1,ll_priority_select_2,ll_priority_select_3,ll_choose_priority_value_seekbar_1,ll_choose_priority_value_seekbar_2,ll_choose_priority_value_seekbar_3,ll_choose_priority_value_option_1,ll_choose_priority_value_option_2,ll_choose_priority_value_option_3;
	LinearLayout ll_renew_account_main;
	/**
	 * Typed as Integer so getSelectedMinValue and getSelectedMaxValue return Integer objects that
	 * the search click turns into strings.
	 */
	RangeSeekBar<Integer> rangeSeekBar3,rangeSeekBar2,rangeSeekBar1;

	int rangeSeekBar1_slected_min_value, rangeSeekBar1_slected_max_value,rangeSeekBar1_absolute_min_value, rangeSeekBar1_absolute_max_value;
	int rangeSeekBar2_slected_min_value, rangeSeekBar2_slected_max_value,rangeSeekBar2_absolute_min_value, rangeSeekBar2_absolute_max_value;
	int rangeSeekBar3_slected_min_value, rangeSeekBar3_slected_max_value,rangeSeekBar3_absolute_min_value, rangeSeekBar3_absolute_max_value;

	String string_priority_select_1,string_priority_select_2,string_priority_select_3;
	String string_choose_priority_name_1,string_choose_priority_name_2,string_choose_priority_name_3;


	TextView tv_priority_select_1,tv_priority_select_2,tv_priority_select_3,tv_title_select1,tv_title_select2,tv_title_select3,tv_choose_priority_name_1,tv_choose_priority_name_2,tv_choose_priority_name_3;
	TextView tv_choose_priority_1_title,tv_choose_priority_2_title,tv_choose_priority_3_title;
	LinearLayout ll_plancategory_selection;
	TextView tv_select_plancategory,tv_title_select_plancategory;

	// Progress Dialog
	ProgressDialog mProgressDialog;
	// ProgressDialog
	ProgressDialog mProgressDialog_search_plan;


	// No Of Prioty selectd
	public static int add_priority=1;

	/**
	 * RenewInit bounds for each numeric criterion, copied into a slider's range and selection when
	 * a row picks that criterion. They hold 0 until RenewInit is parsed, so a slider loaded
	 * earlier spans 0 to 0.
	 */
	int response_dataUsageGB_min,response_dataUsageGB_max;
	int response_dataUsageDay_min,response_dataUsageDay_max;
	int response_speedMbps_min,response_speedMbps_max;
	int response_cost_min,response_cost_max;
	int response_validityMonth_min,response_validityMonth_max;
	String response_dataUsageGB__type;

	/**
	 * Scratch reference reused by SetplanSearchList and most slider branches of the search click;
	 * after either runs it just points at the last DTO built.
	 */
	PlanSearchDTO planDTO;
	/**
	 * Outcome flag written by both background calls and read by the matching onPostExecute: true
	 * only when the status was 200, the reply parsed and returnCode was 0.
	 */
	Boolean is_status_code = false;
	/**
	 * Labels offered in every row dialog, loaded from R.array.selector1. The last position is
	 * tested first and always opens the category picker; otherwise positions 0 to 4 select a
	 * slider criterion in the switches.
	 */
	String[] values;

	/**
	 * Positions in values of labels already taken by earlier rows, recorded by the add button and
	 * compared in the row 2 and row 3 dialogs to refuse a duplicate pick. Static and 0 until first
	 * recorded.
	 */
	static int priority_2_iteam_positon,priority_3_iteam_positon_1,priority_3_iteam_positon_2;

	/**
	 * Connection helper built from mContext; its result is only checked once, before RenewInit is
	 * started.
	 */
	H8_ConnectionDetector cd;
	Boolean isInternetPresent = false;

	/**
	 * Request model whose positions 0 to 5 hold dataUsageGB, dataUsageDay, speedMbps, cost,
	 * validityMonth and category, in the order SetplanSearchList appends them. Only those six
	 * positions are read when the request is built; entries appended past them are ignored.
	 */
	ArrayList<PlanSearchDTO> planSearchList = new ArrayList<PlanSearchDTO>();

	/**
	 * Plans from the latest RenewSearch reply; public static, so it outlives this fragment. It is
	 * cleared when the view is created and before a successful reply is parsed.
	 */
	public static ArrayList<PlanListDTO1> array_paln_list = new ArrayList<>();


	//Plan list response fields
	String	PlanID;
	/**
	 * These fields and PlanID above are scratch values for one planList entry, overwritten per
	 * entry before being passed to PlanListDTO1.
	 */
	String	PlanName;
	String	DataUsageGB;
	String	DataUsageDay;
	String	Category;
	String	Description;
	int	SpeedMbps;
	int	Cost;
	int	ValidityMonth;
	
	View rootView;

	/**
	 * Inflates the layout, finds the views, starts RenewInit when a connection exists and attaches
	 * only the add button listener; every other listener waits for addItem.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Every later findViewById goes through rootView, so it must be assigned before BuindIDs
		// runs.
		rootView = inflater.inflate(R.layout.fragment_renew_account, container, false);
		
		// Empties the static result list so plans from an earlier visit do not carry into this
		// screen.
		array_paln_list.clear();

		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);

		user_name=SharedPreferencesH8iCRM.getString("username", "");
		password=SharedPreferencesH8iCRM.getString("password", "");
		client_UAN=SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN","");


		// The only assignment of mContext; the connection check, toasts, dialogs and both tasks
		// below all use it.
		mContext = getActivity();
		cd = new H8_ConnectionDetector(mContext);
		isInternetPresent = cd.isConnectingToInternet();
		// Without a connection no request is made, and the rows stay without listeners until the
		// add button calls addItem.
		if (isInternetPresent) {
			try {
				// Runs RenewInit off the UI thread; its onPostExecute calls addItem on success,
				// which attaches the dialog, delete and search listeners.
				GetRenewInitTask renew_init_task = new GetRenewInitTask();
				renew_init_task.execute();

			} catch (Exception e) {
				Log.d(Login_Activity.TAG, "Error in create");

			}
		} else {
			Toast.makeText(mContext, "Please Check your connectivity",
					Toast.LENGTH_SHORT).show();
		}

		// Runs after the task is started, which is fine: onPostExecute is posted to the UI thread,
		// so it cannot run before onCreateView returns and these views exist.
		BuindIDs();
		
		values=new String[getResources().getStringArray(R.array.selector1).length];
		values= getResources().getStringArray(R.array.selector1);

		btn_search=(Button)rootView.findViewById(R.id.btn_search);

		ShowLogToast.ShowLog(values[0]+values.length);

		add_button = (ImageButton) rootView.findViewById(R.id.add_button);

		btn_search.setTypeface(ConstantsH8.typefaceSub(mContext));

		// add_priority is a public static row count, reset to 1 in onResume and onDestroy. Each
		// tap opens the next row only if the current last row has a choice; the three ifs are not
		// exclusive, so a tap that raises add_priority falls into the next block in the same call.
		add_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Example: with row 1 on its second label and add_priority 1, a tap raises the
				// count to 2 and shows row 2; the next block then sees row 2's placeholder, toasts
				// "Select your Second Priority" and stores 1 in priority_2_iteam_positon.
				if(add_priority==1){

					// The placeholder text, set in BuindIDs and restored by the dialogs on a
					// duplicate pick, is what marks a row as having no choice yet.
					if(tv_choose_priority_name_1.getText().toString().equals("Select your Priority")){
						Toast.makeText(mContext, "Select your First Priority ", Toast.LENGTH_SHORT).show();
					}else{

						add_priority++;
						addItem();
					}
				}

				// Reached right after row 2 opens and on later taps while row 2 is empty; either
				// way it records where row 1's label sits in values so the row 2 dialog can refuse
				// it.
				if(add_priority==2){

					if(tv_choose_priority_name_2.getText().toString().equals("Select your Priority")){
						Toast.makeText(mContext, "Select your Second Priority ", Toast.LENGTH_SHORT).show();


						String string_selected_priority_name_1=tv_choose_priority_name_1.getText().toString();

						List<String> numlist = new ArrayList<String>();

						for (int j=0; j < values.length ; j++ )
						{
							numlist.add(values[j].toString());

						}

						// Stops at the first position whose label equals row 1's text; if nothing
						// matches, the earlier stored position is kept.
						for (int i=0; i < values.length ; i++ )
						{
							if(values[i].toString().equals(string_selected_priority_name_1)){

								priority_2_iteam_positon=i;
								break;
							}
						}

						values = numlist.toArray(new String[numlist.size()]);


					}else{
						add_priority++;
						addItem();
					}
				}

				// Same pattern for row 3: it toasts while row 3 is empty and records the positions
				// of both earlier labels, so the row 3 dialog refuses either one.
				if(add_priority==3){
					if(tv_choose_priority_name_3.getText().toString().equals("Select your Priority")){
						Toast.makeText(mContext, "Select your Third Priority ", Toast.LENGTH_SHORT).show();

						String string_selected_priority_name_1=tv_choose_priority_name_1.getText().toString();
						String string_selected_priority_name_2=tv_choose_priority_name_2.getText().toString();

						List<String> numlist = new ArrayList<String>();

						for (int j=0; j < values.length ; j++ )
						{
							numlist.add(values[j].toString());

						}

						// No break here, so each stored position is the last matching label in
						// values.
						for (int i=0; i < values.length ; i++ )
						{
							if(values[i].toString().equals(string_selected_priority_name_1)){

								priority_3_iteam_positon_1=i;

							}
							if(values[i].toString().equals(string_selected_priority_name_2)){

								priority_3_iteam_positon_2=i;

							}

						}

						values = numlist.toArray(new String[numlist.size()]);
					}else{
						// With row 3 filled the count becomes 4, and addItem only shows the
						// three-row limit toast.
						add_priority++;
						addItem();
					}
				}

			}
		});

		return rootView;
	}
	/**
	 * Finds every row, panel, slider and label under rootView and resets the texts to the
	 * placeholders that the add button, dialogs and search click compare against; only row 1 is
	 * made visible here.
	 */
	public void BuindIDs() {


		ll_renew_account_main = (LinearLayout) rootView.findViewById(R.id.ll_renew_account_main);

		ll_priority_select_1 = (LinearLayout) rootView.findViewById(R.id.ll_priority_select_1);
		ll_priority_select_2 = (LinearLayout) rootView.findViewById(R.id.ll_priority_select_2);
		ll_priority_select_3 = (LinearLayout) rootView.findViewById(R.id.ll_priority_select_3);

		ll_choose_priority_value_seekbar_1 = (LinearLayout) rootView.findViewById(R.id.ll_choose_priority_value_seekbar_1);
		ll_choose_priority_value_seekbar_2 = (LinearLayout) rootView.findViewById(R.id.ll_choose_priority_value_seekbar_2);
		ll_choose_priority_value_seekbar_3 = (LinearLayout) rootView.findViewById(R.id.ll_choose_priority_value_seekbar_3);

		ll_choose_priority_value_option_1 = (LinearLayout) rootView.findViewById(R.id.ll_choose_priority_value_option_1);
		ll_choose_priority_value_option_2 = (LinearLayout) rootView.findViewById(R.id.ll_choose_priority_value_option_2);
		ll_choose_priority_value_option_3 = (LinearLayout) rootView.findViewById(R.id.ll_choose_priority_value_option_3);

		ll_plancategory_selection = (LinearLayout) rootView.findViewById(R.id.ll_plancategory_seleection);

		// RangeSeekbar
		rangeSeekBar1 = (RangeSeekBar) rootView.findViewById(R.id.seekbar_value_1);
		rangeSeekBar2 = (RangeSeekBar) rootView.findViewById(R.id.seekbar_value_2);
		rangeSeekBar3 = (RangeSeekBar) rootView.findViewById(R.id.seekbar_value_3);

		delete_button_1 = (ImageButton) rootView.findViewById(R.id.delete_button_1);
		delete_button_2 = (ImageButton) rootView.findViewById(R.id.delete_button_2);
		delete_button_3 = (ImageButton) rootView.findViewById(R.id.delete_button_3);

		tv_choose_priority_name_1=(TextView)rootView.findViewById(R.id.tv_choose_priority_name_1);
		tv_choose_priority_name_2=(TextView)rootView.findViewById(R.id.tv_choose_priority_name_2);
		tv_choose_priority_name_3=(TextView)rootView.findViewById(R.id.tv_choose_priority_name_3);

		tv_title_select1 = (TextView) rootView.findViewById(R.id.tv_title_select1);
		tv_title_select2 = (TextView) rootView.findViewById(R.id.tv_title_select2);
		tv_title_select3 = (TextView) rootView.findViewById(R.id.tv_title_select3);

		tv_priority_select_1=(TextView)rootView.findViewById(R.id.tv_priority_select_1);
		tv_priority_select_2=(TextView)rootView.findViewById(R.id.tv_priority_select_2);
		tv_priority_select_3=(TextView)rootView.findViewById(R.id.tv_priority_select_3);

		tv_choose_priority_1_title=(TextView)rootView.findViewById(R.id.tv_choose_priority_1_title);
		tv_choose_priority_2_title=(TextView)rootView.findViewById(R.id.tv_choose_priority_2_title);
		tv_choose_priority_3_title=(TextView)rootView.findViewById(R.id.tv_choose_priority_3_title);

		tv_select_plancategory = (TextView)rootView.findViewById(R.id.tv_select_plancategory);
		tv_title_select_plancategory = (TextView)rootView.findViewById(R.id.tv_title_select_plancategory);

		// These exact strings are compared with equals elsewhere, so a change here needs the same
		// change in every comparison.
		tv_choose_priority_name_1.setText("Select your Priority");
		tv_choose_priority_name_2.setText("Select your Priority");
		tv_choose_priority_name_3.setText("Select your Priority");

		tv_priority_select_1.setText("Choose Your Category Range:");
		tv_priority_select_2.setText("Choose Your Category Range:");
		tv_priority_select_3.setText("Choose Your Category Range:");

		ll_priority_select_1.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the row for the current count, appends six default slots to planSearchList and
	 * attaches every remaining listener. setOnClickListener replaces any earlier listener, so
	 * repeated calls from the add button and from RenewInit leave one handler per view. Callers
	 * ignore the returned view.
	 */
	private View addItem() {

		// At 4 or more no row is shown, but the listeners below are still attached again.
		if(add_priority<4){

			if(add_priority==2){
				ll_priority_select_2.setVisibility(View.VISIBLE);
			}else if(add_priority==3){
				ll_priority_select_3.setVisibility(View.VISIBLE);
			}

		}else{
			Toast.makeText(mContext, "You can only select 3 Priority", Toast.LENGTH_SHORT).show();
		}


		// Appends after any slots already present; the search click clears the list before relying
		// on positions 0 to 5.
		SetplanSearchList();

		// Fills the plan-category label that RenewSearch sends trimmed as PlanCategory; the
		// choices come from response_plan_category, filled only by a successful RenewInit.
		ll_plancategory_selection.setOnClickListener(new View.OnClickListener() {


			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));

				builder.setItems(response_plan_category, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						tv_select_plancategory.setText("" + response_plan_category[item]);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();


			}
		});


		// Row 1 has no duplicate check because no earlier row can hold a label.
		ll_priority_select_1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));

				builder.setItems(values, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						//get the selected option name
						tv_choose_priority_name_1.setText("" + values[item]);

						//for Option item
						if (item == values.length - 1) {
							// The last label turns row 1 into a category row, so the search click
							// reads tv_priority_select_1 instead of the slider.
							ll_choose_priority_value_seekbar_1.setVisibility(View.GONE);
							ll_choose_priority_value_option_1.setVisibility(View.VISIBLE);
						} else {
							ll_choose_priority_value_option_1.setVisibility(View.GONE);
							ll_choose_priority_value_seekbar_1.setVisibility(View.VISIBLE);

							// Each case records the criterion and spans the slider over its
							// RenewInit bounds with the whole range selected; for example cost
							// bounds min 100 and max 900 give a 100 to 900 slider with both thumbs
							// at the ends.
							switch (item) {
								case 0:
									// Not reset when the category entry is picked; every slider
									// read in the search click also needs the slider panel shown,
									// so a stale index is ignored while it is hidden.
									case_priority_1=0;
									int minval=response_dataUsageGB_min;
									int maxval=response_dataUsageGB_max;
									rangeSeekBar1.setRangeValues(minval, maxval);
									rangeSeekBar1.setSelectedMinValue(minval);
									rangeSeekBar1.setSelectedMaxValue(maxval);


									break;
								case 1:
									case_priority_1=1;
									int minval1=response_dataUsageDay_min;
									int maxval1=response_dataUsageDay_max;
									rangeSeekBar1.setRangeValues(minval1, maxval1);
									rangeSeekBar1.setSelectedMinValue(minval1);
									rangeSeekBar1.setSelectedMaxValue(maxval1);

									break;
								case 2:
									case_priority_1=2;

									int minval2=response_speedMbps_min;
									int maxval2=response_speedMbps_max;
									rangeSeekBar1.setRangeValues(minval2, maxval2);
									rangeSeekBar1.setSelectedMinValue(minval2);
									rangeSeekBar1.setSelectedMaxValue(maxval2);


									break;
								case 3:
									case_priority_1=3;

									int minval3=response_cost_min;
									int maxval3=response_cost_max;
									rangeSeekBar1.setRangeValues(minval3, maxval3);
									rangeSeekBar1.setSelectedMinValue(minval3);
									rangeSeekBar1.setSelectedMaxValue(maxval3);


									break;
								case 4:
									case_priority_1=4;

									int minval4=response_validityMonth_min;
									int maxval4=response_validityMonth_max;
									rangeSeekBar1.setRangeValues(minval4, maxval4);
									rangeSeekBar1.setSelectedMinValue(minval4);
									rangeSeekBar1.setSelectedMaxValue(maxval4);


									break;

								default:
									break;
							}
						}


					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// Row 2 refuses the label row 1 holds, using the position the add button recorded; a
		// refused pick restores the placeholder and hides both panels, so the search click sends
		// nothing for this row.
		ll_priority_select_2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));

				builder.setItems(values, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						tv_choose_priority_name_2.setText("" + values[item]);

						// Category entry: refused if it is row 1's label, otherwise the option
						// panel replaces the slider.
						if (item == values.length - 1) {

								if (item == priority_2_iteam_positon) {

									Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
									tv_choose_priority_name_2.setText("Select your Priority");
									ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
									ll_choose_priority_value_option_2.setVisibility(View.GONE);

								} else {
									ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);
									ll_choose_priority_value_option_2.setVisibility(View.VISIBLE);

								}

						} else {
							// Hidden before the switch so a category panel from an earlier pick on
							// this row does not stay next to a new slider.
							ll_choose_priority_value_option_2.setVisibility(View.GONE);

							// The five cases differ only in the index stored in case_priority_2
							// and the bounds pair loaded into rangeSeekBar2.
							switch (item) {

								case 0:
									if (item == priority_2_iteam_positon) {

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);


									} else {

										// Changes only on an accepted pick, so after a refusal it
										// keeps the previous criterion while the hidden slider
										// keeps the row out of the search.
										case_priority_2 = 0;
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);

										int minval1 = response_dataUsageGB_min;
										int maxval1 = response_dataUsageGB_max;

										Log.d(Login_Activity.TAG, "tv_choose_priority_name_2" + tv_choose_priority_name_2.getText().toString());

										rangeSeekBar2.setRangeValues(minval1, maxval1);
										rangeSeekBar2.setSelectedMinValue(minval1);
										rangeSeekBar2.setSelectedMaxValue(maxval1);
									}


									break;
								case 1:

									if (item == priority_2_iteam_positon) {

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);


									} else {
										case_priority_2 = 1;
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);

										int minval1 = response_dataUsageDay_min;
										int maxval1 = response_dataUsageDay_max;
										rangeSeekBar2.setRangeValues(minval1, maxval1);
										rangeSeekBar2.setSelectedMinValue(minval1);
										rangeSeekBar2.setSelectedMaxValue(maxval1);
									}


									break;
								case 2:

									if (item == priority_2_iteam_positon) {

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);


									} else {
										case_priority_2 = 2;
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);

										int minval2 = response_speedMbps_min;
										int maxval2 = response_speedMbps_max;
										rangeSeekBar2.setRangeValues(minval2, maxval2);
										rangeSeekBar2.setSelectedMinValue(minval2);
										rangeSeekBar2.setSelectedMaxValue(maxval2);

									}

									break;
								case 3:

									if (item == priority_2_iteam_positon) {

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);


									} else {
										case_priority_2 = 3;
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);
										int minval3 = response_cost_min;
										int maxval3 = response_cost_max;
										rangeSeekBar2.setRangeValues(minval3, maxval3);
										rangeSeekBar2.setSelectedMinValue(minval3);
										rangeSeekBar2.setSelectedMaxValue(maxval3);
									}

									break;
								case 4:

									if (item == priority_2_iteam_positon) {

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_2.setText("Select your Priority");
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.GONE);


									} else {
										case_priority_2 = 4;
										ll_choose_priority_value_option_2.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_2.setVisibility(View.VISIBLE);

										int minval4 = response_validityMonth_min;
										int maxval4 = response_validityMonth_max;
										rangeSeekBar2.setRangeValues(minval4, maxval4);
										rangeSeekBar2.setSelectedMinValue(minval4);
										rangeSeekBar2.setSelectedMaxValue(maxval4);
									}

									break;

								default:
									break;
							}
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// Row 3 refuses either earlier label by comparing against both positions recorded when the
		// add button opened row 3.
		ll_priority_select_3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));

				builder.setItems(values, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						//get the selected option name
						tv_choose_priority_name_3.setText("" + values[item]);

						//for Option item
						if (item == values.length - 1) {

							if( item == priority_3_iteam_positon_1 || item == priority_3_iteam_positon_2){

								Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
								tv_choose_priority_name_3.setText("Select your Priority");
								ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
								ll_choose_priority_value_option_3.setVisibility(View.GONE);

							}else{

								ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
								ll_choose_priority_value_option_3.setVisibility(View.VISIBLE);

							}


						} else {

							// Unlike row 2, the option panel is not hidden before the switch; each
							// accepted case hides it itself.
							switch (item) {

								case 0:

									// On a refusal only the slider is hidden, and the inner break
									// leaves the switch at once.
									if( item == priority_3_iteam_positon_1 || item == priority_3_iteam_positon_2){

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										break;
									}else{
										case_priority_3=0;
										ll_choose_priority_value_option_3.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);

										int minval1=response_dataUsageGB_min;
										int maxval1=response_dataUsageGB_max;

										rangeSeekBar3.setRangeValues(minval1, maxval1);
										rangeSeekBar3.setSelectedMinValue(minval1);
										rangeSeekBar3.setSelectedMaxValue(maxval1);
									}


									break;
								case 1:

									if( item == priority_3_iteam_positon_1 || item == priority_3_iteam_positon_2){

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										break;
									}else{
										case_priority_3=1;
										ll_choose_priority_value_option_3.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);

										int minval1=response_dataUsageDay_min;
										int maxval1=response_dataUsageDay_max;
										rangeSeekBar3.setRangeValues(minval1, maxval1);
										rangeSeekBar3.setSelectedMinValue(minval1);
										rangeSeekBar3.setSelectedMaxValue(maxval1);
									}

									break;
								case 2:
									if( item == priority_3_iteam_positon_1 || item == priority_3_iteam_positon_2){

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										break;
									}else{
										case_priority_3=2;
										ll_choose_priority_value_option_3.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);

										int minval2=response_speedMbps_min;
										int maxval2=response_speedMbps_max;
										rangeSeekBar3.setRangeValues(minval2, maxval2);
										rangeSeekBar3.setSelectedMinValue(minval2);
										rangeSeekBar3.setSelectedMaxValue(maxval2);
									}

									break;
								case 3:

									if( item == priority_3_iteam_positon_1 || item == priority_3_iteam_positon_2){

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										break;
									}else{
										case_priority_3=3;
										ll_choose_priority_value_option_3.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);

										int minval3=response_cost_min;
										int maxval3=response_cost_max;
										rangeSeekBar3.setRangeValues(minval3, maxval3);
										rangeSeekBar3.setSelectedMinValue(minval3);
										rangeSeekBar3.setSelectedMaxValue(maxval3);
									}


									break;
								case 4:

									if( item == priority_3_iteam_positon_1 || item == priority_3_iteam_positon_2){

										Toast.makeText(getActivity(), "Already Select", Toast.LENGTH_SHORT).show();
										tv_choose_priority_name_3.setText("Select your Priority");
										ll_choose_priority_value_seekbar_3.setVisibility(View.GONE);
										break;
									}else{
										case_priority_3=4;
										ll_choose_priority_value_option_3.setVisibility(View.GONE);
										ll_choose_priority_value_seekbar_3.setVisibility(View.VISIBLE);

										int minval4=response_validityMonth_min;
										int maxval4=response_validityMonth_max;
										rangeSeekBar3.setRangeValues(minval4, maxval4);
										rangeSeekBar3.setSelectedMinValue(minval4);
										rangeSeekBar3.setSelectedMaxValue(maxval4);
									}


									break;

								default:
									break;
							}

						}


					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});


		// Picks row 1's category; the chosen text replaces the "Choose Your Category Range:"
		// placeholder, which the search click otherwise sends as renew.
		ll_choose_priority_value_option_1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));
				builder.setItems(response_catagory, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						tv_priority_select_1.setText(""+response_catagory[item]);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Same picker for row 2; its text is read by the search click only while this panel
		// isShown.
		ll_choose_priority_value_option_2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));
				builder.setItems(response_catagory, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						tv_priority_select_2.setText(""+response_catagory[item]);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();


			}
		});
		// Same picker for row 3; because it is checked last, its category wins slot 5 when shown.
		ll_choose_priority_value_option_3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,R.style.FullHeightDialog));
				builder.setItems(response_catagory, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						tv_priority_select_3.setText(""+response_catagory[item]);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// perfom on click listener
		delete_button_1.setVisibility(View.INVISIBLE);

		// Row 1 cannot be removed in practice: its button is made INVISIBLE just above, and an
		// invisible view receives no taps while it stays so.
		delete_button_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				add_priority--;
				ll_priority_select_1.setVisibility(View.GONE);

			}
		});
		// Deleting hides the row and lowers the count so the add button can reopen it; the row's
		// label, slider and case index are not reset.
		delete_button_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				add_priority--;

				ll_priority_select_2.setVisibility(View.GONE);

			}
		});
		delete_button_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				add_priority--;

				ll_priority_select_3.setVisibility(View.GONE);

			}
		});



		// Rebuilds the request from what is shown now and then starts RenewSearchtTask; nothing is
		// sent while row 1 still shows the placeholder.
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.d(Login_Activity.TAG,"dataUsageGB"+rangeSeekBar1.getSelectedMinValue().toString());

				// Starts from six fresh entries, so every get and set on positions 0 to 5 below
				// stays in range and nothing is left from an earlier search.
				planSearchList.clear();
				SetplanSearchList();

//Check the priority selected or not in the Priority 1
				if(tv_choose_priority_name_1.getText().toString().equals("Select your Priority")){
					Toast.makeText(mContext, "Select your First Priority ", Toast.LENGTH_SHORT).show();
				}else {

//Add plan category when the category option is selected

					if (ll_choose_priority_value_option_1.getVisibility() == View.VISIBLE) {

						planSearchList.get(5).getPriority();
						String category_name = tv_priority_select_1.getText().toString();

						if (category_name.equals("Choose Your Category Range:")) {
							// A category row with no category picked sends renew.
							category_name = "renew";
						}
						// add then set leaves this DTO at position 5 and an extra copy past the
						// six slots; only position 5 is read when the request is built.
						PlanSearchDTO planDTO = new PlanSearchDTO("category", " ", " ", category_name);
						planSearchList.add(planDTO);
						planSearchList.set(5, planDTO);

					} else {
						// With row 1 on a slider, the category defaults to renew unless a later
						// shown row picks one.
						planSearchList.get(5).getPriority();
						String category_name = "renew";
						PlanSearchDTO planDTO = new PlanSearchDTO("category", " ", " ", category_name);
						planSearchList.add(planDTO);
						planSearchList.set(5, planDTO);
					}

					// isShown also requires every ancestor to be visible and the view attached,
					// unlike the getVisibility test used for row 1. Rows 2 and 3 run after row 1,
					// so the last shown category panel wins; row 1 picking A and row 3 picking B
					// sends B.
					if (ll_choose_priority_value_option_2.isShown()) {
						planSearchList.get(5).getPriority();
						String category_name = tv_priority_select_2.getText().toString();
						if (category_name.equals("Choose Your Category Range:")) {
							category_name = "renew";
						}
						PlanSearchDTO planDTO = new PlanSearchDTO("category", " ", " ", category_name);
						planSearchList.add(planDTO);
						planSearchList.set(5, planDTO);
					}

					if (ll_choose_priority_value_option_3.isShown()) {
						planSearchList.get(5).getPriority();
						String category_name = tv_priority_select_3.getText().toString();
						if (category_name.equals("Choose Your Category Range:")) {
							category_name = "renew";
						}
						PlanSearchDTO planDTO = new PlanSearchDTO("category", " ", " ", category_name);
						planSearchList.add(planDTO);
						planSearchList.set(5, planDTO);
					}

					// Each priority whose slider is shown writes its selected pair into the position
					// of its criterion, and the rest keep "0" and "0". The dialogs reject duplicate
					// picks, so each position is normally written by one row.
					if (ll_choose_priority_value_seekbar_1.isShown() && case_priority_1 == 0) {

						// Example: a slider left at 5 and 40 becomes the strings "5" and "40" in
						// slot 0; the other slots keep "0" and "0".
						planSearchList.get(0).getPriority();

						planDTO = new PlanSearchDTO("dataUsageGB", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(), "0");
						Log.d(Login_Activity.TAG, "dataUsageGB" + rangeSeekBar1.getSelectedMinValue().toString() + " " + rangeSeekBar1.getSelectedMaxValue().toString());
						planSearchList.add(planDTO);
						planSearchList.set(0, planDTO);
					}

					if (ll_choose_priority_value_seekbar_1.isShown() && case_priority_1 == 1) {
						planSearchList.get(1).getPriority();

						planDTO = new PlanSearchDTO("dataUsageDay", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(), "0");

						planSearchList.add(planDTO);
						planSearchList.set(1, planDTO);
					}
					if (ll_choose_priority_value_seekbar_1.isShown() && case_priority_1 == 2) {
						planSearchList.get(2).getPriority();

						planDTO = new PlanSearchDTO("speedMbps", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(), "0");

						planSearchList.add(planDTO);
						planSearchList.set(2, planDTO);
					}
					if (ll_choose_priority_value_seekbar_1.isShown() && case_priority_1 == 3) {
						planSearchList.get(3).getPriority();

						planDTO = new PlanSearchDTO("cost", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(3, planDTO);
					}
					if (ll_choose_priority_value_seekbar_1.isShown() && case_priority_1 == 4) {
						planSearchList.get(4).getPriority();

						planDTO = new PlanSearchDTO("validityMonth", rangeSeekBar1.getSelectedMinValue().toString(), rangeSeekBar1.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(4, planDTO);

					}
					// Rows 2 and 3 apply only while their slider is shown.
					if (ll_choose_priority_value_seekbar_2.isShown() && case_priority_2 == 0) {

						planSearchList.get(0).getPriority();

						planDTO = new PlanSearchDTO("dataUsageGB", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(0, planDTO);

					}
					if (ll_choose_priority_value_seekbar_2.isShown() && case_priority_2 == 1) {
						planSearchList.get(1).getPriority();

						planDTO = new PlanSearchDTO("dataUsageDay", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(1, planDTO);

					}
					if (ll_choose_priority_value_seekbar_2.isShown() && case_priority_2 == 2) {
						planSearchList.get(2).getPriority();

						planDTO = new PlanSearchDTO("speedMbps", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(2, planDTO);

					}
					if (ll_choose_priority_value_seekbar_2.isShown() && case_priority_2 == 3) {
						planSearchList.get(3).getPriority();

						planDTO = new PlanSearchDTO("cost", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(3, planDTO);


					}
					if (ll_choose_priority_value_seekbar_2.isShown() && case_priority_2 == 4) {
						planSearchList.get(4).getPriority();

						planDTO = new PlanSearchDTO("validityMonth", rangeSeekBar2.getSelectedMinValue().toString(), rangeSeekBar2.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(4, planDTO);
					}
					if (ll_choose_priority_value_seekbar_3.isShown() && case_priority_3 == 0) {

						planSearchList.get(0).getPriority();

						PlanSearchDTO planDTO = new PlanSearchDTO("dataUsageGB", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(0, planDTO);

					}
					if (ll_choose_priority_value_seekbar_3.isShown() && case_priority_3 == 1) {
						planSearchList.get(1).getPriority();

						planDTO = new PlanSearchDTO("dataUsageDay", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(1, planDTO);

					}
					if (ll_choose_priority_value_seekbar_3.isShown() && case_priority_3 == 2) {
						planSearchList.get(2).getPriority();

						planDTO = new PlanSearchDTO("speedMbps", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(2, planDTO);
					}
					if (ll_choose_priority_value_seekbar_3.isShown() && case_priority_3 == 3) {
						planSearchList.get(3).getPriority();

						planDTO = new PlanSearchDTO("cost", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(3, planDTO);
					}
					if (ll_choose_priority_value_seekbar_3.isShown() && case_priority_3 == 4) {
						planSearchList.get(4).getPriority();

						planDTO = new PlanSearchDTO("validityMonth", rangeSeekBar3.getSelectedMinValue().toString(), rangeSeekBar3.getSelectedMaxValue().toString(), "0");
						planSearchList.add(planDTO);
						planSearchList.set(4, planDTO);
					}

					// Started only after all six slots are written, so the worker reads a complete
					// request.
					try {
						RenewSearchtTask renew_search_task = new RenewSearchtTask();
						renew_search_task.execute();
					} catch (Exception e) {
						Log.d(Login_Activity.TAG, "RenewSearchtTask error =" + e.getMessage());
					}


					Log.d(Login_Activity.TAG, "rangeSeekBar1_slected_min_value== " + rangeSeekBar1_slected_min_value + " < " + rangeSeekBar1_slected_max_value + "\n");
					Log.d(Login_Activity.TAG, "rangeSeekBar2_slected_min_value== " + rangeSeekBar2_slected_min_value + " < " + rangeSeekBar2_slected_max_value + "\n");
					Log.d(Login_Activity.TAG, "rangeSeekBar3_slected_min_value== " + rangeSeekBar3_slected_min_value + " < " + rangeSeekBar3_slected_max_value + "\n");

					Log.d(Login_Activity.TAG, "string_priority_select_2== " + string_priority_select_2 + "\n");
					Log.d(Login_Activity.TAG, "string_priority_select_3== " + string_priority_select_3 + "\n");
					Log.d(Login_Activity.TAG, "string_priority_select_1== " + string_priority_select_1 + "\n");

				}
			}
		});

		return rootView;
	}

	// Async task for the RenewInit request
	private class GetRenewInitTask extends AsyncTask<Object, Integer, Object> {
		/**
		 * The dialog is shown before the worker runs and is not cancelable, so the screen stays
		 * blocked until onPostExecute dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected Object doInBackground(Object... params) {

			// Runs on a worker thread; results come back only through fields, and the null return
			// value is not used.
			GetRenewInitResponse();
			return null;
		}

		/**
		 * Runs on the UI thread; the main layout is shown either way, but only a successful
		 * RenewInit attaches the listeners through addItem.
		 */
		protected void onPostExecute(Object result) {

			mProgressDialog.dismiss();
			ll_renew_account_main.setVisibility(View.VISIBLE);

			if (is_status_code) {

				addItem();
			} else {

				Log.d(Login_Activity.TAG, "not getting json response");
			}
		}


	}

	/*Create a Response  RenewInit*/
	private void GetRenewInitResponse() {

		// Builds the RenewInit body, posts it through JsonParser and fills the bounds and category
		// arrays; every failure path ends with is_status_code false.
		String json_main_string = null;


		try {
			// Request holds fixed String_Constants values plus the client UAN; the body is shaped
			// {Request:{...}, UserName, Password}.
			JSONObject parameter1 = new JSONObject();

			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);			
			parameter1.put(String_Constants.UAN_title, client_UAN);			
			parameter1.put(String_Constants.password_title, String_Constants.password_value);			
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);			
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);	

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", user_name);
			main.put("Password", password);



			json_main_string = main.toString();

		} catch (Exception e) {

			e.printStackTrace();
			Log.d("H8", "Error jsonstring" + e);
		}

		// The JSON body is passed as the single value under an empty parameter name.
		String[] name = { "" };
		String[] value = { json_main_string };
		String responseString = JsonParser.WebserviceCall(name, value, "RenewInit");

		// The status is read from JsonParser's static field, not from the returned string; any
		// code other than 200 skips parsing.
		if (JsonParser.status == 200) {

			// Set true before parsing; each later failure sets it back to false, so it stays true
			// only when the whole reply was read.
			is_status_code = true;
			try {

				jsonobject_main = new JSONObject(responseString);

				jsonobject_d = jsonobject_main.getJSONObject("d");

				Log.d(Login_Activity.TAG, "responseString =  "+ responseString);
				
				response_returnCode = jsonobject_d.getString("returnCode");

				// returnCode arrives as a string; a non-numeric one throws NumberFormatException
				// and lands in the catch. Only 0 counts as success.
				if (Integer.parseInt(response_returnCode) == 0) {

					jsonobject_dataUsageGB = jsonobject_d.getJSONObject("dataUsageGB");

					response_dataUsageGB__type =jsonobject_dataUsageGB.getString("__type");
					// org.json getInt accepts a number or a numeric string and throws otherwise,
					// which ends the parse with the flag false.
					response_dataUsageGB_min =jsonobject_dataUsageGB.getInt("min");
					response_dataUsageGB_max =jsonobject_dataUsageGB.getInt("max");

					jsonobject_dataUsageDay = jsonobject_d.getJSONObject("dataUsageDay");
					response_dataUsageDay_min =jsonobject_dataUsageDay.getInt("min");
					response_dataUsageDay_max =jsonobject_dataUsageDay.getInt("max");

					jsonobject_speedMbps = jsonobject_d.getJSONObject("speedMbps");
					response_speedMbps_max =jsonobject_speedMbps.getInt("max");
					response_speedMbps_min =jsonobject_speedMbps.getInt("min");

					jsonobject_cost = jsonobject_d.getJSONObject("cost");
					response_cost_min =jsonobject_cost.getInt("min");
					response_cost_max =jsonobject_cost.getInt("max");

					jsonobject_validityMonth = jsonobject_d.getJSONObject("validityMonth");
					response_validityMonth_min =jsonobject_validityMonth.getInt("min");
					response_validityMonth_max =jsonobject_validityMonth.getInt("max");


					jsonArray_Category=jsonobject_d.getJSONArray("Category");
					jsonArray_plan_category = jsonobject_d.getJSONArray("PlanCategory");
					ShowLogToast.ShowLog("jsonArray_plan_category -------"+jsonArray_plan_category);


					// Each JSON array is copied into a String array of the same length for
					// AlertDialog.Builder.setItems; an empty array gives an empty picker.
					response_catagory = new String[jsonArray_Category.length()];
					response_plan_category = new String[jsonArray_plan_category.length()];

					ShowLogToast.ShowLog("response_plan_category -------"+response_plan_category);


					for (int i = 0; i < jsonArray_Category.length(); i++) {

						response_catagory[i] = jsonArray_Category.get(i).toString();

					}
					for (int i = 0; i < jsonArray_plan_category.length(); i++) {

						response_plan_category[i] = jsonArray_plan_category.get(i).toString();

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

			is_status_code = false;
		}
	}
//Set the planSearchList default value "0"
	public void SetplanSearchList() {

		// Appends, never replaces: each call adds six slots after those present, so callers
		// needing positions 0 to 5 fresh, like the search click, clear the list first.
		planDTO = new PlanSearchDTO("dataUsageGB", "0", "0","0");
		planSearchList.add(planDTO);
		planDTO = new PlanSearchDTO("dataUsageDay", "0", "0","0");
		planSearchList.add(planDTO);
		planDTO = new PlanSearchDTO("speedMbps", "0", "0","0");
		planSearchList.add(planDTO);
		planDTO = new PlanSearchDTO("cost", "0", "0","0");
		planSearchList.add(planDTO);
		planDTO = new PlanSearchDTO("validityMonth", "0", "0","0");
		planSearchList.add(planDTO);
		// Slot 5 starts as "0", but the search click always overwrites it with a picked category
		// or renew before any request is sent.
		planDTO = new PlanSearchDTO("category", "0", "0","0");
		planSearchList.add(planDTO);

	}

	// Async task for the Search Button
	private class RenewSearchtTask extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A separate field from the RenewInit dialog, so each task dismisses only its own
			// dialog.
			mProgressDialog_search_plan = new ProgressDialog(mContext, R.style.MyTheme);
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

		protected void onPostExecute(Object result) {

			mProgressDialog_search_plan.dismiss();

			// Navigates only when the call succeeded and at least one plan came back; a failure
			// and an empty list show the same toast.
			if (is_status_code) {

				if (array_paln_list.size() != 0) {
					// Create new fragment and transaction

					Fragment PlanDetailListFragment = new PlanDetailListFragment();
					// No arguments are set on the new fragment; this call's plans are held in the
					// static array_paln_list. addToBackStack lets back return here, which runs
					// onResume and resets the row count.
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.frame_container, PlanDetailListFragment)
							.addToBackStack(SearchPlanDetailFragment1.class.getName())
							.commit();

				} else {
					ShowLogToast.ShowToast(mContext, "No plan found ", Toast.LENGTH_SHORT);
				}

			} else {
				ShowLogToast.ShowToast(mContext, "No plan found ", Toast.LENGTH_SHORT);

				Log.d(Login_Activity.TAG, "not getting json response");
			}
		}


	}
	/*Create a Response  RenewSearch*/
	private void GetRenewSearchResponse() {

		// Builds the RenewSearch body from planSearchList slots 0 to 5 and the plan-category
		// label, posts it and, on success, refills array_paln_list with the returned plans.
		String json_main_string = null;

		try {

			// Appends six more default slots after those the search click filled, so positions 0
			// to 5 keep the user's values.
			SetplanSearchList();

			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);			
			parameter1.put(String_Constants.UAN_title, client_UAN);			
			parameter1.put(String_Constants.password_title, String_Constants.password_value);			
			parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);			
			parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);		

			JSONObject parameter_data_usageGB = new JSONObject();
			// Min and max go as the strings stored in each slot, e.g. "0" and "0" for a criterion
			// no row chose.
			parameter_data_usageGB.put("min",planSearchList.get(0).getMin());
			parameter_data_usageGB.put("max",planSearchList.get(0).getMax());

			JSONObject parameter_data_usageDay = new JSONObject();
			parameter_data_usageDay.put("min",planSearchList.get(1).getMin());
			parameter_data_usageDay.put("max",planSearchList.get(1).getMax());

			JSONObject parameter_data_speedMbps = new JSONObject();
			parameter_data_speedMbps.put("min",planSearchList.get(2).getMin());
			parameter_data_speedMbps.put("max",planSearchList.get(2).getMax());

			JSONObject parameter_data_cost = new JSONObject();
			parameter_data_cost.put("min",planSearchList.get(3).getMin());
			parameter_data_cost.put("max",planSearchList.get(3).getMax());

			JSONObject parameter_data_validityMonth = new JSONObject();
			parameter_data_validityMonth.put("min",planSearchList.get(4).getMin());
			parameter_data_validityMonth.put("max",planSearchList.get(4).getMax());


			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("dataUsageGB", parameter_data_usageGB);
			// The key is dataUsageDay, and it matches the RenewInit field.
			main.put("dataUsageDay", parameter_data_usageDay);
			main.put("speedMbps", parameter_data_speedMbps);
			main.put("cost", parameter_data_cost);
			main.put("validityMonth", parameter_data_validityMonth);
			// Slot 5's category, which the search click set to a picked Category entry or to
			// renew.
			main.put("category",planSearchList.get(5).getPriority2());
			// Sent after trimming; when no plan category was picked it is whatever text the layout
			// gave tv_select_plancategory.
			main.put("PlanCategory",tv_select_plancategory.getText().toString().trim());



			json_main_string = main.toString();

			Log.d("H8", "Plan Search jsonstring ==" + json_main_string);
			
		} catch (Exception e) {

			e.printStackTrace();
			Log.d("H8", "Error jsonstring" + e);
		}

		String[] name = { "" };
		String[] value = { json_main_string };
		String responseString = JsonParser.WebserviceCall(name, value, "RenewSearch");

		if (JsonParser.status == 200) {

			is_status_code = true;
			try {

				jsonobject_main_planlist = new JSONObject(responseString);

				jsonobject_d_planlist = jsonobject_main_planlist.getJSONObject("d");

				Log.d(Login_Activity.TAG, "Planlist responseString =  "+ responseString);

				// Overwrites the returnCode kept from RenewInit.
				response_returnCode = jsonobject_d_planlist .getString("returnCode");

				if (Integer.parseInt(response_returnCode) == 0) {

					jsono_array_planlist = jsonobject_d_planlist.getJSONArray("planList");

					Log.d(Login_Activity.TAG, "response_returnCode =  "+ response_returnCode);

					Log.d(Login_Activity.TAG, "jsono_array_planlist  length  =  "+ jsono_array_planlist.length());

					// Cleared only after returnCode 0, so on any earlier failure the previous
					// plans stay in the list.
					array_paln_list.clear();
					for (int i = 0; i < jsono_array_planlist.length(); i++) {

						json_object_planlist = jsono_array_planlist.getJSONObject(i);
						PlanID = json_object_planlist.getString("PlanID");
						PlanName =json_object_planlist.getString("PlanName");
						DataUsageGB =json_object_planlist.getString("DataUsageGB");
						DataUsageDay =json_object_planlist.getString("DataUsageDay");
						// SpeedMbps, Cost and ValidityMonth are read as ints and the rest as
						// strings; a missing or non-numeric field throws, the plans added so far
						// stay in the list, and is_status_code turns false.
						SpeedMbps =json_object_planlist.getInt("SpeedMbps");
						Cost =json_object_planlist.getInt("Cost");
						ValidityMonth =json_object_planlist.getInt("ValidityMonth");
						Category =json_object_planlist.getString("Category");
						Description =json_object_planlist.getString("Description");


						// Argument order follows PlanListDTO1's constructor: six strings first,
						// then the three ints.
						PlanListDTO1 dto_paln = new PlanListDTO1(PlanID, PlanName, DataUsageGB, DataUsageDay, Category,Description, SpeedMbps, Cost, ValidityMonth);


						array_paln_list.add(dto_paln);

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

			is_status_code = false;
		}
	}



	/**
	 * add_priority is static, so without this reset a new instance would start with the previous
	 * screen's row count.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		add_priority = 1;
	}

	/**
	 * Runs on first show and on return from the back stack, and restarts the row count at 1 each
	 * time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		add_priority = 1;
	}
	
}
