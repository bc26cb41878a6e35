/*
 * Supplies the CollectTarget data for one collected home. The flight starts at the stage centre of
 * the home's grid cell, ends at the board controller's position for cell index, and begins with no
 * delay. When the flight ends, the callback asks the board controller to swap cells index and 1.
 */
package app.evrirex;

import app.effects.KaraActor;
import app.level.CollectTarget;
import app.util.GdxUtils;
import cn.lorrolix.match3.core.enums.TargetType;
import leveldata.RoleFactory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The flight of a home that has reached its goal cell, from that cell to its target in the HUD.
 */
public class LocalizableLabelNode implements CollectTarget {
    public final HomeCollectEffect effect;
    public final KaraActor home;
    public final int index;

    public LocalizableLabelNode(HomeCollectEffect effect, KaraActor home, int index) {
        this.effect = effect;
        this.home = home;
        this.index = index;
    }

    @Override
    public Vector2 getStartPosition() {
        return effect.game.getCellCenterOnStage(home.gridPos.x, home.gridPos.y);
    }

    @Override
    public Actor getActor() {
        // Each call builds a new actor, with its origin centred so it scales and rotates about its
        // middle.
        Actor actor = RoleFactory.createActor(TargetType.home.code);
        GdxUtils.centerOrigin(actor);
        return actor;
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
                effect.game.context.getBoardController().swapCells(index, 1);
            }
        };
    }

    @Override
    public float getDelay() {
        return 0f;
    }

    @Override
    public Vector2 getEndPosition() {
        return effect.game.context.getBoardController().getCellPosition(index);
    }

    @Override
    public String getCollectSound() {
        return "game/sound.element.collect";
    }
}
