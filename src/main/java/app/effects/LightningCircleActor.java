package app.effects;

import app.ui.IxriTix;

/**
 * 圆形闪电 Actor
 */
public class LightningCircleActor extends IxriTix {
    /**
     * 构造函数
     */
    public LightningCircleActor() {
        super("game/lightningCircle");

        setAnimation("idle", true);
        // Starts hidden until shown by the caller.
        this.setVisible(false);
    }
}
