/*
 * Returns a new, empty, mutable list of setting items for the caller to fill.
 */
package com.dev.devlock.modul;

import java.util.ArrayList;
import java.util.List;

public class ItemGenerator {
	public static List<SettingItem> creatItems(){
		List<SettingItem> items_s = new ArrayList<SettingItem>();
        return items_s;
		
	}
}
