/*
 * Checks each row returned by getPdfVerifyList: the file under W:/SYS_PATH_NM must match, by
 * SHA-256, the file resolved for DOCFILEID, and that hash must equal the expected file name. main
 * opens one connection and puts it into each row map under 'conn', and verify and verifyPdf read
 * it back from there. Results are written as F or S with a reason text, through the Pdf-specific
 * EdmsDao updates in verifyPdf and the general ones in verify.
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

public class MigVerifyPdf {

	public static void main(String[] args) {
		List<Map> list =null;
		Map obj = null;
		
		
		Map params = null;
		// Local to main; it reaches the verify methods only through the row maps.
		Connection conn = null;
		ZnMigrationUtil mu = null;
		try {
			mu = new ZnMigrationUtil("oper");
			conn = mu.getConn();
			
			params = new HashMap();
			params.put("procflag", args[0]);	// F: 파일 불일치, S : 매칭성공
			// Both arguments are required; a missing one raises ArrayIndexOutOfBoundsException,
			// which is caught below before any row is read.
			params.put("dtVl",args[1]);
			
			list = EdmsDao.getPdfVerifyList(conn, params);
			System.out.println("Listcount : "+list.size());
			for (int i=0; i<list.size(); i++) {
				obj = list.get(i);
				// Puts the connection into the row map returned by the DAO, so verifyPdf can run
				// its lookups and updates on it.
				obj.put("conn", conn);
				// verifyPdf catches its own exceptions, so the loop continues after a failing row.
				verifyPdf(obj);
				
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
	 * Same flow as verifyPdf, but it records through updateOriginInfo and updateProcFlag and
	 * passes '_' as the DOCFILEID fallback; rtn is never reassigned, so it returns -1.
	 */
	public static int verify(Map params) {
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysFilename = "";
		
		// sha256 hash
		String sysHashId = "";
		String edmsHashId = "";
		
		Connection conn = (Connection)params.get("conn");
		String smitfeId = (String)params.get("SMITFE_ID");
		// There is no /kmsdata/ remapping here, so the path always goes under W:/; a null
		// SYS_PATH_NM or SYS_FILE_NM is concatenated as the text 'null'.
		sysFilename = "W:/"+params.get("SYS_PATH_NM")+"/"+params.get("SYS_FILE_NM");
		String docfileid = ZnCmnUtils.fixNullEx((String)params.get("DOCFILEID"),"_");
		String originedmsid = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_FILE_NM"),"");
	
		String edmsFilename = "";
		String rsn = "";
		boolean isCheck = false;
		
		try {
			// 파일 위치 찾기 
			String sysFileId = "";
			// Equal ids use the origin path and name, with the origin name as the expected hash;
			// otherwise the path comes from getFullFilepathnm, its separators go through
			// replaceSeperator, and its last segment is the expected hash.
			if(docfileid.equals(originedmsid)) {
				edmsFilename = originpathnm+"/"+originfilenm;
				sysFileId = originfilenm;
			}else {
				edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				EdmsDao.updateOriginInfo(conn, smitfeId, originedmsid, originpathnm, originfilenm,"Y");	// 기존정보 갱신
			}
			
			// sys hash 생성
			File sysFile = new File(sysFilename);
			// The sys hash is computed first, so F rows for a missing edms file still carry it; a
			// missing sys file records an empty hash.
			if(sysFile.exists()) {
				sysHashId = encodeFileSha2(sysFilename);
				
				File edmsFile = new File(edmsFilename);
				if(edmsFile.exists()) {
					edmsHashId = encodeFileSha2(edmsFilename);
					isCheck = true;
				}else {
					rsn = "FILE not found||edmsfile:"+edmsFilename;
					EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
					isCheck = false;
				}
			}else {
				rsn = "FILE not found||sysfile:"+sysFilename;
				EdmsDao.updateProcFlag(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false; 
			}
			
			// The content hashes must match first, then the hash must equal the expected name; S
			// is written only when both hold.
			if(isCheck) {
				if(!sysHashId.equals(edmsHashId)) {	// file match error
					rsn = "FILE is not match || syshash:"+sysHashId+",edmshash:"+edmsHashId;
					EdmsDao.updateProcFlag(conn, smitfeId, "F",rsn, sysHashId);
				}else {
					if(!sysHashId.equals(sysFileId)) {	// fileid match error
						rsn = "FILEID is not match || syshash:"+sysHashId+",savedhash:"+sysFileId;
						EdmsDao.updateProcFlag(conn, smitfeId, "F",rsn, sysHashId);
					}else {
						rsn = "Success";
						EdmsDao.updateProcFlag(conn, smitfeId, "S", rsn, sysHashId);
					}
				}	
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return rtn;
	}
	
	/**
	 * Called once per row by main. It passes the ORIGIN_EDMS_ID value as the DOCFILEID fallback,
	 * prints the document id before a path lookup, and writes through updatePdfInfo and
	 * updateProcFlagPdf; it returns -1 on every path.
	 */
	public static int verifyPdf(Map params) {
		int rtn = -1;
		ZnDocumentApi api = new ZnDocumentApi("oper");
		String sysFilename = "";
		
		// sha256 hash
		String sysHashId = "";
		String edmsHashId = "";
		
		Connection conn = (Connection)params.get("conn");
		String smitfeId = (String)params.get("SMITFE_ID");
		sysFilename = "W:/"+params.get("SYS_PATH_NM")+"/"+params.get("SYS_FILE_NM");
		String originEdmsId = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_EDMS_ID"),"_");
		String docfileid = ZnCmnUtils.fixNullEx((String)params.get("DOCFILEID"),originEdmsId);
		String originedmsid = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_EDMS_ID"),"");
		String originpathnm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_PATH_NM"),"");
		String originfilenm = ZnCmnUtils.fixNullEx((String)params.get("ORIGIN_FILE_NM"),"");
	
		String edmsFilename = "";
		String rsn = "";
		boolean isCheck = false;
		
		try {
			// 파일 위치 찾기 
			String sysFileId = "";
			if(docfileid.equals(originedmsid)) {
				edmsFilename = originpathnm+"/"+originfilenm;
				sysFileId = originfilenm;
			}else {
				System.out.println("docfileid="+docfileid);
				edmsFilename = api.getFullFilepathnm(conn, docfileid, "102");
				edmsFilename = ZnCmnUtils.replaceSeperator(edmsFilename);
				// Text after the last '/', e.g. 'p/q/ABC' gives 'ABC'; with no '/' the whole
				// string is kept.
				sysFileId = edmsFilename.substring(edmsFilename.lastIndexOf("/")+1);
				// Runs before any file check, so it takes effect even for rows that later end in F
				// or throw.
				EdmsDao.updatePdfInfo(conn, smitfeId, originedmsid, originpathnm, originfilenm,"Y");	// 기존정보 갱신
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
					EdmsDao.updateProcFlagPdf(conn, smitfeId, "F", rsn, sysHashId);
					isCheck = false;
				}
			}else {
				rsn = "FILE not found||sysfile:"+sysFilename;
				EdmsDao.updateProcFlagPdf(conn, smitfeId, "F", rsn, sysHashId);
				isCheck = false; 
			}
			
			if(isCheck) {
				if(!sysHashId.equals(edmsHashId)) {	// file match error
					rsn = "FILE is not match || syshash:"+sysHashId+",edmshash:"+edmsHashId;
					EdmsDao.updateProcFlagPdf(conn, smitfeId, "F",rsn, sysHashId);
				}else {
					if(!sysHashId.equals(sysFileId)) {	// fileid match error
						rsn = "FILEID is not match || syshash:"+sysHashId+",savedhash:"+sysFileId;
						EdmsDao.updateProcFlagPdf(conn, smitfeId, "F",rsn, sysHashId);
					}else {
						rsn = "Success";
						EdmsDao.updateProcFlagPdf(conn, smitfeId, "S", rsn, sysHashId);
					}
				}	
			}
			
		} catch(Exception e) {
			// Failures are only printed, so the row may be left without a status.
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
			// Each read through the DigestInputStream updates the digest; the empty loop ends when
			// read returns -1.
			byte[] buf = new byte[1024];
			while( dis.read(buf) > 0 );
			md = dis.getMessageDigest();
			
			byte[] digest = md.digest();
			String tmpStr = "";
			for(int i=0; i<digest.length; i++) {
				// 0xFF & byte gives 0-255, e.g. -1 becomes 'ff'; single-digit values are
				// zero-padded, e.g. 0x0A becomes '0a', so the result always has 64 characters.
				tmpStr = Integer.toHexString(0xFF & digest[i]);
				if(tmpStr.length() < 2) {
					hexString.append("0"+ Integer.toHexString( 0xFF & digest[i] ));
				} else {
					hexString.append( Integer.toHexString( 0xFF & digest[i] ) );
				}
			}
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			// The exception is rethrown unchanged after its stack trace is printed; unlike the
			// catch in MigVerifyN2, the path is not logged.
			throw nsae;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// A close failure is ignored, so it cannot mask an exception already propagating.
				if(dis != null) { dis.close(); }
			} catch (IOException e) { }
		}
		
		// Upper-cased because the FILEID check compares this value to the expected name with
		// case-sensitive equals.
		return hexString.toString().toUpperCase();
	}

}
