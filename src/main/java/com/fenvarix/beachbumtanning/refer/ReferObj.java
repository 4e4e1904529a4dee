/*
 * Holds one referral-screen record in either of two shapes. One is a referred friend, filled by
 * ReferralsObj or the setters. The other is a reward voucher, filled by MyRewards or the
 * three-argument constructor. Fields outside the chosen shape stay null. The methods only store
 * their arguments, and screens read the values back through the getters, except dateAdded, which
 * they read as a public field. Being Serializable lets whole records travel wherever Java
 * serialization is used.
 */
package com.fenvarix.beachbumtanning.refer;

/**
 * A referral entry: a referred friend (name, email, date added, redeemed, source, remind button)
 * or a reward voucher (code, title, description, amount, expiry).
 */
public class ReferObj implements java.io.Serializable {

    /**
     * Public and read directly by both the friend list and the reward screen; ReferralsObj,
     * MyRewards and setAddedon write it.
     */
    public String dateAdded;
    private boolean remindBtn;
    private String recepient_name, recepient_email, isRedeemed, source;
    private String voucherCode, title, description, rewardAmount, rewardexp;

    public ReferObj() {
    }

    /**
     * Voucher shape without amount, date or expiry, so those getters return null for a record
     * built here.
     */
    public ReferObj(String voucherCode, String title, String description) {
        this.voucherCode = voucherCode;
        this.title = title;
        this.description = description;
    }

    /**
     * Friend shape: it stores every argument, voucherCode included, and leaves title, description,
     * amount and expiry as they were.
     */
    public void ReferralsObj(boolean remindBtn, String recepient_name, String recepient_email,
                             String dateAdded, String voucherCode, String isRedeemed, String source) {
        this.remindBtn = remindBtn;
        this.recepient_name = recepient_name;
        this.recepient_email = recepient_email;
        this.dateAdded = dateAdded;
        this.voucherCode = voucherCode;
        this.isRedeemed = isRedeemed;
        this.source = source;
    }

    public void MyRewards(String voucherCode, String rewardAmount, String dateAdded, String title,
                          String description, String rewardexp) {
        this.voucherCode = voucherCode;
        this.rewardAmount = rewardAmount;
        this.dateAdded = dateAdded;
        this.title = title;
        this.description = description;
        this.rewardexp = rewardexp;
    }

    public boolean isRemindBtn() {
        return remindBtn;
    }

    public String getRecepient_name() {
        return recepient_name;
    }

    public void setRefered_name(String name) {
        this.recepient_name = name;
    }

    public String getRecepient_email() {
        return recepient_email;
    }

    public void setRefered_email(String email) {
        this.recepient_email = email;
    }

    public void setAddedon(String addedOn) {
        this.dateAdded = addedOn;
    }

    public String getIsRedeemed() {
        return isRedeemed;
    }

    public void setRedeem(String redeem) {
        this.isRedeemed = redeem;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardexp() {
        return rewardexp;
    }
}
