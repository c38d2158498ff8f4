package com.jalvotec.hns.DTO;

/**
 * The reply to a "NewCase" submission: the ticket number the service gave the case and its
 * message.
 */
public class GetCreateCaseSubmit {
String Ticket;
String returnMessage;

public GetCreateCaseSubmit(String ticket, String returnMessage) {
	super();
	Ticket = ticket;
	this.returnMessage = returnMessage;
}

}
