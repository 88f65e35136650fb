/*
 * Gathers static helpers used across the app: lookup tables that turn server status codes and
 * coded form fields into display labels, back into codes, or into list positions; ordered GetKeys
 * option lists for pickers; a month-to-quarter mapping and a timestamp formatter; routines that
 * resize a ListView or GridView to the full height of its items; and a connectivity check that
 * offers the system network settings. The methods share no state. Each table is built afresh on
 * every call, so a returned map or list belongs to the caller alone. Code tables and their inverse
 * and position tables hold the same pairs, so an edit to one must be repeated in the others.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 格式转换
 */

public class getValue {

    /**
     * 对返回的错误码转中文
     *
     * @param code
     * @return
     */
    public static String toFormartHttp(int code) {
        // The map is rebuilt on every call, and any code not listed, such as 200 or 212, yields
        // null, so callers must cope with a null message; the int argument is boxed to Integer for
        // the lookup.
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(-1, "请求失败,请重试");// 请求失败,请重试
        map.put(201, "用户名或密码错误");
        map.put(202, "无效的登录信息");
        map.put(203, "登录信息过期,请退出重新登录！");
        map.put(204, "参数不合法！");
        map.put(205, "信息保存失败！");
        map.put(206, "本年度信息已经采集完毕！");
        map.put(207, "该问题已经关闭回答！");
        map.put(208, "该问题已有回答！");
        map.put(209, "图片删除失败！");
        map.put(210, "手机号码已存在！");
        map.put(211, "每季度采集信息一次，请删除其他走访记录！");
        map.put(213, "该贫困人口在多个贫困户中存在！");
        map.put(214, "该贫困人口不存在！");
        map.put(215, "该村不是贫困村！");
        map.put(216, "脱贫年度必须在2016到2019年之间！");
        return map.get(code);
    }

