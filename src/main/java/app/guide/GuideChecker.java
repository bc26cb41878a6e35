package app.guide;

/**
 * A guide or step condition, named by class in guides.xml: check() tells whether it holds,
 * afterCheck() runs once it has been passed.
 */
public interface GuideChecker {
    boolean check();

    void afterCheck();
}
