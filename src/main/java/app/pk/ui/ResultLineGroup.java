/*
 * Builds one row of the PK result screen from a PKInfoUser. The constructor copies the
 * "resultLineGroup" layout and binds its slots. It then sets the name, the user and pet head
 * pictures when their atlas regions exist, the score and a trophy change label. The name is the
 * localized "me" for self and the display name otherwise, with alternate backgrounds for
 * opponents. One second later, a TrophyEffectAction may play a trophy animation over the fifth
 * slot.
 */
package app.pk.ui;

import app.level.LabelUtils;
import app.text.MessageUtils;
import app.ui.views.ContextServiceProvider;
import app.util.GdxUtils;
import app.util.GroupUtil;

import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

/**
 *结算界面
 */
public class ResultLineGroup extends Group {

    public ContextServiceProvider widgets = new ContextServiceProvider(4);

    public PKInfoUser info;
    /**
     * Set by TrophyEffectAction so the trophy animation plays at most once per row.
     */
    public boolean trophyShown = false;

    public ResultLineGroup(PKInfoUser info) {
        this.info = info;
        GroupUtil.copyGroupFromLoader(this,"resultLineGroup");
        widgets.bindActors(this);
        if(info.isSelf()) {
        	((Label)widgets.eighthSlot).setText(LorroLix.localization.getString("vstring/label_me"));
        } else {
        	// Teammates keep the default backgrounds; only opponents get the alternate line and
        	// head art.
        	if (info.isTeammate()) { //队友同为self
        		((Label) widgets.eighthSlot).setText(info.getUser().getDisplayName() != null ? info.getUser().getDisplayName() : "");
        	} else {
        		((Image) widgets.fourthSlot).setDrawable(GdxUtils.getRegionDrawable("gamePK/lineBg2"));
            	((Image) widgets.sixthSlot).setDrawable(GdxUtils.getRegionDrawable("gamePK/headPkBg2"));
                ((Image) widgets.sixthSlot).setDrawable(GdxUtils.getRegionDrawable("gamePK/headPkBg2"));

                ((Label) widgets.eighthSlot).setText(info.getUser().getDisplayName() != null ? info.getUser().getDisplayName() : "");
        	}
        }

        // getUser() must not be null; its head file name is looked up under "common/" and applied
        // only if the atlas has it.
        SocializeUser user = info.getUser();
        Image head = (Image) widgets.seventhSlot;
        String headPicPath = MessageUtils.concat("common/", user.getHeadPicFileName());
        if (GdxUtils.hasRegion(headPicPath)) {
            head.setDrawable(GdxUtils.getRegionDrawable(headPicPath));
        }
        // The pet head uses the same "common/" prefix, keyed by pet type and level.
        headPicPath = MessageUtils.concat("common/", PetDataHelper.getHeadPicFileName(info.getPetType(), info.getPetLevel()));
        if (GdxUtils.hasRegion(headPicPath)) {
            ((Image) widgets.ninthSlot).setDrawable(GdxUtils.getRegionDrawable(headPicPath));
        }
        ((Label)widgets.thirdSlot).setText(info.getPkInfo().getScore().intValue());


		((Label) widgets.firstSlot).setVisible(false);
		((Label) widgets.secondSlot).setVisible(false);
        // Both delta labels start hidden. A positive delta shows firstSlot, built from a "+"
        // prefix and the value. A negative one shows secondSlot with the raw number, e.g. -1 shows
        // "-1". Zero leaves both hidden.
        if(info.getState().trophyDelta > 0){
        	((Label)widgets.firstSlot).setVisible(true);
            LabelUtils.appendAndShow(new StringBuilder("+"),info.getState().trophyDelta,(Label)widgets.firstSlot);
        }else if(info.getState().trophyDelta < 0){
        	((Label)widgets.secondSlot).setVisible(true);
            ((Label)widgets.secondSlot).setText(info.getState().trophyDelta);
        }

        // The effect is queued on this group's own actions, so the one-second delay counts only
        // while the group is being acted.
        addAction(Actions.delay(1f, Actions.run(new TrophyEffectAction(this))));
    }
}
