/*
 * Pins NumberUtil's rounding family across the double, float, int and long overloads. A positive
 * digit count works on decimals and a negative one on tens, hundreds and so on. Also checks the
 * mode-driven getValue dispatcher and mod.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NumberUtilTest {

    @Test
    void roundTruncCeilFloor() {
        assertEquals(1234.57, NumberUtil.round(1234.5678, 2));
        // 1.005 has no exact binary form, yet the expected result is 1.01, so rounding must not
        // fall to 1.00.
        assertEquals(1.01, NumberUtil.round(1.005, 2));
        assertEquals(1300, NumberUtil.round(1250, -2));
        // 1250 is exactly half-way and rounds up to 1300, while -1249 is below half in magnitude
        // and gives -1200.
        assertEquals(-1200L, NumberUtil.round(-1249L, -2));
        assertEquals(1.5f, NumberUtil.round(1.46f, 1));
        // A positive digit count leaves an integer unchanged.
        assertEquals(1234, NumberUtil.round(1234, 1));

        assertEquals(1234.56, NumberUtil.trunc(1234.5678, 2));
        // Truncation goes toward zero for negatives.
        assertEquals(-1200, NumberUtil.trunc(-1299, -2));
        assertEquals(1200.0, NumberUtil.trunc(1299.9, -2));

        assertEquals(1234.57, NumberUtil.ceil(1234.565, 2));
        assertEquals(1300, NumberUtil.ceil(1210, -2));
        assertEquals(1300, NumberUtil.ceil(1205, -2));
        assertEquals(1300L, NumberUtil.ceil(1201L, -2));
        assertEquals(1.24f, NumberUtil.ceil(1.2301f, 2));
        assertEquals(1.3, NumberUtil.ceil(1.201, 1));
        assertEquals(1300.0, NumberUtil.ceil(1201.0, -2));
        // A value already at the asked precision stays put instead of moving to the next step.
        assertEquals(0.29, NumberUtil.ceil(0.29, 2));
        assertEquals(5.0, NumberUtil.ceil(5.0, 0));

        // Floor moves toward negative infinity, so -1234.565 drops to -1234.57.
        assertEquals(-1234.57, NumberUtil.floor(-1234.565, 2));
        assertEquals(1234.56, NumberUtil.floor(1234.569, 2));
    }

    @Test
    void getValueAndMod() {
        assertEquals(1234.57, NumberUtil.getValue(1234.567, 2, NumberUtil.ROUND));
        assertEquals(1234.56, NumberUtil.getValue(1234.567, 2, NumberUtil.TRUNC));
        assertEquals(1300L, NumberUtil.getValue(1210L, -2, NumberUtil.CEIL));
        assertEquals(1.2f, NumberUtil.getValue(1.29f, 1, NumberUtil.FLOOR));
        // A mode outside the four constants returns 0.
        assertEquals(0, NumberUtil.getValue(1234, -2, 9));
        assertEquals(1, NumberUtil.mod(7, 3));
        // The result takes the sign of the dividend, as Java's % does.
        assertEquals(-1, NumberUtil.mod(-7, 3));
    }
}
