package hmlp.rs.jt.util;

import java.util.LinkedHashMap;

/**
 * A map that keeps insertion order; get gives null for a missing key.
 */
public class ArrayMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = -5893547208232386150L;
}
