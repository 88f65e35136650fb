/*
 * Shows training records page by page and supports adding, deleting and reloading them. initData
 * resets index to "0", and getData fetches one page, appends it to list and posts message 0 so
 * setData creates or refreshes the adapter. Each reply sets index for the next page, and the
 * rl_move control requests that page until index is "-1". Long-pressing a record whose getLxdh
 * matches the stored "address" opens a confirm dialog that calls deleteItem. On success,
 * deleteItem clears list and reloads from the first page. Message 1 on the public static mHandler
 * performs the same reset for any code that holds the handler.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.DwpxAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.DwpxBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DwpxActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ImageView back;
    private TextView title, release;
    private ListView lv_result;
    private LoadingDialog mDialog;
    private LinearLayout ll_error;
    private SharedPreferences prefs;
    private RelativeLayout rl_move;
    /**
     * Public and static so code outside the activity can post to it. Each initView replaces it, so
     * it points at the handler of the most recently created instance.
     */
    public static Handler mHandler;

    /**
     * Grows with every loaded page, because getData appends. A full reload must clear it first, or
     * the first page would appear twice.
     */
    private ArrayList<DwpxBean> list = new ArrayList<>();
    // paging index from the server, "-1" when there is no more data
    private String index = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The 新增 button opens AddDwpxActivity.
            case R.id.release:
                startActivity(new Intent(this, AddDwpxActivity.class));
                break;
            // Load more: requests the page named by index, which holds whatever the last reply
            // returned.
            case R.id.rl_move:
                if (index.equals("-1")) {
                    Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                } else {
                    getData();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the member-list layout, but here the 新增 button and the rl_move control are made
        // visible.
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(DwpxActivity.this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("培训记录");
        release = (TextView) findViewById(R.id.release);
        release.setText("新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);

        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        rl_move.setVisibility(View.VISIBLE);

        lv_result.setOnItemLongClickListener(this);


        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    // Full reload. Clearing list and resetting index keeps the first page from
                    // being appended to the old rows.
                    case 1:
                        list.clear();
                        index = "0";
                        initData();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Always restarts at page "0". It does not clear list, so callers that reload clear it
        // themselves, as message 1 and deleteItem do.
        index = "0";
        getData();
    }

    private void getData() {
        mDialog = new LoadingDialog(DwpxActivity.this, "获取数据中...");
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // For example, the first call sends index=0. If the reply carries index "-1", the next
        // rl_move click shows the no-more-data toast instead of sending a request.
        params.add("index", index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getDwpxList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // Stored before the list is parsed, so the next load-more uses the
                        // server's value even if parsing below throws.
                        index = response.getString("index");
                        // Hiding the panel here clears the error panel left by an earlier failure
                        // once a page loads.
                        ll_error.setVisibility(View.GONE);
                        // The page is appended, not swapped in, so earlier pages stay in list.
                        list.addAll(ParseJson.getDwpxlist(response.getJSONArray("list")));
                        if (list != null) {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        ll_error.setVisibility(View.VISIBLE);
                        DwpxActivity.this.showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed reply only dismisses the dialog; list and the views keep their
                    // previous state.
                    e.printStackTrace();
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                ll_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // JSON error bodies share the plain-text path: dismiss the dialog and show the
                // error panel.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Created by the first setData and reused after that.
     */
    private DwpxAdapter madapter;

    private void setData() {
        if (madapter == null) {
            madapter = new DwpxAdapter(this, list);
            lv_result.setAdapter(madapter);
        } else {
            // Later pages and reloads hand the same list to the existing adapter through
            // onDateChange instead of building a new adapter.
            madapter.onDateChange(list);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Own records, found by comparing getLxdh with the stored "address" preference, open
        // DwpxDetailActivity; all others open DwpxDetailActivity2. Both receive the record id as
        // the "id" extra.
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            Intent intent = new Intent(this, DwpxDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DwpxDetailActivity2.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }


    /**
     * Returns true in every case, so the long press is consumed even for records that cannot be
     * deleted, and no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // only the user's own records can be deleted
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            getDialog(list.get(position).getId());
        }

        return true;
    }

    /**
     * The id is final so the confirm callback can pass it to deleteItem. qxdosn only closes the
     * dialog, while qddosn closes it and starts the deletion.
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(DwpxActivity.this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                mdialog.dismiss();
                deleteItem(id);
            }
        });
    }

    private void deleteItem(String id) {
        mDialog = new LoadingDialog(DwpxActivity.this, "信息删除中...");
        // Tapping outside cannot close this dialog while the delete request runs.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        // Deletion is a POST carrying the token and the record id.
        client.post(Globle.deleteDwpxList, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // On success the whole list is rebuilt from page "0", so the deleted row
                    // disappears and paging starts over.
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        list.clear();
                        initData();
                    } else {
                        DwpxActivity.this.showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                DwpxActivity.this.showShort("删除失败");
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                // Here the plain-text overload forwards to the JSON one, the reverse of getData,
                // so both end with the 删除失败 toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
