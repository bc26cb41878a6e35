package androidx.fragment.app;

/** Stand-in for the AndroidX Fragment library's type Fragment: lets the game's code compile and run; does nothing else. */
public class Fragment {
}
