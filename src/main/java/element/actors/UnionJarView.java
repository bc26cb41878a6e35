/*
 * Union jar view that draws its own sprites instead of a skeleton: the background every frame, and
 * the jar image on top until the jar is opened.
 */
package element.actors;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.util.GdxUtils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class UnionJarView extends BaseElement {
	public game.element.UnionJarElement jar;
	public Sprite jarBackground;

	public UnionJarView(BoardElement owner) {
		super(owner);

		jar = (game.element.UnionJarElement) owner;
		// The jar image comes from the unionJar type's image name, whatever the owner's own type.
		this.region = GdxUtils.getTextureRegion(ElementType.unionJar.imageName);
		jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLR");
	}

	@Override
	public void drawElement(Batch batch, float parentAlpha) {
		// The background is drawn first so the jar image covers it, at a fixed 76 by 82 size with
		// the actor's position, origin, scale and rotation.
		batch.draw(
				jarBackground,
				getX(),
				getY(),
				getOriginX(),
				getOriginY(),
				76f,
				82f,
				getScaleX(),
				getScaleY(),
				getRotation());
		// Once opened is true, only the background is drawn.
		if(!jar.opened){
			batch.draw(
					region,
					getX(),
					getY(),
					getOriginX(),
					getOriginY(),
					76f,
					82f,
					getScaleX(),
					getScaleY(),
					getRotation());
		}
	}
}
