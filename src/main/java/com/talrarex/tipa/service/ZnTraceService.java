/*
 * Records an audit-trail entry when a document is discarded. It resolves the acting organ user
 * from the parameter object, then loads that user's person and department records over the
 * caller's connection. It then builds a trace whose content names the document number and title,
 * and inserts it through ZnTraceDao under the given workplace. The caller gets the stored trace
 * back, or null when the insert affects no rows.
 */
package com.talrarex.tipa.service;

import com.talrarex.ecm.enums.SubstituteTypes;
import com.talrarex.ecm.util.NabiDateUtil;
import com.talrarex.ecm.valid.NabiGenerateKey;
import com.talrarex.ecm.vo.ZnDept;
import com.talrarex.ecm.vo.ZnDocEdm;
import com.talrarex.ecm.vo.ZnOrganUser;
import com.talrarex.ecm.vo.ZnUser;
import com.talrarex.ecm.vo.ZnWorkplaceTrace;
import com.talrarex.tipa.dao.ZnTraceDao;
import com.talrarex.tipa.vo.ZnDiscardDocParamVO;

import java.sql.Connection;

public class ZnTraceService {

    public ZnWorkplaceTrace trace (Connection con,ZnDocEdm znDoc,ZnDiscardDocParamVO paramVo) throws Exception {
        ZnTraceDao znTraceDao = new ZnTraceDao();
        ZnOrganService znOrganService = new ZnOrganService();
        String traceType  = SubstituteTypes.ZNWORKPLACETRACE_OBJECTTYPE_DOC.type;

        String organuserid = paramVo.getOrganuserid() ;

        // The person and department must be fetched after the organ user, because their ids
        // (userid, deptid) are read from that record.
        ZnOrganUser znOrganUser = znOrganService.getOrganuser(con,organuserid);

        String userid = znOrganUser.getUserid();
        ZnUser znUser = znOrganService.getUser(con,userid);
        String deptid = znOrganUser.getDeptid();
        ZnDept znDept = znOrganService.getDept(con,deptid);

        ZnWorkplaceTrace znWorkplaceTrace = new ZnWorkplaceTrace() ;
        StringBuffer content = new StringBuffer() ;
        // The content text is the discard label followed by the bracketed document-number and
        // title tags, built from the ZnDocEdm the caller already loaded.
        content.append("폐기: [문서번호]" + znDoc.getDocnum());
        content.append("[문서제목]" + znDoc.getTitle());

        znWorkplaceTrace.setContent(content.toString());
        znWorkplaceTrace.setDocversionid(paramVo.getDocid());
        znWorkplaceTrace.setHandlerid(organuserid);
        znWorkplaceTrace.setHandlername(znUser.getName());
        znWorkplaceTrace.setHandledeptid(znDept.getDeptid());
        znWorkplaceTrace.setHandledeptname(znDept.getName());
        znWorkplaceTrace.setIpaddress(paramVo.getIp());
        znWorkplaceTrace.setObjectid(paramVo.getDocid());
        znWorkplaceTrace.setHandletype(SubstituteTypes.HANDLETYPE_DISCARD.type);
        znWorkplaceTrace.setWhenhandled(NabiDateUtil.getCurrentDate2());
        znWorkplaceTrace.setObjecttype(traceType);
        // The key is generated last, from the fully populated record, so every field above is set
        // before getKey sees it.
        znWorkplaceTrace.setWorkplacetraceid(NabiGenerateKey.getKey(znWorkplaceTrace));

        int rtn = znTraceDao.insert(con,znWorkplaceTrace,paramVo.getWorkplaceid());
        // A zero row count is treated as failure: the record is printed and null is returned
        // instead of throwing, so callers must null-check the result.
        if (rtn == 0){
            System.out.println("TRACE FAILED " + znWorkplaceTrace.toMap());
            znWorkplaceTrace = null ;
        }

        return znWorkplaceTrace ;

    }
}
