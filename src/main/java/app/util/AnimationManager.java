/*
 * Parses XML animation definitions into AnimationConfig objects held by a shared singleton.
 * loadAnimation reads a file through the resolver and turns the root element's attributes into
 * config fields. Each child element becomes a FrameInfo, and the result is stored in
 * animationConfigs under the caller's category. loadedFiles stops a file from being parsed twice.
 * The static dispose empties the maps and sets the instance to null; only getInstance builds a new
 * one, so code that reads the instance field directly sees null until then.
 */
package app.util;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.XmlReader;

import app.model.AnimationConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 动画管理器
 * <br>负责加载/管理动画对象
 */
public class AnimationManager {
    /**
     * Created eagerly, so getInstance only allocates again after dispose has set this to null.
     */
    public static AnimationManager instance = new AnimationManager();
    /**
     * Resolves file names against the application's internal files.
     */
    public FileHandleResolver resolver = new InternalFileHandleResolver();
    /**
     * Keyed by category, not by file name; a later load under the same category replaces the
     * earlier config.
     */
    public Map<String, AnimationConfig> animationConfigs = new HashMap<String, AnimationConfig>();
    public Map<String, Animation> animations = new HashMap<String, Animation>();
    /**
     * File names already parsed; the check runs before any reading.
     */
    public Set<String> loadedFiles = new HashSet<String>(2);

    /**
     * 加载动画配置,并以category为键缓存
     *
     * @param fileName 动画配置文件
     * @param category 动画分类
     */
    public void loadAnimation(String fileName, String category) {
        // The check is per file name, so loading the same file under a second category returns at
        // once and stores nothing for that category.
        if (loadedFiles.contains(fileName)) return;

        // The name is recorded before reading and parsing, so if either throws, the file stays
        // marked and later calls skip it.
        loadedFiles.add(fileName);
        String str = resolver.resolve(fileName).readString();
        XmlReader reader = new XmlReader();
        XmlReader.Element root = reader.parse(str);

        AnimationConfig config = new AnimationConfig();

        // frameDuration is the only required root attribute: the one-argument getAttribute throws
        // when it is missing, and parseFloat throws on text that is not a number.
        String frameDurationStr = root.getAttribute("frameDuration");
        float frameDuration = Float.parseFloat(frameDurationStr);
        String img = root.getAttribute("img", null);
        String playModeStr = root.getAttribute("playMode", null);
        String sizeXStr = root.getAttribute("sizeX", null);
        String sizeYStr = root.getAttribute("sizeY", null);
        String frameNumStr = root.getAttribute("frameNum", null);
        String imgPrefix = root.getAttribute("imgPrefix", null);
        String startStr = root.getAttribute("start", null);
        String endStr = root.getAttribute("end", null);

        config.frameDuration = frameDuration;
        config.img = img;
        // Missing or unrecognised playMode text leaves NORMAL; matching ignores case, so "loop"
        // selects LOOP.
        Animation.PlayMode playMode = Animation.PlayMode.NORMAL;
        if ("REVERSED".equalsIgnoreCase(playModeStr)) {
            playMode = Animation.PlayMode.REVERSED;
        } else if ("LOOP".equalsIgnoreCase(playModeStr)) {
            playMode = Animation.PlayMode.LOOP;
        } else if ("LOOP_REVERSED".equalsIgnoreCase(playModeStr)) {
            playMode = Animation.PlayMode.LOOP_REVERSED;
        } else if ("LOOP_PINGPONG".equalsIgnoreCase(playModeStr)) {
            playMode = Animation.PlayMode.LOOP_PINGPONG;
        } else if ("LOOP_RANDOM".equalsIgnoreCase(playModeStr)) {
            playMode = Animation.PlayMode.LOOP_RANDOM;
        }

        config.playMode = playMode;
        config.imgPrefix = imgPrefix;

        // Size is set only when both sizeX and sizeY pass isNotEmpty; one without the other leaves
        // both config fields untouched, as start and end are below.
        if (StringUtils.isNotEmpty(sizeXStr) && StringUtils.isNotEmpty(sizeYStr)) {
            int sizeX = Integer.parseInt(sizeXStr);
            int sizeY = Integer.parseInt(sizeYStr);
            config.sizeX = sizeX;
            config.sizeY = sizeY;
        }

        if (StringUtils.isNotEmpty(frameNumStr)) {
            int frameNum = Integer.parseInt(frameNumStr);
            config.frameNum = frameNum;
        }
        if (StringUtils.isNotEmpty(startStr) && StringUtils.isNotEmpty(endStr)) {
            int start = Integer.parseInt(startStr);
            int end = Integer.parseInt(endStr);
            config.start = start;
            config.end = end;
        }

        // This count is the number of child elements and is separate from the frameNum attribute
        // stored above; frames stays unset when the root has no children.
        int frameNum = root.getChildCount();
        if (frameNum > 0) {
            AnimationConfig.FrameInfo[] frameInfoAry = new AnimationConfig.FrameInfo[frameNum];
            config.frames = frameInfoAry;
            for (int i = 0; i < frameNum; i++) {
                XmlReader.Element frame = root.getChild(i);
                AnimationConfig.FrameInfo frameInfo = new AnimationConfig.FrameInfo();
                // Every child must carry an index attribute, or the call throws; the index is
                // stored as given and is not checked against the child's position i.
                String indexStr = frame.getAttribute("index");
                int index = Integer.parseInt(indexStr);
                String value = frame.getAttribute("value", null);
                String frameImg = frame.getAttribute("img", null);
                frameInfo.index = index;
                frameInfo.value = value;
                frameInfo.img = frameImg;
                frameInfoAry[i] = frameInfo;
            }
        }

        animationConfigs.put(category, config);
    }

    /**
     * 释放对象
     */
    public static void dispose() {
        // Logs only when LogUtil is enabled; once instance is null, a second call does nothing
        // beyond the log line.
        LogUtil.info("AnimationManager.innerDispose()");
        if (instance != null) {
            if (instance.animationConfigs != null) {
                instance.animationConfigs.clear();
            }

            if (instance.animations != null) {
                instance.animations.clear();
            }

            if (instance.loadedFiles != null) {
                instance.loadedFiles.clear();
            }
            instance = null;
        }
    }

    /**
     * Synchronized lazy creation; after dispose it builds a manager with empty maps and no file
     * marked as loaded.
     */
    public synchronized static AnimationManager getInstance() {
        if (instance == null) {
            instance = new AnimationManager();
        }
        return instance;
    }


}
