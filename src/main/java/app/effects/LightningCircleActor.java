/*
 * A circular lightning Spine actor from "game/lightningCircle" that loops "idle" and starts
 * hidden.
 */
package app.effects;

import app.ui.SpineActor;

/**
 * 圆形闪电 Actor
 */
public class LightningCircleActor extends SpineActor {
    /**
     * 构造函数
     */
    public LightningCircleActor() {
        super("game/lightningCircle");

        setAnimation("idle", true);
        this.setVisible(false);
    }
}
