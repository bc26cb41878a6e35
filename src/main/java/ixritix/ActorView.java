package ixritix;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonRenderer;

import app.ui.SpineActor;

/**
 * The Spine actor (SpineActor) as the board's element views use it: loaded by name with a shared
 * renderer, and drawn by its owner at a given place rather than as a stage actor.
 */
public class ActorView extends SpineActor {

    public ActorView(String name, SkeletonRenderer data) {
        this.path = name;
        this.skeletonScale = 1f;
        this.renderer = data;
        initSkeleton();
    }

    public AnimationState.TrackEntry playAnimation(int track, String animationName, boolean loop, float delay) {
        return this.animationState.addAnimation(track, animationName, loop, delay);
    }

    /**
     * The batch's blend functions are saved here and restored after rendering, so later draws on
     * the batch keep their own blending.
     */
    public void draw(Batch batch, float x, float y, float scaleX, float scaleY, float radian, Color color) {
        blendSrc = batch.getBlendSrcFunc();
        blendDst = batch.getBlendDstFunc();

        // animationState runs update and then apply before the world transform update, so that works on
        // the values those calls left.
        this.animationState.update(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
        this.animationState.apply(this.skeleton);
        if(color != null) this.skeleton.getColor().set(color);

        // The caller's scale is multiplied by this view's scale (skeletonScale). For example, scaleX 2
        // with skeletonScale 0.5 gives 1.
        this.bone.setScaleX(scaleX * skeletonScale);
        this.bone.setScaleY(scaleY * skeletonScale);
        this.bone.setRotation(radian);

        this.skeleton.setX(x);
        this.skeleton.setY(y);

        this.skeleton.updateWorldTransform();

        // The batch must be a PolygonSpriteBatch, or this cast throws ClassCastException.
        this.renderer.draw((PolygonSpriteBatch) batch, this.skeleton);

        batch.setBlendFunction(blendSrc, blendDst);
    }

    /**
     * The skeleton is refreshed only when isFirst is set. Later calls keep its current state.
     */
    public AnimationState.TrackEntry setAnimation(int track, String animationName, boolean loop, boolean isFirst) {
        return setTrackAnimationInternal(track, animationName, loop, isFirst, null);
    }

    /**
     * This always uses track 0 and always refreshes the skeleton first.
     */
    public AnimationState.TrackEntry setAnimationLoop(String animationName, boolean loop) {
        return setAnimation(animationName, loop);
    }
}