    /**
     * 性别代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartXb(String args) {
        // Keys are exact strings, so " 1" or "01" do not match "1"; an unknown or null argument
        // returns null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "男");
        map.put("2", "女");
        map.put("99", "未知");
        return map.get(args);
    }

    /**
     * 性别汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartXb1(String args) {
        // Inverse of toFormartXb: the same three pairs with key and value swapped.
        Map<String, String> map = new HashMap<String, String>();
        map.put("男", "1");
        map.put("女", "2");
        map.put("未知", "99");
        return map.get(args);
    }

    /**
     * 性别代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartXb2(String args) {
        // Codes and labels never collide as keys, so one map serves both. For example, "2" and "女"
        // both give "1", the zero-based position in the order 1, 2, 99. The position comes back as
        // a string, not an int.
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "0");
        map.put("2", "1");
        map.put("99", "2");
        map.put("男", "0");
        map.put("女", "1");
        map.put("未知", "2");
        return map.get(args);
    }

    /**
     * 关系代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartGx(String args) {
        // Keys are two-digit zero-padded strings; "1" without the leading zero returns null, as
        // does any code from 21 to 98.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "本人");
        map.put("02", "配偶");
        map.put("03", "之子");
        map.put("04", "之女");
        map.put("05", "之儿媳");
        map.put("06", "之女婿");
        map.put("07", "之孙子");
        map.put("08", "之孙女");
        map.put("09", "之外孙子");
        map.put("10", "之外孙女");
        map.put("11", "之父");
        map.put("12", "之母");
        map.put("13", "之岳父");
        map.put("14", "之岳母");
        map.put("15", "之公公");
        map.put("16", "之婆婆");
        map.put("17", "之祖父");
        map.put("18", "之祖母");
        map.put("19", "之外祖父");
        map.put("20", "之外祖母");
        map.put("99", "其他");
        return map.get(args);
    }

    /**
     * 关系汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartGx1(String args) {
        // Inverse of toFormartGx; a label must match exactly, including the leading 之 where it has
        // one.
        Map<String, String> map = new HashMap<String, String>();
        map.put("本人", "01");
        map.put("配偶", "02");
        map.put("之子", "03");
        map.put("之女", "04");
        map.put("之儿媳", "05");
        map.put("之女婿", "06");
        map.put("之孙子", "07");
        map.put("之孙女", "08");
        map.put("之外孙子", "09");
        map.put("之外孙女", "10");
        map.put("之父", "11");
        map.put("之母", "12");
        map.put("之岳父", "13");
        map.put("之岳母", "14");
        map.put("之公公", "15");
        map.put("之婆婆", "16");
        map.put("之祖父", "17");
        map.put("之祖母", "18");
        map.put("之外祖父", "19");
        map.put("之外祖母", "20");
        map.put("其他", "99");
        return map.get(args);
    }

    /**
     * 关系代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartGx2(String args) {
        // Position is the code minus one for 01 to 20, so "05" gives "4", while 99 comes last and
        // gives "20"; each label gives the same position as its code.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "0");
        map.put("02", "1");
        map.put("03", "2");
        map.put("04", "3");
        map.put("05", "4");
        map.put("06", "5");
        map.put("07", "6");
        map.put("08", "7");
        map.put("09", "8");
        map.put("10", "9");
        map.put("11", "10");
        map.put("12", "11");
        map.put("13", "12");
        map.put("14", "13");
        map.put("15", "14");
        map.put("16", "15");
        map.put("17", "16");
        map.put("18", "17");
        map.put("19", "18");
        map.put("20", "19");
        map.put("99", "20");
        map.put("本人", "0");
        map.put("配偶", "1");
        map.put("之子", "2");
        map.put("之女", "3");
        map.put("之儿媳", "4");
        map.put("之女婿", "5");
        map.put("之孙子", "6");
        map.put("之孙女", "7");
        map.put("之外孙子", "8");
        map.put("之外孙女", "9");
        map.put("之父", "10");
        map.put("之母", "11");
        map.put("之岳父", "12");
        map.put("之岳母", "13");
        map.put("之公公", "14");
        map.put("之婆婆", "15");
        map.put("之祖父", "16");
        map.put("之祖母", "17");
        map.put("之外祖父", "18");
        map.put("之外祖母", "19");
        map.put("其他", "20");
        return map.get(args);
    }

    /**
     * 婚否代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartHy(String args) {
        // Three-valued table; unmatched input returns null rather than the third label.
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "已婚");
        map.put("2", "未婚");
        map.put("3", "未知");
        return map.get(args);
    }

    /**
     * 婚否汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartHy1(String args) {
        // Inverse of toFormartHy, keyed by the exact label.
        Map<String, String> map = new HashMap<String, String>();
        map.put("已婚", "1");
        map.put("未婚", "2");
        map.put("未知", "3");
        return map.get(args);
    }

    /**
     * 婚否代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartHy2(String args) {
        // Codes and labels both map to zero-based positions in code order, e.g. "3" and its label
        // both give "2".
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "0");
        map.put("2", "1");
        map.put("3", "2");
        map.put("已婚", "0");
        map.put("未婚", "1");
        map.put("未知", "2");
        return map.get(args);
    }

    /**
     * 健康代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartJk(String args) {
        // Only the two-digit codes 01 to 04 are known; anything else returns null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "健康");
        map.put("02", "长期慢性病");
        map.put("03", "患有大病");
        map.put("04", "残疾");
        return map.get(args);
    }

    /**
     * 健康汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartJk1(String args) {
        // Inverse of toFormartJk; the returned codes keep their leading zero.
        Map<String, String> map = new HashMap<String, String>();
        map.put("健康", "01");
        map.put("长期慢性病", "02");
        map.put("患有大病", "03");
        map.put("残疾", "04");
        return map.get(args);
    }

    /**
     * 健康代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartJk2(String args) {
        // Position is the numeric code minus one: "04" gives "3", and each label gives the same
        // position as its code.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "0");
        map.put("02", "1");
        map.put("03", "2");
        map.put("04", "3");

        map.put("健康", "0");
        map.put("长期慢性病", "1");
        map.put("患有大病", "2");
        map.put("残疾", "3");
        return map.get(args);
    }

    /**
     * 劳动代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartJy(String args) {
        // Two-digit codes 01 to 04; an unlisted code returns null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "普通劳动力");
        map.put("02", "技能劳动力");
        map.put("03", "丧失劳动力");
        map.put("04", "无劳动力");
        return map.get(args);
    }

    /**
     * 劳动汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartJy1(String args) {
        // Inverse of toFormartJy, keyed by the exact label.
        Map<String, String> map = new HashMap<String, String>();
        map.put("普通劳动力", "01");
        map.put("技能劳动力", "02");
        map.put("丧失劳动力", "03");
        map.put("无劳动力", "04");
        return map.get(args);
    }

    /**
     * 劳动代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartJy2(String args) {
        // Same scheme as toFormartJk2: "02" and its label both give "1".
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "0");
        map.put("02", "1");
        map.put("03", "2");
        map.put("04", "3");
        map.put("普通劳动力", "0");
        map.put("技能劳动力", "1");
        map.put("丧失劳动力", "2");
        map.put("无劳动力", "3");
        return map.get(args);
    }

    /**
     * 教育代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartJx(String args) {
        // Codes 01 to 18 are keyed as zero-padded strings; any other string returns null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "非在校生");
        map.put("02", "学前教育");
        map.put("03", "小学");
        map.put("04", "七年级");
        map.put("05", "八年级");
        map.put("06", "九年级");
        map.put("07", "高中一年级");
        map.put("08", "高中二年级");
        map.put("09", "高中三年级");
        map.put("10", "中职一年级");
        map.put("11", "中职二年级");
        map.put("12", "中职三年级");
        map.put("13", "高职一年级");
        map.put("14", "高职二年级");
        map.put("15", "高职三年级");
        map.put("16", "大专及以上");
        map.put("17", "就业");
        map.put("18", "未就业");
        return map.get(args);
    }

    /**
     * 教育汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartJx1(String args) {
        // Inverse of toFormartJx; each returned code is two digits with a leading zero.
        Map<String, String> map = new HashMap<String, String>();
        map.put("非在校生", "01");
        map.put("学前教育", "02");
        map.put("小学", "03");
        map.put("七年级", "04");
        map.put("八年级", "05");
        map.put("九年级", "06");
        map.put("高中一年级", "07");
        map.put("高中二年级", "08");
        map.put("高中三年级", "09");
        map.put("中职一年级", "10");
        map.put("中职二年级", "11");
        map.put("中职三年级", "12");
        map.put("高职一年级", "13");
        map.put("高职二年级", "14");
        map.put("高职三年级", "15");
        map.put("大专及以上", "16");
        map.put("就业", "17");
        map.put("未就业", "18");
        return map.get(args);
    }

    /**
     * 教育代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartJx2(String args) {
        // Position is the code minus one, so "10" gives "9" and "16" gives "15"; labels give the
        // same position as their codes.
        Map<String, String> map = new HashMap<String, String>();
        map.put("01", "0");
        map.put("02", "1");
        map.put("03", "2");
        map.put("04", "3");
        map.put("05", "4");
        map.put("06", "5");
        map.put("07", "6");
        map.put("08", "7");
        map.put("09", "8");
        map.put("10", "9");
        map.put("11", "10");
        map.put("12", "11");
        map.put("13", "12");
        map.put("14", "13");
        map.put("15", "14");
        map.put("16", "15");
        map.put("非在校生", "0");
        map.put("学前教育", "1");
        map.put("小学", "2");
        map.put("七年级", "3");
        map.put("八年级", "4");
        map.put("九年级", "5");
        map.put("高中一年级", "6");
        map.put("高中二年级", "7");
        map.put("高中三年级", "8");
        map.put("中职一年级", "9");
        map.put("中职二年级", "10");
        map.put("中职三年级", "11");
        map.put("高职一年级", "12");
        map.put("高职二年级", "13");
        map.put("高职三年级", "14");
        map.put("大专及以上", "15");
        return map.get(args);
    }

    /**
     * 职务代码转汉字
     *
     * @param args
     * @return
     */
    public static String toFormartZw(String args) {
        // Code "0" maps to the empty string, so a record without a post shows a blank label; an
        // unlisted code returns null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("0", "");
        map.put("101", "国家级正职");
        map.put("102", "国家级副职");
        map.put("111", "省部级正职");
        map.put("112", "省部级副职");
        map.put("121", "厅局级正职");
        map.put("122", "厅局级副职");
        map.put("131", "县处级正职");
        map.put("132", "县处级副职");
        map.put("141", "乡科级正职");
        map.put("142", "乡科级副职");
        map.put("150", "科员级");
        map.put("160", "办事员级");
        map.put("199", "未定职");
        return map.get(args);
    }

