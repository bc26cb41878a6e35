package app.measurement;

/** Stand-in for MeasurementStore, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class MeasurementStore {
	public app.measurement.MeasurementStore zzs;
	public java.lang.Object zzw() { return null; }
	public java.lang.Object zzg() { return null; }
	public java.lang.Object zzW() { return null; }
	public android.database.sqlite.SQLiteDatabase getDatabase() { return null; }
	public java.lang.Object zzC() { return null; }
	public java.lang.Object endTransaction() { return null; }
	public java.lang.Object markUploadFailed(java.util.List p0) { return null; }
	public app.measurement.MeasurementStore zzay() { return null; }
	public app.measurement.MeasurementStore zzd() { return null; }
	public java.lang.Object zzb(java.lang.String p0, android.database.sqlite.SQLiteException p1) { return null; }
}
