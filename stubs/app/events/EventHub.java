package app.events;

/** Stand-in for EventHub, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class EventHub {
	public EventHub(android.content.Context p0, app.store.EventStore p1, app.clock.Clock p2, app.events.EventQueue p3, java.util.concurrent.Executor p4, app.encoding.EventEncoder p5, app.scheduling.SchedulingClock p6, app.scheduling.SchedulingClock p7, app.clock.ClockConfig p8) {
	}
}
