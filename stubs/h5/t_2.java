package h5;

/** Stand-in for the Google datatransport library's internal type (obfuscated name) t_2: lets the game's code compile and run; does nothing else. */
public class t_2 {
}
