/*
 * Holds a level's partner role and its ready effect, sized to the role, and runs the role's power
 * when the role is full. The constructor takes the board from the context. It builds the role, its
 * click listener and the effect only when the level data has a partner. Otherwise role stays null,
 * the group keeps no size and update does nothing. collectRole marks the role busy and hides the
 * effect. After the power animation it either explodes the targets directly or flies a pop effect
 * to them.
 */
package app.level.result;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.effects.EleAExplodeActor;
import app.effects.RoleActor;
import app.level.LevelBoard;
import app.level.GameContext;
import app.ui.SpineActor;
import cn.lorrolix.match3.core.enums.ElementType;
import leveldata.PartnerInfo;

/**
 * The partner panel of a level: the role that eats matched elements of its kind and, once full,
 * can use its power. Levels without a partner leave it empty.
 */
public class DialogView extends Group {

	public GameContext scene;
	public LevelBoard board;
	public RoleActor role;
	/**
	 * Shown pulsing over the role while its power is ready.
	 */
	public Group effect;

	public DialogView(GameContext scene) {
		this.scene = scene;
		this.board = scene.getBoard();
		effect = new Group();
		effect.setVisible(false);
		PartnerInfo partner = board.levelData.getPartner();
		if (partner != null) {
			// Role A's power is the small bomb of EleAExplodeActor; the others have none.
			if (ElementType.eleA.code.equals(partner.name)) {
				role = new EleAExplodeActor(partner.blocks, scene.getStageHolder());
			} else {
				role = new RoleActor(partner.name, partner.blocks, scene.getStageHolder());
			}
			// ShowBoardTask shows the role once the board intro is over.
			role.setVisible(false);
			role.addListener(new TargetClickListener(this));
			setSize(role.getWidth(), role.getHeight());
			addActor(role);
			effect.setSize(role.getWidth(), role.getHeight());
			effect.setOrigin(role.getWidth() / 2f, role.getHeight() / 2f);
			addActor(effect);
		}
	}

	public void update() {
		if (role != null) {
			role.updateLabel();
		}
	}

	/**
	 * A full role uses its power; the power's targets explode and the role starts collecting
	 * again. A power with no targets goes on as a drop with nothing falling does.
	 */
	public void collectRole(final RoleActor role) {
		// busy stays true while the power animation plays and is cleared in its callback, before
		// the targets are looked up.
		role.busy = true;
		effect.clearActions();
		effect.setVisible(false);
		role.usePower(new Runnable() {
			@Override
			public void run() {
				role.collect(null);
				role.busy = false;
				role.targets = role.findTargets();
				if (role.targets == null || role.targets.isEmpty()) {
					((GameScreen2) role.world).dropElements2();
					return;
				}
				final SpineActor pop = role.createPopEffect();
				// With no pop effect the targets explode at once and the flight is skipped.
				if (pop == null) {
					role.explodeTargets();
					return;
				}
				// The pop effect flies from the role to the power's target and explodes there.
				final Vector2 from = role.getStagePosition();
				final Vector2 to = role.getExplodePosition();
				pop.setPosition(from.x, from.y);
				getStage().addActor(pop);
				// The flight takes 0.4 s with pow2 easing; explodeAt runs only once the move has
				// finished, at the end point.
				pop.addAction(Actions.sequence(Actions.moveTo(to.x, to.y, 0.4f, Interpolation.pow2), Actions.run(new Runnable() {
					@Override
					public void run() {
						role.explodeAt(to, pop);
					}
				})));
			}
		});
	}
}
