/*
 * Builds the assistance home screen: a rotating image banner, two vertically scrolling notice
 * lines, a reminder block and a grid of feature shortcuts. When MyApplication.isWifiProxy() is
 * false, onCreateView starts the task request, binds the views and then requests banner images.
 * When it is true, nothing is loaded and every tap is ignored. A background thread sends a tick
 * every four seconds to two handlers, which advance the notice lines from arrays held statically
 * by MainActivity. The shortcut grid is filled from the user's saved channel list, and each tap is
 * routed by the item's name to an activity. Task data is parsed into the static mBean and handed
 * to the UI through mHandler.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.StarGvAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.RwzxBean;
import com.telnovex.sunshinepovertyalleviation.bean.mManBean;
import com.telnovex.sunshinepovertyalleviation.check.application.MyApplication;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.main.Utils;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelItem;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelManage;
import com.telnovex.sunshinepovertyalleviation.main.edit.ChannelActivity;
import com.telnovex.sunshinepovertyalleviation.main.view.OtherGridView;
import com.telnovex.sunshinepovertyalleviation.ui.activity.GwcsActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.HelpPlatformActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.HelpingObjectActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.JyjlActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MomentsActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.activity.NoteActiviity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.PolicyActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RwzxActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.SSfbActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.SSfbWebActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ServiceActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.UserInterviewListActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.XmcsActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.YggsActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ZFTBListActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ZfdaActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ZjgkActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.AutoVerticalScrollTextView;
import com.telnovex.sunshinepovertyalleviation.ui.view.ShakeOffPovertyDialog;
import com.telnovex.sunshinepovertyalleviation.util.GlideImageLoader;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.youth.banner.Banner;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的帮扶
 */
