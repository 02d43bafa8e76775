package slib.sglib.model.graph.utils;

/**
 * The direction of a walk in the graph
 */
public enum Direction {

	IN,

	OUT,

	BOTH

}
