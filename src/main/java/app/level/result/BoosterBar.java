/*
 * Builds the in-level booster bar: three booster buttons (remove-one, bomb, cross) are placed on
 * anchor actors of a loaded layout, and each shows a count read from UserData. Tapping a usable
 * button selects it, highlights it and shows a single named toast above it. Tapping it again, or
 * calling reset, clears the selection and hides the toast. setValue deducts uses from the stored
 * count, and save reads the counts from UserData back into the buttons, so the selected item, the
 * item map and the toast name are state all these paths share.
 */
package app.level.result;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.match3.core.entity.PassCondition;

import app.bridge.ActorHolder;
import app.bridge.UserData;
import app.dialog.InsufficientBoosterDialog;
import app.level.GameContext;
import app.level.LevelBoard;
import app.level.LevelScene;
import app.level.StateHandler;
import app.ui.views.ContextServiceProvider;
import app.util.GroupUtil;
import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.SoundManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import toast.effects.BoosterToastActor;

public class BoosterBar extends Group implements StateHandler {
    /**
     * Board of the current level, taken from LevelScene.game; its level decides unlock state and
     * its canOperate gates every tap.
     */
    public LevelBoard movesModel;
    /**
     * Items keyed by BoosterType code; setValue looks items up by these keys and save and reset
     * iterate over them.
     */
    public Map<String, BoosterItem> boosterItems;
    public ActorHolder layout = new ActorHolder(1);
    /**
     * Currently selected item, or null when none is selected, in which case getSelectedBoosterCode
     * returns null.
     */
    public BoosterItem selectedBooster;

    public BoosterBar(GameContext context) {
        // The context must be a LevelScene, otherwise this cast throws.
        this.movesModel = ((LevelScene)context).game;
        PassCondition passCondition = movesModel.passCondition;
        boosterItems = new HashMap<String, BoosterItem>();
        GroupUtil.copyGroupFromLoader(this, "boosterView");

        // Binding must follow the layout copy, since the primary, secondary and tertiary anchors
        // are children that the copy creates.
        layout.bindActors(this);

        BoosterItem boosterItem0 = new BoosterItem(BoosterType.boosterRemoveOne);
        BoosterItem boosterItem1 = new BoosterItem(BoosterType.boosterBomb);
        BoosterItem boosterItem2 = new BoosterItem(BoosterType.boosterCross);

        // Each item takes the position of an anchor: remove-one at tertiary, bomb at primary,
        // cross at secondary.
        boosterItem0.setPosition(((Group) layout.tertiary).getX(), ((Group) layout.tertiary).getY());
        boosterItem1.setPosition(((Group) layout.primary).getX(), ((Group) layout.primary).getY());
        boosterItem2.setPosition(((Group) layout.secondary).getX(), ((Group) layout.secondary).getY());

        addActor(boosterItem0);
        addActor(boosterItem1);
        addActor(boosterItem2);

        addBoosterListener(boosterItem0);
        addBoosterListener(boosterItem1);
        addBoosterListener(boosterItem2);

        boosterItems.put(BoosterType.boosterRemoveOne.code, boosterItem0);
        boosterItems.put(BoosterType.boosterBomb.code, boosterItem1);
        boosterItems.put(BoosterType.boosterCross.code, boosterItem2);
    }

    @Override
    public String getSelectedBoosterCode() {
        if (selectedBooster != null) {
            return selectedBooster.type.code;
        } else {
            return null;
        }
    }

    @Override
    public void setValue(String key, int value) {
        // Clears any selection first, so recording a booster use also deselects it and hides the
        // toast.
        reset();

        BoosterItem boosterItem = boosterItems.get(key);
        // On the booster's unlock level uses are not deducted; otherwise the value is subtracted
        // and setCount clamps at zero, e.g. count 1 minus 3 stores 0.
        if (!boosterItem.unlocked) {
            boosterItem.setCount(boosterItem.count - (value));
        }
    }

    @Override
    public void save() {
        // Writes each stored count back through setCount, which clamps negatives to 0, refreshes
        // the view and leaves unavailable items untouched.
        for (String code : boosterItems.keySet()) {
            BoosterItem item = boosterItems.get(code);
            item.setCount(UserData.getInstance().getInt(code));
        }
    }

    @Override
    public void reset() {
        selectedBooster = null;
        // Every item returns to its unselected look, with fourthSlot shown and fifthSlot hidden.
        for (String code : boosterItems.keySet()) {
            BoosterItem item = boosterItems.get(code);
            ((Image) item.view.fourthSlot).setVisible(true);
            ((Image) item.view.fifthSlot).setVisible(false);
        }

        // The toast is found by the name the touch handler gives it, and it is hidden with a
        // preset action rather than removed.
        BoosterToastActor toast = (BoosterToastActor) getStage().getRoot().findActor("__BOOSTER_TOAST");
        if (toast != null && toast.getParent() != null) {
            toast.clearActions();
            MiscUtils.addPresetAction(toast, "action_screen_game/BoosterToastHide");
        }
    }

