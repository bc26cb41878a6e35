/*
 * Builds one reward row from the "simpleRewardItem" layout. The secondary label is filled from a
 * "+" prefix and the reward count. The primary image shows the reward type's icon and is named by
 * that type's code.
 */
package zalvavex;

import app.ui.BaseGroup;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.bridge.MultiTask;
import app.level.LabelUtils;
import reward.tapcard.Reward;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SimpleRewardItem extends BaseGroup {

    public MultiTask ui = new MultiTask(5);

    public Reward reward;

    public SimpleRewardItem(Reward reward) {
        this.reward = reward;
        GroupUtil.copyGroupFromLoader(this, "simpleRewardItem");
        ui.bindActors(this);

        LabelUtils.appendAndShow(new StringBuilder("+"),reward.count,(Label) ui.secondary);
        ((Image) ui.primary).setDrawable(GdxUtils.getRegionDrawable(reward.type.image));
        ((Image) ui.primary).setName(reward.type.code);
    }

}
