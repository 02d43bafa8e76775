/*
 * Builds semantic measure configurations: a pairwise Lin measure and a groupwise
 * best-match-average aggregator, each backed by a new topological IC configuration.
 */
package tools;

import slib.sml.sm.core.metrics.ic.utils.IC_Conf_Topo;
import slib.sml.sm.core.metrics.ic.utils.ICconf;
import slib.sml.sm.core.utils.SMconf;
import slib.utils.ex.SLIB_Ex_Critic;

public class MeasuresConf {
	public static ICconf icConf;
	public static SMconf getMeasure() throws SLIB_Ex_Critic {
		// Each call to either method replaces the shared static icConf, so it holds the
		// configuration from the latest call.
		icConf = new IC_Conf_Topo("ICI_SECO_2004");
		SMconf similarityMeasureConf = new SMconf("", "SIM_PAIRWISE_DAG_NODE_LIN_1998",icConf);
		return similarityMeasureConf;
	}
	
	public static SMconf getAgreg() throws SLIB_Ex_Critic {
		icConf = new IC_Conf_Topo("ICI_SECO_2004");
		SMconf similarityMeasureConf = new SMconf("", "SIM_GROUPWISE_BMA",icConf);
		return similarityMeasureConf;
	}
}
