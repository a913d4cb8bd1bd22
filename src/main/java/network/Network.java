package network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named directed graph. Nodes get Integer ids in the order they are first added.
 */
public class Network {

	String name;

	/** node name -> id */
	public Map<String, Integer> nodes = new LinkedHashMap<String, Integer>();

	/** id -> ids of its children, one entry per added edge */
	public Map<Integer, List<Integer>> children = new LinkedHashMap<Integer, List<Integer>>();

	public Network(String name) {
		this.name = name;
	}

	/** Adds the edge parent -> child, creating either node when it is new. */
	public void add(String parent, String child) {
		children.get(id(parent)).add(id(child));
	}

	int id(String node) {
		Integer i = nodes.get(node);
		if (i == null) {
			i = nodes.size();
			nodes.put(node, i);
			children.put(i, new ArrayList<Integer>());
		}
		return i;
	}

}
