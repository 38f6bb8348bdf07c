/*
 * Discards one document in four steps. It first validates the request and confirms that the user
 * and the document exist. Then, in one transaction, it removes the document's file links, version
 * rows and document rows for the workplace. After the commit it deletes the disk files that no
 * other document still references, and finally records an audit trace. discardDoc drives the whole
 * flow, and the private helpers report problems as ZnResult codes rather than thrown exceptions.
 */
package com.talrarex.tipa.service;

import com.talrarex.ecm.util.NabiDateUtil;
import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.ecm.vo.ZnDocFile;
import com.talrarex.ecm.vo.ZnDocVersion;
import com.talrarex.ecm.vo.ZnFile;
import com.talrarex.ecm.vo.ZnWorkplaceTrace;
import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.dao.ItfE001Dao;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;
import com.talrarex.tipa.vo.ZnResult;
import com.talrarex.tipa.vo.ZnResultCode;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZnDiscardDocService {
	/**
	 * Returns a ZnResult coded SUCCESS, INVALID_PARAM, DATA_NOT_FOUND or SERVER_EXCEPTION.
	 * Exceptions inside the transaction are caught, rolled back and reported in the result instead
	 * of being propagated.
	 */
	public ZnResult discardDoc(Connection con, ZnDiscardDocParamVO paramVo) throws SQLException {
		boolean isDeleted = false;
		ZnResult znResult = new ZnResult();

		// DISCARD DOCUMENT 전처리/
		// 파라미터 검사/
		// 기본 데이터 존재 검사/
		znResult = isValidParam(con, paramVo);

		if(ZnResultCode.SUCCESS == znResult.getResult()) {
			// The existence check runs only after the parameters pass. Its result carries the
			// loaded document under the "doc" key, which is read back below.
			znResult = isExistInfo(con, paramVo);

			if(ZnResultCode.SUCCESS == znResult.getResult()) {
				try {
					String docid = paramVo.getDocid();
					BigDecimal workplaceid = paramVo.getWorkplaceid();

					// 문서에 대한 파일정보 filepath 조회/
					ZnDocFileService znDocFileService = new ZnDocFileService();
					// The file links are read before any delete because the same list drives both
					// the link deletions and the later search for files that no document still
					// uses.
					List<ZnDocFile> docFileList = znDocFileService.getList(con, docid, workplaceid);

					// 파일 경로 파악/
					String filePathPrefix = getFilePathPrefix(con, paramVo);

					// doc 정보 확보/
					ZnDocEdm znDocEdm = (ZnDocEdm) znResult.getResultData().get("doc");

					// 문서/파일에 관한 기본 정보 삭제 시작 - transaction/
					con.setAutoCommit(false);

					// ZnDocFile 삭제/
					for(ZnDocFile docFile : docFileList) {
						String docfileid = docFile.getDocfileid();

						System.out.println("DELETE DOC-FILE INFO "
								+ "DOCFILEID[" + docfileid + "]");
						znDocFileService.deleteDocFileInfo(con, docFile, paramVo);
					}
					// Deletes all link rows for the document at once. The count must equal the
					// list read earlier: for example, 3 listed but 2 deleted throws, which rolls
					// back everything so far.
					int rtn = znDocFileService.deleteDocFile(con, docid, workplaceid);

					if(rtn != docFileList.size()) {
						throw new SQLException("Some data has not been deleted on ZnDocFile. "
								+ "expect[" + docFileList.size() + "] "
								+ "actual[" + rtn + "]");
					}
					// ZnDocVersion 삭제/
					ZnDocService znDocService = new ZnDocService();
					List<ZnDocVersion> docVersionList = znDocService.getDocVersionList(con, docid, workplaceid);

					for(ZnDocVersion docVersion : docVersionList) {
						String docVersionId = docVersion.getDocversionid();

						znDocService.deleteDocVersionInfo(con, docVersionId, paramVo);
					}
					// Versions follow the same pattern. Each version's child rows go first, then
					// the version rows themselves, and their count must match the list.
					rtn = znDocService.deleteDocVersion(con, docid, paramVo);

					if(rtn != docVersionList.size()) {
						throw new SQLException("Some data has not been deleted on ZnDocVersion. "
								+ "expect[" + docVersionList.size() + "] "
								+ "actual[" + rtn + "]");
					}
					// zndoc 삭제/
					znDocService.deleteDocInfo(con, docid, paramVo);

					// 다른 문서가 참조하는 파일은 삭제 대상에서 제외/
					List<ZnFile> deleteFileList = getDeleteFileList(con, paramVo, docFileList, filePathPrefix);

					if(deleteFileList != null && deleteFileList.size() > 0) {
						znDocFileService.deleteFile(con, paramVo, deleteFileList);
					}

					// 문서/파일에 관한 기본 정보 삭제 종료/
					con.commit();

					// 실제 디스크상의 파일 삭제/
					if(deleteFileList != null && deleteFileList.size() > 0) {
						deleteFileOnRepo(deleteFileList, filePathPrefix);

						// This flag is set whenever at least one file was a target, even if its
						// disk delete failed. It only selects the final message.
						isDeleted = true;
					}

					// 감사이력 생성/
					trace(con, znDocEdm, paramVo);
				} catch (SQLException e) {
					// return result exception/
					con.rollback();
					znResult.setResult(ZnResultCode.SERVER_EXCEPTION);
					znResult.setMessage(e.getMessage());
					e.printStackTrace();
				} catch (Exception e) {
					// return result exception/
					con.rollback();
					znResult.setResult(ZnResultCode.SERVER_EXCEPTION);
					znResult.setMessage(e.getMessage());
					e.printStackTrace();
				} finally {
					con.setAutoCommit(true);
				}
			} else {
				// 파라미터 정보에 해당하는 데이터가 DB에 없음/
				System.out.println("Invalid parameter. "
						+ "param data does not exist on DB");
			}
		} else {
			// 파라미터 오류/
			System.out.println("Invalid parameter. "
					+ znResult.getMessage());
		}

		// 오류 메시지는 그대로 유지/
		if(ZnResultCode.SUCCESS == znResult.getResult()) {
			if(isDeleted) {
				znResult.setMessage("Delete Complete");
			} else {
				znResult.setMessage("This file still using on another document");
			}
		}

		return znResult;
	}

	/**
	 * Delegates to ZnTraceService. A null return is simply not logged; it is not treated as a
	 * failure.
	 */
	private void trace(Connection con, ZnDocEdm znDocEdm, ZnDiscardDocParamVO paramVo) throws Exception {
		ZnTraceService znTraceService = new ZnTraceService();
		ZnWorkplaceTrace znWorkplaceTrace = znTraceService.trace(con, znDocEdm, paramVo);

		if(znWorkplaceTrace != null) {
			System.out.println("Trace Success. ");
		}
	}

	/**
	 * Collects the file rows that no remaining document references. The per-file deleteFile call
	 * only counts references and loads the row; it removes nothing.
	 */
	private List<ZnFile> getDeleteFileList(Connection con, ZnDiscardDocParamVO paramVo, List<ZnDocFile> docFileList, String filePathPrefix)
			throws Exception {
		ZnDocFileService znDocFileService = new ZnDocFileService();
		List<ZnFile> deleteFileList = new ArrayList<ZnFile>();

		for(ZnDocFile docFile : docFileList) {
			String fileid = docFile.getFileid();

			System.out.println("DELETE FILE INFO "
					+ "DOCFILEID[" + fileid + "]");
			// A null means another document still refers to this file, so the file is kept.
			ZnFile znFile = znDocFileService.deleteFile(con, fileid, paramVo);

			if(znFile != null) { deleteFileList.add(znFile); } 
		}

		return deleteFileList;
	}

	/**
	 * Each path is the prefix plus a date-based suffix. A missing or undeletable file is only
	 * logged and the loop moves on, so one bad file does not stop the rest.
	 */
	private void deleteFileOnRepo(List<ZnFile> deleteFileList, String filePathPrefix) throws ParseException {
		File file = null;
		StringBuffer filePath = null;
		String pathSuffix = "";

		for(ZnFile znFile : deleteFileList) {
			filePath = new StringBuffer();
			filePath.append(filePathPrefix);

			pathSuffix = getPathSuffix(znFile);
			filePath.append(pathSuffix);

			file = new File(filePath.toString());

			if(file.exists()) {
				if(file.delete()) {
					System.out.println("DELETE FILE SUCCESS ["
				+ filePath.toString() + "]");
				} else {
					System.out.println("DELETE FILE FAIL. FILE CAN NOT DELETE ["
							+ filePath.toString() + "]");
				}
			} else {
				System.out.println("File does not exist. ["
						+ filePath.toString() + "]");
			}
		}
	}

	/**
	 * 파일의 경로를 얻는다.
	 */
	public String getPathSuffix(ZnFile znFile) throws ParseException {
		// Builds year, day-of-year, docid and fileid, each followed by a separator. whencreated
		// must have at least 10 characters with the year in its first 4, or substring throws.
		StringBuffer filePath = new StringBuffer();

		String whenCreated = znFile.getWhencreated();

		filePath.append(whenCreated.substring(0, 4));
		filePath.append(File.separator);
		filePath.append(NabiDateUtil.convertToDayOfYear(whenCreated.substring(0, 10)));
		filePath.append(File.separator);
		filePath.append(znFile.getDocid());
		filePath.append(File.separator);
		filePath.append(znFile.getFileid());
		filePath.append(File.separator);

		return filePath.toString();
	}

	private String getFilePathPrefix(Connection con, ZnDiscardDocParamVO paramVo)
			throws Exception {
		BigDecimal workplaceid = paramVo.getWorkplaceid();
		BigDecimal companyid = paramVo.getCompanyid();

		// The workplace's storage row supplies the "mountpath" and "volumnid" entries, read by
		// these exact key spellings.
		Map<String, String> map = ItfE001Dao.getVolStrageInfo(con, workplaceid.toString());

		StringBuffer sb = new StringBuffer();
		sb.append(map.get("mountpath"));

		// A separator is added only when mountpath lacks one. So "/data" and "/data/" both give
		// "/data/100/v1/" for company 100 and volume v1.
		if(!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}

		sb.append(companyid);
		sb.append(File.separator);
		sb.append(map.get("volumnid"));
		sb.append(File.separator);

		System.out.println("FILE PATH PREFIX"
				+ " ["
				+ sb.toString()
				+ "]");
		return sb.toString();
	}

	/**
	 * Starts at SUCCESS and downgrades to DATA_NOT_FOUND or SERVER_EXCEPTION. On success the
	 * loaded document is stored under "doc" for discardDoc.
	 */
	private ZnResult isExistInfo(Connection con, ZnDiscardDocParamVO paramVo) {
		ZnResult znResult = new ZnResult();
		znResult.setResult(ZnResultCode.SUCCESS);

		String organuserid = paramVo.getOrganuserid();

		try {
			boolean isExistUser = isExistOrganUser(con, organuserid);

			// The document is looked up only when the user exists, so a missing user is reported
			// before the document is checked.
			if(!isExistUser) {
				znResult.setResult(ZnResultCode.DATA_NOT_FOUND);
				znResult.setMessage("organuser info does not exist."
						+ " organuserid[" + organuserid + "]");
			} else {
				// check doc exist/
				String docid = paramVo.getDocid();
				BigDecimal workplaceid = paramVo.getWorkplaceid();

				ZnDocEdm znDocEdm = getDoc(con, docid, workplaceid);

				if(znDocEdm == null) {
					znResult.setResult(ZnResultCode.DATA_NOT_FOUND);
					znResult.setMessage("doc info does not exist."
							+ " docid[" + docid + "]");
				} else {
					znResult.getResultData().put("doc", znDocEdm);
				}
			}
		} catch (Exception e) {
			znResult.setResult(ZnResultCode.SERVER_EXCEPTION);
			znResult.setMessage(e.getMessage());
			e.printStackTrace();
		}

		return znResult;
	}

	private ZnDocEdm getDoc(Connection con, String docid, BigDecimal workplaceid) throws Exception {
		ZnDocService znDocService = new ZnDocService();
		return znDocService.getDoc(con, docid, workplaceid);
	}

	private boolean isExistOrganUser(Connection con, String organuserid)
			throws Exception {
		ZnOrganService znOrganService = new ZnOrganService();

		return znOrganService.isExistOrganUser(con, organuserid);
	}

	/**
	 * Gathers every failing rule into one message instead of stopping at the first. For example,
	 * workplace 99 with an empty ip gives INVALID_PARAM with both texts.
	 */
	private ZnResult isValidParam(Connection con, ZnDiscardDocParamVO paramVo) {
		ZnResult znResult = new ZnResult();

		boolean isValid = true;

		StringBuffer sb = new StringBuffer();

		BigDecimal workplaceid = paramVo.getWorkplaceid();

		// compareTo returning -1 means below 100, so exactly 100 passes. A null workplaceid or
		// companyid throws here instead of being reported.
		if(workplaceid.compareTo(new BigDecimal(100)) == -1) {
			isValid = false;
			sb.append("workplace id should be greater than 100 or equal. ");
		}

		BigDecimal companyid = paramVo.getCompanyid();

		if(companyid.compareTo(new BigDecimal(100)) == -1) {
			isValid = false;
			sb.append("company id should be greater than 100 or equal. ");
		}

		String docid = ZnCmnUtils.fixNullEx(paramVo.getDocid(), "");

		if("".equals(docid)) {
			isValid = false;
			sb.append("docid can not be null. ");
		}

		String organuserid = ZnCmnUtils.fixNullEx(paramVo.getOrganuserid(), "");

		if("".equals(organuserid)) {
			isValid = false;
			sb.append("organuserid can not be null. ");
		}

		String ip = ZnCmnUtils.fixNullEx(paramVo.getIp(), "");

		if("".equals(ip)) {
			isValid = false;
			sb.append("ip can not be null. ");
		}

		if(isValid) {
			znResult.setResult(ZnResultCode.SUCCESS);
		} else {
			znResult.setResult(ZnResultCode.INVALID_PARAM);
			znResult.setMessage(sb.toString());
		}

		return znResult;
	}
}
