/*
 * Checks MySimulator's rules and the Calclator and Node scoring built on it, using ZEN frames
 * written as in ReiwaThunderTest. Every test starts as player one, so Grob.playerNumber is true
 * and the own side is the first character of each line.
 */
import static org.junit.Assert.*;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;
import java.util.List;

import myutil.Calclator;
import myutil.Node;
import myutil.Xor;

import org.junit.Before;
import org.junit.Test;

import struct.CharacterData;
import struct.FrameData;

public class RulesTest {
	/**
	 * Runs before each test to set Grob.simulator and Grob.gameData, which every helper here
	 * reads.
	 */
	@Before
	public void startAsPlayerOne() {
		ReiwaThunderTest.start("ZEN", "Other", true);
	}

	static FrameData after(String line, int frames, Action... mine) {
		// Only player one gets a queue; null leaves player two to finish its current action.
		return Grob.simulator.simulate(ReiwaThunderTest.frame(line), true, new LinkedList<Action>(List.of(mine)), null, frames);
	}

	static Calclator calc(String line) {
		return new Calclator(ReiwaThunderTest.frame(line), Calclator.NONACT);
	}

	static LinkedList<Action> list(Action... actions) {
		return new LinkedList<Action>(List.of(actions));
	}

	@Test
	public void aHitCostsItsDamageOnceAndAGuardItsGuardDamage() {
		FrameData fd = ReiwaThunderTest.frame("1000 400 640 400 0 NEUTRAL 460 640 400 0 STAND_A");
		CharacterData p1 = Grob.simulator.simulate(fd, true, null, null, 18).getCharacter(true);
		// Player two's STAND_A from 60 px away hits once for 5 within 18 frames, the original
		// frame keeps 400, and the attacker gains 3 energy.
		assertEquals(395, p1.getHp());
		assertEquals(400, fd.getCharacter(true).getHp());
		assertEquals(3, Grob.simulator.simulate(fd, true, null, null, 18).getCharacter(false).getEnergy());
		// Each guard takes 1 against the attack it blocks.
		assertEquals(399, after("1000 400 640 400 0 STAND_GUARD 460 640 400 0 STAND_A", 18).getCharacter(true).getHp());
		assertEquals(399, after("1000 400 640 400 0 CROUCH_GUARD 460 640 400 0 CROUCH_A", 18).getCharacter(true).getHp());
		// 立ちガードで下段と投げは防げない
		assertEquals(395, after("1000 400 640 400 0 STAND_GUARD 460 640 400 0 CROUCH_A", 18).getCharacter(true).getHp());
		// STAND_D_DF_BA is not blocked; STAND_D_DB_BA goes through the stand guard for 15.
		assertEquals(385, after("1000 400 640 400 0 STAND_GUARD 460 640 400 0 STAND_D_DB_BA", 18).getCharacter(true).getHp());
		CharacterData down = after("1000 400 640 400 0 NEUTRAL 460 640 400 0 CROUCH_FB", 20).getCharacter(true);
		// CROUCH_FB deals 18 and leaves player one in DOWN.
		assertEquals(382, down.getHp());
		assertEquals(Action.DOWN, down.getAction());
	}

	@Test
	public void anActionStartsOnlyWhenItsEnergyIsPaid() {
		String line = "1000 400 640 400 ENERGY NEUTRAL 800 640 400 0 NEUTRAL";
		// At energy 100 the cost of 150 is not met and player one stays in NEUTRAL.
		assertEquals(Action.NEUTRAL, after(line.replace("ENERGY", "100"), 1, Action.STAND_D_DF_FC).getCharacter(true).getAction());
		CharacterData paid = after(line.replace("ENERGY", "160"), 1, Action.STAND_D_DF_FC).getCharacter(true);
		assertEquals(Action.STAND_D_DF_FC, paid.getAction());
		assertEquals(10, paid.getEnergy());
	}

	@Test
	public void aJumpLandsInsideTheStage() {
		String line = "1000 30 640 400 0 BACK_JUMP 800 640 400 0 NEUTRAL";
		CharacterData up = after(line, 20).getCharacter(true), landed = after(line, 60).getCharacter(true);
		assertEquals(State.AIR, up.getState());
		// After 20 frames it is still in the air, more than 140 px above the 640 floor.
		assertTrue(up.getBottom() < 500);
		assertEquals(State.STAND, landed.getState());
		assertEquals(Action.NEUTRAL, landed.getAction());
		assertEquals(640, landed.getBottom());
		// Backing away from x 30 is stopped at 25, half the body width from the left wall.
		assertEquals(25, landed.getCenterX());
	}

