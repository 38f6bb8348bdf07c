/*
 * Rewrites stored PDF locations so that each row matches the full path that ZnDocumentApi reports.
 * execFilter opens one connection through ZnMigrationUtil and lists rows with
 * EdmsFilterDao.selectFilterList. For each row it normalizes both paths and compares only their
 * directory parts. On a mismatch it stores the looked-up directory and file name with
 * EdmsFilterDao.updateInfo, and the finally block closes the connection.
 */
package com.talrarex.tipa.api;

import com.talrarex.tipa.dao.EdmsFilterDao;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class EdmsFilter {
	
	// Both values are read once, at class load, each through its own new ZnMigrationUtil.
	@SuppressWarnings("unused")
	private static String userid = new ZnMigrationUtil().getProperty("LOGIN.USERID");	//접속 USER ID
	private static String userpw = new ZnMigrationUtil().getProperty("LOGIN.USERPW");	//접속 USER PW
	/**
	 * main
	 */
	public static void main(String[] args) {
		String txt = "/kmsdata/data/temp";
		// Prints "data/temp", since index 9 is just past the second slash.
		System.out.println(txt.substring(9));
	}
	
	/***************************************************************
	 * 전자문서 DB Filter
	 ****************************************************************/
	public static void execFilter(String regdtvl) {
		Map pMap 						= new HashMap();
		Map rMap 						= new HashMap();
		List aList 					= null;
		Connection conn			= null;
		String smitfeid			= "";    
		String orgedmsid		= "";  	
		String orgfilenm		= "";  	
		String orgpathnm		= "";  	
		String pdfedmsid		= "";  	
		String pdffilenm		= "";  	
		String pdfpathnm		= "";  	
		String fileid				= "";
		String wpid					= "102";
		String docfileid		= "";
		String docid				= "";
		
		String rtn					= "";
		
		String regDtVl = ZnCmnUtils.fixNullEx((String)pMap.get("edmsid"), "0");
		String userId = ZnCmnUtils.fixNullEx((String)pMap.get("filenm"), "0");
		
		
		try {
			
			ZnDocumentApi api = new ZnDocumentApi("oper");
			ZnMigrationUtil mu = new ZnMigrationUtil("oper");
			
			conn = mu.getConn();
			pMap.put("rownum", "2000");
			
			// ii runs 1 through 49, so the select-and-compare pass repeats 49 times on the same
			// connection and parameter map.
			for(int ii=1; ii<50; ii++) {
				aList = EdmsFilterDao.selectFilterList(conn, pMap);
				System.out.println("row=" + aList.size());
				for(int i=0; i<aList.size(); i++) {
					rMap = (Map)aList.get(i);
					smitfeid = ZnCmnUtils.fixNullEx((String)rMap.get("smitfeId"), "");
					orgedmsid = ZnCmnUtils.fixNullEx((String)rMap.get("orgEdmsId"), "");
					orgfilenm = ZnCmnUtils.fixNullEx((String)rMap.get("orgFilename"), "");
					orgpathnm = ZnCmnUtils.fixNullEx((String)rMap.get("orgPathname"), "");
					pdfedmsid = ZnCmnUtils.fixNullEx((String)rMap.get("pdfEdmsId"), "");
					pdffilenm = ZnCmnUtils.fixNullEx((String)rMap.get("pdfFilename"), "");
					pdfpathnm = ZnCmnUtils.fixNullEx((String)rMap.get("pdfPathname"), "");
					
					//PDF 실제 경로 조회 후 저장된 경로와 다르면 갱신
					rtn = api.getFullFilepathnm(conn, pdfedmsid, "102");
					pdfpathnm = ZnCmnUtils.replaceSeperator(pdfpathnm);
					rtn = ZnCmnUtils.replaceSeperator(rtn);
					// Example: a lookup result of X:\EDM\102\a.pdf becomes X:/EDM/102/a.pdf. The
					// directory X:/EDM/102 is compared and, if it differs, stored along with the
					// file name a.pdf. A result with no slash makes substring(0, -1) throw, which
					// ends the whole run.
					if(!pdfpathnm.equals(rtn.substring(0, rtn.lastIndexOf("/")))) {
						//UPDATE
						EdmsFilterDao.updateInfo(conn, wpid, smitfeid, rtn.substring(0, rtn.lastIndexOf("/")), rtn.substring(rtn.lastIndexOf("/")+1));
					}
				}
			}
	
		} catch (Exception e) {
				// Any exception skips every remaining row and pass, and the finally block still
				// closes the connection.
				e.printStackTrace();
		} finally {
			try {
				if (conn != null ) { conn.close(); }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
