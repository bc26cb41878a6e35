/*
 * Builds the end-of-match dialog from a PKLevelState and a win flag. The constructor stores both
 * and routes closing to MainScreen. bindUI copies the cached layout, and initUI binds
 * MenuPopupBinder's actors, sorts the four result cards into their slots by score, starts the
 * Spine pair and schedules PKResultLabelsReveal. The four button handlers open the next level, a
 * rematch, the VIP purchase or the leaderboard, and postProcessUI places the close button. The
 * fields of ui are only usable after ui.bind(this) in initUI has filled them.
 */
package dalvitec;

import dialog.BuyVipDialog;
import app.pk.PKLevelState;
import app.pk.PkLevelDialog;
import app.pk.ui.ResultLineGroup;
import app.ui.DisableableButton;
import app.ui.SpineActor;
import app.ui.views.MenuPopupBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;
import app.bridge.BannerUtil;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;
import cn.lorrolix.screens.LeaderboardScreen;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.LorroLix;

/**
 * Result dialog for a PK match: it places score and bonus cards, plays the win or lose animation,
 * then reveals the result labels.
 */
public class PKResultDialog extends BaseDialog{
	/**
	 * Built with 2; each slot and button field is cast to its concrete actor type where it is
	 * used.
	 */
	public MenuPopupBinder ui=new MenuPopupBinder(2);
	
	/**
	 * leftScoreCard wraps opponentA, rightScoreCard opponentB, leftBonusCard playerA and
	 * rightBonusCard playerB; left and right name whose card it is, not the slot it ends in, which
	 * initUI picks by score.
	 */
	public ResultLineGroup leftScoreCard;
	public ResultLineGroup rightScoreCard;
	public ResultLineGroup leftBonusCard;
	public ResultLineGroup rightBonusCard;
	
	/**
	 * Picks which skeleton plays the explode effect and which analytics event is logged.
	 */
	public boolean won;
	public PKLevelState result;
	
	public PKResultDialog(PKLevelState result, boolean won){
		this.result = result;
		this.won = won;
		// Closing the dialog always leads back to MainScreen, whatever the result.
		this.setCloseCallback(new Runnable(){
			@Override
			public void run() {
				GameHolder.get().goScreen(MainScreen.class);				
			}
		});
		
		// Runs at construction, before initUI reads BannerUtil.isHidden to lay out the buttons.
		BannerUtil.prepare();
	}
	
	@Override
	public void bindListeners(){
		bindClickListener((DisableableButton)ui.nextButton, new Runnable(){
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// This handler does not close the result dialog, so the level dialog opens on top
				// of it.
				Stage stage = getStage();
				// Builds the next PK level's definition and opens it on the same stage.
				LevelDataDefinition config = new PKLevelDataReaderAgent().getNextLevelData();
				new PkLevelDialog(config).build(stage);
			}
		});
		
