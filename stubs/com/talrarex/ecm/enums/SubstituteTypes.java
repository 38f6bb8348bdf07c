/*
 * Replacement for the EDMS maker's library enum of the same name, which is not served here:
 * only the constants this project uses.
 */
package com.talrarex.ecm.enums;

public enum SubstituteTypes {
	ZNWORKPLACETRACE_OBJECTTYPE_DOC("DOC"),
	HANDLETYPE_DISCARD("DISCARD");

	public final String type;

	SubstituteTypes(String type) {
		this.type = type;
	}
}