public class MyAssistFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Null until initView runs, which is skipped under isWifiProxy, so onStart and onStop check it
     * before touching autoplay.
     */
    Banner banner;

    private View view;
    private RelativeLayout rl_rwzx;

    private LinearLayout ll_1;
    private SharedPreferences prefs;
    private LinearLayout ll_tx;
    // 滚动跑马灯
    private AutoVerticalScrollTextView verticalScrollTV, verticalScrollTV1;
    /**
     * Tick counters for the two notice lines; each handler increments its own counter and takes it
     * modulo the array length to pick the entry to show.
     */
    private int number = 0, number1 = 0;
    /**
     * Loop flag for the ticker thread, cleared in onDestroy; the thread reads it only between
     * sleeps.
     */
    private boolean ismRunning = true;
    private boolean isAlphaZero = false;

    private GridView gView;
    private TextView tView;


    /**
     * Static, so it is shared by every instance and visible to other classes; message 0 on
     * mHandler sets it to false.
     */
    public static boolean status;
    /**
     * Title, flag and link of the notice currently shown in the first scrolling line. onClick
     * reads them and mflag chooses the screen. They start empty, so a tap before any notice is
     * loaded matches no branch.
     */
    private String msstitle = "", mflag = "", mh5url = "";

    public static String time = "", level = "";


    public static ArrayList<mManBean> list = new ArrayList<>();

    // 保存通过扶贫工作任务通道的任务详情展示数据
    public static RwzxBean mBean = new RwzxBean();


    /**
     * Recreated by setTx each time reminders arrive, sized by the reminder count.
     */
    private StarGvAdapter adapter;
    private GridView gv_tab;//文字

    public Handler mHandler;
    /**
     * Replaced, not edited, by initColumnData. The grid adapter and onItemClick both index into it
     * by position, so both must see the same list.
     */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<>();//文字列表

    /**
     * 请求CODE
     */
    public final static int CHANNELREQUEST = 1;

    /**
     * 调整返回的RESULTCODE
     */
    public final static int CHANNELRESULT = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the root element are not
        // applied.
        view = inflater.inflate(R.layout.fragment_myassist_20190305, null);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());


        // When isWifiProxy returns true, none of the setup below runs: views stay unbound, banner
        // stays null and no requests are sent.
        if (!MyApplication.isWifiProxy()) {

            // Started before initView, yet its success callback posts through mHandler, which
            // initView assigns; this relies on the response arriving after onCreateView returns.
            getRwzxData();

            initView();

            // Must run after initView, because its callback calls banner.setImages.
            getBannerData();

            initData();
        }


        return view;
    }

    private void initView() {
        // Signals this fragment. what 0 clears status, what 1 redraws the
        // reminder area from mBean, and other codes are ignored. It is replaced each time initView
        // runs.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        status = false;
                        return;
                    case 1:
                        if (mBean != null && getActivity() != null) {
                            setTx();
                        }

                        return;
                    default:
                        return;
                }
            }
        };

        // The cast requires the layout to declare gv_tab as an OtherGridView.
        gv_tab = (OtherGridView) view.findViewById(R.id.gv_tab);

        gv_tab.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置GridView点击时的背景颜色为透明
        // Must follow the gv_tab lookup above, since initTabColumn sets columns, adapter and
        // listener on gv_tab.
        setChangelView();


        banner = (Banner) view.findViewById(R.id.banner);

        // 你的任务
        ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);

        rl_rwzx = (RelativeLayout) view.findViewById(R.id.rl_rwzx);
        rl_rwzx.setOnClickListener(this);

        // 滚动跑马灯的实现
        verticalScrollTV = (AutoVerticalScrollTextView) view.findViewById(R.id.textview_auto_roll);
        // All three arrays must be present and non-empty before index 0 is read. Otherwise the
        // line is blanked and msstitle, mflag and mh5url keep their previous values, which are
        // empty on first creation.
        if (MainActivity.strxxs != null && MainActivity.strxxs.length > 0 && MainActivity.mflag != null && MainActivity.mflag.length > 0 &&
                MainActivity.mh5surl != null && MainActivity.mh5surl.length > 0) {
            verticalScrollTV.setText(MainActivity.strxxs[0]);
            msstitle = MainActivity.strxxs[0];

            mflag = MainActivity.mflag[0];
            mh5url = MainActivity.mh5surl[0];

        } else {
            verticalScrollTV.setText("");
        }

        verticalScrollTV1 = (AutoVerticalScrollTextView) view.findViewById(R.id.textview_auto_roll1);
        // The second line carries text only; it has no flag or link, so it drives no navigation.
        if (MainActivity.strs != null && MainActivity.strs.length > 0) {
            verticalScrollTV1.setText(MainActivity.strs[0]);
        } else {
            verticalScrollTV1.setText("");
        }


        // The thread only sleeps and sends message codes. All view changes happen in myhandler and
        // myhandler1, which run on the thread whose looper they were created with.
        new Thread() {
            public void run() {
                while (ismRunning) {
                    // 每隔4秒切换一条数据
                    SystemClock.sleep(4000);
                    // Codes 199 and 200 match the checks in the two handlers; any other code would
                    // be ignored by them.
                    myhandler.sendEmptyMessage(199);
                    myhandler1.sendEmptyMessage(200);

                }
            }
        }.start();


        // These three views are used only by setTx, which runs when mHandler receives message 1.
        ll_tx = (LinearLayout) view.findViewById(R.id.ll_tx);
        gView = (GridView) view.findViewById(R.id.gvStar);// 初始化控件
        tView = (TextView) view.findViewById(R.id.tv_content);// 初始化控件
    }


    /**
     * 排完序后重绘页面
     */
    private void setChangelView() {
        // Order matters: the list is loaded first because the new adapter's getCount and getView
        // read userChannelList.
        initColumnData();
        initTabColumn();
    }

    /**
     * 初始数据
     */
    private void initColumnData() {
        // Queries the channel store through the application's database helper on every call; the
        // cast requires getUserChannel to return an ArrayList.
        userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(MyApplication.getApp().getSQLHelper()).getUserChannel();
    }

    /**
     * tabcolumn
     */
    private void initTabColumn() {
        // Inflates one sample item only to measure its width; this local view shadows the field of
        // the same name.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_list_item2, null);
        int width = Utils.viewWidth(view);
        // Integer division: a 1080-pixel window with a 270-pixel item gives 4 columns, and any
        // leftover width gets no extra column.
        int num = Utils.getWindowsWidth(getActivity()) / width;
        gv_tab.setNumColumns(num);
        // A fresh adapter each call, so returning from the channel editor shows the reloaded list.
        gv_tab.setAdapter(new mAdapter());
        gv_tab.setOnItemClickListener(this);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the channel editor, opened with CHANNELREQUEST by the "全部" item, that
        // reports CHANNELRESULT rebuilds the grid; every result still reaches super.
        if (requestCode == CHANNELREQUEST && resultCode == CHANNELRESULT) {
            setChangelView();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker loop; if the thread is mid-sleep it still sends one more pair of ticks
        // before it sees the flag and exits.
        ismRunning = false;
    }

    // 滚动的跑马灯效果
    private Handler myhandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 199) {
                verticalScrollTV.next();
                number++;

                if (MainActivity.strxxs != null && MainActivity.strxxs.length > 0 && MainActivity.mflag != null && MainActivity.mflag.length > 0 &&
                        MainActivity.mh5surl != null && MainActivity.mh5surl.length > 0) {
                    // number is incremented before indexing, so the first tick shows entry 1 after
                    // the entry 0 set in initView. For example, after 5 ticks with 3 titles, 5 % 3
                    // = 2 is shown. Each of the three arrays is indexed modulo its own length.
                    verticalScrollTV.setText(MainActivity.strxxs[number % MainActivity.strxxs.length]);
                    msstitle = MainActivity.strxxs[number % MainActivity.strxxs.length];

                    mflag = MainActivity.mflag[number % MainActivity.mflag.length];
                    mh5url = MainActivity.mh5surl[number % MainActivity.mh5surl.length];
                }
            }

        }
    };

    /**
     * Same pattern for the second line, using code 200 and counter number1, updating text only.
     */
    private Handler myhandler1 = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 200) {
                verticalScrollTV1.next();
                number1++;
                if (MainActivity.strs != null && MainActivity.strs.length > 0) {
                    verticalScrollTV1.setText(MainActivity.strs[number1 % MainActivity.strs.length]);
                }
            }

        }
    };


    /**
     * Reused across banner responses and cleared before each refill.
     */
    List<String> urlList = new ArrayList<>();


    /**
     * 获取广告
     */
    private void getBannerData() {
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string.
        params.add("token", prefs.getString("token", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        // Banner image paths come from the result.fpzdPic array of this endpoint's response.
        client.get(Globle.GETAPPVERSION, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The response can arrive after the fragment is detached; in that case nothing is
                // touched.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Only code 0 is processed. A missing key throws a JSONException that is
                    // caught below, leaving the banner unchanged.
                    if (response.getInt("code") == 0) {
                        JSONObject result = response.getJSONObject("result");

                        JSONArray array = result.getJSONArray("fpzdPic");

                        // Cleared before the size check, so an empty array leaves urlList empty
                        // while the banner is not restarted.
                        urlList.clear();

                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject js_bscs = array.getJSONObject(i);
                                // optString yields an empty string when picPath is absent, so such
                                // an entry still adds an empty path.
                                urlList.add(js_bscs.optString("picPath"));
                            }

                            banner.setImages(urlList)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are only logged; the banner keeps whatever it already showed.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }
        });
    }


    // 扶贫工作任务通道
    private void getRwzxData() {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // bfrId is the userId stored in default preferences, or empty when absent.
        params.add("bfrId", prefs.getString("userId", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getRwyj, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Success is read from result.result_code rather than a top-level code, while
                    // ParseJson receives the whole response.
                    JSONObject inSon = response.getJSONObject("result");
                    if (inSon.getInt("result_code") == 0) {
                        mBean = ParseJson.getRwzxBean(response);
                        // The UI update is deferred to mHandler message 1, which checks mBean and
                        // getActivity before calling setTx.
                        mHandler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are only logged, and mBean keeps its previous value.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }
        });
    }


    /**
     * 显示提醒内容，有单条消息时弹出对话框
     */
    private void setTx() {
        // The count arrives as a string. It is shown only when non-empty and greater than zero;
        // for example, "3" makes the block visible and gives the adapter 3. Otherwise the
        // visibility of ll_tx is left unchanged.
        if (!TextUtils.isEmpty(mBean.getGgxxCount()) && Integer.parseInt(mBean.getGgxxCount()) > 0) {
            ll_tx.setVisibility(View.VISIBLE);

            // 设置通知提醒
            adapter = new StarGvAdapter(getActivity(), Integer.parseInt(mBean.getGgxxCount()));

            gView.setAdapter(adapter);
            getValue.setGridViewHeightBasedOnChildren(gView);

            // The leading full-width space indents the reminder text.
            tView.setText("　" + mBean.getGgxx());
        }


        // Independent of the count check: the dialog opens whenever singleXx is non-empty, each
        // time setTx runs.
        if (!TextUtils.isEmpty(mBean.getSingleXx())) {
            new ShakeOffPovertyDialog(getActivity(), mBean.getSingleXx()).showDialog();
        }
    }


    @Override
    public void onClick(View v) {
        // Both branches return early when isWifiProxy is true.
        switch (v.getId()) {
            case R.id.ll_1:// 你的任务
                if (MyApplication.isWifiProxy()) {
                    return;
                } else {
                    // mflag "0" opens SSfbActivity with the title under "tv". "1" opens
                    // SSfbWebActivity with the link under "mtitle". "2" opens NewWebViewActivity2
                    // with both title and url. Any other value, including the initial empty one,
                    // does nothing.
                    if (mflag.equals("0")) {
                        Intent mIntent = new Intent(getActivity(), SSfbActivity.class);
                        mIntent.putExtra("tv", msstitle);
                        startActivity(mIntent);
                    } else if (mflag.equals("1")) {
                        Intent mIntent = new Intent(getActivity(), SSfbWebActivity.class);
                        mIntent.putExtra("mtitle", mh5url);
                        startActivity(mIntent);

                    } else if (mflag.equals("2")) {
                        Intent mIntent = new Intent(getActivity(), NewWebViewActivity2.class);
                        mIntent.putExtra("title", msstitle);
                        mIntent.putExtra("url", mh5url);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.rl_rwzx:// 扶贫工作任务通道
                if (MyApplication.isWifiProxy()) {
                    return;
                } else {
                    Intent mIntent = new Intent(getActivity(), RwzxActivity.class);
                    startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (MyApplication.isWifiProxy()) {
            return;
        } else {
            // The tapped item's name is compared against fixed labels and the first match wins; an
            // unmatched name does nothing. Only "全部" is started for a result, so that
            // onActivityResult can rebuild the grid.
            if (userChannelList.get(position).getName().equals("全部")) {
                startActivityForResult(new Intent(getActivity(), ChannelActivity.class), CHANNELREQUEST);
            } else if (userChannelList.get(position).getName().equals("帮扶对象")) {
                // Sends message 0, which clears the static status flag, before opening the screen.
                mHandler.sendEmptyMessage(0);
                startActivity(new Intent(getActivity(), HelpingObjectActivity.class));
            }
            // 针对入户走访和入村走访请求列表接口要做出区分，因此要传递一个字段
            else if (userChannelList.get(position).getName().equals("入户走访")) {
                Intent intent = new Intent(getActivity(), UserInterviewListActivity.class);
                intent.putExtra("iszf", "0");
                startActivity(intent);
            } else if (userChannelList.get(position).getName().equals("入村走访")) {
                Intent intent = new Intent(getActivity(), UserInterviewListActivity.class);
                intent.putExtra("iszf", "1");
                startActivity(intent);
            } else if (userChannelList.get(position).getName().equals("项目走访")) {
                startActivity(new Intent(getActivity(), ProjectDetailActivity.class));
            } else if (userChannelList.get(position).getName().equals("走访档案")) {
                startActivity(new Intent(getActivity(), ZfdaActivity2.class));
            } else if (userChannelList.get(position).getName().equals("阳光公示")) {
                startActivity(new Intent(getActivity(), YggsActivity.class));
            } else if (userChannelList.get(position).getName().equals("资金公开")) {
                startActivity(new Intent(getActivity(), ZjgkActivity.class));
            } else if (userChannelList.get(position).getName().equals("帮扶笔记")) {
                // Notes are opened with the same iszf value "1" used for village visits.
                Intent intent = new Intent(getActivity(), NoteActiviity.class);
                intent.putExtra("iszf", "1");
                startActivity(intent);
            } else if (userChannelList.get(position).getName().equals("求助平台")) {
                startActivity(new Intent(getActivity(), HelpPlatformActivity.class));
            } else if (userChannelList.get(position).getName().equals("朋友圈")) {
                startActivity(new Intent(getActivity(), MomentsActivity.class));
            } else if (userChannelList.get(position).getName().equals("政策公开")) {
                startActivity(new Intent(getActivity(), PolicyActivity.class));
            } else if (userChannelList.get(position).getName().equals("申报指南")) {
                startActivity(new Intent(getActivity(), ServiceActivity.class));
            } else if (userChannelList.get(position).getName().equals("项目超市")) {
                startActivity(new Intent(getActivity(), XmcsActivity.class));
            } else if (userChannelList.get(position).getName().equals("岗位超市")) {
                startActivity(new Intent(getActivity(), GwcsActivity.class));
            } else if (userChannelList.get(position).getName().equals("经验交流")) {
                startActivity(new Intent(getActivity(), JyjlActivity.class));
            } else if (userChannelList.get(position).getName().equals("消息发布")) {
                startActivity(new Intent(getActivity(), ZFTBListActivity.class));
            }
        }
    }


    /**
     * Reads userChannelList live on each call rather than holding a copy; item ids are just
     * positions.
     */
    class mAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userChannelList.size();
        }

        @Override
        public Object getItem(int position) {
            return userChannelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only new rows are inflated and looked up; a recycled row gets its holder back from
            // the tag, then both branches rebind text and image for the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.my_list_item2, null);
                holder = new ViewHolder();
                holder.id_index_gallery_item_text = (TextView) convertView.findViewById(R.id.id_index_gallery_item_text);

                holder.id_index_gallery_item_image = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.id_index_gallery_item_text.setText(userChannelList.get(position).getName());


            // The item's image value is turned into a drawable by Utils.toFormartHy.
            holder.id_index_gallery_item_image.setImageDrawable(Utils.toFormartHy(userChannelList.get(position).getImage()));
            return convertView;
        }

        class ViewHolder {
            TextView id_index_gallery_item_text;
            ImageView id_index_gallery_item_image;
        }
    }


    /**
     * Called last in onCreateView, after the banner request, and currently does nothing.
     */
    private void initData() {

    }

}
