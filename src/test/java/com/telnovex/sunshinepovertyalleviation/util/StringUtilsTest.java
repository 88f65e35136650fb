/*
 * Checks that StringUtils.isHasBracket spots a JSONP call and that deleteBracket strips the outer
 * call, keeping the inner "(a)". Plain JSON and the empty string count as having no bracket.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The JSONP unwrapping that the complaint form's address lookup rests on. */
public class StringUtilsTest {

    @Test
    public void jsonpCallIsUnwrappedToItsJson() {
        String answer = "renderReverse&&renderReverse({\"status\":0,\"result\":{\"f\":\"(a)\"}})";
        assertTrue(StringUtils.isHasBracket(answer));
        assertEquals("{\"status\":0,\"result\":{\"f\":\"(a)\"}}", StringUtils.deleteBracket(answer));
    }

    @Test
    public void plainJsonHasNoBracket() {
        assertFalse(StringUtils.isHasBracket("{\"status\":0}"));
        assertFalse(StringUtils.isHasBracket(""));
    }
}
