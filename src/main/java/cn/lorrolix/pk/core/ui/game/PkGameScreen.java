package cn.lorrolix.pk.core.ui.game;

import app.pk.ui.LoseRoleSpawner;
import app.ui.views.GameHudHolder;
import app.util.GdxUtils;

import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import game.pk.target.BoosterTarget;

/**
 * One player's panel in a PK battle: the player's role and HP. Attack boosters sent to the
 * player land here.
 */
public class PkGameScreen extends Group implements BoosterTarget {

	/**
	 * The board a panel shows; for the player's own panel it is the battle board's element layer.
	 */
	public static class Board {
		public Group group;
	}

	public PKInfoUser player;
	public GameHudHolder widgets = new GameHudHolder();
	public Board board = new Board();

	public PkGameScreen(PKInfoUser player, float width, float height) {
		this.player = player;
		setSize(width, height);
		// The panel takes no touches, so taps reach the actors beneath it on the stage.
		setTouchable(Touchable.disabled);
		widgets.roleGroup = new Group();
		widgets.roleGroup.setSize(width, height);
		addActor(widgets.roleGroup);
		widgets.levelLabel = GdxUtils.createLabel("font_normal", "", Color.WHITE);
		widgets.levelLabel.setPosition(width / 2f, 0, Align.bottom);
		addActor(widgets.levelLabel);
		// Fills the HP label at once, so it never shows empty.
		refresh();
	}

	/** Shows the player's HP. */
	public void refresh() {
		widgets.levelLabel.setText("" + player.getHp());
	}

	public Vector2 getCenterPosition() {
		// This is worked out on each call, so it follows the panel and its parents when they move.
		return localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
	}

	/**
	 * The booster's icon grows over the panel and fades.
	 */
	public void applyBoosterEffect(BoosterType type) {
		Actor icon = GdxUtils.createImage(type.image);
		icon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		icon.setOrigin(Align.center);
		addActor(icon);
		// The icon grows for 0.2 s, fades for 0.3 s, then removes itself, so repeated boosters
		// leave no icons behind.
		icon.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f), Actions.alpha(0f, 0.3f), Actions.removeActor()));
	}

	/**
	 * After the delay the booster takes effect on this panel, then onDone runs.
	 */
	public void playBooster(final BoosterType type, float power, float delay, final Runnable onDone) {
		// The delay counts in this panel's act time, so it advances only while the panel is on a
		// stage.
		addAction(Actions.delay(delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				applyBoosterEffect(type);
				// onDone may be null. It runs as the effect starts, not when its animation ends.
				if (onDone != null) onDone.run();
			}
		})));
	}

	/**
	 * The new HP shows, and the gain floats up from the panel.
	 */
	public void showHpGain(int hp) {
		// hp is the gain shown, not the new total; the total comes from player.
		refresh();
		Actor gain = GdxUtils.createLabel("font_normal", "+" + hp, Color.GREEN);
		gain.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		addActor(gain);
		// The label rises 40 units while it fades over the same 0.6 s, then removes itself.
		gain.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 40f, 0.6f), Actions.fadeOut(0.6f)), Actions.removeActor()));
	}

	/** The player is out of the battle. */
	public void lose() {
		// The final HP is shown before the lose effect runs.
		refresh();
		new LoseRoleSpawner(this).run();
	}

	@Override
	public void receiveBooster(BoosterType boosterType) {
		// A received booster shows at once, with no delay and no callback, unlike playBooster.
		applyBoosterEffect(boosterType);
	}
}
