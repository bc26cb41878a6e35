/*
 * Shows an animated loading panel while ResourceManager loads the target screen's resources, with
 * a progress bar and percentage taken from the asset manager. afterRender adds up elapsed time,
 * and once loading is done and at least DURATION ms have passed, it marks the target loaded and
 * calls out. out switches to the target screen, unloads the previous screen's resources and hides
 * that screen when the exit animation completes.
 */
package cn.lorrolix.screens;

import app.guide.util.GameUtils;
import app.ui.views.ProgressViews;
import app.util.MiscUtils;
import app.util.ResourceManager;
import app.util.SoundManager;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

public class PhaseLoadingScreen extends VLoadingScreen {

	public static long DURATION = 1000;

	public ProgressViews ui = new ProgressViews();

	public boolean jumping = false;

	public long time = 0; // ms

	public String loadingString;
	public Map<String, Integer> imageMap;

	public PhaseLoadingScreen(VGame game) {
		super(game);
	}

	@Override
	public void afterRender(float deltaTime) {
		// deltaTime is in seconds, so time counts milliseconds; the percentage is truncated, so
		// progress 0.425 shows as 42%.
		time += deltaTime * 1000;
		float progress = LorroLix.resourceLoader.assetManager.getProgress();
		ui.progressBar.setProgress(progress);
		ui.label.setText(loadingString + " ... " + (int) (progress * 100) + "%");

		// jumping makes the transition happen only once, even if update stays true on later
		// frames.
		if (ResourceManager.getInstance().update() && !jumping) {
			if (time >= DURATION) {
				if (loadScreen != null) {
					ResourceManager.getInstance().markLoaded(loadScreen.getClass().getName());
					jumping = true;
					out();
					SoundManager.playSound("common/sound.panel.out");
				}
			}
		}
	}

	@Override
	public void initProperties() {
		jumping = false;
		time = 0;
		loadingString = LorroLix.localization.getString("vstring/label_loading");
		// Seven help images with equal weight; one of them is drawn into the spine's help slot
		// each time the screen is built.
		imageMap = new HashMap<>();
		imageMap.put("help/help1", 10);
		imageMap.put("help/help2", 10);
		imageMap.put("help/help3", 10);
		imageMap.put("help/help4", 10);
		imageMap.put("help/help5", 10);
		imageMap.put("help/help6", 10);
		imageMap.put("help/help7", 10);
	}

	@Override
	public void initScreenUIs() {
		SoundManager.playSound("common/sound.panel.in");

		super.bindUI("ui/screen/phase_loading_screen.xml");
		Group root = stage.getRoot();
		ui.label = root.findActor("loadingLabel");
		ui.group = root.findActor("loadingGroup");
		ui.progressBar = root.findActor("progressBar");
		ui.spine = root.findActor("spine");

		// The panel stays hidden until the enter animation ends, then fades in over 0.2 seconds;
		// the looping idle animation is queued after it on track 0.
		ui.group.setVisible(false);

		// 随机取
		setRandomHelpImage();

		ui.spine.setAnimationWithCallback("enter", false, new Runnable() {
			@Override
			public void run() {
				ui.group.addAction(Actions.sequence(Actions.alpha(0f), Actions.visible(true), Actions.alpha(1f, 0.2f)));
			}
		});

		ui.spine.addAnimation(0, "idle", true, 0);
	}

	private void setRandomHelpImage() {
		String image = GameUtils.pickWeightedRandom(imageMap);
		MiscUtils.setImageRegion(ui.spine, "help", image);
	}

	@Override
	public void setInputProcessor() {

	}

	public void out() {
		ui.group.clearActions();

		ui.group.addAction(Actions.alpha(0f, 0.2f));
		game.setScreen(loadScreen, false);
		// The previous screen is hidden only when the out animation completes, so it stays behind
		// the exiting panel until then.
		game.unloadPrevResources();
		ui.spine.setAnimation("out", false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry trackEntry) {
				game.hidePrevScreen();
			}
		});
	}
}
