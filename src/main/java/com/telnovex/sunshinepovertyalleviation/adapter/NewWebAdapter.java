/*
 * Feeds a ListView with NewWebviewBean rows, each showing an avatar loaded by Picasso, a name, the
 * content and a time label. getView inflates item_newweb_list only when no view is offered for
 * reuse, caches its child views in a ViewHolder tag, then binds the bean at the position. The time
 * string goes through convert2long to epoch milliseconds and then through getFormatTime to a
 * label; both are static and need no adapter instance. onDateChange swaps in a new list and asks
 * the ListView to redraw.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NewWebviewBean;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * webview适配器
 */
public class NewWebAdapter extends BaseAdapter  {
	private ArrayList<NewWebviewBean> mlist = new ArrayList<NewWebviewBean>();
	private Context mContext;
	private LayoutInflater mInfalter;
	
	public NewWebAdapter(Context context,ArrayList<NewWebviewBean> list){
		this.mContext = context;
		// The caller's list is kept by reference, so the empty list made at the field is dropped
		// and later changes to the caller's list appear after notifyDataSetChanged.
		this.mlist = list ;
		
		mInfalter = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
        if (convertView == null) {
			convertView = mInfalter.inflate(R.layout.item_newweb_list, null);
			holder = new ViewHolder();
			
			holder.sdv_image = (ImageView) convertView.findViewById(R.id.sdv_image);
			
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        
        // A null or empty URL loads the default drawable instead, so a recycled row never keeps
        // the previous row's avatar; both paths resize to 50 by 50 pixels and crop to fill.
        if(mlist.get(position).getTxurl() != null && !mlist.get(position).getTxurl().isEmpty()){
			Picasso.with(mContext).load(mlist.get(position).getTxurl()).resize(50, 50).centerCrop()
			.placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
			.into(holder.sdv_image);
		}else{
			Picasso.with(mContext).load(R.drawable.icon_register).resize(50, 50).centerCrop().into(holder.sdv_image);
		}
        
        holder.tv_nick.setText(mlist.get(position).getXm());
        holder.tv_content.setText(mlist.get(position).getContent());
        String time = mlist.get(position).getTime();
        // A string that fails to parse becomes 0, which getFormatTime shows in the full year form,
        // since epoch 0 falls in a year other than the current one.
        long time2 = convert2long(time);
        holder.tv_time.setText(getFormatTime(time2));
		return convertView;
	}

	class ViewHolder {
		ImageView sdv_image;
		TextView tv_nick;
		TextView tv_content;
		TextView tv_time;
	}
	
	public void onDateChange(ArrayList<NewWebviewBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
	/** 
	 * 时间戳 返回时间格式：当天 10:20，昨天 "昨天 10:20"，今年 "5月8日 10:20"，往年 "2020年5月8日 10:20"
	 * @param time 参数为毫秒数
	 * @return 格式化后的时间
	 */
	public static String getFormatTime(long time) {
		Calendar aCalendar = Calendar.getInstance();
		Calendar bCalendar = Calendar.getInstance();
		bCalendar.setTimeInMillis(time);
		// Both calendars use the device's default time zone, so day and year boundaries are local
		// ones.
		boolean isThisYear = aCalendar.get(Calendar.YEAR) == 
				bCalendar.get(Calendar.YEAR);
		SimpleDateFormat sdf1 = new SimpleDateFormat("M月d日 HH:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月d日 HH:mm");
		SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
		String rtString = "";
		// The copy moved back one day catches yesterday across a month or year change, which the
		// day-of-month difference below cannot: if today is the 1st and the time is on the last
		// day of the previous month, this branch gives "昨天" plus hour and minute.
		Calendar yCalendar = (Calendar) aCalendar.clone();
		yCalendar.add(Calendar.DAY_OF_MONTH, -1);
		if (yCalendar.get(Calendar.YEAR) == bCalendar.get(Calendar.YEAR)
				&& yCalendar.get(Calendar.DAY_OF_YEAR) == bCalendar.get(Calendar.DAY_OF_YEAR)) {
			rtString = "昨天 " + sdf3.format(new Date(time));
		} else if (isThisYear) {
			boolean isThisMonth = aCalendar.get(Calendar.MONTH) == 
					bCalendar.get(Calendar.MONTH);
			if (isThisMonth) {
				// Day difference within the same month: 0 gives only HH:mm, 1 gives the yesterday
				// form, and any other value, such as 8 minus 6 = 2, or a negative one for a later
				// day this month, gives month, day and time.
				int cha = aCalendar.get(Calendar.DAY_OF_MONTH) - bCalendar.get(Calendar.DAY_OF_MONTH);
				switch (cha) {
				case 0:
					rtString = sdf3.format(new Date(time));
					break;
				case 1:
					rtString = "昨天 " + sdf3.format(new Date(time));
					break;
				
				default:
					rtString = sdf1.format(new Date(time));
					break;
				}
				
			} else
				rtString = sdf1.format(new Date(time));

		} else
			rtString = sdf2.format(new Date(time));

		return rtString;
	}
	/**
	 * 转换成时间戳long
	 * 
	 * @param time 格式为 yyyy-MM-dd HH:mm:ss 的时间
	 * @return 毫秒数，解析失败时为 0
	 */
	public static long convert2long(String time) {
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 时间转换
			try {
				// Input must match yyyy-MM-dd HH:mm:ss; on a ParseException the trace is printed
				// and control falls through to return 0.
				return sf.parse(time).getTime();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
	

}
