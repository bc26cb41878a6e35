/*
 * A static helper that creates a SpineActor for a skeleton path with the named animation already
 * set on track 0.
 */
package app.level;

import app.ui.SpineActor;

public final class SpineActorFactory {
    /**
     * Builds the actor and starts the named animation at once; loop decides whether it repeats.
     */
    public static SpineActor createSpineActor(String path, String animation, boolean loop) {
        SpineActor spineActor = new SpineActor(path);
        spineActor.setAnimation(animation, loop);
        return spineActor;
    }
}
