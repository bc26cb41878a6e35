/*
 * Draws a scene2d progress bar whose fill tracks progress out of max. draw tints the batch with
 * the actor color faded by parentAlpha and clamps progress into the range 0 to max. It then draws
 * the background and calls the horizontal or vertical fill hook chosen by progressType.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BaseProgressBar extends Actor {
    public enum ProgressType {
        /** 水平 */
        horizontal,
        /** 垂直 */
        vertical
    }

    public ProgressType progressType;
    public float max;
    public float progress;

    public BaseProgressBar(float max) {
        this.max = max;
        progressType = ProgressType.horizontal;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Clamping writes back to the field, so with max 100 a progress of 130 stays 100
        // afterwards.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        drawBackground(batch, parentAlpha);
        // At zero progress only the background is drawn.
        if (progress > 0) {
            if (progressType == ProgressType.horizontal) {
                drawHorizontal(batch, parentAlpha);
            } else if (progressType == ProgressType.vertical) {
                drawVertical(batch, parentAlpha);
            }
        }
    }

    public void drawBackground(Batch batch, float parentAlpha) {
        throw null;
    }

    public void drawHorizontal(Batch batch, float parentAlpha) {
        throw null;
    }

    public void drawVertical(Batch batch, float parentAlpha) {
        throw null;
    }

    public float getProgressPercent() {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        // Clamps the same way as draw, so a progress of 25 out of 100 gives 0.25 even before any
        // draw.
        return progress / max;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

}
