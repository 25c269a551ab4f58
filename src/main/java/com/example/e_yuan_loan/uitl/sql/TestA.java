/*
 * Inserts one sample notice through NoticeTable into the test context's database, using literal
 * column names that match the NOTICE_* constants.
 */
package com.example.e_yuan_loan.uitl.sql;

import android.content.ContentValues;
import android.test.AndroidTestCase;

public class TestA extends AndroidTestCase {

public void addNotice(){
	ContentValues values = new ContentValues();
	values.put("notice_title", "title");
	values.put("notice_data", "1995-13-32");
	values.put("notice_content", "卖表的赶紧还钱");
	NoticeTable.instance(getContext()).add(values);
}

}
