/*
 * Row model for a settings screen; the constructor resolves the title and subtitle text from
 * string resource ids when the row is created.
 */
package com.dev.devlock.modul;

import android.content.Context;

public class SettingItem {

	public String name;
    public int id;
    public String title;
    public String subtitle;
    public boolean switchVisible;
    public boolean switchChecked;

    /**
     * Throws if either resource id does not exist in the context's resources; the id field is not
     * set here, so it stays 0.
     */
    public SettingItem(Context context, String name,int titleid,int subtitleid,boolean switchVisible,boolean switchChecked) {
        this.name = name;
        this.title = context.getResources().getString(titleid);
        this.subtitle = context.getResources().getString(subtitleid);
        this.switchVisible = switchVisible;
        this.switchChecked = switchChecked;
    }

    public int getId() {
        return id;
    }
}
