/*
 * Keeps one shared instance that maps each Node to a script string and to a map of state names to
 * float values. A setter replaces any earlier entry for that node. A getter returns null for a
 * node never set.
 */
package hmlp.rs.cps;

import hmlp.rs.jt.prs.Node;

import java.util.HashMap;
import java.util.Map;

public class CPS_2 {
	protected static CPS_2 cpsInstance = new CPS_2();

	protected CPS_2() {
	}

	public static CPS_2 getInstance() {
		return cpsInstance;
	}

	protected Map<Node, String> scriptMap = new HashMap<Node, String>();
	protected Map<Node, Map<String, Float>> nodeStateValueMap = new HashMap<Node, Map<String, Float>>();

	public void setScript(Node node, String script) {
		this.scriptMap.put(node, script);
	}

	public String getScript(Node node) {
		return this.scriptMap.get(node);
	}

	public void setStateValueMap(Node node, Map<String, Float> stateValueMap) {
		this.nodeStateValueMap.put(node, stateValueMap);
	}

	public Map<String, Float> getStateValueMap(Node node) {
		return this.nodeStateValueMap.get(node);
	}

}
