package assets;

/**
 * Marks a UI layout file as loaded in the AssetManager; the content itself is kept elsewhere.
 */
public class UIAsset {
	/**
	 * Only stored; its meaning lies with the loader that creates it.
	 */
	public int value;

	public UIAsset(int value) {
		this.value = value;
	}
}
