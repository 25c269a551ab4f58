/*
 * Turns response strings into maps of display values and fills lists passed in by the caller,
 * through one shared instance. Every parsing method returns null when data is null or empty, or
 * when a key it reads is missing or has the wrong type, since each such exception is caught and
 * the map dropped. List arguments are appended to in place, so entries added before a failure stay
 * in them. All but getMessageService first sleep the calling thread for 1 to 1.5 s, so callers run
 * them off the UI thread, as ProjectFragment does in doInBackground. getMessageService does not
 * parse data at all: turn alone picks the message.
 */
package com.example.e_yuan_loan.uitl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.example.e_yuan_loan.uitl.itme.My_invest_item;
import com.example.e_yuan_loan.uitl.itme.ProjectDetailItem;
import com.example.e_yuan_loan.uitl.itme.ProjectFragmentItem;
import com.example.e_yuan_loan.uitl.itme.Trading_record_item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据解析类
 */
@SuppressLint("SimpleDateFormat")
public class E_yuand_JSON {

    /**
     * Created lazily by instance(). It holds no other state, so each result depends only on the
     * arguments.
     */
    private static E_yuand_JSON e_yuand_JSON;

    public static E_yuand_JSON instance() {
        if (e_yuand_JSON == null) {
            e_yuand_JSON = new E_yuand_JSON();
        }
        return e_yuand_JSON;
    }

    /**
     * data is only checked for being non-empty. MessageService passes turn as 1, 2, 3, 1, ... so
     * turn 1 gives an "Investment" message and turns 2 and 3 give "Notice"; in effect one poll in
     * three brings an investment message.
     */
    public Map<String, Object> getMessageService(String data, int turn) {
        Map<String, Object> map = null;
        // A null or empty response gives a null map, and MessageService then posts nothing.
        if (data != null && !TextUtils.isEmpty(data)) {
            map = new HashMap<String, Object>();
            if (turn == 1) {
                map.put("ticker", "Investment");
                map.put("title", "买个新手机");
                map.put("content", "不想一次拿出太多阿斯达岁的萨德");
            } else {
                map.put("ticker", "Notice");
                map.put("title", "服务公告");
                map.put("content", "五一放假三天，布拉不拉不拉不拉不拉看见撒旦机发送到警方随即大幅大是大非刻录机");
            }
        }
        return map;
    }

