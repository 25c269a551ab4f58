/*
 * An Activity that shows a paged list of projects, each load fetched through HttpKit and parsed by
 * E_yuand_JSON inside a ProjectFragmentAsyncTask. Pulling down, and every onStart, reloads page 0
 * and replaces the list. Pulling up loads the next page and appends it, as long as the last
 * response set isNextpage. Rows reach mListItme only in onPostExecute on the UI thread, and the
 * adapter wraps that same list. Tapping a row opens ProjectDetailsActivity with the row's id. Two
 * back presses within 2 s end the process.
 */
package com.example.e_yuan_loan.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.activity.ProjectDetailsActivity;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.E_yuand_JSON;
import com.example.e_yuan_loan.uitl.itme.ProjectFragmentItem;
import com.example.e_yuan_loan.view.IphoneAlertDialog;
import com.example.e_yuan_loan.view.NumberProgressBar;
import com.example.e_yuan_loan.view.TopAndBottomRefreshView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 主项目界面
 */
public class ProjectFragment extends Activity implements AdapterView.OnItemClickListener,
        TopAndBottomRefreshView.OnHeaderRefreshListener, TopAndBottomRefreshView.OnFooterRefreshListener {

    private TopAndBottomRefreshView mPullToRefreshView;
    private ListView mListView;
    private ArrayList<ProjectFragmentItem> mListItme;
    private TextView mTitle_text;
    private ImageView title_progressBar;
    private ProjectFragmentListAdapter mListAdapter;
    private AnimationDrawable animationDrawable;
    /**
     * Page index sent to HttpKit: 0 for the first page, and each footer load raises it by one.
     */
    private int mID = 0;
    /**
     * Load mode that the next task copies when it is built: "Header" replaces the list, "" appends
     * to it.
     */
    private String mHeader = "Header";
    /**
     * Taken from the last successful response; it starts true, so the first footer pull always
     * tries a load.
     */
    private boolean isNextpage = true;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible. Like a header refresh it reloads from page
        // 0 and replaces the list, so the rows already shown are not appended a second time.
        mID = 0;
        mHeader = "Header";
        new ProjectFragmentAsyncTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_project);
        // Must run here and not in onStart, because the task that onStart starts uses
        // mListAdapter, animationDrawable and title_progressBar, which are all set in initView.
        initView();
    }

    private void initView() {
        mPullToRefreshView = (TopAndBottomRefreshView) findViewById(R.id.top_bottom);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        title_progressBar = (ImageView) findViewById(R.id.myloading_image_id);
        // The cast needs the image's drawable to be an AnimationDrawable; each header load starts
        // it again in onPreExecute.
        animationDrawable = (AnimationDrawable) title_progressBar.getDrawable();
        animationDrawable.start();
        mTitle_text.setText("理财项目");
        mListItme = new ArrayList<ProjectFragmentItem>();
        // The adapter keeps this same list instance, so onPostExecute only clears and adds to
        // mListItme and never reassigns it, or the adapter would go on showing the old list.
        mListAdapter = new ProjectFragmentListAdapter(mListItme, this);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mListAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ProjectDetailsActivity.class);
        // Adapter positions map one-to-one onto mListItme, so position picks the tapped item; its
        // id is the "_id" parsed from the response.
        intent.putExtra("id", mListItme.get(position).getmID());
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @SuppressLint("ShowToast")
    @Override
    public void onFooterRefresh(TopAndBottomRefreshView view) {
        // A delay of 0 still posts the work to the view's queue, so it runs after the current
        // refresh callback returns.
        mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Example: after the first page mID is 0; a pull-up sets mID to 1 and mHeader to
                // "", so the task appends page 1. On success, onPostExecute ends the footer
                // indicator.
                if (isNextpage) {
                    mID = mID + 1;
                    mHeader = "";
                    new ProjectFragmentAsyncTask().execute();
                } else {
                    // No more pages: the footer indicator is released here at once, since no task
                    // will release it.
                    mPullToRefreshView.onFooterRefreshComplete();
                    Toast.makeText(ProjectFragment.this, "已加载所有", 4).show();
                }
            }
        }, 0);
    }

    @Override
    public void onHeaderRefresh(TopAndBottomRefreshView view) {

        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back to page 0 in replace mode. The header indicator is released as soon as the
                // task has started, and the title animation started in onPreExecute shows that the
                // load is still running.
                mID = 0;
                mHeader = "Header";
                new ProjectFragmentAsyncTask().execute();
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 0);
    }

    /**
     * ListView的适配器
     */
    private class ProjectFragmentListAdapter extends BaseAdapter {
        private ArrayList<ProjectFragmentItem> mLists;
        private Context mContext;
        /**
         * These fields hold the views of whichever row getView is filling at the moment; they keep
         * nothing from one call to the next.
         */
        private TextView project_title_name;
        private TextView project_text_income;
        private TextView project_text_tiemlimit;
        private TextView project_text_fund;
        private NumberProgressBar project_progressBar;

        public ProjectFragmentListAdapter(ArrayList<ProjectFragmentItem> list, Context context) {
            mLists = list;
            mContext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            return mLists != null ? mLists.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("UseValueOf")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A view is inflated only when no recycled one is given; every child is set again
            // below, so a recycled row shows nothing from its previous item.
            if (view == null) {
                view = LinearLayout.inflate(mContext, R.layout.project_list, null);
            }
            ProjectFragmentItem item = mLists.get(position);
            project_title_name = (TextView) view.findViewById(R.id.project_title_name);
            project_title_name.setText(item.getProject_title_name());
            project_text_income = (TextView) view.findViewById(R.id.project_text_income);
            project_text_income.setText(item.getProject_text_income());
            project_text_tiemlimit = (TextView) view.findViewById(R.id.project_text_tiemlimit);
            project_text_tiemlimit.setText(item.getProject_text_tiemlimit());
            project_text_fund = (TextView) view.findViewById(R.id.project_text_fund);
            project_text_fund.setText(item.getProject_text_fund());
            project_progressBar = (NumberProgressBar) view.findViewById(R.id.project_progressBar);
            Integer integer = new Integer(item.getProject_progressBar());
            project_progressBar.setProgress(integer);
            return view;
        }

    }

    /**
     * Takes no parameters; the result is the map from E_yuand_JSON, or null when the response was
     * empty or could not be parsed.
     */
    private class ProjectFragmentAsyncTask extends AsyncTask<String, String, Map<String, Object>> {
        // The mode and the rows of this load: a later refresh that changes mHeader changes
        // neither, and the shown list is only touched on the UI thread.
        private final String header = mHeader;
        private final ArrayList<ProjectFragmentItem> rows = new ArrayList<ProjectFragmentItem>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only replacing loads show the title animation; appending loads have the footer
            // indicator instead.
            if (header.equals("Header")) {
                animationDrawable.start();
                title_progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Map<String, Object> doInBackground(String... params) {
            // mID is read when the background work runs, not when the task is built, unlike
            // header.
            String data = HttpKit.instance().getProjectFragment("-", mID);
            // The parser fills this load's rows on the background thread. They reach mListItme
            // and the adapter only in onPostExecute.
            return E_yuand_JSON.instance().getProjectFragment(data, rows, header);
        }

        @Override
        protected void onPostExecute(Map<String, Object> result) {
            super.onPostExecute(result);
            if (result != null) {
                // The parser stores this value as a Boolean whenever it returns a map, so unboxing
                // it here is safe for any non-null result.
                isNextpage = (Boolean) result.get("isNextpage");
                // Example: page 0 gives 10 rows, so the list holds 10; page 1 gives 10 more, so it
                // holds 20; a header refresh brings it back to the 10 rows of page 0.
                if (header.equals("Header")) {
                    mListItme.clear();
                }
                mListItme.addAll(rows);
                mListAdapter.notifyDataSetChanged();
                // Called after every successful load, which covers the footer-triggered case.
                mPullToRefreshView.onFooterRefreshComplete();
                if (header.equals("Header")) {
                    title_progressBar.setVisibility(View.GONE);
                    animationDrawable.stop();
                }
            } else {
                // A null result drops this task's rows. The dialog's only button finishes the
                // activity.
                new IphoneAlertDialog(ProjectFragment.this).builder()
                        .setMsg("网络加载错误<br>请检查网络").setNegativeButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ProjectFragment.this.finish();
                    }
                }).show();
            }
        }
    }

    /**
     * Time of the last back press that showed the prompt. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // super.onKeyDown is not called for BACK, so the default finishing does not happen and
        // exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = false;
            exit();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void exit() {
        // Example: a press at t shows the toast and sets exitTime to t. A press at t+1500 is
        // within 2000 ms, so the app exits. A press at t+2500 shows the toast again and resets
        // exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process after finishing this activity, not only this screen.
            System.exit(0);
        }
    }
}
