package com.syroria.jdf.util;

import java.sql.Date;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/*
 * <pre>
 * ------------------------------------------
 * 멤버 변수명(타입)			용도
 * ------------------------------------------
 * YEAR(int)				YEAR 값 1
 * MONTH(int)				MONTH 값 2
 * DAY(int)					DATE 값 3
 * 
 * CalendarInit : 생성자에서 날짜 데이타를 체크 및 설정
 * - 반환타입 : 없음
 * - 파라메터 : int year, int month, int ndate
 * 
 *  <strong> 날짜 데이타 반환 매서드 </strong>
 * 
 * getYear : 년도 값 반환
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * getMonth : 월 값 반환
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * getDate : 날 값 반환
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * getDayofWeek : 요일 반환
 * - 반환타입 : String
 * - 파라메터 : String local
 * 
 * getDayofWeekNum : 일요일로부터의 일 값 (0~6)
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * getDateString : 날짜 문자열로 반환
 * - 반환타입 : String
 * - 파라메터 : Calendar cal, String sep
 * 
 * getDateYmd : date 형태로 반환
 * - 반환타입 : Date
 * - 파라메터 : String sep
 * 
 * getMaxDate : 해당월의 마지막 일 값
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * getWeekDay : 해당월의 첫번째 날의 요일값
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * getMonthWeekCount : 해당월의 주 수
 * - 반환타입 : int
 * - 파라메터 : 없음
 * 
 * --------------------------------
 * 날짜 조작 매서드 
 * getValue : 기준일에 년/월/일을 더한 날짜 계산
 * - 반환타입 : Calendar
 * - 파라메터 : int itm , int type_add_date
 *   - itm : 1년을, 2월별, 3일별
 * 
 * getValue : 연산처리
 * - 반환타입 : int
 * - 파라메터 : int itm , Calendar 또는 CalendarInfo
 *   - itm : 1년을, 2월별, 3일별
 * 
 * 윤년인지 판단 isLeapYear
 * - 반환타입 : boolean
 * - 파라메터 : 없음
 * 
 * - close : 값초기화
 * - 반환타입 : void
 * - 파라메터 : 없음
 * --------------------------------------------
 * </pre>
 */

public class CalendarInfo
{
	//getValue 구분 값
	public final int YEAR = 1;
	public final int MONTH = 2;
	public final int DAY = 3;

	private int m_year = 0; // - 년
	private int m_month = 0; // - 월
	private int m_dd = 0; // - 일
	private int m_hour = 0; // - 시
	private int m_minute = 0; // - 분
	private int m_second = 0; // - 초
	private int m_dayofweek = 0; // - 요일(SUN=0,MON=1, ,,,)
	private int m_weekcnt = 0; // - 해당월의 주수
	private int m_mon_max_date = 0; // - 해당월의 일수
	private int m_mon_first_days = 0; // - 해당월의 첫번째날의 요일 값

	//요일 데이타
	final String[] days = { "일요일", "월요일", "화요일", "수요일", "목요일","금요일", "토요일" };
	final String[] days1 = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

	final int[] DaysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	TimeZone tz;
	Locale lo;
	Calendar cal;

	private int m_temp_year = 0;

	/**
	 * 현재 날짜로 생성
	 */
	public CalendarInfo() throws CalendarInfoException, Exception
	{
		this(0);
	}

	/**
	 * yyyyMMdd 또는 yyyy-MM-dd 형식의 문자열로 생성
	 * @param day날짜 문자열
	 */
	public CalendarInfo( String day ) throws CalendarInfoException, Exception
	{
		tz = TimeZone.getTimeZone("KST");
		lo = new Locale("KOREAN", "KOREA");
		cal = Calendar.getInstance();
		int year, month, ndate;

		m_year = 0; // - 년
		m_month = 0; // - 월
		m_dd = 0; // - 일
		m_hour = 0; // - 시
		m_minute = 0; // - 분
		m_second = 0; // - 초
		m_dayofweek = 0; // - 요일(SUN=0,MON=1, ,,,)
		m_weekcnt = 0; // - 해당월의 주수
		m_mon_max_date = 0; // - 해당월의 일수
		m_mon_first_days = 0; // - 해당월의 첫번째날의 요일 값
		m_temp_year = cal.get(Calendar.YEAR);

		year = month = ndate = 0;
		try {

			if (day.length() == 8) {

				year = Integer.parseInt(day.substring(0, 4));
				month = Integer.parseInt(day.substring(4, 6));
				ndate = Integer.parseInt(day.substring(6, 8));

			} else if (day.length() == 10) {

				year = Integer.parseInt(day.substring(0, 4));
				month = Integer.parseInt(day.substring(5, 7));
				ndate = Integer.parseInt(day.substring(8, 10));

			} else {
				// 길이 에러 (대상을 예외처리
				throw new CalendarInfoException("Required Length Error - Date Format Error(8,10 length)");
			}

			CalendarInit(year, month, ndate);

		} catch (NumberFormatException e) {
			throw new CalendarInfoException("NumberFormatException - " + e.getMessage());
		}
	}

