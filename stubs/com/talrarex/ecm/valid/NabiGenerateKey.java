/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * only the members this project calls.
 */
package com.talrarex.ecm.valid;

import java.util.UUID;

public class NabiGenerateKey {

	/**
	 * A new unique key of 64 upper-case hex characters, the form of every EDMS id.
	 */
	public static String getKey(Object source) {
		String key = UUID.randomUUID().toString() + UUID.randomUUID().toString();
		return key.replace("-", "").toUpperCase();
	}
}
