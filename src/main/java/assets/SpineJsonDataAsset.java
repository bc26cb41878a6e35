package assets;

/**
 * A JSON skeleton whose atlas went through TextureAtlasLoader2.
 */
public class SpineJsonDataAsset extends SpineAsset {
}
