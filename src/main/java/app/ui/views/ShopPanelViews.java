/*
 * Carries no logic: every field is a public reference that starts null and is read and written
 * directly by other code, so none may be used before it is assigned.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;
import app.ui.SpineActor;

/**
 * Plain holder of the pet screen's actors, named as in its layout; PetScreen assigns them.
 */
public class ShopPanelViews {
    public ImageButton descriptionButton;
    /**
     * One declaration covers eighteen separate Group fields.
     */
    public Group bottomGroup, buttonGroup, conditionGroup, finishedGroup, foodItemsGroup, happyValueGroup, petGiftGroup, petGroup, petsGroup, pkGroup, rightGroup, showerHeadGroup, showerHeadScope, showerParticleGroup, soapItemsGroup, timeGroup, topGroup, unfinishedGroup;
    public Label levelLabel, timeLabel, titleLabel;

    public ImageButton addButton, backButton, happyIcon, rankButton;
    public DisableableButton speedButton;
    public SpineActor bathtub, timer;
    public DisableableButton upgradeButton;
    public Image bg;
    public Image bathtubBg;
}
