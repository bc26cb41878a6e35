/*
 * A lock drawn over a board cell that breaks when hit. It is drawn as a static texture, or as a
 * slowed Spine animation when animated is set. On its last hit, explode asks the board controller
 * for the lock target's slot and, if there is one, sends a flying LockCollectible there with a
 * staggered delay. A tenth of a second later it clears its entry in the board's lock map and
 * removes itself from the stage.
 */
package app.level;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.LockType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.Map;

import ixritix.ActorView;
import app.effect.fly.ElementFlyEffect;
import app.level.result.GameScreen2;
import app.util.GdxUtils;
import app.util.SoundManager;
import app.util.StageUtil;

public class LockTile extends Actor implements Activatable {
	public int column;
	public int row;
	public int hitsLeft;
	public float scale = 1f;
	public boolean animated = false;
	public int targetValue;
	public GameScreen2 gameView;
	public TextureRegion texture;
	public LevelBoard board;
	public ActorView animation;
	public float collectValue;
	
	public LockTile(LockType lockType, int col, int row, GameScreen2 gameView) {
		if(lockType==LockType.lock){
			// Only the plain lock type starts with one hit; any other type leaves hitsLeft at 0.
			this.hitsLeft = 1;
		}
		this.column = col;
		this.row = row;
		this.gameView = gameView;
		this.board = gameView.gameData;
		
		setWidth(76);
		setHeight(82);
		GdxUtils.centerOrigin(this);
		setX(column * 76);
		setY(row * 76);
		
		texture = GdxUtils.getTextureRegion(LockType.lock.imageName);
		this.animation = new ActorView("game/lock", GameHolder.get().skeletonRenderer);
		// Runs the lock animation at a fifth of its normal speed.
		this.animation.animationState.setTimeScale(0.2f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(animated){
			animation.draw(batch, getX(Align.center), getY(Align.center), getScaleX(), getScaleY(), getRotation(), getColor());
		}else{
			batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX() * scale, getScaleY() * scale, getRotation());
		}
	}
	
	@Override
	public void explode() {
		// The slot is looked up only when this hit is the last; otherwise targetValue is 0 and
		// nothing flies.
		if(hitsLeft<=1){
			targetValue = gameView.context.getBoardController().countElements(TargetType.lock.code);
		}else{
			targetValue = 0;
		}
		if(targetValue>0){
			// coveringScores holds, per slot, the delay for the next flight. The first lock for
			// slot 3 gets 0 and stores 0.1, and the next gets 0.1 and stores 0.2.
			Float v = board.coveringScores.get(targetValue);
			if(v==null){
				v = 0f;
			}
			collectValue = v;
			board.coveringScores.put(targetValue, collectValue + 0.1f);
			gameView.context.getBoardController().moveCell(targetValue, 1);
		}
		
		SoundManager.playSound("game/sound.explode.barrier");
		
		Vector2 vec = gameView.getCellCenterOnStage(column, row);
		StageUtil.addSpineToStage("game/lock", "explode", vec.x, vec.y, gameView.getStage());
		
		// Decremented after the slot lookup, so that lookup sees the count from before this hit.
		hitsLeft--;
		
		if (targetValue > 0) {
			ElementFlyEffect elementFlyEffect = new ElementFlyEffect();
			elementFlyEffect.target = new LockCollectible(this, targetValue);
			elementFlyEffect.stage = gameView.getStage();
			elementFlyEffect.start();
		}
		
		gameView.addAction(Actions.delay(0.1f, Actions.run(new Runnable(){  
			public void run() { 
				if(hitsLeft <= 0){
					Map<GridPoint2, LockTile> locks = board.locks;
					if(locks != null){
						// The cell's key is kept with a null value rather than removed from the
						// map.
						locks.put(new GridPoint2(column, row), null);
					}
					LockTile.this.remove();
				}
			}})));
	}
}
