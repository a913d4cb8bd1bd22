package hmlp.rs.jt.prs.bn;

/**
 * A variable that holds its own conditional probability table.
 */
public interface ITabledVariable {

	PotentialTable getPotentialTable();
}
