/*
 * Static scene2d helpers for short-lived messages: a localized bubble toast, a reward preview
 * popup placed above a host actor and pushed back inside the design area, and two ToastMessage
 * dialogs that differ only in show versus showWarning.
 */
package app.bridge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import androidx.appcompat.widget.PresetActions;
import app.screen.ScreenMetrics;
import zalvavex.PreviewActor;
import reward.tapcard.Reward;
import toast.effects.BubbleToastActor;
import toast.effects.ToastMessage;

import java.util.List;

public class ToastDialogHelper {

    public static Group showToast(String message, float x, float y, int direction, Stage stage) {
        int delay = BubbleToastActor.DEFAULT_DIRECTION;
        // Translated through the localization service before the bubble is built.
        message = LorroLix.localization.localize(message);
        return BubbleToastActor.showBubble(message, x, y, direction, stage);
    }

    public static Group showPreview(Actor host, List<Reward> items, Stage stage) {
        String name = "__PREVIEW_ACTOR";

        // The fixed name lets a new preview replace an earlier one. An attached earlier preview
        // has its actions cleared and is removed first.
        Actor exists = stage.getRoot().findActor(name);

        if (exists != null && exists.getParent() != null) {
            exists.clearActions();
            exists.remove();
        }

        PreviewActor previewActor = new PreviewActor(items);
        previewActor.setName(name);

        //add to stage
        Vector2 pos = host.localToStageCoordinates(new Vector2(host.getWidth() / 2, host.getHeight()));
        previewActor.setPosition(pos.x, pos.y + 100, Align.center);
        stage.addActor(previewActor);

        // Bounds are checked only once attached, since stage coordinates need a stage.
        if (previewActor.getStage() != null) {
            Vector2 localPos = previewActor.localToStageCoordinates(new Vector2(0, 0));

            //avoid overflow to outside
            if (localPos.x < 10) {
                float overFlow = 10.0f - localPos.x;
                previewActor.moveBy(overFlow, 0);
                float moveBack = Math.min(overFlow, ((Image) previewActor.content.image).getX() - 40);
                ((Image) previewActor.content.image).moveBy(-moveBack, 0);
            }

            // Mirror of the left case against designWidth - 10, keeping the image at least 40 from
            // the right edge.
            if (localPos.x + previewActor.getWidth() > ScreenMetrics.designWidth - 10) {
                float overFlow = localPos.x + previewActor.getWidth() - (ScreenMetrics.designWidth - 10);
                previewActor.moveBy(-overFlow, 0);
                float moveBack = Math.min(overFlow, previewActor.getWidth() - 40 - ((Image) previewActor.content.image).getX(Align.right));
                ((Image) previewActor.content.image).moveBy(moveBack, 0);
            }

            // overFlow is negative here, so the popup moves down until its top meets designHeight.
            if (localPos.y + previewActor.getHeight() > ScreenMetrics.designHeight) {
                float overFlow = ScreenMetrics.designHeight - (localPos.y + previewActor.getHeight());
                previewActor.moveBy(0, overFlow);
            }

        }

        // Starts transparent. The preset show action runs first, then the actor removes itself, so
        // the preview is temporary.
        previewActor.setColor(Color.CLEAR);
        previewActor.addAction(Actions.sequence(
                PresetActions.get("action_dialog/ToastDialogShow"),
                Actions.removeActor()
        ));

        return previewActor;
    }

    public static void showDialog(String message, Stage stage) {
        ToastMessage toastMsg = new ToastMessage();
        toastMsg.setMessage(message);
        toastMsg.show(stage);
    }

    public static void showDialogAlt(String message, Stage stage) {
        ToastMessage toastMsg = new ToastMessage();
        toastMsg.setMessage(message);
        toastMsg.showWarning(stage);
    }
}
