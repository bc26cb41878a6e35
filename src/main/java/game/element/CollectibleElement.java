/*
 * Handles a pooled matchable element when it is collected with needsScore set. Collecting can
 * spawn the element's collect-type special, raise the level role's counter, feed the FeedElement
 * of its type with the lowest remaining count, and decrement a matching union-covering group.
 * Board counters change at once, while throwaway images on the stage animate toward their targets
 * and remove themselves. Score is the base score plus a bonus chosen by collect type. reset() and
 * onRemoved() tie it to the CollectibleElement pool, so a removed instance may be reused.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.HashMap;
import java.util.List;

import app.board2.UnionCoveringLayer;
import app.effects.RoleActor;
import app.level.BoardElement;
import app.level.ElementInfo;
import app.level.StageHolder;
import app.level.result.DialogView;
import app.level.result.GameScreen2;
import app.util.DistanceUtil;
import app.util.GdxUtils;
import app.util.StageUtil;
import element.actors.PreCreatedElement;
import leveldata.ElementView;

public class CollectibleElement extends MatchableElement implements Pool.Poolable{
	/**
	 * Spawns an element of state.collectType at this cell through createAndAddElement, then calls
	 * its onCreate; returns without doing anything when no collect type is set.
	 */
	public void reportUse(){
		ElementType collectType=state.collectType;
		if(collectType==null){
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("elements",collectType.code);
		((GameScreen2)board).createAndAddElement(posX,posY,params).onCreate();
	}
	public final void flyToTarget(Vector2 targetPos, Runnable finishCallback) {
		Vector2 sp = ((GameScreen2)board).getCellOriginOnStage(posX, posY);

		// Builds a temporary full-size image at the cell origin; the board element itself does not
		// move.
		Actor tempA = GdxUtils.createImage(elementType.imageName);
		tempA.setSize(76 , 82);
		GdxUtils.centerOrigin(tempA);
		tempA.setPosition(sp.x, sp.y);
		((Group)board).getStage().addActor(tempA);

		float distance = DistanceUtil.distance(sp.x, sp.y,targetPos.x,targetPos.y,650f);
		// The value from DistanceUtil for the two points and 650 is clamped to 0.4–1 s, so a value
		// of 0.2 gives 0.4 s and 1.7 gives 1 s.
		float duration = MathUtils.clamp(distance, 0.4f, 1f);
		float duration2 = duration/2f;
		float scale = 1.3f;

		// Scales up to 1.3 over the first half of the flight and down to 0.8 over the second,
		// while easing to centre on targetPos; the callback runs after arrival and before the
		// image is removed, and a null callback is skipped.
		tempA.addAction(Actions.sequence(
				Actions.parallel(Actions.sequence(Actions.scaleTo(scale, scale, duration2),Actions.scaleTo(0.8f, 0.8f, duration2)),
						Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, duration, Interpolation.pow2Out))
				,Actions.run(new Runnable(){
			@Override
			public void run() {
				if(finishCallback != null){
					finishCallback.run();
				}
			}
		}),Actions.removeActor()));
	}
	@Override
    public void refreshScore() {
        // Stores the result of getScore into the score field.
        super.score = getScore();
    }
	@Override
	public int getScore() {
		// The bonus is added to the base score, e.g. base 50 with collectType bomb gives 130; a
		// null or unlisted type adds nothing.
		int score = super.getScore();
		ElementType collectType=state.collectType;
		if(collectType!=null){
			if (collectType==ElementType.helper) {
				score += 40;
			} else if (collectType==ElementType.horizontal||collectType==ElementType.vertical||collectType==ElementType.hOrV) {
				score += 60;
			} else if (collectType==ElementType.bomb) {
				score += 80;
			} else if (collectType == ElementType.sameA||collectType==ElementType.sameB||collectType==ElementType.sameC
					||collectType==ElementType.sameD||collectType==ElementType.sameE||collectType==ElementType.sameF) {
				score += 100;
			}
		}
		return score;
	}

    @Override
    public BoardElement copy() {
        BoardElement be = new CollectibleElement(posX,posY,elementType,board);
		copyStateTo(this,be);
		return be;
    }

	@Override
	public void createEffect() {
		effect = new PreCreatedElement(this,0);
	}
	@Override
	public void reset() {
		clearActions();
		clearListeners();
		setVisible(true);
		setMagic(null);
		setBlocker(null);
		moving=false;
		settled=false;
		frozen=false;
		getColor().a=1;
		magicType=null;
		setScale(1f);
		ElementView eff=(ElementView)animator;
		eff.moves.clear();
		eff.extraActions.clear();
		eff.totalTime=0;
		eff.finalAction=null;
		eff.path.clear();
	}

	@Override
	public void onEnd() {
		// Particles play only for a plain element, one that has no group and neither a collect nor
		// a match type.
		if(groupId==0&&state.collectType==null&&state.matchType==null){
			Vector2 pos=localToStageCoordinates(new Vector2(getWidth()/2,getHeight()/2));
			StageUtil.addParticleToStage("ele"+elementType.code,pos.x, pos.y, ((Group)board).getStage());
		}
	}

	@Override
    public void onRemoved() {
		super.onRemoved();
        // Returns this instance to the pool after the superclass cleanup, so it may be reset and
        // reused.
        Pools.get(CollectibleElement.class).free(this);
    }

    @Override
    public void collect() {
    	// All collect effects below run only when needsScore is set.
    	if(needsScore){
			reportUse();
			// the element goes to the level's role only while the board is idle and the role still needs this kind
			RoleActor role;
			boolean canFeed;
			if(!level.settling&&!level.locked&&(role=((DialogView)((GameScreen2) board).context.getDialogView()).role)!=null
					&&role.roleType.equals(elementType.code)&&!role.isFull()){
				canFeed=true;
			} else {
				canFeed=false;
			}
			if(canFeed){
				DialogView dialogView = (DialogView)((GameScreen2) board).context.getDialogView();
				String code = elementType.code;
				RoleActor current = dialogView.role;
				RoleActor matched;
				if(current!=null&&current.roleType.equals(code)){
					matched=dialogView.role;
				} else {
					matched=null;
				}
				if(matched!=null){
					// Increments the count and caps it at targetCount, e.g. count 5 with target 5
					// becomes 6 and is set back to 5.
					int count=++matched.count;
					int maxCount=matched.targetCount;
					if(count>maxCount){
						matched.count=maxCount;
					}
					matched.updateLabel();
					matched.lastTime=System.currentTimeMillis();
				}

				dialogView.board.hintShown = true;
				Vector2 fromStage = ((GameScreen2)board).getCellCenterOnStage(posX, posY);

				Actor p = GdxUtils.createImage(elementType.imageName);
				p.setSize(20,20);
				p.setPosition(fromStage.x, fromStage.y,Align.center);
				((Group)board).getStage().addActor(p);

				role = ((DialogView)((GameScreen2)board).context.getDialogView()).role;
				// Flies to the centre of the role panel's primary item in stage coordinates, or to
				// (0,0) if the role is null when reread.
				final Vector2 rc = role!=null?((Image)role.panel.primaryItem).localToStageCoordinates(new Vector2(((Image)role.panel.primaryItem).getWidth()/2,((Image)role.panel.primaryItem).getHeight()/2)):new Vector2();

				// Offsetting by half the image size makes the 20x20 image land centred; it waits
				// 0.1 s, then moves while shrinking to half size over 0.3 s, and is then removed.
				Action ma = androidx.appcompat.widget.g_2.arcMoveTo(rc.x - p.getWidth()/2, rc.y - p.getHeight()/2, 0.1f, false, 0.3f, null);
				p.addAction(Actions.sequence(Actions.delay(0.1f),
						Actions.parallel(ma,Actions.scaleTo(0.5f, 0.5f,0.3f)),
						Actions.removeActor()
				));
			}

			// the feed element of this kind that needs the fewest items gets one
			ElementType feedType = elementType;
			FeedElement minFeedElement = null;
			// Scans x from minX to maxX-1 and y from minY to maxY-1 and only considers feeders
			// with feedCount above 0; the strict comparison keeps the first one found on ties.
			for(int y = level.minY;y<level.maxY;y++){
				for(int x = level.minX;x<level.maxX;x++){
					BoardElement tempBe = level.getCellAt(x, y);
					if(tempBe !=null && tempBe instanceof FeedElement){
						FeedElement fe = (FeedElement)tempBe;
						if(fe.feedType == feedType){
							if(fe.feedCount > 0 && (minFeedElement == null || minFeedElement.feedCount > fe.feedCount)){
								minFeedElement = fe;
							}
						}
					}
				}
			}
			if (minFeedElement != null) {
				Vector2 targetPos = ((GameScreen2)board).getCellCenterOnStage(minFeedElement.posX, minFeedElement.posY);

				// The count is taken before the flight starts, so a later collect in the same pass
				// chooses using the reduced count; the feeder is activated once its count reaches
				// 0.
				minFeedElement.feedCount--;
				if (minFeedElement.feedCount <= 0 && !minFeedElement.active) {
					minFeedElement.active = true;
				}

				flyToTarget(targetPos, new FeedCallback(this));
			}

			UnionCoveringLayer.UnionCoveringGroup group = null;
			List<UnionCoveringLayer.UnionCoveringGroup> extras = level.extras;
			if(extras!=null && extras.size()>0){
				// The first group whose covering type equals this element's type is used.
				for(UnionCoveringLayer.UnionCoveringGroup ucg : level.extras){
					if(ucg.covering.type.equals(elementType)){
						group = ucg;
						break;
					}
				}
			}
			if (group != null) {
				Vector2 sourcePos = ((Image)group.ui.quaternary).localToStageCoordinates(new Vector2(((Image)group.ui.quaternary).getWidth()/2, ((Image)group.ui.quaternary).getHeight()/2));
				final ElementInfo.ElementGroup eg = group.covering;
				// Amount floors at 0 and the label updates at once; the image then flies to the
				// centre of the group's quaternary image.
				eg.amount--;
				if (eg.amount <= 0) {
					eg.amount = 0;
				}
				((Label)group.ui.primary).setText(eg.amount);

				flyToTarget(sourcePos, new GroupNode(this));
			}
		}
    }

	/**
	 * Used by the pool; the factory sets the type, board and position afterwards.
	 */
	public CollectibleElement() {
	}

	public CollectibleElement(int posX, int posY, ElementType elementType, StageHolder board) {
		super(posX, posY, elementType, board);
	}
}
