/*
 * Builds libGDX scene2d actors from parsed scene definitions whose attributes arrive as strings.
 * createActor tests the definition's type in a fixed order and builds the actor of the first
 * matching branch, falling back to defaults for empty attributes. Group branches call it again for
 * each child, so a whole tree is built from its root in one call. Label and button builders copy
 * their font attributes into an ItemDefine that applyFontStyle then applies. Each builder ends by
 * passing its actor to applyCommonAttributes for name, size, position, scale, rotation,
 * touchability and preset action. Frame animations read a shared AnimationConfig from
 * AnimationManager and store the regions they build back on it, so the first actor built for a
 * name fixes the frames for all later ones.
 */
package app.action;

import app.util.AnimationManager;
import app.util.ButtonTintListener;
import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.StringUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;

import app.model.AnimationConfig;
import game.define.ItemDefine;

import app.text.MessageUtils;

import ixritix.AnimationActor;

import particle.ParticleActor;
import particle.ParticleResource;

import app.ui.DisableableButton;
import app.ui.GroupActor;
import app.ui.IconButton;
import app.ui.NinePatchProgressBar;
import app.ui.ProgressBar;
import app.ui.SimpleProgressBar;
import app.ui.SpineActor;
import app.ui.TextureProgressBar;

import app.scene.entry.ActorDefinition;
import app.scene.entry.EntryAnimation;
import app.scene.entry.EntryFntLabel;
import app.scene.entry.EntryGroup;
import app.scene.entry.EntryGroupAlt;
import app.scene.entry.EntryImage;
import app.scene.entry.EntryNode;
import app.scene.entry.EntryNodeBase;
import app.scene.entry.EntryParticle;
import app.scene.entry.EntrySpineAnimation;
import app.scene.entry.EntryTextured;
import app.scene.entry.EntryTexturedBase;
import app.scene.entry.FreeFontImageButtonNode;
import app.scene.entry.FreeFontLabelNode;
import app.scene.entry.IconFreeFontImageButtonNode;
import app.scene.entry.IconLocalizableImageButtonNode;
import app.scene.entry.IconTextImageButtonNode;
import app.scene.entry.ImageButtonNode;
import app.scene.entry.LocalizableImageButtonNode;
import app.scene.entry.LocalizableLabelNode;
import app.scene.entry.TextImageButtonNode;

/**
 * Has only static methods and no fields. The only state it changes outside the actors it builds is
 * the regions cache on AnimationConfig entries held by AnimationManager.
 */
