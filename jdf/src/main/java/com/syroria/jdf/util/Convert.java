package com.syroria.jdf.util;

/*****************************************************************************
 ** 모듈명      : Convert
 ** 주요기능    : 문자열 관련 Utility Class (변환 및 Byte 처리 관련)
 ** - lpad          : 고정길이 문자열 반환 함수
 ** - rpad          : 고정길이 문자열 반환 함수
 ** - removeFormat  : 특정문자 제거 함수
 ** - replace       : 특정문자 특정문자열로 변환 함수
 ** - repCRNL2NL    : \r\n을 \n으로 변환 함수
 ** - rtrim         : 오른쪽문자 제거 함수
 ** - ltrim         : 왼쪽문자 제거 함수
 ** - nvl           : Null or '' 일 경우 해당 값으로 대치하는 함수
 ** - escape        : 특수문자 처리 함수
 ** - transHTML     : HTML특수문자 처리 함수
 ** - strlenB       : 문자열 Byte크기 반환 함수
 ** - substrB       : Byte단위 문자열 반환 함수
 ** - initCap       : 첫글자 대문자, 나머지글자 소문자 변환 함수
 *****************************************************************************/
public class Convert {

    /**
     * 고정길이 문자열 반환 함수
     */
    public static String lpad(int in, int num) {
        return (lpad(in, num, " "));
    }

    public static String lpad(int in, int num, String ch) {
        return lpad(Integer.toString(in), num, ch);
    }

    public static String lpad(String in, int num) {
        return (lpad(in, num, " "));
    }

    public static String lpad(String in, int num, String ch) {
        StringBuffer sb = new StringBuffer();
        int len = in.getBytes().length;
        if (len >= num) {
            sb.append(in);
        } else {
            for (int i = 0; i < num - len; i++) {
                sb.append(ch);
            }
            sb.append(in);
        }
        return sb.toString();
    }

    /**
     * 고정길이 문자열 반환 함수
     */
    public static String rpad(int in, int num) {
        return (rpad(in, num, " "));
    }

    public static String rpad(int in, int num, String ch) {
        return rpad(Integer.toString(in), num, ch);
    }

    public static String rpad(String in, int num) {
        return (rpad(in, num, " "));
    }

    public static String rpad(String in, int num, String ch) {
        StringBuffer sb = new StringBuffer(in);
        int len = in.getBytes().length;
        if (len >= num) {
            return sb.toString();
        }
        for (int i = 0; i < num - len; i++) {
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * 특정문자 제거 함수
     */
    public static String removeFormat(String s, char c) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != c) {
                buf.append(s.charAt(i));
            }
        }
        return buf.toString();
    }

    /**
     * 특정문자 특정문자열로 변환 함수
     */
    public static String replace(String str, String beRep, String rep) {
        StringBuffer a = new StringBuffer();
        String tmp = str;
        int len = beRep.length();
        int pos = tmp.indexOf(beRep);
        if (pos < 0) {
            return str;
        }
        while (pos >= 0) {
            a.append(tmp.substring(0, pos));
            a.append(rep);
            tmp = tmp.substring(pos + len);
            pos = tmp.indexOf(beRep);
        }
        a.append(tmp);
        return a.toString();
    }

    /**
     * \r\n으로 넘어오는 것을 \n으로 변환 함수
     */
    public static String repCRNL2NL(String s) {
        StringBuffer a = new StringBuffer();
        String tmp = s;
        while (tmp.indexOf("\n") >= 0) {
            String line = tmp.substring(0, tmp.indexOf("\n"));
            a.append(line.endsWith("\r") ? line.substring(0, line.length() - 1) : line);
            a.append('\n');
            tmp = tmp.substring(tmp.indexOf("\n") + 1);
        }
        a.append(tmp + '\n');
        return a.toString();
    }

    /**
     * 오른쪽문자 제거 함수
     */
    public static String rtrim(String input) {
        int len = input.length();
        int st = 0;

        while ((st < len) && (input.charAt(len - 1) <= ' ')) {
            len--;
        }
        return input.substring(st, len);
    }

    /**
     * 왼쪽문자 제거 함수
     */
    public static String ltrim(String input) {
        int len = input.length();
        int st = 0;

        while ((st < len) && (input.charAt(st) <= ' ')) {
            st++;
        }
        return input.substring(st, len);
    }

    /**
     * 특정문자 특정문자열로 변환 함수 (Null or '' 일 경우 해당 문자로 대치)
     */
    public static Object nvl(Object obj, Object nvlvalue) {
        if (obj == null) {
            return nvlvalue;
        } else if (obj.toString().length() == 0) {
            return nvlvalue;
        } else if (obj.toString().equals("null")) {
            return nvlvalue;
        } else {
            return obj;
        }
    }

    /**
     * 작은따옴표(')를 두 개('')로 변환하는 함수
     */
    public static String escape(String str) {
        String result = str;

        if (str.indexOf("'") != -1) {
            StringBuffer sbResult = new StringBuffer();
            char ch;
            for (int i = 0; i < str.length(); i++) {
                if ((ch = str.charAt(i)) == '\'') {
                    sbResult.append("''");
                } else {
                    sbResult.append(ch);
                }
            }
            result = sbResult.toString();
        }
        return result;
    }

    /**
     * HTML 특수문자를 엔티티로 변환하는 함수
     */
    public static String transHTML(String text) {
        if (text == null) {
            return null;
        }
        char[] content = new char[text.length()];
        text.getChars(0, text.length(), content, 0);
        StringBuffer result = new StringBuffer(content.length + 50);
        for (int i = 0; i < content.length; i++) {
            switch (content[i]) {
            case '&':
                result.append("&amp;");
                break;
            case '<':
                result.append("&lt;");
                break;
            case '>':
                result.append("&gt;");
                break;
            case '"':
                result.append("&quot;");
                break;
            case '\'':
                result.append("&#039;");
                break;
            default:
                result.append(content[i]);
            }
        }
        return result.toString();
    }

    /**
     * 문자열 Byte크기 반환 함수
     */
    public static int strlenB(String s) {
        return s.getBytes().length;
    }

    /**
     * Byte단위 문자열 반환 함수
     */
    public static String substrB(String strSource, int iStart, int iLength) {

        int iSourceLength = strlenB(strSource);
        if (iLength > iSourceLength) {
            iLength = iSourceLength;
        }
        byte arrSource[] = strSource.getBytes();
        byte arrDestination[] = new byte[iLength - iStart];
        for (int i = iStart; i < iLength; i++) {
            arrDestination[i - iStart] = arrSource[i];
        }
        return new String(arrDestination);
    }

    /**
     * 첫글자 대문자, 나머지글자 소문자 변환 함수
     */
    public static String initCap(String strEnglish) {
        int iLength = strEnglish.length();
        if (iLength <= 0) {
            return strEnglish;
        }
        if (iLength == 1) {
            return strEnglish.toUpperCase();
        }
        return new StringBuffer().append(strEnglish.substring(0, 1).toUpperCase()).append(strEnglish.substring(1, iLength).toLowerCase()).toString();
    }

}// EOF
