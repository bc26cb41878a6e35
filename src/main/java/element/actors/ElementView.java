package element.actors;

import app.level.BoardElement;
import com.badlogic.gdx.graphics.g2d.Batch;
import ixritix.ActorView;

/**
 * 元素视图层，使用斯派因骨骼动画
 *
 */
public abstract class ElementView extends BaseElement {
    public ActorView actorView;
    public ElementView(BoardElement owner) {
        super(owner);
        // Runs before any subclass field initializer or constructor body, so initSpine may
        // rely only on state set by BaseElement, such as owner.
        initSpine();
    }

    @Override
    public void drawElement(Batch batch, float delta) {
        // The skeleton is placed at the owner's center, not its corner.
        actorView.draw(batch, getCenterX(), getCenterY(), getScaleX(), getScaleY(), getRotation(), batch.getColor());
    }

    public float getCenterX(){
        // For example, x 100 and width 76 give 138.
        return owner.getX() + owner.getWidth()/2;
    }

    public float getCenterY(){
        return owner.getY() + owner.getHeight()/2;
    }

    /**
     * Must assign actorView, since drawElement uses it without a null check.
     */
    public abstract void initSpine();
}
