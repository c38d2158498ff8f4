/*
 * Shows the subscriber's current plan, read from stored preferences, and any future plan fetched
 * from a web service, and offers renewal, new-plan search, future-plan activation and future-plan
 * cancel actions. onCreateView looks up the views, reads preference data and starts
 * GetFuturePlanDetailTask, which calls GetFuturePlanDetailResponse on a worker thread. Each of the
 * three tasks hands its results back through instance fields and an is_status_code_* flag that its
 * onPostExecute reads on the UI thread. The renew choice is kept in future_plan_boolean, which
 * GetPlanListTask reads to decide whether to open PaymentActivity. Future activation takes a
 * password from a dialog and sends it through FuturePlanActivation_Task.
 */
package com.jalvotec.hns.slidingmenu;

import static com.jalvotec.hns.activity.Login_Activity.TAG;
import static com.jalvotec.hns.constants.ShowLogToast.ShowLog;
import static com.jalvotec.hns.constants.ShowLogToast.ShowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.PaymentActivity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose layout holds a current-plan block, a future-plan block and the action buttons;
 * the blocks switch between their "available" and "not available" layouts depending on the
 * web-service results.
 */
public class RenewAccountDetailFragment extends Fragment {
	View rootView;
	Context mContext;
	Animation anim_fade, anim_slide_right, anim_zoom_img, anim_slide_up;
	H8_ConnectionDetector cd;
	/**
	 * True when the user chose renewal for a future plan (option index 0) and false for activation
	 * now (index 1). GetPlanListTask reads it, and the plan-search path stores it in preferences;
	 * it is reset in onCreateView and onDestroy.
	 */
	boolean future_plan_boolean = false;
	Boolean isInternetPresent = false;
	/**
	 * GetFuturePlanDetailTask shows mProgressDialog, GetPlanListTask shows
	 * mProgressDialog_get_plan and FuturePlanActivation_Task shows
	 * mProgressDialog_Future_activation; each task creates its dialog fresh in onPreExecute.
	 */
	ProgressDialog mProgressDialog,mProgressDialog_get_plan,mProgressDialog_Future_activation,mProgressDialog_same_activation;
	TextView tv_current_Plan_Name_title, tv_current_Plan_Name,
			tv_current_Plan_Activation_Date_title,
			tv_current_Plan_Activation_Date, tv_current_Plan_Expiry_Date_title,
			tv_current_Plan_Expiry_Date, tv_future_Plan_Name_title,
			tv_future_Plan_Name, tv_future_Plan_Activation_Date_title,
			tv_future_Plan_Activation_Date, tv_future_Plan_Expiry_Date_title,
			tv_future_Plan_Expiry_Date,tv_current_plan_detail_title,tv_future_plan_detail_title,tv_renew_acc_main_title;
	LinearLayout ll_current_plan_detail_avilable,
			ll_current_plan_detail_not_avilable,
			ll_future_plan_detail_avilable;
	LinearLayout ll_future_plan_detail_not_avilable,ll_new_paln_detail_plan_block,ll_renew_paln_detail_plan_block;
	/**
	 * Values up to ed_password_string come from Get_SharedPref_Data; ed_password_string is filled
	 * from the activation dialog just before FuturePlanActivation_Task starts.
	 */
	String user_name, password,client_UAN, package_start_date, package_end_date,
			package_name, user_onlineStatus, user_accountStatus,ed_password_string;
	/**
	 * These hold the most recently parsed responses and are written on worker threads inside
	 * doInBackground; onPostExecute runs only after doInBackground returns, so the UI thread sees
	 * the finished values.
	 */
	JSONObject jsonobject_main, jsonobject_d,jsonobject_getPlanList,jsonobject_futurePlan,jsonobject_getplan,jsonobject_d_getplan,jsonobject_d_future;
	JSONArray jsonArray_futurePlanList;
	/**
	 * Parsed response values: the response_Plan_Name, dates and future-plan fields come from
	 * FuturePlan, and the getplan_* and response_getplan_* fields come from PlanRenewalDetail.
	 */
	String response_Plan_Name, response_Expiry_Date, response__type,getplan_transactionId,getplan_response___type,
			response_returnCode, response_PLAN_ID,getplan_extTransactionId,
			response_returnMessage, response_ActivationDate, response_IsFuturePlanExist, response_getplan_mrp, response_getplan_id,response_getplan_name;
	String response_returnCode_futureactivation,response_returnMessage_futureactivation;
	int getplan_returnCode, response_VALIDITY_MULTIPLYER, response_VALIDITY;
	Button bt_plan_search_button, bt_same_plan_renew, bt_future_plan_detail_active_plan, bt_future_plan_detail_cancle_plan;
	/**
	 * The option dialogs switch on each item's index, so reordering these arrays changes
	 * behaviour: ActivationOption index 0 opens plan search, and SAmePlanOption index 0 means
	 * future plan while index 1 means activate now.
	 */
	String[] ActivationOption = { "Credit Card" };
	String[] SAmePlanOption = { "Renew for Future Plan", "Activation now" };
	/**
	 * Each flag ends up true only when the status is 200, the returnCode is 0 and parsing
	 * completes; the matching onPostExecute picks its success or failure branch from it.
	 */
	Boolean is_status_code_getfutureplan=false,is_status_code_future_activation=false,is_status_code_same_activation=false,is_status_code_getplan=false;
	String getplan_returnMessage;

