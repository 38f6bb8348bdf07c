package com.talrarex.tipa.api;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/*****************************************************************
 * 전자문서 API 테스트 클래스
 ****************************************************************/
public class ZnEdmsTest {
	
	@SuppressWarnings("unused")
	private static String userid = "user01";	//접속 USER ID
	private static String userpw = "user01";	//접속 USER PW
	/**
	 * main
	 */
	public static void main(String[] args) {
	}
	public static void checkProp() {
		try {
			String propFile = "migration.properties";
			//로컬 IP 검색해서 개발 & 운영 확인
			InetAddress local = InetAddress.getLocalHost();
			String localIp = local.getHostAddress();
			boolean isOper = false;
			// 기본 프로퍼티 파일 사용
			Properties props = new Properties();
			// Reads a fixed absolute path; propFile is not used for loading.
			InputStream fis = new FileInputStream( "C:/dev/h-workspace/ZnDocApi/src/migration.properties");
			props.load( new BufferedInputStream( fis ) );
			
			String strOperIP = props.getProperty("ISOPER.IP");
			// A missing ISOPER.IP key makes strOperIP null and split throws; the exception is
			// caught and only printed.
			String[] arrOperIp = strOperIP.split(",");
			for(int i=0; i<arrOperIp.length; i++) {
				if(localIp.equals(arrOperIp[i])) {
					isOper = true;
					break;
				}
			}
			System.out.println(isOper);
			// fis is closed only on success; if load or split throws, the stream stays open.
			fis.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateEdmsIf() {
		ZnDocumentApi api = new ZnDocumentApi();
		Map paramMap = new HashMap();
		paramMap.put("smitfeId","S1181569");
		paramMap.put("pdfErrCd","-10002");
		try {
			api.updateEdmsIf(paramMap);
		}catch(Exception e) {
			// 테스트용이므로 예외 무시
		}
	}
	
	/**
	 * 원본파일 전자문서 등록 API - 관제연계이행실적시스템 전용
	 */
	@SuppressWarnings("unchecked")
	public static void registerOrgFile() {
		
		//EdmsService 서비스 사용시 사용
		ZnEdmsInterface zei = new ZnEdmsService();
		
		Map pMap = new HashMap();
		int rtn = -1;
		Map rtnMap = new HashMap();
		
        //필수로 들어와야하는 정보 로거용 정보 []는 각 환경에 따라 지정
        pMap.put("sysClCd"				,"SG8004");				//[필수]시스템 구분 코드			/관제연계 SG8004
        pMap.put("dutyClCd"			,"S40100");				//[필수]업무 구분 코드
        pMap.put("docTpCd"				,"S00200");					//[필수]서식 구분 코드
        pMap.put("dtlDocTpCd"			,"S06715");					//[필수]서식 필드 구분
        pMap.put("sysFileNm", "blnk2.jpg");				//[필수]원본 파일명
        pMap.put("fileNm", "edmscap.png");					//[필수]원본 파일명
        pMap.put("sysPathNm", "X:/temp");	//[필수]웹에서 접근 가능한 경로 (증거능력 있는 unzip용만 사용)
        pMap.put("atchDocId", "S1766165");					//[필수][원본]채번관리 key SYS_CL_CD + DUTY_CL_CD +YYYY
        pMap.put("atchFileId", "S00003387428");				//[필수][원본]최대 20자리 파일의 SEQ
        pMap.put("fileMg", "0");					//[필수][원본]파일용량
        pMap.put("sbjtId", "S2375131");			//[필수]과제 ID
        pMap.put("sbjtNm", "테스트과제");			//[필수]과제명
        pMap.put("sbjtRegDt", "");					//[필수]과제 등록일시
        pMap.put("userId", "00312982");						//[필수]user id
        pMap.put("userNm", "테스트");				//[필수]user name			[EMP_CODE로 할경우 이게 필요하다. 아닌경우 필요 없음]
        pMap.put("orgnId", "orgnId");			//[필수]과제 기관 id
        pMap.put("orgnNm", "orgnNm");		//[필수]과제 수행 기관 이름
        pMap.put("buclCd", "S1234");		//[필수]과제 사업 구분 코드
        pMap.put("buclNm", "테스트사업");		//[필수]과제 사업 명
        pMap.put("ancmYy", "2016");			//[필수]과제 공고년도
        
        //참고해야되는 정보
        pMap.put("buclNm", "");
        pMap.put("addHdrCn", "");
        pMap.put("teclCn", "");
        pMap.put("originPathNm", "");
        pMap.put("trsfSteVl", "");
        pMap.put("barcdCrtVl", "");
        pMap.put("trsfHandVl", "1");
        pMap.put("operTpSe", "1");
        pMap.put("pdfErrCd", "");
        pMap.put("pdfFileNm", "");
        pMap.put("pdfPathNm", "");
        pMap.put("edmsId", "");
        pMap.put("docTitleNm", "PDF TEST");
        pMap.put("docFileNm", "");

        //고려해야될 정보
        pMap.put("empCode", "");
        pMap.put("atchDocOrgnId", "");
        pMap.put("regrMbrId", "SYSTEM");
        pMap.put("modfrMbrId", "SYSTEM");
        pMap.put("modfDt", "2016-04-11");
        pMap.put("pdfTrsfObjtYn", "Y");
        pMap.put("pdfTrsfExceRsn", "");
        pMap.put("pdfTrsfReqVl", "IS|TS");
        
        //필수 정보
        pMap.put("pdfDrmYn","");
        pMap.put("pdfDrmPinNo","");
        pMap.put("pdfWaterMarkPath", "X:\\test_watermark\\sample.jpg");
        pMap.put("pdfWaterMarkSe", "TIPA");
        pMap.put("pdfWaterMarkWidth","200");
        pMap.put("pdfWaterMarkHeight","80");
        
        //테스트 정보
        pMap.put("server", "dev");
        pMap.put("rootPath", "X:");
        pMap.put("pdfflag", "Y");
        
        // rtnMap is expected to carry keys "smitfeid" and "errMsg"; absent keys print as null.
        rtnMap = zei.registerOrgFile(pMap);
        	
		System.out.println("smitfeId:"+rtnMap.get("smitfeid"));
		System.out.println("errMsg:"+rtnMap.get("errMsg"));
        
	}
		
	/**
	 * 변환전용 파일 전자문서 등록 API
	 */
	@SuppressWarnings("unchecked")
	public static void registerPdf() {
		
		//EdmsService 서비스 사용시 사용
		ZnEdmsInterface zei = new ZnEdmsService();
		
		Map pMap = new HashMap();
		int rtn = -1;
		Map rtnMap = new HashMap();

		//필수 - DRM
		pMap.put("smitfeId", "");
		pMap.put("atchDocId","S1757516");	
		pMap.put("atchFileId","S00003343618");	
		pMap.put("pdfWaterMarkPath","X:\\testss_watermark\\samples.jpg");
		pMap.put("pdfWaterMarkSe","TIPA");
		pMap.put("pdfWaterMarkWidth","200");
		pMap.put("pdfWaterMarkHeight","80");
		pMap.put("pdfTrsfReqVl","IS|TS");
		pMap.put("pdfDrmYn","");
		
		pMap.put("userId","24160385");	
		pMap.put("docTpCd","S00200");	
		pMap.put("pdfWaterMarkPath","X:\\test_watermark\\sample.jpg");	
		pMap.put("sysClCd","SG8004");	//시스템 구분	
		pMap.put("pdfWaterMarkHeight","286");	
		// Several keys in this map are put twice; the later put wins, e.g. pdfWaterMarkPath ends
		// as "X:\test_watermark\sample.jpg", width 410, height 286, pdfTrsfReqVl "IS", atchFileId
		// "S00003343630".
		pMap.put("regrMbrId","24160385");	
		pMap.put("pdfWaterMarkWidth","410");	
		pMap.put("buclNm","기술혁신개발사업");	
		pMap.put("pdfDrmPinNo","");	
		pMap.put("empCode","");	
		pMap.put("addHdrCn","TIPA");	
		pMap.put("docTitleNm","협약서_S2375618.pdf");	
		pMap.put("pdfWaterMarkSe","TIPA");	
		pMap.put("buclCd","S2011");	
		pMap.put("userNm","홍길동");	
		pMap.put("ancmYy","2016");	
		pMap.put("dtlDocTpCd","S06701");	
		pMap.put("sbjtRegDt","20160218100934");	
		pMap.put("orgnNm","(주)가나다산업");	
		pMap.put("teclCn","");	
		pMap.put("pdfTrsfObjtYn","Y");	
		// Sends the literal text "null", not a null value.
		pMap.put("dutyClCd","null");	
		pMap.put("sbjtId","S2375618");	
		pMap.put("pdfTrsfReqVl","IS");	
		pMap.put("atchDocId","S1757516");	
		pMap.put("orgnId","10138067");	
		pMap.put("operTpSe","1");	
		pMap.put("modfrMbrId","24160385");	
		pMap.put("docFileNm","협약서_S2375618.pdf");	
		pMap.put("sbjtNm","터널 구조물 안전감시 / 진단 무선중계 통합 시스템");	
		pMap.put("atchDocOrgnId","");	
		pMap.put("barcdCrtVl","");	
		pMap.put("pdfTrsfExceRsn","");	
		pMap.put("atchFileId","S00003343630");	

        rtnMap = zei.registerPdfFile(pMap);
        	
		System.out.println("smitfeId:"+rtnMap.get("smitfeid"));
		System.out.println("errMsg:"+rtnMap.get("errMsg"));
        
	}
	
	/**
	 * 변환전용 파일 전자문서 재등록 API (DRM 전용)
	 */
	@SuppressWarnings("unchecked")
	public static void registerPdfRetry() {
		
		//EdmsService 서비스 사용시 사용
		ZnEdmsInterface zei = new ZnEdmsService();
		
		Map pMap = new HashMap();
		int rtn = -1;
		Map rtnMap = new HashMap();
		
		HashMap interfaceMap = new HashMap();
		
		interfaceMap.put("pdfDrmYn", "");
		interfaceMap.put("trsfHandVl", "1");
		interfaceMap.put("userId", "24155518");
		interfaceMap.put("docTpCd", "S00100");
		interfaceMap.put("pdfWaterMarkPath", "X:/kmsdataEDM/kmsdataDEV/kmsdata100/kmsdata102/kmsdata2016/kmsdata131/kmsdata07F011CEEE696114BB17F241C8EC831814D526FC0CE6B470542A028A90507A34/kmsdataB4A92C7DC6318FAE420379AD0CA808E491F6358F0A4B379C38F3BB2B01DCE730");
		interfaceMap.put("sysClCd", "SG8004");
		interfaceMap.put("pdfWaterMarkHeight", "286");
		interfaceMap.put("regrMbrId", "24155518");
		interfaceMap.put("pdfWaterMarkWidth", "410");
		interfaceMap.put("buclNm", "기술혁신개발사업");
		interfaceMap.put("pdfDrmPinNo", "");
		interfaceMap.put("empCode", "");
		interfaceMap.put("addHdrCn", "TIPA");
		interfaceMap.put("docTitleNm", "Tulips.jpg");
		interfaceMap.put("pdfWaterMarkSe", "TIPA");
		interfaceMap.put("buclCd", "S2011");
		interfaceMap.put("userNm", "이영희");
		interfaceMap.put("ancmYy", "");
		interfaceMap.put("dtlDocTpCd", "S00120");
		interfaceMap.put("sbjtRegDt", "20160204090834");
		interfaceMap.put("orgnNm", "샘플테크(주)");
		interfaceMap.put("teclCn", "");
		interfaceMap.put("pdfTrsfObjtYn", "Y");
		interfaceMap.put("dutyClCd", "S20000");
		interfaceMap.put("sbjtId", "S2372795");
		interfaceMap.put("pdfTrsfReqVl", "IS|TS");
		interfaceMap.put("atchDocId", "S1764777");
		interfaceMap.put("orgnId", "00003564");
		interfaceMap.put("operTpSe", "1");
		interfaceMap.put("modfrMbrId", "24155518");
		interfaceMap.put("docFileNm", "Tulips.jpg");
		interfaceMap.put("sbjtNm", "");
		interfaceMap.put("atchDocOrgnId", "");
		interfaceMap.put("barcdCrtVl", "");
		interfaceMap.put("pdfTrsfExceRsn", "");
		interfaceMap.put("atchFileId", "S00003343717");
		
		rtnMap = zei.registerPdfFileRetry(interfaceMap);
        System.out.println(" rtnMap : "+rtnMap.toString());
        
	}
	
	/**
	 * 파일 삭제 API
	 */
	@SuppressWarnings("unchecked")
	public static void deleteFile() {
		
		//EdmsService 서비스 사용시 사용
		ZnEdmsInterface zei = new ZnEdmsService();
		
		Map pMap = new HashMap();
		int rtn = -1;
		
		String _wpid = "102";
		String _atchDocId = "S1764905";
		String _atchFileId = "S00003343471";
		
		pMap.put("wpid",			_wpid);
		pMap.put("atchDocId",		_atchDocId);
		pMap.put("atchFileId",		_atchFileId);
		
		Map rtnMap = zei.deleteFile(pMap);
		System.out.println(rtnMap.toString());
	}
	
	/**
	 * 과제 최종 발간 시 보고서 등록 API 
	 */
	@SuppressWarnings("unchecked")
	public static void registerSelectPdf() {
		
		Map interfaceMap = new HashMap();
		Map rtnMap = new HashMap();
		
		Map map = new HashMap();
		List list = new ArrayList();
		
		interfaceMap.put("ID_NUM","1234567890");
		interfaceMap.put("SBJT_STEP","0");
		interfaceMap.put("SBJT_ID","S2370614");
		interfaceMap.put("ATCH_DOC_ID","S1785440");
		interfaceMap.put("state","0");
		interfaceMap.put("doctypeid","104");
		
		// filelist holds one map per file with orgname and orgpath keys.
		map.put("orgname","BCC855F1EE8E3A621D7E2D77E25A213713F3C79278C05DAA123DDE9E8349A039_1.pdf");
		map.put("orgpath","X:/EDM/DEV/100/102/2016/143/7072C5A9915AA60664895D797F07A4AE8C83CE97198A1AC6F91948D9B214995E");
		list.add(map);
		
		interfaceMap.put("filelist",list);
		
		interfaceMap.put("MBR_ID","13908917");
		interfaceMap.put("RETURN_URL","");
		interfaceMap.put("wpid","102");
		interfaceMap.put("AGRE_SN","1");
		interfaceMap.put("ORGN_ID","10242611");
		interfaceMap.put("server","dev");
		interfaceMap.put("MBR_NM","");
		interfaceMap.put("EDMS_ID","");
		interfaceMap.put("ORGN_SIGN_PATH","");
		interfaceMap.put("SBJT_ANNU","1");
		interfaceMap.put("ATCH_FILE_ID","S00003387733");
		
		ZnDocumentApi api = new ZnDocumentApi("dev");
		
		try{
			// Exceptions are swallowed, so on failure the empty rtnMap is printed.
			rtnMap = api.registerSelectPdf(interfaceMap);
		}catch (Exception e) {
			// 테스트용이므로 예외 무시
		}
        System.out.println(" rtnMap : "+rtnMap.toString());
	}
	
	/**
	 * 변환전용 파일 전자문서 등록 테스트
	 */
	@SuppressWarnings("unchecked")
	public static Map pdfTester() {
		
		//EdmsService 서비스 사용시 사용
		ZnEdmsInterface zei = new ZnEdmsService();
		
		Map rtnMap = new HashMap();
		
		Map pMap = new HashMap();

		pMap.put("sysClCd"		,"SG8004");
		pMap.put("dutyClCd"			,"");
		pMap.put("docTpCd"				,"S00103");
		pMap.put("dtlDocTpCd"			,"S00123");
		
        pMap.put("atchDocId"		,"S1787615");  //KMS
        pMap.put("atchFileId"		,"S00003387646");  //KMS
        pMap.put("fileMg"		,"0");  //KMS
        pMap.put("fileNm"			,"SG8004_S04900_719A5B0B-035F-698F-A941-4E36DB9E74E9.txt");  //KMS
        
        pMap.put("sbjtId", "S123452"			);
        pMap.put("sbjtNm", "테스트과제");
        pMap.put("sbjtRegDt", "");
        pMap.put("userId", "SYSTEM");
        pMap.put("userNm", "테스트");				//[EMP_CODE로 할경우 이게 필요하다. 아닌경우 필요 없음]
        pMap.put("orgnId", "orgId");
        pMap.put("orgnNm", "orgNm");
        pMap.put("buclCd", "S1334");
        pMap.put("buclNm", "테스트사업");
        pMap.put("ancmYy", "2016");
        
        //참고
        pMap.put("buclNm", "");
        pMap.put("addHdrCn", "");					//[]
        pMap.put("teclCn", "");						//[과제책임자 성명 (과제총괄책임자 성명 )]
        pMap.put("originPathNm", "");				//[원본파일 경로명 : EMP_CODE방식일때 사용하지 않아도 됨]
        pMap.put("trsfSteVl", "");					//[전자문서 전송상태 값]
        pMap.put("barcdCrtVl", "");					//[유관기관 바코드 생성대상 값 (관제연계 SG8004 추가적 필요)]
        pMap.put("trsfHandVl", "1");				//[전자문서 처리방법값:1-EMP_CODE방식/0-USER_ID방식00]
        pMap.put("operTpSe", "1");					//[운영 구분: 1-개발시스템/2-운영시스템]
        pMap.put("pdfErrCd", "");					//[변환 오류코드 값 : 각주석 참조] -  실제적으로 등록할때 빼두 될 정보 단 정보용으로 사용되니 배치함
        pMap.put("pdfFileNm", "");					//[PDF 변환 파일명]
        pMap.put("pdfPathNm", "");					//[PDF 변환 파일 저장 경로명]
        pMap.put("edmsId", "");						//[배포용 EDMS_ID]
        pMap.put("docTitleNm", "PDF TEST3");			//[문서 제목]
        pMap.put("docFileNm", "");					//[문서 파일명]
        
        //고려
        pMap.put("empCode", "");					//[EMP_CODE :EMP_CODE방식 ]
        pMap.put("atchDocOrgnId", "");				//[]
        pMap.put("regrMbrId", "SYSTEM"			);	//[등록자 ID]
        pMap.put("modfrMbrId", "SYSTEM");			//[수정자 ID]
        pMap.put("modfDt", "2016-04-11");			//[수정 일자]
        pMap.put("pdfTrsfObjtYn", "Y");				//[PDF 변환 대상 여부 - 데이터베이스 저장시 필요한값임]
        pMap.put("pdfTrsfExceRsn", "");				//[PDF 변환 예외사유 - 데이터베이스 저장시 필요한값임]
        pMap.put("pdfTrsfReqVl", "IS|TS");				//[PDF 변환 요청 값]
        
        //필수 - 정보
        pMap.put("pdfDrmYn","");
        pMap.put("pdfDrmPinNo","");
        pMap.put("pdfWaterMarkPath", "X:/test_watermark/sample.jpg");
        pMap.put("pdfWaterMarkSe", "TIPA");
        
        //테스트 정보
        pMap.put("server", "dev"	);	// 개발
        
        rtnMap = zei.registerPdfFile(pMap);
        System.out.println(rtnMap.toString());
        
        return rtnMap;
        
	}
	
	/**
	 * ROLLBACK PROCESS
	 */
	@SuppressWarnings("unchecked")
	public static Map rollbacks() {
		
		//EdmsService 서비스 사용시 사용
		ZnEdmsInterface zei = new ZnEdmsService();
		
		Map rtnMap = new HashMap();
		
		Map pMap = new HashMap();
		
		pMap.put("edmsId", "E5B96613E641A765C5DF25E4F64421B21D4A40ED3DDEDE21E82C6F8077026DD4");
		pMap.put("atchFileId", "S00003343618");
		
		// Rollback is keyed by both the EDMS id and the attachment file id.
		rtnMap = zei.rollbackProcess(pMap);
        System.out.println(rtnMap.toString());
        
        return rtnMap;
        
	}
}
