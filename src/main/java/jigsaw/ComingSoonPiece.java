/*
 * Builds a tile by copying the "jigsawPictureComingSoon" loader layout into this group, then
 * binding its child actors to view.
 */
package jigsaw;

import app.ui.views.FrameBinder;
import app.util.GroupUtil;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 待定拼图控件
 */
public class ComingSoonPiece extends Group {
    public FrameBinder view;

    public ComingSoonPiece() {
        view = new FrameBinder(0);
        GroupUtil.copyGroupFromLoader(this, "jigsawPictureComingSoon");
        view.bindActors(this);
    }
}
