/*
 * Exposes a document-management service that stages uploaded files in an interface table, queues
 * PDF conversion jobs, and deletes, rolls back or discards documents. Each public method opens its
 * own JDBC connection through ZnMigrationUtil for the server key in the request map, calls static
 * DAO methods, and closes the connection in a finally block. Results go back as untyped maps whose
 * error keys differ by method: errCode and errMsg, result and message, or result and isError.
 * registerOrgFile can call registerPdfFile, which then opens a second connection of its own.
 */
package com.talrarex.tipa.api;

import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.tipa.dao.EdmsDao;
import com.talrarex.tipa.dao.EdmsMigDao;
import com.talrarex.tipa.dao.ItfE001Dao;
import com.talrarex.tipa.dao.ItfE001MigrDao;
import com.talrarex.tipa.dao.JobConvDao;
import com.talrarex.tipa.service.ZnDiscardDocService;
import com.talrarex.tipa.vo.ItfE001Vo;
import com.talrarex.tipa.vo.JobConvVo;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;
import com.talrarex.tipa.vo.ZnResult;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * The class holds no state apart from its logger, so each call is independent of the others and
 * gets everything it needs from its argument map.
 */
public class ZnEdmsService implements ZnEdmsInterface {

	private static Logger log = Logger.getLogger(ZnEdmsService.class);

	public ZnEdmsService() {
	}
	
