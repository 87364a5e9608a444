/*
 * Runs small manual checks of the spreadsheet reader and writer against fixed file paths. main
 * calls only testWriting. testReading prints the first sheet's counts, header labels and every
 * data row. testWriting runs a query over JDBC and collects column names, type names and row
 * values as strings. It then drives ExcelFileWriter through labels, types, contents, write and
 * close in that order.
 */
package com.syroria.jdf.file.excel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Vector;

public class ExcelTest {
    public static void main(String[] args) throws Exception {

            testWriting();
    }
        public static void testReading() throws Exception {
                String  fileName = "/home/user/working/R_Planning_Sch.xls";
                
                ExcelFileReader excelFR = new ExcelFileReader(fileName, true);

                // Row and column counts describe the first sheet only, while sheetCount covers the
                // whole workbook.
                int     sheetCount      = excelFR.getSheetCount();
                int     rowCount        = excelFR.getRowCount();
                int     colCount        = excelFR.getColCount();

                // The labels come from row 0 because the reader was built with headerExists true.
                Vector  labels       = excelFR.getCellLabels();
                Vector  contents     = null;
                String[]  cellContents = null;

                System.out.println("Reading file is " + fileName);
                System.out.println(" | sheetCount=" + sheetCount + " | rowCount=" + rowCount + " | colCount=" + colCount);

                for (int i = 0; i < labels.size(); i++)
                        System.out.print(labels.get(i) + " * ");


                contents =  excelFR.getCellContents();

                for (int i = 0; i < contents.size(); i++) {
                        cellContents = (String[]) contents.get(i);
                        
                        // Each row array is sized to the sheet's column count, so indexing up to
                        // colCount stays in range.
                        for (int j = 0; j < colCount; j++) {
                                System.out.print(cellContents[j] + " | " );
                        }
                        System.out.println("");
                }

                excelFR.close();
        }

    public static void testWriting() throws Exception {

        Connection  conn   = null;

        PreparedStatement pstmt1 = null;
        ResultSet         rs     = null;

                String  fileName = "/home/user/working/ExcelWritingTest.xls";
        System.out.println("Writing file is " + fileName);
        // The writer is created before the try so the catch block can close it. The file is
        // therefore created even when the query later fails.
        ExcelFileWriter wFile = new ExcelFileWriter(fileName);
        try {
            // Loading the driver class first registers it with DriverManager before the connection
            // is requested.
            Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
            conn = DriverManager.getConnection("jdbc:sybase:Tds:dbhost.example:4100/appdb;charset=cp949", "was", "<password>");

            if ( conn != null ) {
                   System.out.println("Connection success");
            }

            StringBuffer strQuery = new StringBuffer();
             strQuery.append("SELECT YYYY,EMP_NO,CASE TRN_DOC_TP WHEN 'I' THEN '인턴' ELSE '레지던트' END AS DOC_TP, RGDT_YY_CNT,");
             strQuery.append("MAR_CODE, APR_CODE, MAY_CODE, NAME, WORK_DT FROM TAS01M00 WHERE YYYY = '2005' ");

            pstmt1 = conn.prepareStatement(strQuery.toString());

            rs = pstmt1.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();
            int colCount = rsmd.getColumnCount();

            String cellLabels [] = new String [colCount];
            String cellTypes [] = new String [colCount];

            for ( int i = 0 ; i < colCount ; i++){
                // ResultSetMetaData columns are numbered from 1 while the arrays start at 0, hence
                // i+1.
                cellLabels[i] = rsmd.getColumnName(i+1);
                // These type names feed setCellTypes, so any name it does not list is written as
                // text.
                cellTypes[i] = rsmd.getColumnTypeName(i+1);
                System.out.println("types[" + i + "]" + cellTypes[i]);
            }
            System.out.println("Metadata Query success colCount= " + colCount);


            int i = 0;
            Vector cellContents = new Vector();
            while(rs.next()) {

                String cellContentsArray[] = new String[colCount];
                for ( int j = 0 ; j < colCount ; j++) {

                    // getString returns null for SQL NULL. The writer later turns that into 0, an
                    // empty date cell or "", depending on the column type.
                    cellContentsArray[j] = rs.getString(j + 1);
                }
                // Because i always equals the current size, add(i, ...) appends at the end.
                cellContents.add(i,cellContentsArray);

                i++;
            }

            System.out.println("Data Query success rowCount= " + i);


            // The order is required: labels set the column count, types are sized from it, and
            // contents use both.
            wFile.setCellLabels(cellLabels);
            System.out.println("set Labels");
            wFile.setCellTypes(cellTypes);
            System.out.println("set CellTypes");
            wFile.setCellContents(cellContents);
            System.out.println("set CellContents vector size " + cellContents.size());

            wFile.write();
            wFile.close();
            System.out.println("Exel file write and complete....");
        } catch(Exception e) {
            System.err.println(e.getMessage());
            // After a failure the workbook is closed without calling write, and any close error is
            // ignored.
            try { wFile.close(); }
            catch ( Exception  ignored ) { }
        } finally {
            // Resources are released in reverse order of opening. Each close failure is ignored so
            // the remaining ones still run.
            if (rs != null)
                try { rs.close(); }
                catch ( Exception  ignored ) { rs = null; }
            if (pstmt1 != null)
                try { pstmt1.close(); }
                catch ( Exception  ignored ) { pstmt1 = null; }
            if (conn != null)
                try { conn.close(); }
                catch ( Exception  ignored ) { conn = null; }
        }
    }

}
