package com.fenvarix.beachbumtanning.integration;

import java.util.Date;

/**
 * One appointment row of the account lists, or one receipt line (services, servicePrice) and the
 * last receipt's totals (LastReceiptDB).
 */
public class MillObj {

    public String id, gcbal, loyaltyPts, subTotal, total, tax, tender;
    public String apptService, empName, ap_id, apd_id, staff_id, service_id, time, locationName,
            canCancel, endTime, apptDate, location;
    public int apptId;
    public Date date, enddate;

    /**
     * Only these two go through accessors; LastReceipt reads them to build each receipt line.
     */
    private String services, servicePrice;

    /**
     * Sets location only; locationName is a separate field.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }
}
