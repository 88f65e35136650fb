/*
 * Shows a paged list of posts loaded from the server, with pull-down reload, pull-up paging, a
 * person and unit search, replies, likes and deletion. getData and getSearchData send the same GET
 * to Globle.GETPYQYL; the search sends its terms as xm and dwmc, and the plain load sends them
 * blank. A successful reply stores the server's next page key in index and the login name and url,
 * appends the parsed entries to list, and posts what 1 so setData builds or refreshes the adapter.
 * The flags isadd and isSearch decide whether the next reply clears list first and which query
 * later pages use. Replies, likes and deletions change list and redraw before their request is
 * sent, and a failure only shows a toast.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MomentAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.Hfnrlistbean;
import com.telnovex.sunshinepovertyalleviation.bean.MomentListBean;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.momentBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.photo.activity.mMainActivity;
import com.telnovex.sunshinepovertyalleviation.photo.util.Bimp;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.MySearchDialog;
import com.telnovex.sunshinepovertyalleviation.util.AddPopWindow;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.PullToRefreshView;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentsActivity extends MyBaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
    PullToRefreshView.OnFooterRefreshListener {
  private PullToRefreshView mPullToRefreshView;
  private mListView lv_result;
  private ImageView back;
  private TextView release;
  private ImageView mimg;
  private ImageView iv_search;
  private TextView name;
  /**
   * Public and static, so it can be reached without a reference to this activity; replaced on
   * every initView. what: 0 opens the reply box, 1 redraws, 2 reloads from page "0", 3 removes and
   * deletes an entry, 4 runs dzSaveData, 5 (the list header's search icon) opens the search.
   */
  public static Handler mHandler;
  private ArrayList<momentBean> mlist = new ArrayList<>();
  private MomentAdapter adapter;
  private LoadingDialog mDialog;
  private LinearLayout ll_fb;
  private TextView tv_comment;
  private EditText et_comment;
  /**
   * Rows shown by the adapter; setData hands this same list to MomentAdapter, and every load
   * appends to it unless it is cleared first.
   */
  private ArrayList<MomentListBean> list = new ArrayList<>();
  private SharedPreferences prefs;
  /**
   * Page key for the next request; it starts at "0", is overwritten by the "index" of each
   * successful reply, and "-1" stops onFooterRefresh from asking for more.
   */
  private String index = "0";
  /**
   * The loginName of the last successful reply; it is used as the author of local replies and
   * likes.
   */
  private String userName = "";
  /**
   * The loginUrl of the last successful reply; it reaches the adapter only when setData first
   * builds it.
   */
  private String url = "";
  /**
   * When true, the next successful reply clears list before appending. onHeaderRefresh sets it;
   * onFooterRefresh and a new search clear it.
   */
  public static boolean isadd;
  private boolean isxl = false;
  private String mindex = "0";
  /**
   * Becomes true on the first successful search reply, and nothing in this class sets it back to
   * false, so all later reloads and pages use mkey and mvalue.
   */
  private boolean isSearch = false;
  private String mkey = "";
  private String mvalue = "";

  @Override
  protected void initView() {
    // Must come before setContentView, which the next line calls.
    requestWindowFeature(Window.FEATURE_NO_TITLE);// 关闭标题头
    setContentView(R.layout.activity_moments);
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    back = (ImageView) findViewById(R.id.back);
    back.setOnClickListener(this);
    release = (TextView) findViewById(R.id.release);
    release.setVisibility(View.VISIBLE);
    release.setText("发布");
    release.setOnClickListener(this);
    mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
    lv_result = (mListView) findViewById(R.id.list_moment);
    ll_fb = (LinearLayout) findViewById(R.id.ll_fb);
    et_comment = (EditText) findViewById(R.id.et_comment);
    tv_comment = (TextView) findViewById(R.id.tv_comment);
    ll_fb.setVisibility(View.GONE);
    tv_comment.setOnClickListener(this);
    iv_search = (ImageView) findViewById(R.id.iv_search);
    iv_search.setOnClickListener(this);
    // Any touch on the list closes the reply box, drops the draft and hides the keyboard.
    lv_result.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        ll_fb.setVisibility(View.GONE);
        et_comment.setText("");
        et_comment.clearFocus();// 让EditText失去焦点
        InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
        // 然后让键盘隐藏
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        return true;
      }
    });
    lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ll_fb.setVisibility(View.GONE);
        et_comment.setText("");
        et_comment.clearFocus();// 让EditText失去焦点
        InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
        // 然后让键盘隐藏
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
      }
    });
    // Built on the main thread in initView, so handleMessage runs there and can touch views
    // directly.
    mHandler = new Handler() {
      @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case 0:
            ll_fb.setVisibility(View.VISIBLE);
            // The hint names the reply target from AddPopWindow.name, read when the message
            // arrives.
            et_comment.setHint("回复" + AddPopWindow.name + ":");
            et_comment.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_comment,
                0);
            break;
          case 1:
            setData();
            break;
          case 2:
            // Reloads from the first page, of the search when one is on.
            if (isSearch) {
              getSearchData("0", mkey, mvalue);
            } else {
              getData("0");
            }
            break;
          case 3:
            // The row at MomentAdapter.mposition is removed and redrawn before the server is asked
            // to delete MomentAdapter.id. The local removal does not wait for the reply.
            list.remove(MomentAdapter.mposition);
            setData();
            deleteData(MomentAdapter.id);
            break;
          case 4:
            //点赞保存
            dzSaveData();
            break;
          case 5:
            // Goes through onClick so this path is the same as tapping the search icon.
            onClick(iv_search);
            break;
        }
      }
    };
  }

  @Override protected void initData() {
    // First load: isadd and isSearch are both false, so the reply fills the still-empty list.
    getData(index);
  }

  @Override protected void initListener() {

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.iv_search:
        MySearchDialog mdialog = new MySearchDialog(this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setonClickListener(new MySearchDialog.setonItemOnClickListenerInterface() {
          @Override public void dosn(String key, String value) {
            // When the same terms are searched again while a search is on, list and index are
            // kept, so the request asks for the next page and appends. New terms clear list and
            // restart at "0". When no search is on yet, only index resets; the plain rows are
            // cleared once the reply arrives.
            mdialog.dismiss();
            if (isSearch) {
              if (!key.equals(mkey) || !value.equals(mvalue)) {
                list.clear();
                index = "0";
              }
            } else {
              index = "0";
            }
            mkey = key;
            mvalue = value;
            isadd = false;
            search(key, value);
          }
        });
        break;
      case R.id.tv_comment:
        // Adds the reply to the entry at AddPopWindow.position with an empty id and the current
        // userName, redraws, then sends it.
        if (!et_comment.getText().toString().isEmpty()) {
          Hfnrlistbean bean = new Hfnrlistbean();
          bean.setId("");
          bean.setHfrxm(userName);
          bean.setHfnr(et_comment.getText().toString());
          list.get(AddPopWindow.position).getmHflist().add(bean);
          setData();
          saveHfData(et_comment.getText().toString());
          ll_fb.setVisibility(View.GONE);
          et_comment.setText("");
          et_comment.clearFocus();// 让EditText失去焦点
          InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
          // 然后让键盘隐藏
          imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        } else {
          ll_fb.setVisibility(View.GONE);
          et_comment.setText("");
          et_comment.clearFocus();// 让EditText失去焦点
          InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
          // 然后让键盘隐藏
          imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
          Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.release:
        // Resets the static selection in Bimp before mMainActivity opens.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        //发送广播
        sendBroadcast(new Intent("data.broadcast.action"));
        startActivity(new Intent(this, mMainActivity.class));
        break;
    }
  }

  /**
   * Passes the index field, so the search resumes or restarts as onClick set it.
   */
  private void search(String personName, String unitName) {
    getSearchData(index, personName, unitName);
  }

  /**
   * The parameter index hides the field of the same name, so the reply's page key is written
   * through MomentsActivity.this.
   */
  private void getSearchData(String index, String persionName, String unitName) {
    // Each call creates a new dialog and replaces mDialog.
    mDialog = new LoadingDialog(this, "获取数据中...");
    mDialog.setCanceledOnTouchOutside(false);
    mDialog.show();
    RequestParams params = new RequestParams();
    params.add("token", prefs.getString("token", ""));
    params.add("index", index);
    params.add("xm", persionName);
    params.add("dwmc", unitName);
    AsyncHttpClient client = new AsyncHttpClient();
    client.get(Globle.GETPYQYL, params, new JsonHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
          if (response.getInt("code") == 0) {
            MomentsActivity.this.index = response.getString("index");
            userName = response.getString("loginName");
            url = response.getString("loginUrl");
            // Set by onHeaderRefresh, so a pull-down reload replaces the rows instead of adding to
            // them.
            if (isadd) {
              list.clear();
            }
            // Plain-feed rows are dropped only on the first successful search reply. A failed
            // search leaves isSearch false and the plain rows in place.
            if (!isSearch) {
              list.clear();
              isSearch = true;
            }
            list.addAll(ParseJson.getMomentList(response.getJSONArray("list")));
            // Counts rows from earlier pages too. An empty page after earlier pages still redraws
            // them, and "暂无信息" shows only when the whole list is empty.
            if (list.size() > 0) {
              mDialog.dismiss();
              mHandler.sendEmptyMessage(1);
            } else {
              mDialog.dismiss();
              // The shown rows were cleared from list, so the list must be redrawn empty.
              if (adapter != null) {
                mHandler.sendEmptyMessage(1);
              }
              Toast.makeText(MomentsActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
            }
            // Both indicators are closed because the request may come from either a pull-up or a
            // pull-down.
            mPullToRefreshView.onFooterRefreshComplete();
            mPullToRefreshView.onHeaderRefreshComplete();
          } else {
            // Any non-zero code is turned into text by getValue.toFormartHttp; code 203 has no
            // branch of its own here, unlike in getData.
            Toast.makeText(MomentsActivity.this, getValue.toFormartHttp(response.getInt("code")),
                Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
            mPullToRefreshView.onFooterRefreshComplete();
            mPullToRefreshView.onHeaderRefreshComplete();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.i("statusCode", "" + statusCode);
        Log.i("headers", "" + headers);
        Log.i("throwable", "" + throwable);
        mDialog.dismiss();
        Toast.makeText(MomentsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
        mPullToRefreshView.onFooterRefreshComplete();
        mPullToRefreshView.onHeaderRefreshComplete();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A reply that is not JSON goes to the JSON failure handler with a null body, so both
        // failure kinds take one path.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
      }
    });
  }

  /**
   * Same request as getSearchData with blank xm and dwmc; it never changes isSearch.
   */
  private void getData(String index) {
    mDialog = new LoadingDialog(this, "获取数据中...");
    mDialog.setCanceledOnTouchOutside(false);
    mDialog.show();
    RequestParams params = new RequestParams();
    params.add("token", prefs.getString("token", ""));
    params.add("index", index);
    params.add("xm", "");
    params.add("dwmc", "");
    AsyncHttpClient client = new AsyncHttpClient();
    client.get(Globle.GETPYQYL, params, new JsonHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
          if (response.getInt("code") == 0) {
            MomentsActivity.this.index = response.getString("index");
            userName = response.getString("loginName");
            url = response.getString("loginUrl");
            if (isadd) {
              list.clear();
            }
            list.addAll(ParseJson.getMomentList(response.getJSONArray("list")));
            if (list.size() > 0) {
              mDialog.dismiss();
              mHandler.sendEmptyMessage(1);
            } else {
              mDialog.dismiss();
              // The shown rows were cleared from list, so the list must be redrawn empty.
              if (adapter != null) {
                mHandler.sendEmptyMessage(1);
              }
              Toast.makeText(MomentsActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
            }
            mPullToRefreshView.onFooterRefreshComplete();
            mPullToRefreshView.onHeaderRefreshComplete();
          } else if (response.getInt("code") == 203) {
            mDialog.dismiss();
            Toast.makeText(MomentsActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MomentsActivity.this, LoginActivity.class);
            intent.putExtra("isgq", true);
            startActivity(intent);
            finish();
          } else {
            Toast.makeText(MomentsActivity.this, getValue.toFormartHttp(response.getInt("code")),
                Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
            mPullToRefreshView.onFooterRefreshComplete();
            mPullToRefreshView.onHeaderRefreshComplete();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.i("statusCode", "" + statusCode);
        Log.i("headers", "" + headers);
        Log.i("throwable", "" + throwable);
        mDialog.dismiss();
        Toast.makeText(MomentsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
        mPullToRefreshView.onFooterRefreshComplete();
        mPullToRefreshView.onHeaderRefreshComplete();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
      }
    });
  }

  /**
   * The first call builds MomentAdapter from list, userName and url; later calls only pass list to
   * onDateChange, so a later change of url does not reach the adapter.
   */
  private void setData() {
    Log.i("zxdList", list.toString());
    if (null == adapter) {
      adapter = new MomentAdapter(this, list, userName, url);
      lv_result.setAdapter(adapter);
    } else {
      adapter.onDateChange(list);
    }
    // Calls the helper in getValue, not the override in this class.
    getValue.setListViewHeightBasedOnChildren(lv_result);
    // The pull listeners are attached here, so onHeaderRefresh and onFooterRefresh run only after
    // the first redraw.
    mPullToRefreshView.setOnHeaderRefreshListener(this);
    mPullToRefreshView.setOnFooterRefreshListener(this);
    mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
  }

  /**
   * The row is already gone from list when this runs. An error code or a network failure only
   * shows a toast and does not bring the row back.
   */
  private void deleteData(String id) {
    RequestParams params = new RequestParams();
    params.add("token", prefs.getString("token", ""));
    params.add("id", id);
    AsyncHttpClient client = new AsyncHttpClient();
    client.get(Globle.DELETEPYQXX, params, new JsonHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
          if (response.getInt("code") != 0) {
            Toast.makeText(MomentsActivity.this, getValue.toFormartHttp(response.getInt("code")),
                Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.i("statusCode", "" + statusCode);
        Log.i("headers", "" + headers);
        Log.i("throwable", "" + throwable);
        Toast.makeText(MomentsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
      }
    });
  }

  /**
   * Sends the reply text for the entry AddPopWindow.id. The local bean added in onClick keeps its
   * empty id, and an error only shows a toast.
   */
  private void saveHfData(String sb) {
    RequestParams params = new RequestParams();
    params.add("token", prefs.getString("token", ""));
    params.add("id", AddPopWindow.id);
    params.add("hfnr", sb);
    AsyncHttpClient client = new AsyncHttpClient();
    client.post(Globle.SAVEPYHF, params, new JsonHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
          if (response.getInt("code") != 0) {
            Toast.makeText(MomentsActivity.this, getValue.toFormartHttp(response.getInt("code")),
                Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.i("statusCode", "" + statusCode);
        Log.i("headers", "" + headers);
        Log.i("throwable", "" + throwable);
        Toast.makeText(MomentsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
      }
    });
  }

  private void dzSaveData() {
    // dzflag blocks a second like. It is set before the request, so a repeat tap during the
    // request gets the "您已赞过他" toast.
    if (!list.get(AddPopWindow.position).isDzflag()) {
      UrlBean bean = new UrlBean();
      // The like marker stores userName in the url field of a UrlBean.
      bean.setUrl(userName);
      list.get(AddPopWindow.position).getDz().add(bean);
      list.get(AddPopWindow.position).setDzflag(true);
      setData();
      RequestParams params = new RequestParams();
      params.add("token", prefs.getString("token", ""));
      params.add("id", AddPopWindow.id);
      AsyncHttpClient client = new AsyncHttpClient();
      client.post(Globle.ADDPYQDZ, params, new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          try {
            if (response.getInt("code") != 0) {
              Toast.makeText(MomentsActivity.this, getValue.toFormartHttp(response.getInt("code")),
                  Toast.LENGTH_SHORT).show();
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
          Log.i("statusCode", "" + statusCode);
          Log.i("headers", "" + headers);
          Log.i("throwable", "" + throwable);
          Toast.makeText(MomentsActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          onFailure(statusCode, headers, throwable, (JSONObject) null);
        }
      });
    } else {
      Toast.makeText(this, "您已赞过他", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Adds up the measured height of every row, each built without a recycled view and measured with
   * unspecified size, plus the dividers between rows, and sets the sum as the list's fixed height.
   */
  @Override public void setListViewHeightBasedOnChildren(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }
    int totalHeight = 0;
    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
      //listAdapter.getCount()返回数据项的数目
      View listItem = listAdapter.getView(i, null, listView);
      listItem.measure(0, 0); //计算子项View 的宽高
      totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Example: 3 rows of 100px with a 2px divider give 300 + 2 * 2 = 304. With no rows the result
    // is 0.
    params.height =
        totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
    //params.height最后得到整个ListView完整显示需要的高度
    listView.setLayoutParams(params);
  }

  @Override public void onFooterRefresh(PullToRefreshView view) {
    // isadd is cleared so the next page is appended to list.
    isadd = false;
    // "-1" is the page key the server returns when there are no more pages; the spinner is stopped
    // here because no request follows.
    if (index.equals("-1")) {
      mPullToRefreshView.onFooterRefreshComplete();
      Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
    } else {
      // Pages through the search when one is on, using the stored terms.
      if (isSearch) {
        getSearchData(index, mkey, mvalue);
      } else {
        getData(index);
      }
    }
  }

  @Override public void onHeaderRefresh(PullToRefreshView view) {
    // The header indicator is closed at once with the time label, before the reload's reply comes
    // back.
    mPullToRefreshView.onHeaderRefreshComplete("上次刷新:" +
        Calendar.getInstance().getTime().toLocaleString());
    isadd = true;
    // Reloads from the first page, of the search when one is on; isadd clears the list when the
    // reply arrives.
    if (isSearch) {
      getSearchData("0", mkey, mvalue);
    } else {
      getData("0");
    }
  }
}
