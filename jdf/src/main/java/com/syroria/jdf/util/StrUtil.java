package com.syroria.jdf.util;

import com.syroria.jdf.util.base64.BASE64Decoder;
import com.syroria.jdf.util.base64.BASE64Encoder;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * 실제로 많이 이용되는 문자열 관련된 메소드를 모아놓은 클래스
 */
public class StrUtil {

    /**
     * Constructor
     * 실행 금지
     */
    private StrUtil() {}

    /**
     * 전달된 스트링이 null 이거나 공백을 제거한 length 가 0 이면 true 아니면 false 를 반환한다.
     * @param param  참조하려는 스트링
     * @return when the string is 'null' or its trimmed length is "0" then return 'true'
     */
    public static boolean isNull(String param) {
        boolean ret = false;
        if (param == null || param.trim().equals("")) {
            ret = true;
        }
        return ret;
    }

    /**
     * 전달된 스트링이 null 인지 체크하고 null이 아니면 자신을 반환하고 null 이면
     * 지정한 스트링을 반환한다.
     * @param target   예외처리 되어야 하는 스트링
     * @param defaultValue The String Object which will be returned when the target value be null
     * @return when the string is null then return defaultValue
     *         else return current 'target' string
     */
    public static String nullToStr(String target, String defaultValue) {
        String ret = null;

        if (target == null) {
            ret = defaultValue;
        } else {
        	ret = target;
        }

        return ret;
    }

    /**
     * 미국 SSCII 문자셋의 문자열을 국내 문자셋 KSC5601 로 변환한다.
     * @param target code를 변환할 문자열
     * @return a string converted to KSC5601 from 8859_1
     */
    public static String ascToksc(String target) throws UnsupportedEncodingException {
         return convertCharSet(target, "8859_1", "KSC5601");
    }

    /**
     * 국내 문자셋 KSC5601 의 문자열을 미국 SSCII 로 변수한다.
     * @param target code를 변환할 문자열
     * @return a string converted to 8859_1 from KSC5601
     */
    public static String kscToasc(String target) throws UnsupportedEncodingException {
        return convertCharSet(target, "KSC5601", "8859_1");
    }

    /**
     * 국내 문자셋 중 strChar 로 지정된 문자셋의 문자열을 미국 SSCII 로 변수한다.
     * @param target  code를 변환할 문자열
     * @param strChar 원래 target이 가지고 있는 문자셋
     * @return a string converted to 8859_1 from strChar
     */
    public static String kscToasc(String target, String strChar) throws UnsupportedEncodingException {
        return convertCharSet(target, strChar, "8859_1");
    }

    /**
     * 첫번째 매개변수의 문자열을 세번째 매개변수의 문자셋으로 변환한다.
     * @param target  code를 변환할 문자열
     * @param fromCharset 원래 target이 가지고 있는 문자셋
     * @param toCharset target이 변환될 문자셋
     * @return a string source code that charset converted fromCharset to toCharset
     */
    public static String convertCharSet(String target, String fromCharset, String toCharset) throws UnsupportedEncodingException {

        if (target == null) return null;
        else if (target.equals("")) return "";
        else if (fromCharset.equalsIgnoreCase(toCharset)) return target;

        if(fromCharset.equalsIgnoreCase("US7ASCII") ){
            fromCharset="8859_1";
        }
        if(toCharset.equalsIgnoreCase("US7ASCII") ){
            toCharset="8859_1";
        }

        if(toCharset.equalsIgnoreCase("UNICODE-P")) return toUni12(target,fromCharset);
		else if(fromCharset.equalsIgnoreCase("UNICODE-P")) return fromUni12(target,toCharset);
		else if(toCharset.equalsIgnoreCase("UNIUTF-8") || fromCharset.equalsIgnoreCase("UNIUTF-8")) return target;
        else return (new String(new String(target.getBytes(fromCharset),toCharset)));

    }

    /**
     * Convert.repCRNL2NL 에 위임한다.<br>
     */
     public static String repCRNL2NL(String target){
         return Convert.repCRNL2NL(target);
     }

    /**
     * 지정한 데이터의 길이가 20자가 넘으면 20자 이후는 생략(...)한다.
     * @param data the object which will be short
     */
    public static String makeShortStr(String data) {
        return makeShortStr(20, data);
    }

    /**
     * 지정한 데이터의 길이가 길이값이 넘으면 해당 길이 이후는 생략(...)한다.
     *
     * @param data the object which will be short
     */
    public static String makeShortStr(int len, String data) {
        String returnStr = null;

        if (data.length() > len){
			returnStr = data.substring(0,len) + "...";
		}else{
			returnStr = data;
		}

        return returnStr;
    }

