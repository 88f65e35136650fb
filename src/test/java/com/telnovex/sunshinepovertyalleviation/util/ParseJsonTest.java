/*
 * Feeds ParseJson small answers built from JSON literals and checks which keys land in which bean
 * fields. It also checks what each parser does with missing keys and with entries of the wrong
 * type. The parsers differ on bad input: getkeys drops a non-object entry and keeps the rest,
 * getObjectBean gives null for the whole answer, and getRuhuDetail without a result still gives a
 * bean. A missing number reads as 0. A missing string reads as an empty string or null, depending
 * on the parser.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.bean.HelpObjectBean;
import com.telnovex.sunshinepovertyalleviation.bean.JybzBean;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.telnovex.sunshinepovertyalleviation.bean.PkcDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.RuHuDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.WyztDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBeanRc;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ParseJson on server answers of the shapes the screens receive. */
@RunWith(RobolectricTestRunner.class)
public class ParseJsonTest {

    /**
     * Parses each literal here, so a typo in one fails the test with a JSONException.
     */
    private static JSONObject obj(String json) throws Exception {
        return new JSONObject(json);
    }

    private static JSONArray arr(String json) throws Exception {
        return new JSONArray(json);
    }

    @Test
    public void codeValueListSkipsBadEntriesAndKeepsLaterOnes() throws Exception {
        // Of the three entries, the full object is kept, the bare 5 is dropped, and the object
        // without value is kept with an empty value, giving two keys.
        ArrayList<GetKeys> keys = ParseJson.getkeys(arr(
                "[{\"code\":\"01\",\"value\":\"A\"}, 5, {\"code\":\"02\"}]"));
        assertEquals(2, keys.size());
        assertEquals("01", keys.get(0).getKey());
        assertEquals("A", keys.get(0).getValue());
        assertEquals("02", keys.get(1).getKey());
        assertEquals("", keys.get(1).getValue());
    }

    @Test
    public void nestedPolicyListStopsAtFirstBadEntry() throws Exception {
        // Only P1 comes back: the second entry's mxMap holds the number 7 instead of a detail
        // object, and neither that entry nor the third is returned.
        List<JybzBean> list = ParseJson.getJybzList(arr("["
                + "{\"id\":\"1\",\"xm\":\"P1\",\"mxMap\":[{\"id\":\"d1\",\"xxmc\":\"S\",\"yjzt\":\"3\"}]},"
                + "{\"id\":\"2\",\"mxMap\":[7]},"
                + "{\"id\":\"3\"}]"));
        assertEquals(1, list.size());
        assertEquals("P1", list.get(0).getXm());
        assertEquals("S", list.get(0).getMlist().get(0).getXxmc());
        assertEquals("3", list.get(0).getMlist().get(0).getYjzt());
    }

    @Test
    public void helpObjectsFillFourListsFromTheirKeys() throws Exception {
        HelpObjectBean b = ParseJson.getObjectBean(obj("{"
                + "\"pkhList\":[{\"hz\":\"Head\",\"zjh\":\"320\",\"pkhbh\":\"H1\",\"ssxq\":\"Q\",\"ssxz\":\"Z\",\"ssc\":\"C\"}],"
                + "\"pkcList\":[{\"pkcbh\":\"V1\",\"xianqmc\":\"Q\",\"xiangzmc\":\"Z\",\"cunm\":\"C\"}],"
                + "\"tcxmList\":[{\"id\":\"T1\",\"xmmc\":\"Proj\"}]}"));
        // The head's name hz arrives as Xm, zjh as Sfzh and ssc as Cun, while the village list
        // takes Cun from cunm.
        assertEquals("Head", b.getPkhList().get(0).getXm());
        assertEquals("320", b.getPkhList().get(0).getSfzh());
        assertEquals("C", b.getPkhList().get(0).getCun());
        assertEquals("C", b.getPkcList().get(0).getCun());
        assertEquals("Proj", b.getTcxmList().get(0).getXmmc());
        // qtxmList is absent from the answer, yet its list is empty rather than null.
        assertTrue(b.getQtxmList().isEmpty());

        // A single number inside pkcList makes the whole result null, even with a valid pkhList
        // entry.
        assertNull(ParseJson.getObjectBean(obj("{\"pkhList\":[{\"hz\":\"x\"}],\"pkcList\":[1]}")));
    }

