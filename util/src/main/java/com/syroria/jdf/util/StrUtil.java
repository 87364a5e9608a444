/*
 * Gathers static string helpers used across the utility package: null and blank defaults, charset
 * re-decoding, length-limited previews, script newline escaping, hangul mapping between the two
 * Unicode hangul layouts, and deflate compression. The "encrypt" and "decrypt" helpers deflate
 * text to bytes and hand them to UnicodeFormatter. The "decrypt" helpers reverse this by decoding
 * the text and inflating it. String-to-byte steps without a named charset use the platform
 * default, so compressed data should be read back on a platform with the same default.
 */
package com.syroria.jdf.util;

import com.syroria.jdf.util.base64.BASE64Decoder;
import com.syroria.jdf.util.base64.BASE64Encoder;

import java.io.BufferedOutputStream;
import java.io.IOException;

/**
 * Holds no state; every member is static and the private constructor blocks instances.
 */
public class StrUtil {

    private StrUtil() {
    }

    public static boolean isNull(String s) {

        // True for null, empty or whitespace-only input, since trim() removes the surrounding
        // blanks before the comparison.
        return s == null || s.trim().equals( "" );
    }

    public static String nullToStr(String str, String newStr) {

        return str != null ? str : newStr;
    }

    public static String ascToksc(String str) throws java.io.UnsupportedEncodingException {

        return convertCharSet( str, "8859_1", "KSC5601" );

    }

    public static String kscToasc(String str) throws java.io.UnsupportedEncodingException {
        return convertCharSet( str, "KSC5601", "8859_1" );
    }

    public static String kscToasc(String str, String fromCharsetEnc) throws java.io.UnsupportedEncodingException {
        return convertCharSet( str, fromCharsetEnc, "8859_1" );
    }

    /**
     * Returns null for null input and the input itself for "" or when both names match, ignoring
     * case.
     */
    public static String convertCharSet(String str, String fromCharsetEnc, String toCharsetEnc)
            throws java.io.UnsupportedEncodingException {
        String ret = "";
        if (str == null) ret = null;
        else if (str.equals( "" )) ret = "";
        else if (fromCharsetEnc.equalsIgnoreCase( toCharsetEnc )) ret = str;
        else {
            // US7ASCII is not passed to getBytes; it is rewritten to 8859_1 on either side before
            // any other check.
            if (fromCharsetEnc.equalsIgnoreCase( "US7ASCII" )) fromCharsetEnc = "8859_1";

            if (toCharsetEnc.equalsIgnoreCase( "US7ASCII" )) toCharsetEnc = "8859_1";

            // "UNICODE-P" on either side routes to the hangul block mappers, with the other name
            // used as the KSC5601-style charset.
            if (toCharsetEnc.equalsIgnoreCase( "UNICODE-P" )) ret = toUni12( str, fromCharsetEnc );
            else if (fromCharsetEnc.equalsIgnoreCase( "UNICODE-P" )) ret = fromUni12( str, toCharsetEnc );
            else
                if (toCharsetEnc.equalsIgnoreCase( "UNIUTF-8" ) || fromCharsetEnc.equalsIgnoreCase( "UNIUTF-8" )) ret = str;
                else ret = new String( new String( str.getBytes( fromCharsetEnc ), toCharsetEnc ) );
        }
        return ret;
    }

    public static String repCRNL2NL(String str) {
        return Convert.repCRNL2NL( str );
    }

    public static String makeShortStr(String str) {
        return makeShortStr( 20, str );
    }

    /**
     * A string longer than n is cut to its first n characters plus three dots, so n=5 turns
     * "abcdefg" into "abcde..." of length 8. Shorter or equal strings come back as given, and null
     * input throws.
     */
    public static String makeShortStr(int n, String str) {
        String ret = null;
        if (str.length() > n)
            ret = str.substring( 0, n ) + "...";
        else
            ret = str;
        return ret;
    }

