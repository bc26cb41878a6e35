/*
 * Binds one of two reward layouts from a scene2d group: variant 0 uses the price and time names,
 * and every other value uses the add-count names. The typed group, label and image fields get the
 * same types in both cases. The five Object slots change type, holding Labels in variant 0 but
 * Images, a DisableableButton and a SpineActor otherwise, so readers must cast by variant.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;
import app.ui.SpineActor;

public class RewardPopupBinder {
    public final int variant;

    public RewardPopupBinder(int variant) {
        this.variant = variant;
    }

    public Label label1;
    public Label label2;
    public Label label3;
    public Label label4;
    public Object slot1;
    public Object slot2;
    public Object slot3;
    public Object slot4;
    public Object slot5;

    public Group group1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;

    public Image image1;
    public Image image2;
    public Image image3;
    public Image image4;

    public void bind(Group group) {
        switch (variant) {
            case 0:
                label1 = group.findActor("priceLabbel1");
                label2 = group.findActor("priceLabel2");
                label3 = group.findActor("priceLabel3");
                label4 = group.findActor("priceLabel4");
                // In variant 0 all five slots hold Labels: timeLabel in slot1, then timeLabel1 to
                // timeLabel4 in slot2 to slot5.
                slot1 = (Label) group.findActor("timeLabel");
                slot2 = (Label) group.findActor("timeLabel1");
                slot3 = (Label) group.findActor("timeLabel2");
                slot4 = (Label) group.findActor("timeLabel3");
                slot5 = (Label) group.findActor("timeLabel4");

                group1 = group.findActor("group1");
                group2 = group.findActor("group2");
                group3 = group.findActor("group3");
                group4 = group.findActor("group4");
                // group5 is timeGroup here but winStreakInfo in the other variant.
                group5 = (Group) group.findActor("timeGroup");

                image1 = group.findActor("img1");
                image2 = group.findActor("img2");
                image3 = group.findActor("img3");
                image4 = group.findActor("img4");

                ImageButton closeBtn = (ImageButton) group.findActor("close");
                break;
            default:
                label1 = (Label) group.findActor("add10PriceLabel");
                label2 = (Label) group.findActor("add3PriceLabbel");
                label3 = (Label) group.findActor("add5PriceLabbel");
                label4 = (Label) group.findActor("watchAdLabel");

                group1 = (Group) group.findActor("add10Group");
                group2 = (Group) group.findActor("add3Group");
                group3 = (Group) group.findActor("add3GroupAd");
                group4 = (Group) group.findActor("add5Group");
                group5 = (Group) group.findActor("winStreakInfo");

                image1 = (Image) group.findActor("add10Btn");
                image2 = (Image) group.findActor("add10Coin");
                image3 = (Image) group.findActor("add3Btn");
                image4 = (Image) group.findActor("add3Coin");
                // The add5 and watch-ad images spill past the four image fields into slot1 to
                // slot3.
                slot1 = (Image) group.findActor("add5Btn");
                slot2 = (Image) group.findActor("add5Coin");
                slot3 = (Image) group.findActor("watchAdBtn");

                ImageButton close = (ImageButton) group.findActor("close");
                // Here slot4 holds a DisableableButton and slot5 a SpineActor, not the Labels they
                // hold in variant 0.
                slot4 = (DisableableButton) group.findActor("add10BtnFree");
                slot5 = (SpineActor) group.findActor("winStreak");
                break;
        }
    }
}
