/*
 * Tests drive the PetDataHelper singleton with passLevel at 19, which the reminder and hunger
 * checks depend on. State persists in the game's store, so HeadlessGame.restart followed by a
 * fresh getInstance checks what was saved. Time-based rules are exercised by building PetInfoBean
 * values with past and future timestamps, or by writing lastReceiveGiftTime straight into the
 * "_petSystem" store.
 */
package cn.lorrolix.petsystem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.g_2;

import app.bridge.UserData;
import app.util.MiscUtils;

import cn.lorrolix.petsystem.entities.PetGifts;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.enums.SpeedType;

import java.util.Arrays;

import petdialog.PetInfoDialog;

import org.junit.Before;
import org.junit.Test;

import support.HeadlessGame;

/**
 * Pets as PetScreen and the adopt dialogs drive PetDataHelper: adopt, feed, bathe, happiness,
 * level-up, and the rules under them (upgrade countdown and its speed-up for coins, hunger and
 * dirt, stock, gifts).
 */
public class PetDataHelperTest extends HeadlessGame {
	private static final long HOUR = 60 * 60 * 1000L;
	private PetDataHelper pets;

	@Before
	public void setUp() throws Exception {
		// Level 19 is what turns hunger, dirt and reminders on; one test drops it to 18 to show
		// them switching off.
		UserData.getInstance().setInt("passLevel", 19);
		pets = PetDataHelper.getInstance();
	}

	@Test
	public void adoptFeedBatheLevelUpAndReload() throws Exception {
		// The first reward is claimed here before any pet is adopted; a later test shows that
		// after adopting, the call adds no food1.
		pets.checkFirstReward();
		pets.adoptFirstPet(PetDataHelper.getRandomName());
		assertEquals(Arrays.asList(PetType.petA), pets.getOwnPetTypes());
		assertTrue(pets.isHungry(PetType.petA));
		assertTrue(pets.isDirty(PetType.petA));

		pets.decrFoodCount(FoodType.food1, 1);
		pets.recodeEat(PetType.petA, FoodType.food1);
		pets.decrSoapCount(SoapType.soap1, 1);
		pets.recodeBathe(PetType.petA, SoapType.soap1);
		// The parts passed in add up to 15, which the happiness value read back after the restart
		// confirms.
		for (int part : g_2.splitIntoParts(5 + 10, 10)) {
			pets.incrHappyValue(part);
		}
		assertFalse(pets.isHungry(PetType.petA));
		assertFalse(pets.isDirty(PetType.petA));

		pets.upgrade(pets.getPetInfoBean(PetType.petA));

		// The restart forces the values below to come from the saved store rather than from
		// memory.
		HeadlessGame.restart();
		PetDataHelper reloaded = PetDataHelper.getInstance();
		PetInfoBean pet = reloaded.getPetInfoBean(PetType.petA);
		assertEquals(2, pet.getLevel());
		// After reaching level 2, the next countdown starts at 20 × 60 = 1200 seconds.
		assertEquals(20 * 60, pet.getUpgradeDifferSeconds());
		assertEquals(15, reloaded.getHappyValue());
		assertEquals(1, reloaded.getFoodCount(FoodType.food1));
		assertEquals(1, reloaded.getSoapCount(SoapType.soap1));
		assertEquals(2, reloaded.getFoodCount(FoodType.food2));
		assertEquals("petHeadA2", PetDataHelper.getHeadPicFileName(reloaded.getPetSystem()));
	}

	@Test
	public void feedingKeepsTheCountdownEarnedUpToTheDeadlines() {
		long now = System.currentTimeMillis();
		// The pet was last fed and washed 100 s ago, is hungry in an hour, and has 600 s left on
		// its countdown.
		PetInfoBean pet = pet(now - 100_000, now + HOUR, 600);
		pets.savePetInfoBean(pet);
		pets.recodeEat(PetType.petA, FoodType.food1);
		PetInfoBean fed = pets.getPetInfoBean(PetType.petA);
		// Feeding banks the 100 s of fed time: 600 − 100 = 500, with 1 s of slack for the clock.
		assertEquals(500, fed.getUpgradeDifferSeconds(), 1);
		assertEquals(fed.getLastFeedTime() + FoodType.food1.time * 60 * 1000L, fed.getWillHungryTime());

		// hungry for 900 s of the last 1000 s: only 100 s count
		assertEquals(500, PetDataHelper.getUpgradeDifferSeconds(pet(now - 1_000_000, now - 900_000, 600)), 1);
		// Only 50 s remain but 100 s count, and the result stops at 0 rather than going to −50.
		assertEquals(0, PetDataHelper.getUpgradeDifferSeconds(pet(now - 100_000, now + HOUR, 50)));
	}

	@Test
	public void remindersWaitForLevel19() {
		// With no pet adopted yet, nothing is hungry and there is nothing to remind about.
		assertFalse(pets.isHungry(PetType.petA));
		assertFalse(pets.checkRemind());
		pets.adoptFirstPet("Bella");
		assertTrue(pets.checkRemind());
		// Dropping below level 19 turns off hunger, dirt and the reminder for the same pet.
		UserData.getInstance().setInt("passLevel", 18);
		assertFalse(pets.isHungry(PetType.petA));
		assertFalse(pets.isDirty(PetType.petA));
		assertFalse(pets.checkRemind());
	}

