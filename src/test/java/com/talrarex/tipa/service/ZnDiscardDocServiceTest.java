/*
 * Calls ZnDiscardDocService.discardDoc and checks the result code, message, rows left in the
 * workplace 102 tables, the stored file and the trace row. seed builds one organ user linking a
 * user and a department, document D1 with its version, document file and file-version rows, and
 * file F1 with its stored copy. The tests cover a full discard, a file shared with another
 * document, invalid parameters answering 400, and unknown ids answering 404.
 */
package com.talrarex.tipa.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarex.tipa.TestDb;
import com.talrarex.tipa.api.ZnMigrationUtil;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;
import com.talrarex.tipa.vo.ZnResult;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZnDiscardDocServiceTest {

	/**
	 * Stored copy of F1 that a full discard deletes; after DEV come company 100 and workplace 102
	 * as set in param, then the year and day of year of F1's WHENCREATED.
	 */
	private static final String STORED = "X:/EDM/DEV/100/102/2016/147/D1/F1";

	@BeforeEach
	void seed() throws Exception {
		TestDb.reset();
		TestDb.exec("INSERT INTO ZNUSER (USERID, ID, NAME) VALUES ('U1', 'user01', 'Hong')");
		TestDb.exec("INSERT INTO ZNDEPT (DEPTID, NAME) VALUES ('DP1', 'Records')");
		TestDb.exec("INSERT INTO ZNORGANUSER (ORGANUSERID, DEPTID, USERID) VALUES ('OU1', 'DP1', 'U1')");
		seedDoc("D1", "DF1");
		TestDb.exec("INSERT INTO ZNFILE_102 (FILEID, DOCID, WHENCREATED) VALUES ('F1', 'D1', '2016-05-26 10:00:00')");
		TestDb.write(STORED, "content");
	}

	/**
	 * Every seeded document points its document file at F1, so a second call makes F1 shared.
	 */
	private void seedDoc(String docid, String docfileid) throws Exception {
		TestDb.exec("INSERT INTO ZNDOC_102 (DOCID, DOCNUM, TITLE, STATE) VALUES (?, 'S1', 'Title', '1')", docid);
		TestDb.exec("INSERT INTO ZNDOCVERSION_102 (DOCVERSIONID, DOCID) VALUES (?, ?)", "V" + docid, docid);
		TestDb.exec("INSERT INTO ZNDOCFILE_102 (DOCFILEID, DOCID, FILEID) VALUES (?, ?, 'F1')", docfileid, docid);
		TestDb.exec("INSERT INTO ZNDOCFILEVERSION_102 (DOCFILEVERSIONID, DOCFILEID) VALUES (?, ?)", "V" + docfileid, docfileid);
	}

	private ZnDiscardDocParamVO param(String docid, String organuserid) {
		ZnDiscardDocParamVO paramVo = new ZnDiscardDocParamVO();
		paramVo.setDocid(docid);
		paramVo.setOrganuserid(organuserid);
		// Both ids are at least 100, the lower bound the validation messages state.
		paramVo.setWorkplaceid(new BigDecimal(102));
		paramVo.setCompanyid(new BigDecimal(100));
		paramVo.setIp("127.0.0.1");
		return paramVo;
	}

	/**
	 * Each call opens and closes its own connection.
	 */
	private ZnResult discard(ZnDiscardDocParamVO paramVo) throws Exception {
		try (Connection conn = new ZnMigrationUtil().getConn()) {
			return new ZnDiscardDocService().discardDoc(conn, paramVo);
		}
	}

	@Test
	void discardRemovesRowsAndStoredFileAndWritesTrace() throws Exception {
		ZnResult result = discard(param("D1", "OU1"));

		assertEquals(200, result.getResult());
		assertEquals("Delete Complete", result.getMessage());
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOCVERSION_102"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOCFILE_102"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNDOCFILEVERSION_102"));
		assertEquals("0", TestDb.get("SELECT COUNT(*) FROM ZNFILE_102"));
		assertFalse(new File(STORED).exists());
		// The trace takes handler and department names from the organ user's ZNUSER and ZNDEPT
		// rows and records the DISCARD type against D1.
		assertEquals("Hong|Records|DISCARD", TestDb.get(
				"SELECT HANDLERNAME || '|' || HANDLEDEPTNAME || '|' || HANDLETYPE FROM ZNWORKPLACETRACE_102 WHERE OBJECTID = 'D1'"));
	}

	@Test
	void fileStillUsedByAnotherDocumentIsKept() throws Exception {
		seedDoc("D2", "DF2");

		// With D2 also on F1, D1's rows go but ZNFILE_102 and the stored copy stay, and the call
		// still answers 200.
		ZnResult result = discard(param("D1", "OU1"));

		assertEquals(200, result.getResult());
		assertEquals("This file still using on another document", result.getMessage());
		assertNull(TestDb.get("SELECT DOCID FROM ZNDOC_102 WHERE DOCID = 'D1'"));
		assertEquals("F1", TestDb.get("SELECT FILEID FROM ZNFILE_102"));
		assertTrue(new File(STORED).exists());
	}

	@Test
	void invalidParametersAnswer400AndTouchNothing() throws Exception {
		ZnDiscardDocParamVO paramVo = param("", "");
		paramVo.setWorkplaceid(new BigDecimal(99));
		paramVo.setCompanyid(new BigDecimal(99));
		paramVo.setIp(null);

		ZnResult result = discard(paramVo);

		assertEquals(400, result.getResult());
		// Each failed check appends its own message ending in ". ", in this order, and nothing is
		// deleted.
		assertEquals("workplace id should be greater than 100 or equal. company id should be greater than 100 or equal. "
				+ "docid can not be null. organuserid can not be null. ip can not be null. ", result.getMessage());
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102"));
		assertTrue(new File(STORED).exists());
	}

	@Test
	void unknownOrganUserOrDocumentAnswers404() throws Exception {
		// D1 exists, so this 404 comes from the organ user lookup; the next call pairs a valid
		// user with an unknown document.
		ZnResult result = discard(param("D1", "NOBODY"));
		assertEquals(404, result.getResult());
		assertEquals("organuser info does not exist. organuserid[NOBODY]", result.getMessage());

		result = discard(param("D9", "OU1"));
		assertEquals(404, result.getResult());
		assertEquals("doc info does not exist. docid[D9]", result.getMessage());
		assertEquals("1", TestDb.get("SELECT COUNT(*) FROM ZNDOC_102"));
	}
}
