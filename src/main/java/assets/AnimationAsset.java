package assets;

/**
 * Marks a animation file as loaded in the AssetManager; the content itself is kept elsewhere.
 */
public class AnimationAsset {
	/**
	 * Only stored; its meaning lies with the loader that creates it.
	 */
	public int value;

	public AnimationAsset(int value) {
		this.value = value;
	}
}
