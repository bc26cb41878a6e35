/*
 * Shows the fastest solves of one jigsaw as a ranked, vertically scrolling list. initUI builds the
 * table inside listGroup, shows the loading actor and asks JigsawInfoService for the first page.
 * The reply callback moves to the render thread, hides the loading actor and passes the list to
 * showLines only when the request succeeded with non-null data. showLines appends one three-column
 * row per entry.
 */
package dialogs;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.jigsaw.restful.entities.JigsawInfoUser;
import cn.lorrolix.jigsaw.restful.services.JigsawInfoService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import app.net.ResultCallback;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.MiscUtils;

/**
 * 拼图排行榜: the fastest solves of one picture, fetched from the server; it slides in from the
 * left of the jigsaw screen.
 */
public class LeaderboardDialog extends BaseDialog {

	/**
	 * Entries asked for in the one request; only page 1 is fetched.
	 */
	public static final int PAGE_SIZE = 20;
	public int jigsawId;
	public Group listGroup;
	public Actor loadingImage;
	public Table table;

	public LeaderboardDialog(int jigsawId) {
		super(false);
		this.jigsawId = jigsawId;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/jigsaw_leaderboard_dialog.xml");
	}

	@Override
	public void initUI() {
		listGroup = findActor("listGroup");
		loadingImage = findActor("loading");
		table = new Table();
		table.top();
		ScrollPane pane = new ScrollPane(table);
		// Horizontal scrolling is off and vertical is on; the pane takes listGroup's size, so rows
		// beyond its height scroll.
		pane.setScrollingDisabled(true, false);
		pane.setSize(listGroup.getWidth(), listGroup.getHeight());
		listGroup.addActor(pane);
		loadingImage.setVisible(true);
		new JigsawInfoService().getTopRank(jigsawId, 1, PAGE_SIZE, false, new ResultCallback() {
			@Override
			public void callback(final CallbackData data) {
				// postRunnable runs the block on the render thread before the next frame, where
				// scene2d actors may be changed.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// The loading actor is hidden on failure too, and the list then stays
						// empty.
						loadingImage.setVisible(false);
						if (data.success && data.data != null) {
							showLines((List<JigsawInfoUser>) data.data);
						}
					}
				});
			}
		});
	}

	public void showLines(List<JigsawInfoUser> users) {
		// Rank is list position plus one, so the server's order is taken as the ranking.
		for (int i = 0; i < users.size(); i++) {
			JigsawInfoUser user = users.get(i);
			String name = user.getUser().getDisplayName();
			Label rank = GdxUtils.createLabel("font_normal", "" + (i + 1), Color.WHITE);
			Label nameLabel = GdxUtils.createLabel("font_normal", name == null ? "" : name, Color.WHITE);
			// The used time is multiplied by 1000 before formatting, e.g. 95 becomes 95000.
			Label time = GdxUtils.createLabel("font_normal", MiscUtils.formatTimeMinutes(user.getJigsawInfo().getUsedTime() * 1000), Color.WHITE);
			table.add(rank).width(60).align(Align.left);
			// Widths 60 + (width - 200) + 140 add up to the list width; a 600-wide list gives
			// columns of 60, 400 and 140.
			table.add(nameLabel).width(listGroup.getWidth() - 200).align(Align.left);
			table.add(time).width(140).align(Align.right);
			table.row().height(60);
		}
	}
}
