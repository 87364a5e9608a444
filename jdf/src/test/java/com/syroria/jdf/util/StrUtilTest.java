/*
 * Checks StrUtil's null-default helpers, its charset conversions including the old hangul block
 * mapping, string shortening and script newline escaping. It also checks the deflate-based
 * encrypt/decrypt and Base64 round trips. TEXT is a long mix of hangul and digits, so its encoded
 * form is long enough to be split into lines when asked.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StrUtilTest {

    static final String TEXT;
    static {
        StringBuilder sb = new StringBuilder("보고서 ");
        // i * 7919 % 1000 spreads values over 0 to 999, so the text varies; for example i = 2
        // gives 15838 % 1000 = 838.
        for (int i = 0; i < 300; i++) sb.append(i * 7919 % 1000).append(' ');
        TEXT = sb.toString();
    }

    @Test
    void nullAndDefaultHelpers() {
        assertTrue(StrUtil.isNull(" "));
        assertFalse(StrUtil.isNull("a"));
        assertEquals("d", StrUtil.nullToStr(null, "d"));
        // Only null is replaced here; an empty string is kept, unlike with toString below.
        assertEquals("", StrUtil.nullToStr("", "d"));
        assertEquals("d", StrUtil.toString("", "d"));
        assertEquals("", StrUtil.toString(null));
        assertEquals("a", StrUtil.toTrimString(" a "));
        // A blank value takes the default, which is trimmed as well.
        assertEquals("d", StrUtil.toTrimString("  ", " d "));
    }

    @Test
    void charsetsAndShortening() throws Exception {
        // 가 maps to 0x3400, the first slot of the old block, and 각 maps to the next slot.
        assertEquals("\u3400\u3401", StrUtil.convertCharSet("가각", "KSC5601", "UNICODE-P"));
        assertEquals("가각 a", StrUtil.convertCharSet("\u3400\u3401 a", "UNICODE-P", "KSC5601"));
        assertEquals("가", StrUtil.fromUni12(StrUtil.toUni12("가", null), ""));
        // 0x3D2E lies past the last mapped slot and becomes the replacement character.
        assertEquals("\uFFFD", StrUtil.fromUni12("\u3D2E", null));
        // UNIUTF-8 on either side passes the text through unchanged.
        assertEquals("가", StrUtil.convertCharSet("가", "UNIUTF-8", "KSC5601"));
        assertEquals("가", StrUtil.ascToksc(StrUtil.kscToasc("가")));
        assertEquals("abc", StrUtil.convertCharSet("abc", "US7ASCII", "UTF-8"));
        assertNull(StrUtil.convertCharSet(null, "a", "b"));

        // The dots come after the n kept characters, so five kept characters give eight in all.
        assertEquals("abcde...", StrUtil.makeShortStr(5, "abcdefg"));
        assertEquals("abc", StrUtil.makeShortStr("abc"));
        assertEquals("a\\nb\\nc", StrUtil.makeScriptNL("a\r\nb\r\nc"));
        // A leading newline is escaped too, and a CR before a newline is dropped, as in the line
        // above.
        assertEquals("\\nab\\ncd", StrUtil.makeScriptNL("\nab\ncd"));
        assertEquals("", StrUtil.makeScriptNL(null));
        assertEquals("a\nb\n", StrUtil.repCRNL2NL("a\r\nb"));
    }

    @Test
    void encryptAndBase64() throws Exception {
        String lines = StrUtil.encrypt(TEXT, true);
        String flat = StrUtil.encrypt(TEXT);
        // With the newline flag the encoded text is split into lines, and decrypt accepts both
        // forms.
        assertTrue(lines.contains("\n"));
        assertFalse(flat.contains("\n"));
        assertEquals(TEXT, StrUtil.decrypt(lines));
        assertEquals(TEXT, StrUtil.decrypt(flat));
        assertEquals(TEXT, StrUtil.decrypt(StrUtil.encryptScript(TEXT)));
        // decrypt2 takes the raw deflated bytes and skips the text decoding step.
        assertEquals(TEXT, StrUtil.decrypt2(StrUtil.deflateStringBytes(TEXT)));
        assertEquals("", StrUtil.encrypt(""));
        assertEquals("", StrUtil.decrypt(""));
        // Empty input in each direction gives an empty result instead of failing.
        assertEquals("", StrUtil.inflateBytes(new byte[0]));

        assertEquals("YWJj", StrUtil.base64Encript("abc"));
        assertEquals("abc", StrUtil.base64Decript("YWJj"));
        assertEquals("보고서", StrUtil.base64Decript(StrUtil.base64Encript("보고서")));
    }
}
