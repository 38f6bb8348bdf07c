/*
 * Registers converted PDFs for the records listed in a temporary migration table. main loads the
 * list of ids, fetches each record's PDF details through EdmsDao.getRegPdf and passes them to
 * regDoc. regDoc registers the PDF with the document API as document type "104" when the file
 * exists. Each id that regDoc reports as registered is marked with updatePdfReged and collected in
 * a buffer, which is printed at the end.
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

public class RegPdfOnly {

	public static void main(String[] args) {
		
		String server = "server";		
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
			
			//등록실패 PDF중 MIG_TMP에 들어간 데이터만 
			aList = EdmsDao.getMigTmpList(conn);
						
			// The same pMap is reused for every id; its three keys are overwritten on each pass
			// rather than the map being rebuilt.
			for(int i=0;i<aList.size();i++) {
				smitfeId = ZnCmnUtils.fixNullEx((String) aList.get(i),"");
				
				pMap.put("conn", conn);
				pMap.put("smitfeId", smitfeId);
				pMap.put("server", server);
				
				rItfVo = EdmsDao.getRegPdf(pMap);
				System.out.println(rItfVo.toString());
				
				//등록실행
				rtn = regDoc(rItfVo);
				System.out.println(rtn);
				//성공하면 PDF 등록완료로 업데이트
				if(rtn > 0) {
					EdmsDao.updatePdfReged(conn,smitfeId);
					sb.append(smitfeId).append("\n");
				}
			}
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
	 * Registers the record's PDF (pdfPathNm/pdfFileNm) when that file exists.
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
			objParam.put("title","NEW PDF");
			objParam.put("state", "0");
			objParam.put("doctypeid", "104"); //변환문서
			objParam.put("SMITFE_ID", rItfVo.getSmitfeId());
			
			//실문서내역 DOCidVO
			fileinfo.put("orgpath",rItfVo.getPdfPathNm());
			fileinfo.put("orgname",rItfVo.getPdfFileNm());
			
			filelist.add(fileinfo);

			objParam.put("filelist", filelist);
			objParam.put("server", "oper");								

			// The File is built from the same path and name that go into filelist, so the check
			// and the registration refer to one file.
			File f = new File(rItfVo.getPdfPathNm(), rItfVo.getPdfFileNm());

			if(f.exists()) {
				//REG 
				rtnMap = api.registerAction(objParam);
				
				// The API result is only printed; the return value does not depend on its content.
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
