/*
 * Checks the two .TiAbMe readers of Parser against small files written to a temporary folder,
 * looking up the expected concepts through the engine that load builds once for the class.
 */
package com.prirotix.usi.mesh;

import static managers.EntityLabelizerTest.concepts;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.URI;

import slib.sglib.io.util.GFormat;
import structure.Entity;
import structure.Index;

public class ParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void load() throws Exception {
		Index.getInstance().init(AnnotateTest.EXAMPLE + "mesh.xml", "", GFormat.MESH_XML);
	}

	@Test
	public void entitiesSkipBlankLinesAndKeepEmptyTitles() throws Exception {
		File f = folder.newFile("docs.TiAbMe");
		// A title line with an empty title and a blank line come before the concept line, and the
		// mixed-case headings are expected to match the lowercased lookup.
		Files.write(f.toPath(), Arrays.asList("5|t|", "", "5|m|Face|Head"));
		Entity e = Parser.TiAbMeToEntities(f.getPath()).get("5");
		assertEquals(concepts("face", "head"), e.getConcepts());
	}

	@Test
	public void resultsMergeLinesCleanTermsAndStopAtADash() throws Exception {
		File f = folder.newFile("results.TiAbMe");
		// Expected: the two lines for 7 merge, the star and the text after the bang are dropped,
		// the unknown heading vanishes, ABDOMEN matches, and nothing after the dash is read, so 9
		// is absent.
		Files.write(f.toPath(), Arrays.asList("7|Face*|Head!surgery", "8|Unknown Heading|ABDOMEN", "7|hypertension",
				"-", "9|Face"));
		Map<String, Set<URI>> results = Parser.TiAbMeResults(f.getPath());
		assertEquals(2, results.size());
		assertEquals(concepts("face", "head", "hypertension"), results.get("7"));
		assertEquals(concepts("abdomen"), results.get("8"));
	}
}
