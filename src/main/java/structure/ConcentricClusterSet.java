package structure;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The neighbours of the document being labelled, ordered from the nearest, cut into concentric
 * clusters: rings of equal width around the document
 */
public class ConcentricClusterSet {

	private static ConcentricClusterSet instance;

	private ArrayList<PointDist> points = new ArrayList<PointDist>();

	public static ConcentricClusterSet getInstance() {
		if (instance == null)
			instance = new ConcentricClusterSet();
		return instance;
	}

	/**
	 * Places each point at its distance from the reference (map mode).
	 */
	public void process(Point reference, ArrayList<Point> points) {
		ArrayList<PointDist> dists = new ArrayList<PointDist>();
		for (Point p : points)
			dists.add(new PointDist(p, reference));
		setPoints(dists);
	}

	@SuppressWarnings("unchecked")
	public void setPoints(ArrayList<PointDist> points) {
		this.points = new ArrayList<PointDist>(points);
		Collections.sort(this.points);
	}

	public ArrayList<PointDist> getPoints() {
		return points;
	}

	/**
	 * The ring of p, 0 for the innermost, when the disc that reaches the farthest point is cut
	 * into spread rings of equal width
	 */
	public int getCluster(PointDist p, int spread) {
		double radius = points.get(points.size() - 1).getDist();
		if (spread < 1 || radius <= 0)
			return 0;
		return Math.min((int) (p.getDist() / radius * spread), spread - 1);
	}
}
