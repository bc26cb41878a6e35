package app.db.framework;

/** Stand-in for FrameworkSqlProgram, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class FrameworkSqlProgram {
	public app.db.framework.FrameworkSqlProgram delegate;
	public void bindNull(int p0) {}
	public void bindBlob(int p0, byte[] p1) {}
	public void bindDouble(int p0, double p1) {}
	public void bindLong(int p0, long p1) {}
	public void bindLong(int p0, int p1) {}
	public void bindString(int p0, java.lang.String p1) {}
}
