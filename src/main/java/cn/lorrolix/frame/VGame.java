/*
 * Drives the game as a libGDX ApplicationListener: create() builds shared renderers, derives the
 * design resolution and safe-area insets into ScreenMetrics, applies the saved language, then
 * hands off to subclass hooks. Screens are built once per class by reflection, cached in
 * screenMap, and switched either directly or, when their resource group needs loading, through a
 * loading screen drawn over the old one. render() draws up to two screens per frame, then an
 * optional full-window overlay and a debug line. Resource groups are keyed by screen class name,
 * and the class pair recorded in goScreen drives unloadPrevResources. gameData is a loose
 * key/value store read through parsing getters.
 */
package cn.lorrolix.frame;

import app.util.LogUtil;
import app.util.ResourceManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.bridge.UserData;

import com.esotericsoftware.spine.SkeletonRenderer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.screen.ScreenMetrics;

import game.define.ResourceEntry;

public class VGame implements ApplicationListener{
	private VGameListener gameListener;
    /**
     * The classes left and entered by the last loading transition in goScreen; a direct switch
     * sets both to null, which makes unloadPrevResources do nothing.
     */
    public Class screenClassA, screenClassB;
    /**
     * One instance per screen class, filled lazily by getScreenByClass and disposed in dispose();
     * screens are reused, so fields survive between visits while hide() only empties the stage.
     */
    public final HashMap<Class, VScreen> screenMap = new HashMap<Class, VScreen>();
    public final Map<String, Object> gameData = new HashMap<String, Object>();

    /**
     * prevScreen is still rendered every frame beside currScreen until hidePrevScreen clears it;
     * prevScreenDown picks which of the two is drawn first, underneath.
     */
    public VScreen currScreen, prevScreen;
    public boolean prevScreenDown;
    public ShapeRenderer shapeRenderer;
    public SkeletonRenderer skeletonRenderer;
    public VLoadingScreen loadingScreen;

    private SpriteBatch batch;
    private Label fpsLabel;
    private BitmapFont bitmapFont;
    /**
     * When non-null it is stretched over the whole window after both screens, every frame.
     */
    public TextureRegion iphoneX;
    public Image bannerBg;

    public VGame(VGameListener gameListener){
		this.gameListener = gameListener;
	}

    public void beforeStart(){

    }

    /**
     * Hook run during create() after the design size and language are set; goScreen without a
     * loading screen class needs the loadingScreen field assigned by the time it is called.
     */
    public void initLoadingScreen(){

    }

    public void initTasks(){

    }

    /**
     * Memory figures divided by 1048576 give whole MiB with the remainder dropped, so 1,572,864
     * bytes prints as 1; NumT counts managed textures.
     */
    private String getPrintInfo() {
        StringBuffer message = new StringBuffer();
        Runtime runtime = Runtime.getRuntime();
        message.append("FPS:" + Gdx.graphics.getFramesPerSecond());
        message.append(",T:" + runtime.totalMemory() / 1048576);
        message.append(",F:" + runtime.freeMemory() / 1048576);
        message.append(",U:" + (runtime.totalMemory() - runtime.freeMemory()) / 1048576);
        message.append(",M:" + runtime.maxMemory() / 1048576);
        message.append(",JH:" + Gdx.app.getJavaHeap() / 1048576);
        message.append(",NH:" + Gdx.app.getNativeHeap() / 1048576);
        message.append(",NumT:" + Texture.getNumManagedTextures());
        return message.toString();
    }

    /**
     * Only a non-blank saved language changes the localization locale, paired with the default
     * locale's country: a saved "fr" with default country CA gives fr_CA. Otherwise the locale is
     * left as it was.
     */
    private void initLanguage() {
        String language = UserData.getInstance().loadCurrentUser().language;
        if(language != null && !"".equals(language.trim())){
            Locale defaultLocale = Locale.getDefault();
            Locale locale;
            if(defaultLocale != null){
                locale = new Locale(language, defaultLocale.getCountry());
            }else{
                locale = new Locale(language);
            }
            LorroLix.localization.locale = locale;
        }
    }

    @Override
    public void create() {
        // Order matters: initHWRatio must run before anything builds a stage, since newStage reads
        // the design size, and initHoler publishes this instance before start().
        shapeRenderer = new ShapeRenderer();
        skeletonRenderer = new SkeletonRenderer();
        beforeStart();
        initHWRatio();
        initLanguage();
        initLoadingScreen();
        initBatch();
        initHoler();
        start();
    }