	/**
	 * 연도를 입력, 월과 일은 현재 날짜로 대체
	 * @param year년도 (yyyy)
	 */
	public CalendarInfo( int year ) throws CalendarInfoException, Exception
	{
		this(year, 0);
	}

	/**
	 * 년월을 입력, 일은 현재 날짜로 대체
	 * @param year년도 (yyyy)
	 * @param month월달
	 */
	public CalendarInfo( int year, int month ) throws CalendarInfoException, Exception
	{
		this(year, month, 0);
	}

	public CalendarInfo( Calendar gcal ) throws CalendarInfoException, Exception
	{
		this(gcal.get(Calendar.YEAR), gcal.get(Calendar.MONTH) + 1, gcal.get(Calendar.DATE));
	}

	/**
	 * 년월일 날짜를 입력
	 * @param year년도 (yyyy)
	 * @param month월달
	 * @param ndate날짜
	 */

	public CalendarInfo( int year, int month, int ndate ) throws CalendarInfoException, Exception
	{
		tz = TimeZone.getTimeZone("KST");
		lo = new Locale("KOREAN", "KOREA");
		cal = Calendar.getInstance();

		m_year = 0; // - 년
		m_month = 0; // - 월
		m_dd = 0; // - 일
		m_hour = 0; // - 시
		m_minute = 0; // - 분
		m_second = 0; // - 초
		m_dayofweek = 0; // - 요일(SUN=0,MON=1, ,,,)
		m_weekcnt = 0; // - 해당월의 주수
		m_mon_max_date = 0; // - 해당월의 일수
		m_mon_first_days = 0; // - 해당월의 첫번째날의 요일 값

		m_temp_year = cal.get(Calendar.YEAR);
		CalendarInit(year, month, ndate);
	}

	/*****************************************************************************
	* 생성자에서 데이타 체크 및 설정하기
	*****************************************************************************/
	/**
	 * 생성자에서 데이타 체크할 시 사용 (0 이면 현재 날짜 값 사용)
	 * @param year년도 (yyyy)
	 * @param month월달
	 * @param ndate날짜
	 */
	private void CalendarInit( int year, int month, int ndate ) throws CalendarInfoException, Exception
	{
		if (year == 0)
			m_year = cal.get(Calendar.YEAR);
		else
			m_year = year;

		if (month == 0)
			m_month = cal.get(Calendar.MONTH) + 1;
		else
			m_month = month;
		if (m_month < 1 || m_month > 12)
			throw new CalendarInfoException("Month Error - " + month);

		if (ndate == 0)
			m_dd = cal.get(Calendar.DATE);
		else
			m_dd = ndate;

		cal.set(m_year, m_month - 1, m_dd);
		m_hour = cal.get(Calendar.HOUR_OF_DAY);
		m_minute = cal.get(Calendar.MINUTE);
		m_second = cal.get(Calendar.SECOND);
		m_dayofweek = cal.get(Calendar.DAY_OF_WEEK) - 1; //요일평선를 위해 0(일요일) ~ 6(토요일)

		m_mon_max_date = calcMaxDate(); // - 해당월의 일수
		m_mon_first_days = calcWeekDay(); // - 해당월의 첫번째날의 요일 값

		m_weekcnt = calcMonthWeekCount(); // - 해당월의 주수
	}

	/***************************************
	 * 날짜 데이타 반환
	 ***************************************/
	/**
	 * 년반환
	 * @return year년도
	 */
	public int getYear()
	{
		return m_year;
	}

	/**
	 * 월반환
	 * @return month월
	 */
	public int getMonth()
	{
		return m_month;
	}

	/**
	 * 일반환
	 * @return day일
	 */
	public int getDate()
	{
		return m_dd;
	}

	/**
	 * 요일 명칭
	 * @return day_of_week요일
	 */
	public String getDayofWeek()
	{
		return getDayofWeek("KR");
	}

	/**
	 * 요일 명칭
	 * @param local
	 * @return day_of_week요일
	 */
	public String getDayofWeek( String local )
	{
		if (m_dayofweek >= 0 && m_dayofweek < 7) {
			if (local.equalsIgnoreCase("KR")) return days[m_dayofweek];
			else return days1[m_dayofweek];
		} else return "";
	}

