/*
 * Helper effect that hits only the victim's cell. When played, it also spawns a MagicTrail actor
 * at the effect's centre. The trail is registered in board.effects and added to the stage.
 */
package app.match3.magic;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.effects.MagicTrail;
import app.util.SoundManager;
import cn.lorrolix.jigsaw.utils.PointListHelper;

/**
 * 祝福
 * 
 */
public class HelperMagic extends MagicEffect{
	
	/**
	 * This value is carried through to copies made by createEffect. It is separate from the type
	 * reported by getMagicType, which is always help.
	 */
	public MagicType type = MagicType.smallCross;

	public HelperMagic() {
	}

	public HelperMagic(MagicType type) {
		this.type = type;
	}

	@Override
	public MagicEffect createEffect() {
		// The copy is built with the no-argument constructor, then given this instance's type.
		HelperMagic effect = new HelperMagic();
		effect.type = type;
		return effect;
	}

	@Override
	public void play(Stage stage) {
		// The base play runs before the trail is added.
		super.play(stage);
		
		addHelperActor(stage);
		
	}

	public void addHelperActor(Stage stage) {
		Vector2 p = getCenterStagePosition();
		final MagicTrail trail = new MagicTrail(this);
		trail.setPosition(p.x, p.y, Align.center);
		// The trail is tracked in board.effects as well as being placed on the stage.
		board.effects.add(trail);
		stage.addActor(trail);
		
	}

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(4);
		PointListHelper.addPoint(victim.posX, victim.posY, affectedCells);
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.help;
	}


	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.helper");
	}

}
