/*
 * Holds one case record as thirteen string fields: user, ticket, description, zone, date and
 * times, reason, last update details, status and priority. An instance comes either from the empty
 * constructor, which leaves every field null until its setter runs, or from the thirteen-argument
 * constructor, which fills them all at once. Dates, times and the hour total are kept as text, so
 * nothing here parses, orders or computes them.
 */
package com.jalvotec.hns.DTO;

public class Old_Case_DTO {
	String date_old_case;		
	String User_Id_old_case;				
	String Ticket_old_case;	
	String Description_old_case;
	String  Zone_old_case;			
	/**
	 * Create and end times are plain strings in whatever format the caller supplies, and no format
	 * is checked.
	 */
	String Create_Time_old_case;
	String  End_Time_old_case;
	/**
	 * Stored exactly as given and never derived here from the create and end times, so it can
	 * disagree with them if they are set separately.
	 */
	String Total_time_Hour_old_case;
	String Reason_old_case;			
	/**
	 * Last update and last modifier are separate fields, and setting one does not touch the other.
	 */
	String Last_Update_old_case;		
	String Last_Modify_By_old_case;
	/**
	 * Named without the underscore before old_case, so its accessors are getStatus_oldcase and
	 * setStatus_oldcase, unlike the other fields.
	 */
	String status_oldcase;	
	String PRIORITY_old_case;
	
	
	public Old_Case_DTO() {
		super();
	}


	/**
	 * Parameters follow field declaration order and are all strings, so a misplaced argument
	 * compiles without error and lands in the wrong field; status comes twelfth and priority last.
	 */
	public Old_Case_DTO(String date_old_case, String user_Id_old_case, String ticket_old_case,
			String description_old_case, String zone_old_case, String create_Time_old_case, String end_Time_old_case,
			String total_time_Hour_old_case, String reason_old_case, String last_Update_old_case,
			String last_Modify_By_old_case, String status_oldcase, String pRIORITY_old_case) {
		super();
		this.date_old_case = date_old_case;
		User_Id_old_case = user_Id_old_case;
		Ticket_old_case = ticket_old_case;
		Description_old_case = description_old_case;
		Zone_old_case = zone_old_case;
		Create_Time_old_case = create_Time_old_case;
		End_Time_old_case = end_Time_old_case;
		Total_time_Hour_old_case = total_time_Hour_old_case;
		Reason_old_case = reason_old_case;
		Last_Update_old_case = last_Update_old_case;
		Last_Modify_By_old_case = last_Modify_By_old_case;
		this.status_oldcase = status_oldcase;
		PRIORITY_old_case = pRIORITY_old_case;
	}


	public String getPRIORITY_old_case() {
		return PRIORITY_old_case;
	}


	public void setPRIORITY_old_case(String pRIORITY_old_case) {
		PRIORITY_old_case = pRIORITY_old_case;
	}

	public String getDate_old_case() {
		return date_old_case;
	}

	public String getStatus_oldcase() {
		return status_oldcase;
	}

	public void setStatus_oldcase(String status_oldcase) {
		this.status_oldcase = status_oldcase;
	}

	public void setDate_old_case(String date_old_case) {
		this.date_old_case = date_old_case;
	}

	public String getUser_Id_old_case() {
		return User_Id_old_case;
	}

	public void setUser_Id_old_case(String user_Id_old_case) {
		User_Id_old_case = user_Id_old_case;
	}

	public String getTicket_old_case() {
		return Ticket_old_case;
	}

	public void setTicket_old_case(String ticket_old_case) {
		Ticket_old_case = ticket_old_case;
	}

	public String getDescription_old_case() {
		return Description_old_case;
	}

	public void setDescription_old_case(String description_old_case) {
		Description_old_case = description_old_case;
	}

	public String getZone_old_case() {
		return Zone_old_case;
	}

	public void setZone_old_case(String zone_old_case) {
		Zone_old_case = zone_old_case;
	}

	public String getCreate_Time_old_case() {
		return Create_Time_old_case;
	}

	public void setCreate_Time_old_case(String create_Time_old_case) {
		Create_Time_old_case = create_Time_old_case;
	}

	public String getEnd_Time_old_case() {
		return End_Time_old_case;
	}

	public void setEnd_Time_old_case(String end_Time_old_case) {
		End_Time_old_case = end_Time_old_case;
	}

	public String getTotal_time_Hour_old_case() {
		return Total_time_Hour_old_case;
	}

	public void setTotal_time_Hour_old_case(String total_time_Hour_old_case) {
		Total_time_Hour_old_case = total_time_Hour_old_case;
	}

	public String getReason_old_case() {
		return Reason_old_case;
	}

	public void setReason_old_case(String reason_old_case) {
		Reason_old_case = reason_old_case;
	}

	public String getLast_Update_old_case() {
		return Last_Update_old_case;
	}

	public void setLast_Update_old_case(String last_Update_old_case) {
		Last_Update_old_case = last_Update_old_case;
	}

	public String getLast_Modify_By_old_case() {
		return Last_Modify_By_old_case;
	}

	public void setLast_Modify_By_old_case(String last_Modify_By_old_case) {
		Last_Modify_By_old_case = last_Modify_By_old_case;
	}

}
