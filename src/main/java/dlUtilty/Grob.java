/*
 * Program-wide state kept in static fields so every class reads the same values: the side played,
 * the character, the game data, the simulator that Calclator and Node reach through
 * Grob.simulator, the last own key and action, and round tallies that persist from round to round.
 */
package dlUtilty;

import enumerate.Action;

import java.util.ArrayList;

import mysimulator.MySimulator;

import myutil.CharaName;

import struct.GameData;
import struct.Key;
import struct.MotionData;

/**
 * 全体で共有する状態
 */
public class Grob {
	/**
	 * playerNumber is true when this program is player one; it is passed straight to
	 * FrameData.getCharacter and MySimulator.simulate as the own side.
	 */
	public static boolean isControl, playerNumber, speedmode;
	public static boolean CHEAT_MODE = false;
	public static CharaName charaname;
	public static GameData gameData;
	public static MySimulator simulator;
	public static ArrayList<MotionData> motion;
	public static Key LastMyKey;
	public static Action LastMyAction;
	public static int realFrame, round, p0winCnt, p0loozeCnt;
	public static double p0winTime;

	// 地上の行動（NEUTRAL は呼び出し側で足す）
	public static Action[] actionGround = { Action.FORWARD_WALK, Action.DASH, Action.BACK_STEP, Action.JUMP,
			Action.FOR_JUMP, Action.BACK_JUMP, Action.STAND_GUARD, Action.CROUCH_GUARD, Action.STAND_A, Action.STAND_B,
			Action.CROUCH_A, Action.CROUCH_B, Action.STAND_FA, Action.STAND_FB, Action.CROUCH_FA, Action.CROUCH_FB,
			Action.STAND_D_DF_FA, Action.STAND_D_DF_FB, Action.STAND_D_DF_FC, Action.STAND_F_D_DFA,
			Action.STAND_D_DB_BA, Action.STAND_D_DB_BB };

	// 空中の行動
	public static Action[] actionAir = { Action.AIR_GUARD, Action.AIR_A, Action.AIR_B, Action.AIR_DB, Action.AIR_FA,
			Action.AIR_FB, Action.AIR_UA, Action.AIR_UB };
}
