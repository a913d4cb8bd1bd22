package network.operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import network.Network;

/**
 * Topological order of a Network's node ids, parents before children. Both lists are empty until
 * run is called.
 */
public class OrderingNetwork {

	List<Integer> keys = new ArrayList<Integer>();

	public void run(Network net) {
		int size = net.nodes.size();
		int[] inDegree = new int[size];
		for (List<Integer> cs : net.children.values()) {
			for (int c : cs) {
				inDegree[c]++;
			}
		}

		LinkedList<Integer> ready = new LinkedList<Integer>();
		for (int i = 0; i < size; i++) {
			if (inDegree[i] == 0) ready.add(i);
		}

		keys = new ArrayList<Integer>();
		while (!ready.isEmpty()) {
			int i = ready.removeFirst();
			keys.add(i);
			for (int c : net.children.get(i)) {
				if (--inDegree[c] == 0) ready.add(c);
			}
		}

		// Nodes on a cycle never reach in-degree 0; they follow in id order.
		for (int i = 0; i < size; i++) {
			if (inDegree[i] > 0) keys.add(i);
		}
	}

	public List<Integer> getKeys() {
		return new ArrayList<Integer>(keys);
	}

	public List<Integer> getReversedKeys() {
		List<Integer> r = new ArrayList<Integer>(keys);
		Collections.reverse(r);
		return r;
	}

}
