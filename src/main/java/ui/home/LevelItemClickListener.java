/*
 * Routes taps on a LevelItem. If the item is unlocked and has an onUnlock callback, it stores
 * false under the item's key, refreshes the item so "new" hides, and runs the callback. If the
 * item is locked, it runs onLocked when set. When the matching callback is null, nothing happens.
 */
package ui.home;

import app.bridge.UserData;
import app.util.MiscUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LevelItemClickListener extends ClickListener{

	public final LevelItem item;
	
	public LevelItemClickListener(LevelItem item) {
		this.item = item;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y){
		if(item.isUnlocked()){
			if (item.onUnlock != null) {
				MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, item.key, false, true);
				item.refresh();
				item.onUnlock.run();
			}
		}else{
			if(item.onLocked != null){
				item.onLocked.run();
			}
		}
	}

}
