/*
 * Loads the add-moves layout, binds its parts through a MultiTask and starts the add-moves flow
 * through a click listener on the secondary part.
 */
package app.level.result;

import app.bridge.MultiTask;
import app.level.GameContext;
import app.level.Hideable;
import app.level.LevelBoard;
import app.level.LevelScene;
import app.ui.SpineActor;
import app.util.GroupUtil;

import com.badlogic.gdx.scenes.scene2d.Group;

public class MovesView extends Group implements Hideable{
	public GameContext screen;
	public LevelBoard moves;
	public MultiTask controller;
	public boolean active;

	public MovesView(GameContext context) {
		this.screen = context;
		this.moves = ((LevelScene) context).game;

		GroupUtil.copyGroupFromLoader(this, "addMovesView");

		controller = new MultiTask(1);
		controller.bindActors(this);

		((Group) controller.secondary).addListener(new MovesViewClickListener(this));
	}

	@Override
	public void hide() {
		// active clears at once, but the group is hidden only when the Spine "out" animation ends,
		// so it stays drawn while the animation plays.
		active = false;
		((SpineActor) controller.primary).setAnimationWithCallback("out", false, new Runnable() {
			@Override
			public void run() {
				setVisible(false);
			}
		});
	}
}
