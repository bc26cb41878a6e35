/*
 * Supplies the scene2d Stage that game actors are added to.
 */
package app.level;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface StageHolder {
	Stage getStage();
}
