/*
 * Feeds a ListView with one row per session record from the list given to the constructor. getView
 * reuses or inflates the row layout, finds seven value views and seven label views, copies the
 * record's fields into the value views, and sets the same typeface on all fourteen views. The
 * start and end times go through ShowLogToast.getDate before display. The caller's list is stored
 * by reference, and getCount reads its size on each call.
 */
package com.jalvotec.hns.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.SessionDetailDTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.ShowLogToast;

import java.util.ArrayList;

/* This adapter use to show all session list detail to player*/

@SuppressLint("SimpleDateFormat")
public class Session_Detail_Adapter extends BaseAdapter {

	/**
	 * Context used to get the inflater service, to show the toast and to look up the typeface.
	 */
	Context mcontext;
	public ArrayList<SessionDetailDTO> session_array;
	/**
	 * Scratch fields that each getView call overwrites with the strings of the row being drawn, so
	 * they hold only the last row bound.
	 */
	String acc_session_id,acc_session_start_time,acc_session_end_time,acc_session_usage,acc_session_usage_time,acc_session_mac_id,session_termination_causes;
	
	/**
	 * Static, so every instance shares one inflater, and each constructor call replaces it with
	 * one taken from its own context.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * data_array is kept as the same reference. getCount and getView read it directly, so it must
	 * not be null.
	 */
	public Session_Detail_Adapter(Context context,ArrayList<SessionDetailDTO> data_array) {
		mcontext = context;
		this.session_array=data_array;
		inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// The row count equals the list size, so an empty list gives zero rows.
		return session_array.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads rows from session_array by index instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Uses the recycled row when the list passes one, and otherwise inflates a new row, so the
		// lookups below always have a view to search.
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_view_all_session_detail_row, null);

		// Value views, filled from the record at position.
		TextView tv_view_all_session_acc_session_id = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_id);
		TextView tv_view_all_session_acc_session_start_time = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_start_time);
		TextView tv_view_all_session_acc_session_end_time = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_end_time);
		TextView tv_view_all_session_acc_session_usage = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_usage);
		TextView tv_view_all_session_acc_session_usage_time = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_usage_time);
		TextView tv_view_all_session_acc_session_mac_id = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_mac_id);
		TextView tv_view_all_session_acc_session_termination_causes = (TextView) vi.findViewById(R.id.tv_view_all_session_acc_session_termination_causes);
		
		// Label views. They only get the typeface; their text comes from the layout.
		TextView view_all_session_acc_session_id = (TextView) vi.findViewById(R.id.view_all_session_acc_session_id);
		TextView view_all_session_acc_detail_view_all_session_point_label = (TextView) vi.findViewById(R.id.view_all_session_acc_detail_view_all_session_point_label);
		TextView view_all_session_acc_detail_player_mobile_label = (TextView) vi.findViewById(R.id.view_all_session_acc_detail_player_mobile_label);
		TextView view_all_session_acc_detail_add_date_label = (TextView) vi.findViewById(R.id.view_all_session_acc_detail_add_date_label);
		TextView view_all_session_acc_detail_completed_date_label = (TextView) vi.findViewById(R.id.view_all_session_acc_detail_completed_date_label);
		TextView view_all_session_acc_detail_macid_label = (TextView) vi.findViewById(R.id.view_all_session_acc_detail_macid_label);
		TextView view_all_session_acc_detail_termination_label = (TextView) vi.findViewById(R.id.view_all_session_acc_detail_termination_label);
		
        // With an empty list, a toast is shown and the row is returned with nothing filled in.
        if(session_array.size() == 0){
			
			ShowLogToast.ShowToast(mcontext, "No detail Found", Toast.LENGTH_SHORT);
			
		}else{
			
			// Each getter reads the same element, so position must lie in 0..size-1 or get throws
			// IndexOutOfBoundsException.
			acc_session_id=session_array.get(position).getAcct_session_id();
			acc_session_start_time=session_array.get(position).getCall_start();
			acc_session_end_time=session_array.get(position).getCall_end();
			acc_session_usage=session_array.get(position).getUsage_mb();
			acc_session_usage_time=session_array.get(position).getDuration();
			// The mac id field takes the record's framed IP address string.
			acc_session_mac_id=session_array.get(position).getFramed_ip_address();
			session_termination_causes=session_array.get(position).getTerminate_cause_str();
			
			tv_view_all_session_acc_session_id.setText(acc_session_id);
			// Only the start and end times are converted, by ShowLogToast.getDate; the other five
			// fields are shown as stored.
			tv_view_all_session_acc_session_start_time.setText(ShowLogToast.getDate(acc_session_start_time));
			tv_view_all_session_acc_session_end_time.setText(ShowLogToast.getDate(acc_session_end_time));
			tv_view_all_session_acc_session_usage.setText(acc_session_usage);
			tv_view_all_session_acc_session_usage_time.setText(acc_session_usage_time);
			tv_view_all_session_acc_session_mac_id.setText(acc_session_mac_id);
			tv_view_all_session_acc_session_termination_causes.setText(session_termination_causes);

			// The typeface is set again on every bind, so recycled rows get it too, and each of
			// the fourteen calls asks ConstantsH8 for it anew.
			tv_view_all_session_acc_session_id.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
			tv_view_all_session_acc_session_start_time.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	tv_view_all_session_acc_session_end_time.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	tv_view_all_session_acc_session_usage.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	tv_view_all_session_acc_session_usage_time.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	tv_view_all_session_acc_session_mac_id.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	tv_view_all_session_acc_session_termination_causes.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	
	    	view_all_session_acc_session_id.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	view_all_session_acc_detail_view_all_session_point_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	view_all_session_acc_detail_player_mobile_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	view_all_session_acc_detail_add_date_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	view_all_session_acc_detail_completed_date_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	view_all_session_acc_detail_macid_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	view_all_session_acc_detail_termination_label.setTypeface(ConstantsH8.typeface_Cm_main_percent(mcontext));
	    	
		}
        
		

		return vi;
	}
}