    @Test
    public void householdDetailReadsResultAndFamily() throws Exception {
        // Fields are read from the nested result object. Family members come from jtcy, with yhzgx
        // read as Gx and jkzk as Jk.
        RuHuDetailBean d = ParseJson.getRuhuDetail(obj("{\"result\":{"
                + "\"hzxm\":\"Head\",\"hzsfzh\":\"320\",\"jtrks\":\"3\",\"pkhsx\":\"A\","
                + "\"jtcy\":[{\"xm\":\"Kid\",\"yhzgx\":\"03\",\"jkzk\":\"01\"}]}}"));
        assertEquals("Head", d.getHzxm());
        assertEquals("320", d.getSfzh());
        assertEquals("3", d.getJtrk());
        assertEquals("A", d.getPkhsx());
        assertEquals("03", d.getMfamilylist().get(0).getGx());
        assertEquals("01", d.getMfamilylist().get(0).getJk());

        RuHuDetailBean empty = ParseJson.getRuhuDetail(obj("{\"code\":0}"));
        assertNotNull(empty);
        assertNull(empty.getHzxm());
    }

    @Test
    public void villageDetailNeedsResultAndDefaultsMissingCountsToZero() throws Exception {
        // Unlike getRuhuDetail, a missing result gives null here.
        assertNull(ParseJson.getPkcDetail(obj("{\"code\":0}")));
        PkcDetailBean d = ParseJson.getPkcDetail(obj("{\"result\":{\"cunm\":\"C\",\"cmzhs\":12}}"));
        assertEquals("C", d.getCunm());
        assertEquals(12, d.getCmzhs());
        // dsrrks is missing and reads as 0; the missing lx reads as an empty string.
        assertEquals(0, d.getDsrrks());
        assertEquals("", d.getLx());
    }

    @Test
    public void detailImagesKeepThoseBeforeABadEntry() throws Exception {
        // remarks becomes Bz and each urls entry's wjlj becomes its Url. The two objects are kept
        // and the trailing 7 is dropped.
        WyztDetailBean d = ParseJson.getWyztDetail(obj("{\"id\":\"9\",\"remarks\":\"note\","
                + "\"urls\":[{\"keyid\":\"k1\",\"wjlj\":\"/a.png\"},{\"keyid\":\"k2\",\"wjlj\":\"/b.png\"},7]}"));
        assertEquals("note", d.getBz());
        assertEquals(2, d.getWyztUrl().size());
        assertEquals("/b.png", d.getWyztUrl().get(1).getUrl());
        assertTrue(ParseJson.getWyztDetail(obj("{\"id\":\"9\"}")).getWyztUrl().isEmpty());
    }

    @Test
    public void yearGroupedArchiveKeepsYearsWithoutEntries() throws Exception {
        ArrayList<ZfdaBeanRc> years = ParseJson.getzfdaRclist(arr("["
                + "{\"nd\":\"2019\",\"all\":[{\"createDate\":\"2019-03-01\",\"cbh\":\"C1\",\"pkcbh\":\"V1\"}]},"
                + "{\"nd\":\"2018\"}]"));
        assertEquals(2, years.size());
        assertEquals("2019-03-01", years.get(0).getMlist().get(0).getCreateDate());
        assertEquals("V1", years.get(0).getMlist().get(0).getPkcbh());
        assertEquals("2018", years.get(1).getNd());
        // A year with no all array is kept with a null list, not an empty one, so getMlist can
        // return null.
        assertNull(years.get(1).getMlist());
    }

    @Test
    public void visitStagesGoToTheirOwnQuarterLists() throws Exception {
        ListTimeBean t = ParseJson.getlistTimeBean(obj("{"
                + "\"dyjd\":[{\"createDate\":\"2019-01-05\",\"id\":\"r1\",\"pkhbh\":\"H1\",\"bfrxm\":\"W\"}],"
                + "\"dsjd\":[{\"createDate\":\"2019-11-05\",\"id\":\"r4\"}]}"));
        // dyjd fills OneJdlist and dsjd fills ForeJdlist, with createDate read as Time. The absent
        // stage gives an empty TwoJdlist.
        assertEquals("r1", t.getOneJdlist().get(0).getId());
        assertEquals("H1", t.getOneJdlist().get(0).getPkhbh());
        assertEquals("2019-11-05", t.getForeJdlist().get(0).getTime());
        assertTrue(t.getTwoJdlist().isEmpty());
    }
}
