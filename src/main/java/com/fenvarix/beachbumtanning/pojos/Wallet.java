/*
 * Carries one wallet record decoded from JSON by Gson, with eleven String fields each bound to a
 * snake_case key by @SerializedName and marked @Expose. Value, quantity, paid amount and expiry
 * date stay as unparsed text, so callers must convert them and handle null or empty values
 * themselves. The class is Serializable, and toString renders every field through ToStringBuilder.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * All fields are Strings, which are serializable, so an instance can be written with
 * ObjectOutputStream just by implementing the interface.
 */
public class Wallet implements Serializable {

    @SerializedName("wallet_type")
    @Expose
    private String walletType;
    @SerializedName("unique_code")
    @Expose
    private String uniqueCode;
    @SerializedName("wallet_title")
    @Expose
    private String walletTitle;
    @SerializedName("wallet_description")
    @Expose
    private String walletDescription;
    @SerializedName("wallet_message")
    @Expose
    private String walletMessage;
    /**
     * wallet_value, wallet_quantity and wallet_paid_amount hold numbers as text. For example,
     * Integer.parseInt on a quantity of "3" gives 3, but null or "" throws NumberFormatException.
     */
    @SerializedName("wallet_value")
    @Expose
    private String walletValue;
    @SerializedName("wallet_quantity")
    @Expose
    private String walletQuantity;
    @SerializedName("wallet_paid_amount")
    @Expose
    private String walletPaidAmount;
    @SerializedName("wallet_exp_date")
    @Expose
    private String walletExpDate;
    /**
     * color_code and wallet_image are passed through untouched, and nothing here checks their
     * format.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    @SerializedName("wallet_image")
    @Expose
    private String walletImage;

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getWalletTitle() {
        return walletTitle;
    }

    public void setWalletTitle(String walletTitle) {
        this.walletTitle = walletTitle;
    }

    public String getWalletDescription() {
        return walletDescription;
    }

    public void setWalletDescription(String walletDescription) {
        this.walletDescription = walletDescription;
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    public void setWalletMessage(String walletMessage) {
        this.walletMessage = walletMessage;
    }

    public String getWalletValue() {
        return walletValue;
    }

    public void setWalletValue(String walletValue) {
        this.walletValue = walletValue;
    }

    public String getWalletQuantity() {
        return walletQuantity;
    }

    public void setWalletQuantity(String walletQuantity) {
        this.walletQuantity = walletQuantity;
    }

    public String getWalletPaidAmount() {
        return walletPaidAmount;
    }

    public void setWalletPaidAmount(String walletPaidAmount) {
        this.walletPaidAmount = walletPaidAmount;
    }

    public String getWalletExpDate() {
        return walletExpDate;
    }

    public void setWalletExpDate(String walletExpDate) {
        this.walletExpDate = walletExpDate;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getWalletImage() {
        return walletImage;
    }

    public void setWalletImage(String walletImage) {
        this.walletImage = walletImage;
    }

    @Override
    public String toString() {
        // walletImage is appended first although it is declared last, so it leads the output.
        // Fields left null print as <null> in the default style.
        return new ToStringBuilder(this).append("walletImage", walletImage).append("walletType", walletType).append("uniqueCode", uniqueCode).append("walletTitle", walletTitle).append("walletDescription", walletDescription).append("walletMessage", walletMessage).append("walletValue", walletValue).append("walletQuantity", walletQuantity).append("walletPaidAmount", walletPaidAmount).append("walletExpDate", walletExpDate).append("colorCode", colorCode).toString();
    }
}
