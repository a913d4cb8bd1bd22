package hmlp.rs.jt.prs.bn.operator;

/**
 * Marks the strong root of a junction tree; the root itself is the first clique of the tree.
 */
public class StronglyRootedNode {
}
