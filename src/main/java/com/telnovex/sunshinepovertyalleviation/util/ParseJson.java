/*
 * Turns org.json payloads into the app's bean objects, with one static method per record or screen
 * type, each building fresh beans and lists and handing them back to the caller. Methods taking a
 * JSONArray walk it index by index and return a list. Methods taking a JSONObject fill one bean,
 * often after unwrapping a "result", "list" or "data" member. Scalar fields are read with
 * optString, optInt or optBoolean, so an absent key yields "", 0 or false instead of an error.
 * Nested arrays and objects are read with getJSONArray or getJSONObject, which throw
 * JSONException, and each method decides for itself whether a failure skips an element, stops the
 * loop, returns null or returns a partly filled bean. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import com.telnovex.sunshinepovertyalleviation.bean.BfrBean;
import com.telnovex.sunshinepovertyalleviation.bean.Countybean;
import com.telnovex.sunshinepovertyalleviation.bean.CunListBean;
import com.telnovex.sunshinepovertyalleviation.bean.CzzjListBean;
import com.telnovex.sunshinepovertyalleviation.bean.Czzjbean;
import com.telnovex.sunshinepovertyalleviation.bean.DjfplistBean;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyBean;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.DwpxBean;
import com.telnovex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.FamilyInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.FpzcBean;
import com.telnovex.sunshinepovertyalleviation.bean.FpzcDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.bean.GrJbxxBean;
import com.telnovex.sunshinepovertyalleviation.bean.GrxxBean;
import com.telnovex.sunshinepovertyalleviation.bean.GrzjxxBean;
import com.telnovex.sunshinepovertyalleviation.bean.GwcsBean;
import com.telnovex.sunshinepovertyalleviation.bean.GwcsDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.GzjsBean;
import com.telnovex.sunshinepovertyalleviation.bean.GzjsDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.GzzjDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.Gzzjbean;
import com.telnovex.sunshinepovertyalleviation.bean.HelpObjectBean;
import com.telnovex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean2;
import com.telnovex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean3;
import com.telnovex.sunshinepovertyalleviation.bean.Hfnrlistbean;
import com.telnovex.sunshinepovertyalleviation.bean.ImageUri2;
import com.telnovex.sunshinepovertyalleviation.bean.JdbgBean;
import com.telnovex.sunshinepovertyalleviation.bean.JjbrcxxInfoVoBean;
import com.telnovex.sunshinepovertyalleviation.bean.JybzBean;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBeanRc;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBeanXm;
import com.telnovex.sunshinepovertyalleviation.bean.LsBean;
import com.telnovex.sunshinepovertyalleviation.bean.MomentListBean;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.NewFamilyBean;
import com.telnovex.sunshinepovertyalleviation.bean.NewInComeBean;
import com.telnovex.sunshinepovertyalleviation.bean.NewRegisterInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.NewWebviewBean;
import com.telnovex.sunshinepovertyalleviation.bean.NewsBean;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;
import com.telnovex.sunshinepovertyalleviation.bean.NoteWyBean;
import com.telnovex.sunshinepovertyalleviation.bean.NoteWyDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.NoteYJJListBean;
import com.telnovex.sunshinepovertyalleviation.bean.ObjectBean;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxm;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxmzt;
import com.telnovex.sunshinepovertyalleviation.bean.PkcDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.PkcListBean;
import com.telnovex.sunshinepovertyalleviation.bean.PkhListBean;
import com.telnovex.sunshinepovertyalleviation.bean.PopleBean;
import com.telnovex.sunshinepovertyalleviation.bean.ProjectDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.QZDWBean;
import com.telnovex.sunshinepovertyalleviation.bean.QtxmDetailInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.QtxmListInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.QzptListBean;
import com.telnovex.sunshinepovertyalleviation.bean.QzptPLListBean;
import com.telnovex.sunshinepovertyalleviation.bean.RdByhbfcsBean;
import com.telnovex.sunshinepovertyalleviation.bean.RegisterInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.ReleaseHelpBean;
import com.telnovex.sunshinepovertyalleviation.bean.RuHuDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.RwzxBean;
import com.telnovex.sunshinepovertyalleviation.bean.ShcxBean;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbBean;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.SqlxrBean;
import com.telnovex.sunshinepovertyalleviation.bean.TcsyddzsxmDetailInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.TcsyddzsxmListInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.TimeAxisBean;
import com.telnovex.sunshinepovertyalleviation.bean.TimeBean;
import com.telnovex.sunshinepovertyalleviation.bean.ToTheHomeBean;
import com.telnovex.sunshinepovertyalleviation.bean.TusuDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.WTLXBean;
import com.telnovex.sunshinepovertyalleviation.bean.WagesInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.WyztDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.WyztImgUrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.XjxmListBean;
import com.telnovex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.XmbfzInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.XmcsBean;
import com.telnovex.sunshinepovertyalleviation.bean.XmcsDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.XmsbBean;
import com.telnovex.sunshinepovertyalleviation.bean.XmsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.YjxmDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.YlbzBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBeanRc;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaListBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaListBeanXm;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaRcListBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZjXqBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZjsyBean;
import com.telnovex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.telnovex.sunshinepovertyalleviation.bean.ZjylBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZthdBean;
import com.telnovex.sunshinepovertyalleviation.bean.mManBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, and every member is static, so each result depends only on the JSON passed
 * into that one call.
 */
public class ParseJson {

