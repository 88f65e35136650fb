/*
 * Shows a performance appraisal screen with three tabs and two panels of five collapsible sections
 * each. Each tab swaps the heading and which content block is visible. initView inflates the
 * layout, looks up every view, sets the starting state (first tab's block visible, every section
 * collapsed) and registers this activity as the click listener for the back button, the tab rows
 * and the section header rows. onClick then does all the work by dispatching on the clicked view's
 * id. Each section's open or closed state lives in one of ten boolean flags that onClick reads and
 * flips, so each flag must stay in step with its arrow pair and body container. initListener and
 * initData are empty.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

public class PerformanceAppraisalActivity extends MyBaseActivity {

    /**
     * Tab-level views: the back button, the three tab rows, the heading, and the three tab labels
     * whose colours mark the selected tab. Both initView and the tab cases of onClick use them.
     */
    private ImageView back;
    private RelativeLayout rl_poorNote;
    private RelativeLayout rl_interview;
    private RelativeLayout rl_bill;
    private  TextView title;
    private TextView tv_ruhu;
    private TextView tv_rucun;
    private TextView tv_xm;
    private TextView tv_zwsj;
    /**
     * ll_ruhu is the content block for the first tab and ll_rucun is the block for the second. The
     * third tab shows only tv_zwsj.
     */
    private LinearLayout ll_ruhu;
    private LinearLayout ll_rucun;

    /**
     * Down and up arrow pair for each of the first panel's five sections, in order one to five.
     * Exactly one arrow of each pair is visible, and the down arrow means the section is
     * collapsed.
     */
    private ImageView iv_down;
    private ImageView iv_up;
    private ImageView iv_down_two;
    private ImageView iv_up_two;
    private ImageView iv_down_three;
    private ImageView iv_up_three;

    private ImageView iv_down_fore;
    private ImageView iv_up_fore;

    private ImageView iv_down_five;
    private ImageView iv_up_five;


    /**
     * The rl_ header rows receive the clicks. The matching ll_ containers hold each section body
     * that onClick shows or hides.
     */
    private RelativeLayout rl_pople_one;
    private RelativeLayout rl_pople_two;
    private RelativeLayout rl_pople_three;
    private RelativeLayout rl_pople_fore;
    private RelativeLayout rl_pople_five;
    private LinearLayout ll_pople_one;
    private LinearLayout ll_pople_two;
    private LinearLayout ll_pople_three;
    private LinearLayout ll_pople_fore;
    private LinearLayout ll_pople_five;

    private ImageView cb_jb;
    private ImageView cb_cj;
    private ImageView cb_zh;
    private ImageView cb_sy;

    private TextView tv_score_one;
    private TextView tv_score_two;
    private TextView tv_score_three;
    private TextView tv_score_fore;
    private TextView tv_score_five;


    private TextView tv_khdf;

    /**
     * The second panel repeats the first panel's structure with a 1 suffix on every id. The
     * exception is the first arrow pair, which uses 10, so match fields to ids exactly when
     * editing.
     */
    private ImageView iv_down10;
    private ImageView iv_up10;
    private ImageView iv_down_two1;
    private ImageView iv_up_two1;
    private ImageView iv_down_three1;
    private ImageView iv_up_three1;

    private ImageView iv_down_fore1;
    private ImageView iv_up_fore1;

    private ImageView iv_down_five1;
    private ImageView iv_up_five1;


    private RelativeLayout rl_pople_one1;
    private RelativeLayout rl_pople_two1;
    private RelativeLayout rl_pople_three1;
    private RelativeLayout rl_pople_fore1;
    private RelativeLayout rl_pople_five1;
    private LinearLayout ll_pople_one1;
    private LinearLayout ll_pople_two1;
    private LinearLayout ll_pople_three1;
    private LinearLayout ll_pople_fore1;
    private LinearLayout ll_pople_five1;

    private ImageView cb_jb1;
    private ImageView cb_cj1;
    private ImageView cb_zh1;
    private ImageView cb_sy1;

    private TextView tv_score_one1;
    private TextView tv_score_two1;
    private TextView tv_score_three1;
    private TextView tv_score_fore1;
    private TextView tv_score_five1;


    private TextView tv_khdf1;


    /**
     * Tab cases set the heading, give the chosen label the #68B8E2 colour and reset the other two
     * labels to #333333, then show only that tab's content. Section cases toggle a single section.
     * An id not listed here matches no case and nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            // Each tab case writes all three label colours and all three visibilities, not only
            // the ones that change. This way the result does not depend on which tab was showing
            // before.
            case R.id.rl_poorNote:
                title.setText("帮扶责任人绩效考核主要指标");
                tv_ruhu.setTextColor(Color.parseColor("#68B8E2"));
                tv_rucun.setTextColor(Color.parseColor("#333333"));
                tv_xm.setTextColor(Color.parseColor("#333333"));
                ll_ruhu.setVisibility(View.VISIBLE);
                ll_rucun.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.GONE);
                break;
            case R.id.rl_interview:
                title.setText("经济薄弱村帮扶组绩效考核主要指标");
                tv_rucun.setTextColor(Color.parseColor("#68B8E2"));
                tv_ruhu.setTextColor(Color.parseColor("#333333"));
                tv_xm.setTextColor(Color.parseColor("#333333"));
                ll_ruhu.setVisibility(View.GONE);
                ll_rucun.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                break;
            // The third tab hides both section panels and shows only tv_zwsj.
            case R.id.rl_bill:
                title.setText("项目绩效考核主要指标");
                tv_xm.setTextColor(Color.parseColor("#68B8E2"));
                tv_rucun.setTextColor(Color.parseColor("#333333"));
                tv_ruhu.setTextColor(Color.parseColor("#333333"));
                ll_ruhu.setVisibility(View.GONE);
                ll_rucun.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
                break;
            // 下面为入户

            case R.id.rl_pople_one:
                // When isflase1 is true the section is collapsed. It starts true, so the first
                // click shows the up arrow and the body and stores false. The second click takes
                // the else branch, restores the down arrow, hides the body and stores true again.
                if (isflase1){
                    iv_down.setVisibility(View.GONE);
                    iv_up.setVisibility(View.VISIBLE);
                    ll_pople_one.setVisibility(View.VISIBLE);
                    isflase1=false;
                }else {
                    iv_down.setVisibility(View.VISIBLE);
                    iv_up.setVisibility(View.GONE);
                    ll_pople_one.setVisibility(View.GONE);
                    isflase1=true;

                }
                break;

            // The remaining cases repeat the same toggle, each with its own flag and views. Adding
            // a section needs a new flag, a new case, and matching starting visibilities in
            // initView.
            case R.id.rl_pople_two:
                if (isflase2){
                    iv_down_two.setVisibility(View.GONE);
                    iv_up_two.setVisibility(View.VISIBLE);
                    ll_pople_two.setVisibility(View.VISIBLE);
                    isflase2=false;
                }else {
                    iv_down_two.setVisibility(View.VISIBLE);
                    iv_up_two.setVisibility(View.GONE);
                    ll_pople_two.setVisibility(View.GONE);
                    isflase2=true;

                }
                break;
            case R.id.rl_pople_three:
                if (isflase3){
                    iv_down_three.setVisibility(View.GONE);
                    iv_up_three.setVisibility(View.VISIBLE);
                    ll_pople_three.setVisibility(View.VISIBLE);
                    isflase3=false;
                }else {
                    iv_down_three.setVisibility(View.VISIBLE);
                    iv_up_three.setVisibility(View.GONE);
                    ll_pople_three.setVisibility(View.GONE);
                    isflase3=true;
                }
                break;
            case R.id.rl_pople_fore:
                if (isflase4){
                    iv_down_fore.setVisibility(View.GONE);
                    iv_up_fore.setVisibility(View.VISIBLE);
                    ll_pople_fore.setVisibility(View.VISIBLE);
                    isflase4=false;
                }else {
                    iv_down_fore.setVisibility(View.VISIBLE);
                    iv_up_fore.setVisibility(View.GONE);
                    ll_pople_fore.setVisibility(View.GONE);
                    isflase4=true;
                }
                break;
            case R.id.rl_pople_five:
                if (isflase5){
                    iv_down_five.setVisibility(View.GONE);
                    iv_up_five.setVisibility(View.VISIBLE);
                    ll_pople_five.setVisibility(View.VISIBLE);
                    isflase5=false;
                }else {
                    iv_down_five.setVisibility(View.VISIBLE);
                    iv_up_five.setVisibility(View.GONE);
                    ll_pople_five.setVisibility(View.GONE);
                    isflase5=true;
                }
                break;
            //下面为入村

            case R.id.rl_pople_one1:
                // Second-panel sections use isflase6 to isflase10. Tab clicks never reset any flag
                // or section visibility, so a section left open is still open when its panel is
                // hidden and later shown again.
                if (isflase6){
                    iv_down10.setVisibility(View.GONE);
                    iv_up10.setVisibility(View.VISIBLE);
                    ll_pople_one1.setVisibility(View.VISIBLE);
                    isflase6=false;
                }else {
                    iv_down10.setVisibility(View.VISIBLE);
                    iv_up10.setVisibility(View.GONE);
                    ll_pople_one1.setVisibility(View.GONE);
                    isflase6=true;
                }
                break;

            case R.id.rl_pople_two1:
                if (isflase7){
                    iv_down_two1.setVisibility(View.GONE);
                    iv_up_two1.setVisibility(View.VISIBLE);
                    ll_pople_two1.setVisibility(View.VISIBLE);
                    isflase7=false;
                }else {
                    iv_down_two1.setVisibility(View.VISIBLE);
                    iv_up_two1.setVisibility(View.GONE);
                    ll_pople_two1.setVisibility(View.GONE);
                    isflase7=true;
                }
                break;
            case R.id.rl_pople_three1:
                if (isflase8){
                    iv_down_three1.setVisibility(View.GONE);
                    iv_up_three1.setVisibility(View.VISIBLE);
                    ll_pople_three1.setVisibility(View.VISIBLE);
                    isflase8=false;
                }else {
                    iv_down_three1.setVisibility(View.VISIBLE);
                    iv_up_three1.setVisibility(View.GONE);
                    ll_pople_three1.setVisibility(View.GONE);
                    isflase8=true;
                }
                break;
            case R.id.rl_pople_fore1:
                if (isflase9){
                    iv_down_fore1.setVisibility(View.GONE);
                    iv_up_fore1.setVisibility(View.VISIBLE);
                    ll_pople_fore1.setVisibility(View.VISIBLE);
                    isflase9=false;
                }else {
                    iv_down_fore1.setVisibility(View.VISIBLE);
                    iv_up_fore1.setVisibility(View.GONE);
                    ll_pople_fore1.setVisibility(View.GONE);
                    isflase9=true;
                }
                break;
            case R.id.rl_pople_five1:
                if (isflase10){
                    iv_down_five1.setVisibility(View.GONE);
                    iv_up_five1.setVisibility(View.VISIBLE);
                    ll_pople_five1.setVisibility(View.VISIBLE);
                    isflase10=false;
                }else {
                    iv_down_five1.setVisibility(View.VISIBLE);
                    iv_up_five1.setVisibility(View.GONE);
                    ll_pople_five1.setVisibility(View.GONE);
                    isflase10=true;
                }
                break;
        }

    }
    /**
     * Collapsed-state flags for the first panel's sections one to five. They start true to match
     * initView, which collapses every section. If a section were made to start open, its flag
     * would have to start false; otherwise the first click would show an already open section
     * instead of closing it.
     */
    private boolean isflase1=true;
    private boolean isflase2=true;
    private boolean isflase3=true;
    private boolean isflase4=true;
    private boolean isflase5=true;

    /**
     * Collapsed-state flags for the second panel's five sections, with the same rule.
     */
    private boolean isflase6=true;
    private boolean isflase7=true;
    private boolean isflase8=true;
    private boolean isflase9=true;
    private boolean isflase10=true;
    /**
     * Clicks can reach onClick only after the setOnClickListener calls made here. So every field
     * that onClick touches is already assigned before onClick first runs.
     */
    @Override
    protected void initView() {
        // Window features must be requested before setContentView adds content, because Android
        // throws if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_performance);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        rl_poorNote = (RelativeLayout) findViewById(R.id.rl_poorNote);
        rl_interview = (RelativeLayout) findViewById(R.id.rl_interview);
        rl_bill = (RelativeLayout) findViewById(R.id.rl_bill);

        tv_ruhu = (TextView) findViewById(R.id.tv_ruhu);
        tv_rucun = (TextView) findViewById(R.id.tv_rucun);
        tv_xm = (TextView) findViewById(R.id.tv_xm);

        // The starting heading is the first tab's heading. Below, ll_ruhu is made visible while
        // tv_zwsj and ll_rucun are hidden, which is the same state the rl_poorNote case sets.
        title.setText("帮扶责任人绩效考核主要指标");
        back.setOnClickListener(this);
        rl_poorNote.setOnClickListener(this);
        rl_interview.setOnClickListener(this);
        rl_bill.setOnClickListener(this);
        tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
        tv_zwsj.setVisibility(View.GONE);
        ll_ruhu = (LinearLayout) findViewById(R.id.ll_ruhu);
        ll_ruhu.setVisibility(View.VISIBLE);

        iv_down = (ImageView) findViewById(R.id.iv_down);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        iv_down_two = (ImageView) findViewById(R.id.iv_down_two);
        iv_up_two = (ImageView) findViewById(R.id.iv_up_two);
        iv_down_three = (ImageView) findViewById(R.id.iv_down_three);
        iv_up_three = (ImageView) findViewById(R.id.iv_up_three);
        iv_down_fore = (ImageView) findViewById(R.id.iv_down_fore);
        iv_up_fore = (ImageView) findViewById(R.id.iv_up_fore);
        iv_down_five = (ImageView) findViewById(R.id.iv_down_five);
        iv_up_five = (ImageView) findViewById(R.id.iv_up_five);
        rl_pople_one = (RelativeLayout) findViewById(R.id.rl_pople_one);
        rl_pople_two = (RelativeLayout) findViewById(R.id.rl_pople_two);
        rl_pople_three = (RelativeLayout) findViewById(R.id.rl_pople_three);
        rl_pople_fore = (RelativeLayout) findViewById(R.id.rl_pople_fore);
        rl_pople_five = (RelativeLayout) findViewById(R.id.rl_pople_five);
        ll_pople_one = (LinearLayout) findViewById(R.id.ll_pople_one);
        ll_pople_two = (LinearLayout) findViewById(R.id.ll_pople_two);
        ll_pople_three = (LinearLayout) findViewById(R.id.ll_pople_three);
        ll_pople_fore = (LinearLayout) findViewById(R.id.ll_pople_fore);
        ll_pople_five = (LinearLayout) findViewById(R.id.ll_pople_five);

        cb_jb = (ImageView) findViewById(R.id.cb_jb);
        cb_cj = (ImageView) findViewById(R.id.cb_cj);
        cb_zh = (ImageView) findViewById(R.id.cb_zh);
        cb_sy = (ImageView) findViewById(R.id.cb_sy);

        tv_score_one = (TextView) findViewById(R.id.tv_score_one);
        tv_score_two = (TextView) findViewById(R.id.tv_score_two);
        tv_score_three = (TextView) findViewById(R.id.tv_score_three);
        tv_score_fore = (TextView) findViewById(R.id.tv_score_fore);
        tv_score_five = (TextView) findViewById(R.id.tv_score_five);

        tv_khdf = (TextView) findViewById(R.id.tv_khdf);
        // Every first-panel section starts collapsed: down arrows shown, up arrows and bodies
        // hidden. This matches isflase1 to isflase5 starting true.
        iv_down.setVisibility(View.VISIBLE);
        iv_down_two.setVisibility(View.VISIBLE);
        iv_down_three.setVisibility(View.VISIBLE);
        iv_down_fore.setVisibility(View.VISIBLE);
        iv_down_five.setVisibility(View.VISIBLE);
        iv_up.setVisibility(View.GONE);
        iv_up_two.setVisibility(View.GONE);
        iv_up_three.setVisibility(View.GONE);
        iv_up_fore.setVisibility(View.GONE);
        iv_up_five.setVisibility(View.GONE);
        ll_pople_one.setVisibility(View.GONE);
        ll_pople_two.setVisibility(View.GONE);
        ll_pople_three.setVisibility(View.GONE);
        ll_pople_fore.setVisibility(View.GONE);
        ll_pople_five.setVisibility(View.GONE);

        // Only the header rows are registered, so the arrows and body containers get no click
        // handling from this activity.
        rl_pople_one.setOnClickListener(this);
        rl_pople_two.setOnClickListener(this);
        rl_pople_three.setOnClickListener(this);
        rl_pople_fore.setOnClickListener(this);
        rl_pople_five.setOnClickListener(this);

        // 入村-------------------------------------------------------------------------------------------------
        ll_rucun = (LinearLayout) findViewById(R.id.ll_rucun);
        // The second panel starts hidden because the first tab is the one selected.
        ll_rucun.setVisibility(View.GONE);

        iv_down10 = (ImageView) findViewById(R.id.iv_down10);
        iv_up10 = (ImageView) findViewById(R.id.iv_up10);
        iv_down_two1 = (ImageView) findViewById(R.id.iv_down_two1);
        iv_up_two1 = (ImageView) findViewById(R.id.iv_up_two1);
        iv_down_three1 = (ImageView) findViewById(R.id.iv_down_three1);
        iv_up_three1 = (ImageView) findViewById(R.id.iv_up_three1);
        iv_down_fore1 = (ImageView) findViewById(R.id.iv_down_fore1);
        iv_up_fore1 = (ImageView) findViewById(R.id.iv_up_fore1);
        iv_down_five1 = (ImageView) findViewById(R.id.iv_down_five1);
        iv_up_five1 = (ImageView) findViewById(R.id.iv_up_five1);
        rl_pople_one1 = (RelativeLayout) findViewById(R.id.rl_pople_one1);
        rl_pople_two1 = (RelativeLayout) findViewById(R.id.rl_pople_two1);
        rl_pople_three1 = (RelativeLayout) findViewById(R.id.rl_pople_three1);
        rl_pople_fore1 = (RelativeLayout) findViewById(R.id.rl_pople_fore1);
        rl_pople_five1 = (RelativeLayout) findViewById(R.id.rl_pople_five1);
        ll_pople_one1 = (LinearLayout) findViewById(R.id.ll_pople_one1);
        ll_pople_two1 = (LinearLayout) findViewById(R.id.ll_pople_two1);
        ll_pople_three1 = (LinearLayout) findViewById(R.id.ll_pople_three1);
        ll_pople_fore1 = (LinearLayout) findViewById(R.id.ll_pople_fore1);
        ll_pople_five1 = (LinearLayout) findViewById(R.id.ll_pople_five1);

        cb_jb1 = (ImageView) findViewById(R.id.cb_jb1);
        cb_cj1 = (ImageView) findViewById(R.id.cb_cj1);
        cb_zh1 = (ImageView) findViewById(R.id.cb_zh1);
        cb_sy1 = (ImageView) findViewById(R.id.cb_sy1);

        tv_score_one1 = (TextView) findViewById(R.id.tv_score_one1);
        tv_score_two1 = (TextView) findViewById(R.id.tv_score_two1);
        tv_score_three1 = (TextView) findViewById(R.id.tv_score_three1);
        tv_score_fore1 = (TextView) findViewById(R.id.tv_score_fore1);
        tv_score_five1 = (TextView) findViewById(R.id.tv_score_five1);

        tv_khdf1 = (TextView) findViewById(R.id.tv_khdf1);
        // Every second-panel section also starts collapsed, matching isflase6 to isflase10
        // starting true.
        iv_down10.setVisibility(View.VISIBLE);
        iv_down_two1.setVisibility(View.VISIBLE);
        iv_down_three1.setVisibility(View.VISIBLE);
        iv_down_fore1.setVisibility(View.VISIBLE);
        iv_down_five1.setVisibility(View.VISIBLE);
        iv_up10.setVisibility(View.GONE);
        iv_up_two1.setVisibility(View.GONE);
        iv_up_three1.setVisibility(View.GONE);
        iv_up_fore1.setVisibility(View.GONE);
        iv_up_five1.setVisibility(View.GONE);
        ll_pople_one1.setVisibility(View.GONE);
        ll_pople_two1.setVisibility(View.GONE);
        ll_pople_three1.setVisibility(View.GONE);
        ll_pople_fore1.setVisibility(View.GONE);
        ll_pople_five1.setVisibility(View.GONE);

        // Registers the second panel's header rows, which onClick handles with the isflase6 to
        // isflase10 cases.
        rl_pople_one1.setOnClickListener(this);
        rl_pople_two1.setOnClickListener(this);
        rl_pople_three1.setOnClickListener(this);
        rl_pople_fore1.setOnClickListener(this);
        rl_pople_five1.setOnClickListener(this);
    }

    /**
     * Left empty because initView registers every listener.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Left empty; the screen only toggles views already in the layout.
     */
    @Override
    protected void initData() {

    }
}
