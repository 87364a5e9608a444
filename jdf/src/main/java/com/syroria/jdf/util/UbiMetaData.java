/*
 * Reads one or more zlib-compressed report files, parses them as XML, and collects table and
 * column names from the SQL text inside them. The caller sets jrfFileDir and jrfFileName, then
 * calls getTables, which runs getSqlinfos (read, decode and readDocument for each file) and fills
 * columnHash. getColumns only reads columnHash, so getTables must run first. Tables and columns
 * are recognised only by the "TBL_" marker in space-separated words.
 */
package com.syroria.jdf.util;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.InflaterInputStream;

/*
 * -사용법 <br>
 *  1. 메타데이터 객체 생성  <br>
 *  2. 메타데이터 경로및 이름 설정.  <br>
 *  3. getTables()로 테이블이름 API 사용.<br>
 *  4. getColumns(테이블이름)으로 컬럼이름 API 사용. <br>
 */
public class UbiMetaData{

    // 리포트 파일 경로
    private String jrfFileDir;

    // 리포트 파일 이름
    private String jrfFileName;

    // 테이블과 컬럼 정보를 링크를 걸어 관계를 저장하는 해쉬
    private HashSet columnHash;

    // 리포트 파일 경로 설정.
    public void setJrfFileDir(String filename) {
        this.jrfFileDir = filename;
    }

    // 리포트 파일 이름 설정.
    public void setJrfFileName(String filename) {
        this.jrfFileName = filename;
    }

    private String getExtension(File file){
        String fileName = file.getName();
        if(fileName.indexOf(".") != -1){
            // Returns the last three characters of any name containing a dot, not the text after
            // the dot: "sales.JRF" gives "JRF", "a.b" gives "a.b".
            return fileName.substring((fileName.length()-3),fileName.length());
        }else{
            return "";
        }
    }

    // "\\uXXXX" 표기를 문자로 바꾼다.
    private String decode(String str) {
        if(str == null) {
            return str;
        }
        StringBuffer result = new StringBuffer();
        int idx = str.indexOf("\\u");
        while(idx > -1) {
            result.append(str.substring(0, idx));
            try{
                result.append(String.valueOf((char)Integer.parseInt(str.substring(idx+2, idx+6), 16)));
            }catch(Exception e){
                result.append(str.substring(idx, Math.min(idx+6, str.length())));
            }
            // Scanning continues after the six characters just handled.
            str = str.substring(Math.min(idx+6, str.length()));
            idx = str.indexOf("\\u");
        }
        result.append(str);
        return result.toString();
    }

    private String read(File file){
        // 원본 문서를 읽어들인다.
        // 리턴될 버퍼 리더.
        BufferedReader buf = null;
        try {

            // 확장자 확인.
            if(getExtension(file).equalsIgnoreCase("jrf")){
                // Names ending in jrf, in any case, are read through an InflaterInputStream that
                // decompresses zlib data; InputStreamReader uses the platform default charset.
                buf = new BufferedReader(new InputStreamReader(new InflaterInputStream(new FileInputStream(file))));
            // 확장자가 JRF가 아니면 오류.
            }else{
                // Any other extension fails like an unreadable file, below.
                throw new IllegalArgumentException("리포트 파일이 아닙니다.");
            }

            // JRF파일의 내용을 저장하는 버퍼.
            StringBuffer sbResult = new StringBuffer();
            int cBuf = 8192;
            char[] ch;
            int chk = 0;
            // JRF파일의 내용을 buf로 읽어들인다.
            while( (chk = buf.read( (ch = new char[cBuf]),0,cBuf)) != -1){
                sbResult.append(ch, 0, chk);
            }
            // 버퍼 닫음.
            buf.close();

            // JRF파일의 내용을 리턴한다.
            return decode(sbResult.toString().trim());
        }catch (Exception e){
            System.out.println("UbiUtil Error : "+e.getMessage());
            // Any read or decompression failure prints its message and is thrown to the caller.
            throw new IllegalStateException("UbiUtil Error : "+e.getMessage(), e);
        }finally{
            try { if (buf != null) buf.close(); } catch (Exception ignored) {}
        }
    }

    // 리포트 파일의 내용을 XML 문서 객체로 읽어들인다.
    private Document readDocument(String jrfString){
        // 리턴될 JDOM문서 객체.
        Document jrfdoc = null;

        String line = "";
        BufferedReader  buf = null;
        SAXBuilder      jrfd = null;
        try{
            line = jrfString;
            
            // DOCTYPE 선언을 제거한다.
            if (line.indexOf("<!DOCTYPE") >= 0) {
                String firstPart = line.substring(0,line.indexOf("<!DOCTYPE"));
                // Everything from "<!DOCTYPE" to the next '>' is removed before parsing; a document
                // without that declaration is parsed as it is.
                String lastPart = line.substring(line.indexOf(">",line.indexOf("<!DOCTYPE"))+1,line.length());            
                line = firstPart + lastPart;
            }
                        
            buf = new BufferedReader(new StringReader(line));
            // false makes the SAXBuilder non-validating.
            jrfd = new SAXBuilder(false);
            jrfdoc = jrfd.build(buf);                        
        }catch(StringIndexOutOfBoundsException e) {
            System.out.println(" UbiUtil.readDocument : "+e.toString());
        }catch (Exception e){
            System.out.println(" UbiUtil.readDocument : "+e.toString());
            throw new IllegalStateException(" UbiUtil.readDocument : "+e.toString(), e);
        }
        return jrfdoc;
    }

