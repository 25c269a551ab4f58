/*
 * Drives MoreFragment, which is built as an activity, through its version row, phone row, login
 * button and share panel. Dialogs are read through ShadowDialog.getLatestDialog after the click
 * that opens them. Started activities are read through the shadow's next started intent, and each
 * read consumes that intent. The share test counts log lines under the IWXAPI tag. Two share views
 * each write one line with their scene constant, while the panel's other views only close it.
 */
package com.example.e_yuan_loan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.LandActivity;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        // Set in setUp and used by the logout test to log u1 in and to read the tables afterwards.
        context = RuntimeEnvironment.getApplication();
    }

    private MoreFragment more() {
        return Robolectric.buildActivity(MoreFragment.class).setup().get();
    }

    private static String text(MoreFragment activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void versionLabelAndUpdateCheck() {
        MoreFragment activity = more();
        assertEquals("当前版本  1.0", text(activity, R.id.more_text_update));

        activity.findViewById(R.id.more_linear_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneConfirmPlacesCall() {
        MoreFragment activity = more();
        assertEquals("400000000", text(activity, R.id.more_text_phone));

        activity.findViewById(R.id.more_linear_phone).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        // Clicking the row only shows a confirmation dialog; no call intent is started until its
        // positive button is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        alert.findViewById(R.id.btn_pos).performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to a tel: URI built from the number shown in the phone row.
        assertEquals("tel:400000000", call.getDataString());
    }

    @Test
    public void logoutRemovesRowsAndButtonThenOpensLogin() {
        TestSupport.login(context, "u1");
        MoreFragment activity = more();
        Button button = (Button) activity.findViewById(R.id.more_button);
        assertEquals("退出", button.getText().toString());

        button.performClick();
        // Logout empties LandTable. select still returns an object for u1, but its id is null once
        // the row has been removed.
        assertNull(LandTable.instance(context).select());
        assertNull(UserInformationsTable.instance(context).select("u1").get_id());
        // The button label switches, and the second click on the same button then opens the login
        // screen.
        assertEquals("登录/注册", button.getText().toString());

        button.performClick();
        assertEquals(LandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the share panel, clicks one of its views and returns the panel. */
    private static Dialog share(MoreFragment activity, int id) {
        activity.findViewById(R.id.more_linear_change).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The panel must be showing before the click; otherwise the assertion after the helper
        // could not tell a close from a panel that never opened.
        assertTrue(panel.isShowing());
        panel.findViewById(id).performClick();
        return panel;
    }

    @Test
    public void shareButtonsReachWeChatStandInAndCancelCloses() {
        MoreFragment activity = more();

        // imageButton1 and imageButton2 each send a share and then close the panel.
        assertFalse(share(activity, R.id.imageButton1).isShowing());
        assertFalse(share(activity, R.id.imageButton2).isShowing());
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("IWXAPI");
        // Exactly two lines are expected, one for each sending view.
        assertEquals(2, sent.size());
        // imageButton1 shares with the session scene, and imageButton2 with the timeline scene;
        // both carry the same title.
        assertTrue(sent.get(0).msg.startsWith("scene=" + SendMessageToWX.Req.WXSceneSession + " title=示例平台"));
        assertTrue(sent.get(1).msg.startsWith("scene=" + SendMessageToWX.Req.WXSceneTimeline + " title=示例平台"));
        assertTrue(sent.get(1).msg.endsWith("url=http://share.example/article"));

        assertFalse(share(activity, R.id.imageButton3).isShowing());
        assertFalse(share(activity, R.id.linear_but).isShowing());
        // The count is still two, so imageButton3 and linear_but close the panel without sending
        // anything.
        assertEquals(2, ShadowLog.getLogsForTag("IWXAPI").size());
    }
}
