/*
 * Builds one delimited text string from table data, with a column delimiter between values and a
 * row delimiter after each row. Data goes in cell by cell, with addColumn calls closed by
 * addRow(), or a whole row or table at a time; toString returns the text. Both addData methods
 * discard everything built so far, while addColumn and addRow append to it.
 */
package com.syroria.jdf.util;

import java.util.Vector;

/**
 *  UbiStream
 *
 *  <br>
 *
 *  <p>UbiAccess Gateway에서 스트림형태로 데이터를 넘겨주기 위한 유틸
 *
 */
public class UbiStream{

    /**
     * The defaults are the two-character strings slash-t and slash-n, not tab and newline
     * characters.
     */
    private String coldelimeter  = "/t";
    private String rowdelimeter  = "/n";
    /**
     * Shared by every method; only the addData methods replace it.
     */
    private StringBuffer result = new StringBuffer();

    /**
     * 기본 생성자 - Column delimeter: "/t", Row delimeter: "/n"
     */
    public UbiStream(){}

    /**
     * 생성자
     * @param strColDelim 각각의 Column을 구분하는 분리자.
     * @param strRowDelim 각각의 Row를 구분하는 분리자.
     */
    public UbiStream(String strColDelim, String strRowDelim){
        this.coldelimeter = strColDelim;
        this.rowdelimeter = strRowDelim;
    }

    /**
     * Column데이터를 추가한다.
     */
    public void addColumn(Object obj){
        // Each value is followed by the column delimiter, and addRow() later removes the last one.
        // A null obj throws NullPointerException, while the String overload appends "null".
        result.append(obj.toString()+coldelimeter);
    }

    /**
     * Column데이터를 추가한다.
     */
    public void addColumn(String str){
        result.append(str+coldelimeter);
    }

    /**
     * Vector 형태로 데이터를 쌓아준다.
     */
    public void addData(Vector data){
        result = new StringBuffer();
        String[] arr = null;
        for(int i=0;i<data.size();i++){
            // Each element must be a String[], or a ClassCastException is thrown. Values are
            // joined by the column delimiter and every row, the last included, ends with the row
            // delimiter: rows {a,b},{c} give "a/tb/nc/n".
            arr = (String[])data.elementAt(i);
            for (int k=0; k<arr.length; k++){
        		result.append(arr[k]);
        		if (k<arr.length-1) result.append(coldelimeter);
        	}
            result.append(rowdelimeter);
        }
    }
    /**
     * String 2차원배열 형태로 데이터를 쌓아준다.
     */
    public void addData(String[][] data){
        // Same layout as the Vector overload, after discarding earlier content.
        result = new StringBuffer();
        String[] arr = null;

        for (String[] row: data){
        	for (int k=0; k<row.length; k++){
        		result.append(row[k]);
        		if (k<row.length-1) result.append(coldelimeter);
        	}
        	result.append(rowdelimeter);
        }
    }

    /**
     * column데이터를 한개의 row로 위치시킨다.
     */
    public void addRow(){
        // Nothing is added to an empty buffer. addColumn("a"), addColumn("b"), addRow() gives
        // "a/tb/n"; a second addRow() right after finds no trailing column delimiter and appends
        // another row delimiter, which adds an empty row.
        if(result.length() > 0){
            //마지막 column분리자 삭제
            this.deleteString(coldelimeter);
            result.append(rowdelimeter);
        }
    }

    /**
     * String 1차원배열 형태로 데이터를 쌓아준다.
     */
    public void addRow(String[] data){
    	// Appends to existing content rather than resetting it, using the same layout as addData.
    	for (int k=0; k<data.length; k++){
    		result.append(data[k]);
    		if (k<data.length-1) result.append(coldelimeter);
    	}
    	result.append(rowdelimeter);
    }

    // 특정 문자열을 뒷부분에서 삭제한다.
    private void deleteString(String str){
        if(result.length()>0){
            int len1 = result.length();
            int len2 = str.length();
            // Only a trailing copy of str is removed; otherwise the buffer is left unchanged.
            if(result.substring(len1-len2,len1).equals(str)){
                result.delete(len1-len2,len1);
            }
        }
    }

    /**
     * 최종 결과값을 넘겨준다.
     */
    public String toString(){
        return result.toString();
    }
}
