/*
 * Tracks how many more hits a frozen covering on a board element can take, and draws it over that
 * element. The actor and stageHolder fields must be set before draw or explode is called, and
 * stageHolder must be a scene2d Group. Each explode plays a sound for the frozen kinds and counts
 * down one hit. After the actor's delay, it clears the element's blocker once no hits remain.
 */
package app.level;

import cn.lorrolix.match3.core.enums.FrozenType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.util.GdxUtils;
import app.util.SoundManager;

public class FrozenOverlay implements Activatable {
	public BoardElement actor;
	public int explodeTimes;
	public StageHolder stageHolder;
	public FrozenType frozenType;
	public TextureRegion frozenTexture;
	public TextureRegion crackedTexture;

	public FrozenOverlay(FrozenType frozenType) {
		this.frozenType = frozenType;
		// The starting hit count comes from the frozen type. Textures are loaded only for the two
		// frozen kinds.
		explodeTimes = frozenType.needExplodeTimes;
		if (frozenType == FrozenType.frozen || frozenType == FrozenType.frozen2) {
			frozenTexture = GdxUtils.getTextureRegion(FrozenType.frozen.imageName);
			crackedTexture = GdxUtils.getTextureRegion(FrozenType.frozen2.imageName);
		}
	}
	
	public void draw(Batch batch) {
		Color color = actor.getColor();
		batch.setColor(color.r, color.g, color.b, 1);
		TextureRegion texture = frozenTexture;
		// Counts 3 to 6 draw nothing, 2 draws the cracked image, and any other count draws the
		// full frozen image.
		if(explodeTimes==3 || explodeTimes==4 || explodeTimes==5 || explodeTimes==6){
			texture = null;
		}else if(explodeTimes==2){
			texture = crackedTexture;
		}
		if(texture!=null){
			batch.draw(texture, actor.getX(), actor.getY(), actor.getOriginX(), actor.getOriginY(), 76, 82, actor.getScaleX(), actor.getScaleY(), actor.getRotation());
		}
	}
	
	@Override
	public void explode() {
		if (frozenType == FrozenType.frozen || frozenType == FrozenType.frozen2) {
			if (explodeTimes == 6) {
				SoundManager.playSound("game/sound.explode.frozen");
			}else if(explodeTimes == 5){
				SoundManager.playSound("game/sound.explode.frozen");
			}else if(explodeTimes == 4){
				SoundManager.playSound("game/sound.explode.frozen");
			}else if(explodeTimes == 3){
				SoundManager.playSound("game/sound.explode.frozen");
			}else if(explodeTimes == 2){
				SoundManager.playSound("game/sound.explode.frozen");
			}else{
				SoundManager.playSound("game/sound.explode.frozen");
			}
		}
		// A busy or pinned element loses the whole covering at once instead of one hit.
		if(actor.state.busy || actor.state.pinned){
			explodeTimes = 0;
		}else{
			explodeTimes--;
		}
		((Group)stageHolder).addAction(Actions.delay(actor.getDelay(), Actions.run(new Runnable(){  
			public void run() { 
				if(explodeTimes <= 0){
					actor.setBlocker(null);
				}
			}})));
	}
}
