/*
 * Opens an existing spreadsheet with jxl and reads the current sheet as header labels and data
 * rows of strings. The sheet field starts at the first sheet, and setSheet replaces it.
 * getCellLabels, getCellContents and the row and column counts all read whichever sheet is
 * current. headerExists decides whether row 0 is returned as labels and skipped in the contents.
 * close releases the workbook.
 */
package com.syroria.jdf.file.excel;

import com.syroria.jdf.util.Convert;
import jxl.Sheet;
import jxl.Workbook;

import java.io.File;
import java.util.Vector;

public class ExcelFileReader {
    private boolean   headerExists    = true;
    private Workbook  workbook        = null;
    private Sheet     sheet           = null;
    private int       sheetCount      = 0;

        /**
         * Defaults to treating row 0 as a header.
         */
        public ExcelFileReader(String fName) throws Exception {
       this(fName, true);
        }
    public ExcelFileReader(String fName, boolean headerExists
                           ) throws Exception {
        try {
                workbook     = Workbook.getWorkbook(new File(fName));
                sheetCount   = workbook.getNumberOfSheets();
                sheet        = workbook.getSheet(0);

            this.headerExists = headerExists;

        } catch (Exception e) {
                // Any failure is rethrown as a plain Exception that keeps only the message, so the
                // original exception type is lost.
                throw new Exception(e.getMessage());
        }
    }

        /**
         * Returns an empty Vector when headerExists is false. Otherwise it returns one entry per
         * column from row 0.
         */
        public Vector getCellLabels() throws Exception {
                String  value  = "";
                String  nvlStr = "N/A";
                Vector  result = new Vector();
                
                if (headerExists) {
                        int   colCount = getColCount();
                
                        // 첫번째 row의 contents를 읽음.
                        for (int i = 0; i < colCount; i++) {
                                value = sheet.getCell(i, 0).getContents();
                                value = Convert.replace(value, " ", "");
                                // An empty label, or one whose text is "null", becomes "N/A", so
                                // the Vector always has colCount entries.
                                result.add(i, nvl(value, nvlStr));
                        }
                }
                
                return result;
        }

        /**
         * Returns one String[] per data row, each sized to the sheet's column count. For example,
         * a 5-row sheet with a header yields 4 arrays taken from sheet rows 1 to 4.
         */
        public Vector getCellContents() throws Exception {
            String[] cellArray   = null;
                String   value       = "";
                String   nvlStr      = "";
                Vector   result      = new Vector();
                
                int      rowCount       = getRowCount();
                int      colCount       = getColCount();
            
                int      firstRowSeq    = 0;

                if (headerExists) firstRowSeq = 1;

                for (int i = 0; i < rowCount - firstRowSeq; i++) {
                        cellArray = new String[colCount];
                        
                        for (int j = 0; j < colCount; j++) { 
                                value = sheet.getCell(j, i + firstRowSeq).getContents();
                                
                                // An empty cell, or one containing the text "null", is stored as
                                // "", so the arrays never hold null.
                                cellArray[j] = nvl(value, nvlStr);
                        }
                        result.add(i, cellArray);
                }
                
                return result;
        }

        public int getSheetCount() throws Exception {
                return sheetCount;
        }

        public int getColCount() throws Exception {
            return sheet.getColumns();
        }

        public int getRowCount() throws Exception {
                return sheet.getRows();
        }

        public boolean hasHeader() throws Exception {
                return headerExists;
        }

        public void close() throws Exception {
                workbook.close();
        }

        /**
         * Only the current sheet changes. sheetCount keeps the workbook total, and later calls
         * read the newly selected sheet.
         */
        public void setSheet(int sheetSeq) throws Exception {
                sheet = workbook.getSheet(sheetSeq);
        }

        /**
         * Treats null, the empty string and the literal text "null" as missing and substitutes v2.
         */
        private String nvl(String v1, String v2) {
                if ((v1 == null) || v1.equals("") || v1.equals("null")) return v2;
                else return v1;
        }
}
