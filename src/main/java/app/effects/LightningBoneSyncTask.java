/*
 * Copies the current values of the lightning's width and height FloatActions onto its IK bone as X
 * and Y scale. ikBone and both actions must be set before it runs.
 */
package app.effects;

import com.esotericsoftware.spine.Bone;

public class LightningBoneSyncTask implements Runnable {
    public final LightningActor lightning;

    public LightningBoneSyncTask(LightningActor lightning) {
        this.lightning = lightning;
    }

    @Override
    public void run() {
        Bone bone = lightning.ikBone;
        float scaleX = lightning.widthAction.getValue();
        float scaleY = lightning.heightAction.getValue();
        bone.setScaleX(scaleX);
        bone.setScaleY(scaleY);
    }
}
