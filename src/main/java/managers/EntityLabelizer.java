package managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.openrdf.model.URI;

import slib.utils.ex.SLIB_Exception;

import structure.ConcentricClusterSet;
import structure.Index;
import structure.PointDist;

/**
 * Labels the current document with the set of concepts that best fits its neighbours' annotations
 */
public class EntityLabelizer {

	private int minNeighbours;
	private double margin;
	private int spread = 1;
	private int filter = 1;
	private double similarityThreshold = -1;
	private double weightCoeff = 0;
	private boolean map = false;

	private ArrayList<Set<URI>> neighbourConcepts = new ArrayList<Set<URI>>();
	private ArrayList<Double> targets = new ArrayList<Double>();
	private ArrayList<Double> weights = new ArrayList<Double>();
	private Set<URI> candidates = new HashSet<URI>();

	public EntityLabelizer(int minNeighbours, double margin) {
		this.minNeighbours = minNeighbours;
		this.margin = margin;
	}

	public void setSpread(int spread) {
		this.spread = spread;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	/**
	 * Negative: off
	 */
	public void setSimilarityThreshold(double similarityThreshold) {
		this.similarityThreshold = similarityThreshold;
	}

	/**
	 * Turns a distance on the map into a semantic distance
	 */
	public void setWeightCoeff(double weightCoeff) {
		this.weightCoeff = weightCoeff;
	}

	public void setMap(boolean map) {
		this.map = map;
	}

	/**
	 * Keeps the nearest neighbours and gathers the candidate concepts.
	 */
	public void prepare() throws SLIB_Exception {
		ConcentricClusterSet clusters = ConcentricClusterSet.getInstance();
		Map<URI, Integer> carriers = new HashMap<URI, Integer>();
		for (PointDist p : clusters.getPoints()) {
			if (weights.size() >= minNeighbours)
				break;
			if (similarityThreshold >= 0 && 1 - p.getDist() < similarityThreshold)
				continue;
			Set<URI> concepts = Index.getInstance().getEntity(p.getP().getId()).getConcepts();
			neighbourConcepts.add(concepts);
			targets.add(map ? weightCoeff * p.getDist() : 0);
			weights.add(1.0 / (1 + clusters.getCluster(p, spread)));
			for (URI c : concepts)
				carriers.put(c, carriers.containsKey(c) ? carriers.get(c) + 1 : 1);
		}
		for (Map.Entry<URI, Integer> e : carriers.entrySet())
			if (e.getValue() >= filter)
				candidates.add(e.getKey());
	}

	/**
	 * Greedy ascent of the objective from the empty set: adds the best candidate while it raises
	 * the objective by more than the margin.
	 */
	public Set<URI> labelize() throws SLIB_Exception {
		Set<URI> labels = new HashSet<URI>();
		double current = objective(labels);
		while (true) {
			URI best = null;
			double bestValue = Double.NEGATIVE_INFINITY;
			for (URI c : candidates) {
				if (labels.contains(c))
					continue;
				labels.add(c);
				double value = objective(labels);
				labels.remove(c);
				if (value > bestValue) {
					bestValue = value;
					best = c;
				}
			}
			if (best == null || bestValue - current <= margin)
				return labels;
			labels.add(best);
			current = bestValue;
		}
	}

	/**
	 * Minus the weighted gap between the semantic distances of labels to the neighbours and
	 * their targets
	 */
	private double objective(Set<URI> labels) throws SLIB_Exception {
		EngineManager engine = Index.getInstance().getEngineManager();
		double value = 0;
		for (int i = 0; i < weights.size(); i++)
			value -= weights.get(i) * Math.abs(1 - engine.getSimilarity(labels, neighbourConcepts.get(i)) - targets.get(i));
		return value;
	}
}
