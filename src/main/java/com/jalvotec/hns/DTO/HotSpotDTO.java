/*
 * Describes one location by name, distance and coordinates, all kept as strings, so nothing here
 * parses numbers or checks ranges.
 */
package com.jalvotec.hns.DTO;

public class HotSpotDTO {
String LocationName;
String Distance;
String longitude;
String latitude;

public HotSpotDTO() {
	super();
}

/**
 * Argument order is name, distance, longitude, then latitude; swapping the last two still compiles
 * and stores the coordinates reversed.
 */
public HotSpotDTO(String locationName, String distance, String longitude, String latitude) {
	super();
	LocationName = locationName;
	Distance = distance;
	this.longitude = longitude;
	this.latitude = latitude;
}
public String getLocationName() {
	return LocationName;
}
public void setLocationName(String locationName) {
	LocationName = locationName;
}
public String getDistance() {
	return Distance;
}
public void setDistance(String distance) {
	Distance = distance;
}
public String getLongitude() {
	return longitude;
}
public void setLongitude(String longitude) {
	this.longitude = longitude;
}
public String getLatitude() {
	return latitude;
}
public void setLatitude(String latitude) {
	this.latitude = latitude;
}

}
