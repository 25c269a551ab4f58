package com.example.e_yuan_loan.uitl.itme;

/**
 * 服务公告的item的JavaBean
 *
 */
public class Announcement_item {

	private String title;	//公告标题
	private String date;	//公告日期
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
