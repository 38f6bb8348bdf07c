/*
 * Carries the fields of one attached-file row as strings, reachable both directly through public
 * fields and through getter and setter pairs, with toString dumping all of them on one line.
 * Because the fields are public, a write through either path is seen by the other, and the setters
 * add no checks, so neither path guards any value. Every field starts as an empty string, so unset
 * fields read back as "" rather than null. The class is Serializable and holds only strings.
 */
package com.talrarex.tipa.vo;

import java.io.Serializable;

public class PmsAtchFileVo implements Serializable{
	/**
	 * Does nothing beyond the default; the field initialisers have already set every field to ""
	 * before this body runs.
	 */
	public PmsAtchFileVo() {
		super();
	}
	/**
	 * Fields are public, so code may read or write them directly as well as through the accessors;
	 * renaming a field without its getter and setter would make the direct name and the property
	 * name differ.
	 */
	public String atchFileId = "";
	public String dtlDocTpCd = "";
	public String fileNm = "";
	/**
	 * Held as text like every other field here, so any numeric use needs parsing and must cope
	 * with the "" default.
	 */
	public String fileMg = "";
	public String atchDocId = "";
	public String sysFileNm = "";
	public String sysPathNm = "";
	/**
	 * originEdmsId and originErrCd are separate fields from edmsId and errCd; setting one of a
	 * pair leaves the other untouched.
	 */
	public String originEdmsId = "";
	public String originErrCd = "";
	public String errCd = "";
	public String operTpSe = "";
	public String testTrsfSteSe = "";
	public String pdfTrsfSteSe = "";
	public String pdfFileNm = "";
	public String pdfPathNm = "";
	public String edmsId = "";
	/**
	 * These fields hold whatever text is set; nothing here limits them to two values.
	 */
	public String fileModPosYn = "";
	public String sbjtStep = "";
	public String sbjtAnnu = "";
	public String useYn = "";
	public String regrMbrId = "";
	/**
	 * Dates are strings too, so their format is whatever the caller stores; nothing here parses,
	 * checks or orders them.
	 */
	public String regDt = "";
	public String modfrMbrId = "";
	public String modfDt = "";
	public String orignRegReqSn = "";
	public String orignRegNo = "";
	
