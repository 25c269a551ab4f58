package com.example.e_yuan_loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.LandTableMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        context = RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(context, type).putExtra(key, value)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private UserInformationsMsg user(String account) {
        return UserInformationsTable.instance(context).select(account);
    }

    @Test
    public void loginRefusesAnEmptyFieldThenStoresTheRowsAndCloses() throws Exception {
        LandActivity activity = Robolectric.buildActivity(LandActivity.class).setup().get();
        type(activity, R.id.land_edit_user, "alice");
        activity.findViewById(R.id.land_button_land).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.land_button_land).isEnabled(), 3000);
        assertEquals("账号或密码不正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.land_edit_pass, "open sesame");
        activity.findViewById(R.id.land_button_land).performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);
        LandTableMsg login = LandTable.instance(context).select();
        assertEquals("alice", login.getUser_account());
        TestSupport.assertHashOf("open sesame", login.getLogin_password());
        TestSupport.assertHashOf("open sesame", user("alice").getPayment_password());
        assertEquals("试运行账号", user("alice").getUser_name());
        assertEquals("0", user("alice").getAccount_balance());
    }

    @Test
    public void registrationAsksForAPhoneCountsDownAndStoresTheRows() throws Exception {
        RigistationActivity activity = Robolectric.buildActivity(RigistationActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.rigistation_button_code);
        code.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.rigistation_edit_user, "13812345678");
        code.performClick();
        TestSupport.waitFor(() -> !code.isEnabled(), 3000);
        assertEquals("60秒", code.getText().toString());

        type(activity, R.id.rigistation_edit_username, "bob");
        type(activity, R.id.rifistation_edit_pass, "pw");
        activity.findViewById(R.id.rigistation_button_rigistation).performClick();
        TestSupport.waitFor(activity::isFinishing, 3000);
        TestSupport.assertHashOf("pw", LandTable.instance(context).select().getLogin_password());
        UserInformationsMsg msg = user("13812345678");
        assertEquals("bob", msg.getUser_name());
        assertEquals("0", msg.getAccount_balance());
        assertEquals("HR", msg.getUser_rating());
    }

    @Test
    public void investRefusesAnAmountOverTheBalanceThenLowersIt() throws Exception {
        assertEquals("您的帐户余额不足 ，请充值",
                text(open(InvestActivity.class, "User_account", "nobody"), R.id.invest_text_account));
        TestSupport.login(context, "alice");
        InvestActivity activity = open(InvestActivity.class, "User_account", "alice");
        assertEquals("1000元", text(activity, R.id.invest_text_account));
        type(activity, R.id.invest_edit_into, "1200");
        type(activity, R.id.invest_edit_pass, "123456");
        activity.findViewById(R.id.invest_button_invest).performClick();
        assertEquals("您的投资金额超出了你的余额", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.invest_edit_into, "300");
        activity.findViewById(R.id.invest_button_invest).performClick();
        TestSupport.waitFor(activity::isFinishing, 3000);
        assertEquals(700f, Float.parseFloat(user("alice").getAccount_balance()), 0.001f);
    }

    @Test
    public void bankCardRefusesAnotherHolderOrMismatchThenStoresCardAndPaymentPassword() throws Exception {
        TestSupport.login(context, "alice");
        Intent intent = new Intent(context, BankCardActivity.class).putExtra("name", "张三").putExtra("user", "alice");
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        type(activity, R.id.bank_card_name, "李四");
        activity.findViewById(R.id.bank_card_button).performClick();
        assertEquals("请检查姓名是否和身份认证姓名一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.bank_card_name, "张三");
        activity.findViewById(R.id.bank_card_button).performClick();
        assertEquals("请检查填写信息是否完整", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.bank_card_number, "6222020000000000");
        type(activity, R.id.bank_card_password, "654321");
        type(activity, R.id.bank_card_phone, "13812345678");
        type(activity, R.id.rifistation_edit_code, "1234");
        // a second payment password that differs from the first is refused
        type(activity, R.id.bank_card_password_, "654322");
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.bank_card_button).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请检查填写信息是否完整", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.bank_card_password_, "654321");
        activity.findViewById(R.id.bank_card_button).performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);
        assertEquals("6222020000000000", user("alice").getBank_card());
        TestSupport.assertHashOf("654321", user("alice").getPayment_password());
    }

    @Test
    public void rechargeAsksForAnAmountThenConfirmsItForTheAccount() {
        TestSupport.login(context, "alice");
        RechargeActivity activity = open(RechargeActivity.class, "Account_balance", "1000");
        assertEquals("1000", text(activity, R.id.recharge_text_balance_of_account));
        activity.findViewById(R.id.recharge_button_Confirm_prepaid_phone).performClick();
        assertEquals("充值金额最低为 50 元", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.recharge_edit_Top_Up_, "100");
        activity.findViewById(R.id.recharge_button_Confirm_prepaid_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String msg = ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
        assertTrue(msg, msg.contains("充值 100 RMB 至 alice 用户"));
    }
}
