package app.measurement;

/** Stand-in for MeasurementStore, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class MeasurementStore {
	public app.measurement.MeasurementStore zzs;
	public void zzw() {}
	public java.lang.Object zzg() { return null; }
	public void zzW() {}
	public android.database.sqlite.SQLiteDatabase getDatabase() { return null; }
	public void zzC() {}
	public void endTransaction() {}
	public void markUploadFailed(java.util.List p0) {}
	public app.measurement.MeasurementStore zzay() { return null; }
	public app.measurement.MeasurementStore zzd() { return null; }
	public java.lang.Object zzb(java.lang.String p0, android.database.sqlite.SQLiteException p1) { return null; }
}
