package hmlp.rs.jt.prs.bn;

import java.util.ArrayList;
import java.util.List;

/**
 * The cliques and separators of a compiled network. getCliques().get(0) is the root.
 */
public class JunctionTree {

	private ArrayList<Clique> cliques = new ArrayList<>();
	private ArrayList<Separator> separators = new ArrayList<>();

	public List<Clique> getCliques() {
		return cliques;
	}

	public List<Separator> getSeparators() {
		return separators;
	}
}
