/*
 * Starts the registration and verification tools through their main methods, or through
 * ZnDocumentApi and EdmsFilter, on a reset TestDb and checks the rows and stored files they leave.
 * Documents are found in workplace 102 by DOCNUM and DOCTYPEID, 100 for originals and 104 for
 * PDFs, and the assertions expect a file id to be the SHA-256 of its content. registerReportOfS1
 * runs RegOrgSingle once so both verification tests have a registered original.
 */
package com.talrarex.tipa.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarex.tipa.TestDb;
import com.talrarex.tipa.api.EdmsFilter;
import com.talrarex.tipa.api.ZnDocumentApi;
import com.talrarex.tipa.api.ZnMigrationUtil;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The registration and verification tools, started as a user starts them.
 */
class RegisterToolsTest {

	@BeforeEach
	void reset() throws Exception {
		TestDb.reset();
	}

	@Test
	void pdfRegisterStoresItsFileAsADocument() throws Exception {
		// The only file provided to PdfRegister, which takes no arguments; it lies in the PROD
		// tree.
		TestDb.write("X:/EDM/PROD/100/102/2016/147/49B6E4AD7C4C5073409F061B5C681B65F2D0C6814F87C6ED9336E369220FC326/"
				+ "SG8004_S01J00_E2F06018-1DCA-3BC5-E0B1-29E57E4D5EBF.jpg_1.pdf", "converted");

		PdfRegister.main(new String[0]);

		String docid = TestDb.get("SELECT DOCID FROM ZNDOC_102 WHERE DOCNUM = 'S00020467107' AND DOCTYPEID = 104");
		assertEquals(TestDb.sha256("converted"), TestDb.get("SELECT FILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid));
		// The stored copy goes under the DEV tree, where it is the only file.
		assertEquals(1, TestDb.countFiles("X:/EDM/DEV"));
	}

	@Test
	void regOrgSingleReRegistersTheOriginalAndRecordsIt() throws Exception {
		// SYS_PATH_NM is a bare folder, and the file is written under W:, where the tool is
		// expected to read it.
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, LAST_YN) "
				+ "VALUES ('S1', 'A1', 'SG8004', 'report.hwp', 'Y')");
		// S0 shares A1 and is also marked last, so registering S1 must clear S0's flag.
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, LAST_YN) VALUES ('S0', 'A1', 'Y')");
		TestDb.exec("INSERT INTO SMBA_TMP.PMS_ATCH_FILE_20160521 (ATCH_FILE_ID) VALUES ('A1')");
		// An earlier state 1 original for S1, which re-registration moves to state 3 while the new
		// document takes state 1.
		TestDb.exec("INSERT INTO ZNDOC_102 (DOCID, DOCNUM, DOCTYPEID, STATE) VALUES ('OLD', 'S1', 100, '1')");
		TestDb.write("W:/SG8004/report.hwp", "original");

		RegOrgSingle.main(new String[] {"S1"});

		String docid = TestDb.get("SELECT DOCID FROM ZNDOC_102 WHERE DOCNUM = 'S1' AND STATE = '1'");
		String docfileid = TestDb.get("SELECT DOCFILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid);
		String fileid = TestDb.get("SELECT FILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid);
		assertEquals("3", TestDb.get("SELECT STATE FROM ZNDOC_102 WHERE DOCID = 'OLD'"));
		// The row records the new document file id and file id, MIGR_YN K and ORIGIN_TRSF_STE_VL
		// 0, and ORIGIN_PATH_NM names the folder holding the copy.
		assertEquals(docfileid + "|" + fileid + "|K|0", TestDb.get("SELECT ORIGIN_EDMS_ID || '|' || ORIGIN_FILE_NM || '|' "
				+ "|| MIGR_YN || '|' || ORIGIN_TRSF_STE_VL FROM ITF_E001 WHERE SMITFE_ID = 'S1'"));
		assertTrue(new File(TestDb.get("SELECT ORIGIN_PATH_NM FROM ITF_E001 WHERE SMITFE_ID = 'S1'"), fileid).isFile());
		assertEquals("N", TestDb.get("SELECT LAST_YN FROM ITF_E001 WHERE SMITFE_ID = 'S0'"));
	}

	@Test
	void regSelectPdfCopiesTheInterfaceRowWithTheStoredPdf() throws Exception {
		// S1 is not the last row; the tool adds a new interface row copying its attachment id and
		// subject.
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, SBJT_NM, EDMS_ID, LAST_YN) "
				+ "VALUES ('S1', 'A1', 'Subject', 'D5A917B9DDAEB31679B20EED295B563A92211C148ED3032309CEAE425CFA5B87', 'N')");
		TestDb.write("Q:/TEMP/rep.pdf", "final report");

