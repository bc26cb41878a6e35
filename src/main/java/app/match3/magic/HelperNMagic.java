/*
 * Helper variant that spawns helperCount trails instead of one. Each trail starts at the effect's
 * centre and slides within 0.1 s to a target offset picked from a fixed layout for that count.
 */
package app.match3.magic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.effects.MagicTrail;

/**
 * 祝福N个
 */
public class HelperNMagic extends HelperMagic{
	/**
	 * The only constructor overwrites this default of 3.
	 */
	public int helperCount = 3;

	public HelperNMagic(int count) {
		this.helperCount = count;
	}

	@Override
	public void addHelperActor(Stage stage) {
		Vector2 p;
		Array<Vector2> moveTars = new Array<Vector2>();
		p = getCenterStagePosition();
		// The layouts are: 2 targets 20 units left and right; 3 targets in a triangle; 4 targets
		// in a plus 15 units out; 5 targets as that plus with the centre. Any other count gets a
		// six-target set: the centre, the plus, and (+20,+20).
		if(helperCount == 2){
			moveTars.add(new Vector2(p).add(-20, 0));
			moveTars.add(new Vector2(p).add(20, 0));
		}else if(helperCount == 3){
			moveTars.add(new Vector2(p).add(-30, -20));
			moveTars.add(new Vector2(p).add(30, -20));
			moveTars.add(new Vector2(p).add(0, 20));
		}else if(helperCount == 4){
			moveTars.add(new Vector2(p).add(-15, 0));
			moveTars.add(new Vector2(p).add(15,0));
			moveTars.add(new Vector2(p).add(0, -15));
			moveTars.add(new Vector2(p).add(0, 15));
		}else if(helperCount == 5){
			moveTars.add(new Vector2(p));
			moveTars.add(new Vector2(p).add(-15, 0));
			moveTars.add(new Vector2(p).add(15,0));
			moveTars.add(new Vector2(p).add(0, -15));
			moveTars.add(new Vector2(p).add(0, 15));
		}else{
			moveTars.add(new Vector2(p));
			moveTars.add(new Vector2(p).add(-15, 0));
			moveTars.add(new Vector2(p).add(15,0));
			moveTars.add(new Vector2(p).add(0, -15));
			moveTars.add(new Vector2(p).add(0, 15));
			moveTars.add(new Vector2(p).add(20, 20));
		}
		// A count of zero or less spawns nothing. Counts above the number of targets send the
		// extra trails to the centre. For example, helperCount=8 has six targets, so trails 6 and
		// 7 stay at p.
		for(int i=0;i<helperCount;i++){
			Vector2 pos = getCenterStagePosition();
			final MagicTrail trail = new MagicTrail(this);
			trail.setPosition(pos.x, pos.y, Align.center);
			Vector2 tar;
			if(i<moveTars.size){
				tar = moveTars.get(i);
			}else{
				tar = p;
			}
			// Center alignment here matches the Align.center used in setPosition, so each trail's
			// centre travels from p to its target.
			Action action = Actions.sequence(Actions.moveToAligned(tar.x, tar.y, Align.center, 0.1f));
			trail.addAction(action);
			board.effects.add(trail);
			stage.addActor(trail);
		}
	}
}