	/**
	 * Clears the renewal choice so it does not carry over to the next time this fragment is shown.
	 */
	@Override
	public void onDestroy() {
		future_plan_boolean = false;
		super.onDestroy();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_renew_plan_detail,
				container, false);
		mContext = getActivity();
		// Must run first, because SetTypeFace and every listener set below dereference the views
		// it looks up.
		BuindIDs();
		SetTypeFace();
		// Must precede the future-plan request: that request sends client_UAN, user_name and
		// password, and its onPostExecute displays package_name and the package dates.
		Get_SharedPref_Data();
		// Check Internet
		cd = new H8_ConnectionDetector(mContext);
		future_plan_boolean = false;
		
		// With no connection, nothing is fetched and the plan blocks keep the visibility defined
		// in the layout.
		isInternetPresent = cd.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {
			try {
				// A new task instance is created for each run, because an AsyncTask can be
				// executed only once.
				GetFuturePlanDetailTask future_plan_task = new GetFuturePlanDetailTask();
				future_plan_task.execute();
			} catch (Exception e) {
				Log.d(TAG, "Error in create");
			}
		} else {
			Toast.makeText(mContext, "Please Check your connectivity.",
					Toast.LENGTH_SHORT).show();
		}

		try {
			// If an animation resource fails to load, the error is only printed, so the remaining
			// setup still runs.
			anim_fade = AnimationUtils.loadAnimation(getActivity(),
					R.anim.fade_in);
			anim_slide_right = AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in_right);
			anim_zoom_img = AnimationUtils.loadAnimation(getActivity(),
					R.anim.zoom_image);
			anim_slide_up = AnimationUtils.loadAnimation(getActivity(),
					R.anim.listview_slide_up);
		} catch (Exception e) {
			e.printStackTrace();
		}

		future_plan_boolean = false;
		/**
		 * Show plans for Renew
		 * 
		 */
		bt_same_plan_renew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Same-plan renewal: the chosen option sets future_plan_boolean, then
				// GetPlanListTask fetches the current plan and either reports an existing future
				// plan or opens PaymentActivity.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						mContext);
				builder1.setTitle("Select Option");

				// Resetting here makes "activate now" the state if the option list is dismissed
				// without a choice.
				future_plan_boolean = false;
				builder1.setItems(SAmePlanOption, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {

								switch (item) {

								// Renew for Future Plan Option
								case 0:
									future_plan_boolean = true;
									break;

								// Renew Now selection
								case 1:
									future_plan_boolean = false;
									break;
								}

								// Connectivity is checked again at selection time, because it may
								// have changed since the fragment was created.
								isInternetPresent = cd.isConnectingToInternet();
								// check for Internet status

								if (isInternetPresent) {
									try {
										GetPlanListTask plan_list_task = new GetPlanListTask();
										plan_list_task.execute();
									} catch (Exception e) {
										Log.d(TAG, "Error in create");
									}

								} else {
									Toast.makeText(mContext,
											"Please Check your connectivity.",
											Toast.LENGTH_SHORT).show();
								}

							}
						});

				AlertDialog alert = builder1.create();
				alert.show();
			}
		});

		/**
		 * New plan search: choose renewal type first, then the payment
		 * option (Credit Card) that opens the plan search screen.
		 * 
		 */

		bt_plan_search_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// builder1 ("Activate Via") is shown only after a choice in builder2; it is final
				// so the builder2 listener can create and show it.
				final AlertDialog.Builder builder1 = new AlertDialog.Builder(
						mContext);
				builder1.setTitle("Activate Via");

				AlertDialog.Builder builder2 = new AlertDialog.Builder(
						mContext);

				builder1.setItems(ActivationOption,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {

								switch (item) {

								// Payment by Credit Card
								case 0:

									// For Credit Card, the current renewal choice is saved and
									// this fragment is replaced in frame_container by the plan
									// search screen.
									SearchPlanDetailFragment renew_plan_fragment = new SearchPlanDetailFragment();
									FragmentTransaction ft = getActivity()
											.getFragmentManager()
											.beginTransaction();

									// Saving the flag under "new_plan_future_renew" keeps the
									// choice available after this fragment is replaced.
									SharedPreferencesH8iCRM.putBoolean(
											"new_plan_future_renew",
											future_plan_boolean);
									// Adding the transaction to the back stack lets Back return to
									// this fragment.
									ft.replace(R.id.frame_container,
											renew_plan_fragment)
											.addToBackStack(
													RenewAccountDetailFragment.class
															.getName())
											.commit();

									break;

								}
							}
						});
				builder2.setTitle("Select Option");

				
				future_plan_boolean = false;
				// Example: picking "Renew for Future Plan" sets the flag to true, opens "Activate
				// Via", and choosing Credit Card then stores true under "new_plan_future_renew".
				builder2.setItems(SAmePlanOption, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {

								switch (item) {

								// Activate for Future Plan
								case 0:
									future_plan_boolean = true;
									break;

								// Activate Now Plan
								case 1:
									future_plan_boolean = false;
									break;

								}

								AlertDialog alert = builder1.create();
								alert.show();

							}
						});

				AlertDialog alert = builder2.create();
				alert.show();
			}
		});

		/**
		 * Active Future Plan Option
		 * 
		 */

		bt_future_plan_detail_active_plan
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Future Plan Activation Option
						AlertDialog.Builder builder2 = new AlertDialog.Builder(
								mContext);
						builder2.setTitle("Future Plan Activation");
						builder2.setMessage("Are you sure you want to Active your plan???");
						builder2.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog, int which) {

										final Dialog dialog1 = new Dialog(
												mContext);
										dialog1.setTitle("Enter Detail");
										dialog1.setContentView(R.layout.dialog_future_plan_alert2);
										TextView tv_future_activation_title = (TextView) dialog1
												.findViewById(R.id.tv_future_activation_title);

										TextView tv_future_activation_username_title = (TextView) dialog1
												.findViewById(R.id.tv_future_activation_username_title);

										TextView tv_future_activation_username = (TextView) dialog1
												.findViewById(R.id.tv_future_activation_username);

										// The username is display-only; the activation request
										// itself sends only the typed password along with
										// client_UAN.
										tv_future_activation_username.setText(user_name);
										
										final EditText ed_future_activation_password = (EditText) dialog1
												.findViewById(R.id.ed_future_activation_password);

										Button bt_future_activation_cancel = (Button) dialog1
												.findViewById(R.id.bt_future_activation_cancel);
										Button bt_future_activation_submit = (Button) dialog1
												.findViewById(R.id.bt_future_activation_submit);

										bt_future_activation_cancel
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View arg0) {
														dialog1.dismiss();
													}
												});

										bt_future_activation_submit
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View v) {

														// The password must be stored in the field before
														// the task starts, because getFutureActivationList
														// reads ed_password_string on the worker thread
														// rather than receiving it as a parameter.
														ed_password_string = ed_future_activation_password
																.getText()
																.toString()
																.trim();
														ShowLog("ed_password_string entered");

														cd = new H8_ConnectionDetector(
																mContext);
														isInternetPresent = cd
																.isConnectingToInternet();
														// check for Internet
														// status

														if (isInternetPresent) {
															try {

															FuturePlanActivation_Task future_task=new FuturePlanActivation_Task();
															// The password dialog is passed as the task
															// parameter so that onPostExecute can dismiss it
															// once the request finishes.
															future_task.execute(dialog1);
															} catch (Exception e) {
																Log.d(TAG,
																		"Exception"
																				+ e.getMessage());
															}

														} else {
															Toast.makeText(
																	mContext,
																	"Please Check your connectivity.",
																	Toast.LENGTH_SHORT)
																	.show();
														}

													}
												});
										dialog1.show();
									}
								});
						// "No" has no action of its own; the alert dialog closes itself when the
						// button is pressed.
						builder2.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								});

						AlertDialog alert = builder2.create();
						alert.show();
					}
				});

		/**
		 * Cancel Future Plan Option
		 * 
		 */

		bt_future_plan_detail_cancle_plan
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						try {
							// Confirming "YES" only updates the screen: a toast, then
							// startAnimation swaps the future-plan blocks after a delay. No
							// web-service request is made in this handler.
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									mContext);
							// Setting Dialog Title
							alertDialog.setTitle("Confirm Cancel ");
							// Setting Dialog Message
							alertDialog
									.setMessage("Are you sure you want Cancel Plan?");
							// Setting Icon to Dialog
							alertDialog.setIcon(R.drawable.ic_alert);

							// Setting Positive "Yes" Button
							alertDialog.setPositiveButton(
									"YES",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Toast.makeText(mContext,
													"You clicked on YES",
													Toast.LENGTH_SHORT).show();

											// Update Screen for not avilable
											// Future Plan
											startAnimation();
										}
									});

							// Setting Negative "NO" Button
							alertDialog.setNegativeButton(
									"NO",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Toast.makeText(mContext,
													"You clicked on NO",
													Toast.LENGTH_SHORT).show();
											dialog.cancel();
										}
									});

							// Showing Alert Message
							alertDialog.show();
						} catch (Exception e) {
						}
					}
				});

		return rootView;
	}

	/**
	 * Posts to a Handler bound to the calling thread's looper, the UI thread when called from a
	 * dialog button, so the views are changed on that thread. After 1000 ms it shows the "future
	 * plan not available" block and hides the "available" block.
	 */
	public void startAnimation() {
		try {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					ll_future_plan_detail_not_avilable.setVisibility(View.VISIBLE);
					ll_future_plan_detail_avilable.setVisibility(View.GONE);

				}
			}, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In this function all view widgets are initiated
	 * 
	 */
	public void BuindIDs() {

		// Every lookup goes through rootView, so this must run after the inflate in onCreateView.
		// An id missing from fragment_renew_plan_detail gives null, and SetTypeFace would then
		// throw on it.
		tv_future_plan_detail_title=(TextView)rootView.findViewById(R.id.tv_future_plan_detail_title);
		tv_current_plan_detail_title=(TextView)rootView.findViewById(R.id.tv_current_plan_detail_title);
		// Linear layout
		ll_current_plan_detail_avilable = (LinearLayout) rootView.findViewById(R.id.ll_current_plan_detail_avilable);
		ll_current_plan_detail_not_avilable = (LinearLayout) rootView.findViewById(R.id.ll_current_plan_detail_not_avilable);
		ll_future_plan_detail_avilable = (LinearLayout) rootView.findViewById(R.id.ll_future_plan_detail_avilable);
		ll_future_plan_detail_not_avilable = (LinearLayout) rootView.findViewById(R.id.ll_future_plan_detail_not_avilable);

		// Current plan Detail
		tv_current_Plan_Name_title = (TextView) rootView .findViewById(R.id.tv_current_Plan_Name_title);
		tv_current_Plan_Name = (TextView) rootView.findViewById(R.id.tv_current_Plan_Name);
		tv_current_Plan_Activation_Date_title = (TextView) rootView.findViewById(R.id.tv_current_Plan_Activation_Date_title);
		tv_current_Plan_Activation_Date = (TextView) rootView.findViewById(R.id.tv_current_Plan_Activation_Date);
		tv_current_Plan_Expiry_Date_title = (TextView) rootView.findViewById(R.id.tv_current_Plan_Expiry_Date_title);
		tv_current_Plan_Expiry_Date = (TextView) rootView.findViewById(R.id.tv_current_Plan_Expiry_Date);

		// Future plan detail
		tv_future_Plan_Name_title = (TextView) rootView.findViewById(R.id.tv_future_Plan_Name_title);
		tv_future_Plan_Name = (TextView) rootView.findViewById(R.id.tv_future_Plan_Name);
		tv_future_Plan_Activation_Date_title = (TextView) rootView.findViewById(R.id.tv_future_Plan_Activation_Date_title);
		tv_future_Plan_Activation_Date = (TextView) rootView .findViewById(R.id.tv_future_Plan_Activation_Date);
		tv_future_Plan_Expiry_Date_title = (TextView) rootView .findViewById(R.id.tv_future_Plan_Expiry_Date_title);
		tv_future_Plan_Expiry_Date = (TextView) rootView.findViewById(R.id.tv_future_Plan_Expiry_Date);

		// Buttons
		tv_renew_acc_main_title=(TextView)rootView.findViewById(R.id.tv_renew_acc_main_title);
		ll_renew_paln_detail_plan_block=(LinearLayout)rootView.findViewById(R.id.ll_renew_paln_detail_plan_block);
		ll_new_paln_detail_plan_block=(LinearLayout)rootView.findViewById(R.id.ll_new_paln_detail_plan_block);
		bt_plan_search_button = (Button) rootView.findViewById(R.id.bt_plan_search_button);
		bt_same_plan_renew = (Button) rootView.findViewById(R.id.bt_same_plan_renew);
		bt_future_plan_detail_active_plan = (Button) rootView.findViewById(R.id.bt_future_plan_detail_active_plan);
		bt_future_plan_detail_cancle_plan = (Button) rootView.findViewById(R.id.bt_future_plan_detail_cancle_plan);
	}

	public void Get_SharedPref_Data(){
		// Both preference helpers are initialised with mContext before any read; each missing key
		// yields the empty-string default.
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);

		user_name = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		// client_UAN comes from a separate preference store from the other values, and it is sent
		// in all three requests.
		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString("client_UAN", "");
		user_accountStatus = SharedPreferencesH8iCRM.getString("response_AccountStatus","");
		user_onlineStatus = SharedPreferencesH8iCRM.getString("response_OnlineStatus", "");
		package_start_date = SharedPreferencesH8iCRM.getString("response_ActivationDate", "");
		package_end_date = SharedPreferencesH8iCRM.getString("response_ExpiryDate", "");
		package_name = SharedPreferencesH8iCRM.getString("response_Plan", "");
	}
	
	/**
	 * Depends on BuindIDs having run, since it calls setTypeface on the looked-up buttons and text
	 * views.
	 */
	public void SetTypeFace(){
		// Set Type Face on Button
		bt_plan_search_button.setTypeface(ConstantsH8.typefaceSub(mContext));
		bt_same_plan_renew.setTypeface(ConstantsH8.typefaceSub(mContext));
		bt_future_plan_detail_active_plan.setTypeface(ConstantsH8.typefaceSub(mContext));
		bt_future_plan_detail_cancle_plan.setTypeface(ConstantsH8.typefaceSub(mContext));

		// Set Type face on TextView
		tv_current_Plan_Name_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_current_Plan_Name.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_current_Plan_Activation_Date_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_current_Plan_Activation_Date.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_current_Plan_Expiry_Date_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_current_Plan_Expiry_Date.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		
		// Future Plan Detail
		tv_future_Plan_Name_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_future_Plan_Name.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_future_Plan_Activation_Date_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_future_Plan_Activation_Date.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_future_Plan_Expiry_Date_title.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
		tv_future_Plan_Expiry_Date.setTypeface(ConstantsH8.typeface_Cm_main_percent(mContext));
	}

			 // Webservice call
				private class FuturePlanActivation_Task extends AsyncTask<Object, Integer, Object> {
					/**
					 * Holds the password dialog passed to execute, so that onPostExecute can close
					 * it.
					 */
					Dialog dialog1=null;
					
					public FuturePlanActivation_Task() {
					}
					
					@Override
					protected void onPreExecute() {
						// The dialog is created on the UI thread in onPreExecute and made
						// non-cancelable, so it stays up while the request runs.
						mProgressDialog_Future_activation = new ProgressDialog(mContext, R.style.MyTheme);
						mProgressDialog_Future_activation.getWindow().setGravity(Gravity.CENTER);
						mProgressDialog_Future_activation.setIndeterminate(false);
						mProgressDialog_Future_activation.show();
						mProgressDialog_Future_activation.setCancelable(false);
						super.onPreExecute();
					}

					@Override
					protected Object doInBackground(Object... params) {
						// params[0] must be a Dialog, or this cast throws ClassCastException on
						// the worker thread.
						dialog1 =(Dialog)params[0];
						
						// Sets response_returnMessage_futureactivation and
						// is_status_code_future_activation, which onPostExecute reads.
						getFutureActivationList();
						return null;
					}

					@Override
					protected void onPostExecute(Object result) {

						if(dialog1!=null || dialog1.isShowing()){
							dialog1.dismiss();
						}
						if(mProgressDialog_Future_activation!=null|| mProgressDialog_Future_activation.isShowing()){
							mProgressDialog_Future_activation.dismiss();
						}
						
						// Both outcomes show the server's returnMessage. When the status is not
						// 200, that field is not reassigned and keeps its previous value, which is
						// null on the first call.
						if(is_status_code_future_activation)
						{
							ShowToast(mContext, response_returnMessage_futureactivation, Toast.LENGTH_SHORT);
								
						}else {
							ShowToast(mContext, response_returnMessage_futureactivation, Toast.LENGTH_SHORT);

								
						}

					}
				}

				// Webservice call
				private class GetFuturePlanDetailTask extends AsyncTask<Object, Integer, Object> {
					
					public GetFuturePlanDetailTask() {
					
					}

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
						// Fills the response_* future-plan fields and
						// is_status_code_getfutureplan.
						GetFuturePlanDetailResponse();
						return null;
					}

					@Override
					protected void onPostExecute(Object result) {
						mProgressDialog.dismiss();
						// On success the future-plan block shows the name, and both dates are
						// formatted through ShowLogToast.getDate. On failure the "not available"
						// block is shown and response_returnMessage is toasted.
						if (is_status_code_getfutureplan) {
							ll_future_plan_detail_avilable.setVisibility(View.VISIBLE);
							tv_future_Plan_Name.setText(response_Plan_Name);
							tv_future_Plan_Activation_Date.setText(ShowLogToast.getDate(response_ActivationDate));
							tv_future_Plan_Expiry_Date.setText(ShowLogToast.getDate(response_Expiry_Date));
							// Set Main visibility
							ll_future_plan_detail_not_avilable.setVisibility(View.GONE);

						} else {
							Log.d(TAG, "not getting json response");
							ll_future_plan_detail_avilable.setVisibility(View.GONE);
							// Set Main visibility
							ll_future_plan_detail_not_avilable.setVisibility(View.VISIBLE);
							ShowToast(mContext, response_returnMessage, Toast.LENGTH_SHORT);
						}

						// Current palan detail
						tv_current_Plan_Name.setText(package_name);
						tv_current_Plan_Activation_Date.setText(package_start_date);
						tv_current_Plan_Expiry_Date.setText(package_end_date);

						// setMain layout Visibility
						ll_current_plan_detail_avilable.setVisibility(View.VISIBLE);
						ll_current_plan_detail_not_avilable.setVisibility(View.GONE);

					}
				}
			
			
			 // Webservice call
			private class GetPlanListTask extends AsyncTask<Object, Integer, Object> {
				
				
				public GetPlanListTask() {
					
				}
				@Override
				protected void onPreExecute() {
					// Shown while PlanRenewalDetail is requested and dismissed first thing in
					// onPostExecute.
					mProgressDialog_get_plan= new ProgressDialog(mContext, R.style.MyTheme);
					mProgressDialog_get_plan.getWindow().setGravity(Gravity.CENTER);
					mProgressDialog_get_plan.setIndeterminate(false);
					mProgressDialog_get_plan.show();
					mProgressDialog_get_plan.setCancelable(false);
					super.onPreExecute();
				}

				@Override
				protected Object doInBackground(Object... params) {
					// Fills the response_getplan_* fields, getplan_returnMessage and
					// is_status_code_getplan.
					getPlanDetailResponse();
					return null;
				}

				@Override
				protected void onPostExecute(Object result) {
					mProgressDialog_get_plan.dismiss();
					
					// The flag is false after any failure, and then getplan_returnMessage is
					// toasted. When it is true, a future-plan request with IsFuturePlanExist equal
					// to "Yes" is refused; every other case opens PaymentActivity.
					if(is_status_code_getplan)
					{
						if (future_plan_boolean) {

							// The flag can be true only after IsFuturePlanExist, the last field
							// read, parsed without error, so response_IsFuturePlanExist is
							// non-null here; the match is exact and case-sensitive.
							if (response_IsFuturePlanExist.equals("Yes")) {
								ShowToast(mContext, "Future Plan Already Exist",
										Toast.LENGTH_SHORT);
							} else {

								Intent i = new Intent(mContext, PaymentActivity.class);

								// Concatenating with "" turns a null field into the text "null"
								// instead of a null extra. Example: future_plan_boolean true with
								// IsFuturePlanExist "No" sends the plan id, name and MRP with
								// future_plan_boolean true.
								i.putExtra("Plan_Name", "" + response_getplan_name);
								i.putExtra("Plan_Cost", "" + response_getplan_mrp);
								i.putExtra("Plan_ID", "" + response_getplan_id);
								i.putExtra("future_plan_boolean", future_plan_boolean);
								mContext.startActivity(i);
								ShowToast(mContext, "PaymentGateway Redirection", Toast.LENGTH_LONG);
							}

						} else {
							Intent i = new Intent(mContext, PaymentActivity.class);

							i.putExtra("Plan_Name", "" + response_getplan_name);
							i.putExtra("Plan_Cost", "" + response_getplan_mrp);
							i.putExtra("Plan_ID", "" + response_getplan_id);
							i.putExtra("future_plan_boolean", future_plan_boolean);
							mContext.startActivity(i);
							ShowToast(mContext, "PaymentGateway Redirection", Toast.LENGTH_LONG);
						}

					}else{
						
						ShowToast(mContext, getplan_returnMessage, Toast.LENGTH_SHORT);

					}

					
				}
}
			
			/**
			 * Runs on the worker thread. It builds the FuturePlan request, sends it, and on
			 * success keeps only the first plan in futurePlanList.
			 */
			private void GetFuturePlanDetailResponse() {

				String json_main_string = null;
				try {

					// Plan Detail Request parameter
					JSONObject parameter1 = new JSONObject();
					// The inner "Request" object carries fixed constants plus client_UAN, and the
					// outer object adds the stored username and password.
					parameter1.put(String_Constants.extTransactionId_title,	String_Constants.extTransactionId_value);
					parameter1.put(String_Constants.UAN_title, client_UAN);
					parameter1.put(String_Constants.password_title, String_Constants.password_value);
					parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
					parameter1.put(String_Constants.systemId_title,	String_Constants.systemId_value);

					JSONObject main = new JSONObject();
					main.put("Request", parameter1);
					main.put("UserName", user_name);
					main.put("Password", password);

					json_main_string = main.toString();

				} catch (Exception e) {
					e.printStackTrace();
					Log.d("H8", "Error jsonstring" + e);
				}

				// The whole JSON request travels as the value of a single parameter whose name is
				// empty; JsonParser.status is read after the call to judge the result.
				String param_name[] = { "" };
				String param_value[] = { json_main_string };

				String responseString = JsonParser.WebserviceCall(param_name,param_value, "FuturePlan");
				if(JsonParser.status==200)
				{
					// Set before parsing. A non-200 status, a non-zero returnCode or a failed parse
					// clears it.
					is_status_code_getfutureplan=true;
					
					try {
						jsonobject_main = new JSONObject(responseString);
						jsonobject_d = jsonobject_main.getJSONObject("d");
						Log.d(TAG, "responseString =  " + responseString);
						response__type = jsonobject_d.getString("__type");
						response_returnCode = jsonobject_d.getString("returnCode");
						response_returnMessage = jsonobject_d.getString("returnMessage");
						
						// returnCode arrives as a string and is parsed here; a non-numeric value
						// throws NumberFormatException into the catch, which clears the flag.
						if (Integer.parseInt(response_returnCode)== 0) 
						{
							// An empty futurePlanList makes getJSONObject(0) throw into the catch
							// below.
							jsonArray_futurePlanList = jsonobject_d.getJSONArray("futurePlanList");

							// Only the first future plan in the list is used
							jsonobject_futurePlan = jsonArray_futurePlanList.getJSONObject(0);

							// VALIDITY and VALIDITY_MULTIPLYER are read with getInt. A missing key
							// in any of these reads throws into the catch, leaving the flag false.
							response_PLAN_ID = jsonobject_futurePlan.getString("PLAN_ID");
							response_Plan_Name = jsonobject_futurePlan.getString("Plan_Name");
							response_VALIDITY = jsonobject_futurePlan.getInt("VALIDITY");
							response_VALIDITY_MULTIPLYER = jsonobject_futurePlan.getInt("VALIDITY_MULTIPLYER");
							response_Expiry_Date = jsonobject_futurePlan.getString("Expiry_Date");
							response_ActivationDate = jsonobject_futurePlan.getString("ActivationDate");
						}else{
							is_status_code_getfutureplan=false;
						}
											
					} catch (Exception e) {
						is_status_code_getfutureplan=false;
						e.printStackTrace();
						Log.d(TAG, "Error" + e.getMessage());
					}
					
				}else{
					is_status_code_getfutureplan=false;
				}

			}
			
			/**
			 * Runs on the worker thread. Unlike the other two requests, the outer object carries
			 * only the password typed in the dialog and no username; the request goes to
			 * FuturePlanActivation.
			 */
			private void getFutureActivationList() {

				String json_main_string = null;
				try {

					// Plan Detail Request parameter
					JSONObject parameter1 = new JSONObject();
					parameter1.put(String_Constants.extTransactionId_title,	String_Constants.extTransactionId_value);
					parameter1.put(String_Constants.UAN_title, client_UAN);
					parameter1.put(String_Constants.password_title, String_Constants.password_value);
					parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
					parameter1.put(String_Constants.systemId_title,	String_Constants.systemId_value);

					JSONObject main = new JSONObject();
					main.put("Request", parameter1);
					main.put("Password", ed_password_string);

					json_main_string = main.toString();

				} catch (Exception e) {
					Log.d(TAG, "JSONObject =  " + e.getMessage());

				}

				String param_name[] = { "" };
				String param_value[] = { json_main_string };

				String responseString = JsonParser.WebserviceCall(param_name,param_value, "FuturePlanActivation");
				Log.d(TAG, "Old Case responseString =  " + responseString);

				try {
					if(JsonParser.status==200)
					{
						// Parsing happens inside the try, so malformed JSON, a missing "d" object
						// or a non-numeric returnCode all end with the flag false.
						jsonobject_d_future = new JSONObject(responseString);
						jsonobject_d = jsonobject_d_future.getJSONObject("d");
						
						response_returnCode_futureactivation = jsonobject_d.getString("returnCode");
						response_returnMessage_futureactivation= jsonobject_d.getString("returnMessage");
						
						// Only returnCode 0 counts as success; the returnMessage is kept in either
						// case for the toast.
						if (Integer.parseInt(response_returnCode_futureactivation)== 0) 
						{
							is_status_code_future_activation=true;
							
						}else{
							is_status_code_future_activation=false;
						}
					}else{
						Log.d(TAG, "JsonParser.status in else"+ JsonParser.status);
						 is_status_code_future_activation=false;
					}
					
					
				} catch (Exception e) {
					is_status_code_future_activation=false;
					e.printStackTrace();
					Log.d(TAG, "Error :" + e.getMessage());
				}

				
			}
			
			/**
			 * Runs on the worker thread and requests PlanRenewalDetail with an empty PlanId. On
			 * returnCode 0 it reads the current plan's id, name and MRP, and whether a future plan
			 * already exists.
			 */
			private void getPlanDetailResponse() {

				String json_main_string = null;
				try {

					// Plan Detail Request parameter
					JSONObject parameter1 = new JSONObject();
					parameter1.put(String_Constants.extTransactionId_title, String_Constants.extTransactionId_value);
					parameter1.put(String_Constants.password_title,	String_Constants.password_value);
					parameter1.put(String_Constants.requestDate_title, String_Constants.requestDate_value);
					parameter1.put(String_Constants.systemId_title, String_Constants.systemId_value);
					parameter1.put(String_Constants.UAN_title, client_UAN);

					JSONObject main = new JSONObject();
					main.put("Request", parameter1);
					main.put("UserName", user_name);
					main.put("PlanId", "");

					json_main_string = main.toString();
					Log.d(TAG, "Plan String built");
				} catch (Exception e) {
					Log.d(TAG, "JSONObject =  " + e.getMessage());

				}

				String param_name[] = { "" };
				String param_value[] = { json_main_string };

				String responseString = JsonParser.WebserviceCall(param_name,param_value, "PlanRenewalDetail");
				Log.d(TAG, "responseString =  " + responseString);

				try {
					if(JsonParser.status==200)
					{
					
						// Set before parsing, then cleared by a non-zero returnCode or by any
						// exception during parsing, so it is true only when every field read below
						// succeeds.
						is_status_code_getplan=true;
						
						jsonobject_getplan = new JSONObject(responseString);
						jsonobject_d_getplan = jsonobject_getplan.getJSONObject("d");
						
						getplan_response___type = jsonobject_d_getplan.getString("__type");
						getplan_extTransactionId = jsonobject_d_getplan.getString("extTransactionId");
						getplan_transactionId = jsonobject_d_getplan.getString("transactionId");
						// Here returnCode is read with getInt, while the other two requests read
						// it as a string and parse it.
						getplan_returnCode = jsonobject_d_getplan.getInt("returnCode");
						getplan_returnMessage= jsonobject_d_getplan.getString("returnMessage");
						
						if (getplan_returnCode== 0) 
						{
							is_status_code_getplan=true;
							response_getplan_id = jsonobject_d_getplan.getString("CurrentPlanID");
							response_getplan_name = jsonobject_d_getplan.getString("CurrentPlan");
							response_getplan_mrp = jsonobject_d_getplan.getString("CurrentPlanMRP");
							response_getplan_mrp = jsonobject_d_getplan.getString("CurrentPlanMRP");
							// This is the last read on the success path; if it throws, the catch
							// clears the flag even though the fields above were already assigned.
							response_IsFuturePlanExist= jsonobject_d_getplan.getString("IsFuturePlanExist");
							
						}
						else{
							is_status_code_getplan=false;
						}
					}else{
						Log.d(TAG, "JsonParser.status in else"+ JsonParser.status);
						is_status_code_getplan=false;	
					}
					
				} catch (Exception e) {
					is_status_code_getplan=false;	
					e.printStackTrace();
					Log.d(TAG, "Error" + e.getMessage());
				}

				
			}

}
