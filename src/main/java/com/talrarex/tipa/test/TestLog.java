/*
 * Writes one log4j info message between two console banner lines, so a run shows whether the log4j
 * configuration emits output.
 */
package com.talrarex.tipa.test;

import org.apache.log4j.Logger;

public class TestLog {
    // 로그 사용을 위한 Logger 객체를 얻는다.
    private static Logger log = Logger.getLogger(TestLog.class);

    public TestLog() {
    }

    public void writelog()
    {
        System.out.println("###########################");
        log.info("This is test logging~~~~");
        System.out.println("###########################");

    }

}
