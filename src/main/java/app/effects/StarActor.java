/*
 * Draws a flying star as a particle tail plus a 76 by 82 star image, both placed at the actor's
 * position. showTail and showStar switch each part off independently.
 */
package app.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.util.GdxUtils;
import particle.ParticleResource;

/**
 *  飞行星星的效果
 */
public class StarActor extends Actor {
	public ParticleEffect tail;
	
	public Actor starImage;
	
	public boolean showStar=true;
	public boolean showTail=true;
	
	public StarActor() {
		super();
		
		starImage = GdxUtils.createImage("interface/starOn");
		starImage.setSize(76, 82);
		GdxUtils.centerOrigin(starImage);
		
		tail = ParticleResource.getInstance().create(new ParticleResource.Config("starTail"));
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if(showTail) {
			tail.setPosition(getX(), getY());
			// ParticleEffect.draw with a delta both updates and draws, so the tail only advances
			// on frames when this actor is drawn.
			tail.draw(batch, Gdx.graphics.getDeltaTime());
		}
		
		if(showStar) {
			// The image's center is placed at the actor's x and y, the same point where the tail
			// is emitted.
			starImage.setPosition(getX(), getY(), Align.center);
			starImage.draw(batch, parentAlpha);
		}
		
	}
}
