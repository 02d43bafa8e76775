package slib.sglib.model.graph;

import java.util.Set;

import org.openrdf.model.URI;

import slib.sglib.model.graph.elements.E;
import slib.sglib.model.graph.utils.Direction;
import slib.sglib.model.graph.utils.WalkConstraint;

/**
 * 
 * This interface defines a graph.
 *
 */
public interface G {

	//Get
	/**
	 * Should return all edges.
	 * 
	 * @return a set of {@link slib.sglib.model.graph.elements.E}  objects representing edges. May be null if further decided and the graph (for instance in case of a virtual graph).
	 * 
	 */
	public Set<E> getE();

	/**
	 * Returns a set of {@link slib.sglib.model.graph.elements.E}  objects representing edges on walk in the graph from/to the given vertex.
	 * The walk direction, IN, OUT, ANY (see {@link slib.sglib.model.graph.utils.Direction})  is either to or out the given const vertex.
	 * 
	 * @param g_vertex const vertex in the graph to get edges.
	 * @param walkDirection the direction of the walk {@link slib.sglib.model.graph.utils.Direction}   to consider.
	 * @return The set of edges or empty set if further decided.
	 */
	public Set<E> getE(URI g_vertex, Direction walkDirection);
	
	/**
	 * Returns a set of edges relying the given vertex in the graph.
	 * Edges can be either incoming or outgoing.
	 * 
	 * @param g_vertex the const vertex.
	 * @return The set of edges.
	 */
	public Set<E> getE(URI g_vertex);

	/**
	 * Returns a set of edges relying the given set of vertices in the graph.
	 * Edges can be either incoming or outgoing.
	 * 
	 * @param g_vertices set of vertices.
	 * @return The set of edges.
	 */
	public Set<E> getE(Set<URI> g_vertices);
	
	
	/**
	 * Return a set of edges relying on this vertex in the graph according to a given predicate.
	 * Edges can be either incoming or outgoing.
	 * 
	 * @param g_vertex const vertex
	 * @param g_predicate const predicate
	 * @param walkDirection the direction of the walk  {@link slib.sglib.model.graph.utils.Direction} to consider.
	 * @return The set of edges.
	 */
	public Set<E> getE(URI g_vertex,URI g_predicate, Direction walkDirection);

	/**
	 * Return a set of edges relying on these vertices in the graph according to a given predicate.
	 * Edges can be either incoming or outgoing.
	 * 
	 * @param g_vertex the set of vertices
	 * @param g_predicate
	 * @param walkDirection the direction of the walk  {@link slib.sglib.model.graph.utils.Direction} to consider.
	 * @return The set of edges.
	 */
	public Set<E> getE(Set<URI> g_vertex,URI g_predicate, Direction walkDirection);

	/**
	 * Counterpart of getV(URI, WalkConstraint) below, returning edges where that one returns
	 * vertices.
	 */
	public Set<E> getE(URI g_vertex, WalkConstraint walkConstraint);

	public Set<URI> getV(URI g_vertex, WalkConstraint walkConstraint);
	
	//Add
	
	public void addE(URI g_subject,URI g_predicat , URI g_object);
	
	/**
	 * Use addEdges for a whole set. removeE(Set) and removeV(Set) follow the same pattern.
	 */
	public void addE(E g_edge);
	
	public void addEdges(Set<E> g_edges);
	

	//Remove	
	public void removeE(E g_edge);
	/**
	 * The argument here is a vertex, not an edge. Java picks this overload for a URI argument and
	 * removeE(E) for an edge.
	 */
	public void removeE(URI g_vertex);
	public void removeE(Set<E> g_edges);
	public void addV(URI g_vertex);
	public void addV(Set<URI> g_vertices);
	public void removeV(URI g_vertex);
	public void removeV(Set<URI> g_vertices);
	
	//Contains
	public boolean containsVertex (URI g_vertex);
	/**
	 * Looks up an edge by its subject, predicate and object, matching the three-URI addE.
	 */
	public boolean containsEdge (URI g_subject,URI g_predicat , URI g_object);
	
	
	//Get vertices
	/**
	 * Returns all the vertices which can be nodes and literals from the graph,
	 * it depends on the implementation of the graph object. 
	 * May be null if further decided and the graph (for instance in case of a virtual graph).
	 * 
	 * @return a set of vertices.
	 */
	public Set<URI> getV();

	//Statistics
	public int getNumberVertices();
	/**
	 * Counts are int, in line with getNumberVertices.
	 */
	public int getNumberEdges();
	
	/**
	 * Returns a set of vertices which are reached walking through the graph according to a given predicate starting from a given vertex.
	 * 
	 * @param accessedVertex
	 * @param predicate
	 * @param walkDirection 
	 * @return the set of reached vertices.
	 */
	public Set<URI> getV(URI accessedVertex, URI predicate, Direction walkDirection);
	

	/**
	 * Returns the name of the graph, which is a URI. 
	 * @return name of the graph
	 */
	public URI getURI();
}
