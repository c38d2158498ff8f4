/*
 * Holds one session's details as eight strings: session id, framed IP address, termination cause,
 * session time, call start and end, usage in megabytes and duration. Because every value is text,
 * nothing here converts units, checks the IP format or works out the duration from start and end.
 * An instance is built empty and filled by setters, or all at once through the eight-argument
 * constructor.
 */
package com.jalvotec.hns.DTO;

public class SessionDetailDTO {
String acct_session_id;
String framed_ip_address;
String terminate_cause_str;
String acct_session_time;
String call_start;
String call_end;
String usage_mb;
/**
 * Kept separate from acct_session_time and from the start and end times; none of these is computed
 * from the others, so they may differ.
 */
String duration;


public SessionDetailDTO() {
}


/**
 * All eight parameters are strings in field order, so a misplaced argument compiles and lands in
 * the wrong field.
 */
public SessionDetailDTO(String acct_session_id, String framed_ip_address, String terminate_cause_str,
		String acct_session_time, String call_start, String call_end, String usage_mb, String duration) {
	super();
	this.acct_session_id = acct_session_id;
	this.framed_ip_address = framed_ip_address;
	this.terminate_cause_str = terminate_cause_str;
	this.acct_session_time = acct_session_time;
	this.call_start = call_start;
	this.call_end = call_end;
	this.usage_mb = usage_mb;
	this.duration = duration;
}


public String getAcct_session_id() {
	return acct_session_id;
}
public void setAcct_session_id(String acct_session_id) {
	this.acct_session_id = acct_session_id;
}
public String getFramed_ip_address() {
	return framed_ip_address;
}
public void setFramed_ip_address(String framed_ip_address) {
	this.framed_ip_address = framed_ip_address;
}
public String getTerminate_cause_str() {
	return terminate_cause_str;
}
public void setTerminate_cause_str(String terminate_cause_str) {
	this.terminate_cause_str = terminate_cause_str;
}
public String getAcct_session_time() {
	return acct_session_time;
}
public void setAcct_session_time(String acct_session_time) {
	this.acct_session_time = acct_session_time;
}
public String getCall_start() {
	return call_start;
}
public void setCall_start(String call_start) {
	this.call_start = call_start;
}
public String getCall_end() {
	return call_end;
}
public void setCall_end(String call_end) {
	this.call_end = call_end;
}
public String getUsage_mb() {
	return usage_mb;
}
public void setUsage_mb(String usage_mb) {
	this.usage_mb = usage_mb;
}
public String getDuration() {
	return duration;
}
public void setDuration(String duration) {
	this.duration = duration;
}


}