    @Override
    public void resize(int width, int height) {
        // Design size and insets are recomputed first so the screens resized next read the new
        // ScreenMetrics values; the previous screen is resized too because it may still be drawn.
        LogUtil.info("resize() - width=" + width + ",height=" + height);
        initHWRatio();
        if (currScreen != null) currScreen.resize(width, height);
        if (prevScreen != null) prevScreen.resize(width, height);
    }

    /**
     * @category 处理横竖屏比例并设置横竖屏偏移
     */
    public void initHWRatio() {
        LogUtil.info("initHWRatio()");
        // Picks the design resolution from width/height: a ratio of at least 0.75 fixes 960x1280;
        // at least 0.5625 fixes height 1280 and widens, e.g. 1080x1920 gives 0.5625 and 720x1280;
        // at least 0.4545 fixes width 720 and lengthens, e.g. 1125x2436 gives about 0.4618 and
        // 720x1559; anything narrower uses 720x1584.
        float cWidth = Gdx.graphics.getWidth();
        float cHieght = Gdx.graphics.getHeight();
        ScreenMetrics.scaleX = cWidth / cHieght;
        LogUtil.info("cWidth=" + cWidth + ",cHieght=" + cHieght + ",ratio=" + ScreenMetrics.scaleX);
        LogUtil.info("Global.WH_RATIO_IPHONE_X=0.4545, Global.WH_RATIO_DEFAULT = 0.5625, Global.WH_RATIO_PAD = 0.75");
        if (ScreenMetrics.scaleX >= 0.75F) {
            ScreenMetrics.designWidth = 960.0F;
            ScreenMetrics.designHeight = 1280.0F;
        } else if(ScreenMetrics.scaleX >= 0.5625F){
            ScreenMetrics.designHeight = 1280.0F;
            ScreenMetrics.designWidth = ScreenMetrics.scaleX * 1280.0F;
        } else if (ScreenMetrics.scaleX >= 0.4545F) {
            ScreenMetrics.designWidth = 720.0F;
            ScreenMetrics.designHeight = 720.0F / ScreenMetrics.scaleX;
        }else{
            ScreenMetrics.designWidth = 720.0F;
            ScreenMetrics.designHeight = 1584.0F;
        }
        Rectangle safeAreaInsets = gameListener.getSafeAreaInsets();
        LogUtil.info("safeAreaInsets=" + safeAreaInsets);
        // The insets arrive packed in a Rectangle as x = left, y = bottom, width = right, height =
        // top, in window pixels, matching the log labels.
        float sl = safeAreaInsets.x;
        float sb = safeAreaInsets.y;
        float sr = safeAreaInsets.width;
        float st = safeAreaInsets.height;
        // Each inset is scaled from pixels to design units along its own axis into the
        // ScreenMetrics fields as named: scaleY takes left, scaledHeight bottom, density right,
        // scaledWidth top. For 1125x2436 with a 102 px bottom inset, scaledHeight = 102 * 1559 /
        // 2436 ≈ 65.
        ScreenMetrics.scaleY = sl*ScreenMetrics.designWidth/cWidth;
        ScreenMetrics.scaledHeight = sb * ScreenMetrics.designHeight/cHieght;
        ScreenMetrics.density = sr*ScreenMetrics.designWidth/cWidth;
        ScreenMetrics.scaledWidth = st * ScreenMetrics.designHeight / cHieght;
        LogUtil.info("Constants.STAGE_WIDTH=" + ScreenMetrics.designWidth + ",Constants.STAGE_HEIGHT=" + ScreenMetrics.designHeight+",Constants.SAFE_LEFT=" + ScreenMetrics.scaleY+",Constants.SAFE_BOTTOM=" + ScreenMetrics.scaledHeight+",Constants.SAFE_RIGHT=" + ScreenMetrics.density+",Constants.SAFE_TOP=" + ScreenMetrics.scaledWidth);
    }

    public void initBatch() {
        batch = new SpriteBatch();
    }

    @Override
    public void pause() {
        LogUtil.info("pause()");
    }

