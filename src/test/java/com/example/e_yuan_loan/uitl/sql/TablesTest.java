/*
 * Exercises four SQLite table helpers on a freshly reset database: the login table, the user
 * details table keyed by account, the gesture table and the notice table. Each test writes through
 * a helper and reads back through the same or a new instance. It also checks what select returns
 * when nothing matches.
 */
package com.example.e_yuan_loan.uitl.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import com.example.e_yuan_loan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginRowIsStoredReadAsLatestAndDeleted() throws Exception {
        LandTable table = LandTable.instance(context);
        // With no row stored, select returns null rather than an empty record.
        assertNull(table.select());
        table.add("alice", "pw1");
        // The short pauses keep the rows' times apart, so which row is latest does not hang on
        // identical timestamps.
        Thread.sleep(5);
        table.add("bob", "pw2");
        assertEquals("bob", table.select().getUser_account());
        Thread.sleep(5);
        // Updating the first account makes it the latest row again, and its password is kept as a
        // hash, not as typed.
        table.updata("alice", "pw3");
        LandTableMsg latest = table.select();
        assertEquals("alice", latest.getUser_account());
        TestSupport.assertHashOf("pw3", latest.getLogin_password());
        // Deleting that account leaves the second one as the latest.
        table.delete("alice");
        assertEquals("bob", table.select().getUser_account());
    }

    @Test
    public void userRowIsAddedUpdatedAndRead() {
        UserInformationsTable table = UserInformationsTable.instance(context);
        ContentValues values = new ContentValues();
        // The account value goes in the NOTICE_ID column; the same value is then passed to update,
        // select and delete.
        values.put(SQLUserInformation.NOTICE_ID, "alice");
        values.put(SQLUserInformation.USER_NAME, "Alice");
        values.put(SQLUserInformation.ACCOUNT_BALANCE, "100");
        table.add(values);
        ContentValues update = new ContentValues();
        update.put(SQLUserInformation.ACCOUNT_BALANCE, "40");
        update.put(SQLUserInformation.ID_NUMBER, "110101199001011234");
        // Only the columns given change: the name stays, the balance is replaced and the ID number
        // is added.
        table.update("alice", update);
        UserInformationsMsg msg = table.select("alice");
        assertEquals("Alice", msg.getUser_name());
        assertEquals("40", msg.getAccount_balance());
        assertEquals("110101199001011234", msg.getId_number());
        table.delete("alice");
        // For a deleted account select still returns an object, and its _id is null.
        assertNull(table.select("alice").get_id());
    }

    @Test
    public void gestureIsStoredReplacedAndRead() {
        // Each new GesturePasswordTable reads the same database, so a value added through one
        // instance is seen by another.
        assertNull(new GesturePasswordTable(context).select());
        new GesturePasswordTable(context).add("0124");
        GesturePasswordTable table = new GesturePasswordTable(context);
        // Deleting before adding leaves only the new gesture, so select returns it.
        table.delete();
        table.add("678");
        assertEquals("678", new GesturePasswordTable(context).select());
    }

    @Test
    public void noticesAreListedInOrder() {
        NoticeTable table = NoticeTable.instance(context);
        for (String title : new String[] {"first", "second"}) {
            ContentValues values = new ContentValues();
            values.put(SQLUserInformation.NOTICE_TITLE, title);
            values.put(SQLUserInformation.NOTICE_DATA, "2015-05-01");
            values.put(SQLUserInformation.NOTICE_CONTENT, title + " content");
            table.add(values);
        }
        // Rows come back in the order they were added, each with its title, content and date.
        ArrayList<NoticeMsg> list = table.select();
        assertEquals(2, list.size());
        assertEquals("first", list.get(0).getTitle());
        assertEquals("second content", list.get(1).getContent());
        assertEquals("2015-05-01", list.get(1).getData());
    }
}
