/*
 * Holds one prescription record, with a getter and setter for each of its nine string fields.
 * Nothing here checks or converts the values. Prescriptions reads getStylist, getCreated and
 * getNote to build its rows.
 */
package com.fenvarix.beachbumtanning.integration;

/**
 * One prescription of the client (Prescriptions.presc_list).
 */
public class PrescObj {

    /**
     * All values are kept as plain strings, including status, read and created, so any date or
     * flag parsing is left to the caller.
     */
    private String id, staff_id, guest, stylist, note, status, read, slc_id, created;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public String getStylist() {
        return stylist;
    }

    public void setStylist(String stylist) {
        this.stylist = stylist;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getSlc_id() {
        return slc_id;
    }

    public void setSlc_id(String slc_id) {
        this.slc_id = slc_id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
