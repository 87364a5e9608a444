/*
 * Formats numbers into display strings: values through DecimalFormat patterns, digit strings split
 * by a dash template, phone numbers split into dashed groups, and digit strings spelled as Korean
 * numeral words. The String overload of getCurrency strips commas, parses, and hands the double to
 * the pattern overload, which is the only overload with special handling for zero. Every
 * no-pattern overload uses "#,##0". All methods are static and share no state.
 */
package com.syroria.jdf.util;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;

/*****************************************************************************
 ** 모듈명      : Currency
 ** 주요기능    : 숫자포맷 관련 Utility Class
 *****************************************************************************/
public class Currency {

    /**
     * 인스턴스를 생성할 수 없도록 함.
     */
    private Currency() {}

    public static String getCurrency(double d) {
        return getCurrency(d, "#,##0");
    }

    /**
     * A zero value is rebuilt from the pattern: "#,##0" gives "0" and "#,##0.00" gives "0.00". A
     * pattern whose last integer character is '#' and whose fraction, if any, holds no '0' gives
     * an empty string, e.g. "#,###".
     */
    public static String getCurrency(double d, String patten) {
        String field;
        try {
            DecimalFormat df = new DecimalFormat(patten);
            field = df.format(d);
            if (d == 0) {
                if (patten.indexOf(".") == -1 && patten.length() > 0) {
                    if (patten.substring(patten.length() - 1).equals("#")) {
                        return "";
                    }
                } else if (patten.indexOf(".") > -1) {
                    // The nDotIdx > 0 check keeps the substring in range when the pattern starts
                    // with the dot.
                    if (patten.substring(patten.indexOf(".")).indexOf("0") == -1) {
                        int nDotIdx = patten.indexOf(".");
                        if (nDotIdx > 0) {
                            if (patten.substring(nDotIdx - 1, nDotIdx).equals("#")) {
                                return "";
                            }
                        }
                    }
                }
                // Removing commas and '#' leaves only the pattern's literal zeros and dot, so
                // "0.##" leaves "0.", which is fixed below.
                field = Convert.replace(patten, ",", "");
                field = Convert.replace(field, "#", "");
            }
        } catch (Exception e) {
            // An invalid pattern makes the DecimalFormat constructor throw, and the result becomes
            // an empty string.
            field = "";
        }

        // A fraction made only of optional digits leaves a bare trailing dot after the zero
        // rebuild.
        if (field.equals("0.")) {
            field = "0";
        }

        return field;
    }

    public static String getCurrency(int d) {
        return getCurrency(d, "#,##0");
    }

    /**
     * This overload and the long overload have no zero rule and no catch, so an invalid pattern's
     * exception reaches the caller.
     */
    public static String getCurrency(int d, String patten) {
        DecimalFormat df = new DecimalFormat(patten);
        return df.format(d);
    }

    public static String getCurrency(long d) {
        return getCurrency(d, "#,##0");
    }

    public static String getCurrency(long d, String patten) {
        DecimalFormat df = new DecimalFormat(patten);
        return df.format(d);
    }

    public static String getCurrency(String s) {
        return getCurrency(s, "#,##0");
    }

    public static String getCurrency(String s, String patten) {
        // "1,234" parses to 1234.0 and returns "1,234" with the default pattern. Text that fails
        // to parse becomes 0.0 and then follows the zero rule, giving "0" for "#,##0".
        s = Convert.removeFormat(s, ',');
        double d = 0.0;
        try {
            d = Double.valueOf(s).doubleValue();
        } catch (Exception e) {
            d = 0.0;
        }
        return getCurrency(d, patten);
    }

