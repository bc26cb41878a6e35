/*
 * Builds one player row for the PK screen from a PKInfoUser. It copies the "playerLineGroup"
 * layout, binds its actors, then sets the score, a name label, backgrounds and two head pictures.
 * The local player gets the localized "me" text, a teammate gets the display name, and anyone else
 * also gets the alternate line and head backgrounds. Head pictures change only when the atlas
 * holds a matching region, so missing art leaves the layout's default image.
 */
package app.pk.ui;

import app.text.MessageUtils;
import app.ui.views.PanelBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;

import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

public class PlayerLineGroup extends Group {

    public PanelBinder widgets = new PanelBinder(3);

    public PKInfoUser info;
    
    public PlayerLineGroup(PKInfoUser info) {
        this.info = info;
        
        // The layout must be in place before bindActors looks up its children.
        GroupUtil.copyGroupFromLoader(this,"playerLineGroup");
        widgets.bindActors(this);
        ((Label)widgets.primaryLabel).setText(info.getPkInfo().getScore().intValue());
        
        if(info.isSelf()) {
        	((Label)widgets.secondaryLabel).setText(LorroLix.localization.getString("vstring/label_me"));
        } else {
        	// A null display name becomes an empty string, so the label never shows "null".
        	if (info.isTeammate()) { //队友同为self
        		((Label) widgets.secondaryLabel).setText(info.getUser().getDisplayName() != null ? info.getUser().getDisplayName() : "");
        	} else {
        		((Image) widgets.firstImage).setDrawable(GdxUtils.getRegionDrawable("gamePK/lineBg2"));
            	((Image) widgets.thirdImage).setDrawable(GdxUtils.getRegionDrawable("gamePK/headPkBg2"));
                ((Image) widgets.thirdImage).setDrawable(GdxUtils.getRegionDrawable("gamePK/headPkBg2"));

                ((Label) widgets.secondaryLabel).setText(info.getUser().getDisplayName() != null ? info.getUser().getDisplayName() : "");
        	}
        }

        // getUser() must not be null; its head picture file name is joined under "common/" to form
        // a region name.
        SocializeUser user = info.getUser();
        //头像
        Image head = (Image)widgets.fourthImage;
        String headPicPath = MessageUtils.concat("common/", user.getHeadPicFileName());
        if (GdxUtils.hasRegion(headPicPath)) {
            head.setDrawable(GdxUtils.getRegionDrawable(headPicPath));
        }

        //宠物头像
        headPicPath = MessageUtils.concat("common/", PetDataHelper.getHeadPicFileName(info.getPetType(), info.getPetLevel()));
        // The pet head region comes from pet type and level. The actor bound as thirdLabel is cast
        // to Image, so the layout must put an Image there.
        if (GdxUtils.hasRegion(headPicPath)) {
            ((Image) widgets.thirdLabel).setDrawable(GdxUtils.getRegionDrawable(headPicPath));
        }
    }

}
