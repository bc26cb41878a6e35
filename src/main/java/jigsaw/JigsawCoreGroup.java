/*
 * Builds a group the size of the whole piece holding one mask image, chosen by coreKey and sized
 * and placed by coreSize and corePosition. JigsawPieceView copies its own position and scale onto
 * this group.
 */
package jigsaw;

import app.util.GdxUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 拼图碎片中蒙版的组件
 */
public class JigsawCoreGroup extends Group {

    public JigsawPieceInfo info;

    public JigsawCoreGroup(JigsawPieceInfo info) {
        super();
        this.info = info;
        this.setSize(this.info.size.x, this.info.size.y);
        Image coreImage = GdxUtils.createImage("jigsawCore/" + this.info.coreKey);
        coreImage.setSize(this.info.coreSize.x, this.info.coreSize.y);
        coreImage.setPosition(this.info.corePosition.x, this.info.corePosition.y);
        this.addActor(coreImage);
    }

}
