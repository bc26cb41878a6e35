/*
 * Shows one puzzle as a tile whose look depends on how many of its fragments are collected. The
 * constructor copies the "jigsawPicture" layout, binds widgets, sets the frame and "# id" label,
 * then calls refreshState. refreshState compares define's current and total fragment counts and
 * picks one of three states. Partly collected gives a counter, a circular bar and the thumbnail.
 * All collected but unfinished gives a ready tile. Finished swaps in a lazily loaded spine
 * animation. refreshState only adds actors and toggles visibility, and never removes what an
 * earlier call added.
 */
package jigsaw;

import app.ui.CircleProgressBar;
import app.ui.views.PuzzleBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;

import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 每个拼图Piece
 * 进行中，显示进度条
 * 已完成，显示spine动画
 * 碎片已集齐但未完成，显示准备中
 */
public class JigsawPiece extends Group {
    public PuzzleBinder widgets;

    public static final int STATE_ALL_COMPLETE = 0;//已完成，显示spine动画
    public static final int STATE_READY = 1;//准备中
    public static final int STATE_IN_PROGRESS = 2;//进行中

    /**
     * Created only in the partly collected branch; it stays null for the other states.
     */
    public CircleProgressBar progressBar;
    public int state;
    public JigsawDefine define;

    public JigsawPiece(JigsawDefine define) {
        widgets = new PuzzleBinder(0);
        // Starting value only; refreshState overwrites it before the constructor returns.
        state = STATE_ALL_COMPLETE;
        this.define = define;
        GroupUtil.copyGroupFromLoader(this, "jigsawPicture");
        widgets.bindActors(this);
        ((Image) widgets.frameImage).setDrawable(GdxUtils.getRegionDrawable(
                this.define.getFrame()
        ));
        ((Label) widgets.indexLabel).setText("# " + this.define.getId());
        // Must follow bindActors, because every branch reads the bound widgets.
        refreshState();
    }

