/*
 * Declares a converter type with no members of its own; everything comes from Engine.
 */
package hmlp.rs.cps.converter;

import hmlp.rs.engine.Engine;

public class SDB2UDB extends Engine {

}
