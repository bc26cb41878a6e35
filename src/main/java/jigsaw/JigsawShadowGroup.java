/*
 * Builds a group the size of the piece holding one shadow image, centred horizontally and touching
 * the top edge, the same placement JigsawPieceView gives its built-in shadow.
 */
package jigsaw;

import app.util.GdxUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 拼图碎片的阴影组件
 */
public class JigsawShadowGroup extends Group {

    public JigsawShadowGroup(JigsawPieceInfo info) {
        super();
        this.setSize(info.size.x, info.size.y);
        Image shadowImage = GdxUtils.createImage("jigsawCommon/jigsawShadow");
        shadowImage.setPosition(this.getWidth() / 2 - shadowImage.getWidth() / 2, this.getHeight() - shadowImage.getHeight());
        this.addActor(shadowImage);
    }

}