    // Cuts to n EUC-KR bytes, ending with dots; a half two-byte character at the cut becomes a newline.
    public static String makeShortStrB(int n, String str) {
        boolean isKor = false;
        String ret = "";
        byte[] srcByte = str.getBytes( java.nio.charset.Charset.forName( "EUC-KR" ) );
        if (srcByte.length > n) {
            byte[] newByte = new byte[n];
            for (int i = 0; i < n; i++) {
                // Each negative byte flips isKor, so a lead byte sets it and its trail byte clears
                // it. A true value at the cut means the cut falls between the two bytes of a
                // character.
                if (srcByte[i] < 0) isKor = !isKor;
                // With n=10, bytes 0 to 5 are copied, byte 6 becomes a newline if a character is
                // split there, and bytes 7 to 9 are dots, giving exactly n bytes.
                if (i > n - 4) newByte[i] = (byte) '.';
                else
                    if (i == n - 4 && isKor) newByte[i] = (byte) '\n';
                    else newByte[i] = srcByte[i];
            }
            ret = new String( newByte, java.nio.charset.Charset.forName( "EUC-KR" ) );
        }
        else ret = str;
        return ret;
    }

    // Replaces each line break (and a CR before it) with a script "\n" escape.
    public static String makeScriptNL(String str) {
        // Null input yields "" rather than null.
        String ret = "";
        if (str != null) {
            StringBuffer sb = new StringBuffer();
            String sbStr = str;
            int keyPos = -1;
            while (sbStr.indexOf( "\n" ) != -1) {
                keyPos = sbStr.indexOf( "\n" ) + 1;
                String line = sbStr.substring( 0, sbStr.indexOf( "\n" ) );
                // A CR right before the LF is dropped, so "a\r\nb" becomes a, backslash, n, b.
                sb.append( line.endsWith( "\r" ) ? line.substring( 0, line.length() - 1 ) : line );
                sbStr = sbStr.substring( keyPos, sbStr.length() );
                sb.append( "\\n" );
            }
            // Whatever follows the last LF is appended without a trailing escape.
            sb.append( sbStr );
            ret = sb.toString();
        }
        return ret;
    }

