/*
 * Checks each PDF file on disk against a stored hash and records a result flag per row. main opens
 * the static connection, fetches rows from EdmsDao using the two command-line values, and passes
 * each row to verifyPdfAction. verifyPdfAction hashes the file with encodeFileSha2, compares that
 * hash with PDF_HASHID_OLD and writes the outcome through EdmsDao.updatePDFProcFlag.
 * verifyPdfAction uses the static conn, so that field must be set before it is called.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnCmnUtils;
import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.dao.EdmsDao;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyPdf {

	/**
	 * Shared by main and verifyPdfAction; main assigns it before the loop and closes it
	 * afterwards.
	 */
	static Connection conn		= null;

	/**
	 * Needs at least two arguments; with fewer, the args access throws inside the try, the stack
	 * trace is printed and the finally block still closes the connection.
	 */
	public static void main(String[] args) {

		List aList 			= null;
		Map  rMap			= null;
		Map pMap 			= null;
		conn 				= null;
		ZnMigrationUtil mu 	= null;
		Long starttime 		= 0L;
		Long endtime 		= 0L;

		try {
			mu = new ZnMigrationUtil("oper");
			conn = mu.getConn();
			// This class never calls commit, so auto-commit is what makes each flag update from
			// verifyPdfAction persist as its own statement.
			conn.setAutoCommit(true);

			// args[0] : procflag, args[1] : dtVl
			pMap = new HashMap();
			pMap.put("procflag", args[0]);
			pMap.put("dtVl", args[1]);
			aList = EdmsDao.getPdfList(conn, pMap);

			System.out.println("Listcount : " + aList.size());

			// Verify each PDF
			for (int i=0, len= aList.size(); i<len; i++ ) {
				starttime 	= System.currentTimeMillis();
				rMap 	= (Map)aList.get(i);
				verifyPdfAction(rMap);
				endtime 	= System.currentTimeMillis();
				// The figure is a currentTimeMillis difference, so it is milliseconds per row
				// despite the label.
				System.out.println(( endtime -  starttime ) + "sec");
			}
			conn.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {if(conn != null) conn.close();} catch(Exception ee) {}
		}
	}

	// PDF File Verify
	public static int verifyPdfAction(Map pMap) {
		// Always returns -1 because rtn is never reassigned; the outcome reaches callers only
		// through the flag written to the database.
		int rtn 					= -1;
		ZnDocumentApi di 			= new ZnDocumentApi("oper");
		ZnMigrationUtil mu	= new ZnMigrationUtil("oper");

		String sysHashId		= "";
		String edmsHashId		= "";

		String smitfeId			= (String) pMap.get("SMITFE_ID");
		String atchDocId 		= ZnCmnUtils.fixNullEx((String) pMap.get("ATCH_DOC_ID"), "_");
		String atchFileId 		= ZnCmnUtils.fixNullEx((String) pMap.get("ATCH_FILE_ID"), "_");
		String lastYn			= ZnCmnUtils.fixNullEx((String) pMap.get("LAST_YN"), "_");
		String useYn			= ZnCmnUtils.fixNullEx((String) pMap.get("USE_YN"), "_");
		String regDt			= ZnCmnUtils.fixNullEx((String) pMap.get("REG_DT"), "_");
		String pdfPathNm		= ZnCmnUtils.fixNullEx((String) pMap.get("PDF_PATH_NM"), "_");
		String pdfFileNm		= ZnCmnUtils.fixNullEx((String) pMap.get("PDF_FILE_NM"), "_");
		String pdfPathNmOld		= ZnCmnUtils.fixNullEx((String) pMap.get("PDF_PATH_NM_OLD"), "_");
		String pdfFileNmOld		= ZnCmnUtils.fixNullEx((String) pMap.get("PDF_FILE_NM_OLD"), "");
		String pdfHashid		= ZnCmnUtils.fixNullEx((String) pMap.get("PDF_HASHID"), "");
		String pdfHashidOld		= ZnCmnUtils.fixNullEx((String) pMap.get("PDF_HASHID_OLD"), "");
		String procFlag			= ZnCmnUtils.fixNullEx((String) pMap.get("PROCFLAG"), "");
		String errMsg			= ZnCmnUtils.fixNullEx((String) pMap.get("ERRMSG"), "");

		Long starttime 		= 0L;
		Long endtime 		= 0L;

		String edmsHashid	= "";
		String rsn 				= "";		// 처리 결과 메세지
		boolean isCheck		= false;

		try {
			starttime 		= System.currentTimeMillis();

			String sysFileId 	= "";
			// A missing file is not an error here: the hash stays empty, and the checks below then
			// record F unless the stored hash is empty or "-".
			File targetFile = new File(pdfPathNm+"/"+pdfFileNm);
			if(targetFile.exists()) {
				edmsHashid = encodeFileSha2(pdfPathNm+"/"+pdfFileNm);
			}else {
				edmsHashid = "";
			}

			System.out.println("edmsHashid="+edmsHashid);
			System.out.println("pdffilenm="+pdfFileNm);
			System.out.println("pdfhashidold="+pdfHashidOld);

			// The empty stored hash is tested first, so a row with no stored hash and no file
			// (both values "") gets X instead of passing the equality test as S. Example: stored
			// "ABC" with the file absent gives edmsHashid "" and flag F.
			if(pdfHashidOld.equals("")) 	{
				rsn = "No File Data || edmsHashid:"+edmsHashid+",pdfhashidold:"+pdfHashidOld;
				// proc flag Update
				EdmsDao.updatePDFProcFlag(conn, smitfeId, "X", rsn);
			} 	// no file
			else if(pdfHashidOld.equals("-")) 	{
				// A stored "-" gives P whatever the file on disk holds, even if the file exists.
				rsn = "(PDF)FILE not found || edmsHashid:"+edmsHashid+",pdfhashidold:"+pdfHashidOld;
				// proc flag Update
				EdmsDao.updatePDFProcFlag(conn, smitfeId, "P", rsn);
			} 	// file not found
			else if(!edmsHashid.equals(pdfHashidOld))	{
				// The comparison is case-sensitive, and encodeFileSha2 returns upper-case hex, so
				// a stored hash in lower case ends here as F.
				rsn = "FILE is not match || edmsHashid:"+edmsHashid+",pdfhashidold:"+pdfHashidOld;
				// proc flag Update
				EdmsDao.updatePDFProcFlag(conn, smitfeId, "F", rsn);
			}
			else {
				rsn = "Success";
				// proc flag Update
				EdmsDao.updatePDFProcFlag(conn, smitfeId, "S", rsn);
			}

			endtime 		= System.currentTimeMillis();
			System.out.println(( endtime -  starttime ) + "sec(5)");
			starttime 		= System.currentTimeMillis();
		}
		catch (Exception e) {
			e.printStackTrace();
			try { // 에러발생시 처리
				// Catches a failure in hashing or in the flag updates above and flags the row E
				// with the exception message. If this update fails too, it is only printed, so
				// main's loop still goes on to the next row.
				rsn = "Exception|| Error found in process : ["+ smitfeId +"] "+e.getMessage();
				// proc flag Update
				EdmsDao.updatePDFProcFlag(conn, smitfeId, "E", rsn);
			}
			catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		return rtn;
	}

	/**
	 * Streams the whole file through a SHA-256 digest and returns the result as 64 upper-case hex
	 * characters. A missing or unreadable file throws after its trace is printed, and the stream
	 * is closed either way.
	 */
	public static String encodeFileSha2(String filePath) throws Exception {
		StringBuffer hexString = new StringBuffer();
		MessageDigest md	= null;
		DigestInputStream dis = null;

		try {
			dis = new DigestInputStream(new BufferedInputStream(new FileInputStream(filePath)), MessageDigest.getInstance("SHA-256"));
			// With a non-empty buffer, read returns -1 at end of file and never 0, so the empty
			// loop body stops exactly at the end while the stream feeds every byte to the digest.
			byte[] buf = new byte[1024];
			while (dis.read(buf) > 0);

			md = dis.getMessageDigest();

			byte[] digest = md.digest();
			String tmpStr = "";
			for (int i = 0; i < digest.length; i++) {
				tmpStr = Integer.toHexString(digest[i] & 0xFF);
				// A byte below 0x10 gives a single hex digit, so a zero is prepended: 0x0A gives
				// "a", is appended as "0a", and becomes "0A" after the final upper-casing.
				if (tmpStr.length() < 2)
					hexString.append("0" + Integer.toHexString(0xFF & digest[i]));
				else
					hexString.append(Integer.toHexString(0xFF & digest[i]));
			}
		}
		catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			throw nsae;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {if(dis != null) dis.close();} catch(IOException ie) {}
		}
		return hexString.toString().toUpperCase();
	}
}
