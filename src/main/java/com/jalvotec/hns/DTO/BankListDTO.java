/*
 * Carries a bank name paired with an integer code, built either empty for setters to fill or fully
 * through the two-argument constructor.
 */
package com.jalvotec.hns.DTO;

public class BankListDTO {
String bank_Name;
int bank_code;
public BankListDTO() {
	super();
}


public BankListDTO(String bank_Name, int bank_code) {
	super();
	this.bank_Name = bank_Name;
	this.bank_code = bank_code;
}
public String getBank_Name() {
	return bank_Name;
}
public void setBank_Name(String bank_Name) {
	this.bank_Name = bank_Name;
}
public int getBank_code() {
	return bank_code;
}
public void setBank_code(int bank_code) {
	this.bank_code = bank_code;
}

}
