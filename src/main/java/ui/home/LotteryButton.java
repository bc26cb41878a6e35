/*
 * A lottery button from the "btnLottery" layout whose spine shows one of three looping animations,
 * checked each frame. It shows "free" when the lottery was due, otherwise "noAd" while no ad is
 * ready, and otherwise "idle".
 */
package ui.home;

import app.bridge.BannerUtil;
import app.bridge.DataHolder2;
import app.ui.SpineActor;
import app.util.GroupUtil;
import app.widgets.ComponentSingleton;
import com.badlogic.gdx.scenes.scene2d.Group;

public class LotteryButton extends Group {

	/**
	 * Read once in the constructor, so it does not change for the life of this button.
	 */
	public boolean isFree;// 是否免费活动

	public ComponentSingleton lotteryView;

	public LotteryButton() {
		lotteryView = new ComponentSingleton(2);
		GroupUtil.copyGroupFromLoader(this, "btnLottery");
		lotteryView.spine = (SpineActor) findActor("spine");
		isFree = DataHolder2.getInstance().isLotteryDue();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isFree) {
			// The animation is set only when the current one differs, so the looping animation is
			// not restarted every frame.
			if (!"free".equals(((SpineActor) lotteryView.spine).getCurrentAnimationName())) {
				((SpineActor) lotteryView.spine).setAnimation("free", true);
			}
		} else if(!BannerUtil.isAdReady()){
			if (!"noAd".equals(((SpineActor) lotteryView.spine).getCurrentAnimationName())) {
				((SpineActor) lotteryView.spine).setAnimation("noAd", true);
			}
		}else{
			if (!"idle".equals(((SpineActor) lotteryView.spine).getCurrentAnimationName())) {
				((SpineActor) lotteryView.spine).setAnimation("idle", true);
			}
		}
	}

}
