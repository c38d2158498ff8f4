/*
 * Lists plan records as rows showing name, MRP, retailer price, created date and status, each with
 * a buy button. getView reuses or inflates a row, and bindIDS stores that row's views in instance
 * fields and sets their typeface. The record at position is then written into those views, and the
 * buy button gets a listener tied to that position. Tapping buy opens a two-choice dialog whose
 * answer sets future_plan_boolean. The plan's name, MRP and id go with that flag as extras on an
 * Intent that starts PaymentActivity.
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

import com.jalvotec.hns.DTO.Top5PlanList;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.PaymentActivity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.ShowLogToast;

import java.util.ArrayList;

public class Top5_Plan_Detail_Adapter extends BaseAdapter {
	
	/*This is adapter, which is used for getting top five plan according our selection & also buy plan */

    
    String[] SAmePlanOption = {
            "Renew for Future Plan",
            "Activation now"
    };
    /**
     * Shared by every dialog this adapter opens; the dialog listener sets it just before putting
     * it in the Intent.
     */
    boolean future_plan_boolean = false;
	Context mContext;
	public ArrayList<Top5PlanList> all_plan_list_array;
	String acc_session_id,acc_session_start_time,acc_session_end_time,acc_session_usage,acc_session_usage_time,acc_session_mac_id,session_termination_causes;
	
	/**
	 * Static, so all instances share it, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * These point at the views of whichever row bindIDS last ran on. That is why the click
	 * listener carries position instead of reading these fields.
	 */
	TextView tv_top5_plan_description_header,tv_top5_plan_name_title,tv_top5_plan_name,tv_top5_plan_MRP,tv_top5_plan_MRP_title,tv_top5_plan_Created_Date,tv_top5_plan_Retailer_price_title,tv_top5_plan_Retailer_price,tv_top5_plan_Created_Date_title,tv_top5_plan_staus,tv_top5_plan_staus_title;
	
	Button bt_top5_plan_buy;

	/**
	 * The list is kept by reference; getCount, getView and the dialog listener all index into it.
	 */
	public Top5_Plan_Detail_Adapter(Context context,ArrayList<Top5PlanList> all_plan_list_array) {
		mContext = context;
		this.all_plan_list_array=all_plan_list_array;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return all_plan_list_array.size();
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
		// Uses the recycled row when one is passed, and otherwise inflates a new row from the
		// layout.
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.row_top5plan_list, null);
		
		
		// Must run before the fills and setOnClickListener below, because it sets the fields they
		// use.
		bindIDS(vi);
		
        // An empty list shows a toast, but the buy listener is still attached below.
        if(all_plan_list_array.size() == 0){
			
			ShowLogToast.ShowToast(mContext, "No detail Found", Toast.LENGTH_SHORT);
			
		}else{
			
			

			tv_top5_plan_name.setText(all_plan_list_array.get(position).getNAME());
			// Prefixing "" turns each getter's value into a string for setText; an MRP of the
			// number 499 shows as "499".
			tv_top5_plan_MRP.setText(""+all_plan_list_array.get(position).getMRP());
			tv_top5_plan_Retailer_price.setText(""+all_plan_list_array.get(position).getRETAILER_PRICE());
			tv_top5_plan_Created_Date.setText(""+ShowLogToast.getDate(all_plan_list_array.get(position).getCREATEDDATE()));
			tv_top5_plan_staus.setText(""+all_plan_list_array.get(position).getSTATUS());
			
		}
        
		// A new listener on every bind replaces the one left on a recycled button, so a tap uses
		// the position of the row now shown.
		bt_top5_plan_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				ShowOptionForAdvanceRenewal(position);
			}
		});
		return vi;
	}



	/**
	 * Finds the row's views and stores them in the fields, then sets the typeface on all of them
	 * except the description header.
	 */
	void bindIDS(View vi){
		tv_top5_plan_description_header=(TextView)vi.findViewById(R.id.tv_top5_plan_description_header);
		tv_top5_plan_name_title=(TextView)vi.findViewById(R.id.tv_top5_plan_name_title);
		tv_top5_plan_name=(TextView)vi.findViewById(R.id.tv_top5_plan_name);
		tv_top5_plan_MRP=(TextView)vi.findViewById(R.id.tv_top5_plan_MRP);
		tv_top5_plan_MRP_title=(TextView)vi.findViewById(R.id.tv_top5_plan_MRP_title);
		tv_top5_plan_Retailer_price_title=(TextView)vi.findViewById(R.id.tv_top5_plan_Retailer_price_title);
		tv_top5_plan_Retailer_price=(TextView)vi.findViewById(R.id.tv_top5_plan_Retailer_price);
		tv_top5_plan_Created_Date_title=(TextView)vi.findViewById(R.id.tv_top5_plan_Created_Date_title);
		tv_top5_plan_Created_Date=(TextView)vi.findViewById(R.id.tv_top5_plan_Created_Date);
		tv_top5_plan_staus_title=(TextView)vi.findViewById(R.id.tv_top5_plan_staus_title);
		tv_top5_plan_staus=(TextView)vi.findViewById(R.id.tv_top5_plan_staus);
		bt_top5_plan_buy=(Button)vi.findViewById(R.id.bt_top5_plan_buy);
		
		tv_top5_plan_name_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_name.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_MRP_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_MRP.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_Retailer_price_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_Retailer_price.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_Created_Date_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_Created_Date.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_staus_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_top5_plan_staus.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		bt_top5_plan_buy.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		
	}
	
	/**
	 * position is final so the dialog listener can read it later. The element is read when the
	 * choice is tapped, so the list must still hold that index then.
	 */
	void ShowOptionForAdvanceRenewal(final int position){
		
		// Let the user pick future renewal or immediate activation, then open payment
		AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
		builder1.setTitle("Select Option");
		builder1.setItems(SAmePlanOption,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Only items 0 and 1 exist. The default branch would leave the flag as the
                    // previous pick set it.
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

                    // Plan_Cost and Plan_ID are sent as strings, and future_plan_boolean as a
                    // boolean.
                    Intent i = new Intent(mContext, PaymentActivity.class);
                    i.putExtra("Plan_Name", all_plan_list_array.get(position).getNAME());
                    i.putExtra("Plan_Cost", ""+all_plan_list_array.get(position).getMRP());
                    i.putExtra("Plan_ID", ""+all_plan_list_array.get(position).getID());
                    i.putExtra("future_plan_boolean", future_plan_boolean);

                    mContext.startActivity(i);
                    
                    // The toast is shown right after startActivity is called.
                    ShowLogToast.ShowToast(mContext, "PaymentGateway Redirection", Toast.LENGTH_LONG);
                }
            });
		AlertDialog alert = builder1.create();
		alert.show();
        
    }


	
}
