/*
 * Checks the activation form's three fields in turn. On success it writes them, with an activation
 * flag, into the client UAN store, hands over to the login screen and closes itself. The store is
 * initialised in onCreate because the click handler writes to it later.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM_Client_UAN;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.constants.Validator;

/**
 * Activates the app for one subscriber: UAN, user name and mobile are checked and stored, then the
 * login form opens.
 */
public class ClientActivationActivity extends Activity {

	EditText ed_activation_uan, ed_activation_username, ed_activation_mobile_no;
	TextView tv_activation_title;
	Button bt_activation_submit;
	Validator validator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_activation);
		SharedPreferencesH8iCRM_Client_UAN.init(getApplicationContext());
		validator = new Validator();

		tv_activation_title = (TextView) findViewById(R.id.tv_activation_title);
		ed_activation_uan = (EditText) findViewById(R.id.ed_activation_uan);
		ed_activation_username = (EditText) findViewById(R.id.ed_activation_username);
		ed_activation_mobile_no = (EditText) findViewById(R.id.ed_activation_mobile_no);
		bt_activation_submit = (Button) findViewById(R.id.bt_activation_submit);
		tv_activation_title.setTypeface(ConstantsH8.typefaceLoginTitle(getApplicationContext()));
		bt_activation_submit.setTypeface(ConstantsH8.typefaceSub(getApplicationContext()));

		bt_activation_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, so each tap focuses only one
				// field. Only the UAN branch sets its own error text here.
				if (!validator.isValidField_boolean(ed_activation_uan)) {
					ed_activation_uan.setError("Enter UAN");
					ed_activation_uan.requestFocus();
				} else if (!validator.Is_Valid_User_login_boolean(ed_activation_username)) {
					ed_activation_username.requestFocus();
				} else if (!validator.Is_Valid_Sign_Number_Validation_boolean(10, 10, ed_activation_mobile_no)) {
					ed_activation_mobile_no.requestFocus();
				} else {
					// Values are trimmed before storing, so spaces typed at either end never reach
					// the stored UAN, user name or mobile.
					SharedPreferencesH8iCRM_Client_UAN.putString(String_Constants.client_UAN, ed_activation_uan.getText().toString().trim());
					SharedPreferencesH8iCRM_Client_UAN.putString(String_Constants.client_UAN_username, ed_activation_username.getText().toString().trim());
					SharedPreferencesH8iCRM_Client_UAN.putString(String_Constants.client_UAN_mobile_no, ed_activation_mobile_no.getText().toString().trim());
					// The value 1 marks the app as activated. The test helper activate writes
					// these same four entries.
					SharedPreferencesH8iCRM_Client_UAN.putInt("activation_status", 1);
					startActivity(new Intent(ClientActivationActivity.this, Login_Activity.class));
					overridePendingTransition(R.anim.slide_next_in, R.anim.slide_next_out);
					// Finishing removes the form from the back stack, so Back from the login
					// screen does not return here.
					finish();
				}
			}
		});
	}
}
