package slib.sglib.io.loader;

import slib.sglib.io.conf.GDataConf;
import slib.sglib.model.graph.G;
import slib.utils.ex.SLIB_Exception;

/**
 * 
 * This interface defines a graph loader.
 * A graph loader is responsible to populate a graph object with given data. 
 * 
 *
 */
public interface GraphLoader {


	/**
	 * 
	 * Populate the provided in memory graph with data provided by the loader.
	 * Configuration of the loading is given by the conf {@link GDataConf} object provided.
	 * 
	 * 
	 * This function must not create the graph but only populate with data.
	 * 
	 * @param conf
	 * @param g
	 * @throws SLIB_Exception
	 */
	public void populate (GDataConf conf, G g) throws SLIB_Exception;
	
}
