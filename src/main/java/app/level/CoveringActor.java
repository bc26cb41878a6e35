/*
 * A board-cell actor for one covering tile. It draws either a static texture or a spine view,
 * depending on useSpine. On explode it counts the remaining covering targets and stores a
 * per-count score in the shared LevelBoard.coveringScores map. If any targets remain, it launches
 * a SpineFlyEffect whose CoveringTarget reads carriedScore back as its flight delay. Removal is
 * scheduled 0.1 after the explosion, and it blanks this cell in board.coveringActors.
 */
package app.level;

import app.effect.fly.SpineFlyEffect;
import app.level.result.GameScreen2;
import ixritix.ActorView;
import app.util.GdxUtils;
import app.util.SoundManager;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

/**
 * 包层Actor
 * 
 */
public class CoveringActor extends Actor implements Activatable {

	public TextureRegion texture;
	public int col;
	public int row;
	public float scale = 1.0F;
	public boolean useSpine = false;
	public ActorView spineActor;

	public GameScreen2 gameStage;
	public LevelBoard board;
	public int targetCount;
	public float carriedScore;

	public CoveringActor(int col, int row, GameScreen2 gameStage) {
		this.col = col;
		this.row = row;
		this.gameStage = gameStage;
		// board is taken from the stage here, so the stage's gameData must already be set; explode
		// reads coveringScores and coveringActors through it.
		this.board = this.gameStage.gameData;
		// The tile is 76 by 82 while cells step by 76, so it is 6 units taller than the grid
		// pitch; for example, col 2, row 3 is placed at (152, 228).
		this.setSize(76.0F, 82.0F);
		GdxUtils.centerOrigin(this);
		this.setPosition(this.col * 76.0F, this.row * 76.0F);
		this.texture = GdxUtils.getTextureRegion("element/covering");

		this.spineActor = new ActorView("game/covering", GameHolder.get().skeletonRenderer);
		this.spineActor.stateData.setDefaultMix(0.2F);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (this.useSpine) {
			// The spine view is placed by alignment 1, which is the actor's centre point, so it
			// does not use the origin and the extra scale field like the texture path does.
			this.spineActor.draw(batch, this.getX(1), this.getY(1), this.getScaleX(), this.getScaleY(), this.getRotation(), this.getColor());
		} else {
			// The scale field multiplies the actor's own scale only on this texture path.
			batch.draw(this.texture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX() * this.scale, this.getScaleY() * this.scale, this.getRotation());
		}

	}

	/**
	 * 爆炸：记录目标，播放飞行动画，然后删除
	 */
	@Override
	public void explode() {

		targetCount = this.gameStage.context.getBoardController().countElements(TargetType.covering.code);
		if (targetCount > 0) {
			// Repeated explosions at the same count get growing delays: the first at count 5 finds
			// no entry, carries 0 and stores 0.1; the next at count 5 carries 0.1 and stores 0.2.
			Float score = board.coveringScores.get(targetCount);
			if (score == null) score = 0f;
			carriedScore = score;
			board.coveringScores.put(targetCount, score + 0.1F);
			this.gameStage.context.getBoardController().moveCell(targetCount, 1);
		}

		SoundManager.playSound("game/sound.explode.covering");

		// 飞行动画
		if (targetCount > 0) {
			// A flight starts only while targets remain, and the count is passed as the target's
			// code, which CoveringTarget uses for its end cell and callback.
			final SpineFlyEffect flyer = new SpineFlyEffect();
			flyer.target = new CoveringTarget(this, targetCount);
			flyer.stage = this.gameStage.getStage();
			flyer.start();
		}

		// 爆炸后删除
		this.gameStage.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
			@Override
			public void run() {
				Map<GridPoint2, CoveringActor> coveringActors = board.coveringActors;
				if (coveringActors != null) {
					// The key is kept with a null value rather than removed, so readers of
					// coveringActors must handle null entries.
					coveringActors.put(new GridPoint2(col, row), null);
				}
				CoveringActor.this.remove();
			}
		})));
	}

}
