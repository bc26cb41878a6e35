/*
 * Static helpers for game code: Preferences values stored as encoded text, scene2d actions looked
 * up by name, Spine attachment image swaps, file-name trimming and clock-style time formatting.
 * Each put method writes the value's string form through Base64Codec.encodeBase64, and each get
 * method reads it back through decodeBase64. Values therefore round-trip only when they are both
 * written and read through this class. Texture lookups go through GdxUtils.getTextureRegion.
 */
package app.util;

import androidx.appcompat.widget.PresetActions;
import app.action.ActionFactory;
import app.action.DropPathHelper;
import app.ui.SpineActor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import java.io.File;
import java.util.Map;

public class MiscUtils {

    /**
     * A missing or empty entry gives defaultValue. Otherwise the result is true only when the
     * decoded text equals "true", ignoring case, so any other text, including a null decode, gives
     * false rather than the default.
     */
    public static boolean getBoolean(Preferences preferences, String key, boolean defaultValue) {
        boolean returnValue = defaultValue;
        String v = preferences.getString(key);
        if (v != null && !"".equals(v)) {
            v = Base64Codec.decodeBase64(v);
            returnValue = Boolean.valueOf(v);
        }
        return returnValue;
    }

    /**
     * Nothing is added when either the actor or the looked-up action is null.
     */
    public static void addPresetAction(Actor actor, String actionName) {
        Action action = PresetActions.get(actionName);
        if (actor != null && action != null) {
            actor.addAction(action);
        }
    }

    /**
     * Looks up a named definition in the DropPathHelper singleton, applies actionParams to the
     * object returned by copy() rather than to the stored one, and builds the action from it. An
     * unknown name or a null actor adds nothing.
     */
    public static void addDefinedAction(Actor actor, String defineActionName, Map<String, Object> actionParams) {
        Action action = null;
        DropPathHelper helper = DropPathHelper.getInstance();
        ActionDefine def = (ActionDefine) helper.actionDefines.get(defineActionName);
        if (def != null) {
            def = def.copy();
            helper.applyActionParams(def, actionParams);
            action = ActionFactory.createAction(def);
        }
        if (actor != null && action != null) {
            actor.addAction(action);
        }
    }

