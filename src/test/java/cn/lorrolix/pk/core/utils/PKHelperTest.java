/*
 * Builds pet and PK state through the game's singletons and checks what PKHelper derives from it;
 * the tests on stored values call HeadlessGame.restart() between the write and the read. Random
 * choices (opponent levels, levels past fifty plays) are sampled several times and checked against
 * ranges rather than exact values.
 */
package cn.lorrolix.pk.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.pk.PkLevelDialog;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import org.junit.Test;

import support.HeadlessGame;

/**
 * PK battles as PkLevelDialog, PKLevelController and the result dialog drive PKHelper: the match
 * set-up from the player's pet, the result kept after the battle, the next PK level, boosters.
 */
public class PKHelperTest extends HeadlessGame {
	@Test
	public void matchSetUpResultAndNextLevel() throws Exception {
		// One adopted pet raised to level 10 and chosen as the fighting pet; the test expects 77
		// hp for that level.
		PetDataHelper.getInstance().adoptFirstPet("Bella");
		PetInfoBean pet = PetDataHelper.getInstance().getPetInfoBean(PetType.petA);
		pet.setLevel(10);
		PetDataHelper.getInstance().savePetInfoBean(pet);
		PetDataHelper.getInstance().setVsPet(PetType.petA);

		PKInfoUser self = PKHelper.getInstance().readPKInfoUser();
		PKInfoUser teammate = PkLevelDialog.newPlayer();
		PKInfoUser ai1 = PkLevelDialog.newPlayer();
		PKInfoUser ai2 = PkLevelDialog.newPlayer();
		PKHelper.smartSetInfo(self, teammate, ai1, ai2);
		assertEquals(PetType.petA, self.getPetType());
		assertEquals(77, self.getHp());
		assertEquals(77, self.getStartHp());
		// Each of the other three players gets a pet level in 1..15 and the hp that getHp gives
		// for that same level.
		for (PKInfoUser other : new PKInfoUser[] {teammate, ai1, ai2}) {
			assertTrue(other.getPetLevel() >= 1 && other.getPetLevel() <= 15);
			assertEquals(PKHelper.getHp(other.getPetLevel()), other.getHp());
		}

		// the battle's end, as PKLevelController.finish keeps it
		PKInfo result = self.getPkInfo();
		// playTimes goes from 0 to 1 before submitting, so after the restart the next PK level
		// read is 2.
		result.setPlayTimes(result.getPlayTimes() + 1);
		PKSubmitHelper.submitMyPKInfo(result);

		HeadlessGame.restart();
		assertEquals(Integer.valueOf(1), PKHelper.getInstance().getPKInfo().getPlayTimes());
		LevelDataDefinition next = new PKLevelDataReaderAgent().getNextLevelData();
		assertEquals(2, next.getLevel());
		assertEquals(800, next.getStarScores()[0]);
	}

	@Test
	public void withoutAChosenOwnedPetTheBestPetFights() {
		// With no pet adopted yet the player still reports petA.
		assertEquals(PetType.petA, PKHelper.getInstance().readPKInfoUser().getPetType());
		PetDataHelper.getInstance().adoptFirstPet("Bella");
		PetDataHelper.getInstance().adoptNewPet(PetType.petC, "Tina");
		PetInfoBean best = PetDataHelper.getInstance().getPetInfoBean(PetType.petC);
		best.setLevel(4);
		PetDataHelper.getInstance().savePetInfoBean(best);
		// petB is chosen but not owned, so the fight falls to an owned pet; the test expects petC
		// at the level 4 it was given, not petA.
		PetDataHelper.getInstance().setVsPet(PetType.petB);
		PKInfoUser self = PKHelper.getInstance().readPKInfoUser();
		assertEquals(PetType.petC, self.getPetType());
		assertEquals(4, self.getPetLevel());
	}

	@Test
	public void pastFiftyPlaysTheLevelIsDrawnFrom11To100() {
		PKInfo info = new PKInfo();
		// 60 plays is past fifty; the level is drawn at random, so five draws are checked against
		// 11..100.
		info.setPlayTimes(60);
		PKHelper.getInstance().savePKInfo(info);
		for (int i = 0; i < 5; i++) {
			int level = new PKLevelDataReaderAgent().getNextLevelData().getLevel();
			assertTrue("level " + level, level >= 11 && level <= 100);
		}
	}

	@Test
	public void hpAndLevelsStayWithin1To15() {
		// The ends of the curve: level 0 gives 50 hp and level 20 gives 92.
		assertEquals(50, PKHelper.getHp(0));
		assertEquals(92, PKHelper.getHp(20));
		// 200 rounds per pair because the levels are random; the pairs cover the lowest, the
		// highest and the widest spread of the player's levels.
		for (int i = 0; i < 200; i++) {
			for (int[] mine : new int[][] {{1, 1}, {15, 15}, {1, 15}}) {
				int[] levels = PKHelper.getAppropriateLevels(mine[0], mine[1]);
				for (int level : levels) {
					assertTrue("level " + level, level >= 1 && level <= 15);
				}
			}
		}
	}

	@Test
	public void pkInfoAndBoostersSurviveAReload() throws Exception {
		PKInfo info = new PKInfo();
		info.setId(7);
		info.setUserId(42);
		info.setScore(30);
		info.setBoosterInfo("B1:3;B2:4;B6:9");
		PKHelper.getInstance().savePKInfo(info);
		// B2 holds 4, so taking 10 must leave 0, not -6.
		PKHelper.getInstance().decrBoosterCount("B2", 10);
		// Score 30 minus 50 stops at 0, and adding 5 gives the 5 read back.
		PKHelper.getInstance().decrScore(50);
		PKHelper.getInstance().incrScore(5);

		HeadlessGame.restart();
		PKInfo read = PKHelper.getInstance().getPKInfo();
		assertEquals(Integer.valueOf(7), read.getId());
		assertEquals(Integer.valueOf(42), read.getUserId());
		assertEquals(Integer.valueOf(5), read.getScore());
		// Read back, the B6 entry is gone and the absent B3, B4 and B5 appear with 0, so the
		// booster string always lists B1 to B5.
		assertEquals("B1:3;B2:0;B3:0;B4:0;B5:0", read.getBoosterInfo());
	}
}