    /**
     * 职务汉字转代码
     *
     * @param args
     * @return
     */
    public static String toFormartZw1(String args) {
        // Inverse of toFormartZw, including the empty label back to "0".
        Map<String, String> map = new HashMap<String, String>();
        map.put("", "0");
        map.put("国家级正职", "101");
        map.put("国家级副职", "102");
        map.put("省部级正职", "111");
        map.put("省部级副职", "112");
        map.put("厅局级正职", "121");
        map.put("厅局级副职", "122");
        map.put("县处级正职", "131");
        map.put("县处级副职", "132");
        map.put("乡科级正职", "141");
        map.put("乡科级副职", "142");
        map.put("科员级", "150");
        map.put("办事员级", "160");
        map.put("未定职", "199");
        return map.get(args);
    }

    /**
     * 职务代码转下标
     *
     * @param args
     * @return
     */
    public static String toFormartZw2(String args) {
        // Position 0 goes to the blank entry and the listed codes follow in ascending order from
        // position 1, so "150" gives "11". This table has only code keys, no label keys.
        Map<String, String> map = new HashMap<String, String>();
        map.put("", "0");
        map.put("101", "1");
        map.put("102", "2");
        map.put("111", "3");
        map.put("112", "4");
        map.put("121", "5");
        map.put("122", "6");
        map.put("131", "7");
        map.put("132", "8");
        map.put("141", "9");
        map.put("142", "10");
        map.put("150", "11");
        map.put("160", "12");
        map.put("199", "13");
        return map.get(args);
    }

