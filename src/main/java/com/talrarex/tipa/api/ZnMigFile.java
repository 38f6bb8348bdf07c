/*
 * Registers files with the document API through ZnDocumentApi and ZnMigrationUtil, using either
 * hard-coded test parameters or rows read by a DAO. Each entry point first gets a login token for
 * the account held in the static fields. The batch methods open a connection with
 * ZnMigrationUtil.getConn, load target rows, stamp each row with the token, hand it to a
 * ZnMigrationUtil register method, and close the connection in finally. The single-document
 * methods build a parameter map whose filelist holds orgpath/orgname maps, and call the API only
 * when a local file exists. Errors are printed and never rethrown.
 */
package com.talrarex.tipa.api;

import com.talrarex.tipa.dao.ItfE001MigrDao;
import com.talrarex.tipa.dao.PmsAtchFileDao;
import com.talrarex.tipa.vo.ItfE001Vo;
import com.talrarex.tipa.vo.PmsAtchFileVo;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every entry point here logs in with the same account, LOGIN.USERID and LOGIN.USERPW of
 * migration.properties, to get the token it passes to the document API.
 */
public class ZnMigFile {
	/**
	 * Both credentials are read once, at class initialisation, each through its own
	 * ZnMigrationUtil instance, and every method below reuses them.
	 */
	private static String userid = new ZnMigrationUtil().getProperty("LOGIN.USERID");
	private static String userpw = new ZnMigrationUtil().getProperty("LOGIN.USERPW");
	
	
	public static void main(String[] args) {
		// Only the select-PDF registration runs from the command line; the other entry points must
		// be called by other code.
		ZnMigFile.regSelectPdf();
	}

