package app.db.framework;

/** Stand-in for FrameworkSqlProgram, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class FrameworkSqlProgram {
	public app.db.framework.FrameworkSqlProgram delegate;
	public java.lang.Object bindNull(int p0) { return null; }
	public java.lang.Object bindBlob(int p0, byte[] p1) { return null; }
	public java.lang.Object bindDouble(int p0, double p1) { return null; }
	public java.lang.Object bindLong(int p0, long p1) { return null; }
	public java.lang.Object bindLong(int p0, int p1) { return null; }
	public java.lang.Object bindString(int p0, java.lang.String p1) { return null; }
}
