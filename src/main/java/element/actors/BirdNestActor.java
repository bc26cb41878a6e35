/*
 * Draws a bird-nest board element using a named group of Spine birds that is looked up rather than
 * created. The constructor picks the group by nest size, turns its transform off and starts an
 * endless random idle cycle on each bird child. drawElement then moves the group to the owner's
 * position and draws it on every frame while the nest is visible.
 */
package element.actors;

import cn.lorrolix.match3.core.enums.ElementType;

import app.guide.util.GameUtils;
import app.level.BoardElement;
import app.ui.SpineActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.List;

public class BirdNestActor extends BaseElement {
	public Group nestGroup;
	/**
	 * The owner cast to its nest type; an owner of any other type fails this cast with
	 * ClassCastException.
	 */
	public game.element.BirdNestElement nest;
	
	public BirdNestActor(BoardElement owner) {
		super(owner);
		
		nest = (game.element.BirdNestElement)owner;
		// Every type other than birdNest4 uses the five-bird group.
		String findByName = nest.elementType==ElementType.birdNest4?"eleBirdNest4":"eleBirdNest5";

		// Uses a shared group found by name, so all nests of one size share the same actors and
		// position.
		nestGroup = GameUtils.findActorOfType(findByName, Group.class);
		// Transform is off so that drawing uses the position set in drawElement without a matrix
		// push.
		nestGroup.setTransform(false);
		
		// The five names are the default and are narrowed to four for birdNest4, so a size-4 nest
		// never starts an idle cycle on "E".
		List<String> actorsName = Arrays.asList("A","B","C","D","E");
		// A size-4 nest has four birds and a size-5 nest has five.
		if(nest.elementType == ElementType.birdNest4){
			actorsName = Arrays.asList("A","B","C","D");
		}
		for(String actorName : actorsName){
			SpineActor nestAnimation = (SpineActor)nestGroup.findActor(actorName);
			// A missing child is skipped.
			if(nestAnimation!=null){
				startIdle(nestAnimation);
			}
		}
	}

	@Override
	public void drawElement(Batch batch,float parentAlpha) {
		if(nest.isVisible()){
			// Set on every draw because the group is shared, so each nest moves it to its own
			// owner just before drawing.
			nestGroup.setPosition(owner.getX(), owner.getY());
			nestGroup.draw(batch, parentAlpha);
		}
	}
	
	/**
	 * Plays a random idle, then queues another random one after a delay of 0.5 to 1 seconds. Its
	 * callback calls this method again, so the cycle runs for as long as the actor lives.
	 */
	public void startIdle(SpineActor spine){
		Array<String> animations = new Array<String>();
		animations.add("idle");
		animations.add("idle2");
		animations.add("idle3");
		
		// Blends 0.2 seconds between one idle and the next so that the switches do not snap.
		spine.stateData.setDefaultMix(0.2f);
		// Any of the three idles can be picked, and the same one may come up twice in a row.
		spine.setAnimation(animations.random(), false);
		
		spine.addAnimationWithCallback(0, animations.random(), false, MathUtils.random(0.5f, 1f), new Runnable(){
			@Override
			public void run(){
				startIdle(spine);
			}
		});
	}
	
}
