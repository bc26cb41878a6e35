/*
 * An actor that draws a Spine skeleton inside scene2d. Building it with a path loads the shared
 * skeleton data and creates a new skeleton, animation state and name lists. The no-arg constructor
 * skips all of that, so path must be set and initSkeleton run before any animation call or draw.
 * Every animation helper goes through the one AnimationState and can run a callback when a
 * non-looping entry completes. Each draw advances the animation, poses the first bone from the
 * actor's scale, flip and rotation, and renders it.
 */
package app.ui;

import app.util.SkeletonDataPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;

public class SpineActor extends Actor {
    public String path;
    public com.esotericsoftware.spine.Skeleton skeleton;
    public com.esotericsoftware.spine.SkeletonRenderer renderer;
    /**
     * Multiplies the actor's own scale on the first bone at draw time.
     */
    public float skeletonScale = 1;
    /**
     * The skeleton's first bone, which draw scales and rotates for the whole skeleton.
     */
    public com.esotericsoftware.spine.Bone bone;
    public com.esotericsoftware.spine.SkeletonData skeletonData;
    public com.esotericsoftware.spine.AnimationStateData stateData;
    public com.esotericsoftware.spine.AnimationState animationState;
    public Array<String> animationNames;
    public Array<String> slotNames;
    public Array<com.esotericsoftware.spine.SlotData> slots;

    public boolean flipX;
    public boolean flipY;

    public int blendSrc;
    public int blendDst;

    /**
     * An optional hook run during each draw; null means none.
     */
    public Runnable beforeDraw;

    /**
     * Leaves the skeleton fields null; path must be set and initSkeleton called before the actor
     * is used.
     */
    public SpineActor() {
    }

    public SpineActor(String path) {
        this(path, 1);
    }

    public SpineActor(String path, float skeletonScale) {
        com.esotericsoftware.spine.SkeletonRenderer skeletonRenderer = new com.esotericsoftware.spine.SkeletonRenderer();
        this.path = path;
        this.skeletonScale = skeletonScale;
        this.renderer = skeletonRenderer;
        this.initSkeleton();
    }

    public void setSkin(String skinName) {
        // A null or empty name leaves the current skin. Otherwise slots go back to setup pose
        // after the switch, which lets the new skin's attachments take effect.
        if (skinName != null && !"".equals(skinName)) {
            this.skeleton.setSkin(skinName);
            this.skeleton.setSlotsToSetupPose();
        }
    }

    public void initSkeleton() {
        // Skeleton data comes from the shared index keyed by path, so actors with the same path
        // share that data.
        this.skeleton = new com.esotericsoftware.spine.Skeleton(SkeletonDataPool.getInstance().getSkeletonData(new SkeletonDataPool.AssetKey(this.path)));
        // With no bones the field stays null and draw would fail on its first use.
        this.bone = skeleton.getBones().size == 0 ? null : (com.esotericsoftware.spine.Bone) skeleton.getBones().first();
        // Animation and slot names are copied once, in the skeleton data's order.
        this.animationNames = new Array<String>();

        com.esotericsoftware.spine.SkeletonData skeletonData = skeleton.getData();
        this.skeletonData = skeletonData;
        for (Animation animation : skeletonData.getAnimations()) {
            this.animationNames.add(animation.getName());
        }
        // State data with default mixes. Each actor gets its own AnimationState, so actors that
        // share skeleton data don't share playback.
        this.stateData = new com.esotericsoftware.spine.AnimationStateData(skeletonData);
        this.animationState = new com.esotericsoftware.spine.AnimationState(this.stateData);

        this.slots = this.skeletonData.getSlots();
        this.slotNames = new Array<String>();
        for (com.esotericsoftware.spine.SlotData s : this.slots) {
            this.slotNames.add(s.getName());
        }
    }

