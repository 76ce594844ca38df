/*
 * Holds one tblServiceRecords row: an int id and the kilometres, date, service type, cost and
 * notes kept as strings, set and read through plain accessors.
 */
package com.obnotec.xuvrefresh;

/**
 * One row of tblServiceRecords.
 */
public class ServiceRecord {

	/**
	 * The row's id; every other field keeps its column text as a string.
	 */
	private int id;
	private String kms;
	private String date;
	private String typeofservice;
	private String cost;
	private String notes;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKms() {
		return kms;
	}

	public void setKms(String kms) {
		this.kms = kms;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTypeofservice() {
		return typeofservice;
	}

	public void setTypeofservice(String typeofservice) {
		this.typeofservice = typeofservice;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
