package ixritix;

import app.util.SkeletonAssets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.a_2;
import com.esotericsoftware.spine.b_2;

import skeleton.ActorContainer;
import skeleton.SkeletonRenderer;
import skeleton.SkeletonDef;
import skeleton.StateDataHolder;
import skeleton.SlotDef;

/**
 * Wraps a skeleton loaded by name, together with its animation state and renderer, and draws it.
 */
public class ActorView {
    public String name;
    public float scale;
    public SkeletonDef skeletonData;
    public Array<SlotDef> slotDefs;
    public Array<String> slotNames;
    public SkeletonRenderer data;

    public ActorContainer skeleton;
    public b_2 bone;
    public StateDataHolder stateRender;
    public a_2 animationState;

    public Array<String> animationNames;

    public ActorView(String name, SkeletonRenderer data) {
        this.name = name;
        this.scale = 1f;
        this.data = data;

        this.skeleton = new ActorContainer(SkeletonAssets.getInstance().load(new SkeletonAssets.Request(name)));
        // bone is the skeleton's first bone, or null when it has none.
        this.bone = this.skeleton.bones.size == 0 ? null : (b_2) this.skeleton.bones.first();

        this.animationNames = new Array();

        this.skeletonData = this.skeleton.skeletonData;
        for(Animation animation : skeletonData.animations) {
            animationNames.add(animation.a_5);
        }

        this.stateRender = new StateDataHolder(skeletonData);

        this.animationState = new a_2(this.stateRender);

        this.slotDefs = skeletonData.slots;

        this.slotNames = new Array<String>();
        for(SlotDef slotDef : slotDefs) {
            this.slotNames.add(slotDef.name);
        }
    }

    public a_2.g_2 playAnimation(int track, String animationName, boolean loop, float delay) {
        return this.animationState.a(track, animationName, loop, delay);
    }

    public int blendSrc, blendDst;

    /**
     * The batch's blend functions are saved here and restored after rendering, so later draws on
     * the batch keep their own blending.
     */
    public void draw(Batch batch, float x, float y, float scaleX, float scaleY, float radian, Color color) {
        blendSrc = batch.getBlendSrcFunc();
        blendDst = batch.getBlendDstFunc();

        // animationState runs m and then b before the skeleton update, so update works on the
        // values those calls left.
        this.animationState.m(Gdx.graphics.getDeltaTime());
        this.animationState.b(this.skeleton);
        if(color != null) this.skeleton.tint.set(color);

        // The caller's scale is multiplied by this view's scale. For example, scaleX 2 with scale
        // 0.5 gives 1.
        this.bone.h = scaleX * scale * (1);
        this.bone.i = scaleY * scale * (1);
        this.bone.g = radian;

        this.skeleton.x = x;
        this.skeleton.y = y;

        this.skeleton.update();

        // The batch must be a PolygonSpriteBatch, or this cast throws ClassCastException.
        this.data.render((PolygonSpriteBatch) batch, this.skeleton);

        batch.setBlendFunction(blendSrc, blendDst);
    }

    /**
     * The skeleton is refreshed only when isFirst is set. Later calls keep its current state.
     */
    public a_2.g_2 setAnimation(int track, String animationName, boolean loop, boolean isFirst) {
        if(isFirst) this.skeleton.refresh();
        return this.animationState.i(track, animationName, loop);
    }

    /**
     * This always uses track 0 and always refreshes the skeleton first.
     */
    public a_2.g_2 setAnimationLoop(String animationName, boolean loop) {
        this.skeleton.refresh();
        return this.animationState.i(0, animationName, loop);
    }

    /**
     * A null or empty skin name changes nothing.
     */
    public void setSkin(String skin) {
        if (skin != null && !"".equals(skin)) {
            skeleton.setSkin(skin);
            skeleton.refresh();
        }
    }
}
