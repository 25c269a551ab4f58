/*
 * Keeps one process-wide helper for an SQLCipher-encrypted database and hands out handles opened
 * with the fixed SQL_KEY. The table classes call instance() and then getdb() after running
 * SQLiteDatabase.loadLibs, which must happen before any handle is opened. On first open, the
 * nested helper creates all four tables from the SQLUserInformation statements.
 */
package com.example.e_yuan_loan.uitl;

import android.content.Context;

import com.example.e_yuan_loan.uitl.sql.SQLUserInformation;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MySQLite {

	private static final String SQL_KEY = "YOUR_DB_KEY";
	private static MySQLite mySQLite; 			//单例
	private SQLiteDatabase mDB;
	private MySQLiteOpenHelp mySQLiteOpenHelp;

	private MySQLite(Context context) {
		mySQLiteOpenHelp = new MySQLiteOpenHelp(context);
	}
	
	/**
	 * Lazily creates the singleton; only the first Context passed in is kept, and later ones are
	 * ignored.
	 */
	public static MySQLite instance(Context context){
		if(mySQLite==null){
			mySQLite = new MySQLite(context);
		}
		return mySQLite;
	}
	
	//写库  加密
	public SQLiteDatabase setdb(){
		// Each call reopens through the helper with the key and overwrites mDB, so the field holds
		// the last handle handed out.
		mDB = mySQLiteOpenHelp.getWritableDatabase(SQL_KEY);
		return mDB;
	}
	
	//读库  加密
	public SQLiteDatabase getdb(){
		mDB = mySQLiteOpenHelp.getReadableDatabase(SQL_KEY);
		return mDB;
	}
	
	//释放资源
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		mDB.close();
		mySQLiteOpenHelp.close();
	}
	
	
	public class MySQLiteOpenHelp extends SQLiteOpenHelper {

		private static final String SQL_NAME = "e_yuandSQLite.dp";
		private static final int SQL_VERSION = 1;

		public MySQLiteOpenHelp(Context context) {
			super(context, SQL_NAME, null, SQL_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet, creating the login, personal
			// information, gesture password and notice tables.
			db.execSQL(SQLUserInformation.SQL_USER_LAND);
			db.execSQL(SQLUserInformation.SQL_USER_INFORMATIONS);
			db.execSQL(SQLUserInformation.SQL_GESTURE_PASSWORDS);
			db.execSQL(SQLUserInformation.SQL_NOTICE);
		}

		/**
		 * SQL_VERSION is 1 and this body is empty, so raising the version would leave existing
		 * tables unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
