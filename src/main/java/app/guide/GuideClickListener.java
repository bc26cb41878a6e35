/*
 * Click handler for a step's skip and confirm buttons. It ends the whole guide sequence at once
 * without running its remaining steps: it drops the overlay, records completion, notifies the
 * caller and frees the active-guide slot.
 */
package app.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.guide.model.GuideSequence;

public class GuideClickListener extends ClickListener {
    public final GuideManager manager;
    public final GuideSequence guide;

    public GuideClickListener(GuideManager manager, GuideSequence guide) {
        this.manager = manager;
        this.guide = guide;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (manager.guideGroup != null) {
            manager.guideGroup.remove();
        }
        manager.finishGuide(guide);
        if (guide.onFinish != null) {
            guide.onFinish.run();
        }
        // This is cleared last because findGuide refuses every lookup until it is null.
        manager.activeGuideName = null;
    }
}