public class ActorFactory {
	/**
	 * Returns the actor for def, or null when def matches none of the tested types. The instanceof
	 * tests run top to bottom and the first match wins, so a definition that is an instance of
	 * more than one tested type gets the earliest branch. parent is read only when x or y is
	 * missing, to centre the new actor inside it. The caller adds the result to parent; the group
	 * branches below do this for their own children.
	 */
	public static Actor createActor(ActorDefinition def, Actor parent) {
		Actor actor = null;
		if (def instanceof EntryGroupAlt) {
			EntryGroupAlt entry = (EntryGroupAlt) def;
			Group g = new Group();
			actor = g;
			// Common attributes go on the group before its children are built, because each child
			// without x or y is centred on this group's width and height. Moving this call after
			// the loop would centre every child on a group whose size was never set.
			applyCommonAttributes(entry, g, parent);
			// Groups default to transform on when the attribute is empty. Boolean.parseBoolean
			// returns true only for "true" in any letter case, so a value such as "yes" or "1"
			// turns transform off rather than keeping the default.
			g.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):true);
			// Children are built and added in list order, and a scene2d Group draws its children
			// in that order, so later entries draw on top of earlier ones. Nesting depth sets the
			// recursion depth.
			for (ActorDefinition child : entry.children) {
				Actor childActor = createActor(child, g);
				g.addActor(childActor);
			}
		} else if (def instanceof EntryGroup) {
			EntryGroup entry = (EntryGroup) def;
			// Same steps as the branch above, but the container is a GroupActor instead of a plain
			// Group.
			GroupActor g = new GroupActor();
			actor = g;
			applyCommonAttributes(entry, g, parent);
			g.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):true);
			for (ActorDefinition child : entry.children) {
				Actor childActor = createActor(child, g);
				g.addActor(childActor);
			}
		} else if (def instanceof EntryImage) {// create image
			EntryImage entry = (EntryImage) def;
			String s_flipX = entry.flipX;
			String s_flipY = entry.flipY;
			boolean flipX = false;
			boolean flipY = false;
			// A null or empty flip attribute keeps the false default. Any other text goes through
			// Boolean.parseBoolean.
			if(StringUtils.isNotEmpty(s_flipX)) {
				flipX = Boolean.parseBoolean(s_flipX);
			}
			if(StringUtils.isNotEmpty(s_flipY)) {
				flipY = Boolean.parseBoolean(s_flipY);
			}
			int top = 0;
			int bottom = 0;
			int left = 0;
			int right = 0;
			// Margins are parsed with Integer.parseInt, so a value such as "4.5" throws
			// NumberFormatException. An empty attribute leaves the margin at 0.
			if (StringUtils.isNotEmpty(entry.left)) {
				left = Integer.parseInt(entry.left);
			}
			if (StringUtils.isNotEmpty(entry.right)) {
				right = Integer.parseInt(entry.right);
			}
			if (StringUtils.isNotEmpty(entry.top)) {
				top = Integer.parseInt(entry.top);
			}
			if (StringUtils.isNotEmpty(entry.bottom)) {
				bottom = Integer.parseInt(entry.bottom);
			}
			Drawable drawable;
			// The drawable source is chosen in this order: patchLoop set to true uses
			// getDrawableWithMargins with the margins as given; otherwise any margin above 0 picks
			// a nine-patch; otherwise a plain drawable. Example: left "8" with no patchLoop gives
			// a nine-patch. Margins that are all 0 or negative fall through to the plain case.
			if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
				drawable = GdxUtils.getDrawableWithMargins(entry.drawable, left, right, top, bottom, flipX, flipY);
			} else if(left>0||right>0||top>0||bottom>0) {
				drawable = GdxUtils.getNinePatchDrawable(entry.drawable, left, right, top, bottom, flipX, flipY);
			} else {
				// Only a path that starts with "/" and ends in ".png" or ".jpg" is loaded straight
				// from the file system as a new Texture, for example "/data/bg.png". In this case
				// flipX and flipY are not applied. Any other name, and any ".jpeg" path, goes to
				// getFlippedDrawable. Each image that takes this route creates its own Texture.
				if(entry.drawable!=null&&entry.drawable.startsWith("/") && (entry.drawable.endsWith(".png") || entry.drawable.endsWith(".jpg"))) {
					drawable = new SpriteDrawable(new Sprite(new Texture(Gdx.files.absolute(entry.drawable))));
				} else {
					drawable = GdxUtils.getFlippedDrawable(entry.drawable, flipX, flipY);
				}
			}
			// The Image constructor sizes the actor to the drawable's preferred size. So when the
			// definition gives no width or height, applyCommonAttributes keeps that size and
			// centres the image with it.
			Image image = new Image(drawable);
			actor = image;
			applyCommonAttributes(entry, image, parent);
			// The listed lower-case names map to the libGDX Color constants. Any other text,
			// including a different letter case such as "Red", is handed to GdxUtils.parseColor.
			if (entry.color != null) {
				String colorName = entry.color;
				Color c = colorName.equals("black") ? Color.BLACK
						: colorName.equals("blue") ? Color.BLUE : colorName.equals("clear") ? Color.CLEAR
								: colorName.equals("cyan") ? Color.CYAN
										: colorName.equals("dark_gray") ? Color.DARK_GRAY
												: colorName.equals("gray") ? Color.GRAY
														: colorName.equals("green") ? Color.GREEN
																: colorName.equals("light_gray") ? Color.LIGHT_GRAY
																		: colorName.equals("magenta") ? Color.MAGENTA
																				: colorName.equals("maroon") ? Color.MAROON
																						: colorName.equals("navy") ? Color.NAVY
																								: colorName.equals("orange") ? Color.ORANGE
																										: colorName.equals("pink") ? Color.PINK
																												: colorName.equals(
																														"purple") ? Color.PURPLE
																														: colorName.equals(
																																"red") ? Color.RED
																																: colorName.equals("teal") ? Color.TEAL
																																		: colorName.equals("white") ? Color.WHITE
																																				: colorName.equals(
																																						"yellow") ? Color.YELLOW
																																								: GdxUtils.parseColor(
																																										colorName);
				// Actor.setColor copies the components into the actor's own color, so tinting this
				// image later does not change the shared Color constant.
				image.setColor(c);
			}
		} else if (def instanceof ImageButtonNode) {// create image button
			ImageButtonNode entry = (ImageButtonNode) def;
			String s_flipX = entry.flipX;
			String s_flipY = entry.flipY;
			boolean flipX = false;
			boolean flipY = false;
			if(StringUtils.isNotEmpty(s_flipX)) {
				flipX = Boolean.parseBoolean(s_flipX);
			}
			if(StringUtils.isNotEmpty(s_flipY)) {
				flipY = Boolean.parseBoolean(s_flipY);
			}
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;
			if (StringUtils.isNotEmpty(entry.left)) {
				left = Integer.parseInt(entry.left);
			}
			if (StringUtils.isNotEmpty(entry.right)) {
				right = Integer.parseInt(entry.right);
			}
			if (StringUtils.isNotEmpty(entry.top)) {
				top = Integer.parseInt(entry.top);
			}
			if (StringUtils.isNotEmpty(entry.bottom)) {
				bottom = Integer.parseInt(entry.bottom);
			}
			// Only the up drawable follows the patchLoop and margin rules. The down and checked
			// drawables below always come from getFlippedDrawable, so they are never nine-patched.
			Drawable drawable;
			if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
				drawable = GdxUtils.getDrawableWithMargins(entry.up, left, right, top, bottom, flipX, flipY);
			} else if(left>0||right>0||top>0||bottom>0) {
				drawable = GdxUtils.getNinePatchDrawable(entry.up, left, right, top, bottom, flipX, flipY);
			} else {
				drawable = GdxUtils.getFlippedDrawable(entry.up, flipX, flipY);
			}
			
			// An empty or null down or checked attribute passes null. The button then has no
			// separate drawable for that state.
			ImageButton ib = new ImageButton(drawable,
					StringUtils.isNotEmpty(entry.down) ? GdxUtils.getFlippedDrawable(entry.down, flipX, flipY) : null,
					StringUtils.isNotEmpty(entry.checked) ? GdxUtils.getFlippedDrawable(entry.checked, flipX, flipY) : null);
			actor = ib;
			// Stretch scaling makes the up image fill the whole button even when width and height
			// differ from the drawable's own size.
			ib.getImage().setScaling(Scaling.stretch);
			ib.addListener(new ButtonTintListener(ib));
			// Buttons default to transform off when the attribute is empty, unlike the group
			// branches, which default to on.
			ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);
			// Applied last, after the ImageButton has sized itself to its drawables. An unset
			// width or height therefore keeps that preferred size, and centring uses it.
			applyCommonAttributes(entry, ib, parent);
		} else if (def instanceof IconTextImageButtonNode) {// create a icon button with text label
			// The three icon-button types are delegated: the text version goes to
			// createLabelButton, the free-font version to createStyledButton, and the localizable
			// version to createFramedButton.
			actor = createLabelButton(def, parent);
		} else if(def instanceof IconFreeFontImageButtonNode) {//create a icon button with free font label
			actor = createStyledButton(def, parent);
		} else if(def instanceof IconLocalizableImageButtonNode) {//create a icon button with localizable label
			actor = createFramedButton(def, parent);
		} else if(def instanceof TextImageButtonNode) {
			TextImageButtonNode entry = (TextImageButtonNode) def;
			String font = entry.font;
			String text = entry.text;
			// The text button takes no flip attributes; the drawable calls below pass false for
			// both axes.
			String image = entry.up;
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;
			if (StringUtils.isNotEmpty(entry.left)) {
				left = Integer.parseInt(entry.left);
			}
			if (StringUtils.isNotEmpty(entry.right)) {
				right = Integer.parseInt(entry.right);
			}
			if (StringUtils.isNotEmpty(entry.top)) {
				top = Integer.parseInt(entry.top);
			}
			if (StringUtils.isNotEmpty(entry.bottom)) {
				bottom = Integer.parseInt(entry.bottom);
			}
			Drawable drawable;
			if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
				drawable = GdxUtils.getDrawableWithMargins(image, left, right, top, bottom, false, false);
			} else if(left>0||right>0||top>0||bottom>0) {
				drawable = GdxUtils.getNinePatchDrawable(image, left, right, top, bottom, false, false);
			} else {
				drawable = GdxUtils.getFlippedDrawable(image, false, false);
			}
			// The label starts white. applyFontStyle replaces that color only when entry.color is
			// non-empty.
			Label label = GdxUtils.createLabel(font, text, Color.WHITE);
			// The second argument is null, so this button has no separate pressed drawable.
			DisableableButton ib = new DisableableButton(drawable, null, label);
			actor = ib;
			ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);			
			// ItemDefine only carries the parsed font settings to applyFontStyle. Empty attributes
			// give scale 1, outline width 0, shadow offsets 0, bold 0 and wrap false, and
			// applyFontStyle skips the steps whose values stay at these defaults.
			ItemDefine fontItem = new ItemDefine();
			fontItem.color = entry.color;
			float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
			float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
			fontItem.scaleX = ssx;
			fontItem.scaleY = ssy;
			fontItem.outlineColor = entry.strokeColor;
			fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
			fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
			fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
			fontItem.shadowColor = entry.shadowColor;
			fontItem.shadowOption = entry.shadowOption;
			fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
			fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
			fontItem.labelAlign = entry.labelAlign;
			fontItem.lineAlign = entry.lineAlign;
			
			// createLabel is typed to return a Label, but this cast needs the object in ib.label
			// to be an FntLabel at run time. If it is not, a ClassCastException is thrown.
			applyFontStyle((FntLabel) ib.label, fontItem);
			
			// Padding arguments are in the order left, right, top, bottom, and each defaults to 0.
			// They are set after the font style so the padding applies to the finished label.
			ib.setLabelPadding(
					StringUtils.isNotEmpty(entry.marginLeft) ? Float.parseFloat(entry.marginLeft) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginRight) ? Float.parseFloat(entry.marginRight) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginTop) ? Float.parseFloat(entry.marginTop) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginBottom) ? Float.parseFloat(entry.marginBottom) : 0.0f);
			
			applyCommonAttributes(entry, ib, parent);
		} else if(def instanceof LocalizableImageButtonNode) {// Create a localizable image button
			// Same build as the text button, except that entry.key, not display text, is passed to
			// createLocalizedLabel.
			LocalizableImageButtonNode entry = (LocalizableImageButtonNode) def;
			String font = entry.font;
			String text = entry.key;
			String image = entry.up;
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;
			if (StringUtils.isNotEmpty(entry.left)) {
				left = Integer.parseInt(entry.left);
			}
			if (StringUtils.isNotEmpty(entry.right)) {
				right = Integer.parseInt(entry.right);
			}
			if (StringUtils.isNotEmpty(entry.top)) {
				top = Integer.parseInt(entry.top);
			}
			if (StringUtils.isNotEmpty(entry.bottom)) {
				bottom = Integer.parseInt(entry.bottom);
			}
			Drawable drawable;
			if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
				drawable = GdxUtils.getDrawableWithMargins(image, left, right, top, bottom, false, false);
			} else if(left>0||right>0||top>0||bottom>0) {
				drawable = GdxUtils.getNinePatchDrawable(image, left, right, top, bottom, false, false);
			} else {
				drawable = GdxUtils.getFlippedDrawable(image, false, false);
			}
			FntLabel label = GdxUtils.createLocalizedLabel(font, text, Color.WHITE);
			DisableableButton ib = new DisableableButton(drawable, null, label);
			actor = ib;
			ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);
			
			ItemDefine fontItem = new ItemDefine();
			fontItem.color = entry.color;
			float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
			float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
			fontItem.scaleX = ssx;
			fontItem.scaleY = ssy;
			fontItem.outlineColor = entry.strokeColor;
			fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
			fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
			fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
			fontItem.shadowColor = entry.shadowColor;
			fontItem.shadowOption = entry.shadowOption;
			fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
			fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
			fontItem.labelAlign = entry.labelAlign;
			fontItem.lineAlign = entry.lineAlign;
			applyFontStyle((FntLabel) ib.label, fontItem);
			
			ib.setLabelPadding(
					StringUtils.isNotEmpty(entry.marginLeft) ? Float.parseFloat(entry.marginLeft) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginRight) ? Float.parseFloat(entry.marginRight) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginTop) ? Float.parseFloat(entry.marginTop) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginBottom) ? Float.parseFloat(entry.marginBottom) : 0.0f);
			applyCommonAttributes(entry, ib, parent);
		} else if (def instanceof FreeFontImageButtonNode) {
			// Same build as the text button, but the label comes from createFreeFontLabel, which
			// loads from entry.font.
			FreeFontImageButtonNode entry = (FreeFontImageButtonNode) def;
			String font = entry.font;
			String text = entry.text;
			String image = entry.up;
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;
			if (StringUtils.isNotEmpty(entry.left)) {
				left = Integer.parseInt(entry.left);
			}
			if (StringUtils.isNotEmpty(entry.right)) {
				right = Integer.parseInt(entry.right);
			}
			if (StringUtils.isNotEmpty(entry.top)) {
				top = Integer.parseInt(entry.top);
			}
			if (StringUtils.isNotEmpty(entry.bottom)) {
				bottom = Integer.parseInt(entry.bottom);
			}
			Drawable drawable;
			if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
				drawable = GdxUtils.getDrawableWithMargins(image, left, right, top, bottom, false, false);
			} else if(left>0||right>0||top>0||bottom>0) {
				drawable = GdxUtils.getNinePatchDrawable(image, left, right, top, bottom, false, false);
			} else {
				drawable = GdxUtils.getFlippedDrawable(image, false, false);
			}
			FntLabel label = GdxUtils.createFreeFontLabel(font, text, Color.WHITE);
			DisableableButton ib = new DisableableButton(drawable, null, label);
			actor = ib;
			ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);
			
			ItemDefine fontItem = new ItemDefine();
			fontItem.color = entry.color;
			float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
			float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
			fontItem.scaleX = ssx;
			fontItem.scaleY = ssy;
			fontItem.outlineColor = entry.strokeColor;
			fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
			fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
			fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
			fontItem.shadowColor = entry.shadowColor;
			fontItem.shadowOption = entry.shadowOption;
			fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
			fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
			fontItem.labelAlign = entry.labelAlign;
			fontItem.lineAlign = entry.lineAlign;
			// The free-font FntLabel goes through the same cast and must also be an FntLabel.
			applyFontStyle((FntLabel) ib.label, fontItem);
			
			ib.setLabelPadding(
					StringUtils.isNotEmpty(entry.marginLeft) ? Float.parseFloat(entry.marginLeft) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginRight) ? Float.parseFloat(entry.marginRight) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginTop) ? Float.parseFloat(entry.marginTop) : 0.0f, 
					StringUtils.isNotEmpty(entry.marginBottom) ? Float.parseFloat(entry.marginBottom) : 0.0f);
			
			applyCommonAttributes(entry, ib, parent);
		} else if(def instanceof FreeFontLabelNode) {//Create a free font label
			// A bare label with no button around it. Font styling runs first, then common
			// attributes, so scaling and rotation act on the styled label.
			FreeFontLabelNode entry = (FreeFontLabelNode) def;
			String fontPath = entry.font;
			String text = entry.text;
			FntLabel la = GdxUtils.createFreeFontLabel(fontPath, text, Color.WHITE);
			actor = la;
			ItemDefine fontItem = new ItemDefine();
			fontItem.color = entry.color;
			float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
			float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
			fontItem.scaleX = ssx;
			fontItem.scaleY = ssy;
			fontItem.outlineColor = entry.strokeColor;
			fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
			fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
			fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
			fontItem.shadowColor = entry.shadowColor;
			fontItem.shadowOption = entry.shadowOption;
			fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
			fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
			fontItem.labelAlign = entry.labelAlign;
			fontItem.lineAlign = entry.lineAlign;
			applyFontStyle(la, fontItem);
			applyCommonAttributes(entry, actor, parent);
		} else if(def instanceof LocalizableLabelNode) {
			// Like the free-font label, but entry.key goes to createLocalizedLabel in place of
			// literal text.
			LocalizableLabelNode entry = (LocalizableLabelNode) def;
			String fontPath = entry.font;
			String text = entry.key;
			FntLabel la = GdxUtils.createLocalizedLabel(fontPath, text, Color.WHITE);
			actor = la;
			ItemDefine fontItem = new ItemDefine();
			fontItem.color = entry.color;
			float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
			float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
			fontItem.scaleX = ssx;
			fontItem.scaleY = ssy;
			fontItem.outlineColor = entry.strokeColor;
			fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
			fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
			fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
			fontItem.shadowColor = entry.shadowColor;
			fontItem.shadowOption = entry.shadowOption;
			fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
			fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
			fontItem.labelAlign = entry.labelAlign;
			fontItem.lineAlign = entry.lineAlign;
			applyFontStyle(la, fontItem);
			applyCommonAttributes(entry, actor, parent);
		} else if (def instanceof EntryFntLabel) {// create label
			EntryFntLabel entry = (EntryFntLabel) def;
			String name = entry.font;
			String value = entry.text;
			// createLabel returns a Label, so the FntLabel cast below decides at run time whether
			// this branch works.
			actor = GdxUtils.createLabel(name, value, Color.WHITE);
			ItemDefine fontItem = new ItemDefine();
			fontItem.color = entry.color;
			float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
			float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
			fontItem.scaleX = ssx;
			fontItem.scaleY = ssy;
			fontItem.outlineColor = entry.strokeColor;
			fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
			fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
			fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
			fontItem.shadowColor = entry.shadowColor;
			fontItem.shadowOption = entry.shadowOption;
			fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
			fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
			fontItem.labelAlign = entry.labelAlign;
			fontItem.lineAlign = entry.lineAlign;
			// Throws ClassCastException if createLabel did not produce an FntLabel.
			applyFontStyle((FntLabel) actor, fontItem);
			applyCommonAttributes(entry, actor, parent);
		} else if (def instanceof EntryParticle) {// create particle actor
			// Empty scale means 1. The particle name and scale are bundled into a
			// ParticleResource.Config for the ParticleActor.
			EntryParticle entry = (EntryParticle) def;
			String name = entry.particleName;
			String scaleStr = entry.scale;
			float scale = 1;
			// Tests for null and "" directly; this gives the same result as the
			// StringUtils.isNotEmpty checks used elsewhere in this class.
			if (scaleStr != null && !"".equals(scaleStr)) {
				scale = Float.parseFloat(scaleStr);
			}
			ParticleActor particle = new ParticleActor(new ParticleResource.Config(name, scale));
			actor = particle;
			applyCommonAttributes(entry, particle, parent);
		} else if (def instanceof EntryAnimation) {
			actor = createAnimationActor(def, parent);
		} else if (def instanceof EntrySpineAnimation) {
			// animationName holds the path of the Spine data and currAnimation the name of the
			// track to play; jsonScale is passed to the SpineActor constructor.
			EntrySpineAnimation entry = (EntrySpineAnimation) def;
			String skinName = entry.skinName;
			String spinePath = entry.animationName;
			String animationName = entry.currAnimation;
			String s_loop = entry.loop;
			String s_scale = entry.jsonScale;
			String s_flipX = entry.flipX;
			String s_flipY = entry.flipY;
			// Empty loop defaults to true, empty jsonScale to 1.0, and empty flips to false.
			boolean loop = StringUtils.isNotEmpty(s_loop)?Boolean.parseBoolean(s_loop):true;
			float scale = StringUtils.isNotEmpty(s_scale)?Float.parseFloat(s_scale):1.0f;
			boolean flipX = StringUtils.isNotEmpty(s_flipX)?Boolean.parseBoolean(s_flipX):false;
			boolean flipY = StringUtils.isNotEmpty(s_flipY)?Boolean.parseBoolean(s_flipY):false;
			SpineActor sactor = new SpineActor(spinePath, scale);
			sactor.flipX = flipX;
			sactor.flipY = flipY;
			// The flips are stored before setAnimation, and the animation starts before
			// applyCommonAttributes positions the actor.
			sactor.setAnimation(animationName, loop);
			// The skin changes only for a non-empty name other than "default". Any other name is
			// passed to setSkin.
			if(StringUtils.isNotEmpty(skinName) && !"default".equals(skinName)) {
				sactor.setSkin(skinName);
			}
			applyCommonAttributes(entry, sactor, parent);
			actor = sactor;
		} else if (def instanceof EntryTextured) {// Create a simple progress bar
			// The definition is tested as EntryTextured but read through an EntryTexturedBase
			// cast. It must be both types, or the cast throws ClassCastException.
			EntryTexturedBase progress = (EntryTexturedBase) def;
			String s1 = progress.progressBg;
			String s2 = progress.progressBar;
			String s3 = progress.totalProgress;
			String s4 = progress.currentProgress;
			String s5 = progress.progressType;
			// totalProgress supplies the first constructor argument and defaults to 1.0.
			// currentProgress supplies the starting progress and defaults to 0.
			float textureScale = StringUtils.isNotEmpty(s3) ? Float.parseFloat(s3) : 1.0f;
			float rate = StringUtils.isNotEmpty(s4) ? Float.parseFloat(s4) : 0;
			// valueOf needs the exact constant name, with matching case. An unknown name throws
			// IllegalArgumentException. Empty means horizontal.
			BaseProgressBar.ProgressType progressType = StringUtils.isNotEmpty(s5)
					? BaseProgressBar.ProgressType.valueOf(s5)
					: BaseProgressBar.ProgressType.horizontal;
			// progressBg is optional and a null value gives a null background region. progressBar
			// is always looked up.
			TextureRegion region1 = s1 != null ? GdxUtils.getTextureRegion(s1) : null;
			TextureRegion region2 = GdxUtils.getTextureRegion(s2);
			SimpleProgressBar simpleProgressBar = new SimpleProgressBar(textureScale, region1, region2);
			// This bar takes its starting progress through setProgress. The texture bar below
			// assigns its progress field directly.
			simpleProgressBar.setProgress(rate);
			simpleProgressBar.progressType = progressType;

			actor = simpleProgressBar;
			applyCommonAttributes(progress, actor, parent);
		} else if (def instanceof EntryTexturedBase) {// Create a texture progress bar
			// Reached only by EntryTexturedBase definitions that are not EntryTextured, because
			// the branch above catches those first.
			EntryTexturedBase progress = (EntryTexturedBase) def;
			String s1 = progress.progressBg;
			String s2 = progress.progressBar;
			String s3 = progress.totalProgress;
			String s4 = progress.currentProgress;
			String s5 = progress.progressType;
			float textureScale = StringUtils.isNotEmpty(s3) ? Float.parseFloat(s3) : 1.0f;
			float rate = StringUtils.isNotEmpty(s4) ? Float.parseFloat(s4) : 0;
			BaseProgressBar.ProgressType progressType = StringUtils.isNotEmpty(s5)
					? BaseProgressBar.ProgressType.valueOf(s5)
					: BaseProgressBar.ProgressType.horizontal;
			TextureRegion region1 = s1 != null ? GdxUtils.getTextureRegion(s1) : null;
			TextureRegion region2 = GdxUtils.getTextureRegion(s2);
			TextureProgressBar tpb = new TextureProgressBar(textureScale, region1, region2);
			// Progress is written to the field directly, not through a setter.
			tpb.progress = rate;
			tpb.progressType = progressType;

			actor = tpb;
			applyCommonAttributes(progress, actor, parent);
		} else if (def instanceof EntryNode) {// Create a nine patch progress bar
			// Tested as EntryNode and read through an EntryNodeBase cast. Any EntryNodeBase that
			// is not an EntryNode falls to the branch below.
			EntryNodeBase progress = (EntryNodeBase) def;
			String s1 = progress.progressBg;
			String s2 = progress.progressBar;
			String s3 = progress.totalProgress;
			String s4 = progress.currentProgress;
			String s5 = progress.progressType;
			String s6 = progress.left;
			String s7 = progress.right;
			String s8 = progress.top;
			String s9 = progress.bottom;
			float scale = (StringUtils.isNotEmpty(s3) ? Float.parseFloat(s3) : 1);
			float rate = (StringUtils.isNotEmpty(s4) ? Float.parseFloat(s4) : 0);
			// Nine-patch margins use Integer.parseInt, so fractional values throw
			// NumberFormatException.
			int left = (StringUtils.isNotEmpty(s6) ? Integer.parseInt(s6) : 0);
			int right = (StringUtils.isNotEmpty(s7) ? Integer.parseInt(s7) : 0);
			int top = (StringUtils.isNotEmpty(s8) ? Integer.parseInt(s8) : 0);
			int bottom = (StringUtils.isNotEmpty(s9) ? Integer.parseInt(s9) : 0);

			BaseProgressBar.ProgressType progressType = (StringUtils.isNotEmpty(s5)
					? BaseProgressBar.ProgressType.valueOf(s5)
					: BaseProgressBar.ProgressType.horizontal);
			TextureRegion region1 = (s1 != null ? GdxUtils.getTextureRegion(s1) : null);
			TextureRegion region2 = GdxUtils.getTextureRegion(s2);
			// The margins go in as one array ordered left, right, top, bottom. The fourth
			// constructor argument is null.
			ProgressBar progressBar = new ProgressBar(scale, region1, region2, null, new int[] { left, right, top, bottom });
			progressBar.setProgress(rate);
			progressBar.progressType = progressType;
			actor = progressBar;
			applyCommonAttributes(progress, actor, parent);
		} else if (def instanceof EntryNodeBase) {// Create a ninepatch progress bar
			// Built by createProgressBar, which produces a NinePatchProgressBar from the same
			// fields.
			actor = createProgressBar(def, parent);
		}
		// Null when no branch matched. In a group branch that null is handed to addActor for the
		// child.
		return actor;
	}

	/**
	 * Builds a frame animation from the named AnimationConfig. The regions are built only once and
	 * stored back on the shared config. Every later actor with this name reuses them, and later
	 * edits to the config's source fields have no effect.
	 */
	public static AnimationActor createAnimationActor(ActorDefinition def, Actor parent) {
		// The cast throws ClassCastException unless def is an EntryAnimation; createActor calls
		// this only for that type.
		EntryAnimation entry = (EntryAnimation) def;
		String entryName = entry.animationName;
		String s_loop = entry.loop;
		String s_flipX = entry.flipX;
		String s_flipY = entry.flipY;

		// Empty loop means looping, and empty flips mean not flipped.
		boolean loop = StringUtils.isNotEmpty(s_loop) ? Boolean.parseBoolean(s_loop) : true;
		boolean flipX = StringUtils.isNotEmpty(s_flipX) ? Boolean.parseBoolean(s_flipX) : false;
		boolean flipY = StringUtils.isNotEmpty(s_flipY) ? Boolean.parseBoolean(s_flipY) : false;

		// Configs are shared by name. This actor reads the entry and may also fill its regions
		// cache for every later actor with the same name.
		AnimationConfig config = AnimationManager.getInstance().animationConfigs.get(entryName);
		// A name missing from AnimationManager throws here with the name in the message.
		if (config == null) {
			throw new RuntimeException(MessageUtils.concat("Animation is not define,name=", entryName));
		}
		// Regions are built only on first use. Three sources are tried in order: a sprite sheet
		// split into a grid, a numbered run of images (imgPrefix with start and end), or a list of
		// frames with their own images.
		if (config.regions == null) {
			if(StringUtils.isNotEmpty(config.img) && config.sizeX!=null && config.sizeY!=null) {
				//Split by width and height
				String s = config.img;
				// Here sizeX and sizeY are the grid's column and row counts, not pixel sizes.
				// Example: a 512x256 sheet with sizeX 4 and sizeY 2 splits into 128x128 tiles, 8
				// in all.
				int w = config.sizeX;
				int h = config.sizeY;
				TextureRegion sheetTexture = GdxUtils.getTextureRegion(s);
				// Tile sizes use integer division, so leftover pixels are dropped. Example: a
				// 500-pixel-wide sheet with sizeX 3 gives tiles 166 wide, and the last 2 pixels on
				// the right are never used.
				TextureRegion[][] tmp = sheetTexture.split(sheetTexture.getRegionWidth() / w,
						sheetTexture.getRegionHeight() / h);
				// Tiles are flattened row by row, so grid cell (row, column) becomes index row*w +
				// column. Example: with sizeX 4, the tile in row 1, column 2 is index 6.
				TextureRegion[] textures = new TextureRegion[w * h];
				int index = 0;
				for (int i = 0; i < tmp.length; i++) {
					for (int j = 0; j < tmp[i].length; j++) {
						textures[index++] = tmp[i][j];
					}
				}
				// With a frames list, the grid only supplies textures. Each listed frame picks a
				// tile by number or names its own image, and the list's indices set the timeline.
				if(config.frames!=null) {
					AnimationConfig.FrameInfo[] framesArray = config.frames;
					// The array length is the last frame's index plus one, so the list is read as
					// sorted by ascending index. Example: indices 0, 3, 5 give 6 slots.
					TextureRegion[] _regions = new TextureRegion[framesArray[framesArray.length-1].index+1];
					int _index = 0;
					for(int i=0;i<framesArray.length;i++) {
						AnimationConfig.FrameInfo _frame = framesArray[i];
						int fi = _frame.index;
						TextureRegion frameTexture = null;
						// A frame with img ignores the grid and loads that texture on its own.
						if(_frame.img!=null) {
							//this frame is reassigned texture
							frameTexture = GdxUtils.getTextureRegion(_frame.img);
						} else {
							// Without img, value must be an integer tile number in the flattened
							// grid, from 0 to w*h-1. A larger number throws
							// ArrayIndexOutOfBoundsException, and a non-numeric one throws
							// NumberFormatException.
							int frameLabel=Integer.parseInt(_frame.value);
							frameTexture = textures[frameLabel];
						}
						// Each slot gets its own TextureRegion copy, so later changes to one
						// slot's region do not reach the shared grid tile or the other slots.
						_regions[_index++]=new TextureRegion(frameTexture);
						// The gaps between listed indices repeat the current frame. Example:
						// indices 0, 3, 5 fill slots 0 to 2 with frame 0, slots 3 and 4 with frame
						// 3, and slot 5 with frame 5. The last frame gets no fill.
						if(i<framesArray.length-1) {
							AnimationConfig.FrameInfo _nextFrame = framesArray[i+1];
							int nfi = _nextFrame.index;
							//fill texture for blank frames
							for(int j=fi+1;j<nfi;j++) {
								_regions[_index++]=new TextureRegion(frameTexture);
							}
						}
					}
					config.regions = _regions;
				} else if(config.frameNum != null) {
					// frameNum is a frame count: the first frameNum tiles in grid order become the
					// frames. A value above w*h throws ArrayIndexOutOfBoundsException.
					TextureRegion[] tmpRegions = new TextureRegion[config.frameNum];
					for(int i=0;i<config.frameNum;i++) {
						TextureRegion r = textures[i];
						tmpRegions[i] = r;
					}
					config.regions = tmpRegions;
				} else {//config.frameNum is null
					// With neither frames nor frameNum set, every tile becomes a frame in
					// row-by-row order. These are the split regions themselves, not copies.
					config.regions = textures;
				}
			} else if(StringUtils.isNotEmpty(config.imgPrefix) && config.start!=null && config.end!=null){//Combine with prefix, start and end
				//Continuous frames
				TextureRegion[] _regions = new TextureRegion[config.end-config.start+1];
				// One frame per number from start to end inclusive. Example: start 8 and end 11
				// give 4 frames. An end below start gives a negative array size and throws
				// NegativeArraySizeException.
				int k=0;
				for(int i=config.start;i<=config.end;i++) {
					// Numbers below 10 take the padded branch, and 10 and above are appended as
					// plain decimal. The result is joined to imgPrefix with no separator.
					String idx = i<10?"0" + i:i+"";
					// Example: prefix "run_" with numbers 8 to 11 looks up run_08, run_09, run_10
					// and run_11.
					TextureRegion frameTexture = GdxUtils.getTextureRegion(config.imgPrefix+idx);
					_regions[k++]=new TextureRegion(frameTexture);
				}
				config.regions = _regions;
			} else {//Assigned texture path by frames
				// Reached when neither the grid nor the prefix attributes are complete. frames
				// must then be non-null and non-empty, and every frame needs an img, since this
				// branch has no grid to fall back on.
				AnimationConfig.FrameInfo[] framesArray = config.frames;
				TextureRegion[] _regions = new TextureRegion[framesArray[framesArray.length-1].index+1];
				int _index = 0;
				for(int i=0;i<framesArray.length;i++) {
					AnimationConfig.FrameInfo _frame = framesArray[i];
					int fi = _frame.index;
					TextureRegion frameTexture = GdxUtils.getTextureRegion(_frame.img);
					_regions[_index++]=new TextureRegion(frameTexture);
					if(i<framesArray.length-1) {
						AnimationConfig.FrameInfo _nextFrame = framesArray[i+1];
						int nfi = _nextFrame.index;
						//fill texture for blank frames
						for(int j=fi+1;j<nfi;j++) {
							_regions[_index++]=new TextureRegion(frameTexture);
						}
					}
				}
				config.regions = _regions;
			}
		}
		// Every actor for this name gets the same cached regions and the config's frame duration.
		// The loop flag comes from this definition.
		AnimationActor aa = new AnimationActor(config.regions, config.frameDuration, loop);
		// Flipping is compared with the actor's own flags, so only the axes that differ from its
		// starting state are flipped.
		if ((flipX != aa.flipX) || (flipY != aa.flipY)) {
			boolean changeFlipX = false;
			boolean changeFlipY = false;
			if (flipX != aa.flipX) {//flipX is changed
				changeFlipX = true;
			}
			if (flipY != aa.flipY) {//flipY is changed
				changeFlipY = true;
			}
			aa.flipX = flipX;
			aa.flipY = flipY;
			Animation<TextureRegion> animation = aa.animation;
			if (changeFlipX || changeFlipY) {
				// Each key frame is copied before it is flipped, so the flip lands on new regions
				// and not on the frame objects read back from the animation, which may be the ones
				// cached on the config.
				TextureRegion[] regions = animation.getKeyFrames();
				TextureRegion[] trs = new TextureRegion[regions.length];
				for (int i = 0; i < regions.length; i++) {
					TextureRegion r = new TextureRegion(regions[i]);
					r.flip(changeFlipX, changeFlipY);
					trs[i] = r;
				}
				// The rebuilt animation keeps the frame duration. A new Animation starts in the
				// default play mode, which is why the play mode is set after this block.
				animation = new Animation<TextureRegion>(animation.getFrameDuration(), trs);
			}
			aa.animation = animation;
		}
		// Set here so the config's play mode applies whether or not the flip block replaced the
		// animation.
		aa.animation.setPlayMode(config.playMode);
		// Applied last, once the animation actor and its frames are final.
		applyCommonAttributes(entry, aa, parent);
		return aa;
	}

	/**
	 * Builds an icon button with a free-font label from an IconFreeFontImageButtonNode. The
	 * background, label style and padding follow the same steps as the text buttons in
	 * createActor. The icon's position and size come from iconX, iconY, iconW and iconH.
	 */
	public static IconButton createStyledButton(ActorDefinition def, Actor parent) {
		IconFreeFontImageButtonNode entry = (IconFreeFontImageButtonNode) def;
		String font = entry.font;
		String text = entry.text;
		String image = entry.up;
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		if (StringUtils.isNotEmpty(entry.left)) {
			left = Integer.parseInt(entry.left);
		}
		if (StringUtils.isNotEmpty(entry.right)) {
			right = Integer.parseInt(entry.right);
		}
		if (StringUtils.isNotEmpty(entry.top)) {
			top = Integer.parseInt(entry.top);
		}
		if (StringUtils.isNotEmpty(entry.bottom)) {
			bottom = Integer.parseInt(entry.bottom);
		}
		Drawable drawable;
		if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
			drawable = GdxUtils.getDrawableWithMargins(image, left, right, top, bottom, false, false);
		} else if(left>0||right>0||top>0||bottom>0) {
			drawable = GdxUtils.getNinePatchDrawable(image, left, right, top, bottom, false, false);
		} else {
			drawable = GdxUtils.getFlippedDrawable(image, false, false);
		}
		// The icon drawable comes from getRegionDrawable and is never nine-patched or flipped.
		Drawable icon = GdxUtils.getRegionDrawable(entry.icon);
		// The label starts white; entry.color, if set, overrides it in applyFontStyle.
		FntLabel label = GdxUtils.createFreeFontLabel(font, text, Color.WHITE);
		IconButton ib = new IconButton(drawable, icon, label);
		ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);
		
		ItemDefine fontItem = new ItemDefine();
		fontItem.color = entry.color;
		float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
		float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
		fontItem.scaleX = ssx;
		fontItem.scaleY = ssy;
		fontItem.outlineColor = entry.strokeColor;
		fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
		fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
		fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
		fontItem.shadowColor = entry.shadowColor;
		fontItem.shadowOption = entry.shadowOption;
		fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
		fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
		fontItem.labelAlign = entry.labelAlign;
		fontItem.lineAlign = entry.lineAlign;
		applyFontStyle((FntLabel) ib.label, fontItem);
		
		ib.setLabelPadding(
				StringUtils.isNotEmpty(entry.marginLeft) ? Float.parseFloat(entry.marginLeft) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginRight) ? Float.parseFloat(entry.marginRight) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginTop) ? Float.parseFloat(entry.marginTop) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginBottom) ? Float.parseFloat(entry.marginBottom) : 0.0f);
		
		// Each icon bound defaults to 0 when empty. An icon with no iconW or iconH therefore gets
		// zero width and height. Example: iconX "10", iconY "5", iconW "32", iconH "32" places a
		// 32 by 32 icon 10 across and 5 up.
		float rx = (StringUtils.isNotEmpty(entry.iconX) ? Float.parseFloat(entry.iconX) : 0.0f);
		float ry = (StringUtils.isNotEmpty(entry.iconY) ? Float.parseFloat(entry.iconY) : 0.0f);
		float rw = (StringUtils.isNotEmpty(entry.iconW) ? Float.parseFloat(entry.iconW) : 0.0f);
		float rh = (StringUtils.isNotEmpty(entry.iconH) ? Float.parseFloat(entry.iconH) : 0.0f);
		// Icon bounds are set after the label padding. applyCommonAttributes then sets the
		// button's own size and position around them.
		ib.icon.setBounds(rx, ry, rw, rh);
		
		applyCommonAttributes(entry, ib, parent);
		return ib;
	}

	/**
	 * Builds an icon button like createStyledButton, but its label is localized from entry.key
	 * through createLocalizedLabel.
	 */
	public static IconButton createFramedButton(ActorDefinition def, Actor parent) {
		IconLocalizableImageButtonNode entry = (IconLocalizableImageButtonNode) def;
		String font = entry.font;
		String text = entry.key;
		String image = entry.up;
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		if (StringUtils.isNotEmpty(entry.left)) {
			left = Integer.parseInt(entry.left);
		}
		if (StringUtils.isNotEmpty(entry.right)) {
			right = Integer.parseInt(entry.right);
		}
		if (StringUtils.isNotEmpty(entry.top)) {
			top = Integer.parseInt(entry.top);
		}
		if (StringUtils.isNotEmpty(entry.bottom)) {
			bottom = Integer.parseInt(entry.bottom);
		}
		Drawable drawable;
		if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
			drawable = GdxUtils.getDrawableWithMargins(image, left, right, top, bottom, false, false);
		} else if(left>0||right>0||top>0||bottom>0) {
			drawable = GdxUtils.getNinePatchDrawable(image, left, right, top, bottom, false, false);
		} else {
			drawable = GdxUtils.getFlippedDrawable(image, false, false);
		}
		Drawable icon = GdxUtils.getRegionDrawable(entry.icon);
		FntLabel label = GdxUtils.createLocalizedLabel(font, text, Color.WHITE);
		IconButton ib = new IconButton(drawable, icon, label);
		ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);
		
		ItemDefine fontItem = new ItemDefine();
		fontItem.color = entry.color;
		float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
		float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
		fontItem.scaleX = ssx;
		fontItem.scaleY = ssy;
		fontItem.outlineColor = entry.strokeColor;
		fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
		fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
		fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
		fontItem.shadowColor = entry.shadowColor;
		fontItem.shadowOption = entry.shadowOption;
		fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
		fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
		fontItem.labelAlign = entry.labelAlign;
		fontItem.lineAlign = entry.lineAlign;
		// The localized label must be an FntLabel for this cast to succeed.
		applyFontStyle((FntLabel) ib.label, fontItem);
		
		ib.setLabelPadding(
				StringUtils.isNotEmpty(entry.marginLeft) ? Float.parseFloat(entry.marginLeft) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginRight) ? Float.parseFloat(entry.marginRight) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginTop) ? Float.parseFloat(entry.marginTop) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginBottom) ? Float.parseFloat(entry.marginBottom) : 0.0f);
		
		float rx = (StringUtils.isNotEmpty(entry.iconX) ? Float.parseFloat(entry.iconX) : 0.0f);
		float ry = (StringUtils.isNotEmpty(entry.iconY) ? Float.parseFloat(entry.iconY) : 0.0f);
		float rw = (StringUtils.isNotEmpty(entry.iconW) ? Float.parseFloat(entry.iconW) : 0.0f);
		float rh = (StringUtils.isNotEmpty(entry.iconH) ? Float.parseFloat(entry.iconH) : 0.0f);
		ib.icon.setBounds(rx, ry, rw, rh);
		
		applyCommonAttributes(entry, ib, parent);
		return ib;
	}

	/**
	 * Builds an icon button like createStyledButton, but its label comes from createLabel with the
	 * literal text.
	 */
	public static IconButton createLabelButton(ActorDefinition def, Actor parent) {
		IconTextImageButtonNode entry = (IconTextImageButtonNode) def;
		String font = entry.font;
		String text = entry.text;
		String image = entry.up;
		String icon = entry.icon;
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		if (StringUtils.isNotEmpty(entry.left)) {
			left = Integer.parseInt(entry.left);
		}
		if (StringUtils.isNotEmpty(entry.right)) {
			right = Integer.parseInt(entry.right);
		}
		if (StringUtils.isNotEmpty(entry.top)) {
			top = Integer.parseInt(entry.top);
		}
		if (StringUtils.isNotEmpty(entry.bottom)) {
			bottom = Integer.parseInt(entry.bottom);
		}
		Drawable drawable;
		if (StringUtils.isNotEmpty(entry.patchLoop)?Boolean.parseBoolean(entry.patchLoop):false) {
			drawable = GdxUtils.getDrawableWithMargins(image, left, right, top, bottom, false, false);
		} else if(left>0||right>0||top>0||bottom>0) {
			drawable = GdxUtils.getNinePatchDrawable(image, left, right, top, bottom, false, false);
		} else {
			drawable = GdxUtils.getFlippedDrawable(image, false, false);
		}
		// The icon drawable is looked up by its name through getRegionDrawable.
		Drawable na = GdxUtils.getRegionDrawable(icon);
		Label label = GdxUtils.createLabel(font, text, Color.WHITE);

		IconButton ib = new IconButton(drawable, na, label);
		ib.setTransform(StringUtils.isNotEmpty(entry.transform)?Boolean.parseBoolean(entry.transform):false);
		
		ItemDefine fontItem = new ItemDefine();
		fontItem.color = entry.color;
		float ssx = StringUtils.isNotEmpty(entry.fontScaleX) ? Float.parseFloat(entry.fontScaleX) : 1.0f;
		float ssy = StringUtils.isNotEmpty(entry.fontScaleY) ? Float.parseFloat(entry.fontScaleY) : 1.0f;
		fontItem.scaleX = ssx;
		fontItem.scaleY = ssy;
		fontItem.outlineColor = entry.strokeColor;
		fontItem.outlineWidth = StringUtils.isNotEmpty(entry.strokeWidth) ? Float.parseFloat(entry.strokeWidth) : 0.0f;
		fontItem.shadowOffsetX = StringUtils.isNotEmpty(entry.shadowOffsetX) ? Float.parseFloat(entry.shadowOffsetX) : 0.0f;
		fontItem.shadowOffsetY = StringUtils.isNotEmpty(entry.shadowOffsetY) ? Float.parseFloat(entry.shadowOffsetY) : 0.0f;
		fontItem.shadowColor = entry.shadowColor;
		fontItem.shadowOption = entry.shadowOption;
		fontItem.boldWidth = StringUtils.isNotEmpty(entry.bold) ? Float.parseFloat(entry.bold) : 0.0f;
		fontItem.wrap = StringUtils.isNotEmpty(entry.wrap) ? Boolean.parseBoolean(entry.wrap) : false;
		fontItem.labelAlign = entry.labelAlign;
		fontItem.lineAlign = entry.lineAlign;
		// createLabel is typed as Label, so the label must be an FntLabel at run time or this cast
		// throws ClassCastException.
		applyFontStyle((FntLabel) ib.label, fontItem);
		
		ib.setLabelPadding(
				StringUtils.isNotEmpty(entry.marginLeft) ? Float.parseFloat(entry.marginLeft) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginRight) ? Float.parseFloat(entry.marginRight) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginTop) ? Float.parseFloat(entry.marginTop) : 0.0f, 
				StringUtils.isNotEmpty(entry.marginBottom) ? Float.parseFloat(entry.marginBottom) : 0.0f);
		
		float rx = (StringUtils.isNotEmpty(entry.iconX) ? Float.parseFloat(entry.iconX) : 0.0f);
		float ry = (StringUtils.isNotEmpty(entry.iconY) ? Float.parseFloat(entry.iconY) : 0.0f);
		float rw = (StringUtils.isNotEmpty(entry.iconW) ? Float.parseFloat(entry.iconW) : 0.0f);
		float rh = (StringUtils.isNotEmpty(entry.iconH) ? Float.parseFloat(entry.iconH) : 0.0f);
		ib.icon.setBounds(rx, ry, rw, rh);
		
		applyCommonAttributes(entry, ib, parent);
		return ib;
	}

	/**
	 * Builds a NinePatchProgressBar from an EntryNodeBase. Parsing and defaults match the
	 * EntryNode branch of createActor: first argument 1, progress 0, margins 0, direction
	 * horizontal.
	 */
	public static NinePatchProgressBar createProgressBar(ActorDefinition def, Actor parent) {
		EntryNodeBase progress = (EntryNodeBase) def;
		String s1 = progress.progressBg;
		String s2 = progress.progressBar;
		String s3 = progress.totalProgress;
		String s4 = progress.currentProgress;
		String s5 = progress.progressType;
		String s6 = progress.left;
		String s7 = progress.right;
		String s8 = progress.top;
		String s9 = progress.bottom;
		float scale = (StringUtils.isNotEmpty(s3) ? Float.parseFloat(s3) : 1);
		float rate = (StringUtils.isNotEmpty(s4) ? Float.parseFloat(s4) : 0);
		int left = (StringUtils.isNotEmpty(s6) ? Integer.parseInt(s6) : 0);
		int right = (StringUtils.isNotEmpty(s7) ? Integer.parseInt(s7) : 0);
		int top = (StringUtils.isNotEmpty(s8) ? Integer.parseInt(s8) : 0);
		int bottom = (StringUtils.isNotEmpty(s9) ? Integer.parseInt(s9) : 0);

		BaseProgressBar.ProgressType progressType = (StringUtils.isNotEmpty(s5)
				? BaseProgressBar.ProgressType.valueOf(s5)
				: BaseProgressBar.ProgressType.horizontal);
		// Only progressBg may be null; progressBar is always looked up.
		TextureRegion region1 = (s1 != null ? GdxUtils.getTextureRegion(s1) : null);
		TextureRegion region2 = GdxUtils.getTextureRegion(s2);
		NinePatchProgressBar progressBar = new NinePatchProgressBar(scale, region1, region2, null,
				new int[] { left, right, top, bottom });
		// Progress is assigned to the field directly, not through a setter.
		progressBar.progress = rate;
		progressBar.progressType = progressType;
		applyCommonAttributes(progress, progressBar, parent);
		return progressBar;
	}

	/**
	 * Maps an alignment name, case-sensitively, to a libGDX Align constant. Any unknown name, such
	 * as "TopLeft" or "middle", gives Align.bottomLeft. A null argument throws
	 * NullPointerException because equals is called on it.
	 */
	public static int parseAlignment(String alignment) {
		return alignment.equals("center") ? Align.center
				: (alignment.equals("top") ? Align.top
						: (alignment.equals("left") ? Align.left
								: (alignment.equals("right") ? Align.right
										: (alignment.equals("bottom") ? Align.bottom
												: alignment.equals("topLeft") ? Align.topLeft
														: (alignment.equals("topRight") ? Align.topRight
																: (alignment.equals("bottomLeft") ? Align.bottomLeft
																		: (alignment.equals("bottomRight")
																				? Align.bottomRight
																				: Align.bottomLeft)))))));
	}

	/**
	 * Applies the parsed font settings to a label. Empty strings and values at their defaults skip
	 * their steps, so the label keeps what its factory gave it. Wrap, alignment and font scale are
	 * set on every call.
	 */
	public static void applyFontStyle(FntLabel label, ItemDefine itemDef) {
		if (StringUtils.isNotEmpty(itemDef.color)) {
			label.setColor(GdxUtils.parseColor(itemDef.color));
		}
		// Only runs when there is both an outline color and a width above 0. A color with width 0
		// is ignored.
		if (StringUtils.isNotEmpty(itemDef.outlineColor) && itemDef.outlineWidth > 0) {
			label.u(GdxUtils.parseColor(itemDef.outlineColor), itemDef.outlineWidth);
		}
		if (StringUtils.isNotEmpty(itemDef.shadowColor)) {
			// Only a non-empty shadow color is assigned to m; otherwise m keeps its current value.
			label.m = GdxUtils.parseColor(itemDef.shadowColor);
		}
		if (StringUtils.isNotEmpty(itemDef.shadowOption)) {
			String name = itemDef.shadowOption;
			FntLabel.ShadowOption selectedOption = null;
			// The option is matched by the exact string form of each ShadowOption constant. A name
			// that matches none assigns null to l.
			for (FntLabel.ShadowOption option : FntLabel.ShadowOption.values()) {
				if (option.toString().equals(name)) {
					selectedOption = option;
					break;
				}
			}
			label.l = selectedOption;
		}
		// A zero offset leaves j or k as they were, so the definition cannot set an offset to
		// exactly 0.
		if (itemDef.shadowOffsetX != 0) {
			label.j = itemDef.shadowOffsetX;
		}
		if (itemDef.shadowOffsetY != 0) {
			label.k = itemDef.shadowOffsetY;
		}
		// The bold step calls u with the style's font color, or the actor color when that is null.
		// When outline and bold are both set, u is called twice, first with the outline values and
		// then with these.
		if (itemDef.boldWidth > 0) {
			Color ch = label.getStyle().fontColor;
			if (ch == null) {
				ch = label.getColor();
			}
			label.u(ch, itemDef.boldWidth);
		}
		// Wrap is set on every call, so a definition without wrap turns it off.
		label.setWrap(itemDef.wrap);

		// The label's current alignments are read first and kept for any of the two settings the
		// definition leaves empty.
		int labelAlign = label.getLabelAlign();
		int mtAlign = label.getLineAlign();
		label.setAlignment(StringUtils.isNotEmpty(itemDef.labelAlign) ? parseAlignment(itemDef.labelAlign) : labelAlign,
				StringUtils.isNotEmpty(itemDef.lineAlign) ? parseAlignment(itemDef.lineAlign) : mtAlign);
		// Font scale is set last. Without fontScaleX or fontScaleY the builders pass 1.0 here.
		label.setFontScale(itemDef.scaleX, itemDef.scaleY);
	}

	/**
	 * Sets the attributes every actor shares, in an order that matters: size first, so the default
	 * centring and the scale origin use the new size. A non-empty but non-numeric number throws
	 * NumberFormatException.
	 */
	public static void applyCommonAttributes(ActorDefinition def, Actor actor, Actor parent) {
		if (StringUtils.isNotEmpty(def.name)) {
			actor.setName(def.name);
		}
		// Width and height are set only when given; otherwise the actor keeps the size its
		// constructor chose.
		if (StringUtils.isNotEmpty(def.width)) {
			actor.setWidth(Float.parseFloat(def.width));
		}
		if (StringUtils.isNotEmpty(def.height)) {
			actor.setHeight(Float.parseFloat(def.height));
		}
		// Without x, the actor is centred horizontally in its parent. Example: parent width 400
		// and actor width 100 give x = 200 - 50 = 150. With no parent, x stays as it was.
		if (StringUtils.isNotEmpty(def.x)) {
			actor.setX(Float.parseFloat(def.x));
		} else if (parent != null) {
			//default x = (parent.width-this.width)/2
			actor.setX(parent.getWidth()/2-actor.getWidth()/2);
		}
		// Without y, the same centring is applied vertically using the parent's height.
		if (StringUtils.isNotEmpty(def.y)) {
			actor.setY(Float.parseFloat(def.y));
		} else if (parent != null) {
			//default y = (parent.height-this.height)/2
			actor.setY(parent.getHeight()/2-actor.getHeight()/2);
		}
		// Visibility changes only when the attribute is set. Any text other than "true" in any
		// letter case hides the actor.
		if (StringUtils.isNotEmpty(def.visible)) {
			actor.setVisible(Boolean.parseBoolean(def.visible));
		}
		// A scale attribute first moves the origin to the actor's centre, so scaling happens
		// around the middle. The origin attribute below can replace that point.
		if (StringUtils.isNotEmpty(def.getScale())) {
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			actor.setScale(Float.parseFloat(def.getScale()));
		}
		if (StringUtils.isNotEmpty(def.rotation)) {
			actor.setRotation(Float.parseFloat(def.rotation));
		}
		// Runs after the scale step, so an explicit origin overrides the centre origin set there.
		// It goes through parseAlignment, so an unknown name gives bottomLeft.
		if (StringUtils.isNotEmpty(def.origin)) {
			actor.setOrigin(parseAlignment(def.origin));
		}
		if (StringUtils.isNotEmpty(def.touchable)) {
			String touchable = def.touchable;
			// "disabled" and "childrenOnly" are matched exactly. Any other non-empty value makes
			// the actor touchable.
			actor.setTouchable(touchable.equals("disabled") ? Touchable.disabled
					: (touchable.equals("childrenOnly") ? Touchable.childrenOnly : Touchable.enabled));
		}
		if (StringUtils.isNotEmpty(def.actionName)) {
			// The preset action is added last, after position, size, scale, rotation and origin
			// are final.
			MiscUtils.addPresetAction(actor, def.actionName);
		}
	}
}
