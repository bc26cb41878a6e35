/*
 * Lays out a grid of face-down reward cards for a level and runs the pick flow. A card listener
 * flips the chosen card, sets the shared flipping flag and selectedCard, then revealAll turns over
 * every other card. The buy button grants the picked reward through collectSelectedReward, which
 * merges it into collectedRewards and shows up to three totals. The play button sells a doubling
 * whose callback doubles and grants every revealed reward.
 */
package zalvavex;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import app.ui.BaseGroup;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;
import app.level.LevelBoard;
import app.level.LabelUtils;
import app.ui.views.PopupViews;
import app.ui.views.PanelBinder;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

import billing.BillingClient;

import reward.tapcard.Reward;
import reward.tapcard.RewardFactory;
import reward.tapcard.TapCardReward;

public class TapCardPanel extends BaseGroup {

    public PopupViews ui = new PopupViews(1);
    public List<Card> cards = new ArrayList<>(8);

    public LevelBoard data;
    public String priceText ;
    public TapCardReward pack ;
    /**
     * Set by a card listener when a pick starts; while it is true, both card listeners ignore
     * taps.
     */
    public boolean flipping;
    /**
     * Null until a card is picked; pulseSelectedCard and collectSelectedReward do nothing while it
     * is null.
     */
    public Card selectedCard;

    public Runnable onAllRevealed;
    /** Set by the dialog once the cards have entered. */
    public Runnable clickHandler;
    /**
     * One entry per reward type with summed counts; entries 0 to 2 fill the three on-screen slots.
     */
    public List<Reward> collectedRewards = new ArrayList<>();

    public TapCardPanel(LevelBoard data) {
        this.data = data;
        // Uses "$" plus the fixed product price unless the billing client returns a price for the
        // product.
        String price = "$"+BuyCoinType.doubleReward.price;
        if(LorroLix.billingService!=null){
            if(((BillingClient) LorroLix.billingService).getPrice(BuyCoinType.doubleReward.produceId)!=null){
                price = ((BillingClient) LorroLix.billingService).getPrice(BuyCoinType.doubleReward.produceId);
            }
        }
        priceText = LorroLix.localization.getString("vstring/label_only_need",price);
        flipping = false;
        //根据等级，生成相应的卡包
        pack = RewardFactory.createTapCardReward(this.data.level, 1);
        selectedCard = null;

        GroupUtil.copyGroupFromLoader(this, "tapCardItems");
        ui.bindActors(this);
        ui.roleGroup.setVisible(true);
        ui.buyGroup.setVisible(false);
        ((Group) ui.watchAdButton).setVisible(false);
        ((Group) ui.prevButton).setVisible(false);
        ui.targetsGroup.setVisible(false);
        ui.watchAdGroup.setVisible(false);
        ((Group) ui.descriptionButton).setVisible(false);
        //设置按钮上的价格文字
        ((Label) ui.closeButton).setText(priceText);

        cards = new ArrayList<>(8);
        ui.pointerGroup.clearChildren();
        Group cardGroup = new Group();
        int i = 1;

        float w = 0, h=0;
        for(int y = 0; y < 2; y++) {
            for(int x = 0; x < 4; x++) {
                Reward reward = pack.reward;
                Card card = new Card();
                card.addListener(new CardClickListener(this, card, reward));
                // On the eighth card the ordinary card just built is replaced by a VipCard with
                // the VIP reward and listener, so only that one is added.
                if(i++ == 8) {
                    reward = pack.vipReward;
                    card = new VipCard();
                    card.addListener(new VipCardClickListener(this, card, reward));
                }
                w = card.getWidth();
                h = card.getHeight();

                // Row y=0 is placed at height h and row y=1 at 0, so the first four cards form the
                // top row; with 100 by 120 cards, x=2,y=0 lands at (200,120).
                card.setPosition(0+(w)*x, 0+(h)*(1-y));
                cardGroup.addActor(card);
                cards.add(card);

                card.getColor().a = 0;
            }
        }
        // Sized from the last card's width and height, so centering treats all cards as one size.
        cardGroup.setSize(0+w*4,0+h*2);

        ui.pointerGroup.addActor(cardGroup);

        GdxUtils.centerInParent(cardGroup);
        ui.playButton.addListener(new DoubleRewardListener(this));
        ui.buyButton.addListener(new ResetCardsListener(this));
    }

