/*
 * Binds one of three dialog layouts from a scene2d group into shared fields, chosen by the variant
 * fixed at construction: 0 and 1 have their own cases, and every other value takes the default.
 * The same field holds a different actor per variant; for example, label1 is coinLabel in variant
 * 0, challengeLevelLabel in variant 1 and timeLabel otherwise. Variant 1 also copies its lookups
 * into the named profile fields. Every field is null until bind runs.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;
import app.ui.SpineActor;
import app.ui.TextureProgressBar;

public class DialogBinder {
    public final int variant;

    public DialogBinder(int variant) {
        this.variant = variant;
    }

    /**
     * Shared across variants; which actor each field holds depends on the case bind took.
     */
    public Label label1;
    public Label label2;
    public Label label3;
    public DisableableButton button;
    public Image image1;
    public Image image2;
    public Label label4;

    /**
     * Object-typed so a variant can store a Group, Label, Image, button or SpineActor in the same
     * slot; readers cast by variant.
     */
    public Object slot1;
    public Object slot2;
    public Object slot3;
    public Object slot4;
    public Object slot5;
    public Object slot6;

    /** Variant 1 (the profile dialog), by the names its readers use. */
    public Label challengeLevelLabel;
    public Label coinLabel;
    public Label idLabel;
    public Label passLevelLabel;
    /**
     * Object-typed because they copy Object slots, so readers cast them as the slots were filled
     * in variant 1.
     */
    public Object rankLabel;
    public Object scoreLabel;
    public Object nameLabel;
    public Image headImage;
    public DisableableButton headFrame;
    public Object copyIdButton;
    public Object editNameButton;
    public Object logoutButton;

    /**
     * A name with no match leaves its field null, and an actor of another class throws
     * ClassCastException at the cast. Fields a case does not assign keep their previous value.
     */
    public void bind(Group group) {
        switch (variant) {
            case 0: {
                label1 = (Label) group.findActor("coinLabel");
                label2 = (Label) group.findActor("maxNumLabel");
                label3 = (Label) group.findActor("timeLabel");
                // Assigns the field: the local named button is declared only further down this
                // block, so at this point the name still means the field.
                button = (DisableableButton) group.findActor("buy");
                label4 = (Label) group.findActor("origPriceLabel");

                slot1 = (Group) group.findActor("btnGroup");
                slot2 = (Group) group.findActor("remindGroup");
                slot3 = (Group) group.findActor("savingGroup");
                image1 = (Image) group.findActor("coin");
                image2 = (Image) group.findActor("loading");

                ImageButton button = (ImageButton) group.findActor("close");
                slot4 = (Label) group.findActor("infoLabel");
                slot5 = (TextureProgressBar) group.findActor("progressBar");
                slot6 = (SpineActor) group.findActor("moneyBox");
                break;
            }
            case 1: {
                label1 = (Label) group.findActor("challengeLevelLabel");
                label2 = (Label) group.findActor("coinLabel");
                // Lookup is by exact name, so label3 and idLabel get a value only if the layout
                // has an actor named idlLabel.
                label3 = (Label) group.findActor("idlLabel");
                label4 = (Label) group.findActor("passLevelLabel");
                slot4 = (Label) group.findActor("rankLabel");
                slot1 = (Label) group.findActor("scoreLabel");
                slot2 = (Label) group.findActor("nameLabel");

                image1 = (Image) group.findActor("head");
                image2 = (Image) group.findActor("vip");

                ImageButton button = (ImageButton) group.findActor("close");
                slot3 = (ImageButton) group.findActor("copy");
                slot5 = (ImageButton) group.findActor("editName");
                // this. is required because the local ImageButton declared above shadows the field
                // within this block.
                this.button = (DisableableButton) group.findActor("editHead");
                slot6 = (DisableableButton) group.findActor("logout");
                // The aliases copy references at this point, so later assignments to label1 or the
                // slots do not change them; image2 (the vip actor) gets no alias.
                challengeLevelLabel = label1;
                coinLabel = label2;
                idLabel = label3;
                passLevelLabel = label4;
                rankLabel = slot4;
                scoreLabel = slot1;
                nameLabel = slot2;
                headImage = image1;
                headFrame = this.button;
                copyIdButton = slot3;
                editNameButton = slot5;
                logoutButton = slot6;
                break;
            }
            default: {
                label1 = (Label) group.findActor("timeLabel");
                slot1 = (Group) group.findActor("infoGroup");
                slot2 = (Group) group.findActor("timeGroup");

                image1 = (Image) group.findActor("reward1");
                image2 = (Image) group.findActor("reward2");
                slot4 = (Image) group.findActor("reward3");
                slot3 = (Image) group.findActor("reward4");
                slot5 = (Image) group.findActor("role");

                ImageButton button = (ImageButton) group.findActor("close");
                // this. is required because the local ImageButton declared just above shadows the
                // field here.
                this.button = (DisableableButton) group.findActor("notOpen");
                slot6 = (DisableableButton) group.findActor("play");
                label2 = (Label) group.findActor("infoLabel");
                label3 = (Label) group.findActor("notOpenLabel");
                label4 = (Label) group.findActor("title");
                break;
            }
        }
    }
}