	/**
	 * 요일반환
	 * @return day_of_week요일
	 */
	public int getDayofWeekNum()
	{
		return m_dayofweek;
	}

	/**
	 * 날짜 형식 반환
	 * @param cal날짜
	 * @return date날자
	 */
	public String getDateString( Calendar cal )
	{
		return getDateString(cal, "/"); //계산편의를 위해 월별 2byte 처리
	}

	public String getDateString( Calendar cal, String sep )
	{
		return Integer.toString(cal.get(Calendar.YEAR)) + sep + Convert.lpad(Integer.toString(cal.get(Calendar.MONTH) + 1), 2, "0") + sep + Convert.lpad(Integer.toString(cal.get(Calendar.DATE)), 2, "0");
	}

	/**
	 * 날짜 형식 반환
	 * @return date날자
	 */

	public String getDateString()
	{
		return getDateString("/"); //계산편의를 위해 월별 2byte 처리
	}

	public String getDateString( String sep )
	{
		return Integer.toString(m_year) + sep + Convert.lpad(Integer.toString(m_month), 2, "0") + sep + Convert.lpad(Integer.toString(m_dd), 2, "0");
	}

	/**
	 * 날짜형식 반환
	 * @return date날자
	 */
	public String getDateTime()
	{
		return getDateTime("/", ":"); //계산편의를 위해 월별 2byte 처리
	}

	public String getDateTime( String sep1, String sep2 )
	{
		return Integer.toString(m_year) + sep1 + Convert.lpad(Integer.toString(m_month), 2, "0") + sep1 + Convert.lpad(Integer.toString(m_dd), 2, "0") + " " + Convert.lpad(Integer.toString(m_hour), 2, "0") + sep2 + Convert.lpad(Integer.toString(m_minute), 2, "0") + sep2 + Convert.lpad(Integer.toString(m_second), 2, "0");
	}

	/**
	 * 날짜형식 반환
	 * @return date날자
	 */
	public Date getDateYmd()
	{

		return getDateYmd("-"); //계산편의를 위해 월별 2byte 처리
	}

	public Date getDateYmd( String sep )
	{

		return Date.valueOf(Integer.toString(m_year) + sep + Convert.lpad(Integer.toString(m_month), 2, "0") + sep + Convert.lpad(Integer.toString(m_dd), 2, "0"));
	}

	/**
	 * 월의 마지막 날까지 일수값 반환
	 * @return m_mon_max_date마지막 일
	 */
	public int getMaxDate() throws Exception
	{
		return m_mon_max_date;
	}

	/**
	 * 해당월 첫번째날의요일 반환
	 * @return m_mon_first_days첫번째 날의 요일
	 */
	public int getWeekDay()
	{
		return m_mon_first_days;
	}
	
	public int getWeekDay( int gubun )
	{
		return calcWeekDay( gubun );
	}

	/**
	 * 해당월의 주수
	 * @return m_weekcnt주의 개수
	 */
	public int getMonthWeekCount()
	{
		return m_weekcnt;
	}

	/**
	 * 기준일에 년,월,일을 더한 날짜 계산 (년은 기준일 그대로 반환)
	 * @param itm년,월,일
	 * @param type_add_date더할 값
	 * @return changedate
	 */
	public Calendar getValue( int itm, int type_add_date ) throws Exception
	{

		int new_year, new_month, new_ndate, cur_ndate;
		int t_mon, i;
		int jd = 0;
		Calendar cs = null;

		new_year = m_year;
		new_month = m_month;
		cur_ndate = new_ndate = m_dd;

		t_mon = m_mon_max_date;

		if (itm == YEAR) {

			cs = Calendar.getInstance(tz, lo);
			cs.set(new_year, new_month - 1, new_ndate);
		} else if (itm == MONTH) {

			i = new_month + type_add_date;
			if (i <= 0) {
				new_month = 12 + i % 12;
				new_year = new_year + i / 12 - 1;
			} else if (i > 12)
			{
				new_month = i % 12;
				new_year = new_year + (i - 1) / 12; //  보정요소 적용 (Jan ~ Dec까지 12일경우 년도 오류 해결)
			} else
			{
				new_month = i;
			}

			if (new_month == 0) new_month = 12;

			if (cur_ndate > 27) //전일수와 비교
			{
				if (!(new_year == m_year && new_month == m_month)) {
					CalendarInfo obj = new CalendarInfo(new_year, new_month, 1);
					t_mon = obj.getMaxDate(); // 해당월의 마지막 일
					new_ndate = Math.min(t_mon, cur_ndate);
				}
			}

			cs = Calendar.getInstance(tz, lo);
			cs.set(new_year, new_month - 1, new_ndate);

		} else if (itm == DAY)
		{
			jd = DateUtil.getJullianDate(this) + type_add_date;
			cs = DateUtil.getGregorianCalendar(jd);
		}

		return cs;
	}

