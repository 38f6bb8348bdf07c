/*
 * Registers the original documents found in a date range with the document API and writes the
 * outcome back to the interface table. main opens a connection, asks EdmsDao for the records
 * between args[0] and args[1], and hands each record with a non-blank id to regDoc. regDoc opens
 * its own connection and checks that the source file exists on disk. It then registers the file as
 * a linked document, reads back the stored path, and updates the record's migration flags and
 * latest-file marker through ItfE001Dao. Both methods close the connections they open in finally
 * blocks.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.dao.EdmsDao;
import com.talrarex.tipa.dao.ItfE001Dao;
import com.talrarex.tipa.vo.ItfE001Vo;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegPDataSingle {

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
		
		// Both arguments are required; with fewer than two, an ArrayIndexOutOfBoundsException is
		// thrown before any connection is opened.
		String startdate = args[0];
		String lastdate = args[1];
		
		try {
			conn = util.getConn();
			
			aList = EdmsDao.getPRegVoList(conn,server,startdate, lastdate);
			System.out.println("target:"+aList.size());
			
			// rtn is overwritten on each pass, so the check after the loop sees only the result of
			// the last record passed to regDoc.
			for(int i=0;i<aList.size();i++) {
				rItfVo = (ItfE001Vo) aList.get(i);
				smitfeId = rItfVo.getSmitfeId();
				
				if(rItfVo != null) {
					if(!"".equals(ZnCmnUtils.fixNullEx(rItfVo.getSmitfeId(),""))) {
						//등록실행
						rtn = regDoc(rItfVo);
					}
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
	 * Returns 1 once the file exists and both update calls finish, and -1 if the file is missing
	 * or any step throws.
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
		
		try {
			conn = mu.getConn();
			filename = rItfVo.getSysFileNm();
			filepath = rItfVo.getSysPathNm();
			
			objParam.put("wpid", "102");
			objParam.put("docid", rItfVo.getSmitfeId());
			objParam.put("title",ZnCmnUtils.fixNullEx(rItfVo.getSysFileNm(),"FILES"));
			objParam.put("state", "0");
			objParam.put("doctypeid", "100"); //원본문서
			objParam.put("SMITFE_ID", rItfVo.getSmitfeId());
			
			//실문서내역 DOCidVO
			fileinfo.put("orgpath",ZnCmnUtils.replaceSeperator(rItfVo.getSysPathNm()));
			fileinfo.put("orgname",rItfVo.getSysFileNm());
			filelist.add(fileinfo);

			objParam.put("filelist", filelist);
			objParam.put("server", "oper");								

			objParam.put("conn", conn);
			
			// The existence check joins the raw path and file name with "/", while the path sent
			// to the API goes through replaceSeperator first.
			File f = new File(filepath+"/"+filename);

			if(f.exists()) {
				//REG DOC
				rtnMap = api.registerDocLink(objParam);
				
				Map tempMap = new HashMap();
				
				// The docfileid from the registration result is kept as orgedmsid in both uParam
				// and rtnMap, so the later update can store it.
				uParam.put("orgedmsid", ZnCmnUtils.fixNullEx((String) rtnMap.get("docfileid"),""));
				rtnMap.put("orgedmsid", uParam.get("orgedmsid"));
								
				if(!"".equals(ZnCmnUtils.fixNullEx((String) rtnMap.get("docid"),""))) {
					//등록된 원본문서 정보 조회
					tempMap = api.getDocInfo(conn, "102",ZnCmnUtils.fixNullEx((String) rtnMap.get("smitfeid"),""),"100", "oper");
					isRegOrg = true;
					
						fullpath = ZnCmnUtils.fixNullEx((String) tempMap.get("filepath"),"");
						
						fullpath = ZnCmnUtils.replaceSeperator(fullpath);
						
						// Splits the stored path at its last slash, e.g. "a/b/c12345.pdf" gives
						// pathnm "a/b" and filenm "c12345.pdf"; with no slash both stay empty.
						divpoint = fullpath.lastIndexOf("/");

						if(divpoint >= 0) {
							pathnm = fullpath.substring(0, divpoint);
							filenm = fullpath.substring(divpoint + 1, fullpath.length());
						}
						
						// A name shorter than six characters is treated as unusable, including the
						// empty name left when there is no slash. In that case the original path,
						// file and orgedmsid are blanked, and error code -3 is recorded in rtnMap.
						if(filenm.length() < 6) {
							//NAS경로를 따라서 탐색불가
							rtn = 1;
							isRegOrg = false;
							uParam.put("orgpath", "");
							uParam.put("orgfile", "");
							uParam.put("orgedmsid","");
							rtnMap.put("orgedmsid","");
							rtnMap.put("errCode","-3");
							rtnMap.put("errMsg", "File Error. ["+ZnCmnUtils.fixNullEx((String) rtnMap.get("smitfeid"),"")  +"][100][oper]"+ fullpath);
							isError = "Y";
						} else {
							pathnm = ZnCmnUtils.replaceSeperator(pathnm);
							uParam.put("orgpath", pathnm);
							uParam.put("orgfile", filenm);
							rtn = 0;
							System.out.println("reg:ok.");
						}
				}
				// isRegOrg picks the flags written back: "K" with transfer state "0" when the
				// original was stored with a usable path. Otherwise it is "P" with "1", which also
				// covers a registration that returned no docid.
				if(isRegOrg) {
					uParam.put("migrYn", "K");
					uParam.put("originTrsfSteVl", "0");
					rtn = 0;
				} else if(!isRegOrg) {
					uParam.put("migrYn", "P");
					uParam.put("originTrsfSteVl", "1");
					rtn = 0;
				}
				
				// A missing smitfeid in the API result falls back to "NONEDATA", so the update
				// still runs when registration gave no id.
				smitfeid = ZnCmnUtils.fixNullEx((String) rtnMap.get("smitfeid"),"NONEDATA");
				uParam.put("conn", conn);
				uParam.put("smitfeId", smitfeid);
				ItfE001Dao.updateDocAfterReg(uParam);
				// A fresh value object carries only the attachment id, the record id and lastYn
				// "N" for updateLastestFile.
				ItfE001Vo oItfE001Vo = new ItfE001Vo();
				oItfE001Vo.setAtchFileId(rItfVo.getAtchFileId());
				oItfE001Vo.setSmitfeId(smitfeid);
				oItfE001Vo.setLastYn("N");
				ItfE001Dao.updateLastestFile(conn,oItfE001Vo);
				
				rtn = 1;
			} else {
				System.out.println("NO FILE.");
			}
			
			conn.close();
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
