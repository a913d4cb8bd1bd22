/*
 * Declares one operation, execute, that takes no arguments and returns nothing.
 */
package hmlp.rs.jt.util;

public interface IBridgeImplementor {
    void execute();
}
