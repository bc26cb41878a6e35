package app.ui;

import app.util.BoardIndex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;

public class IxriTix extends Actor {
    public String path;
    public j3.ActorContainer skeletonContext;
    public j3.SkeletonRenderer renderer;
    public float timeScale = 1;
    public com.esotericsoftware.spine.b_2 spineSkeleton;
    public j3.SkeletonData skeletonData;
    public j3.StateData stateData;
    public com.esotericsoftware.spine.a_2 animationState;
    public Array<String> animationNames;
    public Array<String> slotNames;
    public Array<j3.SlotData> slots;

    public boolean flipX;
    public boolean flipY;

    public int blendSrc;
    public int blendDst;

    public Runnable beforeDraw;

    public IxriTix() {
    }

    public IxriTix(String path) {
        this(path, 1);
    }

    public IxriTix(String path, float timeScale) {
        x4.BatchSkeletonRenderer skeletonRenderer = new x4.BatchSkeletonRenderer();
        this.path = path;
        this.timeScale = timeScale;
        this.renderer = skeletonRenderer;
        this.initSkeleton();
    }

    public void setSkin(String skinName) {
        if (skinName != null && !"".equals(skinName)) {
            this.skeletonContext.setSkin(skinName);
            this.skeletonContext.setSlotsToSetupPose();
        }
    }

    public void initSkeleton() {
        // Skeleton data comes from the shared index keyed by path, so actors with the same path
        // share that data.
        this.skeletonContext = new j3.ActorContainer(BoardIndex.getInstance().getSkeletonData(new BoardIndex.AssetKey(this.path)));
        // With no bones the field stays null and draw would fail on its first use.
        this.spineSkeleton = skeletonContext.bones.size == 0 ? null : (com.esotericsoftware.spine.b_2) skeletonContext.bones.first();
        this.animationNames = new Array<String>();

        j3.SkeletonData skeletonData = skeletonContext.data;
        this.skeletonData = skeletonData;
        for (Animation animation : skeletonData.animations) {
            this.animationNames.add(animation.a_5);
        }
        this.stateData = new j3.StateData(skeletonData);
        this.animationState = new com.esotericsoftware.spine.a_2(this.stateData);

        this.slots = this.skeletonData.slots;
        this.slotNames = new Array<String>();
        for (j3.SlotData s : this.slots) {
            this.slotNames.add(s.name);
        }
    }

    public com.esotericsoftware.spine.a_2.g_2 setAnimation(String name, boolean loop) {
        return setTrackAnimationInternal(0, name, loop, true, null);
    }

    public com.esotericsoftware.spine.a_2.g_2 setAnimationWithCallback(String name, boolean loop, Runnable callback) {
        return setTrackAnimationInternal(0, name, loop, true, callback);
    }

    public com.esotericsoftware.spine.a_2.g_2 setTrackAnimation(int trackIndex, String name, boolean loop) {
        return setTrackAnimationInternal(trackIndex, name, loop, true, null);
    }

    public com.esotericsoftware.spine.a_2.g_2 setTrackAnimationWithCallback(int trackIndex, String name, boolean loop, Runnable callback) {
        return setTrackAnimationInternal(trackIndex, name, loop, true, callback);
    }

    public com.esotericsoftware.spine.a_2.g_2 setTrackAnimationInternal(int trackIndex, String name, boolean loop, boolean clearTrack, final Runnable callback) {
        if (clearTrack) {
            // Slots go back to setup pose first, so attachments left by the earlier animation
            // don't carry into the new one.
            skeletonContext.setSlotsToSetupPose();
        }
        com.esotericsoftware.spine.a_2.g_2 trackEntry = animationState.i(trackIndex, name, loop);
        // Completion listeners are only added for non-looping entries, so a callback given with
        // loop true never runs.
        if (!loop && callback != null) {
            trackEntry.h = new com.esotericsoftware.spine.a_2.c_2() {
                @Override
                public void complete(com.esotericsoftware.spine.a_2.g_2 entry) {
                    callback.run();
                }
            };
        }
        return trackEntry;
    }

    public com.esotericsoftware.spine.a_2.g_2 addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        return addAnimationWithCallback(trackIndex, animationName, loop, delay, null);
    }

    public com.esotericsoftware.spine.a_2.g_2 addAnimationWithCallback(int trackIndex, String animationName, boolean loop, float delay, final Runnable callback) {
        com.esotericsoftware.spine.a_2.g_2 trackEntry = this.animationState.a(trackIndex, animationName, loop, delay);
        if (!loop && callback != null) {
            trackEntry.h = new com.esotericsoftware.spine.a_2.c_2() {
                @Override
                public void complete(com.esotericsoftware.spine.a_2.g_2 entry) {
                    callback.run();
                }
            };
        }
        return trackEntry;
    }

    public String getCurrentAnimationName() {
        Array tracks = this.animationState.b_4;
        // Only track 0 counts as the current animation; other tracks are ignored.
        com.esotericsoftware.spine.a_2.g_2 current = tracks.size <= 0 ? null : (com.esotericsoftware.spine.a_2.g_2) tracks.get(0);
        Animation animation = current != null ? current.c : null;
        String name = animation != null ? animation.a_5 : null;
        return name;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The blend function is saved here and restored at the end because the skeleton renderer
        // may change it for the batch.
        this.blendSrc = batch.getBlendSrcFunc();
        this.blendDst = batch.getBlendDstFunc();
        Color color = getColor();
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null.");
        }
        this.skeletonContext.color.set(color);
        // The actor alpha is multiplied by the parent alpha only for this draw, and the stored
        // alpha is restored afterwards so it doesn't fade more each frame.
        float oldAlpha = this.skeletonContext.color.a;
        this.skeletonContext.color.a = oldAlpha * parentAlpha;
        this.animationState.m(Gdx.graphics.getDeltaTime());
        this.animationState.b(this.skeletonContext);
        // Flipping is done through negative scale, with timeScale also acting as a size factor.
        this.spineSkeleton.h = this.timeScale * getScaleX() * (this.flipX ? -1 : 1);
        this.spineSkeleton.i = this.timeScale * getScaleY() * (this.flipY ? -1 : 1);
        this.spineSkeleton.g = getRotation();
        // The skeleton is anchored at the bottom centre of the actor's bounds.
        this.skeletonContext.x = (getWidth() / 2) + getX();
        this.skeletonContext.y = getY();
        // beforeDraw runs after pose and placement are set but before world transforms, so bone
        // changes made there are drawn this frame.
        if (this.beforeDraw != null) {
            this.beforeDraw.run();
        }
        this.skeletonContext.updateWorldTransform();
        this.renderer.draw(batch, this.skeletonContext);
        this.skeletonContext.color.a = oldAlpha;
        batch.setBlendFunction(this.blendSrc, this.blendDst);
    }
}
