/*
 * Appends one timestamped line per call to a log file in a fixed directory, optionally re-decoding
 * the message between two Korean/Latin charsets first. The shorter overloads fall through to the
 * three-argument form with an empty charset, which logs the text unchanged.
 */
package com.syroria.jdf.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 로그 파일의 쓰기 등을 관리한다.
 *
 */
public class PutLog {

    private static PrintWriter log;
    private static final String logFilePath = "/user/ubireport/logs/";
    private static String msgStr=null,fileNm=null;

    private PutLog() {
        // no operation
    }

    /**
     * 지정한 파일에 지정한 데이타를 로그 파일에 쓴다.
     */
    public static void putLog() {
        putLog(msgStr,fileNm);
    }
    public static void putLog(String msg) {
        putLog(msg,fileNm);
    }
    public static void putLog(String msg,String logFileNm) {
      putLog(msg,logFileNm,"");
    }

	public static void putLog(String msg, String logFileNm, String charSet) {
        String logFile = null;
        String logFileArg = null;
		String imsi = null;
		try{
			// charSet must not be null; KSC5601 re-reads the message's ISO-8859-1 bytes as
			// KSC5601, 8859_1 does the reverse, and any other name logs msg as given.
			if(charSet.equalsIgnoreCase("KSC5601")){
				imsi=new String(msg.getBytes("8859_1"),"KSC5601");
			} else {
				if(charSet.equalsIgnoreCase("8859_1")){
					imsi=new String(msg.getBytes("KSC5601"),"8859_1");
				} else {
					imsi=msg;
				}
			}
		}catch (UnsupportedEncodingException e) {
			// An unsupported charset logs the literal text Error instead of the message.
			imsi="Error";
		}

        // A null file name falls back to user.log in the same directory.
        if (logFileNm == null) {
            logFile = logFilePath + "user.log";
        } else {
			logFile = logFilePath + logFileNm;
		}
        // The file is opened in append mode with auto-flush and closed again on every call, so no
        // writer stays open between messages.
        try (PrintWriter log = new PrintWriter(new FileWriter(logFile, true), true)) {

            log.println("[" + getTimestamp() + "] " + imsi);
        } catch (IOException e) {
            System.err.println("Can't open the log file: " + logFile);
        }
    }

    /**
     * 현재 시각을 날짜 문자열로 리턴한다.
     */
    public static String getTimestamp() {
        // Produces a 24-hour stamp with dot-separated year, month and day.
        DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date curDate = new Date();

        return formatter.format(curDate);
    }
}
