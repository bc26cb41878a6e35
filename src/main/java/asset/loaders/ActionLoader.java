/*
 * Lets the libGDX AssetManager drive action loading. load hands the requested file name and the
 * dataPath from ActionParameters to ActionManager.loadAction, and the manager keeps only the small
 * ActionAsset that comes back.
 */
package asset.loaders;

import assets.ActionAsset;
import util.ActionManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class ActionLoader extends SynchronousAssetLoader
{
    public ActionLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    /**
     * Returning null tells the AssetManager there is nothing to load first, so load runs straight
     * away.
     */
    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final ActionParameters myparameter = (ActionParameters) parameter;
        return null;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final ActionParameters myparameter = (ActionParameters) parameter;
        try
        {
            ActionManager.loadAction(fileName, myparameter.dataPath);
        }
        catch (Exception e)
        {
            Gdx.app.error(
                    "ActionLoader",
                    "load() - fileName=" + fileName + ",error,e="
                            + e.getMessage(), e);
        }
        // Returned whether or not loadAction threw, so a failed action still counts as loaded and
        // shows up only in the error log.
        return new ActionAsset(0);
    }

    public static class ActionParameters extends
            AssetLoaderParameters<ActionAsset>
    {
        public String dataPath;
    }
}
