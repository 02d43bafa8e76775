/*
 * Reads pipe-delimited text files that pair document ids with term lists, and turns each term into
 * a concept URI through the label lookup of the shared Index singleton. TiAbMeToEntities builds
 * Entity objects from title and term lines, while TiAbMeResults gathers term sets per id until it
 * reaches a line starting with '-'. Both methods normalise terms the same way and drop any term
 * the lookup does not know, so a set can end up empty. The Index must be ready before either
 * method is called.
 */
package com.prirotix.usi.mesh;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.openrdf.model.URI;

import structure.Entity;
import structure.Index;

public class Parser {
    
    /**
     * Each line reads id|type|value..., where type is t (title), a or m (terms). A line with no
     * '|', such as a blank one, is skipped. A repeated id with the same type keeps the last line.
     */
    public static HashMap<String, Entity> TiAbMeToEntities(String path) throws IOException{
        HashMap<String,Entity> entities = new HashMap();
        
        BufferedReader br = new BufferedReader(new FileReader(path));
        String cur;
        
        HashMap<String,String> titles = new HashMap();
        HashMap<String,String> abstracts = new HashMap();
        HashMap<String,HashSet<URI>> meshes = new HashMap();
        
        while ((cur = br.readLine()) != null){
            // The -1 limit keeps trailing empty fields, so "7|m|a|" yields four parts and the
            // empty last term is looked up as well.
            String[] sp = cur.split("\\|", -1);
            if(sp.length < 2)
                continue;
            if(sp[1].equals("t")){
                titles.put(sp[0],sp[2]);
            }
            else if(sp[1].equals("a")){
                abstracts.put(sp[0],sp[2]);
            }
            else if(sp[1].equals("m")){
                HashSet<URI> uris = new HashSet();
                for(int k = 2; k < sp.length ; k++){
                    // A term is normalised by removing every '*', cutting it at the first '!' and
                    // lowercasing it, so "Heart*!physiology" becomes "heart".
                    String term = sp[k].replace("*", "");
                    if(term.contains("!"))
                        term = term.split("!")[0];
                    URI u = Index.getInstance().getEngineManager().getFromLabel(term.toLowerCase());
                    if(u!= null)
                        uris.add(u);
                }
                meshes.put(sp[0], uris);
            }
        }
        br.close();
        
        // Only ids that have both a title line and a term line become entities; an id with just
        // one of them is left out.
        for(Map.Entry<String,String> title : titles.entrySet()){
            if(meshes.containsKey(title.getKey())){
                Entity e = new Entity();
                e.setTitle(title.getValue());
                e.setId(title.getKey());
                // The concept set can be empty when none of the id's terms matched a label.
                e.setConcepts(meshes.get(title.getKey()));
                entities.put(e.getId(), e);
            }
        }
        
        return entities;
    }
    
    public static HashMap<String, Set<URI>> TiAbMeResults(String path) throws IOException{
        HashMap<String,Set<URI>> results = new HashMap();
        
        BufferedReader br = new BufferedReader(new FileReader(path));
        String cur;
        
        while ((cur = br.readLine()) != null){
            // The first line starting with '-' ends the read, and every line after it is ignored.
            if(cur.startsWith("-"))
                break;
            // With no limit, trailing empty fields are dropped; field 0 is the id and each later
            // field is a term.
            String[] sp = cur.split("\\|");
            HashSet<URI> uris = new HashSet();
            for(int k = 1; k < sp.length ; k++){
                String term = sp[k].replace("*", "");
                if(term.contains("!"))
                    term = term.split("!")[0];
                URI u = Index.getInstance().getEngineManager().getFromLabel(term.toLowerCase());
                if(u!= null)
                    uris.add(u);
            }
            // Several lines for the same id merge into one set instead of replacing it.
            if(results.get(sp[0]) != null)
                results.get(sp[0]).addAll(uris);
            else
                results.put(sp[0], uris);
        }
        br.close();
        
        
        return results;
    }
}
