package binders;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Caches the coin shop dialog's actors by name (its readers cast each to Group or Image).
 */
public class DialogBinder {
    /**
     * Fixed at construction; bindActors does not look at it.
     */
    public final int variant;

    public Object scrollGroup;
    public Object topGroup;
    public Object bottomGroup;
    public Object loadingImage;

    public DialogBinder(int variant) {
        this.variant = variant;
    }

    /**
     * A missing name leaves its field null.
     */
    public void bindActors(Group group) {
        // findActor searches nested groups too and returns the first actor with that name.
        scrollGroup = group.findActor("scrollGroup");
        topGroup = group.findActor("topGroup");
        bottomGroup = group.findActor("bottomGroup");
        loadingImage = group.findActor("loading");
    }
}
