/*
 * Samples a cubic Bézier curve into verticeCount+1 points: the basis matrix times the four control
 * points gives the polynomial coefficients once, and each point is then the row [t³ t² t 1] times
 * those coefficients.
 */
package se.galrotor.wallpaper.treeoflife;

/** Handles creation of bezier curves out of cubic bezier paths (4 points produces 1 tesselated path). */ 
public class BezierCurves {
	private static double[][] BASIS = {
		{-1d, 3d, -3d, 1d},   
		{3d, -6d, 3d, 0d},   
		{-3d, 3d, 0d, 0d},   
		{1d, 0d, 0d, 0d}
	};    
	public static org.anddev.andengine.d.a.m createCurve(final float fromX, final float fromY, final float control1X, final float control1Y, final float control2X, final float control2Y, 
								final float toX, final float toY, final int verticeCount) {		
		
        final org.anddev.andengine.d.a.m vertices = new org.anddev.andengine.d.a.m(verticeCount+1);
        double[][] controlPoints = {{fromX, fromY}, {control1X, control1Y}, {control2X, control2Y}, {toX, toY}};
        double[][] coefficients = multiply(BASIS, controlPoints);

        for (int i = 0; i <= verticeCount; i++) {
            // t steps evenly from 0 to 1 inclusive, e.g. verticeCount 4 gives 0, 0.25, 0.5, 0.75,
            // 1, so the first and last points equal from and to; verticeCount 0 gives 0/0 = NaN.
            double t = (double) i / verticeCount;
            double[][] powers = { { t * t * t, t * t, t, 1d } };
            double[][] point = multiply(powers, coefficients);
            vertices.a((float)point[0][0], (float)point[0][1]);
        }
        return vertices;		
	}	
	
    /**
     * Row-by-column product; array's column count must equal array2's row count.
     */
    private static double[][] multiply(double[][] array, double[][] array2) {

        final int rows = array.length;
        final int y2 = array2[0].length;
    	double[][] ret = new double[rows][y2];
        
        for (int y1 = 0; y1 < rows; y1++) {
            for(int x1 = 0; x1 < y2; x1++) {
                double temp = 0;
                for(int TT = 0; TT < array2.length; TT++)
                    temp += array[y1][TT] * array2[TT][x1];
                ret[y1][x1] = temp;
            }
        }

        return ret;
    }
		
}
