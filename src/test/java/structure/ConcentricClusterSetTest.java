/*
 * Checks the ordering and the ring numbers of three points at distances 0.5, 1.5 and 3 from (1,
 * 1).
 */
package structure;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ConcentricClusterSetTest {

	@Test
	public void pointsAreOrderedAndCutIntoRings() {
		ConcentricClusterSet set = ConcentricClusterSet.getInstance();
		set.process(new Point(1, 1, "doc"), new ArrayList<Point>(Arrays.asList(
				new Point(4, 1, "far"), new Point(1.5, 1, "near"), new Point(1, 2.5, "middle"))));
		ArrayList<PointDist> points = set.getPoints();
		assertEquals("near", points.get(0).getP().getId());
		assertEquals("middle", points.get(1).getP().getId());
		assertEquals("far", points.get(2).getP().getId());
		// With radius 3 and spread 3, distance 0.5 gives ring 0 and 1.5 gives ring 1, while 3
		// gives 3, capped at 2; with spread 0 every point is in ring 0.
		assertEquals(0, set.getCluster(points.get(0), 3));
		assertEquals(1, set.getCluster(points.get(1), 3));
		assertEquals(2, set.getCluster(points.get(2), 3));
		assertEquals(0, set.getCluster(points.get(2), 0));
	}
}
