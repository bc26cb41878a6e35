/*
 * Draws a board element that carries a count: a Spine animation anchored at the owner's top-right
 * corner, plus a count label beside it. The constructor casts the owner to FallingItem and then
 * calls initSpine. Setting animating to true hides the label until something such as
 * ClearAnimatingRunnable resets it.
 */
package element.actors;

import app.level.BoardElement;
import app.ui.SpineActor;
import game.element.FallingItem;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Base for counted elements; subclasses must set up spine and countLabel in initSpine, which the
 * constructor calls before any subclass fields are initialised.
 */
public abstract class ElementActor extends BaseElement {

    public SpineActor spine;

    public Label countLabel;

    public  boolean animating=false;

    public FallingItem elementData;

    public int state=0;

    public ElementActor(BoardElement owner) {
        super(owner);
        // This cast throws ClassCastException for an owner that is not a FallingItem. It runs
        // before initSpine, so elementData is already set when initSpine runs.
        elementData = (FallingItem)owner;
        initSpine();
    }

    @Override
    public void draw2(Batch batch, float parentAlpha) {
        if (elementData.isVisible()) {
            super.draw2(batch, parentAlpha);
        }
    }

    @Override
    public void drawElement(Batch batch, float parentAlpha) {
        spine.setPosition(owner.getX(Align.right), owner.getY(Align.top));
        spine.draw(batch,parentAlpha);
        int count = elementData.displayCount;
        // The label is skipped for a zero or negative count and while animating is true.
        if (count > 0 && !animating) {
            countLabel.setText(count);
            // The label's right edge sits 76 to the right of the owner's right edge, and the label
            // sits 5 above the owner's bottom.
            countLabel.setPosition(owner.getX(Align.right)+76 - countLabel.getWidth(), owner.getY() + 5);
            countLabel.draw(batch, parentAlpha);
        }
    }

     public abstract void initSpine();

    public void playTouchAnimation() {
        String cycleAnim;
        spine.setAnimation("touch",false);
        // State 1 selects idle2, which loops after the one-shot touch; any other state returns to
        // idle.
        cycleAnim = state==1 ? "idle2" : "idle";
        spine.addAnimation(0, cycleAnim, true, 0);
    }
}
