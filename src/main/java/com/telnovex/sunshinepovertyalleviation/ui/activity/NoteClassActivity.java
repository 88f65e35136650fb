/*
 * Lists the note entries for one item received as "noteBean", and lets the user add, open or
 * delete entries. initData clears mWdbjlist and calls getWDBJlist, which posts the token, the
 * bean's pkhbh and qzzt "0" to the list endpoint. The async callback parses the response and posts
 * message 7 (entries found) or 8 (none) to the static mHandler, which dismisses the loading dialog
 * and toggles the list and placeholder. A long press opens a confirmation dialog, and confirming
 * calls deleteItem; a successful delete reruns initData to reload. Message 6 reloads through
 * getWDBJlist1, and because mHandler is public and static, code outside this class can post it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.NoteMyAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;
import com.telnovex.sunshinepovertyalleviation.bean.NoteWyBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteBFBJItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Long presses are handled by this class; ordinary row taps use the anonymous listener set in
 * initView.
 */
public class NoteClassActivity extends MyBaseActivity implements AdapterView.OnItemLongClickListener {

    private ImageView back;
    private TextView title;
    private SharedPreferences prefs;
    /**
     * The default instance is replaced in initView by the intent extra. The callers must therefore
     * pass "noteBean", because getPkhbh is called on it for every list request.
     */
    private NoteListBean mNoteBean = new NoteListBean();
    private TextView release;
    private ListView lv_result_wdbj;
    private LoadingDialog mDialog;
    /**
     * Each successful load replaces this reference with the parsed list rather than appending to
     * it. Row taps, long presses and deleteItem all index it by ListView position.
     */
    private ArrayList<NoteWyBean> mWdbjlist = new ArrayList<>();
    /**
     * This is reassigned each time initView runs, so it holds the handler of the most recently
     * created instance, and posted messages act on that instance.
     */
    public static Handler mHandler;
    private LinearLayout ll_wdbj;
    private TextView tv_wdbjzw;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // The same bean is forwarded under "noteBean", so the add screen receives the item
                // this list was loaded for.
                Intent intent = new Intent(NoteClassActivity.this, AddNoteMyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("noteBean", mNoteBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_noteclass);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // getSerializableExtra returns null when the extra is absent, which would overwrite the
        // default bean.
        mNoteBean = (NoteListBean) getIntent().getSerializableExtra("noteBean");
        back = (ImageView) this.findViewById(R.id.back);
        title = (TextView) this.findViewById(R.id.title);
        title.setText("我的笔记");
        ll_wdbj = (LinearLayout) this.findViewById(R.id.ll_wdbj);
        release = (TextView) this.findViewById(R.id.release);
        lv_result_wdbj = (ListView) this.findViewById(R.id.lv_result_wdbj);
        tv_wdbjzw = (TextView) this.findViewById(R.id.tv_wdbjzw);
        // The initial state shows the list area and hides the placeholder; messages 7 and 8 switch
        // between them later.
        ll_wdbj.setVisibility(View.VISIBLE);
        tv_wdbjzw.setVisibility(View.GONE);//默认隐藏

        back.setOnClickListener(this);
        release.setOnClickListener(this);
        release.setVisibility(View.VISIBLE);
        release.setText("新增");
        lv_result_wdbj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoteClassActivity.this, NoteMyDetailActivity.class);
                // The entry's id is passed under "Id" and read from mWdbjlist by the same position
                // the adapter uses.
                intent.putExtra("Id", mWdbjlist.get(position).getId());
                startActivity(intent);
            }
        });

        lv_result_wdbj.setOnItemLongClickListener(this);
        // The message codes work as follows. Code 0 only closes the dialog. Code 1 (request
        // failure) closes it and shows a toast. Code 6 starts a reload that opens its own dialog.
        // Code 7 shows and binds the list, and code 8 shows the placeholder. Nothing in this class
        // sends 0 or 6.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        break;
                    case 1:
                        mDialog.dismiss();
                        Toast.makeText(NoteClassActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        getWDBJlist1();
                        break;
                    case 7:
                        mDialog.dismiss();
                        tv_wdbjzw.setVisibility(View.GONE);
                        lv_result_wdbj.setVisibility(View.VISIBLE);
                        setWdbjData();
                        break;
                    case 8:
                        mDialog.dismiss();
                        tv_wdbjzw.setVisibility(View.VISIBLE);
                        lv_result_wdbj.setVisibility(View.GONE);
                        break;
                }

            }
        };
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // This empties the previous list before reloading, so a delete followed by a reload never
        // shows stale rows mixed with new ones.
        mWdbjlist.clear();
        getWDBJlist();
    }

    //获取笔记列表
    private void getWDBJlist() {
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The list is scoped to the item passed in; qzzt is always sent as "0" here.
        params.add("pkhbh", mNoteBean.getPkhbh());
        params.add("qzzt", "0");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETBFBJLIST, params
                , new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {
                                // The whole response object is given to ParseJson, not just an
                                // array inside it.
                                mWdbjlist = ParseJson.getWdbjlist(response);
                                if (mWdbjlist.size() > 0) {
                                    // Messages 7 and 8 both close the dialog in the handler, so
                                    // the dialog is not dismissed here.
                                    mHandler.sendEmptyMessage(7);
                                } else
                                    mHandler.sendEmptyMessage(8);
                            } else {
                                // For any non-zero code, an error text is shown and the dialog is
                                // closed; the visible list is left as it was.
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        // Failures post message 1, which closes the dialog and shows a load-failed
                        // toast.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failure whose body is not JSON is routed to the JSON overload with a
                        // null body.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                });
    }

    //获取笔记列表
    private void getWDBJlist1() {
        // Sends the same request as getWDBJlist, but the success path dismisses the dialog here
        // before posting 7 or 8. The handler then calls dismiss again on that same dialog.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", mNoteBean.getPkhbh());
        params.add("qzzt", "0");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETBFBJLIST, params
                , new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {
                                mWdbjlist = ParseJson.getWdbjlist(response);
                                if (mWdbjlist.size() > 0) {
                                    mDialog.dismiss();
                                    mHandler.sendEmptyMessage(7);
                                } else {
                                    mDialog.dismiss();
                                    mHandler.sendEmptyMessage(8);
                                }
                            } else {
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                });
    }

    //配置笔记列表数据
    private void setWdbjData() {
        // A new adapter is built over the current mWdbjlist on each successful load.
        NoteMyAdapter adapter = new NoteMyAdapter(this, mWdbjlist);
        lv_result_wdbj.setAdapter(adapter);
        lv_result_wdbj.setFocusable(false);
        // This runs after setAdapter, so the height helper is given the ListView with the new rows
        // already attached.
        getValue.setListViewHeightBasedOnChildren(lv_result_wdbj, 0);
    }

    /**
     * The entry id is read from mWdbjlist at call time, before the request goes out. On code 0 the
     * whole list is reloaded through initData instead of removing one row, so positions stay
     * aligned with the server's list. A failure shows a delete-failed toast and does not reload.
     */
    private void deleteItem(final int position) {
        mDialog = new LoadingDialog(this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mWdbjlist.get(position).getId());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.DELETEBFBJJLIST, params
                , new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {
                                mDialog.dismiss();
                                // The dialog is dismissed before initData, because the reload
                                // creates and shows its own loading dialog and replaces mDialog.
                                initData();
                            } else {
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        showShort("删除失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                });
    }

    /**
     * Shows a delete confirmation for the given row. The qddosn callback closes the dialog and
     * deletes the row captured here, while qxdosn only closes it.
     */
    private void getDialog(final int position) {
        final DeleteBFBJItemDialog mdialog = new DeleteBFBJItemDialog(this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeleteBFBJItemDialog.OnClickListenerInterface() {
            @Override
            public void qddosn() {
                mdialog.dismiss();
                deleteItem(position);
            }

            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        getDialog(position);
        // Returning true consumes the long press, so the row's ordinary click listener does not
        // also open the detail screen.
        return true;
    }
}
