/*
 * Builds the sliding-menu rows. Each pick either swaps a new fragment into frame_container and
 * retitles the action bar, or starts a separate screen, or logs out. Rows and the switch in
 * displayView are linked only by their title strings, so a row's text and its case label must
 * match exactly. The list stands in for a drawer: it is hidden after every pick and toggled by the
 * home button.
 */
package com.jalvotec.hns.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.slidingmenu.All_Session_Detail_Fragment;
import com.jalvotec.hns.slidingmenu.CaseFragment;
import com.jalvotec.hns.slidingmenu.DashBoardFragment;
import com.jalvotec.hns.slidingmenu.RenewAccountDetailFragment;
import com.jalvotec.hns.slidingmenu.SelfHelpFragment;
import com.jalvotec.hns.slidingmenu.Top5PlanListFragment;
import com.jalvotec.hns.slidingmenu.UserAccountFragment;
import com.jalvotec.hns.slidingmenu.adapter.NavDrawerListAdapter;
import com.jalvotec.hns.slidingmenu.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * Hosts the screens in frame_container. The sliding menu (row 0 is the user header) opens and
 * closes from the action bar's home button.
 */
public class MainActivity extends Activity {

	ListView mDrawerList;
	ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SharedPreferencesH8iCRM.init(getApplicationContext());

		// The empty title and icon 0 fill the header slot. The click listener skips position 0, so
		// this title never reaches displayView.
		navDrawerItems.add(new NavDrawerItem("", 0));
		navDrawerItems.add(new NavDrawerItem("Dashboard", android.R.drawable.ic_menu_view));
		navDrawerItems.add(new NavDrawerItem("My Account", android.R.drawable.ic_menu_myplaces));
		navDrawerItems.add(new NavDrawerItem("Renew Account", android.R.drawable.ic_menu_rotate));
		navDrawerItems.add(new NavDrawerItem("Top 5 Plans", android.R.drawable.ic_menu_sort_by_size));
		navDrawerItems.add(new NavDrawerItem("Sessions", android.R.drawable.ic_menu_recent_history));
		navDrawerItems.add(new NavDrawerItem("Cases", android.R.drawable.ic_menu_agenda));
		navDrawerItems.add(new NavDrawerItem("Self Help", android.R.drawable.ic_menu_help));
		navDrawerItems.add(new NavDrawerItem("Voucher", android.R.drawable.ic_menu_add));
		navDrawerItems.add(new NavDrawerItem("Hotspot", android.R.drawable.ic_menu_mylocation));
		navDrawerItems.add(new NavDrawerItem("Log Out", android.R.drawable.ic_lock_power_off));

		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		mDrawerList.setAdapter(new NavDrawerListAdapter(this, navDrawerItems));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) {
					displayView(navDrawerItems.get(position).getTitle());
				}
			}
		});

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// A null bundle means a first start. After recreation the fragment manager restores the
		// previous fragment itself, so adding Dashboard again would be redundant.
		if (savedInstanceState == null) {
			displayView("Dashboard");
		}
	}

	void displayView(String title) {
		// Hidden first, so the menu closes even when the pick opens another activity or logs out.
		mDrawerList.setVisibility(View.GONE);
		Fragment fragment = null;
		switch (title) {
		case "Dashboard":
			fragment = new DashBoardFragment();
			break;
		case "My Account":
			fragment = new UserAccountFragment();
			break;
		case "Renew Account":
			fragment = new RenewAccountDetailFragment();
			break;
		case "Top 5 Plans":
			fragment = new Top5PlanListFragment();
			break;
		case "Sessions":
			fragment = new All_Session_Detail_Fragment();
			break;
		case "Cases":
			fragment = new CaseFragment();
			break;
		case "Self Help":
			fragment = new SelfHelpFragment();
			break;
		// Voucher and Hotspot return early, so the action bar title and the fragment on show stay
		// unchanged when the user comes back.
		case "Voucher":
			startActivity(new Intent(this, VoucherDetailActivity.class));
			return;
		case "Hotspot":
			startActivity(new Intent(this, WiFiHotSpotActivity.class));
			return;
		case "Log Out":
			// Clears the login store. NEW_TASK plus CLEAR_TASK then drops every activity in the
			// task, so Back cannot reach the signed-in screens.
			SharedPreferencesH8iCRM.RemoveAllData();
			Intent login = new Intent(this, Login_Activity.class);
			login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(login);
			finish();
			return;
		}
		getActionBar().setTitle(title);
		// replace removes whatever fragment the container held, so one menu screen shows at a
		// time. Nothing goes on the back stack, so Back leaves the activity.
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home flips the list between shown and hidden; returning true ends handling of the
			// item.
			mDrawerList.setVisibility(mDrawerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
