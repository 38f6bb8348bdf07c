/*
 * Replacement for the EDMS maker's library class of the same name, which is not served here:
 * a plain bean with only the members this project calls.
 */
package com.talrarex.ecm.vo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZnWorkplaceTrace {
	private String workplacetraceid;
	private String docversionid;
	private String objectid;
	private String content;
	private String handlerid;
	private String handlername;
	private String handledeptid;
	private String handledeptname;
	private String whenhandled;
	private String handletype;
	private String ipaddress;
	private String objecttype;

	public String getWorkplacetraceid() {
		return workplacetraceid;
	}

	public void setWorkplacetraceid(String workplacetraceid) {
		this.workplacetraceid = workplacetraceid;
	}

	public String getDocversionid() {
		return docversionid;
	}

	public void setDocversionid(String docversionid) {
		this.docversionid = docversionid;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHandlerid() {
		return handlerid;
	}

	public void setHandlerid(String handlerid) {
		this.handlerid = handlerid;
	}

	public String getHandlername() {
		return handlername;
	}

	public void setHandlername(String handlername) {
		this.handlername = handlername;
	}

	public String getHandledeptid() {
		return handledeptid;
	}

	public void setHandledeptid(String handledeptid) {
		this.handledeptid = handledeptid;
	}

	public String getHandledeptname() {
		return handledeptname;
	}

	public void setHandledeptname(String handledeptname) {
		this.handledeptname = handledeptname;
	}

	public String getWhenhandled() {
		return whenhandled;
	}

	public void setWhenhandled(String whenhandled) {
		this.whenhandled = whenhandled;
	}

	public String getHandletype() {
		return handletype;
	}

	public void setHandletype(String handletype) {
		this.handletype = handletype;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getObjecttype() {
		return objecttype;
	}

	public void setObjecttype(String objecttype) {
		this.objecttype = objecttype;
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("workplacetraceid", workplacetraceid);
		map.put("docversionid", docversionid);
		map.put("objectid", objectid);
		map.put("content", content);
		map.put("handlerid", handlerid);
		map.put("handlername", handlername);
		map.put("handledeptid", handledeptid);
		map.put("handledeptname", handledeptname);
		map.put("whenhandled", whenhandled);
		map.put("handletype", handletype);
		map.put("ipaddress", ipaddress);
		map.put("objecttype", objecttype);
		return map;
	}
}
