/*
 * Models a lifebuoy that takes its state from getTarget() and works through a queue of plain
 * element types: four for lifebuoy4 and five for lifebuoy5. The element type it reports is the
 * head of the target's pendingTypes, so it swaps only with a partner of that same type. A hit is
 * handled only when the target is not already in the level's iceTargets. It then moves the head
 * into currentType and steps the Spine animation down. getMatchCount likewise uses cageTargets to
 * count each target only once.
 */
package game.element;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.ui.SpineActor;
import app.util.SoundManager;
import app.util.StageUtil;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import element.actors.Lifebuoy4View;
import element.actors.Lifebuoy5View;
import element.actors.LifebuoyView;

import java.util.ArrayList;
import java.util.List;

public class LifebuoyElement extends DelegatingElement {
    /**
     * Vertical stage offsets indexed by the pendingTypes size minus one. They grow as more types
     * remain; with five pending, entry 4 (110) applies.
     */
    public static List<Vector2> offsets;

    static {

        offsets = new ArrayList();
        offsets.add(new Vector2(0, 40));
        offsets.add(new Vector2(0, 50));
        offsets.add(new Vector2(0, 58));
        offsets.add(new Vector2(0, 96));
        offsets.add(new Vector2(0, 110));
    }

    public LifebuoyElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
    }

    @Override
    public void onTouch() {
        SoundManager.playSound("game/sound.element.nomatch");
        LifebuoyView view = (LifebuoyView) getTarget().effect;
        view.shake();
    }

    @Override
    public boolean canSwapWith(BoardElement other) {
        // Compares the current heads of both queues, so a lifebuoy whose head is eleB swaps only
        // with an element that reports eleB.
        return getElementType() == other.getElementType();
    }

    @Override
    public BoardElement copy() {
        LifebuoyElement copy = new LifebuoyElement(posX, posY, elementType, board);
        copyStateTo(this, copy);
        return copy;
    }

    @Override
    public ElementType getElementType() {
        // The queue is read from the target; when it is empty, this element's own elementType is
        // returned.
        LifebuoyElement owner = (LifebuoyElement) getTarget();
        if (owner.pendingTypes.size() > 0) {
            return owner.pendingTypes.get(0);
        } else {
            return elementType;
        }
    }

    @Override
    public void hit() {
        LifebuoyElement target = (LifebuoyElement) getTarget();
        // A target already listed in iceTargets is skipped, so hits on it have no effect while it
        // stays in the list.
        if (!level.iceTargets.contains(target)) {
            level.iceTargets.add(target);
            if (target.pendingTypes.size() > 0) {
                target.currentType = target.pendingTypes.remove(0);
                LifebuoyView view = (LifebuoyView) target.effect;
                // size is the number of types left after the removal. Example: the first hit on a
                // lifebuoy5 leaves 4, which plays explode5 and then loops idle4. The last hit
                // leaves 0, so no animation changes.
                int size = view.element.pendingTypes.size();
                if (size >= 1 && size <= 4) {
                    String exp = "explode" + (size + 1);
                    String idle = null;
                    if (size >= 1) {
                        idle = "idle" + size;
                    }
                    view.actorView.setAnimation(exp, false);
                    if (idle != null) {
                        view.actorView.addAnimation(0, idle, true, 0.0F);
                    }
                }
            }
        }
    }

    @Override
    public Actor createActor() {
        LifebuoyElement target = (LifebuoyElement) getTarget();
        String name = "game/imgLifebuoy";
        SpineActor actor = new SpineActor(name);
        // Without a currentType the actor keeps its default skin; after that, the skin name is the
        // code of the current type.
        if (target.currentType != null) {
            actor.setSkin(target.currentType.code);
        }
        actor.setAnimation("collect", false);
        return actor;
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public Vector2 getWorldPosition() {
        LifebuoyElement pos = (LifebuoyElement) getTarget();
        // Starts at the target cell's origin moved 76 px along x, then raises it by the offset for
        // this element's own queue size. Example: three pending types give offsets[2], a lift of
        // 58.
        Vector2 vector = ((GameScreen2) this.board).getCellOriginOnStage(pos.posX, pos.posY).add(76.0F, 0.0F);
        Vector2 offset = new Vector2(0, 0);
        int size = this.pendingTypes.size() - 1;
        if (size >= 0 && size <= 4) {
            offset = offsets.get(size);
        }
        vector.add(offset);
        return vector;
    }

    @Override
    public boolean canBeHit() {
        return false;
    }

    @Override
    public boolean canBeCollected() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public void playBreakSound() {

    }

    @Override
    public String getTargetCode() {
        return TargetType.lifebuoy.code;
    }

    @Override
    public void createEffect() {
        // Only lifebuoy4 and lifebuoy5 get a view; any other type leaves effect unset, even though
        // onTouch and hit cast the target's effect to LifebuoyView.
        if (this.elementType == ElementType.lifebuoy5) {
            effect = new Lifebuoy5View(this);
        } else if (elementType == ElementType.lifebuoy4) {
            effect = new Lifebuoy4View(this);
        }
    }

    @Override
    public int getMatchCount() {
        LifebuoyElement target = (LifebuoyElement) getTarget();
        // A target adds the board's lifebuoy count only the first time it is recorded in
        // cageTargets; later calls return 0.
        if (!level.cageTargets.contains(target)) {
            level.cageTargets.add(target);
            return ((GameScreen2) board).context.getBoardController().countElements(TargetType.lifebuoy.code);
        }
        return 0;
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        // Only an active lifebuoy plays the removal sound and the explode1 Spine, placed 76 and 82
        // px from the cell origin.
        if (this.isActive) {
            SoundManager.playSound("game/sound.explode.barrier");
            Vector2 pos = ((GameScreen2) this.board).getCellOriginOnStage(posX, posY);
            StageUtil.addSpineToStage("game/eleLifebuoy5", "explode1", pos.x + 76.0F, pos.y + 82.0F, this.board.getStage());
        }
    }

    public List<ElementType> pendingTypes = new ArrayList();
    /*当前替换类型*/
    public ElementType currentType;

    {
        // This instance initializer runs after the superclass constructor returns, so the queue is
        // filled only if that constructor has already set elementType.
        if (this.elementType == ElementType.lifebuoy5) {
            pendingTypes.add(ElementType.eleA);
            pendingTypes.add(ElementType.eleB);
            pendingTypes.add(ElementType.eleC);
            pendingTypes.add(ElementType.eleD);
            pendingTypes.add(ElementType.eleE);
        } else if (this.elementType == ElementType.lifebuoy4) {
            pendingTypes.add(ElementType.eleA);
            pendingTypes.add(ElementType.eleB);
            pendingTypes.add(ElementType.eleC);
            pendingTypes.add(ElementType.eleD);
        }
    }
}
