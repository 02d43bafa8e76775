/*
 * Labels each document of a collection with MeSH terms, using its precomputed nearest neighbours,
 * and writes the labels to two timestamped output files. The neighbours file, the documents file
 * and a tab-separated neighbouring file are read into a map from each document to its neighbours
 * and a map of pair distances. Each document and its neighbours are then added to the shared
 * index. Their geometry is set in the shared cluster set, either by multidimensional scaling of
 * their similarity matrix or by the file distances. An EntityLabelizer is then run, and the group
 * is removed from the index afterwards.
 */
package com.prirotix.usi.mesh;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import managers.EntityLabelizer;

import mdsj.MDSJ;

import org.openrdf.model.URI;

import slib.sglib.io.util.GFormat;
import slib.utils.ex.SLIB_Ex_Critic;
import slib.utils.ex.SLIB_Exception;

import structure.ConcentricClusterSet;
import structure.Entity;
import structure.Index;
import structure.Point;
import structure.PointDist;

import tools.Utils;

/**
 * Run the labelization for a collection using a fixed parameters set
 */
public class Annotate {	
        
	public static void main(String[] args) throws FileNotFoundException, IOException, SLIB_Ex_Critic, SLIB_Exception{
		
		Date execDate = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                
		// The run name carries the start time, so each run writes to its own pair of output files
		// under Config.output.
		String conf = "USI-run-"+df.format(execDate);
		
		Config.loadParams();
                Config.loadConfig(conf,false);
                
		
		/*
		 * Get the index
		 */
		Index index = Index.getInstance();
                
		try {
			
			// The index is built from Config.schema read as MeSH XML; any exception here ends the
			// process.
			index.init(Config.schema, "", GFormat.MESH_XML);
		
		} catch (SLIB_Ex_Critic ex) {
			Logger.getLogger(Annotate.class.getName()).log(Level.SEVERE, null, ex);
			System.exit(1);
		} catch (Exception ex) {
			Logger.getLogger(Annotate.class.getName()).log(Level.SEVERE, null, ex);
			System.exit(1);
		} finally {
			// Both outputs are truncated before appending. A failed index initialisation has
			// ended the run with status 1 before this.
			Utils.writeToFile(Config.output + conf + "_full.tsv", "");
                        Utils.writeToFile(Config.output + conf + ".TiAbMe", "");
			
			System.out.println("Reading neighbors list...");
			String line = "";
			/* Get all Pubmed documents to neighbour from a TiAbMe file */
			HashMap<String, Entity> neighbours = Parser.TiAbMeToEntities(Config.neighbours);
			System.out.println("Neighbors LOADED.");
			System.out.println("Reading tests list...");
			/* Get all Pubmed documents to annotate from a TiAbMe file */
			HashMap<String, Entity> docs = Parser.TiAbMeToEntities(Config.collection);
			System.out.println("Tests LOADED.");
			
			System.out.println("Reading neighboring...");
			// Each line must hold at least three tab-separated columns: document id, neighbour id
			// and a distance parsed as a double.
			BufferedReader br = new BufferedReader(new FileReader(Config.collection_neighbours));
			HashMap<Entity, LinkedHashSet<Entity>> pairs = new HashMap<Entity, LinkedHashSet<Entity>>();
			HashMap<String,Double> distance = new HashMap<String,Double>();
			String[] cols; double d;
			// Counts processed documents for the progress fraction; it starts at 1 so the first
			// report is already one document done.
			double r = 1;
		
			while ((line = br.readLine()) != null) {
					cols = line.split("\\t");
					Entity doc = docs.get(cols[0]);
					Entity neighbour = neighbours.get(cols[1]);
					d = Double.parseDouble(cols[2]);
					
					// Rows whose neighbour id is not in the neighbours file, or whose document id is
					// not in the collection, are skipped entirely, with no distance and no pair.
					if(neighbour == null || doc == null)
						continue;
					
					// The key joins the two ids with a tab, as no id holds one, and the lookup
					// further down must build it the same way. A neighbour listed twice keeps the
					// distance from its last row.
					distance.put(doc.getId()+"\t"+neighbour.getId(), d);
						
				        // The set keeps each document's neighbours in the order their lines
				        // appear. The documents themselves are visited in HashMap order, not file
				        // order.
				        if (pairs.containsKey(doc)) {
						LinkedHashSet<Entity> expanded = pairs.get(doc);
						expanded.add(neighbour);
						pairs.put(doc, expanded);
					} else {
						LinkedHashSet<Entity> expanded = new LinkedHashSet<Entity>();
						expanded.add(neighbour);
						pairs.put(doc, expanded);
					}		
			}// end of while
			br.close();
			System.out.println("Neighboring LOADED.");
			
			for(Iterator<Map.Entry<Entity, LinkedHashSet<Entity>>> it = pairs.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<Entity, LinkedHashSet<Entity>> pair = it.next();
				index.addEntity(pair.getKey());

				// The same cluster set instance is reused for every document, so its points are
				// replaced in each iteration before labelling.
				ConcentricClusterSet cluster = ConcentricClusterSet.getInstance();

				// Stays 0 unless the MAP branch computes it.
				double wcoeff=0.0;
				
				if(Config.MAP) {

					// Position 0 is the document and the rest are its neighbours, so the matrix
					// rows, columns and scaling columns follow this order.
					ArrayList<String> docL = new ArrayList<String>();
					docL.add(pair.getKey().getId());
					
					for(Iterator<Entity> jt = pair.getValue().iterator(); jt.hasNext(); ) {
						Entity doc = jt.next();
						index.addEntity(doc);
						docL.add(doc.getId());
					}

					double [][] data = index.computeSquareSimilarityMatrix("",docL);
					// The result is indexed as [dimension][document]; rows 0 and 1 give the x and
					// y of each document.
					double [][] mdscaling = MDSJ.classicalScaling(data);
					
					ArrayList<Point> points = new ArrayList<Point>();
					Point reference = new Point(mdscaling[0][0], mdscaling[1][0], docL.get(0));
					for(int i=1; i<mdscaling[0].length; ++i) {
						points.add(new Point(mdscaling[0][i], mdscaling[1][i], docL.get(i)));
					}
					
					cluster.process(reference, points);

					ArrayList<Double> mapDist = new ArrayList<Double>();
					ArrayList<Double> semDist = new ArrayList<Double>();
					ArrayList<Double> coeffDist = new ArrayList<Double>();
					double published, estimated=0;
					double medMap=0, medSem=0;

					// Only neighbour pairs are compared, so matrix indices are shifted by one past
					// the reference. For three neighbours this gives three ratios.
					for(int i=0; i<points.size(); ++i) {
						for(int j=i+1; j<points.size(); ++j) {
								published = data[i+1][j+1];
								estimated = points.get(i).distance(points.get(j));
								coeffDist.add(published/estimated);
								mapDist.add(points.get(i).distance(points.get(j)));
								semDist.add(data[i+1][j+1]);
						}
					}

					Collections.sort(mapDist);
					Collections.sort(semDist);
					Collections.sort(coeffDist);

					// Each median is the element at size/2, the upper middle for even counts; four
					// sorted values give the third. At least two neighbours are needed so that the
					// lists are not empty.
					medMap = mapDist.get(mapDist.size()/2);
					medSem = semDist.get(semDist.size()/2);
					wcoeff = coeffDist.get(coeffDist.size()/2);
				} else {
					ArrayList<PointDist> points = new ArrayList<PointDist>();
					
					for(Iterator<Entity> jt = pair.getValue().iterator(); jt.hasNext(); ) {
						Entity doc = jt.next();
						index.addEntity(doc);
						// The key matches the one stored while reading. Every neighbour in the set
						// had its distance stored on the same line.
						double dist = distance.get(pair.getKey().getId()+"\t"+doc.getId());
						// All points sit at the origin; only the attached distance tells them
						// apart.
						points.add(new PointDist(new Point(0.0, 0.0, doc.getId()), dist));
					}

					cluster.setPoints(points);
					
				}

				try {
					
					// The elapsed time covers building, preparing and running the labelizer.
					long t1 = System.currentTimeMillis();
					EntityLabelizer labelizer = new EntityLabelizer(Config.MINNEIGHBOURS,Config.OBJECTIVE_FUNCTION_MARGIN);
					
					labelizer.setSpread(Config.SPREAD);
					labelizer.setFilter(Config.FILTER);
					labelizer.setSimilarityThreshold(Config.SIMTHRESHOLD);
					labelizer.setWeightCoeff(wcoeff);
					labelizer.setMap(Config.MAP);
                                        
                                        // All settings, including the weight coefficient, are
                                        // applied before prepare, and prepare runs before
                                        // labelize.
                                        labelizer.prepare();
					
                                        Set<URI> labels = labelizer.labelize();
                                        
                                        long t2 = System.currentTimeMillis() - t1;
										
                                        // One row per document: id, milliseconds spent and the
                                        // printed label set.
                                        Utils.appendToFile(Config.output + conf + "_full.tsv", pair.getKey().getId() + "\t" + t2 + "\t" + labels + "\n");
                                        
                                        // Writes one line per document: its id followed by "|term"
                                        // for each label resolved through the engine manager.
                                        Utils.appendToFile(Config.output + conf + ".TiAbMe", pair.getKey().getId());
					for(Iterator<URI> ut = labels.iterator(); ut.hasNext(); ) {
						URI l = ut.next();
						Utils.appendToFile(Config.output + conf + ".TiAbMe", "|" + index.getEngineManager().getFromURI(l));
					}
                                        Utils.appendToFile(Config.output + conf + ".TiAbMe", "\n");
                                        
                                        
                                        // Undoes the additions made at the start of this
                                        // iteration. If labelling throws, this removal and the
                                        // progress update are skipped.
                                        index.removeEntity(pair.getKey());
					for(Iterator<Entity> jt = pair.getValue().iterator(); jt.hasNext(); ) {
						Entity doc = jt.next();
						index.removeEntity(doc);
					}

                                        // Progress is the fraction of documents done; the last
                                        // one reaches 1.
                                        Utils.updateProgress((r++)/pairs.size());

				} catch (SLIB_Ex_Critic ex) { 
					ex.printStackTrace();
				} catch (SLIB_Exception ex) {
					Logger.getLogger(Annotate.class.getName()).log(Level.SEVERE, null, ex);
				}	
			}
			// Ends the progress output with a newline.
			System.out.println("");
		
	}
	}//end main
	
	
	
	
	
}
