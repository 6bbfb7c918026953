/*
 * Base activity that copies device brand, package name and screen size into static AppData fields
 * and runs a garbage collection before each resume. Its menu hooks do nothing beyond the
 * superclass.
 */
package com.dravero.wp.tulip.gpa;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import data.AppData;

public class MasterActivity extends Activity {
	/**
	 * Each part has its own try block, so a failure reading display metrics still keeps the brand
	 * and package name already stored.
	 */
	public final void initDeviceInfo() {
		try {
			AppData.deviceBrand = Build.BRAND;
			AppData.packageName = this.getPackageName();
		} catch (Exception e) {}	
		
		try {
			// Screen Parameters
    		DisplayMetrics displaymetrics = new DisplayMetrics();
		    this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    AppData.screenWidth = displaymetrics.widthPixels;
		    AppData.screenHeight    = displaymetrics.heightPixels;
		} catch (Exception e) {}
	}
	
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	public final boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	public void onResume() {
		System.gc();
		super.onResume();
	}

}
