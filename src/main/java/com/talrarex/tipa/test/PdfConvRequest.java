/*
 * Builds one PDF registration request as a map of document, applicant, watermark and transfer
 * fields. It submits the request through the EDMS service and prints the returned id and error
 * message.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnEdmsInterface;
import com.talrarex.tipa.api.ZnEdmsService;

import java.util.HashMap;
import java.util.Map;

public class PdfConvRequest {

	public static void main(String[] args) {
		ZnEdmsInterface edmsInterface = new ZnEdmsService();
		Map pMap = new HashMap();
		int rtn = -1;
		Map rtnMap = new HashMap();
		
		// The SMITFE_ID is sent empty.
		pMap.put("smitfeId", "");
		pMap.put("atchDocId", "S1757516");
		pMap.put("atchFileId", "S00003343618");
		pMap.put("pdfWaterMarkPath", "X:\\testss_watermark\\samples.jpg");
		pMap.put("pdfWaterMarkSe", "TIPA");
		pMap.put("pdfWaterMarkWidth", "200");
		pMap.put("pdfWaterMarkHeight", "80");
		pMap.put("pdfTrsfReqVl", "IS|TS");
		pMap.put("pdfDrmYn", "");
		pMap.put("userId", "24160385");
		// Several keys are put more than once, and HashMap keeps the last value. The request
		// therefore carries watermark path "X:\test_watermark\sample.jpg", width "410", height
		// "286", pdfTrsfReqVl "IS" and atchFileId "S00003343630".
		pMap.put("docTpCd", "S00200");
		pMap.put("pdfWaterMarkPath", "X:\\test_watermark\\sample.jpg");
		pMap.put("sysClCd", "SG8004");
		pMap.put("pdfWaterMarkHeight", "286");
		pMap.put("regrMbrId", "24160385");
		pMap.put("pdfWaterMarkWidth", "410");
		pMap.put("buclNm", "기술혁신개발사업");
		pMap.put("pdfDrmPinNo", "");
		pMap.put("empCode", "");
		pMap.put("addHdrCn", "TIPA");
		pMap.put("docTitleNm", "협약서_S2375618.pdf");
		pMap.put("pdfWaterMarkSe", "TIPA");
		pMap.put("buclCd", "S2011");
		pMap.put("userNm", "홍길동");
		pMap.put("ancmYy", "2016");
		pMap.put("dtlDocTpCd", "S06701");
		pMap.put("sbjtRegDt", "20160218100934");
		pMap.put("orgnNm", "(주)샘플산업");
		pMap.put("teclCn", "");
		pMap.put("pdfTrsfObjtYn", "Y");
		// dutyClCd is the four-character string "null", not a null value.
		pMap.put("dutyClCd", "null");
		pMap.put("sbjtId", "S2375618");
		pMap.put("pdfTrsfReqVl", "IS");
		pMap.put("atchDocId", "S1757516");
		pMap.put("orgnId", "10138067");
		pMap.put("operTpSe", "1");
		pMap.put("modfrMbrId", "24160385");
		pMap.put("docFileNm", "협약서_S2375618.pdf");
		pMap.put("sbjtNm", "터널 구조물 안전감시 / 진단 무선중계 통합 시스템");
		pMap.put("atchDocOrgnId", "");
		pMap.put("barcdCrtVl", "");
		pMap.put("pdfTrsfExceRsn", "");
		pMap.put("atchFileId", "S00003343630");
		pMap.put("server", "");
		pMap.put("rootPath", "");
		
		rtnMap = edmsInterface.registerPdfFile(pMap);
		
		// The id is read under the lowercase key "smitfeid". Map lookup is case-sensitive, so an
		// id stored only under "smitfeId" prints as null.
		System.out.println("smitfeId:" + rtnMap.get("smitfeid"));		
		System.out.println("errMsg:" + rtnMap.get("errMsg"));
	}

}
