/*
 * Wraps the list under the JSON key "servicesUV" for Gson. toString prints it inside Data{...}
 * using each item's own toString, or prints 'null' when the list is absent.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceUvData {

	@SerializedName("servicesUV")
	private List<ServicesUVItem> servicesUV;

	public void setServicesUV(List<ServicesUVItem> servicesUV){
		this.servicesUV = servicesUV;
	}

	public List<ServicesUVItem> getServicesUV(){
		return servicesUV;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"servicesUV = '" + servicesUV + '\'' + 
			"}";
		}
}
