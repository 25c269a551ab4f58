/*
 * Reads and writes system notices in the notice table through a lazily created singleton over the
 * shared encrypted handle. add passes caller-built ContentValues straight through, so their keys
 * must match the NOTICE_* column names. select returns every row in the order the query yields
 * them.
 */
package com.example.e_yuan_loan.uitl.sql;

import android.content.ContentValues;
import android.content.Context;

import com.example.e_yuan_loan.uitl.MySQLite;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class NoticeTable implements SQLUserInformation {
	
	/**
	 * Static, and assigned only when the singleton is built.
	 */
	private static SQLiteDatabase mDB;
	private static NoticeTable table;
	
	private NoticeTable(Context context){
		SQLiteDatabase.loadLibs(context);
		mDB = MySQLite.instance(context).getdb();
	}
	
	public static NoticeTable instance(Context context){
		if(table==null){
			table = new NoticeTable(context);
		}
		return table;
	}
	
	/**
	 * 增加
	 * @param values
	 */
	public void add(ContentValues values){
		// Throws if the insert fails; _id is assigned by autoincrement when values do not supply
		// it.
		mDB.insertOrThrow(NOTICE, null, values);
	}
	
	/**
	 * 删除
	 */
	public void delete(){
		// A null where clause removes every notice.
		mDB.delete(NOTICE, null, null);
	}
	
	/**
	 * 查询
	 */
	public ArrayList<NoticeMsg> select(){
		NoticeMsg msg;

		Cursor c = mDB.query(NOTICE, null, null, null, null, null, null);
		ArrayList<NoticeMsg> list = new ArrayList<NoticeMsg>();
		// An empty table gives an empty list, not null.
		while(c.moveToNext()){
			msg = new NoticeMsg();
			
			msg.setTitle(c.getString(c.getColumnIndex(NOTICE_TITLE)));
			msg.setData(c.getString(c.getColumnIndex(NOTICE_DATA)));
			msg.setContent(c.getString(c.getColumnIndex(NOTICE_CONTENT)));
			
			list.add(msg);
		}
		c.close();
		return list;
	}

}
