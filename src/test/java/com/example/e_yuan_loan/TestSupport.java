package com.example.e_yuan_loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Base64;

import com.example.e_yuan_loan.uitl.MySQLite;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.NoticeTable;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** Shared steps of the tests: a fresh database per test, waiting for background work, a login. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The database and table singletons outlive a test; each test gets a new app and database. */
    public static void resetDatabase() {
        ReflectionHelpers.setStaticField(MySQLite.class, "mySQLite", null);
        ReflectionHelpers.setStaticField(LandTable.class, "table", null);
        ReflectionHelpers.setStaticField(UserInformationsTable.class, "table", null);
        ReflectionHelpers.setStaticField(NoticeTable.class, "table", null);
        ReflectionHelpers.setStaticField(NoticeTable.class, "mDB", null);
        ReflectionHelpers.setStaticField(GesturePasswordTable.class, "mDB", null);
    }

    /** Runs the main looper until the condition holds, failing after the timeout. */
    public static void waitFor(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            Thread.sleep(50);
        }
    }

    /**
     * Waits until the background parts of the AsyncTasks started so far have ended, without
     * running the main looper: their results are posted but not yet delivered.
     */
    public static void finishBackgroundWork() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(10, TimeUnit.SECONDS);
    }

    /** Fails unless stored is the salted PBKDF2 hash ("salt$hash") of the password. */
    public static void assertHashOf(String password, String stored) throws Exception {
        String[] parts = stored.split("\\$");
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                password.toCharArray(), Base64.decode(parts[0], Base64.NO_WRAP), 10000, 256)).getEncoded();
        assertEquals(stored, parts[0] + "$" + Base64.encodeToString(hash, Base64.NO_WRAP));
    }

    /** Stores a login row and a user row for the account, as LandActivity does after a login. */
    public static void login(Context context, String account) {
        LandTable.instance(context).add(account, "secret");
        ContentValues values = new ContentValues();
        values.put("_id", account);
        values.put("user_name", account);
        values.put("account_balance", "1000");
        values.put("user_rating", "HR");
        UserInformationsTable.instance(context).add(values);
    }
}
