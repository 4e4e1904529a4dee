/*
 * Plain holder for an add-on's id, its service id and its name.
 */
package com.fenvarix.beachbumtanning.newbookonline;

public class AddonBean {
	public String id, serviceId, adonName;
}
