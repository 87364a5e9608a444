/*
 * Tests StrUtil's string helpers: null and default handling, charset conversion, shortening and
 * newline rewriting, encrypt and decrypt round trips, Base64, and byte encoding. One TEXT fixture
 * is built once in a static initializer and shared by the round-trip tests. The tests share no
 * other state and can run in any order.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StrUtilTest {

    /**
     * Shared input for the encrypt and decrypt round trips in the last two tests.
     */
    static final String TEXT;
    static {
        StringBuilder sb = new StringBuilder("보고서 ");
        // Each number is i*7919 mod 1000, so it stays in 0..999; for example, i=1 gives 919 and
        // i=2 gives 838.
        for (int i = 0; i < 300; i++) sb.append(i * 7919 % 1000).append(' ');
        TEXT = sb.toString();
    }

    @Test
    void nullAndDefaultHelpers() {
        // A whitespace-only string counts as null here.
        assertTrue(StrUtil.isNull("  "));
        assertFalse(StrUtil.isNull("a"));
        assertEquals("d", StrUtil.nullToStr(null, "d"));
        assertEquals("d", StrUtil.toString("", "d"));
        assertEquals("", StrUtil.toString(null));
        assertEquals("a", StrUtil.toTrimString(" a "));
        // The default is trimmed too, so " d " becomes "d".
        assertEquals("d", StrUtil.toTrimString(null, " d "));
    }

    @Test
    void charsetsAndShortening() throws Exception {
        assertEquals("\u3400\u3421", StrUtil.convertCharSet("가걔", "KSC5601", "UNICODE-P"));
        // Characters with no mapping come back as U+FFFD, whether the second argument is "" or
        // null.
        assertEquals("\uFFFD", StrUtil.toUni12("걝", ""));
        assertEquals("가 a", StrUtil.convertCharSet("\u3400 a", "UNICODE-P", "KSC5601"));
        assertEquals("\uFFFD", StrUtil.fromUni12("\u3D2E", null));
        assertEquals("", StrUtil.toUni12(null, null));
        assertEquals("가", StrUtil.convertCharSet("가", "KSC5601", "UNIUTF-8"));
        assertEquals("가", StrUtil.ascToksc(StrUtil.kscToasc("가")));
        assertEquals("", StrUtil.convertCharSet("", "a", "b"));

        // The first 5 characters are kept and "..." is appended; the one-argument form leaves the
        // short "abc" unchanged.
        assertEquals("abcde...", StrUtil.makeShortStr(5, "abcdefg"));
        assertEquals("abc", StrUtil.makeShortStr("abc"));
        assertEquals("a\\nb", StrUtil.makeScriptNL("a\r\nb"));
        assertEquals("\\nab\\ncd", StrUtil.makeScriptNL("\nab\ncd"));
        // CRLF becomes LF, and a trailing newline is added.
        assertEquals("a\nb\n", StrUtil.repCRNL2NL("a\r\nb"));
    }

    @Test
    void encryptAndBase64() throws Exception {
        String lines = StrUtil.encrypt(TEXT, true);
        String flat = StrUtil.encrypt(TEXT);
        assertTrue(lines.contains("\n"));
        assertFalse(flat.contains("\n"));
        // decrypt accepts both the line-broken form and the flat form.
        assertEquals(TEXT, StrUtil.decrypt(lines));
        assertEquals(TEXT, StrUtil.decrypt(flat));
        assertEquals(TEXT, StrUtil.decrypt(StrUtil.encryptScript(TEXT)));
        assertEquals("", StrUtil.encryptScript(""));

        assertEquals("YWJj", StrUtil.base64Encript("abc"));
        assertEquals("abc", StrUtil.base64Decript("YWJj"));
    }

    @Test
    void encodingAndByteScripts() throws Exception {
        assertArrayEquals(new byte[] {(byte) 0xB0, (byte) 0xA1}, StrUtil.getEncodingByte("가", "EUC-KR"));
        assertArrayEquals(new byte[] {'?'}, StrUtil.getEncodingByte("\u20AC", "ISO-8859-1"));

        // An empty encoding name gives the same output as the one-argument form.
        assertEquals(StrUtil.encryptScript(TEXT), StrUtil.encryptScript(TEXT, ""));
        assertEquals("report 1", StrUtil.decrypt(StrUtil.encryptScript("report 1", "EUC-KR")));
        assertEquals(TEXT, StrUtil.decrypt(StrUtil.encryptBytesScript(TEXT.getBytes())));
        // decrypt2 reverses deflateBytes.
        assertEquals(TEXT, StrUtil.decrypt2(StrUtil.deflateBytes(TEXT.getBytes())));
    }
}
