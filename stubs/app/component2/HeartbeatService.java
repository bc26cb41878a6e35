package app.component2;

/** Stand-in for HeartbeatService, a Firebase SDK internal (the heartbeat component) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public interface HeartbeatService {
}