	/**
	 * The cas-prefixed group below is kept apart from the fields above, has its own accessors at
	 * the end of the class, and is printed last by toString.
	 */
	public String casTrsfRsltSteSe = "";
	public String casTrsfHandErrCd = "";
	public String casTrsfRsltPathNm = "";
	public String casTrsfRsltFileNm = "";
	public String casTrsfRsltFileMg = "";
	
	
	/**
	 * Accessors for originEdmsId and originErrCd come first, out of field order; the order has no
	 * effect on behaviour, and toString follows field order instead.
	 */
	public String getOriginEdmsId() {
		return originEdmsId;
	}
	public void setOriginEdmsId(String originEdmsId) {
		this.originEdmsId = originEdmsId;
	}
	public String getOriginErrCd() {
		return originErrCd;
	}
	public void setOriginErrCd(String originErrCd) {
		this.originErrCd = originErrCd;
	}
	public String getAtchFileId() {
		return atchFileId;
	}
	public void setAtchFileId(String atchFileId) {
		this.atchFileId = atchFileId;
	}
	public String getDtlDocTpCd() {
		return dtlDocTpCd;
	}
	public void setDtlDocTpCd(String dtlDocTpCd) {
		this.dtlDocTpCd = dtlDocTpCd;
	}
	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public String getFileMg() {
		return fileMg;
	}
	public void setFileMg(String fileMg) {
		this.fileMg = fileMg;
	}
	public String getAtchDocId() {
		return atchDocId;
	}
	public void setAtchDocId(String atchDocId) {
		this.atchDocId = atchDocId;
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
	public String getErrCd() {
		return errCd;
	}
	public void setErrCd(String errCd) {
		this.errCd = errCd;
	}
	public String getOperTpSe() {
		return operTpSe;
	}
	public void setOperTpSe(String operTpSe) {
		this.operTpSe = operTpSe;
	}
	public String getTestTrsfSteSe() {
		return testTrsfSteSe;
	}
	public void setTestTrsfSteSe(String testTrsfSteSe) {
		this.testTrsfSteSe = testTrsfSteSe;
	}
	public String getPdfTrsfSteSe() {
		return pdfTrsfSteSe;
	}
	public void setPdfTrsfSteSe(String pdfTrsfSteSe) {
		this.pdfTrsfSteSe = pdfTrsfSteSe;
	}
	public String getPdfFileNm() {
		return pdfFileNm;
	}
	public void setPdfFileNm(String pdfFileNm) {
		this.pdfFileNm = pdfFileNm;
	}
	public String getPdfPathNm() {
		return pdfPathNm;
	}
	public void setPdfPathNm(String pdfPathNm) {
		this.pdfPathNm = pdfPathNm;
	}
	public String getEdmsId() {
		return edmsId;
	}
	public void setEdmsId(String edmsId) {
		this.edmsId = edmsId;
	}
	public String getFileModPosYn() {
		return fileModPosYn;
	}
	public void setFileModPosYn(String fileModPosYn) {
		this.fileModPosYn = fileModPosYn;
	}
	public String getSbjtStep() {
		return sbjtStep;
	}
	public void setSbjtStep(String sbjtStep) {
		this.sbjtStep = sbjtStep;
	}
	public String getSbjtAnnu() {
		return sbjtAnnu;
	}
	public void setSbjtAnnu(String sbjtAnnu) {
		this.sbjtAnnu = sbjtAnnu;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public String getRegrMbrId() {
		return regrMbrId;
	}
	public void setRegrMbrId(String regrMbrId) {
		this.regrMbrId = regrMbrId;
	}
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
	public void setModfDt(String modfDt) {
		this.modfDt = modfDt;
	}
	public String getOrignRegReqSn() {
		return orignRegReqSn;
	}
	public void setOrignRegReqSn(String orignRegReqSn) {
		this.orignRegReqSn = orignRegReqSn;
	}
	public String getOrignRegNo() {
		return orignRegNo;
	}
	public void setOrignRegNo(String orignRegNo) {
		this.orignRegNo = orignRegNo;
	}
	
	
	/**
	 * Accessors for the cas-prefixed group; like the rest, they store and return the value
	 * unchanged, null included.
	 */
	public String getCasTrsfRsltSteSe() {
		return casTrsfRsltSteSe;
	}
	public void setCasTrsfRsltSteSe(String casTrsfRsltSteSe) {
		this.casTrsfRsltSteSe = casTrsfRsltSteSe;
	}
	public String getCasTrsfHandErrCd() {
		return casTrsfHandErrCd;
	}
	public void setCasTrsfHandErrCd(String casTrsfHandErrCd) {
		this.casTrsfHandErrCd = casTrsfHandErrCd;
	}
	public String getCasTrsfRsltPathNm() {
		return casTrsfRsltPathNm;
	}
	public void setCasTrsfRsltPathNm(String casTrsfRsltPathNm) {
		this.casTrsfRsltPathNm = casTrsfRsltPathNm;
	}
	public String getCasTrsfRsltFileNm() {
		return casTrsfRsltFileNm;
	}
	public void setCasTrsfRsltFileNm(String casTrsfRsltFileNm) {
		this.casTrsfRsltFileNm = casTrsfRsltFileNm;
	}
	public String getCasTrsfRsltFileMg() {
		return casTrsfRsltFileMg;
	}
	public void setCasTrsfRsltFileMg(String casTrsfRsltFileMg) {
		this.casTrsfRsltFileMg = casTrsfRsltFileMg;
	}
	@Override
	public String toString() {
		// Every field is printed as it is, with none masked, and a null field appears as the text
		// null; the label uses the class name.
		return "PmsAtchFileVo [atchFileId=" + atchFileId + ", dtlDocTpCd=" + dtlDocTpCd + ", fileNm=" + fileNm
				+ ", fileMg=" + fileMg + ", atchDocId=" + atchDocId + ", sysFileNm=" + sysFileNm + ", sysPathNm="
				+ sysPathNm + ", originEdmsId=" + originEdmsId + ", originErrCd=" + originErrCd + ", errCd=" + errCd
				+ ", operTpSe=" + operTpSe + ", testTrsfSteSe=" + testTrsfSteSe + ", pdfTrsfSteSe=" + pdfTrsfSteSe
				+ ", pdfFileNm=" + pdfFileNm + ", pdfPathNm=" + pdfPathNm + ", edmsId=" + edmsId + ", fileModPosYn="
				+ fileModPosYn + ", sbjtStep=" + sbjtStep + ", sbjtAnnu=" + sbjtAnnu + ", useYn=" + useYn
				+ ", regrMbrId=" + regrMbrId + ", regDt=" + regDt + ", modfrMbrId=" + modfrMbrId + ", modfDt=" + modfDt
				+ ", orignRegReqSn=" + orignRegReqSn + ", orignRegNo=" + orignRegNo + ", casTrsfRsltSteSe="
				+ casTrsfRsltSteSe + ", casTrsfHandErrCd=" + casTrsfHandErrCd + ", casTrsfRsltPathNm="
				+ casTrsfRsltPathNm + ", casTrsfRsltFileNm=" + casTrsfRsltFileNm + ", casTrsfRsltFileMg="
				+ casTrsfRsltFileMg + "]";
	}
	
	
}
