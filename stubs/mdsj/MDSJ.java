/*
 * Stand-in for the MDSJ multidimensional scaling library, which no registry serves: only the
 * classical scaling that Annotate calls, written on commons-math3.
 */
package mdsj;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;

public class MDSJ {

	/**
	 * Classical (Torgerson) scaling of a square matrix of distances into two dimensions: one row
	 * per dimension, one column per item.
	 */
	public static double[][] classicalScaling(double[][] distances) {
		int n = distances.length;
		RealMatrix squared = MatrixUtils.createRealMatrix(n, n);
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				squared.setEntry(i, j, distances[i][j] * distances[i][j]);
		// B = -1/2 J D² J, with J = I - 1/n
		RealMatrix j = MatrixUtils.createRealIdentityMatrix(n).scalarAdd(-1.0 / n);
		RealMatrix b = j.multiply(squared).multiply(j).scalarMultiply(-0.5);
		b = b.add(b.transpose()).scalarMultiply(0.5); // exactly symmetric despite rounding
		// the decomposition of a symmetric matrix gives its eigenvalues in decreasing order
		EigenDecomposition eigen = new EigenDecomposition(b);
		double[][] result = new double[2][n];
		for (int d = 0; d < 2; d++) {
			double scale = Math.sqrt(Math.max(0, eigen.getRealEigenvalue(d)));
			for (int i = 0; i < n; i++)
				result[d][i] = eigen.getEigenvector(d).getEntry(i) * scale;
		}
		return result;
	}
}
