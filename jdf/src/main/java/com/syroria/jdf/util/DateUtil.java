/*
 * Builds and reformats date strings and converts between calendar dates and Julian Day Numbers.
 * Most text work runs through the three-string getFmtDateString. The Date, Timestamp, Calendar and
 * two-string overloads first render their input as text laid out like "YYYY-MM-DD" or "YYYY-MM-DD
 * HH:MI:SS", then pass that layout on as the source format, and getCurrDateString feeds the
 * current Calendar into the same chain. getJullianDate maps a year, month and day to a day number,
 * and getGregorianCalendarInfo and getGregorianCalendar map it back. Every method is static and
 * the class keeps no state.
 */
package com.syroria.jdf.util;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;


public class DateUtil {

    /**
     * The private constructor blocks instances, so callers use only the static methods.
     */
    private DateUtil() {
    }

    
    
    /**
     * Reads today's date from the default Calendar and joins year, month and day with delim,
     * padding month and day to two digits; 5 March 2024 with "/" gives "2024/03/05".
     */
    public static String today(String delim) throws Exception {
        Calendar cal = Calendar.getInstance( );
        int  year    = cal.get( Calendar.YEAR );
        // Calendar.MONTH counts from 0, hence the +1.
        int  month   = cal.get( Calendar.MONTH ) + 1;
        int  date    = cal.get( Calendar.DATE );

        String month_ = month + "";
        String date_ = date + "";
        if( month < 10 ) month_ = "0" + month;
        if( date < 10 ) date_ = "0" + date;
        
        String dtStr = year + delim + month_ + delim + date_;
        return dtStr;
        
    }

    
    
    
    /**
     * Returns the date intervalMonth months after today in year, month, day order, joined by
     * delim. It keeps today's day of month unless the target month is shorter, in which case it
     * uses that month's last day. Example: today 2023-11-30 and intervalMonth 14 give box 1 and
     * goal 2, so goalYear is 2024 and goalMonth is 13, which rolls over to 2025-01; the result is
     * "2025-01-30".
     */
    public static String nextMonth(int intervalMonth, String delim)  {
    	// Days per month, January first. The array is built fresh on each call, so the leap-year
    	// change below never carries into a later call.
    	int monthDay[] = {31,28,31,30,31,30,31,31,30,31,30,31};
        Calendar cal = Calendar.getInstance( );
        int  cYear    = cal.get( Calendar.YEAR );
        int  cMonth   = cal.get( Calendar.MONTH ) + 1;
        int  cDay    = cal.get( Calendar.DATE );
        
		//  현재 년도뽑아내기
		
		int box = intervalMonth / 12 ;	//12가 나누어지는 만큼을 box 로 만든다. 즉 년도를 의미함
		int goal = intervalMonth % 12 ;	//box로 나누어지고 남은 짜리
		int goalYear=cYear+box;
		// goal is at most 11 and cMonth at most 12, so goalMonth can reach 23 here before the
		// roll-over below.
		int goalMonth=goal+cMonth;
//		아래 코드는 년도가 바뀌었을때이다.
		if(goalMonth>12){
			// A sum of 13..23 moves into the next year, and %= 12 maps it to 1..11; a sum of
			// exactly 12 is not greater than 12 and stays December.
			goalYear+=1;
			goalMonth%=12;
		}
		
		// Gregorian leap rule applied to the target year: 2024 and 2000 give February 29 days,
		// 2100 does not.
		if (goalYear % 4 == 0 && (goalYear % 100 != 0 || goalYear % 400 == 0)) monthDay[1] = 29;
		int goalDay;
		// Clamps to the target month's length, so 31 January plus one month in 2024 becomes 29
		// February.
		if(cDay>monthDay[goalMonth-1]){
			goalDay=monthDay[goalMonth-1];
		}else{
			goalDay=cDay;
		}
		// Month and day are zero-padded to two digits the same way as in today().
		String gMonth = goalMonth + "";
        String gDay = goalDay + "";
        if( goalMonth < 10 ) gMonth = "0" + goalMonth;
        if( goalDay < 10 ) gDay = "0" + goalDay;
        String dtStr = goalYear + delim + gMonth + delim + gDay;
		return dtStr;
        
    }    

    
    
    
    /**
     * Shortcut for getCurrDate("-").
     */
    public static Date getCurrDate() throws Exception{
        return DateUtil.getCurrDate("-");
    }
    
    
    /**
     * Wraps the current millisecond time in a java.sql.Date.
     */
    public static Date getCurrDate(String delim) throws Exception{
    	return new Date(new java.util.Date().getTime());
    }
    
