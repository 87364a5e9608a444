package com.syroria.jdf.util;

import java.math.BigDecimal;

public class NumFormat {

    // define public constructors

    public NumFormat() {}

    // define public methods

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(int num) {
        return formatNum(num, Integer.toString(num).length());
    }

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(int num, int outputMaxLength) {
        return formatNumInit(Integer.toString(num), outputMaxLength,0);
    }

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(double num) {
      return formatNum(BigDecimal.valueOf(num).toPlainString());
    }

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(double num, int outputMaxLength) {
        BigDecimal bnum = BigDecimal.valueOf(num);
        return formatNum(bnum.toPlainString(), outputMaxLength);
    }

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(double num, int outputMaxLength, int scale) {
        BigDecimal bnum = BigDecimal.valueOf(num);
        return formatNum(bnum.toPlainString(), outputMaxLength, scale);
    }

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(String num) {
        return formatNum(num, 0);
    }

    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(String num, int outputMaxLength) {
        return formatNum(num, outputMaxLength, 0);
    }


    /**
     * Formats the number with a comma every 3 digits.
     */
    public String formatNum(String num, int outputMaxLength, int scale) {
        return formatNumInit(num, outputMaxLength, scale);
    }


    // define private methods

    private String formatNumInit(String num, int outputMaxLength,int scale) {

        String   head = "";
        String   tail = "";
        String retStr = "";
        String    sgn = "";
        String val ="";
        char splitstr= ',';
        int  splitMax = 0;

        // strip existing commas
        val = Convert.removeFormat(num, splitstr);
        val = val.trim();

        // split off the sign
        if (val.startsWith("-") || val.startsWith("+")) {
            sgn = val.substring(0,1);
            val = val.substring(1, val.length());
        }

        // apply the scale to the fraction part
        val = scaleStr(val, scale);

        val =  formatStr(val,sgn,outputMaxLength);

        retStr = val;

        return retStr;
    }


    // define public methods

    /**
     * Inserts a comma every 3 digits of the integer part, prefixes the sign
     * and left-pads the result to outputMaxLength.
     */

    public String formatStr(String filldata, String sign, int outputMaxLength) {

        int j = 0;
        int cnt = 0;
        int head=0;
        int pnum=0;

        String  tail = "";
        String pstr ="";
        String outputStr = "";

        try {

        // split off the fraction part
        int pos = filldata.indexOf(".");
        if (pos > 0) {
            pstr = filldata.substring(pos, filldata.length());
            filldata = filldata.substring(0, pos);
        } else pstr="";
        pnum = filldata.length();

        head = pnum / 3;
        j = pnum - (head * 3);

        if (j > 0) {
            tail = filldata.substring(0, j);
            if (head > 0) tail += ",";
            filldata = filldata.substring(j, pnum);
        }

        while (head > 1 ) {
            tail += filldata.substring(0, 3) + ",";
                  filldata = filldata.substring(3, filldata.length());
                  head--;
        }

        filldata = tail + filldata;
        // join sign, integer part and fraction part
        outputStr = sign + filldata+pstr;

        } catch (Exception e){
            e.printStackTrace();
        }

        return Convert.lpad(outputStr, outputMaxLength);

    }


    /**
     * Cuts or zero-pads the fraction part to scale digits.
     */
    public String scaleStr(String filldata, int scale) {

        int j = 0;
        int cnt = 0;
        int head=0;
        String  tail = "";
        String pstr = "";
        // split off the fraction part
        int pos = filldata.indexOf(".");
        if (pos > 0 ) {
            pstr = filldata.substring(0,pos);
            if  (scale >0)  {
                tail = filldata.substring(pos + 1,filldata.length());
                if(tail.length() >= scale) tail = tail.substring(0,scale);
                else tail = tail.substring(0,tail.length());
                pstr =pstr + "." + Convert.rpad(tail,scale,"0");
            }
        } else return filldata;

        return  pstr;
    }

}
