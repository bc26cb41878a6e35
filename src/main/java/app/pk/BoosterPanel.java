/*
 * Drives the PK booster bar: five BoosterItem buttons, one per booster type, sit in a centered
 * row, and an action button runs closeCallback. Each item reads its count from PKHelper when
 * refreshed. A touch on an item uses the booster through the screen's boosterHandler, but only
 * when the level state allows it. setValue and save, from StateHandler, write counts back to
 * PKHelper and then refresh the matching item, so the stored count and the shown label stay in
 * step.
 */
package app.pk;

import app.level.GameContext;
import app.level.StateHandler;
import app.level.result.GameScreen2;
import app.ui.views.ActionPanelViews;
import views.BoosterItemViews;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;

import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.utils.PKHelper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.HashMap;
import java.util.Map;

public class BoosterPanel extends Group implements StateHandler {

	public ActionPanelViews layout = new ActionPanelViews(0);
	public PKLevelState pkLevel;
	public GameContext gameScreen;
	public Runnable closeCallback;

	/**
	 * key: bt.code; value: item
	 */
	public Map<String, BoosterItem> boosterViews;

	/**
	 * One booster button, built from the "boosterItemPK" loader group. Its actor name is set to
	 * the type code, the same key it has in boosterViews.
	 */
	public class BoosterItem extends Group {
		public BoosterItemViews layout = new BoosterItemViews(1);
		public BoosterType type;

		public BoosterItem(BoosterType type) {
			this.type = type;
			GroupUtil.copyGroupFromLoader(this, "boosterItemPK");
			// Binds against the children just copied into this group by the loader call above.
			layout.bindActors(this);
			((ImageButton) layout.button).getStyle().imageUp = GdxUtils.getRegionDrawable(type.image);
			// Runs after the on image is set, so that a zero count can replace it with the off
			// image.
			refresh();
			setName(type.code);
		}

		/**
		 * Reads the stored count into the count field and the label. Only a count of zero changes
		 * the look: for example, count 0 shows "0", switches to imageOff and hides the count
		 * badge.
		 */
		public final void refresh() {
			PKHelper instance = PKHelper.getInstance();
			count = instance.getBoosterCount(type.code);

			((Label) layout.countLabel).setText("" + count);
			if (count == 0) {
				((ImageButton) layout.button).getStyle().imageUp = GdxUtils.getRegionDrawable(type.imageOff);
				((Group) layout.countGroup).setVisible(false);
			}
		}

		/**
		 * Cached copy of the stored count, written only by refresh. The touch listener and
		 * setValue read it, so it is only as fresh as the last refresh.
		 */
		public int count;

		/**
		 * The screen's stage holder must be a GameScreen2, because the booster is handed to its
		 * boosterHandler by type code.
		 */
		public void activate() {
			SoundManager.playSound("common/sound.button.click");
			((GameScreen2) gameScreen.getStageHolder()).boosterHandler.useBooster(type.code, null);
		}
	}
	
	public BoosterPanel(GameContext gm) {
		this.gameScreen = gm;
		// gm must be a PKGameViewImpl, since the panel takes its level state from that class.
		this.pkLevel = ((PKGameViewImpl) gm).pkLevel;
		boosterViews = new HashMap<>();
		// Loading and binding come first because panelGroup and actionButton, used below, come
		// from the bound layout.
		GroupUtil.copyGroupFromLoader(this, "boosterViewPK");
		layout.bindActors(this);
		final BoosterItem item1, item2, item3, item4, item5;
		item1 = new BoosterItem(BoosterType.boosterEnergy);
		item2 = new BoosterItem(BoosterType.boosterFreeze);
		item3 = new BoosterItem(BoosterType.boosterBlackWhite);
		item4 = new BoosterItem(BoosterType.boosterRefresh);
		item5 = new BoosterItem(BoosterType.boosterMagicWand);
		boosterViews.put(BoosterType.boosterEnergy.code, item1);
		boosterViews.put(BoosterType.boosterFreeze.code, item2);
		boosterViews.put(BoosterType.boosterBlackWhite.code, item3);
		boosterViews.put(BoosterType.boosterRefresh.code, item4);
		boosterViews.put(BoosterType.boosterMagicWand.code, item5);

		Group group = new Group();
		// childrenOnly lets touches reach the items while the row group itself takes none.
		group.setTouchable(Touchable.childrenOnly);
		GdxUtils.layoutHorizontally(group, 30, 0, item1, item2, item3, item4, item5);
		layout.panelGroup.addActor(group);
		// Centers the row once it sits inside panelGroup.
		GdxUtils.centerInParent(group);
		addBoosterListener(item1);
		addBoosterListener(item2);
		addBoosterListener(item3);
		addBoosterListener(item4);
		addBoosterListener(item5);
		layout.actionButton.addListener(new PanelClickListener(this));
	}

	/**
	 * Deducts the used amount from a booster's stored count, never going below zero.
	 */
	@Override
	public void setValue(String key, int value) {
		BoosterItem item = boosterViews.get(key);
		// Clamps at zero. Example: count 3 and value 1 store 2; count 3 and value 5 store 0. The
		// key must be one of the five codes in boosterViews, or item is null.
		int restore = (item.count - value) < 0 ? 0 : item.count - value;
		PKHelper.getInstance().setBoosterCount(item.type.code, restore);
		item.refresh();
	}

	@Override
	public void save() {
		// Re-reads each stored count, writes it back clamped at zero (a stored -2 becomes 0) and
		// refreshes the item's view.
		for (String k : boosterViews.keySet()) {
			BoosterItem item = boosterViews.get(k);
			int restore = PKHelper.getInstance().getBoosterCount(k);
			PKHelper.getInstance().setBoosterCount(item.type.code, restore < 0 ? 0 : restore);
			item.refresh();
		}
	}

	public final void addBoosterListener(final BoosterItem item) {
		item.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MiscUtils.addPresetAction(item, "action_booster/BoosterClicked");
				PKLevelState ls = pkLevel;
				// The touch does nothing more while the level is locked or settling, or when
				// animating is false.
				if (ls.locked || ls.settling || !ls.animating) {
					return true;
				}

				// The magic wand also needs boosterLocked to be false. After use it shows its
				// highlight and hides its count badge.
				if (item.type == BoosterType.boosterMagicWand) {
					if (!ls.boosterLocked && item.count > 0) {
						SoundManager.playSound("pk/sound.pk.booster.magic");
						item.activate();
						((Image) item.layout.highlightImage).setVisible(true);
						((Group) item.layout.countGroup).setVisible(false);
					}
				} else {
					if (item.count > 0) {
						SoundManager.playSound("pk/sound.pk.booster.use");
						item.activate();
					}
				}
				return true;
			}
		});
	}

	public Vector2 getBoosterPosition(String itemCode) {
		Vector2 pos = new Vector2();
		BoosterItem item = boosterViews.get(itemCode);
		// Returns the item's center in stage coordinates. For a 100×80 item, local point (50, 40)
		// is converted. An unknown code gives (0, 0).
		return item != null ? item.localToStageCoordinates(pos.set(item.getWidth() / 2, item.getHeight() / 2)) : pos;
	}

	@Override
	public void reset() {
	}

	@Override
	public String getSelectedBoosterCode() {
		// Returns null: PK boosters are used at once, never held as a selection.
		return null;
	}
}
