/*
 * Implements a three-hit statue that delegates to a target Statue, so every cell changes and reads
 * the target's hitsRemaining. level.removedItems guards each pass: the first cell to resolve or
 * finish adds the target, and the rest return early. A match or magic sets the hits to 0, while
 * finishAction removes one hit; both play the stone sound and a particle. getMatchCount uses
 * level.newItems the same way, so the statue count is reported once per pass.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.GdxUtils;
import app.util.SoundManager;
import app.util.StageUtil;
import element.actors.BigStoneElement;
import leveldata.RoleFactory;

public class Statue extends DelegatingElement{
	/**
	 * Only the target's value is used by the methods below; copy() carries it over.
	 */
	public int hitsRemaining=3;

	public Statue(int posX, int posY, ElementType elementType, StageHolder board){
		super(posX, posY, elementType, board);
	}

	@Override
	public void explode() {
		// An explosion only plays the target's touch animation and takes no hit.
		getTarget().playTouchAnimation();
	}

    @Override
    public BoardElement copy() {
        Statue be = new Statue(posX,posY,elementType,board);
		be.hitsRemaining = this.hitsRemaining;
        copyStateTo(this,be);
        return be;
    }

	@Override
	public void resolveWithMagic() {
		// Magic is handled exactly like a match.
		resolveWithMatch();
	}

	@Override
	public void resolveWithMatch() {
		Statue giantStone=(Statue)getTarget();
		if(level.removedItems.contains(giantStone)){
			return;
		}
		level.removedItems.add(giantStone);
		// A match clears every hit at once, e.g. 3 becomes 0.
		giantStone.hitsRemaining=0;
		onResolve();
		onEnd();
	}

	@Override
	public void finishAction(){
		Statue giantStone=(Statue)getTarget();
		if(level.removedItems.contains(giantStone)){
			return;
		}
		level.removedItems.add(giantStone);
		// One hit per pass, e.g. 3 becomes 2; later cells of the same statue return at the guard
		// above.
		giantStone.hitsRemaining--;
		onResolve();
		onEnd();
	}

	@Override
	public boolean canBeHit() {
		return false;
	}

	@Override
	public boolean canBeSwapped() {
		return false;
	}

	@Override
	public boolean canBeCollected() {
		return false;
	}

	@Override
	public Actor createActor() {
		Actor a=RoleFactory.createActor(TargetType.statue.code);
		a.setSize(152f, 152f);
		GdxUtils.centerOrigin(a);
		return a;
	}

	@Override
	public String getTargetCode() {
		return TargetType.statue.code;
	}

	@Override
	public void createEffect() {
		effect = new BigStoneElement(this);
	}

	@Override
	public int getMatchCount() {
		Statue giantStone=(Statue)getTarget();
		// Returns 0 while the target has more than 1 hit and the state is neither matchable nor
		// freed, e.g. 3 hits and untouched gives 0.
		if(giantStone.hitsRemaining>1&&!state.matchable&&!state.freed){
			return 0;
		}
		if(!level.newItems.contains(giantStone)){
			level.newItems.add(giantStone);
			// The first call in a pass returns the board's statue count; repeated calls return 0.
			return ((GameScreen2)board).context.getBoardController().countElements(TargetType.statue.code);
		} else{
			return 0;
		}
	}

	@Override
	public void onEnd() {
		// The particle is placed at point (76, 82) in the target's local space, converted to stage
		// coordinates.
		Vector2 p=((Statue)getTarget()).localToStageCoordinates(new Vector2(76f,82f));
		StageUtil.addParticleToStage("bigStone",p.x, p.y, ((Group)board).getStage());
	}

	@Override
	public void onResolve() {
		SoundManager.playSound("game/sound.explode.stone");
	}
}