    public void hideDoubleReward() {
        ui.buyGroup.setVisible(false);
    }

    /**
     * Flips every unopened card and assigns its reward on the way. The j-th unopened card takes
     * the j-th fake reward; after the fakes run out, the VIP card takes the VIP reward and the
     * others take the main reward. The callback runs 1 s after this call.
     */
    public void revealAll(Runnable callback) {
        int j = 0;
        //翻开剩余未翻开的卡片
        for(int rand=5,i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if(card.opened) {
                continue;
            }
            TapCardReward pack=this.pack;
            Reward reward = pack.reward;
            // Example: with three fakes and seven cards left, the first three in list order get
            // fakes; of the other four, the VIP card gets the VIP reward and the rest get the main
            // reward.
            if(j < pack.fakeRewards.size()) {
                reward = pack.fakeRewards.get(j);
            } else if(card instanceof VipCard) {
                reward = pack.vipReward;
            }

            // rand starts at 5 and rises once per flipped card, so flips start at 0.5, 0.6, 0.7 s
            // and so on.
            float delay = rand*0.1f;
            // Set before the animation runs, so taps during the delay are ignored and the
            // double-reward callback already sees the reward.
            card.opened = true;
            card.reward = reward;

            LabelUtils.appendAndShow(new StringBuilder("" ) , reward.count,(Label) card.ui.primaryLabel);
            ((Image) card.ui.secondImage).setDrawable(GdxUtils.getRegionDrawable(reward.type.image));

            card.addAction(sequence(delay(delay),
                            scaleTo(0,1,0.1f, Interpolation.pow2In),
                            Actions.run(new ShowFrontRunnable(card)),
                            scaleTo(1,1,0.1f, Interpolation.pow2Out)
            ));
            rand++;j++;
        }

        // This 1 s delay does not wait for the flips; with seven cards left, the last flip starts
        // at 1.1 s.
        addAction(sequence(delay(1f), Actions.run(new Runnable() {
            @Override
            public void run(){ if(callback != null) callback.run(); }
        })));
    }

    public void pulseSelectedCard() {
        if(selectedCard != null) {
            selectedCard.addAction(forever(sequence(
                    scaleTo(1.2f, 1.2f, 1.2f),
                    scaleTo(1, 1,1.2f)
            )));
        }
    }

    /**
     * Fires two fireworks on the panel's stage: one at once, up to 250 px left of center, and one
     * 1 s later, up to 250 px right, both 100 to 450 px above center. On an 800 by 600 stage the
     * first lands at x 150 to 400 and y 400 to 750.
     */
    public final void launchFireworks(){
        float w = getStage().getWidth()/2;
        float h = getStage().getHeight()/2;
        float x = w + MathUtils.random(-250f, 0f);
        float y = h + MathUtils.random(100f, 450f);
        addAction(delay(0, run(new FireworksRunnable(this,x, y))));
        x = w + MathUtils.random(0f, 250f);
        y = h + MathUtils.random(100f, 450f);
        addAction(delay(1, run(new FireworksRunnable(this,x, y))));
    }

