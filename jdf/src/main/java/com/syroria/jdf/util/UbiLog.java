/*
 * Writes gateway messages through a shared static log4j Logger named UBIGATEWAY_LOG. initLog
 * attaches a file appender that rolls over daily, renaming the old file with a '.'-and-date
 * suffix, and prints each message unchanged on its own line. info forwards at INFO, the level set
 * during initialisation; initFlag records that an appender was attached.
 */
package com.syroria.jdf.util;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

import java.io.File;
import java.io.IOException;

/**
 *  UbiLog
 *
 *  <br>
 *
 *  <p>UbiAccess Gateway 정보및 에러를 로깅하는 클래스
 *
 */
public class UbiLog {
    public static boolean initFlag = false;
    public static Logger logger = Logger.getLogger("UBIGATEWAY_LOG");

    public static void initLog(String logPath){
        logger.setLevel(Level.INFO);

        String encoding = null;

        DailyRollingFileAppender appender = null;

        try {
            // A null or empty path falls back to ./logs/ubigateway.log, creating the single ./logs
            // directory if needed.
            if (logPath==null || logPath.equals("")){
                //log config가 없을경우 기본 로그설정
                String dirPath = "./logs";
                String logFile = "/ubigateway.log";
                File dir = new File(dirPath);
                dir.mkdir();
                logPath = dirPath + logFile;
            }
            
            //log file config
            appender = new DailyRollingFileAppender(
                    //%m      : log내용
                    //%n      : 줄바꿈
                    new PatternLayout("%m%n")
                    ,logPath,"'.'yyyy-MM-dd"
                );
        } catch (IOException e) {
            System.out.println("[UbiLog]There is a problem with the log settings.");
    		e.printStackTrace();
            // Returning here skips addAppender, so the logger gets no file output and initFlag is
            // not set.
            return;
        } catch (Exception e) {
            return;
        }

        // Repeated successful calls attach further appenders to the same logger.
        logger.addAppender(appender);

        if (!initFlag) initFlag = true;
    }

    public static void info(Object log){
        logger.info(log);
    }

    public static void info(Object log, Throwable t){
        logger.info(log, t);
    }
}
