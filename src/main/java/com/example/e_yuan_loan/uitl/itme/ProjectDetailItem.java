package com.example.e_yuan_loan.uitl.itme;

/**
 * 项目详情投资记录的item的JavaBean
 *
 */
public class ProjectDetailItem {

	private String investor;			  //投资人
	private String amount_of_investment;  //投资金额
	private String investment_of_time;	  //投资时间
	public String getInvestor() {
		return investor;
	}
	public void setInvestor(String investor) {
		this.investor = investor;
	}
	public String getAmount_of_investment() {
		return amount_of_investment;
	}
	public void setAmount_of_investment(String amount_of_investment) {
		this.amount_of_investment = amount_of_investment;
	}
	public String getInvestment_of_time() {
		return investment_of_time;
	}
	public void setInvestment_of_time(String investment_of_time) {
		this.investment_of_time = investment_of_time;
	}
}
