/*
 * Holds search criteria as text: a first and a second priority and min and max bounds, set
 * together by the four-argument constructor or one at a time by setters. Min and max are strings,
 * so no numeric comparison or min-not-above-max check happens here.
 */
package com.jalvotec.hns.DTO;

public class PlanSearchDTO {
String PlanCategory;
int PlanCategory_id;


String priority;
String min;
String max;
String priority2;
public PlanSearchDTO() {
	super();
}
public PlanSearchDTO(String priority, String min, String max, String priority2) {
	super();
	this.priority = priority;
	this.min = min;
	this.max = max;
	this.priority2 = priority2;
}
public String getPriority() {
	return priority;
}
public void setPriority(String priority) {
	this.priority = priority;
}
public String getMin() {
	return min;
}
public void setMin(String min) {
	this.min = min;
}
public String getMax() {
	return max;
}
public void setMax(String max) {
	this.max = max;
}

public String getPriority2() {
	return priority2;
}
public void setPriority2(String priority2) {
	this.priority2 = priority2;
}

}
