/*
 * Shows the logged-in customer's account profile and lets the user edit single fields, change the
 * password or reset the MAC address through a JSON web service. onCreateView reads the credentials
 * from preferences and, when a connection is present, starts GetCustomerDetail. That task parses
 * the response into the customer_detail_* fields and a DTO, saves every field to preferences and
 * rebuilds one row per field. Each row's edit icon opens an edit dialog or the password dialog, or
 * starts a MAC reset. An edit writes one preference key, and UpdatesCustomerDetail then reloads
 * the whole record from preferences before sending it. After any change a fresh GetCustomerDetail
 * is scheduled, and the tasks pass their results to each other only through shared instance
 * fields.
 */
package com.jalvotec.hns.slidingmenu;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotec.hns.DTO.GetCustomerDetail_DTO;
import com.jalvotec.hns.R;
import com.jalvotec.hns.activity.Login_Activity;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.H8_ConnectionDetector;
import com.jalvotec.hns.constants.JsonParser;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.ShowLogToast;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.constants.TextDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every network call runs in an AsyncTask whose doInBackground calls the matching *_Response
 * method. That method leaves its outcome in instance fields, which onPostExecute then reads on the
 * main thread.
 */
public class UserAccountFragment extends Fragment {

	View rootView;
	H8_ConnectionDetector cd;
	/**
	 * Set once in onCreateView; the edit, password and MAC actions do not check connectivity
	 * again.
	 */
	Boolean isInternetPresent = false;
	/**
	 * Success flag shared by all four tasks. Each response method writes it on a background thread
	 * and onPostExecute reads it on the main thread, so it holds the outcome of whichever response
	 * method ran last. The detail and password tasks reset it to false after reading it.
	 */
	Boolean is_status_code_get_detail = false;
	ProgressDialog mProgressDialog_getdetail, mProgressDialog_updatecustomer,
			mProgressDialog_Mac, mProgressDialog_changepassword;
	public Toast toast = null;
	Context mContext;
	/**
	 * Record built by the latest successful detail parse; the same object is also inserted at
	 * index 0 of GetCustomerDetail_DTO_array.
	 */
	GetCustomerDetail_DTO GetCustomerDetail_DTO;

	/**
	 * Overwritten by each response method with the parsed reply and its "d" object.
	 */
	JSONObject jsonobject_main, jsonobject_registration, jsonobject_main_d;

	Animation anim_fade, anim_slide_right, anim_slide_up, anim_zoom_img;

	/**
	 * Loaded from preferences in onCreateView. user_name is sent in the detail, password and MAC
	 * requests, and its first letter is drawn in the avatar.
	 */
	String user_name, password, client_UAN;
	/**
	 * Working copy of the customer record. It is filled from the detail response and saved to
	 * preferences, then reloaded from preferences just before an update request is built.
	 */
	String customer_detail_status, customer_detail_mac_id,
			customer_detail_title, customer_detail_name,
			customer_detail_username, customer_detail_password,
			customer_detail_address, customer_detail_area,
			customer_detail_city, customer_detail_state,
			customer_detail_nation, customer_detail_mo_no,
			customer_detail_teleph, customer_detail_email,
			customer_detail_partner, customer_detail_zone,
			customer_detail_plan;
	/**
	 * Filled by MAC_Reset_Response; only the return code and return message are read afterwards.
	 */
	String mac_reset_type, mac_reset_transactionId, mac_reset_returnCode,
			mac_reset_returnMessage, mac_reset_extTransactionId;

	/**
	 * Records are inserted at index 0 and never removed, so index 0 is the newest and the list
	 * grows by one for each successful fetch.
	 */
	ArrayList<GetCustomerDetail_DTO> GetCustomerDetail_DTO_array = new ArrayList<GetCustomerDetail_DTO>();
	/**
	 * Parallel lists: index i gives the label and value of row i, and that same index selects the
	 * case in the row click handler.
	 */
	ArrayList<String> userNames = new ArrayList<String>();
	ArrayList<String> userValues = new ArrayList<String>();

	LayoutInflater inflater;
	View vi;
	static class ViewHolder {
		protected TextView tv_listrow_name, tv_listrow_name_value;
		protected ImageView ib_listrow_edit;
	}

	int mobilenos = 0;
	Button btn_dpc_cancel, btn_dpc_save, btn_dmc_cancel, btn_dmc_save;
	LinearLayout ll_dmc_mobile_list;
	EditText ed_dpc_current_password, ed_dpc_new_password,
			ed_dpc_re_enter_password;
	AlertDialog changePasswordAlert;
	/**
	 * Per-row views of the edit dialog, one slot per value being edited; num_EditDialog replaces
	 * the arrays each time it opens.
	 */
	View[] injecterLayout;
	TextView ed_dmcr_current_mobile_error[];
	EditText ed_dmcr_mobile[];
	/**
	 * dialog_response_mobileno holds the comma-joined text from the last edit save. The password
	 * dialog assigns current_password and new_password before it starts ChangePassowrd, whose
	 * background call reads them.
	 */
	String update_mobile_no, dialog_response_mobileno = "", current_password,
			new_password, reenter_new_password;
	/**
	 * Values handed to num_EditDialog, one entry per input field.
	 */
	List<String> lv_mobile_no = new ArrayList<String>();
	/**
	 * Display forms of the fields: a missing or blank value becomes a single space, and each
	 * present address part gains a trailing comma.
	 */
	String str_customer_detail_name = "", str_customer_detail_password = "",
			str_customer_detail_mo_no = "";
	String str_customer_detail_address = "", str_customer_detail_area = "",
			str_customer_detail_city = "", str_customer_detail_state = "",
			str_customer_detail_nation = "";
	/**
	 * These gate the password row and the MAC row. Boolean.valueOf makes them true only when the
	 * stored text equals "true", ignoring case, so a missing key (default "") gives false.
	 */
	private Boolean response_respChangePassword = false;
	private Boolean response_respMacReset = false;
	Button bt_submit_case, bt_cancel;
	ImageView iv_user_account_status_icon;
	LinearLayout ll_dashboard_tab, linear_hello, ll_list_user_details;
	TextView tv_profile_name_title,tv_profile_name, tv_profile_password_title,tv_profile_password,
			tv_profile_mobile_no, tv_profile_mobile_no_title,
			tv_profile_teleph_no, tv_profile_teleph_no_title,
			tv_profile_email, tv_profile_email_title, tv_profile_macId,
			tv_profile_macId_title, tv_profile_user_name,
			tv_profile_address_title, tv_profile_address,
			tv_profile_partner_title, tv_profile_partner,
			tv_profile_zone_title, tv_profile_zone, tv_profile_plan_title,
			tv_profile_plan, tv_profile_edit_detail_title, tv_profile_edit_bt;

