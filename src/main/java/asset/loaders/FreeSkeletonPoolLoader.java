/*
 * Runs SkeletonDataPool.initialize and then reset when the AssetManager reaches this entry. Where
 * the entry is queued in a loading sequence therefore decides when the pool is prepared and
 * cleared.
 */
package asset.loaders;

import assets.FreeSkeletonPoolAsset;
import app.util.SkeletonDataPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Triggers a one-time setup of SkeletonDataPool during asset loading; the returned asset is only a
 * marker.
 */
public class FreeSkeletonPoolLoader extends SynchronousAssetLoader
{
    public FreeSkeletonPoolLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        // No dependencies are declared, so the pool work does not wait on other queued assets.
        final FreeSkeletonPoolParameters myparameter = (FreeSkeletonPoolParameters) parameter;
        return null;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final FreeSkeletonPoolParameters myparameter = (FreeSkeletonPoolParameters) parameter;
        try
        {
            // initialize comes before reset. If initialize throws, reset is skipped and only the
            // error is logged.
            SkeletonDataPool.initialize();
            SkeletonDataPool.reset();
        }
        catch (Exception e)
        {
            Gdx.app.error(
                    "FreeSkeletonPoolLoader",
                    "load() - error,e=" + e.getMessage(), e);
        }
        return new FreeSkeletonPoolAsset(0);
    }

    /**
     * Carries no fields. It exists so the loader's parameters are typed to FreeSkeletonPoolAsset.
     */
    public static class FreeSkeletonPoolParameters
            extends
                AssetLoaderParameters<FreeSkeletonPoolAsset>
    {
    }
}