    /**
     * 户主证件类型
     *
     * @return
     */
    public static Map<String, String> getKHZJType() {
        // A HashMap keeps no order, so this form suits code-to-label lookup, while getKHZJ gives
        // the same five pairs in display order.
        Map<String, String> map = new HashMap<String, String>();
        map.put("10", "身份证");
        map.put("20", "护照");
        map.put("30", "港澳往来内地通行证");
        map.put("40", "台湾居民往来内地通行证");
        map.put("50", "其他");
        return map;
    }

    /**
     * 户主证件类型
     *
     * @return
     */
    public static List<GetKeys> getKHZJ() {
        // Returns a new list in fixed order on each call, holding the same pairs as getKHZJType.
        List<GetKeys> list = new ArrayList<GetKeys>();
        list.add(new GetKeys("10", "身份证"));
        list.add(new GetKeys("20", "护照"));
        list.add(new GetKeys("30", "港澳往来内地通行证"));
        list.add(new GetKeys("40", "台湾居民往来内地通行证"));
        list.add(new GetKeys("50", "其他"));
        return list;
    }

    /**
     * 户主性别
     *
     * @return
     */
    public static List<GetKeys> getKHXB() {
        // Three choices in display order; the last one uses the empty string as its code.
        List<GetKeys> list = new ArrayList<GetKeys>();
        list.add(new GetKeys("1", "男"));
        list.add(new GetKeys("0", "女"));
        list.add(new GetKeys("", "无法获取"));
        return list;
    }

    /**
     * 户主年龄范围
     *
     * @return
     */
    public static Map<String, String> getKHNLFWType() {
        // Lookup form of the age bands; getKHNLFW gives the same five pairs as an ordered list.
        Map<String, String> map = new HashMap<String, String>();
        map.put("10", "20以下");
        map.put("20", "20-39");
        map.put("30", "40-59");
        map.put("40", "60以上");
        map.put("70", "无法获取");
        return map;
    }

