/*
 * Loads a TextureAsset in two phases for the AssetManager. loadAsync, which may run off the
 * rendering thread, builds a Pixmap through GameUtils using the atlasPath parameter and wraps it
 * in a TextureDataAsset with the requested format and mipmap flag. loadSync then turns that data
 * into the GL texture and applies filters and wrapping. The phases pass data through the loader's
 * single holder, which keeps only what the latest loadAsync produced.
 */
package asset.loaders;

import assets.TextureAsset;
import assets.TextureDataAsset;
import app.guide.util.GameUtils;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a {@link Texture} so it can be managed by the {@link AssetManager}. The
 * {@link TextureParameters} can be used to specify parameters to the
 * {@link Texture} instance.
 * 
 */
public class TextureLoader
        extends
            AsynchronousAssetLoader
{
    public TextureLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    /**
     * There is one holder per loader instance, and each loadAsync overwrites its textureData.
     */
    public TextureDataHolder holder = new TextureDataHolder();

    public static class TextureParameters
            extends
                AssetLoaderParameters<TextureAsset>
    {
        /** the format of the final Texture **/
        public Pixmap.Format         format = null;
        /** whether to generate mipmaps **/
        public boolean               mipMaps = false;
        /** The TextureWrap to use for this Texture **/
        public Texture.TextureWrap   wrapU = Texture.TextureWrap.ClampToEdge, wrapV = Texture.TextureWrap.ClampToEdge;
        /** the minFilter **/
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
        /** the magFilter **/
        public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
        /**
         * Forwarded by TextureAtlasLoader2 and passed to GameUtils when the pixmap is built.
         */
        public String                atlasPath;
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final TextureParameters myparameter = (TextureParameters) parameter;
        return null;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final TextureParameters myparameter = (TextureParameters) parameter;
        // These defaults apply when no parameters are given: a null format and no mipmaps.
        Pixmap.Format format = null;
        boolean genMipMaps = false;
        if (parameter != null)
        {
            format = myparameter.format;
            genMipMaps = myparameter.mipMaps;
        }
        final Pixmap pixmap = GameUtils.loadDecipheredPixmap(file, myparameter.atlasPath);
        holder.textureData = new TextureDataAsset(file, pixmap,
                format, genMipMaps);
    }

    @Override
    public Object loadSync(AssetManager manager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final TextureParameters myparameter = (TextureParameters) parameter;
        // The holder is public and can be reassigned, so a null holder yields a null texture
        // instead of an exception.
        GLTexture texture = null == holder ? null
                : new TextureAsset(holder.textureData);
        // Filter and wrap are applied only when parameters exist. Otherwise the texture keeps
        // whatever TextureAsset sets up.
        if (null != texture && null != myparameter)
        {
            texture.setFilter(myparameter.minFilter, myparameter.magFilter);
            texture.setWrap(myparameter.wrapU, myparameter.wrapV);
        }
        return texture;
    }

    /**
     * Carries TextureData from loadAsync to the following loadSync.
     */
    public static class TextureDataHolder
    {
        public TextureData textureData;

        public TextureDataHolder()
        {
            super();
        }
    }
}
