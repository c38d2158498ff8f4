/*
 * Mirrors PlanListDTO field for field, except that validity days is an int, so speed, cost and
 * validity can be compared or summed without parsing. The data allowances remain strings.
 * Construct it empty and fill it with setters, or pass all nine values in declaration order.
 */
package com.jalvotec.hns.DTO;

public class PlanListDTO1 {
String PlanID;
String PlanName;
String DataUsageMB;
String DataUsageMinute;
String Category;
String Description;
int SpeedKbps;
int Cost;
/**
 * Defaults to 0 when the empty constructor is used, while the string fields default to null.
 */
int ValidityDays;


public PlanListDTO1() {
	super();
	
}
/**
 * The last three parameters are all ints, so swapping speed, cost and validity compiles without
 * error and stores the values in the wrong fields.
 */
public PlanListDTO1(String planID, String planName, String dataUsageMB, String dataUsageMinute, String category,
		String description, int speedKbps, int cost, int validityDays) {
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
public int getValidityDays() {
	return ValidityDays;
}
public void setValidityDays(int validityDays) {
	ValidityDays = validityDays;
}

}
