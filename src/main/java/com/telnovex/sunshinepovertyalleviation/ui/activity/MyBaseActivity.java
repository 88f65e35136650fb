/*
 * Base for activities. onCreate drops the title bar, then calls initView, initData and
 * initListener in that order, so a subclass's views exist before its data loads. Also holds shared
 * helpers for opening activities with an optional Bundle, showing toasts, throttling clicks,
 * hiding the keyboard and sizing a ListView to its rows.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Activity抽象基类
 */
public abstract class MyBaseActivity extends Activity implements OnClickListener {
  /**
   * Starts at 0, so the first verifyClickTime call passes.
   */
  private long lastClickTime;//上次点击时间
  public static final int CLICK_TIME = 2000;//点击间隔
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before initView, so a subclass's setContentView comes after it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    initView();
    initData();
    initListener();
  }

  protected abstract void initView();

  protected abstract void initData();

  protected abstract void initListener();

  /*
   * 打开Activity
   *
   * @param targetClazz Activity的Class
   */
  public void openActivity(Class<?> targetClazz) {
    openActivity(targetClazz, null);
  }

  /*
   * 打开Activity，并关闭自己
   *
   * @param targetClazz Activity的Class
   */
  public void openActivityAndCloseThis(Class<?> targetClazz) {
    // The next activity is started before this one finishes.
    openActivity(targetClazz);
    finish();
  }

  /*
   * 打开Activity，并关闭自己
   *
   * @param targetClazz Activity的Class
   * @param bundle      封装的数据
   */
  public void openActivityAndCloseThis(Class<?> targetClazz, Bundle bundle) {
    openActivity(targetClazz, bundle);
    finish();
  }

  /**
   * 打开Activity
   *
   * @param targetClazz Activity的Class
   * @param bundle      封装的数据
   */
  public void openActivity(Class<?> targetClazz, Bundle bundle) {
    Intent intent = new Intent(this, targetClazz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  public void showShort(String str) {
    Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
  }

  public void showLong(String str) {
    Toast.makeText(this, str, Toast.LENGTH_LONG).show();
  }

  /**
   * 判断2次点击事件时间
   */
  public boolean verifyClickTime() {
    // Example: with a last accepted click at 10000 ms, a click at 11500 ms gives 1500 ≤ 2000 and
    // returns false. A rejected click does not update lastClickTime, so the window is counted from
    // the last accepted click.
    if ((System.currentTimeMillis() - this.lastClickTime) <= CLICK_TIME) {
      return false;
    }
    lastClickTime = System.currentTimeMillis();
    return true;
  }

  /**
   * 关闭输入法键盘
   */
  public void closeInputMethod() {
    // peekDecorView returns null before the window's views exist, and in that case nothing is
    // hidden.
    View view = getWindow().peekDecorView();
    if (view != null) {
      InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Fixes the list's height to the sum of its row heights plus the dividers. An adapter with no
   * rows gives height 0, and a list with no adapter is left unchanged.
   */
  public void setListViewHeightBasedOnChildren(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }
    int totalHeight = 0;
    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
      //listAdapter.getCount()返回数据项的数目
      View listItem = listAdapter.getView(i, null, listView);
      listItem.measure(0, 0); //计算子项View 的宽高
      totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    params.height =
        totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
    //params.height最后得到整个ListView完整显示需要的高度
    listView.setLayoutParams(params);
  }
}
