/*
 * Carries the fields of one entry in the user's investment list as plain Strings, with a getter
 * and setter for each. Nothing is parsed or checked here, so rate, amount and term reach the view
 * exactly as the caller set them. Any field never set stays null.
 */
package com.example.e_yuan_loan.uitl.itme;

/**
 * 我的投资的item的JavaBean
 *
 */
public class My_invest_item {

	private String borrower;  //借款人
	private String headline;  //借款标题
	private String rate;	  //年化利率
	private String money;	  //投资金额
	private String pricipal_interest; //本息情况
	private String time;		 //借款期限
	public String getBorrower() {
		return borrower;
	}
	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}
	public String getHeadline() {
		return headline;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getPricipal_interest() {
		return pricipal_interest;
	}
	public void setPricipal_interest(String pricipal_interest) {
		this.pricipal_interest = pricipal_interest;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
