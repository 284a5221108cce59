/* Stand-in for the networking library's request priority (see c.a.a.a_2). */
package c.a.a.c;

public enum e_2 {
    HIGH
}
