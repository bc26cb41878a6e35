/*
 * Binds popup actors by name from a scene group into eighteen fields, picking one of two name sets
 * by the type fixed at construction. Type 0 uses names that mostly match the field names, and
 * every other type reuses the same fields for a different set of actors.
 */
package app.ui.views;

import app.ui.DisableableButton;
import app.ui.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class PopupViews {
    /**
     * Read only by bindActors, where 0 selects the first name set and any other value selects the
     * second.
     */
    public final int type;
    /**
     * The six fields typed Object hold a button or SpineActor under type 0 but a Label, Group or
     * Image otherwise, so callers must cast them by type.
     */
    public Object closeButton;

    public Group pointerGroup;

    public Object descriptionButton;

    public Group roleGroup;

    public Object nextButton;

    public Object prevButton;

    public Group targetsGroup;

    public DisableableButton playButton;

    public Group watchAdGroup;

    public Object winStreakWidget;

    public ImageButton buyButton;

    public Label coinLabel;

    public Group buyGroup;

    public Image coinImage;

    public Image bgImage;

    public Label levelLabel;

    public Label infoLabel;

    public Object watchAdButton;


    public PopupViews(int type) {
        this.type = type;
    }

    /**
     * Both branches assign all eighteen fields, so a second call fully replaces the first. A name
     * missing from the group leaves its field null, and an actor of another type under that name
     * throws ClassCastException at the cast.
     */
    public void bindActors(Group group) {
        switch (type) {
            case 0:
                Label coinLabel = (Label) group.findActor("coinLabel");
                this.coinLabel = coinLabel;
                Label infoLabel = (Label) group.findActor("infoLabel");
                this.infoLabel = infoLabel;
                Label levelLabel = (Label) group.findActor("levelLabel");
                this.levelLabel = levelLabel;
                Group bgBg = (Group) group.findActor("buyGroup");
                this.buyGroup = bgBg;
                Group pointerGroup = (Group) group.findActor("pointerGroup");
                this.pointerGroup = pointerGroup;
                Group roleGroup = (Group) group.findActor("roleGroup");
                this.roleGroup = roleGroup;
                Group targetsGroup = (Group) group.findActor("targetsGroup");
                this.targetsGroup = targetsGroup;
                Group watchAdGroup = (Group) group.findActor("watchAdGroup");
                this.watchAdGroup = watchAdGroup;
                Image bgImage = (Image) group.findActor("bg");
                this.bgImage = bgImage;
                Image coinImage = (Image) group.findActor("coin");
                this.coinImage = coinImage;
                ImageButton buyButton = (ImageButton) group.findActor("buy");
                this.buyButton = buyButton;
                // Held as Object although cast to ImageButton, so that the same field can carry
                // priceLabel under other types.
                Object closeButton = (ImageButton) group.findActor("close");
                this.closeButton = closeButton;
                Object descriptionButton = (ImageButton) group.findActor("description");
                this.descriptionButton = descriptionButton;
                Object nextButton = (ImageButton) group.findActor("next");
                this.nextButton = nextButton;
                Object prevButton = (ImageButton) group.findActor("prev");
                this.prevButton = prevButton;
                Object watchAdButton = (ImageButton) group.findActor("watchAd");
                this.watchAdButton = watchAdButton;
                DisableableButton playButton = (DisableableButton) group.findActor("play");
                this.playButton = playButton;
                Object winStreakWidget = (SpineActor) group.findActor("winStreak");
                this.winStreakWidget = winStreakWidget;
                break;
            // Here field names and actors diverge: closeButton holds priceLabel, buyButton holds
            // the close button, and playButton holds the buy button.
            default:
                // numLabel1 to 3 fill coinLabel, infoLabel and levelLabel, in that order.
                Label numLabel1 = (Label) group.findActor("numLabel1");
                this.coinLabel = numLabel1;
                Label numLabel2 = (Label) group.findActor("numLabel2");
                this.infoLabel = numLabel2;
                Label numLabel3 = (Label) group.findActor("numLabel3");
                this.levelLabel = numLabel3;
                Label priceLabel = (Label) group.findActor("priceLabel");
                this.closeButton = priceLabel;
                Group buyGroup = (Group) group.findActor("buyGroup");
                this.buyGroup = buyGroup;
                // itemsGroup lands in pointerGroup, remindGroup in roleGroup, and rewardGroup1 to
                // 3 in targetsGroup, watchAdGroup and descriptionButton.
                Group itemsGroup = (Group) group.findActor("itemsGroup");
                this.pointerGroup = itemsGroup;
                Group remindGroup = (Group) group.findActor("remindGroup");
                this.roleGroup = remindGroup;
                Group rewardGroup1 = (Group) group.findActor("rewardGroup1");
                this.targetsGroup = rewardGroup1;
                Group rewardGroup2 = (Group) group.findActor("rewardGroup2");
                this.watchAdGroup = rewardGroup2;
                Group rewardGroup3 = (Group) group.findActor("rewardGroup3");
                this.descriptionButton = rewardGroup3;
                // rewardsGroup, showAllRewardGroup and showRewardGroup go to nextButton,
                // prevButton and watchAdButton.
                Group rewardsGroup = (Group) group.findActor("rewardsGroup");
                this.nextButton = rewardsGroup;
                Group showAllRewardGroup = (Group) group.findActor("showAllRewardGroup");
                this.prevButton = showAllRewardGroup;
                Group showRewardGroup = (Group) group.findActor("showRewardGroup");
                this.watchAdButton = showRewardGroup;
                // img1, img2 and img3 land in bgImage, coinImage and winStreakWidget, the last one
                // as an Image rather than a SpineActor.
                Image img1 = (Image) group.findActor("img1");
                this.bgImage = img1;
                Image img2 = (Image) group.findActor("img2");
                this.coinImage = img2;
                Image img3 = (Image) group.findActor("img3");
                this.winStreakWidget = img3;
                ImageButton close = (ImageButton) group.findActor("close");
                this.buyButton = close;
                DisableableButton buy = (DisableableButton) group.findActor("buy");
                this.playButton = buy;
                break;
        }
    }
}
