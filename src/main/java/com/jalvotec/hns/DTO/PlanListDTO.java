/*
 * Holds one plan's ID, name, data allowances, category, description, speed, cost and validity.
 * Speed and cost are ints, while the data allowances and validity days stay strings, so callers
 * must parse those before doing any arithmetic. An instance is built empty and filled by setters,
 * or all at once through the nine-argument constructor.
 */
package com.jalvotec.hns.DTO;

public class PlanListDTO {
String PlanID;
String PlanName;
String DataUsageMB;
String DataUsageMinute;
String Category;
String Description;
int SpeedKbps;
int Cost;
/**
 * Validity is a String here, while PlanListDTO1 stores the same field as an int.
 */
String ValidityDays;


public PlanListDTO() {
	super();
	
}
/**
 * Takes arguments in field order. Passing text where speed or cost is expected fails to compile,
 * but swapping speed and cost with each other does not.
 */
public PlanListDTO(String planID, String planName, String dataUsageMB, String dataUsageMinute, String category,
		String description, int speedKbps, int cost, String validityDays) {
	super();
	PlanID = planID;
	PlanName = planName;
	DataUsageMB = dataUsageMB;
	DataUsageMinute = dataUsageMinute;
	Category = category;
	Description = description;
	SpeedKbps = speedKbps;
	Cost = cost;
	ValidityDays = validityDays;
}
public String getPlanID() {
	return PlanID;
}
public void setPlanID(String planID) {
	PlanID = planID;
}
public String getPlanName() {
	return PlanName;
}
public void setPlanName(String planName) {
	PlanName = planName;
}
public String getDataUsageMB() {
	return DataUsageMB;
}
public void setDataUsageMB(String dataUsageMB) {
	DataUsageMB = dataUsageMB;
}
public String getDataUsageMinute() {
	return DataUsageMinute;
}
public void setDataUsageMinute(String dataUsageMinute) {
	DataUsageMinute = dataUsageMinute;
}
public String getCategory() {
	return Category;
}
public void setCategory(String category) {
	Category = category;
}
public String getDescription() {
	return Description;
}
public void setDescription(String description) {
	Description = description;
}
public int getSpeedKbps() {
	return SpeedKbps;
}
public void setSpeedKbps(int speedKbps) {
	SpeedKbps = speedKbps;
}
public int getCost() {
	return Cost;
}
public void setCost(int cost) {
	Cost = cost;
}
public String getValidityDays() {
	return ValidityDays;
}
public void setValidityDays(String validityDays) {
	ValidityDays = validityDays;
}

}
