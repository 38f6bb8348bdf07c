package com.talrarex.tipa.api;

/************************************************************************
 * 공통 Util
 *************************************************************************/
public class ZnCmnUtils {	
	/*****************************************************************
	 * fix null (fix char 문자로 null과 ""를 고정한다, 그 외에는 trim)
	 */
	public static String fixNullEx(String fixStr, String replaceStr) {
		// null and "" both yield replaceStr unchanged; anything else is trimmed, so "  " becomes
		// "" rather than replaceStr.
		String temp = null;

		if (fixStr == null) {
			temp = replaceStr;
		} else if (fixStr.equals("")) {
			temp = replaceStr;
		} else {
			temp = fixStr.trim();
		}
		return (temp);
	} // end method fixNullEx

	/***************************************************************
	 * 전자문서 배포파일 생성위치 참조 구분자 변환 ( \ -> / )
	 ****************************************************************/
	public static String replaceSeperator(String filepath) {
		// replaceAll takes a regex, so "\\\\" in source is the regex \\ matching one backslash;
		// "a\b\c" becomes "a/b/c". A null filepath throws NullPointerException.
		filepath = filepath.replaceAll("\\\\", "/");
		return filepath;
	}
}