    @Override
    public void render() {
        // With prevScreenDown the old screen clears and draws first and the current one draws over
        // it without clearing; otherwise the current one clears and the old one goes on top. Only
        // the screen drawn through render() gets its banner, since renderWithoutClear skips it.
        if (prevScreen != null) {
            if (prevScreenDown) {
                prevScreen.render(Gdx.graphics.getDeltaTime());
                if (currScreen != null) {
                    currScreen.renderWithoutClear(Gdx.graphics.getDeltaTime());
                }
            } else {
                if (currScreen != null) {
                    currScreen.render(Gdx.graphics.getDeltaTime());
                }
                prevScreen.renderWithoutClear(Gdx.graphics.getDeltaTime());
            }
        } else {
            if (currScreen != null) {
                currScreen.render(Gdx.graphics.getDeltaTime());
            }
        }
        // Drawn after both screens so it sits on top of them, stretched to the current window
        // size.
        if (iphoneX != null) {
            batch.begin();
            batch.setColor(Color.WHITE);
            batch.draw(iphoneX, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.end();
        }
        renderFPS();
    }

    private void renderFPS() {
        // The debug label is built lazily on first use and drawn each frame only while
        // ScreenMetrics.isScaled is set.
        if (ScreenMetrics.isScaled) {
            if (fpsLabel == null) {
                BitmapFont bitmapFont = getDefaultBitmapFont();
                Label.LabelStyle style = new Label.LabelStyle(bitmapFont, bitmapFont.getColor());
                fpsLabel = new Label("FPS", style);
                fpsLabel.setColor(Color.WHITE);
                fpsLabel.setY(30);
                fpsLabel.setX(10);
            }
            batch.begin();
            fpsLabel.setText(getPrintInfo());
            fpsLabel.draw(batch, 1);
            batch.end();
        }
    }

    private BitmapFont getDefaultBitmapFont(){
        // Created once; its texture switches to linear filtering so scaled text is smoothed.
        if(bitmapFont == null){
            bitmapFont = new BitmapFont();
            Texture texture = bitmapFont.getRegion().getTexture();
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return bitmapFont;
    }

    @Override
    public void resume() {
        LogUtil.info("resume()");
    }

    public void setScreen(Class screenClass) {
        setScreen(screenClass, null);
    }

    public VScreen getCurrScreen() {
        return currScreen;
    }

    /**
     * Context is applied before setScreen calls show(), so setup run from show() can read it; a
     * null map skips setContextMapInternal entirely.
     */
    public void setScreen(Class screenClass, Map<String, Object> contextMap) {
        VScreen screen = getScreenByClass(screenClass);
        screen.setContextMap(contextMap);
        setScreen(screen);
    }

    /**
     * Keeps the old screen shown but blocks its input, without calling hide; when there is no
     * current screen, nothing is kept underneath.
     */
    public void setScreen(VScreen screen, boolean prevScreenDown) {
        // Any earlier prevScreen is dropped here without hide; the new screen is shown and resized
        // to the window before it accepts touch.
        prevScreen = currScreen;
        currScreen = screen;
        this.prevScreenDown = prevScreenDown;
        if (prevScreen != null) prevScreen.setCanTouch(false);
        if (currScreen != null) {
            currScreen.show();
            currScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            currScreen.setCanTouch(true);
        }
    }

    public void goScreen(Class screenClassB) {
        goScreen(screenClassB, null, null, null);
    }

    public void goScreen(Class screenClassB, Map<String, Object> contextMap) {
        goScreen(screenClassB, contextMap, null, null);
    }

    public void goScreen(Class screenClassB, Map<String, Object> contextMap, Class<? extends VLoadingScreen> loadingScreenClass, Map<String, Object> loadingScreenContext) {
        // The outgoing screen is captured before setScreen replaces the field, so screenClassA
        // records the screen actually left.
        VScreen currScreen = this.currScreen;
        VScreen screen = getScreenByClass(screenClassB);
        screen.setContextMap(contextMap);
        ResourceManager resourceManager = ResourceManager.getInstance();
        // When loadGroup, keyed by the target's class name, returns true, a loading screen goes on
        // top with the old screen still drawn beneath, and the target is only handed over through
        // setLoadScreen, not shown.
        if (resourceManager.loadGroup(screenClassB.getName())) {
            if(loadingScreenClass != null){
                VLoadingScreen loadingScreen = (VLoadingScreen) getScreenByClass(loadingScreenClass);
                loadingScreen.setContextMap(loadingScreenContext);
                loadingScreen.setLoadScreen(screen);
                setScreen(loadingScreen, true);
            }else{
                // Without an explicit loading screen class the loadingScreen field is used, so it
                // must already be set or this throws NullPointerException.
                this.loadingScreen.setLoadScreen(screen);
                setScreen(this.loadingScreen, true);
            }
            screenClassA = currScreen != null ? currScreen.getClass() : null;
            this.screenClassB = screenClassB;
        } else {
            //同步
            setScreen(screen);
            // The direct switch hides the old screen and clears the class pair so a later
            // unloadPrevResources releases nothing.
            screenClassA = null;
            this.screenClassB = null;
        }
    }

    /**
     * Hides and locks the old current screen before showing the new one; prevScreen is left alone,
     * so a base kept by setScreen(screen, true) keeps rendering until hidePrevScreen.
     */
    public void setScreen(VScreen screen) {
        if(currScreen!=null){
            currScreen.hide();
            currScreen.setCanTouch(false);
        }
        currScreen = screen;
        if (currScreen != null) {
            currScreen.show();
            currScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            currScreen.setCanTouch(true);
        }
    }

    public VScreen getScreenByClass(Class screenClass) {
        // Returns the cached instance or builds one through a public constructor taking VGame; on
        // any of the caught reflection failures it prints the trace and returns null without
        // caching, so the next call tries again.
        VScreen screen = screenMap.get(screenClass);
        if (screen != null) {
            return screen;
        }
        try {
            Constructor c = screenClass.getConstructor(VGame.class);
            screen = (VScreen) c.newInstance(this);
            screenMap.put(screenClass, screen);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return screen;
    }

    @Override
    public void dispose() {
        // Releases the shared batch and shape renderer, then every cached screen; clearing the map
        // means any later getScreenByClass builds fresh instances.
        batch.dispose();
        shapeRenderer.dispose();
        for (VScreen screen : screenMap.values()) {
            screen.dispose();
        }
        screenMap.clear();
    }

    public void initHoler() {
        GameHolder.set(this);
    }

    public void unloadPrevResources() {
        // Acts only after a loading transition between two different classes. Each old-group entry
        // flagged unload is released unless the new group holds the same path: old {a.png, b.png},
        // new {b.png} unloads only a.png.
        if (screenClassA != null && screenClassB != null && !screenClassA.equals(screenClassB)) {
            String nameA = screenClassA.getName();
            String nameB = screenClassB.getName();
            ResourceManager resourceManager = ResourceManager.getInstance();
            List<ResourceEntry> groupA = resourceManager.groups.get(nameA);
            List<ResourceEntry> groupB = resourceManager.groups.get(nameB);
            if(groupA!=null&&groupA.size()>0){
                for (ResourceEntry reA : groupA) {
                    if (reA.unload && !this.contain(reA, groupB)) {
                        LorroLix.resourceLoader.unload(reA.path);
                    }
                }
            }
        }
    }

    private boolean contain(ResourceEntry resourceEntry, List<ResourceEntry> group) {
        // Matches by path alone; a missing or empty group matches nothing, so every flagged old
        // entry is unloaded.
        if (group == null || group.isEmpty()) return false;
        for (ResourceEntry re : group) {
            if (resourceEntry.path.equals(re.path)) {
                return true;
            }
        }
        return false;
    }

    public int getIntValue(String key, int defaultValue) {
        // The stored value's string form is parsed, so an Integer 5 and a String "5" both return
        // 5, while non-numeric text throws NumberFormatException; only a missing key or null value
        // yields the default.
        Object value = gameData.get(key);
        return value != null ? Integer.parseInt(value.toString()) : defaultValue;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        Object value = gameData.get(key);
        // Any stored value whose text is not "true", ignoring case, reads as false rather than as
        // the default.
        return value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
    }

    public float getFloatValue(String key, float defaultValue) {
        Object value = gameData.get(key);
        return value != null ? Float.parseFloat(value.toString()) : defaultValue;
    }

    public String getStringValue(String key, String defaultValue) {
        Object value = gameData.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public <T> T getObjectValue(String key, T defaultValue, Class<T> clazz) {
        Object value = gameData.get(key);
        // The cast is unchecked, so a value of another type surfaces as ClassCastException where
        // the caller uses the result.
        if (value != null) {
            return (T) value;
        }
        return defaultValue;
    }

    public void putData(String key, Object value) {
        gameData.put(key, value);
    }

    public void hidePrevScreen() {
        // Ends an overlay: hides the screen kept underneath and stops render() from drawing it.
        if (prevScreen != null) {
            prevScreen.hide();
            prevScreen = null;
        }
    }

    public void start(){
        // Only on desktop with a ratio narrower than 0.5625 is the listener asked for an overlay
        // image; a null pixmap leaves iphoneX unset and nothing extra is drawn.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop && ScreenMetrics.scaleX < 0.5625F) {
            Pixmap pixmap = gameListener.getIphoneXPixmap("");
            if (pixmap != null) {
                iphoneX = new TextureRegion(new Texture(pixmap));
            }
        }
    }

    public boolean isShowBannerBg() {
        // Banner state lives on the current screen; with no current screen it reads false and
        // setting it does nothing.
        if(currScreen != null){
            return currScreen.isShowBannerBg();
        }
        return false;
    }

    public void setShowBannerBg(boolean showBannerBg) {
        if(currScreen != null){
            currScreen.setShowBannerBg(showBannerBg);
        }
    }
}
