package hmlp.rs.jt.prs;

/**
 * A directed edge from a parent (origin) to its child (destination).
 */
public class Edge {

	private Node origin;
	private Node destination;

	public Edge(Node origin, Node destination) {
		this.origin = origin;
		this.destination = destination;
	}

	public Node getOrigin() {
		return origin;
	}

	public Node getDestination() {
		return destination;
	}
}
