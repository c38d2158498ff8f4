/*
 * Shows a read-only detail screen for one past case, filled from string extras in the Intent that
 * starts it. onCreate inflates the layout, then binds the views, sets their typefaces, reads the
 * extras into fields and copies those fields into the text views, in that order because each step
 * uses what the step before it set. The case status decides whether the reopen button is shown.
 * Both the back button and the action bar home item go through onBackPressed, which opens
 * MainActivity with a slide-left animation.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.ShowLogToast;

public class OldCaseDetail_Activity extends Activity {

	/**
	 * Each *_title view is a label that only gets a typeface, while the matching view without the
	 * suffix receives a value in SetData.
	 */
	TextView tv_old_case_detail_title, tv_old_case_detail_ticket_num_title,
			tv_old_case_detail_account_name_title,
			tv_old_case_detail_status_title,
			tv_old_case_detail_ticket_reason_title,
			tv_old_case_detail_priority_title,
			tv_old_case_detail_zone_title,
			tv_old_case_detail_date_time_title,
			tv_old_case_date_time_title, tv_old_case_last_modify_by_title,
			tv_old_case_detail_ticket_num,
			tv_old_case_detail_account_name, tv_old_case_detail_status,
			tv_old_case_detail_ticket_reason, tv_old_case_detail_priority,
			tv_old_case_detail_zone, tv_old_case_detail_date_time,
			tv_old_case_date_time, tv_old_case_last_modify_by,
			tv_old_case_description;

	/**
	 * Set by getIntentData and read by SetData and onCreate; a field is null when its extra key is
	 * missing from the bundle.
	 */
	String description, ticket_no, user_id, reason, priority, zone,
			create_time, modify_by, date, end_time, total_hour, status;
	Button bt_old_case_reopen, bt_old_case_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_case_detail);
		// The order matters: SeTypeFace and SetData need the views bound here, and SetData and the
		// status check below need the fields that getIntentData sets.
		BuindIDs();
		SeTypeFace();
		getIntentData();
		SetData();
		// fromHtml turns the font tag into styled text, so the action bar title shows in white.
		getActionBar().setTitle(
				Html.fromHtml("<font color=\"#ffffff\">Case</font>"));

		// The match is exact and case-sensitive, so only "Completed" shows the reopen button and
		// "completed" hides it. status must not be null, which means the "case_status" extra has
		// to be supplied, or equals throws a NullPointerException.
		if (status.equals("Completed")) {
			bt_old_case_reopen.setVisibility(View.VISIBLE);
		} else {
			bt_old_case_reopen.setVisibility(View.GONE);
		}

		bt_old_case_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls onBackPressed so that this button returns to MainActivity in the same way
				// as the system back key.
				onBackPressed();
			}
		});
	}

	/**
	 * Must run after setContentView, because findViewById finds nothing before the layout is
	 * inflated.
	 */
	public void BuindIDs() {

		tv_old_case_detail_title = (TextView) findViewById(R.id.tv_old_case_detail_title);
		tv_old_case_detail_ticket_num_title = (TextView) findViewById(R.id.tv_old_case_detail_ticket_num_title);
		tv_old_case_detail_account_name_title = (TextView) findViewById(R.id.tv_old_case_detail_account_name_title);
		tv_old_case_detail_status_title = (TextView) findViewById(R.id.tv_old_case_detail_status_title);
		tv_old_case_detail_ticket_reason_title = (TextView) findViewById(R.id.tv_old_case_detail_ticket_reason_title);
		tv_old_case_detail_priority_title = (TextView) findViewById(R.id.tv_old_case_detail_priority_title);
		tv_old_case_detail_zone_title = (TextView) findViewById(R.id.tv_old_case_detail_zone_title);
		tv_old_case_detail_date_time_title = (TextView) findViewById(R.id.tv_old_case_detail_date_time_title);
		tv_old_case_date_time_title = (TextView) findViewById(R.id.tv_old_case_date_time_title);
		tv_old_case_last_modify_by_title = (TextView) findViewById(R.id.tv_old_case_last_modify_by_title);
		tv_old_case_description = (TextView) findViewById(R.id.tv_old_case_description);
		tv_old_case_detail_ticket_num = (TextView) findViewById(R.id.tv_old_case_detail_ticket_num);
		tv_old_case_detail_account_name = (TextView) findViewById(R.id.tv_old_case_detail_account_name);
		tv_old_case_detail_status = (TextView) findViewById(R.id.tv_old_case_detail_status);
		tv_old_case_detail_ticket_reason = (TextView) findViewById(R.id.tv_old_case_detail_ticket_reason);
		tv_old_case_detail_priority = (TextView) findViewById(R.id.tv_old_case_detail_priority);
		tv_old_case_detail_zone = (TextView) findViewById(R.id.tv_old_case_detail_zone);
		tv_old_case_detail_date_time = (TextView) findViewById(R.id.tv_old_case_detail_date_time);
		tv_old_case_date_time = (TextView) findViewById(R.id.tv_old_case_date_time);
		tv_old_case_last_modify_by = (TextView) findViewById(R.id.tv_old_case_last_modify_by);
		bt_old_case_reopen = (Button) findViewById(R.id.bt_old_case_reopen);
		bt_old_case_back = (Button) findViewById(R.id.bt_old_case_back);
	}

	/**
	 * Both buttons get typefaceSub, and every label and value view gets typeface_Cm_main_percent.
	 * tv_old_case_detail_title is bound but gets no typeface here.
	 */
	public void SeTypeFace() {

		bt_old_case_reopen.setTypeface(ConstantsH8
				.typefaceSub(getApplicationContext()));
		bt_old_case_back.setTypeface(ConstantsH8
				.typefaceSub(getApplicationContext()));
		tv_old_case_description.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_ticket_num.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_account_name.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_status.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_ticket_reason.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_priority.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_zone.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_date_time.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_date_time.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_last_modify_by.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));

		tv_old_case_detail_ticket_num_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_account_name_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_status_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_ticket_reason_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_priority_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_zone_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_detail_date_time_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_date_time_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
		tv_old_case_last_modify_by_title.setTypeface(ConstantsH8
				.typeface_Cm_main_percent(getApplicationContext()));
	}

	/**
	 * getExtras returns null when the Intent carries no extras, and the getString calls then
	 * throw, so the caller must attach a bundle. Each getString returns null for a key that is
	 * absent.
	 */
	public void getIntentData() {

		Bundle get_intent_data = getIntent().getExtras();
		description = get_intent_data.getString("case_description");
		ticket_no = get_intent_data.getString("case_ticket_no");
		user_id = get_intent_data.getString("case_user_id");
		status = get_intent_data.getString("case_status");
		reason = get_intent_data.getString("case_reason");
		priority = get_intent_data.getString("case_priority");
		zone = get_intent_data.getString("case_zone");
		create_time = get_intent_data.getString("case_create_time");
		modify_by = get_intent_data.getString("case_modify_by");
		date = get_intent_data.getString("case_date");
		end_time = get_intent_data.getString("case_end_time");
		total_hour = get_intent_data.getString("case_total_time_hour");
	}

	public void SetData() {

		// The "" + prefix turns a null field into the literal text "null" instead of passing null
		// to setText.
		tv_old_case_description.setText("" + description);
		tv_old_case_detail_ticket_num.setText("" + ticket_no);
		tv_old_case_detail_account_name.setText("" + user_id);
		tv_old_case_detail_status.setText("" + status);
		tv_old_case_detail_ticket_reason.setText("" + reason);
		tv_old_case_detail_priority.setText("" + priority);
		tv_old_case_detail_zone.setText("" + zone);
		// The displayed date/time is built by ShowLogToast.getDate from both the case_date and
		// case_create_time extras.
		tv_old_case_detail_date_time.setText("" + ShowLogToast.getDate(date, create_time));
		// This row shows total_hour, taken from the "case_total_time_hour" extra, not a timestamp.
		tv_old_case_date_time.setText("" + total_hour);
		tv_old_case_last_modify_by.setText("" + modify_by);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action bar home item is handled. For every item, including home, the result of
		// the superclass call is returned.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and then MainActivity is started explicitly,
		// so going back always leads to MainActivity whatever screen launched this one.
		// overridePendingTransition must follow startActivity so that the slide-left animations
		// apply to that transition.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		finish();
	}
}
