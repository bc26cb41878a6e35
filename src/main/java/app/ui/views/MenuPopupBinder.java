/*
 * Binds one of five popup layouts from a scene2d group into thirteen Object slots, chosen by the
 * variant fixed at construction: 0 to 3 have their own cases, and every other value takes the
 * default. Slot order does not follow name order within a layout, so each reader must know which
 * slot holds which actor for its variant. Variants 1 and 2 also copy some slots into named alias
 * fields. Fields a case does not assign stay null on a fresh object.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;
import app.ui.IconButton;
import app.ui.SpineActor;

public class MenuPopupBinder {
    public final int variant;

    public MenuPopupBinder(int variant) {
        this.variant = variant;
    }

    /**
     * Object-typed so any variant can store groups, labels, images or buttons here; readers cast
     * to what the active case stored.
     */
    public Object slot1;
    public Object slot2;
    public Object slot3;
    public Object slot4;
    public Object slot5;
    public Object slot6;
    public Object slot7;
    public Object slot8;
    public Object slot9;
    public Object slot10;
    public Object slot11;
    public Object slot12;
    public Object slot13;

    /** Variant 1 (the pass-level pointer), by the names its readers use. */
    public Object pointer;
    public Object button;

    /** Variant 2 (the PK result dialog), by the names its readers use. */
    public Object leftScoreSlot;
    public Object rightScoreSlot;
    public Object leftBonusSlot;
    public Object rightBonusSlot;
    public Object mainSlot;
    public Object effectSlot;
    public Object firstLabel;
    public Object secondLabel;
    public Object nextButton;
    public Object rematchButton;
    public Object boardButton;
    public Object leaderboardButton;

    /**
     * A name with no match leaves its slot null, and an actor whose class differs from the cast
     * throws ClassCastException.
     */
    public void bind(Group group) {
        switch (variant) {
            case 0:
                slot1 = (Group) group.findActor("contentGroup");
                // The day groups fill slot2 to slot8 in order, day1 in slot2 through day7 in
                // slot8.
                slot2 = (Group) group.findActor("day1");
                slot3 = (Group) group.findActor("day2");
                slot4 = (Group) group.findActor("day3");
                slot5 = (Group) group.findActor("day4");
                slot6 = (Group) group.findActor("day5");
                slot7 = (Group) group.findActor("day6");
                slot8 = (Group) group.findActor("day7");
                slot9 = (IconButton) group.findActor("watchAd");
                slot10 = (Image) group.findActor("titleBgTopLeft");
                slot11 = (Image) group.findActor("titleBgTopRight");
                // In every case except 1, slot12 holds the close ImageButton and slot13 a
                // DisableableButton, so readers can cast those two slots the same way for variants
                // 0, 2, 3 and the default.
                slot12 = (ImageButton) group.findActor("close");
                slot13 = (DisableableButton) group.findActor("reward");
                break;
            case 1:
                slot1 = (Group) group.findActor("giftBox");
                // level10 sits in slot3 between level1 and level2, so from level2 to level9 a
                // level n is in slot n+2; for example, level3 is in slot5.
                slot2 = (Group) group.findActor("level1");
                slot3 = (Group) group.findActor("level10");
                slot4 = (Group) group.findActor("level2");
                slot5 = (Group) group.findActor("level3");
                slot6 = (Group) group.findActor("level4");
                slot7 = (Group) group.findActor("level5");
                slot8 = (Group) group.findActor("level6");
                slot9 = (Group) group.findActor("level7");
                slot10 = (Group) group.findActor("level8");
                slot11 = (Group) group.findActor("level9");

                slot12 = (SpineActor) group.findActor("gift");
                slot13 = (SpineActor) group.findActor("head");
                // pointer and button are the same references as slot13 (the head SpineActor) and
                // slot1 (the giftBox group).
                pointer = slot13;
                button = slot1;
                break;
            case 2:
                slot1 = (Group) group.findActor("contentGroup1");
                slot2 = (Group) group.findActor("contentGroup2");
                slot3 = (Group) group.findActor("contentGroup3");
                slot4 = (Group) group.findActor("contentGroup4");
                slot5 = (Group) group.findActor("opponentSquadResultGroup");
                slot6 = (Group) group.findActor("yourSquadResultGroup");
                slot12 = (ImageButton) group.findActor("close");
                slot7 = (ImageButton) group.findActor("leaderboard");
                slot13 = (DisableableButton) group.findActor("buy");
                slot8 = (DisableableButton) group.findActor("play");
                slot9 = (DisableableButton) group.findActor("removeAd");
                slot10 = (Label) group.findActor("opponentSquadLabel");
                slot11 = (Label) group.findActor("yourSquadLabel");
                // The aliases copy the slot references at this point; for example, nextButton is
                // the play button from slot8 and rematchButton the buy button from slot13.
                leftScoreSlot = slot1;
                rightScoreSlot = slot2;
                leftBonusSlot = slot3;
                rightBonusSlot = slot4;
                mainSlot = slot5;
                effectSlot = slot6;
                firstLabel = slot10;
                secondLabel = slot11;
                nextButton = slot8;
                rematchButton = slot13;
                boardButton = slot9;
                leaderboardButton = slot7;
                break;
            case 3:
                // img1 and img2 go to slot10 and slot11, while img3 to img6 fill slot3 to slot6.
                slot2 = (Label) group.findActor("timeLabel");
                slot1 = (Group) group.findActor("nextInfoGroup");
                slot10 = (Image) group.findActor("img1");
                slot11 = (Image) group.findActor("img2");
                slot3 = (Image) group.findActor("img3");
                slot4 = (Image) group.findActor("img4");
                slot5 = (Image) group.findActor("img5");
                slot6 = (Image) group.findActor("img6");
                slot12 = (ImageButton) group.findActor("close");
                slot13 = (DisableableButton) group.findActor("receive");
                slot7 = (Label) group.findActor("fullnfoLabel");
                slot8 = (Label) group.findActor("infoLabel");
                slot9 = (Label) group.findActor("titleLabel");
                break;
            default:
                // Variant 4 and any other unmatched value bind this layout with the version label
                // and the music and sound images.
                slot1 = (Label) group.findActor("version");
                slot10 = (Image) group.findActor("musicOff");
                slot11 = (Image) group.findActor("musicOn");
                slot2 = (Image) group.findActor("soundOff");
                slot3 = (Image) group.findActor("soundOn");
                slot12 = (ImageButton) group.findActor("close");
                slot13 = (DisableableButton) group.findActor("connect");
                slot4 = (DisableableButton) group.findActor("language");
                slot5 = (DisableableButton) group.findActor("menu");
                slot6 = (DisableableButton) group.findActor("privacyPolicy");
                slot7 = (DisableableButton) group.findActor("profile");
                slot8 = (DisableableButton) group.findActor("redeemCode");
                slot9 = (Label) group.findActor("title");
                break;
        }
    }
}