	@Test
	public void hpScoreIsTheOpponentsLossLessMine() {
		Calclator calc = calc("1000 400 640 400 0 NEUTRAL 460 640 400 0 NEUTRAL");
		assertEquals(5, calc.getHpScore(Action.STAND_A), 0);
		// Standing in NEUTRAL against the same STAND_A gives -5.
		assertEquals(-5, calc.getHpScore(Action.NEUTRAL, Action.STAND_A), 0);
		assertEquals(Action.STAND_GUARD, calc.getMinMaxHp(list(Action.STAND_GUARD, Action.CROUCH_GUARD), list(Action.NEUTRAL)));
		// Both guards score 0 against NEUTRAL, so whichever comes first wins the tie.
		assertEquals(Action.CROUCH_GUARD, calc.getMinMaxHp(list(Action.CROUCH_GUARD, Action.STAND_GUARD), list(Action.NEUTRAL)));
		assertEquals(Action.STAND_A, calc.getMinMaxHp(list(Action.NEUTRAL, Action.STAND_A), list(Action.NEUTRAL)));
	}

	@Test
	public void minMaxConsidersTheRepliesThatHurt() {
		Calclator close = calc("1000 400 640 400 0 NEUTRAL 460 640 400 0 NEUTRAL");
		assertEquals(Action.BACK_STEP, close.getMinMaxIfDamage(list(Action.NEUTRAL, Action.BACK_STEP)));
		// With the opponent at 0 energy no hadouken is affordable, the only reply is NEUTRAL, and
		// BACK_STEP does not score above NEUTRAL against it.
		assertEquals(Action.NEUTRAL, close.getMinMaxIfHadouken(list(Action.NEUTRAL, Action.BACK_STEP)));
		Calclator far = calc("1000 300 640 400 0 NEUTRAL 800 640 400 10 NEUTRAL");
		// With 10 energy STAND_D_DF_FA is affordable, and NEUTRAL's worst case falls below
		// BACK_STEP's.
		assertEquals(Action.BACK_STEP, far.getMinMaxIfHadouken(list(Action.NEUTRAL, Action.BACK_STEP)));
	}

	@Test
	public void wallsAndHitAreas() {
		Calclator calc = calc("1000 400 640 400 0 NEUTRAL 930 640 400 0 NEUTRAL");
		// The opponent at 930 faces left, leaving 960 - 930 - 25 = 5 px behind it.
		assertTrue(calc.canHameWall(true, 50));
		// Seen from player two, the opponent at 400 faces right with 375 px behind it.
		assertFalse(calc.canHameWall(false, 50));
		FrameData fd = ReiwaThunderTest.frame("1000 400 640 400 0 NEUTRAL 470 640 400 0 STAND_FB");
		assertTrue(new Calclator(fd, Calclator.NONACT).IsInHitArea(Action.STAND_GUARD));
		fd.getCharacter(false).actionFrame = 19;
		// At actionFrame 19 the STAND_FB is past its active frames.
		assertFalse(new Calclator(fd, Calclator.NONACT).IsInHitArea(Action.STAND_GUARD));
		assertFalse(calc("1000 400 640 400 0 NEUTRAL 700 640 400 0 STAND_FB").IsInHitArea(Action.STAND_GUARD));
	}

	@Test
	public void mctsPicksARootActionThatHits() {
		FrameData fd = ReiwaThunderTest.frame("1000 400 640 400 150 NEUTRAL 600 640 400 0 NEUTRAL");
		LinkedList<Action> mine = list(Action.NEUTRAL, Action.STAND_A, Action.FORWARD_WALK), theirs = list(Action.NEUTRAL, Action.STAND_A);
		// With 150 energy the root's STAND_D_DF_FC can start and gets the most visits.
		assertEquals(Action.STAND_D_DF_FC, Node.createRoot(fd, fd, list(Action.NEUTRAL, Action.STAND_D_DF_FC), mine, theirs).mcts());
	}

	@Test
	public void nextIntPStaysBelowMax() {
		int seen = 0;
		for (int i = 0; i < 1000; i++) {
			int r = Xor.nextIntP(10);
			assertTrue(0 <= r && r < 10);
			// Each value sets one bit, so bitCount counts the distinct values drawn.
			seen |= 1 << r;
		}
		assertTrue(Integer.bitCount(seen) > 5);
	}
}
