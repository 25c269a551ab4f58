/*
 * Carries the values shown for one project entry: an int id and five display Strings, each with a
 * getter and setter. No checking or conversion happens here, so unset String fields stay null.
 */
package com.example.e_yuan_loan.uitl.itme;

/**
 * 项目查看界面的部分布局bean对象
 *
 */
public class ProjectFragmentItem {

	/**
	 * The only numeric field; it is 0 until setmID is called, so an id of 0 cannot be told apart
	 * from an unset one.
	 */
	private int mID;
	private String project_title_name; 				//标题名称
	private String project_text_income;				//预期年化利率
	private String project_text_tiemlimit; 			//借款年限
	private String project_text_fund; 				//资金
	/**
	 * Progress is kept as a String, so turning it into a number for display is left to the caller.
	 */
	private String project_progressBar; 			//投资进度
	
	
	public int getmID() {
		return mID;
	}

	public void setmID(int mID) {
		this.mID = mID;
	}

	public String getProject_title_name() {
		return project_title_name;
	}

	public void setProject_title_name(String project_title_name) {
		this.project_title_name = project_title_name;
	}

	public String getProject_text_income() {
		return project_text_income;
	}

	public void setProject_text_income(String project_text_income) {
		this.project_text_income = project_text_income;
	}

	public String getProject_text_tiemlimit() {
		return project_text_tiemlimit;
	}

	public void setProject_text_tiemlimit(String project_text_tiemlimit) {
		this.project_text_tiemlimit = project_text_tiemlimit;
	}

	public String getProject_text_fund() {
		return project_text_fund;
	}

	public void setProject_text_fund(String project_text_fund) {
		this.project_text_fund = project_text_fund;
	}

	public String getProject_progressBar() {
		return project_progressBar;
	}

	public void setProject_progressBar(String project_progressBar) {
		this.project_progressBar = project_progressBar;
	}

	
	
}
