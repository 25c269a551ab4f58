/*
 * Holds one user_land row as read by LandTable.select: the account, the stored password hash, and
 * the login time in epoch milliseconds.
 */
package com.example.e_yuan_loan.uitl.sql;

public class LandTableMsg {
	
	private String user_account;
	private String login_password;
	private long land_date;
	
	
	public String getLogin_password() {
		return login_password;
	}
	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}
	public String getUser_account() {
		return user_account;
	}
	public void setUser_account(String user_account) {
		this.user_account = user_account;
	}
	public long getLand_date() {
		return land_date;
	}
	public void setLand_date(long land_date) {
		this.land_date = land_date;
	}
	

}
