/*
 * Holds the fields of a payment request as a data object that is only read. The Gson
 * @SerializedName annotations fix its JSON keys, so Java field names can be renamed but the quoted
 * key strings must stay exactly as written. There are no setters. Apart from the initial defaults,
 * values can only be filled in by Gson or other reflection, and callers read them back through the
 * getters.
 */
package com.fenmerex.mobileapp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run first. They remain as defaults for any key absent from the parsed JSON, which is why every
 * String field starts as an empty string rather than null.
 */
public class PaymentRequest {

    //Transaction Values
    @SerializedName("TransactionType")
    private String transactionType = "";

    @SerializedName("PymtMethod")
    private String paymentMethod = "";

    @SerializedName("ServiceID")
    private String serviceId = "";

    @SerializedName("PaymentID")
    private String paymentId = "";

    @SerializedName("OrderNumber")
    private String orderNumber = "";

    @SerializedName("PaymentDesc")
    private String paymentDescription = "";

    @SerializedName("MerchantReturnURL")
    private String merchantReturnUrl = "";

    /**
     * Kept as text exactly as the JSON supplies it; nothing in this class parses, rounds or
     * validates it, so the number format is agreed between producer and consumer.
     */
    @SerializedName("Amount")
    private String amount = "";

    @SerializedName("CurrencyCode")
    private String currencyCode = "";

    //Merchant Values
    @SerializedName("Password")
    private String password = "";

    /**
     * A boxed Boolean, unlike the primitive boolean and int fields, so it can hold null and
     * unboxing getProduction() would then throw. It defaults to true when the prod key is absent.
     */
    @SerializedName("prod")
    private Boolean production = true;

    @SerializedName("NavigateURL")
    private String navigateUrl = "";

    //Customer Values
    @SerializedName("CustID")
    private String custId = "";

    @SerializedName("CustIP")
    private String custIp = "";

    @SerializedName("CustName")
    private String custName = "";

    @SerializedName("CustEmail")
    private String custEmail = "";

    @SerializedName("CustPhone")
    private String custPhone = "";


    /**
     * Like Amount, both tax values are plain strings with no arithmetic here; nothing checks that
     * they add up to Amount.
     */
    @SerializedName("B4TaxAmt")
    private String b4TaxAmount = "";

    @SerializedName("TaxAmt")
    private String taxAmount = "";

    @SerializedName("MerchantName")
    private String merchantName = "";

    @SerializedName("CustMAC")
    private String custMac = "";

    @SerializedName("MerchantCallBackURL")
    private String merchantCallBackUrl = "";

    @SerializedName("MerchantApprovalURL")
    private String merchantApprovalUrl = "";

    @SerializedName("MerchantUnApprovalURL")
    private String merchantUnApprovalUrl = "";

    //Language Code
    @SerializedName("LanguageCode")
    private String languageCode = "";

    @SerializedName("PageTimeout")
    private String pageTimeout = "";

    //Payment timeout
    @SerializedName("PaymentTimeOut")
    private int paymentTimeOut = -1;

    @SerializedName("CardHolder")
    private String cardHolder = "";

    @SerializedName("CardNo")
    private String cardNo = "";

    @SerializedName("CardExp")
    private String cardExp = "";

    @SerializedName("CardCVV2")
    private String cardCvv2 = "";

    //Issuing Bank
    @SerializedName("IssuingBank")
    private String issuingBank = "";

    @SerializedName("BillAddr")
    private String billAddr = "";

    @SerializedName("BillPostal")
    private String billPostal = "";

    @SerializedName("BillCity")
    private String billCity = "";

    @SerializedName("BillRegion")
    private String billRegion = "";

    @SerializedName("BillCountry")
    private String billCountry = "";

    @SerializedName("ShipAddr")
    private String shipAddr = "";

    @SerializedName("ShipPostal")
    private String shipPostal = "";

    @SerializedName("ShipCity")
    private String shipCity = "";

    @SerializedName("ShipRegion")
    private String shipRegion = "";

    @SerializedName("ShipCountry")
    private String shipCountry = "";

    @SerializedName("SessionID")
    private String sessionId = "";

    @SerializedName("TokenType")
    private String tokenType = "";

    @SerializedName("Token")
    private String token = "";

    @SerializedName("Param6")
    private String param6 = "";

    @SerializedName("Param7")
    private String param7 = "";

    @SerializedName("EPPMonth")
    private String eppMonth = "";

    @SerializedName("PromoCode")
    private String promoCode = "";

    /**
     * A primitive, so an absent key leaves false and it can never be null.
     */
    @SerializedName("TriggerReturnURL")
    private boolean triggerReturnUrl = false;

    /**
     * Defaults to 6 when QueryCount is absent. Gson rejects a non-integer JSON value for this int
     * field with a parse exception rather than keeping the default.
     */
    @SerializedName("QueryCount")
    private int queryCount = 6;

    /**
     * Carried as received; nothing in this class computes it or checks it against the other
     * fields.
     */
    @SerializedName("HashValue")
    private String hashValue = "";


    /**
     * Each getter returns the stored field as is, with no trimming or fallback beyond the
     * initializers, so an absent key reads back as an empty string.
     */
    public String getMerchantUnApprovalUrl() {
        return merchantUnApprovalUrl;
    }

    public String getNavigateUrl() {
        return navigateUrl;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPageTimeout() {
        return pageTimeout;
    }

    public String getParam6() {
        return param6;
    }

    public String getParam7() {
        return param7;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Returns -1 when PaymentTimeOut was absent, since the field is a primitive int. PageTimeout,
     * by contrast, is a String that defaults to empty.
     */
    public int getPaymentTimeOut() {
        return paymentTimeOut;
    }

    /**
     * May return null (see the field), so prefer Boolean.TRUE.equals(...) to unboxing.
     */
    public Boolean getProduction() {
        return production;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShipAddr() {
        return shipAddr;
    }

    public String getShipCity() {
        return shipCity;
    }

    public String getShipCountry() {
        return shipCountry;
    }

    public String getShipPostal() {
        return shipPostal;
    }

    public String getShipRegion() {
        return shipRegion;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public boolean isTriggerReturnUrl() {
        return triggerReturnUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getB4TaxAmount() {
        return b4TaxAmount;
    }

    public String getBillAddr() {
        return billAddr;
    }

    public String getBillCity() {
        return billCity;
    }

    public String getBillCountry() {
        return billCountry;
    }

    public String getBillPostal() {
        return billPostal;
    }

    public String getBillRegion() {
        return billRegion;
    }

    public String getCardCvv2() {
        return cardCvv2;
    }

    public String getCardExp() {
        return cardExp;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustIp() {
        return custIp;
    }

    public String getCustMac() {
        return custMac;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getEppMonth() {
        return eppMonth;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMerchantApprovalUrl() {
        return merchantApprovalUrl;
    }

    public String getMerchantCallBackUrl() {
        return merchantCallBackUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantReturnUrl() {
        return merchantReturnUrl;
    }
}