	public int getValue( int itm, Calendar gcal ) throws Exception
	{
		return getValue(itm, new CalendarInfo(gcal));
	}

	/**
	 * 연산
	 * @param itm년도 :1, 월:2, 일:3
	 * @param obj비교
	 * @return jdate날차이
	 */
	public int getValue( int itm, CalendarInfo obj ) throws Exception
	{
		int source_year, source_month, source_ndate, my_ndate;
		int source_max_day, tt_mon, adj = 0;
		source_year = m_year;
		source_month = m_month;
		source_ndate = m_dd;
		tt_mon = m_mon_max_date;
		Calendar calend = Calendar.getInstance();
		calend.set(obj.getYear(), obj.getMonth() - 1, obj.getDate());
		source_max_day = obj.calcMaxDate();
		int retv = 0;
		switch (itm)
		{
		case YEAR: // type01
			retv = calend.get(Calendar.YEAR) - source_year;
			// 21500101, 20120229 의 경우 조정불가 => 조건추가 ndate
			if (source_month > calend.get(Calendar.MONTH) + 1) {
				retv--;
			} else if (source_month == calend.get(Calendar.MONTH) + 1)
			{
				if (source_ndate > calend.get(Calendar.DAY_OF_MONTH)) {
					if (source_max_day > calend.get(Calendar.DAY_OF_MONTH)) {
						retv--;
					}
				}
			}
			break;
		case MONTH: // type02
			retv = ((calend.get(Calendar.YEAR) - source_year) * 12) + (calend.get(Calendar.MONTH) + 1 - source_month);
			// 21201230, 20120229 의 경우 조정불가 => 조건추가 ndate
			if (source_ndate > calend.get(Calendar.DAY_OF_MONTH)) { //31
				if (source_max_day > calend.get(Calendar.DAY_OF_MONTH)) { //28, 29
					retv--;
				}
			}
			break;

		case DAY: // type03
			retv = DateUtil.getJullianDate(obj) - DateUtil.getJullianDate(this);
			break;
		default:
			retv = 0; // 오류, 대상 없음
		}
		return retv;
	}

	private int calcMaxDate() throws Exception
	{
		int ndays = DaysInMonth[m_month - 1];
		if (m_month == 2 && isLeapYear())
			ndays++;
		return ndays;
	}

	// 해당월 1일의 요일 값 (0=일요일)
	private int calcWeekDay()
	{
		return calcWeekDay(1);
	}

	// 해당월 option 일의 요일 값 (0=일요일)
	private int calcWeekDay( int option )
	{
		int an_wday;
		int monthno = m_month - 2;
		if (monthno <= 0)
			monthno += 12;
		int year = m_year;
		if (monthno > 10)
			year -= 1;

		int C = year / 100;
		int Y = year - 100 * C;

		int mplus = (int) (2.6 * monthno - 0.2);

		an_wday = option + mplus - 2 * C + Y + Y / 4 + C / 4;

		if (an_wday < 0) an_wday = 7 - an_wday * -1 % 7;

		return an_wday % 7;
	}

	private int calcMonthWeekCount()
	{
		int a_nlastDay = 1; // - 주 수

		// 기준일 이전 주 수 계산
		if (m_dd - m_dayofweek - 1 > 0) {
			a_nlastDay += (m_dd - m_dayofweek - 1) / 7;
			if (((m_dd - m_dayofweek - 1) % 7) != 0) {
				a_nlastDay += 1;
			}
		}

		// 기준일 이후 주 수 계산
		int a_nlastWeekDays = m_mon_max_date - m_dd - 6 + m_dayofweek;
		if (a_nlastWeekDays > 0) {
			a_nlastDay += (a_nlastWeekDays / 7);

			if ((a_nlastWeekDays % 7) != 0) {
				a_nlastDay += 1;
			}
		}

		return a_nlastDay;
	}

	public boolean isLeapYear()
	{

		if ((m_year % 400) == 0) {
			return true;
		} else if (m_year > 1582 && m_year % 100 == 0)
		{
			return false;
		} else if (m_year % 4 == 0)
		{
			return true;
		}
		return false;
	}

	public void close()
	{
		m_year = 0;
		m_month = 0;
		m_dd = 0;
		m_weekcnt = 0;
		m_mon_max_date = 0;
		m_mon_first_days = 0;
	}
}
