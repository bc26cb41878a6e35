/*
 * Sends a pet record to the server, but only when a login service exists and reports a logged-in
 * user; otherwise the call does nothing. Each method first stamps the current user's id on the
 * record. A record with a positive id is updated, and any other record is saved as new. When a
 * save succeeds, the server's id is written back into the same object, which is then stored
 * locally through PetDataHelper. PetInfo and PetSystem follow the same steps.
 */
package cn.lorrolix.petsystem.utils;

import app.util.LogUtil;

import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.petsystem.restful.services.PetInfoService;
import cn.lorrolix.petsystem.restful.services.PetSystemService;

import com.lorrolix.common.LorroLix;

import app.bridge.UserData;

import app.login.LoggedInService;

import login.LoginService;

import app.net.ResultCallback;

import user.GameUser;

public class PetSubmitHelper {
	
	public static void submitPetInfo(PetInfo info){
		LogUtil.debug("submitPetInfo() - info="+info);
		LoginService loginService = LorroLix.loginService;
		if (loginService == null || !((LoggedInService)loginService).isLoggedIn()) {
			//do nothing
		} else {
			UserData instance = UserData.getInstance();
			final GameUser gameUser = instance.loadCurrentUser();
			info.setUserId(gameUser.user.getId());
		    // A null, zero or negative id counts as not yet on the server, so an id of 0 leads to
		    // a save rather than an update.
		    if (info.getId()!=null && info.getId()>0) {
		    	// The update is sent with no callback, so the local copy through PetDataHelper is
		    	// not refreshed on this path.
		    	new PetInfoService().updatePetInfo(info, null);
		    } else {
		    	LogUtil.debug("submitPetInfo() - begion,buildRoom="+info);
		    	final PetInfo info2 = info;	
		    	// A non-positive id is cleared so that the save request carries no id.
		    	info.setId(null);
		    	new PetInfoService().savePetInfo(info, new ResultCallback(){
		    		@Override
		    		public void callback(CallbackData result) {
		    			if(result.success){
		    				// A successful save is expected to return the new record's id as an
		    				// Integer in result.data.
		    				Integer id = (Integer) result.data;
		    				info2.setId(id);
		    				info2.setUserId(gameUser.user.getId());
		    				
		    				PetDataHelper.getInstance().savePetInfo(info2);
		    			}
		    		}
		    	});
		    }
		}
	}
	
	public static void submitPetSystem(PetSystem petSystem){
		LogUtil.debug("submitPetSystem() - petSystem="+petSystem);
		LoginService loginService = LorroLix.loginService;
		if (loginService == null || !((LoggedInService)loginService).isLoggedIn()) {
			//do nothing
		} else {
			UserData instance = UserData.getInstance();
			final GameUser gameUser = instance.loadCurrentUser();
			petSystem.setUserId(gameUser.user.getId());
		    // This uses the same rule as for PetInfo: a positive id means update, and anything
		    // else means save and then store locally with the returned id.
		    if (petSystem.getId()!=null && petSystem.getId()>0) {
		    	new PetSystemService().updatePetSystem(petSystem, null);
		    } else {
		    	LogUtil.debug("submitPetSystem() - begion,petSystem="+petSystem);
		    	final PetSystem petSystem2 = petSystem;	
		    	petSystem.setId(null);
		    	new PetSystemService().savePetSystem(petSystem, new ResultCallback(){
		    		@Override
		    		public void callback(CallbackData result) {
		    			if(result.success){
		    				Integer id = (Integer) result.data;
		    				petSystem2.setId(id);
		    				petSystem2.setUserId(gameUser.user.getId());
		    				
		    				PetDataHelper.getInstance().savePetSystem(petSystem2);
		    			}
		    		}
		    	});
		    }
		}
	}
}
