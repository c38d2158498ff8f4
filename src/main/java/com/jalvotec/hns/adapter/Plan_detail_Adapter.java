/*
 * Shows a list of plans with name, data usage, minutes, speed, cost, validity, category and
 * description, plus a buy button that opens the payment screen for that plan. No holder is cached:
 * getView calls BindIDS on every bind, which looks up the row's views into adapter fields and
 * restyles them. The text and click listener are then set through those fields, so they refer to
 * the row being bound. Whether the buy button shows depends on the "response_respRecharge"
 * preference, read once in the constructor. ShowOptionForAdvanceRenewal offers a dialog choice
 * that sets the future-plan flag before opening the payment screen.
 */
package com.jalvotec.hns.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.PlanListDTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.PaymentActivity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;

public class Plan_detail_Adapter extends BaseAdapter {
	Context mContext;
	public ArrayList<PlanListDTO> session_array;
	private static LayoutInflater inflater = null;
	/**
	 * BindIDS overwrites these view fields on each getView call, so between calls they hold only
	 * the views of the most recently bound row.
	 */
	TextView tv_search_plan_description_header;
	TextView tv_search_plan_name_title, tv_search_plan_name, tv_search_plan_DataUsageMB, tv_search_plan_DataUsageMB_title,
			tv_search_plan_DataUsageMinute_title, tv_search_plan_DataUsageMinute, tv_search_plan_SpeedKbps_title,
			tv_search_plan_SpeedKbps, tv_search_plan_Cost_title, tv_search_plan_Cost, tv_search_plan_ValidityDays_title,
			tv_search_plan_ValidityDays, tv_search_plan_Category_title, tv_search_plan_Category,
			tv_search_plan_Description_title, tv_search_plan_Description;

	Button bt_search_plan_buy;
	String acc_session_id, acc_session_start_time, acc_session_end_time, acc_session_mac_id, acc_session_usage,
			acc_session_usage_time, session_termination_causes;
	/**
	 * The value is parsed with Boolean.valueOf, so only the text "true", in any letter case, gives
	 * true. The empty default or any other text gives false.
	 */
	private Boolean response_respRecharge = false;
	/**
	 * This flag persists across dialog choices. It starts as false, and only dialog items 0 and 1
	 * change it.
	 */
	boolean future_plan_boolean = false;
	public Plan_detail_Adapter(Context context, ArrayList<PlanListDTO> data_array) {
		this.mContext = context;
		this.session_array = data_array;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The preference is read only here, so a later change to it has no effect on an adapter
	    // that already exists.
	    response_respRecharge = Boolean.valueOf(SharedPreferencesH8iCRM.getString("response_respRecharge", ""));
	}

