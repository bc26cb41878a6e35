/*
 * A menu entry built from a named layout that shows its normal image once unlocked, plus a "new"
 * image while its single key reads true in user data, with true as the default. It unlocks when
 * the passed level plus 1 reaches requiredLevel; for example, requiredLevel 5 unlocks after 4
 * passes. Clicks go to LevelItemClickListener.
 */
package ui.home;

import app.bridge.UserData;
import app.util.GroupUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class LevelItem extends Group{
	
	public Runnable onUnlock;
	public Runnable onLocked;
	
	public int requiredLevel;
	public String nodeName;
	public String key;
	
	public Actor normalImage;
	public Actor newImage;
	
	public LevelItem(String key, int requiredLevel, String nodeName) {
		this.key = key;
		this.requiredLevel = requiredLevel;  
		this.nodeName = nodeName;
		
		GroupUtil.copyGroupFromLoader(this, nodeName);
		this.normalImage = (Actor) findActor("normal");
		this.newImage = (Actor) findActor("new");
		// Runs after the actors are looked up, since refresh uses both.
		refresh();
		this.addListener(new LevelItemClickListener(this));
	}

	public void refresh(){
		if(isUnlocked()){
			normalImage.setVisible(true);
			newImage.setVisible(UserData.getInstance().getBoolean(key, true));
		}else{
			normalImage.setVisible(false);
			newImage.setVisible(false);
		}
	}

	public boolean isUnlocked(){
		return UserData.getInstance().loadCurrentUser().user.getPassLevel() + 1 >= requiredLevel ;
	}
}
