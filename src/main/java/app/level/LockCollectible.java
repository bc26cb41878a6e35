/*
 * Describes one lock's flight to a HUD target slot. The flight starts at the lock's cell centre on
 * the stage and ends at the slot position the board controller gives for index. It waits the
 * lock's collectValue before starting, and on arrival calls swapCells(index, 1).
 */
package app.level;

import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GdxUtils;
import leveldata.RoleFactory;

public class LockCollectible implements CollectTarget {
	public final LockTile lock;
	public final int index;

	public LockCollectible(LockTile lock, int index) {
		this.lock = lock;
		this.index = index;
	}

	@Override
	public Vector2 getStartPosition() {
		Vector2 vec = lock.gameView.getCellCenterOnStage(lock.column, lock.row);
		return vec;
	}
	
	@Override
	public Actor getActor() {
		// Builds a fresh actor for each flight from the lock target code, with its origin centred
		// so it scales and rotates about its middle.
		Actor actor = RoleFactory.createActor(TargetType.lock.code);
		actor.setSize(actor.getWidth(), actor.getHeight());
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
				lock.gameView.context.getBoardController().swapCells(index, 1);
			}
		};
	}
	
	@Override
	public float getDelay() {
		// Stagger set by LockTile.explode, so several locks flying to one slot leave one after
		// another.
		return lock.collectValue;
	}
	
	@Override
	public Vector2 getEndPosition() { 
		Vector2 vec = lock.gameView.context.getBoardController().getCellPosition(index);
		return vec;
	}
	
	@Override
	public String getCollectSound() {
		return "game/sound.element.collect";
	}
}
