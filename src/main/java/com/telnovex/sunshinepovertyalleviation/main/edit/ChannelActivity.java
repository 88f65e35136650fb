/*
 * Lets the user move channels between two grids, the user's own and the others, and stores both
 * lists on leaving. initData reads both lists through ChannelManage and gives each to a
 * ChannelAdapter that keeps that same list object, so onItemClick only has to move one item
 * between the lists and notify both adapters. Both back paths, the title's back view and the
 * system key, end in onBackPressed, which saves the lists, sets the result code for
 * MyAssistFragment and finishes.
 */
package com.telnovex.sunshinepovertyalleviation.main.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.check.application.MyApplication;
import com.telnovex.sunshinepovertyalleviation.main.Utils;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelItem;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelManage;
import com.telnovex.sunshinepovertyalleviation.main.view.OtherGridView;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MyBaseActivity;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;

import java.util.List;

/**
 * 频道管理：点“我的频道”中的频道移到“更多频道”，点“更多频道”中的频道加到“我的频道”末尾；返回时保存
 */
public class ChannelActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private OtherGridView userGridView, otherGridView;
    private List<ChannelItem> userChannelList, otherChannelList;
    /**
     * Each adapter reads the list object it was built with, so the lists are edited directly and
     * the adapters are only told to redraw.
     */
    private ChannelAdapter userAdapter, otherAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_channel_home);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("频道管理");
        userGridView = (OtherGridView) findViewById(R.id.userGridView);
        otherGridView = (OtherGridView) findViewById(R.id.otherGridView);
    }

    @Override
    protected void initData() {
        ChannelManage manage = ChannelManage.getManage(MyApplication.getApp().getSQLHelper());
        userChannelList = manage.getUserChannel();
        // “全部”是首页打开本页的入口，这里不列出
        userChannelList.remove(userChannelList.size() - 1);
        otherChannelList = manage.getOtherChannel();
        userAdapter = new ChannelAdapter(userChannelList);
        otherAdapter = new ChannelAdapter(otherChannelList);
        userGridView.setAdapter(userAdapter);
        otherGridView.setAdapter(otherAdapter);
    }

    @Override
    protected void initListener() {
        userGridView.setOnItemClickListener(this);
        otherGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only these two grids register this listener, so any parent that is not userGridView is
        // the other grid.
        if (parent == userGridView) {
            // remove returns the moved item, which goes to the end of the other list: with user
            // [A, B, C], a tap on position 1 leaves [A, C] and appends B to the others.
            otherChannelList.add(userChannelList.remove(position));
        } else {
            userChannelList.add(otherChannelList.remove(position));
        }
        // Both lists changed, so both grids are refreshed.
        userAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Sends the title's back view through onBackPressed so the lists are saved on this
            // path too.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        ChannelManage.getManage(MyApplication.getApp().getSQLHelper()).saveChannel(userChannelList, otherChannelList);
        setResult(MyAssistFragment.CHANNELRESULT);
        finish();
    }

    class ChannelAdapter extends BaseAdapter {
        private List<ChannelItem> list;

        ChannelAdapter(List<ChannelItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so text and image are set on every call, not only when a row is
            // inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChannelActivity.this).inflate(R.layout.my_list_item2, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.id_index_gallery_item_text)).setText(list.get(position).getName());
            ((ImageView) convertView.findViewById(R.id.id_index_gallery_item_image))
                    .setImageDrawable(Utils.toFormartHy(list.get(position).getImage()));
            return convertView;
        }
    }
}
