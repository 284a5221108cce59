/* Stand-in for the networking library's string answer listener (see c.a.a.a_2). */
package c.a.a.h;

public interface p {

    void a(String response);

    void a(c.a.a.e.a_2 error);
}
