package com.syroria.jdf.util;

import java.util.Base64;

/**
 * 압축된 바이트 배열과 BASE64 텍스트 사이의 변환.
 */
public class UnicodeFormatter {

    private UnicodeFormatter() {}

    /**
     * 바이트 배열을 BASE64 텍스트로 바꾼다.
     * @param isNewline true 이면 76자마다 줄을 바꾸고, false 이면 한 줄로 만든다.
     */
    public static String encodeBytes(byte[] bytes, boolean isNewline) {
        return (isNewline ? Base64.getMimeEncoder() : Base64.getEncoder()).encodeToString(bytes);
    }

    /**
     * encodeBytes 의 텍스트를 바이트 배열로 되돌린다. 줄바꿈 여부와 관계없이 읽는다.
     */
    public static byte[] decodeBytes(String str) {
        return Base64.getMimeDecoder().decode(str);
    }
}
