/*
 * Adapts a list of NavDrawerItem for the navigation drawer, drawing position 0 as a header and
 * every other position as an icon-and-title row. The header shows the user's name, an initial
 * badge, package dates, plan name and account status, all read from SharedPreferencesH8iCRM.
 * getViewTypeCount and getItemViewType keep the two layouts in separate recycling pools, so
 * getView can handle convertView by position alone.
 */
package com.jalvotec.hns.slidingmenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotec.hns.R;
import com.jalvotec.hns.constants.ConstantsH8;
import com.jalvotec.hns.constants.SharedPreferencesH8iCRM;
import com.jalvotec.hns.constants.String_Constants;
import com.jalvotec.hns.constants.TextDrawable;
import com.jalvotec.hns.slidingmenu.model.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

    private Context mcontext;
    private ArrayList<NavDrawerItem> navDrawerItems;

    /**
     * Header values read from preferences; they are kept in fields, so they hold whatever the last
     * newly built header view read.
     */
    String user_name,package_start_date,package_end_date,package_name,AccountStatus;
    TextView tv_welcome,tv_username,tv_package_end_date_title,tv_package_start_date_title,tv_package_name_title,tv_acc_status_title;
    TextView tv_package_end_date,tv_package_start_date,tv_package_name,tv_acc_status;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems){
        this.mcontext = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    // The header and the menu rows have different layouts, so the list recycles them apart.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0, the header; position 3, for example, is type 1, a menu row.
        return position == 0 ? 0 : 1;
    }

    /**
     * Set on each call for a menu row; these are shared fields rather than locals, and the next
     * call overwrites them.
     */
    ImageView imgIcon,iv_user_Package_status;
    TextView txtTitle;

    @SuppressWarnings({ "deprecation", "null" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the context on every call.
        LayoutInflater mInflater = ( LayoutInflater ) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( position == 0) {

            // Header row: user and package summary
            if (convertView == null) {

                // Preferences are read and views filled only when a header view is newly inflated;
                // a recycled header is returned as it stands.
                convertView =  mInflater.inflate(R.layout.slider_item_position_0, null);

                // The "User" default applies only when the key is absent.
                user_name = SharedPreferencesH8iCRM.getString("username", "User");
                package_start_date = SharedPreferencesH8iCRM.getString("response_ActivationDate", "");
                package_end_date = SharedPreferencesH8iCRM.getString("response_ExpiryDate", "");
                package_name = SharedPreferencesH8iCRM.getString("response_Plan", "");
                AccountStatus = SharedPreferencesH8iCRM.getString("response_AccountStatus", "");

                tv_username = (TextView) convertView.findViewById(R.id.username);
                tv_welcome = (TextView) convertView.findViewById(R.id.tv_welcome);

                tv_package_start_date_title = (TextView) convertView.findViewById(R.id.tv_package_start_date_title);
                tv_package_start_date = (TextView) convertView.findViewById(R.id.tv_package_start_date);
                tv_package_end_date_title = (TextView) convertView.findViewById(R.id.tv_package_end_date_title);
                tv_package_end_date = (TextView) convertView.findViewById(R.id.tv_package_end_date);
                tv_package_name_title = (TextView) convertView.findViewById(R.id.tv_package_name_title);
                tv_package_name = (TextView) convertView.findViewById(R.id.tv_package_name);
                tv_acc_status_title = (TextView) convertView.findViewById(R.id.tv_acc_status_title);
                tv_acc_status = (TextView) convertView.findViewById(R.id.tv_acc_status);

                ImageView iv_profile = (ImageView) convertView.findViewById(R.id.iv_profile);
                // Takes the first character for the badge, so "admin" gives "a"; Math.min keeps
                // the substring in bounds for a zero-length name.
                String fname_first = user_name.substring(0, Math.min(1, user_name.length()));
                TextDrawable drawable = TextDrawable.builder().buildRound_text(fname_first, Color.WHITE,Color.parseColor(String_Constants.H8_RAAJNETT_APP_COLOR));
                iv_profile.setImageDrawable(drawable);

                tv_username.setText(user_name);

                // The start date ends with a dash so that it reads as a range before the end date.
                tv_package_start_date.setText(package_start_date+"-");
                tv_package_end_date.setText(package_end_date);
                tv_package_name.setText(package_name);
                tv_acc_status.setText(AccountStatus);
                

                tv_username.setTypeface(ConstantsH8.typeface_Open_Sans(mcontext));
                tv_welcome.setTypeface(ConstantsH8.typeface_Open_Sans(mcontext));
                tv_package_name.setTypeface(ConstantsH8.typeface_Open_Sans(mcontext));
                tv_package_end_date.setTypeface(ConstantsH8.typeface_Open_Sans(mcontext));
                tv_acc_status.setTypeface(ConstantsH8.typeface_Open_Sans(mcontext));
                tv_package_start_date.setTypeface(ConstantsH8.typeface_Open_Sans(mcontext));
            }
        }
        else {
            if (convertView == null) {
                // Menu rows are filled on every call, whether the view is new or recycled, because
                // a recycled row still shows another item's icon and title.
                convertView =  mInflater.inflate(R.layout.drawer_list_item, null);
            }

            imgIcon = (ImageView) convertView.findViewById(R.id.icon);
            txtTitle = (TextView) convertView.findViewById(R.id.title);

            // getIcon supplies a drawable resource id, and the item is looked up by the same
            // position the list is asking for.
            imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
            txtTitle.setText(navDrawerItems.get(position).getTitle());
        }
        return convertView;
    }

}
