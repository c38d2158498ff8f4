/*
 * Renders past cases as rows showing the description, reason, priority, status and a formatted
 * date/time, plus an underlined "know more" link. getView inflates and styles a row once, caches
 * its views in a ViewHolder tag, and then rebinds text from the case at the requested position on
 * every call. Tapping the link copies the case's values into Intent extras and opens the case
 * detail screen. The extra keys set here are the names under which that screen receives the
 * values.
 */
package com.jalvotec.hns.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.Old_Case_DTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.OldCaseDetail_Activity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.ShowLogToast;

import java.util.ArrayList;

public class Old_Case_Detail_Adapter extends BaseAdapter {
	Context mContext;
	/**
	 * This list is public. getCount reads its size on each call, and getView and the click
	 * listener read entries from it by position.
	 */
	public ArrayList<Old_Case_DTO> case_list_array;
	private LayoutInflater mLayoutInflater;
	Old_Case_DTO old_list_DTO;
	public Old_Case_Detail_Adapter(Context mContext, ArrayList<Old_Case_DTO> case_list_array) {
		this.mContext = mContext;
		this.case_list_array = case_list_array;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount() {
		return case_list_array.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The holder is a static nested class, so it holds no reference to the adapter. One instance
	 * lives in the tag of each inflated row.
	 */
	private static class ViewHolder {
		protected TextView tv_old_case_description, tv_old_case_reson, tv_old_case_priority, tv_old_case_staus,
				tv_old_case_date_time,tv_old_case_reson_title,
				tv_old_case_priority_title, tv_old_case_date_time_title, tv_old_case_knoemore_title,tv_old_case_staus_title;
		protected LinearLayout ll_old_case_know_more;

	}
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder viewHolder = null;
		
		    // View lookup, the underline flag and all typefaces are applied only when a row is
		    // first inflated. Recycled rows keep them, so only the text and the click listener are
		    // rebound below.
		    if (convertView == null)
		    {
		        viewHolder = new ViewHolder();
		        // Inflating against the parent with attachToRoot set to false applies the layout
		        // params from the parent without adding the row yet. The list adds the row itself.
		        convertView = mLayoutInflater.inflate(R.layout.row_case_list, parent, false);
		        viewHolder.tv_old_case_description = (TextView) convertView.findViewById(R.id.tv_old_case_description);
		        viewHolder.tv_old_case_reson = (TextView) convertView.findViewById(R.id.tv_old_case_reson);
		        viewHolder.tv_old_case_priority = (TextView) convertView.findViewById(R.id.tv_old_case_priority);
		        viewHolder.tv_old_case_staus = (TextView) convertView.findViewById(R.id.tv_old_case_status);
		        viewHolder.tv_old_case_staus_title = (TextView) convertView.findViewById(R.id.tv_old_case_status_title);
				viewHolder.tv_old_case_date_time = (TextView) convertView.findViewById(R.id.tv_old_case_date_time);
				viewHolder.tv_old_case_reson_title = (TextView) convertView.findViewById(R.id.tv_old_case_reson_title);
				viewHolder.tv_old_case_priority_title = (TextView) convertView.findViewById(R.id.tv_old_case_priority_title);
				viewHolder.tv_old_case_date_time_title = (TextView) convertView.findViewById(R.id.tv_old_case_date_time_title);
				viewHolder.tv_old_case_knoemore_title = (TextView) convertView.findViewById(R.id.tv_old_case_knoemore_title);
				    // The underline flag is ORed into the current paint flags, so any flags
				    // already set on the text stay in place.
				    viewHolder.tv_old_case_knoemore_title.setPaintFlags(viewHolder.tv_old_case_knoemore_title.getPaintFlags()|  Paint.UNDERLINE_TEXT_FLAG|Paint.UNDERLINE_TEXT_FLAG);
				    viewHolder.tv_old_case_knoemore_title.setTypeface(ConstantsH8.typefaceMain(mContext));
				    viewHolder.tv_old_case_reson.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_reson_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_priority.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_date_time.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_priority_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_date_time_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_staus.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				    viewHolder.tv_old_case_staus_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
				convertView.setTag(viewHolder);
		    } 
		    else 
		        viewHolder = (ViewHolder) convertView.getTag();
		
		        // When the list is empty, a short toast is shown and no text is bound to the row.
		        if (case_list_array.size() == 0) {
		        	ShowLogToast.ShowToast(mContext, "No detail Found", Toast.LENGTH_SHORT);
				} else {
			        viewHolder.tv_old_case_description.setText(case_list_array.get(position).getDescription_old_case());
					viewHolder.tv_old_case_reson.setText(case_list_array.get(position).getReason_old_case());
					viewHolder.tv_old_case_priority.setText(case_list_array.get(position).getPRIORITY_old_case());
					viewHolder.tv_old_case_staus.setText(case_list_array.get(position).getStatus_oldcase());
					// The case's date and creation time are both passed to ShowLogToast.getDate,
					// and its single result becomes the date/time text.
					viewHolder.tv_old_case_date_time.setText(ShowLogToast.getDate(case_list_array.get(position).getDate_old_case(),case_list_array.get(position).getCreate_Time_old_case()));
				}
		               
		    // The listener is replaced on every bind and captures this call's position. A recycled
		    // row therefore opens the case it now shows, not the one it was first built for.
		    viewHolder.tv_old_case_knoemore_title.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Each value is read from the list when the link is tapped, not when the row
					 // is bound, so it reflects the list's contents at click time.
					 Intent intent_oldcase_detail = new Intent(mContext, OldCaseDetail_Activity.class);
					 intent_oldcase_detail.putExtra("case_description", case_list_array.get(position).getDescription_old_case());
					 intent_oldcase_detail.putExtra("case_ticket_no", case_list_array.get(position).getTicket_old_case());
					 intent_oldcase_detail.putExtra("case_user_id", case_list_array.get(position).getUser_Id_old_case());
					 intent_oldcase_detail.putExtra("case_status", case_list_array.get(position).getStatus_oldcase());
					 intent_oldcase_detail.putExtra("case_reason", case_list_array.get(position).getReason_old_case());
					 intent_oldcase_detail.putExtra("case_priority", case_list_array.get(position).getPRIORITY_old_case());
					 intent_oldcase_detail.putExtra("case_zone", case_list_array.get(position).getZone_old_case());
					 intent_oldcase_detail.putExtra("case_create_time", case_list_array.get(position).getCreate_Time_old_case());
					 intent_oldcase_detail.putExtra("case_modify_by", case_list_array.get(position).getLast_Modify_By_old_case());
					 intent_oldcase_detail.putExtra("case_date", case_list_array.get(position).getDate_old_case());
					 intent_oldcase_detail.putExtra("case_end_time", case_list_array.get(position).getEnd_Time_old_case());
					 intent_oldcase_detail.putExtra("case_total_time_hour", case_list_array.get(position).getTotal_time_Hour_old_case());
					 
					 mContext.startActivity(intent_oldcase_detail);
				}
			});
		
		return convertView;
		}
}
