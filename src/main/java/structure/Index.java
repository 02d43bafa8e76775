package structure;

import java.util.ArrayList;
import java.util.HashMap;

import managers.EngineManager;

import slib.graph.algo.utils.GAction;
import slib.graph.algo.utils.GActionType;
import slib.graph.algo.utils.GraphActionExecutor;
import slib.graph.io.loader.GraphLoaderGeneric;
import slib.graph.model.graph.G;
import slib.graph.model.impl.graph.memory.GraphMemory;
import slib.graph.model.impl.repo.URIFactoryMemory;
import slib.sglib.io.conf.GDataConf;
import slib.sglib.io.util.GFormat;
import slib.utils.ex.SLIB_Exception;

/**
 * The MeSH graph, its measures engine and the documents in use
 */
public class Index {

	/**
	 * Namespace of the concepts when init is given an empty prefix
	 */
	public static final String MESH_NAMESPACE = "http://www.nlm.nih.gov/mesh/";

	private static Index instance;

	private EngineManager engineManager;
	private HashMap<String, Entity> entities = new HashMap<String, Entity>();

	public static Index getInstance() {
		if (instance == null)
			instance = new Index();
		return instance;
	}

	/**
	 * Loads the graph at path, roots it under one vertex and makes the engine manager.
	 */
	public void init(String path, String prefix, GFormat format) throws SLIB_Exception {
		String namespace = prefix.isEmpty() ? MESH_NAMESPACE : prefix;
		URIFactoryMemory factory = URIFactoryMemory.getSingleton();
		G graph = new GraphMemory(factory.getURI(namespace));
		GDataConf conf = new GDataConf(format, path);
		conf.addParameter("prefix", namespace);
		GraphLoaderGeneric.populate(conf, graph);
		// MeSH has one root per tree; the measures need a single root
		GraphActionExecutor.applyAction(factory, new GAction(GActionType.REROOTING), graph);
		engineManager = new EngineManager(graph, path, namespace);
	}

	public void addEntity(Entity e) {
		entities.put(e.getId(), e);
	}

	public void removeEntity(Entity e) {
		entities.remove(e.getId());
	}

	public Entity getEntity(String id) {
		return entities.get(id);
	}

	/**
	 * Semantic distances, 1 - similarity, between the documents prefix + id, in the order of ids
	 */
	public double[][] computeSquareSimilarityMatrix(String prefix, ArrayList<String> ids) throws SLIB_Exception {
		int n = ids.size();
		double[][] m = new double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				m[i][j] = m[j][i] = 1 - engineManager.getSimilarity(getEntity(prefix + ids.get(i)).getConcepts(),
						getEntity(prefix + ids.get(j)).getConcepts());
			}
		}
		return m;
	}

	public EngineManager getEngineManager() {
		return engineManager;
	}
}
