package assets;

/**
 * Marks a skeleton pool as loaded in the AssetManager; the content itself is kept elsewhere.
 */
public class FreeSkeletonPoolAsset {
	/**
	 * Only stored; its meaning lies with the loader that creates it.
	 */
	public int value;

	public FreeSkeletonPoolAsset(int value) {
		this.value = value;
	}
}
