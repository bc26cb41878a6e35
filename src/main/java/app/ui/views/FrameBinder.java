/*
 * Looks up one actor in a scene2d group by name, "frame" for variant 0 and "close" for any other,
 * and keeps only the variant code as state.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FrameBinder {
    public final int variant;

    public FrameBinder(int variant) {
        this.variant = variant;
    }

    
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                Image frame = group.findActor("frame");
				break;
            default:
                Image close = group.findActor("close");
				break;
        }
    }
}
