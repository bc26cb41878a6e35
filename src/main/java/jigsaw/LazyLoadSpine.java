/*
 * Spine actor that draws a thumbnail until its skeleton asset is loaded, then switches to the real
 * animation. initSkeleton either builds the skeleton at once or queues the binary asset on the
 * shared asset manager. While loaded is false, draw checks the manager each frame. On the first
 * frame the asset is loaded, draw sets loaded, builds the skeleton and runs onLoaded.
 */
package jigsaw;

import app.ui.SpineActor;
import app.util.GdxUtils;
import app.util.LogUtil;
import app.util.ResourceLoader;

import asset.loaders.SpineBinaryDataLoader;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.LorroLix;

public class LazyLoadSpine extends SpineActor{

    /**
     * 本actor绘制尺寸
     */
    public float drawWidth,drawHeight;
    /**
     * 绘制偏移量
     */
    public float offsetX,offsetY;
    public boolean loaded = false;
    public TextureRegion fallbackRegion;

    /**
     * Separate from the Actor scale changed by setScale; only the fallback thumbnail draw reads
     * these.
     */
    public float scaleX = 1f, scaleY = 1f;

    public String skelPath;
    /**
     * 未加载完成时绘制的缩略图路径
     */
    public String thumbnailPath;
    /**
     * 加载完成回调
     */
    public Runnable onLoaded;


    public LazyLoadSpine(String path, float scale,String thumbnailPath) {
        super(path, scale);
        String skelFile = "spine/" + path;
        // Resolved once here; draw checks this path against the asset manager every frame until
        // the asset is loaded.
        this.skelPath = LorroLix.resourceLoader.getFilePath(skelFile, ".skel");
        this.thumbnailPath = thumbnailPath;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (loaded) {
            super.draw(batch, parentAlpha);
        } else {
            if (LorroLix.resourceLoader.assetManager.isLoaded(skelPath)) {
                if (!loaded) {
                    loaded = true;
                    LogUtil.debug("LazyLoadSpine.draw() - spine loaded finished,name=" + this.path);
                    // Calls the parent's initSkeleton, not this override, so the skeleton is built
                    // without repeating the load check.
                    super.initSkeleton();
                    // Runs at most once per actor, since loaded stays true and this branch is not
                    // reached again.
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }
            } else {
                // Looked up on the first fallback frame and reused afterwards.
                if (fallbackRegion == null) {
                    fallbackRegion = GdxUtils.getTextureRegion(thumbnailPath);
                }
                // Origin is (0, 0), so rotation pivots on the thumbnail's corner, not its centre.
                batch.draw(fallbackRegion,
                        this.getX() + offsetX, this.getY() + offsetY,
                        0,0,
                        drawWidth,drawHeight,
                        scaleX,scaleY,
                        this.getRotation());
            }
        }
    }

    @Override
    public void initSkeleton() {
        String skelFile = "spine/" + this.path;
        String name = LorroLix.resourceLoader.getFilePath(skelFile, ".skel");
        if (LorroLix.resourceLoader.assetManager.isLoaded(name)) {
            //已经加载，真正加载Spine对象
            loaded = true;
            super.initSkeleton();
        } else {
        //未加载，发起加载命令，等待下次自绘时，加载完成后加载Spine对象
            LogUtil.debug("LazyLoadSpine.loadFromPool(), spine not loaded,name=" + this.path);
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            String resourceName = this.path;
            LogUtil.info("loadSpineDataByResourceName() - resourceName=" + resourceName);
            String dataPath = resourceLoader.getFilePath("spine/" + resourceName, ".skel");
            // Records the data path under the resource name in the loader's spineDataPaths map.
            resourceLoader.spineDataPaths.put(resourceName, dataPath);
            SpineBinaryDataLoader.SpineBinaryDataParameters parameter = new SpineBinaryDataLoader.SpineBinaryDataParameters();
            parameter.atlasPath = "0123456789101112";
            parameter.skeletonPath = dataPath;
            // The atlas data path swaps the ".skel" ending for ".atlas", so a path ending x.skel
            // gives x.atlas.
            parameter.atlasDataPath = dataPath.replace(".skel", ".atlas");
            // Queues the load only when the asset is not already loaded.
            if (!resourceLoader.assetManager.isLoaded(dataPath, assets.SpineBinaryDataAsset.class)) {
                resourceLoader.assetManager.load(dataPath, assets.SpineBinaryDataAsset.class, parameter);
            }
        }
    }
}
