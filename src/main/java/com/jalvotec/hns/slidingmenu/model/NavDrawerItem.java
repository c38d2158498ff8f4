/*
 * Holds one sliding-menu row: an icon and a title, which MainActivity also matches to pick a
 * screen.
 */
package com.jalvotec.hns.slidingmenu.model;

public class NavDrawerItem {
    private String title;
    private int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return this.title;
    }

    // A drawable resource id
    public int getIcon() {
        return this.icon;
    }
}
