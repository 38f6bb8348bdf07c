/*
 * Holds one document row's attributes as plain strings. Every field is public and also has a
 * getter and setter that only read or write it, so code can use either path with the same effect.
 * All fields start as empty strings, and toString prints every field except server and rootPath.
 */
package com.talrarex.tipa.vo;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object serializes. No serialVersionUID is declared, so the
 * runtime derives one from the class's shape, and adding, removing or renaming a field leaves
 * objects serialized before the change unreadable afterwards.
 */
public class ItfE001Vo implements Serializable {

	/**
	 * The same name in upper case, SMITFE_ID, is a key VerifyPdf reads from its row maps. That
	 * class works on Map rows and does not build this type.
	 */
	public String smitfeId 			= "";
	/**
	 * Because of the empty-string defaults, a fresh object never returns null from a getter or
	 * prints "null" in toString. Only an explicit null, passed to a setter or assigned to the
	 * public field, changes that.
	 */
	public String sysClCd 			= ""; // 시스템분류코드
	public String duclCd 			= ""; // 문서대분류코드
	public String docTpCd 			= ""; // 문서분류코드
	public String dtlDocTpCd 		= ""; // 상세문서분류코드
	public String sysFileNm 		= ""; // 시스템 파일명
	public String sysPathNm 		= ""; // 시스템 경로명
	public String atchDocId 		= ""; // 첨부문서_ID
	public String atchFileId 		= ""; // 첨부파일_ID
	/**
	 * Held as text like every other field. Nothing in this class parses, trims or range-checks a
	 * value, so numbers and codes come back in exactly the format the caller stored.
	 */
	public String fileMg 			= "";
	/**
	 * The year is a String, with no length or digit check.
	 */
	public String ancmYy 			= ""; // 공고년도
	public String buclCd 			= ""; // 업무대분류코드
	public String buclNm 			= ""; // 업무대분류명
	public String teclCn 			= ""; // 기술분류내용
	public String sbjtId 			= ""; // 과제번호
	public String sbjtNm 			= ""; // 과제명
	/**
	 * Date and time fields here and below are Strings, so sorting or comparing them is lexical and
	 * depends on every caller using one format.
	 */
	public String sbjtRegDt 		= ""; // 과제등록일
	public String orgnId 			= ""; // 조직ID
	public String orgnNm 			= ""; // 조직명
	public String mbrId 			= ""; // 멤버ID
	public String mbrNm 			= ""; // 멤버명
	public String addHdrCn 			= ""; // 부가헤더내용
	public String docTitleNm 		= ""; // 문서제목명
	public String docFileNm 		= ""; // 문서파일명
	public String empCode 			= ""; // 직원번호
	public String atchDocOrgnId 	= ""; // 첨부문서원본ID
	/**
	 * The Yn fields are Strings, not booleans, and accept any value, so code that reads them has
	 * to choose which values it treats as yes.
	 */
	public String pdfTrsfObjtYn 	= ""; // PDF변환대상여부
	public String pdfTrsfExecRsn 	= ""; // PDF변환실행사유

	public String watermarkYn 		= ""; // WATERMARK여부
	public String watermarkSe 		= ""; // WATERMARK구분
	public String drmYn 			= ""; // DRM여부
	/**
	 * toString includes this value, so any log that prints the object also writes it out; the same
	 * holds for pdfDrmPinNo.
	 */
	public String drmPinNo 			= ""; // DRM_PIN_NO
	public String barcdCrtVl 		= ""; // 바코드생성값
	public String trsfHandVl 		= ""; // 변환처리값
	public String operTpVl 			= ""; // 작업유형값
	public String operTpSe 			= ""; // 작업유형구분
	public String trsfSteVl 		= ""; // 변환단계값

	/**
	 * The origin fields are independent of the pdf and edms groups below; no setter here fills one
	 * from another.
	 */
	public String originEdmsId		= ""; // 원본EDMS_ID

	public String originPathNm		= ""; // 원본경로명
	public String originFileNm		= ""; // 원본파일명
	public String originErrCd		= ""; // 원본에러코드
	public String originTrsfSteVl	= ""; // 원본변환단계값
	public String originTrsfErrCn	= ""; // 원본변환에러내용

