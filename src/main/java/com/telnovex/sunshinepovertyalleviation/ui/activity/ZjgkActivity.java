/*
 * Shows a fixed, hard-coded tree of fund sources in a ListView through SimpleTreeAdapter. Tapping
 * a leaf opens ZjylActivity with that leaf's type and name. The row rl_all opens ZjzbActivity for
 * the totals. No data is loaded here; initDatas fills mDatas before the adapter is built from it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.treeBaseadapter.SimpleTreeAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.Bean;
import com.telnovex.sunshinepovertyalleviation.bean.ZjylBean;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.Node;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.TreeListViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZjgkActivity extends MyBaseActivity {

    private SharedPreferences prefs;
    private LoadingDialog mDialog;
    private ImageView back;
    private TextView title;
    /**
     * Tree entries built by initDatas; the adapter is created from this list, so it must be filled
     * first.
     */
    private List<Bean> mDatas = new ArrayList<>();
    private TextView id_treenode_label;
    private ListView mTree;
    private RelativeLayout rl_all;
    private TreeListViewAdapter mAdapter;
    private ArrayList<ZjylBean> mlist = new ArrayList<>();

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_zjgk);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(ZjgkActivity.this);
        title = (TextView) this.findViewById(R.id.title);
        title.setText("省市县扶贫济困资金");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Must run before the SimpleTreeAdapter is constructed below, because the adapter receives
        // mDatas as its data.
        initDatas();
        mTree = (ListView) findViewById(R.id.id_tree);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        id_treenode_label = (TextView) findViewById(R.id.id_treenode_label);
        id_treenode_label.setText("扶贫济困资金合计一览");
        rl_all.setOnClickListener(this);
        try {
            // Any exception from building the adapter or attaching the listener is only printed,
            // and setAdapter below still runs with whatever mAdapter holds.
            mAdapter = new SimpleTreeAdapter<>(mTree, this, mDatas, 10);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // Only leaf nodes react. Tapping an inner node passes nothing to getZjsj.
                    if (node.isLeaf()) {
                        getZjsj(node.getType(), node.getName());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached after the click listener is set, so taps work from the first frame the tree is
        // shown.
        mTree.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The summary row is separate from the tree and leads to ZjzbActivity rather than
            // ZjylActivity.
            case R.id.rl_all://总资金信息
                startActivity(new Intent(ZjgkActivity.this, ZjzbActivity.class));
                break;
        }
    }

    /**
     * Each entry's second value is either 0 or the first value of another entry, so the list reads
     * as id/parent pairs. Entries with an empty fourth string are the ones other entries point to,
     * and every other entry carries a non-empty code string. The order in this list does not
     * follow the first values (39 comes before 25), so the second value alone places each entry.
     */
    private void initDatas() {
        mDatas.add(new Bean(1, 0, "捐助资金", ""));
        mDatas.add(new Bean(2, 0, "财政资金", ""));
        mDatas.add(new Bean(4, 1, "慈善总会", ""));
        mDatas.add(new Bean(5, 1, "红十字会", ""));
        mDatas.add(new Bean(6, 2, "农业农村局", ""));
        mDatas.add(new Bean(7, 2, "民政局", ""));
        mDatas.add(new Bean(8, 2, "残联", ""));
        mDatas.add(new Bean(9, 2, "教育局", ""));
        mDatas.add(new Bean(13, 4, "慈善重病临时救助", "17"));
        mDatas.add(new Bean(14, 4, "慈善助学", "19"));
        mDatas.add(new Bean(15, 4, "慈善困难临时救助", "20"));
        mDatas.add(new Bean(16, 4, "百岁老人尊老金补助项目", "21"));
        mDatas.add(new Bean(17, 4, "元旦春节送温暖", "22"));
        mDatas.add(new Bean(18, 5, "人道万人捐救助", "23"));
        mDatas.add(new Bean(21, 6, "市级帮扶经济薄弱村发展专项资金", "5"));
        mDatas.add(new Bean(22, 6, "宜兴农办省扶持村级集体经济发展试点项目", "6"));
        mDatas.add(new Bean(39, 6, "农委农业保护补贴", "16"));
        mDatas.add(new Bean(25, 7, "救灾救助", "10"));
        mDatas.add(new Bean(26, 7, "尊老金", "11"));
        mDatas.add(new Bean(27, 7, "特困人员供养", "12"));
        mDatas.add(new Bean(28, 7, "孤儿监护人缺失", "13"));
        mDatas.add(new Bean(29, 7, "残疾人两项补贴", "14"));
        mDatas.add(new Bean(30, 7, "城乡低保", "7"));
        mDatas.add(new Bean(31, 7, "医疗救助", "8"));
        mDatas.add(new Bean(32, 7, "临时救助", "9"));
        mDatas.add(new Bean(33, 8, "残联残疾学生教育补贴", "27"));
        mDatas.add(new Bean(34, 9, "幼儿园助学金", "28"));
        mDatas.add(new Bean(35, 9, "义务教育助学", "29"));
        mDatas.add(new Bean(36, 9, "高中助学金", "30"));
        mDatas.add(new Bean(37, 9, "中职助学金", "31"));
        mDatas.add(new Bean(38, 9, "困难大学生助学金", "32"));
        mDatas.add(new Bean(41, 9, "普通高中建档立卡家庭经济困难学生免学杂费", "44"));


    }

    /**
     * Passes the node's type string as "type" and its label as "title". A leaf whose type is empty
     * would still be opened with an empty "type".
     */
    private void getZjsj(String zjlx, String name) {
        Intent intent = new Intent(ZjgkActivity.this, ZjylActivity.class);
        intent.putExtra("type", zjlx);
        intent.putExtra("title", name);
        startActivity(intent);
    }

    public static String getStringDate() {
        // Builds a timestamp string in the device's default time zone with the same pattern as
        // ZfdaActivity2.getStringDate.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
