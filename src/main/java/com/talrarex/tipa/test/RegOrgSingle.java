/*
 * Re-registers one document, chosen by the ID given as the first command-line argument, against
 * the "oper" server. main opens a connection, loads the record through EdmsDao.getReRegVo and
 * passes it to regDoc when its SMITFE ID is non-empty. regDoc puts the stored path under the W:
 * drive and checks that the file exists. It then registers the file with registerDocLink and reads
 * the stored file path back with getDocInfo. Finally it writes the outcome through
 * ItfE001Dao.updateDocAfterReg and updateLastestFile on its own connection.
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

/**
 * E-Doc API 재등록.
 */
public class RegOrgSingle {

	/**
	 * E-Doc API 재등록 Main
	 * @params args
	 * @returns void
	 */
	public static void main(String[] args){

		String server = "oper"; // dev or oper
		List aList = new ArrayList();
		Connection conn = null;
		ItfE001Vo rItfVo = new ItfE001Vo();
		ZnMigrationUtil util = new ZnMigrationUtil(server);
		StringBuffer sb = new StringBuffer();

		int rtn = -1;

		String smitfeId = "";

		Map pMap = new HashMap();

		try{

			conn = util.getConn();

			System.out.println("target:" + aList.size());

			// args[0] must be present; if it is missing, the ArrayIndexOutOfBoundsException lands
			// in the catch below and only a stack trace is printed.
			smitfeId = args[0];
			pMap.put("conn", conn);
			pMap.put("smitfeId", smitfeId);
			pMap.put("server", server);
			rItfVo = EdmsDao.getReRegVo(pMap);
			smitfeId = rItfVo.getSmitfeId();
			// fixNullEx maps a null ID to "", so a record with a null or empty SMITFE ID is
			// skipped and rtn stays -1.
			if (rItfVo != null && !"".equals( ZnCmnUtils.fixNullEx(rItfVo.getSmitfeId(),"") )) {
				rtn = regDoc(rItfVo);
			}

			if(rtn == -99){
				System.out.println("경로가 존재하지 않아 등록불가");
			}


		}catch(Exception e){
			e.printStackTrace();

		}finally{
			if(conn!=null){
				try{
					conn.close();
				}catch(Exception ee){
					ee.printStackTrace();
				}
			}
			System.out.println(sb.toString());
		}

	} // end of main



