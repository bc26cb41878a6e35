/*
 * Describes one covering's collect flight for a fly effect. The flight starts at the covering's
 * cell centre on the stage and ends at the board controller's position for the code. It shows a
 * new "collect" spine actor and uses the covering's carriedScore as its delay. On arrival it calls
 * swapCells with the code.
 */
package app.level;

import app.ui.SpineActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 包层目标
 * 
 */
public class CoveringTarget implements CollectTarget {
	public final CoveringActor actor;
	public final int code;

	public CoveringTarget(CoveringActor actor, int code) {
		this.actor = actor;
		this.code = code;
	}

	@Override
	public Vector2 getStartPosition() {
		return actor.gameStage.getCellCenterOnStage(actor.col, actor.row);
	}

	@Override
	public Actor getActor() {
		// A new SpineActor is built on every call, so each caller gets its own animation instance.
		SpineActor spineActor = new SpineActor("game/covering");
		spineActor.setAnimation("collect", false);
		return spineActor;
	}

	@Override
	public int getId() {
		return this.code;
	}

	@Override
	public Runnable getCallback() {
		return new Runnable() {
			@Override
			public void run() {
				actor.gameStage.context.getBoardController().swapCells(code, 1);
			}
		};
	}

	@Override
	public float getDelay() {
		return actor.carriedScore;
	}

	@Override
	public Vector2 getEndPosition() {
		return actor.gameStage.context.getBoardController().getCellPosition(code);
	}

	@Override
	public String getCollectSound() {
		// No sound is played when this flight starts.
		return null;
	}

}
