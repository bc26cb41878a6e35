/*
 * Lists every finished jigsaw picture as tappable thumbnails. initUI walks all jigsaw definitions
 * and skips those with fewer collected fragments than needed. It adds each finished one to a grid
 * three wide, then shows emptyLabel only when none qualified and wraps the grid in a vertical
 * scroll pane sized to listGroup. A tap plays the click sound and opens that picture's jigsaw
 * screen.
 */
package gallery;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.guide.util.GameUtils;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 图片: the finished jigsaw pictures as thumbnails; a tap opens that picture's jigsaw screen.
 */
public class PhotoDialog extends PopDialog {

	public Group listGroup;
	public Actor emptyLabel;
	/**
	 * Number of thumbnails added, which drives both the row breaks and the empty label.
	 */
	public int count;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/photo_dialog.xml");
	}

	@Override
	public void initUI() {
		listGroup = findActor("listGroup");
		emptyLabel = findActor("emptyLabel");
		Table table = new Table();
		table.top();
		count = 0;
		for (final JigsawDefine define : JigsawDataHelper.getInstance().getAllJigsawDefines()) {
			// A picture counts as finished when its current fragments reach its fragment total; 9
			// of 12 is skipped, and 12 of 12 is shown.
			if (define.getCurrFragments() < define.getFragments()) continue;
			Image thumbnail = GdxUtils.createImage(define.getThumbnail());
			thumbnail.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					// define is final, so each listener opens its own picture, not the last one in
					// the loop.
					GameUtils.goToJigsawScreen(new VMap<Object>().set("jigsawDefine", define));
				}
			});
			table.add(thumbnail).size(150, 150).pad(10);
			// A row ends after every third thumbnail; 7 pictures give rows of 3, 3 and 1.
			if (++count % 3 == 0) table.row();
		}
		// The label's visibility is set both ways, so it hides as soon as at least one picture is
		// finished.
		emptyLabel.setVisible(count == 0);
		ScrollPane pane = new ScrollPane(table);
		pane.setScrollingDisabled(true, false);
		pane.setSize(listGroup.getWidth(), listGroup.getHeight());
		listGroup.addActor(pane);
	}
}
