/*
 * Stores a gesture password in the single-column password table of the encrypted database. add
 * inserts a row, delete clears the table, and select reads the value back.
 */
package com.example.e_yuan_loan.uitl.sql;

import android.content.ContentValues;
import android.content.Context;

import com.example.e_yuan_loan.uitl.MySQLite;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class GesturePasswordTable implements SQLUserInformation {

	/**
	 * Static, so each new instance overwrites the handle shared by all instances.
	 */
	private static  SQLiteDatabase mDB;
	
	/**
	 * Unlike the other table classes there is no singleton; each construction reloads the native
	 * libraries and reopens a handle.
	 */
	public GesturePasswordTable(Context context) {
		SQLiteDatabase.loadLibs(context);
		mDB = MySQLite.instance(context).getdb();
	}
	
	/**
	 * 添加
	 */
	public void add(String password){
		ContentValues values = new ContentValues();
		values.put(GESTURE_PASSWORD, password);
		
		mDB.insertOrThrow(PASSWORD, null, values);
	}
	
	/**
	 * 删除
	 */
	public void delete(){
		
		mDB.delete(PASSWORD, null, null);
		
	}
	
	/**
	 * 查询
	 */
	public String select(){
		
		// Every row is scanned and msg keeps the last one, so with several rows the last one read
		// wins; an empty table gives null.
		Cursor c = mDB.query(PASSWORD, null, null, null, null, null, null);
		String msg = null;
		while(c.moveToNext()){
			
			msg = c.getString(c.getColumnIndex(GESTURE_PASSWORD));
			
		}
		c.close();
		return msg;
		
	}

}
