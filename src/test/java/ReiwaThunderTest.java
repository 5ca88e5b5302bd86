/*
 * Tests the ReiwaThunder AI end to end: frames written as text lines are turned into FrameData by
 * Host.frame and fed to it, and the tests check the keys it presses, the Grob state it sets and
 * MyAI2's choices. A line holds the remaining frames, then x, bottom, HP, energy and action for
 * player one and then player two. Since frame reads Grob.gameData, a test calls start before
 * building frames.
 */
import static org.junit.Assert.*;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import myai.MyAI2;

import myutil.CharaName;

import org.junit.Test;

import struct.FrameData;
import struct.GameData;
import struct.Key;

public class ReiwaThunderTest {
	static final String FAR = "3600 150 640 400 0 NEUTRAL 800 640 400 0 NEUTRAL";
	static final String NEAR = "3400 400 640 400 60 NEUTRAL 490 640 400 60 NEUTRAL";
	/**
	 * In CORNERED player one is at x 40 with bottom 350, above the 640 floor, so Host.frame marks
	 * it as in the air.
	 */
	static final String CORNERED = "3200 40 640 350 80 DOWN 230 640 400 80 CROUCH_FB";

	static ReiwaThunder start(String chara, String oppAi, boolean player) {
		String[] ai = player ? new String[] { "ReiwaThunder", oppAi } : new String[] { oppAi, "ReiwaThunder" };
		ReiwaThunder thunder = new ReiwaThunder();
		// initialize must return 0; it also fills the Grob fields that the other helpers read.
		assertEquals(0, thunder.initialize(new GameData(new String[] { chara, chara }, ai), player));
		return thunder;
	}

	static FrameData frame(String line) {
		return Host.frame(line, Grob.gameData);
	}

	// フレームを n 回送り、押したキーを並べる
	static String keys(ReiwaThunder thunder, String line, int n) {
		String s = "";
		for (int i = 0; i < n; i++) {
			thunder.getInformation(frame(line), true);
			thunder.processing();
			// toStr gives the numpad string of the key, empty when nothing is pressed, so each
			// frame adds one comma-ended entry.
			s += thunder.toStr(thunder.input()) + ",";
		}
		return s;
	}

