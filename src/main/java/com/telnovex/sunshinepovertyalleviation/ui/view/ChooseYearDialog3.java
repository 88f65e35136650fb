/*
 * Shows a list dialog whose entries come from a server request for the children of an
 * administrative area code, and reports the code and value of the tapped entry. The constructor
 * stores the code and title. onCreate runs init, which builds the view and starts getData, then
 * creates mHandler. A successful response replaces mItems and sends message 0, and the handler
 * then binds the adapter through setData. Until that happens the list view has no adapter and
 * shows no rows.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.DwcyDetailActivity;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseYearDialog3 extends Dialog {
    private ProgressBar pBar;
    private TextView tv_getdata;
    private Context context;
    /**
     * Static and shared; a successful response overwrites it with the parsed list, so every
     * instance sees the most recent result.
     */
    public static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private ListView lv_result;
    /**
     * Starts empty and is pointed at the parsed list on success; it is null if the parse returns
     * null, but then no adapter is bound and no row can be tapped.
     */
    private ArrayList<GWBean> mItems = new ArrayList<GWBean>();

    /**
     * Moves the adapter binding into handleMessage so it runs through this Handler's queue rather
     * than inside the HTTP callback.
     */
    private Handler mHandler;

    private mChooseGwxqAdapter madapter;
    private String mtitle = "";
    /**
     * Sent as the "code" request parameter; an empty string is sent if the caller passes one.
     */
    private  String xzCode="";//行政规划编号

    public ChooseYearDialog3(Context context, int theme, String code,String title) {
        super(context, theme);
        this.context = context;
        this.mtitle = title;
        this.xzCode = code;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void  setData(){
        madapter = new mChooseGwxqAdapter(context, mItems);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init has already fired the request. The success path sends a message through mHandler,
        // so the handler must exist before a response is delivered.
        init();

        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Message 0 is the only one sent, and only after mItems holds a non-null
                        // parsed list; any other what value is ignored.
                        setData();
                        break;
                }


            }
        };
    }

    private setClickListenerInterface inface;

    public void setonClickListener(setClickListenerInterface inface) {

        this.inface = inface;
    }

    // 初始化对话框
    private void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);
        lv_result
                =  (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);
        // Starts the request before the view is attached. The list is filled later by the handler,
        // not here, which is why setData is not called in init.
        getData();
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        lp.width = (int) (dm.widthPixels * 0.6);
        lp.height = (int) (dm.heightPixels * 0.35);

        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        lv_result
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // mItems holds the parsed server list by the time any row exists. inface
                        // must be set before the first tap.
                        inface.dosn(mItems.get(position).getCode(), mItems.get(position).getValue());

                    }
                });

    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The token is read from the static prefs of DwcyDetailActivity, with "" when no token is
        // stored; those prefs must already be set up when this dialog is created.
        params.add("token", DwcyDetailActivity.prefs.getString("token",""));
        params.add("code",xzCode);//行政规划的code码
        AsyncHttpClient client = new AsyncHttpClient();
        // Asynchronous GET to Globle.getArea. Only a JSON object response reaches onSuccess;
        // transport or parse errors go to the onFailure overloads.
        client.get(Globle.getArea,params, new JsonHttpResponseHandler(){



            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {



                try {
                    // code 0 means success. Any other value is turned into a message by
                    // getValue.toFormartHttp and shown as a toast, and the list stays empty.
                    int mCode = response.getInt("code");
                    if (mCode==0){
                        // Parses the areaMap array into GWBean entries. A missing areaMap throws
                        // JSONException, which is caught below and shown as a failure toast.
                        mlist = ParseJson.getlist(response.getJSONArray("areaMap"));
                        mItems = mlist;
                        if (mlist!=null){
                            mHandler.sendEmptyMessage(0);
                        }


                    }
                    else {
                        Toast.makeText(context, getValue.toFormartHttp(mCode), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {

                // A failed request is logged and a message shown over the empty dialog.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON-error variant forwards to the string variant with a null body, so both
                // failure kinds end in the same logs and toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });


    }

    /**
     * Receives the code and value of the tapped area entry.
     */
    public interface setClickListenerInterface {
        void dosn(String nd,String value);
    }
}
