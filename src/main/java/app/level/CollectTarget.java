package app.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A fly-to-target animation is described by its actor, endpoints, start delay and a completion
 * callback.
 */
public interface CollectTarget {

	Actor getActor();

	Runnable getCallback();

	int getId();

	Vector2 getStartPosition();

	Vector2 getEndPosition();

	float getDelay();

	/** The sound played as the flight starts, or null. */
	String getCollectSound();
}
