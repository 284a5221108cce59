/* Stand-in for the networking library's logging settings (see AndroidNetworking). */
package com.androidnetworking.interceptors;

public final class HttpLoggingInterceptor {

    /** The logging level, named as OkHttp's logging interceptor names it. */
    public enum Level {
        /**
         * Only NONE and BODY here; the library's levels also include BASIC and HEADERS.
         */
        NONE,
        BODY
    }
}
