package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnCmnUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds query filters for a run mode given as the first argument; the filter map is only built
 * and is not used.
 */
public class RegPassedPdfMig {
	
	/*
	 * 
	 *param1. actFlag (1: 미등록파일 및 미변환PDF, 2: 미등록PDF, 3: 등록PDF 및 미변환PDF)

	 */
	public static void main(String[] args) {
		String actFlag = ZnCmnUtils.fixNullEx(args.length > 0 ? args[0] : null,"1"); 
		
		//경로 필터링
		String sysPath = ZnCmnUtils.fixNullEx(args.length > 1 ? args[1] : null,"SG8004");
		//등록일 필터링 yyyymmddhh24
		String dtFmt = "";
		// The length of the date value picks its format: 4, 6, 8 or 10 digits; any other length
		// falls back to yyyymmdd.
		String dtVl = ZnCmnUtils.fixNullEx(args.length > 2 ? args[2] : null,"11110000");
		
		//DATE FORMAT
		if(dtVl.length() == 4) {
			dtFmt = "yyyy";			
		} else if(dtVl.length() == 6) {
			dtFmt = "yyyymm";
		} else if(dtVl.length() == 8) {
			dtFmt = "yyyymmdd";
		} else if(dtVl.length() == 10) {
			dtFmt = "yyyymmddhh24";						
		} else {
			dtFmt = "yyyymmdd";
		}
		
		//조회파라미터
		Map pItfVo = new HashMap();
		pItfVo.put("sysFileNmLike", "");
		pItfVo.put("sysPathNmLike", sysPath);
		
		// This overwrites the path filter set just above, so the second argument has no effect.
		pItfVo.put("sysPathNmLike", "");
		
		
		pItfVo.put("regDtFmt", dtFmt);
		pItfVo.put("regDtVl", dtVl);
		pItfVo.put("orderby", "ORDER BY M.REG_DT, M.SYS_PATH_NM "); //order by
		
		if("1".equals(actFlag)) {
			//미등록이면서 MIGR_DT_FLAG가 N 등인 경우
			pItfVo.put("migrYn", "N");
			pItfVo.put("migrDtFlag", "N");
		} else if("2".equals(actFlag)) {
			//PDF 미변환이면서 등록건인 경우
			pItfVo.put("migrYn", "P");
		}else if("3".equals(actFlag)) {
			//미등록이면서 MIGR_DT_FLAG가 P 등인 경우
			pItfVo.put("migrYn", "N");
			pItfVo.put("migrDtFlag", "P");
		}else if("4".equals(actFlag)) {
			//SELECT PDF 등록건중 PDF변환요청
			pItfVo.put("migrYn", "O");
			pItfVo.put("migrDtFlag", "O");
		}
		
	
		
		
	}

}
