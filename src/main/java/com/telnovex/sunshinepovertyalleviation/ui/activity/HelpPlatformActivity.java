/*
 * Shows the current user's help requests and lets them open one or start a new one. getData posts
 * the stored token to Globle.GETWDQZLIST and shows a loading dialog. On success it replaces
 * qzwdlist and posts message 0 to mHandler, which hides the dialog and rebuilds the list. Tapping
 * a row opens one of two detail screens, chosen by the row's getIs12345 flag. getData reads prefs,
 * mHandler and the views, so initView must have run before initData.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.QzptAllListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.QzptListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseQZDWialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 求助平台
*
* */

public class HelpPlatformActivity extends MyBaseActivity {

    private TextView title;
    private ImageView back;
    private ListView lv_result;
    private QzptAllListAdapter mAllSyAdapter;
    private ChooseQZDWialog mQzdwdialog;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    /**
     * Public and static, so it is reachable as HelpPlatformActivity.mHandler. It always points at
     * the handler of the most recently created instance. Message 0 renders the fetched list and
     * message 1 (3 and 5 from the detail screens) runs the fetch again.
     */
    public static Handler mHandler;
    /**
     * Starts empty and is replaced as a whole on each successful fetch. The item click listener
     * indexes it by row position, and setWdqzData builds the adapter from this same list, so
     * positions match until the next fetch.
     */
    private ArrayList<QzptListBean> qzwdlist = new ArrayList<>();
    private TextView tv_zwsj;//暂无数据
    private TextView release;//诉求入口

    @Override
    public void onClick(View view) {
        // The back arrow closes the screen and release opens AddTusuActivity to submit a new
        // request; any other id is ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                startActivity(new Intent(HelpPlatformActivity.this,AddTusuActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Android requires window features to be requested before setContentView, and throws if
        // they come after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_helpplatform);
        // prefs supplies the "token" that getData sends with every request.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
        release = (TextView) findViewById(R.id.release);
        lv_result = (ListView) findViewById(R.id.lv_result);
        title.setText("求助平台");
        back.setOnClickListener(this);
        release.setOnClickListener(this);
        // The list shows and the empty hint hides until a fetch decides between them in
        // setWdqzData.
        lv_result.setVisibility(View.VISIBLE);
        release.setVisibility(View.VISIBLE);
        tv_zwsj.setVisibility(View.GONE);
        release.setText("诉求");

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the exact string "1" opens TusuDetailActivity; any other value, including
                // "0" or an empty string, opens HelpPlatformDetailActivity.
                if (qzwdlist.get(i).getIs12345().equals("1")) {
                    Intent intent = new Intent(HelpPlatformActivity.this,TusuDetailActivity.class);
                    intent.putExtra("id",qzwdlist.get(i).getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(HelpPlatformActivity.this,HelpPlatformDetailActivity.class);
                    intent.putExtra("id",qzwdlist.get(i).getId());
                    // Only HelpPlatformDetailActivity also receives the row's "state"; both detail
                    // screens get "id".
                    intent.putExtra("state",qzwdlist.get(i).getState());
                    startActivity(intent);
                }
            }
        });
        // Built with no Looper argument, so it runs messages on the thread that called initView.
        // Messages 1, 3 and 5 all start a fresh fetch.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Closes the dialog that getData opened before the list is rebuilt.
                        mDialog.dismiss();
                        lv_result.setVisibility(View.VISIBLE);
                        tv_zwsj.setVisibility(View.GONE);
                        setWdqzData();
                        break;
                    case 1:
                    case 3:
                    case 5:
                        // Each refetch creates a new LoadingDialog and replaces mDialog, so the
                        // handler and callbacks close the newest one.
                        initData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        getData();
    }


    /**
     * 获取我的求助列表数据
     */
    private void getData() {
        // A new dialog is made on every call. Touches outside it do not close it, so it stays up
        // until a callback or message 0 dismisses it.
        mDialog = new LoadingDialog(this,"数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // Sends an empty token if none has been stored, and leaves it to the server to reject.
        params.add("token",prefs.getString("token",""));
        AsyncHttpClient client = new AsyncHttpClient();
        // Branches on the response's integer "code": 0 is success, 203 is an expired login, and
        // any other value is shown as text.
        client.post(Globle.GETWDQZLIST, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        // The list is replaced before message 0 is posted, so setWdqzData renders
                        // the new data.
                        qzwdlist = ParseJson.getWoqzlist(response);
                        mHandler.sendEmptyMessage(0);
                    }else if (response.getInt("code") == 203){
                        mDialog.dismiss();
                        Toast.makeText(HelpPlatformActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(HelpPlatformActivity.this,LoginActivity.class);
                        intent.putExtra("isgq",true);
                        startActivity(intent);
                        finish();
                    }else {
                        // Turns the numeric code into user-facing text through
                        // getValue.toFormartHttp.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                }
            }

            // There are two failure overloads, one for JSON error bodies and one for plain-text
            // bodies. Both close the dialog and show the same network-error toast.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(HelpPlatformActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(HelpPlatformActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("throwable", throwable + "");
            }
        });

    }

    /**
     * 填充我的求助列表数据
     */
    private void setWdqzData() {
        // For example, an empty list hides the ListView and shows tv_zwsj, and three items show
        // three rows.
        if (qzwdlist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            tv_zwsj.setVisibility(View.GONE);
        }else {
            lv_result.setVisibility(View.GONE);
            tv_zwsj.setVisibility(View.VISIBLE);
        }
        // A new adapter is built over the current qzwdlist each time this runs.
        QzptAllListAdapter adapter = new QzptAllListAdapter(HelpPlatformActivity.this, qzwdlist);
        lv_result.setAdapter(adapter);
        // Called after setAdapter so the helper sees the new adapter's rows.
        getValue.setListViewHeightBasedOnChildren(lv_result,0);
    }

    /**
     * Nothing is registered here, because every listener is attached in initView.
     */
    @Override
    protected void initListener() {

    }


}
