/*
 * Clears each active bird nest whose nest types list is empty, along with every child element
 * linked to it. It then always moves on to the next step.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import com.badlogic.gdx.utils.Array;
import game.element.BirdNestElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class LinkedIdleStep extends BoardEffect {

    public LinkedIdleStep(GameScreen2 screen) { super(screen); }

    { order = 20; }

    @Override
    public void execute(Map<String, Object> context, ApiConfig next) {
        ArrayList<BoardElement> removed = null;
        ArrayList<BoardElement> nests = (ArrayList<BoardElement>) board.controller.getElementsOfClass(BirdNestElement.class);
        if (nests.size() > 0) {
            ArrayList<BoardElement> idle = new ArrayList<BoardElement>();
            for (BoardElement element : nests) {
                BirdNestElement nest = (BirdNestElement) element;
                if (nest.isActive && nest.getNestTypes().isEmpty()) idle.add(nest);
            }
            if (idle.size() > 0) {
                removed = new ArrayList<BoardElement>(idle);
                for (BoardElement element : idle) {
                    BirdNestElement nest = (BirdNestElement) element;
                    Array<BoardElement> linked = nest.children;
                    if (linked == null) continue;
                    Iterator<BoardElement> iterator = linked.iterator();
                    while (iterator.hasNext()) {
                        BoardElement link = iterator.next();
                        // Duplicates are filtered against the growing list, so a child shared by
                        // two idle nests, or a child that is itself an idle nest, is cleared only
                        // once. Nests N1 with children X and Y, and N2 with child Y, give N1, N2,
                        // X, Y.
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
