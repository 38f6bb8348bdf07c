/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * only the members this project calls.
 */
package com.talrarex.ecm.util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class NabiFileUtil {

	/**
	 * Copies one file over the target, whose folder must exist. Returns true on error.
	 */
	public static boolean copyFile(String from, String to) {
		try {
			Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}
}
