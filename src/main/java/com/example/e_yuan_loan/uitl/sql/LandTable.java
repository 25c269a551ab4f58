/*
 * Records logins in user_land, one row per account keyed by the account string, with the time held
 * in epoch milliseconds. Access goes through a lazily created singleton over the shared encrypted
 * handle. select returns the most recent login.
 */
package com.example.e_yuan_loan.uitl.sql;

import android.content.ContentValues;
import android.content.Context;

import com.example.e_yuan_loan.uitl.AppUtil;
import com.example.e_yuan_loan.uitl.MySQLite;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * 登录表
 * 用户操作
 *
 */
public class LandTable implements SQLUserInformation{

	private static LandTable table;
	private SQLiteDatabase mDB;
	
	private LandTable(Context context) {
		SQLiteDatabase.loadLibs(context);
		mDB = MySQLite.instance(context).getdb();
	}
	
	public static LandTable instance(Context context){
		if(table==null){
			table = new LandTable(context);
		}
		return table;
	}
	
	/**
	 * 增加
	 */
	public void add(String user_Account, String login_password){
		ContentValues values = new ContentValues();
		values.put(USER_ACCOUNT, user_Account);
		// Only the result of getPasswordHash goes into the row; the password text passed in is not
		// stored.
		values.put(LOGIN_PASSWORD, AppUtil.getPasswordHash(login_password));
		values.put(LAND_DATE, System.currentTimeMillis());
		
		// The account is the primary key, so adding an account that already exists throws instead
		// of replacing the row.
		mDB.insertOrThrow(USER_LAND, null, values);
	}
	
	/**
	 * 删除
	 */
	public void delete(String user_Account){
		// Binds the account as a parameter; an account with no row leaves the table unchanged.
		String sql = "DELETE  FROM " + " " + USER_LAND + " " + " WHERE " 
						+ " " + USER_ACCOUNT + "  " + "=" + "  ?";
		mDB.execSQL(sql,new Object[]{user_Account});
		
	}
	
	/**
	 * 更新
	 */
	public void updata(String user_Account , String login_password ){
		String sql;
		// A null or empty password refreshes only land_date and keeps the stored hash; otherwise
		// both the hash and the date are set to now.
		if(login_password!=null&&!login_password.equals("")){
			sql = "UPDATE " + USER_LAND + " SET "
					+ LOGIN_PASSWORD + " = " + "? ," + LAND_DATE + " = " + "? "
					+ " WHERE " + USER_ACCOUNT + " = " + "?";
			mDB.execSQL(sql,new Object[]{AppUtil.getPasswordHash(login_password), System.currentTimeMillis(),user_Account});
		}else{
			sql = "UPDATE " + USER_LAND + " SET "
					+ LAND_DATE + " = " + "? "
					+ " WHERE " + USER_ACCOUNT + " = " + "?";
			mDB.execSQL(sql,new Object[]{System.currentTimeMillis(),user_Account});
		}
		
	}
	
	
	/**
	 * 查询
	 */
	public LandTableMsg select(){
		
		// Builds "SELECT * FROM user_land WHERE land_date = (SELECT MAX(land_date) FROM
		// user_land)", which selects the row or rows with the newest login time.
		String sql="SELECT *"+" "+"FROM"+" "+USER_LAND+" "+"WHERE"+" "
				+LAND_DATE+" "+"="+" ( "+"SELECT "+" MAX( "+LAND_DATE+" ) "
				+" FROM "+" "+USER_LAND+")";
		
		Cursor c = mDB.rawQuery(sql, null);
		LandTableMsg msg=null ;
		
		// On an empty table MAX is NULL and the comparison matches no row, so null is returned; if
		// two rows share the newest time, the last one read wins.
		while(c.moveToNext()){
			//登录信息
			msg = new LandTableMsg();
			msg.setUser_account(c.getString(c.getColumnIndex(USER_ACCOUNT)));
			msg.setLogin_password(c.getString(c.getColumnIndex(LOGIN_PASSWORD)));
			msg.setLand_date(c.getLong(c.getColumnIndex(LAND_DATE)));
			
			
		}
		c.close();
		return msg;
	}

}
