package app.evrirex;

import app.level.result.GameScreen2;

/**
 * Base of the board steps that move elements to other cells; each moved element reports its
 * arrival through a CellCompletion, and the last one continues the chain. No step of this game
 * moves elements this way yet.
 */
public abstract class ElementMoveEffect extends BoardEffect {

    /**
     * Only hands the game to BoardEffect; any movement belongs to subclasses.
     */
    public ElementMoveEffect(GameScreen2 g) {
        super(g);
    }
}
