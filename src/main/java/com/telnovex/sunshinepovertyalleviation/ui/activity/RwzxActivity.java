/*
 * Shows a task screen with three parallel sections, and all of them read from the static
 * MyAssistFragment.mBean. Each section pairs a visit-deadline status with an optional list.
 * initView looks up every section's views and hides the colored badges, the hint texts and the
 * three lists. setData then fills the sections in from the bean. initData calls setData once, and
 * mHandler calls it again for any message with what 0, so the screen can be redrawn from whatever
 * mBean holds at that moment. setData uses the views found in initView, so initView has to run
 * before either path reaches it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.rwzxAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.rwzxAdapter2;
import com.telnovex.sunshinepovertyalleviation.bean.mManBean;
import com.telnovex.sunshinepovertyalleviation.bean.yjBean;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

/**
 * 任务中心
 */
public class RwzxActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;
	private ListView lv_result,lv_result1,lv_result2;
	/**
	 * Each section has its own copy of these views: the unsuffixed ones belong to the first
	 * section, the 1 suffix to the second and the 2 suffix to the third.
	 */
	private TextView tv_time,tv_time1,tv_time2,tv_yjnr,tv_yjnr1,tv_yjnr2,tv_tx_red,tv_tx_red1,tv_tx_red2;
    private TextView tv_tx_orgen,tv_tx_orgen1,tv_tx_orgen2,tv_tx_yellow,tv_tx_yellow1,tv_tx_yellow2,tv_tx_green,tv_tx_green1,tv_tx_green2;
    private TextView tv_tx_gray,tv_tx_gray1,tv_tx_gray2,tv_zfxx,tv_zfxx1,tv_zfxx2,tv_zwxx,tv_zwxx1,tv_zwxx2;
	
	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that runs
	 * initView, and setData runs on that thread when a message arrives.
	 */
	private Handler mHandler;
	private ArrayList<yjBean> mlist=new ArrayList<yjBean>();
	private String time="";
	private String level="";
	private ArrayList<mManBean> list =new ArrayList<mManBean>();


	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener (in initView); any other id falls
		// through and does nothing.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		}
	}

	@Override
	protected void initView() {
		// requestWindowFeature must come before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rwzx);
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView)findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		lv_result=(ListView)findViewById(R.id.lv_result);
		lv_result1=(ListView)findViewById(R.id.lv_result1);
		lv_result2=(ListView)findViewById(R.id.lv_result2);
		back.setOnClickListener(this);
		title.setText("任务中心");

		tv_time=(TextView)findViewById(R.id.tv_time);
		tv_yjnr=(TextView)findViewById(R.id.tv_yjnr);
		tv_tx_red=(TextView)findViewById(R.id.tv_tx_red);
		tv_tx_orgen=(TextView)findViewById(R.id.tv_tx_orgen);
		tv_tx_yellow=(TextView)findViewById(R.id.tv_tx_yellow);
		tv_tx_gray=(TextView)findViewById(R.id.tv_tx_gray);
		tv_tx_green=(TextView)findViewById(R.id.tv_tx_green);
		// All five badges start hidden, so a section whose level matches none of setData's codes
		// shows no badge at all.
		tv_tx_red.setVisibility(View.GONE);
		tv_tx_orgen.setVisibility(View.GONE);
		tv_tx_yellow.setVisibility(View.GONE);
		tv_tx_gray.setVisibility(View.GONE);
		tv_tx_green.setVisibility(View.GONE);
		tv_zfxx=(TextView)findViewById(R.id.tv_zfxx);
		tv_zfxx1=(TextView)findViewById(R.id.tv_zfxx1);
		tv_zfxx2=(TextView)findViewById(R.id.tv_zfxx2);
		// These hint texts start hidden; setData shows one only when the matching list has at
		// least one row.
		tv_zfxx.setVisibility(View.GONE);
		tv_zfxx1.setVisibility(View.GONE);
		tv_zfxx2.setVisibility(View.GONE);



		tv_time1=(TextView)findViewById(R.id.tv_time1);
		tv_yjnr1=(TextView)findViewById(R.id.tv_yjnr1);
		tv_tx_red1=(TextView)findViewById(R.id.tv_tx_red1);
		tv_tx_orgen1=(TextView)findViewById(R.id.tv_tx_orgen1);
		tv_tx_yellow1=(TextView)findViewById(R.id.tv_tx_yellow1);
		tv_tx_gray1=(TextView)findViewById(R.id.tv_tx_gray1);
		tv_tx_green1=(TextView)findViewById(R.id.tv_tx_green1);
		tv_tx_red1.setVisibility(View.GONE);
		tv_tx_orgen1.setVisibility(View.GONE);
		tv_tx_yellow1.setVisibility(View.GONE);
		tv_tx_gray1.setVisibility(View.GONE);
		tv_tx_green1.setVisibility(View.GONE);

		tv_time2=(TextView)findViewById(R.id.tv_time2);
		tv_yjnr2=(TextView)findViewById(R.id.tv_yjnr2);
		tv_tx_red2=(TextView)findViewById(R.id.tv_tx_red2);
		tv_tx_orgen2=(TextView)findViewById(R.id.tv_tx_orgen2);
		tv_tx_yellow2=(TextView)findViewById(R.id.tv_tx_yellow2);
		tv_tx_gray2=(TextView)findViewById(R.id.tv_tx_gray2);
		tv_tx_green2=(TextView)findViewById(R.id.tv_tx_green2);
		tv_tx_red2.setVisibility(View.GONE);
		tv_tx_orgen2.setVisibility(View.GONE);
		tv_tx_yellow2.setVisibility(View.GONE);
		tv_tx_gray2.setVisibility(View.GONE);
		tv_tx_green2.setVisibility(View.GONE);

		tv_zwxx=(TextView)findViewById(R.id.tv_zwxx);
		tv_zwxx1=(TextView)findViewById(R.id.tv_zwxx1);
		tv_zwxx2=(TextView)findViewById(R.id.tv_zwxx2);
		// setData also hides these in both of its branches, so they stay hidden for the whole life
		// of this screen.
		tv_zwxx.setVisibility(View.GONE);
		tv_zwxx1.setVisibility(View.GONE);
		tv_zwxx2.setVisibility(View.GONE);


		// The lists stay hidden until setData finds rows for them.
		lv_result.setVisibility(View.GONE);
		lv_result1.setVisibility(View.GONE);
		lv_result2.setVisibility(View.GONE);






		// Redraws the screen from the current bean whenever a message with what 0 is delivered;
		// other message codes are ignored.
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what==0){
					setData();

				}
			}
		};

	}


	/**
	 * Fills the three sections in order, reading MyAssistFragment.mBean afresh on every call. Each
	 * section maps a level string to a text and one visible badge: "0" green, "1" yellow, "2"
	 * orange, "3" red, "4" gray. A null or unrecognised level matches no branch, which leaves the
	 * text and badges as initView or the previous call left them.
	 */
	private void setData() {

		// The same time value is shown in all three sections.
		tv_time.setText(MyAssistFragment.mBean.getTime());
		tv_time1.setText(MyAssistFragment.mBean.getTime());
		tv_time2.setText(MyAssistFragment.mBean.getTime());
		// The null check before equals keeps a null level from throwing. Example: if getLevel1()
		// returns "2", it fails the "0" and "1" tests and reaches the third branch, which sets the
		// five-day text and shows only tv_tx_orgen.
		if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("0")){
			// Code "0" means this quarter's visits have started, and green is the only badge
			// shown.
			tv_yjnr.setText("本季度走访已开始");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.VISIBLE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("1")){
			// Codes "1", "2" and "3" mean fewer than 10, 5 and 1 day remain before this quarter's
			// visits end, and the badge escalates from yellow to orange to red.
			tv_yjnr.setText("本季度走访结束不到10天");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.VISIBLE);
			tv_tx_gray.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("2")){
			tv_yjnr.setText("本季度走访结束不到5天");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.VISIBLE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("3")){
			tv_yjnr.setText("本季度走访结束不到1天");
			tv_tx_red.setVisibility(View.VISIBLE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_green.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel1()!=null&&MyAssistFragment.mBean.getLevel1().equals("4")){
			// Code "4" marks last quarter's visits as overdue and uses the gray badge rather than
			// red.
			tv_yjnr.setText("上季度走访逾期");
			tv_tx_red.setVisibility(View.GONE);
			tv_tx_orgen.setVisibility(View.GONE);
			tv_tx_yellow.setVisibility(View.GONE);
			tv_tx_gray.setVisibility(View.VISIBLE);
			tv_tx_green.setVisibility(View.GONE);
		}
		// The list and its tv_zfxx hint appear only when the list has at least one row; a null or
		// empty list takes the else branch, which hides the list and both hint texts.
		if (MyAssistFragment.mBean.getMruhulist()!=null&&MyAssistFragment.mBean.getMruhulist().size()>0){
			lv_result.setVisibility(View.VISIBLE);
			tv_zwxx.setVisibility(View.GONE);
			tv_zfxx.setVisibility(View.VISIBLE);
			// A new adapter is built on each call, so a later setData replaces the rows rather
			// than adding to them.
			rwzxAdapter adapter=new rwzxAdapter(this,MyAssistFragment.mBean.getMruhulist());
			lv_result.setAdapter(adapter);
			// This runs after setAdapter, so it works on the list with the new rows already
			// attached.
			getValue.setListViewHeightBasedOnChildren(lv_result);
		}else {
			lv_result.setVisibility(View.GONE);
			tv_zwxx.setVisibility(View.GONE);
			tv_zfxx.setVisibility(View.GONE);
		}
		// Second section: the same code-to-badge mapping, driven by getLevel2() and the views with
		// suffix 1.
		if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("0")){
			tv_yjnr1.setText("本季度走访已开始");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.VISIBLE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("1")){
			tv_yjnr1.setText("本季度走访结束不到10天");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.VISIBLE);
			tv_tx_gray1.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("2")){
			tv_yjnr1.setText("本季度走访结束不到5天");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.VISIBLE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("3")){
			tv_yjnr1.setText("本季度走访结束不到1天");
			tv_tx_red1.setVisibility(View.VISIBLE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_green1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel2()!=null&&MyAssistFragment.mBean.getLevel2().equals("4")){
			tv_yjnr1.setText("上季度走访逾期");
			tv_tx_red1.setVisibility(View.GONE);
			tv_tx_orgen1.setVisibility(View.GONE);
			tv_tx_yellow1.setVisibility(View.GONE);
			tv_tx_gray1.setVisibility(View.VISIBLE);
			tv_tx_green1.setVisibility(View.GONE);
		}
		// The second list uses rwzxAdapter2 over getMrucunlist(), while the first and third lists
		// use rwzxAdapter.
		if (MyAssistFragment.mBean.getMrucunlist()!=null&&MyAssistFragment.mBean.getMrucunlist().size()>0){
			lv_result1.setVisibility(View.VISIBLE);
			tv_zwxx1.setVisibility(View.GONE);
			tv_zfxx1.setVisibility(View.VISIBLE);
			rwzxAdapter2 adapter=new rwzxAdapter2(this,MyAssistFragment.mBean.getMrucunlist());
			lv_result1.setAdapter(adapter);
			getValue.setListViewHeightBasedOnChildren(lv_result1);
		}else {
			lv_result1.setVisibility(View.GONE);
			tv_zwxx1.setVisibility(View.GONE);
			tv_zfxx1.setVisibility(View.GONE);
		}
		// Third section: the same mapping again, with getLevel3() and the suffix-2 views.
		if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("0")){
			tv_yjnr2.setText("本季度走访已开始");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.VISIBLE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("1")){
			tv_yjnr2.setText("本季度走访结束不到10天");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.VISIBLE);
			tv_tx_gray2.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("2")){
			tv_yjnr2.setText("本季度走访结束不到5天");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.VISIBLE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("3")){
			tv_yjnr2.setText("本季度走访结束不到1天");
			tv_tx_red2.setVisibility(View.VISIBLE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_green2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.GONE);
		}else if (MyAssistFragment.mBean.getLevel3()!=null&&MyAssistFragment.mBean.getLevel3().equals("4")){
			tv_yjnr2.setText("上季度走访逾期");
			tv_tx_red2.setVisibility(View.GONE);
			tv_tx_orgen2.setVisibility(View.GONE);
			tv_tx_yellow2.setVisibility(View.GONE);
			tv_tx_gray2.setVisibility(View.VISIBLE);
			tv_tx_green2.setVisibility(View.GONE);
		}
		// The third list feeds getMxmist() into the same rwzxAdapter type used for the first
		// section, with the same show/hide rule for empty input.
		if (MyAssistFragment.mBean.getMxmist()!=null&&MyAssistFragment.mBean.getMxmist().size()>0){
			lv_result2.setVisibility(View.VISIBLE);
			tv_zwxx2.setVisibility(View.GONE);
			tv_zfxx2.setVisibility(View.VISIBLE);
			rwzxAdapter adapter=new rwzxAdapter(this,MyAssistFragment.mBean.getMxmist());
			lv_result2.setAdapter(adapter);
			getValue.setListViewHeightBasedOnChildren(lv_result2);
		}else {
			lv_result2.setVisibility(View.GONE);
			tv_zwxx2.setVisibility(View.GONE);
			tv_zfxx2.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initData() {
		// Draws the screen once from the bean as it is now; later redraws go through mHandler.
		setData();
	}

	@Override
	protected void initListener() {

	}

}
