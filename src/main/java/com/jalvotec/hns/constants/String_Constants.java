/*
 * Holds request field names and values, key names, colours and option labels. All are public
 * static non-final fields, so any code can change them at runtime.
 */
package com.jalvotec.hns.constants;

public class String_Constants {
    //Login
    public static String systemId_title = "systemId";
    public static String systemId_value = "YOUR_SYSTEM_ID";
    public static String requestDate_title = "requestDate";
    public static String requestDate_value = "2002-05-30T09:00:00";
    public static String password_title = "password";
    public static String password_value = "YOUR_SERVICE_PASSWORD";
    public static String UAN_title = "UAN";
    public static String UAN_value = "";
    public static String extTransactionId_title = "extTransactionId";
    public static String extTransactionId_value = "-99999";
    public static String username_title = "UserName";
    public static String username_value = "";
    public static String user_password_title = "Password";
    public static String user_password_value = "";
    public static String client_UAN = "client_UAN";
    public static String client_UAN_username = "client_username";
    public static String client_UAN_mobile_no = "client_mobile_no";
    public static String Log_Out = "Log_Out";
    public static String H8_SSID = "HEIGHT8WIFI";
    /**
     * Hex colour strings in #RRGGBB form.
     */
    public static String H8_RAAJNETT_APP_COLOR = "#0F8FE1";
    public static String H8_RAAJNETT_APP_COLOR_dark = "#0b4366";

    //Get Plan Details
    public static String AMOUNT= "Plan Cost";
    /**
     * Two labels: index 0 is renewal for a future plan and index 1 is activation now.
     */
    public static String []SAmePlanOption= {"Renew for Future Plan","Activation now"};

    //Uplaod Document
    public static String response_request_no = "Request_no";
    public static String UplaodedFiles = "";
    public static String FileName = "FileName";
    public static String FileType = "FileType";
    public static String filepath = "filepath";
}
