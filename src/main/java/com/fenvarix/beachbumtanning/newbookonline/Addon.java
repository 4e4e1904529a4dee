/*
 * Holds one add-on's name and id, and Gson fills each field from the JSON key named above it.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Addon {

	@SerializedName("addon_servicename")
	@Expose
	public String addonServicename;
	@SerializedName("addon_service_iid")
	@Expose
	public String addonServiceIid;

}
