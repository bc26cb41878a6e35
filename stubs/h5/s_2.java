package h5;

/** Stand-in for the Google datatransport library's internal type (obfuscated name) s_2: lets the game's code compile and run; does nothing else. */
public class s_2<T> extends e5.d_2 {
	public s_2(h5.r_2 p0, java.lang.String p1, e5.b_2 p2, e5.c_2 p3, h5.t_2 p4) {
	}
	public s_2() {
	}
}
