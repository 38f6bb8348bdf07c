/*
 * Drives ZnEdmsService only through ZnEdmsInterface and the sample main programs. It then checks
 * the effects in the interface table ITF_E001, the conversion queue JOB_CONV with its stamp rows,
 * and the document tables. The cases cover registering an original with and without a PDF request,
 * a missing source, PDF queuing and retry, and withdrawal. They also cover physical deletion with
 * its log, rollback to an earlier version, and adding a converted PDF. Each test starts from
 * TestDb.reset.
 */
package com.talrarex.tipa.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarex.tipa.TestDb;
import com.talrarex.tipa.test.DeleteFile;
import com.talrarex.tipa.test.MigVerifyRegPdf;
import com.talrarex.tipa.test.PdfConvRequest;
import com.talrarex.tipa.test.RegOrgFile;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * ZnEdmsService as another system calls it, through ZnEdmsInterface and the sample drivers.
 */
class ZnEdmsServiceTest {

	/**
	 * Declared as the interface type, so the tests use only what other systems can call.
	 */
	private final ZnEdmsInterface zei = new ZnEdmsService();

	@BeforeEach
	void reset() throws Exception {
		TestDb.reset();
	}

	/**
	 * Parameters of a registerOrgFile request for one file of attachment A1; the watermark path is
	 * what a queued job's stamp row is expected to carry.
	 */
	private Map orgFileParam(String sysPathNm, String sysFileNm) {
		Map pMap = new HashMap();
		pMap.put("sysPathNm", sysPathNm);
		pMap.put("sysFileNm", sysFileNm);
		pMap.put("fileNm", "report.hwp");
		pMap.put("atchFileId", "A1");
		pMap.put("docTitleNm", "Report");
		pMap.put("pdfTrsfReqVl", "IS|TS");
		pMap.put("pdfWaterMarkPath", "X:/mark.jpg");
		return pMap;
	}

	@Test
	void regOrgFileRegistersTheOriginal() throws Exception {
		// The RegOrgFile program is expected to register this file, and its content "image" fixes
		// the hash checked below.
		TestDb.write("X:/temp/blnk2.jpg", "image");
		// An older row of the same attachment id, expected to lose its latest flag.
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, LAST_YN) VALUES ('OLD', 'S00003387428', 'Y')");

		RegOrgFile.main(new String[0]);

