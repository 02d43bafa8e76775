package slib.sglib.io.util;

/**
 * The list of graph input format currently supported
 *
 */
public enum GFormat {

	OBO,
	
	GAF2,
	
	RDF_XML,
	
	NTRIPLES,
	
	WORDNET_DATA,
	
	MESH_XML, 
	
	SNOMED_CT_RF2,
	
	CSV,
	
	SLIB,
	
	TURTLE,
	
	TSV_ANNOT
	
}
