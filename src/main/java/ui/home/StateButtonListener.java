/*
 * A click listener that tells its MultiStateButtonGroup to select the one button it was created
 * for.
 */
package ui.home;

import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class StateButtonListener extends ClickListener{

	public final MultiStateButtonGroup owner;
	public final MultiStateButton button;
	
	public StateButtonListener(MultiStateButtonGroup owner, MultiStateButton button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y){
		owner.select(button);
	}

}