		String smitfeid = TestDb.get("SELECT SMITFE_ID FROM ITF_E001 WHERE SMITFE_ID <> 'OLD'");
		String docfileid = TestDb.get("SELECT DOCFILEID FROM ZNDOCFILE_102 F, ZNDOC_102 D "
				+ "WHERE F.DOCID = D.DOCID AND D.DOCNUM = ? AND D.DOCTYPEID = 100", smitfeid);
		// The new row is latest with origin state 0, and ORIGIN_EDMS_ID and ORIGIN_FILE_NM hold
		// the new docfileid and the content hash used as the stored name.
		assertEquals("SG8004|Y|0|" + docfileid + "|" + TestDb.sha256("image"), TestDb.get("SELECT SYS_CL_CD || '|' || LAST_YN"
				+ " || '|' || ORIGIN_TRSF_STE_VL || '|' || ORIGIN_EDMS_ID || '|' || ORIGIN_FILE_NM FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid));
		assertTrue(new File(TestDb.get("SELECT ORIGIN_PATH_NM FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid), TestDb.sha256("image")).isFile());
		assertEquals("N", TestDb.get("SELECT LAST_YN FROM ITF_E001 WHERE SMITFE_ID = 'OLD'"));
		// Without a PDF request no conversion job is queued.
		assertNull(TestDb.get("SELECT JOBID FROM JOB_CONV"));
	}

	@Test
	void registerOrgFileWithPdfFlagQueuesTheConversion() throws Exception {
		TestDb.write("W:/in/report.hwp", "report");
		Map pMap = orgFileParam("W:/in", "report.hwp");
		// pdfflag Y asks for a conversion of the registered original.
		pMap.put("pdfflag", "Y");

		Map rtnMap = zei.registerOrgFile(pMap);

		assertEquals("N", rtnMap.get("isError"));
		String smitfeid = (String) rtnMap.get("smitfeid");
		// The job's source is the interface key and its destination the original name with a .pdf
		// extension; it waits with status W.
		String jobid = TestDb.get("SELECT JOBID FROM JOB_CONV WHERE SRCFILE = ? AND JOBSTATUS = 'W' AND DESTFILE = 'report.pdf'", smitfeid);
		assertEquals("X:/mark.jpg|410|286", TestDb.get("SELECT IMAGEPATH || '|' || WIDTH || '|' || HEIGHT FROM JOB_IMAGE_STAMP WHERE JOBID = ?", jobid));
		// Queuing sets the row's transfer state to 2.
		assertEquals("2", TestDb.get("SELECT TRSF_STE_VL FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid));
	}

	@Test
	void registerOrgFileWithMissingSourceIsMarkedFailed() throws Exception {
		// The source file does not exist, so registration fails before any document row is
		// written.
		Map rtnMap = zei.registerOrgFile(orgFileParam("W:/in", "missing.hwp"));

		assertEquals("Y", rtnMap.get("isError"));
		String smitfeid = (String) rtnMap.get("smitfeid");
		// The failure is recorded on the interface row: origin state 1, and an error text naming
		// the file.
		assertEquals("1", TestDb.get("SELECT ORIGIN_TRSF_STE_VL FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid));
		assertTrue(TestDb.get("SELECT ORIGIN_TRSF_ERR_CN FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid).contains("missing.hwp"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102"));
	}

	@Test
	void pdfConvRequestQueuesAJobForTheLatestRow() throws Exception {
		// Two rows share an attachment id; only S1 carries the latest flag.
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, SYS_FILE_NM, LAST_YN) VALUES ('S1', 'S00003343630', 'a.hwp', 'Y')");
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, LAST_YN) VALUES ('S0', 'S00003343630', 'N')");

		PdfConvRequest.main(new String[0]);

		String jobid = TestDb.get("SELECT JOBID FROM JOB_CONV WHERE SRCFILE = 'S1' AND JOBSTATUS = 'W' AND EXTRAJOBS = 'IS'");
		assertEquals("410|286", TestDb.get("SELECT WIDTH || '|' || HEIGHT FROM JOB_IMAGE_STAMP WHERE JOBID = ?", jobid));
		// Exactly one job is queued, for the latest row, and S0 keeps a null transfer state.
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM JOB_CONV"));
		assertEquals("2|Y", TestDb.get("SELECT TRSF_STE_VL || '|' || PDF_TRSF_OBJT_YN FROM ITF_E001 WHERE SMITFE_ID = 'S1'"));
		assertNull(TestDb.get("SELECT TRSF_STE_VL FROM ITF_E001 WHERE SMITFE_ID = 'S0'"));
	}

	@Test
	void pdfRetryUsesItsStampSizeAndUnknownFilesAnswerNoData() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, SYS_FILE_NM, LAST_YN) VALUES ('S1', 'A1', 'a.hwp', 'Y')");
		Map pMap = new HashMap();
		pMap.put("atchFileId", "A1");
		pMap.put("pdfTrsfReqVl", "IS");

		// A retry with request IS stamps at 200 by 80, unlike the 410 by 286 of first requests,
		// and numbers the output a.hwp_1.pdf.
		Map rtnMap = zei.registerPdfFileRetry(pMap);

		assertEquals("S1|0", rtnMap.get("smitfeid") + "|" + rtnMap.get("errCode"));
		assertEquals("200|80|a.hwp_1.pdf", TestDb.get("SELECT S.WIDTH || '|' || S.HEIGHT || '|' || J.DESTFILE "
				+ "FROM JOB_CONV J, JOB_IMAGE_STAMP S WHERE J.JOBID = S.JOBID AND J.SRCFILE = 'S1'"));
		assertEquals("2", TestDb.get("SELECT TRSF_STE_VL FROM ITF_E001 WHERE SMITFE_ID = 'S1'"));

		pMap.put("atchFileId", "NONE");
		// An unknown attachment id answers NO DATA from both calls and queues nothing more.
		assertEquals("NO DATA", zei.registerPdfFile(pMap).get("errMsg"));
		assertEquals("NO DATA", zei.registerPdfFileRetry(pMap).get("errMsg"));
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM JOB_CONV"));
	}

	@Test
	void registerPdfFileReportsADatabaseError() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, SYS_FILE_NM, LAST_YN) VALUES ('S1', 'A1', 'a.hwp', 'Y')");
		Map pMap = new HashMap();
		pMap.put("atchFileId", "A1");
		// This sbjtRegDt value makes the database call fail; the error text, which contains the
		// value, comes back as errMsg with errCode 1.
		pMap.put("sbjtRegDt", "2016-05-26");

		Map rtnMap = zei.registerPdfFile(pMap);

		assertEquals("1", rtnMap.get("errCode"));
		assertTrue(((String) rtnMap.get("errMsg")).contains("2016-05-26"));
	}

	@Test
	void deleteFileWithdrawsTheRowsAndDocuments() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_DOC_ID, ATCH_FILE_ID, LAST_YN) VALUES ('S1', 'AD1', 'A1', 'Y')");
		TestDb.exec("INSERT INTO ZNDOC_102 (DOCID, DOCNUM, STATE) VALUES ('D1', 'S1', '1')");
		Map pMap = new HashMap();
		pMap.put("wpid", "102");
		pMap.put("atchFileId", "A1");

		// Withdrawal clears the latest flag and moves the document with that DOCNUM to state 3.
		assertEquals("0", zei.deleteFile(pMap).get("errCode"));
		assertEquals("N", TestDb.get("SELECT LAST_YN FROM ITF_E001"));
		assertEquals("3", TestDb.get("SELECT STATE FROM ZNDOC_102"));

		// Without an atchFileId no row is found, giving NO DATA.
		assertEquals("NO DATA", zei.deleteFile(new HashMap()).get("errMsg"));
	}

