package com.example.e_yuan_loan.uitl.itme;

/**
 * 交易记录的item的JavaBean
 *
 */
public class Trading_record_item {

	private String date;			//日期
	private String headline;		//标题
	private String headline_date;	//交易时间
	private String sumo;			//金额
	private String difference;		//余额
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getHeadline() {
		return headline;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public String getHeadline_date() {
		return headline_date;
	}
	public void setHeadline_date(String headline_date) {
		this.headline_date = headline_date;
	}
	public String getSumo() {
		return sumo;
	}
	public void setSumo(String sumo) {
		this.sumo = sumo;
	}
	public String getDifference() {
		return difference;
	}
	public void setDifference(String difference) {
		this.difference = difference;
	}
}
