/*
 * Drives the whole program through Annotate.main on the example/ data, once per test and each time
 * into its own output folder, then checks the headings written for documents 1, 2 and 3; file mode
 * and map mode are expected to give different label sets from the same inputs.
 */
package com.prirotix.usi.mesh;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program on example/ in both modes and checks the labels it writes.
 */
public class AnnotateTest {

	/**
	 * Resolves against the basedir system property, or two directories above the working directory
	 * when that property is unset.
	 */
	public static final String EXAMPLE = System.getProperty("basedir", "../..") + "/example/";

	/** Output folders, under the working directory in target/ */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("."));

	@Test
	public void fileModeLabelsEachDocumentFromItsNeighbours() throws Exception {
		Map<String, Set<String>> labels = run("out-file", false);
		assertEquals(labels("Atrial Fibrillation", "Arrhythmias, Cardiac", "Heart Diseases"), labels.get("1"));
		assertEquals(labels("Face", "Head", "Abdomen", "Hypertension"), labels.get("2"));
		assertEquals(labels("Hypertension", "Vascular Diseases", "Atrial Fibrillation", "Arrhythmias, Cardiac",
				"Heart Diseases"), labels.get("3"));
	}

	@Test
	public void rowsOfDocumentsOutsideTheCollectionAreSkipped() throws Exception {
		File neighbouring = folder.newFile("neighbouring.tsv");
		List<String> rows = new ArrayList<String>(Files.readAllLines(new File(EXAMPLE + "neighbouring.tsv").toPath()));
		// Adds a neighbouring row for documents 4 and 11, neither of them in the collection;
		// document 2 must still get the same labels as in file mode.
		rows.add("4\t11\t0.2");
		Files.write(neighbouring.toPath(), rows);
		Map<String, Set<String>> labels = run("out-outside", false, neighbouring.getPath());
		assertEquals(labels("Face", "Head", "Abdomen", "Hypertension"), labels.get("2"));
	}

	@Test
	public void mapModeLabelsEachDocumentFromTheMap() throws Exception {
		Map<String, Set<String>> labels = run("out-map", true);
		assertEquals(labels("Atrial Fibrillation", "Heart Diseases"), labels.get("1"));
		assertEquals(labels("Face", "Head"), labels.get("2"));
		assertEquals(labels("Hypertension", "Arrhythmias, Cardiac", "Heart Diseases"), labels.get("3"));
	}

	/**
	 * Runs Annotate with example/'s settings into its own output folder; answers the labels of
	 * each document of the .TiAbMe output, after checking that both outputs hold one line each.
	 */
	private Map<String, Set<String>> run(String output, boolean map) throws Exception {
		return run(output, map, EXAMPLE + "neighbouring.tsv");
	}

	private Map<String, Set<String>> run(String output, boolean map, String neighbouring) throws Exception {
		File out = folder.newFolder(output);
		// Config fields are static and outlive a test, so every run sets all of them before
		// exportParameters and main; any field left unset would carry over from an earlier run.
		Config.output = out.getAbsolutePath();
		Config.schema = EXAMPLE + "mesh.xml";
		Config.collection = EXAMPLE + "collection.TiAbMe";
		Config.neighbours = EXAMPLE + "neighbours.TiAbMe";
		Config.collection_neighbours = neighbouring;
		Config.MAP = map;
		Config.MINNEIGHBOURS = 3;
		Config.OBJECTIVE_FUNCTION_MARGIN = 0;
		Config.FILTER = 1;
		Config.exportParameters();
		Annotate.main(new String[0]);

		Map<String, Set<String>> labels = new HashMap<String, Set<String>>();
		for (File f : out.listFiles()) {
			List<String> lines = Files.readAllLines(f.toPath());
			// Every file in the output folder must hold exactly three lines, whatever its
			// extension; the file name serves as the assertion message.
			assertEquals(f.getName(), 3, lines.size());
			if (f.getName().endsWith(".TiAbMe")) {
				for (String line : lines) {
					// split takes a regex, so the bar is escaped; field 0 is the document id and
					// the rest are its headings, with trailing empty fields dropped by split.
					String[] sp = line.split("\\|");
					labels.put(sp[0], new HashSet<String>(Arrays.asList(sp).subList(1, sp.length)));
				}
			}
		}
		// Requires three distinct ids, since a document written twice would overwrite its own
		// entry.
		assertEquals(3, labels.size());
		return labels;
	}

	private static Set<String> labels(String... headings) {
		return new HashSet<String>(Arrays.asList(headings));
	}
}
