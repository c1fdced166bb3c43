/*
 * Collects app and device details for a fresh-install report: the Mixpanel distinct id, a fixed
 * version and build number, the platform name, the app name from resources and the Android release
 * string. Two of the fields are renamed for Gson.
 */
package com.renlebex.network.requests;

import android.os.Build;

import com.renlebex.BaseApp;
import com.renlebex.R;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.MixpanelUtils;
import com.google.gson.annotations.SerializedName;

public class FreshInstallRequest extends ApiRequest {

	@SerializedName("distinct_id")
	private String mixpanelDistinctId;
	private String version;
	private String platform;
	private int build;
	private String name;
	@SerializedName("operating_system")
	private String operatingSystem;

	public FreshInstallRequest() {
		mixpanelDistinctId = MixpanelUtils.getDistinctId();
		version = "2.1.0";
		platform = "Android";
		build = 73;
		// Reads BaseApp.CONTEXT, so that must be set before this constructor runs.
		name = BaseApp.CONTEXT.getString(R.string.app_name);
		operatingSystem = Build.VERSION.RELEASE;
	}
}
