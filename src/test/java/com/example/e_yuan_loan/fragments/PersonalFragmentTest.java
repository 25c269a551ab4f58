/*
 * Tests PersonalFragment, which is built as an activity, for the logged-in user u1. It covers the
 * profile load, a restart during the load, the repayment dialog and the two record dialogs. loaded
 * waits until the name label shows the loaded user name. That is the cue that the profile fetch
 * has finished and filled both the screen and u1's row in UserInformationsTable. Each dialog is
 * read through ShadowDialog after clicking the view that opens it.
 */
package com.example.e_yuan_loan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        context = RuntimeEnvironment.getApplication();
        // Every screen here reads the logged-in account, so u1 is logged in before any activity is
        // built.
        TestSupport.login(context, "u1");
    }

    /** Opens the tab and waits for the profile load (the avatar address is unreachable). */
    private PersonalFragment loaded() throws Exception {
        final PersonalFragment activity = Robolectric.buildActivity(PersonalFragment.class).setup().get();
        // The long limit leaves room for the profile load to complete before the name is compared.
        TestSupport.waitFor(() -> "试运营账号".equals(text(activity, R.id.personal_text_name)), 20000);
        return activity;
    }

    private static String text(PersonalFragment activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void profileLoadsIntoTheScreenAndTheUserRow() throws Exception {
        PersonalFragment activity = loaded();
        assertEquals("0元", text(activity, R.id.personal_text_balance));
        assertEquals("HR", text(activity, R.id.personal_text_HR));
        // The rating HR selects the hr_hr drawable as the background of the rating label.
        assertEquals(R.drawable.hr_hr, shadowOf(activity.findViewById(R.id.personal_text_HR).getBackground())
                .getCreatedFromResId());
        // The avatar cannot be fetched, so the image view keeps no drawable, while the address is
        // still stored in the row below.
        assertNull(((ImageView) activity.findViewById(R.id.personal_text_image)).getDrawable());
        assertEquals("无", text(activity, R.id.person_be_headline));
        assertEquals("0天", text(activity, R.id.personal_be_Overdue_days));
        assertFalse(activity.findViewById(R.id.personal_be_Immediate_repayment).isEnabled());
        assertEquals("0元", text(activity, R.id.personal_profit_The_total_number_of_spending));

        UserInformationsMsg row = UserInformationsTable.instance(context).select("u1");
        assertEquals("试运营账号", row.getUser_name());
        assertEquals("0", row.getAccount_balance());
        assertEquals("HR", row.getUser_rating());
        assertEquals("http://www.loan-demo.example/themes/lymcd/v2/uploads/weibo.jpg", row.getHead_path());
    }

    @Test
    public void aRestartDuringALoadLeavesNoProgressDialogOpen() throws Exception {
        ActivityController<PersonalFragment> controller = Robolectric.buildActivity(PersonalFragment.class).setup();
        controller.pause().stop().start().resume();
        // Two dialogs have been shown in total, one of them after the restart, and both must close
        // once the load ends.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Only showing dialogs count here, so dialogs that were shown and later closed do not
        // block the wait.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 20000);
    }

    @Test
    public void repaymentDialogWantsACodeThenSaysDone() throws Exception {
        PersonalFragment activity = loaded();
        activity.findViewById(R.id.personal_be_Immediate_repayment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("无", text(dialog, R.id.rembursement_Borrowing_the_title));
        EditText code = (EditText) dialog.findViewById(R.id.rembursement_payment_code);

        // A code made only of spaces counts as empty.
        code.setText("  ");
        dialog.findViewById(R.id.rembursement_button_rembursement).performClick();
        assertTrue(dialog.isShowing());
        // The refusal appears in the field's hint, as a Spanned coloured by a ForegroundColorSpan,
        // and not in a toast; the dialog stays open.
        Spanned hint = (Spanned) code.getHint();
        assertEquals("请输入密码", hint.toString());
        ForegroundColorSpan[] red = hint.getSpans(0, hint.length(), ForegroundColorSpan.class);
        assertEquals(0xFFFD4A2E, red[0].getForegroundColor());

        code.setText("123456");
        dialog.findViewById(R.id.rembursement_button_rembursement).performClick();
        // Any non-blank code is accepted here: a success toast is shown and the dialog closes.
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recordDialogsSayNoRecordsForEmptyLists() throws Exception {
        PersonalFragment activity = loaded();
        // Each pair holds the view to click and the id of the empty-list label inside the dialog
        // it opens.
        int[][] entries = {{R.id.personal_profit_transaction_record, R.id.not_trading_record},
                {R.id.personal_profit_My_invest, R.id.not_my_invest}};
        for (int[] entry : entries) {
            activity.findViewById(entry[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("无记录", text(dialog, entry[1]));
            assertEquals(View.VISIBLE, dialog.findViewById(entry[1]).getVisibility());
            // The list is empty, which is why the no-records label is visible.
            assertEquals(0, ((ListView) dialog.findViewById(R.id.listview)).getCount());
            // Dismissing the dialog makes sure the next iteration's latest dialog is the one its
            // click opens.
            dialog.dismiss();
        }
    }
}
