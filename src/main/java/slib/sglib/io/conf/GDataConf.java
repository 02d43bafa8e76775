package slib.sglib.io.conf;

import slib.sglib.io.util.GFormat;

/**
 * Location and format of the data a graph loader reads, handed on to the library's
 * {@link slib.graph.io.conf.GDataConf}.
 */
public class GDataConf extends slib.graph.io.conf.GDataConf {

	public GDataConf(GFormat format, String location) {
		super(slib.graph.io.util.GFormat.valueOf(format.name()), location);
	}

}
