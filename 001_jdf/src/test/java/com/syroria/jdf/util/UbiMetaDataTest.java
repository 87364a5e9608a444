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

    @Test
    void tablesAndColumnsFromReportFiles(@TempDir Path dir) throws Exception {
        String xml = "<?xml version=\"1.0\"?>\n<!DOCTYPE Report SYSTEM \"report.dtd\">\n<Report>"
                + "<SQLInfo><Sql>SELECT TBL_EMP.NAME FROM TBL_EMP</Sql></SQLInfo>"
                + "<Other/><SQLInfo><Sql>SELECT TBL_DEPT.\\uBD80\\uC11C FROM TBL_DEPT WHERE TBL_EMP.ID = 1</Sql></SQLInfo>"
                + "</Report>";
        try (OutputStream out = new DeflaterOutputStream(Files.newOutputStream(dir.resolve("sales.jrf")))) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }

        UbiMetaData meta = new UbiMetaData();
        meta.setJrfFileDir(dir + "/");
        meta.setJrfFileName("sales.jrf");
        assertEquals(Set.of("EMP", "DEPT"), new HashSet<>(meta.getTables()));
        assertEquals(List.of("부서"), meta.getColumns("DEPT"));
        assertEquals(Set.of("NAME", "ID"), new HashSet<>(meta.getColumns("EMP")));
        assertTrue(meta.getColumns("NONE").isEmpty());
    }
}
