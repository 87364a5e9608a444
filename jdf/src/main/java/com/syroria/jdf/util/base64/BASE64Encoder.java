package com.syroria.jdf.util.base64;

import java.util.Base64;

/**
 * 바이트 배열을 표준 BASE64 문자열로 인코딩한다.
 */
public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
