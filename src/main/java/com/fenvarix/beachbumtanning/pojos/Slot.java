/*
 * Holds one free booking slot as parsed by Gson and derives display text from it. The service or
 * add-on name is joined with the artist, a visibility constant controls the add-on section, and
 * the date and time are reformatted through Globals.convertToRequiredFormat. The selected flag is
 * client state, not part of the answer.
 */
package com.fenvarix.beachbumtanning.pojos;

import android.text.TextUtils;
import android.view.View;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one free slot of /slots: date "yyyy-MM-dd", times "HH:mm"; "selected" marks the
 * slot the client tapped.
 */
public class Slot implements Serializable {

    @SerializedName("service_id")
    private String serviceId;

    @SerializedName("service_name")
    private String serviceName;

    @SerializedName("service_price")
    private String servicePrice;

    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("employee_name")
    private String employeeName;

    @SerializedName("addon_name")
    private String addonName;

    @SerializedName("schedule_date")
    private String scheduleDate;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("room_number")
    private String roomNumber;

    /**
     * Has no SerializedName, starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Plain concatenation: service "Spray Tan" with employee name "Staff" gives "Spray Tan with
     * Staff".
     */
    public String getServiceNameAndEmployeeName() {
        return serviceName + " with " + employeeName;
    }

    public String getAddOnAndEmployeeName() {
        return addonName + " with " + employeeName;
    }

    /**
     * Hides the add-on section when addonName is null or empty.
     */
    public int getAddOnSectionVisibility() {
        return TextUtils.isEmpty(addonName) ? View.GONE : View.VISIBLE;
    }

    public String getFormattedDateTime() {
        // Date and start time are joined with a space to match the input pattern "yyyy-MM-dd
        // HH:mm", then rewritten as month abbreviation, day, year and 12-hour time, so a start of
        // "14:30" ends in "02:30 PM".
        return Globals.convertToRequiredFormat("yyyy-MM-dd HH:mm", "MMM dd, yyyy hh:mm a", scheduleDate + " " + startTime);
    }

    public String getFormattedStartTime() {
        // Converts only the time, from 24-hour to 12-hour: "09:05" becomes "09:05 AM" and "17:00"
        // becomes "05:00 PM".
        return Globals.convertToRequiredFormat("HH:mm", "hh:mm a", startTime);
    }
}
