/*
 * Starts the double-reward purchase when the play button is tapped. The button is greyed out and
 * disabled first, then the billing client is asked to buy the double-reward product. The callback
 * it receives restores the button and applies the result.
 */
package zalvavex;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import billing.BillingClient;
import app.service.BillingService;

public class DoubleRewardListener extends ClickListener{
    public final TapCardPanel panel;

    public DoubleRewardListener(TapCardPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        //双倍领取，先创建购买结果回调
        DoubleRewardCallback callback = new DoubleRewardCallback(panel);

        panel.ui.playButton.background.setColor(Color.LIGHT_GRAY);
        panel.ui.playButton.setTouchable(Touchable.disabled);

        BillingService billingService = LorroLix.billingService;
        // Without a billing service no callback is ever created, so the button stays grey and
        // disabled.
        if(billingService != null){
            String type = BuyCoinType.doubleReward.produceId;
            ((BillingClient) billingService).purchase(type, callback);
        }
    }
}
