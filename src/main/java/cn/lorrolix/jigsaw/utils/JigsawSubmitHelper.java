/*
 * Sends jigsaw progress and system records to the server for the logged-in user, and does nothing
 * when no user is logged in. Both methods stamp the current user's id, then update records that
 * already have a positive id and create the rest. A create clears the id first and, once the
 * server reports success, stores the returned id and writes the record locally through
 * JigsawDataHelper. Updates pass no callback, so their outcome is not observed here.
 */
package cn.lorrolix.jigsaw.utils;

import app.bridge.UserData;
import app.net.ResultCallback;
import app.util.LogUtil;

import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;
import cn.lorrolix.jigsaw.restful.services.JigsawInfoService;
import cn.lorrolix.jigsaw.restful.services.JigsawSystemService;

import com.lorrolix.common.LorroLix;

import app.login.LoggedInService;
import login.LoginService;
import user.GameUser;

public class JigsawSubmitHelper {

	public static void submitJigsawInfoProgress(final JigsawInfo saveInfo) {
		LogUtil.debug("submitJigsawInfo() - info=" + saveInfo);
		LoginService loginService = LorroLix.loginService;
		// The login service is cast to LoggedInService to ask whether a user is signed in.
		if (loginService != null && ((LoggedInService) loginService).isLoggedIn()) {
			GameUser user = UserData.getInstance().loadCurrentUser();
			saveInfo.setUserId(user.user.getId());
			// A null, zero or negative id means the record has never been stored remotely.
			if (saveInfo.getId() != null && saveInfo.getId() > 0) {
				JigsawInfoService jigsawInfoService = new JigsawInfoService();
				jigsawInfoService.updateJigsawInfo(saveInfo, null);
			} else {
				LogUtil.debug("submitJigsawInfo() - begin,buildRoom=" + saveInfo);
				//make sure the id is empty before saving
				saveInfo.setId(null);
				JigsawInfoService jigsawInfoService = new JigsawInfoService();
				jigsawInfoService.saveJigsawInfo(saveInfo, new ResultCallback() {
					@Override
					public void callback(CallbackData result) {
						if (result.success) {
							// The result data is the new remote id; keeping it makes later submits
							// of this record take the update branch.
							Integer remoteId = (Integer) result.data;
							saveInfo.setId(remoteId);
							saveInfo.setUserId(user.user.getId());
							JigsawDataHelper.getInstance().updateJigsawInfo(saveInfo);
						}
					}
				});
			}
		}
	}

	public static void submitJigsawSystem(final JigsawSystem jigsawSystem) {
		LogUtil.debug("submitJigsawSystem() - jigsawSystem=" + jigsawSystem);
		LoginService loginService = LorroLix.loginService;
		if (loginService != null && ((LoggedInService) loginService).isLoggedIn()) {
			GameUser user = UserData.getInstance().loadCurrentUser();
			jigsawSystem.setUserId(user.user.getId());
			if (jigsawSystem.getId() != null && jigsawSystem.getId() > 0) {
				JigsawSystemService jigsawSystemService = new JigsawSystemService();
				jigsawSystemService.updateJigsawSystem(jigsawSystem, null);
			} else {
				LogUtil.debug("submitJigsawSystem() - begion,petSystem=" + jigsawSystem);
				//make sure the id is empty before saving
				jigsawSystem.setId(null);
				JigsawSystemService jigsawSystemService = new JigsawSystemService();
				jigsawSystemService.saveJigsawSystem(jigsawSystem, new ResultCallback() {
					@Override
					public void callback(CallbackData result) {
						if (result.success) {
							Integer remoteId = (Integer) result.data;
							jigsawSystem.setId(remoteId);
							jigsawSystem.setUserId(user.user.getId());
							JigsawDataHelper.getInstance().saveJigsawSystem(jigsawSystem);
						}
					}
				});
			}
		}
	}

}
