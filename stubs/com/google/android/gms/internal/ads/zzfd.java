package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfd: lets the game's code compile and run; does nothing else. */
public class zzfd {
	public int zzk() { return 0; }
	public void zzG(int p0) {}
	public int zza() { return 0; }
	public void zzA(com.google.android.gms.internal.ads.zzfc p0, int p1) {}
	public void zzC(int p0) {}
	public byte[] zzH() { return null; }
	public int zzc() { return 0; }
	public int zzd() { return 0; }
	public void zzF(int p0) {}
	public int zzo() { return 0; }
	public void zzD(byte[] p0, int p1) {}
}