	private DisplayMetrics metrics;
	String str_customer_detail_teleph;
	/**
	 * rv_fragment_user_acc_main stays hidden from onCreateView until the first detail task
	 * finishes.
	 */
	LinearLayout scroll_showdata,rv_fragment_user_acc_main;
	/**
	 * Last server message from a password change or update; the toasts show it even when a later
	 * call failed to parse a new one.
	 */
	String returnMessage;

	/**
	 * Order matters here. The preferences are initialised before they are read, the views are
	 * bound before the typeface, avatar and animation code use them, and the fetch starts last.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_user_account, container,
				false);

		// Cleared so a re-created view does not carry rows from an earlier instance of the view.
		userNames.clear();
		userValues.clear();
		mContext = getActivity();
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// Both preference helpers must be initialised before the getString calls below.
		SharedPreferencesH8iCRM.init(mContext);
		SharedPreferencesH8iCRM_Client_UAN.init(mContext);
		user_name = SharedPreferencesH8iCRM.getString("username", "");
		password = SharedPreferencesH8iCRM.getString("password", "");
		client_UAN = SharedPreferencesH8iCRM_Client_UAN.getString(
				"client_UAN", "");
		// For example, a stored "TRUE" gives true, while "yes" or a missing key gives false.
		response_respChangePassword = Boolean.valueOf(SharedPreferencesH8iCRM
				.getString("response_respChangePassword", ""));
		response_respMacReset = Boolean.valueOf(SharedPreferencesH8iCRM
				.getString("response_respMacReset", ""));
		cd = new H8_ConnectionDetector(mContext);
		// Assigns the header view fields used by SetTypeFace, the avatar and startAnimation, so it
		// must run before them.
		Bind_IDs();

		// Requires a non-empty user_name. substring(0, 1) throws on "", which is what a missing
		// "username" preference yields.
		String fname_first = user_name.substring(0, 1);

		TextDrawable drawable = TextDrawable.builder().buildRound_text(
				fname_first, Color.WHITE, Color.parseColor(String_Constants.H8_RAAJNETT_APP_COLOR));
		iv_user_account_status_icon.setImageDrawable(drawable);
		// Revealed by GetCustomerDetail.onPostExecute, whether or not the fetch succeeded.
		rv_fragment_user_acc_main.setVisibility(View.GONE);

		SetTypeFace();

		// If any animation fails to load, startAnimation is skipped and the icon and list keep the
		// visibility set in the layout.
		try {
			anim_fade = AnimationUtils.loadAnimation(getActivity(),
					R.anim.fade_in);
			anim_slide_right = AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in_right);
			anim_zoom_img = AnimationUtils.loadAnimation(mContext,
					R.anim.zoom_image);
			anim_slide_up = AnimationUtils.loadAnimation(getActivity(),
					R.anim.top_to_down);

			startAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Checked once. When offline, only a toast is shown and the main layout stays hidden.
		isInternetPresent = cd.isConnectingToInternet();

		// check for Internet status
		if (isInternetPresent) {
			try {
				GetCustomerDetail get_customer_detail_task = new GetCustomerDetail();
				get_customer_detail_task.execute();
			} catch (Exception e) {
				Log.d(Login_Activity.TAG, "Error in create");
			}
		} else {

			Toast.makeText(mContext, "Please Check your connectivity.", Toast.LENGTH_SHORT)
					.show();
		}

		return rootView;
	}

	/**
	 * Applies Open Sans to the address, partner, zone and plan header views; the typeface is
	 * fetched from ConstantsH8 for each view.
	 */
	public void SetTypeFace() {
		tv_profile_address_title.setTypeface(ConstantsH8
				.typeface_Open_Sans(mContext));
		tv_profile_address.setTypeface(ConstantsH8
				.typeface_Open_Sans(mContext));
		tv_profile_partner_title.setTypeface(ConstantsH8
				.typeface_Open_Sans(mContext));
		tv_profile_partner.setTypeface(ConstantsH8
				.typeface_Open_Sans(mContext));
		tv_profile_zone_title.setTypeface(ConstantsH8
				.typeface_Open_Sans(mContext));
		tv_profile_zone.setTypeface(ConstantsH8.typeface_Open_Sans(mContext));
		tv_profile_plan.setTypeface(ConstantsH8.typeface_Open_Sans(mContext));
		tv_profile_plan_title.setTypeface(ConstantsH8
				.typeface_Open_Sans(mContext));

	}

	/**
	 * Binds only the header views. The editable rows are inflated later by getViewForList into
	 * ll_list_user_details.
	 */
	public void Bind_IDs() {

		rv_fragment_user_acc_main = (LinearLayout) rootView
				.findViewById(R.id.rv_fragment_user_acc_main);
		linear_hello = (LinearLayout) rootView
				.findViewById(R.id.linear_hello);
		iv_user_account_status_icon = (ImageView) rootView
				.findViewById(R.id.iv_user_account_status_icon);
		ll_dashboard_tab = (LinearLayout) rootView
				.findViewById(R.id.ll_dashboard_tab);
		tv_profile_address_title = (TextView) rootView
				.findViewById(R.id.tv_profile_address_title);
		tv_profile_address = (TextView) rootView
				.findViewById(R.id.tv_profile_address);
		tv_profile_partner_title = (TextView) rootView
				.findViewById(R.id.tv_profile_partner_title);
		tv_profile_partner = (TextView) rootView
				.findViewById(R.id.tv_profile_partner);
		tv_profile_zone_title = (TextView) rootView
				.findViewById(R.id.tv_profile_zone_title);
		tv_profile_zone = (TextView) rootView.findViewById(R.id.tv_profile_zone);
		tv_profile_plan_title = (TextView) rootView
				.findViewById(R.id.tv_profile_plan_title);
		tv_profile_plan = (TextView) rootView.findViewById(R.id.tv_profile_plan);
		tv_profile_user_name = (TextView) rootView
				.findViewById(R.id.tv_profile_user_name);

		ll_list_user_details = (LinearLayout) rootView
				.findViewById(R.id.ll_list_user_details);

	}

