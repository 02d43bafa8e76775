/*
 * Exercises prepare and labelize on neighbours placed by hand in the ConcentricClusterSet and
 * Index singletons, which prepare reads, so neighbours must be placed before the labelizer runs.
 */
package managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openrdf.model.URI;

import com.prirotix.usi.mesh.AnnotateTest;

import slib.sglib.io.util.GFormat;
import structure.ConcentricClusterSet;
import structure.Entity;
import structure.Index;
import structure.Point;
import structure.PointDist;

public class EntityLabelizerTest {

	@BeforeClass
	public static void load() throws Exception {
		Index.getInstance().init(AnnotateTest.EXAMPLE + "mesh.xml", "", GFormat.MESH_XML);
	}

	@Test
	public void aMarginAboveAnyGainGivesNoLabels() throws Exception {
		// Spread defaults to 1, so every neighbour lands in ring 0 and has weight 1. The empty set
		// then scores -3, and no set can score above 0, so no gain can exceed the margin of 3.
		neighbours(0.1, "face|head", 0.2, "face|abdomen", 0.3, "face|hypertension");
		assertTrue(labelize(new EntityLabelizer(3, 3), 1, -1).isEmpty());
	}

	@Test
	public void aFilterOfEveryNeighbourKeepsOnlySharedConcepts() throws Exception {
		// Only the three nearest neighbours are kept. Face is carried by all three, head by two
		// and abdomen by one, so a filter of 3 leaves face as the sole candidate.
		neighbours(0.1, "face|head", 0.2, "face|head", 0.3, "face|abdomen", 0.4, "head|abdomen");
		assertEquals(concepts("face"), labelize(new EntityLabelizer(3, 0), 3, -1));
	}

	@Test
	public void theThresholdPassesOverDissimilarNeighbours() throws Exception {
		neighbours(0.1, "face", 0.9, "hypertension");
		// The hypertension neighbour has similarity 1 - 0.9 = 0.1, below the 0.5 threshold, so it
		// is skipped and face is the only candidate.
		assertEquals(concepts("face"), labelize(new EntityLabelizer(2, 0), 1, 0.5));
	}

	private static Set<URI> labelize(EntityLabelizer labelizer, int filter, double threshold) throws Exception {
		labelizer.setFilter(filter);
		labelizer.setSimilarityThreshold(threshold);
		labelizer.prepare();
		return labelizer.labelize();
	}

	/**
	 * Places neighbours, given as distance and '|'-separated headings, around the document.
	 */
	private static void neighbours(Object... distAndHeadings) {
		ArrayList<PointDist> points = new ArrayList<PointDist>();
		for (int i = 0; i < distAndHeadings.length; i += 2) {
			Entity e = new Entity();
			e.setId("n" + i);
			e.setConcepts(concepts(((String) distAndHeadings[i + 1]).split("\\|")));
			Index.getInstance().addEntity(e);
			points.add(new PointDist(new Point(0, 0, e.getId()), (Double) distAndHeadings[i]));
		}
		ConcentricClusterSet.getInstance().setPoints(points);
	}

	/**
	 * The concepts of the given lowercased headings
	 */
	public static Set<URI> concepts(String... headings) {
		// Headings must be lowercased, since EngineManager keys its concepts by lowercased
		// heading; an unknown heading puts null in the set.
		Set<URI> concepts = new HashSet<URI>();
		for (String heading : headings)
			concepts.add(Index.getInstance().getEngineManager().getFromLabel(heading));
		return concepts;
	}
}
