/*
 * Feeds a moments list whose position 0 is a header (user name, avatar, search icon) and whose
 * later positions each show one MomentListBean with avatar, text, time label, image grid, likes,
 * replies and a delete action. Rows signal MomentsActivity through its static mHandler: message 5
 * for search, 3 after a confirmed delete. They hand data over through the static fields id,
 * mposition and murls, which are set before the message is sent or the activity is started.
 * Timestamps arrive as "yyyy-MM-dd HH:mm:ss" strings, become milliseconds in convert2long and a
 * relative label in getFormatTime.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.MomentListBean;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.photo.couse.ImageActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MomentsActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePyqxxDialog;
import com.telnovex.sunshinepovertyalleviation.util.AddPopWindow;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
import com.telnovex.sunshinepovertyalleviation.util.MyListView;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mGridView;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MomentAdapter extends BaseAdapter {
    public static final int VIEW_HEADER = 0;
    public static final int VIEW_MOMENT = 1;
    private ImageLoader2 mImageLoader;
    private Context mContext;
    private ArrayList<MomentListBean> mList;
    /**
     * Static, so the values are shared by every adapter instance; id and mposition hold the moment
     * chosen for deletion, murls the images of the grid last tapped.
     */
    public static String id = "";
    public static int mposition;
    public static ArrayList<UrlBean> murls = new ArrayList<>();
    private String userName = "";
    private String url = "";


    public MomentAdapter(Context context, ArrayList<MomentListBean> list, String userName, String url) {

        this.mList = list;
        this.mContext = context;
        mImageLoader = new ImageLoader2(mContext);
        this.userName = userName;
        this.url = url;
    }

    @Override
    public int getCount() {
        // One extra row for the header; list entry i is shown at position i + 1, and an empty list
        // still yields the header alone.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // No row maps to an item object or a stable id: getItem is null and getItemId is 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEADER;
        }
        return VIEW_MOMENT;
    }

    /**
     * Two view types keep the recycler from handing a header view to a moment row; the ViewHolder
     * cast in getView depends on this, because the header view carries no tag.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //要对convertView进行判空，否则会重复添加布局
        if (convertView == null) {
            //判断当前布局是需要朋友圈头部还是朋友圈item
            int type = getItemViewType(position);
            switch (type) {
                //朋友圈头部
                case VIEW_HEADER:
                    convertView = View.inflate(mContext, R.layout.item_header, null);
                    TextView tv_name = (TextView) convertView.findViewById(R.id.name);
                    ImageView iv_sdv = (ImageView) convertView.findViewById(R.id.mimg);
                    ImageView iv_search = (ImageView) convertView.findViewById(R.id.iv_search);

                    // The avatar is loaded only for a non-empty url, otherwise the image from
                    // item_header stays; header content is set only when the view is inflated, not
                    // on reuse.
                    if (!url.isEmpty()) {
                        Picasso.with(mContext)
                                .load(url)
                                .resize(70, 70)
                                .centerCrop()
                                .error(R.drawable.touxiang)
                                .into(iv_sdv);
                    }
                    tv_name.setText(userName);
                    iv_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MomentsActivity.mHandler.sendEmptyMessage(5);
                        }
                    });
                    break;
                case VIEW_MOMENT:
                    convertView = View.inflate(mContext, R.layout.fx_item_moments, null);
                    ViewHolder holder = new ViewHolder();
                    holder.ll_pl = (LinearLayout) convertView.findViewById(R.id.ll_pl);
                    holder.sdv_image = (ImageView) convertView.findViewById(R.id.sdv_image);
                    holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
                    holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.tv_goodmembers = (TextView) convertView.findViewById(R.id.tv_goodmembers);
                    holder.iv_pop = (ImageView) convertView.findViewById(R.id.iv_pop);
                    holder.gv_main = (mGridView) convertView.findViewById(R.id.gv_main);
                    holder.list_moment = (MyListView) convertView.findViewById(R.id.list_moment);
                    holder.ll_goodmembers = (LinearLayout) convertView.findViewById(R.id.ll_goodmembers);
                    holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                    convertView.setTag(holder);
                    break;
            }
        }
        ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        //朋友圈数据
        if (position != 0) {
            // Skips the header to turn the list position back into the data index.
            final int index = position - 1;
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tv_nick.setText(mList.get(index).getFbr());
            viewHolder.tv_content.setText(mList.get(index).getFbnr());
            long time = convert2long(mList.get(index).getFbsj());
            viewHolder.tv_time.setText(getFormatTime(time));
            Log.i("zxd1", mList.get(index).getTxurl() + "位置" + index);
            // Both an empty url and a failed load end up showing icon_register at 50 by 50.
            if (mList.get(index).getTxurl() != null && !mList.get(index).getTxurl().isEmpty()) {
                Picasso.with(mContext)
                        .load(mList.get(index).getTxurl())
                        .resize(50, 50)
                        .centerCrop()
                        .error(R.drawable.icon_register)
                        .into(viewHolder.sdv_image);
            } else {
                Picasso.with(mContext)
                        .load(R.drawable.icon_register)
                        .resize(50, 50)
                        .centerCrop()
                        .into(viewHolder.sdv_image);
            }

            // A new grid adapter is set on every bind, and the height helper runs after setAdapter
            // so it works on the new images.
            GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, mList.get(index).getMurl());
            viewHolder.gv_main.setAdapter(gridViewAdapter);
            getValue.setGridViewHeightBasedOnChildren(viewHolder.gv_main);

            // Liker entries are joined with a comma after each, then the last character is cut,
            // e.g. "a" and "b" give "a,b," then "a,b"; the cut only runs when there is at least
            // one entry, so the string is never empty there.
            if (mList.get(index).getDz().size() > 0) {
                viewHolder.ll_goodmembers.setVisibility(View.VISIBLE);
                String s = "";
                for (int i = 0; i < mList.get(index).getDz().size(); i++) {
                    s += mList.get(index).getDz().get(i).getUrl() + ",";
                }
                s = s.substring(0, s.length() - 1);
                viewHolder.tv_goodmembers.setText(s);

            } else {
                viewHolder.ll_goodmembers.setVisibility(View.GONE);
            }


            // Only flag "1" shows the delete text; each bind sets the visibility either way, so a
            // recycled row never keeps another moment's state.
            if (mList.get(index).getFlag().equals("1")) {
                viewHolder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_delete.setVisibility(View.GONE);
            }


            // Replies get their own mplAdater and the nested list's height is recomputed after
            // setAdapter; with no replies the list is hidden.
            if (mList.get(index).getmHflist().size() > 0) {
                viewHolder.list_moment.setVisibility(View.VISIBLE);
                mplAdater Momentadapter = new mplAdater(mContext, mList.get(index).getmHflist());
                viewHolder.list_moment.setAdapter(Momentadapter);
                getValue.setListViewHeightBasedOnChildren(viewHolder.list_moment);
            } else {
                viewHolder.list_moment.setVisibility(View.GONE);
            }

            // Final copy so the click listener can anchor the popup on this row's icon.
            final ImageView iv_temp = viewHolder.iv_pop;
            viewHolder.iv_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup receives the publisher, the moment id and the data index.
                    AddPopWindow popWindow = new AddPopWindow(mContext, mList.get(index).getFbr(), mList.get(index).getId(), index);
                    popWindow.showPopupWindow(iv_temp);
                }
            });

            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion waits for the dialog; cancel only dismisses it.
                    final DeletePyqxxDialog mdeletedialog = new DeletePyqxxDialog(mContext, R.style.DialogTheme);
                    mdeletedialog.show();
                    mdeletedialog.setOnClickListener(new DeletePyqxxDialog.SetClickListenerInterface() {
                        @Override
                        public void qxdosn() {
                            mdeletedialog.dismiss();
                        }

                        @Override
                        public void qddosn() {
                            mdeletedialog.dismiss();
                            // The static id and index are filled in before message 3 is sent, so
                            // whatever handles the message finds which moment to delete.
                            MomentsActivity.isadd = true;
                            id = mList.get(index).getId();
                            mposition = index;
                            MomentsActivity.mHandler.sendEmptyMessage(3);
                        }
                    });
                }
            });


            viewHolder.gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(mContext, ImageActivity.class);
                    // The intent carries only the tapped image index; the image list itself
                    // travels through the static murls, which is set before startActivity.
                    murls = mList.get(index).getMurl();
                    intent.putExtra("image_index", position1);
                    mContext.startActivity(intent);
                }


            });
        }

        return convertView;
    }

    /**
     * Compares the calendar fields of now and the timestamp. Same day gives "HH:mm", the day
     * before (also across a month or year end) gives "昨天 HH:mm", any other day this year gives
     * "M月d日 HH:mm", other years add the year.
     */
    public static String getFormatTime(long timestamp) {


        //创建一个表示当前时间的日历对象
        Calendar now = Calendar.getInstance();
        //创建一个你需要转换的时间的日历对象
        Calendar got = Calendar.getInstance();
        //把毫秒添加进行
        got.setTimeInMillis(timestamp);
        //时间格式化,传入显示的格式,返回以当前设置的本地系统语言为主
        SimpleDateFormat fmt1 = new SimpleDateFormat("M月d日 HH:mm");
        // The formats use the default locale and time zone, the same ones behind the Calendar
        // fields compared below.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年M月d日 HH:mm");
        SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm");
        String time = "";
        boolean isSameYear = (now.get(Calendar.YEAR) == got.get(Calendar.YEAR));
        // The clone is shifted back one day so now stays untouched; Calendar rolls the month and
        // year, so on the first of a month the previous month's last day still counts as
        // yesterday.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (yesterday.get(Calendar.YEAR) == got.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == got.get(Calendar.DAY_OF_YEAR)) {
            time = "昨天 " + fmt2.format(new Date(timestamp));//昨天
        } else if (isSameYear) {
            if (now.get(Calendar.MONTH) == got.get(Calendar.MONTH)) {
                // The day difference is taken within the same month; the last day of the previous
                // month is caught as 昨天 above. A future time gives a negative value and falls to
                // default.
                int temp = now.get(Calendar.DAY_OF_MONTH) - got.get(Calendar.DAY_OF_MONTH);
                switch (temp) {
                    case 0:
                        time = fmt2.format(new Date(timestamp));//今天
                        break;
                    case 1:
                        time = "昨天 " + fmt2.format(new Date(timestamp));//昨天
                        break;
                    default:
                        time = fmt1.format(new Date(timestamp));
                        break;
                }
            } else {
                time = fmt1.format(new Date(timestamp));
            }

        } else {
            time = fmt.format(new Date(timestamp));
        }


        return time;

    }


    /**
     * Parses the text in the default time zone into epoch milliseconds. On a ParseException the
     * trace is printed and 0 is returned, which getFormatTime then shows with a year.
     */
    public static long convert2long(String date) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return sf.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    //通知外界更改数据的方法
    public void onDateChange(ArrayList<MomentListBean> plist) {
        // Replaces the list reference rather than copying entries, then redraws, so getCount
        // becomes the new size plus the header.
        this.mList = plist;
        notifyDataSetChanged();
    }

    /**
     * Holder for moment rows only, stored as the row tag when a moment view is inflated.
     */
    private static class ViewHolder {
        ImageView sdv_image;
        LinearLayout ll_pl;
        TextView tv_nick;
        TextView tv_content;
        TextView tv_time;
        TextView tv_delete;
        mGridView gv_main;
        ImageView iv_pop;
        TextView tv_goodmembers;
        TextView tv_commentmembers;
        MyListView list_moment;
        View view;
        LinearLayout ll_goodmembers;
    }
}
