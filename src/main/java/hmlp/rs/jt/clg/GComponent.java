package hmlp.rs.jt.clg;

import hmlp.rs.jt.prs.Node;

import java.io.Serializable;

/**
 * The class that holds the "g" potential components<br>
 *
 */
public class GComponent implements Serializable {
	
	/** To comply with Serializable interface **/
	private static final long serialVersionUID = 8519792215712346798L;

	/** holds the vector index **/
	private int vectorIndex;
	
	/** holds the Node for which this component is meant for **/
	private Node node;
	
	/** holds the node state for which this component is meant for **/
	private int nodeState;
	
	/** holds the "g" value of this component **/
	private double component;

	/**
	 * @return the vectorIndex
	 */
	public int getVectorIndex() {
		return vectorIndex;
	}

	/**
	 * @param vectorIndex the vectorIndex to set
	 */
	public void setVectorIndex(int vectorIndex) {
		// vectorIndex and nodeState are ints that start at 0, so an unset value cannot be told
		// apart from index or state 0.
		this.vectorIndex = vectorIndex;
	}

	/**
	 * @return the node
	 */
	public Node getNode() {
		return node;
	}

	/**
	 * @param node the node to set
	 */
	public void setNode(Node node) {
		// The node is held by reference and, unless null, is serialized along with this component.
		this.node = node;
	}

	/**
	 * @return the nodeState
	 */
	public int getNodeState() {
		return nodeState;
	}

	/**
	 * @param nodeState the nodeState to set
	 */
	public void setNodeState(int nodeState) {
		this.nodeState = nodeState;
	}

	/**
	 * @return the component
	 */
	public double getComponent() {
		return component;
	}

	/**
	 * @param component the component to set
	 */
	public void setComponent(double component) {
		this.component = component;
	}
	
}
