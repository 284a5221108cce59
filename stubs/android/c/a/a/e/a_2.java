/* Stand-in for the networking library's request error (see c.a.a.a_2). */
package c.a.a.e;

public class a_2 extends Exception {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