    /**
     * 户主年龄范围
     *
     * @return
     */
    public static List<GetKeys> getKHNLFW() {
        // Same pairs as getKHNLFWType, in ascending code order for a picker.
        List<GetKeys> list = new ArrayList<GetKeys>();
        list.add(new GetKeys("10", "20以下"));
        list.add(new GetKeys("20", "20-39"));
        list.add(new GetKeys("30", "40-59"));
        list.add(new GetKeys("40", "60以上"));
        list.add(new GetKeys("70", "无法获取"));
        return list;
    }

    /**
     * 根据id获取反馈类型
     *
     * @return
     */
    public static String getGDLXType(String id) {
        // Looks up a feedback type label by id "1" to "7"; other ids, or null, return null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "咨询类");
        map.put("2", "求助类");
        map.put("3", "建议类");
        map.put("4", "投诉类");
        map.put("5", "举报类");
        map.put("6", "表扬类");
        map.put("7", "其他类");
        return map.get(id);
    }

    /**
     * 获取反馈类型
     *
     * @return
     */
    public static List<GetKeys> getGDLX() {
        // The same seven types as getGDLXType, in id order for a picker.
        List<GetKeys> list = new ArrayList<GetKeys>();
        list.add(new GetKeys("1", "咨询类"));
        list.add(new GetKeys("2", "求助类"));
        list.add(new GetKeys("3", "建议类"));
        list.add(new GetKeys("4", "投诉类"));
        list.add(new GetKeys("5", "举报类"));
        list.add(new GetKeys("6", "表扬类"));
        list.add(new GetKeys("7", "其他类"));
        return list;
    }

    /**
     * 根据月份取季度
     *
     * @return
     */
    public static int getQuarterByMonth(int month) {
        // The result is three times the zero-based quarter, read from this array. Months 0 to 3
        // give 0, 4 to 6 give 3, 7 to 9 give 6. Every other value, including 10 to 12 but also
        // negative or out-of-range input, falls to the else branch and gives 9; e.g. month 5 gives
        // 3, month 12 gives 9.
        int[] month_arr = new int[]{0, 3, 6, 9};
        if (month >= 0 && month <= 3) {
            return month_arr[0];
        } else if (month >= 4 && month <= 6) {
            return month_arr[1];
        } else if (month >= 7 && month <= 9) {
            return month_arr[2];
        } else {
            return month_arr[3];
        }
    }

    /**
     * Formats the current time in the device's default zone as a zero-padded, 24-hour "yyyy-MM-dd
     * HH:mm:ss" string. A new formatter is made per call, so no SimpleDateFormat is shared between
     * threads.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }


    /***
     * 获取填充数据后的ListView的高度设置给ListView控件
     *
     * @param listView
     *
     * @param extraHeight 额外添加的高度
     */

    public static void setListViewHeightBasedOnChildren(ListView listView, int extraHeight) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        // Without an adapter there is nothing to measure, so the layout is left unchanged.
        if (listAdapter == null) {

            return;

        }

        int totalHeight = 0;

        // The count is read once into len, so the loop bound is fixed even if the adapter changes
        // while it runs.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            // Passing null as convertView makes the adapter build a new row view instead of
            // reusing one. measure(0, 0) passes an UNSPECIFIED spec for both width and height, so
            // each row reports its unconstrained natural height.
            View listItem = listAdapter.getView(i, null, listView);

            // 计算子项View 的宽高

            listItem.measure(0, 0);

            // 统计所有子项的总高度

