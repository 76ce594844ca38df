package com.obnotec.xuvrefresh;

/**
 * One row of tmfuelentry as the fuel screens show it, with the efficiency worked out for it.
 */
public class Fuel {

	private int id;
	private String date;
	private String price;
	private String km;
	private String qty;
	private String fuelEff;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getFuelEff() {
		return fuelEff;
	}

	public void setFuelEff(String fuelEff) {
		this.fuelEff = fuelEff;
	}
}
