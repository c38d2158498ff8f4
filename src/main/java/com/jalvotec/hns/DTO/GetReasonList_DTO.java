/*
 * Holds one reason entry as an ID and a name, plus four more string fields for transaction and
 * return data. There is no no-argument constructor, so every instance needs an ID and a name when
 * it is created. The other four fields are filled only through their setters.
 */
package com.jalvotec.hns.DTO;

public class GetReasonList_DTO {
String Case_Reason_ID;
String Case_Reason_name;
String Case_Reason_extTransactionId;
String Case_Reason_transactionId;
String Case_Reason_returnCode;
String Case_Reason_returnMessage;

/**
 * Sets only the ID and the name, so the two transaction IDs, the return code and the return
 * message stay null.
 */
public GetReasonList_DTO(String case_Reason_ID, String case_Reason_name) {
	super();
	Case_Reason_ID = case_Reason_ID;
	Case_Reason_name = case_Reason_name;
}


public String getCase_Reason_ID() {
	return Case_Reason_ID;
}
public void setCase_Reason_ID(String case_Reason_ID) {
	Case_Reason_ID = case_Reason_ID;
}
public String getCase_Reason_name() {
	return Case_Reason_name;
}
public void setCase_Reason_name(String case_Reason_name) {
	Case_Reason_name = case_Reason_name;
}
/**
 * Returns null unless setCase_Reason_extTransactionId has been called, because the constructor
 * never sets this field; the same holds for the other three extra getters.
 */
public String getCase_Reason_extTransactionId() {
	return Case_Reason_extTransactionId;
}
public void setCase_Reason_extTransactionId(String case_Reason_extTransactionId) {
	Case_Reason_extTransactionId = case_Reason_extTransactionId;
}
public String getCase_Reason_transactionId() {
	return Case_Reason_transactionId;
}
public void setCase_Reason_transactionId(String case_Reason_transactionId) {
	Case_Reason_transactionId = case_Reason_transactionId;
}
public String getCase_Reason_returnCode() {
	return Case_Reason_returnCode;
}
public void setCase_Reason_returnCode(String case_Reason_returnCode) {
	Case_Reason_returnCode = case_Reason_returnCode;
}
public String getCase_Reason_returnMessage() {
	return Case_Reason_returnMessage;
}
public void setCase_Reason_returnMessage(String case_Reason_returnMessage) {
	Case_Reason_returnMessage = case_Reason_returnMessage;
}

}
