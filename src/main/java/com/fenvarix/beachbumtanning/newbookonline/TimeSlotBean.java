/*
 * Plain holder for one time slot, with every value kept as a String; ServiceRicisionAdapter
 * displays its employee, service and ddate fields.
 */
package com.fenvarix.beachbumtanning.newbookonline;

public class TimeSlotBean {
    public String service;
    public String employee;

    public String cstarttime;
    public String cfinishtime;
    public String ngaplen;
    public String nstartlen;
    public String nfinishlen;
    public String nprice;
    public String m_display_price;
    public String nchoiceno;
    public String cday;
    public String ddate;
    public String iservid;
    public String isresourceid;
    public String iempid;
    public String isgenderid;
    public String iappttype;
    public String cmstarttime;
    public String cmfinishtime;
    public String selectedChoice;
    public String selectedtime;

    /**
     * A boxed Boolean that stays null until it is set, so unboxing it before assignment throws
     * NullPointerException.
     */
    Boolean isShow;
}
