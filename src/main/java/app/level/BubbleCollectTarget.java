/*
 * Adapts an exploded Bubble into a fly-effect target. The flight starts at the bubble's cell
 * centre on the stage and ends at the controller's position for the stored index. It waits the
 * bubble's storedValue and, on arrival, calls swapCells with that index; Bubble.explode supplies
 * its counted total as the index.
 */
package app.level;

import app.ui.SpineActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BubbleCollectTarget implements CollectTarget {
    public final Bubble bubble;
    public final int index;

    public BubbleCollectTarget(Bubble bubble, int index) {
        this.bubble = bubble;
        this.index = index;
    }

    @Override
    public Vector2 getStartPosition() {
        return bubble.level.getCellCenterOnStage(bubble.gridX,bubble.gridY);
    }

    @Override
    public Actor getActor() {
        // A new actor is built on every call, playing "collect" once without looping.
        SpineActor spineActor = new SpineActor("game/bubble");
        spineActor.setAnimation("collect", false);
        return spineActor;
    }

    @Override
    public String getCollectSound() {
        return null;
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public Runnable getCallback() {
        return new Runnable() {
            @Override
            public void run() {
                bubble.level.context.getBoardController().swapCells(index,1);
            }
        };
    }

    @Override
    public float getDelay() {
        return bubble.storedValue;
    }

    @Override
    public Vector2 getEndPosition() {
        return bubble.level.context.getBoardController().getCellPosition(index);
    }
}
