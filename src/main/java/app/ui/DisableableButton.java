/*
 * A scene2d Group acts as a button, with an Image background under a centered Label. An
 * InputListener tints both light gray on touch down and restores them on touch up. Every size
 * setter resizes the background first, then lays out the label inside its padding and shrinks the
 * label's font to fit. Reported width and height come from the background. The disabled flag is
 * only stored here and read by the attached ButtonClickListener.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class DisableableButton extends Group implements Disableable {
    public Image background;

    public Label label;
    public float padLeft;
    public float padRight;
    public float padTop;
    public float padBottom;

    /**
     * Holds the label color captured on touch down so touch up can restore it after the tint; it
     * is its own Color instance, not the label's.
     */
    public Color originalLabelColor = new Color();
    public boolean disabled;

    public DisableableButton(final Drawable bg, final Drawable pressedBg, Label label) {
        this.setTouchable(Touchable.enabled);
        this.addListener(new ButtonClickListener(this));

        this.background = new Image(bg);
        this.label = label;
        this.label.setAlignment(Align.center);

        // The background is added before the label so the label draws on top of it.
        this.addActor(background);
        this.addActor(this.label);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                final Drawable pressed = null;
                if (pressed != null) {
                    DisableableButton.this.background.setDrawable(pressed);
                } else {
                    // The color is copied before mul because mul changes the label's own Color
                    // object in place, and touch up needs the untinted value back.
                    originalLabelColor.set(DisableableButton.this.label.getColor());
                    DisableableButton.this.background.setColor(Color.LIGHT_GRAY);
                    DisableableButton.this.label.getColor().mul(Color.LIGHT_GRAY);
                }

                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                final Drawable pressed = null;
                if (pressed != null) {
                    DisableableButton.this.background.setDrawable(bg);
                } else {
                    DisableableButton.this.background.setColor(Color.WHITE);
                    DisableableButton.this.label.getColor().set(originalLabelColor);
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
    }

    /**
     * Size is read from the background image, so it matches the group only while the setters below
     * keep the background resized.
     */
    @Override
    public float getHeight() {
        return background.getHeight();
    }

    @Override
    public float getWidth() {
        return background.getWidth();
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Goes through the overridden setSize so the background and label follow the new size, then
     * moves the group.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        this.setSize(width, height);
        this.setPosition(x, y);
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * The background must be resized before the label work, because layoutLabel and fitLabelFont
     * read width and height back from it.
     */
    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        this.background.setHeight(height);
        if (this.label != null) {
            this.layoutLabel();
            this.fitLabelFont();
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.background.setSize(width, height);
        if (this.label != null) {
            this.layoutLabel();
            this.fitLabelFont();
        }
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        this.background.setWidth(width);
        if (this.label != null) {
            this.layoutLabel();
            this.fitLabelFont();
        }
    }

    /**
     * Only shrinks the font, never enlarges it, so the preferred text width fits the button width
     * minus 20. For example, width 120 and text width 200 give a scale of 100/200 = 0.5 on both
     * axes.
     */
    public void fitLabelFont() {
        float txtWidth = this.label.getPrefWidth();
        if (txtWidth > getWidth() - 20) {
            float scale = (getWidth() - 20) / txtWidth;
            this.label.setFontScaleX(this.label.getFontScaleX() * scale);
            this.label.setFontScaleY(this.label.getFontScaleY() * scale);
        }
    }

    /**
     * The label fills the button minus padding, anchored at the bottom-left padding; for example,
     * 200x60 with every pad at 10 gives a 180x40 label at (10,10).
     */
    public final void layoutLabel() {
        this.label.setSize(this.getWidth() - this.padLeft - this.padRight,
                this.getHeight() - this.padTop - this.padBottom);
        this.label.setPosition(this.padLeft, this.padBottom);
    }

    /**
     * Only re-lays out the label; font fitting waits until the next resize.
     */
    public void setLabelPadding(float padLeft, float padRight, float padTop, float padBottom) {
        this.padLeft = padLeft;
        this.padRight = padRight;
        this.padTop = padTop;
        this.padBottom = padBottom;
        this.layoutLabel();
    }
}
