/*
 * Looks up organisation users, users and departments, each through one ZnOrganDao created with the
 * service.
 */
package com.talrarex.tipa.service;

import com.talrarex.ecm.vo.ZnDept;
import com.talrarex.ecm.vo.ZnOrganUser;
import com.talrarex.ecm.vo.ZnUser;
import com.talrarex.tipa.dao.ZnOrganDao;

import java.sql.Connection;

public class ZnOrganService {
	private ZnOrganDao znOrganDao;

	public ZnOrganService() {
		znOrganDao = new ZnOrganDao();
	}

	/**
	 * An organisation user exists when the DAO count is above zero. Any positive count, duplicates
	 * included, counts as present.
	 */
	public boolean isExistOrganUser(Connection con, String organuserid) throws Exception {
		boolean isExist = false;
		int rtn = znOrganDao.countOrganUser(con, organuserid);

		if(rtn > 0) {
			isExist = true;
		}

		return isExist;
	}

	public ZnOrganUser getOrganuser(Connection con, String organuserid) throws Exception {
		return znOrganDao.getOrganUser(con, organuserid);
	}

	public ZnUser getUser(Connection con, String userid) throws Exception {
		return znOrganDao.getUser(con, userid);
	}

	public ZnDept getDept(Connection con, String deptid) throws Exception {
		return znOrganDao.getDept(con, deptid);
	}
}