    /**
     * Builds one JybzBean per element, copying seven top-level strings and, when "mxMap" is
     * present, a nested Data list. A JSONException ends the whole loop, unlike most list methods
     * here, so the result holds only the entries before the first bad one: for [objA, "x", objC]
     * it returns a single bean for objA. Missing scalar keys become "" through optString. The
     * array itself must be non-null, because its length is read before any guard.
     */
    public static List<JybzBean> getJybzList(JSONArray mArray) { // 教育帮扶政策
        List<JybzBean> mlist = new ArrayList<JybzBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                JybzBean bean = new JybzBean();
                bean.setId(mObject.optString("id"));
                bean.setAcid(mObject.optString("acid"));
                bean.setAbid(mObject.optString("abid"));
                bean.setNd(mObject.optString("nd"));
                bean.setSfzh(mObject.optString("sfzh"));
                bean.setXm(mObject.optString("xm"));
                bean.setZflx(mObject.optString("zflx"));

                // has() is true even when the key maps to JSON null. In that case getJSONArray
                // throws, and the catch below ends parsing of the entire outer array, not just
                // this entry.
                if (mObject.has("mxMap")) {
                    JSONArray mArray2 = mObject.getJSONArray("mxMap");
                    List<JybzBean.Data> mlist2 = new ArrayList<>();
                    for (int j = 0; j < mArray2.length(); j++) {
                        JSONObject jsonObject = mArray2.getJSONObject(j);
                        JybzBean.Data mData = new JybzBean.Data();
                        mData.setId(jsonObject.optString("id"));
                        mData.setSfyj(jsonObject.optString("sfyj"));
                        mData.setZjbz(jsonObject.optString("zjbz"));
                        mData.setYjbz(jsonObject.optString("yjbz"));
                        mData.setYjzt(jsonObject.optString("yjzt"));
                        mData.setXxmc(jsonObject.optString("xxmc"));
                        mData.setYjms(jsonObject.optString("yjms"));
                        mlist2.add(mData);
                    }
                    // setMlist is reached only when mxMap exists, so for entries without that key
                    // this method never assigns the nested list.
                    bean.setMlist(mlist2);
                }
                // The bean is appended only after all of its nested Data items parse. An exception
                // in the inner loop jumps past this add, so a half-built bean never reaches the
                // result.
                mlist.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
                // parsing stops at the first malformed entry
                break;
            }
        }
        return mlist;
    }

    /**
     * Has the same shape as getJybzList but builds YlbzBean: eight scalar fields, an optional
     * "mxMap" of Data items with a different field set, and an optional "cjlbList" of plain
     * strings. A JSONException anywhere, including in either nested array, drops the current entry
     * and stops the loop. Beans parsed earlier are kept and later ones are lost.
     */
    public static List<YlbzBean> getYlbzList(JSONArray mArray) { // 医疗帮扶政策
        List<YlbzBean> mlist = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                YlbzBean bean = new YlbzBean();
                bean.setId(mObject.optString("id"));
                bean.setAcid(mObject.optString("acid"));
                bean.setAbid(mObject.optString("abid"));
                bean.setNd(mObject.optString("nd"));
                bean.setSfzh(mObject.optString("sfzh"));
                bean.setXm(mObject.optString("xm"));
                bean.setYhzgx(mObject.optString("yhzgx"));
                bean.setZflx(mObject.optString("zflx"));

                if (mObject.has("mxMap")) {
                    JSONArray mArray2 = mObject.getJSONArray("mxMap");
                    List<YlbzBean.Data> mlist2 = new ArrayList<>();

                    for (int j = 0; j < mArray2.length(); j++) {
                        JSONObject jsonObject = mArray2.getJSONObject(j);
                        YlbzBean.Data mData = new YlbzBean.Data();
                        mData.setId(jsonObject.optString("id"));
                        mData.setJbmc(jsonObject.optString("jbmc"));
                        mData.setJkzk(jsonObject.optString("jkzk"));
                        mData.setSfzfxx(jsonObject.optString("sfzfxx"));
                        mData.setYjzt(jsonObject.optString("yjzt"));
                        mlist2.add(mData);
                    }
                    bean.setMlist(mlist2);
                }
                // cjlbList strings are kept in array order. The two nested arrays are independent:
                // an entry may carry either, both or neither, and each is assigned only when its
                // key exists.
                if (mObject.has("cjlbList")) {
                    JSONArray mArray3 = mObject.getJSONArray("cjlbList");
                    List<String> list = new ArrayList<>();
                    for (int k = 0; k < mArray3.length(); k++) {
                        String s = mArray3.getString(k);
                        list.add(s);
                    }
                    bean.setCjlbList(list);
                }
                mlist.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
                // parsing stops at the first malformed entry
                break;
            }
        }
        return mlist;
    }

    /**
     * Maps each element's "code" to the GetKeys key and its "value" to the value. A failing
     * element is logged and skipped while the loop continues, so [objA, 5, objC] gives two
     * entries. getkeys further down does the same work.
     */
    public static ArrayList<GetKeys> getPxgzList(JSONArray mArray) {
        ArrayList<GetKeys> mlist = new ArrayList<GetKeys>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                GetKeys mgz = new GetKeys();
                mgz.setKey(mObject.optString("code"));
                mgz.setValue(mObject.optString("value"));
                mlist.add(mgz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Copies ten string fields from the object itself, with no "result" unwrapping and no nested
     * arrays, so no JSONException can arise here. The two time fields come from the keys ending in
     * "ForShow".
     */
    public static TusuDetailBean getTusuDetail(JSONObject mObject) {
        TusuDetailBean mb = new TusuDetailBean();
        mb.setCasetitle(mObject.optString("caseTitle"));
        mb.setCasecontent(mObject.optString("caseContent"));
        mb.setCasetype(mObject.optString("caseType"));
        mb.setCasecontenttype(mObject.optString("caseContentType"));
        mb.setCasestate(mObject.optString("caseState"));
        mb.setCaseresult(mObject.optString("caseResult"));
        mb.setReceivedep(mObject.optString("receiveDep"));
        mb.setReceivetime(mObject.optString("receiveTimeForShow"));
        mb.setDealdep(mObject.optString("dealDep"));
        mb.setDealtime(mObject.optString("dealTimeForShow"));
        return mb;
    }

    /**
     * Builds PBrcZsxmzt beans, storing the element's "id" through the wyztid setter. Elements that
     * are not JSON objects are skipped and the rest still parse, and an empty array yields an
     * empty list.
     */
    public static List<PBrcZsxmzt> getWyztList(JSONArray mArray) {
        List<PBrcZsxmzt> mList = new ArrayList<PBrcZsxmzt>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                PBrcZsxmzt mb = new PBrcZsxmzt();
                mb.setWyztid(mObject.optString("id"));
                mb.setCzf(mObject.optString("czf"));
                mb.setNzj(mObject.optString("nzj"));
                mb.setZlmj(mObject.optString("zlmj"));
                mb.setZtlx(mObject.optString("ztlx"));
                mb.setZtlxName(mObject.optString("ztlxName"));
                mb.setSfzf(mObject.optString("sfzf"));
                mb.setZtmc(mObject.optString("ztmc"));
                mList.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * Fills a WyztDetailBean from the object's own keys, with bz taken from "remarks". setWyztUrl
     * receives a list on every path: an empty one when "urls" is absent. On a JSONException the
     * list holds the entries parsed before the failure, because the assignment follows the catch.
     * For urls [ok, ok, 3] the list keeps two WyztImgUrlBean items.
     */
    public static WyztDetailBean getWyztDetail(JSONObject mObject) {
        List<WyztImgUrlBean> mlist = new ArrayList<>();
        WyztDetailBean mbean = new WyztDetailBean();
        mbean.setId(mObject.optString("id"));
        mbean.setBz(mObject.optString("remarks"));
        mbean.setSfxf(mObject.optString("sfxf"));
        mbean.setWyztid(mObject.optString("wyztid"));
        if (mObject.has("urls")) {
            try {
                JSONArray mArray = mObject.getJSONArray("urls");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    WyztImgUrlBean bean = new WyztImgUrlBean();
                    bean.setKeyid(jsonObject.optString("keyid"));
                    // Each image's address comes from "wjlj" and its id from "keyid". The
                    // ImageUri2 readers elsewhere in this class use "url" and "tempid" instead.
                    bean.setUrl(jsonObject.optString("wjlj"));
                    mlist.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mbean.setWyztUrl(mlist);
        } else {
            mbean.setWyztUrl(mlist);
        }
        return mbean;
    }

    /**
     * Builds a flat list of PBrcZsxm beans, one per element, with eleven string fields each, and
     * skips bad elements one at a time. getXjxmList2 reads the same fields from items nested under
     * an "nd" grouping.
     */
    public static List<PBrcZsxm> getXjxmList(JSONArray mArray) {
        List<PBrcZsxm> mlist = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                PBrcZsxm mBean = new PBrcZsxm();
                mBean.setId(mObject.optString("id"));
                mBean.setJjxy(mObject.optString("jjxy"));
                mBean.setKssjForShow(mObject.optString("kssjForShow"));
                mBean.setLy(mObject.optString("ly"));
                mBean.setShxy(mObject.optString("shxy"));
                mBean.setXmjd(mObject.optString("xmjd"));
                mBean.setXmmc(mObject.optString("xmmc"));
                mBean.setXmtr(mObject.optString("xmtr"));
                mBean.setZzsjForShow(mObject.optString("zzsjForShow"));
                mBean.setNd(mObject.optString("nd"));
                mBean.setSfzf(mObject.optString("sfzf"));
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds one XjxmListBean per group element, holding its "nd" and the PBrcZsxm items from its
     * "list" array. The item list is created before the has check and is always assigned, so a
     * group without "list" carries an empty list. A JSONException inside a group's items drops
     * that whole group, including the items already parsed, and the loop moves on to the next
     * group.
     */
    public static List<XjxmListBean> getXjxmList2(JSONArray mArray) {
        List<XjxmListBean> mlist = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                XjxmListBean mBean = new XjxmListBean();
                mBean.setNd(mObject.optString("nd"));
                List<PBrcZsxm> mdata = new ArrayList<>();
                if (mObject.has("list")) {
                    for (int j = 0; j < mObject.optJSONArray("list").length(); j++) {
                        JSONObject mObject2 = mObject.optJSONArray("list").getJSONObject(j);
                        PBrcZsxm mBean2 = new PBrcZsxm();
                        mBean2.setId(mObject2.optString("id"));
                        mBean2.setJjxy(mObject2.optString("jjxy"));
                        mBean2.setKssjForShow(mObject2.optString("kssjForShow"));
                        mBean2.setLy(mObject2.optString("ly"));
                        mBean2.setShxy(mObject2.optString("shxy"));
                        mBean2.setXmjd(mObject2.optString("xmjd"));
                        mBean2.setXmmc(mObject2.optString("xmmc"));
                        mBean2.setXmtr(mObject2.optString("xmtr"));
                        mBean2.setZzsjForShow(mObject2.optString("zzsjForShow"));
                        mBean2.setNd(mObject2.optString("nd"));
                        mBean2.setSfzf(mObject2.optString("sfzf"));
                        mdata.add(mBean2);
                    }
                }
                // This assignment and the add below run only if the inner loop finished, which is
                // why a failing item discards its entire group.
                mBean.setmData(mdata);
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Handles images the same way as getWyztDetail, with ten project fields in place of the wyzt
     * ones. The WyztImgUrlBean list is always handed to setWyztUrl: empty without "urls", and
     * partial if an image entry fails partway.
     */
    public static YjxmDetailBean getYjxmDetail(JSONObject mObject) {
        List<WyztImgUrlBean> mlist = new ArrayList<>();
        YjxmDetailBean mBean = new YjxmDetailBean();
        mBean.setId(mObject.optString("id"));
        mBean.setJjxy(mObject.optString("jjxy"));
        mBean.setKssjForShow(mObject.optString("kssjForShow"));
        mBean.setLy(mObject.optString("ly"));
        mBean.setShxy(mObject.optString("shxy"));
        mBean.setXmjd(mObject.optString("xmjd"));
        mBean.setXmmc(mObject.optString("xmmc"));
        mBean.setXmtr(mObject.optString("xmtr"));
        mBean.setNd(mObject.optString("nd"));
        mBean.setZzsjForShow(mObject.optString("zzsjForShow"));

        if (mObject.has("urls")) {
            try {
                JSONArray mArray = mObject.getJSONArray("urls");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    WyztImgUrlBean bean = new WyztImgUrlBean();
                    bean.setKeyid(jsonObject.optString("keyid"));
                    bean.setUrl(jsonObject.optString("wjlj"));
                    mlist.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mBean.setWyztUrl(mlist);
        } else {
            mBean.setWyztUrl(mlist);
        }
        return mBean;
    }

    /**
     * Maps "locationTitle" and "locationDesc" to the JdbgBean title and content, with "time" kept
     * as given. Bad elements are skipped one by one.
     */
    public static List<JdbgBean> getBgtList(JSONArray mArray) {
        List<JdbgBean> mlist = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                JdbgBean mbean = new JdbgBean();
                mbean.setTitle(mObject.optString("locationTitle"));
                mbean.setTime(mObject.optString("time"));
                mbean.setContent(mObject.optString("locationDesc"));
                mlist.add(mbean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds one NewsBean per element with eight string fields; "isread" is also read through
     * optString. Malformed elements are logged and skipped.
     */
    public static List<NewsBean> getNewsList(JSONArray mArray) {
        List<NewsBean> mlist = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                NewsBean mbean = new NewsBean();
                mbean.setId(mObject.optString("id"));
                mbean.setAkid(mObject.optString("akid"));
                mbean.setChannelid(mObject.optString("channelid"));
                mbean.setDate(mObject.optString("date"));
                mbean.setIsread(mObject.optString("isread"));
                mbean.setMessage(mObject.optString("message"));
                mbean.setTitle(mObject.optString("title"));
                mbean.setType(mObject.optString("type"));
                mlist.add(mbean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds one ZfdaBeanRc per group from "nd", each with its ZfdaRcListBean items from "all". A
     * failure among the items leaves that group's list unassigned, yet the group is still added,
     * because the outer add follows the inner catch. For [{nd:"a", all:[{…}, 1]}] the result is
     * one ZfdaBeanRc with nd "a" and no list set. Groups without "all" are added with no list
     * assigned either.
     */
    public static ArrayList<ZfdaBeanRc> getzfdaRclist(JSONArray mArray) {
        ArrayList<ZfdaBeanRc> mlist = new ArrayList<ZfdaBeanRc>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                ZfdaBeanRc mBean = new ZfdaBeanRc();
                mBean.setNd(mObject.optString("nd"));
                if (mObject.has("all")) {
                    ArrayList<ZfdaRcListBean> mlilist = new ArrayList<>();
                    try {
                        JSONArray mArray2 = mObject.getJSONArray("all");
                        for (int j = 0; j < mArray2.length(); j++) {
                            JSONObject mO = mArray2.getJSONObject(j);
                            ZfdaRcListBean mb = new ZfdaRcListBean();
                            mb.setCreateDate(mO.optString("createDate"));
                            mb.setJd(mO.optString("jd"));
                            mb.setCbh(mO.optString("cbh"));
                            mb.setPkcbh(mO.optString("pkcbh"));
                            mlilist.add(mb);
                        }
                        mBean.setMlist(mlilist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Works like getzfdaRclist but builds ZfdaListBean items with seven fields. "index" is read
     * with optInt, so an absent or non-numeric value becomes 0. The same inner-failure rule holds:
     * the group is kept and its list is left unset.
     */
    public static ArrayList<ZfdaBean> getzfdalist(JSONArray mArray) {
        ArrayList<ZfdaBean> mlist = new ArrayList<ZfdaBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                ZfdaBean mBean = new ZfdaBean();
                mBean.setNd(mObject.optString("nd"));
                if (mObject.has("all")) {
                    ArrayList<ZfdaListBean> mlilist = new ArrayList<>();
                    try {
                        JSONArray mArray2 = mObject.getJSONArray("all");
                        for (int j = 0; j < mArray2.length(); j++) {
                            JSONObject mO = mArray2.getJSONObject(j);
                            ZfdaListBean mb = new ZfdaListBean();
                            mb.setBfrxm(mO.optString("bfrxm"));
                            mb.setCreateDate(mO.optString("createDate"));
                            mb.setJd(mO.optString("jd"));
                            mb.setJnyljtsr(mO.optString("jnyljtsr"));
                            mb.setJnylrjsr(mO.optString("jnylrjsr"));
                            mb.setIndex(mO.optInt("index"));
                            mb.setPkhbh(mO.optString("pkhbh"));
                            mlilist.add(mb);
                        }
                        mBean.setMlist(mlilist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds a flat CzzjListBean list with four string fields per element. "je" stays a string
     * exactly as delivered, since no numeric parsing happens here. Bad elements are skipped.
     */
    public static ArrayList<CzzjListBean> getDCzzjlist(JSONArray mArray) {
        ArrayList<CzzjListBean> mlist = new ArrayList<CzzjListBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                CzzjListBean mBean = new CzzjListBean();
                mBean.setNd(mObject.optString("nd"));
                mBean.setBksj(mObject.optString("bksj"));
                mBean.setZjmc(mObject.optString("zjmc"));
                mBean.setJe(mObject.optString("je"));
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Reads five fields from the nested "result" object, calling getJSONObject("result") once for
     * each field. If "result" is absent or not an object, the first call throws and the bean comes
     * back with none of the five set. The method never returns null.
     */
    public static Czzjbean getCzzj(JSONObject mObject) {
        Czzjbean mBean = new Czzjbean();
        try {
            mBean.setFpkfxmsy(mObject.getJSONObject("result").optString("fpkfxmsy"));
            mBean.setCsjz(mObject.getJSONObject("result").optString("csjz"));
            mBean.setShjjhbz(mObject.getJSONObject("result").optString("shjjhbz"));
            mBean.setZcxscbt(mObject.getJSONObject("result").optString("zcxscbt"));
            mBean.setJybt(mObject.getJSONObject("result").optString("jybt"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBean;
    }

    /**
     * Fills a SjsbDetailBean from the object's own keys plus two optional lists, with the time
     * field taken from "hdsj". Each list has its own try block, so a failure in "urls" does not
     * stop "ddMap" from being parsed. Each list is assigned only when its whole array parsed.
     */
    public static SjsbDetailBean getsjsbDetail(JSONObject mObject) {
        SjsbDetailBean mb = new SjsbDetailBean();
        mb.setId(mObject.optString("id"));
        mb.setThreename(mObject.optString("threename"));
        mb.setHelpname(mObject.optString("helpname"));
        mb.setSj(mObject.optString("hdsj"));
        mb.setDd(mObject.optString("dd"));
        mb.setZfqk(mObject.optString("zfqk"));
        mb.setBbqk(mObject.optString("bbqk"));
        mb.setHelpId(mObject.optString("helpId"));

        if (mObject.has("urls")) {
            ArrayList<ImageUri2> mmlist = new ArrayList<ImageUri2>();
            try {
                JSONArray mArray = mObject.getJSONArray("urls");

                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mo = mArray.getJSONObject(i);
                    ImageUri2 mu = new ImageUri2();
                    mu.setId(mo.optString("tempid"));
                    mu.setImageUri(mo.optString("url"));
                    mmlist.add(mu);
                }
                mb.setMurllist(mmlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // ddMap entries put "name" into the GWBean value, whereas getlist and the other code/value
        // readers use "value".
        if (mObject.has("ddMap")) {
            ArrayList<GWBean> mddlist = new ArrayList<GWBean>();
            try {
                JSONArray mArray = mObject.getJSONArray("ddMap");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mO = mArray.getJSONObject(i);
                    GWBean mgw = new GWBean();
                    mgw.setCode(mO.optString("code"));
                    mgw.setValue(mO.optString("name"));
                    mddlist.add(mgw);
                }
                mb.setMddlist(mddlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mb;
    }

    /**
     * Copies thirteen fields per element into DjfplistBean, with the author taken from "auth" and
     * counters such as likeCnt and clickCnt kept as strings. A bad element is skipped without
     * stopping the loop.
     */
    public static ArrayList<DjfplistBean> getDjfplist(JSONArray mArray) {
        ArrayList<DjfplistBean> mlist = new ArrayList<DjfplistBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                DjfplistBean mb = new DjfplistBean();
                mb.setTitle(mObject.optString("title"));
                mb.setSubTitle(mObject.optString("subTitle"));
                mb.setPicPath(mObject.optString("picPath"));
                mb.setAuthor(mObject.optString("auth"));
                mb.setIssueDate(mObject.optString("issueDate"));
                mb.setLikeCnt(mObject.optString("likeCnt"));
                mb.setClickCnt(mObject.optString("clickCnt"));
                mb.setOrderId(mObject.optString("orderId"));
                mb.setOptionFlag(mObject.optString("optionFlag"));
                mb.setUrl(mObject.optString("url"));
                mb.setSection(mObject.optString("section"));
                mb.setSubSection(mObject.optString("subSection"));
                mb.setType(mObject.optString("type"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * NewWebviewBean takes its xm from "loginName", its txurl from "url" and its time from "fbsj".
     * Elements that are not objects are skipped.
     */
    public static ArrayList<NewWebviewBean> getNewWebList(JSONArray mArray) {
        ArrayList<NewWebviewBean> mlist = new ArrayList<NewWebviewBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                NewWebviewBean mb = new NewWebviewBean();
                mb.setId(mObject.optString("id"));
                mb.setXm(mObject.optString("loginName"));
                mb.setContent(mObject.optString("content"));
                mb.setTxurl(mObject.optString("url"));
                mb.setTime(mObject.optString("fbsj"));
                mb.setFlag(mObject.optString("flag"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Makes a straight copy of seventeen string fields from the object itself, with no nested
     * parsing and no exception path. Absent keys become "".
     */
    public static GzzjDetailBean getGzzjDetail(JSONObject mobject) {
        GzzjDetailBean mb = new GzzjDetailBean();
        mb.setId(mobject.optString("id"));
        mb.setDwcy(mobject.optString("dwcy"));
        mb.setDwcyxm(mobject.optString("dwcyxm"));
        mb.setDndjtjjNr(mobject.optString("dndjtjjNr"));
        mb.setDndjtjjPj(mobject.optString("dndjtjjPj"));
        mb.setDxbyNr(mobject.optString("dxbyNr"));
        mb.setDxbyPj(mobject.optString("dxbyPj"));
        mb.setDsrNr(mobject.optString("dsrNr"));
        mb.setDsrPj(mobject.optString("dsrPj"));
        mb.setBrcyPj(mobject.optString("brcyPj"));
        mb.setPkhpxPj(mobject.optString("pkhpxPj"));
        mb.setGlryNr(mobject.optString("glryNr"));
        mb.setGlryPj(mobject.optString("glryPj"));
        mb.setSyqkNr(mobject.optString("syqkNr"));
        mb.setSyqkPj(mobject.optString("syqkPj"));
        mb.setXjjy(mobject.optString("xjjy"));
        mb.setGzjy(mobject.optString("gzjy"));
        return mb;
    }

    /**
     * Builds a Gzzjbean list holding id, lxdh and an xm taken from "dwcyxm". Skipping happens per
     * element.
     */
    public static ArrayList<Gzzjbean> getGzzjlist(JSONArray mArray) {
        ArrayList<Gzzjbean> mlist = new ArrayList<Gzzjbean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                Gzzjbean mb = new Gzzjbean();
                mb.setId(mObject.optString("id"));
                mb.setLxdh(mObject.optString("lxdh"));
                mb.setXm(mObject.optString("dwcyxm"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds an XmsbDetailBean with eight scalar fields and an optional ImageUri2 list from
     * "urls", where each image's id comes from "tempid" and its address from "url". The list is
     * assigned only after the whole array parses. A failure leaves the list unassigned, while the
     * scalar fields already copied stay.
     */
    public static XmsbDetailBean getXmsbDetail(JSONObject mObject) {
        XmsbDetailBean mb = new XmsbDetailBean();
        mb.setId(mObject.optString("id"));
        mb.setRemarks(mObject.optString("remarks"));
        mb.setDwcy(mObject.optString("dwcy"));
        mb.setDwcyxm(mObject.optString("dwcyxm"));
        mb.setXcmc(mObject.optString("xcmc"));
        mb.setXmmc(mObject.optString("xmmc"));
        mb.setFzr(mObject.optString("fzr"));
        mb.setXmjj(mObject.optString("xmjj"));
        if (mObject.has("urls")) {
            ArrayList<ImageUri2> mlist = new ArrayList<ImageUri2>();
            try {
                JSONArray mArray = mObject.getJSONArray("urls");
                for (int i = 0; i < mArray.length(); i++) {
                    ImageUri2 mb2 = new ImageUri2();
                    JSONObject mObject2 = mArray.getJSONObject(i);
                    mb2.setId(mObject2.optString("tempid"));
                    mb2.setImageUri(mObject2.optString("url"));
                    mlist.add(mb2);
                }
                mb.setMurllist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mb;
    }

    /**
     * Keeps id, xmmc and lxdh per element. A non-object element is logged and skipped.
     */
    public static ArrayList<XmsbBean> getXmsblist(JSONArray mArray) {
        ArrayList<XmsbBean> mlist = new ArrayList<XmsbBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                XmsbBean mb = new XmsbBean();
                mb.setId(mObject.optString("id"));
                mb.setXmmc(mObject.optString("xmmc"));
                mb.setLxdh(mObject.optString("lxdh"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds a GzjsDetailBean with seven scalar fields and the same "urls" handling as
     * getXmsbDetail: the image list is all or nothing and never affects the scalars.
     */
    public static GzjsDetailBean getGzjsdetail(JSONObject mObject) {
        GzjsDetailBean mb = new GzjsDetailBean();
        mb.setId(mObject.optString("id"));
        mb.setZfr(mObject.optString("zfr"));
        mb.setZfdd(mObject.optString("zfdd"));
        mb.setZfsx(mObject.optString("zfsx"));
        mb.setXcmc(mObject.optString("xcmc"));
        mb.setZfTime(mObject.optString("zfTime"));
        mb.setDwcy(mObject.optString("dwcy"));
        if (mObject.has("urls")) {
            ArrayList<ImageUri2> mlist = new ArrayList<ImageUri2>();
            try {
                JSONArray mArray = mObject.getJSONArray("urls");
                for (int i = 0; i < mArray.length(); i++) {
                    ImageUri2 mb2 = new ImageUri2();
                    JSONObject mObject2 = mArray.getJSONObject(i);
                    mb2.setId(mObject2.optString("tempid"));
                    mb2.setImageUri(mObject2.optString("url"));
                    mlist.add(mb2);
                }
                mb.setMurllist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mb;
    }

    /**
     * SjsbBean takes its xm from "threename" and its address from "helpname", the same keys
     * getsjsbDetail reads. Skipping happens per element.
     */
    public static ArrayList<SjsbBean> getSjsbList(JSONArray mArray) {
        ArrayList<SjsbBean> mlist = new ArrayList<SjsbBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                SjsbBean mb = new SjsbBean();
                mb.setId(mObject.optString("id"));
                mb.setXm(mObject.optString("threename"));
                mb.setAddress(mObject.optString("helpname"));
                mb.setLxdh(mObject.optString("lxdh"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * GzjsBean stores "lxdh" through its dh setter, alongside id, zfr and zfTime. Skipping happens
     * per element.
     */
    public static ArrayList<GzjsBean> getGzjsList(JSONArray mArray) {
        ArrayList<GzjsBean> mlist = new ArrayList<GzjsBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                GzjsBean mb = new GzjsBean();
                mb.setId(mObject.optString("id"));
                mb.setZfr(mObject.optString("zfr"));
                mb.setZfTime(mObject.optString("zfTime"));
                mb.setDh(mObject.optString("lxdh"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds an FpzcDetailBean with id, zcbt, zzjj and an optional image list passed to setMlist.
     * As with the other ImageUri2 readers, the list is assigned only if every entry parses.
     */
    public static FpzcDetailBean getFpzcDetail(JSONObject mObject) {
        FpzcDetailBean mb = new FpzcDetailBean();
        mb.setId(mObject.optString("id"));
        mb.setZcbt(mObject.optString("zcbt"));
        mb.setZzjj(mObject.optString("zzjj"));
        if (mObject.has("urls")) {
            ArrayList<ImageUri2> mlist = new ArrayList<ImageUri2>();
            try {
                JSONArray mArray = mObject.getJSONArray("urls");
                for (int i = 0; i < mArray.length(); i++) {
                    ImageUri2 mb2 = new ImageUri2();
                    JSONObject mObject2 = mArray.getJSONObject(i);
                    mb2.setId(mObject2.optString("tempid"));
                    mb2.setImageUri(mObject2.optString("url"));
                    mlist.add(mb2);

                }
                mb.setMlist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mb;
    }

    /**
     * Reads only id and zcbt. The bean is created before the try, so a failing element leaves one
     * unused bean that is never added, and the loop continues.
     */
    public static ArrayList<FpzcBean> getFpzclist(JSONArray mArray) {
        ArrayList<FpzcBean> mlist = new ArrayList<FpzcBean>();
        for (int i = 0; i < mArray.length(); i++) {
            FpzcBean mb = new FpzcBean();
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                mb.setId(mObject.optString("id"));
                mb.setZcbt(mObject.optString("zcbt"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;

    }

    /**
     * DwpxDetailBean takes pxsj from "pxTime" and rcap from "jtrcap", and reads "isNewRecord" as a
     * string. The optional ImageUri2 images go through setImagelist and are stored all or nothing.
     */
    public static DwpxDetailBean getDwpx(JSONObject mObject) {
        DwpxDetailBean mb = new DwpxDetailBean();
        mb.setId(mObject.optString("id"));
        mb.setIsNewRecord(mObject.optString("isNewRecord"));
        mb.setDwcy(mObject.optString("dwcy"));
        mb.setDwcyxm(mObject.optString("dwcyxm"));
        mb.setPxzt(mObject.optString("pxzt"));
        mb.setPxdx(mObject.optString("pxdx"));
        mb.setPxsj(mObject.optString("pxTime"));
        mb.setPxdd(mObject.optString("pxdd"));
        mb.setZjr(mObject.optString("zjr"));
        mb.setRcap(mObject.optString("jtrcap"));

        if (mObject.has("urls")) {
            ArrayList<ImageUri2> mlist = new ArrayList<ImageUri2>();
            try {
                JSONArray mArray = mObject.getJSONArray("urls");
                for (int i = 0; i < mArray.length(); i++) {
                    ImageUri2 mb2 = new ImageUri2();
                    JSONObject mObject2 = mArray.getJSONObject(i);
                    mb2.setId(mObject2.optString("tempid"));
                    mb2.setImageUri(mObject2.optString("url"));
                    mlist.add(mb2);
                }
                mb.setImagelist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mb;
    }

    /**
     * Reads any array of {code, value} objects into GWBean pairs. Skipping happens per element, so
     * [objA, null, objB] yields two beans because getJSONObject rejects the JSON null.
     */
    public static ArrayList<GWBean> getlist(JSONArray mArray) {
        ArrayList<GWBean> mlist = new ArrayList<GWBean>();

        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mO = mArray.getJSONObject(i);
                GWBean mgw = new GWBean();
                mgw.setCode(mO.optString("code"));
                mgw.setValue(mO.optString("value"));
                mlist.add(mgw);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * DwcyDetailBean keeps both forms of three coded fields: rylb, xz and cj take the "Name" keys,
     * and rylbCode, xzCode and cjCode take the bare keys. The three dates come from the keys
     * ending in "Str". The option lists rylbMap and xzMap are parsed in separate try blocks, so
     * one failing leaves the other intact.
     */
    public static DwcyDetailBean getDwcyDetail(JSONObject mObject) {
        DwcyDetailBean mBean = new DwcyDetailBean();
        mBean.setId(mObject.optString("id"));
        mBean.setXm(mObject.optString("xm"));
        mBean.setXb(mObject.optString("xb"));
        mBean.setMz(mObject.optString("mz"));
        mBean.setRylb(mObject.optString("rylbName"));
        mBean.setRylbCode(mObject.optString("rylb"));
        mBean.setXz(mObject.optString("xzName"));
        mBean.setXzCode(mObject.optString("xz"));
        mBean.setCj(mObject.optString("cjName"));
        mBean.setCjCode(mObject.optString("cj"));
        mBean.setCsrq(mObject.optString("csrqStr"));
        mBean.setGzrq(mObject.optString("gzrqStr"));
        mBean.setRdrq(mObject.optString("rdrqStr"));
        mBean.setJg(mObject.optString("jg"));
        mBean.setDwjzw(mObject.optString("dwjzw"));
        mBean.setXl(mObject.optString("xl"));
        mBean.setDh(mObject.optString("dh"));
        // Each option list is assigned only after its loop completes, so a JSONException mid-array
        // discards the partial list.
        if (mObject.has("rylbMap")) {
            try {
                JSONArray mArray = mObject.getJSONArray("rylbMap");
                ArrayList<GWBean> mlist = new ArrayList<>();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject2 = mArray.getJSONObject(i);
                    GWBean gw = new GWBean();
                    gw.setCode(mObject2.optString("code"));
                    gw.setValue(mObject2.optString("value"));
                    mlist.add(gw);
                }
                mBean.setMrylblist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mObject.has("xzMap")) {
            try {
                JSONArray mArray = mObject.getJSONArray("xzMap");
                ArrayList<GWBean> mlist = new ArrayList<>();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mO = mArray.getJSONObject(i);
                    GWBean mg = new GWBean();
                    mg.setCode(mO.optString("code"));
                    mg.setValue(mO.optString("value"));
                    mlist.add(mg);
                }
                mBean.setMxzlist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mBean;
    }

    /**
     * DwpxBean takes zt from "pxzt" and sj from "pxTime", the keys getDwpx also reads, plus id and
     * lxdh. Skipping happens per element.
     */
    public static ArrayList<DwpxBean> getDwpxlist(JSONArray mArray) {
        ArrayList<DwpxBean> mlist = new ArrayList<DwpxBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                DwpxBean mBean = new DwpxBean();
                mBean.setId(mObject.optString("id"));
                mBean.setZt(mObject.optString("pxzt"));
                mBean.setSj(mObject.optString("pxTime"));
                mBean.setLxdh(mObject.optString("lxdh"));
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * DwcyBean holds id, xm, dh and the bare "rylb" key rather than "rylbName". A bad element is
     * skipped.
     */
    public static ArrayList<DwcyBean> getDwcylist(JSONArray mArray) {
        ArrayList<DwcyBean> mlist = new ArrayList<DwcyBean>();

        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mO = mArray.getJSONObject(i);
                DwcyBean mBean = new DwcyBean();
                mBean.setId(mO.optString("id"));
                mBean.setRylb(mO.optString("rylb"));
                mBean.setXm(mO.optString("xm"));
                mBean.setDh(mO.optString("dh"));
                mlist.add(mBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return mlist;
    }

    /**
     * Keeps only id and zpxq per element. Malformed elements are skipped.
     */
    public static ArrayList<GwcsBean> getGwlist(JSONArray mArray) {
        ArrayList<GwcsBean> mlist = new ArrayList<GwcsBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mO = mArray.getJSONObject(i);
                GwcsBean mbean = new GwcsBean();
                mbean.setId(mO.optString("id"));
                mbean.setZpxq(mO.optString("zpxq"));
                mlist.add(mbean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Copies five strings into GwcsDetailBean's tv_ fields, with "zpxq" filling tv_zpgzyzprs and
     * "gsmc" filling tv_zpgsmc. There is no exception path.
     */
    public static GwcsDetailBean getgwBean(JSONObject mJSONObject) {
        GwcsDetailBean mb = new GwcsDetailBean();
        mb.setTv_rq(mJSONObject.optString("zprq"));
        mb.setTv_zpgsmc(mJSONObject.optString("gsmc"));
        mb.setTv_zpgzyzprs(mJSONObject.optString("zpxq"));
        mb.setTv_lxfs(mJSONObject.optString("lxfs"));
        mb.setTv_xq(mJSONObject.optString("xq"));
        return mb;
    }

    /**
     * XmcsDetailBean takes xq and xmlx from "xqName" and "xmlxName", while getXmcslist reads the
     * bare xq and xmlx keys. The other seven fields match their keys by name.
     */
    public static XmcsDetailBean getBean(JSONObject object) {
        XmcsDetailBean mbean = new XmcsDetailBean();
        mbean.setXq(object.optString("xqName"));
        mbean.setXmlx(object.optString("xmlxName"));
        mbean.setXmmc(object.optString("xmmc"));
        mbean.setXmzynr(object.optString("xmzynr"));
        mbean.setXmssyq(object.optString("xmssyq"));
        mbean.setXmtzzt(object.optString("xmtzzt"));
        mbean.setXmxsdw(object.optString("xmxsdw"));
        mbean.setXmlxr(object.optString("xmlxr"));
        mbean.setLxfs(object.optString("lxfs"));
        return mbean;
    }

    /**
     * Uses the same logic as getPxgzList: code goes to the key, value to the value, and elements
     * that fail are skipped.
     */
    public static ArrayList<GetKeys> getkeys(JSONArray mArray) {
        ArrayList<GetKeys> mList = new ArrayList<>();

        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                GetKeys mgz = new GetKeys();
                mgz.setKey(mObject.optString("code"));
                mgz.setValue(mObject.optString("value"));
                mList.add(mgz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * Builds an XmcsBean list with six string fields each, skipping per element.
     */
    public static ArrayList<XmcsBean> getXmcslist(JSONArray mArray) {
        ArrayList<XmcsBean> mList = new ArrayList<XmcsBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                XmcsBean mbean = new XmcsBean();
                mbean.setId(mObject.optString("id"));
                mbean.setXq(mObject.optString("xq"));
                mbean.setXmlx(mObject.optString("xmlx"));
                mbean.setXmmc(mObject.optString("xmmc"));
                mbean.setXmlxr(mObject.optString("xmlxr"));
                mbean.setLxfs(mObject.optString("lxfs"));
                mList.add(mbean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * Copies xm, sfzhm and je into GrzjxxBean as delivered strings. The catch variable is named j
     * here, but it skips the element like the other loops.
     */
    public static ArrayList<GrzjxxBean> getGrzjlist(JSONArray marray) {
        ArrayList<GrzjxxBean> mlist = new ArrayList<GrzjxxBean>();
        for (int i = 0; i < marray.length(); i++) {
            try {
                JSONObject mobject = marray.getJSONObject(i);
                GrzjxxBean mbean = new GrzjxxBean();
                mbean.setXm(mobject.optString("xm"));
                mbean.setSfzhm(mobject.optString("sfzhm"));
                mbean.setJe(mobject.optString("je"));
                mlist.add(mbean);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Copies fifteen string fields per element into ZjXqBean with no arithmetic, so every price
     * field is stored as text exactly as received. Bad elements are skipped.
     */
    public static ArrayList<ZjXqBean> getzjxqlist(JSONArray mArray) {
        ArrayList<ZjXqBean> mlist = new ArrayList<ZjXqBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mO = mArray.getJSONObject(i);
                ZjXqBean mbean = new ZjXqBean();
                mbean.setXqcode(mO.optString("xqcode"));
                mbean.setXianqu(mO.optString("xianqu"));
                mbean.setZijin(mO.optString("zijin"));
                mbean.setTotalPrice(mO.optString("totalPrice"));
                mbean.setShengjiPrice(mO.optString("shengjiPrice"));
                mbean.setShijiPrice(mO.optString("shijiPrice"));
                mbean.setXianquPrice(mO.optString("xianquPrice"));
                mbean.setXianquShijiPrice(mO.optString("xianquShijiPrice"));
                mbean.setQitaPrice(mO.optString("qitaPrice"));
                mbean.setJiezhuanPrice(mO.optString("jiezhuanPrice"));
                mbean.setShouruPrice(mO.optString("shouruPrice"));
                mbean.setShangbaoPrice(mO.optString("shangbaoPrice"));
                mbean.setDaizhifuPrice(mO.optString("daizhifuPrice"));
                mbean.setShijizhifuPrice(mO.optString("shijizhifuPrice"));
                mbean.setYushuPrice(mO.optString("yushuPrice"));
                mlist.add(mbean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Reads the same price keys as getzjxqlist but stores them under different ZjylBean setters,
     * for instance totalPrice into hj and yushuPrice into jys. zjmc is the only key here that
     * getzjxqlist does not read. Skipping happens per element.
     */
    public static ArrayList<ZjylBean> getzjyllist(JSONArray mArray) {
        ArrayList<ZjylBean> mlist = new ArrayList<ZjylBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mO = mArray.getJSONObject(i);
                ZjylBean zb = new ZjylBean();
                zb.setZjmc(mO.optString("zjmc"));
                zb.setHj(mO.optString("totalPrice"));
                zb.setShengjje(mO.optString("shengjiPrice"));
                zb.setShijje(mO.optString("shijiPrice"));
                zb.setXqyptje(mO.optString("xianquPrice"));
                zb.setXqsjptje(mO.optString("xianquShijiPrice"));
                zb.setQt(mO.optString("qitaPrice"));
                zb.setSnjyjz(mO.optString("jiezhuanPrice"));
                zb.setDnsr(mO.optString("shouruPrice"));
                zb.setZgbmsbqrje(mO.optString("shangbaoPrice"));
                zb.setCzdzfje(mO.optString("daizhifuPrice"));
                zb.setCzsjzfje(mO.optString("shijizhifuPrice"));
                zb.setJys(mO.optString("yushuPrice"));
                mlist.add(zb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Fills a RwzxBean with three level fields, a date and two text fields, then with up to three
     * mManBean lists from data1, data2 and data3. Two keys do not match their setters: the ggxx
     * setter takes "tzxx" while setSingleXx takes "ggxx". Each list has its own try, so data2
     * still parses when data1 fails, and each list is assigned only when complete.
     */
    public static RwzxBean getRwzxBean(JSONObject object) {
        RwzxBean mbean = new RwzxBean();
        mbean.setLevel1(object.optString("level1"));
        mbean.setLevel2(object.optString("level2"));
        mbean.setLevel3(object.optString("level3"));
        mbean.setTime(object.optString("date"));
        mbean.setGgxx(object.optString("tzxx"));
        mbean.setGgxxCount(object.optString("ggxxCount"));
        mbean.setSingleXx(object.optString("ggxx"));
        if (object.has("data1")) {
            try {
                JSONArray mArray = object.getJSONArray("data1");
                ArrayList<mManBean> mlist = new ArrayList<>();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject = mArray.getJSONObject(i);
                    mManBean mb = new mManBean();
                    mb.setName(mObject.optString("name"));
                    mb.setAddress(mObject.optString("address"));
                    mlist.add(mb);

                }
                // data1 fills setMruhulist, data2 below fills setMrucunlist, and data3 fills
                // setMxmist.
                mbean.setMruhulist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (object.has("data2")) {
            try {
                JSONArray mArray = object.getJSONArray("data2");
                ArrayList<mManBean> mlist = new ArrayList<>();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject = mArray.getJSONObject(i);
                    mManBean mb = new mManBean();
                    mb.setName(mObject.optString("name"));
                    mb.setAddress(mObject.optString("address"));
                    mlist.add(mb);

                }
                mbean.setMrucunlist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (object.has("data3")) {
            try {
                JSONArray mArray = object.getJSONArray("data3");
                ArrayList<mManBean> mlist = new ArrayList<>();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject = mArray.getJSONObject(i);
                    mManBean mb = new mManBean();
                    mb.setName(mObject.optString("name"));
                    mb.setAddress(mObject.optString("address"));
                    mlist.add(mb);
                }
                mbean.setMxmist(mlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mbean;
    }

    /**
     * Reads a bare array of name/address elements into mManBean, the same shape as the three data
     * lists in getRwzxBean. Skipping happens per element.
     */
    public static ArrayList<mManBean> getrwzxlist(JSONArray mArray) {
        ArrayList<mManBean> mlist = new ArrayList<mManBean>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                mManBean mb = new mManBean();
                mb.setName(mObject.optString("name"));
                mb.setAddress(mObject.optString("address"));
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Builds one MomentListBean per element with six string fields and dzflag via optBoolean,
     * which gives false when the key is absent. Three optional arrays follow in a fixed order:
     * hfnrList as Hfnrlistbean replies, then urls and dzr, each as plain strings wrapped in
     * UrlBean. All of them share the element's try block, so a failure in any nested array drops
     * the whole moment and parsing resumes with the next element.
     */
    public static ArrayList<MomentListBean> getMomentList(JSONArray mArray) {
        ArrayList<MomentListBean> mlist = new ArrayList<MomentListBean>();

        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mObject = mArray.getJSONObject(i);
                MomentListBean mb = new MomentListBean();
                mb.setId(mObject.optString("id"));
                mb.setFbr(mObject.optString("fbr"));
                mb.setFbnr(mObject.optString("fbnr"));
                mb.setFbsj(mObject.optString("fbsj"));
                mb.setTxurl(mObject.optString("txurl"));
                mb.setFlag(mObject.optString("flag"));
                mb.setDzflag(mObject.optBoolean("dzflag"));
                // Each reply keeps id, hfnr and hfrxm. The reply list is assigned only when every
                // reply parses; otherwise control jumps straight to the catch and skips urls and
                // dzr too.
                if (mObject.has("hfnrList")) {
                    ArrayList<Hfnrlistbean> mlist2 = new ArrayList<>();
                    JSONArray mArray2 = mObject.getJSONArray("hfnrList");
                    for (int j = 0; j < mArray2.length(); j++) {
                        JSONObject JO = mArray2.getJSONObject(j);
                        Hfnrlistbean b = new Hfnrlistbean();
                        b.setId(JO.optString("id"));
                        b.setHfnr(JO.optString("hfnr"));
                        b.setHfrxm(JO.optString("hfrxm"));
                        mlist2.add(b);
                    }
                    mb.setmHflist(mlist2);
                }
                if (mObject.has("urls")) {
                    ArrayList<UrlBean> mlist2 = new ArrayList<>();
                    JSONArray mArray2 = mObject.getJSONArray("urls");
                    for (int j = 0; j < mArray2.length(); j++) {
                        String url = mArray2.getString(j);
                        UrlBean mB = new UrlBean();
                        mB.setUrl(url);
                        mlist2.add(mB);
                    }
                    mb.setMurl(mlist2);
                }
                // dzr holds strings just as urls does, so it reuses UrlBean even though its list
                // goes to setDz.
                if (mObject.has("dzr")) {
                    ArrayList<UrlBean> mlist2 = new ArrayList<>();
                    JSONArray mArray2 = mObject.getJSONArray("dzr");
                    for (int j = 0; j < mArray2.length(); j++) {
                        String url = mArray2.getString(j);
                        UrlBean mB = new UrlBean();
                        mB.setUrl(url);
                        mlist2.add(mB);
                    }
                    mb.setDz(mlist2);
                }
                mlist.add(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Returns null unless the object has "result" and everything under it parses. Inside, tpjh is
     * copied, then optional xmxxList entries become XmInfoVo and optional zjsyqkList entries
     * become Zjsyqk. Any JSONException, even in the last entry of the second list, discards the
     * whole bean, so callers must handle null for both missing and malformed data.
     */
    public static ShcxBean getshcxbean(JSONObject mObject) {
        if (mObject.has("result")) {
            try {
                JSONObject mO = mObject.getJSONObject("result");
                ShcxBean mShcxBean = new ShcxBean();
                mShcxBean.setTpjh(mO.optString("tpjh"));
                if (mO.has("xmxxList")) {
                    ArrayList<XmInfoVo> mlist = new ArrayList<XmInfoVo>();
                    JSONArray mArray = mO.getJSONArray("xmxxList");
                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject mO2 = mArray.getJSONObject(i);
                        XmInfoVo mb = new XmInfoVo();
                        mb.setId(mO2.optString("id"));
                        mb.setPkcbh(mO2.optString("pkcbh"));
                        mb.setXmmc(mO2.optString("xmmc"));
                        mb.setXmdd(mO2.optString("xmdd"));
                        mb.setXmsszt(mO2.optString("xmsszt"));
                        mb.setXmzynr(mO2.optString("xmzynr"));
                        mb.setXmkssj(mO2.optString("xmkssj"));
                        mb.setXmjssj(mO2.optString("xmjssj"));
                        mb.setXmjz(mO2.optString("xmjz"));
                        mb.setMqsy(mO2.optString("mqsy"));//目前收益
                        mb.setYqnsy(mO2.optString("yqnsy"));//预期年收益
                        mb.setSyfp(mO2.optString("syfp"));//收益分配
                        mb.setJxpg(mO2.optString("jxpg"));
                        mb.setBz(mO2.optString("bz"));
                        // lspj is filled from "xmyxqkfx"; the other fourteen fields use keys
                        // matching their setter names.
                        mb.setLspj(mO2.optString("xmyxqkfx"));

                        mlist.add(mb);
                    }
                    mShcxBean.setmIncomelist(mlist);
                }
                // Each Zjsyqk here keeps zjmc, zjly, zjsl and zjsyqk. getJjBean additionally reads
                // id and pkcbh into the same type.
                if (mO.has("zjsyqkList")) {
                    ArrayList<Zjsyqk> mlist = new ArrayList<>();
                    JSONArray mArray = mO.getJSONArray("zjsyqkList");
                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject mO2 = mArray.getJSONObject(i);
                        Zjsyqk mb = new Zjsyqk();
                        mb.setZjmc(mO2.optString("zjmc"));
                        mb.setZjly(mO2.optString("zjly"));
                        mb.setZjsl(mO2.optString("zjsl"));
                        mb.setZjsyqk(mO2.optString("zjsyqk"));
                        mlist.add(mb);
                    }
                    mShcxBean.setMbfzjlist(mlist);
                }
                return mShcxBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when "result" is missing or any part fails to parse, otherwise a GrJbxxBean.
     * jtrks and ldl are read with optInt, so an absent or non-numeric value becomes 0 and a value
     * of 4 or "4" becomes 4. The remaining twelve fields stay strings.
     */
    public static GrJbxxBean getGrjbxx(JSONObject mObject) {
        if (mObject.has("result")) {
            try {
                JSONObject mO = mObject.getJSONObject("result");
                GrJbxxBean mb = new GrJbxxBean();
                mb.setJtrks(mO.optInt("jtrks"));
                mb.setLdl(mO.optInt("ldl"));
                mb.setGdmj(mO.optString("gdmj"));
                mb.setJtnsr(mO.optString("jtnsr"));
                mb.setRjsr(mO.optString("rjsr"));
                mb.setScjyxsr(mO.optString("scjyxsr"));

                mb.setWgsr(mO.optString("wgsr"));

                mb.setCjtxmsyfp(mO.optString("cjtxmsyfp"));
                mb.setShbt(mO.optString("shbt"));
                mb.setXmsr(mO.optString("xmsr"));
                mb.setCcxsr(mO.optString("ccxsr"));
                mb.setZyxsr(mO.optString("zyxsr"));
                mb.setQtsr(mO.optString("qtsr"));
                mb.setScjyxzc(mO.optString("scjyxzc"));

                // ndList is an array of objects that each hold one "nd" string, wrapped in
                // NdInfoVo. A bad entry here makes the whole method return null.
                if (mO.has("ndList")) {
                    JSONArray mArray = mO.getJSONArray("ndList");
                    ArrayList<NdInfoVo> list = new ArrayList<>();
                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject mO2 = mArray.getJSONObject(i);
                        NdInfoVo mb2 = new NdInfoVo();
                        mb2.setNd(mO2.optString("nd"));
                        list.add(mb2);
                    }
                    mb.setNdList(list);
                }
                return mb;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns a GrxxBean with four strings from "result", or null if "result" is absent or is not
     * an object.
     */
    public static GrxxBean getGrxx(JSONObject mObject) {
        if (mObject.has("result")) {
            try {
                GrxxBean mb = new GrxxBean();
                JSONObject mO = mObject.getJSONObject("result");
                mb.setId(mO.optString("id"));
                mb.setPkhbh(mO.optString("pkhbh"));
                mb.setXm(mO.optString("xm"));
                mb.setZjh(mO.optString("zjh"));
                return mb;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The try encloses the whole loop, unlike the per-element list methods, so one element that is
     * not an object makes the method return null and discards beans already built. An empty array
     * gives an empty list, which lets callers tell empty input from malformed input.
     */
    public static ArrayList<TimeAxisBean> getAxisBean(JSONArray mArray) {
        ArrayList<TimeAxisBean> mList = new ArrayList<>();
        try {
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject mO = mArray.getJSONObject(i);
                TimeAxisBean mb = new TimeAxisBean();
                mb.setYear(mO.optString("year"));
                mb.setBfxg(mO.optString("bfxg"));
                mb.setJtxx(mO.optString("jtxx"));
                mb.setSrxg(mO.optString("srxg"));
                mb.setHzbfr(mO.optString("hzbfr"));
                mList.add(mb);
            }
            return mList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies seven string fields from "result" into a ProjectDetailBean. Returns null if "result"
     * is missing or not an object; the bean allocated before the try is then discarded.
     */
    public static ProjectDetailBean getProJectBean(JSONObject mObject) {
        if (mObject.has("result")) {
            ProjectDetailBean mb = new ProjectDetailBean();
            try {
                JSONObject mO = mObject.getJSONObject("result");
                mb.setXmbh(mO.optString("xmbh"));
                mb.setXmmc(mO.optString("xmmc"));
                mb.setZynr(mO.optString("zynr"));
                mb.setSsdd(mO.optString("ssdd"));
                mb.setSszt(mO.optString("sszt"));
                mb.setKgsj(mO.optString("kgsj"));
                mb.setJhjgsj(mO.optString("jhjgsj"));
                return mb;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a PkcDetailBean from "result": five strings plus four counts via optInt, each 0 when
     * absent. Returns null when "result" is missing or unreadable.
     */
    public static PkcDetailBean getPkcDetail(JSONObject mObject) {
        if (mObject.has("result")) {
            try {
                PkcDetailBean mb = new PkcDetailBean();
                JSONObject mO = mObject.getJSONObject("result");
                mb.setPkcbh(mO.optString("pkcbh"));
                mb.setCunm(mO.optString("cunm"));
                mb.setXianqmc(mO.optString("xianqmc"));
                mb.setXiangzmc(mO.optString("xiangzmc"));
                mb.setLx(mO.optString("lx"));
                mb.setCmzhs(mO.optInt("cmzhs"));
                mb.setCmzrs(mO.optInt("cmzrs"));
                mb.setDsrnhs(mO.optInt("dsrnhs"));
                mb.setDsrrks(mO.optInt("dsrrks"));
                return mb;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Never returns null, because the bean is created before any check and returned even when
     * "result" is absent, in which case no field is set. If the jtcy array fails, the catch skips
     * the three fields read after it (pkhsx, zpyy, and remark into bz), so the result is partly
     * filled.
     */
    public static RuHuDetailBean getRuhuDetail(JSONObject mObject) {
        RuHuDetailBean mb = new RuHuDetailBean();
        if (mObject.has("result")) {
            try {
                JSONObject mO = mObject.getJSONObject("result");
                mb.setXq(mO.optString("ssxq"));
                mb.setXz(mO.optString("ssxz"));
                mb.setCj(mO.optString("ssc"));
                mb.setHzxm(mO.optString("hzxm"));
                mb.setSfzh(mO.optString("hzsfzh"));
                mb.setJtrk(mO.optString("jtrks"));
                mb.setLxfs(mO.optString("hzlxfs"));
                mb.setCbh(mO.optString("cbh"));
                mb.setPkhbh(mO.optString("pkhbh"));
                // Family members are assigned only if every jtcy entry parses. gx comes from
                // "yhzgx" and jk from "jkzk", while the other six fields match their keys.
                if (mO.has("jtcy")) {
                    ArrayList<FamilyInfoBean> mFamilyList = new ArrayList<>();
                    JSONArray mArray = mO.getJSONArray("jtcy");
                    for (int j = 0; j < mArray.length(); j++) {
                        FamilyInfoBean mbean = new FamilyInfoBean();
                        JSONObject object = mArray.getJSONObject(j);
                        mbean.setXm(object.optString("xm"));
                        mbean.setXb(object.optString("xb"));
                        mbean.setGx(object.optString("yhzgx"));
                        mbean.setHyzk(object.optString("hyzk"));
                        mbean.setSfzh(object.optString("sfzh"));
                        mbean.setJyjxqk(object.optString("jyjxqk"));
                        mbean.setJk(object.optString("jkzk"));
                        mbean.setLxfs(object.optString("lxfs"));
                        mFamilyList.add(mbean);
                    }
                    mb.setMfamilylist(mFamilyList);
                }
                mb.setPkhsx(mO.optString("pkhsx"));
                mb.setZpyy(mO.optString("zpyy"));
                mb.setBz(mO.optString("remark"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mb;
    }

    /**
     * Builds a HelpObjectBean from up to four arrays on the object itself: pkhList as PkhListBean,
     * pkcList as PkcListBean, and tcxmList and qtxmList as ObjectBean id/xmmc pairs. A single try
     * covers them all, so any failure returns null and abandons the lists already parsed. Absent
     * keys leave their lists unset, except qtxmList, which falls back to a fresh empty list.
     */
    public static HelpObjectBean getObjectBean(JSONObject mObject) {
        try {
            HelpObjectBean mb = new HelpObjectBean();
            if (mObject.has("pkhList")) {
                ArrayList<PkhListBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("pkhList");

                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject object = mArray.getJSONObject(i);
                    PkhListBean ml = new PkhListBean();
                    // Keys are renamed on the way in: hz to xm, zjh to sfzh, and ssxq, ssxz and
                    // ssc to xq, xz and cun.
                    ml.setXm(object.optString("hz"));
                    ml.setSfzh(object.optString("zjh"));
                    ml.setPkhbh(object.optString("pkhbh"));
                    ml.setXq(object.optString("ssxq"));
                    ml.setXz(object.optString("ssxz"));
                    ml.setCun(object.optString("ssc"));
                    ml.setSfdqjd(object.optString("sfdqjd"));
                    mlist.add(ml);
                }
                mb.setPkhList(mlist);
            }

            if (mObject.has("pkcList")) {
                ArrayList<PkcListBean> list = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("pkcList");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mo = mArray.getJSONObject(i);
                    PkcListBean mn = new PkcListBean();
                    mn.setPkcbh(mo.optString("pkcbh"));
                    // The same three place fields come from different keys in pkcList: xianqmc,
                    // xiangzmc and cunm.
                    mn.setXq(mo.optString("xianqmc"));
                    mn.setXz(mo.optString("xiangzmc"));
                    mn.setCun(mo.optString("cunm"));
                    list.add(mn);
                }
                mb.setPkcList(list);
            }
            if (mObject.has("tcxmList")) {
                ArrayList<ObjectBean> mmlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("tcxmList");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mo = mArray.getJSONObject(i);
                    ObjectBean ob = new ObjectBean();
                    ob.setId(mo.optString("id"));
                    ob.setXmmc(mo.optString("xmmc"));
                    mmlist.add(ob);
                }
                mb.setTcxmList(mmlist);
            }

            if (mObject.has("qtxmList")) {
                ArrayList<ObjectBean> mmlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("qtxmList");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mo = mArray.getJSONObject(i);
                    ObjectBean ob = new ObjectBean();
                    ob.setId(mo.optString("id"));
                    ob.setXmmc(mo.optString("xmmc"));
                    mmlist.add(ob);
                }
                mb.setQtxmList(mmlist);

            } else {
                // Only qtxmList gets this fallback. The other three setters are skipped entirely
                // when their key is missing.
                mb.setQtxmList(new ArrayList<>());
            }

            return mb;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null unless "result" exists and parses in full. Thirteen scalar strings are copied,
     * with setAndroidUrl taking "appUrl" and setIosUrl taking "iosappUrl". Three optional lists
     * follow: zwMap as GetKeys, lsList as LsBean names, and areaMap as GWBean code/value pairs.
     * Any failure inside a list discards the whole BfrBean.
     */
    public static BfrBean getMyInfo(JSONObject mo) {
        if (mo.has("result")) {
            try {
                JSONObject mObject = mo.getJSONObject("result");
                BfrBean b = new BfrBean();
                b.setId(mObject.optString("id"));
                b.setApid(mObject.optString("apid"));
                b.setXm(mObject.optString("xm"));
                b.setZw(mObject.optString("zw"));
                b.setZwmc(mObject.optString("zwmc"));
                b.setDwmc(mObject.optString("dwmc"));
                b.setLxdh(mObject.optString("lxdh"));
                b.setLs(mObject.optString("ls"));
                b.setmUrl(mObject.optString("url"));
                b.setSsdq(mObject.optString("ssdq"));
                b.setSdqName(mObject.optString("ssdqName"));
                b.setAndroidUrl(mObject.optString("appUrl"));
                b.setIosUrl(mObject.optString("iosappUrl"));

                if (mObject.has("zwMap")) {
                    ArrayList<GetKeys> mlist = new ArrayList<>();
                    JSONArray ma = mObject.getJSONArray("zwMap");
                    for (int j = 0; j < ma.length(); j++) {
                        JSONObject mo2 = ma.getJSONObject(j);
                        GetKeys gk = new GetKeys();
                        gk.setKey(mo2.optString("code"));
                        gk.setValue(mo2.optString("value"));
                        mlist.add(gk);
                    }
                    b.setMlist(mlist);
                }

                if (mObject.has("lsList")) {
                    ArrayList<LsBean> mlist = new ArrayList<>();
                    JSONArray ma = mObject.getJSONArray("lsList");
                    for (int j = 0; j < ma.length(); j++) {
                        JSONObject mo2 = ma.getJSONObject(j);
                        LsBean gk = new LsBean();
                        gk.setName(mo2.optString("name"));
                        mlist.add(gk);
                    }
                    b.setMlslist(mlist);
                }
                if (mObject.has("areaMap")) {
                    ArrayList<GWBean> mlist = new ArrayList<>();
                    JSONArray ma = mObject.getJSONArray("areaMap");
                    for (int j = 0; j < ma.length(); j++) {
                        JSONObject mo2 = ma.getJSONObject(j);
                        GWBean gk = new GWBean();
                        gk.setCode(mo2.optString("code"));
                        gk.setValue(mo2.optString("value"));
                        mlist.add(gk);
                    }
                    b.setMxqlist(mlist);
                }

                return b;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies title, releaseTime and body from "result" and returns null when "result" is missing
     * or not an object. href is not read here, although getZthdlist reads it for list items.
     */
    public static ZthdBean getZthdDetail(JSONObject mobject) {
        if (mobject.has("result")) {
            try {
                JSONObject mObject = mobject.getJSONObject("result");
                ZthdBean bean = new ZthdBean();
                bean.setTitle(mObject.optString("title"));
                bean.setReleaseTime(mObject.optString("releaseTime"));
                bean.setBody(mObject.optString("body"));
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when "list" is missing or any item fails. Otherwise it returns one ZthdBean per
     * item with four strings, including href. An empty "list" array gives an empty list, not null.
     */
    public static ArrayList<ZthdBean> getZthdlist(JSONObject mObject) {
        if (mObject.has("list")) {
            ArrayList<ZthdBean> mlist = new ArrayList<>();
            try {
                JSONArray mArray = mObject.getJSONArray("list");
                for (int i = 0; i < mArray.length(); i++) {
                    ZthdBean bean = new ZthdBean();
                    JSONObject mO = mArray.getJSONObject(i);
                    bean.setTitle(mO.optString("title"));
                    bean.setReleaseTime(mO.optString("releaseTime"));
                    bean.setBody(mO.optString("body"));
                    bean.setHref(mO.optString("href"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fills HelpWdqzDetailBean3 with eight fields from "result", where xm comes from "fbr" and
     * qzsj from "fbsj", plus an optional qzhdList of QzptPLListBean. Here hdpj is read once at the
     * top level, and the reply items carry only name, time and content, with no id or hdpj.
     * Returns null on a missing "result" or on any parse failure.
     */
    public static HelpWdqzDetailBean3 getWdqzBean4(JSONObject mObject) {
        if (mObject.has("result")) {
            HelpWdqzDetailBean3 bean = new HelpWdqzDetailBean3();
            try {
                JSONObject mo = mObject.getJSONObject("result");
                bean.setId(mo.optString("id"));
                bean.setXm(mo.optString("fbr"));
                bean.setQzsj(mo.optString("fbsj"));
                bean.setQzlx(mo.optString("qzlx"));
                bean.setQzdw(mo.optString("qzdw"));
                bean.setCzwt(mo.optString("czwt"));
                bean.setQzxq(mo.optString("qzxq"));
                bean.setHdpj(mo.optString("hdpj"));

                if (mo.has("qzhdList")) {
                    ArrayList<QzptPLListBean> mlist = new ArrayList<>();
                    JSONArray mArray = mo.getJSONArray("qzhdList");
                    for (int i = 0; i < mArray.length(); i++) {
                        QzptPLListBean bean1 = new QzptPLListBean();
                        JSONObject mb = mArray.getJSONObject(i);
                        bean1.setName(mb.optString("dfr"));
                        bean1.setSj(mb.optString("dfsj"));
                        bean1.setJdnr(mb.optString("qzhdnr"));
                        mlist.add(bean1);
                    }
                    bean.setmPLlist(mlist);
                }
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Shares its core with getWdqzBean4 but also copies hzxm, dz, qzrlxdh and pkhlxfs, and stores
     * id and hdpj per reply item instead of at the top level. The bean is built before the try, so
     * on failure it is dropped and null is returned.
     */
    public static HelpWdqzDetailBean2 getWdqzBean2(JSONObject mObject) {
        if (mObject.has("result")) {
            HelpWdqzDetailBean2 bean = new HelpWdqzDetailBean2();
            try {
                JSONObject mo = mObject.getJSONObject("result");
                bean.setId(mo.optString("id"));
                bean.setXm(mo.optString("fbr"));
                bean.setQzsj(mo.optString("fbsj"));
                bean.setQzlx(mo.optString("qzlx"));

                bean.setQzdw(mo.optString("qzdw"));
                bean.setCzwt(mo.optString("czwt"));
                bean.setQzxq(mo.optString("qzxq"));

                bean.setHzxm(mo.optString("hzxm"));
                bean.setDz(mo.optString("dz"));
                bean.setQzrlxdh(mo.optString("qzrlxdh"));

                bean.setPkhlxfs(mo.optString("pkhlxfs"));

                if (mo.has("qzhdList")) {
                    ArrayList<QzptPLListBean> mlist = new ArrayList<>();
                    JSONArray mArray = mo.getJSONArray("qzhdList");
                    for (int i = 0; i < mArray.length(); i++) {
                        QzptPLListBean bean1 = new QzptPLListBean();
                        JSONObject mb = mArray.getJSONObject(i);
                        bean1.setId(mb.optString("id"));
                        bean1.setName(mb.optString("dfr"));
                        bean1.setSj(mb.optString("dfsj"));
                        bean1.setJdnr(mb.optString("qzhdnr"));
                        bean1.setHdpj(mb.optString("hdpj"));
                        mlist.add(bean1);
                    }
                    bean.setmPLlist(mlist);
                }

                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies the same scalar fields as getWdqzBean2, but instead of replies it reads two option
     * lists of code/value pairs: qzlxMap as WTLXBean and qzdwMap as QZDWBean. Both share one try,
     * so a failing qzlxMap stops qzdwMap from being read and the method returns null.
     */
    public static HelpWdqzDetailBean getWdqzBean(JSONObject mObject) {
        if (mObject.has("result")) {
            HelpWdqzDetailBean bean = new HelpWdqzDetailBean();
            try {
                JSONObject mo = mObject.getJSONObject("result");
                bean.setId(mo.optString("id"));
                bean.setXm(mo.optString("fbr"));
                bean.setQzsj(mo.optString("fbsj"));
                bean.setQzlx(mo.optString("qzlx"));

                bean.setQzdw(mo.optString("qzdw"));
                bean.setCzwt(mo.optString("czwt"));
                bean.setQzxq(mo.optString("qzxq"));

                bean.setHzxm(mo.optString("hzxm"));
                bean.setDz(mo.optString("dz"));
                bean.setQzrlxdh(mo.optString("qzrlxdh"));

                bean.setPkhlxfs(mo.optString("pkhlxfs"));
                if (mo.has("qzlxMap")) {
                    ArrayList<WTLXBean> mlist = new ArrayList<>();
                    JSONArray mArray = mo.getJSONArray("qzlxMap");
                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject jsonObject = mArray.getJSONObject(i);
                        WTLXBean b = new WTLXBean();
                        b.setCode(jsonObject.optString("code"));
                        b.setValue(jsonObject.optString("value"));
                        mlist.add(b);
                    }
                    bean.setMwtlxBeanlist(mlist);
                }
                if (mo.has("qzdwMap")) {
                    ArrayList<QZDWBean> mlist = new ArrayList<>();
                    JSONArray mArray = mo.getJSONArray("qzdwMap");
                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject jsonObject = mArray.getJSONObject(i);
                        QZDWBean b = new QZDWBean();
                        b.setCode(jsonObject.optString("code"));
                        b.setValue(jsonObject.optString("value"));
                        mlist.add(b);
                    }
                    bean.setMqzdwBeanlist(mlist);
                }
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when "list" is missing or any item fails. Otherwise it returns QzptListBean
     * items where wtlx comes from "qzlx", sj from "fbsj", qznr from "qzxq" and state from "qzzt".
     * is12345 is kept as a string.
     */
    public static ArrayList<QzptListBean> getWoqzlist(JSONObject mObject) {
        if (mObject.has("list")) {
            ArrayList<QzptListBean> mlist = new ArrayList<>();
            try {
                JSONArray mArray = mObject.getJSONArray("list");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mo = mArray.getJSONObject(i);
                    QzptListBean bean = new QzptListBean();
                    bean.setId(mo.optString("id"));
                    bean.setWtlx(mo.optString("qzlx"));
                    bean.setSj(mo.optString("fbsj"));
                    bean.setQzdw(mo.optString("qzdw"));
                    bean.setQznr(mo.optString("qzxq"));
                    bean.setState(mo.optString("qzzt"));
                    bean.setIs12345(mo.optString("is12345"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads four optional arrays, dyjd, dejd, dsanjd and dsjd, into the One, Two, Three and Fore
     * list setters of ListTimeBeanXm, with each item holding only createDate and id. A single try
     * spans all four in that order, so a failure in dejd leaves dsanjd and dsjd unread. The bean
     * is returned regardless and is never null.
     */
    public static ListTimeBeanXm getlistTimeBeanXm(JSONObject mObject) {
        ListTimeBeanXm bean = new ListTimeBeanXm();
        try {
            if (mObject.has("dyjd")) {
                ArrayList<ZfdaListBeanXm> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dyjd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mbean = mArray.getJSONObject(i);
                    ZfdaListBeanXm zf = new ZfdaListBeanXm();
                    zf.setCreateDate(mbean.optString("createDate"));
                    zf.setId(mbean.optString("id"));
                    mlist.add(zf);
                }
                bean.setOneJdlist(mlist);
            }
            if (mObject.has("dejd")) {
                ArrayList<ZfdaListBeanXm> list = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dejd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mbean = mArray.getJSONObject(i);
                    ZfdaListBeanXm zf = new ZfdaListBeanXm();
                    zf.setCreateDate(mbean.optString("createDate"));
                    zf.setId(mbean.optString("id"));
                    list.add(zf);
                }
                bean.setTwoJdlist(list);
            }
            if (mObject.has("dsanjd")) {
                ArrayList<ZfdaListBeanXm> list = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dsanjd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mbean = mArray.getJSONObject(i);
                    ZfdaListBeanXm zf = new ZfdaListBeanXm();
                    zf.setCreateDate(mbean.optString("createDate"));
                    zf.setId(mbean.optString("id"));
                    list.add(zf);
                }
                bean.setThreeJdlist(list);
            }
            if (mObject.has("dsjd")) {
                ArrayList<ZfdaListBeanXm> list = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dsjd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mbean = mArray.getJSONObject(i);
                    ZfdaListBeanXm zf = new ZfdaListBeanXm();
                    zf.setCreateDate(mbean.optString("createDate"));
                    zf.setId(mbean.optString("id"));
                    list.add(zf);
                }
                bean.setForeJdlist(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Performs the same four-section walk as getlistTimeBeanXm, producing ZfdaRcListBean items
     * with cbh, createDate, jd and pkcbh. Sections are read in a fixed order under one try: a bad
     * item stops every section after it, and the partly filled ListTimeBeanRc is still returned.
     */
    public static ListTimeBeanRc getlistTimeBeanRc(JSONObject mObject) {
        ListTimeBeanRc mbean = new ListTimeBeanRc();
        try {
            if (mObject.has("dyjd")) {
                ArrayList<ZfdaRcListBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dyjd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject object = mArray.getJSONObject(i);
                    ZfdaRcListBean mb = new ZfdaRcListBean();
                    mb.setCbh(object.optString("cbh"));
                    mb.setCreateDate(object.optString("createDate"));
                    mb.setJd(object.optString("jd"));
                    mb.setPkcbh(object.optString("pkcbh"));
                    mlist.add(mb);
                }
                mbean.setOneJdlist(mlist);
            }
            if (mObject.has("dejd")) {
                ArrayList<ZfdaRcListBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dejd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject object = mArray.getJSONObject(i);
                    ZfdaRcListBean mb = new ZfdaRcListBean();
                    mb.setCbh(object.optString("cbh"));
                    mb.setCreateDate(object.optString("createDate"));
                    mb.setJd(object.optString("jd"));
                    mb.setPkcbh(object.optString("pkcbh"));
                    mlist.add(mb);
                }
                mbean.setTwoJdlist(mlist);
            }
            if (mObject.has("dsanjd")) {
                ArrayList<ZfdaRcListBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dsanjd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject object = mArray.getJSONObject(i);
                    ZfdaRcListBean mb = new ZfdaRcListBean();
                    mb.setCbh(object.optString("cbh"));
                    mb.setCreateDate(object.optString("createDate"));
                    mb.setJd(object.optString("jd"));
                    mb.setPkcbh(object.optString("pkcbh"));
                    mlist.add(mb);
                }
                mbean.setThreeJdlist(mlist);
            }
            if (mObject.has("dsjd")) {
                ArrayList<ZfdaRcListBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("dsjd");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject object = mArray.getJSONObject(i);
                    ZfdaRcListBean mb = new ZfdaRcListBean();
                    mb.setCbh(object.optString("cbh"));
                    mb.setCreateDate(object.optString("createDate"));
                    mb.setJd(object.optString("jd"));
                    mb.setPkcbh(object.optString("pkcbh"));
                    mlist.add(mb);
                }
                mbean.setForeJdlist(mlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mbean;
    }

    /**
     * Performs the four-section walk a third time, producing TimeBean items whose time comes from
     * "createDate", alongside bfrxm, id and pkhbh. The same failure rule applies: later sections
     * are skipped after an exception, and the bean is still returned.
     */
    public static ListTimeBean getlistTimeBean(JSONObject object) {
        ListTimeBean mbean = new ListTimeBean();
        try {
            if (object.has("dyjd")) {
                ArrayList<TimeBean> mlist = new ArrayList<>();
                JSONArray array = object.getJSONArray("dyjd");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject mObject = array.getJSONObject(i);
                    TimeBean bean2 = new TimeBean();
                    bean2.setTime(mObject.optString("createDate"));
                    bean2.setBfrxm(mObject.optString("bfrxm"));
                    bean2.setId(mObject.optString("id"));
                    bean2.setPkhbh(mObject.optString("pkhbh"));
                    mlist.add(bean2);
                }
                mbean.setOneJdlist(mlist);
            }
            if (object.has("dejd")) {
                ArrayList<TimeBean> mlist = new ArrayList<>();
                JSONArray array = object.getJSONArray("dejd");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject mObject = array.getJSONObject(i);
                    TimeBean bean2 = new TimeBean();
                    bean2.setTime(mObject.optString("createDate"));
                    bean2.setBfrxm(mObject.optString("bfrxm"));
                    bean2.setId(mObject.optString("id"));
                    bean2.setPkhbh(mObject.optString("pkhbh"));
                    mlist.add(bean2);
                }
                mbean.setTwoJdlist(mlist);
            }
            if (object.has("dsanjd")) {
                ArrayList<TimeBean> mlist = new ArrayList<>();
                JSONArray array = object.getJSONArray("dsanjd");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject mObject = array.getJSONObject(i);
                    TimeBean bean2 = new TimeBean();
                    bean2.setTime(mObject.optString("createDate"));
                    bean2.setBfrxm(mObject.optString("bfrxm"));
                    bean2.setId(mObject.optString("id"));
                    bean2.setPkhbh(mObject.optString("pkhbh"));
                    mlist.add(bean2);
                }
                mbean.setThreeJdlist(mlist);
            }
            if (object.has("dsjd")) {
                ArrayList<TimeBean> mlist = new ArrayList<>();
                JSONArray array = object.getJSONArray("dsjd");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject mObject = array.getJSONObject(i);
                    TimeBean bean2 = new TimeBean();
                    bean2.setTime(mObject.optString("createDate"));
                    bean2.setBfrxm(mObject.optString("bfrxm"));
                    bean2.setId(mObject.optString("id"));
                    bean2.setPkhbh(mObject.optString("pkhbh"));
                    mlist.add(bean2);
                }
                mbean.setForeJdlist(mlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mbean;
    }

    /**
     * Builds a NoteWyDetailBean from "result". Here qzxq is filled from "bfxq", while the list
     * readers take qzxq from "qzxq". Returns null when "result" is missing or not an object.
     */
    public static NoteWyDetailBean getWobjDetailBean(JSONObject mo) {
        if (mo.has("result")) {
            NoteWyDetailBean bean = new NoteWyDetailBean();
            try {
                JSONObject mObject = mo.getJSONObject("result");
                bean.setId(mObject.optString("id"));
                bean.setPkhbh(mObject.optString("pkhbh"));
                bean.setXm(mObject.optString("xm"));
                bean.setJtrks(mObject.optString("jtrks"));
                bean.setDz(mObject.optString("dz"));
                bean.setQzxq(mObject.optString("bfxq"));
                bean.setCzwt(mObject.optString("czwt"));
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The list is allocated before the has check but returned only on success: a missing "list"
     * key or any bad item yields null, and an empty array yields an empty list. Each NoteWyBean
     * keeps id, pkhbh, fbsj, qzxq and qzzt.
     */
    public static ArrayList<NoteWyBean> getWdbjlist(JSONObject mObject) {
        ArrayList<NoteWyBean> mlist = new ArrayList<>();
        if (mObject.has("list")) {
            try {
                JSONArray mArray = mObject.getJSONArray("list");
                for (int i = 0; i < mArray.length(); i++) {
                    NoteWyBean bean = new NoteWyBean();
                    JSONObject mo = mArray.getJSONObject(i);
                    bean.setId(mo.optString("id"));
                    bean.setPkhbh(mo.optString("pkhbh"));
                    bean.setFbsj(mo.optString("fbsj"));
                    bean.setQzxq(mo.optString("qzxq"));
                    bean.setQzzt(mo.optString("qzzt"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Follows the same null rules as getWdbjlist. NoteYJJListBean stores "qzlx" as wtlx and "fbsj"
     * as qzsj, next to id, pkhbh, qzdw, qzxq and qzzt.
     */
    public static ArrayList<NoteYJJListBean> getYjjlist(JSONObject mObject) {
        ArrayList<NoteYJJListBean> mlist = new ArrayList<>();
        if (mObject.has("list")) {
            try {
                JSONArray mArray = mObject.getJSONArray("list");
                for (int i = 0; i < mArray.length(); i++) {
                    NoteYJJListBean bean = new NoteYJJListBean();
                    JSONObject mo = mArray.getJSONObject(i);
                    bean.setId(mo.optString("id"));
                    bean.setPkhbh(mo.optString("pkhbh"));
                    bean.setWtlx(mo.optString("qzlx"));
                    bean.setQzdw(mo.optString("qzdw"));
                    bean.setQzxq(mo.optString("qzxq"));
                    bean.setQzzt(mo.optString("qzzt"));
                    bean.setQzsj(mo.optString("fbsj"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Wraps the whole array in one try, as getAxisBean does, so any element that is not an object
     * turns the result into null. Otherwise it returns one QZDWBean code/value pair per element,
     * and an empty array gives an empty list.
     */
    public static ArrayList<QZDWBean> getDwList(JSONArray mArray) {
        ArrayList<QZDWBean> mlist = new ArrayList<>();
        try {
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject mObject = mArray.getJSONObject(i);
                QZDWBean b = new QZDWBean();
                b.setCode(mObject.optString("code"));
                b.setValue(mObject.optString("value"));
                mlist.add(b);
            }
            return mlist;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads five scalars from the object itself, then the qzlxMap and qzdwMap option lists, and
     * never returns null. One try covers both lists, so a failure in qzlxMap leaves both lists
     * unset. A failure in qzdwMap keeps qzlxMap, which was already assigned by then.
     */
    public static ReleaseHelpBean getHelpBean(JSONObject mObject) {
        ReleaseHelpBean mb = new ReleaseHelpBean();
        mb.setId(mObject.optString("id"));
        mb.setPkhbh(mObject.optString("pkhbh"));
        mb.setXm(mObject.optString("xm"));
        mb.setDz(mObject.optString("dz"));
        mb.setJtrks(mObject.optString("jtrks"));
        try {
            if (mObject.has("qzlxMap")) {
                ArrayList<WTLXBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("qzlxMap");
                for (int i = 0; i < mArray.length(); i++) {
                    WTLXBean bean = new WTLXBean();
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    bean.setCode(jsonObject.optString("code"));
                    bean.setValue(jsonObject.optString("value"));
                    mlist.add(bean);
                }
                mb.setmWtlxlist(mlist);
            }
            if (mObject.has("qzdwMap")) {
                ArrayList<QZDWBean> mlist = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("qzdwMap");
                for (int i = 0; i < mArray.length(); i++) {
                    QZDWBean bean = new QZDWBean();
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    bean.setCode(jsonObject.optString("code"));
                    bean.setValue(jsonObject.optString("value"));
                    mlist.add(bean);
                }
                mb.setmQzdwlist(mlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mb;
    }

    /**
     * Builds a NoteListBean per element with eleven strings. The bean is created outside the try,
     * and an element that fails is not added while the loop goes on.
     */
    public static ArrayList<NoteListBean> getNotelist(JSONArray mArray) {
        ArrayList<NoteListBean> mList = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            NoteListBean bean = new NoteListBean();
            try {
                JSONObject mo = mArray.getJSONObject(i);

                bean.setCbh(mo.optString("cbh"));
                bean.setFqnd(mo.optString("fqnd"));
                bean.setHz(mo.optString("hz"));
                bean.setJd(mo.optString("jd"));
                bean.setLxfs(mo.optString("lxfs"));
                bean.setPkhbh(mo.optString("pkhbh"));
                bean.setSsc(mo.optString("ssc"));
                bean.setSsxq(mo.optString("ssxq"));
                bean.setSsxz(mo.optString("ssxz"));
                bean.setZjh(mo.optString("zjh"));
                bean.setJtrks(mo.optString("jtrks"));

                mList.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * Copies twenty-four string fields from "result" into QtxmDetailInfoVo, with no nested arrays.
     * The only failure paths are "result" being absent or not an object, and both return null.
     */
    public static QtxmDetailInfoVo getQtxmDetail(JSONObject mObject) {
        if (mObject.has("result")) {
            QtxmDetailInfoVo bean = new QtxmDetailInfoVo();
            try {
                JSONObject mo = mObject.getJSONObject("result");
                bean.setId(mo.optString("id"));
                bean.setXmbh(mo.optString("xmbh"));
                bean.setXq(mo.optString("xq"));
                bean.setXmmc(mo.optString("xmmc"));
                bean.setXmzynr(mo.optString("xmzynr"));
                bean.setSsdw(mo.optString("ssdw"));
                bean.setSsdd(mo.optString("ssdd"));
                bean.setZtr(mo.optString("ztr"));
                bean.setSjczmc(mo.optString("sjczmc"));
                bean.setSjczzjsl(mo.optString("sjczzjsl"));
                bean.setShijczmc(mo.optString("shijczmc"));
                bean.setShijczzjsl(mo.optString("shijczzjsl"));
                bean.setXjyxczzjmc(mo.optString("xjyxczzjmc"));
                bean.setXjyxczzjsl(mo.optString("xjyxczzjsl"));
                bean.setZczj(mo.optString("zczj"));
                bean.setNsy(mo.optString("nsy"));
                bean.setFpcsy(mo.optString("fpcsy"));
                bean.setFpnhsy(mo.optString("fpnhsy"));
                bean.setKgsj(mo.optString("kgsj"));
                bean.setJhjgsj(mo.optString("jhjgsj"));
                bean.setMqxmjz(mo.optString("mqxmjz"));
                bean.setCzzykn(mo.optString("czzykn"));
                bean.setNd(mo.optString("nd"));
                bean.setJd(mo.optString("jd"));
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the "qtxmList" array from the given object. Returns null when the key is absent or any
     * item fails; otherwise returns QtxmListInfoVo items with id, xmmc, sszt and xmlx.
     */
    public static ArrayList<QtxmListInfoVo> getQtxmlist(JSONObject object) {
        if (object.has("qtxmList")) {
            ArrayList<QtxmListInfoVo> mlist = new ArrayList<>();
            try {
                JSONArray mArray = object.getJSONArray("qtxmList");
                for (int i = 0; i < mArray.length(); i++) {
                    QtxmListInfoVo bean = new QtxmListInfoVo();
                    JSONObject mO = mArray.getJSONObject(i);
                    bean.setId(mO.optString("id"));
                    bean.setXmmc(mO.optString("xmmc"));
                    bean.setSszt(mO.optString("sszt"));
                    bean.setXmlx(mO.optString("xmlx"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when "result" is missing or any read under it fails. Thirty-four scalar strings
     * are copied first, then two optional arrays: xmbfz as XmbfzInfoVo entries with six fields
     * each, and zjsy as ZjsyBean entries. Each array is assigned only when every one of its
     * entries parses.
     */
    public static TcsyddzsxmDetailInfoVo getTcsyDetail(JSONObject object) {
        if (object.has("result")) {
            try {
                JSONObject mObject = object.getJSONObject("result");
                TcsyddzsxmDetailInfoVo mBean = new TcsyddzsxmDetailInfoVo();
                mBean.setId(mObject.optString("id"));
                mBean.setXmbh(mObject.optString("xmbh"));
                mBean.setXmmc(mObject.optString("xmmc"));
                mBean.setZynr(mObject.optString("zynr"));
                mBean.setSszt(mObject.optString("sszt"));
                mBean.setSsdd(mObject.optString("ssdd"));
                mBean.setKgsj(mObject.optString("kgsj"));
                mBean.setJhjgsj(mObject.optString("jhjgsj"));
                mBean.setLczt(mObject.optString("lczt"));
                mBean.setXmjz(mObject.optString("xmjz"));
                mBean.setXmlx(mObject.optString("xmlx"));
                mBean.setSjsy(mObject.optString("sjsy"));
                mBean.setSjfpnh(mObject.optString("sjfpnh"));
                mBean.setNsy(mObject.optString("nsy"));
                mBean.setJzfpbfzjsy(mObject.optString("jzfpbfzjsy"));
                mBean.setFphs(mObject.optString("fphs"));
                mBean.setPgfx(mObject.optString("pgfx"));
                mBean.setXmyxqkfx(mObject.optString("xmyxqkfx"));
                mBean.setSjje(mObject.optString("sjje"));
                mBean.setShijje(mObject.optString("shijje"));
                mBean.setXqptje(mObject.optString("xqptje"));
                mBean.setQtje(mObject.optString("qtje"));
                mBean.setZc(mObject.optString("zc"));
                mBean.setYt(mObject.optString("yt"));
                mBean.setCzwt(mObject.optString("czwt"));
                mBean.setNd(mObject.optString("nd"));
                mBean.setJd(mObject.optString("jd"));

                // The seven fields from here to bz are read after the main block but still before
                // the nested arrays, so a failure in those arrays discards them along with
                // everything else.
                mBean.setXmmcbg(mObject.optString("xmmcbg"));
                mBean.setZynrbg(mObject.optString("zynrbg"));
                mBean.setSsztbg(mObject.optString("ssztbg"));
                mBean.setSsddbg(mObject.optString("ssddbg"));
                mBean.setXmycbh(mObject.optString("xmycbh"));
                mBean.setSssjytxf(mObject.optString("sssjytxf"));
                mBean.setBz(mObject.optString("bz"));
                if (mObject.has("xmbfz")) {
                    ArrayList<XmbfzInfoVo> mlist2 = new ArrayList<>();
                    JSONArray array = mObject.optJSONArray("xmbfz");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object2 = array.getJSONObject(i);
                        XmbfzInfoVo vo = new XmbfzInfoVo();
                        vo.setXm(object2.optString("xm"));
                        vo.setDw(object2.optString("dw"));
                        vo.setZw(object2.optString("zw"));
                        vo.setLxfs(object2.optString("lxfs"));
                        vo.setZnzw(object2.optString("znzw"));
                        vo.setBz(object2.optString("bz"));
                        mlist2.add(vo);
                    }
                    mBean.setXmbfz(mlist2);
                }
                if (mObject.has("zjsy")) {
                    ArrayList<ZjsyBean> mlist = new ArrayList<>();
                    JSONArray array = mObject.optJSONArray("zjsy");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object2 = array.getJSONObject(i);
                        ZjsyBean vo = new ZjsyBean();
                        vo.setId(object2.optString("id"));
                        vo.setSkdw(object2.optString("skdw"));
                        vo.setBkdw(object2.optString("skje"));
                        vo.setYt(object2.optString("yt"));
                        mlist.add(vo);
                    }
                    mBean.setZjsylist(mlist);
                }
                return mBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when "tcsyddzsxmList" is missing or an item fails. Otherwise it returns
     * TcsyddzsxmListInfoVo items holding only id, xmmc and sszt.
     */
    public static ArrayList<TcsyddzsxmListInfoVo> getTclist(JSONObject mObject) {
        if (mObject.has("tcsyddzsxmList")) {
            ArrayList<TcsyddzsxmListInfoVo> mlist = new ArrayList<>();
            try {
                JSONArray array = mObject.getJSONArray("tcsyddzsxmList");
                for (int i = 0; i < array.length(); i++) {
                    TcsyddzsxmListInfoVo mb = new TcsyddzsxmListInfoVo();
                    JSONObject mO = array.getJSONObject(i);
                    mb.setId(mO.optString("id"));
                    mb.setXmmc(mO.optString("xmmc"));
                    mb.setSszt(mO.optString("sszt"));
                    mlist.add(mb);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a PopleBean per element, renaming hz to xm, zjh to sfzh, and ssxq, ssxz and ssc to
     * xq, xz and cun. rdType and byhType are kept as strings. Elements that fail are skipped.
     */
    public static ArrayList<PopleBean> getmpoplelist(JSONArray mArray) {
        ArrayList<PopleBean> mlist = new ArrayList<PopleBean>();

        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mo = mArray.getJSONObject(i);
                PopleBean bean = new PopleBean();
                bean.setPkhbh(mo.optString("pkhbh"));
                bean.setXm(mo.optString("hz"));
                bean.setSfzh(mo.optString("zjh"));
                bean.setFqnd(mo.optString("fqnd"));
                bean.setXq(mo.optString("ssxq"));
                bean.setXz(mo.optString("ssxz"));
                bean.setCun(mo.optString("ssc"));
                bean.setJd(mo.optString("jd"));
                bean.setRdType(mo.optString("rdType"));
                bean.setByhType(mo.optString("byhType"));
                mlist.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Reads a flat JjbrcxxInfoVoBean from the object itself, without a "result" wrapper, and never
     * returns null. Most fields go through optString, but the nine counts cmzhs, cmzrs, dsrnhs,
     * dsrrks, zrs, srs, qrs, xrs and crs use optInt, so each is 0 when absent. The only nested
     * array, zjsyqk, has its own try, so a failure there leaves that list unset while every field
     * after it is still copied.
     */
    public static JjbrcxxInfoVoBean getJjBean(JSONObject mObject) {
        JjbrcxxInfoVoBean bean = new JjbrcxxInfoVoBean();
        bean.setCbh(mObject.optString("cbh"));
        bean.setPkcbh(mObject.optString("pkcbh"));
        bean.setCunm(mObject.optString("cunm"));
        bean.setXianqbh(mObject.optString("xianqbh"));
        bean.setXiangzbh(mObject.optString("xiangzbh"));
        bean.setXianqmc(mObject.optString("xianqmc"));
        bean.setXiangzmc(mObject.optString("xiangzmc"));
        bean.setUser(mObject.optString("user"));
        bean.setLx(mObject.optString("lx"));
        bean.setCmzhs(mObject.optInt("cmzhs"));
        bean.setCmzrs(mObject.optInt("cmzrs"));
        bean.setDsrnhs(mObject.optInt("dsrnhs"));
        bean.setDsrrks(mObject.optInt("dsrrks"));

        bean.setQnnjtsr(mObject.optString("qnnjtsr"));
        bean.setQnzjjysr(mObject.optString("qnzjjysr"));
        bean.setQnsjjfbsr(mObject.optString("qnsjjfbsr"));
        bean.setQntzsy(mObject.optString("qntzsy"));
        bean.setQnqtsr(mObject.optString("qnqtsr"));
        bean.setSrmx(mObject.optString("srmx"));
        bean.setZj(mObject.optString("zj"));
        bean.setNjtsr(mObject.optString("njtsr"));
        bean.setZjjyxsr(mObject.optString("zjjyxsr"));
        bean.setSjjfbsr(mObject.optString("sjjfbsr"));
        bean.setTzsy(mObject.optString("tzsy"));
        bean.setQtsr(mObject.optString("qtsr"));
        bean.setYjjtsr(mObject.optString("yjjtsr"));
        // Each Zjsyqk here also carries id and pkcbh. The list is assigned only when every entry
        // parses.
        if (mObject.has("zjsyqk")) {
            try {
                ArrayList<Zjsyqk> mb = new ArrayList<>();
                JSONArray mArray = mObject.getJSONArray("zjsyqk");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    Zjsyqk zz = new Zjsyqk();
                    zz.setId(jsonObject.optString("id"));
                    zz.setPkcbh(jsonObject.optString("pkcbh"));
                    zz.setZjmc(jsonObject.optString("zjmc"));
                    zz.setZjly(jsonObject.optString("zjly"));
                    zz.setZjsl(jsonObject.optString("zjsl"));
                    zz.setZjsyqk(jsonObject.optString("zjsyqk"));
                    mb.add(zz);
                }
                bean.setZjsyqk(mb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bean.setQtsrly(mObject.optString("qtsrly"));
        bean.setQkfx(mObject.optString("qkfx"));
        bean.setPkcd(mObject.optString("pkcd"));
        bean.setTpnd(mObject.optString("tpnd"));
        bean.setJxbfcs(mObject.optString("jxbfcs"));
        bean.setTpjh(mObject.optString("tpjh"));
        bean.setTpyear(mObject.optString("tpyear"));
        bean.setFqnd(mObject.optString("fqnd"));
        bean.setSjbfdw(mObject.optString("sjbfdw"));
        bean.setBfdy(mObject.optString("bfdy"));
        bean.setBfdyzw(mObject.optString("bfdyzw"));
        bean.setBfdylxfs(mObject.optString("bfdylxfs"));
        bean.setBfqtdw(mObject.optString("bfqtdw"));
        bean.setBfzz(mObject.optString("bfzz"));
        bean.setBfzzzw(mObject.optString("bfzzzw"));
        bean.setBfzzlxfs(mObject.optString("bfzzlxfs"));
        bean.setBfzfzz(mObject.optString("bfzfzz"));
        bean.setBfzfzzzw(mObject.optString("bfzfzzzw"));
        bean.setBfzfzzlxfs(mObject.optString("bfzfzzlxfs"));
        bean.setLly(mObject.optString("lly"));
        bean.setLlyzw(mObject.optString("llyzw"));
        bean.setLlylxfs(mObject.optString("llylxfs"));
        bean.setXqstbzbfryxm(mObject.optString("xqstbzbfryxm"));
        bean.setXqstbzbfryzw(mObject.optString("xqstbzbfryzw"));
        bean.setXqstbzbfrylxfs(mObject.optString("xqstbzbfrylxfs"));
        bean.setXqbfbm(mObject.optString("xqbfbm"));
        bean.setXqbfbmzyfzr(mObject.optString("xqbfbmzyfzr"));
        bean.setXqbfbmlxfs(mObject.optString("xqbfbmlxfs"));
        bean.setXzstbzbfryxm(mObject.optString("xzstbzbfryxm"));
        bean.setXzstbzbfryzw(mObject.optString("xzstbzbfryzw"));
        bean.setXzstbzbfrylxfs(mObject.optString("xzstbzbfrylxfs"));
        bean.setCwfdryxm(mObject.optString("cwfdryxm"));
        bean.setCwfdrydw(mObject.optString("cwfdrydw"));
        bean.setCwfdryzw(mObject.optString("cwfdryzw"));
        bean.setCwfdrylxfs(mObject.optString("cwfdrylxfs"));
        bean.setFlyzryxm(mObject.optString("flyzryxm"));
        bean.setFlyzrydw(mObject.optString("flyzrydw"));
        bean.setFlyzryzw(mObject.optString("flyzryzw"));
        bean.setFlyzrylxfs(mObject.optString("flyzrylxfs"));
        bean.setZrs(mObject.optInt("zrs"));
        bean.setSrs(mObject.optInt("srs"));
        bean.setQrs(mObject.optInt("qrs"));
        bean.setXrs(mObject.optInt("xrs"));
        bean.setCrs(mObject.optInt("crs"));
        bean.setQtbfll(mObject.optString("qtbfll"));
        bean.setJd(mObject.optString("jd"));
        // The bean's time is the record's createDate. A few setters take keys with other names,
        // such as stbzdw from "xqstbzbfrydw" and xzstbzdw from "xzstbzbfrydw".
        bean.setTime(mObject.optString("createDate"));
        bean.setJjzkfx(mObject.optString("jjzkfx"));
        bean.setCytpjhjxq(mObject.optString("cytpjhjxq"));
        bean.setXmssjgzjzqk(mObject.optString("xmsshgzjzqk"));
        bean.setCytptjcs(mObject.optString("cytptjcs"));
        bean.setLlydw(mObject.optString("llydw"));
        bean.setStbzdw(mObject.optString("xqstbzbfrydw"));
        bean.setXzstbzdw(mObject.optString("xzstbzbfrydw"));
        bean.setBfzj(mObject.optString("bfzj"));
        bean.setBfwz(mObject.optString("bfwz"));
        bean.setWzzhzj(mObject.optString("wzzhzj"));
        bean.setQtcs(mObject.optString("qtcs"));
        return bean;
    }

    /**
     * Builds a CunListBean per element, taking xq, xz and cun from xianqmc, xiangzmc and cunm.
     * Elements that fail are skipped.
     */
    public static ArrayList<CunListBean> getCunlist(JSONArray mArray) {
        ArrayList<CunListBean> mlist = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject jsonObject = mArray.getJSONObject(i);
                CunListBean bean = new CunListBean();
                bean.setCbh(jsonObject.optString("cbh"));
                bean.setFqnd(jsonObject.optString("fqnd"));
                bean.setXq(jsonObject.optString("xianqmc"));
                bean.setXz(jsonObject.optString("xiangzmc"));
                bean.setCun(jsonObject.optString("cunm"));
                bean.setPkcbh(jsonObject.optString("pkcbh"));
                bean.setJd(jsonObject.optString("jd"));
                mlist.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * Returns null unless "data" exists and is an object. The income setters are filled from
     * shorter keys: jnyljtsr from jnjtsr, jnylrjsr from jnrjsr, yjqnjtsr from yjjtsr and yjqnrjsr
     * from yjrjsr.
     */
    public static NewInComeBean getIncomebean(JSONObject object) {
        if (object.has("data")) {
            try {
                NewInComeBean bean = new NewInComeBean();
                JSONObject mObject = object.getJSONObject("data");
                bean.setId(mObject.optString("id"));
                bean.setJnyljtsr(mObject.optString("jnjtsr"));
                bean.setJnylrjsr(mObject.optString("jnrjsr"));
                bean.setYjqnjtsr(mObject.optString("yjjtsr"));
                bean.setYjqnrjsr(mObject.optString("yjrjsr"));
                bean.setJyxsr(mObject.optString("jyxsr"));
                bean.setSdm(mObject.optString(""));
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the "cun" array into Countybean key/value pairs taken from code and value. Returns
     * null when the key is missing or any item fails, and an empty list for an empty array.
     * getCountylist1 and getCountylist do the same for "zhen" and "xian".
     */
    public static ArrayList<Countybean> getCountylist2(JSONObject object) {
        if (object.has("cun")) {
            ArrayList<Countybean> mlist = new ArrayList<>();
            try {
                JSONArray mArray = object.getJSONArray("cun");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mO = mArray.getJSONObject(i);
                    Countybean bean = new Countybean();
                    bean.setKey(mO.optString("code"));
                    bean.setValue(mO.optString("value"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Does the same as getCountylist2, but for the "zhen" array.
     */
    public static ArrayList<Countybean> getCountylist1(JSONObject object) {
        if (object.has("zhen")) {
            ArrayList<Countybean> mlist = new ArrayList<>();
            try {
                JSONArray mArray = object.getJSONArray("zhen");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mO = mArray.getJSONObject(i);
                    Countybean bean = new Countybean();
                    bean.setKey(mO.optString("code"));
                    bean.setValue(mO.optString("value"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Does the same as getCountylist2, but for the "xian" array.
     */
    public static ArrayList<Countybean> getCountylist(JSONObject object) {
        if (object.has("xian")) {
            ArrayList<Countybean> mlist = new ArrayList<>();
            try {
                JSONArray mArray = object.getJSONArray("xian");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mO = mArray.getJSONObject(i);
                    Countybean bean = new Countybean();
                    bean.setKey(mO.optString("code"));
                    bean.setValue(mO.optString("value"));
                    mlist.add(bean);
                }
                return mlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Combines two sections: "nhjbxx", an array whose elements may each hold an "hz" object and a
     * "family" array, and "bfxx", a single object. Each nhjbxx element yields one NewFamilyBean,
     * even when it has neither key, in which case the bean is added with nothing set. One try
     * spans everything, so any failure returns null instead of a partial bean, including an "hz"
     * or "bfxx" value that is not an object.
     */
    public static NewRegisterInfoBean getRegisterinfo(JSONObject object) {
        NewRegisterInfoBean mBean = new NewRegisterInfoBean();
        try {
            if (object.has("nhjbxx")) {
                ArrayList<NewFamilyBean> ownerlist = new ArrayList<>();
                JSONArray mArray = object.getJSONArray("nhjbxx");
                for (int i = 0; i < mArray.length(); i++) {
                    NewFamilyBean bean = new NewFamilyBean();
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    if (jsonObject.has("hz")) {
                        JSONObject mO = jsonObject.getJSONObject("hz");
                        bean.setId(mO.optString("id"));
                        bean.setHbh(mO.optString("hbh"));
                        bean.setHzxm(mO.optString("xm"));
                        // Each of xian, zhen and cun is kept alongside its Code-suffixed key, so
                        // both forms reach the bean.
                        bean.setSfzh(mO.optString("sfzh"));
                        bean.setJtrk(mO.optString("jtrk"));
                        bean.setLxfs(mO.optString("lxdh"));
                        bean.setXq(mO.optString("xian"));
                        bean.setXz(mO.optString("zhen"));
                        bean.setCj(mO.optString("cun"));
                        bean.setXqcode(mO.optString("xianCode"));
                        bean.setXzcode(mO.optString("zhenCode"));
                        bean.setCjcode(mO.optString("cunCode"));
                        bean.setZpyy(mO.optString("zpyy"));
                    }
                    if (jsonObject.has("family")) {
                        ArrayList<FamilyInfoBean> mFamilylist = new ArrayList<>();
                        JSONArray mArray2 = jsonObject.getJSONArray("family");
                        for (int j = 0; j < mArray2.length(); j++) {
                            FamilyInfoBean mfamilyBean = new FamilyInfoBean();
                            JSONObject mO = mArray2.getJSONObject(j);
                            mfamilyBean.setXm(mO.optString("xm"));
                            mfamilyBean.setXb(mO.optString("xb"));
                            mfamilyBean.setGx(mO.optString("yhzgx"));
                            mfamilyBean.setSfzh(mO.optString("sfzh"));
                            mfamilyBean.setHyzk(mO.optString("hyzk"));
                            // Family members take jyjxqk from "jyqk" and lxfs from "lxdh" here,
                            // while getRuhuDetail and getRegisterBean read "jyjxqk" and "lxfs".
                            mfamilyBean.setJyjxqk(mO.optString("jyqk"));
                            mfamilyBean.setJk(mO.optString("jkzk"));
                            mfamilyBean.setLxfs(mO.optString("lxdh"));
                            mFamilylist.add(mfamilyBean);
                        }
                        bean.setmFamilylist(mFamilylist);
                    }
                    ownerlist.add(bean);
                }
                mBean.setmNewFamilylist(ownerlist);
            }
            // bfxx fills the top-level fields of NewRegisterInfoBean, with dwmc into bfdw, zw into
            // bfzw, xm into bfxm and lxdh into bflxfs.
            if (object.has("bfxx")) {
                JSONObject mjsonObject = object.getJSONObject("bfxx");
                mBean.setId(mjsonObject.optString("id"));
                mBean.setBfdw(mjsonObject.optString("dwmc"));
                mBean.setBfzw(mjsonObject.optString("zw"));
                mBean.setBfxm(mjsonObject.optString("xm"));
                mBean.setBflxfs(mjsonObject.optString("lxdh"));
            }
            return mBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null only when "result" is absent. Inside, fields are copied in a long fixed
     * sequence. A JSONException from any nested read jumps to the catch, but the bean is still
     * returned, so every field after the failing read stays unset. A non-null result therefore
     * does not mean a complete one.
     */
    public static RegisterInfoBean getRegisterBean(JSONObject object) {
        if (object.has("result")) {
            RegisterInfoBean bean = new RegisterInfoBean();
            try {
                JSONObject mObject = object.getJSONObject("result");
                bean.setXq(mObject.optString("ssxq"));
                bean.setXz(mObject.optString("ssxz"));
                bean.setCj(mObject.optString("ssc"));
                bean.setHzxm(mObject.optString("hzxm"));
                bean.setSfzh(mObject.optString("hzsfzh"));
                bean.setJtrk(mObject.optString("jtrks"));
                bean.setLxfs(mObject.optString("hzlxfs"));
                bean.setCbh(mObject.optString("cbh"));
                bean.setPkhbh(mObject.optString("pkhbh"));
                bean.setXjzd(mObject.optString("xjzdz"));

                // The contact list is handed to setmSqlxrList on both paths, empty when "jdlkSqxx"
                // is absent. A failure inside the loop skips that assignment and every field after
                // it.
                List<SqlxrBean> mSqlxrList = new ArrayList<>();
                if (mObject.has("jdlkSqxx")) {
                    JSONArray array = mObject.getJSONArray("jdlkSqxx");
                    for (int i = 0; i < array.length(); i++) {
                        SqlxrBean mSqlxrBean = new SqlxrBean();
                        JSONObject jsonObject = array.getJSONObject(i);
                        mSqlxrBean.setSqlxr(jsonObject.optString("sqlxr"));
                        mSqlxrBean.setSqlxrdh(jsonObject.optString("sqlxrdh"));
                        mSqlxrList.add(mSqlxrBean);
                    }
                    bean.setmSqlxrList(mSqlxrList);
                } else {
                    bean.setmSqlxrList(mSqlxrList);
                }

                // Uses the same FamilyInfoBean mapping as getRuhuDetail, and the list is assigned
                // only when every jtcy entry parses.
                if (mObject.has("jtcy")) {
                    ArrayList<FamilyInfoBean> mFamilyList = new ArrayList<>();
                    JSONArray mArray = mObject.getJSONArray("jtcy");
                    for (int j = 0; j < mArray.length(); j++) {
                        FamilyInfoBean mbean = new FamilyInfoBean();
                        JSONObject object1 = mArray.getJSONObject(j);
                        mbean.setXm(object1.optString("xm"));
                        mbean.setXb(object1.optString("xb"));
                        mbean.setGx(object1.optString("yhzgx"));
                        mbean.setHyzk(object1.optString("hyzk"));
                        mbean.setSfzh(object1.optString("sfzh"));
                        mbean.setJyjxqk(object1.optString("jyjxqk"));
                        mbean.setJk(object1.optString("jkzk"));
                        mbean.setLxfs(object1.optString("lxfs"));
                        mFamilyList.add(mbean);
                    }
                    bean.setMfamilylist(mFamilyList);
                }
                bean.setPkhsx(mObject.optString("pkhsx"));
                bean.setZpyy(mObject.optString("zpyy"));
                bean.setBz(mObject.optString("remark"));

                bean.setIsAccord(mObject.optString("isAccord"));//是否一致
                bean.setBfrbh(mObject.optString("bfrbh"));//帮扶人编号
                bean.setBfxm(mObject.optString("bfzrrxm"));//帮扶人姓名
                bean.setBfzw(mObject.optString("zw"));//帮扶人职务
                bean.setBfdw(mObject.optString("bfdw"));//帮扶人单位
                bean.setBflxfs(mObject.optString("bfrlxfs"));//帮扶人联系方式
                bean.setAppYjxxId2(mObject.optString("appYjxxId2"));

                // Each ToTheHomeBean renames several keys: xmlb comes from "xmlx", xmjdxsy from
                // "xmsy" and cznd from "xmsskn".
                if (mObject.has("zjdhxm")) {
                    ArrayList<ToTheHomeBean> mToTheHomelist = new ArrayList<>();
                    JSONArray mArray3 = mObject.getJSONArray("zjdhxm");
                    for (int j = 0; j < mArray3.length(); j++) {
                        ToTheHomeBean to = new ToTheHomeBean();
                        JSONObject mObject3 = mArray3.getJSONObject(j);
                        to.setId(mObject3.optString("id"));
                        to.setXmbh(mObject3.optString("xmbh"));
                        to.setXmmc(mObject3.optString("xxmc"));
                        to.setXmlb(mObject3.optString("xmlx"));
                        to.setXmdd(mObject3.optString("xmdd"));
                        to.setQdsj(mObject3.optString("qdsj"));
                        to.setXmjz(mObject3.optString("xmjz"));
                        to.setXmjdxsy(mObject3.optString("xmsy"));
                        to.setCznd(mObject3.optString("xmsskn"));
                        mToTheHomelist.add(to);
                    }
                    bean.setMtohomelist(mToTheHomelist);
                }
                bean.setFpxedk(mObject.optString("xedk"));
                bean.setCsgywz(mObject.optString("csjgyzswz"));
                bean.setBfqt(mObject.optString("qtbf"));// 其他帮扶
                bean.setJnyljtsr(mObject.optString("jnyljtsr"));
                bean.setJnylrjsr(mObject.optString("jnylrjsr"));
                bean.setYjqnjtsr(mObject.optString("yjqnjtsr"));
                bean.setYjqnrjsr(mObject.optString("yjqnrjsr"));
                bean.setJyxsr(mObject.optString("jyxsr"));//家庭经营收入
                // The setter names pair up with their keys: sdms and sdsr fill sdm and sdy, jzs
                // and jsr fill jz and jy, and so on through qtyzs and qtyzsr into qtz and qtzy.
                bean.setSdm(mObject.optString("sdms"));
                bean.setSdy(mObject.optString("sdsr"));
                bean.setXmm(mObject.optString("xmms"));
                bean.setXmy(mObject.optString("xmsr"));
                bean.setYmm(mObject.optString("ymms"));
                bean.setYmy(mObject.optString("ymsr"));
                bean.setQtm(mObject.optString("qtzzms"));// 其他种植业
                bean.setQty(mObject.optString("qtzzsr"));
                bean.setJz(mObject.optString("jzs"));
                bean.setJy(mObject.optString("jsr"));
                bean.setZt(mObject.optString("zts"));
                bean.setZy(mObject.optString("zsr"));
                bean.setYz(mObject.optString("yzs"));
                bean.setYy(mObject.optString("ysr"));
                bean.setQtz(mObject.optString("qtyzs"));// 其他养殖
                bean.setQtzy(mObject.optString("qtyzsr"));
                bean.setZzyqtsr(mObject.optString("yzqtsr"));
                bean.setGzxsr(mObject.optString("gzxsr"));//工资薪酬

                // Each WagesInfoBean takes gzdd from "gzdw" and sr from "jnylsr". The list is
                // assigned only if every wgsr entry parses, and a failure here also leaves all
                // later fields unset.
                if (mObject.has("wgsr")) {
                    ArrayList<WagesInfoBean> mlist3 = new ArrayList<>();
                    JSONArray array2 = mObject.getJSONArray("wgsr");
                    for (int j = 0; j < array2.length(); j++) {
                        WagesInfoBean mbean3 = new WagesInfoBean();
                        JSONObject object3 = array2.getJSONObject(j);
                        mbean3.setId(object3.optString("id"));
                        mbean3.setXm(object3.optString("xm"));
                        mbean3.setGzdd(object3.optString("gzdw"));
                        mbean3.setGz(object3.optString("gz"));
                        mbean3.setSr(object3.optString("jnylsr"));
                        mlist3.add(mbean3);
                    }
                    bean.setMwginfolist(mlist3);
                }
                bean.setWgqtsr(mObject.optString("qtar"));
                bean.setCcxsr(mObject.optString("ccxsr"));
                bean.setLxsr(mObject.optString("lxsr"));// 利息收入
                bean.setHlsr(mObject.optString("hlsr"));// 红利收入
                bean.setLzcbzjsr(mObject.optString("lzcbtdjyqzjsr"));//出租承包经营权
                bean.setZcczsr(mObject.optString("zcczsr"));//资产出租
                bean.setQtccxsr(mObject.optString("qtccxsr"));// 其他财产性收入
                bean.setZyxsr(mObject.optString("zyxsr"));//转移性收入
                bean.setDdzsxmsyfp(mObject.optString("ddzsxmsyfp"));
                bean.setCjtjjxmsyfp(mObject.optString("cjtjjxmsyfp"));// 村集体
                bean.setShjjhbz(mObject.optString("shjjhbz"));//社会救济
                bean.setZjdhxmsy(mObject.optString("zjdhxmsy"));
                bean.setCsjz(mObject.optString("csjz"));
                bean.setZcxscbtsr(mObject.optString("zcxscbt"));
                bean.setZcxshbt(mObject.optString("zcxshbt"));
                bean.setJyzzsr(mObject.optString("jyzz"));
                bean.setYlj(mObject.optString("ylj"));
                bean.setNftp(mObject.optString("nftp"));
                bean.setTpbz(mObject.optString("tpbz"));
                bean.setBfwwj(mObject.optString("bfwwj"));
                bean.setBfwwp(mObject.optString("bfwwp"));
                bean.setBfwwpje(mObject.optString("bfwwpje"));
                // zyxqtsr takes "qt", zqtsr takes "qtsr" and tpcd takes "pkcd"; these pairings
                // have to be kept when fields are added or moved.
                bean.setZyxqtsr(mObject.optString("qt"));
                bean.setZqtsr(mObject.optString("qtsr"));
                bean.setTpcd(mObject.optString("pkcd"));
                bean.setTpnd(mObject.optString("tpnd"));
                bean.setJxbfcs(mObject.optString("jxbfcs"));
                bean.setTpjh(mObject.optString("tpjh"));
                bean.setTpniand(mObject.optString("tpyear"));
                bean.setJd(mObject.optString("jd"));
                bean.setFqnd(mObject.optString("fqnd"));
                bean.setDwdz(mObject.optString("dwdz"));

                bean.setIsMatchActual(mObject.optString("isMatchActual"));//家庭经济收入是否和实际相符
                bean.setIncomeRemark(mObject.optString("incomeRemark"));//家庭经济收入说明
                bean.setZyxsrIsMatchActual(mObject.optString("zyxsrIsMatchActual"));
                bean.setZyxsrIncomeRemark(mObject.optString("zyxsrIncomeRemark"));

                bean.setDbxm(mObject.optString("dbxm"));
                bean.setNpclabel(mObject.optString("npclabel"));//npc标识
                bean.setDelegation(mObject.optString("delegation"));//所代表的单位
                bean.setUnitandduty(mObject.optString("unitandduty"));//所在单位及其职务
                bean.setWechat(mObject.optString("wechat"));//微信号
                bean.setRdsj(mObject.optString("rdsj"));//入党时间
                bean.setZfid(mObject.optString("zfid"));
                bean.setByhid(mObject.optString("byhid"));
                bean.setRemarkForByh(mObject.optString("remarkForByh"));
                bean.setGrxj(mObject.optString("grxj"));
                // rdbyhCs is collected into a LinkedList, the only one in this class, and it is
                // assigned only when every entry parses.
                if (mObject.has("rdbyhCs")) {
                    LinkedList<RdByhbfcsBean> mBfcslist = new LinkedList<>();
                    JSONArray rdArray = mObject.getJSONArray("rdbyhCs");
                    for (int k = 0; k < rdArray.length(); k++) {
                        RdByhbfcsBean mcs = new RdByhbfcsBean();
                        JSONObject mCsobject = rdArray.getJSONObject(k);
                        mcs.setId(mCsobject.optString("id"));
                        mcs.setBfid(mCsobject.optString("bfid"));
                        mcs.setDycs(mCsobject.optString("dycs"));
                        mcs.setFcdhxm(mCsobject.optString("fcdhxm"));
                        mcs.setJszx(mCsobject.optString("jszx"));
                        mcs.setJzwz(mCsobject.optString("jzwz"));
                        mcs.setTpta(mCsobject.optString("tpta"));
                        mcs.setZfxx(mCsobject.optString("zfxx"));
                        mcs.setZzznrs(mCsobject.optString("zzznrs"));
                        mBfcslist.add(mcs);
                    }
                    bean.setRdbyhCs(mBfcslist);
                }
                // All 26 fields below come from the jiangsuAc07Zjx object, with the setters
                // dropping the key prefixes, for example fpSedbrc into sdbrc and mzNcdb into ncdb.
                // If the key exists but is not an object, getJSONObject throws and the catch ends
                // parsing here, leaving createDate, urls and the option lists unset.
                if (mObject.has("jiangsuAc07Zjx")) {
                    if (mObject.getJSONObject("jiangsuAc07Zjx") != null) {
                        bean.setSdbrc(mObject.getJSONObject("jiangsuAc07Zjx").optString("fpSedbrc"));
                        bean.setShidbrc(mObject.getJSONObject("jiangsuAc07Zjx").optString("fpSdbrc"));
                        bean.setShifpzx(mObject.getJSONObject("jiangsuAc07Zjx").optString("fpSfpzx"));
                        bean.setNcdb(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzNcdb"));
                        bean.setNcyljz(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzNcyljz"));
                        bean.setNclsjz(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzNclsjz"));
                        bean.setNcjzjz(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzNcjzjz"));
                        bean.setNczlj(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzNczlj"));
                        bean.setNctkrygy(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzNctkrygy"));
                        bean.setGrjhrqs(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzGejhrqs"));
                        bean.setCjrlxbt(mObject.getJSONObject("jiangsuAc07Zjx").optString("mzCjrlxbt"));
                        bean.setClcjxsjybt(mObject.getJSONObject("jiangsuAc07Zjx").optString("clClcjxsjybt"));
                        bean.setYeyzxj(mObject.getJSONObject("jiangsuAc07Zjx").optString("jyYeyzxj"));
                        bean.setYwjyzxj(mObject.getJSONObject("jiangsuAc07Zjx").optString("jyYwjyzxj"));
                        bean.setGzzxj(mObject.getJSONObject("jiangsuAc07Zjx").optString("jyGzzxj"));
                        bean.setZzzxj(mObject.getJSONObject("jiangsuAc07Zjx").optString("jyZzzxj"));
                        bean.setKndxszxj(mObject.getJSONObject("jiangsuAc07Zjx").optString("jyKndxszxj"));
                        bean.setNcnybhbt(mObject.getJSONObject("jiangsuAc07Zjx").optString("nwNwnybhbt"));
                        bean.setYgjy(mObject.getJSONObject("jiangsuAc07Zjx").optString("csYgzy"));
                        bean.setEtdbjz(mObject.getJSONObject("jiangsuAc07Zjx").optString("csEtdbjz"));
                        bean.setFpzx(mObject.getJSONObject("jiangsuAc07Zjx").optString("csFpzx"));
                        bean.setJsrjxm(mObject.getJSONObject("jiangsuAc07Zjx").optString("csJsrj"));
                        bean.setGaqsncsjxyxm(mObject.getJSONObject("jiangsuAc07Zjx").optString("csGaqsn"));
                        bean.setQnjs(mObject.getJSONObject("jiangsuAc07Zjx").optString("csQnjs"));
                        bean.setRdwrjjz(mObject.getJSONObject("jiangsuAc07Zjx").optString("hhRdwrj"));
                        bean.setAc07id(mObject.getJSONObject("jiangsuAc07Zjx").optString("ac07Id"));
                    }
                }
                bean.setCreateDate(mObject.optString("createDate"));
                // Image addresses come from each entry's "wjlj" key, as in getWyztDetail, but this
                // list is assigned only when complete.
                if (mObject.has("urls")) {
                    ArrayList<UrlBean> mlist4 = new ArrayList<>();
                    JSONArray array3 = mObject.getJSONArray("urls");
                    for (int j = 0; j < array3.length(); j++) {
                        UrlBean mbean4 = new UrlBean();
                        JSONObject object4 = array3.getJSONObject(j);
                        mbean4.setUrl(object4.optString("wjlj"));
                        mlist4.add(mbean4);
                    }
                    bean.setImagelist(mlist4);
                }
                // Both the bare gwxq and pxxq values and their Name forms are stored, next to the
                // option lists read below.
                bean.setGwxq(mObject.optString("gwxq"));
                bean.setPxxq(mObject.optString("pxxq"));
                bean.setGwxqName(mObject.optString("gwxqName"));
                bean.setPxxqName(mObject.optString("pxxqName"));

                // gwxqMap and pxxqMap are code/value option lists fetched with optJSONArray after
                // the has check. Each is assigned only when fully parsed.
                if (mObject.has("gwxqMap")) {
                    ArrayList<GWBean> mmlist = new ArrayList<>();
                    JSONArray jsonArray = mObject.optJSONArray("gwxqMap");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GWBean mg = new GWBean();
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        mg.setCode(object1.optString("code"));
                        mg.setValue(object1.optString("value"));
                        mmlist.add(mg);
                    }
                    bean.setMgwxqlist(mmlist);
                }
                if (mObject.has("pxxqMap")) {
                    ArrayList<GWBean> mmlist = new ArrayList<>();
                    JSONArray jsonArray = mObject.optJSONArray("pxxqMap");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GWBean mg = new GWBean();
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        mg.setCode(object1.optString("code"));
                        mg.setValue(object1.optString("value"));
                        mmlist.add(mg);
                    }
                    bean.setMpxxqlist(mmlist);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The return sits after the catch, which is what lets a truncated bean reach the
            // caller instead of null.
            return bean;
        }
        return null;
    }
}