	@Override
	public int getCount() {
		return session_array.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A new row is inflated only when there is nothing to recycle. Every row, new or recycled,
		// then goes through BindIDS.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_plan_list, null);
		}
		// BindIDS must run before any text is set, because it points the view fields at this row.
		BindIDS(vi);		
		if (session_array.size() == 0) {
			ShowLogToast.ShowToast(mContext, "No detail Found", Toast.LENGTH_SHORT);
		} else {
			tv_search_plan_name.setText(session_array.get(position).getPlanName());
			tv_search_plan_DataUsageMB.setText(session_array.get(position).getDataUsageMB());
			tv_search_plan_DataUsageMinute.setText(session_array.get(position).getDataUsageMinute());
			// Concatenating with an empty string turns each of these values into a String before
			// it is passed to setText.
			tv_search_plan_SpeedKbps.setText(""+session_array.get(position).getSpeedKbps());
			tv_search_plan_Cost.setText(""+session_array.get(position).getCost());
			tv_search_plan_ValidityDays.setText(""+session_array.get(position).getValidityDays());			
			tv_search_plan_Category.setText(session_array.get(position).getCategory());
			tv_search_plan_Description.setText(session_array.get(position).getDescription());
		}
		// The listener is set on every bind, so the captured position matches the plan the row now
		// shows.
		bt_search_plan_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, PaymentActivity.class);
				i.putExtra("Plan_Name", session_array.get(position).getPlanName());
				i.putExtra("Plan_Cost", ""+session_array.get(position).getCost());
				i.putExtra("Plan_ID", ""+session_array.get(position).getPlanID());
				// The future-plan extra comes from the "new_plan_future_renew" preference, which
				// is false when absent. It does not come from the future_plan_boolean field that
				// the dialog sets.
				i.putExtra("future_plan_boolean", SharedPreferencesH8iCRM.getBoolean("new_plan_future_renew", false));
				ShowLogToast.ShowLog("plan adapter"+SharedPreferencesH8iCRM.getBoolean("new_plan_future_renew", false));
				mContext.startActivity(i);
				ShowLogToast.ShowToast(mContext, "PaymentGateway Redirection", Toast.LENGTH_LONG);
			}
		});
		return vi;
	}

	void BindIDS(View vi) {
		tv_search_plan_description_header = (TextView) vi.findViewById(R.id.tv_search_plan_description_header);
		tv_search_plan_name_title = (TextView) vi.findViewById(R.id.tv_search_plan_name_title);
		tv_search_plan_name = (TextView) vi.findViewById(R.id.tv_search_plan_name);
		tv_search_plan_DataUsageMB = (TextView) vi.findViewById(R.id.tv_search_plan_DataUsageMB);
		tv_search_plan_DataUsageMB_title = (TextView) vi.findViewById(R.id.tv_search_plan_DataUsageMB_title);
		tv_search_plan_DataUsageMinute_title = (TextView) vi.findViewById(R.id.tv_search_plan_DataUsageMinute_title);
		tv_search_plan_DataUsageMinute = (TextView) vi.findViewById(R.id.tv_search_plan_DataUsageMinute);
		tv_search_plan_SpeedKbps_title = (TextView) vi.findViewById(R.id.tv_search_plan_SpeedKbps_title);
		tv_search_plan_SpeedKbps = (TextView) vi.findViewById(R.id.tv_search_plan_SpeedKbps);
		tv_search_plan_Cost_title = (TextView) vi.findViewById(R.id.tv_search_plan_Cost_title);
		tv_search_plan_Cost = (TextView) vi.findViewById(R.id.tv_search_plan_Cost);
		tv_search_plan_ValidityDays_title = (TextView) vi.findViewById(R.id.tv_search_plan_ValidityDays_title);
		tv_search_plan_ValidityDays = (TextView) vi.findViewById(R.id.tv_search_plan_ValidityDays);
		tv_search_plan_Category_title = (TextView) vi.findViewById(R.id.tv_search_plan_Category_title);
		tv_search_plan_Category = (TextView) vi.findViewById(R.id.tv_search_plan_Category);		
		tv_search_plan_Description_title = (TextView) vi.findViewById(R.id.tv_search_plan_Description_title);
		tv_search_plan_Description = (TextView) vi.findViewById(R.id.tv_search_plan_Description);
		bt_search_plan_buy = (Button) vi.findViewById(R.id.bt_search_plan_buy);
		// The button is only hidden here and is not made visible again. Because the flag is fixed
		// for each adapter, every row of one adapter shows or hides the button alike.
		if (!response_respRecharge) {
			bt_search_plan_buy.setVisibility(View.GONE);
		}
		
		// The header uses typefaceMain, while every other label, value and the button use
		// typeface_Cm_main_percent. Both are applied again on each bind.
		tv_search_plan_description_header.setTypeface(ConstantsH8.typefaceMain(mContext));
		tv_search_plan_name_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_name.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_DataUsageMB_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_DataUsageMB.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_DataUsageMinute_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_DataUsageMinute.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_SpeedKbps_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_SpeedKbps.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_Cost_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_Cost.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_ValidityDays_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_ValidityDays.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_Category_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_Category.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_Description_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_search_plan_Description.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		bt_search_plan_buy.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));

	}
	/**
	 * Shows a list dialog built from String_Constants.SAmePlanOption. Item 0 sets
	 * future_plan_boolean to true, item 1 sets it to false, and any other index keeps its previous
	 * value. The payment screen then opens with that flag and the name, cost and ID of the plan at
	 * position, each converted to a String.
	 */
	void ShowOptionForAdvanceRenewal(final int position)
	{
		
		AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
		builder1.setTitle("Select Option");		
		builder1.setItems(String_Constants.SAmePlanOption, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int item) {


				switch (item) {
				case 0:
					future_plan_boolean = true;
					break;
		 
				case 1:
					future_plan_boolean = false;
					break;
		 
				default:
					break;
				}
				Intent i = new Intent(mContext, PaymentActivity.class);
				SharedPreferencesH8iCRM.init(mContext);
				i.putExtra("Plan_Name", session_array.get(position).getPlanName());
				i.putExtra("Plan_Cost", ""+session_array.get(position).getCost());
				i.putExtra("Plan_ID", ""+session_array.get(position).getPlanID());
				i.putExtra("future_plan_boolean", future_plan_boolean);
				mContext.startActivity(i);
				ShowLogToast.ShowToast(mContext, "PaymentGateway Redirection", Toast.LENGTH_LONG);		
			}
		});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
}
