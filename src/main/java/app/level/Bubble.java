/*
 * A board bubble actor that idles with a randomised wobble and draws either a static texture or a
 * Spine skeleton. When it explodes, it records a collection delay, launches a fly effect and
 * removes itself from the board's blocker map. explode reads the current bubble count from the
 * board controller. It then uses the board's shared coveringScores map, keyed by that count, to
 * stagger the delays of bubbles that explode under the same count. BubbleCollectTarget later reads
 * storedValue back as its delay.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

import java.util.Map;

public class Bubble extends Actor implements Activatable {
	public LevelBoard board;
	public GameScreen2 level;
	public TextureRegion texture;
	public ActorView skeleton;
	public int gridX,gridY;
	public boolean useSpine = false;
	public int targetCount;//统计用
	/**
	 * Delay handed to the fly effect through BubbleCollectTarget.getDelay; it holds the
	 * coveringScores value taken before that value was raised.
	 */
	public float storedValue;
	public Bubble(int gridX, int gridY, GameScreen2 level) {
		this.gridX = gridX;
		this.gridY = gridY;
		this.level = level;
		this.board = level.gameData;
		setSize(76, 82);
		GdxUtils.centerOrigin(this);
		// Cells are 76 px apart, so gridX 2, gridY 3 puts the bubble at (152, 228); the 82 px
		// height overlaps the row above by 6 px.
		setPosition(this.gridX * 76, this.gridY * 76);
		texture = GdxUtils.getTextureRegion("element/bubble");

		// 创建动作
		ParallelAction moveAction = Actions.parallel(
			Actions.sequence(
					//0.9 -> 1.1 -> 1
					Actions.scaleTo(0.9f, 0.9f, 1),
					Actions.scaleTo(1.1f, 1.1f, 1),
					Actions.scaleTo(1.0f, 1.0f, 1)
			),
			Actions.sequence(
				Actions.rotateBy(-10, 1), // 左右摇摆动作
				Actions.rotateBy(15, 1),
				Actions.rotateBy(-5, 1)
			));
		// 添加动作，随机间隔后重复
		addAction(Actions.delay(MathUtils.random(0.5f, 3), Actions.forever(Actions.sequence(
			Actions.delay(MathUtils.random(5, 10)), // 随机间隔时间
			moveAction
		))));
		skeleton = new ActorView("game/bubble",GameHolder.get().skeletonRenderer);
		skeleton.animationState.getData().setDefaultMix(0.2f);
	}

	/**
	 * Applied only on the texture path: at actor scale 1 the region is drawn at 1.2 around its
	 * origin, while the skeleton path ignores it.
	 */
	public float pulseScale = 1.2f;
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(useSpine){
			// Alignment 1 is libGDX's Align.center, so the skeleton is placed at the actor's
			// centre rather than its corner.
			skeleton.draw(batch,getX(1),getY(1),getScaleX(),getScaleY(),getRotation(),getColor());
		}else{
			batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX() * pulseScale, getScaleY() * pulseScale, getRotation());
		}
	}

	@Override
	public void explode() {
		// Counted while this bubble is still on the board, because its own removal is deferred
		// below.
		targetCount = level.context.getBoardController().countElements(TargetType.bubble.code);
		if(targetCount > 0){
			// A count with no entry starts at 0: the first bubble at count 3 gets delay 0 and
			// leaves 0.1, the next gets 0.1 and leaves 0.2, and so on.
			Float value = board.coveringScores.get(targetCount);
			if(value == null){
				value = 0f;
			}
			storedValue = value;
			board.coveringScores.put(targetCount, value + 0.1f);
			level.context.getBoardController().moveCell(targetCount, 1);
		}

		//播放破泡泡音效
		SoundManager.playSound("game/sound.explode.bubble");
		// With a count of zero, no flight is started, and the bubble is still removed below.
		if(targetCount > 0){
			//播放统计气泡破碎用的动画
			Flyer flyer = new SpineFlyEffect();
			flyer.target = new BubbleCollectTarget(this,targetCount);
			flyer.stage = level.getStage();
			flyer.start();
		}
		// Removal waits 0.1 s on the level; the blocker entry is found by coordinate equality of
		// GridPoint2, and only then is the actor detached from its parent.
		level.addAction(Actions.delay(0.1f, Actions.run(new Runnable(){
			public void run() {
				Map<GridPoint2, Bubble> bubbles = board.blockers;
				if (bubbles != null) {
					bubbles.remove(new GridPoint2(gridX, gridY));
				}
				remove();
			}
		})));

	}


}
