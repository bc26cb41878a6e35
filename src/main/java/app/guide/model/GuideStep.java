package app.guide.model;

/**
 * One guide step: its type (click, longPress, drag, dragTo, dragToDrag), the actors it points at
 * (comma list) and the drag goal, the text key, and how the hole, text and finger are placed.
 */
public class GuideStep {
    public String type;
    public String targetNames;
    public String dragTargetName;
    public String text;
    public String condition;
    public String callbackKey;
    /**
     * Fields a step leaves unset stay 0, null or false. So a step shows no finger, skip or confirm
     * unless it asks for them.
     */
    public float delay;
    public float left;
    public float right;
    public float top;
    public float bottom;
    public float textOffsetY;
    public float fingerOffsetX;
    public float fingerOffsetY;
    public float dragDeltaX;
    public float dragDeltaY;
    public boolean showFinger;
    public boolean showSkip;
    public boolean showConfirm;
}
