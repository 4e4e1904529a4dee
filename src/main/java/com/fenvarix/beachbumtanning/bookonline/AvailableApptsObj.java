/*
 * Holds one opening from the legacy booking's scan as fifteen strings, each set one by one and
 * returned exactly as stored. No date, time, length or price is parsed or converted here, so
 * callers must convert these texts themselves where they need numbers or dates.
 */
package com.fenvarix.beachbumtanning.bookonline;

/**
 * One opening of the legacy booking's scan for openings (client_scanforopening).
 */
public class AvailableApptsObj {

    /**
     * Every field is null until its setter runs. Numbers such as nprice and the lengths are kept
     * as text exactly as received.
     */
    private String cday, cmfinishtime, cmstarttime, ddate, employee, iappttype, iempid, igenderid,
            iresourceid, iservid, nfinishlen, ngaplen, nprice, nstartlen, service;

    /**
     * cday has a setter but no getter, so it can be stored but never read back through this class.
     */
    public void setCday(String cday) {
        this.cday = cday;
    }

    public String getCmfinishtime() {
        return cmfinishtime;
    }

    public void setCmfinishtime(String cmfinishtime) {
        this.cmfinishtime = cmfinishtime;
    }

    public String getCmstarttime() {
        return cmstarttime;
    }

    public void setCmstarttime(String cmstarttime) {
        this.cmstarttime = cmstarttime;
    }

    public String getDdate() {
        return ddate;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getIappttype() {
        return iappttype;
    }

    public void setIappttype(String iappttype) {
        this.iappttype = iappttype;
    }

    public String getIempid() {
        return iempid;
    }

    public void setIempid(String iempid) {
        this.iempid = iempid;
    }

    public String getIgenderid() {
        return igenderid;
    }

    public void setIgenderid(String igenderid) {
        this.igenderid = igenderid;
    }

    public String getIresourceid() {
        return iresourceid;
    }

    public void setIresourceid(String iresourceid) {
        this.iresourceid = iresourceid;
    }

    public String getIservid() {
        return iservid;
    }

    public void setIservid(String iservid) {
        this.iservid = iservid;
    }

    public String getNfinishlen() {
        return nfinishlen;
    }

    public void setNfinishlen(String nfinishlen) {
        this.nfinishlen = nfinishlen;
    }

    public String getNgaplen() {
        return ngaplen;
    }

    public void setNgaplen(String ngaplen) {
        this.ngaplen = ngaplen;
    }

    public String getNprice() {
        return nprice;
    }

    public void setNprice(String nprice) {
        this.nprice = nprice;
    }

    public String getNstartlen() {
        return nstartlen;
    }

    public void setNstartlen(String nstartlen) {
        this.nstartlen = nstartlen;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
