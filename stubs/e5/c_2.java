package e5;

/** Stand-in for the Google datatransport library's API type (obfuscated name) c_2: lets the game's code compile and run; does nothing else. */
public class c_2 {
}
