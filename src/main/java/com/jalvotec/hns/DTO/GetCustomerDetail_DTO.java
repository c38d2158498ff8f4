/*
 * Carries one customer's profile as seventeen strings fixed by a single constructor. It has no
 * setters, and only some fields can be read back through getters: the user name, the address
 * parts, partner, zone and plan.
 */
package com.jalvotec.hns.DTO;

/**
 * One GetCustomerDetail reply. Order is status, MAC, title, name, user name, password, address,
 * area, city, state, nation, mobile, telephone, email, partner, zone, plan.
 */
public class GetCustomerDetail_DTO {
String status;
String mac_id;
String title;
String name;
String userName;
String password;
String address;
String area;
String city;
String state;
String nation;
String mobileNo;
String telephone;
String email;
String partner;
String zone;
String plan;


/**
 * Every parameter is a String and they are matched by position, so two swapped arguments still
 * compile and land in the wrong fields. Callers must keep the order given in the class comment.
 */
public GetCustomerDetail_DTO(String status, String mac_id, String title, String name,
		String userName, String password, String address, String area, String city, String state,
		String nation, String mobileNo, String telephone, String email, String partner,
		String zone, String plan) {
	super();
	this.status = status;
	this.mac_id = mac_id;
	this.title = title;
	this.name = name;
	this.userName = userName;
	this.password = password;
	this.address = address;
	this.area = area;
	this.city = city;
	this.state = state;
	this.nation = nation;
	this.mobileNo = mobileNo;
	this.telephone = telephone;
	this.email = email;
	this.partner = partner;
	this.zone = zone;
	this.plan = plan;
}


public String getUserName() {
	return userName;
}
public String getAddress() {
	return address;
}
public String getArea() {
	return area;
}
public String getCity() {
	return city;
}
public String getState() {
	return state;
}
public String getNation() {
	return nation;
}
public String getPartner() {
	return partner;
}
public String getZone() {
	return zone;
}
public String getPlan() {
	return plan;
}
}
