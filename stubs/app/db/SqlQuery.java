package app.db;

/** Stand-in for SqlQuery, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public interface SqlQuery {
	default void bindArgs(app.db.SqlProgram p0) {}
}
