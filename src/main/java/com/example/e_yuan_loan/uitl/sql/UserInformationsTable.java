/*
 * Provides add, delete, update and lookup for the user_informations table, keyed by the TEXT _id,
 * through a lazily created singleton over the shared encrypted handle. Writes take ContentValues
 * whose keys must match the column constants. Lookups copy a matched row into a
 * UserInformationsMsg.
 */
package com.example.e_yuan_loan.uitl.sql;

import android.content.ContentValues;
import android.content.Context;

import com.example.e_yuan_loan.uitl.MySQLite;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class UserInformationsTable implements SQLUserInformation{
	
	private static UserInformationsTable table;
	private SQLiteDatabase mDB;
	private UserInformationsTable(Context context){
		
		SQLiteDatabase.loadLibs(context);
		mDB = MySQLite.instance(context).getdb();
		
	}
	
	public static UserInformationsTable instance(Context context){
		if(table==null){
			table = new UserInformationsTable(context);
		}
		return table;
	}
	
	/**
	 * 增加个人信息
	 * @param values
	 */
	public void add(ContentValues values){
		// Throws on failure, including a duplicate _id, since _id is the primary key.
		mDB.insertOrThrow(USER_INFORMATIONS, null, 
				values);
		
		
	}
	
	/**
	 * 删除个人信息
	 * @param _id  以什么主键删除
	 */
	public void delete(String _id) {
		// An _id with no row matches nothing and leaves the table unchanged.
		mDB.delete(USER_INFORMATIONS, "_id = ?", new String[]{_id});
	}
	
	/**
	 * 更新个人信息
	 * @param _id 以什么主键更新
	 * @param values 更新数据
	 */
	public void update(String _id , ContentValues values){
		// A null _id skips the update; otherwise only the row with that key changes, and columns
		// absent from values keep their old contents.
		if(_id !=null){
			String whereClause = "_id = ?";
			mDB.update(USER_INFORMATIONS, values,whereClause, new String[]{_id});
		}
	}
	
	/**
	 * 查询个人信息
	 * @param _id 以什么查询
	 * @return 返回个人信息bean
	 */
	public UserInformationsMsg select(String _id){
		// Created up front, so the caller always gets an object; with a null _id or no match every
		// field stays null.
		UserInformationsMsg msg = new UserInformationsMsg();
		if(_id!=null){ 
			
			Cursor	c = mDB.query(USER_INFORMATIONS, null, "_id = ?", new String[]{_id}, null, null, null);
			
			// _id is the primary key, so at most one row matches and the loop body runs zero or
			// one time.
			while(c.moveToNext()){
				// USER_ACCOUNT and NOTICE_ID both name _id, so either constant finds the key
				// column.
				msg.set_id(c.getString(c.getColumnIndex(USER_ACCOUNT)));
				msg.setUser_name(c.getString(c.getColumnIndex(USER_NAME)));
				
				System.out.println("*------------"+msg.getUser_name());
				
				msg.setPhone(c.getString(c.getColumnIndex(PHONE)));
				msg.setAccount_balance(c.getString(c.getColumnIndex(ACCOUNT_BALANCE)));
				msg.setUser_rating(c.getString(c.getColumnIndex(USER_RATING)));
				msg.setId_name(c.getString(c.getColumnIndex(ID_NAME)));
				msg.setId_number(c.getString(c.getColumnIndex(ID_NUMBER)));
				msg.setHead_path(c.getString(c.getColumnIndex(HEAD_PATH)));
				msg.setPayment_password(c.getString(c.getColumnIndex(PAYMENT_PASSWORD)));
				msg.setBank_card(c.getString(c.getColumnIndex(BANK_CARD)));
			}
			c.close();
		}
		System.out.println("*-------"+msg);
		return msg;
	}
	
}
