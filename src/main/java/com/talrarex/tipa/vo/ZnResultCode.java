/*
 * Int result codes kept as compile-time constants for callers to compare against.
 */
package com.talrarex.tipa.vo;

public class ZnResultCode {
    public static final int SUCCESS = 200;

    public static final int INVALID_PARAM = 400;
    public static final int DATA_NOT_FOUND = 404;
    public static final int SERVER_EXCEPTION = 500;
    
}
