package hmlp.rs.jt.prs.exception;

/**
 * Thrown when the network refuses an edge: a repeated edge, or a continuous parent of a discrete
 * node.
 */
public class InvalidParentException extends Exception {

	private static final long serialVersionUID = 6081585281346339407L;

	public InvalidParentException(String message) {
		super(message);
	}
}