	static String stderr(Runnable r) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out));
		try {
			r.run();
		} catch (AssertionError e) {
			// getInformation(FrameData) ends in assert(false) when assertions are on
		} finally {
			// System.err is restored in finally, so a failing run cannot leave it redirected.
			System.setErr(err);
		}
		return out.toString();
	}

	@Test
	public void initializeReadsTheGameData() {
		String out = stderr(() -> start("GARNET", "MctsAi", false));
		// The log must contain the AI name, 960 and NO CHEAT MODE; facing MctsAi turns speedmode
		// on, while facing Other leaves it off.
		assertTrue(out.contains("ReiwaThunder") && out.contains("960") && out.contains("NO CHEAT MODE"));
		assertEquals(CharaName.GARNET, Grob.charaname);
		assertTrue(Grob.speedmode);
		assertFalse(Grob.playerNumber);
		// 2P は 2P のキャラクターで戦う
		new ReiwaThunder().initialize(new GameData(new String[] { "ZEN", "LUD" }, new String[] { "Other", "ReiwaThunder" }), false);
		assertEquals(CharaName.LUD, Grob.charaname);
		start("ZEN", "Other", true);
		assertFalse(Grob.speedmode);
		assertThrows(IllegalArgumentException.class, () -> start("NOBODY", "Other", true));
	}

	@Test
	public void eachDeciderPressesTheKeysOfItsAction() {
		for (String chara : new String[] { "ZEN", "GARNET", "LUD" }) {
			for (String oppAi : new String[] { "Other", "MctsAi" }) {
				String what = chara + " " + oppAi;
				// 遠いときは前へ
				assertTrue(what, keys(start(chara, oppAi, true), FAR, 2).matches(",[69],"));
				// 近いときは攻撃のボタン
				assertTrue(what, keys(start(chara, oppAi, true), NEAR, 6).matches(".*[ABC].*"));
			}
		}
		// 壁際でダウンしたらしゃがみガード: GARNET は長く、ほかは 18 回
		assertTrue(keys(start("GARNET", "Other", true), CORNERED, 66).startsWith(",1," + "1,".repeat(62) + "1,,"));
		assertTrue(keys(start("ZEN", "Other", true), CORNERED, 20).startsWith(",1," + "1,".repeat(16) + "1,,"));
	}

	@Test
	public void myAI2GuardsAttacksOrSearches() {
		start("LUD", "Other", true);
		MyAI2 ai = new MyAI2();
		FrameData attacked = frame("3300 400 640 400 0 NEUTRAL 470 640 400 0 STAND_FB");
		ai.set(attacked, attacked, null);
		// The opponent is 70 px away in STAND_FB.
		assertEquals(Action.STAND_GUARD, ai.doAct());
		FrameData inRange = frame("3300 400 640 400 150 NEUTRAL 600 640 400 0 NEUTRAL");
		ai.set(inRange, inRange, null);
		// At 200 px and with 150 energy, enough for STAND_D_DF_FC.
		assertEquals(Action.STAND_D_DF_FC, ai.doAct());
		FrameData far = frame(FAR);
		ai.set(far, far, null);
		assertTrue(java.util.List.of(Action.FOR_JUMP, Action.FORWARD_WALK, Action.DASH).contains(ai.doAct()));
	}

	@Test
	public void beforeTheRoundPlayerTwoPressesForwardOnEvenFrames() {
		ReiwaThunder thunder = start("ZEN", "Other", false);
		// realFrame is static and shared across tests, roundEnd leaves it at -1, so it is reset
		// before counting frames.
		Grob.realFrame = 0;
		assertEquals("4,,4,,", keys(thunder, "empty", 4));
	}

	@Test
	public void roundEndTalliesWinsAndFrames() {
		ReiwaThunder thunder = start("ZEN", "Other", true);
		// The tallies are static, so the test compares against their earlier values.
		int win = Grob.p0winCnt, loose = Grob.p0loozeCnt;
		double time = Grob.p0winTime;
		thunder.roundEnd(300, 0, 1000);
		// A 200 to 200 draw counts as a loss.
		thunder.roundEnd(200, 200, 1000);
		assertEquals(win + 1, Grob.p0winCnt);
		assertEquals(loose + 1, Grob.p0loozeCnt);
		assertEquals(time + 1000 + 4200, Grob.p0winTime, 0);
		assertEquals(-1, Grob.realFrame);
		// As player two, 300 against 0 for player one is a loss.
		start("ZEN", "Other", false);
		thunder.roundEnd(300, 0, 1000);
		assertEquals(loose + 2, Grob.p0loozeCnt);
	}

	@Test
	public void setActionKeepsWhatTheEnergyPays() {
		ReiwaThunder thunder = start("ZEN", "Other", true);
		thunder.getInformation(frame("3000 400 640 400 10 NEUTRAL 600 500 400 0 JUMP"), true);
		thunder.setAction(true);
		thunder.setAction(false);
		assertTrue(thunder.my.actions.contains(Action.STAND_D_DF_FA));
		assertFalse(thunder.my.actions.contains(Action.STAND_D_DF_FB));
		// The opponent's bottom of 500 is above the floor, so it gets the air action list.
		assertEquals(java.util.List.of(Grob.actionAir), thunder.opp.actions);
		assertEquals(State.AIR, thunder.opp.character.getState());
	}

	@Test
	public void keysCompareAndPrint() {
		ReiwaThunder thunder = new ReiwaThunder();
		Key k = new Key(), l = new Key();
		k.R = k.D = k.A = true;
		assertEquals("3A", thunder.toStr(k));
		assertFalse(thunder.KeyEq(k, l));
		l.R = l.D = l.A = true;
		assertTrue(thunder.KeyEq(k, l));
		l.L = l.U = true;
		l.R = l.D = l.A = false;
		assertEquals("7", thunder.toStr(l));
	}

	@Test
	public void oneArgumentGetInformationPrints() {
		assertFalse(stderr(() -> new ReiwaThunder().getInformation(new FrameData())).isEmpty());
	}
}
