/*
 * Batch job that checks migrated files against their stored copies by SHA-256 hash and records the
 * result of each check. main opens one connection through ZnMigrationUtil and keeps it in the
 * static conn field, which the other methods read. It loads rows from EdmsDao.getVerifyNList and
 * passes each row to verifyN. verifyN builds two file paths for a row, hashes both with
 * encodeFileSha2 and writes "S" or "F" with a reason through EdmsDao. verify does the same work
 * through the non-N DAO methods, and main never calls it.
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

public class MigVerifyN
{
	/**
	 * Stays null until main assigns it, so verify and verifyN can only run after main has opened
	 * the connection.
	 */
	static Connection conn = null;
	
	public static void main(String[] args) 
	{
		List aList = null;
		Map rMap = null;
		Map pMap = null;
		conn = null;
		ZnMigrationUtil mu = null;
		Long starttime = 0L;
		Long endtime = 0L;
		
		try{
			mu = new ZnMigrationUtil("oper");
			conn = mu.getConn();
			// With auto-commit on, each DAO update commits by itself, so a later failing row does
			// not undo statuses already written.
			conn.setAutoCommit(true);
			
			
			pMap = new HashMap();
			// Fewer than two arguments throws ArrayIndexOutOfBoundsException here; the catch below
			// prints it and the finally closes the connection.
			pMap.put("procflag", args[0]);
			pMap.put("dtVl", args[1]);
			aList = EdmsDao.getVerifyNList(conn, pMap);
			
			System.out.println("Listcount : " + aList.size());
			
			int cnt = aList.size();
			for(int i=0; i<cnt; i++)
			{
				starttime = System.currentTimeMillis();
				rMap = (Map)aList.get(i);
				// verifyN catches its own exceptions, so one bad row does not stop the loop.
				verifyN(rMap);
				endtime = System.currentTimeMillis();
			    System.out.println(endtime - starttime + "sec");
			}
			conn.close();
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			// Errors from closing are ignored so they cannot replace the exception already
			// printed.
			try {if (conn != null)	  conn.close(); } catch(Exception e) {}
		}

	}

	/**
	 * Returns -1 on every path, so callers learn the outcome only from the database. DOCFILEID
	 * defaults to "_", so when both ids are null the row takes the path-lookup branch.
	 */
	public static int verify(Map pMap)
	{
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysHashId = "";
		String edmsHashId = "";
		String smitfeId = (String)pMap.get("SMITFE_ID");
		String docfileid = ZnCmnUtils.fixNullEx((String)pMap.get("DOCFILEID"),"_");
		String originedmsid = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_FILE_NM"),"");
		String syspathnm = ZnCmnUtils.fixNullEx((String)pMap.get("SYS_PATH_NM"),"");
		
		String edmsFilename = "";
		String sysFilename = "";
		Long starttime = 0L;
		Long endtime = 0L;
		String rsn = "";
		boolean isCheck = false;
		
		// paths under /kmsdata/ live on drive X:, all others on drive W:
		if (syspathnm.startsWith("/kmsdata/")) {
			// substring(9) drops the nine-character "/kmsdata/" prefix. For example,
			// "/kmsdata/a/b" with SYS_FILE_NM "f" gives "X:/a/b/f".
			sysFilename = "X:/" + syspathnm.substring(9) + "/" + pMap.get("SYS_FILE_NM");
		} else {
			sysFilename = "W:/" + syspathnm + "/" + pMap.get("SYS_FILE_NM");
		}

		try {
			starttime = System.currentTimeMillis();
			String sysFileId = "";
			
			// When the ids match, the stored origin path is used and the expected hash is the
			// origin file name. Otherwise the path comes from getFullFilepathnm, and the expected
			// hash is its last segment: "D:/st/AB12" gives "AB12".
			if( docfileid.equals(originedmsid)) {
				edmsFilename = originpathnm + "/" + originfilenm;
				sysFileId = originfilenm;
			} else{
				edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				EdmsDao.updateOriginInfo(conn, smitfeId, originedmsid, originpathnm, originfilenm, "Y");
			}
			
			endtime = System.currentTimeMillis();
		    System.out.println(endtime - starttime + "sec(1)");
		    starttime = System.currentTimeMillis();
			
			// A missing system file marks the row "F" with an empty hash, and the EDMS file is
			// never checked.
			File sysFile = new File(sysFilename);
			if (sysFile.exists()){
				sysHashId = encodeFileSha2(sysFilename);
				endtime = System.currentTimeMillis();
			    System.out.println(endtime - starttime + "sec(2)");
			    starttime = System.currentTimeMillis();
			    
			    File edmsFile = new File(edmsFilename);
			    if (edmsFile.exists()){
			    	edmsHashId = encodeFileSha2(edmsFilename);
			    	endtime = System.currentTimeMillis();
				    System.out.println(endtime - starttime + "sec(3)");
					starttime = System.currentTimeMillis();
			    	isCheck = true;
			    }else {
			    	rsn = "FILE not found||edmsfile:" + edmsFilename;
			    	EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
					isCheck = false;
			    }
			}else {
				rsn = "FILE not found||sysfile:" + sysFilename;
				EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false;
			}
			
			endtime = System.currentTimeMillis();
		    System.out.println(endtime - starttime + "sec(4)");
		    starttime = System.currentTimeMillis();
		    
			// File contents are compared first, then the hash is compared with the saved file id.
			// The comparison is case-sensitive and encodeFileSha2 returns upper case, so a saved
			// id of "ab12" fails against "AB12".
			if (isCheck) {
				if( sysHashId.equals(edmsHashId) == false){
					rsn = "FILE is not match || syshash:" + sysHashId + ",edmshash:" + edmsHashId;
					EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
				}else if( sysHashId.equals(sysFileId) == false){
					rsn = "FILEID is not match || syshash:" + sysHashId + ",savedhash:" + sysFileId;
					EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
				}else{
					rsn = "Success";
					EdmsDao.updateProcFlag(conn, smitfeId, "S", rsn, sysHashId);
				}
			}
			
			
			endtime = System.currentTimeMillis();
		    System.out.println(endtime - starttime + "sec(5)");
		    starttime = System.currentTimeMillis();
		    
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return rtn;

	}

/**
 * Same as verify, except that DOCFILEID falls back to ORIGIN_EDMS_ID. A null DOCFILEID with a
 * present origin id therefore takes the origin-path branch. Status writes go through the N
 * variants of the DAO methods. Returns -1 on every path.
 */
public static int verifyN(Map pMap)
{
	int rtn = -1;
	ZnDocumentApi api = new ZnDocumentApi("oper");
	String sysHashId = "";
	String edmsHashId = "";
	String smitfeId = (String)pMap.get("SMITFE_ID");
	String originEdmsId = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_EDMS_ID"),"_");
	String docfileid = ZnCmnUtils.fixNullEx((String)pMap.get("DOCFILEID"), originEdmsId);
	String originedmsid = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_EDMS_ID"),"");
	String originpathnm = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_PATH_NM"),"");
	String originfilenm = ZnCmnUtils.fixNullEx((String)pMap.get("ORIGIN_FILE_NM"),"");
	String syspathnm = ZnCmnUtils.fixNullEx((String)pMap.get("SYS_PATH_NM"),"");
	
	String edmsFilename = "";
	String sysFilename = "";
	Long starttime = 0L;
	Long endtime = 0L;
	String rsn = "";
	boolean isCheck = false;
	
	// paths under /kmsdata/ live on drive X:, all others on drive W:
	if (syspathnm.startsWith("/kmsdata/")) {
		sysFilename = "X:/" + syspathnm.substring(9) + "/" + pMap.get("SYS_FILE_NM");
	} else {
		sysFilename = "W:/" + syspathnm + "/" + pMap.get("SYS_FILE_NM");
	}

	try {
		starttime = System.currentTimeMillis();
		String sysFileId = "";
		
		// If both ids are null, docfileid is "_" and originedmsid is "", so the lookup runs with
		// "_".
		if( docfileid.equals(originedmsid)) {
			edmsFilename = originpathnm + "/" + originfilenm;
			sysFileId = originfilenm;
		} else{
			
			System.out.println("docfileid=" + docfileid);
			edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
			edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
			sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
			
			EdmsDao.updateOriginInfoN(conn, smitfeId, originedmsid, originpathnm, originfilenm, "Y");
		}
		
		endtime = System.currentTimeMillis();
	    System.out.println(endtime - starttime + "sec(1)");
	    starttime = System.currentTimeMillis();
		
		File sysFile = new File(sysFilename);
		if (sysFile.exists()){
			sysHashId = encodeFileSha2(sysFilename);
			endtime = System.currentTimeMillis();
		    System.out.println(endtime - starttime + "sec(2)");
		    starttime = System.currentTimeMillis();
		    
		    File edmsFile = new File(edmsFilename);
		    if (edmsFile.exists()){
		    	edmsHashId = encodeFileSha2(edmsFilename);
		    	endtime = System.currentTimeMillis();
			    System.out.println(endtime - starttime + "sec(3)");
				starttime = System.currentTimeMillis();
		    	isCheck = true;
		    }else {
		    	rsn = "FILE not found||edmsfile:" + edmsFilename;
		    	EdmsDao.updateProcFlagN(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false;
		    }
		}else {
			rsn = "FILE not found||sysfile:" + sysFilename;
			EdmsDao.updateProcFlagN(conn, smitfeId, "F", rsn, sysHashId);
			isCheck = false;
		}
		
		endtime = System.currentTimeMillis();
	    System.out.println(endtime - starttime + "sec(4)");
	    starttime = System.currentTimeMillis();
	    
		if (isCheck) {
			if( sysHashId.equals(edmsHashId) == false){
				rsn = "FILE is not match || syshash:" + sysHashId + ",edmshash:" + edmsHashId;
				EdmsDao.updateProcFlagN(conn, smitfeId, "F", rsn, sysHashId);
			}else if( sysHashId.equals(sysFileId) == false){
				rsn = "FILEID is not match || syshash:" + sysHashId + ",savedhash:" + sysFileId;
				EdmsDao.updateProcFlagN(conn, smitfeId, "F", rsn, sysHashId);
			}else{
				rsn = "Success";
				EdmsDao.updateProcFlagN(conn, smitfeId, "S", rsn, sysHashId);
			}
		}
		
		
		endtime = System.currentTimeMillis();
	    System.out.println(endtime - starttime + "sec(5)");
	    starttime = System.currentTimeMillis();
	    
    	
	} catch (Exception e) {
		e.printStackTrace();
	}		
	
	return rtn;

}

	
/**
 * Returns the SHA-256 of the file's bytes as 64 upper-case hex characters. Errors are printed with
 * the path and rethrown.
 */
public static String encodeFileSha2(String filePath) throws Exception 
{
    StringBuffer hexString = new StringBuffer();
	MessageDigest md = null;
	DigestInputStream dis = null;
	
	try {
		// The DigestInputStream updates the digest as bytes are read through it, so the empty loop
		// below just drains the file in 1024-byte chunks until read returns -1.
		dis = new DigestInputStream(new BufferedInputStream(new FileInputStream(filePath)), MessageDigest.getInstance("SHA-256"));
		byte[] buf = new byte[1024];
		while (dis.read(buf) > 0);
		
        md = dis.getMessageDigest();
        // digest() yields 32 bytes for SHA-256 and resets the MessageDigest.
        byte[] digest = md.digest();
        
        String tmpStr = "";
		for (int i = 0; i < digest.length; i++) {
			// Masking with 0xff avoids sign extension: byte -1 becomes 255, giving "ff" rather
			// than "ffffffff".
			tmpStr = Integer.toHexString(digest[i] & 0xff);
	        // Single-digit values are zero-padded, so 0x0a gives "0a" and every byte takes exactly
	        // two characters.
	        if (tmpStr.length() < 2)
	        {
	        	hexString.append("0" + Integer.toHexString(digest[i] & 0xff));
	        }
	        else
	        {
	        	hexString.append(Integer.toHexString(digest[i] & 0xff));
	        }
		}
    } catch (NoSuchAlgorithmException nsae) {
    	System.err.println("FILE:" + filePath);
    	nsae.printStackTrace();
        throw nsae;
    } catch (Exception e) {
    	System.err.println("FILE:" + filePath);
    	e.printStackTrace();
        throw e;
    } finally {
    	// The stream is closed on success and on failure, and a close error never hides the result
    	// or the original exception.
    	try {if (dis != null) dis.close(); } catch (IOException e) {}
    }
    
    return hexString.toString().toUpperCase();
}

}
