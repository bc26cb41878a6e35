/*
 * Loads the bubble layout, then fills itemsGroup with one SimpleRewardItem per reward, spaced 10
 * apart and centred in its parent.
 */
package zalvavex;

import app.ui.BaseGroup;
import app.ui.views.ImageHolder;
import app.util.GdxUtils;
import app.util.GroupUtil;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.List;

import reward.tapcard.Reward;

/**
 * A bubble that previews a list of rewards in one row; content.image is the bubble's pointer,
 * which ToastDialogHelper shifts when the bubble is pushed back inside the screen.
 */
public class PreviewActor extends BaseGroup {

	public ImageHolder content = new ImageHolder();
	public List<Reward> items;

	public PreviewActor(List<Reward> items) {
		this.items = items;
		GroupUtil.copyGroupFromLoader(this, "previewActor");
		// With touch disabled, taps reach whatever lies under the bubble.
		setTouchable(Touchable.disabled);
		// findActor returns null if the layout has no actor named "direct", and content.image is
		// then null.
		content.image = findActor("direct");
		Group itemsGroup = findActor("itemsGroup");
		SimpleRewardItem[] rewardItems = new SimpleRewardItem[items.size()];
		for (int i = 0; i < rewardItems.length; i++) {
			rewardItems[i] = new SimpleRewardItem(items.get(i));
		}
		GdxUtils.layoutHorizontally(itemsGroup, 10, 0, rewardItems);
		GdxUtils.centerInParent(itemsGroup);
	}
}
