package com.google.android.gms.common;

/** Stand-in for the Google Play services' type PackageVerificationResult: lets the game's code compile and run; does nothing else. */
public class PackageVerificationResult {
}
