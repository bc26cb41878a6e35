package app.evrirex;

import app.level.result.GameScreen2;

/**
 * Keeps its slot in the step chain at order 140. No element of this game acts at this point of
 * the turn, so the step hands straight on to the next one, as PassThroughEffect does.
 */
public class FlowerEffect extends PassThroughEffect {

    public FlowerEffect(GameScreen2 g) {
        super(g);
        // Set after super(), so this value overrides any order the base constructor gives.
        order = 140;
    }
}
