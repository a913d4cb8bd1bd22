/*
 * Sorts nodes by name with a three-way quicksort that returns a new list and leaves the input
 * untouched; nodes with equal names keep their input order.
 */
package hmlp.rs.jt.util;

import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts nodes by name.
 */
public class NodeQuickSort {

	public List<Node> quicksort(List<Node> nodes) {
		if (nodes.size() <= 1)
			return new ArrayList<>(nodes);
		// The middle element is the pivot, and equal names are grouped so that many shared names
		// cannot recurse endlessly.
		Node pivot = nodes.get(nodes.size() / 2);
		List<Node> less = new ArrayList<>();
		List<Node> same = new ArrayList<>();
		List<Node> more = new ArrayList<>();
		for (Node n : nodes) {
			int c = n.getName().compareTo(pivot.getName());
			(c < 0 ? less : c > 0 ? more : same).add(n);
		}
		ArrayList<Node> sorted = new ArrayList<>(quicksort(less));
		sorted.addAll(same);
		sorted.addAll(quicksort(more));
		return sorted;
	}
}
