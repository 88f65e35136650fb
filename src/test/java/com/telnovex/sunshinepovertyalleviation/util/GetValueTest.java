/*
 * Checks getValue's static lookups between form codes and their labels. The plain methods turn a
 * code into a label, the ones ending in 1 go back from label to code, and the ones ending in 2
 * accept either and give the same string, such as 1 for both 2 and 女. Codes with no entry give
 * null.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** getValue's code/label conversions that the forms and lists rest on. */
public class GetValueTest {

    @Test
    public void codeAndLabelMapBothWaysAndToTheSameIndex() {
        assertEquals("女", getValue.toFormartXb("2"));
        assertEquals("2", getValue.toFormartXb1("女"));
        assertEquals("1", getValue.toFormartXb2("2"));
        assertEquals("1", getValue.toFormartXb2("女"));

        assertEquals("之子", getValue.toFormartGx("03"));
        assertEquals("03", getValue.toFormartGx1("之子"));
        assertEquals("20", getValue.toFormartGx2("99"));
        assertEquals("20", getValue.toFormartGx2("其他"));

        assertEquals("残疾", getValue.toFormartJk("04"));
        // Passing a label back through the reverse lookup returns the starting code, so both
        // directions hold the same pairs.
        assertEquals("04", getValue.toFormartJk1(getValue.toFormartJk("04")));
        assertEquals("02", getValue.toFormartJy1(getValue.toFormartJy("02")));
        assertEquals("16", getValue.toFormartJx1(getValue.toFormartJx("16")));
        assertEquals("131", getValue.toFormartZw1(getValue.toFormartZw("131")));
    }

    @Test
    public void unknownCodesGiveNull() {
        assertNull(getValue.toFormartHttp(212));
        assertEquals("登录信息过期,请退出重新登录！", getValue.toFormartHttp(203));
        assertNull(getValue.toFormartXb("3"));
        assertNull(getValue.toFormartGx(null));
        assertNull(getValue.toFormartJx2("17"));
        assertNull(getValue.getGDLXType("8"));
    }

    @Test
    public void pickerListsMatchTheirLookupMaps() {
        List<GetKeys> list = getValue.getKHZJ();
        Map<String, String> map = getValue.getKHZJType();
        assertEquals(map.size(), list.size());
        for (GetKeys k : list) {
            assertEquals(map.get(k.getKey()), k.getValue());
        }
        for (GetKeys k : getValue.getGDLX()) {
            assertEquals(getValue.getGDLXType(k.getKey()), k.getValue());
        }
        assertEquals("10", getValue.getKHZJ().get(0).getKey());
    }

    @Test
    public void monthGivesTheFirstMonthOffsetOfItsQuarter() {
        assertEquals(0, getValue.getQuarterByMonth(1));
        assertEquals(0, getValue.getQuarterByMonth(3));
        assertEquals(3, getValue.getQuarterByMonth(4));
        assertEquals(6, getValue.getQuarterByMonth(9));
        assertEquals(9, getValue.getQuarterByMonth(10));
        assertEquals(9, getValue.getQuarterByMonth(12));
    }
}
