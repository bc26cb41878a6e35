/*
 * Binds a price-tag layout from a scene2d group, using the coin-line names for variant 0 and the
 * pack-offer names for every other value, then copies the lookups into that variant's alias
 * fields. findActor's result is inferred from each field's type, so an actor of the wrong class
 * throws ClassCastException.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;

public class PriceTagBinder {
    public final int variant;

    public PriceTagBinder(int variant) {
        this.variant = variant;
    }

    public Label label1;
    public DisableableButton button;
    public Label label2;
    public Group group;
    public Image image1;
    public Image image2;

    /** Variant 0 (a coin line), by the names its readers use. */
    public Label countLabel;
    public DisableableButton priceButton;
    public Label badgeLabel;
    public Group bestBadge;
    public Image iconImage;

    /** The other variants (a pack offer), by the names their readers use. */
    public DisableableButton buyButton;
    public Label origPriceLabel;
    public Label peopleChoiceLabel;
    public Group priceInfo;
    public Image loading;

    public void bind(Group group) {
        switch (variant) {
            case 0:
                label1 = group.findActor("coinsLabel");
                button = group.findActor("buy");
                label2 = group.findActor("tagLabel");
                this.group = group.findActor("tagGroup");
                image1 = group.findActor("img");
                image2 = group.findActor("tagBg");
                // Only the variant-0 aliases are set here; the pack-offer aliases keep their
                // previous values.
                countLabel = label1;
                priceButton = button;
                badgeLabel = label2;
                bestBadge = this.group;
                iconImage = image1;
                break;
            default:
                button = group.findActor("buy");
                label1 = group.findActor("infoLabel");
                label2 = group.findActor("origPriceLabel");
                this.group = group.findActor("tagGroup");
                // image1 gets the actor named close, which must be an Image for this assignment to
                // succeed.
                image1 = group.findActor("close");
                image2 = group.findActor("loading");
                // peopleChoiceLabel takes label1 (infoLabel) and origPriceLabel takes label2.
                // image1 gets no alias here, and the variant-0 aliases are left untouched.
                buyButton = button;
                peopleChoiceLabel = label1;
                origPriceLabel = label2;
                priceInfo = this.group;
                loading = image2;
                break;
        }
    }
}
