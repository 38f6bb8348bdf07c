/*
 * Reads rows selected by two command-line arguments and, for each row, checks by SHA-256 that the
 * file under SYS_PATH_NM matches the file resolved for DOCFILEID, and that this hash equals the
 * expected file name. main opens one connection and stores it in the static conn field, which
 * verify and verifyN2 read, then calls verifyN2 once per row. Each check resolves both paths,
 * hashes both files with encodeFileSha2, and writes an F or S status with a reason text through
 * EdmsDao.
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

public class MigVerifyN2 {
	/**
	 * Shared by main, verify and verifyN2; main must assign it before either verify method runs,
	 * because neither takes a connection argument.
	 */
	static Connection conn = null;
	
	
	public static void main(String[] args) {
		List<Map> list = null;
		Map obj = null;
		
		
		Map params = null;
		conn = null;
		ZnMigrationUtil mu = null;
		Long starttime  = 0l;
		Long endtime = 0l;
		try {
			mu = new ZnMigrationUtil("oper");
			conn = mu.getConn();
			// With auto-commit on, each EdmsDao update inside verifyN2 persists at once, so rows
			// already processed keep their status even if the loop stops early.
			conn.setAutoCommit(true);

			params = new HashMap();
			// Both args[0] and args[1] are required; with fewer arguments the
			// ArrayIndexOutOfBoundsException is caught below and no row is processed.
			params.put("procflag", args[0]);
			params.put("dtVl",args[1]);
			
			list = EdmsDao.getVerifyN2List(conn, params);
			System.out.println("Listcount : "+list.size());
			for (int i=0,n=list.size(); i<n; i++) {
				starttime = System.currentTimeMillis();
				obj = list.get(i);
				// verifyN2 catches its own exceptions, so one failing row does not stop the loop.
				verifyN2(obj);		
				endtime =System.currentTimeMillis();
				// The difference of two currentTimeMillis values is the row's elapsed time in
				// milliseconds; it is printed followed by the text 'sec'.
				System.out.println((endtime-starttime)+"sec");
			}
			conn.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the connection when an exception skipped the close inside the try.
				if (conn!=null) {conn.close();}
			} catch(Exception e1) {}
		}
	}
	
	/**
	 * Same check as verifyN2, but passes '_' as the fixNullEx fallback for DOCFILEID and prints
	 * only a timing line; rtn is never reassigned, so it returns -1 on every path.
	 */
	public static int verify(Map params) {
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysFilename = "";
		
		// sha256 hash
		String sysHashId = "";
		String edmsHashId = "";
		
		String smitfeId = (String)params.get("SMITFE_ID");
		
		String docfileid = ZnCmnUtils.fixNullEx((String)params.get("DOCFILEID"),"_");
		String originedmsid = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_FILE_NM"),"");
		
		String syspathnm = ZnCmnUtils.fixNullEx((String)params.get("SYS_PATH_NM"),"");
		String edmsFilename = "";
		Long starttime = 0l;
		Long endtime = 0l;
		String rsn = "";
		boolean isCheck = false;
	// Paths under /kmsdata/ drop that 9-character prefix and are placed on X:, e.g. '/kmsdata/a/b'
	// with SYS_FILE_NM 'f' becomes 'X:/a/b/f'; any other path is appended to 'W:/'.
	if(syspathnm.startsWith("/kmsdata/")) {
		sysFilename = "X:/"+syspathnm.substring(9)+"/"+params.get("SYS_FILE_NM");
	} else {
		sysFilename ="W:/"+syspathnm+"/"+params.get("SYS_FILE_NM");
	}
		try {
			starttime = System.currentTimeMillis();
			
			// 파일 위치 찾기 
			String sysFileId = "";
			// Equal ids mean the origin path and name are used directly, and the origin file name
			// is the expected hash; otherwise the path comes from getFullFilepathnm and the origin
			// info is updated.
			if(docfileid.equals(originedmsid)) {
				edmsFilename = originpathnm+"/"+originfilenm;
				sysFileId = originfilenm;
			}else {
				edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				// Takes the text after the last '/', e.g. 'p/q/ABC' gives 'ABC'; with no '/',
				// lastIndexOf returns -1 and the whole string is kept.
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				EdmsDao.updateOriginInfoN2(conn, smitfeId, originedmsid, originpathnm, originfilenm,"Y");	// 기존정보 갱신
			}
			
			
			// sys hash 생성
			File sysFile = new File(sysFilename);
			// The sys file is hashed before the edms file is checked, so an F row for a missing
			// edms file still records the sys hash, while a missing sys file records an empty
			// hash.
			if(sysFile.exists()) {
				sysHashId = encodeFileSha2(sysFilename);
				
				File edmsFile = new File(edmsFilename);
				if(edmsFile.exists()) {
					edmsHashId = encodeFileSha2(edmsFilename);
					isCheck = true;
				}else {
					rsn = "FILE not found||edmsfile:"+edmsFilename;
					EdmsDao.updateProcFlagN2(conn, smitfeId, "F", rsn, sysHashId);
					isCheck = false;
				}
			}else {
				rsn = "FILE not found||sysfile:"+sysFilename;
				EdmsDao.updateProcFlagN2(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false; 
			}
			
			// The two checks run in order: the contents must hash equally, then the hash must
			// equal the expected name; S is written only when both pass.
			if(isCheck) {
				if(!sysHashId.equals(edmsHashId)) {	// file match error
					rsn = "FILE is not match || syshash:"+sysHashId+",edmshash:"+edmsHashId;
					EdmsDao.updateProcFlagN2(conn, smitfeId, "F",rsn, sysHashId);
				}else {
					if(!sysHashId.equals(sysFileId)) {	// fileid match error
						rsn = "FILEID is not match || syshash:"+sysHashId+",savedhash:"+sysFileId;
						EdmsDao.updateProcFlagN2(conn, smitfeId, "F",rsn, sysHashId);
					}else {
						rsn = "Success";
						EdmsDao.updateProcFlagN2(conn, smitfeId, "S", rsn, sysHashId);
					}
				}	
			}
			endtime =System.currentTimeMillis();
			System.out.println((endtime-starttime)+"sec(5)");
			starttime = System.currentTimeMillis();
		} catch(Exception e) {
			e.printStackTrace();
		}	
		return rtn;
	}

	/**
	 * Called once per row by main. It passes the ORIGIN_EDMS_ID value as the fixNullEx fallback
	 * for DOCFILEID, where verify passes '_', and it prints the document id and the check flag. It
	 * returns -1 on every path.
	 */
	public static int verifyN2(Map params) {
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysFilename = "";
		
		// sha256 hash
		String sysHashId = "";
		String edmsHashId = "";
		
		String smitfeId = (String)params.get("SMITFE_ID");
		String originEdmsId = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_EDMS_ID"),"_");
		String docfileid = ZnCmnUtils.fixNullEx((String)params.get("DOCFILEID"),originEdmsId);
		String originedmsid = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_FILE_NM"),"");
		
		String syspathnm = ZnCmnUtils.fixNullEx((String)params.get("SYS_PATH_NM"),"");
		String edmsFilename = "";
		Long starttime = 0l;
		Long endtime = 0l;
		String rsn = "";
		boolean isCheck = false;
	if(syspathnm.startsWith("/kmsdata/")) {
		sysFilename = "X:/"+syspathnm.substring(9)+"/"+params.get("SYS_FILE_NM");
	} else {
		sysFilename ="W:/"+syspathnm+"/"+params.get("SYS_FILE_NM");
	}
		try {
			starttime = System.currentTimeMillis();
			
			// 파일 위치 찾기 
			String sysFileId = "";
			
			if(docfileid.equals(originedmsid)) {
				edmsFilename = originpathnm+"/"+originfilenm;
				sysFileId = originfilenm;
			}else {
				System.out.println("docfileid="+docfileid);
				edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				// Runs before either file is checked, so the origin info is updated even when the
				// row later ends in F or throws.
				EdmsDao.updateOriginInfoN2(conn, smitfeId, originedmsid, originpathnm, originfilenm,"Y");	// 기존정보 갱신
			}
			
			// sys hash 생성
			File sysFile = new File(sysFilename);
			if(sysFile.exists()) {
				sysHashId = encodeFileSha2(sysFilename);
				
				File edmsFile = new File(edmsFilename);
				if(edmsFile.exists()) {
					edmsHashId = encodeFileSha2(edmsFilename);
					isCheck = true;
				}else {
					rsn = "FILE not found||edmsfile:"+edmsFilename;
					EdmsDao.updateProcFlagN2(conn, smitfeId, "F", rsn, sysHashId);
					isCheck = false;
				}
			}else {
				rsn = "FILE not found||sysfile:"+sysFilename;
				EdmsDao.updateProcFlagN2(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false; 
			}
			// '?' below marks rows that were already given an F status for a missing file.
			System.out.println(isCheck);
			if(isCheck) {
				if(!sysHashId.equals(edmsHashId)) {	// file match error
					rsn = "FILE is not match || syshash:"+sysHashId+",edmshash:"+edmsHashId;
					EdmsDao.updateProcFlagN2(conn, smitfeId, "F",rsn, sysHashId);
				}else {
					if(!sysHashId.equals(sysFileId)) {	// fileid match error
						rsn = "FILEID is not match || syshash:"+sysHashId+",savedhash:"+sysFileId;
						EdmsDao.updateProcFlagN2(conn, smitfeId, "F",rsn, sysHashId);
					}else {
						rsn = "Success";
						EdmsDao.updateProcFlagN2(conn, smitfeId, "S", rsn, sysHashId);
					}
				}	
			}else {
				System.out.println("?");
			}
		} catch(Exception e) {
			// Exceptions from the path lookup, hashing or DAO calls are only printed, so the row
			// may be left without a status.
			e.printStackTrace();
		}	
		return rtn;
	}
	
	/**
	 * 파일 SHA-256 hash 생성
	 * @param filePath
	 * @return upper-case hex SHA-256 digest
	 * @throws Exception 
	 */
	public static String encodeFileSha2(String filePath) throws Exception {
		StringBuffer hexString = new StringBuffer();
		MessageDigest md  = null;
		DigestInputStream dis = null;
		
		try {
			dis = new DigestInputStream( 
							new BufferedInputStream( 
									new FileInputStream( filePath) ), 
					MessageDigest.getInstance("SHA-256") );
			// Reading through the DigestInputStream feeds every byte into the digest; the loop
			// body is empty and ends when read returns -1 at end of file.
			byte[] buf = new byte[1024];
			while( dis.read(buf) > 0 );
			md = dis.getMessageDigest();
			
			byte[] digest = md.digest();
			String tmpStr = "";
			for(int i=0; i<digest.length; i++) {
				// Masking with 0xFF turns the signed byte into 0-255, e.g. byte -1 becomes 255,
				// which is 'ff'. Values below 16 give one digit and are padded, e.g. 0x0A gives
				// '0a', so the 32-byte digest always yields 64 characters.
				tmpStr = Integer.toHexString(0xFF & digest[i]);
				if(tmpStr.length() < 2) {
					hexString.append("0"+ Integer.toHexString( 0xFF & digest[i] ));
				} else {
					hexString.append( Integer.toHexString( 0xFF & digest[i] ) );
				}
			}
		} catch (NoSuchAlgorithmException nsae) {
			System.err.println("FILE:"+filePath);
			nsae.printStackTrace();
			// The path goes to stderr first, and the same exception is rethrown to the caller's
			// catch.
			throw nsae;
		} catch (Exception e) {
			System.err.println("FILE:"+filePath);
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// A close failure is ignored, so it cannot replace an exception that is already
				// propagating.
				if(dis != null) { dis.close(); }
			} catch (IOException e) { }
		}
		
		// equals is case-sensitive, so an expected file name must match this upper-case form
		// exactly to pass the FILEID check.
		return hexString.toString().toUpperCase();
	}

}
