package assets;

/**
 * A binary skeleton loaded with a libGDX atlas.
 */
public class SpineBinaryAsset extends SpineAsset {
}
