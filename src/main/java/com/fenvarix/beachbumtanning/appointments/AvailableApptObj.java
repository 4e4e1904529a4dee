/*
 * Holds one last-minute opening as six strings, filled by setters from a server appt_list row and
 * read back unchanged for the row text and the booking request.
 */
package com.fenvarix.beachbumtanning.appointments;

/**
 * One last-minute appointment offered by the salon (AvailableApptList.availableApt).
 */
public class AvailableApptObj {

    /**
     * All values are null until set. appt_id is sent as avail_appts_id when booking.
     */
    private String appt_id, date, time, service, with, notes;

    public String getAppt_id() {
        return appt_id;
    }

    public void setAppt_id(String appt_id) {
        this.appt_id = appt_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
