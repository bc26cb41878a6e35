/*
 * A scene2d actor that advances its own clock each frame and draws the matching frame of its
 * animation, tinted by its colour and faded by the parent's alpha.
 */
package ixritix;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a frame animation (an "Animation" layout node) in the actor's bounds; sized to its first
 * frame until set otherwise.
 */
public class AnimationActor extends Actor {
    public Animation<TextureRegion> animation;
    public boolean loop;
    public boolean flipX;
    public boolean flipY;
    /**
     * Seconds played so far, and it only grows, so a non-looping animation holds its last frame;
     * setting it back to 0 restarts playback.
     */
    public float stateTime;

    public AnimationActor(TextureRegion[] regions, float frameDuration, boolean loop) {
        this.animation = new Animation<TextureRegion>(frameDuration, regions);
        this.loop = loop;
        // An empty region array leaves the actor at size zero until it is set otherwise.
        if (regions.length > 0) {
            setSize(regions[0].getRegionWidth(), regions[0].getRegionHeight());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextureRegion frame = animation.getKeyFrame(stateTime, loop);
        com.badlogic.gdx.graphics.Color color = getColor();
        // Multiplying by parentAlpha lets a fading parent fade this actor too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
