// Stand-in for the EZVIZ open SDK (com.videogo.exception): the checked exception its calls declare.
package com.videogo.exception;

public class BaseException extends Exception {

    /**
     * Holds only the message; the EZVIZ SDK's exception also carries an error code (getErrorCode),
     * which this one cannot give.
     */
    public BaseException(String message) {
        super(message);
    }
}
