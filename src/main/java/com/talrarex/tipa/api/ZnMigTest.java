/*
 * Manual test helpers for the migration code. main turns up to three command-line arguments into
 * the filter map used for target queries and only prints it. regDoc registers one local file
 * through ZnDocumentApi and prints the returned docid, smitfeid and per-file details.
 * selectPmsAtchFile repeats the month-filtered PMS attachment transfer found in ZnMigFile.
 */
package com.talrarex.tipa.api;

import com.talrarex.tipa.dao.PmsAtchFileDao;
import com.talrarex.tipa.vo.PmsAtchFileVo;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZnMigTest {
	private static String userid = new ZnMigrationUtil().getProperty("LOGIN.USERID");
	private static String userpw = new ZnMigrationUtil().getProperty("LOGIN.USERPW");
	
	
	public static void main(String[] args) {
		// 인자가 없으면 기본값 사용
		String sysPath = ZnCmnUtils.fixNullEx(args.length > 0 ? args[0] : null,  "SG8004");
		String dtFmt   = ZnCmnUtils.fixNullEx(args.length > 1 ? args[1] : null,  "yyyymmdd");
		String dtVl    = ZnCmnUtils.fixNullEx(args.length > 2 ? args[2] : null,  "11110000");

		Map pItfVo = new HashMap();
		pItfVo.put("sysFileNmLike", "");
		pItfVo.put("sysPathNmLike", sysPath);
		pItfVo.put("regDtFmt", dtFmt);
		pItfVo.put("regDtVl", dtVl);
		// orderby carries a raw SQL clause that sorts targets by registration date, then by system
		// path.
		pItfVo.put("orderby", "ORDER BY REG_DT, SYS_PATH_NM ");
		pItfVo.put("migrYn", "N");

		System.out.println(pItfVo.toString());
	}

	public static void regDoc(String filepath, String filename) {
		ZnDocumentApi api = new ZnDocumentApi();
		Map objParam 		= new HashMap();
		Map fileinfo 		= new HashMap();
		Map rtnMap			= new HashMap();
		List filelist 		= new ArrayList<>();

		String loginRt = "";

		filepath = ZnCmnUtils.fixNullEx(filepath, "C:/dev/");
		filename = ZnCmnUtils.fixNullEx(filename, "test2.png");
		
		try {
			// The login token comes from ZnMigrationUtil, as in ZnMigFile.
			loginRt = ZnMigrationUtil.getLoginToken(userid, userpw);

			//문서 등록
			objParam.put("token", loginRt);
			objParam.put("wpid", "102");
			objParam.put("docid", "S1010001");
	 		objParam.put("title", "Document");
			objParam.put("state", "0"); 
			objParam.put("SMITFE_ID", "EKP000060417");
			
			// 원본파일 등록
			fileinfo.put("orgpath", filepath);
			fileinfo.put("orgname", filename);
			filelist.add(fileinfo);
			objParam.put("filelist", filelist);
			
			// As in ZnMigFile, path and name are concatenated directly, so filepath needs a
			// trailing slash.
			File f = new File(filepath + filename);
			if (f.exists()) {	
				rtnMap = api.registerAction(objParam);
				Map tempMap = new HashMap();
				System.out.println("# docid = " + rtnMap.get("docid"));
				System.out.println("# smitfeid = " + rtnMap.get("smitfeid"));
				// If the response has no filelist, rFilelist is null and the size call throws; the
				// catch below then prints the trace after the docid and smitfeid lines.
				List rFilelist 	= (List) rtnMap.get("filelist");
				
				for (int ii=0; ii< rFilelist.size(); ii++) {
					tempMap = (Map) rFilelist.get(ii);
					System.out.println(" > docfileid =" + tempMap.get("docfileid"));
					System.out.println(" > filename =" + tempMap.get("orgname"));
					System.out.println(" > filesize =" + tempMap.get("filesize"));
				}
			} else {
				System.out.println("NO FILE.");
			}
		} catch (Exception e) {
			e.printStackTrace();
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
			wMap.put("dtFmt", "yyyymm");
			wMap.put("dtVal", "200901");

			List aList = PmsAtchFileDao.getPmsAtchFile(conn, wMap);
			
			// TOTAL is printed before any row is registered, and a failing row stops the remaining
			// ones.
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
	
}
