package com.example.e_yuan_loan.uitl.sql;

public class NoticeMessage {
	
	private String notice_title;
	private String notice_data;
	private String notice_content;
	
	public String getNotice_title() {
		return notice_title;
	}
	public void setNotice_title(String notice_title) {
		this.notice_title = notice_title;
	}
	public String getNotice_data() {
		return notice_data;
	}
	public void setNotice_data(String notice_data) {
		this.notice_data = notice_data;
	}
	public String getNotice_content() {
		return notice_content;
	}
	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}
	

}