	/**
	 * DB작업 및  Document 등록
	 * @params rItfVo
	 * @returns 처리결과
	 */
	public static int regDoc(ItfE001Vo rItfVo){
		boolean isRegOrg = false; // 원문 등록여부
		boolean isRegPdf = false; // PDF 등록여부

		String isError = "N"; // 에러 체크

		Map uParam = new HashMap();

		Connection conn = null;

		int rtn = -1;

		String smitfeid = "";
		String filepath = "";
		String filename = "";

		// regDoc opens its own connection through a new ZnMigrationUtil instead of using the one
		// held by main, and both helpers are fixed to "oper".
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



		try{
			conn = mu.getConn();


			// 등록 및 오류처리
			filename = rItfVo.getSysFileNm();
			// The stored path is made relative to the W: drive, so a sysPathNm of "a/b" becomes
			// "W:/a/b".
			filepath = "W:/" + rItfVo.getSysPathNm();



			objParam.put("wpid","102");
			objParam.put("docid",rItfVo.getSmitfeId());
			objParam.put("title", ZnCmnUtils.fixNullEx(rItfVo.getSysFileNm(), "FILES") );
			objParam.put("state","0");
			objParam.put("doctypeid","100");
			objParam.put("SMITFE_ID",rItfVo.getSmitfeId());

			fileinfo.put("orgpath",ZnCmnUtils.replaceSeperator(filepath));
			fileinfo.put("orgname",rItfVo.getSysFileNm());
			filelist.add(fileinfo);

			objParam.put("filelist",filelist);
			objParam.put("server","oper");
			objParam.put("conn",conn);


			// 문서 실제 경로 제대로 존재하는지 체크
			File f = new File(filepath + "/" + filename);

			System.out.println(filepath + "/" + filename);


			// When the file is missing, nothing is registered or updated and regDoc returns -1.
			if(!f.exists()){
				System.out.println("NO FILE.");

			}else{

				// 원문등록
				rtnMap = api.registerDocLink(objParam);

				Map tempMap = new HashMap();



				uParam.put("orgedmsid", ZnCmnUtils.fixNullEx((String)rtnMap.get("docfileid"),""));
				rtnMap.put("orgedmsid", uParam.get("orgedmsid"));

				// A non-empty docid in the response counts as a successful registration, and the
				// stored path is then looked up by the response's smitfeid.
				if(!"".equals(ZnCmnUtils.fixNullEx((String)rtnMap.get("docid"),""))){

					// 등록후 문서 정보 및 존재여부 확인
					tempMap = api.getDocInfo(conn, "102", ZnCmnUtils.fixNullEx((String)rtnMap.get("smitfeid"),""), "100", "oper");

					isRegOrg = true; // 원문등록여부

					fullpath = ZnCmnUtils.fixNullEx((String)tempMap.get("filepath"),"");

					fullpath = ZnCmnUtils.replaceSeperator(fullpath);

					// The split is at the last slash, so "W:/x/y/abc123.pdf" gives pathnm "W:/x/y"
					// and filenm "abc123.pdf". With no slash both stay empty, and the length check
					// below treats that as an error.
					divpoint = fullpath.lastIndexOf("/");

					if(divpoint >= 0){
						pathnm = fullpath.substring(0, divpoint);
						filenm = fullpath.substring(divpoint + 1, fullpath.length());
					}


					// DB에서 보내는 파일명이 너무 짧을경우 에러처리
					if(filenm.length() < 6){
						// A name shorter than six characters, including an empty one, clears the
						// stored path, file name and EDMS ID, and records error code -3 in rtnMap.
						rtn = 1;
						isRegOrg = false;
						uParam.put("orgpath","");
						uParam.put("orgfile","");
						uParam.put("orgedmsid","");
						rtnMap.put("orgedmsid","");
						rtnMap.put("errCode","-3");
						rtnMap.put("errMsg","File Error. ["+ ZnCmnUtils.fixNullEx((String)rtnMap.get("smitfeid"),"") +"][100][oper]"+fullpath);

						isError = "Y";


					}else{

						pathnm = ZnCmnUtils.replaceSeperator(pathnm);


						uParam.put("orgpath",pathnm);
						uParam.put("orgfile",filenm);

						rtn = 0;

					 	System.out.println("reg:ok.");

					}
				}
				/**************** END RegOrg	********************************************/


				// 등록이후 처리 (재등록시 문서정보,파일정보 처리)
				if(isRegOrg){
					// 원문등록 성공시
					uParam.put("migrYn","K");
					// migrYn "K" with transfer state "0" marks success, and "P" with "1" marks
					// failure; updateDocAfterReg writes both values.
					uParam.put("originTrsfSteVl","0");
					rtn = 0; // 정상
				}else if(!isRegOrg){
					// 원문등록 실패
					uParam.put("migrYn","P");
					uParam.put("originTrsfSteVl","1");
					rtn = 0; // origin 원문전송실패
				}



				// If the response has no smitfeid, the update below is keyed on the literal
				// "NONEDATA".
				smitfeid = ZnCmnUtils.fixNullEx((String)rtnMap.get("smitfeid"),"NONEDATA");


				uParam.put("conn", conn);
				uParam.put("smitfeId", smitfeid);

				// 문서정보 UPDATE
				ItfE001Dao.updateDocAfterReg(uParam);

				ItfE001Vo oItfE001Vo = new ItfE001Vo();

				oItfE001Vo.setAtchFileId(rItfVo.getAtchFileId());
				oItfE001Vo.setSmitfeId(smitfeid);
				// updateLastestFile receives the attach-file ID and SMITFE ID with LastYn "N", on
				// the same connection as the document update.
				oItfE001Vo.setLastYn("N");

				// 기존의 가장최신의 파일만 N으로 처리
				ItfE001Dao.updateLastestFile(conn, oItfE001Vo);

				// Any run that reaches this line returns 1, replacing the 0 set above; an
				// exception anywhere returns -1 instead.
				rtn = 1; // 문서등록성공


			}

			conn.close();

		}catch(Exception e){
			e.printStackTrace();
			rtn = -1;
		}finally{
			// The connection is closed here on both the normal and the exception path.
			try{
				if(conn!=null){
					conn.close();
				}
			}catch(Exception ce){
				ce.printStackTrace();
			}

		}

		return rtn;

	}

}
