/*
 * Runs the ZnMigFile batches on a reset TestDb and reads back what they leave in ITF_E001_MIGR,
 * ITF_E001 and the workplace 102 document tables. Each test seeds rows, runs a batch with the map
 * from filter(), then looks up documents through docOf by DOCNUM and DOCTYPEID, with 100 for
 * originals and 104 for PDFs. reset writes only a.hwp and a.pdf, so rows naming any other file
 * have nothing to copy.
 */
package com.talrarex.tipa.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarex.tipa.TestDb;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The migration batches of ZnMigFile.
 */
class ZnMigFileTest {

	@BeforeEach
	void reset() throws Exception {
		TestDb.reset();
		TestDb.write("W:/SG8004/a.hwp", "original");
		TestDb.write("W:/pdf/a.pdf", "pdf");
	}

	/**
	 * Rows share attachment A1, both source folders, title, BUCL_CD B1 and REG_DT, and start at
	 * MIGR_YN N; a null pdfFileNm leaves the row without a PDF.
	 */
	private void migrRow(String smitfeid, String sysFileNm, String pdfFileNm) throws Exception {
		TestDb.exec("INSERT INTO ITF_E001_MIGR (SMITFE_ID, ATCH_FILE_ID, SYS_PATH_NM, SYS_FILE_NM, PDF_PATH_NM, PDF_FILE_NM, "
				+ "DOC_TITLE_NM, BUCL_CD, MIGR_YN, REG_DT) VALUES (?, 'A1', 'W:/SG8004', ?, 'W:/pdf', ?, 'Title', 'B1', 'N', "
				+ "TIMESTAMP '2016-05-26 10:00:00')", smitfeid, sysFileNm, pdfFileNm);
	}

	/**
	 * Matches the seeded rows: the path pattern fits their SYS_PATH_NM, regDtVl is their REG_DT in
	 * the regDtFmt layout, and migrYn N skips rows a batch already marked.
	 */
	private Map filter() {
		Map pItfVo = new HashMap();
		pItfVo.put("sysFileNmLike", "");
		pItfVo.put("sysPathNmLike", "SG8004");
		pItfVo.put("regDtFmt", "yyyymmdd");
		pItfVo.put("regDtVl", "20160526");
		pItfVo.put("orderby", "ORDER BY M.REG_DT ");
		pItfVo.put("migrYn", "N");
		return pItfVo;
	}

	private String docOf(String smitfeid, String doctypeid) throws Exception {
		return TestDb.get("SELECT F.DOCFILEID FROM ZNDOCFILE_102 F, ZNDOC_102 D WHERE F.DOCID = D.DOCID AND D.DOCNUM = ? "
				+ "AND D.DOCTYPEID = ?", smitfeid, doctypeid);
	}

	@Test
	void startMigrationRegistersOriginalsAndPdfs() throws Exception {
		migrRow("M1", "a.hwp", "a.pdf");
		migrRow("M2", "missing.hwp", null);
		ZnMigFile.startMigration(filter());

		// Both files of M1 are registered, and both file-name columns end up holding the SHA-256
		// of the content, the name the stored copy is kept under.
		assertEquals("Y|" + docOf("M1", "100") + "|" + TestDb.sha256("original") + "|" + docOf("M1", "104") + "|" + TestDb.sha256("pdf"),
				TestDb.get("SELECT MIGR_YN || '|' || ORIGIN_EDMS_ID || '|' || ORIGIN_FILE_NM || '|' || EDMS_ID || '|' || PDF_FILE_NM"
						+ " FROM ITF_E001_MIGR WHERE SMITFE_ID = 'M1'"));
		assertTrue(new File(TestDb.get("SELECT PDF_PATH_NM FROM ITF_E001_MIGR WHERE SMITFE_ID = 'M1'"), TestDb.sha256("pdf")).isFile());
		assertEquals("Title|2016-05-26 10:00:00|B1", TestDb.get("SELECT D.TITLE || '|' || D.WHENREGISTERED || '|' || C.CLASSID "
				+ "FROM ZNDOC_102 D, ZNCLASSDOC_102 C WHERE D.DOCID = C.DOCID AND D.DOCNUM = 'M1'"));
		// M2 names a file that was never written, so it is marked E and gets no document.
		assertEquals("E", TestDb.get("SELECT MIGR_YN FROM ITF_E001_MIGR WHERE SMITFE_ID = 'M2'"));
		assertNull(TestDb.get("SELECT ORIGIN_EDMS_ID FROM ITF_E001_MIGR WHERE SMITFE_ID = 'M2'"));
	}

	@Test
	void passedBatchesRegisterOnlyTheirFile() throws Exception {
		migrRow("M1", "a.hwp", "a.pdf");
		TestDb.exec("INSERT INTO PMS_ATCH_FILE (ATCH_FILE_ID, USE_YN) VALUES ('A1', 'Y')");

		ZnMigFile.startPassedOrgfile(filter());
		assertEquals("Y", TestDb.get("SELECT MIGR_YN FROM ITF_E001_MIGR"));
		assertEquals(docOf("M1", "100"), TestDb.get("SELECT ORIGIN_EDMS_ID FROM ITF_E001_MIGR"));
		assertNull(docOf("M1", "104"));

		// The first batch set MIGR_YN to Y, so it is reset for the filter to select the row again.
		TestDb.exec("UPDATE ITF_E001_MIGR SET MIGR_YN = 'N'");
		ZnMigFile.startPassedPdffile(filter());
		assertEquals(docOf("M1", "104"), TestDb.get("SELECT EDMS_ID FROM ITF_E001_MIGR"));
		// Still one original, so the PDF batch adds only the 104 document.
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102 WHERE DOCTYPEID = 100"));
	}

	@Test
	void selectPmsAtchFileRegistersNewAttachments() throws Exception {
		TestDb.exec("INSERT INTO PMS_ATCH_FILE (ATCH_FILE_ID, FILE_NM, SYS_PATH_NM, SYS_FILE_NM, PDF_PATH_NM, PDF_FILE_NM, REG_DT) "
				+ "VALUES ('P1', 'Report', 'W:/SG8004', 'a.hwp', 'W:/pdf', 'a.pdf', DATE '2009-01-15')");
		TestDb.exec("INSERT INTO PMS_ATCH_FILE (ATCH_FILE_ID, REG_DT) VALUES ('P2', DATE '2009-02-15')");

		ZnMigFile.selectPmsAtchFile();

		// P2 has no file names, and only P1 gets an interface row, keyed by its attachment id,
		// marked last, with transfer state 0 and its PDF under its hash.
		assertEquals("P1|Y|0|" + docOf("P1", "100") + "|" + docOf("P1", "104") + "|" + TestDb.sha256("pdf"),
				TestDb.get("SELECT ATCH_FILE_ID || '|' || LAST_YN || '|' || ORIGIN_TRSF_STE_VL || '|' || ORIGIN_EDMS_ID || '|' "
						+ "|| EDMS_ID || '|' || PDF_FILE_NM FROM ITF_E001 WHERE SMITFE_ID = 'P1'"));
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM ITF_E001"));
	}
}
