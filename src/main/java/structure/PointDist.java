/*
 * Pairs a point with a distance, either given directly or computed to a second point, and orders
 * pairs by ascending distance.
 */
package structure;

public class PointDist implements Comparable{

	private Point p;

	public Point getP() {
		return p;
	}


	public double getDist() {
		return dist;
	}



	private double dist;
	
	public PointDist(Point p, Point c) {
		super();
		this.p = p;
		this.dist=p.distance(c);
	}
	
	public PointDist(Point p, double dist) {
		super();
		this.p = p;
		this.dist=dist;
	}


	@Override
	public int compareTo(Object o) {
		PointDist p=(PointDist)o;
		
		// Compares explicitly instead of subtracting doubles; e.g. 2.5 against 4.0 gives -1.
		return (dist > p.getDist() ? 1 :
			 (dist < p.getDist() ? -1 :
			  0));
	}
	
	@Override
	public String toString() {
		return "Point "+p+", distance from centroid = "+dist;
	}
}
