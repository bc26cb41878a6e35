/*
 * Plays the fireworks sound and adds a fireworks particle at the given stage point; the panel must
 * be on a stage when this runs.
 */
package zalvavex;

import app.util.SoundManager;
import app.util.StageUtil;

public class FireworksRunnable implements Runnable{
    public final TapCardPanel panel;
    public final float x;
    public final float y;

    public FireworksRunnable(TapCardPanel panel,float x, float y) {
        this.panel = panel;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run(){
        SoundManager.playSound("common/sound.fireworks");
        StageUtil.addParticleToStage("fireworks", x, y , panel.getStage());
    }
}
