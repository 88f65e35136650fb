package com.telnovex.sunshinepovertyalleviation.adapter;

/**
 * The fund screens (ZjylActivity, ZjzbActivity, ZjxqListActivity, GrzjxxActivity) keep a field of
 * this type and never set or call it; the year is picked with ChooseYearDialog.
 */
public class MyCustomerYearAdapter {
}
