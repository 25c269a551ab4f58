/*
 * Checks the custom alert dialog through two screens that raise it. On the recharge screen it
 * confirms a top-up with a title and an HTML message. On the More screen's phone row it shows a
 * message only and places a call when confirmed. Each test opens the dialog, reads its views
 * through the latest dialog Robolectric recorded and presses one of its buttons.
 */
package com.example.e_yuan_loan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.RechargeActivity;
import com.example.e_yuan_loan.fragments.MoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IphoneAlertDialogTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    private static String text(Dialog dialog, int id) {
        // Looks the view up in the dialog's own layout; an id it lacks ends in a
        // NullPointerException here.
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleAndHtmlMessageAndCancelCloses() {
        // A logged-in account is needed because its number appears in the confirmation message.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000000");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.recharge_edit_Top_Up_)).setText("100");
        activity.findViewById(R.id.recharge_button_Confirm_prepaid_phone).performClick();
        // Idling the main looper lets any posted work that shows the dialog run before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("充值确认", text(dialog, R.id.txt_title));
        // The HTML tags are rendered, not shown; <br> becomes a line break.
        String msg = text(dialog, R.id.txt_msg);
        assertTrue(msg, msg.startsWith("充值 100 RMB 至 13800000000 用户"));
        assertTrue(msg, msg.contains("\n") && !msg.contains("<"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_pos).getVisibility());

        // The cancel button closes the dialog with no further step.
        dialog.findViewById(R.id.btn_neg).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void positiveButtonRunsListenerAndCloses() {
        MoreFragment activity = Robolectric.buildActivity(MoreFragment.class).setup().get();
        activity.findViewById(R.id.more_linear_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400000000", text(dialog, R.id.txt_msg));
        // Not set, so hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_title).getVisibility());
        // No call may start before the user confirms.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.btn_pos).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // ACTION_CALL places the call directly, unlike ACTION_DIAL, and its tel: URI carries the
        // number the dialog shows.
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:400000000", call.getDataString());
        // The positive button both runs its listener and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
