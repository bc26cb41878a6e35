package app.encoding;

/** Stand-in for EventEncoder, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class EventEncoder {
}
