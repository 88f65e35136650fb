package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Countybean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 县区选择: lists the counties (Globle.GETXQRESULT, answer key "xian"); a tap hands the row's
 * position to the listener, which dismisses the dialog.
 */
public class SearchXZCResultDialog extends Dialog {
    private Context context;
    /**
     * The rows shown, replaced by each answer. Static, so the caller reads the tapped row here by
     * the position its listener gets.
     */
    public static ArrayList<Countybean> mlist = new ArrayList<Countybean>();
    private ListView lv_result;
    private onItemClickListenerInterface inface;

    public SearchXZCResultDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setonClickListener(onItemClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择县区");
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.6);
        lp.height = (int) (dm.heightPixels * 0.5);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inface.dosn(position);
            }
        });
        getData();
    }

    private void setData() {
        ArrayList<String> names = new ArrayList<String>();
        for (Countybean bean : mlist) {
            names.add(bean.getValue());
        }
        lv_result.setAdapter(new ArrayAdapter<String>(context, R.layout.list_county_item, R.id.tv_county, names));
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("token", PreferenceManager.getDefaultSharedPreferences(context).getString("token", ""));
        new AsyncHttpClient().get(Globle.GETXQRESULT, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        ArrayList<Countybean> list = ParseJson.getCountylist(response);
                        mlist = list == null ? new ArrayList<Countybean>() : list;
                        setData();
                    } else {
                        Toast.makeText(context, getValue.toFormartHttp(code), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface onItemClickListenerInterface {
        void dosn(int position);
    }
}
