/*
 * Turns an XML widget layout into a tree of ActorDefinition objects whose properties are, apart
 * from scale, copied straight from the attribute strings of each element. parseGroupXml passes the
 * input text through TextDecoder.decode, parses the result with libGDX's XmlReader and hands the
 * root element to parseNode. parseNode picks a definition class from the element name, fills the
 * shared attributes through applyCommonAttributes, then fills the attributes of that kind, and
 * recurses into the children of Group and ClippingGroup elements. All three methods are static and
 * the class has no fields, so calls share no state.
 */
package app.action;

import com.badlogic.gdx.utils.XmlReader;

import app.scene.entry.ActorDefinition;
import app.scene.entry.EntryAnimation;
import app.scene.entry.EntryFntLabel;
import app.scene.entry.EntryGroup;
import app.scene.entry.EntryGroupAlt;
import app.scene.entry.EntryImage;
import app.scene.entry.EntryLocalizableImage;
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
import text.TextDecoder;

/**
 * Has no fields and only static methods, so it is used without an instance and one call cannot
 * influence another. Apart from whatever setScale does with the scale string, no attribute value
 * is converted or checked here: a missing attribute becomes null and a present one is passed on
 * unchanged as a string.
 */
public class WidgetXmlParser {
    /**
     * Builds one definition for the given element, and for the two group kinds its whole subtree.
     * It tests the element name against a fixed list of tags in order and takes the first exact
     * String.equals match. Each branch creates a new definition, calls applyCommonAttributes on it
     * and then assigns the attributes of that kind with getAttribute(name, null), so an absent
     * attribute leaves null in the field. The element itself must not be null, because its name is
     * read at once. Recursion goes as deep as the nesting of groups in the XML.
     */
    public static ActorDefinition parseNode(XmlReader.Element node) {

        // Stays null when no branch matches. An element with an unknown name, or a known name in
        // other letter case such as <image> or <group>, therefore yields null rather than an
        // exception.
        ActorDefinition entryNode = null;
        // Calling equals on the literal means a null element name fails every test instead of
        // throwing. A Group element becomes an EntryGroupAlt, which is the type parseGroupXml
        // casts the root to.
        if ("Group".equals(node.getName())) {//区分大小写
            EntryGroupAlt entryGroup = new EntryGroupAlt();
            entryNode = entryGroup;
            // The common attributes are applied before the kind-specific ones in every branch. A
            // field written in both places therefore ends with the kind-specific value, so keep
            // this order when adding attributes.
            applyCommonAttributes(entryNode, node);
            // transform is then read with the one-argument getAttribute, which in libGDX throws
            // when the attribute is absent, so this presence test must stay in front of it.
            // Without the attribute, the field keeps whatever value EntryGroupAlt gives it when
            // constructed.
            if (node.getAttribute("transform", null) != null) {
                entryGroup.transform = node.getAttribute("transform");
            }
            // Children are parsed depth first in document order and appended in that order, so
            // list position matches XML position. A group with no child elements adds nothing.
            int childCount = node.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each child goes back through parseNode, so any element kind, including another
                // group, may appear inside a group at any depth. A child whose name matches no
                // branch returns null, and that null is still added to children.
                ActorDefinition child = parseNode(node.getChild(i));
                entryGroup.children.add(child);
            }
        } else if ("ClippingGroup".equals(node.getName())) {//区分大小写
            // A ClippingGroup is built exactly like a Group, with the same guarded transform and
            // the same child recursion, but the definition is an EntryGroup instead of an
            // EntryGroupAlt.
            EntryGroup entryGroup = new EntryGroup();
            entryNode = entryGroup;
            applyCommonAttributes(entryNode, node);
            if (node.getAttribute("transform", null) != null) {
                entryGroup.transform = node.getAttribute("transform");
            }
            int childCount = node.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ActorDefinition child = parseNode(node.getChild(i));
                entryGroup.children.add(child);
            }
        } else if ("Image".equals(node.getName())) {
            // An Image reads its img attribute into drawable, plus color, flipX and flipY, all
            // kept as the raw text from the XML.
            EntryImage entryImage = new EntryImage();
            entryNode = entryImage;
            applyCommonAttributes(entryNode, node);
            entryImage.drawable = node.getAttribute("img", null);
            entryImage.color = node.getAttribute("color", null);
            entryImage.flipX = node.getAttribute("flipX", null);
            entryImage.flipY = node.getAttribute("flipY", null);

            // left, right, top, bottom and patchLoop are read as one set. The same five names
            // recur in every image button branch below, so renaming any of them means changing
            // every one of those branches.
            entryImage.left = node.getAttribute("left", null);
            entryImage.right = node.getAttribute("right", null);
            entryImage.top = node.getAttribute("top", null);
            entryImage.bottom = node.getAttribute("bottom", null);
            entryImage.patchLoop = node.getAttribute("patchLoop", null);
        } else if ("LocalizableImage".equals(node.getName())) {
            // A LocalizableImage gets the common attributes and its img value stored as drawable,
            // the same field name Image uses. It reads no color or flip attributes.
            EntryLocalizableImage entryLocalizableImage = new EntryLocalizableImage();
            entryNode = entryLocalizableImage;
            applyCommonAttributes(entryNode, node);
            entryLocalizableImage.drawable = node.getAttribute("img", null);

            String left = node.getAttribute("left", null);
            String right = node.getAttribute("right", null);
            String top = node.getAttribute("top", null);
            String bottom = node.getAttribute("bottom", null);
            String patchLoop = node.getAttribute("patchLoop", null);
        } else if ("ImageButton".equals(node.getName())) {
            // An ImageButton takes the state images, transform, the five edge attributes and flipX
            // and flipY, but no font, text or margin attributes.
            ImageButtonNode entryImageButton = new ImageButtonNode();
            entryNode = entryImageButton;
            applyCommonAttributes(entryNode, node);
            // The up, down and checked state images are stored on the definition.
            entryImageButton.up = node.getAttribute("up", null);
            entryImageButton.down = node.getAttribute("down", null);
            entryImageButton.checked = node.getAttribute("checked", null);
            // Unlike the group branches, the buttons assign transform without a presence test. The
            // two-argument getAttribute cannot throw here, and an absent attribute stores null
            // over any initial value the field had.
            entryImageButton.transform = node.getAttribute("transform", null);
            entryImageButton.left = node.getAttribute("left", null);
            entryImageButton.right = node.getAttribute("right", null);
            entryImageButton.top = node.getAttribute("top", null);
            entryImageButton.bottom = node.getAttribute("bottom", null);
            entryImageButton.patchLoop = node.getAttribute("patchLoop", null);

            entryImageButton.flipX = node.getAttribute("flipX", null);
            entryImageButton.flipY = node.getAttribute("flipY", null);
        } else if ("TextImageButton".equals(node.getName())) {
            // A TextImageButton combines the button state images and edge attributes with the full
            // text style set: font, text, color, both font scales, bold, shadow, stroke, wrap and
            // the two alignments. The four margins follow.
            TextImageButtonNode entryTextImageButton = new TextImageButtonNode();
            entryNode = entryTextImageButton;
            applyCommonAttributes(entryNode, node);
            entryTextImageButton.up = node.getAttribute("up", null);
            entryTextImageButton.down = node.getAttribute("down", null);
            entryTextImageButton.checked = node.getAttribute("checked", null);
            entryTextImageButton.transform = node.getAttribute("transform", null);
            // The style block from font through lineAlign is read with the same names in the same
            // order in every button and label kind that shows text. The localizable kinds read key
            // in place of text.
            entryTextImageButton.font = node.getAttribute("font", null);
            entryTextImageButton.text = node.getAttribute("text", null);
            entryTextImageButton.color = node.getAttribute("color", null);
            entryTextImageButton.fontScaleX = node.getAttribute("fontScaleX", null);
            entryTextImageButton.fontScaleY = node.getAttribute("fontScaleY", null);
            entryTextImageButton.bold = node.getAttribute("bold", null);
            entryTextImageButton.shadowColor = node.getAttribute("shadowColor", null);
            entryTextImageButton.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryTextImageButton.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryTextImageButton.shadowOption = node.getAttribute("shadowOption", null);
            entryTextImageButton.strokeColor = node.getAttribute("strokeColor", null);
            entryTextImageButton.strokeWidth = node.getAttribute("strokeWidth", null);
            entryTextImageButton.wrap = node.getAttribute("wrap", null);
            entryTextImageButton.labelAlign = node.getAttribute("labelAlign", null);
            entryTextImageButton.lineAlign = node.getAttribute("lineAlign", null);

            entryTextImageButton.left = node.getAttribute("left", null);
            entryTextImageButton.right = node.getAttribute("right", null);
            entryTextImageButton.top = node.getAttribute("top", null);
            entryTextImageButton.bottom = node.getAttribute("bottom", null);
            entryTextImageButton.patchLoop = node.getAttribute("patchLoop", null);

            // The margin attributes are read only by the six button kinds that carry text. Labels
            // and the plain ImageButton ignore them.
            entryTextImageButton.marginLeft = node.getAttribute("marginLeft", null);
            entryTextImageButton.marginRight = node.getAttribute("marginRight", null);
            entryTextImageButton.marginTop = node.getAttribute("marginTop", null);
            entryTextImageButton.marginBottom = node.getAttribute("marginBottom", null);
        } else if ("FreeFontImageButton".equals(node.getName())) {
            // A FreeFontImageButton reads the same attribute names as TextImageButton but creates
            // a FreeFontImageButtonNode. Its up image, transform, style, edge and margin values
            // are copied onto the definition.
            FreeFontImageButtonNode entryFreeFontImageButton = new FreeFontImageButtonNode();
            entryNode = entryFreeFontImageButton;
            applyCommonAttributes(entryNode, node);
            entryFreeFontImageButton.up = node.getAttribute("up", null);
            String down = node.getAttribute("down", null);
            String checked = node.getAttribute("checked", null);
            entryFreeFontImageButton.transform = node.getAttribute("transform", null);

            entryFreeFontImageButton.font = node.getAttribute("font", null);
            entryFreeFontImageButton.text = node.getAttribute("text", null);
            entryFreeFontImageButton.color = node.getAttribute("color", null);
            entryFreeFontImageButton.fontScaleX = node.getAttribute("fontScaleX", null);
            entryFreeFontImageButton.fontScaleY = node.getAttribute("fontScaleY", null);
            entryFreeFontImageButton.bold = node.getAttribute("bold", null);
            entryFreeFontImageButton.shadowColor = node.getAttribute("shadowColor", null);
            entryFreeFontImageButton.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryFreeFontImageButton.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryFreeFontImageButton.shadowOption = node.getAttribute("shadowOption", null);
            entryFreeFontImageButton.strokeColor = node.getAttribute("strokeColor", null);
            entryFreeFontImageButton.strokeWidth = node.getAttribute("strokeWidth", null);
            entryFreeFontImageButton.wrap = node.getAttribute("wrap", null);
            entryFreeFontImageButton.labelAlign = node.getAttribute("labelAlign", null);
            entryFreeFontImageButton.lineAlign = node.getAttribute("lineAlign", null);
            entryFreeFontImageButton.left = node.getAttribute("left", null);
            entryFreeFontImageButton.right = node.getAttribute("right", null);
            entryFreeFontImageButton.top = node.getAttribute("top", null);
            entryFreeFontImageButton.bottom = node.getAttribute("bottom", null);
            entryFreeFontImageButton.patchLoop = node.getAttribute("patchLoop", null);

            entryFreeFontImageButton.marginLeft = node.getAttribute("marginLeft", null);
            entryFreeFontImageButton.marginRight = node.getAttribute("marginRight", null);
            entryFreeFontImageButton.marginTop = node.getAttribute("marginTop", null);
            entryFreeFontImageButton.marginBottom = node.getAttribute("marginBottom", null);
        } else if ("LocalizableImageButton".equals(node.getName())) {
            // A LocalizableImageButton follows the FreeFontImageButton pattern but reads key where
            // the other text buttons read text.
            LocalizableImageButtonNode entryLocalizableImageButton = new LocalizableImageButtonNode();
            entryNode = entryLocalizableImageButton;
            applyCommonAttributes(entryNode, node);
            entryLocalizableImageButton.up = node.getAttribute("up", null);
            String down = node.getAttribute("down", null);
            String checked = node.getAttribute("checked", null);
            entryLocalizableImageButton.transform = node.getAttribute("transform", null);
            entryLocalizableImageButton.font = node.getAttribute("font", null);
            // This branch never reads a text attribute, so a text value written on such an element
            // has no effect on the definition.
            entryLocalizableImageButton.key = node.getAttribute("key", null);
            entryLocalizableImageButton.color = node.getAttribute("color", null);
            entryLocalizableImageButton.fontScaleX = node.getAttribute("fontScaleX", null);
            entryLocalizableImageButton.fontScaleY = node.getAttribute("fontScaleY", null);
            entryLocalizableImageButton.bold = node.getAttribute("bold", null);
            entryLocalizableImageButton.shadowColor = node.getAttribute("shadowColor", null);
            entryLocalizableImageButton.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryLocalizableImageButton.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryLocalizableImageButton.shadowOption = node.getAttribute("shadowOption", null);
            entryLocalizableImageButton.strokeColor = node.getAttribute("strokeColor", null);
            entryLocalizableImageButton.strokeWidth = node.getAttribute("strokeWidth", null);
            entryLocalizableImageButton.wrap = node.getAttribute("wrap", null);
            entryLocalizableImageButton.labelAlign = node.getAttribute("labelAlign", null);
            entryLocalizableImageButton.lineAlign = node.getAttribute("lineAlign", null);
            entryLocalizableImageButton.left = node.getAttribute("left", null);
            entryLocalizableImageButton.right = node.getAttribute("right", null);
            entryLocalizableImageButton.top = node.getAttribute("top", null);
            entryLocalizableImageButton.bottom = node.getAttribute("bottom", null);
            entryLocalizableImageButton.patchLoop = node.getAttribute("patchLoop", null);

            entryLocalizableImageButton.marginLeft = node.getAttribute("marginLeft", null);
            entryLocalizableImageButton.marginRight = node.getAttribute("marginRight", null);
            entryLocalizableImageButton.marginTop = node.getAttribute("marginTop", null);
            entryLocalizableImageButton.marginBottom = node.getAttribute("marginBottom", null);
        } else if ("FntLabel".equals(node.getName())) {
            // An FntLabel reads only the common attributes and the text style set, with no images,
            // edges or margins.
            EntryFntLabel entryFntLabel = new EntryFntLabel();
            entryNode = entryFntLabel;
            applyCommonAttributes(entryNode, node);
            entryFntLabel.font = node.getAttribute("font", null);
            entryFntLabel.text = node.getAttribute("text", null);
            entryFntLabel.color = node.getAttribute("color", null);
            entryFntLabel.fontScaleX = node.getAttribute("fontScaleX", null);
            entryFntLabel.fontScaleY = node.getAttribute("fontScaleY", null);
            entryFntLabel.bold = node.getAttribute("bold", null);
            entryFntLabel.shadowColor = node.getAttribute("shadowColor", null);
            entryFntLabel.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryFntLabel.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryFntLabel.shadowOption = node.getAttribute("shadowOption", null);
            entryFntLabel.strokeColor = node.getAttribute("strokeColor", null);
            entryFntLabel.strokeWidth = node.getAttribute("strokeWidth", null);
            entryFntLabel.wrap = node.getAttribute("wrap", null);
            entryFntLabel.labelAlign = node.getAttribute("labelAlign", null);
            entryFntLabel.lineAlign = node.getAttribute("lineAlign", null);
        } else if ("FreeFontLabel".equals(node.getName())) {
            // FreeFontLabel reads exactly the attribute names FntLabel reads; only the definition
            // class it creates differs.
            FreeFontLabelNode entryFreeFontLabel = new FreeFontLabelNode();
            entryNode = entryFreeFontLabel;
            applyCommonAttributes(entryNode, node);
            entryFreeFontLabel.font = node.getAttribute("font", null);
            entryFreeFontLabel.text = node.getAttribute("text", null);
            entryFreeFontLabel.color = node.getAttribute("color", null);
            entryFreeFontLabel.fontScaleX = node.getAttribute("fontScaleX", null);
            entryFreeFontLabel.fontScaleY = node.getAttribute("fontScaleY", null);
            entryFreeFontLabel.bold = node.getAttribute("bold", null);
            entryFreeFontLabel.shadowColor = node.getAttribute("shadowColor", null);
            entryFreeFontLabel.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryFreeFontLabel.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryFreeFontLabel.shadowOption = node.getAttribute("shadowOption", null);
            entryFreeFontLabel.strokeColor = node.getAttribute("strokeColor", null);
            entryFreeFontLabel.strokeWidth = node.getAttribute("strokeWidth", null);
            entryFreeFontLabel.wrap = node.getAttribute("wrap", null);
            entryFreeFontLabel.labelAlign = node.getAttribute("labelAlign", null);
            entryFreeFontLabel.lineAlign = node.getAttribute("lineAlign", null);
        } else if ("LocalizableLabel".equals(node.getName())) {
            // LocalizableLabel reads key instead of text, and otherwise the same names as the
            // other two labels.
            LocalizableLabelNode entryLocalizableLabel = new LocalizableLabelNode();
            entryNode = entryLocalizableLabel;
            applyCommonAttributes(entryNode, node);
            entryLocalizableLabel.font = node.getAttribute("font", null);
            entryLocalizableLabel.key = node.getAttribute("key", null);
            entryLocalizableLabel.color = node.getAttribute("color", null);
            entryLocalizableLabel.fontScaleX = node.getAttribute("fontScaleX", null);
            entryLocalizableLabel.fontScaleY = node.getAttribute("fontScaleY", null);
            entryLocalizableLabel.bold = node.getAttribute("bold", null);
            entryLocalizableLabel.shadowColor = node.getAttribute("shadowColor", null);
            entryLocalizableLabel.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryLocalizableLabel.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryLocalizableLabel.shadowOption = node.getAttribute("shadowOption", null);
            entryLocalizableLabel.strokeColor = node.getAttribute("strokeColor", null);
            entryLocalizableLabel.strokeWidth = node.getAttribute("strokeWidth", null);
            entryLocalizableLabel.wrap = node.getAttribute("wrap", null);
            entryLocalizableLabel.labelAlign = node.getAttribute("labelAlign", null);
            entryLocalizableLabel.lineAlign = node.getAttribute("lineAlign", null);
        } else if ("Particle".equals(node.getName())) {
            // A Particle stores particleName and keeps its own scale value.
            EntryParticle entryParticle = new EntryParticle();
            entryNode = entryParticle;
            applyCommonAttributes(entryNode, node);
            entryParticle.particleName = node.getAttribute("particleName", null);
            // scale is read twice for particles. applyCommonAttributes has already passed this
            // same string to setScale, and here it is also kept in the particle's scale field, so
            // both receive one value from the XML.
            entryParticle.scale = node.getAttribute("scale", null);
        } else if ("Animation".equals(node.getName())) {
            // An Animation stores animationName, loop and the two flip strings.
            EntryAnimation entryAnimation = new EntryAnimation();
            entryNode = entryAnimation;
            applyCommonAttributes(entryNode, node);
            entryAnimation.animationName = node.getAttribute("animationName", null);
            entryAnimation.loop = node.getAttribute("loop", null);
            entryAnimation.flipX = node.getAttribute("flipX", null);
            entryAnimation.flipY = node.getAttribute("flipY", null);
        } else if ("SpineAnimation".equals(node.getName())) {
            // A SpineAnimation stores skinName, animationName, currAnimation, loop, jsonScale and
            // the flips. animationName and currAnimation are separate attributes and are kept side
            // by side as given.
            EntrySpineAnimation entrySpineAnimation = new EntrySpineAnimation();
            entryNode = entrySpineAnimation;
            applyCommonAttributes(entryNode, node);
            entrySpineAnimation.skinName = node.getAttribute("skinName", null);
            entrySpineAnimation.animationName = node.getAttribute("animationName", null);
            entrySpineAnimation.currAnimation = node.getAttribute("currAnimation", null);
            entrySpineAnimation.loop = node.getAttribute("loop", null);
            entrySpineAnimation.jsonScale = node.getAttribute("jsonScale", null);
            entrySpineAnimation.flipX = node.getAttribute("flipX", null);
            entrySpineAnimation.flipY = node.getAttribute("flipY", null);
        } else if ("DecrProgressBar".equals(node.getName())) {
            // The four progress bar tags share progressBg, progressBar, totalProgress,
            // currentProgress and progressType, but each maps to a different class.
            // DecrProgressBar maps to EntryTextured, ProgressBar to EntryTexturedBase,
            // DecrNinePatchProgressBar to EntryNode and NinePatchProgressBar to EntryNodeBase.
            // Check this mapping before renaming either a tag or a class.
            EntryTextured entryDecrProgress = new EntryTextured();
            entryNode = entryDecrProgress;
            applyCommonAttributes(entryNode, node);
            entryDecrProgress.progressBg = node.getAttribute("progressBg", null);
            entryDecrProgress.progressBar = node.getAttribute("progressBar", null);
            entryDecrProgress.totalProgress = node.getAttribute("totalProgress", null);
            entryDecrProgress.currentProgress = node.getAttribute("currentProgress", null);
            entryDecrProgress.progressType = node.getAttribute("progressType", null);
        } else if ("ProgressBar".equals(node.getName())) {
            // ProgressBar reads the same five progress attributes as DecrProgressBar, but into an
            // EntryTexturedBase.
            EntryTexturedBase entryProgress = new EntryTexturedBase();
            entryNode = entryProgress;
            applyCommonAttributes(entryNode, node);
            entryProgress.progressBg = node.getAttribute("progressBg", null);
            entryProgress.progressBar = node.getAttribute("progressBar", null);
            entryProgress.totalProgress = node.getAttribute("totalProgress", null);
            entryProgress.currentProgress = node.getAttribute("currentProgress", null);
            entryProgress.progressType = node.getAttribute("progressType", null);
        } else if ("DecrNinePatchProgressBar".equals(node.getName())) {
            // The two nine-patch progress bar tags add left, right, top and bottom to the progress
            // set. Unlike the images and buttons, they do not read patchLoop.
            EntryNode entryNinePatchProgress = new EntryNode();
            entryNode = entryNinePatchProgress;
            applyCommonAttributes(entryNode, node);
            entryNinePatchProgress.progressBg = node.getAttribute("progressBg", null);
            entryNinePatchProgress.progressBar = node.getAttribute("progressBar", null);
            entryNinePatchProgress.totalProgress = node.getAttribute("totalProgress", null);
            entryNinePatchProgress.currentProgress = node.getAttribute("currentProgress", null);
            entryNinePatchProgress.progressType = node.getAttribute("progressType", null);
            entryNinePatchProgress.left = node.getAttribute("left", null);
            entryNinePatchProgress.right = node.getAttribute("right", null);
            entryNinePatchProgress.top = node.getAttribute("top", null);
            entryNinePatchProgress.bottom = node.getAttribute("bottom", null);
        } else if ("NinePatchProgressBar".equals(node.getName())) {
            // Same attributes as DecrNinePatchProgressBar, stored on an EntryNodeBase.
            EntryNodeBase entryNinePatchProgress = new EntryNodeBase();
            entryNode = entryNinePatchProgress;
            applyCommonAttributes(entryNode, node);
            entryNinePatchProgress.progressBg = node.getAttribute("progressBg", null);
            entryNinePatchProgress.progressBar = node.getAttribute("progressBar", null);
            entryNinePatchProgress.totalProgress = node.getAttribute("totalProgress", null);
            entryNinePatchProgress.currentProgress = node.getAttribute("currentProgress", null);
            entryNinePatchProgress.progressType = node.getAttribute("progressType", null);
            entryNinePatchProgress.left = node.getAttribute("left", null);
            entryNinePatchProgress.right = node.getAttribute("right", null);
            entryNinePatchProgress.top = node.getAttribute("top", null);
            entryNinePatchProgress.bottom = node.getAttribute("bottom", null);
        } else if ("IconTextImageButton".equals(node.getName())) {
            // IconTextImageButton reads everything TextImageButton does. It adds icon right after
            // the state images and iconX, iconY, iconW and iconH at the end.
            IconTextImageButtonNode entryTextImageButton = new IconTextImageButtonNode();
            entryNode = entryTextImageButton;
            applyCommonAttributes(entryNode, node);
            entryTextImageButton.up = node.getAttribute("up", null);
            entryTextImageButton.down = node.getAttribute("down", null);
            entryTextImageButton.checked = node.getAttribute("checked", null);
            entryTextImageButton.icon = node.getAttribute("icon", null);
            entryTextImageButton.transform = node.getAttribute("transform", null);
            entryTextImageButton.font = node.getAttribute("font", null);
            entryTextImageButton.text = node.getAttribute("text", null);
            entryTextImageButton.color = node.getAttribute("color", null);
            entryTextImageButton.fontScaleX = node.getAttribute("fontScaleX", null);
            entryTextImageButton.fontScaleY = node.getAttribute("fontScaleY", null);
            entryTextImageButton.bold = node.getAttribute("bold", null);
            entryTextImageButton.shadowColor = node.getAttribute("shadowColor", null);
            entryTextImageButton.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryTextImageButton.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryTextImageButton.shadowOption = node.getAttribute("shadowOption", null);
            entryTextImageButton.strokeColor = node.getAttribute("strokeColor", null);
            entryTextImageButton.strokeWidth = node.getAttribute("strokeWidth", null);
            entryTextImageButton.wrap = node.getAttribute("wrap", null);
            entryTextImageButton.labelAlign = node.getAttribute("labelAlign", null);
            entryTextImageButton.lineAlign = node.getAttribute("lineAlign", null);

            entryTextImageButton.left = node.getAttribute("left", null);
            entryTextImageButton.right = node.getAttribute("right", null);
            entryTextImageButton.top = node.getAttribute("top", null);
            entryTextImageButton.bottom = node.getAttribute("bottom", null);
            entryTextImageButton.patchLoop = node.getAttribute("patchLoop", null);

            entryTextImageButton.marginLeft = node.getAttribute("marginLeft", null);
            entryTextImageButton.marginRight = node.getAttribute("marginRight", null);
            entryTextImageButton.marginTop = node.getAttribute("marginTop", null);
            entryTextImageButton.marginBottom = node.getAttribute("marginBottom", null);

            // The four icon values arrive as separate strings. All three icon button kinds read
            // them last in their branch.
            entryTextImageButton.iconX = node.getAttribute("iconX", null);
            entryTextImageButton.iconY = node.getAttribute("iconY", null);
            entryTextImageButton.iconW = node.getAttribute("iconW", null);
            entryTextImageButton.iconH = node.getAttribute("iconH", null);
        } else if ("IconFreeFontImageButton".equals(node.getName())) {
            // IconFreeFontImageButton is the FreeFontImageButton set of attributes with icon and
            // the four icon values added.
            IconFreeFontImageButtonNode entryFreeFontImageButton = new IconFreeFontImageButtonNode();
            entryNode = entryFreeFontImageButton;
            applyCommonAttributes(entryNode, node);
            entryFreeFontImageButton.up = node.getAttribute("up", null);
            String down = node.getAttribute("down", null);
            String checked = node.getAttribute("checked", null);
            entryFreeFontImageButton.icon = node.getAttribute("icon", null);

            entryFreeFontImageButton.transform = node.getAttribute("transform", null);

            entryFreeFontImageButton.font = node.getAttribute("font", null);
            entryFreeFontImageButton.text = node.getAttribute("text", null);
            entryFreeFontImageButton.color = node.getAttribute("color", null);
            entryFreeFontImageButton.fontScaleX = node.getAttribute("fontScaleX", null);
            entryFreeFontImageButton.fontScaleY = node.getAttribute("fontScaleY", null);
            entryFreeFontImageButton.bold = node.getAttribute("bold", null);
            entryFreeFontImageButton.shadowColor = node.getAttribute("shadowColor", null);
            entryFreeFontImageButton.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryFreeFontImageButton.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryFreeFontImageButton.shadowOption = node.getAttribute("shadowOption", null);
            entryFreeFontImageButton.strokeColor = node.getAttribute("strokeColor", null);
            entryFreeFontImageButton.strokeWidth = node.getAttribute("strokeWidth", null);
            entryFreeFontImageButton.wrap = node.getAttribute("wrap", null);
            entryFreeFontImageButton.labelAlign = node.getAttribute("labelAlign", null);
            entryFreeFontImageButton.lineAlign = node.getAttribute("lineAlign", null);

            entryFreeFontImageButton.left = node.getAttribute("left", null);
            entryFreeFontImageButton.right = node.getAttribute("right", null);
            entryFreeFontImageButton.top = node.getAttribute("top", null);
            entryFreeFontImageButton.bottom = node.getAttribute("bottom", null);
            entryFreeFontImageButton.patchLoop = node.getAttribute("patchLoop", null);

            entryFreeFontImageButton.marginLeft = node.getAttribute("marginLeft", null);
            entryFreeFontImageButton.marginRight = node.getAttribute("marginRight", null);
            entryFreeFontImageButton.marginTop = node.getAttribute("marginTop", null);
            entryFreeFontImageButton.marginBottom = node.getAttribute("marginBottom", null);

            entryFreeFontImageButton.iconX = node.getAttribute("iconX", null);
            entryFreeFontImageButton.iconY = node.getAttribute("iconY", null);
            entryFreeFontImageButton.iconW = node.getAttribute("iconW", null);
            entryFreeFontImageButton.iconH = node.getAttribute("iconH", null);
        } else if ("IconLocalizableImageButton".equals(node.getName())) {
            // IconLocalizableImageButton is the LocalizableImageButton set with the icon
            // attributes added, so it too reads key and not text.
            IconLocalizableImageButtonNode entryLocalizableImageButton = new IconLocalizableImageButtonNode();
            entryNode = entryLocalizableImageButton;
            applyCommonAttributes(entryNode, node);
            entryLocalizableImageButton.up = node.getAttribute("up", null);
            String down = node.getAttribute("down", null);
            String checked = node.getAttribute("checked", null);
            entryLocalizableImageButton.icon = node.getAttribute("icon", null);
            entryLocalizableImageButton.transform = node.getAttribute("transform", null);
            entryLocalizableImageButton.font = node.getAttribute("font", null);
            entryLocalizableImageButton.key = node.getAttribute("key", null);
            entryLocalizableImageButton.color = node.getAttribute("color", null);
            entryLocalizableImageButton.fontScaleX = node.getAttribute("fontScaleX", null);
            entryLocalizableImageButton.fontScaleY = node.getAttribute("fontScaleY", null);
            entryLocalizableImageButton.bold = node.getAttribute("bold", null);
            entryLocalizableImageButton.shadowColor = node.getAttribute("shadowColor", null);
            entryLocalizableImageButton.shadowOffsetX = node.getAttribute("shadowOffsetX", null);
            entryLocalizableImageButton.shadowOffsetY = node.getAttribute("shadowOffsetY", null);
            entryLocalizableImageButton.shadowOption = node.getAttribute("shadowOption", null);
            entryLocalizableImageButton.strokeColor = node.getAttribute("strokeColor", null);
            entryLocalizableImageButton.strokeWidth = node.getAttribute("strokeWidth", null);
            entryLocalizableImageButton.wrap = node.getAttribute("wrap", null);
            entryLocalizableImageButton.labelAlign = node.getAttribute("labelAlign", null);
            entryLocalizableImageButton.lineAlign = node.getAttribute("lineAlign", null);
            entryLocalizableImageButton.left = node.getAttribute("left", null);
            entryLocalizableImageButton.right = node.getAttribute("right", null);
            entryLocalizableImageButton.top = node.getAttribute("top", null);
            entryLocalizableImageButton.bottom = node.getAttribute("bottom", null);
            entryLocalizableImageButton.patchLoop = node.getAttribute("patchLoop", null);

            entryLocalizableImageButton.marginLeft = node.getAttribute("marginLeft", null);
            entryLocalizableImageButton.marginRight = node.getAttribute("marginRight", null);
            entryLocalizableImageButton.marginTop = node.getAttribute("marginTop", null);
            entryLocalizableImageButton.marginBottom = node.getAttribute("marginBottom", null);

            entryLocalizableImageButton.iconX = node.getAttribute("iconX", null);
            entryLocalizableImageButton.iconY = node.getAttribute("iconY", null);
            entryLocalizableImageButton.iconW = node.getAttribute("iconW", null);
            entryLocalizableImageButton.iconH = node.getAttribute("iconH", null);
        }
        // Returns the new definition with its subtree, or null when the name matched no branch.
        // Code that walks children must allow for such null entries.
        return entryNode;
    }

    /**
     * Parses a complete layout from a string and returns its root as an EntryGroupAlt. The root
     * element should be a Group, since that is the only tag for which parseNode constructs an
     * EntryGroupAlt directly.
     */
    public static EntryGroupAlt parseGroupXml(String str) {
        // The argument goes through TextDecoder.decode before parsing, so it must be in the form
        // that decoder expects, and the XML reader only ever sees the decoded string.
        str = TextDecoder.decode(str);
        // A new XmlReader is created on every call, so concurrent calls never share a reader. A
        // malformed document makes parse throw, and nothing is returned.
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element root = xmlReader.parse(str);
        // The cast passes for a Group root. It also passes when parseNode returns null for an
        // unknown root name, in which case null is returned. A root of any other known kind throws
        // ClassCastException unless its class is an EntryGroupAlt.
        EntryGroupAlt entry = (EntryGroupAlt) parseNode(root);
        return entry;
    }

    /**
     * Copies the attributes every element kind shares onto the definition, turning the short XML
     * names id, w and h into name, width and height. parseNode calls it on each new definition
     * before the kind-specific assignments. Each value is the raw string, or null when the
     * attribute is absent.
     */
    public static void applyCommonAttributes(ActorDefinition entryNode, XmlReader.Element childNode) {
        entryNode.name = childNode.getAttribute("id", null);
        entryNode.width = childNode.getAttribute("w", null);
        entryNode.height = childNode.getAttribute("h", null);
        entryNode.x = childNode.getAttribute("x", null);
        entryNode.y = childNode.getAttribute("y", null);
        entryNode.visible = childNode.getAttribute("visible", null);
        // scale alone goes through a setter instead of a field assignment. setScale is called even
        // when the attribute is missing, and then receives null.
        entryNode.setScale(childNode.getAttribute("scale", null));
        entryNode.rotation = childNode.getAttribute("rotation", null);
        entryNode.origin = childNode.getAttribute("origin", null);
        entryNode.actionName = childNode.getAttribute("actionName", null);
        // touchable, like visible, is stored as the attribute string without being turned into a
        // boolean here.
        entryNode.touchable = childNode.getAttribute("touchable", null);
    }
}