    public Map<String, Object> getMainFragment(String data) {
        Map<String, Object> map = null;
        if (data != null && !TextUtils.isEmpty(data)) {
            // An interrupted sleep is only printed, and parsing goes on.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                map = new HashMap<String, Object>();
                JSONObject json = new JSONObject(data);
                // getJSONArray throws when "recommend" is absent or not an array; the catch below
                // then returns null.
                JSONArray recommends = json.getJSONArray("recommend");
                if (recommends != null) {
                    // Each element writes the same keys, so the map ends up holding the fields of
                    // the last element. An empty array gives an empty, non-null map.
                    for (int i = 0; i < recommends.length(); i++) {
                        json = recommends.getJSONObject(i);
                        map.put("company_name", json.getString("company_name"));
                        map.put("brief", json.getString("brief"));
                        map.put("income", json.getString("income"));
                        map.put("tiemlimit", json.getString("tiemlimit"));
                        map.put("fund", json.getString("fund"));
                        // getInt also accepts a numeric string, such as "45"; other text throws,
                        // and the whole result becomes null.
                        map.put("progressBar", json.getInt("progressBar"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                map = null;
            }
        }
        return map;
    }

    public Map<String, Object> getProjectDetailsActivity(int id, String data,
                                                         ArrayList<ProjectDetailItem> mList_Investment_records, ArrayList<String> images) {
        Map<String, Object> map = null;
        if (data != null && !TextUtils.isEmpty(data)) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                map = new HashMap<String, Object>();
                // All top-level fields are read before the Record loop reassigns json to each
                // record.
                JSONObject json = new JSONObject(data);
                map.put("project_details_progressBar", json.getString("progressBar"));
                map.put("project_details_text_income", json.getString("income"));
                map.put("project_details_text_tiemlimit", json.getString("tiemlimit"));
                map.put("project_details_institution", json.getString("name"));
                map.put("project_details_type", json.getString("type"));
                map.put("project_details_way", json.getString("way"));
                map.put("project_details_date", json.getString("date"));
                // URLs are appended in array order and the list is never cleared, so a caller that
                // passes an empty list gets only this response's images.
                JSONArray img = json.getJSONArray("image");
                if (img != null) {
                    for (int i = 0; i < img.length(); i++) {
                        images.add(img.getString(i));
                    }
                }
                map.put("project_details_throw", json.getString("throw"));
                map.put("project_details_surplus", json.getString("surplus"));
                map.put("project_details_detailed", json.getString("detailed"));
                JSONArray records = json.getJSONArray("Record");
                if (records != null) {
                    for (int i = 0; i < records.length(); i++) {
                        json = records.getJSONObject(i);
                        ProjectDetailItem item = new ProjectDetailItem();
                        // Only the value returned by AppUtil.getMaskedName is stored; the raw
                        // Investor string is not kept in the item.
                        item.setInvestor(AppUtil.getMaskedName(json.getString("Investor")));
                        item.setAmount_of_investment(json.getString("investment"));
                        item.setInvestment_of_time(json.getString("time"));
                        mList_Investment_records.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Images or records added before the failure stay in the caller's lists even
                // though the map is null.
                map = null;
            }
        }
        return map;
    }

    /**
     * Header equal to "Header" marks a first-page load that replaces the list; any other value
     * appends. isNextpage goes into the map so the caller knows whether another page may follow.
     */
    public Map<String, Object> getProjectFragment(String data, ArrayList<ProjectFragmentItem> mListItme, String Header) {
        Map<String, Object> map = null;
        if (data != null && !TextUtils.isEmpty(data)) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                // This sits inside the try, so a null Header ends in the catch and gives a null
                // map; this happens before the list is touched.
                if (Header.equals("Header")) {
                    // Example: a list holding 10 items gets 8 new ones. In "Header" mode it ends
                    // with 8; with "" it ends with 18.
                    mListItme.clear();
                }
                map = new HashMap<String, Object>();
                JSONObject json = new JSONObject(data);
                map.put("isNextpage", json.getBoolean("isNextpage"));
                JSONArray contents = json.getJSONArray("Content");
                if (contents != null) {
                    for (int i = 0; i < contents.length(); i++) {
                        json = contents.getJSONObject(i);
                        ProjectFragmentItem item = new ProjectFragmentItem();
                        // The numeric "_id" becomes the item's id, which ProjectFragment passes on
                        // as the "id" extra when a row is tapped.
                        item.setmID(json.getInt("_id"));
                        item.setProject_title_name(json.getString("title"));
                        item.setProject_text_income(json.getString("income"));
                        item.setProject_text_tiemlimit(json.getString("tiemlimit"));
                        item.setProject_text_fund(json.getString("fund"));
                        item.setProject_progressBar(json.getString("progressBar"));
                        mListItme.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                map = null;
            }
        }
        return map;
    }

    /**
     * Scalar profile fields go into the returned map, repayment fields into rembursement, and
     * trading records and investments into the two lists; all values are kept as strings.
     */
    public Map<String, Object> getPersonalFragment(String data, Map<String, String> rembursement,
                                                   ArrayList<Trading_record_item> mTrading_record, ArrayList<My_invest_item> mMy_invest) {
        Map<String, Object> map = null;
        if (data != null && !TextUtils.isEmpty(data)) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                map = new HashMap<String, Object>();
                JSONObject json = new JSONObject(data);
                map.put("name", json.getString("UserNmae"));
                map.put("hr", json.getString("UserHr"));
                map.put("balance", json.getString("UserBalance"));
                map.put("image", json.getString("image"));
                map.put("person_be_headline", json.getString("Headline"));
                map.put("personal_be_periods", json.getString("Periods"));
                map.put("personal_be_refund_data", json.getString("RefundDate"));
                map.put("personal_be_principal_and_interest", json.getString("PrincipalInterest"));
                map.put("personal_be_repay_accrual", json.getString("RepayAccrual"));
                map.put("personal_be_Overdue_days", json.getString("OverdueDays"));
                map.put("personal_be_Payment_status", json.getString("PaymentStatus"));
                map.put("personal_profit_The_perincipal", json.getString("ThePerincipal"));
                map.put("personal_profit_The_collection", json.getString("TheCollection"));
                map.put("personal_profit_To_earn_interest", json.getString("ToEarnInterest"));
                map.put("personal_profit_To_earn_rewards", json.getString("ToEarnRewards"));
                map.put("personal_profit_Spending_the_principal", json.getString("SpendingPrincipal"));
                map.put("personal_profit_accrual", json.getString("SpendingAccrual"));
                map.put("personal_profit_The_total_number_of_spending", json.getString("SpendingNumber"));
                // "Headline" and "UserBalance" feed both the returned map and rembursement.
                rembursement.put("rembursement_Borrowing_the_title", json.getString("Headline"));
                rembursement.put("rembursement_Borrowing_the_Principal", json.getString("BorrowingPrincipal"));
                rembursement.put("rembursement_management_cost", json.getString("ManagementCost"));
                rembursement.put("rembursement_management_penalty", json.getString("ManagementPenalty"));
                rembursement.put("rembursement_aggregate_amount", json.getString("AggregateAmount"));
                rembursement.put("rembursement_aggregate_avail", json.getString("UserBalance"));
                JSONArray records = json.getJSONArray("TradingRecord");
                if (records != null) {
                    // Records are flattened into one list: a date-only item, then one item for
                    // each of its contents. Example: two records with 2 and 1 contents give 5
                    // items: date, content, content, date, content.
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        Trading_record_item item = new Trading_record_item();
                        item.setDate(record.getString("RecordDate"));
                        mTrading_record.add(item);
                        JSONArray contents = record.getJSONArray("Contents");
                        if (contents != null) {
                            for (int a = 0; a < contents.length(); a++) {
                                JSONObject content = contents.getJSONObject(a);
                                Trading_record_item contentItem = new Trading_record_item();
                                contentItem.setHeadline(content.getString("RecordHeadline"));
                                contentItem.setHeadline_date(content.getString("RecordHeadlineDate"));
                                contentItem.setSumo(content.getString("RecordSumo"));
                                contentItem.setDifference(content.getString("RecordDifference"));
                                mTrading_record.add(contentItem);
                            }
                        }
                    }
                }
                // Reassigning json inside this loop is only possible because every top-level field
                // has already been read above.
                JSONArray invests = json.getJSONArray("My_invest");
                if (invests != null) {
                    for (int i = 0; i < invests.length(); i++) {
                        json = invests.getJSONObject(i);
                        My_invest_item item = new My_invest_item();
                        item.setBorrower(json.getString("TheBorrower"));
                        item.setHeadline(json.getString("TheHeadline"));
                        item.setRate(json.getString("TheRate"));
                        item.setMoney(json.getString("TheMoney"));
                        item.setPricipal_interest(json.getString("ThePrincipalInterest"));
                        item.setTime(json.getString("InvestTime"));
                        mMy_invest.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                map = null;
            }
        }
        return map;
    }

    public Map<String, Object> getLandActivity(String data) {
        Map<String, Object> map = null;
        if (data != null && !TextUtils.isEmpty(data)) {
            try {
                // Here the sleep shares the try with parsing, so unlike the other methods an
                // interruption returns null.
                Thread.sleep(1500);
                JSONObject json = new JSONObject(data);
                map = new HashMap<String, Object>();
                // USER_ACCOUNT and USER_NAME are both filled from the response's "USER_NAME"
                // field.
                map.put("USER_ACCOUNT", json.getString("USER_NAME"));
                map.put("USER_NAME", json.getString("USER_NAME"));
                map.put("PHONE", json.getString("PHONE"));
                map.put("ACCOUNT_BALANCE", json.getString("ACCOUNT_BALANCE"));
                map.put("USER_RATING", json.getString("USER_RATING"));
                map.put("ID_NAME", json.getString("ID_NAME"));
                map.put("ID_NUMBER", json.getString("ID_NUMBER"));
                map.put("HEAD_PATH", json.getString("HEAD_PATH"));
                map.put("PAYMENT_PASSWORD", json.getString("PAYMENT_PASSWORD"));
                map.put("BANK_CARD", json.getString("BANK_CARD"));
            } catch (Exception e) {
                e.printStackTrace();
                map = null;
            }
        }
        return map;
    }
}