    /**
     * Any failure, such as null, non-numeric text or a value beyond int range, gives 0, so this
     * result cannot be told apart from a real "0".
     */
    public static int parseIntSafe(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A missing or empty entry gives defaultValue, but decoded text that is not an int throws
     * NumberFormatException instead of falling back.
     */
    public static int getInt(Preferences preferences, String key, int defaultValue) {
        int returnValue = defaultValue;
        String v = preferences.getString(key);
        if (v != null && !"".equals(v)) {
            v = Base64Codec.decodeBase64(v);
            if (v != null) {
                returnValue = Integer.parseInt(v);
            }
        }
        return returnValue;
    }

    /**
     * Follows the same rules as getInt, parsed as a long and returned boxed.
     */
    public static Long getLong(Preferences preferences, String key, long defaultValue) {
        long returnValue = defaultValue;
        String v = preferences.getString(key);
        if (v != null && !"".equals(v)) {
            v = Base64Codec.decodeBase64(v);
            if (v != null) {
                returnValue = Long.parseLong(v);
            }
        }
        return returnValue;
    }

    /**
     * Formats as MM:SS with minutes wrapped at 60, so hours are dropped. Example: 3,725,000 ms is
     * 3725 s, and 62 minutes mod 60 is 2, giving "02:05".
     */
    public static String formatTimeMinutes(long timeInMillis) {
        int totalSeconds = (int) (timeInMillis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;

        return (minutes < 10 ? "0" : "") + minutes + ":"
                + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * 更改图片，会影响到使用相同纹理图片的其他区域
     */
    public static void setImageRegion(SpineActor spineActor, String regionName, String image) {
        // The image is resolved before the slot lookup, so an unknown image name throws even when
        // the slot is missing.
        TextureRegion textureRegion = GdxUtils.getTextureRegion(image);
        Slot ch = spineActor.skeleton.findSlot(regionName);
        if (ch != null) {
            Attachment c = ch.getAttachment();
            if (c != null) {
                // Attachments of any other type, or a slot with no attachment, are left unchanged.
                if (c instanceof RegionAttachment) {
                    RegionAttachment region = (RegionAttachment) c;
                    region.setRegion(textureRegion);
                    // updateOffset recomputes the quad's vertex offsets for the new region, while
                    // meshes need updateUVs to remap their texture coordinates.
                    region.updateOffset();
                } else if (c instanceof MeshAttachment) {
                    MeshAttachment tile = (MeshAttachment) c;
                    tile.setRegion(textureRegion);
                    tile.updateUVs();
                }
            }
        }
    }

    /**
     * 更改图片，不会影响到使用相同纹理图片的其他区域
     */
    public static void setImageRegionCopy(Skeleton actorContainer, String regionName, String image) {
        TextureRegion textureRegion = GdxUtils.getTextureRegion(image);
        Slot ch = actorContainer.findSlot(regionName);
        if (ch != null) {
            Attachment c = ch.getAttachment();
            if (c != null) {
                if (c instanceof RegionAttachment) {
                    // Only this slot's reference is replaced with the edited copy; the attachment
                    // object it held before is left as it was.
                    RegionAttachment region = (RegionAttachment) c.copy();
                    region.setRegion(textureRegion);
                    ch.setAttachment(region);
                    region.updateOffset();
                } else if (c instanceof MeshAttachment) {
                    MeshAttachment tile = (MeshAttachment) c.copy();
                    tile.setRegion(textureRegion);
                    ch.setAttachment(tile);
                    tile.updateUVs();
                }
            }
        }
    }

    /**
     * Under one day the result is HH:MM:SS; from one day on it shows days and leftover hours only.
     * Example: 90,000,000 ms is 90,000 s or 25 hours, so days = 1 and 25 mod 24 = 1 give "1d 1h".
     */
    public static String formatDuration(long timeInMillis) {
        int totalSeconds = (int) (timeInMillis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        int days = hours / 24;
        if (days < 1) {
            return (hours < 10 ? "0" : "") + hours + ":"
                    + (minutes < 10 ? "0" : "") + minutes + ":"
                    + (seconds < 10 ? "0" : "") + seconds;
        } else {
            return days + "d " + (hours % 24) + "h";
        }
    }

    /**
     * With flush the value is written to storage at once; without it the value waits for a later
     * flush.
     */
    public static void putBoolean(Preferences preferences, String key, boolean value, boolean flush) {
        preferences.putString(key, Base64Codec.encodeBase64("" + value));
        if (flush) {
            preferences.flush();
        }
    }

    public static void putInt(Preferences preferences, String key, int value, boolean flush) {
        preferences.putString(key, Base64Codec.encodeBase64("" + value));
        if (flush) {
            preferences.flush();
        }
    }

    public static void putLong(Preferences preferences, String key, long value, boolean flush) {
        preferences.putString(key, Base64Codec.encodeBase64("" + value));
        if (flush) {
            preferences.flush();
        }
    }

    /**
     * "" + value turns a null value into the text "null", which getString then returns instead of
     * defaultValue.
     */
    public static void putString(Preferences preferences, String key, String value, boolean flush) {
        preferences.putString(key, Base64Codec.encodeBase64("" + value));
        if (flush) {
            preferences.flush();
        }
    }

    public static String getString(Preferences preferences, String key, String defaultValue) {
        String returnValue = defaultValue;
        String v = preferences.getString(key);
        if (v != null && !"".equals(v)) {
            // A null decode falls back to defaultValue here, unlike getBoolean, which turns it
            // into false.
            String decoded = Base64Codec.decodeBase64(v);
            if (decoded != null) {
                returnValue = decoded;
            }
        }
        return returnValue;
    }

    /**
     * Uses only the file's own name, so directory parts are gone before the extension is cut.
     */
    public static String getBaseName(File file) {
        return removeExtension(file.getName());
    }

    public static String removeExtension(String path) {
        // The text is cut only when the last dot is not the first character: "a.tar.gz" gives
        // "a.tar", while ".hidden" and "name" stay as they are.
        int p_index = path.lastIndexOf(".");
        if (p_index > 0) {
            return path.substring(0, p_index);
        }
        return path;
    }

    /**
     * Unlike formatDuration, hours are not split into days, so 90,000,000 ms gives "25:00:00".
     */
    @Deprecated
    public static String formatTimeHms(long timeInMillis) {
        int totalSeconds = (int) (timeInMillis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return (hours < 10 ? "0" : "") + hours + ":"
                + (minutes < 10 ? "0" : "") + minutes + ":"
                + (seconds < 10 ? "0" : "") + seconds;
    }
}
