package app.reedsolomon;

/** Stand-in for GaloisField, the Galois-field arithmetic of the Reed-Solomon coding that the merged SDK classes (app.action.ApiConfig) name: lets the game's code compile and run; does nothing else. */
public class GaloisField {
	public int[] expTable;
	public int generatorBase;
	public int size;
	public int[] logTable;
	public app.reedsolomon.GaloisPoly zero;
	/**
	 * Always 0 here; Galois-field multiplication gives 0 only for a 0 operand.
	 */
	public int multiply(int p0, int p1) { return 0; }
}
