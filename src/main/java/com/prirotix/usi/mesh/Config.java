/*
 * Holds the run's settings in static fields shared by the whole process and moves them to and from
 * usi-mesh.properties in the working directory. loadParams fills the fields from that file,
 * exportParameters writes most of them back, and checkConf stops the JVM while the neighbour count
 * or the objective margin is still negative. Fields left at -1 count as unset, so callers must
 * load or assign them before checkConf or any code that reads them.
 */
package com.prirotix.usi.mesh;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Config {
    
    public static String output;
    public static String schema;
    public static String converter;
    public static String collection;
    public static String neighbours;
    public static String collection_neighbours;

    public static boolean MAP = false;

    /**
     * Like SCALE and SPREAD, this is neither written by exportParameters nor read by loadParams,
     * so it keeps whatever value the program assigns.
     */
    public static double SIMTHRESHOLD = -1;

    public static double SCALE = -1;

    /**
     * Margin of the objective function; must be set (>= 0) before use
     */
    public static double OBJECTIVE_FUNCTION_MARGIN = -1;

    /**
     * Number of neighbours; must be set (>= 0) before use
     */
    public static int MINNEIGHBOURS = -1;

    public static int SPREAD = -1;

    public static int FILTER = 1;

    /**
     * The path c is never read; with softCheck true the call does nothing, otherwise it runs
     * checkConf and may end the JVM.
     */
    public static void loadConfig(String c, boolean softCheck) {
        if (!softCheck)
            checkConf();
    }

    public static void checkConf() {
        boolean ok = true;
        String error = "";
        // Zero passes for both values; only negative ones, such as the -1 defaults, fail the
        // check.
        if (MINNEIGHBOURS < 0 || OBJECTIVE_FUNCTION_MARGIN < 0) {
            ok = false;
            error += "You must initialize the number of neighbors and the margin of the objective function "
                + "(set the variables MINNEIGHBOURS and OBJECTIVE_FUNCTION_MARGIN)\n";
        }

        if (!ok) {
            System.err.println(error);
            // A failed check ends the whole JVM with status 1, so callers see the failure.
            System.exit(1);
        }

    }

    public static void exportParameters() {
        try {
            Properties props = new Properties();

            // String concatenation turns a null field into the text "null", which loadParams would
            // later read back as an ordinary value.
            props.setProperty("output", "" + output);
            props.setProperty("schema", "" + schema);
            props.setProperty("converter", "" + converter);
            props.setProperty("collection", "" + collection);
            props.setProperty("neighbours", "" + neighbours);
            props.setProperty("collection_neighbours", "" + collection_neighbours);
            
            props.setProperty("MAP", "" + MAP);

            props.setProperty("OBJECTIVE_FUNCTION_MARGIN", "" + OBJECTIVE_FUNCTION_MARGIN);
            props.setProperty("MINNEIGHBOURS", "" + MINNEIGHBOURS);

            props.setProperty("FILTER", "" + FILTER);

            // The path is relative, so the file lands in the JVM's working directory, the same
            // place loadParams reads from.
            File f = new File("usi-mesh.properties");
            OutputStream out = new FileOutputStream(f);
            props.store(out, "");
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadParams() {

        Properties props = new Properties();

        InputStream is = null;

        try {
            File f = new File("usi-mesh.properties");
            is = new FileInputStream(f);
        } catch (Exception e) {
            System.err.println(e);
            System.exit(1);
        }

        // a missing, unreadable or malformed file ends the run with status 1
        try {
            props.load(is);
            is.close();

        } catch (Exception e) {
            System.err.println(e);
            System.exit(1);
        }

        output = props.getProperty("output");
        // Creates the output directory and any missing parents before use; an absent output key
        // gives null here, and the File constructor then throws.
        new File(output).mkdirs();
        // Adds a trailing slash so callers can append file names directly: "results" becomes
        // "results/".
        if (!output.endsWith("/"))
            output += "/";
        schema = props.getProperty("schema");
        converter = props.getProperty("converter");
        collection = props.getProperty("collection");
        
        neighbours = props.getProperty("neighbours");
        collection_neighbours = props.getProperty("collection_neighbours");
        
        // An absent MAP key parses as false rather than failing.
        MAP = Boolean.parseBoolean(props.getProperty("MAP"));

        // An absent or non-numeric value here, or in the two integer parses below, throws out of
        // loadParams, because these parses are not caught.
        OBJECTIVE_FUNCTION_MARGIN = Double.parseDouble(props.getProperty("OBJECTIVE_FUNCTION_MARGIN"));

        MINNEIGHBOURS = Integer.parseInt(props.getProperty("MINNEIGHBOURS"));

        FILTER = Integer.parseInt(props.getProperty("FILTER"));
    }

}