    /**
     * All four setters reset slots to setup pose and replace whatever is on the track; this one
     * and setAnimationWithCallback use track 0.
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation(String name, boolean loop) {
        return setTrackAnimationInternal(0, name, loop, true, null);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimationWithCallback(String name, boolean loop, Runnable callback) {
        return setTrackAnimationInternal(0, name, loop, true, callback);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setTrackAnimation(int trackIndex, String name, boolean loop) {
        return setTrackAnimationInternal(trackIndex, name, loop, true, null);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setTrackAnimationWithCallback(int trackIndex, String name, boolean loop, Runnable callback) {
        return setTrackAnimationInternal(trackIndex, name, loop, true, callback);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setTrackAnimationInternal(int trackIndex, String name, boolean loop, boolean clearTrack, final Runnable callback) {
        if (clearTrack) {
            // Slots go back to setup pose first, so attachments left by the earlier animation
            // don't carry into the new one.
            skeleton.setSlotsToSetupPose();
        }
        // This replaces the track's current entry; an animation name the skeleton data lacks makes
        // the Spine runtime throw.
        com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry = animationState.setAnimation(trackIndex, name, loop);
        // Completion listeners are only added for non-looping entries, so a callback given with
        // loop true never runs.
        if (!loop && callback != null) {
            // The listener is set on this entry only, so it fires when this entry completes and
            // not for later entries on the track.
            trackEntry.setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
                    callback.run();
                }
            });
        }
        return trackEntry;
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        return addAnimationWithCallback(trackIndex, animationName, loop, delay, null);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry addAnimationWithCallback(int trackIndex, String animationName, boolean loop, float delay, final Runnable callback) {
        // Queues the animation after the track's current entry, with the given delay. Unlike
        // setTrackAnimationInternal, it never resets slots.
        com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry = this.animationState.addAnimation(trackIndex, animationName, loop, delay);
        if (!loop && callback != null) {
            trackEntry.setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
                    callback.run();
                }
            });
        }
        return trackEntry;
    }

    public String getCurrentAnimationName() {
        Array tracks = this.animationState.getTracks();
        // Only track 0 counts as the current animation; other tracks are ignored.
        com.esotericsoftware.spine.AnimationState.TrackEntry current = tracks.size <= 0 ? null : (com.esotericsoftware.spine.AnimationState.TrackEntry) tracks.get(0);
        Animation animation = current != null ? current.getAnimation() : null;
        // Null when track 0 is empty or holds no animation.
        String name = animation != null ? animation.getName() : null;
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
        this.skeleton.getColor().set(color);
        // The actor alpha is multiplied by the parent alpha only for this draw, and the stored
        // alpha is restored afterwards so it doesn't fade more each frame.
        float oldAlpha = this.skeleton.getColor().a;
        this.skeleton.getColor().a = oldAlpha * parentAlpha;
        // Playback advances only inside draw, by the global frame delta. An actor that isn't drawn
        // stays paused, and one drawn twice in a frame advances twice.
        this.animationState.update(Gdx.graphics.getDeltaTime());
        this.animationState.apply(this.skeleton);
        // Flipping is done through negative scale, with skeletonScale as a size factor.
        this.bone.setScaleX(this.skeletonScale * getScaleX() * (this.flipX ? -1 : 1));
        this.bone.setScaleY(this.skeletonScale * getScaleY() * (this.flipY ? -1 : 1));
        this.bone.setRotation(getRotation());
        // The skeleton is anchored at the bottom centre of the actor's bounds.
        this.skeleton.setX((getWidth() / 2) + getX());
        this.skeleton.setY(getY());
        // beforeDraw runs after pose and placement are set but before world transforms, so bone
        // changes made there are drawn this frame.
        if (this.beforeDraw != null) {
            this.beforeDraw.run();
        }
        // World transforms are computed after every bone change, so the renderer draws this
        // frame's pose.
        this.skeleton.updateWorldTransform();
        this.renderer.draw(batch, this.skeleton);
        this.skeleton.getColor().a = oldAlpha;
        batch.setBlendFunction(this.blendSrc, this.blendDst);
    }
}
