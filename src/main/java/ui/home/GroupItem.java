/*
 * A lockable menu entry built from a named layout that shows its lock, normal and "new" images
 * according to its unlock state. "New" shows while any of its keys still reads true in user data,
 * and a missing key counts as true. Clicks go to GroupItemClickListener, which clears the keys and
 * runs onUnlock or onLocked.
 */
package ui.home;

import app.bridge.UserData;
import app.util.GroupUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class GroupItem extends Group{
	
	public Runnable onUnlock;
	public Runnable onLocked;
	
	public int requiredLevel;
	public String nodeName;
	/**
	 * The constructor fills this with a single key. hasNewLevel returns true as soon as any entry
	 * reads true.
	 */
	public String[] keys;
	
	public Actor lockImage;
	public Actor normalImage;
	public Actor newImage;
	public Actor remindImage;
	
	public GroupItem(String key, int requiredLevel, String nodeName) {
		this.keys = new String[]{key};
		this.requiredLevel = requiredLevel;  
		this.nodeName = nodeName;
		
		GroupUtil.copyGroupFromLoader(this, nodeName);
		this.lockImage = (Actor) findActor("lock");
		this.normalImage = (Actor) findActor("normal");
		this.newImage = (Actor) findActor("new");
		this.remindImage = (Actor) findActor("remind");
		// Runs after the four actors are looked up, since refresh calls setVisible on three of
		// them.
		refresh();
		this.addListener(new GroupItemClickListener(this));
	}

	public void refresh(){
		if(isUnlocked()){
			lockImage.setVisible(false);
			normalImage.setVisible(true);
			newImage.setVisible(hasNewLevel());
		}else{
			lockImage.setVisible(true);
			normalImage.setVisible(false);
			newImage.setVisible(false);
		}
	}

	public boolean hasNewLevel(){
		for(String key : keys){
			if(UserData.getInstance().getBoolean(key, true)){
				return true;
			}
		}
		return false;
	}
	
	public boolean isUnlocked(){
		// For example, requiredLevel 5 unlocks once the passed level reaches 4.
		return UserData.getInstance().loadCurrentUser().user.getPassLevel() >= requiredLevel - 1;
	}
}
