package structure;

/**
 * A document placed on the plane
 */
public class Point {

	private double x;
	private double y;
	private String id;

	public Point(double x, double y, String id) {
		this.x = x;
		this.y = y;
		this.id = id;
	}

	/**
	 * Euclidean distance to another point
	 */
	public double distance(Point p) {
		return Math.hypot(x - p.x, y - p.y);
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id + " (" + x + ", " + y + ")";
	}
}
