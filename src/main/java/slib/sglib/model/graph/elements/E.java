package slib.sglib.model.graph.elements;

/**
 * An edge of the graph, as the library's {@link slib.graph.model.graph.elements.E} defines it.
 */
public interface E extends slib.graph.model.graph.elements.E {

}
