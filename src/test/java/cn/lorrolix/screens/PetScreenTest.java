package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.bridge.UserData;
import app.guide.GuideManager;
import app.util.MiscUtils;

import cn.lorrolix.petsystem.utils.PetDataHelper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import petui.FoodItem;

import support.GameWindow;

/**
 * The pet screen in the running game (a desktop window: runtest with XVFB=1), opened as the map's
 * Pets button opens it for a player with a pet and the starter food: its feed guide holds the
 * screen until a food is dragged through the stage onto the pet, which feeds it.
 */
public class PetScreenTest extends GameWindow {

	/** The window point at the actor's centre, where a finger touches it. */
	private static Vector2 screen(Stage stage, Actor actor) {
		// Stage.touchDown takes window coordinates, where y grows downward, so the stage point is
		// turned back into window coordinates before it is touched.
		return stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	@Test(timeout = 120000)
	public void draggingAFoodOntoThePetFinishesTheFeedGuideAndFeedsIt() throws Exception {
		// Setup runs on the render thread, where the game's state, prefs and screens are changed.
		GameWindow.onRender(() -> {
			// The map's first guide and the adopt guide (shown once a pet is adopted) are seen.
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "main_1", true, true);
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "guide_for_adopt_new_pet", true, true);
			PetDataHelper.getInstance().checkFirstReward();
			PetDataHelper.getInstance().adoptFirstPet("Bella");
			GameWindow.game.goScreen(PetScreen.class);
			return null;
		});
		GuideManager guides = GuideManager.getInstance();
		// The guide must be on a stage before the drag starts, or the drag would run before the
		// guide holds the screen.
		GameWindow.waitFor("the feed guide", 30, () -> "guide_for_feed".equals(guides.activeGuideName)
				&& guides.guideGroup != null && guides.guideGroup.getStage() != null);
		PetScreen pet = (PetScreen) GameWindow.game.getCurrScreen();
		FoodItem food = (FoodItem) pet.foodItems.items.get(0);
		Vector2 from = GameWindow.onRender(() -> screen(pet.getStage(), food));
		Vector2 to = GameWindow.onRender(() -> screen(pet.getStage(), pet.pet));
		GameWindow.onRender(() -> pet.getStage().touchDown((int) from.x, (int) from.y, 0, Input.Buttons.LEFT));
		// Four drags, 100 ms apart, at a quarter, half, three quarters and all of the way: a drag
		// from x 100 to 300 passes 150, 200, 250 and 300.
		for (int i = 1; i <= 4; i++) {
			Thread.sleep(100);
			float t = i / 4f;
			GameWindow.onRender(() -> pet.getStage().touchDragged((int) (from.x + (to.x - from.x) * t), (int) (from.y + (to.y - from.y) * t), 0));
		}
		GameWindow.onRender(() -> pet.getStage().touchUp((int) to.x, (int) to.y, 0, Input.Buttons.LEFT));
		// The finished guide clears its name and takes its group off the stage, which the next
		// line checks.
		GameWindow.waitFor("the guide to finish", 30, () -> guides.activeGuideName == null);
		assertNull(GameWindow.onRender(() -> guides.guideGroup.getStage()));
		assertEquals("food left after the pet ate", 1, (int) GameWindow.onRender(() -> PetDataHelper.getInstance().getFoodCount(food.type)));
	}
}