	@Test
	void physicalFileDeleteDiscardsTheDocumentAndLogs() throws Exception {
		// Account and organisation rows for admin, the member named in the delete request.
		TestDb.exec("INSERT INTO ZNUSER (USERID, ID, NAME) VALUES ('U1', 'admin', 'Admin')");
		TestDb.exec("INSERT INTO ZNDEPT (DEPTID, NAME) VALUES ('DP1', 'Records')");
		TestDb.exec("INSERT INTO ZNORGANUSER VALUES ('9E35BE40297ACFFA6E9A499EF198D3B1980299D805CA18D8DC7A6A3F2102E728', 'DP1', 'U1')");
		Map objParam = new HashMap();
		objParam.put("SMITFE_ID", "S1");
		objParam.put("filelist", TestDb.filelist(TestDb.write("W:/in/a.hwp", "alpha")));
		// Registered through ZnDocumentApi so that a real stored file exists to delete.
		String docfileid = (String) new ZnDocumentApi().registerAction(objParam).get("docfileid");
		Map pMap = new HashMap();
		pMap.put("edmsId", docfileid);
		pMap.put("mbrId", "admin");
		pMap.put("userIp", "10.0.5.53");

		Map rtnMap = zei.physicalFileDelete(pMap);

		// Success is result 1 with this message; the document rows and the stored file are gone.
		assertEquals("1|SUCCESS:Delete Complete", rtnMap.get("result") + "|" + rtnMap.get("message"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102"));
		assertEquals(0, TestDb.countFiles("X:/EDM"));
		// The call is logged with the member, the client address and a memo of the form
		// [result]message.
		assertEquals("admin|10.0.5.53|[1]SUCCESS:Delete Complete",
				TestDb.get("SELECT MBRID || '|' || IP || '|' || MEMO FROM ZNDOCFILE_DELLOG WHERE EDMSID = ?", docfileid));

		pMap.put("edmsId", "UNKNOWN");
		rtnMap = zei.physicalFileDelete(pMap);
		// An unknown id answers -1 and is still logged.
		assertEquals("-1|NO DocInfo", rtnMap.get("result") + "|" + rtnMap.get("message"));
		assertEquals("[-1]NO DocInfo", TestDb.get("SELECT MEMO FROM ZNDOCFILE_DELLOG WHERE EDMSID = 'UNKNOWN'"));
	}

	@Test
	void deleteFileDriverRollsBackToTheEarlierVersion() throws Exception {
		String earlier = "E5B96613E641A765C5DF25E4F64421B21D4A40ED3DDEDE21E82C6F8077026DD4";
		// S1 holds the earlier document-file and S2 the latest; D1 is retired with state 3 and D2
		// is current.
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, EDMS_ID, LAST_YN) VALUES ('S1', 'S00003343618', ?, 'N')", earlier);
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, EDMS_ID, LAST_YN) VALUES ('S2', 'S00003343618', 'DF2', 'Y')");
		TestDb.exec("INSERT INTO ZNDOC_102 (DOCID, STATE) VALUES ('D1', '3')");
		TestDb.exec("INSERT INTO ZNDOC_102 (DOCID, STATE) VALUES ('D2', '1')");
		TestDb.exec("INSERT INTO ZNDOCFILE_102 (DOCFILEID, DOCID) VALUES (?, 'D1')", earlier);
		TestDb.exec("INSERT INTO ZNDOCFILE_102 (DOCFILEID, DOCID) VALUES ('DF2', 'D2')");

		Map pMap = new HashMap();
		pMap.put("edmsId", earlier);
		pMap.put("atchFileId", "S00003343618");
		try (Connection other = new ZnMigrationUtil().getConn()) {
			// another session holds the newer document, so its state update fails
			other.setAutoCommit(false);
			other.createStatement().executeUpdate("UPDATE ZNDOC_102 SET STATE = '1' WHERE DOCID = 'D2'");
			// The failure is reported as errCode 1, and none of the flag changes remain, as the
			// next assertion checks.
			assertEquals("1", zei.rollbackProcess(pMap).get("errCode"));
		}
		assertEquals("S1:N,S2:Y", TestDb.get("SELECT LISTAGG(SMITFE_ID || ':' || LAST_YN, ',') WITHIN GROUP (ORDER BY SMITFE_ID) FROM ITF_E001"));

		// With the other session closed, the DeleteFile program with argument 1 performs the
		// rollback: the earlier row and document become latest and current, and the newer ones
		// become N and 3.
		DeleteFile.main(new String[] {"1"});

		assertEquals("S1:Y,S2:N", TestDb.get("SELECT LISTAGG(SMITFE_ID || ':' || LAST_YN, ',') WITHIN GROUP (ORDER BY SMITFE_ID) FROM ITF_E001"));
		assertEquals("D1:1,D2:3", TestDb.get("SELECT LISTAGG(DOCID || ':' || STATE, ',') WITHIN GROUP (ORDER BY DOCID) FROM ZNDOC_102"));
	}

