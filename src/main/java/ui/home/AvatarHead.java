/*
 * A group built from the "head" layout that shows the logged-in user's avatar and a VIP badge. The
 * badge shows only when the VIP status is 1.
 */
package ui.home;

import app.bridge.GameData;
import app.ui.views.AvatarBinder;
import user.GameUser;
import app.util.GdxUtils;
import app.util.GroupUtil;
import cn.lorrolix.restful.entity.SocializeUser;
import com.badlogic.gdx.scenes.scene2d.Group;

public class AvatarHead extends Group {

	public AvatarBinder headView;
	
	public AvatarHead(GameUser user) {
		headView = new AvatarBinder(0);
		GroupUtil.copyGroupFromLoader(this, "head");
		headView.bindActors(this);
		
		if (user.isLoggedIn()) {
			SocializeUser su = user.user;
			// The avatar drawable is replaced only for a file name starting with "head" whose
			// region exists. Otherwise the layout's default image stays.
			if (su != null && su.getHeadPicFileName() != null
					&& su.getHeadPicFileName().startsWith("head")) {
				// For example, "head3" is looked up as "common/head3".
				String regionName = "common/" + su.getHeadPicFileName();
				if (GdxUtils.hasRegion(regionName)) {
					headView.headImage.setDrawable(GdxUtils.getRegionDrawable(regionName));
				}
			}
		}
		
		headView.vipImage.setVisible(GameData.getInstance().getVipStatus() == 1);
	}
}