	public static void regDoc() {
		boolean isRegOrg = false;
		boolean isRegPdf = false;
		String isError      = "N";
		Map inVo = new HashMap();
		Connection conn = null;
		int rtn = -1;
		String smitfeid = "";
		String filepath = "";
		String filename = "";
		ZnDocumentApi api = new ZnDocumentApi();
		ZnMigrationUtil util = new ZnMigrationUtil();

		Map objParam 		= new HashMap();
		Map fileinfo 		= new HashMap();
		Map rtnMap			= new HashMap();
		List filelist 		= new ArrayList<>();

		String loginRt = "";
		String fullpath = "";
		String pathnm = "";
		String filenm = "";
		int divpoint = 0;

		filepath = ZnCmnUtils.fixNullEx(filepath, "C:/dev/");
		filename = ZnCmnUtils.fixNullEx(filename, "edmscap.png");
		
		try {
			loginRt = ZnMigrationUtil.getLoginToken(userid, userpw);
			//문서 등록
			objParam.put("token", loginRt);
			objParam.put("wpid", "102");
			objParam.put("docid", "T3764777");
	 		objParam.put("title", "S1182015 PDF Document");
			objParam.put("state", "0"); 
			objParam.put("doctypeid", "104");	
			objParam.put("SMITFE_ID", "S1182015");
			
			// 원본파일 등록
			fileinfo.put("orgpath", filepath);
			fileinfo.put("orgname", filename);
			filelist.add(fileinfo);
			objParam.put("filelist", filelist);

			// The check joins path and name with no separator, so filepath must end in a slash, as
			// the fallback "C:/dev/" does; the same two values are sent to the API as orgpath and
			// orgname.
			File f = new File(filepath + filename);
			if (f.exists()) {	
				// When the file is missing this call is skipped and rtnMap keeps its empty initial
				// map.
				rtnMap = api.registerAction(objParam);
				System.out.println(rtnMap.toString());
			} else {
				System.out.println("NO FILE.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  finally {
			try {
				if (conn != null) conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void regSelectPdf() {
		boolean isRegOrg = false;
		boolean isRegPdf = false;
		String isError = "N";
		Map inVo = new HashMap();
		Connection conn = null;
		int rtn = -1;
		String smitfeid = "";
		String filepath = "";
		String filename = "";
		ZnDocumentApi api = new ZnDocumentApi();
		ZnMigrationUtil util = new ZnMigrationUtil();
		Map wMap = new HashMap();
		Map wInMap = new HashMap();

		Map rtnMap = new HashMap();

		List<Map> orgPdfList = new ArrayList<>();

		String loginRt = "";
		String fullpath = "";
		String pathnm = "";
		String filenm = "";
		int divpoint = 0;

		filepath = ZnCmnUtils.fixNullEx(filepath, "C:/dev/");
		filename = ZnCmnUtils.fixNullEx(filename, "test2.png");
		try {
			loginRt = ZnMigrationUtil.getLoginToken(userid, userpw);
			HashMap interfaceMap = new HashMap();
			
			interfaceMap.put("ID_NUM","1234567890");
			interfaceMap.put("SBJT_STEP", "0");
			interfaceMap.put("SBJT_ID", "S2370614");
			interfaceMap.put("ATCH_DOC_ID", "S1785440");

			interfaceMap.put("state", "0");
			interfaceMap.put("doctypeid", "104");
			
			// 등록할 파일 목록
			List list = new ArrayList();
			Map map = new HashMap();
			
			map.put("orgname", "BCC855F1EE8E3A621D7E2D77E25A213713F3C79278C05DAA123DDE9E8349A039_1.pdf");
			map.put("orgpath",
					"x:/EDM/DEV/100/102/2016/143/7072C5A9915AA60664895D797F07A4AE8C83CE97198A1AC6F91948D9B214995E");

			list.add(map);

			interfaceMap.put("filelist", list);
			interfaceMap.put("MBR_ID", "13908917");
			interfaceMap.put("RETURN_URL", "");
			interfaceMap.put("wpid", "102");
			interfaceMap.put("token", loginRt);
			interfaceMap.put("AGRE_SN", "1");
			interfaceMap.put("ORGN_ID", "10242611");

			interfaceMap.put("server", "dev");
			interfaceMap.put("MBR_NM", "");
			interfaceMap.put("EDMS_ID", "");
			interfaceMap.put("ORGN_SIGN_PATH", "");
			interfaceMap.put("SBJT_ANNU", "1");
			interfaceMap.put("ATCH_FILE_ID", "S00003387733");
			
			// The gate tests the local file built from filepath and filename, not the
			// orgpath/orgname entry placed in filelist; if that file is absent, the empty rtnMap
			// is printed after NO FILE.
			File f = new File(filepath + filename);
			if (f.exists()) {
				rtnMap = api.registerSelectPdf(interfaceMap);
			} else {
				System.out.println("NO FILE.");
			}
			
			System.out.println(" rtnMap : " + rtnMap.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*	대상 등록	*/
	public static void startMigration(Map pItfVo) {
		Connection conn	=	null;
		ItfE001Vo	rItfVo = new ItfE001Vo();
		ZnMigrationUtil		util		= new ZnMigrationUtil();
		
		String	loginRt = "";
		try{
			conn = util.getConn();
			// One token is fetched before the query and set on every row, so all rows share it; a
			// login failure lands in the catch before any row is read.
			loginRt = ZnMigrationUtil.getLoginToken(userid, userpw);
			List aList = ItfE001MigrDao.getMigrTarget(conn, pItfVo);
			// An exception from any row jumps to the catch outside the loop, so later rows are
			// skipped and TOTAL is not printed.
			for( int i=0; i < aList.size(); i++ ) {
				rItfVo	= (ItfE001Vo) aList.get(i);
				rItfVo.setStk(loginRt);
				util.registerMigDocs(rItfVo);
			}
			// TOTAL is the number of rows fetched, not the number registered successfully.
			System.out.println("TOTAL:" + aList.size());
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(conn != null ) {
				try{conn.close();}catch(Exception ee){ee.printStackTrace();}
			}
		}
	}
	
	/*	PMS 기록철 첨부문서 이관			*/
	public static void selectPmsAtchFile() {
		Connection conn	=	null;
		Map wMap = new HashMap();
		PmsAtchFileVo	atchFileVo = new PmsAtchFileVo();
		ZnMigrationUtil		util		= new ZnMigrationUtil();

		try{
			conn = util.getConn();
			// The DAO receives a month filter made of the format yyyymm and the value 200901.
			wMap.put("dtFmt", "yyyymm");
			wMap.put("dtVal", "200901");

			// No login token is fetched here; registerDocument receives only the row.
			List aList = PmsAtchFileDao.getPmsAtchFile(conn, wMap);
			
			// Printed before the loop, so the count appears even if a later registration throws.
			System.out.println("TOTAL:" + aList.size());
			for( int i=0; i < aList.size(); i++ ) {
				atchFileVo = (PmsAtchFileVo) aList.get(i);
				util.registerDocument(atchFileVo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(conn != null ) {
				try{conn.close();}catch(Exception ee){ee.printStackTrace();}
			}
		}
	}	

	/*	등록대기중 이미지파일(원문) 이관			*/
	public static void startPassedOrgfile(Map pItfVo) {
		Connection conn	=	null;
		ItfE001Vo	rItfVo = new ItfE001Vo();
		ZnMigrationUtil		util		= new ZnMigrationUtil();
		
		String	loginRt = "";
		try{
			conn = util.getConn();
			loginRt = ZnMigrationUtil.getLoginToken(userid, userpw);
			// Same flow as startMigration, but with the rows of the passed original-file query,
			// each registered through registerMigPassedOrgfile.
			List aList = ItfE001MigrDao.getMigrTargetPassedOrgfile(conn, pItfVo);
			for( int i=0; i < aList.size(); i++ ) {
				rItfVo	= (ItfE001Vo) aList.get(i);
				rItfVo.setStk(loginRt);
				util.registerMigPassedOrgfile(rItfVo);
			}
			System.out.println("TOTAL:" + aList.size());
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(conn != null ) {
				try{conn.close();}catch(Exception ee){ee.printStackTrace();}
			}
		}
	}
	
	/*	등록대기중 이미지파일(PDF) 이관		*/
	public static void startPassedPdffile(Map pItfVo) {
		Connection conn	=	null;
		ItfE001Vo	rItfVo = new ItfE001Vo();
		ZnMigrationUtil		util		= new ZnMigrationUtil();
		
		String	loginRt = "";
		try{
			conn = util.getConn();
			loginRt = ZnMigrationUtil.getLoginToken(userid, userpw);
			// Same flow again, with the rows of the passed PDF-file query and
			// registerMigPassedPdffile.
			List aList = ItfE001MigrDao.getMigrTargetPassedPdffile(conn, pItfVo);
			for( int i=0; i < aList.size(); i++ ) {
				rItfVo	= (ItfE001Vo) aList.get(i);
				rItfVo.setStk(loginRt);
				util.registerMigPassedPdffile(rItfVo);
			}
			System.out.println("TOTAL:" + aList.size());
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(conn != null ) {
				try{conn.close();}catch(Exception ee){ee.printStackTrace();}
			}
		}
	}	
	
}