	@Test
	void addPdfRegistersTheConvertedPdfOfTheRow() throws Exception {
		// Each row has a converted PDF recorded in PDF_FILE_INFO, and that file exists.
		for (String smitfeid : new String[] {"S1", "S2"}) {
			TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID) VALUES (?, 'A1')", smitfeid);
			TestDb.exec("INSERT INTO PDF_FILE_INFO (SMITFE_ID, PDF_PATH_NM_OLD, PDF_FILE_NM_OLD) VALUES (?, 'W:/pdf', ?)", smitfeid, smitfeid + ".pdf");
			TestDb.write("W:/pdf/" + smitfeid + ".pdf", smitfeid);
		}

		// addPdf reports 1 for the registered row.
		assertEquals(1, zei.addPdf("S1"));
		// The sample class registers S2 the same way.
		new MigVerifyRegPdf().addPdf("S2");

		for (String smitfeid : new String[] {"S1", "S2"}) {
			String docid = TestDb.get("SELECT DOCID FROM ZNDOC_102 WHERE DOCNUM = ? AND DOCTYPEID = 104", smitfeid);
			// Each PDF becomes a type-104 document whose file id is the hash of its content.
			assertEquals(TestDb.sha256(smitfeid), TestDb.get("SELECT FILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid));
		}
	}
}
