/*
 * Pins the output of Convert's string helpers, Currency's number, phone and Korean-numeral
 * formatting, and NumFormat's padded decimal formatting against exact expected strings. Each
 * assertion traces one input to one result, so a change in padding, rounding, grouping or byte
 * counting shows up as a single failing line.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FormatTest {

    @Test
    void convert() {
        assertEquals("007", Convert.lpad(7, 3, "0"));
        assertEquals("ab  ", Convert.rpad("ab", 4));
        // Padding never cuts: a value longer than the width comes back whole.
        assertEquals("abcd", Convert.lpad("abcd", 2));
        assertEquals("1234", Convert.removeFormat("1,234", ','));
        assertEquals("a--b--", Convert.replace("a.b.", ".", "--"));
        // Every line, the last included, ends with a newline, so one is appended after "b", and a
        // leading empty line is kept.
        assertEquals("a\nb\n", Convert.repCRNL2NL("a\r\nb"));
        assertEquals("\nab\ncd\nef\n", Convert.repCRNL2NL("\nab\r\ncd\nef"));
        assertEquals(" x", Convert.rtrim(" x \t"));
        assertEquals("x ", Convert.ltrim(" \tx "));
        // The literal text "null" counts as null and takes the default.
        assertEquals("d", Convert.nvl("null", "d"));
        assertEquals("v", Convert.nvl("v", "d"));
        assertEquals("it''s", Convert.escape("it's"));
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&#039;", Convert.transHTML("<a href=\"x\">&'"));
        // The hangul syllable counts as three bytes, so 2 + 3 = 5.
        assertEquals(5, Convert.strlenB("ab가"));
        // Offsets are in bytes, with start 1 inclusive and end 3 exclusive.
        assertEquals("bc", Convert.substrB("abcd", 1, 3));
        assertEquals("Hello", Convert.initCap("hELLO"));
    }

    @Test
    void currency() {
        assertEquals("1,234,567", Currency.getCurrency(1234567.0));
        assertEquals("1,234.50", Currency.getCurrency("1,234.5", "#,##0.00"));
        // Text that does not parse as a number formats as 0.
        assertEquals("0", Currency.getCurrency("abc"));
        // Zero with an all-# pattern gives an empty string, while a pattern with 0 digits prints
        // the zeros.
        assertEquals("", Currency.getCurrency(0.0, "#,###"));
        assertEquals("0.00", Currency.getCurrency(0.0, "#,##0.00"));
        assertEquals("12,345", Currency.getCurrency(12345L));
        assertEquals("02-1234-5678", Currency.getUserCurrency("0212345678", "00-0000-0000"));
        // A nine-digit number starting 02 splits 2-3-4 and an eleven-digit 010 number splits
        // 3-4-4. The numbers in the next two lines come back as given.
        assertEquals("02-123-4567", Currency.getKRPhoneCurrency("021234567"));
        assertEquals("010-1234-5678", Currency.getKRPhoneCurrency("01012345678"));
        assertEquals("0991234567", Currency.getKRPhoneCurrency("0991234567"));
        assertEquals("12345", Currency.getKRPhoneCurrency("12345"));
        assertEquals("일억이천삼백사십오만육천칠백팔십구", Currency.getKRCurrency("123456789"));
        // Zero digits and empty groups produce no words, so 120000000 reads as 일억 followed by 이천만.
        assertEquals("일억이천만", Currency.getKRCurrency("120000000"));
        // A leading one before 십 is spelled out as 일.
        assertEquals("일십만", Currency.getKRCurrency("100000"));
    }

    @Test
    void numFormat() {
        NumFormat nf = new NumFormat();
        assertEquals("1,234,567", nf.formatNum(1234567));
        assertEquals("   1,234", nf.formatNum(1234, 8));
        // Without a decimal count the fraction is dropped, and 1234.5 comes out as 1,234.
        assertEquals("1,234", nf.formatNum(1234.5));
        assertEquals("-1,234,567.89", nf.formatNum("-1,234,567.891", 0, 2));
        assertEquals("+123.40", nf.formatNum("+123.4", 0, 2));
        // Text with no decimal point gets no fraction digits even when two are asked for. "+123.4"
        // is padded to two digits and keeps its sign.
        assertEquals("100", nf.formatNum("100", 0, 2));
        assertEquals("   1,234", nf.formatNum(1234.5, 8));
        assertEquals("  1,234.50", nf.formatNum(1234.5, 10, 2));
        assertEquals("0.3", nf.formatNum(0.3, 0, 1));
        // Tiny values print as plain zeros, not in exponent form.
        assertEquals("0.00", nf.formatNum(1e-10, 0, 2));
    }
}