		RegSelectPdf.main(new String[0]);

		String smitfeid = TestDb.get("SELECT SMITFE_ID FROM ITF_E001 WHERE SMITFE_ID <> 'S1'");
		String docid = TestDb.get("SELECT DOCID FROM ZNDOC_102 WHERE DOCNUM = ? AND DOCTYPEID = 104", smitfeid);
		String docfileid = TestDb.get("SELECT DOCFILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid);
		String fileid = TestDb.get("SELECT FILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid);
		// The copy carries SBJT_ID, ORGN_ID and MBR_ID values set by the tool, is marked last and
		// holds its own PDF document ids.
		assertEquals("A1|Subject|S2370802|10302781|10009274|Y|" + docfileid + "|" + fileid,
				TestDb.get("SELECT ATCH_FILE_ID || '|' || SBJT_NM || '|' || SBJT_ID || '|' || ORGN_ID || '|' || MBR_ID"
						+ " || '|' || LAST_YN || '|' || EDMS_ID || '|' || PDF_FILE_NM FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid));
		assertTrue(new File(TestDb.get("SELECT PDF_PATH_NM FROM ITF_E001 WHERE SMITFE_ID = ?", smitfeid), fileid).isFile());
	}

	@Test
	void regPdfOnly2RegistersTheRecordsPdf() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID) VALUES ('S1', 'A1')");
		// MIGRATION_PDFFILE tells the tool where S1's PDF lies; the interface row names no files.
		TestDb.exec("INSERT INTO MIGRATION_PDFFILE (SMITFE_ID, SYS_PATH_NM, SYS_FILE_NM) VALUES ('S1', 'W:/pdf', 'S1.pdf')");
		TestDb.write("W:/pdf/S1.pdf", "converted");

		RegPdfOnly2.main(new String[] {"S1"});

		String docid = TestDb.get("SELECT DOCID FROM ZNDOC_102 WHERE DOCNUM = 'S1' AND DOCTYPEID = 104");
		assertEquals(TestDb.sha256("converted"), TestDb.get("SELECT FILEID FROM ZNDOCFILE_102 WHERE DOCID = ?", docid));
	}

	@Test
	void execFilterPointsPdfRowsAtTheirStoredPdf() throws Exception {
		ZnDocumentApi api = new ZnDocumentApi();
		String[] stored = new String[2];
		// Registers two PDFs, reads back where each was stored, then seeds an interface row
		// pointing at it.
		for (int i = 0; i < 2; i++) {
			Map objParam = new HashMap();
			objParam.put("SMITFE_ID", "S" + i);
			objParam.put("filelist", TestDb.filelist(TestDb.write("W:/pdf/S" + i + ".pdf", "pdf " + i)));
			String docfileid = (String) api.registerAction(objParam).get("docfileid");
			try (Connection conn = new ZnMigrationUtil().getConn()) {
				stored[i] = api.getFullFilepathnm(conn, docfileid, "102");
			}
			// S0 still names the original's folder; S1 names its stored PDF, with "\" separators
			String path = i == 0 ? "W:/orig" : new File(stored[i]).getParent().replace("/", "\\");
			TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ORIGIN_EDMS_ID, ORIGIN_PATH_NM, EDMS_ID, PDF_PATH_NM, PDF_FILE_NM) "
					+ "VALUES (?, 'ORG', ?, ?, ?, ?)", "S" + i, path, docfileid, path, new File(stored[i]).getName());
		}

		// Both rows should come out pointing at their stored PDF.
		EdmsFilter.execFilter("");