    /**
     * 지정한 문자열(byte 기준)의 길이가 길이값이 넘으면 해당 길이 이후는 생략하여 반환한다.
     * 마지막 3byte 는 ...으로 채우고, 그 앞의 byte 가 2byte 문자의 첫 byte 이면 줄바꿈 문자로 바꾼다.
     *
     * @param data the string which will be short
     */
    public static String makeShortStrB(int len, String data) {
        byte[] org          = data.getBytes(java.nio.charset.Charset.forName("EUC-KR"));
        byte[] line         = null;
        String returnStr    = "";
        int count           = 0;

        if (org.length > len) {
            line = new byte[len];

            boolean byte2Flag = false;      //byte2Flag==true이면 2바이트 문자의 첫 바이트를 만난것임
            for (int i=0; i<len; i++) {
                if (org[i] < 0) {
                    if (byte2Flag == false) {
                        byte2Flag = true;
                    } else {
                        byte2Flag = false;
                    }
                }

                if (i > (len - 4)) {
                    line[i] = (byte)'.';
                } else if (i == (len - 4) && byte2Flag) {
                    line[i] = (byte)0x0a;
                } else {
                    line[i] = org[i];
                }
            }
            returnStr = new String(line, java.nio.charset.Charset.forName("EUC-KR"));
        } else {
            returnStr = data;
        }

        return returnStr;
    }

    /**
     * 스크립트 안의 개행문자를 스크립트 개행을 위한 명시적인 문자열로 바꾼다.<br>
     * @param text the string which will be re-format with script return character
     */
    public static String makeScriptNL(String text) {
        StringBuffer enterSp;

        if (text != null) {
            enterSp = new StringBuffer();
            while (text.indexOf("\n") != -1) {
                // 개행 앞의 CR은 버린다
                String line = text.substring(0,(text.indexOf("\n")));
                enterSp.append(line.endsWith("\r") ? line.substring(0, line.length() - 1) : line);
                enterSp.append("\\n");
                text = text.substring((text.indexOf("\n"))+1, text.length());
            }
            enterSp.append(text);

            return enterSp.toString();
        } else {
            return "";
        }
    }

