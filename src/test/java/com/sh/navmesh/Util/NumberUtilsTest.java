/*
 * Checks that isRealNumber accepts integers, negative decimals and fractions with a leading zero,
 * and rejects empty, letter-suffixed and sign-only strings.
 */
package com.sh.navmesh.Util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class NumberUtilsTest {

    @Test
    void isRealNumber() {
        assertTrue(NumberUtils.isRealNumber("12"));
        assertTrue(NumberUtils.isRealNumber("-3.5"));
        assertTrue(NumberUtils.isRealNumber("0.25"));
        assertFalse(NumberUtils.isRealNumber(""));
        assertFalse(NumberUtils.isRealNumber("1a"));
        // A lone minus fails because the pattern needs at least one digit after the optional sign.
        assertFalse(NumberUtils.isRealNumber("-"));
    }
}