		// S0's wrong folder is replaced by the stored path with "/" separators.
		assertEquals(stored[0], TestDb.get("SELECT PDF_PATH_NM || '/' || PDF_FILE_NM FROM ITF_E001 WHERE SMITFE_ID = 'S0'"));
		// S1 already matched, so its "\" form is kept as seeded.
		assertEquals(stored[1].replace("/", "\\"), TestDb.get("SELECT PDF_PATH_NM || '\\' || PDF_FILE_NM FROM ITF_E001 WHERE SMITFE_ID = 'S1'"));
	}

	/** Registers W:/SG8004/report.hwp ("original") for S1 with RegOrgSingle; returns its document file id. */
	private static String registerReportOfS1() throws Exception {
		TestDb.exec("INSERT INTO ITF_E001 (SMITFE_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, LAST_YN) "
				+ "VALUES ('S1', 'A1', 'SG8004', 'report.hwp', 'Y')");
		TestDb.exec("INSERT INTO SMBA_TMP.PMS_ATCH_FILE_20160521 (ATCH_FILE_ID) VALUES ('A1')");
		TestDb.write("W:/SG8004/report.hwp", "original");
		RegOrgSingle.main(new String[] {"S1"});
		return TestDb.get("SELECT ORIGIN_EDMS_ID FROM ITF_E001 WHERE SMITFE_ID = 'S1'");
	}

	@Test
	void migVerifyMarksAMatchingFileSuccessAndAChangedOneFailed() throws Exception {
		String docfileid = registerReportOfS1();
		TestDb.exec("INSERT INTO VERIFY_INFO (SMITFE_ID, SYS_PATH_NM, SYS_FILE_NM, DOCFILEID, PROCFLAG, REG_DT) "
				+ "VALUES ('S1', 'SG8004', 'report.hwp', ?, 'N', DATE '2016-05-26')", docfileid);

		// The first two arguments match the row's PROCFLAG and REG_DT, and the source file lies
		// under W:.
		MigVerify.main(new String[] {"N", "20160526", "W:"});
		assertEquals("S|Success", TestDb.get("SELECT PROCFLAG || '|' || FAIL_RSN FROM VERIFY_INFO"));

		TestDb.write("W:/SG8004/report.hwp", "changed");
		// Reset so the changed file is checked again; it no longer matches the stored copy, so the
		// row fails.
		TestDb.exec("UPDATE VERIFY_INFO SET PROCFLAG = 'N'");
		MigVerify.main(new String[] {"N", "20160526", "W:"});
		assertTrue(TestDb.get("SELECT PROCFLAG || '|' || FAIL_RSN FROM VERIFY_INFO").startsWith("F|FILE is not match"));
	}

	@Test
	void migVerifyNRecordsItsResultsOnTheVerifyInfoNRows() throws Exception {
		String docfileid = registerReportOfS1();
		TestDb.exec("INSERT INTO VERIFY_INFO_N (SMITFE_ID, SYS_PATH_NM, SYS_FILE_NM, DOCFILEID, PROCFLAG, REG_DT) VALUES "
				+ "('S1', 'SG8004', 'report.hwp', ?, 'N', DATE '2024-03-15'), ('S2', 'SG8004', 'gone.hwp', ?, 'N', DATE '2024-03-15')",
				docfileid, docfileid);
		// A VERIFY_INFO row for S1 that MigVerifyN must leave unchanged.
		TestDb.exec("INSERT INTO VERIFY_INFO (SMITFE_ID, PROCFLAG, FAIL_RSN) VALUES ('S1', 'S', 'earlier run')");

		// No root argument is given, yet the failure message below shows the path read under W:.
		MigVerifyN.main(new String[] {"N", "20240315"});

		// A match also stores the file id, the SHA-256 of the original, on the row.
		assertEquals("S|Success|" + TestDb.sha256("original"),
				TestDb.get("SELECT PROCFLAG || '|' || FAIL_RSN || '|' || FILEID FROM VERIFY_INFO_N WHERE SMITFE_ID = 'S1'"));
		assertEquals("F|FILE not found||sysfile:W:/SG8004/gone.hwp",
				TestDb.get("SELECT PROCFLAG || '|' || FAIL_RSN FROM VERIFY_INFO_N WHERE SMITFE_ID = 'S2'"));
		assertEquals("S|earlier run|", TestDb.get("SELECT PROCFLAG || '|' || FAIL_RSN || '|' || FILEID FROM VERIFY_INFO"));
	}
}
