package com.talrarex.tipa.api;

import java.util.Map;

/** 전자문서 연계 인터페이스 */
public interface ZnEdmsInterface {
	/**
	 * 외부시스템에서 사용하는 원본파일 전자문서 저장 및 기록관리 카드 등록처리
	 * @param paramMap
	 * @return rtnMap[smitfeid, errMsg]
	 */
	public Map registerOrgFile(Map paramMap);

	/**
	 * 외부시스템에서 사용하는 변환전용 파일 전자문서 저장 및 기록관리 카드 등록처리
	 * @param paramMap
	 * @return rtnMap[smitfeid, errMsg]
	 */
	public Map registerPdfFile(Map paramMap);

	/**
	 * PDF 변환 재시도 처리
	 * @param paramMap
	 * @return rtnMap
	 */
	public Map registerPdfFileRetry(Map paramMap);
	
	/**
	 * 전자문서 삭제 및 폐기 기능 - API
	 * @param pMap
	 */
	public Map deleteFile(Map pMap);
	
	/**
	 * 전자문서 삭제 및 파일 삭제 기능 - API
	 * @param pMap
	 */
	public Map physicalFileDelete(Map pMap);

    /**
     * 롤백 처리
     */
    public Map rollbackProcess(Map pMap);
    
    /**
     * addPdf API
     */
    public int addPdf(String filePath);
}
