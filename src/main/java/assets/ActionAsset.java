package assets;

/**
 * Marks a action file as loaded in the AssetManager; the content itself is kept elsewhere.
 */
public class ActionAsset {
	/**
	 * Only stored; its meaning lies with the loader that creates it.
	 */
	public int value;

	public ActionAsset(int value) {
		this.value = value;
	}
}
