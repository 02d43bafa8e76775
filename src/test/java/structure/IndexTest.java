/*
 * Loads the example graph, registers three documents and checks the distance matrix that
 * computeSquareSimilarityMatrix builds from their concepts.
 */
package structure;

import static managers.EntityLabelizerTest.concepts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.prirotix.usi.mesh.AnnotateTest;

import slib.sglib.io.util.GFormat;

public class IndexTest {

	@Test
	public void semanticDistancesAreSymmetricAndOneToADocumentWithoutConcepts() throws Exception {
		Index index = Index.getInstance();
		index.init(AnnotateTest.EXAMPLE + "mesh.xml", "", GFormat.MESH_XML);
		String[][] docs = { { "x", "face", "head" }, { "y", "atrial fibrillation" }, { "z" } };
		for (String[] doc : docs) {
			Entity e = new Entity();
			e.setId(doc[0]);
			e.setConcepts(concepts(Arrays.copyOfRange(doc, 1, doc.length)));
			index.addEntity(e);
		}
		double[][] m = index.computeSquareSimilarityMatrix("", new ArrayList<String>(Arrays.asList("x", "y", "z")));
		for (int i = 0; i < 3; i++) {
			// The diagonal stays 0 because only the pairs above it are computed, and each result
			// is written to both cells.
			assertEquals(0, m[i][i], 0);
			for (int j = 0; j < 3; j++)
				assertEquals(m[i][j], m[j][i], 0);
		}
		assertTrue(m[0][1] > 0 && m[0][1] <= 1);
		// z has no concepts, so getSimilarity returns 0 and z's distance to each of the other
		// documents is 1.
		assertEquals(1, m[0][2], 0);
		assertEquals(1, m[1][2], 0);
	}
}
