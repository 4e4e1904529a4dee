/*
 * Holds one record decoded from JSON by Gson: each field is bound to a JSON key through
 * @SerializedName and marked @Expose, and every value, price and length fields included, is kept
 * as a String. The getters and setters read and replace fields without checks, so null, empty or
 * non-numeric text passes through unchanged and any parsing is left to callers. toString renders
 * all nineteen fields through ToStringBuilder.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * No constructor is declared, so Java supplies the no-argument one, and a field whose key is
 * absent from the JSON stays null after Gson decodes it.
 */
public class Opening {

    @SerializedName("cstarttime")
    @Expose
    private String cstarttime;
    @SerializedName("cfinishtime")
    @Expose
    private String cfinishtime;
    @SerializedName("employee")
    @Expose
    private String employee;
    @SerializedName("nprice")
    @Expose
    private String nprice;
    @SerializedName("nstartlen")
    @Expose
    private String nstartlen;
    @SerializedName("ngaplen")
    @Expose
    private String ngaplen;
    @SerializedName("nfinishlen")
    @Expose
    private String nfinishlen;
    @SerializedName("cmstarttime")
    @Expose
    private String cmstarttime;
    @SerializedName("cmfinishtime")
    @Expose
    private String cmfinishtime;

    /**
     * Keys are matched exactly and case-sensitively, so "ddate" in the JSON fills ddate but
     * "dDate" would leave it null.
     */
    @SerializedName("ddate")
    @Expose
    private String ddate;
    @SerializedName("cday")
    @Expose
    private String cday;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("iservid")
    @Expose
    private String iservid;
    @SerializedName("iempid")
    @Expose
    private String iempid;
    @SerializedName("iappttype")
    @Expose
    private String iappttype;
    @SerializedName("iresourceid")
    @Expose
    private String iresourceid;
    @SerializedName("igenderid")
    @Expose
    private String igenderid;
    @SerializedName("nchoiceno")
    @Expose
    private String nchoiceno;
    /**
     * This is the only field whose Java name differs from its key: Gson fills mDisplayPrice from
     * "m_display_price", and its accessors are getMDisplayPrice and setMDisplayPrice.
     */
    @SerializedName("m_display_price")
    @Expose
    private String mDisplayPrice;

    /**
     * The accessors store and return the reference as given, so a setter called with null clears
     * the field and the matching getter then returns null.
     */
    public String getNchoiceno() {
        return nchoiceno;
    }

    public void setNchoiceno(String nchoiceno) {
        this.nchoiceno = nchoiceno;
    }

    public String getIservid() {
        return iservid;
    }

    public void setIservid(String iservid) {
        this.iservid = iservid;
    }

    public String getIempid() {
        return iempid;
    }

    public void setIempid(String iempid) {
        this.iempid = iempid;
    }

    public String getIappttype() {
        return iappttype;
    }

    public void setIappttype(String iappttype) {
        this.iappttype = iappttype;
    }

    public String getIresourceid() {
        return iresourceid;
    }

    public void setIresourceid(String iresourceid) {
        this.iresourceid = iresourceid;
    }

    public String getIgenderid() {
        return igenderid;
    }

    public void setIgenderid(String igenderid) {
        this.igenderid = igenderid;
    }

    public String getDdate() {
        return ddate;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public String getCday() {
        return cday;
    }

    public void setCday(String cday) {
        this.cday = cday;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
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

    public String getNgaplen() {
        return ngaplen;
    }

    public void setNgaplen(String ngaplen) {
        this.ngaplen = ngaplen;
    }

    public String getNfinishlen() {
        return nfinishlen;
    }

    public void setNfinishlen(String nfinishlen) {
        this.nfinishlen = nfinishlen;
    }

    public String getCmstarttime() {
        return cmstarttime;
    }

    public void setCmstarttime(String cmstarttime) {
        this.cmstarttime = cmstarttime;
    }

    public String getCmfinishtime() {
        return cmfinishtime;
    }

    public void setCmfinishtime(String cmfinishtime) {
        this.cmfinishtime = cmfinishtime;
    }

    public String getCstarttime() {
        return cstarttime;
    }

    public void setCstarttime(String cstarttime) {
        this.cstarttime = cstarttime;
    }

    public String getCfinishtime() {
        return cfinishtime;
    }

    public void setCfinishtime(String cfinishtime) {
        this.cfinishtime = cfinishtime;
    }

    public String getMDisplayPrice() {
        return mDisplayPrice;
    }

    public void setMDisplayPrice(String mDisplayPrice) {
        this.mDisplayPrice = mDisplayPrice;
    }

    @Override
    public String toString() {
        // The append order here, not the declaration order, sets the output order. The default
        // ToStringBuilder style prints a null field as <null>, so an instance with only nchoiceno
        // set to "2" shows nchoiceno=2 followed by <null> for the other eighteen.
        return new ToStringBuilder(this)
                .append("nchoiceno", nchoiceno)
                .append("iservid", iservid)
                .append("iempid", iempid)
                .append("iappttype", iappttype)
                .append("iresourceid", iresourceid)
                .append("igenderid", igenderid)
                .append("ddate", ddate)
                .append("cday", cday)
                .append("service", service)
                .append("employee", employee)
                .append("nprice", nprice)
                .append("nstartlen", nstartlen)
                .append("ngaplen", ngaplen)
                .append("nfinishlen", nfinishlen)
                .append("cmstarttime", cmstarttime)
                .append("cmfinishtime", cmfinishtime)
                .append("cstarttime", cstarttime)
                .append("cfinishtime", cfinishtime)
                .append("mDisplayPrice", mDisplayPrice)
                .toString();
    }
}
