/*
 * A straight lightning Spine actor that loops "idle" and starts hidden. It finds the bone named
 * "IK" so LightningBoneSyncTask can scale it from widthAction and heightAction, which are left for
 * callers to assign.
 */
package app.effects;

import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.esotericsoftware.spine.Bone;

import app.ui.SpineActor;

/**
 * 直线闪电 Actor
 */
public class LightningActor extends SpineActor {
    /** 宽度 Action */
    public FloatAction widthAction;
    /** 高度 Action */
    public FloatAction heightAction;
    /** 名为 IK 的骨骼 */
    public Bone ikBone;

    /**
     * 构造函数
     */
    public LightningActor() {
        super("game/lightning");

        setAnimation("idle", true);

        // Scans for the first bone whose data name is exactly "IK". If there is none, ikBone stays
        // null.
        for (Bone b : skeleton.getBones()) {
            if (b.getData().getName().equals("IK")) {
                this.ikBone = b;
                break;
            }
        }
        this.setVisible(false);
    }
}
