/*
 * Command-line driver that calls ZnEdmsService.rollbackProcess with a fixed edmsId and atchFileId
 * and prints the returned map. The argument "1" runs deleteFile and "2" runs rollback; both make
 * the same call, and rollback also returns the map.
 */
package com.talrarex.tipa.test;

import com.talrarex.tipa.api.ZnEdmsInterface;
import com.talrarex.tipa.api.ZnEdmsService;

import java.util.HashMap;
import java.util.Map;

public class DeleteFile {

    public static void main(String[] args) {
        // A missing argument throws ArrayIndexOutOfBoundsException; any value other than "1" or
        // "2" does nothing.
        if("1".equals(args[0])) {
            deleteFile();
        }
        if("2".equals(args[0])) {
            rollback();
        }
    }

    public static void deleteFile(){
        ZnEdmsInterface zei= new ZnEdmsService();
        Map rtnMap = new HashMap();
        Map pMap = new HashMap();
        pMap.put("edmsId", "E5B96613E641A765C5DF25E4F64421B21D4A40ED3DDEDE21E82C6F8077026DD4");
        pMap.put("atchFileId","S00003343618");
        rtnMap = zei.rollbackProcess(pMap);

        System.out.println(rtnMap.toString());
    }

    public static Map rollback(){
        ZnEdmsInterface zei= new ZnEdmsService();
        Map rtnMap = new HashMap();
        Map pMap = new HashMap();
        pMap.put("edmsId", "E5B96613E641A765C5DF25E4F64421B21D4A40ED3DDEDE21E82C6F8077026DD4");
        pMap.put("atchFileId","S00003343618");
        rtnMap = zei.rollbackProcess(pMap);

        System.out.println(rtnMap.toString());
        return rtnMap;
    }
}
