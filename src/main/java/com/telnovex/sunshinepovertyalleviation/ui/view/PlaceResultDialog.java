/*
 * Shared place picker for the county, town and village dialogs. onCreate builds the list, sizes
 * the window and starts one GET request. A code-0 answer goes to the subclass's parse, then to
 * keep, where the subclass stores the rows, and is shown by each row's value. Any other code, or a
 * failure, only shows a toast. Taps reach tapped by position, and that position indexes the list
 * that keep stored.
 */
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
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The place choice of the county, town and village dialogs: lists the places the server answers at
 * the given address (sending the given code, where there is one); a tap hands the row's position to
 * the dialog's listener.
 */
public abstract class PlaceResultDialog extends Dialog {
    private Context context;
    private ListView lv_result;
    private String title;
    private String url;
    /**
     * Sent as the "code" parameter only when it is not null; the county dialog passes null.
     */
    private String code;

    public PlaceResultDialog(Context context, int theme, String title, String url, String code) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.url = url;
        this.code = code;
        // This must be requested before setContentView, which init calls later from onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The places of the server's answer. */
    protected abstract ArrayList<Countybean> parse(JSONObject response);

    /** Keeps the rows where the caller reads them, and returns them. */
    protected abstract ArrayList<Countybean> keep(ArrayList<Countybean> list);

    /** Hands the tapped row's position to the listener. */
    protected abstract void tapped(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window takes 60% of the screen width and 50% of its height, for example 648 by 960
        // pixels on a 1080 by 1920 screen.
        lp.width = (int) (dm.widthPixels * 0.6);
        lp.height = (int) (dm.heightPixels * 0.5);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is that of the shown row, which setData keeps in the same order as
                // the list that keep received.
                tapped(position);
            }
        });
        getData();
    }

    /**
     * Labels are built in the order of rows, so row i of the list view is element i of rows; an
     * empty list shows no rows.
     */
    private void setData(ArrayList<Countybean> rows) {
        ArrayList<String> names = new ArrayList<String>();
        for (Countybean bean : rows) {
            names.add(bean.getValue());
        }
        lv_result.setAdapter(new ArrayAdapter<String>(context, R.layout.list_county_item, R.id.tv_county, names));
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("token", PreferenceManager.getDefaultSharedPreferences(context).getString("token", ""));
        if (code != null) {
            params.add("code", code);
        }
        new AsyncHttpClient().get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // This local variable shadows the field code; only the response's value is
                    // tested here.
                    int code = response.getInt("code");
                    if (code == 0) {
                        ArrayList<Countybean> list = parse(response);
                        // A null parse result becomes an empty list, so keep and setData get a
                        // non-null list, and the rows the subclass stored before are replaced by
                        // an empty list.
                        setData(keep(list == null ? new ArrayList<Countybean>() : list));
                    } else {
                        Toast.makeText(context, getValue.toFormartHttp(code), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing or non-integer code leads to the generic failure toast.
                    e.printStackTrace();
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure whose body is not JSON takes the same toast path.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
