/*
 * Carries one user_informations row as filled by UserInformationsTable.select, with one String
 * field per column, including _id. A field stays null when no row matched or its column held NULL.
 * Because select always returns an object, callers check individual fields for null rather than
 * the object itself.
 */
package com.example.e_yuan_loan.uitl.sql;

public class UserInformationsMsg {
	/**
	 * Filled from the _id key column; its accessors are get_id and set_id, following the field
	 * name.
	 */
	private String _id;
	private String user_name;
	private String phone;
	/**
	 * Kept as text, as in the table, so any arithmetic needs parsing by the caller.
	 */
	private String account_balance;
	private String user_rating;
	private String id_number;
	private String head_path;
	
	private String id_name; //身份证上面的姓名
	/**
	 * Holds the value exactly as stored in the table; this layer does no conversion.
	 */
	private String payment_password;
	private String bank_card;
	
	
	
	
	public String getUser_name() {
		return user_name;
	}
	public String getId_name() {
		return id_name;
	}
	public void setId_name(String id_name) {
		this.id_name = id_name;
	}
	public String getPayment_password() {
		return payment_password;
	}
	public void setPayment_password(String payment_password) {
		this.payment_password = payment_password;
	}
	public String getBank_card() {
		return bank_card;
	}
	public void setBank_card(String bank_card) {
		this.bank_card = bank_card;
	}
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAccount_balance() {
		return account_balance;
	}
	public void setAccount_balance(String account_balance) {
		this.account_balance = account_balance;
	}
	public String getUser_rating() {
		return user_rating;
	}
	public void setUser_rating(String user_rating) {
		this.user_rating = user_rating;
	}
	public String getId_number() {
		return id_number;
	}
	public void setId_number(String id_number) {
		this.id_number = id_number;
	}
	public String getHead_path() {
		return head_path;
	}
	public void setHead_path(String head_path) {
		this.head_path = head_path;
	}
	
}
