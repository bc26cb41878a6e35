/*
 * Draws one puzzle fragment as a stack of children built from a JigsawPieceInfo: shadow, mask,
 * piece texture, grid-reference image, a tinted glow and a hidden flash glow. They are added in
 * that order, so later ones draw on top. Optional core and shadow groups, once assigned, follow
 * this view's position and scale. The visibility methods switch each of them with the matching
 * built-in image. playFlash fades the hidden glow in and out once.
 */
package jigsaw;

import app.util.GdxUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class JigsawPieceView extends Group {
    public JigsawPieceInfo info;
    public GridPoint2 gridPosition;
    public Pixmap mask;
    public boolean highlighted;
    public int index;
    /**
     * shadow and core stay null until assigned from outside; every method here checks for null
     * before using them.
     */
    public JigsawShadowGroup shadow;
    public JigsawCoreGroup core;
    public TextureActor textureActor;
    public TextureRegion region;
    public Image shadowImage;
    public Image coreImage;
    public Image flashImage;

    /**
     * Draws texture at the actor's position, stretched to info.anchor and tinted by its own colour
     * with alpha multiplied by parentAlpha; while texture is null it draws nothing.
     */
    public class TextureActor extends Actor {
        public Texture texture;
        public JigsawPieceView owner = JigsawPieceView.this;

        @Override
        public void draw(Batch batch, float parentAlpha) {
            Color c = getColor();
            batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            if (texture != null) {
                batch.draw(texture, getX(), getY(), info.anchor.x, info.anchor.y);
            }
        }
    }

    public JigsawPieceView(JigsawPieceInfo info, TextureRegion region, Pixmap mask) {
        this.info = info;
        this.region = region;
        this.mask = mask;

        this.setSize(this.info.size.x, info.size.y);

        //绘制纹理的actor
        textureActor = new TextureActor();
        // Placed at the base position, the same spot and anchor size the grid-reference image
        // uses.
        textureActor.setPosition(this.info.position.x, this.info.position.y);

        //阴影组件
        shadowImage = GdxUtils.createImage("jigsawCommon/jigsawShadow");
        // Centres the shadow horizontally and aligns it with the top edge; width 200, height 180
        // and a 120x40 shadow give (40, 140).
        shadowImage.setPosition(this.getWidth() / 2 - shadowImage.getWidth() / 2, this.getHeight() - shadowImage.getHeight());
        this.addActor(shadowImage);
        //蒙版组件
        coreImage = GdxUtils.createImage("jigsawCore/" + this.info.coreKey);
        coreImage.setSize(this.info.coreSize.x, this.info.coreSize.y);
        coreImage.setPosition(this.info.corePosition.x, this.info.corePosition.y);
        this.addActor(coreImage);

        // Added after the mask so the piece texture draws over it.
        this.addActor(textureActor);

        //碎片位置识别参考格
        Image atImage = GdxUtils.createImage("jigsawCore/at" + this.info.grid.x + this.info.grid.y);
        atImage.setSize(this.info.anchor.x, this.info.anchor.y);
        atImage.setPosition(this.info.position.x, this.info.position.y);
        this.addActor(atImage);

        //半透明着色的发光组件
        Image flashImage = GdxUtils.createImage("jigsawCore/" + this.info.flashKey);
        // libGDX reads this int as RGBA8888.
        flashImage.setColor(new Color(0x1D3B5F99));
        flashImage.setSize(this.info.flashSize.x, this.info.flashSize.y);
        flashImage.setPosition(this.info.flashPosition.x, this.info.flashPosition.y);
        this.addActor(flashImage);

        //闪烁用的发光组件，默认隐藏
        this.flashImage = GdxUtils.createImage("jigsawCore/" + this.info.flashKey);
        this.flashImage.setSize(this.info.flashSize.x, this.info.flashSize.y);
        this.flashImage.setPosition(this.info.flashPosition.x, this.info.flashPosition.y);
        this.addActor(this.flashImage);

        // Hidden until playFlash shows it.
        this.flashImage.setVisible(false);
    }

    /**
     * libGDX calls this after the position changes; it copies the new coordinates onto core and
     * shadow so they stay lined up with this piece.
     */
    @Override
    public void positionChanged() {
        if (core != null) {
            core.setPosition(getX(), getY());
        }
        if (shadow != null) {
            shadow.setPosition(getX(), getY());
        }
    }

    @Override
    public void scaleChanged() {
        if (core != null) {
            core.setScale(getScaleX(), getScaleY());
        }
        if (shadow != null) {
            shadow.setScale(getScaleX(), getScaleY());
        }
    }

    /**
     * Hides both the external shadow group and the built-in shadow image.
     */
    public void hideShadow() {
        setShadowVisible(false);
        shadowImage.setVisible(false);
    }

    public final void setShadowVisible(boolean visible) {
        if (shadow != null) {
            shadow.setVisible(visible);
        }
    }

    /**
     * Alpha is zeroed first so the fade-in starts from transparent; the whole run takes
     * initialDelay + 0.1 + delay + 0.1 seconds, so 0.5 and 1 take 1.7 s.
     */
    public void playFlash(float initialDelay, float delay) {
        flashImage.getColor().a = 0;
        flashImage.addAction(Actions.sequence(
                Actions.delay(initialDelay),
                Actions.visible(true),
                Actions.alpha(1f, 0.1f),
                Actions.delay(delay),
                Actions.alpha(0f, 0.1f),
                Actions.visible(false)
        ));
    }

    /**
     * Shows exactly one of the built-in shadow image and the shadow group; with no group, hiding
     * the image leaves no shadow at all.
     */
    public void setShadowImageVisible(boolean visible) {
        if (visible) {
            shadowImage.setVisible(true);
            setShadowVisible(false);
        } else {
            shadowImage.setVisible(false);
            setShadowVisible(true);
        }
    }

    /**
     * Same switch for the mask: coreImage and core are never both shown, and when core is null,
     * hiding coreImage leaves no mask.
     */
    public void setCoreImageVisible(boolean visible) {
        if (visible) {
            coreImage.setVisible(true);
            if (core != null) {
                core.setVisible(false);
            }
        } else {
            coreImage.setVisible(false);
            if (core != null) {
                core.setVisible(true);
            }
        }
    }
}
