/*
 * Holds the server address and the read-report path; the trailing slash on BASE_URL lets them join
 * as the base followed by post/read.
 */
package config;

public class ApiUrls {

    /** The app's server; the system property api.base.url points it elsewhere. */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8089/");

    public static final String POST_READ_PATH = "post/read";
}
