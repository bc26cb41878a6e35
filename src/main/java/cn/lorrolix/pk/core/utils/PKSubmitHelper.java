/*
 * Always saves the player's PKInfo locally. When a login service exists and the player is logged
 * in, it also sends the record to the server, after stamping it with the current user's id. A
 * positive id updates the server record. Otherwise the id is cleared and a new record is created.
 * The id returned by a successful create is then saved locally again, so later submits take the
 * update path.
 */
package cn.lorrolix.pk.core.utils;

import app.login.LoggedInService;
import app.net.ResultCallback;
import app.util.LogUtil;
import app.bridge.UserData;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.services.PKInfoService;

import com.lorrolix.common.LorroLix;

public class PKSubmitHelper {
	public static void submitMyPKInfo(final PKInfo pkInfo) {
		LogUtil.debug("submitMyPKInfo() - pkInfo="+pkInfo);
		if(LorroLix.loginService==null || !((LoggedInService)LorroLix.loginService).isLoggedIn()) {
			PKHelper.getInstance().savePKInfo(pkInfo);
			return;
		}
		pkInfo.setUserId(UserData.getInstance().loadCurrentUser().user.getId());
		PKHelper.getInstance().savePKInfo(pkInfo);
		if(pkInfo.getId()!=null && pkInfo.getId()>0) {
			new PKInfoService().updatePKInfo(pkInfo, null);
		} else {
			pkInfo.setId(null);
			new PKInfoService().savePKInfo(pkInfo, new ResultCallback() {

				@Override
				public void callback(CallbackData data) {
					if(data.success) {
						Integer id = (Integer) data.data;
						pkInfo.setId(id);
						PKHelper.getInstance().savePKInfo(pkInfo);
					}
				}
			});
		}
	}
}
