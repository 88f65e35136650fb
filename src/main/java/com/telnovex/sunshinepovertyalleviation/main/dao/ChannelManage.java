/*
 * Reads and writes the channel table through one shared instance. getChannels picks rows by the
 * selected flag, 1 for the home screen and 0 otherwise, in orderId order, and getUserChannel then
 * appends the unsaved 全部 entry. saveChannel writes both lists back in one transaction, renumbering
 * orderId within each list and skipping 全部.
 */
package com.telnovex.sunshinepovertyalleviation.main.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页频道的读取与保存
 */
public class ChannelManage {
    /**
     * 首页最后一格：打开频道管理，不存库
     */
    public static final String ALL = "全部";
    private static ChannelManage channelManage;
    private SQLHelper helper;

    private ChannelManage(SQLHelper helper) {
        this.helper = helper;
    }

    public static ChannelManage getManage(SQLHelper helper) {
        // The cached instance is replaced when a different helper object is passed, compared by
        // reference, so the manager always works on the helper it was last given.
        if (channelManage == null || channelManage.helper != helper) {
            channelManage = new ChannelManage(helper);
        }
        return channelManage;
    }

    /**
     * 首页显示的频道（按顺序），最后是“全部”
     */
    public List<ChannelItem> getUserChannel() {
        List<ChannelItem> list = getChannels(1);
        // This entry is appended after the query and never written by update, so it is always last
        // on the home screen. Its id of 0 matches no table row, since row ids start at 1.
        list.add(new ChannelItem(0, ALL, "channel_all"));
        return list;
    }

    /**
     * 未显示在首页的频道
     */
    public List<ChannelItem> getOtherChannel() {
        return getChannels(0);
    }

    private List<ChannelItem> getChannels(int selected) {
        List<ChannelItem> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL, null,
                SQLHelper.SELECTED + " = ?", new String[]{String.valueOf(selected)}, null, null,
                SQLHelper.ORDERID + " ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(new ChannelItem(cursor.getInt(cursor.getColumnIndexOrThrow(SQLHelper.ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SQLHelper.NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SQLHelper.IMAGE))));
            }
        } finally {
            // The cursor is closed in finally so it is released even if a column lookup throws.
            cursor.close();
        }
        return list;
    }

    /**
     * 保存频道：userList 按顺序显示在首页，otherList 不显示（“全部”不存）
     */
    public void saveChannel(List<ChannelItem> userList, List<ChannelItem> otherList) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Both lists are written in one transaction. If either update throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every change.
        db.beginTransaction();
        try {
            update(db, userList, 1);
            update(db, otherList, 0);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void update(SQLiteDatabase db, List<ChannelItem> list, int selected) {
        // Numbering restarts at 1 for each list and does not advance for 全部. For example, [A, 全部,
        // B] gives A orderId 1 and B orderId 2.
        int order = 1;
        for (ChannelItem item : list) {
            if (ALL.equals(item.getName())) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(SQLHelper.ORDERID, order++);
            values.put(SQLHelper.SELECTED, selected);
            // Rows are matched by id, so an item whose id is not in the table changes nothing, and
            // a channel in neither list keeps its old values.
            db.update(SQLHelper.TABLE_CHANNEL, values, SQLHelper.ID + " = ?",
                    new String[]{String.valueOf(item.getId())});
        }
    }
}