    /**
     * Picks the branch from getCurrFragments against getFragments: a negative count, 0 up to
     * total-1, or total and above. For example, 3 of 10 takes the middle branch and 10 of 10 the
     * last.
     */
    public final void refreshState() {
        // A negative count is shown as "0/total" with no progress bar added.
        if (this.define.getCurrFragments() < 0) {
            state = STATE_IN_PROGRESS;
            ((Image) widgets.jigsawImage).setDrawable(GdxUtils.getRegionDrawable("jigsawCommon/jigsawPiece"));
            ((Image) widgets.circleImage).setVisible(false);
            ((Label) widgets.progressLabel).setText("0/" + this.define.getFragments() );
            addThumbnail();
        } else if (this.define.getCurrFragments() >= 0 && this.define.getCurrFragments() < this.define.getFragments()) {
            //拼图进行中
            state = STATE_IN_PROGRESS;
            ((Image) widgets.jigsawImage).setDrawable(GdxUtils.getRegionDrawable("jigsawCommon/jigsawPiece"));
            ((Image) widgets.circleImage).setVisible(false);
            ((Label) widgets.progressLabel).setText(
                    this.define.getCurrFragments() + "/" + this.define.getFragments());
            TextureRegion region = GdxUtils.getTextureRegion("jigsawCommon/circleProgressBar");
            progressBar = new CircleProgressBar(region);
            // Multiplying by 1f forces float division, so 3 of 10 gives 0.3 rather than 0.
            float progress = this.define.getCurrFragments() * 1f / this.define.getFragments();
            float percent = MathUtils.clamp(progress, 0f, 1f);
            progressBar.percent = percent;
            // 进度条分8段，计算进度末端在当前段内的插值位置
            int segment = (int) (8f * percent);
            // Worked example: percent 0.3 gives segment 2 and segmentProgress (0.3 - 0.25) / 0.125
            // = 0.4.
            float segmentProgress = (percent - segment * 0.125f) / 0.125f;
            // Vertex numbers start at 1, so segment 2 runs from vertex 3 to vertex 4; both ends
            // wrap from 9 back to 1.
            int from = segment + 1;
            if (from > 8) {
                from = 1;
            }
            int next = from + 1;
            int to = next > 8 ? 1 : next;
            float[] vertices = progressBar.vertices;
            // Each vertex takes five floats, with x first and y next, so from = 3 reads x at index
            // 15 and y at index 16.
            int fromIndex = from * 5;
            float fromX = vertices[fromIndex];
            int toIndex = to * 5;
            // Linear interpolation between the two vertices, so a segmentProgress of 0.4 lands 40%
            // of the way from vertex 3 to vertex 4.
            float x = (vertices[toIndex] - vertices[fromIndex]) * segmentProgress + fromX;
            int fromYIndex = fromIndex + 1;
            float fromY = vertices[fromYIndex];
            float y = (vertices[toIndex + 1] - vertices[fromYIndex]) * segmentProgress + fromY;
            progressBar.endPoint = new Vector2(x, y);
            // The bar fills progressGroup and is added as its child.
            progressBar.setSize(((Group) widgets.progressGroup).getWidth(), ((Group) widgets.progressGroup).getHeight());
            ((Group) widgets.progressGroup).addActor(progressBar);//获取进度条显示父节点，加进度条
            addThumbnail();
        } else if (this.define.getCurrFragments() >= this.define.getFragments()) {
            // Every fragment is collected here; the saved record's finished flag decides between
            // the animation and the ready tile.
            JigsawInfoProgress progress = JigsawDataHelper.getInstance().getJigsawInfoProgress(this.define.getId());
            boolean finished = progress.jigsawInfo.isFinished();
            //碎片已集齐
            if (finished) {
                //拼图已完成
                state = STATE_ALL_COMPLETE;
                ((Group) widgets.progressLabelGroup).setVisible(false);
                ((Group) widgets.stateGroup).setVisible(false);
                String spinePath = this.define.getSpine();
                String thumbnailPath = this.define.getThumbnail();
                LazyLoadSpine spine = new LazyLoadSpine(spinePath, 1f, thumbnailPath);
                IdleAnimationTask idleTask = new IdleAnimationTask(this, spine);
                // If the skeleton is already built, idle starts now; otherwise LazyLoadSpine.draw
                // runs the task once it finds the asset loaded.
                if (spine.loaded) {//已经加载完成
                    idleTask.run();
                } else {
                    spine.onLoaded = idleTask;
                }
                float scale = 0.43f;
                float drawWidth = ((Group) widgets.pictureGroup).getWidth();
                float drawHeight = ((Group) widgets.pictureGroup).getHeight();
                // drawWidth and drawHeight feed only the thumbnail that LazyLoadSpine draws while
                // loading.
                spine.drawWidth = drawWidth;
                spine.drawHeight = drawHeight;
                // The thumbnail is drawn from its corner, so minus half the group size centres it
                // on the actor's position; a 200x300 group gives offsets -100 and -150.
                float offsetX = -((Group) widgets.pictureGroup).getWidth() / 2;
                float offsetY = -((Group) widgets.pictureGroup).getHeight() / 2;
                spine.offsetX = offsetX;
                spine.offsetY = offsetY;

                spine.setScale(scale);
                ((Group) widgets.pictureGroup).addActor(spine);
                GdxUtils.centerInParent(spine);
            } else {
                //拼图还在准备阶段
                state = STATE_READY;
                ((Image) widgets.jigsawImage).setDrawable(GdxUtils.getRegionDrawable("jigsawCommon/jigsawReady"));
                ((Group) widgets.progressLabelGroup).setVisible(false);
                ((Group) widgets.progressGroup).setVisible(false);
                ((Image) widgets.circleImage).setVisible(true);
                addThumbnail();
            }
        }
    }

    /**
     * The thumbnail fills the picture group and is centred in it.
     */
    public final void addThumbnail() {
        // Each call creates a new image, so thumbnails from earlier calls remain in pictureGroup.
        Actor actor = GdxUtils.createImage(define.getThumbnail());
        actor.setSize(((Group) widgets.pictureGroup).getWidth(), ((Group) widgets.pictureGroup).getHeight());
        ((Group) widgets.pictureGroup).addActor(actor);
        GdxUtils.centerInParent(actor);
    }
}
