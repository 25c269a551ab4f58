/*
 * Holds the table names, column names and CREATE TABLE statements for the four tables of the
 * encrypted database. MySQLite's helper executes the four SQL_ strings on creation, and the table
 * classes implement this interface so they can use the names unqualified. Interface fields are
 * implicitly public static final, so each statement string is built once when the interface is
 * initialized.
 */
package com.example.e_yuan_loan.uitl.sql;

public interface SQLUserInformation {
	
	//--------------------登录表-------------------------------------
	final String USER_LAND = "user_land";					//登录表表名
	/**
	 * The account column is named _id, the same name as NOTICE_ID, so both constants refer to a
	 * column called _id.
	 */
	final String USER_ACCOUNT = "_id";						//账号
	final String LOGIN_PASSWORD = "login_password";			//登录密码
	final String LAND_DATE = "land_date";					//登录日期
	
	/**
	 * Yields "CREATE TABLE user_land( _id TEXT PRIMARY KEY ,login_password TEXT ,land_date
	 * INTEGER)".
	 */
	final String SQL_USER_LAND = new StringBuffer()
		.append("CREATE TABLE ")	.append(USER_LAND)					.append("( ")
		.append(USER_ACCOUNT)		.append(" TEXT PRIMARY KEY ,")		.append(LOGIN_PASSWORD)	.append(" TEXT ,")
		.append(LAND_DATE)			.append(" INTEGER")
	.append(")").toString();
	
	
	
	//--------------------个人信息表---------------------------------
	final String USER_INFORMATIONS = "user_informations";	//个人信息表表名
	final String NOTICE_ID = "_id";							//主键
	final String USER_NAME = "user_name";					//姓名
	final String PHONE = "phone";							//电话
	final String ACCOUNT_BALANCE = "account_balance";		//账户余额
	final String USER_RATING = "user_rating";				//用户评级
	final String ID_NAME = "id_name";						//身份证上的姓名
	final String ID_NUMBER = "id_number";					//身份证号码
	final String HEAD_PATH = "head_path";					//头像保存路径
	
	
	final String PAYMENT_PASSWORD  = "payment_password";	//支付密码
	final String BANK_CARD = "bank_card";					//银行卡  
	
	
	
	/**
	 * Yields a table keyed by a TEXT _id followed by nine TEXT columns, user_name through
	 * bank_card, so balances and ratings are stored as text.
	 */
	final String SQL_USER_INFORMATIONS = new StringBuffer()
		.append("CREATE TABLE ")	.append(USER_INFORMATIONS)			.append("( ")
		.append(NOTICE_ID)			.append(" TEXT PRIMARY KEY ,")		.append(USER_NAME)			.append(" TEXT ,")		//姓名
		.append(PHONE)				.append(" TEXT ,")					.append(ACCOUNT_BALANCE)	.append(" TEXT ,")		//余额
		.append(USER_RATING)		.append(" TEXT ,")					.append(ID_NAME)			.append(" TEXT ,")		//身份证上现实姓名
		.append(ID_NUMBER)			.append(" TEXT ,")					.append(HEAD_PATH)			.append(" TEXT ,")		//头像路径
		
		
		
		.append(PAYMENT_PASSWORD)	.append(" TEXT ,")					.append(BANK_CARD)			.append(" TEXT ")		//银行卡
	.append(")").toString();
	
	
	//--------------------手势密码表---------------------------------
	final String PASSWORD = "password";						//表名
	final String GESTURE_PASSWORD = "gesture_password";		//内容
		
	/**
	 * Yields "CREATE TABLE password( gesture_password TEXT)"; it has no key, so several rows can
	 * exist at once.
	 */
	final String SQL_GESTURE_PASSWORDS = new StringBuffer()
		.append("CREATE TABLE ")	.append(PASSWORD)					.append("( ")
		.append(GESTURE_PASSWORD)	.append(" TEXT")					
	.append(")").toString();
	
	
	//--------------------系统通知表---------------------------------
	final String NOTICE = "notice";							//表名
	final String NOTICE_TITLE = "notice_title";				//标题
	final String NOTICE_DATA = "notice_data";				//日期
	final String NOTICE_CONTENT = "notice_content";			//内容
	
	
	/**
	 * Here NOTICE_ID becomes an autoincrementing integer key, so SQLite assigns it on insert.
	 */
	final String SQL_NOTICE = new StringBuffer()
		.append("CREATE TABLE ")	.append(NOTICE)						.append("( ")
		.append(NOTICE_ID)			.append(" integer primary key autoincrement,")	
		.append(NOTICE_TITLE)		.append(" TEXT,")					
		.append(NOTICE_DATA)		.append(" TEXT,")					
		.append(NOTICE_CONTENT)	.append(" TEXT")					
	.append(")").toString();

}
