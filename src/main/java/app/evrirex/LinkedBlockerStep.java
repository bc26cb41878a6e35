/*
 * Removes every active statue whose hits have run out, together with all elements linked to it as
 * children, clearing each one's cell once. It then always continues to the next step.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import com.badlogic.gdx.utils.Array;
import game.element.Statue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class LinkedBlockerStep extends BoardEffect {

    public LinkedBlockerStep(GameScreen2 screen) { super(screen); }

    { order = 40; }

    @Override
    public void execute(Map<String, Object> context, ApiConfig next) {
        ArrayList<BoardElement> removed = null;
        ArrayList<BoardElement> statues = (ArrayList<BoardElement>) board.controller.getElementsOfClass(Statue.class);
        if (statues.size() > 0) {
            ArrayList<BoardElement> dead = new ArrayList<BoardElement>();
            for (BoardElement element : statues) {
                Statue statue = (Statue) element;
                if (statue.isActive && statue.hitsRemaining <= 0) dead.add(statue);
            }
            if (dead.size() > 0) {
                removed = new ArrayList<BoardElement>(dead);
                for (BoardElement element : dead) {
                    Statue statue = (Statue) element;
                    Array<BoardElement> linked = statue.children;
                    if (linked == null) continue;
                    Iterator<BoardElement> iterator = linked.iterator();
                    while (iterator.hasNext()) {
                        BoardElement link = iterator.next();
                        // removed starts as a copy of the dead statues, so a child that is itself
                        // dead, or is shared by two statues, is added only once. Statues A with
                        // children B and C, and D with child C, give A, D, B, C.
                        if (!removed.contains(link)) removed.add(link);
                    }
                }
            }
        }

        if (removed != null && removed.size() > 0) {
            Iterator<BoardElement> iterator = removed.iterator();
            while (iterator.hasNext()) iterator.next().clearCell();
        }
        next.proceed(context);
    }
}
