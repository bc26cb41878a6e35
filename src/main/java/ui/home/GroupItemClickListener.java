/*
 * Handles taps on a GroupItem. When the item is unlocked and has an onUnlock callback, it writes
 * false to the settings for every key, refreshes the item so "new" hides, and then runs the
 * callback. When the item is locked, it runs onLocked if one is set.
 */
package ui.home;

import app.bridge.UserData;
import app.util.MiscUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GroupItemClickListener extends ClickListener{

	public final GroupItem item;
	
	public GroupItemClickListener(GroupItem item) {
		this.item = item;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y){
		if(item.isUnlocked()){
			// With no onUnlock set, the keys are not cleared either.
			if (item.onUnlock != null) {
				for(String key : item.keys){
					MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, key, false, true);
				}
				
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