	/**
	 * Handlers created on the main thread post to the main looper. The icon appears and zooms 1000
	 * ms after this call, and the detail list slides in at 1500 ms.
	 */
	public void startAnimation() {
		try {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					iv_user_account_status_icon.setVisibility(View.VISIBLE);
					iv_user_account_status_icon.startAnimation(anim_zoom_img);
				}
			}, 1000);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					ll_list_user_details.setVisibility(View.VISIBLE);
					ll_list_user_details.startAnimation(anim_slide_up);
				}
			}, 1500);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores all seventeen fields under keys equal to the field names, the same keys
	 * GetDataFromSahredPrefrence reads. An edit later overwrites only one key, so an update sends
	 * the freshly fetched values for every field it did not change.
	 */
	public void SavaeDataToSahredPrefrence() {

		SharedPreferencesH8iCRM
				.putString("customer_detail_status", customer_detail_status);
		SharedPreferencesH8iCRM.putString("customer_detail_mac_id",
				customer_detail_mac_id);
		SharedPreferencesH8iCRM
				.putString("customer_detail_title", customer_detail_title);
		SharedPreferencesH8iCRM
				.putString("customer_detail_name", customer_detail_name);
		SharedPreferencesH8iCRM.putString("customer_detail_username",
				customer_detail_username);
		SharedPreferencesH8iCRM.putString("customer_detail_password",
				customer_detail_password);
		SharedPreferencesH8iCRM.putString("customer_detail_address",
				customer_detail_address);
		SharedPreferencesH8iCRM
				.putString("customer_detail_area", customer_detail_area);
		SharedPreferencesH8iCRM
				.putString("customer_detail_city", customer_detail_city);
		SharedPreferencesH8iCRM
				.putString("customer_detail_state", customer_detail_state);
		SharedPreferencesH8iCRM.putString("customer_detail_nation",
				customer_detail_nation);
		SharedPreferencesH8iCRM.putString("customer_detail_mo_no",
				customer_detail_mo_no);
		SharedPreferencesH8iCRM.putString("customer_detail_teleph",
				customer_detail_teleph);
		SharedPreferencesH8iCRM.putString("customer_detail_email",
				customer_detail_email);
		SharedPreferencesH8iCRM.putString("customer_detail_partner",
				customer_detail_partner);
		SharedPreferencesH8iCRM.putString("customer_detail_zone",
				customer_detail_zone);
		SharedPreferencesH8iCRM.putString("customer_detail_plan",
				customer_detail_plan);

	}

	/**
	 * Rebuilds one row per entry of userNames, taking the text from userValues at the same index.
	 */
	public View getViewForList() {
		// Old rows are removed first so that a refresh does not append duplicates.
		ll_list_user_details.removeAllViews();
		for (int i = 0; i < userNames.size(); i++) {

			// The index is captured as a final copy so each row's click listener knows which field
			// it edits.
			final int position = i;

			inflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.user_profile_listrow, null);
			final TextView tv_listrow_name = (TextView) vi
					.findViewById(R.id.tv_listrow_name);
			final TextView tv_listrow_name_value = (TextView) vi
					.findViewById(R.id.tv_listrow_name_value);
			final ImageView ib_listrow_edit = (ImageView) vi
					.findViewById(R.id.ib_listrow_edit);

			SetTypeFaceText(tv_listrow_name);
			SetTypeFaceText(tv_listrow_name_value);

			tv_listrow_name.setText(userNames.get(position));

			String values = userValues.get(position);
			// For example, a mobile value "111,222" is shown on two lines.
			values = values.replace(",", "\n");
			// the password row is never written to the log
			String log_values = position == 1 ? "****" : values;
			Log.d(Login_Activity.TAG, "values===" + log_values);

			if (!values.equals(null) && values != null) {
				tv_listrow_name_value.setText("" + values);
				Log.d(Login_Activity.TAG, "Else values===" + log_values);
			} else {
				tv_listrow_name_value.setText("");
				Log.d(Login_Activity.TAG, "If values===" + log_values);
			}

			// Cases follow the label order set in GetCustomerDetail.onPostExecute: 0 name, 1
			// password, 2 mobile, 3 telephone, 4 email, 5 MAC address.
			ib_listrow_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					switch (position) {
					case 0:

						// The name is edited as a single entry taken from the displayed text, so
						// any commas it had already appear as newlines.
						lv_mobile_no.clear();
						String values_name = tv_listrow_name_value.getText()
								.toString();
						lv_mobile_no = new LinkedList<String>(
								Arrays.asList(values_name));
						
						num_EditDialog("Name","customer_detail_name","textPersonName",lv_mobile_no);
						break;
					case 1:

						// The password dialog opens only when the respChangePassword preference
						// enabled it; otherwise the tap does nothing.
						if (response_respChangePassword) {
							PasswordDialog(tv_listrow_name_value);
						}

						break;
						case 2:
						// Mobile No.

						lv_mobile_no.clear();
						// Telephone and mobile are split on commas from the raw value, giving one
						// input field per number. For example, "111,222" becomes two fields.
						String values_mobile_no = userValues.get(position);
						String[] v_mobile_no = values_mobile_no.split(",");
						lv_mobile_no = new LinkedList<String>(
								Arrays.asList(v_mobile_no));
						num_EditDialog("Mobile","customer_detail_mo_no","phone",lv_mobile_no);

						break;
					case 3:
						// Telephone No.

						lv_mobile_no.clear();
						String values_tele_no = userValues.get(position);
						String[] v_tele_no = values_tele_no.split(",");
						lv_mobile_no = new LinkedList<String>(
								Arrays.asList(v_tele_no));

						Log.d(Login_Activity.TAG, lv_mobile_no + "");
						num_EditDialog("Telephone ","customer_detail_teleph","phone",lv_mobile_no);

						break;
					case 4:
						// Email ID.

						lv_mobile_no.clear();
						// The email is edited as one entry taken from the row's displayed text.
						String values_email_id = tv_listrow_name_value.getText()
								.toString();
						lv_mobile_no = new LinkedList<String>(Arrays.asList(values_email_id));
						num_EditDialog("Email ID","customer_detail_email","textEmailAddress",lv_mobile_no);

						break;

					case 5:
						
						// Runs only when the respMacReset preference enabled it. The reset starts
						// at once and a refresh is posted 1000 ms later; with AsyncTask's default
						// serial executor, the refresh's background work waits until the reset's
						// background work ends.
						if (response_respMacReset) {
							try {
								MACResetTask mack_reset_task = new MACResetTask();
								mack_reset_task.execute();
							} catch (Exception e) {
								e.printStackTrace();
								Log.d(Login_Activity.TAG, e.getMessage() + "");
							}

							try {
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {
										GetCustomerDetail get_customer_detail = new GetCustomerDetail();
										get_customer_detail.execute();
									}
								}, 1000);
							} catch (Exception e) {
								e.printStackTrace();
								Log.d(Login_Activity.TAG, "GetCustomer Error ==="
										+ e.getMessage());
							}

						}

						break;

					default:
						break;
					}

				}
			});
			
			// The row is attached after its listener is set; rows keep the order of userNames.
			ll_list_user_details.addView(vi);
			Log.d("sn","  added");
		}

		// Returns the last row inflated. If userNames is empty, it returns whatever vi held from
		// an earlier call, or null.
		return vi;
	}

	/**
	 * Same effect as SetTypeFaceText: sets Open Sans on the given view.
	 */
	public void SetTypeFace(TextView tv_set_font) {
		tv_set_font.setTypeface(ConstantsH8.typeface_Open_Sans(mContext));
	}

	/**
	 * Runs on the task's background thread and blocks until the web service call returns. It
	 * reports success only through is_status_code_get_detail and the customer_detail_* fields.
	 */
	private void get_Customer_Detail_Response() {

		String json_main_string = null;
		try {
			// Request envelope shared by all four calls: four fixed keys and values from
			// String_Constants plus the UAN read from preferences. The user-specific keys go into
			// the outer object.
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title,
					String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title,
					String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,
					String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title,
					String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", user_name);

			json_main_string = main.toString();

		} catch (Exception e) {
			e.printStackTrace();

			Log.d("H8", "Error jsonstring" + e);
		}
		// If building the JSON threw, json_main_string is still null and is passed to the call as
		// it is.
		String responseString = null;
		// The whole JSON body travels as one value under a single empty name.
		String[] name = { "" };
		String[] value = { json_main_string };
		responseString = JsonParser
				.WebserviceCall(name, value, "GetCustomerDetail");

		// the response carries the customer's password, so only the status is logged
		Log.d(Login_Activity.TAG, "responseString status :" + JsonParser.status);
		// The HTTP status is read from the static JsonParser.status after the call, not from the
		// returned string.
		if (JsonParser.status == 200) {
			is_status_code_get_detail = true;

			try {
				jsonobject_main = new JSONObject(responseString);
				jsonobject_main_d = jsonobject_main.getJSONObject("d");

				// getString throws for a missing key, which lands in the catch below and clears
				// the flag. A JSON null comes back as the text "null", which is why the display
				// code also tests for "null".
				customer_detail_status = jsonobject_main_d.getString("Status");
				customer_detail_mac_id = jsonobject_main_d
						.getString("MACAddress");
				customer_detail_title = jsonobject_main_d.getString("Title");
				customer_detail_name = jsonobject_main_d.getString("Name");
				customer_detail_username = jsonobject_main_d
						.getString("UserName");
				customer_detail_password = jsonobject_main_d
						.getString("Password");
				customer_detail_address = jsonobject_main_d
						.getString("Address");
				customer_detail_area = jsonobject_main_d.getString("Area");
				customer_detail_city = jsonobject_main_d.getString("City");
				customer_detail_state = jsonobject_main_d.getString("State");
				customer_detail_nation = jsonobject_main_d.getString("Nation");
				customer_detail_mo_no = jsonobject_main_d.getString("MobileNo");
				customer_detail_teleph = jsonobject_main_d
						.getString("Telephone");
				customer_detail_email = jsonobject_main_d.getString("EMail");
				customer_detail_partner = jsonobject_main_d.getString("Partner");
				customer_detail_zone = jsonobject_main_d.getString("Zone");
				customer_detail_plan = jsonobject_main_d.getString("Plan");

				// Save data to Item POJO or Setter Getter
				GetCustomerDetail_DTO = new GetCustomerDetail_DTO(
						customer_detail_status, customer_detail_mac_id,
						customer_detail_title, customer_detail_name,
						customer_detail_username, customer_detail_password,
						customer_detail_address, customer_detail_area,
						customer_detail_city, customer_detail_state,
						customer_detail_nation, customer_detail_mo_no,
						customer_detail_teleph, customer_detail_email,
						customer_detail_partner, customer_detail_zone,
						customer_detail_plan);
				// Newest record goes to the front; onPostExecute reads index 0.
				GetCustomerDetail_DTO_array.add(0, GetCustomerDetail_DTO);

			} catch (Exception e) {
				is_status_code_get_detail = false;
				e.printStackTrace();
				Log.d(Login_Activity.TAG, "Error" + e.getMessage());
			}
		} else {
			is_status_code_get_detail = false;
		}
	}

	public void showToast(String message) {
		toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Fetches the record in the background, then fills the header and rebuilds the rows on the
	 * main thread. It is started from onCreateView and again about 1000 ms after every edit,
	 * password change or MAC reset.
	 */
	private class GetCustomerDetail extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Unlike the other tasks' dialogs, this one is not made non-cancelable.
			mProgressDialog_getdetail = new ProgressDialog(mContext,
					R.style.MyTheme);
			mProgressDialog_getdetail.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_getdetail.setIndeterminate(false);
			mProgressDialog_getdetail.show();

		}

		@Override
		protected Object doInBackground(Object... params) {
			// webservice
			get_Customer_Detail_Response();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// The main layout is shown even when the fetch failed, in which case the header keeps
			// its previous text.
			mProgressDialog_getdetail.dismiss();
			rv_fragment_user_acc_main.setVisibility(View.VISIBLE);

			Log.d(Login_Activity.TAG, "GetCustomerDetail_DTO_array"
					+ GetCustomerDetail_DTO_array.toString());

			if (is_status_code_get_detail) {
				is_status_code_get_detail = false;
				
				// With the flag set, index 0 is the record just parsed by this task's background
				// call.
				tv_profile_user_name.setText(GetCustomerDetail_DTO_array.get(0)
						.getUserName());
				// Each address part is kept with a trailing comma only when it is not null, "",
				// "null" or " ". Otherwise it becomes a space. For example, address "X", area
				// "null", city "Y", state "" and nation "Z" produce "X, Y, Z,".
				str_customer_detail_address = "";
				if (GetCustomerDetail_DTO_array.get(0).getAddress() != null
						&& !GetCustomerDetail_DTO_array.get(0).getAddress()
								.equals("")
						&& !GetCustomerDetail_DTO_array.get(0).getAddress()
								.equals("null")
						&& !GetCustomerDetail_DTO_array.get(0).getAddress()
								.equals(" ")) {
					str_customer_detail_address = GetCustomerDetail_DTO_array
							.get(0).getAddress() + ",";
				} else
					str_customer_detail_address = " ";

				if (GetCustomerDetail_DTO_array.get(0).getArea() != null
						&& !GetCustomerDetail_DTO_array.get(0).getArea()
								.equals("")
						&& !GetCustomerDetail_DTO_array.get(0).getArea()
								.equals("null")
						&& !GetCustomerDetail_DTO_array.get(0).getArea()
								.equals(" "))
					str_customer_detail_area = GetCustomerDetail_DTO_array
							.get(0).getArea() + ",";
				else
					str_customer_detail_area = " ";

				if (GetCustomerDetail_DTO_array.get(0).getCity() != null
						&& !GetCustomerDetail_DTO_array.get(0).getCity()
								.equals("")
						&& !GetCustomerDetail_DTO_array.get(0).getCity()
								.equals("null")
						&& !GetCustomerDetail_DTO_array.get(0).getCity()
								.equals(" "))
					str_customer_detail_city = GetCustomerDetail_DTO_array
							.get(0).getCity() + ",";
				else
					str_customer_detail_city = " ";

				if (GetCustomerDetail_DTO_array.get(0).getState() != null
						&& !GetCustomerDetail_DTO_array.get(0).getState()
								.equals("")
						&& !GetCustomerDetail_DTO_array.get(0).getState()
								.equals("null")
						&& !GetCustomerDetail_DTO_array.get(0).getState()
								.equals(" "))
					str_customer_detail_state = GetCustomerDetail_DTO_array
							.get(0).getState() + ",";
				else
					str_customer_detail_state = " ";

				if (GetCustomerDetail_DTO_array.get(0).getNation() != null
						&& !GetCustomerDetail_DTO_array.get(0).getNation()
								.equals("")
						&& !GetCustomerDetail_DTO_array.get(0).getNation()
								.equals("null")
						&& !GetCustomerDetail_DTO_array.get(0).getNation()
								.equals(" "))
					str_customer_detail_nation = GetCustomerDetail_DTO_array
							.get(0).getNation() + ",";
				else
					str_customer_detail_nation = " ";

				tv_profile_address.setText(str_customer_detail_address
						+ str_customer_detail_area
						+ str_customer_detail_city
						+ str_customer_detail_state
						+ str_customer_detail_nation);
				tv_profile_partner.setText(GetCustomerDetail_DTO_array.get(0)
						.getPartner());
				tv_profile_zone.setText(GetCustomerDetail_DTO_array.get(0)
						.getZone());
				tv_profile_plan.setText(GetCustomerDetail_DTO_array.get(0)
						.getPlan());
				
				// This label order fixes the row positions that the click handler switches on.
				userNames.clear();
				userValues.clear();
				userNames.add("Name");
				userNames.add("Password");
				userNames.add("Mobile No.");
				userNames.add("Telephone No.");
				userNames.add("Email Id.");
				userNames.add("MAC Address");
				
				// The str_ copies normalise null, "", "null" and " " to a single space.
				if (customer_detail_name != null
						&& !customer_detail_name.equals(null)
						&& !customer_detail_name.equals("")
						&& !customer_detail_name.equals("null")
						&& !customer_detail_name.equals(" "))
					str_customer_detail_name = customer_detail_name;
				else
					str_customer_detail_name = " ";

				if (customer_detail_password != null
						&& !customer_detail_password.equals(null)
						&& !customer_detail_password.equals("")
						&& !customer_detail_password.equals("null")
						&& !customer_detail_password.equals(" "))
					str_customer_detail_password = customer_detail_password;
				else
					str_customer_detail_password = " ";
				
				if (customer_detail_mo_no != null
						&& !customer_detail_mo_no.equals("")
						&& !customer_detail_mo_no.equals(null)
						&& !customer_detail_mo_no.equals("null")
						&& !customer_detail_mo_no.equals(" "))
					str_customer_detail_mo_no = customer_detail_mo_no;
				else
					str_customer_detail_mo_no = " ";
				
				if (customer_detail_teleph != null
						&& !customer_detail_teleph.equals(null)
						&& !customer_detail_teleph.equals("")
						&& !customer_detail_teleph.equals("null")
						&& !customer_detail_teleph.equals(" "))
					str_customer_detail_teleph = customer_detail_teleph;
				else
					str_customer_detail_teleph = " ";
				
				// userValues receives the raw fields, so a JSON null shows as the text "null" in
				// its row.
				userValues.add(customer_detail_name);
				userValues.add(customer_detail_password);
				userValues.add(customer_detail_mo_no);
				userValues.add(customer_detail_teleph);
				userValues.add(customer_detail_email);
				userValues.add(customer_detail_mac_id);
				
				// Preferences are saved before the rows are rebuilt; an exception in either step
				// is only logged.
				try {
					SavaeDataToSahredPrefrence();
					getViewForList();
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(Login_Activity.TAG, "Error===="+e.getMessage());
				}
			} else {
				// not getting web service response
				Log.d(Login_Activity.TAG, "not getting json response");

			}

		}
	}

	public void SetTypeFaceText(TextView tv_set_font) {
		tv_set_font.setTypeface(ConstantsH8.typeface_Open_Sans(mContext));
	}

	/**
	 * Builds a dialog with one input per entry of lv_number. On save it joins the inputs with
	 * commas, stores the result under sharedpref_name, sends the update and schedules a refresh.
	 * noType fills the header, hints and toast; keyboard_type chooses the input type.
	 */
	public String num_EditDialog(final String noType,final String sharedpref_name,final String keyboard_type ,final List<String> lv_number) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_mobile_change, null);
		TextView tv_dmc_header = (TextView) view
				.findViewById(R.id.tv_dmc_header);
		tv_dmc_header.setText("Change "+noType);

		builder.setView(view);
		final AlertDialog changeMobileNoAlert = builder.create();

		ll_dmc_mobile_list = (LinearLayout) view
				.findViewById(R.id.ll_dmc_mobile_list);

		Log.d(Login_Activity.TAG, "lv==" + lv_number.size());

		// Arrays are sized from lv_number. The save handler reads element 0, so lv_number must
		// hold at least one entry.
		injecterLayout = new View[lv_number.size()];
		ed_dmcr_mobile = new EditText[lv_number.size()];
		ed_dmcr_current_mobile_error = new TextView[lv_number.size()];

		for (int i = 0; i < lv_number.size(); i++) {
			Log.d(Login_Activity.TAG, "" + lv_number.size());
			injecterLayout[i] = View
					.inflate(mContext, R.layout.dialog_mobile_change_row, null);
			ll_dmc_mobile_list.addView(injecterLayout[i]);
			ed_dmcr_mobile[i] = (EditText) injecterLayout[i]
					.findViewById(R.id.ed_dmcr_mobile);
			
			// "textPersonName" and "textEmailAddress" select text keyboards; any other value gives
			// a phone keypad.
			if(keyboard_type.equals("textPersonName")){
				ed_dmcr_mobile[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			} else if(keyboard_type.equals("textEmailAddress")){
				ed_dmcr_mobile[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			} else {
			ed_dmcr_mobile[i].setInputType(InputType.TYPE_CLASS_PHONE);
			}
						
			// The hint has no space before the number, for example "Enter Mobile1" for the first
			// field.
			ed_dmcr_mobile[i].setHint("Enter "+noType+ (i + 1));
			ed_dmcr_mobile[i].setText(lv_number.get(i).toString());

			ed_dmcr_current_mobile_error[i] = (TextView) injecterLayout[i]
					.findViewById(R.id.ed_dmcr_mobile);

		}

		Button btn_dmc_cancel = (Button) view.findViewById(R.id.btn_dmc_cancel);
		Button btn_dmc_save = (Button) view.findViewById(R.id.btn_dmc_save);

		btn_dmc_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				changeMobileNoAlert.dismiss();
			}
		});

		btn_dmc_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Only the first input must be non-empty. Later inputs are trimmed and joined even
				// when they are empty.
				String mobileno1 = ed_dmcr_mobile[0].getText().toString()
						.trim();
				if (mobileno1.equals("")) {
					Toast.makeText(mContext,
							"Please Enter First " + noType + " No.",
							Toast.LENGTH_LONG).show();
				} else {
					// For example, inputs "111" and " 222 " give "111,222", and an empty second
					// input gives "111,".
					dialog_response_mobileno = mobileno1;

					// join all entered values into one comma separated string
					for (int i = 1; i < lv_number.size(); i++) {
						dialog_response_mobileno = dialog_response_mobileno
								+ ","
								+ ed_dmcr_mobile[i].getText().toString().trim();
					}
					ShowLogToast.ShowLog(" after for =====" + dialog_response_mobileno);

					// Only this one key is written. Update_Customer_Detail_Response reads the
					// other fields from the values saved by the last fetch.
					SharedPreferencesH8iCRM.putString(sharedpref_name,
							dialog_response_mobileno);
					try {
						// The update starts now and the refresh 1000 ms later; the default serial
						// executor runs the refresh's request after the update's.
						UpdatesCustomerDetail update_customer_detail = new UpdatesCustomerDetail();
						update_customer_detail.execute();
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								GetCustomerDetail get_customer_detail = new GetCustomerDetail();
								get_customer_detail.execute();
							}
						}, 1000);
					} catch (Exception e) {
						e.printStackTrace();
						Log.d(Login_Activity.TAG, "GetCustomer Error ==="
								+ e.getMessage());
					}

					changeMobileNoAlert.dismiss();
				}
			}
		});

		// show() returns at once, without waiting for either button.
		changeMobileNoAlert.show();

		String value = SharedPreferencesH8iCRM.getString(sharedpref_name, "");
		Log.d(Login_Activity.TAG, "Get sharedpref_name ===" + value);

		Log.d(Login_Activity.TAG, "dialog_response_mobileno ==="
				+ dialog_response_mobileno);
		// Because the dialog does not block, this returns dialog_response_mobileno as it was
		// before this dialog's save: the value from an earlier save, or "" at first.
		return dialog_response_mobileno;
		
		
	}

	/**
	 * Opens the change-password dialog. A valid save starts ChangePassowrd, schedules a refresh
	 * and puts the new password into the given row view. Like num_EditDialog, it returns at once,
	 * with new_password as left by an earlier save.
	 */
	public String PasswordDialog(final TextView tv) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_password_change, null);

		builder.setView(view);

		changePasswordAlert = builder.create();

		ed_dpc_current_password = (EditText) view
				.findViewById(R.id.ed_dpc_current_password);
		ed_dpc_new_password = (EditText) view
				.findViewById(R.id.ed_dpc_new_password);
		ed_dpc_re_enter_password = (EditText) view
				.findViewById(R.id.ed_dpc_re_enter_password);

		btn_dpc_cancel = (Button) view.findViewById(R.id.btn_dpc_cancel);
		btn_dpc_save = (Button) view.findViewById(R.id.btn_dpc_save);

		btn_dpc_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				changePasswordAlert.dismiss();
			}
		});

		btn_dpc_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				current_password = ed_dpc_current_password.getText()
						.toString().trim();
				new_password = ed_dpc_new_password.getText().toString().trim();
				reenter_new_password = ed_dpc_re_enter_password.getText()
						.toString().trim();

				// Checks run in order: current password present, new password present, then new
				// and re-entered passwords equal; the first failure shows its toast and stops.
				if (current_password.equals("")) {
					Toast.makeText(mContext, "Please Enter Current Password",
							Toast.LENGTH_LONG).show();

				} else if (new_password.equals("")) {
					Toast.makeText(mContext, "Please Enter New Paaword",
							Toast.LENGTH_LONG).show();

				} else if (!new_password.equals(reenter_new_password)) {
					Toast.makeText(mContext, "New Password Does not Match",
							Toast.LENGTH_LONG).show();
				} else {
					
					try {
						// current_password and new_password were assigned above on the main thread
						// before the task starts, so its background call sends these values.
						ChangePassowrd change_pw_task = new ChangePassowrd();
						change_pw_task.execute();
					} catch (Exception e) {
						Log.d(Login_Activity.TAG, "Error in create");
					}
					
					try {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								GetCustomerDetail get_customer_detail = new GetCustomerDetail();
								get_customer_detail.execute();
							}
						}, 1000);
					} catch (Exception e) {
						e.printStackTrace();
						Log.d(Login_Activity.TAG, "GetCustomer Error ==="
								+ e.getMessage());
					}
					// The row shows the new password immediately, before the server replies; the
					// later refresh rebuilds the rows from the response.
					tv.setText(new_password);
					changePasswordAlert.dismiss();

				}

			}
		});

		changePasswordAlert.show();

		return new_password;
	}

	/**
	 * Sends the user name with the old and new passwords to "ChangeLoginPassword" and reads the
	 * reply on the background thread. The flag ends true only when the HTTP status is 200, the
	 * reply parses and returnCode is 0.
	 */
	public void ChangePassowrd__Response() {

		String json_main_string = null;
		try {
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title,
					String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title,
					String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,
					String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title,
					String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", user_name);
			main.put("OldPassword", current_password);
			main.put("NewPassword", new_password);

			json_main_string = main.toString();

		} catch (Exception e) {
			e.printStackTrace();

			Log.d("H8", "Error jsonstring" + e);
		}
		String responseString = null;
		String[] name = { "" };
		String[] value = { json_main_string };
		responseString = JsonParser.WebserviceCall(name, value,
				"ChangeLoginPassword");

		Log.d(Login_Activity.TAG, "responseString :" + responseString);
		if (JsonParser.status == 200) {
			is_status_code_get_detail = true;

			try {
				jsonobject_main = new JSONObject(responseString);
				jsonobject_main_d = jsonobject_main.getJSONObject("d");

				Log.d(Login_Activity.TAG, "responseString =  " + responseString);

				// __type, transactionId and extTransactionId are read into locals only; a missing
				// key throws and clears the flag.
				String changePWRespType = jsonobject_main_d.getString("__type");
				String changePWRespTransactionId = jsonobject_main_d
						.getString("transactionId");
				int changePWRespReturnCode = jsonobject_main_d
						.getInt("returnCode");
				returnMessage = jsonobject_main_d
						.getString("returnMessage");
				String changePWRespextTransactionId = jsonobject_main_d
						.getString("extTransactionId");

				// A returnCode of 0 keeps the flag true; any other code clears it.
				if (changePWRespReturnCode == 0) {
				} else {

					is_status_code_get_detail = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				is_status_code_get_detail = false;
				Log.d(Login_Activity.TAG, "Error" + e.getMessage());
			}
		} else {
			is_status_code_get_detail = false;
		}
	}

	/**
	 * On success it shows the server message, closes the password dialog and posts another
	 * refresh, in addition to the one PasswordDialog already scheduled.
	 */
	public class ChangePassowrd extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog_changepassword = new ProgressDialog(mContext,
					R.style.MyTheme);
			mProgressDialog_changepassword.getWindow().setGravity(
					Gravity.CENTER);
			mProgressDialog_changepassword.setIndeterminate(false);
			mProgressDialog_changepassword.show();
			// The progress dialog cannot be dismissed with the back button while the request runs.
			mProgressDialog_changepassword.setCancelable(false);
		}

		@Override
		protected Object doInBackground(Object... params) {
			ChangePassowrd__Response();

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_changepassword.dismiss();

			if (is_status_code_get_detail) {
				is_status_code_get_detail = false;
				
				showToast(returnMessage);
				
				changePasswordAlert.dismiss();
				
				try {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							GetCustomerDetail get_customer_detail = new GetCustomerDetail();
							get_customer_detail.execute();
						}
					}, 1000);
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(Login_Activity.TAG, "GetCustomer Error ==="
							+ e.getMessage());
				}
			} else {
				// not getting web service response
				Log.d(Login_Activity.TAG, "not getting json response");
				// On failure the toast shows returnMessage: the server's message when parsing
				// reached it, otherwise the last one stored.
				showToast(returnMessage);
			}

		}
	}

	/********** Update Customer info ***********/

	private void Update_Customer_Detail_Response() {
		// Reloads the whole record from preferences first, so the key just written by
		// num_EditDialog is sent together with the other saved fields.
		GetDataFromSahredPrefrence();
		String json_main_string = null;
		try {
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title,
					String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title,
					String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,
					String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title,
					String_Constants.systemId_value);

			// Eleven fields are sent. Status, MAC address, password, partner, zone and plan are
			// not part of the update body.
			JSONObject customer = new JSONObject();
			customer.put("Title", customer_detail_title);
			customer.put("Name", customer_detail_name);
			customer.put("UserName", customer_detail_username);
			customer.put("Address", customer_detail_address);
			customer.put("Area", customer_detail_area);
			customer.put("City", customer_detail_city);
			customer.put("State", customer_detail_state);
			customer.put("Nation", customer_detail_nation);
			customer.put("MobileNo", customer_detail_mo_no);
			customer.put("Telephone", customer_detail_teleph);
			customer.put("EMail", customer_detail_email);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("customer", customer);

			json_main_string = main.toString();

		} catch (Exception e) {
			e.printStackTrace();

			Log.d("H8", "Error jsonstring" + e);
		}
		String responseString = null;
		String[] name = { "" };
		String[] value = { json_main_string };
		responseString = JsonParser.WebserviceCall(name, value,
				"UpdateCustomer");

		Log.d(Login_Activity.TAG, "responseString_update_Customer :"
				+ responseString);

		// A parse failure is ignored, and returnMessage keeps its earlier value.
		try {
			jsonobject_main = new JSONObject(responseString);
			jsonobject_main_d = jsonobject_main.getJSONObject("d");

			Log.d(Login_Activity.TAG, "responseString =  " + responseString);

			String UpdateCustomerRespReturnCode = jsonobject_main_d
					.getString("returnCode");
			returnMessage = jsonobject_main_d
					.getString("returnMessage");

		} catch (Exception e) {
		}
		// Success depends only on the HTTP status; returnCode is read but not checked.
		if (JsonParser.status == 200) {
			is_status_code_get_detail = true;

		} else {
			is_status_code_get_detail = false;
		}
	}

	private class UpdatesCustomerDetail extends
			AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog_updatecustomer = new ProgressDialog(mContext,
					R.style.MyTheme);
			mProgressDialog_updatecustomer.getWindow().setGravity(
					Gravity.CENTER);
			mProgressDialog_updatecustomer.setIndeterminate(false);
			mProgressDialog_updatecustomer.show();

			mProgressDialog_updatecustomer.setCancelable(false);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// webservice
			Update_Customer_Detail_Response();

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_updatecustomer.dismiss();
			// The server message is shown whether or not the flag is set.
			showToast(returnMessage);

			if (is_status_code_get_detail) {
				is_status_code_get_detail = false;
			} else {
				// not getting web service response
				Log.d(Login_Activity.TAG, "not getting json response");
			}

		}
	}

	/**
	 * Loads every field from the keys written by SavaeDataToSahredPrefrence; a key that was never
	 * written gives "".
	 */
	public void GetDataFromSahredPrefrence() {

		customer_detail_status = SharedPreferencesH8iCRM.getString(
				"customer_detail_status", "");
		customer_detail_mac_id = SharedPreferencesH8iCRM.getString(
				"customer_detail_mac_id", "");
		customer_detail_title = SharedPreferencesH8iCRM.getString(
				"customer_detail_title", "");
		customer_detail_name = SharedPreferencesH8iCRM.getString(
				"customer_detail_name", "");
		customer_detail_username = SharedPreferencesH8iCRM.getString(
				"customer_detail_username", "");
		customer_detail_password = SharedPreferencesH8iCRM.getString(
				"customer_detail_password", "");
		customer_detail_address = SharedPreferencesH8iCRM.getString(
				"customer_detail_address", "");
		customer_detail_area = SharedPreferencesH8iCRM.getString(
				"customer_detail_area", "");
		customer_detail_city = SharedPreferencesH8iCRM.getString(
				"customer_detail_city", "");
		customer_detail_state = SharedPreferencesH8iCRM.getString(
				"customer_detail_state", "");
		customer_detail_nation = SharedPreferencesH8iCRM.getString(
				"customer_detail_nation", "");
		customer_detail_mo_no = SharedPreferencesH8iCRM.getString(
				"customer_detail_mo_no", "");
		customer_detail_teleph = SharedPreferencesH8iCRM.getString(
				"customer_detail_teleph", "");
		customer_detail_email = SharedPreferencesH8iCRM.getString(
				"customer_detail_email", "");
		customer_detail_partner = SharedPreferencesH8iCRM.getString(
				"customer_detail_partner", "");
		customer_detail_zone = SharedPreferencesH8iCRM.getString(
				"customer_detail_zone", "");
		customer_detail_plan = SharedPreferencesH8iCRM.getString(
				"customer_detail_plan", "");

	}

	/**
	 * Sends the MAC reset and shows the server's message when it finishes; the refresh that shows
	 * the new MAC is posted separately by the row handler.
	 */
	private class MACResetTask extends AsyncTask<Object, Integer, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog_Mac = new ProgressDialog(mContext, R.style.MyTheme);
			mProgressDialog_Mac.getWindow().setGravity(Gravity.CENTER);
			mProgressDialog_Mac.setIndeterminate(false);
			mProgressDialog_Mac.show();
			// The progress dialog ignores outside touches and the back button.
			mProgressDialog_Mac.setCanceledOnTouchOutside(false);
			mProgressDialog_Mac.setCancelable(false);
		}

		@Override
		protected Object doInBackground(Object... params) {

			MAC_Reset_Response();

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			mProgressDialog_Mac.dismiss();
			// Both branches show the same return message, so the user sees the server's text
			// whatever the code.
			if ("0".equals(mac_reset_returnCode)) {
				ShowLogToast.ShowToast(mContext, mac_reset_returnMessage,
						Toast.LENGTH_SHORT);
			} else {
				ShowLogToast.ShowToast(mContext, mac_reset_returnMessage,
						Toast.LENGTH_SHORT);
			}

		}
	}

	/**
	 * Sends the standard envelope plus UserName to "MacReset". It stores the reply's fields as
	 * strings, so returnCode is later compared with the text "0".
	 */
	private void MAC_Reset_Response() {

		String json_main_string = null;
		try {
			JSONObject parameter1 = new JSONObject();
			parameter1.put(String_Constants.extTransactionId_title,
					String_Constants.extTransactionId_value);
			parameter1.put(String_Constants.UAN_title, client_UAN);
			parameter1.put(String_Constants.password_title,
					String_Constants.password_value);
			parameter1.put(String_Constants.requestDate_title,
					String_Constants.requestDate_value);
			parameter1.put(String_Constants.systemId_title,
					String_Constants.systemId_value);

			JSONObject main = new JSONObject();
			main.put("Request", parameter1);
			main.put("UserName", user_name);

			json_main_string = main.toString();

		} catch (Exception e) {
			e.printStackTrace();

			Log.d("H8", "Error jsonstring" + e);
		}
		String responseString = null;
		String[] name = { "" };
		String[] value = { json_main_string };
		responseString = JsonParser.WebserviceCall(name, value, "MacReset");

		Log.d(Login_Activity.TAG, "responseString :" + responseString);
		if (JsonParser.status == 200) {
			is_status_code_get_detail = true;

			try {
				jsonobject_main = new JSONObject(responseString);
				jsonobject_main_d = jsonobject_main.getJSONObject("d");

				Log.d(Login_Activity.TAG, "Mac responseString =  "
						+ responseString);

				mac_reset_type = jsonobject_main_d.getString("__type");
				mac_reset_transactionId = jsonobject_main_d
						.getString("transactionId");
				mac_reset_returnCode = jsonobject_main_d
						.getString("returnCode");
				mac_reset_returnMessage = jsonobject_main_d
						.getString("returnMessage");
				mac_reset_extTransactionId = jsonobject_main_d
						.getString("extTransactionId");

			} catch (Exception e) {
				// On a parse failure the mac_reset_* fields keep their previous values, and the
				// flag set above stays true.
				e.printStackTrace();

				Log.d(Login_Activity.TAG, "Error" + e.getMessage());
			}
		} else {
			is_status_code_get_detail = false;
		}
	}

	/**
	 * Nothing reloads on resume; data is fetched only in onCreateView and after a change.
	 */
	@Override
	public void onResume() {

		super.onResume();
		
	}
}
