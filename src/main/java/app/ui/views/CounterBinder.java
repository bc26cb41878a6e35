/*
 * Finds a counter widget's number label, icon image and add button in a scene2d group by actor
 * name. Both branches use the same names, "num", "img" and "add", so the variant does not change
 * which actors are bound.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CounterBinder {
    public Label numLabel;
    public Image img;
    public ImageButton addButton;
    public final int variant;

    public CounterBinder(int variant) {
        this.variant = variant;
    }

    
    /**
     * Any name missing from the group leaves its field null.
     */
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                numLabel = group.findActor("num");
                img = group.findActor("img");
                addButton = group.findActor("add");
                break;
    		default:
		    	numLabel = group.findActor("num");
                img = group.findActor("img");
                addButton = group.findActor("add");
                break;
        }
    }
}
