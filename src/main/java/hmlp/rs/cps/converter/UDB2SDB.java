/*
 * Declares an empty converter type with no fields, methods or supertype.
 */
package hmlp.rs.cps.converter;

public class UDB2SDB {

}
