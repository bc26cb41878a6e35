package assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A Spine skeleton with the atlas its attachments come from.
 */
public class SpineAsset {
	/**
	 * Subclasses mark the skeleton format and how the atlas was loaded; the fields are shared.
	 */
	public TextureAtlas atlas;
	public FileHandle skeletonHandle;
	public SkeletonData skeletonData;
}
