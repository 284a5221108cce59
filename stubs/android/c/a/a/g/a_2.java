/* Stand-in for the networking library's logging settings (see c.a.a.a_2). */
package c.a.a.g;

public final class a_2 {

    /** The logging level, named as OkHttp's logging interceptor names it. */
    public enum a_3 {
        NONE,
        BODY
    }
}