	@Test
	public void levelUpStopsAtTheTopAndAdoptingCountsPets() {
		pets.adoptFirstPet("Bella");
		pets.adoptNewPet(PetType.petB, "Miya");
		assertEquals(2, pets.getPetSystem().getPetCount());
		pets.checkFirstReward();
		assertEquals(0, pets.getFoodCount(FoodType.food1));

		PetInfoBean top = pets.getPetInfoBean(PetType.petB);
		// Level 15 is set as the top level; upgrading from it leaves the level unchanged.
		top.setLevel(15);
		pets.savePetInfoBean(top);
		pets.upgrade(top);
		assertEquals(15, pets.getPetInfoBean(PetType.petB).getLevel());
		assertEquals(1, pets.getPetSystem().getLastPetLevel());
		assertEquals(PetType.petB, pets.getHighestLevelPetInfoBean().getPetType());
	}

	@Test
	public void speedingUpTheLevelUpCostsCoinsOnlyWhenThereAreEnough() {
		pets.adoptFirstPet("Bella");
		PetInfoBean pet = pets.getPetInfoBean(PetType.petA);
		pet.setUpgradeDifferSeconds(7200);
		pets.savePetInfoBean(pet);
		// With one coin short of the price, the speed-up must change neither the coins nor the
		// countdown.
		UserData.getInstance().setCoins(SpeedType.plus30Min.price - 1);
		new PetInfoDialog(pet).speedUp(SpeedType.plus30Min);
		assertEquals(SpeedType.plus30Min.price - 1, UserData.getInstance().getCoins());
		assertEquals(7200, pets.getPetInfoBean(PetType.petA).getUpgradeDifferSeconds());

		UserData.getInstance().setCoins(SpeedType.plus30Min.price + 50);
		new PetInfoDialog(pet).speedUp(SpeedType.plus30Min);
		// price + 50 coins minus the price leaves 50.
		assertEquals(50, UserData.getInstance().getCoins());
		// The speed-up takes 30 minutes off: 7200 − 1800 = 5400 seconds.
		assertEquals(7200 - 30 * 60, pets.getPetInfoBean(PetType.petA).getUpgradeDifferSeconds());
	}

	@Test
	public void stockNeverGoesBelowZero() {
		pets.incrFoodCount(FoodType.food2, 1);
		// Taking 3 from a stock of 1 leaves 0, not −2; soap3 behaves the same (2 − 5 → 0).
		pets.decrFoodCount(FoodType.food2, 3);
		pets.incrSoapCount(SoapType.soap3, 2);
		pets.decrSoapCount(SoapType.soap3, 5);
		pets.incrSoapCount(SoapType.soap2, 4);
		assertEquals(0, pets.getFoodCount(FoodType.food2));
		assertEquals(0, pets.getSoapCount(SoapType.soap3));
		assertEquals(4, pets.getSoapCount(SoapType.soap2));
	}

	@Test
	public void giftsComeEveryFourHoursUpToSixAndKeepTheRemainder() {
		// Gift time is measured from a stored start nine hours in the past.
		long start = System.currentTimeMillis() - 9 * HOUR;
		MiscUtils.putLong(HeadlessGame.store("_petSystem"), "lastReceiveGiftTime", start, true);
		PetGifts gifts = pets.getNeedReceivePetGifts();
		// Nine hours at one gift every four hours gives 2 gifts, with 1 hour left over.
		assertEquals(2, gifts.gifts.size());
		// Asking again before receiving returns the same gifts rather than a new draw.
		assertEquals(gifts.gifts, pets.getNeedReceivePetGifts().gifts);
		assertFalse(pets.isPetGiftFull());

		pets.receivePetGifts(gifts);
		int stock = 0;
		for (FoodType food : FoodType.values()) {
			stock += pets.getFoodCount(food);
		}
		for (SoapType soap : SoapType.values()) {
			stock += pets.getSoapCount(soap);
		}
		assertEquals(2, stock);
		long restart = MiscUtils.getLong(HeadlessGame.store("_petSystem"), "lastReceiveGiftTime", 0);
		// Receiving moves the start to now minus the leftover hour, so that partial time is not
		// lost; 5 s of tolerance covers the test's run time.
		assertEquals(System.currentTimeMillis() - HOUR, restart, 5000);
		assertTrue(pets.getNeedReceivePetGifts().gifts.isEmpty());

		// The start is now 30 hours back: 30 / 4 = 7 gifts, capped at 6, which also makes the
		// gifts full.
		MiscUtils.putLong(HeadlessGame.store("_petSystem"), "lastReceiveGiftTime", start - 21 * HOUR, true);
		assertEquals(6, pets.getNeedReceivePetGifts().gifts.size());
		assertTrue(pets.isPetGiftFull());
	}

	/**
	 * Builds a level 3 petA whose feed and wash times match, and whose dirt deadline falls an hour
	 * after its hunger deadline.
	 */
	private static PetInfoBean pet(long lastAction, long deadline, int differSeconds) {
		PetInfoBean pet = new PetInfoBean();
		pet.setPetType(PetType.petA);
		pet.setLevel(3);
		pet.setLastFeedTime(lastAction);
		pet.setLastWashTime(lastAction);
		pet.setWillHungryTime(deadline);
		pet.setWillDirtyTime(deadline + HOUR);
		pet.setUpgradeDifferSeconds(differSeconds);
		return pet;
	}
}
