package app.guide.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One guide: its steps in order and when it may show. triggerType 0 shows every time, -1 once,
 * a positive value in sequence order (see GuideManager.findValidGuide); a condition (checker
 * class name) replaces that test.
 */
public class GuideSequence {
    public String name;
    public String condition;
    public int triggerType;
    public int stepIndex;
    /**
     * Starts empty rather than null, so a sequence with no steps can still be iterated.
     */
    public List<GuideStep> steps = new ArrayList<GuideStep>();
    public Runnable onFinish;
    public Map<String, Runnable> callbacks;
}