	public String edmsId			= ""; // EDMS_ID

	/**
	 * Kept beside edmsId with no link between the two, so callers that need both must set both.
	 */
	public String edmsIdOld			= ""; // 구EDMS_ID
	/**
	 * VerifyPdf reads PDF_PATH_NM and PDF_FILE_NM from its maps, but the hash, old-path and
	 * process-flag keys it compares have no field in this class.
	 */
	public String pdfPathNm			= ""; // PDF경로명
	public String pdfFileNm			= ""; // PDF파일명
	public String pdfErrCd			= ""; // PDF에러코드
	public String pdfTrsfReqVl		= ""; // PDF변환요청값
	public String pdfWatermarkSe	= ""; // PDFWATERMARK구분
	public String pdfWatermarkPath	= ""; // PDFWATERMARK경로
	public String pdfDrmYn			= ""; // PDFDRM여부
	public String pdfDrmPinNo		= ""; // PDFDRM_PIN_NO
	/**
	 * Matches the LAST_YN key that VerifyPdf reads, again from a Map, not from this type.
	 */
	public String lastYn			= ""; // 최종여부
	public String regrMbrId			= ""; // 등록자멤버ID
	public String regDt				= ""; // 등록일시
	public String modfrMbrId		= ""; // 수정자멤버ID
	public String modfDt			= ""; // 수정일시

	public String migrYn			= ""; // 마이그레이션여부
	public String migrDt			= ""; // 마이그레이션일시

	/**
	 * The last value toString prints.
	 */
	public String stk				= "";
	/**
	 * One of the two fields that toString does not list.
	 */
	public String server 			= "";
	/**
	 * Not listed by toString, like server, so a logged object does not show which root path it
	 * carried.
	 */
	public String rootPath 			= "";

	/**
	 * These accessors add no logic: a getter returns the field as it is and a setter stores its
	 * argument unchanged, null included.
	 */
	public String getRootPath() {
		return rootPath;
	}

	/**
	 * A value set here does not appear in toString output, so toString cannot be used to check it.
	 */
	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getPdfWatermarkPath() {
		return pdfWatermarkPath;
	}

	public void setPdfWatermarkPath(String pdfWatermarkPath) {
		this.pdfWatermarkPath = pdfWatermarkPath;
	}

	public String getOperTpSe() {
		return operTpSe;
	}

	public void setOperTpSe(String operTpSe) {
		this.operTpSe = operTpSe;
	}

	public String getOriginTrsfErrCn() {
		return originTrsfErrCn;
	}

	public void setOriginTrsfErrCn(String originTrsfErrCn) {
		this.originTrsfErrCn = originTrsfErrCn;
	}

	public String getEdmsIdOld() {
		return edmsIdOld;
	}

	public void setEdmsIdOld(String edmsIdOld) {
		this.edmsIdOld = edmsIdOld;
	}

	public String getPdfTrsfReqVl() {
		return pdfTrsfReqVl;
	}

	public void setPdfTrsfReqVl(String pdfTrsfReqVl) {
		this.pdfTrsfReqVl = pdfTrsfReqVl;
	}

	public String getPdfWatermarkSe() {
		return pdfWatermarkSe;
	}

	public void setPdfWatermarkSe(String pdfWatermarkSe) {
		this.pdfWatermarkSe = pdfWatermarkSe;
	}

	public String getPdfDrmYn() {
		return pdfDrmYn;
	}

	public void setPdfDrmYn(String pdfDrmYn) {
		this.pdfDrmYn = pdfDrmYn;
	}

	public String getPdfDrmPinNo() {
		return pdfDrmPinNo;
	}

	public void setPdfDrmPinNo(String pdfDrmPinNo) {
		this.pdfDrmPinNo = pdfDrmPinNo;
	}

	public String getMigrYn() {
		return migrYn;
	}

	public void setMigrYn(String migrYn) {
		this.migrYn = migrYn;
	}

	public String getMigrDt() {
		return migrDt;
	}

	public void setMigrDt(String migrDt) {
		this.migrDt = migrDt;
	}

