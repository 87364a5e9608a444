/*
 * Decodes BASE64 with the JDK MIME decoder, skipping line breaks; malformed input becomes an
 * IOException with the decoder's message.
 */
package com.syroria.jdf.util.base64;

import java.io.IOException;
import java.util.Base64;

/**
 * BASE64 문자열을 바이트 배열로 디코딩한다. 줄바꿈은 무시한다.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String str) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(str);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
