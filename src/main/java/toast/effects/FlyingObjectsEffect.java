/*
 * Animates several actors flying one after another from startVec to endVec, then removes this
 * actor. It must already have a parent and have both vectors set before start, because items are
 * added to the parent at startVec. The setters return this so calls can be chained. Each arrival
 * plays a coin sound, calls perRunnable with the launch index, and detaches the item.
 */
package toast.effects;

import app.util.GdxUtils;
import app.util.SoundManager;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

/**
 * 飞东西的效果：count 个对象依次从 startVec 飞到 endVec，
 * 每个到达时调用 perRunnable，最后一个到达后调用 finishRunnable。
 */
public abstract class FlyingObjectsEffect extends Actor{
	
	/**
	 * All values are in seconds. With the defaults and a count of 3, the last item launches at 0.3
	 * + 2 × 0.2 = 0.7 and arrives after a 0.05 pop and a 0.6 flight, at about 1.35.
	 */
	public float moveTime = 0.6f, intervalTime = 0.2f, delayTime = 0.3f;
	
	public int count;
	
	public Runnable finishRunnable;
	
	public IndexCallback perRunnable;
	
	public Vector2 startVec, endVec;
	
	public FlyingObjectsEffect(int count) {
		this.count = count;
	}


	abstract public Actor getObject();
	
	/**
	 * Calls getObject once per item. Each item starts hidden at scale 0, centered on startVec,
	 * with its origin centered so the pop scales around its middle.
	 */
	private List<Actor> getActors() {
		List<Actor> actors = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			Actor actor = getObject();
			GdxUtils.centerOrigin(actor);
			actor.setPosition(startVec.x,startVec.y, Align.center);
			actor.setScale(0);
			actor.setVisible(false);
			getParent().addActor(actor);
			actors.add(actor);
		}
		return actors;
	}
	
	public FlyingObjectsEffect setDelayTime(float delayTime) {
		this.delayTime = delayTime;
		return this;
	}
	
	public FlyingObjectsEffect setEndVec(Vector2 endVec) {
		this.endVec = endVec;
		return this;
	}
	
	public FlyingObjectsEffect setFinishRunnable(Runnable finishRunnable) {
		this.finishRunnable = finishRunnable;
		return this;
	}
	
	public FlyingObjectsEffect setIntervalTime(float intervalTime) {
		this.intervalTime = intervalTime;
		return this;
	}
	
	public FlyingObjectsEffect setMoveTime(float moveTime) {
		this.moveTime = moveTime;
		return this;
	}
	
	public FlyingObjectsEffect setPerRunnable(IndexCallback perRunnable) {
		this.perRunnable = perRunnable;
		return this;
	}
	
	public FlyingObjectsEffect setStartVec(Vector2 startVec) {
		this.startVec = startVec;
		return this;
	}
	
	public void start() {
		final List<Actor> actors = getActors();
		addAction(Actions.sequence(
				Actions.delay(delayTime),
				Actions.run(()->{
					for (int i = 0; i < count; i++) {
						final int index = i;
						// Items launch in reverse list order, so the last one created flies first.
						// index still counts launch order, and that value is what perRunnable
						// receives.
						final Actor item = actors.get(count-1 - index);
						// endVec is read here, when delayTime has passed, rather than when start
						// is called.
						MoveToAction action = Actions.moveToAligned(endVec.x, endVec.y, Align.center, moveTime, Interpolation.exp5);
						item.addAction(Actions.sequence(
								Actions.delay(index * intervalTime), 
								Actions.visible(true), 
								Actions.parallel(Actions.moveBy(0, 0, 0.05f), Actions.scaleTo(1,1,0.05f)),
								action,
								Actions.run(new Runnable() {

									@Override
									public void run() {
										SoundManager.playSound("common/sound.coin");
										if (perRunnable != null) {
											perRunnable.run(index);
										}
										item.remove();
										// The item with index count-1 launches last and, since
										// every flight has the same timing, also arrives last. Its
										// arrival removes the effect and runs finishRunnable. With
										// a count of 0 no item launches, so neither step happens.
										if (index == count-1) {
											remove();
											if (finishRunnable != null) {
												finishRunnable.run();
											}
										}
									}
								})
								));
					}
				})));
		
	}
	
	public static interface IndexCallback {
		public void run(int index);
	}

}
