package zalvavex;

import app.ui.BaseGroup;
import app.util.GroupUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.SoundManager;

/**
 * One entry of the top bag (lives or coins): an icon, a number and, when clickable, an "add"
 * button. onOpen runs before the entry opens its dialog, onClose when that dialog closes.
 */
public abstract class LuckyItem extends BaseGroup {

	public Image icon;
	public Label numLabel;
	public Actor addButton;
	public boolean clickable;
	public Runnable onOpen, onClose;

	public LuckyItem(boolean clickable) {
		this.clickable = clickable;
		// The template has to be copied first, because the findActor calls below look inside it.
		GroupUtil.copyGroupFromLoader(this, "luckyItem");
		icon = findActor("icon");
		numLabel = findActor("numLabel");
		addButton = findActor("add");
		addButton.setVisible(clickable);
		if (clickable) {
			// The listener covers the whole entry, so a tap anywhere on it opens the dialog, not
			// only a tap on the add button.
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					open();
				}
			});
		}
		// This runs the subclass's refresh before the subclass constructor body, so refresh may
		// use only what this constructor sets.
		refresh();
	}

	/** Stage position of the icon's centre, where flying rewards land. */
	public Vector2 getIconPosition() {
		return icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2));
	}

	public abstract void refresh();

	public abstract void open();

	@Override
	public void act(float delta) {
		super.act(delta);
		// Refreshed every frame, so the number follows UserData without any callbacks.
		refresh();
	}
}