    public static String getCurrDateString() throws Exception {
        return DateUtil.getCurrDateString("-");
    }
    
    /**
     * Formats the current Calendar through the Calendar overload. YYYY, MM and DD in the target
     * are replaced and delim stays literal, so "." gives a result like "2024.03.05".
     */
    public static String getCurrDateString(String delim) throws Exception {
        String aFormat = "YYYY"+delim+"MM"+delim+"DD";        
        Calendar now = Calendar.getInstance();
        return DateUtil.getFmtDateString(now, aFormat);
    }

    
    /**
     * Timestamp built from the current system time in milliseconds.
     */
    public static Timestamp getCurrTimestamp() {
    	return new Timestamp(new java.util.Date().getTime());
    	
    }
    
    public static String getCurrTimeString() {
        return getCurrTimeString("-");
    }
        
    /**
     * Uses SimpleDateFormat patterns rather than the token scheme of getFmtDateString: lowercase
     * yyyy and dd are year and day of month, and HH is the 0–23 hour. A result looks like
     * "2024-03-05 14:07:09".
     */
    public static String getCurrTimeString(String delim) {
    	String aFormat = "yyyy" + delim + "MM" + delim+ "dd" +" HH:mm:ss";
    	SimpleDateFormat dateFormat = new SimpleDateFormat( aFormat, new Locale( "ko", "kr" ) );
    	// java.sql.Date extends java.util.Date and carries the full millisecond value, so the
    	// hour, minute and second fields still format.
    	return dateFormat.format( new Date(  new java.util.Date().getTime()));
    }
    
    
    public static String getFmtDateString(String np_date_string
                                ,   String np_date_format) throws Exception {
            // The input string must be laid out like "YYYY-MM-DD": "2024-03-05" with target
            // "YYYY/MM/DD" gives "2024/03/05".
            return DateUtil.getFmtDateString(np_date_string, "YYYY-MM-DD", np_date_format);
    }


    public static String getFmtDateString(java.sql.Date np_date
                                ,   String np_date_format) throws Exception {
            // java.sql.Date.toString yields yyyy-mm-dd, which lines up with the "YYYY-MM-DD"
            // source layout.
            return DateUtil.getFmtDateString(np_date.toString(), "YYYY-MM-DD", np_date_format);
    }


    public static String getFmtDateString(java.sql.Timestamp np_date_timestamp
                                , String np_date_format) throws Exception {
            // Timestamp.toString begins with yyyy-mm-dd hh:mm:ss, so the 19-character layout lines
            // up; the fractional seconds after it are never read.
            return DateUtil.getFmtDateString(np_date_timestamp.toString(), "YYYY-MM-DD HH:MI:SS", np_date_format);
    }

    
    
