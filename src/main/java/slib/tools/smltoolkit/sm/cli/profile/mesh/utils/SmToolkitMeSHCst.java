/*
 * Supplies the MeSH measure module's constants by passing a properties file name and a fixed key
 * prefix to the ModuleCst superclass constructor.
 */
package slib.tools.smltoolkit.sm.cli.profile.mesh.utils;

import slib.tools.module.ModuleCst;
import slib.utils.ex.SLIB_Ex_Critic;

/**
 * Constant used to parameter the semantic measure module
 *
 */
public class SmToolkitMeSHCst extends ModuleCst {

	static public final String properties_prefix="sml-toolkit.sm.mesh";
	public SmToolkitMeSHCst() throws SLIB_Ex_Critic {
		super("sml-toolkit-constants.properties", properties_prefix);
	}

	


}
