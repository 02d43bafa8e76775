package slib.sglib.model.graph.utils;

/**
 * Constraints of a walk in the graph, as the library's
 * {@link slib.graph.model.graph.utils.WalkConstraint} defines them.
 */
public interface WalkConstraint extends slib.graph.model.graph.utils.WalkConstraint {

}
