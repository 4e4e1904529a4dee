/*
 * Gson holder for one artist, with a getter and setter for each of id, name and first name. The
 * setters let an instance be made with new and filled in code as well as parsed.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one artist of /employees_and_addons; employee id "0" stands for any artist.
 */
public class Employee implements Serializable {

    /**
     * Kept as a String, so a comparison with "0" must use equals and not ==.
     */
    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("employee_name")
    private String employeeName;

    @SerializedName("firstname")
    private String firstname;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }
}
