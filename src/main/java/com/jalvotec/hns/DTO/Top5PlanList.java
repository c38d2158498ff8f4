/*
 * Holds one plan row: id, name, MRP, retailer price, creation date, creator id, status and a
 * DELETED int. The only constructor takes all eight values, so every field is set when an instance
 * is created, and setters can change any of them afterwards.
 */
package com.jalvotec.hns.DTO;

public class Top5PlanList {
	

	int ID;
	String NAME;
	int MRP;
	int RETAILER_PRICE;
	String CREATEDDATE;
	int CREATEDBYID;
	String STATUS;
	/**
	 * Stored as a plain int, and nothing here limits it to particular values.
	 */
	int DELETED;
	
	
	
	
	/**
	 * Parameters follow field order. ID, MRP, retailer price, creator ID and DELETED are all ints,
	 * so swapping any two of them compiles without error.
	 */
	public Top5PlanList(int iD, String nAME, int mRP, int rETAILER_PRICE, String cREATEDDATE, int cREATEDBYID,
			String sTATUS, int dELETED) {
		super();
		ID = iD;
		NAME = nAME;
		MRP = mRP;
		RETAILER_PRICE = rETAILER_PRICE;
		CREATEDDATE = cREATEDDATE;
		CREATEDBYID = cREATEDBYID;
		STATUS = sTATUS;
		DELETED = dELETED;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public int getMRP() {
		return MRP;
	}
	public void setMRP(int mRP) {
		MRP = mRP;
	}
	public int getRETAILER_PRICE() {
		return RETAILER_PRICE;
	}
	public void setRETAILER_PRICE(int rETAILER_PRICE) {
		RETAILER_PRICE = rETAILER_PRICE;
	}
	public String getCREATEDDATE() {
		return CREATEDDATE;
	}
	public void setCREATEDDATE(String cREATEDDATE) {
		CREATEDDATE = cREATEDDATE;
	}
	public int getCREATEDBYID() {
		return CREATEDBYID;
	}
	public void setCREATEDBYID(int cREATEDBYID) {
		CREATEDBYID = cREATEDBYID;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public int getDELETED() {
		return DELETED;
	}
	public void setDELETED(int dELETED) {
		DELETED = dELETED;
	}
	
	
	
	

}
