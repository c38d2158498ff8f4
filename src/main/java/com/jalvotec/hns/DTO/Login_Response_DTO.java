/*
 * Groups the string fields of an account response, from account and plan details to quota,
 * balance, status and return codes. The fields are package-private, and no constructor or accessor
 * is declared, so only code in the same package can read or set them directly.
 */
package com.jalvotec.hns.DTO;

public class Login_Response_DTO {
String  transactionId;
String  RemainingDays;
String  Name;
String UsedDays;
String  __type;
String Address;
String  PrimaryUsedQuotaMB;
String  ActivationDate;
String BillingType;
String Expiry_Date;
String  Email;
String  Mobile;
String AccountNo;
String  MacAddress;
String  returnCode;
String AccountStatus;
String  returnMessage;
String  OnlineStatus;
String extTransactionId;
String  PrimaryAllocatedQuotaMB;
String  Plan;
String  respCase;
String UsageType;
String respChangeModemPass;
String VolumeQuota;
String respChangePassword;
String respInbox;
String respPayment;
String respHome;
String respRecharge;
String respPlan;
String respSession;
String Balance;
}
