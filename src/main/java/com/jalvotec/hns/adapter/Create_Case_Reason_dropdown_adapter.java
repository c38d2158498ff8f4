/*
 * Adapts a list of reason DTOs into list or dropdown rows, each row showing one reason name in the
 * app's custom typeface. getCount follows the list size, and getView builds or recycles a row and
 * then fills it from the entry at the given position.
 */
package com.jalvotec.hns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotec.hns.DTO.GetReasonList_DTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;

import java.util.ArrayList;

public class Create_Case_Reason_dropdown_adapter extends BaseAdapter {
	Context mContext;
	private static LayoutInflater inflater = null;
	/**
	 * The caller's list is kept as given, not copied, so later changes to it appear once the
	 * adapter's views are refreshed.
	 */
	ArrayList<GetReasonList_DTO> reason_list;

	public Create_Case_Reason_dropdown_adapter(Context context,
			ArrayList<GetReasonList_DTO> data_array) {
		this.mContext = context;
		this.reason_list = data_array;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return reason_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public class ViewHolder {
		TextView tv_case_reason_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view. The holder stored as the
		// row's tag lets recycled rows skip the findViewById lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.case_reason_list_row, null);
			holder.tv_case_reason_name = (TextView) vi.findViewById(R.id.tv_case_reason_name);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();
		
		// The text and typeface are set on every bind, so a recycled row always shows the reason
		// at its current position.
		holder.tv_case_reason_name.setText(reason_list.get(position).getCase_Reason_name());
		holder.tv_case_reason_name.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		return vi;
	}
}
