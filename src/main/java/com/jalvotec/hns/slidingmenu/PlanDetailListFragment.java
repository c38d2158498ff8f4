/*
 * Shows the plan entries held in the static SearchPlanDetailFragment.array_paln_list in a ListView
 * through a Plan_detail_Adapter. Errors while binding or setting the adapter are logged through
 * ShowLogToast, not thrown. onDestroy clears that shared list, so it must be filled again before
 * this fragment is shown next time.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotec.hns.R;
import com.jalvotec.hns.adapter.Plan_detail_Adapter;
import com.jalvotec.hns.constants.ShowLogToast;

public class PlanDetailListFragment extends Fragment{

	View rootView;
	
	ListView lv_plan_detail_list;
	
	Plan_detail_Adapter adapter_plan_detail_list;
	
	
	 public PlanDetailListFragment(){}
	 
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        
	        rootView = inflater.inflate(R.layout.fragment_plandetail_list, container, false);
	        
	        try {
				
				// BuindIDs must come first because SetAdapter uses the ListView it finds.
				BuindIDs();
				SetAdapter();
				
			} catch (Exception e) {
				ShowLogToast.ShowLog(getActivity(),
						"plan list detail :" + e.getMessage());
			}
	        

	        return rootView;
	    }
	 
	 public void BuindIDs() {
			
			lv_plan_detail_list = (ListView) rootView.findViewById(R.id.lv_plan_detail_list);
			
		}
	 
	 public void SetAdapter() {
			
		 adapter_plan_detail_list = new Plan_detail_Adapter(getActivity(), SearchPlanDetailFragment.array_paln_list);
			
		 lv_plan_detail_list.setAdapter(adapter_plan_detail_list);
		 adapter_plan_detail_list.notifyDataSetChanged();
	    	
		}
	 
	 @Override
		public void onDestroy() {
		 
		 // The list is static and shared, so clearing it here also empties it for
		 // SearchPlanDetailFragment.
		 SearchPlanDetailFragment.array_paln_list.clear();
			
			super.onDestroy();
		}
	 
	 
}
