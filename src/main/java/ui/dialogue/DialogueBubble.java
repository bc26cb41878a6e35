/*
 * Speech bubble loaded from the "roleDialogue" layout that follows a target actor. Each frame,
 * while it is visible, on a stage and has a target, it places itself above and to the right of the
 * target and clamps itself inside the stage. It then slides and flips its tail image so the tail
 * points back at the target. The four tail drawables are built once from one region, each from its
 * own flipped copy.
 */
package ui.dialogue;

import app.ui.views.ItemSlotBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

// 对话气泡
public class DialogueBubble extends Group {
    public ItemSlotBinder frame = new ItemSlotBinder(3);
    public float offsetX = -20; // X偏移（默认在最右边）
    public float offsetY = 60; // Y偏移
    /**
     * How far the tail overlaps the bubble's top or bottom edge.
     */
    public float tailInset = 20;
    public Vector2 tempPoint = new Vector2();
    public Actor target; // 指向目标
    /**
     * Tail position in bubble coordinates, recomputed each frame.
     */
    public float localX;
    public float localY;
    public boolean facingRight;
    public boolean facingUp;
    public float bubbleX;
    public float bubbleY;
    public Drawable drawableNormal;
    public Drawable drawableFlipX;
    public Drawable drawableFlipY;
    public Drawable drawableFlipXY;

    public DialogueBubble() {
        TextureRegion region = GdxUtils.getTextureRegion("common/dialogueDirect");
        drawableNormal = new TextureRegionDrawable(region);

        // Each flip is applied to a copy, so the source region stays unflipped for drawableNormal.
        TextureRegion regionFlipX = new TextureRegion(region);
        regionFlipX.flip(true, false);
        drawableFlipX = new TextureRegionDrawable(regionFlipX);

        TextureRegion regionFlipY = new TextureRegion(region);
        regionFlipY.flip(false, true);
        drawableFlipY = new TextureRegionDrawable(regionFlipY);

        TextureRegion regionFlipXY = new TextureRegion(region);
        regionFlipXY.flip(true, true);
        drawableFlipXY = new TextureRegionDrawable(regionFlipXY);

        GroupUtil.copyGroupFromLoader(this, "roleDialogue");
        // Binding follows the layout copy because frame.actionImage is one of the copied children.
        frame.bind(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (isVisible() && target != null && getStage() != null) {
            // 对象世界坐标
            tempPoint.set(0, 0);
            tempPoint = target.localToStageCoordinates(tempPoint);

            // 气泡放置在右上方
            bubbleX = target.getWidth() + tempPoint.x + offsetX;
            bubbleY = target.getHeight() + tempPoint.y + offsetY;

            // 确保气泡不会超出视口
            bubbleX = MathUtils.clamp(bubbleX, 5, getStage().getWidth() - getWidth() - 5);
            // Margins are 5 px on each side, 120 px at the bottom and 100 px at the top; e.g. a
            // 300-wide bubble on a 720-wide stage caps x at 415.
            bubbleY = MathUtils.clamp(bubbleY, 120, getStage().getHeight() - getHeight() - 100);

            // 设置气泡位置
            setPosition(bubbleX, bubbleY);

            // 定位在气泡下部
            tempPoint = stageToLocalCoordinates(tempPoint);
            // tempPoint now holds the target origin relative to the bubble's new position, which
            // is why the conversion comes after setPosition.
            localX = tempPoint.x;
            localY = tempPoint.y;
            // Keeps the tail at least 40 px inside both side edges.
            localX = MathUtils.clamp(localX, 40, getWidth() - frame.actionImage.getWidth() - 40);
            frame.actionImage.setX(localX);

            // 指向方向
            facingRight = false;
            facingUp = false;
            // The tail faces right once its x passes the point where it would be centered.
            if (localX > (getWidth() / 2 - frame.actionImage.getWidth() / 2)) {
                facingRight = true;
            }
            // A target origin above the bubble puts the tail on the top edge; otherwise the tail
            // hangs below the bottom edge, overlapping it by tailInset.
            if (localY > getHeight()) {
                facingUp = true;
                localY = getHeight() - tailInset;
            } else {
                localY = -frame.actionImage.getHeight() + tailInset;
            }
            // Right-facing uses the X-flipped art, up-facing the Y-flipped art, and both together
            // the doubly flipped art.
            if (facingRight && facingUp) {
                frame.actionImage.setDrawable(drawableFlipXY);
            } else if (facingRight) {
                frame.actionImage.setDrawable(drawableFlipX);
            } else if (facingUp) {
                frame.actionImage.setDrawable(drawableFlipY);
            } else {
                frame.actionImage.setDrawable(drawableNormal);
            }
            frame.actionImage.setPosition(localX, localY);
        }
    }
}
