/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

public class ZnDept {
	private String deptid;
	private String name;
	private String deptcode;
	private String id;

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDeptcode(String deptcode) {
		this.deptcode = deptcode;
	}

	public void setId(String id) {
		this.id = id;
	}
}
