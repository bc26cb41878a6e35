package app.level;

import app.ui.IxriTix;

public final class IxriTixFactory {
    /**
     * Builds the actor and starts the named animation at once; loop decides whether it repeats.
     */
    public static IxriTix createIxriTix(String path, String animation, boolean loop) {
        IxriTix ixriTix = new IxriTix(path);
        ixriTix.setAnimation(animation, loop);
        return ixriTix;
    }
}
