package petui;

import app.util.GdxUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A food or soap in the pet screen's bar: its picture and the count in stock. It sits in a slot
 * of an ItemGroup; a dragged copy (createDragActor) returns there when dropped elsewhere.
 */
public abstract class ItemActor extends Group {

	/**
	 * Items are square, 110 on each side.
	 */
	public static final float SIZE = 110;
	public int count;
	public ItemGroup.Slot slot;
	public String imageName;
	public Image image;
	public Label countLabel;

	public ItemActor(String imageName) {
		this.imageName = imageName;
		setSize(SIZE, SIZE);
		image = GdxUtils.createImage(imageName);
		image.setSize(SIZE, SIZE);
		addActor(image);
		countLabel = GdxUtils.createLabel("font_normal", "", Color.WHITE);
		countLabel.setAlignment(Align.right);
		// Right-aligned along the bottom, 8 in from the right edge and 36 high.
		countLabel.setBounds(0, 0, SIZE - 8, 36);
		addActor(countLabel);
	}

	/**
	 * Subclasses give the current stock for their item.
	 */
	public abstract int readCount();

	public void refresh() {
		count = readCount();
		countLabel.setText("" + count);
		// Drawn grey when none is left in stock.
		image.setColor(count > 0 ? Color.WHITE : Color.GRAY);
	}

	/**
	 * A new image each call; the item itself stays in its slot. The centred origin makes scaling
	 * and rotation work around the middle.
	 */
	public Actor createDragActor() {
		Image actor = GdxUtils.createImage(imageName);
		actor.setSize(SIZE, SIZE);
		actor.setOrigin(Align.center);
		return actor;
	}
}
