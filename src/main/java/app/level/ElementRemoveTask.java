/*
 * Runnable that ends an element's removal: it clears the cell when the element scores, runs
 * onAnimate, then under the cascade handler's lock adds the score to the board and to the special
 * effect the element belonged to. The last element to leave an effect moves it to the pending list
 * and triggers the finish check.
 */
package app.level;

import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;
import app.match.model.ElementState;
import app.model.MatchEffect;

public class ElementRemoveTask implements Runnable {

    public final BoardElement element;

    public ElementRemoveTask(BoardElement element) {
        this.element = element;
    }

    @Override
    public void run() {
        if (this.element.needsScore) {
            this.element.clearCell();
        }
        this.element.onAnimate();

        CascadeHandler cascadeHandler = (CascadeHandler) ((GameScreen2) this.element.board).cascadeHandler;
        // Locking the handler keeps these explode-list updates from interleaving with other tasks
        // that lock the same handler.
        synchronized (cascadeHandler) {
            ElementState elementState = this.element.state;
            MatchEffect specialEffect = elementState.effect;
            elementState.clear();
            cascadeHandler.game.context.getBoardController().addScore(this.element.score);

            if (specialEffect != null) {
                specialEffect.score += this.element.score;
                specialEffect.explodeElements.remove(this.element);
                // For an effect with three elements, the third removal empties the set and hands
                // the effect on.
                if (specialEffect.explodeElements.isEmpty()) {
                    cascadeHandler.model.explodes.remove(specialEffect);
                    cascadeHandler.model.pendingExplodes.add(specialEffect);
                    cascadeHandler.checkExplodeFinished();
                }
            }
        }
    }
}
