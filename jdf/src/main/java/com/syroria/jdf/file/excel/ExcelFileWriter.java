/*
 * Creates a new spreadsheet file with one sheet and fills it with jxl. Header labels go in row 0,
 * each column gets a type from a SQL type name, and each data row is written as number, date or
 * text cells. Calls must come in this order: setCellLabels sets cols, setCellTypes sizes types
 * from cols, and setCellContents walks cols columns using those types. Call write before close so
 * the data is saved. One shared Calendar converts every date string.
 */
package com.syroria.jdf.file.excel;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class ExcelFileWriter {
    private boolean   headerExists    = true;
    private WritableWorkbook  workbook        = null;
    private WritableSheet     sheet           = null;
    /**
     * This is zero until setCellLabels runs, and it is the column count used by both setCellTypes
     * and setCellContents.
     */
    private int       cols                       ;
    /**
     * One Calendar is reused for every date conversion, which is why getDate clears it first.
     */
    private Calendar  cal        = null;

    /**
     * Holds "NUMBER", "DATE" or "LABEL" per column, with the array index matching the column
     * index.
     */
    private String[]  types      = null;

    public ExcelFileWriter(String fName) throws Exception {
        try {
            workbook= Workbook.createWorkbook(new File(fName));
            sheet   = workbook.createSheet("First Sheet", 0);
            cal     = Calendar.getInstance();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    // Headder row의 레이블 생성
    public void setCellLabels(String[] values) throws Exception {
        Label l   = null;
        try {
            for ( int i = 0 ; i < values.length ; i++) {
                    // Labels go in row 0, with column index i.
                    l  = new Label ( i, 0, values[i] );
                    sheet.addCell(l);
            }
                        this.cols          = values.length;
                        this.headerExists  = true;
        } catch (Exception e) {
            throw new Exception (e.getMessage());
        }
    }

        public void setCellTypes(String[] values) throws Exception {
                String  type   = null;

                // The array is sized by cols, not by values.length. Extra values throw
                // ArrayIndexOutOfBoundsException. Too few leave null entries, which later make
                // getCellType(j).equals fail inside setCellContents.
                this.types = new String[cols];
                for ( int i = 0 ; i < values.length ; i++) {
                        // Matching ignores case, and any name not listed becomes LABEL. For
                        // example, {"VARCHAR","numeric","DATETIME"} maps to LABEL, NUMBER, DATE,
                        // while "INT" maps to LABEL.
                        if (values[i].equalsIgnoreCase("BIGINT")
                            || values[i].equalsIgnoreCase("DOUBLE")
                            || values[i].equalsIgnoreCase("FLOAT")
                            || values[i].equalsIgnoreCase("INTEGER")
                            || values[i].equalsIgnoreCase("NUMERIC")
                            || values[i].equalsIgnoreCase("REAL")
                            || values[i].equalsIgnoreCase("DECIMAL")
                            || values[i].equalsIgnoreCase("TINYINT")
                            || values[i].equalsIgnoreCase("SMALLINT"))
                                type = "NUMBER";
                    else if (  values[i].equalsIgnoreCase("DATE")
                            || values[i].equalsIgnoreCase("DATETIME")
                            || values[i].equalsIgnoreCase("TIME")
                            || values[i].equalsIgnoreCase("TIMESTAMP"))
                                type = "DATE";
                        else
                                type = "LABEL";

                        this.types[i] = type;
                }
        }

    // Data contents 셀 생성
    public void setCellContents(Vector cellContents) throws Exception {
            Number     number = null;
            DateTime   dateTime = null;
            Label      label = null;

            String[]    cellArray  = null;
            String     nvlStr     = null;
            int        firstRowSeq = 0;

        // headerExists starts true, so data begins at row 1 even if setCellLabels was never
        // called.
        if (this.headerExists) firstRowSeq = 1;

        DateFormat dateFormat = new DateFormat("yyyy-mm-dd hh:mm:ss");
        // A single cell format is built once and shared by every date cell in this call.
        WritableCellFormat format = new WritableCellFormat(dateFormat);

            // Vector element i is written to sheet row i + firstRowSeq. With a header, element 0
            // goes to row 1. Each array must hold at least cols entries.
            for (int i = 0; i < cellContents.size(); i++) {
                cellArray = (String[]) cellContents.get(i);

                for (int j = 0; j < this.cols; j++) {

                        String data = cellArray[j];
                    try {
                        if (this.getCellType(j).equals("NUMBER")) {
                            // A missing number becomes 0. Text that is not numeric makes
                            // parseDouble throw, and the error is reported by the catch below.
                            nvlStr  = "0";
                            data = nvl(data, nvlStr);
                            number = new Number ( j, i + firstRowSeq, Double.parseDouble(data) );
                            sheet.addCell(number);
                        } else if (this.getCellType(j).equals("DATE")) {
                            // A missing date becomes "0000-00-00". getDate reads year 0 from it
                            // and returns null, so continue leaves the cell empty.
                            nvlStr  = "0000-00-00";
                            data = nvl(data, nvlStr);
                            Date date = this.getDate(data);
                            if (date == null) continue;
                            dateTime = new DateTime ( j, i + firstRowSeq, date, format );
                            sheet.addCell(dateTime);
                        } else {
                            nvlStr  = "";
                            data = nvl(data, nvlStr);
                            label  = new Label ( j, i + firstRowSeq, data);
                            sheet.addCell(label);
                        }
                    } catch (Exception e) {
                        // The reported column and row are zero-based positions in the input. The
                        // row does not count the header, and the value is the raw entry before
                        // substitution.
                        throw new Exception("[col "+ j +", row "+ i +"] value = ["+ cellArray[j] +"]" +" error : " + e.getMessage());
                    }
                }
            }
        }

        // Accepts yyyyMMdd, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss; a zero year yields null
        private Date getDate(String dateString) throws Exception {
            if (dateString == null) return null;

            if (dateString.length() < 8) return null;

            int year = 0, month = 0, day = 0, hour = 0, min = 0, sec = 0;
            try {
                    // The length picks the layout. Lengths 9 and 11 to 18 fall to default, where a
                    // substring past the end throws and is rethrown as a plain Exception. For
                    // example, "2005-03-01 08:30:00" gives 2005, 3, 1, 8, 30, 0.
                    switch (dateString.length()) {
                        case 8:
                                year  = Integer.parseInt(dateString.substring(0, 4));
                                month = Integer.parseInt(dateString.substring(4, 6));
                                day   = Integer.parseInt(dateString.substring(6, 8));
                                break;
                        case 10:
                                year  = Integer.parseInt(dateString.substring(0, 4));
                                month = Integer.parseInt(dateString.substring(5, 7));
                                day   = Integer.parseInt(dateString.substring(8, 10));
                                break;
                        default:
                                year  = Integer.parseInt(dateString.substring(0, 4));
                                month = Integer.parseInt(dateString.substring(5, 7));
                                day   = Integer.parseInt(dateString.substring(8, 10));
                                hour  = Integer.parseInt(dateString.substring(11, 13));
                                min   = Integer.parseInt(dateString.substring(14, 16));
                                sec   = Integer.parseInt(dateString.substring(17, 19));
                                break;
                    }
            } catch (java.lang.NumberFormatException e) {
                    throw new Exception("NumberFormatException : [col "+ dateString + "] error : " + e.getMessage());
            } catch (Exception e) {
                    throw new Exception(e.getMessage());
            }

            if (year == 0) return null;

            // Clearing drops fields left over from the previous date, milliseconds included.
            // Calendar months are zero-based, hence month-1. The lenient default Calendar rolls
            // values out of range, such as month 13, into the next year.
            cal.clear();
            cal.set(year, month-1, day, hour, min, sec);

            return cal.getTime();
        }

        public String getCellType(int col) throws Exception {
                return this.types[col];
        }

        /**
         * This saves all added cells to the file and must run before close. Failures keep only
         * their message.
         */
        public void write() throws Exception {
                try {
                    workbook.write();
                } catch (Exception e) {
                    throw new Exception(e.getMessage());
                }
        }

    public void close() throws Exception {
        try {
            workbook.close();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

        private String nvl(String v1, String v2) {
                if ((v1 == null) || v1.equals("") || v1.equals("null")) return v2;
                else return v1;
        }
}
