/*
 * Registers the converted PDF for the single record whose id is given as the first argument. main
 * fetches the record with EdmsDao.getReRegPdfVo and passes it to regDoc. regDoc builds the same
 * request as RegPdfOnly.regDoc and calls registerAction when the PDF file exists. Unlike the batch
 * version, no status is written back and the result is only printed.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.dao.EdmsDao;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegPdfOnly2 {

	public static void main(String[] args) {
		
		String server = "oper";		
		List aList = new ArrayList();
				
		Connection conn = null;
		ItfE001Vo rItfVo = new ItfE001Vo();

		ZnMigrationUtil util = new ZnMigrationUtil(server);
		StringBuffer sb = new StringBuffer();
		int rtn = -1;
		String smitfeId = "";
		
		Map pMap = new HashMap();
		
		try {
			conn = util.getConn();
			
			// args[0] is required. Without it, the ArrayIndexOutOfBoundsException is caught below
			// and only printed, and the finally block still closes the connection.
			smitfeId = args[0];
				
				pMap.put("conn", conn);
				pMap.put("smitfeId", smitfeId);
				pMap.put("server", server);
				
				rItfVo = EdmsDao.getReRegPdfVo(pMap);
				System.out.println(rItfVo.toString());
				
				//등록실행
				rtn = regDoc(rItfVo);
				System.out.println(rtn);
			if(rtn == -99) {
				System.out.println("경로가 존재하지 않아 등록불가");
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch(Exception ee) {
					ee.printStackTrace();
				}
			}
			
			System.out.println(sb.toString());
		}

	}
	
	/**
	 * Returns 1 when the PDF exists and registerAction returns, and -1 when the file is missing or
	 * a step throws.
	 */
	public static int regDoc(ItfE001Vo rItfVo) {
		//등록결과
		boolean isRegOrg = false;
		boolean isRegPdf = false;
		//에러 여부
		String isError = "N";
		
		Map uParam = new HashMap();
		Connection conn = null;
		int rtn = -1;
		String smitfeid = "";
		String filepath = "";
		String filename = "";
		
		ZnDocumentApi api = new ZnDocumentApi("oper");
		ZnMigrationUtil mu = new ZnMigrationUtil("oper");
		
		Map objParam = new HashMap();
		Map fileinfo = new HashMap();
		Map rtnMap = new HashMap();
		List filelist = new ArrayList();
		
		String fullpath = "";
		String pathnm = "";
		String filenm = "";
		int divpoint = 0;
		
		//TODO NEW PDF 경로 확인
		filepath = ZnCmnUtils.fixNullEx(filepath,"X:/temp/");
		filename = ZnCmnUtils.fixNullEx(filename,"newPdf.pdf");
		
		try {
			objParam.put("wpid", "102");
			objParam.put("docid", rItfVo.getSmitfeId());
			// Unlike RegPdfOnly, the title is not fixed text: it appends "PDF" to filename as
			// resolved by fixNullEx above.
			objParam.put("title",filename+"PDF");
			objParam.put("state", "0");
			objParam.put("doctypeid", "104"); //변환문서
			objParam.put("SMITFE_ID", rItfVo.getSmitfeId());
			
			//실문서내역 DOCidVO
			fileinfo.put("orgpath",rItfVo.getPdfPathNm());
			fileinfo.put("orgname",rItfVo.getPdfFileNm());
			
			filelist.add(fileinfo);

			objParam.put("filelist", filelist);
			objParam.put("server", "oper");								

			// As in RegPdfOnly, this checks the record's PDF, the file that is registered.
			File f = new File(rItfVo.getPdfPathNm(), rItfVo.getPdfFileNm());

			if(f.exists()) {
				//REG 
				rtnMap = api.registerAction(objParam);
				
				System.out.println(rtnMap.toString());
				
				rtn = 1;
			} else {
				System.out.println("NO FILE.");
			}
		} catch(Exception e) {
			e.printStackTrace();
			rtn = -1;
		} finally {
			try {
				if(conn != null) {
					conn.close();
				}
			} catch(Exception ce) {
				ce.printStackTrace();
			}
		}
		
		return rtn;
	}

}
