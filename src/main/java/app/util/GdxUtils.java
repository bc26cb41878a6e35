/*
 * Static helpers that build and place scene2d actors from named assets. Texture lookups take a
 * name of the form atlas/region. They split it at the first slash, or use the split cached in
 * atlasNames and regionNames, load the atlas through loadAsset and return the atlas's shared
 * region. The flipped, nine-patch, image, drawable and sprite builders all go through
 * getTextureRegion. Font helpers load a BitmapFont the same way and wrap it in a white-styled
 * FntLabel tinted by the actor colour. Layout helpers set positions in the parent's coordinate
 * space, so several of them need the actor to already have a parent.
 */
package app.util;

import assets.TextureAtlasAsset;
import fonts.BitmapFontAsset;
import app.screen.ScreenMetrics;
import app.text.MessageUtils;
import app.ui.PatchDrawable;
import app.ui.PatchLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectSet;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class GdxUtils {

    /**
     * Caches a full texture name's atlas part and is paired with regionNames. getTextureRegion
     * fills both, and a lookup uses them only when both hold the name. Both are plain public
     * HashMaps with no synchronisation.
     */
    public static Map<String/* name */, String/* AtlasName */> atlasNames = new HashMap<>();
    public static Map<String/* name */, String/* RegionName */> regionNames = new HashMap<>();

    /**
     * Adds every actor to parent and lays them in a row at y = 0: the first at startX, each later
     * one padding past the previous right edge. The parent is then sized to the last right edge
     * and to the first actor's height only. Example: startX 10, padding 5 and widths 50 and 30
     * give x = 10 and 65 and a parent width of 95. With no actors the parent becomes 0 by 0.
     */
    public static void layoutHorizontally(Group parent, float padding, float startX,
                                          Actor... actors) {
        float width = 0, height = 0;
        for (int i = 0, len = actors.length; i < len; i++) {
            Actor actor = actors[i];
            parent.addActor(actor);
            if (i == 0) {
                actor.setPosition(startX, 0);
            } else {
                actor.setPosition(width + padding, 0);
            }
            // width holds the running right edge, and the next actor is placed after it.
            width = actor.getX() + actor.getWidth();
        }
        if (actors.length > 0) {
            height = actors[0].getHeight();
        }
        parent.setSize(width, height);
    }

    /**
     * Sizes the group to cover its children, from its origin to their farthest right and top
     * edges.
     */
    public static void packGroup(Group group) {
        // Children left of or below the origin do not enlarge the size, and an empty group ends up
        // 0 by 0.
        float width = 0, height = 0;
        for (Actor child : group.getChildren()) {
            width = Math.max(width, child.getX() + child.getWidth());
            height = Math.max(height, child.getY() + child.getHeight());
        }
        group.setSize(width, height);
    }

    /**
     * 居中: centres the actor in its parent on both axes.
     */
    public static void centerInParent(Actor actor) {
        // The actor must have a parent, or centerHorizontallyIn throws with "bigActor is null".
        // Only the parent's size is used, because the actor's position is already relative to the
        // parent.
        Actor parent = actor.getParent();
        centerHorizontallyIn(actor, parent);
        actor.setY(parent.getHeight() / 2f - actor.getHeight() / 2f);
    }

    /**
     * 居中
     */
    public static void centerInStage(Actor actor, Stage stage) {
        // The position is set in the parent's space, so the actor lands at the stage centre only
        // when its parent is the stage root or sits at the stage origin. Example: an 800 by 480
        // stage and a 200 by 100 actor give (300, 190).
        actor.setPosition(stage.getWidth() / 2f - actor.getWidth() / 2f,
                stage.getHeight() / 2f - actor.getHeight() / 2f);
    }

    /**
     * 居中
     */
    public static void centerHorizontallyIn(Actor actor, Actor bigActor) {
        Objects.requireNonNull(actor, "actor is null");
        Objects.requireNonNull(bigActor, "bigActor is null");
        // Only bigActor's width counts, not its x, so the result is centred inside bigActor when
        // bigActor is the parent or both share an origin.
        actor.setX(bigActor.getWidth() / 2f - actor.getWidth() / 2f);
    }

    /**
     * 水平居中
     */
    public static void centerHorizontally(Actor actor) {
        Actor parent = actor.getParent();
        centerHorizontallyIn(actor, parent);
    }

    /**
     * Resolves the name like getTextureRegion but does not store the split in the caches, and it
     * reports a missing atlas or region as false instead of throwing.
     */
    public static boolean hasRegion(String name) {
        String atlasName = atlasNames.get(name);
        String regionName = regionNames.get(name);
        if (atlasName == null || regionName == null) {
            // A name with no slash and no cache entry makes substring throw, because indexOf
            // returns -1.
            atlasName = name.substring(0, name.indexOf("/"));
            regionName = name.substring(name.indexOf("/") + 1);
        }
        TextureAtlas atlas = GdxUtils.loadAsset(atlasName, TextureAtlasAsset.class);
        if (atlas == null) {
            return false;
        }
        AtlasRegion region = atlas.findRegion(regionName);
        if (region == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the atlas's own AtlasRegion instance, so any change made to it is seen by every
     * later caller of the same name. Example: "ui/buttons/ok" splits at the first slash into atlas
     * "ui" and region "buttons/ok". A missing atlas or region throws a RuntimeException that names
     * it.
     */
    public static TextureRegion getTextureRegion(String name) {
        String atlasName = atlasNames.get(name);
        String regionName = regionNames.get(name);
        if (atlasName == null || regionName == null) {
            atlasName = name.substring(0, name.indexOf("/"));
            regionName = name.substring(name.indexOf("/") + 1);
            // Storing the split means later lookups of this name skip the substring work.
            atlasNames.put(name, atlasName);
            regionNames.put(name, regionName);
        }
        TextureAtlas atlas = GdxUtils.loadAsset(atlasName, TextureAtlasAsset.class);
        if (atlas == null) {
            throw new RuntimeException(MessageUtils.concat("TextureAtlasEx not exist,name=", atlasName));
        }

        ObjectSet<Texture> textures = atlas.getTextures();
        // Every call resets all of the atlas's textures to linear filtering, so a filter set
        // elsewhere on them is overwritten on the next lookup.
        if (textures.size > 0) {
            // 设置纹理的滤镜为线性过滤
            for (Texture texture : textures) {
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
        }

        AtlasRegion region = atlas.findRegion(regionName);
        if (region == null) {
            throw new RuntimeException(MessageUtils.concat("region not exist,name=", name));
        }
        return region;
    }

    /**
     * flip changes a region in place and getTextureRegion hands out the shared atlas instance, so
     * the region is copied before any real flip. With both flags false, flip does nothing and the
     * shared region itself is returned.
     */
    public static TextureRegion getFlippedRegion(String name, boolean flipX, boolean flipY) {
        TextureRegion textureRegion = GdxUtils.getTextureRegion(name);
        if (flipX || flipY) {
            textureRegion = new TextureRegion(textureRegion);
        }
        textureRegion.flip(flipX, flipY);
        return textureRegion;
    }

    public static Drawable getFlippedDrawable(String name, boolean flipX, boolean flipY) {
        return new TextureRegionDrawable(getFlippedRegion(name, flipX, flipY));
    }

    /**
     * Takes the same inputs as getNinePatchDrawable but wraps the region in PatchDrawable and
     * PatchLayout instead of libGDX's NinePatch types.
     */
    public static Drawable getDrawableWithMargins(String name, int leftWidth, int rightWidth, int topHeight,
                                                  int bottomHeight, boolean flipX, boolean flipY) {
        return new PatchDrawable(new PatchLayout(
                getFlippedRegion(name, flipX, flipY), leftWidth, rightWidth, topHeight, bottomHeight));
    }

    /**
     * NinePatch cuts the region by the given left, right, top and bottom pixel sizes; the corners
     * keep their size while the edges and centre stretch.
     */
    public static Drawable getNinePatchDrawable(String name, int leftWidth, int rightWidth, int topHeight,
                                                int bottomHeight, boolean flipX, boolean flipY) {
        return new NinePatchDrawable(new NinePatch(
                getFlippedRegion(name, flipX, flipY), leftWidth, rightWidth, topHeight, bottomHeight));
    }

    public static Drawable getRegionDrawable(String name) {
        return new TextureRegionDrawable(getTextureRegion(name));
    }

    /**
     * Reads "r,g,b,a" with red, green and blue from 0 to 255 and alpha already from 0 to 1.
     * Example: "255,128,0,0.5" gives about (1, 0.502, 0, 0.5). Null, empty or comma-free input, or
     * any count of parts other than four, returns the shared Color.BLACK constant, so callers must
     * not modify the result. A non-numeric part throws NumberFormatException.
     */
    public static Color parseColor(String color) {
        if (color == null || "".equals(color) || !color.contains(",")) {
            return Color.BLACK;
        }
        String[] s = color.split(",");
        if (s.length != 4) {
            return Color.BLACK;
        }
        return new Color(Float.parseFloat(s[0]) / 255f, Float.parseFloat(s[1]) / 255f,
                Float.parseFloat(s[2]) / 255f, Float.parseFloat(s[3]));
    }

    /**
     * Loads through BitmapFontAsset, unlike createFntLabel, which asks for BitmapFont directly. A
     * null result means the font is missing and throws.
     */
    public static BitmapFont getFont(String name) {
        BitmapFont font = GdxUtils.loadAsset(name, BitmapFontAsset.class);
        if (font == null) {
            throw new RuntimeException(MessageUtils.concat("font not exist,name=", name));
        }
        return font;
    }

    /**
     * Fills a width by height RGBA8888 pixmap with one colour and uploads it as a linearly
     * filtered texture.
     */
    public static Image createColorImage(Color color, int width, int height) {
        // create an image
        Pixmap pixmap = new Pixmap(width, height,
                Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillRectangle(0, 0, width, height);
        Texture texture = new Texture(pixmap);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        Image image = new Image(texture);
        image.setSize(width, height);
        // The pixmap can be freed once the Texture holds its pixels; the Texture itself is not
        // disposed here and stays with the image.
        pixmap.dispose();
        return image;
    }

    /**
     * Every asset lookup in this class goes through here, and its callers treat a null result as a
     * missing asset.
     */
    public static <T> T loadAsset(String fullName, Class<T> clazz) {
        return LorroLix.resourceLoader.getResource(fullName, clazz);
    }

    /**
     * The style's font colour is white, so the colour set on the actor alone decides the text
     * colour. A missing font throws through getFont.
     */
    public static FntLabel createLabel(String FontName, String text, Color color) {
        BitmapFont font = getFont(FontName);
        FntLabel lbl = new FntLabel(text, new LabelStyle(
                font, Color.WHITE));
        lbl.setColor(color);
        return lbl;
    }

    /**
     * A label in a free font: the font is the BitmapFont resource loaded under that name from the
     * free-font list (freefonts.xml).
     */
    public static FntLabel createFreeFontLabel(String fontName, String text, Color color) {
        // Uses the same lookup as createLabel, so a missing font throws here too.
        return createLabel(fontName, text, color);
    }

    public static Image createImage(String name) {
        return new Image(getTextureRegion(name));
    }

    /**
     * Follows the same copy-before-flip rule as getFlippedRegion, so the shared atlas region is
     * never flipped.
     */
    public static Image createFlippedImage(String name, boolean flipX, boolean flipY) {
        TextureRegion textureRegion = GdxUtils.getTextureRegion(name);
        if (flipX || flipY) {
            textureRegion = new TextureRegion(textureRegion);
        }
        textureRegion.flip(flipX, flipY);
        return new Image(textureRegion);
    }

    /**
     * Loads the font as a plain BitmapFont rather than through BitmapFontAsset. It sets linear
     * filtering on the texture of the font's first page region, then tints the label the same way
     * as createLabel.
     */
    public static Label createFntLabel(String fontName, String text, Color color) {
        BitmapFont font = GdxUtils.loadAsset(fontName, BitmapFont.class);
        if (font == null) {
            throw new RuntimeException(MessageUtils.concat("font not exist,name=", fontName));
        }
        Texture texture = font.getRegion().getTexture();
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        FntLabel lbl = new FntLabel(text, new LabelStyle(
                font, Color.WHITE));
        lbl.setColor(color);
        return lbl;
    }

    /**
     * Takes the text from LorroLix.localization for key; the rest is built as in createLabel.
     */
    public static FntLabel createLocalizedLabel(String FontName, String key, Color color) {
        BitmapFont font = getFont(FontName);
        String text = LorroLix.localization.getString(key);
        FntLabel lbl = new FntLabel(text, new LabelStyle(
                font, Color.WHITE));
        lbl.setColor(color);
        return lbl;
    }

    public static Sprite createSprite(String name) {
        return new Sprite(getTextureRegion(name));
    }

    /**
     * Moves the actor against the matching edge, corner or centre of the whole stage while it
     * stays a child of its current parent. Each case builds the target point in stage root
     * coordinates and converts it into the parent's coordinates when the parent is not the root.
     * It then sets that anchor of the actor to the point, with a ScreenMetrics offset in all but
     * the centre case. A null actor or stage, a missing parent, or an align value outside the nine
     * cases leaves the actor unchanged.
     */
    public static void alignActorToStage(Actor actor, Stage stage, int align) {
        if (actor == null || stage == null || actor.getParent() == null) return;
        Vector2 point = new Vector2();
        switch (align) {
            case Align.center:
                // The actor's centre, taken in parent coordinates, is treated as a root-coordinate
                // point and then converted.
                point.set(actor.getX(Align.center), actor.getY(Align.center));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x, point.y, Align.center);
                break;
            case Align.bottomLeft:
                point.set(actor.getX(Align.bottomLeft), actor.getY(Align.bottomLeft));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x + ScreenMetrics.scaleY, point.y + ScreenMetrics.scaledHeight, Align.bottomLeft);
                break;
            case Align.left:
                // Left keeps the actor's left x and takes the stage's vertical middle.
                point.set(actor.getX(Align.left), stage.getHeight() / 2f);
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x + ScreenMetrics.scaleY, point.y, Align.left);
                break;
            case Align.top:
                // An axis aligned to a stage edge keeps the actor's gap to the matching parent
                // edge: the top goes at stage height minus (parent height minus actor top).
                // Example: stage height 480, parent height 400 and an actor top at 390 give y =
                // 470.
                point.set(stage.getWidth() / 2f,
                        stage.getHeight() - (actor.getParent().getHeight() - actor.getY(Align.top)));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x, point.y - ScreenMetrics.scaledWidth, Align.top);
                break;
            case Align.topLeft:
                point.set(actor.getX(Align.topLeft),
                        stage.getHeight() - (actor.getParent().getHeight() - actor.getY(Align.topLeft)));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x + ScreenMetrics.scaleY, point.y - ScreenMetrics.scaledWidth, Align.topLeft);
                break;
            case Align.bottomRight:
                // The right-side cases mirror this horizontally: stage width 800, parent width 400
                // and an actor right edge at 380 give x = 780.
                point.set(stage.getWidth() - (actor.getParent().getWidth() - actor.getX(Align.bottomRight)),
                        actor.getY(Align.bottomRight));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x - ScreenMetrics.density, point.y + ScreenMetrics.scaledHeight, Align.bottomRight);
                break;
            case Align.right:
                point.set(stage.getWidth() - (actor.getParent().getWidth() - actor.getX(Align.right)),
                        (stage.getHeight() / 2f));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x - ScreenMetrics.density, point.y, Align.right);
                break;
            case Align.topRight:
                point.set(stage.getWidth() - (actor.getParent().getWidth() - actor.getX(Align.topRight)),
                        stage.getHeight() - (actor.getParent().getHeight() - actor.getY(Align.topRight)));
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x - ScreenMetrics.density, point.y - ScreenMetrics.scaledWidth, Align.topRight);
                break;
            case Align.bottom:
                // Bottom keeps the actor's current bottom edge and takes the stage's horizontal
                // middle.
                point.set(stage.getWidth() / 2f, actor.getY());
                if (actor.getParent() != stage.getRoot()) {
                    point = stage.getRoot().localToDescendantCoordinates(actor.getParent(), point);
                }
                actor.setPosition(point.x, point.y + ScreenMetrics.scaledHeight, Align.bottom);
                break;

        }
    }

    /**
     * Puts the rotation and scale origin at the actor's centre using its current size, so it has
     * to be called again after the actor is resized.
     */
    public static void centerOrigin(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
    }
}
