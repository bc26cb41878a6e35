/*
 * A map level node built from the "levelHead" layout and named "level" plus its layer, showing its
 * level number. By LevelState it shows one of three looks: a passed marker with star art, a
 * current marker with a pulsing halo, or a lock with the stars hidden.
 */
package ui.home;

import app.ui.views.LevelItemBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;
import cn.lorrolix.match3.core.enums.LevelState;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LevelButton extends Group {

	public int levelNumber;
	public int stars;

	public LevelItemBinder levelView;

	public LevelButton(int layer, int levelNumber, int stars, LevelState levelState) {
		levelView = new LevelItemBinder(1);
		// Stars are clamped to 0..3, so 5 becomes 3 and -1 becomes 0.
		if (stars < 0) {
			stars = 0;
		}
		if (stars > 3) {
			stars = 3;
		}
		this.levelNumber = levelNumber;
		this.stars = stars;
		setName("level" + layer);
		GroupUtil.copyGroupFromLoader(this, "levelHead");
		// The group draws its children without applying its own transform, so scaling or rotating
		// the group itself will not affect them.
		setTransform(false);
		levelView.bind(this);
		levelView.levelLabel.setText(levelNumber + "");
		updateState(levelState);
	}

	public void updateState(LevelState levelState) {
		if (levelState == LevelState.hasPass) {
			levelView.stateImage.setDrawable(GdxUtils.getRegionDrawable("map/stateCurrent"));
			// With 0 stars, the star image keeps its layout drawable and stays visible.
			if (stars == 1) {
				levelView.starImage.setDrawable(GdxUtils.getRegionDrawable("map/levelStar1"));
			} else if (stars == 2) {
				levelView.starImage.setDrawable(GdxUtils.getRegionDrawable("map/levelStar2"));
			} else if (stars == 3) {
				levelView.starImage.setDrawable(GdxUtils.getRegionDrawable("map/levelStar3"));
			}
		} else if (levelState == LevelState.current) {
			levelView.stateImage.setDrawable(GdxUtils.getRegionDrawable("map/stateCurrent"));
			levelView.starImage.setVisible(false);
			// The halo loops forever. Over one second it grows to 3x scale while fading out, then
			// snaps back to scale 1 and full alpha instantly. Each further call with current adds
			// another such action.
			levelView.haloImage.addAction(
					Actions.forever(
						Actions.sequence(
							Actions.parallel(
								Actions.scaleTo(3f, 3f, 1f), 
								Actions.alpha(0, 1f)), 
							Actions.parallel(
								Actions.scaleTo(1f, 1f, 0f),
								Actions.alpha(1f, 0f)))));
		} else {
			levelView.stateImage.setDrawable(GdxUtils.getRegionDrawable("map/stateLock"));
			levelView.starImage.setVisible(false);
		}
	}

}
