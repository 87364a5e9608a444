/*
 * Writes gateway access messages through a shared static log4j Logger named UBIACCESS_LOG. initLog
 * must run first to attach a daily-rolling file appender, whose layout writes each message as-is
 * on its own line; info then forwards messages at INFO level. initFlag becomes true only after an
 * appender is attached.
 */
package com.syroria.jdf.util;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

import java.io.File;
import java.io.IOException;

/**
 *  UbiAccessLog
 *
 *  <br>
 *
 *  <p>UbiAccess Gateway 정보및 에러를 로깅하는 클래스
 *
 */
public class UbiAccessLog {
    public static boolean initFlag = false;
    public static Logger logger = Logger.getLogger("UBIACCESS_LOG");

    public static void initLog(String logPath){
        logger.setLevel(Level.INFO);

        String encoding = null;

        DailyRollingFileAppender appender = null;

        try {
            // A null or empty path falls back to ./logs/ubiaccess.log; mkdir creates only that one
            // directory level.
            if (logPath==null || logPath.equals("")){
                //log config가 없을경우 기본 로그설정
                String dirPath = "./logs";
                String logFile = "/ubiaccess.log";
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
            // On any failure no appender is attached and initFlag keeps its old value.
            return;
        } catch (Exception e) {
            return;
        }

        // Each successful call attaches one more appender to the same shared logger.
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