    public final void addBoosterListener(final BoosterItem item) {
        item.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taps are ignored while the board cannot take input.
                if (movesModel.canOperate()) {
                    MiscUtils.addPresetAction(item, "action_booster/BoosterClicked");

                    if (item.available) {
                        SoundManager.playSound("common/sound.button.click");
                        // Tapping the already selected item only deselects it.
                        if (selectedBooster == item) {
                            reset();
                        } else {
                            reset();
                            // With no stock and no unlock-level exemption, the
                            // insufficient-booster dialog opens instead of a selection.
                            if (item.count <= 0 && !item.unlocked) {
                                SoundManager.playSound("common/sound.panel.in");
                                InsufficientBoosterDialog dialog = new InsufficientBoosterDialog(item.type).build(getStage());
                                dialog.setCloseCallback(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After the dialog closes, counts are re-read so any
                                        // change made to UserData meanwhile shows on the buttons.
                                        save();
                                    }
                                });
                            } else {
                                selectedBooster = item;
                                ((Image) item.view.fourthSlot).setVisible(false);
                                ((Image) item.view.fifthSlot).setVisible(true);
                                // refresh re-reads the count and availability before the toast is
                                // shown.
                                item.refresh();

                                // toast anchored above the item's center
                                Actor actor = item;
                                // Local point 30 px left of the item's horizontal center, on its
                                // top edge; e.g. a 100x80 item gives (20, 80) before the
                                // conversion to stage coordinates.
                                Vector2 point = new Vector2(actor.getWidth() / 2 - 30, actor.getHeight());
                                point = actor.localToStageCoordinates(point);
                                float x1 = point.x;
                                float y1 = point.y;

                                Stage stage = getStage();
                                BoosterToastActor toast = (BoosterToastActor) stage.getRoot().findActor("__BOOSTER_TOAST");
                                // Any earlier toast is removed so that only one actor carries the
                                // name that reset looks up.
                                if (toast != null && toast.getParent() != null) {
                                    toast.remove();
                                }
                                toast = new BoosterToastActor();
                                toast.setName("__BOOSTER_TOAST");
                                // Align.bottom puts the toast's bottom-center on the computed
                                // point, so the toast sits above the item.
                                toast.setPosition(x1, y1, Align.bottom);

                                stage.addActor(toast);
                                // Starts fully transparent, and the show preset action runs from
                                // that state.
                                toast.setColor(Color.CLEAR);

                                MiscUtils.addPresetAction(toast, "action_screen_game/BoosterToastShow");
                            }
                        }
                    }
                }

                // InputListener's default touchDown returns false, so this listener does not claim
                // the touch for later touchUp or drag events.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * One booster button holding its count, its unlock state for this level and its availability
     * from the player's progress.
     */
    public class BoosterItem extends Group {
        public ContextServiceProvider view;
        public BoosterType type;
        /**
         * True only when the current level equals the booster's unlock level.
         */
        public boolean unlocked;
        public boolean available;
        public int count;

        public BoosterItem(BoosterType boosterType) {
            view = new ContextServiceProvider(0);

            type = boosterType;
            // Computed before refresh, which reads it.
            unlocked = movesModel.level == boosterType.unlockedLevel;

            GroupUtil.copyGroupFromLoader(this, "boosterItem");

            view.bindActors(this);

            ((ImageButton) view.eighthSlot).getStyle().imageUp = GdxUtils.getRegionDrawable(type.image);

            // Needs the bound view, so it follows bindActors.
            refresh();

            setName(boosterType.code);
        }

        public final void refresh() {
            count = UserData.getInstance().getInt(type.code);
            int unlockedLevel = type.unlockedLevel;
            // Available once the next level to play reaches the unlock level, e.g. unlock level 5
            // with 4 levels passed gives 5 >= 5, while 3 passed gives 4 and leaves it unavailable.
            available = UserData.getInstance().getPassLevel() + 1 >= unlockedLevel;

            ((Label) view.firstSlot).setText(count + "");

            // Available items show thirdSlot; unavailable ones show ninthSlot instead.
            if (available) {
                ((Group) view.thirdSlot).setVisible(true);
                ((ImageButton) view.ninthSlot).setVisible(false);

                // On the unlock level seventhSlot replaces both count markers; otherwise sixthSlot
                // shows at zero or less and secondSlot shows above zero.
                if (unlocked) {
                    ((Image) view.seventhSlot).setVisible(true);
                    ((Group) view.secondSlot).setVisible(false);
                    ((Image) view.sixthSlot).setVisible(false);
                } else {
                    ((Image) view.seventhSlot).setVisible(false);

                    if (count <= 0) {
                        ((Image) view.sixthSlot).setVisible(true);
                        ((Group) view.secondSlot).setVisible(false);
                    } else {
                        ((Image) view.sixthSlot).setVisible(false);
                        ((Group) view.secondSlot).setVisible(true);
                    }
                }
            } else {
                ((Group) view.thirdSlot).setVisible(false);
                ((ImageButton) view.ninthSlot).setVisible(true);
            }
        }

        public void setCount(int amount) {
            // Unavailable items keep their stored count unchanged.
            if (!available) {
                return;
            }

            if (amount < 0) {
                amount = 0;
            }

            // Persists under the type code, the same key refresh reads back into count.
            UserData.getInstance().setInt(type.code, amount);

            refresh();
        }
    }
}