		bindClickListener((DisableableButton)ui.rematchButton, new Runnable(){
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Stage stage = getStage();
				// Stacks on the same stage, like the next-level handler.
				new RematchDialog().build(stage);
			}
		});
		bindClickListener((DisableableButton)ui.boardButton, new Runnable(){
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Stage stage = getStage();
				BuyVipDialog rb=new BuyVipDialog();
				rb.build(stage);
			}
		});
		bindClickListener((ImageButton)ui.leaderboardButton, new Runnable(){
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// Unlike the other buttons, this one leaves the screen instead of stacking a
				// dialog.
				GameHolder.get().goScreen(LeaderboardScreen.class,new VMap().set("type",3));
			}
		});
		
	} 
	
	@Override
	public void bindUI() {
		// Copies the layout's actors into this dialog; ui.bind in initUI then finds them there.
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pk_result_dialog.xml");
	}
	
	@Override
	public void initUI() {
		ui.bind(this);
		
		leftScoreCard = new ResultLineGroup(result.opponentA);
		rightScoreCard = new ResultLineGroup(result.opponentB);
		leftBonusCard = new ResultLineGroup(result.playerA);
		rightBonusCard = new ResultLineGroup(result.playerB);
		
		// The higher score goes in the left slot. On a tie, opponentA stays left because the test
		// is >=.
		if(result.opponentA.getPkInfo().getScore() >= result.opponentB.getPkInfo().getScore()){
			((Group)ui.leftScoreSlot).addActor(leftScoreCard);
			((Group)ui.rightScoreSlot).addActor(rightScoreCard);
		}else{
			((Group)ui.leftScoreSlot).addActor(rightScoreCard);
			((Group)ui.rightScoreSlot).addActor(leftScoreCard);
		}
		
		// The bonus cards follow the same rule as the score cards, with ties keeping playerA on
		// the left.
		if(result.playerA.getPkInfo().getScore() >=	result.playerB.getPkInfo().getScore()){
			((Group)ui.leftBonusSlot).addActor(leftBonusCard);
			((Group)ui.rightBonusSlot).addActor(rightBonusCard);
		}else{
			((Group)ui.leftBonusSlot).addActor(rightBonusCard);
			((Group)ui.rightBonusSlot).addActor(leftBonusCard);
		}
		
		// The two branches mirror each other. The other side's skeleton idles in mainSlot, and
		// this side's effect plays "explode" once and then loops "idle".
		if(won){
			SpineActor damagedActor = new SpineActor("pk/lose");
			damagedActor.setAnimation("idle", true);
			// Scale 0.5 keeps the background skeleton smaller than the effect, which ends at 0.6.
			damagedActor.setScale(0.5f);
			// Centres the actor in mainSlot; for a 600 by 400 slot it is placed at (300, 200).
			damagedActor.setPosition(((Group)ui.mainSlot).getWidth() / 2f, ((Group)ui.mainSlot).getHeight() / 2f);
			((Group)ui.mainSlot).addActor(damagedActor);
			SpineActor effectActor = new SpineActor("pk/win");
			effectActor.setAnimation("explode", false);
			// Queued on track 0 behind the one-shot explode, so the effect settles into the
			// looping idle.
			effectActor.addAnimation(0, "idle", true, 0);
			// The effect starts 450 below centre. After 1s it moves up 450 over 0.2s, so it ends
			// centred at scale 0.6.
			effectActor.setPosition(((Group)ui.effectSlot).getWidth() / 2f, ((Group)ui.effectSlot).getHeight() / 2f - 450);
			((Group)ui.effectSlot).addActor(effectActor);
			effectActor.addAction(Actions.sequence(Actions.delay(1),
					Actions.parallel(Actions.moveBy(0, 450 , 0.2f),
							Actions.scaleTo(0.6f, 0.6f, 0.2f))));
		}else{
			SpineActor damagedActor = new SpineActor("pk/win");
			damagedActor.setAnimation("idle", true);
			damagedActor.setScale(0.5f);
			damagedActor.setPosition(((Group)ui.mainSlot).getWidth() / 2f, ((Group)ui.mainSlot).getHeight() / 2f);
			((Group)ui.mainSlot).addActor(damagedActor);
			SpineActor effectActor = new SpineActor("pk/lose");
			effectActor.setAnimation("explode", false);
			effectActor.addAnimation(0, "idle", true, 0);
			effectActor.setPosition(((Group)ui.effectSlot).getWidth() / 2f, ((Group)ui.effectSlot).getHeight() / 2f - 450);
			((Group)ui.effectSlot).addActor(effectActor);
			effectActor.addAction(Actions.sequence(Actions.delay(1),
					Actions.parallel(Actions.moveBy(0, 450 , 0.2f),
							Actions.scaleTo(0.6f, 0.6f, 0.2f))));
		}
		
		// 1.2s is the 1s delay plus the 0.2s rise, so the labels appear once the effect has
		// settled.
		addAction(Actions.delay(1.2f, Actions.run(new PKResultLabelsReveal(this))));
		
		// With the banner hidden, the board button is hidden and the rematch button is centred in
		// its place.
		if(BannerUtil.isHidden()){
			((DisableableButton)ui.boardButton).setVisible(false);
			GdxUtils.centerHorizontally((DisableableButton)ui.rematchButton);
		}
		
		// Analytics is optional. When the service is null, no event is logged.
		if(LorroLix.analysisSevice != null){
			if(won)
				LorroLix.analysisSevice.logEvent("pk_game_succeed");
			else
				LorroLix.analysisSevice.logEvent("pk_game_failed");
		}
	}
	/**
	 * This only positions the close button and does not create it.
	 */
	@Override
	public void postProcessUI() {
		// This needs getStage(), so the close button can only be placed once the dialog is on a
		// stage.
		GdxUtils.alignActorToStage(close, getStage(), 10);
	}
	
}
