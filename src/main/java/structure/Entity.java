package structure;

import java.util.Set;

import org.openrdf.model.URI;

/**
 * A document: its id, its title and the MeSH concepts that annotate it
 */
public class Entity {

	private String id;
	private String title;
	private Set<URI> concepts;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Set<URI> getConcepts() {
		return concepts;
	}

	public void setConcepts(Set<URI> concepts) {
		this.concepts = concepts;
	}
}
