/*
 * Checks the package's logging helpers by their side effects. LogPrinter is tested by capturing
 * System.out, PutLog by reading the file it appends to under a fixed log folder, and UbiLog and
 * UbiAccessLog by reading the files named at init. The LogPrinter test swaps the process-wide
 * output stream and the static mode, so it restores both in finally to keep later tests
 * unaffected.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogTest {

    @Test
    void logPrinterPrintsOnlyInDebug() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            LogPrinter.setMode(LogPrinter.DEBUG);
            LogPrinter.print("a");
            LogPrinter.println(1);
            // A mode value other than the known constants is ignored, and the earlier DEBUG mode
            // stays.
            LogPrinter.setMode(7);
            assertEquals(LogPrinter.DEBUG, LogPrinter.getMode());
            LogPrinter.setMode(LogPrinter.OPER);
            LogPrinter.println("silent");
        } finally {
            System.setOut(old);
            LogPrinter.setMode(LogPrinter.OPER);
        }
        // Only the two DEBUG calls appear: println adds the platform line separator, and "silent"
        // is dropped in OPER mode.
        assertEquals("a1" + System.lineSeparator(), out.toString());
    }

    @Test
    void putLogAppendsTimestampedLines() throws Exception {
        // PutLog writes into this fixed absolute folder, so the test creates it and deletes the
        // file first to count lines exactly.
        Path dir = Files.createDirectories(Path.of("/user/ubireport/logs"));
        Path file = dir.resolve("jdf-test.log");
        Files.deleteIfExists(file);
        PutLog.putLog("first", "jdf-test.log");
        PutLog.putLog("second", "jdf-test.log", "KSC5601");
        List<String> lines = Files.readAllLines(file);
        assertEquals(2, lines.size());
        // Each line starts with a bracketed timestamp in year.month.day hour:minute:second form.
        assertTrue(lines.get(0).matches("\\[\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}:\\d{2}\\] first"), lines.get(0));
        assertTrue(lines.get(1).endsWith("] second"));

        // Counts this process's open file descriptors through the Linux /proc folder before and
        // after 200 appends. Growth under 50 shows the calls do not keep their files open.
        int open = new java.io.File("/proc/self/fd").list().length;
        for (int i = 0; i < 200; i++) PutLog.putLog("more", "jdf-test.log");
        assertTrue(new java.io.File("/proc/self/fd").list().length - open < 50);
        Files.delete(file);
    }

    @Test
    void ubiLogsWriteEachMessageOnItsOwnLine(@TempDir Path tmp) throws Exception {
        Path file = tmp.resolve("gateway.log");
        UbiLog.initLog(file.toString());
        UbiLog.info("게이트웨이 시작");
        // The two-argument form with a null second argument still writes the message on its own
        // line.
        UbiLog.info("second", null);
        assertTrue(UbiLog.initFlag);
        assertEquals(List.of("게이트웨이 시작", "second"), Files.readAllLines(file));

        // An empty path falls back to logs/ubiaccess.log under the working folder. That file may
        // hold lines from earlier runs, so only the last line is checked.
        UbiAccessLog.initLog("");
        UbiAccessLog.info("access");
        assertTrue(UbiAccessLog.initFlag);
        List<String> access = Files.readAllLines(Path.of("logs/ubiaccess.log"));
        assertEquals("access", access.get(access.size() - 1));
    }
}
