/*
 * Loads a texture atlas whose page images go through this package's TextureLoader. getDependencies
 * parses the atlas file into the atlasData field and queues one TextureAsset per page. load then
 * fills each page's texture from the AssetManager and wraps atlasData in a TextureAtlasAsset.
 * Because atlasData lives on the loader, getDependencies for an atlas must run before its load,
 * and the field holds only the atlas parsed most recently.
 */
package asset.loaders;

import assets.TextureAsset;
import assets.TextureAtlasAsset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class TextureAtlasLoader2 extends SynchronousAssetLoader
{
    public TextureAtlasLoader2(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    public TextureAtlas.TextureAtlasData atlasData;

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            final AssetLoaderParameters parameter)
    {
        final TextureAtlasParameters myparameter = (TextureAtlasParameters) parameter;
        // Page images are resolved relative to the atlas file's directory, and regions are not
        // flipped.
        final FileHandle dir = file.parent();
        if (parameter != null) atlasData = new TextureAtlas.TextureAtlasData(file, dir, false);
        else atlasData = new TextureAtlas.TextureAtlasData(file, dir, false);
        final Array<AssetDescriptor> dependencies = new Array();
        for (TextureAtlas.TextureAtlasData.Page page : atlasData.getPages())
        {
            TextureLoader.TextureParameters params = new TextureLoader.TextureParameters();
            params.format = page.format;
            params.mipMaps = page.useMipMaps;
            // Pages are filtered Linear here, overriding the Nearest defaults of
            // TextureParameters. atlasPath is passed on to the texture loader.
            params.minFilter = params.magFilter = Texture.TextureFilter.Linear;
            params.atlasPath = myparameter.atlasPath;
            dependencies.add(new AssetDescriptor(page.textureFile,
                    TextureAsset.class, params));
        }
        return dependencies;
    }

    @Override
    public Object load(final AssetManager manager, String fileName,
            FileHandle file, final AssetLoaderParameters parameter)
    {
        final TextureAtlasParameters myparameter = (TextureAtlasParameters) parameter;
        // Backslashes become forward slashes so the lookup key matches the page path; for example
        // atlas\page1.png becomes atlas/page1.png.
        for (TextureAtlas.TextureAtlasData.Page page : atlasData.getPages())
            page.texture = manager.get(page.textureFile.path().replaceAll(
                    "\\\\", "/"), TextureAsset.class);
        return new TextureAtlasAsset(atlasData);
    }

    public static class TextureAtlasParameters
            extends
                AssetLoaderParameters<TextureAtlasAsset>
    {
        public String atlasPath;
    }
}
