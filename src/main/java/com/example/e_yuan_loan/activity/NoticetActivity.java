/*
 * Shows the stored service announcements as an expandable list, where each group carries a title
 * and date and its single child holds the announcement text. Each onStart runs an AnnouncementTask
 * that reads NoticeTable off the UI thread into two new parallel lists. On the UI thread the task
 * then swaps those lists into group_list and Item_list and notifies the adapter. The adapter reads
 * only these two fields, so until the first load finishes both are null and it reports no groups.
 */
package com.example.e_yuan_loan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.uitl.itme.Announcement_item;
import com.example.e_yuan_loan.uitl.sql.NoticeMsg;
import com.example.e_yuan_loan.uitl.sql.NoticeTable;
import com.example.e_yuan_loan.view.SildingFinishLayout;

import java.util.ArrayList;

/**
 * 服务公告界面
 */
public class NoticetActivity extends Activity {

    private ExpandableListView mListView;
    /**
     * Group rows, one per notice; index i here matches index i of Item_list.
     */
    private ArrayList<Announcement_item> group_list;
    // 详细内容的ArrayList
    private ArrayList<String> Item_list;
    /**
     * Created once in initView and reused by every load; each task only swaps its lists in and
     * notifies it.
     */
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initView();
    }

    /**
     * Reloads every time the screen becomes visible again, so returning to it rereads the table
     * and shows notices changed in the meantime.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new AnnouncementTask().execute();
    }

    private void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        finish();
                    }
                });
        mSildingFinishLayout.setTouchView(linearLayout);
        ((TextView) findViewById(R.id.title_text)).setText("服务公告");
        Button title_left = (Button) findViewById(R.id.title_left);
        title_left.setText("返回");
        title_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = (ExpandableListView) findViewById(R.id.expendlist);
        adapter = new Adapter();
        mListView.setAdapter(adapter);
    }

    /**
     * Maps each group position to one notice; child data is looked up by group position because
     * each group has a single child.
     */
    @SuppressLint("ResourceAsColor")
    private class Adapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Ignores childPosition: the only child of group g is Item_list.get(g).
            return Item_list.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            // Builds a new TextView on every call instead of reusing convertView, with padding 10,
            // the ziti text color and the view_09 background.
            TextView content = new TextView(NoticetActivity.this);
            content.setBackgroundResource(R.color.view_09);
            content.setPadding(10, 10, 10, 10);
            content.setTextColor(getResources().getColor(R.color.ziti));
            content.setText(Item_list.get(groupPosition));
            return content;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // One child per group once a load has run; zero while the content list is still null.
            return Item_list != null ? 1 : 0 ;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return group_list.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return group_list != null ? group_list.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves, and hasStableIds returns true alongside them.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            // Group rows are inflated once and then reused through convertView, but the three text
            // views are looked up again on each call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.announcement_groud, null);
            }
            Announcement_item item = group_list.get(groupPosition);
            TextView announcement_title = (TextView) convertView
                    .findViewById(R.id.announcement_title);
            announcement_title.setText(item.getTitle());
            TextView announcement_date = (TextView) convertView
                    .findViewById(R.id.announcement_date);
            announcement_date.setText(item.getDate());
            TextView announcement_image = (TextView) convertView
                    .findViewById(R.id.announcement_image);
            // The arrow follows the group state: ic_right while expanded, ic_bottom while
            // collapsed.
            if (isExpanded) {
                announcement_image
                        .setBackgroundResource(R.drawable.ic_right);
            } else {
                announcement_image
                        .setBackgroundResource(R.drawable.ic_bottom);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    private class AnnouncementTask extends AsyncTask<String, String, String> {
        // This load's own lists: the adapter keeps reading the shown ones until onPostExecute.
        private ArrayList<Announcement_item> groups;
        private ArrayList<String> items;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // New lists for each run, so a reload from onStart never appends to the lists the
            // adapter is showing.
            groups = new ArrayList<Announcement_item>();
            items = new ArrayList<String>();
        }

        @Override
        protected String doInBackground(String... params) {
            // Each notice adds its title and date to groups and its content to items at the same
            // index, which keeps the two lists aligned; for example, the third notice's text is
            // items.get(2).
            ArrayList<NoticeMsg> notices = NoticeTable.instance(NoticetActivity.this).select();
            for (NoticeMsg noticeMsg : notices) {
                Announcement_item item = new Announcement_item();
                item.setTitle(noticeMsg.getTitle());
                item.setDate(noticeMsg.getData());
                groups.add(item);
                items.add(noticeMsg.getContent());
            }
            // The result is unused; onPostExecute only publishes the lists.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loaded lists replace the shown ones on the UI thread, right before this notify.
            group_list = groups;
            Item_list = items;
            adapter.notifyDataSetChanged();
        }

    }

}