	public String getOriginTrsfSteVl() {
		return originTrsfSteVl;
	}

	public void setOriginTrsfSteVl(String originTrsfSteVl) {
		this.originTrsfSteVl = originTrsfSteVl;
	}

	public String getStk() {
		return stk;
	}

	public void setStk(String stk) {
		this.stk = stk;
	}

	/**
	 * From here the accessor pairs follow the order in which the fields are declared, which also
	 * matches the order toString uses.
	 */
	public String getSbjtNm() {
		return sbjtNm;
	}
	public void setSbjtNm(String sbjtNm) {
		this.sbjtNm = sbjtNm;
	}
	public String getSmitfeId() {
		return smitfeId;
	}
	public void setSmitfeId(String smitfeId) {
		this.smitfeId = smitfeId;
	}
	public String getSysClCd() {
		return sysClCd;
	}
	public void setSysClCd(String sysClCd) {
		this.sysClCd = sysClCd;
	}
	public String getDuclCd() {
		return duclCd;
	}
	public void setDuclCd(String duclCd) {
		this.duclCd = duclCd;
	}
	public String getDocTpCd() {
		return docTpCd;
	}
	public void setDocTpCd(String docTpCd) {
		this.docTpCd = docTpCd;
	}
	public String getDtlDocTpCd() {
		return dtlDocTpCd;
	}
	public void setDtlDocTpCd(String dtlDocTpCd) {
		this.dtlDocTpCd = dtlDocTpCd;
	}
	public String getSysFileNm() {
		return sysFileNm;
	}
	public void setSysFileNm(String sysFileNm) {
		this.sysFileNm = sysFileNm;
	}
	public String getSysPathNm() {
		return sysPathNm;
	}
	public void setSysPathNm(String sysPathNm) {
		this.sysPathNm = sysPathNm;
	}
	/**
	 * atchDocId and atchFileId match the ATCH_DOC_ID and ATCH_FILE_ID keys that VerifyPdf reads.
	 */
	public String getAtchDocId() {
		return atchDocId;
	}
	public void setAtchDocId(String atchDocId) {
		this.atchDocId = atchDocId;
	}
	public String getAtchFileId() {
		return atchFileId;
	}
	public void setAtchFileId(String atchFileId) {
		this.atchFileId = atchFileId;
	}
	public String getFileMg() {
		return fileMg;
	}
	public void setFileMg(String fileMg) {
		this.fileMg = fileMg;
	}
	public String getAncmYy() {
		return ancmYy;
	}
	public void setAncmYy(String ancmYy) {
		this.ancmYy = ancmYy;
	}
	public String getBuclCd() {
		return buclCd;
	}
	public void setBuclCd(String buclCd) {
		this.buclCd = buclCd;
	}
	public String getBuclNm() {
		return buclNm;
	}
	public void setBuclNm(String buclNm) {
		this.buclNm = buclNm;
	}
	public String getTeclCn() {
		return teclCn;
	}
	public void setTeclCn(String teclCn) {
		this.teclCn = teclCn;
	}
	public String getSbjtId() {
		return sbjtId;
	}
	public void setSbjtId(String sbjtId) {
		this.sbjtId = sbjtId;
	}
	public String getSbjtRegDt() {
		return sbjtRegDt;
	}
	public void setSbjtRegDt(String sbjtRegDt) {
		this.sbjtRegDt = sbjtRegDt;
	}
	public String getOrgnId() {
		return orgnId;
	}
	public void setOrgnId(String orgnId) {
		this.orgnId = orgnId;
	}
	public String getOrgnNm() {
		return orgnNm;
	}
	public void setOrgnNm(String orgnNm) {
		this.orgnNm = orgnNm;
	}
	public String getMbrId() {
		return mbrId;
	}
	public void setMbrId(String mbrId) {
		this.mbrId = mbrId;
	}
	public String getMbrNm() {
		return mbrNm;
	}
	public void setMbrNm(String mbrNm) {
		this.mbrNm = mbrNm;
	}
	public String getAddHdrCn() {
		return addHdrCn;
	}
	public void setAddHdrCn(String addHdrCn) {
		this.addHdrCn = addHdrCn;
	}
	public String getDocTitleNm() {
		return docTitleNm;
	}
	public void setDocTitleNm(String docTitleNm) {
		this.docTitleNm = docTitleNm;
	}
	public String getDocFileNm() {
		return docFileNm;
	}
	public void setDocFileNm(String docFileNm) {
		this.docFileNm = docFileNm;
	}
	public String getEmpCode() {
		return empCode;
	}
	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}
	public String getAtchDocOrgnId() {
		return atchDocOrgnId;
	}
	public void setAtchDocOrgnId(String atchDocOrgnId) {
		this.atchDocOrgnId = atchDocOrgnId;
	}
	/**
	 * Any string is stored; nothing here limits it to a two-value flag.
	 */
	public String getPdfTrsfObjtYn() {
		return pdfTrsfObjtYn;
	}
	public void setPdfTrsfObjtYn(String pdfTrsfObjtYn) {
		this.pdfTrsfObjtYn = pdfTrsfObjtYn;
	}
	public String getPdfTrsfExecRsn() {
		return pdfTrsfExecRsn;
	}
	public void setPdfTrsfExecRsn(String pdfTrsfExecRsn) {
		this.pdfTrsfExecRsn = pdfTrsfExecRsn;
	}
	public String getWatermarkYn() {
		return watermarkYn;
	}
	public void setWatermarkYn(String watermarkYn) {
		this.watermarkYn = watermarkYn;
	}
	public String getWatermarkSe() {
		return watermarkSe;
	}
	public void setWatermarkSe(String watermarkSe) {
		this.watermarkSe = watermarkSe;
	}
	public String getDrmYn() {
		return drmYn;
	}
	public void setDrmYn(String drmYn) {
		this.drmYn = drmYn;
	}
	public String getDrmPinNo() {
		return drmPinNo;
	}
	public void setDrmPinNo(String drmPinNo) {
		this.drmPinNo = drmPinNo;
	}
	public String getBarcdCrtVl() {
		return barcdCrtVl;
	}
	public void setBarcdCrtVl(String barcdCrtVl) {
		this.barcdCrtVl = barcdCrtVl;
	}
	public String getTrsfHandVl() {
		return trsfHandVl;
	}
	public void setTrsfHandVl(String trsfHandVl) {
		this.trsfHandVl = trsfHandVl;
	}
	public String getOperTpVl() {
		return operTpVl;
	}
	public void setOperTpVl(String operTpVl) {
		this.operTpVl = operTpVl;
	}
	public String getTrsfSteVl() {
		return trsfSteVl;
	}
	public void setTrsfSteVl(String trsfSteVl) {
		this.trsfSteVl = trsfSteVl;
	}
	public String getOriginEdmsId() {
		return originEdmsId;
	}
	public void setOriginEdmsId(String originEdmsId) {
		this.originEdmsId = originEdmsId;
	}
	public String getOriginPathNm() {
		return originPathNm;
	}
	public void setOriginPathNm(String originPathNm) {
		this.originPathNm = originPathNm;
	}
	public String getOriginFileNm() {
		return originFileNm;
	}
	public void setOriginFileNm(String originFileNm) {
		this.originFileNm = originFileNm;
	}
	public String getOriginErrCd() {
		return originErrCd;
	}
	public void setOriginErrCd(String originErrCd) {
		this.originErrCd = originErrCd;
	}
	public String getEdmsId() {
		return edmsId;
	}
	public void setEdmsId(String edmsId) {
		this.edmsId = edmsId;
	}
	public String getPdfPathNm() {
		return pdfPathNm;
	}
	public void setPdfPathNm(String pdfPathNm) {
		this.pdfPathNm = pdfPathNm;
	}
	public String getPdfFileNm() {
		return pdfFileNm;
	}
	public void setPdfFileNm(String pdfFileNm) {
		this.pdfFileNm = pdfFileNm;
	}
	public String getPdfErrCd() {
		return pdfErrCd;
	}
	public void setPdfErrCd(String pdfErrCd) {
		this.pdfErrCd = pdfErrCd;
	}
	public String getLastYn() {
		return lastYn;
	}
	public void setLastYn(String lastYn) {
		this.lastYn = lastYn;
	}
	public String getRegrMbrId() {
		return regrMbrId;
	}
	public void setRegrMbrId(String regrMbrId) {
		this.regrMbrId = regrMbrId;
	}
	/**
	 * The getter returns the raw text, in whatever format the source row supplied.
	 */
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public String getModfrMbrId() {
		return modfrMbrId;
	}
	public void setModfrMbrId(String modfrMbrId) {
		this.modfrMbrId = modfrMbrId;
	}
	public String getModfDt() {
		return modfDt;
	}
	/**
	 * The last setter. Like the others, it only assigns the field, so the order in which setters
	 * are called never changes the result.
	 */
	public void setModfDt(String modfDt) {
		this.modfDt = modfDt;
	}
	/**
	 * Built by hand as one concatenation. A new field appears in the output only if it is also
	 * appended here.
	 */
	@Override
	public String toString() {
		// Produces text of the form "ItfE001Vo [smitfeId=..., ..., stk=...]". String concatenation
		// turns a null field into the word null instead of throwing.
		return "ItfE001Vo [smitfeId=" + smitfeId + ", sysClCd=" + sysClCd + ", duclCd=" + duclCd
				+ ", docTpCd=" + docTpCd + ", dtlDocTpCd=" + dtlDocTpCd + ", sysFileNm=" + sysFileNm
				+ ", sysPathNm=" + sysPathNm + ", atchDocId=" + atchDocId + ", atchFileId=" + atchFileId
				+ ", fileMg=" + fileMg + ", ancmYy=" + ancmYy + ", buclCd=" + buclCd + ", buclNm=" + buclNm
				+ ", teclCn=" + teclCn + ", sbjtId=" + sbjtId + ", sbjtNm=" + sbjtNm + ", sbjtRegDt="
				+ sbjtRegDt + ", orgnId=" + orgnId + ", orgnNm=" + orgnNm + ", mbrId=" + mbrId
				+ ", mbrNm=" + mbrNm + ", addHdrCn=" + addHdrCn + ", docTitleNm=" + docTitleNm
				+ ", docFileNm=" + docFileNm + ", empCode=" + empCode + ", atchDocOrgnId=" + atchDocOrgnId
				+ ", pdfTrsfObjtYn=" + pdfTrsfObjtYn + ", pdfTrsfExecRsn=" + pdfTrsfExecRsn
				+ ", watermarkYn=" + watermarkYn + ", watermarkSe=" + watermarkSe + ", drmYn=" + drmYn
				+ ", drmPinNo=" + drmPinNo + ", barcdCrtVl=" + barcdCrtVl + ", trsfHandVl=" + trsfHandVl
				+ ", operTpVl=" + operTpVl + ", operTpSe=" + operTpSe + ", trsfSteVl=" + trsfSteVl
				+ ", originEdmsId=" + originEdmsId + ", originPathNm=" + originPathNm
				+ ", originFileNm=" + originFileNm + ", originErrCd=" + originErrCd
				+ ", originTrsfSteVl=" + originTrsfSteVl + ", originTrsfErrCn=" + originTrsfErrCn
				+ ", edmsId=" + edmsId + ", edmsIdOld=" + edmsIdOld + ", pdfPathNm=" + pdfPathNm
				+ ", pdfFileNm=" + pdfFileNm + ", pdfErrCd=" + pdfErrCd + ", pdfTrsfReqVl="
				+ pdfTrsfReqVl + ", pdfWatermarkSe=" + pdfWatermarkSe + ", pdfWatermarkPath=" + pdfWatermarkPath
				+ ", pdfDrmYn=" + pdfDrmYn + ", pdfDrmPinNo=" + pdfDrmPinNo + ", lastYn=" + lastYn
				+ ", regrMbrId=" + regrMbrId + ", regDt=" + regDt + ", modfrMbrId=" + modfrMbrId
				+ ", modfDt=" + modfDt + ", migrYn=" + migrYn + ", migrDt=" + migrDt
				+ ", stk=" + stk
						+ "]";
	}

}
