/*
 * GuideChecker implementation whose afterCheck hook does nothing when it is called.
 */
package app.guide;

public class DefaultGuideCondition implements GuideChecker {

    @Override
    public boolean check() {
        throw null;
    }

    @Override
    public void afterCheck() {
    }
}
