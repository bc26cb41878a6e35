package com.google.android.gms.tasks;

/** Stand-in for the Google Play services Tasks API's type TaskCompletionSource: lets the game's code compile and run; does nothing else. */
public class TaskCompletionSource {
}