    // 리포트 파일 안에 있는 SQL문 정보를 읽어들인다
    private Vector getSqlinfos(){
        Document jrfdoc = null;
        Element  root = null;
        List     sqls = null;
        
        String[] jrfFileNames = null;
        // 여러 JRF파일명은 쉼표로 구분한다.
        if(jrfFileName.indexOf(",") >= 0){
            // Names are split on commas without trimming, and each is appended to jrfFileDir as
            // is, so the directory needs its trailing separator: "/rep/" with "a.jrf,b.jrf" gives
            // "/rep/a.jrf" and "/rep/b.jrf". A null jrfFileName throws NullPointerException here.
            jrfFileNames = jrfFileName.split(",");
        }else{
            jrfFileNames = new String[1];
            jrfFileNames[0] = jrfFileName;
        }
        
        Vector sqlinfos = new Vector();
        
        for(int i=0;i<jrfFileNames.length;i++){
            // JRF파일을 JDOM문서 객체로 읽어들인다.
            jrfdoc = readDocument(read(new File(jrfFileDir+jrfFileNames[i])));

            // 문서의 루트노드를 얻는다.
            root = jrfdoc.getRootElement();

            // 루트 노드하위의 SQLInfo를 얻는다.
            sqls = root.getChildren("SQLInfo");
            if( sqls == null || sqls.size() <= 0 ){
                continue;
            }
            // 리포트 내의 SQL문을 얻는다.
            for(int k = 0; k < sqls.size() ; k++){
                // Each SQLInfo child of the root adds the text of its Sql child, in file order and
                // then document order.
                sqlinfos.addElement(((Element)sqls.get(k)).getChild("Sql").getText());
            }
        }
        
        if(sqlinfos.size() == 0){
            // An empty result only prints a message; the empty Vector is still returned.
            System.out.println("UbiUtil Error : SQL정보가 없습니다.");
        }
        return sqlinfos;
    }

    //  모든 테이블 이름을 얻는다.
    public Vector getTables(){

        //  모든 SQL 정보를 가져온다.
        Vector sqlinfos = getSqlinfos();

        String temp;
        String[] tempArr;

        HashSet tables = new HashSet();
        // Replaced on every call, so getColumns sees only the columns from the latest getTables.
        columnHash = new HashSet();

        Vector tableName = new Vector();
        // 리포트의 모든 SQL문을 가져와 테이블과 컬럼 정보를 분리해 낸다.
        for(int i = 0; i < sqlinfos.size(); i++){

            // sql문을 공백을 기준으로하여 단어별로 나누어 준다.
            temp    = sqlinfos.get(i).toString();
            // Splits on single spaces only, so tabs, newlines and commas stay inside words: "FROM
            // TBL_EMP,TBL_DEPT" yields the one word "TBL_EMP,TBL_DEPT".
            tempArr = temp.split("[ ]");

            // 잘리어진 단어에 TBL_이름을 가지고 있는지 체크하여 테이블을 추출한다.
            for(int j = 0; j < tempArr.length; j++){
                // Words with a dot go to columnHash with their prefix kept, and other words go to
                // the table set; both sets drop duplicates. For "SELECT TBL_EMP.NAME FROM
                // TBL_EMP", the columns get "TBL_EMP.NAME" and the tables get "TBL_EMP".
                if(tempArr[j].indexOf("TBL_") >= 0){
                    // "."이 있으면 컬럼, 없으면 테이블로 Set에 넣어주어 중복을 방지한다.
                    if(tempArr[j].indexOf(".") >= 0){
                        columnHash.add(tempArr[j].toString().trim());
                    }else{
                        tables.add(tempArr[j].toString().trim());
                    }
                }
            }
        }
        Iterator ie = tables.iterator();
        while(ie.hasNext()){
            // Every "TBL_" is removed, so "TBL_EMP" becomes "EMP"; the order follows the HashSet
            // and is unspecified.
            tableName.addElement(ie.next().toString().replaceAll("TBL_",""));
        }
        return tableName;
    }

    //  테미블이름을 통해 컬럼 정보를 리턴한다.
    public Vector getColumns(String tbl_name){
        // columnHash is null until getTables has run, so calling this first throws
        // NullPointerException.
        Iterator ie = columnHash.iterator();
        Vector columnName = new Vector();
        String temp = "";
        while(ie.hasNext()){
            temp = ie.next().toString();

            // 컬럼명에 "테이블이름." 표기를 분리하여 컬럼명만 추출한다.
            if(temp.indexOf("TBL_"+tbl_name+".") >= 0){
                // Matching is by "TBL_" + the name + ".", so "EMP" does not pick up columns of
                // "TBL_EMPLOYEE". The text after the first dot, with any "TBL_" removed, is
                // returned: "TBL_EMP.NAME" gives "NAME".
                columnName.addElement(temp.substring(temp.indexOf(".")+1,temp.length()).replaceAll("TBL_",""));
            }
        }
        return columnName;
    }

}
