/*
 * Fetches a list of plans from a web service for the stored client UAN and shows them in a list,
 * or a no-plan message when the request fails or returns nothing. onCreateView reads the UAN from
 * shared preferences, binds the views and, if a connection is present, starts Top5PlanList_TAsk.
 * Its doInBackground calls getTop5PlanList, which builds the request, parses the reply and fills
 * array_top_5_plan and is_status_code. onPostExecute then reads those two fields on the UI thread
 * to choose which view to show. A button swaps in SearchPlanDetailFragment.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.Top5PlanList;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.adapter.Top5_Plan_Detail_Adapter;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Top5PlanListFragment extends Fragment {

    View rootView;
    Context mContext;
    H8_ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Top5_Plan_Detail_Adapter top_5_plan_adpter;
    ListView lv_top5_plan_detail_list ;
    Button bt_search_new_plan_top;
    TextView tv_no_top_plan_found;

    JSONObject jsonobject,jsonobject_d ,jsonobject_top5_plan_List;
    JSONArray jsonarray_top5plan_List;
    String user_name, password;

    ImageButton bt_add_new_case;
    /**
     * Filled by getTop5PlanList on the background thread and handed to the adapter in
     * onPostExecute; it lives as long as the fragment, so it is cleared whenever the view is
     * rebuilt or the fragment is destroyed.
     */
    ArrayList<Top5PlanList> array_top_5_plan = new ArrayList<Top5PlanList>();
    Top5PlanList top5plnaDTO;
     String response___type_old_case,response_extTransactionId_old_case,response_transactionId_old_case,response_returnCode_top5plan,response_returnMessage_old_case;

    /**
     * Scratch fields reused for each array element while parsing; only the Top5PlanList built from
     * them is kept.
     */
    int top_plan_ID,top_plan_MRP,top_plan_RETAILER_PRICE,top_plan_CREATEDBYID,top_plan_DELETED;
    String top_plan_NAME,top_plan_CREATEDDATE,top_plan_STATUS;
    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public Top5PlanListFragment(){}
    ProgressDialog mProgressDialog_old_case;
    /**
     * True only when the reply had HTTP status 200, parsed without error and carried returnCode 0;
     * onPostExecute shows the list only in that case.
     */
    Boolean is_status_code = false;
    String client_UAN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_top5_plan_list, container, false);
        mContext = getActivity();

        // A fragment left on the back stack keeps this field but gets onCreateView again on
        // return, so clearing stops rows from the previous load being shown twice.
        array_top_5_plan.clear();

        // Both preference helpers are initialised with the context before Get_SharedPrefs_Data
        // reads from them.
        SharedPreferencesH8iCRM.init(mContext);
        SharedPreferencesH8iCRM_Client_UAN.init(mContext);

        Get_SharedPrefs_Data();
        Bind_IDs();

        // Both views stay hidden until the task decides which one to show, and they stay hidden if
        // there is no connection.
        lv_top5_plan_detail_list.setVisibility(View.GONE);
        tv_no_top_plan_found.setVisibility(View.GONE);
        SetTypeFace();

        cd = new H8_ConnectionDetector(mContext);

        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent)
        {
            try {
                Top5PlanList_TAsk top5planlist = new Top5PlanList_TAsk();
                top5planlist.execute();
            }catch (Exception e){
                Log.d(Login_Activity.TAG,"Exception"+e.getMessage());
            }
        }
        else
        {
            Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT).show();
        }


        bt_search_new_plan_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the content of frame_container and adds the swap to the back stack, so
                // Back returns to this list.
                Fragment search_plan_fragment = new SearchPlanDetailFragment();

                getActivity().getFragmentManager().beginTransaction().
                        replace(R.id.frame_container, search_plan_fragment)
                        .addToBackStack(DashBoardFragment.class.getName())
                        .commit();
            }
        });

        return rootView;
    }

    public void Bind_IDs()
    {

        lv_top5_plan_detail_list = (ListView) rootView.findViewById(R.id.lv_top5_plan_detail_list);
        bt_search_new_plan_top = (Button) rootView.findViewById(R.id.bt_search_new_plan_top);
        tv_no_top_plan_found = (TextView) rootView.findViewById(R.id.tv_no_top_plan_found);

    }
    public void SetTypeFace()
    {
        bt_search_new_plan_top.setTypeface(ConstantsH8.typefaceSub(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        array_top_5_plan.clear();
        if (mProgressDialog_old_case != null) mProgressDialog_old_case.dismiss();

    }


    /**
     * The dialog is created and shown before the request, doInBackground makes the network call
     * off the UI thread, and onPostExecute applies the result to the views.
     */
    private class Top5PlanList_TAsk extends AsyncTask<Object, Integer, Object> {

        @Override
        protected void onPreExecute() {
            mProgressDialog_old_case = new ProgressDialog(mContext,R.style.MyTheme);
            mProgressDialog_old_case.getWindow().setGravity(Gravity.CENTER);
            mProgressDialog_old_case.setIndeterminate(false);
            mProgressDialog_old_case.show();
            super.onPreExecute();
            // Not cancelable, so Back cannot hide the dialog while the request is running.
            mProgressDialog_old_case.setCancelable(false);
        }

        @Override
        protected Object doInBackground(Object... params) {

            getTop5PlanList();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            mProgressDialog_old_case.dismiss();

            // Success with zero rows and any failure both end on the no-plan message; only a
            // successful, non-empty reply installs a new adapter.
            if (is_status_code) {

                if (array_top_5_plan.size() == 0) {
                    lv_top5_plan_detail_list.setVisibility(View.GONE);
                    tv_no_top_plan_found.setVisibility(View.VISIBLE);
                } else {
                    lv_top5_plan_detail_list.setVisibility(View.VISIBLE);
                    tv_no_top_plan_found.setVisibility(View.GONE);
                    top_5_plan_adpter = new Top5_Plan_Detail_Adapter(mContext, array_top_5_plan);
                    lv_top5_plan_detail_list.setAdapter(top_5_plan_adpter);
                    top_5_plan_adpter.notifyDataSetChanged();
                }

            }
            else {
                lv_top5_plan_detail_list.setVisibility(View.GONE);
                tv_no_top_plan_found.setVisibility(View.VISIBLE);
            }
        }
    }


    private void getTop5PlanList() {
        String json_main_string = null;

        try
        {
            JSONObject parameter1 = new JSONObject();

            parameter1.put(String_Constants.extTransactionId_title,String_Constants.extTransactionId_value);
            parameter1.put(String_Constants.UAN_title,client_UAN);

            parameter1.put(String_Constants.password_title,String_Constants.password_value);
            parameter1.put(String_Constants.requestDate_title,String_Constants.requestDate_value);
            parameter1.put(String_Constants.systemId_title,String_Constants.systemId_value);

            // The request body is one object under the key Request, such as {"Request":{...}},
            // holding the client UAN and fixed values from String_Constants.
            JSONObject main = new JSONObject();
            main.put("Request",parameter1);

            json_main_string = main.toString();

        }catch (Exception e){
            Log.d(Login_Activity.TAG,"JSONObject =  " + e.getMessage());
        }

        String name[] = {""};
        String value[] = { json_main_string };
        String str_method = "TOP5PlanList";
        // Blocking web-service call on the "TOP5PlanList" method, with the JSON request as its
        // only value; it runs on the background thread from doInBackground.
        String responseString = JsonParser.WebserviceCall(name, value, str_method);
        Log.d(Login_Activity.TAG,"Old Case responseString =  " + responseString);

        // JsonParser.status is read right after the call; any value other than 200 skips parsing
        // and marks the load as failed.
        if (JsonParser.status == 200) {

            try {

                jsonobject = new JSONObject(responseString);
                // Every field is read from the nested d object; a missing key makes the get call
                // throw, which lands in the catch and marks the load as failed.
                jsonobject_d = jsonobject.getJSONObject("d");

                response___type_old_case = jsonobject_d.getString("__type");
                jsonarray_top5plan_List = jsonobject_d.getJSONArray("TOP5PlanList");
                response_extTransactionId_old_case = jsonobject_d.getString("extTransactionId");
                response_transactionId_old_case = jsonobject_d.getString("transactionId");
                response_returnCode_top5plan = jsonobject_d.getString("returnCode");
                response_returnMessage_old_case = jsonobject_d.getString("returnMessage");

                Log.d(Login_Activity.TAG,"jsonarray_top5plan_List =  " + jsonarray_top5plan_List);

                // returnCode arrives as a string, and "0" means success; "1" sets the flag false,
                // and a non-numeric value throws NumberFormatException into the catch.
                if(Integer.parseInt(response_returnCode_top5plan)==0)
                {
                    is_status_code = true;

                    // Each element becomes one Top5PlanList; ID, MRP, RETAILER_PRICE, CREATEDBYID
                    // and DELETED are read as ints, so a non-numeric value in any of them throws.
                    for (int i = 0; i < jsonarray_top5plan_List.length(); i++) {

                        jsonobject_top5_plan_List = jsonarray_top5plan_List.getJSONObject(i);


                        top_plan_ID = jsonobject_top5_plan_List.getInt("ID");
                        top_plan_NAME = jsonobject_top5_plan_List.getString("NAME");
                        top_plan_MRP = jsonobject_top5_plan_List.getInt("MRP");
                        top_plan_RETAILER_PRICE = jsonobject_top5_plan_List.getInt("RETAILER_PRICE");
                        top_plan_CREATEDDATE = jsonobject_top5_plan_List.getString("CREATEDDATE");
                        top_plan_CREATEDBYID = jsonobject_top5_plan_List.getInt("CREATEDBYID");
                        top_plan_STATUS = jsonobject_top5_plan_List.getString("STATUS");
                        top_plan_DELETED = jsonobject_top5_plan_List.getInt("DELETED");

                        top5plnaDTO = new Top5PlanList(
                                top_plan_ID,
                                top_plan_NAME,
                                top_plan_MRP,
                                top_plan_RETAILER_PRICE,
                                top_plan_CREATEDDATE,
                                top_plan_CREATEDBYID,
                                top_plan_STATUS,
                                top_plan_DELETED
                        );
                        array_top_5_plan.add(top5plnaDTO);
                    }
                }
                else {
                    is_status_code = false;
                }


            } catch (Exception e) {
                // If an element fails midway, rows already added stay in the list, but the false
                // flag makes onPostExecute show the no-plan message instead.
                is_status_code = false;
                e.printStackTrace();
                Log.d(Login_Activity.TAG,"Error :" + e.getMessage());

            }
        }
        else
            {
            Log.d(Login_Activity.TAG,"JsonParser.status in else"+JsonParser.status);
            is_status_code = false;
        }
    }


    /**
     * Reads stored values with empty strings as defaults; client_UAN is the value sent in the
     * request.
     */
    public void Get_SharedPrefs_Data(){

        user_name  = SharedPreferencesH8iCRM.getString("username", "");
        password  = SharedPreferencesH8iCRM.getString("password", "");
        client_UAN  = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");

    }

}
