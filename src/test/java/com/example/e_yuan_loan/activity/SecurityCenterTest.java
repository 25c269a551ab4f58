/*
 * Exercises SecuritCenterActivity and the screens its rows open for the logged-in user u1:
 * MobilePhoneActivity, RealNameActivity and ChangePasswordActivity. Each test logs u1 in on a
 * fresh database and builds the centre with the User extra. It then clicks a row and builds the
 * started activity from the captured intent, so the target screen receives exactly the extras the
 * centre put in. The form tests type into EditTexts, submit, and wait for the activity to finish.
 * They then read UserInformationsTable or LandTable to check what was stored. The centre's labels
 * are checked again after a pause and resume, once its user row has been changed.
 */
package com.example.e_yuan_loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityCenterTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        context = RuntimeEnvironment.getApplication();
        // The login creates u1's rows, and every centre and form here reads those rows.
        TestSupport.login(context, "u1");
    }

    private ActivityController<SecuritCenterActivity> centre() {
        // The User extra names the account whose row the centre reads its labels from.
        Intent intent = new Intent(context, SecuritCenterActivity.class).putExtra("User", "u1");
        return Robolectric.buildActivity(SecuritCenterActivity.class, intent).setup();
    }

    /** Clicks a row of the centre and returns the intent it starts. */
    private Intent open(int row) {
        // Each call builds a new centre, so the returned intent comes from a fresh screen and not
        // from an earlier click.
        Activity activity = centre().get();
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads u1's row again on every call, so assertions see whatever a form has just stored.
     */
    private UserInformationsMsg user() {
        return UserInformationsTable.instance(context).select("u1");
    }

    @Test
    public void centreLabelsFollowTheUserRowAndPhoneRowOpensTheMaskedPanel() {
        ActivityController<SecuritCenterActivity> controller = centre();
        SecuritCenterActivity activity = controller.get();
        assertEquals("未设置", text(activity, R.id.security_center_text_Certification));
        assertEquals("未设置", text(activity, R.id.security_center_text_phone_authenticated));
        assertEquals("未设置", text(activity, R.id.security_center_text_payment_code));
        // The login password shows as set from the start because logging in stores one. The other
        // three labels follow empty columns in the user row.
        assertEquals("已设置", text(activity, R.id.security_center_text_login_password));

        ContentValues values = new ContentValues();
        values.put("id_number", "110101199001011234");
        values.put("phone", "13812345678");
        values.put("payment_password", "123456");
        UserInformationsTable.instance(context).update("u1", values);
        // Cycling through pause and resume lets the centre read the updated row before the labels
        // are checked again.
        controller.pause().resume();
        assertEquals("已设置", text(activity, R.id.security_center_text_Certification));
        assertEquals("已设置", text(activity, R.id.security_center_text_phone_authenticated));
        assertEquals("已设置", text(activity, R.id.security_center_text_payment_code));

        activity.findViewById(R.id.security_center_phone_authenticated).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobilePhoneActivity.class.getName(), intent.getComponent().getClassName());
        MobilePhoneActivity phone = Robolectric.buildActivity(MobilePhoneActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.mobilephone_Yes_).getVisibility());
        assertEquals(View.GONE, phone.findViewById(R.id.mobilephone_not_).getVisibility());
        // An eleven-digit number keeps its first three and last four digits, with the middle four
        // replaced by asterisks: 13812345678 becomes 138****5678.
        assertEquals("138****5678", text(phone, R.id.mobilephone_phone_text));

        // a number too short to mask is shown as it is
        values.put("phone", "12345");
        UserInformationsTable.instance(context).update("u1", values);
        controller.pause().resume();
        activity.findViewById(R.id.security_center_phone_authenticated).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        phone = Robolectric.buildActivity(MobilePhoneActivity.class, intent).setup().get();
        assertEquals("12345", text(phone, R.id.mobilephone_phone_text));
    }

    @Test
    public void phoneFormChecksItsFieldsAndStoresThePhone() throws Exception {
        Intent intent = open(R.id.security_center_phone_authenticated);
        MobilePhoneActivity activity = Robolectric.buildActivity(MobilePhoneActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mobilephone_not_).getVisibility());
        View code = activity.findViewById(R.id.rigistation_button_code);
        View submit = activity.findViewById(R.id.mobilephone_button);

        code.performClick();
        // The code button checks the phone field first, so with nothing typed the toast is about
        // the missing phone.
        assertEquals("手机号未输入", ShadowToast.getTextOfLatestToast());
        // The spaces around the number are deliberate: the phone checked at the end has none,
        // which shows the input is trimmed before it is stored.
        type(activity, R.id.mobilephone_phone, " 13812345678 ");
        type(activity, R.id.mobilephone_verification, "1234");
        code.performClick();
        // A code request is refused while the code field already holds text, so the field has to
        // be cleared before requesting.
        assertEquals("请求验证码时，验证码栏不可填写", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.mobilephone_verification, "");
        submit.performClick();
        assertEquals("验证码未输入", ShadowToast.getTextOfLatestToast());
        code.performClick();
        // A disabled code button marks an accepted request; only then is the form submitted with a
        // code.
        TestSupport.waitFor(() -> !code.isEnabled(), 5000);

        type(activity, R.id.mobilephone_verification, "1234");
        submit.performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);
        assertEquals("13812345678", user().getPhone());
    }

    @Test
    public void realNameFormStoresNameAndIdNumberAndLogsNeither() throws Exception {
        Intent intent = open(R.id.security_center_Certification);
        RealNameActivity activity = Robolectric.buildActivity(RealNameActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.real_name_yes).getVisibility());
        type(activity, R.id.real_name_Name, "张三");
        type(activity, R.id.real_name_id, "110101199001011234");
        activity.findViewById(R.id.real_name_button).performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);
        assertEquals("张三", user().getId_name());
        assertEquals("110101199001011234", user().getId_number());
        // Every captured log line is scanned, so neither the typed name nor the id number may
        // appear in any log message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("张三") || item.msg.contains("110101199001011234"));
        }
    }

    @Test
    public void paymentPasswordRefusesAMismatchThenStoresTheNewOne() throws Exception {
        Intent intent = open(R.id.security_center_payment_code);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // The payment-code row opens ChangePasswordActivity with its payment section visible, not
        // the login-password section.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_Confirm_payment_password).getVisibility());
        type(activity, R.id.new_payment_password, "111111");
        type(activity, R.id.Confirm_payment_password, "222222");
        activity.findViewById(R.id.button_Confirm_payment_password).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // On a mismatch the toast is shown and the screen stays open, so the second attempt uses
        // the same activity.
        assertFalse(activity.isFinishing());

        type(activity, R.id.Confirm_payment_password, "111111");
        activity.findViewById(R.id.button_Confirm_payment_password).performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);
        // The stored value is checked through assertHashOf against the typed password, not
        // compared with it as plain text.
        TestSupport.assertHashOf("111111", user().getPayment_password());
    }

    @Test
    public void loginPasswordStoresTheNewOne() throws Exception {
        Intent intent = open(R.id.security_center_login_password);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_Login_Password).getVisibility());
        // Login_password takes the current password, and the new one is typed twice, into
        // new_land_password and Confirm_Login_Password.
        type(activity, R.id.Login_password, "secret");
        type(activity, R.id.new_land_password, "newpass");
        type(activity, R.id.Confirm_Login_Password, "newpass");
        activity.findViewById(R.id.button_Confirm_Login_Password).performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);
        // LandTable.select takes no account, and the new login password is read from the row it
        // returns.
        TestSupport.assertHashOf("newpass", LandTable.instance(context).select().getLogin_password());
    }
}