	/**
	 * Builds an interface row from the request map, inserts it, and then has ZnMigrationUtil
	 * register the original file on the same connection. The map that ZnMigrationUtil returns
	 * replaces rtnMap and is returned to the caller. When pdfflag is "Y" and that result is "0",
	 * the PDF conversion is queued. A result of isError "Y" is then written back onto the row.
	 */
	public Map registerOrgFile(Map pMap) {
		log.info("[EDMS] registerOrgFile> start");
		Connection conn = null;
		Map rtnMap = new HashMap();
		ZnMigrationUtil util = null;
		ItfE001Vo pItfE001Vo = new ItfE001Vo();
		int rtn = -1;
		// This is read before the try block, so an absent pdfflag becomes "" and the PDF step is
		// skipped.
		String pdfConvFlag = MapUtils.getString(pMap,"pdfflag","");
		
		try {
			String ifKey = "";
			String isError = "N";
			
			// DB Connection
			util     = new ZnMigrationUtil(MapUtils.getString(pMap,"server",""));
			// The server value picks which database ZnMigrationUtil connects to, and every later
			// statement in this method runs on this one connection.
			conn = util.getConn();
			
			rtnMap.put("smitfeId", "");
			
			// IF_E001 Table에 Insert
			ifKey = ItfE001MigrDao.getIfKey(conn);
			// The row id is the letter S followed by the key the DAO returns, so a key of "1001"
			// gives "S1001".
			pItfE001Vo.setSmitfeId("S"+ifKey);
			// Some request keys are renamed on the way into the row, for example dutyClCd becomes
			// DuclCd and userId/userNm become MbrId/MbrNm.
			pItfE001Vo.setDuclCd(MapUtils.getString(pMap,"dutyClCd",""));
			pItfE001Vo.setDocTpCd(MapUtils.getString(pMap,"docTpCd",""));
			pItfE001Vo.setDtlDocTpCd(MapUtils.getString(pMap,"dtlDocTpCd",""));
			pItfE001Vo.setSysFileNm(MapUtils.getString(pMap,"sysFileNm",""));
			pItfE001Vo.setSysPathNm(MapUtils.getString(pMap,"sysPathNm",""));
			pItfE001Vo.setAtchFileId(MapUtils.getString(pMap,"atchFileId",""));
			pItfE001Vo.setAtchDocId(MapUtils.getString(pMap,"atchDocId",""));
			pItfE001Vo.setFileMg(MapUtils.getString(pMap,"fileMg",""));
			pItfE001Vo.setSbjtId(MapUtils.getString(pMap,"sbjtId",""));
			pItfE001Vo.setSbjtNm(MapUtils.getString(pMap,"sbjtNm",""));
			pItfE001Vo.setSbjtRegDt(MapUtils.getString(pMap,"sbjtRegDt",""));
			pItfE001Vo.setMbrId(MapUtils.getString(pMap,"userId",""));
			pItfE001Vo.setMbrNm(MapUtils.getString(pMap,"userNm",""));
			pItfE001Vo.setOrgnId(MapUtils.getString(pMap,"orgnId",""));
			pItfE001Vo.setOrgnNm(MapUtils.getString(pMap,"orgnNm",""));
			pItfE001Vo.setBuclCd(MapUtils.getString(pMap,"buclCd",""));
			pItfE001Vo.setBuclNm(MapUtils.getString(pMap,"buclNm",""));
			pItfE001Vo.setAddHdrCn(MapUtils.getString(pMap,"addHdrCn",""));
			pItfE001Vo.setAncmYy(MapUtils.getString(pMap,"ancmYy",""));
			pItfE001Vo.setSysClCd(MapUtils.getString(pMap,"sysClCd",""));
			pItfE001Vo.setTeclCn(MapUtils.getString(pMap,"teclCn",""));
			// Unlike the fields around it, originPathNm is cast straight from the map without a
			// default, so an absent key leaves it null.
			pItfE001Vo.setOriginPathNm((String)pMap.get("originPathNm"));
			pItfE001Vo.setTrsfSteVl(MapUtils.getString(pMap,"trsfSteVl",""));
			pItfE001Vo.setBarcdCrtVl(MapUtils.getString(pMap,"barcdCrtVl",""));
			pItfE001Vo.setTrsfHandVl(MapUtils.getString(pMap,"trsfHandVl",""));
			pItfE001Vo.setPdfErrCd(MapUtils.getString(pMap,"pdfErrCd",""));
			pItfE001Vo.setPdfFileNm(MapUtils.getString(pMap,"pdfFileNm",""));
			pItfE001Vo.setPdfPathNm(MapUtils.getString(pMap,"pdfPathNm",""));
			pItfE001Vo.setEdmsId(MapUtils.getString(pMap,"edmsId",""));
			pItfE001Vo.setDocTitleNm(MapUtils.getString(pMap,"docTitleNm",""));
			pItfE001Vo.setDocFileNm(MapUtils.getString(pMap,"docFileNm",""));
			pItfE001Vo.setEmpCode(MapUtils.getString(pMap,"empCode",""));
			pItfE001Vo.setAtchDocOrgnId(MapUtils.getString(pMap,"atchDocOrgnId",""));
			pItfE001Vo.setRegrMbrId(MapUtils.getString(pMap,"regrMbrId",""));
			pItfE001Vo.setModfrMbrId(MapUtils.getString(pMap,"modfrMbrId",""));
			pItfE001Vo.setModfDt(MapUtils.getString(pMap,"modfDt",""));
			// lastYn is the only field here with a non-empty default, so a new row counts as the
			// latest version unless the caller says otherwise.
			pItfE001Vo.setLastYn(MapUtils.getString(pMap,"lastYn","Y"));
			pItfE001Vo.setOperTpSe(MapUtils.getString(pMap,"operTpSe",""));
			pItfE001Vo.setPdfTrsfReqVl(MapUtils.getString(pMap,"pdfTrsfReqVl",""));

			pItfE001Vo.setPdfWatermarkPath(MapUtils.getString(pMap,"pdfWatermarkPath",""));
			pItfE001Vo.setPdfDrmYn(MapUtils.getString(pMap,"pdfDrmYn",""));
			pItfE001Vo.setPdfDrmPinNo(MapUtils.getString(pMap,"pdfDrmPinNo",""));
			
			pItfE001Vo.setRootPath(MapUtils.getString(pMap,"rootPath",""));
			pItfE001Vo.setServer(MapUtils.getString(pMap,"server",""));

			// Nothing further happens unless the insert reports at least one row. In that case
			// rtnMap keeps only the empty smitfeId that was put earlier.
			rtn = ItfE001Dao.insertNewRow(conn, pItfE001Vo);
			log.info("[EDMS] registerOrgFile> register interface data. :"+rtn);
			if(rtn > 0) {
				rtnMap.put("smitfeId", pItfE001Vo.getSmitfeId());
				rtn = -1;
				// rtnMap is replaced here, so the keys "result", "isError" and "errMsg" read below
				// come from ZnMigrationUtil's answer.
				rtnMap = util.registerOrgFile(conn, pItfE001Vo);
				log.info("[EDMS] registerOrgFile> register origin file. :"+rtn);
				
				log.info("[EDMS]"+ rtnMap.toString());
				// String.valueOf turns a missing "result" into the text "null", which does not
				// equal "0", so the PDF step is skipped.
				if("0".equals(ZnCmnUtils.fixNullEx(String.valueOf(rtnMap.get("result")), ""))) {
					if("Y".equals(pdfConvFlag)) {
						// pMap is passed on as received plus execflag. The row lookup in
						// registerPdfFile therefore uses pMap's own smitfeId and atchFileId keys
						// rather than the id generated here, and its returned map is ignored.
						pMap.put("execflag", "1");
						this.registerPdfFile(pMap);
						log.info("[EDMS] registerOrgFile> PDF Conv proceed.  :");
					}
				}

				try {
					// This runs after the optional PDF step and has its own try block, so a failed
					// status update is only logged and does not alter the map returned.
					isError = (String)rtnMap.get("isError");
					// On isError "Y", the row's original-transfer state is set to "1" and
					// ZnMigrationUtil's errMsg is stored with it.
					if("Y".equals(isError)) {
						Map tParam = new HashMap();
						tParam.put("conn", conn);
						tParam.put("smitfeId", pItfE001Vo.getSmitfeId());
						tParam.put("originTrsfSteVl", "1");
						tParam.put("originTrsfErrCn", rtnMap.get("errMsg"));
						ItfE001Dao.updateDocAfterReg(tParam);
						log.info("[EDMS] UPDATE RESULT:"+tParam.toString());
					}
				} catch(Exception e) {
					e.printStackTrace();
					log.error("[EDMS] ERROR in registerOrgFile/update info+:"+e.getMessage());
				}
			}
			
		}catch(Exception e) {
			// Any failure up to this point clears both key spellings, smitfeid and smitfeId, and
			// puts the exception message under errMsg.
			e.printStackTrace();
			rtnMap.put("smitfeid", "");
			rtnMap.put("smitfeId", "");
			rtnMap.put("errMsg", e.getMessage());
			log.error("[EDMS] ERROR in registerOrgFile:"+e.getMessage());
		}finally {
			// Closing is attempted whether or not the work succeeded, and an error while closing
			// is only printed.
			try {
				if(conn != null)
					conn.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return rtnMap;
	}
	
	
	/**
	 * Queues one PDF conversion job for each latest-version interface row that matches smitfeId
	 * and atchFileId, adds a watermark row when IS is requested, and then marks rows for the
	 * attach file as transfer state "2". The result comes from smitfeId after the loop: "" gives
	 * errCode "1" with "NO DATA", "ERR" gives errCode "1", and any other value gives errCode "0"
	 * with "SUCCESS".
	 */
	public Map registerPdfFile(Map pMap) {
		log.info("[EDMS] registerPdfFile > start");
		Connection conn = null;
		int         rtn = 1; 
		Map     rtnMap = new HashMap();
		Map        isdParam = null;
		List           aList = new ArrayList();
		ZnMigrationUtil util = null;
		ItfE001Vo pItfE001Vo = new ItfE001Vo();
		ItfE001Vo oItfE001Vo = new ItfE001Vo();
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		JobConvVo pJobConvVo = new JobConvVo(); 
		
		// 파라미터 변수 정의
		String execflag = ZnCmnUtils.fixNullEx((String)pMap.get("execflag"),"0");
		// If no rows match, this input value is what decides the result, so a non-empty smitfeId
		// with zero rows still reports SUCCESS and echoes the input id.
		String smitfeId = ZnCmnUtils.fixNullEx((String)pMap.get("smitfeId"),"");
		// A missing atchFileId becomes "X" instead of "", so the lookup is never given an empty
		// attach file id.
		String atchFileId = ZnCmnUtils.fixNullEx((String)pMap.get("atchFileId"),"X");
		String fileNm = ZnCmnUtils.fixNullEx((String)pMap.get("fileNm"),"");
		
		String rAtchFileid = "";
		String targetFilename = "";
		String jobid = "";
		String pdfTrsfReqVl = ZnCmnUtils.fixNullEx((String)pMap.get("pdfTrsfReqVl"),"");
		int lio = 0;
		
		try {
			// DB Connection
			util     = new ZnMigrationUtil(MapUtils.getString(pMap,"server",""));
			conn = util.getConn();

			// lastYn "Y" limits the lookup to rows marked as the latest version.
			pItfE001Vo.setSmitfeId(smitfeId);
			pItfE001Vo.setAtchFileId(atchFileId);
			pItfE001Vo.setLastYn("Y");
			aList =  ItfE001Dao.getItfE001(conn, pItfE001Vo);
			// rAtchFileid and smitfeId are overwritten on each pass, so after the loop they hold
			// the values of the last row returned.
			for(int i=0; i<aList.size(); i++) {
				rItfE001Vo = (ItfE001Vo)aList.get(i);
				rAtchFileid = rItfE001Vo.getAtchFileId();
				// If the dot is past position 0, the extension is swapped: "report.hwp" gives
				// "report.pdf" and "a.b.c" gives "a.b.pdf".
				lio = fileNm.lastIndexOf(".");
				if(lio > 0) {
					targetFilename = fileNm.substring(0,lio)+".pdf";  
				} else {
					// With no usable dot, for example "report" (lio -1) or ".hwp" (lio 0),
					// fixNullEx is handed sysFileNm plus "_1" as the fallback and ".pdf" is
					// appended. fileNm is reassigned here, so later rows start from this value.
					fileNm = ZnCmnUtils.fixNullEx(fileNm, rItfE001Vo.getSysFileNm()+"_1");
					targetFilename=fileNm+".pdf";
				}
								
				// Each row gets a new job id, and the same id is used as the key of the watermark
				// row below.
				jobid = JobConvDao.getJobid(conn);
				pJobConvVo.setJobid(jobid);
				pJobConvVo.setSrcfile(rItfE001Vo.getSmitfeId());
				pJobConvVo.setDestfile(targetFilename);
				pJobConvVo.setSrcpwd("");
				// Jobs start in status "W". The raw pdfTrsfReqVl string also goes onto the job as
				// its extra jobs.
				pJobConvVo.setJobstatus("W");
				pJobConvVo.setExtrajobs(pdfTrsfReqVl);

				JobConvDao.insertNewRow(conn, pJobConvVo);
				
				smitfeId = rItfE001Vo.getSmitfeId();
				// The request is a pipe-separated list of codes, so "IS|TS" sets both flags. An
				// empty string yields one empty element and sets neither flag.
				String[] extrajobs = pdfTrsfReqVl.split("\\|");
				boolean isIsData = false;
				boolean isTsData = false;
				for(int idx=0; idx<extrajobs.length; idx++) {
					if("IS".equals(extrajobs[idx])) {
						isIsData = true;
					} else if("TS".equals(extrajobs[idx])) {
						isTsData = true;
					}
				}
				// Only the IS flag leads to an insert here. Its row always uses seq "1", so each
				// job gets at most one watermark row.
				if(isIsData) {
					System.out.println(pMap.toString());
					isdParam = new HashMap();
					isdParam.put("jobid", jobid);
					isdParam.put("seq", "1");
					// The image path is read from the key pdfWaterMarkPath, spelled differently
					// from the pdfWatermarkPath that is copied onto the interface row below.
					isdParam.put("imagepath", pMap.get("pdfWaterMarkPath"));
					// Missing watermark settings fall back to opacity 15, width 410 and height
					// 286.
					isdParam.put("opacity", ZnCmnUtils.fixNullEx((String)pMap.get("pdfWaterMarkOpacity"), "15"));
					isdParam.put("width", ZnCmnUtils.fixNullEx((String)pMap.get("pdfWaterMarkWidth"), "410"));
					isdParam.put("height", ZnCmnUtils.fixNullEx((String)pMap.get("pdfWaterMarkHeight"), "286"));
	
					JobConvDao.insertISData(conn, isdParam);
				}
			}

			// Update TRSF_STE_VL to the status '2'
			oItfE001Vo.setDuclCd(ZnCmnUtils.fixNullEx((String)pMap.get("dutyClCd"),""));
			// This update runs even when the loop found nothing, in which case the attach file id
			// used is "".
			oItfE001Vo.setDocTpCd(ZnCmnUtils.fixNullEx((String)pMap.get("docTpCd"),""));
			oItfE001Vo.setDtlDocTpCd(ZnCmnUtils.fixNullEx((String)pMap.get("dtlDocTpCd"),""));
			oItfE001Vo.setSbjtId(ZnCmnUtils.fixNullEx((String)pMap.get("sbjtId"),""));
			oItfE001Vo.setSbjtNm(ZnCmnUtils.fixNullEx((String)pMap.get("sbjtNm"),""));
			oItfE001Vo.setSbjtRegDt(ZnCmnUtils.fixNullEx((String)pMap.get("sbjtRegDt"),""));
			oItfE001Vo.setMbrId(ZnCmnUtils.fixNullEx((String)pMap.get("userId"),""));
			oItfE001Vo.setMbrNm(ZnCmnUtils.fixNullEx((String)pMap.get("userNm"),""));
			oItfE001Vo.setOrgnId(ZnCmnUtils.fixNullEx((String)pMap.get("orgnId"),""));
			oItfE001Vo.setOrgnNm(ZnCmnUtils.fixNullEx((String)pMap.get("orgnNm"),""));
			oItfE001Vo.setBuclCd(ZnCmnUtils.fixNullEx((String)pMap.get("buclCd"),""));
			oItfE001Vo.setBuclNm(ZnCmnUtils.fixNullEx((String)pMap.get("buclNm"),""));
			oItfE001Vo.setAddHdrCn(ZnCmnUtils.fixNullEx((String)pMap.get("addHdrCn"),""));
			oItfE001Vo.setAncmYy(ZnCmnUtils.fixNullEx((String)pMap.get("ancmYy"),""));
			oItfE001Vo.setSysClCd(ZnCmnUtils.fixNullEx((String)pMap.get("sysClCd"),""));
			oItfE001Vo.setTeclCn(ZnCmnUtils.fixNullEx((String)pMap.get("teclCn"),""));
			oItfE001Vo.setBarcdCrtVl(ZnCmnUtils.fixNullEx((String)pMap.get("barcdCrtVl"),""));
			oItfE001Vo.setTrsfHandVl(ZnCmnUtils.fixNullEx((String)pMap.get("trsfHandVl"),""));
			oItfE001Vo.setPdfErrCd(ZnCmnUtils.fixNullEx((String)pMap.get("pdfErrCd"),""));
			oItfE001Vo.setDocTitleNm(ZnCmnUtils.fixNullEx((String)pMap.get("docTitleNm"),""));
			oItfE001Vo.setDocFileNm(ZnCmnUtils.fixNullEx((String)pMap.get("docFileNm"),""));
			oItfE001Vo.setEmpCode(ZnCmnUtils.fixNullEx((String)pMap.get("empCode"),""));
			oItfE001Vo.setAtchDocOrgnId(ZnCmnUtils.fixNullEx((String)pMap.get("atchDocOrgnId"),""));
			oItfE001Vo.setRegrMbrId(ZnCmnUtils.fixNullEx((String)pMap.get("regrMbrId"),""));
			oItfE001Vo.setModfrMbrId(ZnCmnUtils.fixNullEx((String)pMap.get("modfrMbrId"),""));
			oItfE001Vo.setPdfWatermarkPath(ZnCmnUtils.fixNullEx((String)pMap.get("pdfWatermarkPath"),""));
			oItfE001Vo.setPdfWatermarkSe(ZnCmnUtils.fixNullEx((String)pMap.get("pdfWatermarkSe"),""));
			oItfE001Vo.setPdfDrmYn(ZnCmnUtils.fixNullEx((String)pMap.get("pdfDrmYn"),""));
			oItfE001Vo.setPdfDrmPinNo(ZnCmnUtils.fixNullEx((String)pMap.get("pdfDrmPinNo"),""));
			
			// The update is keyed by the attach file id of the last row processed, not by the
			// value given in the request.
			oItfE001Vo.setAtchFileId(rAtchFileid);
			// Setting state "2" and PdfTrsfObjtYn "Y" is what records the rows as sent for PDF
			// conversion.
			oItfE001Vo.setTrsfSteVl("2");
			oItfE001Vo.setPdfTrsfObjtYn("Y");
			oItfE001Vo.setLastYn("Y");
			ItfE001Dao.updateItfE001ByAtchFileId(conn, oItfE001Vo);
		}catch(Exception e) {
			e.printStackTrace();
			// After a failure the block below reports errCode "1" with smitfeid "ERR" and this
			// message.
			smitfeId = "ERR";
			rtnMap.put("errMsg", e.getMessage());
			log.error("[EDMS] ERROR in registerPdfFile > "+e.getMessage());
		}finally {
			try {
				if(conn != null)
					conn.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		// This check runs after the connection has been closed, so it sees either the id of the
		// last row processed, the input id, or the "ERR" set on failure.
		if("".equals(smitfeId)) {
			rtnMap.put("smitfeid", "");
			rtnMap.put("errCode", "1");
			rtnMap.put("errMsg", "NO DATA");
		} else if("ERR".equals(smitfeId)) {
			rtnMap.put("smitfeid", smitfeId);
			rtnMap.put("errCode", "1");
		} else {
			rtnMap.put("smitfeid", smitfeId);
			rtnMap.put("errCode", "0");
			rtnMap.put("errMsg", "SUCCESS");
		}
		return rtnMap;
	}
	
	/**
	 * Does the same work as registerPdfFile, but with a different set of default watermark sizes
	 * and a different outcome when an exception occurs.
	 */
	public Map registerPdfFileRetry(Map pMap) {
		log.info("[EDMS] registerPdfFileRetry > start");
		Connection conn = null;
		int         rtn = 1; 
		Map     rtnMap = new HashMap();
		Map        isdParam = null;
		
		List           aList = new ArrayList();
		ZnMigrationUtil util = null;
		ItfE001Vo pItfE001Vo = new ItfE001Vo();
		ItfE001Vo oItfE001Vo = new ItfE001Vo();
		ItfE001Vo rItfE001Vo = new ItfE001Vo();
		JobConvVo pJobConvVo = new JobConvVo(); 
		
		// 파라미터 변수 정의
		String execflag = ZnCmnUtils.fixNullEx((String)pMap.get("execflag"),"0");
		String smitfeId = ZnCmnUtils.fixNullEx((String)pMap.get("smitfeId"),"");
		String atchFileId = ZnCmnUtils.fixNullEx((String)pMap.get("atchFileId"),"X");
		String fileNm = ZnCmnUtils.fixNullEx((String)pMap.get("fileNm"),"");
		
		String rAtchFileid = "";
		String targetFilename = "";
		String jobid = "";
		String pdfTrsfReqVl = ZnCmnUtils.fixNullEx((String)pMap.get("pdfTrsfReqVl"),"");
		int lio = 0;
		
		try {
			// DB Connection
			util     = new ZnMigrationUtil(MapUtils.getString(pMap,"server",""));
			conn = util.getConn();

			pItfE001Vo.setSmitfeId(smitfeId);
			pItfE001Vo.setAtchFileId(atchFileId);
			pItfE001Vo.setLastYn("Y");
			// The lookup uses the same rule as registerPdfFile: matching smitfeId and atchFileId,
			// restricted to rows with lastYn "Y".
			aList =  ItfE001Dao.getItfE001(conn, pItfE001Vo);
			for(int i=0; i<aList.size(); i++) {
				rItfE001Vo = (ItfE001Vo)aList.get(i);
				rAtchFileid = rItfE001Vo.getAtchFileId();
				lio = fileNm.lastIndexOf(".");
				if(lio > 0) {
					targetFilename = fileNm.substring(0,lio)+".pdf";  
				} else {
					fileNm = ZnCmnUtils.fixNullEx(fileNm, rItfE001Vo.getSysFileNm()+"_1");
					targetFilename=fileNm+".pdf";
				}
								
				jobid = JobConvDao.getJobid(conn);
				
				// The job id is also printed to standard output for each row.
				System.out.println("jobid="+jobid);
				pJobConvVo.setJobid(jobid);
				pJobConvVo.setSrcfile(rItfE001Vo.getSmitfeId());
				pJobConvVo.setDestfile(targetFilename);
				pJobConvVo.setSrcpwd("");
				pJobConvVo.setJobstatus("W");
				pJobConvVo.setExtrajobs(pdfTrsfReqVl);

				JobConvDao.insertNewRow(conn, pJobConvVo);
				
				smitfeId = rItfE001Vo.getSmitfeId();
				String[] extrajobs = pdfTrsfReqVl.split("\\|");
				boolean isIsData = false;
				boolean isTsData = false;
				for(int idx=0; idx<extrajobs.length; idx++) {
					if("IS".equals(extrajobs[idx])) {
						isIsData = true;
					} else if("TS".equals(extrajobs[idx])) {
						isTsData = true;
					}
				}
				if(isIsData) {
					System.out.println(pMap.toString());
					isdParam = new HashMap();
					isdParam.put("jobid", jobid);
					isdParam.put("seq", "1");
					isdParam.put("imagepath", pMap.get("pdfWaterMarkPath"));
					isdParam.put("opacity", ZnCmnUtils.fixNullEx((String)pMap.get("pdfWaterMarkOpacity"), "15"));
					// Retry watermark defaults are opacity 15, width 200 and height 80, smaller
					// than the 410 by 286 used by registerPdfFile.
					isdParam.put("width", ZnCmnUtils.fixNullEx((String)pMap.get("pdfWaterMarkWidth"), "200"));
					isdParam.put("height", ZnCmnUtils.fixNullEx((String)pMap.get("pdfWaterMarkHeight"), "80"));
	
					JobConvDao.insertISData(conn, isdParam);
				}
			}

			// Update TRSF_STE_VL to the status '2'
			oItfE001Vo.setDuclCd(ZnCmnUtils.fixNullEx((String)pMap.get("dutyClCd"),""));
			oItfE001Vo.setDocTpCd(ZnCmnUtils.fixNullEx((String)pMap.get("docTpCd"),""));
			oItfE001Vo.setDtlDocTpCd(ZnCmnUtils.fixNullEx((String)pMap.get("dtlDocTpCd"),""));
			oItfE001Vo.setSbjtId(ZnCmnUtils.fixNullEx((String)pMap.get("sbjtId"),""));
			oItfE001Vo.setSbjtNm(ZnCmnUtils.fixNullEx((String)pMap.get("sbjtNm"),""));
			oItfE001Vo.setSbjtRegDt(ZnCmnUtils.fixNullEx((String)pMap.get("sbjtRegDt"),""));
			oItfE001Vo.setMbrId(ZnCmnUtils.fixNullEx((String)pMap.get("userId"),""));
			oItfE001Vo.setMbrNm(ZnCmnUtils.fixNullEx((String)pMap.get("userNm"),""));
			oItfE001Vo.setOrgnId(ZnCmnUtils.fixNullEx((String)pMap.get("orgnId"),""));
			oItfE001Vo.setOrgnNm(ZnCmnUtils.fixNullEx((String)pMap.get("orgnNm"),""));
			oItfE001Vo.setBuclCd(ZnCmnUtils.fixNullEx((String)pMap.get("buclCd"),""));
			oItfE001Vo.setBuclNm(ZnCmnUtils.fixNullEx((String)pMap.get("buclNm"),""));
			oItfE001Vo.setAddHdrCn(ZnCmnUtils.fixNullEx((String)pMap.get("addHdrCn"),""));
			oItfE001Vo.setAncmYy(ZnCmnUtils.fixNullEx((String)pMap.get("ancmYy"),""));
			oItfE001Vo.setSysClCd(ZnCmnUtils.fixNullEx((String)pMap.get("sysClCd"),""));
			oItfE001Vo.setTeclCn(ZnCmnUtils.fixNullEx((String)pMap.get("teclCn"),""));
			oItfE001Vo.setBarcdCrtVl(ZnCmnUtils.fixNullEx((String)pMap.get("barcdCrtVl"),""));
			oItfE001Vo.setTrsfHandVl(ZnCmnUtils.fixNullEx((String)pMap.get("trsfHandVl"),""));
			oItfE001Vo.setPdfErrCd(ZnCmnUtils.fixNullEx((String)pMap.get("pdfErrCd"),""));
			oItfE001Vo.setDocTitleNm(ZnCmnUtils.fixNullEx((String)pMap.get("docTitleNm"),""));
			oItfE001Vo.setDocFileNm(ZnCmnUtils.fixNullEx((String)pMap.get("docFileNm"),""));
			oItfE001Vo.setEmpCode(ZnCmnUtils.fixNullEx((String)pMap.get("empCode"),""));
			oItfE001Vo.setAtchDocOrgnId(ZnCmnUtils.fixNullEx((String)pMap.get("atchDocOrgnId"),""));
			oItfE001Vo.setRegrMbrId(ZnCmnUtils.fixNullEx((String)pMap.get("regrMbrId"),""));
			oItfE001Vo.setModfrMbrId(ZnCmnUtils.fixNullEx((String)pMap.get("modfrMbrId"),""));
			oItfE001Vo.setPdfWatermarkPath(ZnCmnUtils.fixNullEx((String)pMap.get("pdfWatermarkPath"),""));
			oItfE001Vo.setPdfWatermarkSe(ZnCmnUtils.fixNullEx((String)pMap.get("pdfWatermarkSe"),""));
			oItfE001Vo.setPdfDrmYn(ZnCmnUtils.fixNullEx((String)pMap.get("pdfDrmYn"),""));
			oItfE001Vo.setPdfDrmPinNo(ZnCmnUtils.fixNullEx((String)pMap.get("pdfDrmPinNo"),""));
			
			oItfE001Vo.setAtchFileId(rAtchFileid);
			oItfE001Vo.setTrsfSteVl("2");
			oItfE001Vo.setPdfTrsfObjtYn("Y");
			oItfE001Vo.setLastYn("Y");
			ItfE001Dao.updateItfE001ByAtchFileId(conn, oItfE001Vo);
		}catch(Exception e) {
			e.printStackTrace();
			// Clearing the id on failure makes the result block below report errCode "1" and
			// replace the exception message in errMsg with "NO DATA".
			smitfeId = "";
			rtnMap.put("errMsg", e.getMessage());
			log.error("[EDMS] ERROR in registerPdfFile > "+e.getMessage());
		}finally {
			try {
				if(conn != null)
					conn.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		// Only two outcomes exist here: an empty id gives errCode "1", and any other id gives
		// errCode "0".
		if("".equals(smitfeId)) {
			rtnMap.put("smitfeid", "");
			rtnMap.put("errCode", "1");
			rtnMap.put("errMsg", "NO DATA");
		} else {
			rtnMap.put("smitfeid", smitfeId);
			rtnMap.put("errCode", "0");
			rtnMap.put("errMsg", "SUCCESS");
		}
		return rtnMap;
	}
	
	/**
	 * Marks the interface rows for a document or attach file as no longer the latest version, then
	 * sets the document state to "3" for the given wpid. It returns errCode "0" on success and
	 * errCode "1" either when no ids are given or when the update fails.
	 */
	public Map deleteFile(Map pMap) {
		log.info("[EDMS] deleteFile > start");
		Connection conn = null;
		Map rtnMap = new HashMap();
		ZnMigrationUtil util = null;
		ItfE001Vo oItfE001Vo = new ItfE001Vo();
		String docid = ZnCmnUtils.fixNullEx((String)pMap.get("atchDocId"),"");
		String fileid = ZnCmnUtils.fixNullEx((String)pMap.get("atchFileId"),"");
		
		// At least one of atchDocId or atchFileId must be non-empty. If both are empty, the method
		// returns at once without opening a connection.
		if("".equals(docid) && "".equals(fileid)) {
			rtnMap.put("smitfeid", "");
			rtnMap.put("errCode", "1");
			rtnMap.put("errMsg", "NO DATA");
			log.info("[EDMS] deleteFile:NO DATA");
		} else {
			try {
				util     = new ZnMigrationUtil(MapUtils.getString(pMap,"server",""));
				conn = util.getConn();

				oItfE001Vo.setAtchDocId(docid);
				oItfE001Vo.setAtchFileId(fileid);
				// lastYn "N" takes the rows out of the latest-version lookups that registerPdfFile
				// and rollbackProcess use.
				oItfE001Vo.setLastYn("N");
				
				ItfE001Dao.updateItfE001ForDelete(conn, oItfE001Vo);
				// wpid is passed unchecked from the request map, so if the key is absent this call
				// receives null.
				EdmsMigDao.updateDocState(conn, (String)pMap.get("wpid"), "3", docid, fileid);
				
				rtnMap.put("smitfeid", "");
				rtnMap.put("errCode", "0");
				rtnMap.put("errMsg", "SUCCESS");
				log.info("[EDMS] deleteFile: SUCCESS");
			}catch(Exception e) {
				// The failure message carries both ids, so the caller can tell which document was
				// being updated.
				rtnMap.put("smitfeid", "");
				rtnMap.put("errCode", "1");
				rtnMap.put("errMsg", "UPDATE FAILED...(docid="+docid+"//fileid="+fileid);
				e.printStackTrace();
				log.info("[EDMS] deleteFile:UPDATE FAILED...(docid="+docid+"//fileid="+fileid);
			}
		}
		return rtnMap;
	}
	
	/**
	 * Swaps the latest version back: the rows for the attach file are hidden, the rows for edmsId
	 * are restored, and the document states are flipped. This happens only when a different,
	 * non-empty latest edmsId exists. A failure undoes every step and adds errCode "1" and errMsg.
	 */
	public Map rollbackProcess(Map pMap) {
		// The request map is changed by this method: lastYn and the open connection are put into
		// it and left there after it returns.
		log.info("[EDMS] rollbackProcess > start");
		Connection conn = null;
		ZnMigrationUtil util = null;
		new ZnDocumentApi(MapUtils.getString(pMap,"server"));
		String edmsId = ZnCmnUtils.fixNullEx((String)pMap.get("edmsId"),"");
		String atchFileId = ZnCmnUtils.fixNullEx((String)pMap.get("atchFileId"),"");
		String rollbackEdmsId = "";
		String smitfeId = "";
		String rollbackSmitfeId = "";
		String fullpath = "";
		String loginRt = "";
		int res = 0;
		Map param = new HashMap();
		Map tMap = new HashMap();
		
		try {
			util     = new ZnMigrationUtil(MapUtils.getString(pMap,"server",""));
			conn = util.getConn();
			// the rows and document states change together or not at all
			conn.setAutoCommit(false);
			pMap.put("lastYn", "Y");
			pMap.put("conn", conn);
			
			// The DAO reads its filters and the connection from pMap. The map it returns becomes
			// the result of this method, with the request ids added to it.
			tMap = ItfE001Dao.getRollbackEdmsId(pMap);
			// The caller's edmsId is kept under oldEdmsId, which lets the caller compare it with
			// the version the DAO found.
			tMap.put("oldEdmsId", edmsId);
			tMap.put("atchFileId", atchFileId);
			
			rollbackEdmsId = ZnCmnUtils.fixNullEx((String)tMap.get("edmsId"),"");
			rollbackSmitfeId = ZnCmnUtils.fixNullEx((String)tMap.get("smitfeId"),"");

			// A rollback target that is empty, or the same as the current edmsId, is treated as
			// nothing to do; the method then commits and returns without an errCode key.
			if(!("".equals(rollbackEdmsId)) && !(edmsId.equals(rollbackEdmsId))) {
				// Rows for the attach file are hidden first, and only then are the rows for edmsId
				// restored, so the restored rows are not hidden again.
				int hidden = ItfE001Dao.setHideData(conn, atchFileId);
				param.put("edmsId", edmsId);
				param.put("atchFileId", atchFileId);
				res = ItfE001Dao.setRestoreIfData(conn, param);
				tMap.put("result4", res);

				// The version found by the DAO goes to state "3" and the requested edmsId goes to
				// state "1", both under workplace "102".
				int oldState = ItfE001Dao.setDocStateByDocfileid(conn, "102", rollbackEdmsId, "3");
				int newState = ItfE001Dao.setDocStateByDocfileid(conn, "102", edmsId, "1");
				// each step answers -1 on a database error
				if(hidden < 0 || res < 0 || oldState < 0 || newState < 0) {
					throw new Exception("rollback of " + atchFileId + " failed");
				}
			}
			// This single commit makes the hide, the restore and both state changes visible
			// together.
			conn.commit();

			log.error("[EDMS] rollbackProcess:SUCCESS");
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the result map gains errCode "1" and the exception text, and the rollback
			// undoes every change made on this connection.
			tMap.put("errCode", "1");
			tMap.put("errMsg", e.getMessage());
			try {
				if(conn != null)
					conn.rollback();
			}catch(Exception ee) {}
			log.error("[EDMS] rollbackProcess:ERROR"+e.getMessage());
		} finally {
			try {
				if(conn != null)
					conn.close();
			}catch(Exception e) {}				
		}
				
		// On success the map holds the DAO's fields plus oldEdmsId, atchFileId and, when the swap
		// ran, result4 with the count of restored rows.
		return tMap;
	}
	
	/**
	 * Loads the registered PDF data for an interface row id from the "oper" server and passes it
	 * to ZnMigrationUtil for registration. It returns 1 when both steps complete and 0 when either
	 * throws.
	 */
	public int addPdf(String smitfeId) {
		log.info("[EDMS] rollbackProcess > start");
		int rtn = 0;
		Connection conn = null;
		ItfE001Vo rItfVo = new ItfE001Vo();
		
		// The server is fixed to "oper" and ignores any request setting. The util is created
		// outside the try block, so an exception from its constructor reaches the caller.
		ZnMigrationUtil util     = new ZnMigrationUtil("oper");
		
		try {
			conn = util.getConn();
			Map pMap = new HashMap();
			
			pMap.put("conn", conn);
			pMap.put("smitfeId", smitfeId);
			pMap.put("server", "oper");
			
			rItfVo = EdmsDao.getRegPdf(pMap);
			
			// This call is given only the loaded row and no connection.
			util.registerMigPassedPdffile(rItfVo);
			// rtn is only set to 1 after both calls have returned without throwing, so any
			// exception leaves it at 0.
			rtn = 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(conn != null)
					conn.close();
			}catch(Exception e) {
				e.printStackTrace();
			}				
		}
		return rtn;
	}
	
	/**
	 * EDMS의 실물을 삭제
	 */
	public Map physicalFileDelete(Map pMap) {

		// Looks up the document for edmsId and its type, then runs ZnDiscardDocService.discardDoc
		// on it. A result code and message are returned: "1" when the service answers "Delete
		// Complete", "2" for any other answer, "-2" when the returned doc has an empty id, "-1"
		// when no document is found, and "-99" when an exception occurs.
		log.info("[EDMS] physicalFileDelete > start");
		Connection conn = null;
		ZnMigrationUtil util = null;
		Map rtnMap = new HashMap();
		String edmsId = ZnCmnUtils.fixNullEx((String)pMap.get("edmsId"),"");
		String mbrId = ZnCmnUtils.fixNullEx((String)pMap.get("mbrId"),"");
		String wpid = ZnCmnUtils.fixNullEx((String)pMap.get("wpid"),"102");
		String userIp = ZnCmnUtils.fixNullEx((String)pMap.get("userIp"),"127.0.0.1");
		String docid = "";
		String doctypeid = "";
		
		try {
			util         = new ZnMigrationUtil(MapUtils.getString(pMap,"server",""));
			conn     = util.getConn();
			pMap.put("conn", conn);
			
			// The document id is found from edmsId, and the document type comes from that id, so
			// both lookups depend on this one.
			docid = EdmsDao.getDocidForDelete(conn, wpid, edmsId);

			doctypeid = EdmsDao.getDoctypeidForDelete(conn, wpid, docid);
			System.out.println("wpid="+wpid+"//docfileid="+edmsId);
			System.out.println("docid="+docid);
			System.out.println("doctypeid="+doctypeid);
			
			// An empty docid means no document was found, and the service is not called.
			if(!"".equals(docid)) {
				ZnDiscardDocParamVO paramVo = new ZnDiscardDocParamVO();
				paramVo.setDocid(docid);
				paramVo.setOrganuserid("9E35BE40297ACFFA6E9A499EF198D3B1980299D805CA18D8DC7A6A3F2102E728");
				paramVo.setWorkplaceid(new BigDecimal(102));
				paramVo.setCompanyid(new BigDecimal(100));
				paramVo.setIp(userIp);
				paramVo.setDoctypeid(doctypeid);
				ZnDiscardDocService znDiscardDocService = new ZnDiscardDocService();
				
				// The discard runs on this method's connection, and its result data is expected to
				// contain the discarded document under the key "doc".
				ZnResult znRes = znDiscardDocService.discardDoc(conn, paramVo);
				ZnDocEdm rtndoc = (ZnDocEdm)znRes.getResultData().get("doc");
				
				// A non-empty docid on the returned document counts as success, and the service's
				// own message is appended after "SUCCESS:".
				if(!"".equals(rtndoc.getDocid())) {
					if("Delete Complete".equals(znRes.getMessage())) {
						rtnMap.put("result", "1");
						rtnMap.put("message", "SUCCESS:"+znRes.getMessage());
					} else {
						rtnMap.put("result", "2");
						rtnMap.put("message", "SUCCESS:"+znRes.getMessage());
					}
					log.info("[EDMS] physicalFileDelete:SUCCESS");
				}else {
					rtnMap.put("result", "-2");
					rtnMap.put("message", "FAIL");
					log.info("[EDMS] physicalFileDelete:FAIL[-2] - DOCID is null");
				}
				
			} else {
				rtnMap.put("result", "-1");
				rtnMap.put("message", "NO DocInfo");
				log.info("[EDMS] physicalFileDelete: No DocInfo ");
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Any exception, including one raised by the service, is reported as "-99" with the
			// exception text as the message.
			rtnMap.put("result", "-99");
			rtnMap.put("message", e.getMessage());
			log.error("[EDMS] physicalFileDelete: "+e.getMessage());
		}finally {
			try {
				// The log memo joins the code and the message, for example "[1]SUCCESS:Delete
				// Complete". insertDelLog runs before close, while the connection stored in pMap
				// is still open.
				pMap.put("memo", "["+rtnMap.get("result")+"]"+rtnMap.get("message") );
				EdmsDao.insertDelLog(pMap);
				log.info("[EDMS] physicalFileDelete: insertDelLog SUCCESS");
				if(conn != null)
					conn.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		return rtnMap;
	}

	
}