    /**
     *  UNICODE 2.0 한글 음절을 charSet(기본 KSC5601) 코드를 기준으로 UNICODE 1.2 한글 영역 문자로 변환한다.
     */
    public static String toUni12(String target,String charSet) {
        if (target == null){
			return "";
		}
        if (charSet == null || charSet.equals("")) {
            charSet="KSC5601";
        }
        int length_ = target.length();
        char[] chars = new char[length_];

        for (int i = 0; i < length_; i++) {
            char c = target.charAt(i);
            if (0xAC00 <= c && c <= 0xD7A3) {
                try {
                    byte[] array = String.valueOf(c).getBytes(charSet);
                    if (array.length != 2) {
                        chars[i] = 0xFFFD;
                        System.err.println("Warning: Some of Unicode 2.0 hangul character was ignored.");
                    } else {
                        chars[i] = (char)(0x3400 + ((array[0] & 0xFF) - 0xB0) * 94 + (array[1] & 0xFF) - 0xA1);
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new InternalError("Fatal Error: KSC5601 encoding is not supported.");
                }
            } else {
                chars[i] = c;
            }
        }
        return new String(chars);
    }

    /**
     *  UNICODE 1.2 한글 영역 문자를 charSet(기본 KSC5601) 코드를 거쳐 현재 유니코드 한글로 변환한다.
     */
    public static String fromUni12(String target,String charSet) {
        if (target == null){
			return "";
		}
        if (charSet == null || charSet.equals("")) {
            charSet="KSC5601";
        }

        int length_ = target.length();
        char[] chars = new char[length_];
        byte[] array = new byte[2];
        for (int i = 0; i < length_; i++) {
            char c = target.charAt(i);
            if (0x3400 <= c && c <= 0x4DFF) {
                if (0x3D2E <= c){
					chars[i] = 0xFFFD;
					System.err.println("Warning: Some of Unicode 1.2 hangul character was ignored.");
				} else {
					try {
						array[0] = (byte) ((c - 0x3400) / 94 + 0xb0);
						array[1] = (byte) ((c - 0x3400) % 94 + 0xa1);
						chars[i] = (new String(array, charSet)).charAt(0);
					} catch (UnsupportedEncodingException e) {
						throw new InternalError("Fatal Error: KSC5601 encoding is not supported.");
					}
				}
			} else {
				chars[i] = c;
			}
		}
		return new String(chars);
    }

    /**
     *  전달된 바이트의 압축을 풀어 스트링으로 반환
     * @return 압축이 해제된 스트링
     */
    public static String inflateBytes(byte[] srcBytes) throws IOException {
        StringBuffer sb = new StringBuffer();
		if(srcBytes.length == 0) return "";
        ByteArrayInputStream   bais = new ByteArrayInputStream(srcBytes);
        BufferedReader  dis = new BufferedReader(new InputStreamReader(
                                new InflaterInputStream(bais)));
        int bufferLen	   = 8192;
        char buffer[]      = null;
        int read = 0;

        while(true){
            buffer = new char[bufferLen];
            read = dis.read(buffer, 0, bufferLen);
            if (read == -1) {
				break;
			} else {
				sb.append(new String(buffer,0,read));
			}
	}
        dis.close();
        return sb.toString();
    }

    /**
     * 전달된 스트링을 deflate 해서 바이트 배열로 반환
     * @return a byte array
     */
   public static byte[] deflateStringBytes(String srcData) throws IOException {
        if(srcData.equals("")) return new byte[0];
        byte[] data;
        data = srcData.getBytes();
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        BufferedOutputStream bos = new BufferedOutputStream(
                        new DeflaterOutputStream(bao, deflater));
        bos.write(data, 0, data.length);
        bos.close();
        deflater.end();
        bao.close();
        return bao.toByteArray();
    }

    /**
     * 스크립트를 deflate 시키고 인코딩한 뒤 역슬래시를 이스케이프한다.
     * @param srcData   encription 하려는 스트링
     * @return the encrypted string
     */
	 public static String encryptScript(String srcData) {
        String dstStr = "";
        if(srcData.equals("")) return "";
        try {
            byte[] dstBytes = deflateStringBytes(srcData);
            dstStr = UnicodeFormatter.encodeBytes(dstBytes, true);
            dstStr = Convert.replace(dstStr, "\\", "\\\\");

        } catch(Exception e) {
            e.printStackTrace();
            dstStr = "";
        }

        return (dstStr);
    }

    /**
     * 지정된 String 객체를 암호화(deflate 시키고 인코딩한다) 한다.
     * @param srcData encription 되기전 스트링
     * @return the encrypted string
     */
    public static String encrypt(String srcData) {
		return encrypt(srcData,false);
    }

    /**
     * 지정된 String 객체를 암호화(deflate 시키고 인코딩한다) 한다.
     * @param srcData encription 되기전 스트링
	 * @param isBase64 BASE64 enc/dec 사용 여부
     * @return the encrypted string
     */
    public static String encrypt(String srcData, boolean isBase64) {
        String dstStr = "";
        if(srcData.equals("")) return "";
        try {
            byte[] dstBytes = deflateStringBytes(srcData);
            dstStr = UnicodeFormatter.encodeBytes(dstBytes, isBase64);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return (dstStr);
    }

    /**
     * 지정된 스트링을 복호화
     * @return decrypted string
     */
    public static String decrypt(String srcStr) throws Exception {
        String dstStr = "";
        if(!srcStr.equals("")) {
            try {
                byte[] srcBytes = UnicodeFormatter.decodeBytes(srcStr);
                dstStr = inflateBytes(srcBytes);
            } catch(Exception e) {
                throw e;
            }
        }
        return (dstStr);
    }

     /**
     * 지정된 바이트 배열을 복호화
     * @return decrypted string
     */
    public static String decrypt2(byte[] srcStr) throws Exception {
        String dstStr = "";
        if(!srcStr.equals("")) {
            try {
                dstStr = inflateBytes(srcStr);
            } catch(Exception e) {
                throw e;
            }
        }
        return (dstStr);
    }

    public static String toString(String target) {
        return toString(target, "");
    }

    public static String toString(String target, String defaultValue) {
        if (target == null || target.equals("")) {
            target = defaultValue;
        }
        return target;
    }

    public static String toTrimString(String target) {
        return toTrimString(target, "");
    }

    public static String toTrimString(String target, String defaultValue) {
        if (target == null || target.trim().equals("")) {
            target = defaultValue.trim();
        } else {
            target = target.trim();
        }
        return target;
    }

	/**
     * 지정된 스트링을 BASE64 Encoding
     */
	public static String base64Encript(String str){
		  BASE64Encoder encoder = null;
		  String encodedStr = null;

		  try{
			encoder = new BASE64Encoder();
			encodedStr = encoder.encode(str.getBytes());
		  } catch (Exception e) {
		  }
		  return encodedStr;
	}//endMethod

	/**
     * 지정된 스트링을 BASE64 Decoding
     */
	public static String base64Decript(String str){
		  BASE64Decoder decoder = null;
		  byte[] sourceStr = null;
		  String decodedStr = null;

		  try{
			decoder = new BASE64Decoder();
			decodedStr = new String(decoder.decodeBuffer(str));
		  } catch (Exception e) {
		  }
		  return decodedStr;
	}//endMethod
}
