/*
 * Creates the channel table once and fills it from CHANNELS; ChannelManage later reads the table
 * and rewrites orderId and selected. Rows get ids 1 to 16 in array order, and the first
 * DEFAULT_USER_COUNT are marked selected. Each group gets its own orderId sequence starting at 1.
 */
package com.telnovex.sunshinepovertyalleviation.main.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 频道数据库：首页频道的名称、图标、顺序以及是否显示在首页
 */
public class SQLHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "channel.db";
    public static final int VERSION = 1;

    public static final String TABLE_CHANNEL = "channel";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String IMAGE = "image";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";

    /**
     * 首页频道（名称与首页点击时的分发一致）和图标；前 DEFAULT_USER_COUNT 个默认显示在首页
     */
    static final String[][] CHANNELS = {
            {"帮扶对象", "channel_bfdx"}, {"入户走访", "channel_rhzf"}, {"入村走访", "channel_rczf"},
            {"项目走访", "channel_xmzf"}, {"走访档案", "channel_zfda"}, {"阳光公示", "channel_yggs"},
            {"资金公开", "channel_zjgk"}, {"帮扶笔记", "channel_bfbj"}, {"求助平台", "channel_qzpt"},
            {"朋友圈", "channel_pyq"}, {"政策公开", "channel_zcgk"}, {"申报指南", "channel_sbzn"},
            {"项目超市", "channel_xmcs"}, {"岗位超市", "channel_gwcs"}, {"经验交流", "channel_jyjl"},
            {"消息发布", "channel_xxfb"}};
    static final int DEFAULT_USER_COUNT = 8;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run on a database that already has the table without
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (" + ID + " INTEGER PRIMARY KEY, "
                + NAME + " TEXT, " + IMAGE + " TEXT, " + ORDERID + " INTEGER, " + SELECTED + " INTEGER)");
        for (int i = 0; i < CHANNELS.length; i++) {
            ContentValues values = new ContentValues();
            // Ids start at 1, which leaves 0 free for the 全部 entry that ChannelManage adds without
            // storing.
            values.put(ID, i + 1);
            values.put(NAME, CHANNELS[i][0]);
            values.put(IMAGE, CHANNELS[i][1]);
            // Each group is numbered from 1. For example, i = 3 gives orderId 4 in the home group,
            // while i = 9 falls outside it and gives 9 - 8 + 1 = 2.
            values.put(ORDERID, i < DEFAULT_USER_COUNT ? i + 1 : i - DEFAULT_USER_COUNT + 1);
            values.put(SELECTED, i < DEFAULT_USER_COUNT ? 1 : 0);
            db.insert(TABLE_CHANNEL, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
