/*
 * Parses a guide XML file into GuideSequence objects keyed by name. getGuides reads the internal
 * file and builds one sequence per guide element. Each step element under it adds one GuideStep,
 * in file order. Missing optional attributes become null for strings, 0 for numbers and false for
 * flags. The map is returned and not stored, so the caller sets instance and guides.
 */
package app.guide;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

import app.guide.model.GuideSequence;
import app.guide.model.GuideStep;

/**
 * The guides read from guides.xml, by name. The file is
 * {@code <guides><guide name= triggerType= condition=><step type= targetNames= .../></guide></guides>}:
 * each attribute of a step sets the GuideStep field of the same name.
 */
public class GuideConfig {
    public static GuideConfig instance;
    public Map<String, GuideSequence> guides;

    public Map<String, GuideSequence> getGuides(String resId) {
        Map<String, GuideSequence> map = new HashMap<String, GuideSequence>();
        // A missing or malformed file makes parse throw.
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(resId));
        for (XmlReader.Element node : root.getChildrenByName("guide")) {
            GuideSequence guide = new GuideSequence();
            // name has no default, so a guide element without it makes getAttribute throw.
            guide.name = node.getAttribute("name");
            guide.condition = node.getAttribute("condition", null);
            guide.triggerType = node.getIntAttribute("triggerType", 0);
            for (XmlReader.Element s : node.getChildrenByName("step")) {
                GuideStep step = new GuideStep();
                step.type = s.getAttribute("type", null);
                step.targetNames = s.getAttribute("targetNames", null);
                step.dragTargetName = s.getAttribute("dragTargetName", null);
                step.text = s.getAttribute("text", null);
                step.condition = s.getAttribute("condition", null);
                step.callbackKey = s.getAttribute("callbackKey", null);
                step.delay = s.getFloatAttribute("delay", 0);
                step.left = s.getFloatAttribute("left", 0);
                step.right = s.getFloatAttribute("right", 0);
                step.top = s.getFloatAttribute("top", 0);
                step.bottom = s.getFloatAttribute("bottom", 0);
                step.textOffsetY = s.getFloatAttribute("textOffsetY", 0);
                step.fingerOffsetX = s.getFloatAttribute("fingerOffsetX", 0);
                step.fingerOffsetY = s.getFloatAttribute("fingerOffsetY", 0);
                step.dragDeltaX = s.getFloatAttribute("dragDeltaX", 0);
                step.dragDeltaY = s.getFloatAttribute("dragDeltaY", 0);
                step.showFinger = s.getBooleanAttribute("showFinger", false);
                step.showSkip = s.getBooleanAttribute("showSkip", false);
                step.showConfirm = s.getBooleanAttribute("showConfirm", false);
                // stepIndex is not set here and so starts at 0.
                guide.steps.add(step);
            }
            // Guides with the same name overwrite each other, so the last one in the file wins.
            map.put(guide.name, guide);
        }
        return map;
    }
}
