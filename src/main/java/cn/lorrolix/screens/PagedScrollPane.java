/*
 * Turns a ScrollPane into a horizontal pager whose pages are cells of one inner Table. When a pan,
 * drag or fling ends, act snaps the scroll so that the first page whose midpoint lies beyond the
 * scroll position is centred. When enabled, act also shrinks pages as they move away from the
 * centre. setWidth makes every page cell as wide as the pane, so one page fills the viewport.
 */
package cn.lorrolix.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 一个分页滚动面板
 */
public class PagedScrollPane extends ScrollPane {
	private Table content;
	private boolean wasPanDragFling = false;
	public Vector2 tmp = new Vector2();
	public boolean scaleWhenScrolling;
	public Actor currPageActor;

	public PagedScrollPane() {
		// The content table cannot exist before the super call, so null is passed and the table is
		// installed afterwards; new cells get a spacing of 50.
		super(null);
		content = new Table();
		content.defaults().space(50);
		setActor(content);
		
	}

	public PagedScrollPane(Skin skin) {
		super(null, skin);
		content = new Table();
		content.defaults().space(50);
		setActor(content);
	}

	public PagedScrollPane(Skin skin, String styleName) {
		super(null, skin, styleName);
		content = new Table();
		content.defaults().space(50);
		setActor(content);
	}

	public PagedScrollPane(Actor widget, ScrollPane.ScrollPaneStyle style) {
		super(null, style);
		content = new Table();
		content.defaults().space(50);
		setActor(content);
		if (widget != null) {
			addPage(widget);
		}
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// wasPanDragFling records that the pane was moving, so the snap fires once, on the first
		// frame after all motion stops.
		if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
			wasPanDragFling = false;
			scrollToPage();
		} else if (isPanning() || isDragging() || isFlinging()) {
			wasPanDragFling = true;
		}

		if (scaleWhenScrolling) {
			SnapshotArray<Actor> actors = content.getChildren();
			for (Actor actor : actors) {
				// Scale falls linearly with the distance d of a page's centre from the pane's
				// centre, capped at half the width: with a width of 400, a centred page gets 1 and
				// one 200 or more away gets 1 - 200/800 = 0.75.
				Vector2 a = actor.localToAscendantCoordinates(this, tmp.set(actor.getWidth() / 2, actor.getHeight() / 2));
				double d = Math.abs(a.x - getWidth() / 2);
				if (d > getWidth() / 2) {
					d = getWidth() / 2;
				}
				actor.setScale((float) (1 - d / (getWidth() * 2f)));
			}
		}
	}

	private void scrollToPage() {
		final float w = getWidth();
		final float sx = getScrollX();
		final float mx = getMaxX();
		// No snapping happens at either end of the scroll range.
		if (sx >= mx || sx <= 0) {
			return;
		}

		final SnapshotArray<Actor> actors = content.getChildren();
		float actorX = 0;
		float actorWidth = 0;
		if (actors.size > 0) {
			for (Actor actor : actors) {
				actorX = actor.getX();
				actorWidth = actor.getWidth();
				// Picks the first page whose midpoint is past the scroll position; if none is,
				// actorX and actorWidth keep the last page's values and currPageActor is left
				// unchanged.
				if (sx < actorX + actorWidth * 0.5) {
					this.currPageActor = actor;
					break;
				}
			}

			// Centres the chosen page: with a pane width of 400, a page at x 500 that is 300 wide
			// gives 500 - 50 = 450, clamped into the range 0 to max.
			setScrollX(MathUtils.clamp(actorX - (w - actorWidth) / 2, 0, mx));
		}
	}

	public void addPage(Actor actor) {
		content.add(actor).expandY().fillY();
	}
	
	public void addPages(Actor... pages) {
		for(Actor actor: pages) {
			addPage(actor);
		}
	}
	
	public Actor getCurrPageActor() {
		if(currPageActor==null) {
			// Falls back to the first page until a snap has picked one.
			if(content.getChildren().size > 0) {
				currPageActor = content.getChild(0);
			}
		}
		return currPageActor;
	}
	
	public void setPageSpacing(float spacing) {
		if(content!=null) {
			// Updates both the defaults for future pages and every existing cell, then invalidates
			// the table so it lays out again.
			content.defaults().space(spacing);
			Array<Cell> cells = content.getCells();
			for(Cell cell: cells) {
				cell.space(spacing);
			}
			content.invalidate();
		}
	}

	public void setScaleWhenScrolling(boolean scaleWhenScrolling) {
		this.scaleWhenScrolling = scaleWhenScrolling;
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		if(content!=null) {
			Array<Cell> cells = content.getCells();
			for(Cell cell: cells) {
				cell.width(width);
			}
			content.invalidate();
		}
	}
}
