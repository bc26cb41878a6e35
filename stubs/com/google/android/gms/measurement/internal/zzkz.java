/*
 * Every method here returns null, false or 0 or does nothing, and the fields are plain public
 * slots with no logic behind them, so calls into this stub yield no results.
 */
package com.google.android.gms.measurement.internal;

/** Stand-in for the Google Analytics for Firebase's measurement type zzkz: lets the game's code compile and run; does nothing else. */
public class zzkz {
	public java.lang.Object x;
	public com.google.android.gms.measurement.internal.zzkz i;
	public app.measurement.MeasurementStore c;
	public java.util.List y;
	public com.google.android.gms.measurement.internal.zzeu b;
	public int z;
	public int o;
	public boolean t;
	public com.google.android.gms.measurement.internal.zzkz zzc;
	public com.google.android.gms.measurement.internal.zzkz zzd;
	public com.google.android.gms.measurement.internal.zzkz zzb;
	public com.google.android.gms.measurement.internal.zzkz zzaz() { return null; }
	public void b() {}
	public com.google.android.gms.measurement.internal.zzkz zzav() { return null; }
	public void y() {}
	public com.google.android.gms.measurement.internal.zzkz zzay() { return null; }
	public static void D(app.measurement.MeasurementStore p0) {}
	public static void D(com.google.android.gms.measurement.internal.zzeu p0) {}
	public boolean A() { return false; }
	public void p() {}
	public void w() {}
	public java.lang.Object zzg() { return null; }
	public java.lang.Object currentTimeMillis() { return null; }
	public com.google.android.gms.measurement.internal.zzkz zzj() { return null; }
	public com.google.android.gms.measurement.internal.zzkz zzd() { return null; }
	public int elapsedRealtime() { return 0; }
	public java.lang.Object zzb(java.lang.Object p0) { return null; }
	public java.lang.Object zzb(long p0) { return null; }
	public java.lang.Object zzc(java.lang.String p0, java.lang.Integer p1, java.lang.Integer p2) { return null; }
	public java.lang.Object zzb(java.lang.String p0, android.database.sqlite.SQLiteException p1) { return null; }
	public java.lang.Object zzb(java.lang.String p0, java.lang.Long p1) { return null; }
	public java.lang.Object zzc(java.lang.String p0, java.lang.Integer p1, java.lang.Throwable p2) { return null; }
}
