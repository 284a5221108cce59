/* Stand-in for the networking library's request error (see AndroidNetworking). */
package com.androidnetworking.error;

public class ANError extends Exception {

    /**
     * Only message and cause here; the library's ANError also carries an error code, body and
     * detail.
     */
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
