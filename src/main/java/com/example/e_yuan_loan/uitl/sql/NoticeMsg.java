/*
 * Holds a notice's title, data and content as three strings, each read and written through its own
 * getter and setter without checks.
 */
package com.example.e_yuan_loan.uitl.sql;

public class NoticeMsg {
	
	/**
	 * All three fields stay null until their setters run, and the setters accept null.
	 */
	private String notice_title;
	private String notice_data;
	private String notice_content;
	
	public String getTitle() {
		return notice_title;
	}
	public void setTitle(String notice_title) {
		this.notice_title = notice_title;
	}
	public String getData() {
		return notice_data;
	}
	public void setData(String notice_data) {
		this.notice_data = notice_data;
	}
	public String getContent() {
		return notice_content;
	}
	public void setContent(String notice_content) {
		this.notice_content = notice_content;
	}
	

}
