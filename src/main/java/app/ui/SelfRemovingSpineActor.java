/*
 * A SpineActor that starts one non-looping animation at construction, with an optional skin and
 * callback, and detaches itself when that animation completes. The short constructor uses scale 1,
 * no skin and no callback.
 */
package app.ui;

import app.util.StringUtils;

/**
 * Plays one animation once, then removes itself from the stage.
 */
public class SelfRemovingSpineActor extends SpineActor {

    public SelfRemovingSpineActor(String path, String animationName) {
        this(path, 1, null, animationName, null);
    }

    public SelfRemovingSpineActor(String path, float skeletonScale, String skinName, String animationName, final Runnable callback) {
        super(path, skeletonScale);

        // A null or empty skin name keeps the default skin.
        if (StringUtils.isNotEmpty(skinName)) {
            setSkin(skinName);
        }

        setAnimationWithCallback(animationName, false, new Runnable() {
            @Override
            public void run() {
                // The callback runs before removal, so it can still see the actor's parent and
                // position.
                if (callback != null) {
                    callback.run();
                }
                SelfRemovingSpineActor.this.remove();
            }
        });
    }
}