    /**
     * Grants the picked card's reward, then hides the three slots and resets them to x 0, 100 and
     * 200 before reshowing them from collectedRewards.
     */
    public final void collectSelectedReward() {
        if(selectedCard != null && selectedCard.reward != null) {
            Reward reward = selectedCard.reward;
            //发放奖励
            RewardFactory.grantReward(reward);
            //更新各个奖励icon
            ((Group) ui.watchAdButton).setVisible(true);
            ui.targetsGroup.setVisible(false);
            ui.watchAdGroup.setVisible(false);
            ((Group) ui.descriptionButton).setVisible(false);
            ui.targetsGroup.setX(0);
            ui.watchAdGroup.setX(100);
            ((Group) ui.descriptionButton).setX(200);

            // Adds the count to the entry of the same type, compared by reference, or stores the
            // reward object itself as a new entry; holding 50 coins and collecting 30 leaves one
            // entry of 80.
            if(!collectedRewards.isEmpty()) {
                boolean found = false;
                for(Reward r : collectedRewards) {
                    if(r.type != reward.type) {
                        continue;
                    }
                    r.count += reward.count;
                    found = true;
                    break;
                }
                if(!found) {
                    collectedRewards.add(reward);
                }
            } else {
                collectedRewards.add(reward);
            }

            if(collectedRewards.size() >= 1) {
                ui.targetsGroup.setVisible(true);
                Reward r = collectedRewards.get(0);
                ui.bgImage.setDrawable(GdxUtils.getRegionDrawable(r.type.image));
                LabelUtils.appendAndShow(new StringBuilder("" ) , r.count,ui.coinLabel);
            }
            if(collectedRewards.size() >= 2) {
                ui.watchAdGroup.setVisible(true);
                Reward r = collectedRewards.get(1);
                ui.coinImage.setDrawable(GdxUtils.getRegionDrawable(r.type.image));

                LabelUtils.appendAndShow(new StringBuilder("" ) , r.count,ui.infoLabel);
            }
            if(collectedRewards.size() >= 3) {
                ((Group) ui.descriptionButton).setVisible(true);
                Reward r = collectedRewards.get(2);
                ((Image) ui.winStreakWidget).setDrawable(GdxUtils.getRegionDrawable(r.type.image));
                LabelUtils.appendAndShow(new StringBuilder("" ) , r.count,ui.levelLabel);
            }

            // With one or two types the visible slots move right by 50 px; with three they stay at
            // 0, 100 and 200.
            if(collectedRewards.size() == 1) {
                ui.targetsGroup.setX(50);
            }else if(collectedRewards.size() == 2) {
                ui.targetsGroup.setX(50);
                ui.watchAdGroup.setX(150);
            }

        }
    }

    public class Card extends Group {
        public PanelBinder ui = new PanelBinder(4);
        public boolean opened;
        public Reward reward;
        /**
         * initUI is called from here, so VipCard's override runs as soon as the layout is bound.
         */
        public Card() {
            opened = false;
            GroupUtil.copyGroupFromLoader(this, "tapCardItem");
            ui.bindActors(this);
            initUI();
        }

        public void initUI(){
            ((Group) ui.secondaryLabel).setVisible(true);
            ((Group) ui.thirdLabel).setVisible(false);
        }

        /**
         * Marks the card opened with its reward and fills the count and icon at once. After the
         * delay, it squashes the width to zero in 0.2 s, shows the face, restores the width in 0.2
         * s, then runs the callback if it is not null.
         */
        public void flipTo(float delay, Reward reward,Runnable callback) {
            SoundManager.playSound("common/sound.zalvavex.open");

            opened = true;
            this.reward = reward;

            LabelUtils.appendAndShow(new StringBuilder("" ) , reward.count,(Label) ui.primaryLabel);
            ((Image) ui.secondImage).setDrawable(GdxUtils.getRegionDrawable(reward.type.image));

            RunnableAction showFront = Actions.run(new Runnable() {
                @Override
                public void run(){
                    ((Group) ui.secondaryLabel).setVisible(false);
                    ((Group) ui.thirdLabel).setVisible(true);
                }
            });
            RunnableAction onDone = Actions.run(new Runnable() {
                @Override
                public void run(){
                    if(callback!=null) callback.run();
                }
            });

            this.addAction(sequence(delay(delay),
                        scaleTo(0,1,0.2f, Interpolation.pow2In),
                        showFront,
                        scaleTo(1,1,0.2f, Interpolation.pow2Out),
                        onDone
             ));
        }

        public void setGlowVisible(boolean b) {
            ((Image) ui.firstImage).setVisible(b);
        }
    }

    public class VipCard extends Card {

        public VipCard() {
            super();
        }

        @Override
        public void initUI() {
            super.initUI();
            ((Image) ui.fourthImage).setDrawable(GdxUtils.getRegionDrawable("interface/tapCardVipOn"));
            ((Image) ui.thirdImage).setDrawable(GdxUtils.getRegionDrawable("interface/tapCardVipOff"));
        }
    }
}
