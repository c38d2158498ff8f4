/*
 * Reads the three values saved at activation from the client UAN store and shows them read-only.
 * The action bar's up arrow behaves like Back and plays the same slide-out animation.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;

/**
 * Shows the UAN, user name and mobile stored at activation.
 */
public class Client_Activation_Detail_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_activation_detail);
		// Initialised before the reads below. A key never written shows as empty text, because
		// each read defaults to an empty string.
		SharedPreferencesH8iCRM_Client_UAN.init(getApplicationContext());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Html.fromHtml turns the font tag into a coloured span, so the title shows in white.
		getActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Activation Detail</font>"));

		((TextView) findViewById(R.id.tv_activation_detail_uan)).setText(
				SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN, ""));
		((TextView) findViewById(R.id.tv_activation_detail_username)).setText(
				SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN_username, ""));
		((TextView) findViewById(R.id.tv_activation_detail_mobile_no)).setText(
				SharedPreferencesH8iCRM_Client_UAN.getString(String_Constants.client_UAN_mobile_no, ""));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow routes through onBackPressed, so both paths play the same exit animation.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