    /**
     * Renders the Calendar as text in the "YYYY-MM-DD HH:MI:SS" layout and reformats that. For
     * example, 5 March 2024 14:07:09 becomes "2024-03-05 14:07:09" before the target format is
     * applied.
     */
    public static String getFmtDateString(Calendar np_date_calendar
                                , String np_date_format) throws Exception {
            String lc_input_date_format = "YYYY-MM-DD HH:MI:SS";
            StringBuffer lc_decoded_date_buf =  new StringBuffer();
            
            lc_decoded_date_buf.append(Integer.toString(np_date_calendar.get(Calendar.YEAR))).append("-");
            // MONTH is zero-based, hence the +1. Each field goes through Convert.lpad with width 2
            // and "0" so that it fills its two-character slot in the source layout.
            lc_decoded_date_buf.append(Convert.lpad(Integer.toString(np_date_calendar.get(Calendar.MONTH)+1), 2, "0")).append("-");
            lc_decoded_date_buf.append(Convert.lpad(Integer.toString(np_date_calendar.get(Calendar.DAY_OF_MONTH)), 2, "0")).append(" ");
            // HOUR_OF_DAY is the 0–23 hour, which the HH slot of the source layout holds.
            lc_decoded_date_buf.append(Convert.lpad(Integer.toString(np_date_calendar.get(Calendar.HOUR_OF_DAY)), 2, "0")).append(":");
            lc_decoded_date_buf.append(Convert.lpad(Integer.toString(np_date_calendar.get(Calendar.MINUTE)), 2, "0")).append(":");
            lc_decoded_date_buf.append(Convert.lpad(Integer.toString(np_date_calendar.get(Calendar.SECOND)), 2, "0"));

            return getFmtDateString(lc_decoded_date_buf.toString(), lc_input_date_format, np_date_format);
    }



    
    /**
     * getFmtDateString( ... )
     *
     * @param  : String np_source_date
     * @param  : String np_source_format
     * @param  : String np_target_format
     * @return : String
     *
     * @exception Exception
     **/
    public static String getFmtDateString(String np_source_date
                                        , String np_source_format
                                        , String np_target_format)
                                    throws Exception {
        /**
         * Check Parameters
         **/
        if (np_source_date == null || np_source_date.equals(""))    return "";
        // A null or empty source format or target format returns "" before any parsing, just as a
        // null or empty date does.
        if (np_source_format == null || np_source_format.equals(""))    return "";
        if (np_target_format == null || np_target_format.equals(""))    return "";

        // Works in two phases. Fields are first cut from the source date at the positions their
        // tokens hold in the source format. Then each token kind in the upper-cased target format
        // is replaced in a fixed order, rebuilding the string around its first occurrence each
        // time.
        String  lc_year                 =   null,
                lc_month                =   null,
                lc_day                  =   null,
                lc_hour                 =   null,
                lc_minute               =   null,
                lc_second               =   null;
        int     li_year_start_index_a   =   0,
                li_month_start_index_a  =   0,
                li_day_start_index_a    =   0,
                li_hour_start_index_a   =   0,
                li_minute_start_index_a =   0,
                li_second_start_index_a =   0;

        // A value of -1 means the token is absent from the target. Each shorter variant is
        // searched only when its longer form is missing.
        int     li_julian_day_start_index_a     =   -1,
                li_yy_start_index_a             =   -1,
                li_yyyy_start_index_a           =   -1,
                li_mm_start_index_a             =   -1,
                li_m_start_index_a              =   -1,
                li_mmmm_en_start_index_a        =   -1,
                li_mmm_en_start_index_a         =   -1,
                li_dddd_en_start_index_a        =   -1,
                li_ddd_en_start_index_a         =   -1,
                li_dd_start_index_a             =   -1,
                li_d_start_index_a              =   -1,
                li_hh24_start_index_a           =   -1,
                li_hh_start_index_a             =   -1,
                li_ampm_start_index_a           =   -1,
                li_mi_start_index_a             =   -1,
                li_ss_start_index_a             =   -1;

        
        // Month arrays have a blank entry at index 0, so months 1..12 index them directly. Weekday
        // arrays start at Sunday to match DAY_OF_WEEK-1. The English names are lowercase, so the
        // later uppercase token searches cannot match inside an inserted name, and the final
        // toUpperCase capitalises them.
        String un_en[]              =   {"","jan","feb","mar","apr","may","jun","jul","aug","sep","oct","nov","dec"},
               un_en_full[]         =   {"","january","february","march","april","may","june","july","august","september","october","november","december"},
               un_day_en[]          =   {"sun","mon","tue","wed","thu","fri","sat"},
               un_day_en_full[]     =   {"sunday","monday","tuesday","wednesday","thursday","friday","saturday"},
               un_day_kr[]          =   {"일","월","화","수","목","금","토"},
               un_day_kr_full[]     =   {"일요일","월요일","화요일","수요일","목요일","금요일","토요일"};


        /**
         * Set Year, Month, Day, Hour, Minute & Second
         **/
        li_year_start_index_a   =   np_source_format.toUpperCase().indexOf("YYYY");
        // Tokens are located in the upper-cased source format, so "yyyy-mm-dd" works as well.
        // Those same positions then cut the source date, which must line up with the format
        // character for character. For "YYYY-MM-DD HH:MI:SS" the cuts start at 0, 5, 8, 11, 14 and
        // 17.
        li_month_start_index_a  =   np_source_format.toUpperCase().indexOf("MM");
        li_day_start_index_a    =   np_source_format.toUpperCase().indexOf("DD");
        li_hour_start_index_a   =   np_source_format.toUpperCase().indexOf("HH");
        li_minute_start_index_a =   np_source_format.toUpperCase().indexOf("MI");
        li_second_start_index_a =   np_source_format.toUpperCase().indexOf("SS");

        // When a token is missing, its field stays null. The target phase throws an "Input Data
        // has not ..." exception only if the target asks for that field.
        if (li_year_start_index_a < 0)      lc_year =   null;
        else lc_year =   np_source_date.substring(li_year_start_index_a, li_year_start_index_a + "YYYY".length());

        if (li_month_start_index_a < 0)     lc_month =   null;
        else {
            lc_month =   np_source_date.substring(li_month_start_index_a, li_month_start_index_a + "MM".length());
            // Integer.parseInt throws NumberFormatException on a non-digit slice. The accepted
            // ranges are inclusive: 0–12 here, then 0–31, 0–24, 0–60 and 0–60 below.
            if (Integer.parseInt(lc_month) < 0 || Integer.parseInt(lc_month) > 12) {
                throw new Exception("Month must be a number between 1 and 12.");
            }
        }

        if (li_day_start_index_a < 0)   lc_day =   null;
        else {
            lc_day =   np_source_date.substring(li_day_start_index_a, li_day_start_index_a + "DD".length());
            if (Integer.parseInt(lc_day) < 0 || Integer.parseInt(lc_day) > 31) {
                throw new Exception("Day must be a number between 1 and 31(30,29,28).");
            }
        }

        if (li_hour_start_index_a < 0)  lc_hour =   null;
        else {
            lc_hour =   np_source_date.substring(li_hour_start_index_a, li_hour_start_index_a + "HH".length());
            if (Integer.parseInt(lc_hour) < 0 || Integer.parseInt(lc_hour) > 24) {
                throw new Exception("Hour must be a number between 0 and 24.");
            }
        }

        if (li_minute_start_index_a < 0)    lc_minute =   null;
        else {
            lc_minute   =   np_source_date.substring(li_minute_start_index_a, li_minute_start_index_a + "MI".length());
            if (Integer.parseInt(lc_minute) < 0 || Integer.parseInt(lc_minute) > 60) {
                throw new Exception("Minute must be a number between 0 and 60.");
            }
        }

        if (li_second_start_index_a < 0)    lc_second =   null;
        else {
            lc_second  =   np_source_date.substring(li_second_start_index_a, li_second_start_index_a + "SS".length());
            if (Integer.parseInt(lc_second) < 0 || Integer.parseInt(lc_second) > 60) {
                throw new Exception("Second must be a number between 0 and 60.");
            }
        }

        // Upper-casing makes target tokens case-insensitive. Because each search uses indexOf
        // once, only the first occurrence of each token kind is replaced.
        np_target_format    =   np_target_format.toUpperCase();

        StringBuffer lc_decoded_date_buf    =   new StringBuffer();

        /**
         * YYYY Functions
         **/
        li_yyyy_start_index_a     =   np_target_format.indexOf("YYYY");
        // YY is looked for only when YYYY is absent, so a four-letter year token is never taken as
        // two-digit year tokens. For example, "YY" with year "2024" becomes "24".
        if (li_yyyy_start_index_a < 0)    li_yy_start_index_a = np_target_format.indexOf("YY");
        if (li_yyyy_start_index_a >= 0) {
            if (li_year_start_index_a < 0)  throw new Exception("Input Data has not Year value.");
            else {
                // Replacement pattern used for every token: copy the prefix, the value and the
                // suffix, then make the result the new target and empty the buffer for the next
                // token.
                lc_decoded_date_buf.append(np_target_format.substring(0, li_yyyy_start_index_a));
                lc_decoded_date_buf.append(lc_year);
                lc_decoded_date_buf.append(np_target_format.substring(li_yyyy_start_index_a + "YYYY".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }
        if (li_yy_start_index_a >= 0) {
            if (li_year_start_index_a < 0)  throw new Exception("Input Data has not Year value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_yy_start_index_a));
                lc_decoded_date_buf.append(lc_year.substring(2, 4));
                lc_decoded_date_buf.append(np_target_format.substring(li_yy_start_index_a + "YY".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * MM Functions
         **/
        li_mmmm_en_start_index_a    =   np_target_format.indexOf("MMMM");
        // The longest month token wins. MMMM gives the full English name, MMM the three-letter
        // name, MM the two digits, and M the number without a leading zero.
        if (li_mmmm_en_start_index_a < 0) {
            li_mmm_en_start_index_a =   np_target_format.indexOf("MMM");
            if (li_mmm_en_start_index_a < 0) {
                li_mm_start_index_a =   np_target_format.indexOf("MM");
                if (li_mm_start_index_a < 0) {
                    li_m_start_index_a  =   np_target_format.indexOf("M");
                    // A lone M that begins MI (minutes) or is the M of AM/PM is not treated as a
                    // month token.
                    if (li_m_start_index_a >= 0 && np_target_format.indexOf("MI") == li_m_start_index_a)  li_m_start_index_a    =   -1;
                    if (li_m_start_index_a >= 0 && np_target_format.indexOf("AM/PM") == li_m_start_index_a - 1)  li_m_start_index_a    =   -1;
                }
            }
        }

        if (li_mmmm_en_start_index_a >= 0) {
            if (li_month_start_index_a < 0)   throw new Exception("Input Data has not Month value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_mmmm_en_start_index_a));
                // "03" parses to 3 and selects "march"; a month of 0 passes the range check and
                // selects the blank entry.
                lc_decoded_date_buf.append(un_en_full[Integer.parseInt(lc_month)]);
                lc_decoded_date_buf.append(np_target_format.substring(li_mmmm_en_start_index_a + "MMMM".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }
        if (li_mmm_en_start_index_a >= 0) {
            if (li_month_start_index_a < 0)   throw new Exception("Input Data has not Month value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_mmm_en_start_index_a));
                lc_decoded_date_buf.append(un_en[Integer.parseInt(lc_month)]);
                lc_decoded_date_buf.append(np_target_format.substring(li_mmm_en_start_index_a + "MMM".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }
        if (li_mm_start_index_a >= 0) {
            if (li_month_start_index_a < 0)   throw new Exception("Input Data has not Month value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_mm_start_index_a));
                lc_decoded_date_buf.append(lc_month);
                lc_decoded_date_buf.append(np_target_format.substring(li_mm_start_index_a + "MM".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }
        if (li_m_start_index_a >= 0) {
            if (li_month_start_index_a < 0)   throw new Exception("Input Data has not Month value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_m_start_index_a));
                // Drops the leading zero, so "03" becomes "3" while "11" stays "11".
                if (Integer.parseInt(lc_month) < 10)    lc_decoded_date_buf.append(lc_month.substring(1,2));
                else    lc_decoded_date_buf.append(lc_month);
                lc_decoded_date_buf.append(np_target_format.substring(li_m_start_index_a + "M".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * JJJ Functions
         **/
        li_julian_day_start_index_a   =   np_target_format.indexOf("JJJ");
        // JJJ becomes the day of the year, padded to three digits, and needs year, month and day
        // in the source. Example: 2024-03-01 is 31+29+1 = 61, giving "061".
        if (li_julian_day_start_index_a >= 0) {
            if (li_year_start_index_a < 0 || li_month_start_index_a < 0 || li_day_start_index_a < 0)  throw new Exception("Input Data has not enough Calendar Information.");
            else {
                Calendar lc_julian_day_calendar_a    =   Calendar.getInstance();
                // getInstance keeps the current time of day and only the date fields are set;
                // DAY_OF_YEAR depends on the date alone.
                lc_julian_day_calendar_a.set(Integer.parseInt(lc_year), Integer.parseInt(lc_month)-1, Integer.parseInt(lc_day));
                String lc_julian_day = Convert.lpad(Integer.toString(lc_julian_day_calendar_a.get(Calendar.DAY_OF_YEAR)), 3, "0");

                lc_decoded_date_buf.append(np_target_format.substring(0, li_julian_day_start_index_a));
                lc_decoded_date_buf.append(lc_julian_day);
                lc_decoded_date_buf.append(np_target_format.substring(li_julian_day_start_index_a + "JJJ".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * DDDD & DDD Functions
         **/
        li_dddd_en_start_index_a    =   np_target_format.indexOf("DDDD");
        // DDDD and DDD are handled before DD so that their letters are not consumed as a day
        // number. DDDD yields the full weekday name and DDD the short one. Two letters "KR"
        // directly after the token switch to Korean names and are removed.
        if (li_dddd_en_start_index_a < 0)    li_ddd_en_start_index_a =   np_target_format.indexOf("DDD");
        if (li_dddd_en_start_index_a >= 0) {
            if (li_day_start_index_a < 0)   throw new Exception("Input Data has not Day value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_dddd_en_start_index_a));

                Calendar lc_calendar_a   =   Calendar.getInstance();
                // The weekday comes from the parsed year, month and day, so the source format
                // needs YYYY and MM as well as the DD checked above.
                lc_calendar_a.set(Integer.parseInt(lc_year), Integer.parseInt(lc_month)-1, Integer.parseInt(lc_day));
                String lc_locale = null;
                // Takes the two characters after DDDD. If fewer remain, substring throws, the
                // exception is swallowed, lc_locale stays null and English names are used.
                // Example: "DDDDKR" on a Tuesday gives "화요일".
                try { lc_locale = np_target_format.substring(li_dddd_en_start_index_a + "DDDD".length(), li_dddd_en_start_index_a + "DDDDXX".length()); } catch (Exception e) {}
                if (lc_locale != null && lc_locale.equalsIgnoreCase("KR")) {
                    lc_decoded_date_buf.append(un_day_kr_full[lc_calendar_a.get(Calendar.DAY_OF_WEEK)-1]);
                    lc_decoded_date_buf.append(np_target_format.substring(li_dddd_en_start_index_a + "DDDDXX".length()));

                    np_target_format    =   lc_decoded_date_buf.toString();
                    lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
                } else {
                    lc_decoded_date_buf.append(un_day_en_full[lc_calendar_a.get(Calendar.DAY_OF_WEEK)-1]);
                    lc_decoded_date_buf.append(np_target_format.substring(li_dddd_en_start_index_a + "DDDD".length()));

                    np_target_format    =   lc_decoded_date_buf.toString();
                    lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
                }
            }
        }
        if (li_ddd_en_start_index_a >= 0) {
            if (li_day_start_index_a < 0)   throw new Exception("Input Data has not Day value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_ddd_en_start_index_a));

                Calendar lc_calendar_a   =   Calendar.getInstance();
                lc_calendar_a.set(Integer.parseInt(lc_year), Integer.parseInt(lc_month)-1, Integer.parseInt(lc_day));
                String lc_locale = null;
                // Same suffix check for DDD; with "KR" a Tuesday yields "화", otherwise "tue".
                try { lc_locale = np_target_format.substring(li_ddd_en_start_index_a + "DDD".length(), li_ddd_en_start_index_a + "DDDXX".length()); } catch (Exception e) {}
                if (lc_locale != null && lc_locale.equalsIgnoreCase("KR")) {
                    lc_decoded_date_buf.append(un_day_kr[lc_calendar_a.get(Calendar.DAY_OF_WEEK)-1]);
                    lc_decoded_date_buf.append(np_target_format.substring(li_ddd_en_start_index_a + "DDDXX".length()));

                    np_target_format    =   lc_decoded_date_buf.toString();
                    lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
                } else {
                    lc_decoded_date_buf.append(un_day_en[lc_calendar_a.get(Calendar.DAY_OF_WEEK)-1]);
                    lc_decoded_date_buf.append(np_target_format.substring(li_ddd_en_start_index_a + "DDD".length()));

                    np_target_format    =   lc_decoded_date_buf.toString();
                    lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
                }
            }
        }

        /**
         * DD Functions
         **/
        li_dd_start_index_a    =   np_target_format.indexOf("DD");
        // A single D is used only when DD is absent, and, as with M, it drops the leading zero:
        // "05" becomes "5".
        if (li_dd_start_index_a < 0)    li_d_start_index_a =   np_target_format.indexOf("D");
        if (li_dd_start_index_a >= 0) {
            if (li_day_start_index_a < 0)   throw new Exception("Input Data has not Day value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_dd_start_index_a));
                lc_decoded_date_buf.append(lc_day);
                lc_decoded_date_buf.append(np_target_format.substring(li_dd_start_index_a + "DD".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }
        if (li_d_start_index_a >= 0) {
            if (li_day_start_index_a < 0)   throw new Exception("Input Data has not Day value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_d_start_index_a));
                if (Integer.parseInt(lc_day) < 10)  lc_decoded_date_buf.append(lc_day.substring(1,2));
                else    lc_decoded_date_buf.append(lc_day);
                lc_decoded_date_buf.append(np_target_format.substring(li_d_start_index_a + "D".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * HH Functions
         **/
        li_hh24_start_index_a    =   np_target_format.indexOf("HH24");
        // HH24 is handled before HH. HH24 copies the parsed hour as it is, while HH converts it to
        // 12-hour form.
        if (li_hh24_start_index_a < 0)    li_hh_start_index_a =   np_target_format.indexOf("HH");
        if (li_hh24_start_index_a >= 0) {
            if (li_hour_start_index_a < 0)  throw new Exception("Input Data has not Hour value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_hh24_start_index_a));
                lc_decoded_date_buf.append(lc_hour);
                lc_decoded_date_buf.append(np_target_format.substring(li_hh24_start_index_a + "HH24".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        if (li_hh_start_index_a >= 0) {
            if (li_hour_start_index_a < 0)  throw new Exception("Input Data has not Hour value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_hh_start_index_a));
                // 12-hour conversion: 13..24 minus 12, zero-padded ("15" becomes "03", "24"
                // becomes "12"); "00" becomes "12"; 1..12 are kept as parsed.
                if (Integer.parseInt(lc_hour) > 12) lc_decoded_date_buf.append(Convert.lpad(Integer.toString(Integer.parseInt(lc_hour)-12), 2, "0"));
                else if (Integer.parseInt(lc_hour) == 0) lc_decoded_date_buf.append("12");
                else lc_decoded_date_buf.append(lc_hour);
                lc_decoded_date_buf.append(np_target_format.substring(li_hh_start_index_a + "HH".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * AM/PM Functions
         **/
        li_ampm_start_index_a    =   np_target_format.indexOf("AM/PM");
        if (li_ampm_start_index_a >= 0) {
            if (li_hour_start_index_a < 0)  throw new Exception("Input Data has not Hour value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_ampm_start_index_a));
                // Hours 12 and above give "PM", hours 0..11 give "AM".
                if (Integer.parseInt(lc_hour) > 11) lc_decoded_date_buf.append("PM");
                else lc_decoded_date_buf.append("AM");
                lc_decoded_date_buf.append(np_target_format.substring(li_ampm_start_index_a + "AM/PM".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * MI Functions
         **/
        li_mi_start_index_a    =   np_target_format.indexOf("MI");
        // MI is replaced only after the month tokens, whose lone-M rule left it in place.
        if (li_mi_start_index_a >= 0) {
            if (li_minute_start_index_a < 0)  throw new Exception("Input Data has not Minute value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_mi_start_index_a));
                lc_decoded_date_buf.append(lc_minute);
                lc_decoded_date_buf.append(np_target_format.substring(li_mi_start_index_a + "MI".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        /**
         * SS Functions
         **/
        li_ss_start_index_a    =   np_target_format.indexOf("SS");
        if (li_ss_start_index_a >= 0) {
            if (li_second_start_index_a < 0)  throw new Exception("Input Data has not Second value.");
            else {
                lc_decoded_date_buf.append(np_target_format.substring(0, li_ss_start_index_a));
                lc_decoded_date_buf.append(lc_second);
                lc_decoded_date_buf.append(np_target_format.substring(li_ss_start_index_a + "SS".length()));

                np_target_format    =   lc_decoded_date_buf.toString();
                lc_decoded_date_buf.delete(0, lc_decoded_date_buf.length());
            }
        }

        // trim strips leading and trailing blanks, and upper-casing turns the inserted English
        // names into capitals, so "march" becomes "MARCH"; Korean names are unaffected.
        return np_target_format.trim().toUpperCase();
    }

    
    
    /**
     * @param Calendar
     */
    public static int getJullianDate(Calendar np_calendar){
        // Calendar.MONTH is zero-based, so +1 gives the 1..12 month that the three-int overload
        // expects.
        return DateUtil.getJullianDate(
          np_calendar.get(Calendar.YEAR)
        , np_calendar.get(Calendar.MONTH )+ 1
        , np_calendar.get(Calendar.DATE));
    }

    /**
     * @param CalendarInfo
     */
    public static int getJullianDate(CalendarInfo np_calendar){
        // getMonth() is passed unchanged, and the three-int overload takes a 1-based month.
        return DateUtil.getJullianDate(
          np_calendar.getYear()
        , np_calendar.getMonth()
        , np_calendar.getDate());
    }

    /**
     * Takes a 1-based month. (np_month - 14) / 12 is -1 for January and February and 0 for the
     * other months, so those two are counted as the 13th and 14th months of the previous year.
     * Example: 2000-01-01 gives 2483334 + 336 - 51 + 1 - 32075 = 2451545.
     */
    public static int getJullianDate(int np_year, int np_month, int np_date) {

        int li_result = 0;

        // Gregorian date ==> Julian Day Number (integer divisions truncate)
        li_result =
          (1461 * (np_year + 4800 + (np_month - 14) / 12)) / 4
        + (367 * (np_month - 2 - 12 * ((np_month - 14) / 12))) / 12
        - (3 * ((np_year + 4900 + (np_month - 14) / 12) / 100)) / 4
        + np_date
        - 32075;

        return li_result;
    }

    /**
     *
     *  JD ==> AD date .
     *
     */
    public static CalendarInfo getGregorianCalendarInfo(int julianDay) throws CalendarInfoException, Exception {
        // Inverts getJullianDate with integer arithmetic only and returns a 1-based month.
        int jalpha, ja, jb, jc, jd, je;
        int year, month, day;
        int li_julian = julianDay;

        // Trace for 2451545: jalpha 68, ja 36465, jb 99, jc 337, jd 11, day 1, je 1, month 1, year
        // 100*19+99+1 = 2000, which gives back 2000-01-01.
        jalpha = 4 * (li_julian + 68569) / 146097;
        ja = li_julian + 68569 - (146097 * jalpha + 3) / 4;
        jb = 4000 * (ja + 1) * 1 / 1461001;
        jc = ja - 1461 * jb / 4 + 31;
        jd = 80 * jc / 2447;
        day = jc - 2447 * jd / 80;
        je = jd / 11;
        month = jd + 2 - 12 * je;
        year = 100 * (jalpha - 49) + jb + je;

        return new CalendarInfo(year, month, day);
    }
    
    /**
     * Same inverse steps as getGregorianCalendarInfo, but returns a Calendar from getInstance with
     * the date set; the time of day stays at the moment of the call.
     */
    public static Calendar getGregorianCalendar(int julianDay) throws CalendarInfoException, Exception {
        int jalpha, ja, jb, jc, jd, je;
        int year, month, day;
        int li_julian = julianDay;

        jalpha = 4 * (li_julian + 68569) / 146097;
        ja = li_julian + 68569 - (146097 * jalpha + 3) / 4;
        jb = 4000 * (ja + 1) * 1 / 1461001;
        jc = ja - 1461 * jb / 4 + 31;
        jd = 80 * jc / 2447;
        day = jc - 2447 * jd / 80;
        je = jd / 11;
        month = jd + 2 - 12 * je;
        year = 100 * (jalpha - 49) + jb + je;

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence month-1.
        cal.set(year, month-1, day);
        return cal;
    }
    
    
    
    /**
     * Computes how many days ahead of sourceCal the weekDay (1..7, Sunday first) in week orderWeek
     * falls, then passes that offset to CalendarInfo.getValue with 3 as its first argument.
     */
    public static Calendar getNextWeekDay(Calendar sourceCal, int orderWeek, int weekDay) 
    	throws CalendarInfoException, Exception {

        int targetCalDateDiff;

        // Calendar.DAY_OF_WEEK is the field constant 7, which serves here as the number of days
        // per week. With weekDay and the source's day of week both in 1..7, the first argument to
        // mod lies in 1..13. Example: source Wednesday (4), weekDay Monday (2) and orderWeek 1
        // give 0 + mod(5, 7), so the offset is 5 days.
        targetCalDateDiff = (orderWeek-1) * (Calendar.DAY_OF_WEEK) + NumberUtil.mod((Calendar.DAY_OF_WEEK + weekDay - sourceCal.get(Calendar.DAY_OF_WEEK)), Calendar.DAY_OF_WEEK);

        Calendar targetCal = new CalendarInfo(sourceCal).getValue(3, targetCalDateDiff);
        return targetCal;
    }
    
    
    

}
