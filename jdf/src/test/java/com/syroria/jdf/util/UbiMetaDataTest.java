/*
 * Checks that UbiMetaData reads a report file as deflate-compressed XML and lists the tables and
 * columns used in its Sql elements. writeReport builds such files. The test points one UbiMetaData
 * at a folder and switches file names, so each getTables call reflects the file name set last.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.HashSet;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UbiMetaDataTest {

    private static void writeReport(Path file, String xml) throws Exception {
        try (OutputStream out = new DeflaterOutputStream(Files.newOutputStream(file))) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    void tablesAndColumnsFromReportFiles(@TempDir Path dir) throws Exception {
        // Only EMP and DEPT are expected, listed without the TBL_ prefix, so neither TBL_EMPLOYEE
        // nor X appears and PAY is not a column of EMP. ID joins EMP although its query reads from
        // TBL_DEPT, so columns are gathered across Sql blocks. The DOCTYPE names a DTD that is not
        // in the folder, and parsing is still expected to work.
        String xml = "<?xml version=\"1.0\"?>\n<!DOCTYPE Report SYSTEM \"report.dtd\">\n<Report>"
                + "<SQLInfo><Sql>SELECT TBL_EMP.NAME FROM TBL_EMP</Sql></SQLInfo>"
                + "<Other/><SQLInfo><Sql>SELECT TBL_DEPT.\\uBD80\\uC11C FROM TBL_DEPT WHERE TBL_EMP.ID = 1</Sql></SQLInfo>"
                + "<SQLInfo><Sql>SELECT TBL_EMPLOYEE.PAY FROM X</Sql></SQLInfo></Report>";
        writeReport(dir.resolve("sales.jrf"), xml);

        UbiMetaData meta = new UbiMetaData();
        // The folder is given with a trailing slash.
        meta.setJrfFileDir(dir + "/");
        meta.setJrfFileName("sales.jrf");
        assertEquals(Set.of("EMP", "DEPT"), new HashSet<>(meta.getTables()));
        assertEquals(List.of("부서"), meta.getColumns("DEPT"));
        assertEquals(Set.of("NAME", "ID"), new HashSet<>(meta.getColumns("EMP")));
        assertTrue(meta.getColumns("NONE").isEmpty());

        writeReport(dir.resolve("plain.jrf"), "<Report><SQLInfo><Sql>SELECT TBL_X.A FROM TBL_X</Sql></SQLInfo></Report>");
        meta.setJrfFileName("plain.jrf");
        // Switching the file name makes the next call read the new file, and the earlier tables
        // are gone.
        assertEquals(List.of("X"), meta.getTables());

        Files.writeString(dir.resolve("notes.txt"), "x");
        meta.setJrfFileName("notes.txt");
        // A file that is not deflated makes getTables throw IllegalStateException.
        assertThrows(IllegalStateException.class, meta::getTables);
    }
}
