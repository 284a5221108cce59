/*
 * Constant app credentials and ad identifiers. Each ad id is used by exactly one format in
 * PrimaryAds or SecondaryAds, so one can be changed without affecting the others.
 */
package config;

/** Placeholder keys: the real ones are issued to the app's owner and are not part of the source. */
public class ApiKeys {

    public static final String APP_KEY = "app-key";
    public static final String APP_SECRET = "app-secret";

    public static final String PRIMARY_BANNER_ID = "primary-banner";
    public static final String PRIMARY_BIG_BANNER_ID = "primary-big-banner";
    public static final String SECONDARY_BANNER_ID = "secondary-banner";
    public static final String SECONDARY_MEDIUM_RECTANGLE_ID = "secondary-medium-rectangle";
    public static final String SECONDARY_NATIVE_BANNER_ID = "secondary-native-banner";
}
