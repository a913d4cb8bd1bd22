package hmlp.rs.jt.prs;

/**
 * A variable of the network. Type 0 is discrete, type 5 continuous.
 */
public interface INode {

	int getStatesSize();

	int getType();

	String getDescription();
}
