/*
 * Holds request fields as public mutable strings, several preset with default values.
 */
package com.jalvotec.hns.DTO;

public class ApiRequest {
public String Type;
public String Password="<API_PASSWORD>";
public String UserName;
public String extTransactionId="-99999";
public String systemId="<SYSTEM_ID>";
public String Userid;
public String UAN="<UAN>";

}
