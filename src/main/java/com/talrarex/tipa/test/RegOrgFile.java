package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnEdmsInterface;
import com.talrarex.tipa.api.ZnEdmsService;

import java.util.HashMap;
import java.util.Map;

/**
 * E-Doc API 문서 등록 예제
 */
public class RegOrgFile {

	/**
	 * E-Doc API 문서 등록 예제 Main
	 * @params args
	 * @returns void
	 */
	public static void main(String[] args) {

		// The service is used through its interface, so only registerOrgFile and the map it
		// returns are relied on here.
		ZnEdmsInterface zei = new ZnEdmsService();
		// Every parameter is passed as a String value keyed by name; the keys must match what
		// registerOrgFile reads.
		Map pMap = new HashMap();
		int rtn = -1;
		
		Map rtnMap = new HashMap();

		/*
		 * 목록 header정보 및 원문의 파라메터를 입력
		 */
		pMap.put("sysClCd"  , "SG8004");		// 업무키값(코드) 
		pMap.put("dutyClCd" , "S40100");		// 업무분류코드
		pMap.put("docTpCd"  , "S00200");			// 문서분류코드
		pMap.put("dtlDocTpCd" , "S06715");    // 세부문서분류코드
		pMap.put("sysFileNm"  , "blnk2.jpg");		// 원문파일명
		pMap.put("fileNm"   , "edmscap.png"); // 원문 문서명
		// The source file is looked up as sysPathNm joined with sysFileNm, so this folder must
		// hold blnk2.jpg.
		pMap.put("sysPathNm"  , "X:/temp");	// 원문경로
		pMap.put("atchDocId"  , "S1766165");	// 부착문서ID
		pMap.put("atchFileId"  , "S00003387428");// 부착문서 파일ID
		pMap.put("fileMg"   , "0");
		pMap.put("sbjtId"   , "S2375131");    // 과제Id
		pMap.put("sbjtNm"   , "테스트과제");		// 과제명
		pMap.put("sbjtRegDt"  , "");				// 과제등록일
		pMap.put("userId"   , "00312982");		// 사용자ID
		pMap.put("userNm"   , "테스트");			// 사용자명
		pMap.put("orgnId" , "orgnId");			// 부서id
		pMap.put("orgnNm" , "orgnNm");			// 부서명
		pMap.put("buclCd" , "S1234");			// 사업코드
		pMap.put("buclNm" , "테스트사업");		// 사업명
		pMap.put("ancmYy" , "2016");				// 공고년도
		// This second put on buclNm replaces the earlier value, so the map sent carries an empty
		// 사업명.
		pMap.put("buclNm" , "");				// 사업명
		pMap.put("addHdrCn" , "");			// 추가해드
		pMap.put("teclCn" , "");			// 키워드
		pMap.put("originPathNm" , "");			// 원본경로
		pMap.put("trsfSteVl" , "");			// 전송상태값
		pMap.put("barcdCrtVl" , "");			// 바코드생성값
		pMap.put("trsfHandVl" , "1");			// 전송처리값
		pMap.put("operTpSe" , "1");				// 처리구분
		pMap.put("pdfErrCd" , "");				// pdf에러코드
		pMap.put("pdfFileNm" , "");				// pdf파일명
		pMap.put("pdfPathNm" , "");				// pdf파일 패스
		pMap.put("edmsId" , "");
		pMap.put("docTitleNm" , "PDF TEST2");
		pMap.put("docFileNm" , "");
		pMap.put("empCode" , "");
		pMap.put("atchDocOrgnId" , "");

		// 광전보완 시작
		pMap.put("regrMbrId" , "SYSTEM");
		pMap.put("modfrMbrId" , "SYSTEM");
		pMap.put("modfDt" , "2016-04-11");		// 연월일
		pMap.put("pdfTrsfObjtYn" , "Y");
		pMap.put("pdfTrsfExceRsn" , "");

		// pdf변환 요청값
		pMap.put("pdfTrsfReqVl" , "IS|TS");

		pMap.put("pdfDrmYn" , "");
		pMap.put("pdfDrmPinNo" , "");

		// 광전보완 끝
		// pdf 워터마크용 이미지 위치
		pMap.put("pdfWaterMarkPath" , "X:\\test_watermark\\sample.jpg");

		// 	pdf 워터마크 구분
        pMap.put("pdfWaterMarkSe" , "TIPA");

        // 	pdf 워터마크 너비
        pMap.put("pdfWaterMarkWidth" , "200");

        // 	pdf 워터마크 높이
        pMap.put("pdfWaterMarkHeight" , "80");

        // dev, oper구분
        pMap.put("server", "dev");

        //PDF-Tool 루트 디렉토리
        pMap.put("rootPath", "X:");

        // PDF Flag
        pMap.put("pdfflag", "N");


		// Only smitfeid and errMsg are read from the result; a missing key prints as null.
		rtnMap = zei.registerOrgFile(pMap);

		System.out.println("smitfeId:"+rtnMap.get("smitfeid"));
		System.out.println("errMsg:"+rtnMap.get("errMsg"));

	}

}
