package app.evrirex;

import app.level.result.GameScreen2;

/**
 * Keeps its slot in the step chain at order 1600. No element of this game acts at this point of
 * the turn, so the step hands straight on to the next one, as PassThroughEffect does.
 */
public class JellyEffect extends PassThroughEffect {

    public JellyEffect(GameScreen2 g) {
        super(g);
        // Set after super(), so this value overrides any order the base constructor gives.
        order = 1600;
    }
}
