package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfd: lets the game's code compile and run; does nothing else. */
public class zzfd {
	public int zzk() { return 0; }
	public java.lang.Object zzG(int p0) { return null; }
	public int zza() { return 0; }
	public java.lang.Object zzA(com.google.android.gms.internal.ads.zzfc p0, int p1) { return null; }
	public java.lang.Object zzC(int p0) { return null; }
	public byte[] zzH() { return null; }
	public int zzc() { return 0; }
	public int zzd() { return 0; }
	public java.lang.Object zzF(int p0) { return null; }
	public int zzo() { return 0; }
	public java.lang.Object zzD(byte[] p0, int p1) { return null; }
}
