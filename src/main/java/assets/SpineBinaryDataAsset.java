package assets;

/**
 * A binary skeleton whose atlas went through TextureAtlasLoader2.
 */
public class SpineBinaryDataAsset extends SpineAsset {
}
