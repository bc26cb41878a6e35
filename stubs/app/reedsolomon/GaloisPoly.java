package app.reedsolomon;

/** Stand-in for GaloisPoly, a polynomial over the Galois field of the Reed-Solomon coding that the merged SDK classes (app.action.ApiConfig) name: lets the game's code compile and run; does nothing else. */
public class GaloisPoly {
	public app.reedsolomon.GaloisField field;
	public int[] coefficients;
	public GaloisPoly(app.reedsolomon.GaloisField p0, int[] p1) {
	}
	/**
	 * Always false here, even for the field's zero polynomial.
	 */
	public boolean isZero() { return false; }
	public int getDegree() { return 0; }
	public app.reedsolomon.GaloisPoly multiplyByMonomial(int p0, int p1) { return null; }
	public app.reedsolomon.GaloisPoly addOrSubtract(app.reedsolomon.GaloisPoly p0) { return null; }
	public int getCoefficient(java.lang.Object p0) { return 0; }
}
