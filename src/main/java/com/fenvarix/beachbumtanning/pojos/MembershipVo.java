package com.fenvarix.beachbumtanning.pojos;

/**
 * One membership of the client (/client-membership-data).
 */
public class MembershipVo {

    /**
     * Every field is text, including the day counts and the expiration date.
     */
    public String description, numofDays, remaining, expirationDate, storeLocation, type, status;
}