    /**
     * Cuts str into consecutive pieces whose lengths match form's dash-separated tokens, ignoring
     * the token characters, and joins them with dashes. For example, "0212345678" with "2-4-4"
     * gives "02-1234-5678". Characters beyond the template are dropped, an empty form gives "",
     * and a str too short for the template makes substring throw.
     */
    public static String getUserCurrency(String str, String form) {
        // ## form : 2-3-4
        String src = "";
        StringTokenizer st = new StringTokenizer(form, "-");
        String result = "";
        int tokenCnt = st.countTokens();
        for (int i = 0; i < tokenCnt; i++) {
            String token = st.nextToken();
            result += str.substring(0, token.length());
            result += "-";
            str = str.substring(token.length(), str.length());
            if (i == tokenCnt - 1) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    public static String getKRPhoneCurrency(String phoneNo) {
        String retno = "";
        StringBuffer sb = new StringBuffer();
        // Only inputs of 9 to 11 characters are split. The last four characters always form the
        // final group and the middle group takes whatever lies between them and the prefix.
        if (phoneNo.length() >= 9 && phoneNo.length() <= 11) {
            if (phoneNo.startsWith("02")) {
                sb.append(phoneNo.substring(0, 2));
                sb.append("-");
                sb.append(phoneNo.substring(2, phoneNo.length() - 4));
                sb.append("-");
                sb.append(phoneNo.substring(phoneNo.length() - 4, phoneNo.length()));
                retno = sb.toString();
            } else {
                String phone = phoneNo.substring(0, 3);
                // Other inputs are split only if they start with one of the listed three-character
                // prefixes, e.g. "01012345678" gives "010-1234-5678". An unlisted prefix is
                // returned as given.
                if ((phone.equals("010")) || (phone.equals("011")) || (phone.equals("016")) || (phone.equals("017")) || (phone.equals("018"))
                        || (phone.equals("019")) || (phone.equals("031")) || (phone.equals("032")) || (phone.equals("033")) || (phone.equals("041"))
                        || (phone.equals("042")) || (phone.equals("043")) || (phone.equals("044")) || (phone.equals("051")) || (phone.equals("052"))
                        || (phone.equals("053")) || (phone.equals("054")) || (phone.equals("055")) || (phone.equals("061")) || (phone.equals("062"))
                        || (phone.equals("063")) || (phone.equals("064")) || (phone.equals("070"))) {
                    sb.append(phoneNo.substring(0, 3));
                    sb.append("-");
                    sb.append(phoneNo.substring(3, phoneNo.length() - 4));
                    sb.append("-");
                    sb.append(phoneNo.substring(phoneNo.length() - 4, phoneNo.length()));
                    retno = sb.toString();
                } else {
                    retno = phoneNo;
                }
            }
        } else {
            retno = phoneNo;
        }
        return retno;
    }

    /**
     * Reads the digits left to right, with k as the place counted from the right. For example, in
     * "100000" the 1 sits at k=6 and gives 일십 and sets man. The zero at k=5 then appends 만, giving
     * 일십만. An empty or all-zero input yields an empty string.
     */
    public static String getKRCurrency(String strParam) {
        String money = strParam;
        StringBuffer buffer = new StringBuffer();
        int length = money.length();
        // Each flag is set by a nonzero digit in the upper three places of its group. A zero at
        // the group's lowest place (k 5, 9, 13, 17) then still appends the group unit.
        int man = 0, eok = 0, jo = 0, gyeong = 0; // 만, 억, 조, 경 을 한번만

        // 붙이기위해
        // 변수

        Hashtable ht1 = new Hashtable();
        // Keyed by digit character; '0' has no entry because zero digits leave the loop before any
        // lookup.
        ht1.put("1", "일");
        ht1.put("2", "이");
        ht1.put("3", "삼");
        ht1.put("4", "사");
        ht1.put("5", "오");
        ht1.put("6", "육");
        ht1.put("7", "칠");
        ht1.put("8", "팔");
        ht1.put("9", "구");

        // Keys 2 to 4 are the small units and 5 to 8 the group units.
        Hashtable ht2 = new Hashtable();
        ht2.put("1", "일");
        ht2.put("2", "십");
        ht2.put("3", "백");
        ht2.put("4", "천");
        ht2.put("5", "만");
        ht2.put("6", "억");
        ht2.put("7", "조");
        ht2.put("8", "경");

        for (int i = 0; i < length; i++) {
            String num = money.substring(i, i + 1);
            int k = length - i; // k변수 : money 스트링의 뒷자리를 1일 1의 자리수 2일 10의
            // 자리수
            // 3일 100의 자리수이다 만억조경 다 k로 적용한다

            if (num.equals("0")) // 받은 돈의 액수의 해당되는 자리수가 0일때는 일,십
            // 등의 그 자리수가 붙으면
            { // 안되기에 붙이지 않는다

                // k가 5,9,13,17일때는 만,억
                // ,조,경을
                // 뜻하기에
                // 만억조경을
                if (k == 5) { // 붙인다 그러나 없으면 안붙인다
                    if (man != 0)
                        // k가 4,8,12,16일
                        // 때는 십백천을 의
                        // 미하는 거로 적용
                        // 이 안되기에 안붙
                        // 인다.
                        buffer.append(ht2.get("5"));
                }

                if (k == 9) {
                    if (eok != 0)
                        buffer.append(ht2.get("6"));
                } else if (k == 13) {
                    if (jo != 0)
                        buffer.append(ht2.get("7"));
                } else if (k == 17) {
                    if (gyeong != 0)
                        buffer.append(ht2.get("8"));
                }

                continue;
            }

            // k가 1일때 즉 1의 자리수를 뜻함
            if (k == 1) {
                buffer.append(ht1.get(num));
            }
            // k가 2에서 5일때는 십백천만까지 붙임
            else if ((k > 1) && (k <= 5)) {
                buffer.append((String) ht1.get(num) + ht2.get("" + k));
            }
            // k가 6에서 8일때는 십만,백만,천만까지 붙임
            else if ((k > 5) && (k <= 8)) {
                // Places 6 to 8 reuse the small units by subtracting 4, so k=7 maps to key 3. The
                // group unit comes from the digit at k=5.
                buffer.append((String) ht1.get(num) + ht2.get("" + (k - 4)));

                if (man == 0)
                    man = 1;
            }
            // k가 9일때 억을 붙임
            else if (k == 9) {
                buffer.append((String) ht1.get(num) + ht2.get("6"));
            }
            // k가 10에서 12일때는 십억,백억,천억 까지 붙임
            else if ((k > 9) && (k <= 12)) {
                buffer.append((String) ht1.get(num) + ht2.get("" + (k - 8)));

                if (eok == 0)
                    eok = 1;
            }
            // k가 13일때 조를 붙임
            else if (k == 13) {
                buffer.append((String) ht1.get(num) + ht2.get("7"));
            }
            // k가 14에서 16일때는 십조,백조,천조 까지 붙임
            else if ((k > 13) && (k <= 16)) {
                buffer.append((String) ht1.get(num) + ht2.get("" + (k - 12)));

                if (jo == 0)
                    jo = 1;
            }
            // k가 17일때 경를 붙임
            else if (k == 17) {
                buffer.append((String) ht1.get(num) + ht2.get("8"));
            }
            // k가 18에서 20일때는 십경,백경,천경 까지 붙임
            else if ((k > 17) && (k <= 20)) {
                buffer.append((String) ht1.get(num) + ht2.get("" + (k - 16)));

                if (gyeong == 0)
                    gyeong = 1;
            } else {
                // A nonzero digit beyond place 20 prints a message and returns the input
                // unchanged. Zeros at those places are skipped by the zero branch instead.
                System.out.println("자리수가 너무 큽니다.");
                return strParam;
            }
        }

        return buffer.toString();
    }// 한글돈표기 함수 끝

}// EOF
