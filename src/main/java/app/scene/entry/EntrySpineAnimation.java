/*
 * Holds a Spine animation's settings as unparsed strings: animation and skin names, current
 * animation, JSON scale, loop and flips. toString prints all seven unquoted.
 */
package app.scene.entry;

/**
 * Entry definition for a SpineAnimation node
 */
public class EntrySpineAnimation extends ActorDefinition {

    public String animationName;

    public String skinName;

    public String currAnimation;

    public String jsonScale;

    public String loop;

    public String flipX;

    public String flipY;

    @Override
    public String toString() {
        return "EntrySpineAnimation [animationName=" + animationName + ", skinName=" + skinName + ", currAnimation="
                + currAnimation + ", jsonScale=" + jsonScale + ", loop=" + loop + ", flipX=" + flipX + ", flipY="
                + flipY + "]";
    }

}
