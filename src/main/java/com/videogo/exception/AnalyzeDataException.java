/*
 * Exception for data-analysis failures whose error code is 370000 unless the two-argument
 * constructor supplies another code; each constructor passes the message and code to
 * BaseException.
 */
package com.videogo.exception;

public class AnalyzeDataException extends BaseException {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final int ANALYZE_DATA_NO_ERROR = 370000;

    public AnalyzeDataException() {
        super(ANALYZE_DATA_NO_ERROR);
    }

    public AnalyzeDataException(String msg) {
        super(msg, ANALYZE_DATA_NO_ERROR);
    }

    public AnalyzeDataException(String msg, int error) {
        super(msg, error);
    }
}
