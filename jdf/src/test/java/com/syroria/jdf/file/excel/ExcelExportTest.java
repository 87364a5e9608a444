/*
 * Tests the xls export end to end and each of its halves. ExcelTest.main writes table TAS01M00
 * from an H2 database to a workbook, and ExcelFileReader reads it back. The reader is also checked
 * on a workbook built directly with jxl, and ExcelFileWriter on the message it gives for a cell it
 * cannot write.
 */
package com.syroria.jdf.file.excel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;
import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelExportTest {

    @Test
    void mainExportsTheQueryToXls(@TempDir Path db) throws Exception {
        // The export runs later in this JVM, so the database directory property is set before the
        // database is created in the temporary folder.
        System.setProperty("sybase.h2.dir", db.toString());
        try (Connection conn = DriverManager.getConnection("jdbc:h2:" + db + "/appdb", "was", "<password>")) {
            RunScript.execute(conn, new InputStreamReader(
                    ExcelTest.class.getResourceAsStream("/sql/TAS01M00.sql"), StandardCharsets.UTF_8));
            // Nine columns in table order: the first four and last two are bound per row, and the
            // three codes in between are fixed literals.
            PreparedStatement ps = conn.prepareStatement("INSERT INTO TAS01M00 VALUES (?, ?, ?, ?, 'M1', 'A1', 'Y1', ?, ?)");
            // Only the two 2005 rows are expected in the output; the 2004 row checks that the
            // export leaves it out.
            Object[][] rows = {
                {"2005", "E001", "I", 3, "홍길동", Timestamp.valueOf("2005-03-01 09:10:11")},
                {"2005", "E002", "R", 12, "김철수", null},
                {"2004", "E003", "I", 1, "이영희", null}};
            for (Object[] row : rows) {
                // JDBC parameters are 1-based, hence i + 1; a null work date binds as SQL NULL.
                for (int i = 0; i < row.length; i++) ps.setObject(i + 1, row[i]);
                ps.executeUpdate();
            }
        }
        Path out = Files.createDirectories(Path.of("/home/user/working")).resolve("ExcelWritingTest.xls");
        // The output path is fixed, so a file left by an earlier run is removed first and cannot
        // satisfy the assertions.
        Files.deleteIfExists(out);

        ExcelTest.main(new String[0]);

        ExcelFileReader reader = new ExcelFileReader(out.toString());
        assertEquals(List.of("YYYY", "EMP_NO", "DOC_TP", "RGDT_YY_CNT", "MAR_CODE", "APR_CODE", "MAY_CODE", "NAME", "WORK_DT"),
                reader.getCellLabels());
        Vector contents = reader.getCellContents();
        assertEquals(2, contents.size());
        String[] first = (String[]) contents.get(0);
        String[] second = (String[]) contents.get(1);
        assertArrayEquals(new String[] {"2005", "E001", "인턴", "3", "M1", "A1", "Y1", "홍길동", "2005-03-01 09:10:11"}, first);
        assertEquals("레지던트", second[2]);
        assertEquals("12", second[3]);
        // A null work date is exported as an empty string.
        assertEquals("", second[8]);
        reader.close();
    }

    @Test
    void readerLabelsContentsAndSheets(@TempDir Path dir) throws Exception {
        String file = dir.resolve("plan.xls").toString();
        WritableWorkbook wb = Workbook.createWorkbook(new java.io.File(file));
        wb.createSheet("first", 0).addCell(new Label(0, 0, "Emp No"));
        wb.getSheet(0).addCell(new Label(1, 0, ""));
        wb.getSheet(0).addCell(new Label(0, 1, "E001"));
        wb.getSheet(0).addCell(new Label(1, 1, "x"));
        wb.createSheet("second", 1).addCell(new Label(0, 0, "only"));
        wb.write();
        wb.close();

        ExcelFileReader withHeader = new ExcelFileReader(file);
        assertTrue(withHeader.hasHeader());
        assertEquals(2, withHeader.getSheetCount());
        // With a header row, labels lose their spaces, an empty label becomes N/A, and that row is
        // left out of the contents.
        assertEquals(List.of("EmpNo", "N/A"), withHeader.getCellLabels());
        assertEquals(1, withHeader.getCellContents().size());
        assertArrayEquals(new String[] {"E001", "x"}, (String[]) withHeader.getCellContents().get(0));
        // Row and column counts follow the selected sheet; the second sheet holds one cell.
        withHeader.setSheet(1);
        assertEquals(1, withHeader.getRowCount());
        assertEquals(1, withHeader.getColCount());
        withHeader.close();

        // Passing false treats the first row as data, so labels are empty and that row comes back
        // unchanged.
        ExcelFileReader noHeader = new ExcelFileReader(file, false);
        assertTrue(noHeader.getCellLabels().isEmpty());
        assertEquals(2, noHeader.getCellContents().size());
        assertArrayEquals(new String[] {"Emp No", ""}, (String[]) noHeader.getCellContents().get(0));
        noHeader.close();
    }

    @Test
    void writerReportsTheBadCell(@TempDir Path dir) throws Exception {
        ExcelFileWriter writer = new ExcelFileWriter(dir.resolve("bad.xls").toString());
        writer.setCellLabels(new String[] {"NAME", "CNT"});
        writer.setCellTypes(new String[] {"VARCHAR", "DECIMAL"});
        assertEquals("NUMBER", writer.getCellType(1));
        Vector rows = new Vector();
        // A null in the numeric column passes, but x1 in the second row fails, and the message
        // gives zero-based column and row before the value.
        rows.add(new String[] {"a", null});
        rows.add(new String[] {"b", "x1"});
        Exception e = assertThrows(Exception.class, () -> writer.setCellContents(rows));
        assertTrue(e.getMessage().startsWith("[col 1, row 1] value = [x1] error : "), e.getMessage());
    }
}
