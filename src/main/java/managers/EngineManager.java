package managers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.openrdf.model.URI;

import slib.graph.model.graph.G;
import slib.graph.model.impl.repo.URIFactoryMemory;
import slib.indexer.IndexHash;
import slib.indexer.URIDescription;
import slib.indexer.mesh.Indexer_MESH_XML;
import slib.sml.sm.core.engine.SM_Engine;
import slib.sml.sm.core.utils.SMconf;
import slib.utils.ex.SLIB_Exception;
import tools.MeasuresConf;

/**
 * Holds the semantic measures engine over the MeSH graph and the headings of its concepts
 */
public class EngineManager {

	private SM_Engine engine;
	private SMconf agreg;
	private SMconf measure;
	private Map<URI, String> headings = new HashMap<URI, String>();
	private Map<String, URI> concepts = new HashMap<String, URI>();

	/**
	 * Indexes the headings of the MeSH XML file at xmlPath, whose concepts are named in namespace.
	 */
	public EngineManager(G graph, String xmlPath, String namespace) throws SLIB_Exception {
		engine = new SM_Engine(graph);
		agreg = MeasuresConf.getAgreg();
		measure = MeasuresConf.getMeasure();
		IndexHash index = Indexer_MESH_XML.buildIndex(URIFactoryMemory.getSingleton(), xmlPath, namespace);
		for (Map.Entry<URI, URIDescription> e : index.getMapping().entrySet()) {
			String heading = e.getValue().getPreferredDescription();
			headings.put(e.getKey(), heading);
			concepts.put(heading.toLowerCase(), e.getKey());
		}
	}

	/**
	 * The concept whose lowercased heading is label, or null
	 */
	public URI getFromLabel(String label) {
		return concepts.get(label);
	}

	public String getFromURI(URI uri) {
		return headings.get(uri);
	}

	/**
	 * Groupwise similarity of two concept sets; 0 when either is empty.
	 */
	public double getSimilarity(Set<URI> a, Set<URI> b) throws SLIB_Exception {
		if (a.isEmpty() || b.isEmpty())
			return 0;
		return engine.compare(agreg, measure, a, b);
	}
}
