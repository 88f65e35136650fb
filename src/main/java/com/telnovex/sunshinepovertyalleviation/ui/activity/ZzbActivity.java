/*
 * Shows a fixed navigation tree and opens a different screen when a leaf row is tapped. initDatas
 * fills mDatas before the tree adapter is built from it. The adapter's node click listener passes
 * only leaves on to getZjsj, which maps the clicked row position to the target activity. The back
 * button only closes the screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.treeBaseadapter.SimpleTreeAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.Bean;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.Node;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZzbActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private ListView mTree;
    private TreeListViewAdapter mAdapter;
    private List<Bean> mDatas = new ArrayList<>();
    private LinearLayout ll_dwgl, ll_sjsb, ll_fmxm;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zzb);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("淮安区党建扶贫");
        // Must run before the adapter is constructed, because the adapter receives mDatas.
        initDatas();
        mTree = (ListView) findViewById(R.id.id_tree);
        try {
            mAdapter = new SimpleTreeAdapter<Bean>(mTree, this, mDatas, 10);
            /**
             * 为Tree设置节点点击时，可以回调的接口
             */
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // Only leaves navigate. Tapping a node that has children, such as id 1 or id
                    // 7, calls nothing here.
                    if (node.isLeaf()) {
                        getZjsj(position);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTree.setAdapter(mAdapter);

    }

    /**
     * Each Bean takes an id, its parent's id, a label and an empty string. Parent 0 marks the
     * three top-level nodes. Ids 4 to 7 sit under id 1, and ids 8 to 10 sit under id 7, so id 7 is
     * a branch and 8, 9 and 10 are leaves.
     */
    private void initDatas() {
        mDatas.add(new Bean(1, 0, "队伍管理", ""));
        mDatas.add(new Bean(2, 0, "三进三帮", ""));
        mDatas.add(new Bean(3, 0, "富民项目", ""));

        mDatas.add(new Bean(4, 1, "队伍成员", ""));
        mDatas.add(new Bean(5, 1, "队伍培训", ""));
        mDatas.add(new Bean(6, 1, "扶贫政策", ""));
        mDatas.add(new Bean(7, 1, "信息录入", ""));

        mDatas.add(new Bean(8, 7, "工作纪实", ""));
        mDatas.add(new Bean(9, 7, "项目上报", ""));
        mDatas.add(new Bean(10, 7, "工作总结", ""));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Switches on the row position given by the tree adapter, not on the Bean id. Position 4, and
     * any value outside 1 to 9, starts nothing.
     */
    private void getZjsj(int position) {
        switch (position) {
            case 1:
                startActivity(new Intent(ZzbActivity.this, DwglListActivity.class));
                break;
            case 2:
                startActivity(new Intent(ZzbActivity.this, DwpxActivity.class));
                break;
            case 3:
                startActivity(new Intent(ZzbActivity.this, FpzcActivity.class));
                break;
            case 4:
                break;
            case 5:
                startActivity(new Intent(ZzbActivity.this, GzjsActivity.class));
                break;
            case 6:
                startActivity(new Intent(ZzbActivity.this, XmsbActivity.class));
                break;
            case 7:
                startActivity(new Intent(ZzbActivity.this, GzzjActivity.class));
                break;
            case 8:
                startActivity(new Intent(ZzbActivity.this, SjsbActivity.class));
                break;
            case 9:
                startActivity(new Intent(ZzbActivity.this, FmxmActivity.class));
                break;
        }
    }
}