    // Maps Unicode 2.0 hangul syllables to the Unicode 1.2 hangul block via their KSC5601 codes.
    public static String toUni12(String kor, String charsetName) {
        String convertedKor = "";
        if (kor == null) {
            return "";
        }
        // A null or empty charset name falls back to KSC5601.
        if (charsetName == null || charsetName.equals( "" )) charsetName = "KSC5601";
        int len = kor.length();
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            char c = kor.charAt( i );
            // Only the modern hangul syllable range is mapped; every other char is copied
            // unchanged.
            if (0xAC00 <= c && c <= 0xD7A3) {
                try {
                    String tmpStr = String.valueOf( c );
                    byte[] tmpByte = tmpStr.getBytes( charsetName );
                    // A syllable without a two-byte code in the charset becomes U+FFFD and a
                    // warning is printed.
                    if (tmpByte.length != 2) {
                        ch[i] = 0xFFFD;
                        System.err.println( "Warning: Some of Unicode 2.0 hangul character was ignored." );
                    }
                    else
                        ch[i] = (char) (0x3400 + ( ( tmpByte[0] & 0x00FF ) - 0x00B0 ) * 94 + ( tmpByte[1] & 0x00FF )
                                - 0x00A1);
                }
                catch (java.io.UnsupportedEncodingException e) {
                    // The charset name is fixed for the whole loop, so one unsupported name fails
                    // on the first syllable and ends the call with an InternalError.
                    throw new InternalError( "Fatal Error: KSC5601 encoding is not supported." );
                }
            }
            else ch[i] = c;
        }
        convertedKor = new String( ch );
        return convertedKor;
    }

    // Maps the Unicode 1.2 hangul block back to Unicode 2.0 via KSC5601 codes.
    public static String fromUni12(String unicode1_1, String charsetName) {
        String convertedUni11 = "";
        if (unicode1_1 == null) {
            return "";
        }

        if (charsetName == null || charsetName.equals( "" )) charsetName = "KSC5601";

        int len = unicode1_1.length();
        char[] ch = new char[len];
        byte[] buf_1_1 = new byte[2];

        for (int i = 0; i < len; i++) {
            char c = unicode1_1.charAt( i );
            // Characters outside 0x3400 to 0x4DFF are copied unchanged.
            if (0x3400 <= c && c <= 0x4DFF) {
                // Offsets from 2350 (25 full rows of 94) upward have no mapping and become U+FFFD
                // with a warning.
                if (0x3D2E <= c) {
                    ch[i] = 0xFFFD;
                    System.err.println( "Warning: Some of Unicode 1.2 hangul character was ignored." );
                }
                else {
                    try {
                        // This reverses toUni12. With 0x345F the offset is 95, giving lead 0xB0 +
                        // 95/94 = 0xB1 and trail 0xA1 + 95%94 = 0xA2.
                        buf_1_1[0] = (byte) (0x00B0 + ( ( c - 0x3400 ) / 94 ));
                        buf_1_1[1] = (byte) (0x00A1 + ( ( c - 0x3400 ) % 94 ));
                        String tmpStr = new String( buf_1_1, charsetName );
                        ch[i] = tmpStr.charAt( 0 );
                    }
                    catch (java.io.UnsupportedEncodingException e) {
                        throw new InternalError( "Fatal Error: KSC5601 encoding is not supported." );
                    }
                }
            }
            else
                ch[i] = c;
        }
        convertedUni11 = new String( ch );
        return convertedUni11;
    }

    public static String inflateBytes(byte[] bytes) throws IOException {
        StringBuffer sb = new StringBuffer();

        // An empty array returns "" before any inflater is built, and a null array throws.
        if (bytes.length == 0) { return ""; }

        java.io.ByteArrayInputStream inp = new java.io.ByteArrayInputStream( bytes );

        // The inflated bytes are turned into chars with the platform default charset.
        java.io.BufferedReader dis = new java.io.BufferedReader( new java.io.InputStreamReader(
                new java.util.zip.InflaterInputStream( inp ) ) );

        int maxbuf = 8192;
        int de_len = 0;
        char[] buf;

        // Reads up to 8192 chars at a time until the stream reports -1.
        while ( (de_len = dis.read( buf = new char[maxbuf], 0, maxbuf )) != -1) {
            sb.append( new String( buf, 0, de_len ) );
        }
        dis.close();

        return sb.toString();
    }

    public static byte[] deflateStringBytes(String bytes) throws IOException {

        // An empty string returns an empty array instead of a deflate stream.
        if (bytes.equals( "" )) return new byte[0];

        // The text becomes bytes in the platform default charset, which inflateBytes must match.
        byte[] b = bytes.getBytes();
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();

        java.util.zip.Deflater deflater = new java.util.zip.Deflater( java.util.zip.Deflater.BEST_COMPRESSION );
        java.io.BufferedOutputStream out = new BufferedOutputStream( new java.util.zip.DeflaterOutputStream( bout,
                deflater ) );

        out.write( b, 0, b.length );
        // Closing finishes the deflate stream and flushes the buffer into bout, so it must come
        // before toByteArray.
        out.close();
        // The stream was given this Deflater, so closing the stream does not release it; end()
        // does.
        deflater.end();
        bout.close();
        return bout.toByteArray();
    }

    public static byte[] deflateBytes(byte[] b) throws IOException {

        // Same pipeline as deflateStringBytes but on raw bytes; an empty array returns an empty
        // array.
        if (b.length == 0) return new byte[0];

        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.util.zip.Deflater deflater = new java.util.zip.Deflater( java.util.zip.Deflater.BEST_COMPRESSION );
        java.io.BufferedOutputStream out = new BufferedOutputStream( new java.util.zip.DeflaterOutputStream( bout,
                deflater ) );
        out.write( b, 0, b.length );
        out.close();
        deflater.end();
        bout.close();
        return bout.toByteArray();
    }

    public static String encryptScript(String scripts) {
        String ret = "";
        if (scripts.equals( "" )) return "";
        try {
            // Deflates the script, passes the bytes to UnicodeFormatter.encodeBytes with its flag
            // set to true, and then calls Convert.replace with backslash and doubled-backslash
            // arguments.
            ret = Convert.replace( UnicodeFormatter.encodeBytes( deflateStringBytes( scripts ), true ), "\\", "\\\\" );
        }
        catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    public static String encryptScript(String scripts, String encoding) {
        String ret = "";
        // A null or empty encoding uses the default-charset version.
        if (encoding == null || encoding.equals( "" )) ret = encryptScript( scripts );
        else {
            if (scripts.equals( "" )) return "";
            try {
                // The script becomes bytes in the given charset before deflating, so the reader
                // must inflate with a matching charset.
                ret = Convert.replace( UnicodeFormatter.encodeBytes( deflateBytes( getEncodingByte( scripts, encoding ) ),
                        true ), "\\", "\\\\" );
            }
            catch (Exception e) {
                e.printStackTrace();
                ret = "";
            }
        }
        return ret;
    }

    public static String encryptBytesScript(byte[] scripts) {
        String ret = "";
        if (scripts.length == 0) return "";
        try {
            ret = Convert.replace( UnicodeFormatter.encodeBytes( deflateBytes( scripts ), true ), "\\", "\\\\" );
        }
        catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    public static String encrypt(String str) {
        return encrypt( str, false );
    }

    public static String encrypt(String str, boolean isNewline) {
        String ret = "";
        if (str.equals( "" )) return "";
        try {
            // The boolean is passed straight to UnicodeFormatter.encodeBytes, unlike
            // encryptScript, which always passes true.
            ret = UnicodeFormatter.encodeBytes( deflateStringBytes( str ), isNewline );
        }
        catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    public static String decrypt(String str) throws Exception {
        String ret = "";
        if (str.equals( "" )) return ret;

        try {
            // Unlike the encrypt helpers, failures here reach the caller unchanged.
            ret = inflateBytes( UnicodeFormatter.decodeBytes( str ) );
        }
        catch (Exception e) {
            throw e;
        }
        return ret;
    }

    public static String decrypt2(byte[] str) throws Exception {
        String ret = "";
        if (str.equals( "" )) return ret;

        try {
            ret = inflateBytes( str );
        }
        catch (Exception e) {

            throw e;
        }
        return ret;
    }

    public static String toString(String strObj) {
        return toString( strObj, "" );
    }

    public static String toString(String strObj, String nullVal) {

        // Both null and "" are replaced by nullVal, but a whitespace-only value is kept.
        if (strObj == null || strObj.equals( "" )) strObj = nullVal;
        return strObj;
    }

    public static String toTrimString(String strObj) {
        return toTrimString( strObj, "" );
    }

    public static String toTrimString(String strObj, String nullVal) {

        // A blank or null value is replaced by the trimmed nullVal. The result is trimmed again,
        // so a non-blank value also loses its surrounding spaces.
        if (strObj == null || strObj.trim().equals( "" )) strObj = nullVal.trim();
        return strObj.trim();
    }

    public static String base64Encript(String s) {
        BASE64Encoder enc = null;
        String ret = null;
        try {
            enc = new BASE64Encoder();
            // Uses the platform default charset. Any exception is swallowed and leaves the result
            // null.
            ret = enc.encode( s.getBytes() );
        }
        catch (Exception e) {}
        return ret;
    }

    public static String base64Decript(String s) {
        BASE64Decoder dec = null;
        String ret = null;
        try {
            dec = new BASE64Decoder();
            // Decoded bytes are read with the platform default charset, and a failure returns
            // null.
            ret = new String( dec.decodeBuffer( s ) );
        }
        catch (Exception e) {}

        return ret;
    }

    public static byte[] getEncodingByte(String str, String encoding) throws java.io.IOException {
        java.io.ByteArrayOutputStream bread = new java.io.ByteArrayOutputStream();
        // Encodes in the given charset, decodes those bytes in the same charset, and encodes
        // again. The result is the byte form of the text as that charset reads it back.
        bread.write( str.getBytes( encoding ) );
        String bts = bread.toString( encoding );
        return bts.getBytes( encoding );
    }

}
