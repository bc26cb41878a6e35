/*
 * On a successful, non-empty fetch, replaces every entry in the store's Preferences with the
 * fetched name/value pairs and stamps LAST_TIME with the current time. Failed, null or empty
 * results leave the stored configs untouched.
 */
package app.bridge;

import app.util.LogUtil;
import app.util.MiscUtils;
import app.net.ResultCallback;

import cn.lorrolix.restful.entity.RemoteConfig;

import java.util.List;

public class RemoteConfigCallback implements ResultCallback {

	public final RemoteConfigStore store;
	
	public RemoteConfigCallback(RemoteConfigStore store) {
		this.store = store;
	}
	
	@Override
	public void callback(CallbackData result) {
		if(result.success){
			Object data = result.data;
			LogUtil.debug("innerLoadRemoteConfigs() - data="+data);
			if(data!=null){
				List<RemoteConfig> list = (List<RemoteConfig>) data;
				if(list.size()>0){
					// Replace the locally cached configs with the fetched ones.
					LogUtil.debug("saveToLocal() \uff0d list="+list);
					store.prefs.clear();
					if(list.size()>0){
						for(RemoteConfig config : list){
							// A null value is stored as an empty string so the name still appears;
							// only the LAST_TIME write passes true.
							MiscUtils.putString(store.prefs, config.getName(), config.getValue()!=null?config.getValue():"", false);
						}
					}
					MiscUtils.putLong(store.prefs, "LAST_TIME", System.currentTimeMillis(), true);
				}
			}
		}
	}

}