            totalHeight += listItem.getMeasuredHeight();

        }

        // getLayoutParams returns null until the list sits in a parent layout, so this must run
        // after the ListView has been added to one.
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers sit only between rows, hence count minus one. For example, 3 rows of 100 px, a
        // 2 px divider and extraHeight 20 give 300 + 2 × 2 + 20 = 324. An empty adapter gives just
        // extraHeight, since Math.max stops the divider term going negative.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1))
                + extraHeight;// listView.getDividerHeight()获取子项间分隔符占用的高度    

        // params.height最后得到整个ListView完整显示需要的高度    

        listView.setLayoutParams(params);

    }

    /***
     * 获取填充数据后的ListView的高度设置给ListView控件
     *
     * @param listView
     */

    public static void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        // Same steps as the overload above but with no extra height; a missing adapter leaves the
        // layout alone.
        if (listAdapter == null) {

            return;

        }

        // Running sum of each row's natural height.
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            // Each row is built fresh from the adapter and measured without size limits, as in the
            // other overload.
            View listItem = listAdapter.getView(i, null, listView);

            // 计算子项View 的宽高

            listItem.measure(0, 0);

            // 统计所有子项的总高度

            totalHeight += listItem.getMeasuredHeight();

        }

        // Requires layout params to exist, so the list must already be in a parent layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // For example, 4 rows of 50 px with a 1 px divider give 200 + 3 = 203; zero rows give a
        // height of 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);

    }

    /**
     * 获取填充数据后的GridView的高度设置给GridView控件
     *
     * @param gridView
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter adapter = gridView.getAdapter();
        // No adapter means no rows to count, so the layout is not touched.
        if (adapter == null) {
            return;
        }

        // getDeclaredField looks only at fields declared on this exact runtime class. On a
        // GridView subclass the lookup throws, the catch below leaves numColumns at 0, and the
        // method then does nothing.
        Class<?> clazz = gridView.getClass();
        int numColumns = 0;
        int verticalSpacing = 0;
        try {
            // 通过反射读取列数和间距
            Field field = clazz.getDeclaredField("mRequestedNumColumns");
            field.setAccessible(true);
            // Reads the column count requested on the grid; GridView.AUTO_FIT is -1, which the
            // numColumns > 0 check below treats like a failed read.
            numColumns = (Integer) field.get(gridView);

            Field field1 = clazz.getDeclaredField("mVerticalSpacing");
            field1.setAccessible(true);
            // Vertical spacing in pixels between rows, added once per gap between rows.
            verticalSpacing = (Integer) field1.get(gridView);

        } catch (Exception e) {
            // Any reflection failure is only printed, and the zero defaults then skip the resize.
            e.printStackTrace();
        }
        int totalHeight = 0;

        // Without a positive column count the row count cannot be derived, so the grid keeps its
        // current height.
        if (numColumns > 0) {
            int count;
            // Row count is the item count divided by columns, rounded up: 7 items in 3 columns
            // give 7 / 3 = 2, plus 1 for the remainder, so 3 rows; 6 items give exactly 2.
            if ((adapter.getCount() % numColumns) > 0) {
                count = adapter.getCount() / numColumns + 1;
            } else {
                count = adapter.getCount() / numColumns;
            }
            for (int i = 0; i < count; i++) {
                // One view is measured per row, taken from adapter positions 0 up to rows minus
                // one, and its height stands for that row's height.
                View listViewItem = adapter.getView(i, null, gridView);
                listViewItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // For example, 3 rows of 120 px with 10 px spacing give 360 + 2 × 10 = 380; spacing
            // goes only between rows.
            params.height = totalHeight + (verticalSpacing * Math.max(0, count - 1));
            gridView.setLayoutParams(params);
        }
    }

    /**
     * 检测网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvalible(Context context) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager == null) {
            return false;
        }
        // getAllNetworkInfo lists every network the system knows of; a null array is treated as no
        // connection.
        NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
        if (networkInfo != null) {
            for (int i = 0; i < networkInfo.length; i++) {
                // One network in the CONNECTED state is enough to report that a connection exists;
                // connecting or suspended states do not count.
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 对网络连接状态进行判断，不可用时提示并跳转到网络设置
     */
    public static void checkNetwork(final Activity activity) {
        // Nothing is shown when a connection exists, so this can be called on every screen start
        // without prompting.
        if (!isNetworkAvalible(activity)) {
            TextView msg = new TextView(activity);
            msg.setText("当前没有可以使用的网络无法定位，请设置网络！");
            // The message goes in a plain TextView used as the dialog's custom view; only the
            // positive button acts, and dismissing the dialog any other way just closes it.
            new AlertDialog.Builder(activity).setTitle("网络状态提示").setView(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 跳转到系统的网络设置界面
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            // Opens the system wireless settings with request code 0, so on return
                            // the result reaches this activity's onActivityResult.
                            activity.startActivityForResult(intent, 0);
                        }
                    }).create().show();// 创建并显示AlertDialog对象
        }
    }

}
