/*
 * Scores this side's candidate actions by simulating them from the stored frame with
 * Grob.simulator. getHpScore runs one action per side, getMinHpScore keeps the worst result over
 * the opponent's replies, and getMinMaxHp picks the action whose worst case is highest; the two
 * getMinMaxIf methods build the reply lists for it. Grob.simulator and Grob.playerNumber must be
 * set before any call.
 */
package myutil;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import mysimulator.MySimulator;

import struct.CharacterData;
import struct.FrameData;
import struct.MotionData;

/**
 * Scores actions by simulating them from a frame: a score is the opponent's HP lost minus this
 * side's (Grob.playerNumber).
 */
public class Calclator {
	// 相手は新しい行動をしない（唯一のモード）
	public static final int NONACT = 0;
	FrameData frameData;

	public Calclator(FrameData frameData, int mode) {
		this.frameData = frameData;
	}

	MotionData motion(boolean player, Action action) {
		return Grob.simulator.motion(player, action);
	}

	// エネルギーが足りる行動だけを順に返す
	public LinkedList<Action> getEnoughEnergyActions(boolean player, Action... actions) {
		LinkedList<Action> list = new LinkedList<Action>();
		for (Action ac : actions) {
			// Checks the character in the stored frame and keeps the order given.
			if (Grob.simulator.canPay(player, ac, frameData.getCharacter(player))) list.add(ac);
		}
		return list;
	}

	public double getHpScore(Action mine) {
		return getHpScore(mine, null);
	}

	// 両方のモーションの長い方だけシミュレートする
	public double getHpScore(Action mine, Action theirs) {
		LinkedList<Action> my = new LinkedList<Action>(), opp = new LinkedList<Action>();
		my.add(mine);
		int frames = motion(Grob.playerNumber, mine).frameNumber;
		if (theirs != null) {
			opp.add(theirs);
			frames = Math.max(frames, motion(!Grob.playerNumber, theirs).frameNumber);
		}
		// Queued actions wait for the current ones to end, so when the current action is long the
		// scored action may run only partly within frames.
		return hpScore(frameData, Grob.simulator.simulate(frameData, Grob.playerNumber, my, opp, frames));
	}

	static double hpScore(FrameData before, FrameData after) {
		boolean p = Grob.playerNumber;
		// Positive when the opponent lost more: a STAND_A that hits for 5 with no loss in return
		// scores 5.
		return (before.getCharacter(!p).getHp() - after.getCharacter(!p).getHp()) - (before.getCharacter(p).getHp() - after.getCharacter(p).getHp());
	}

	public double getMinHpScore(Action mine, LinkedList<Action> theirs) {
		// An empty reply list returns Double.MAX_VALUE.
		double min = Double.MAX_VALUE;
		for (Action ac : theirs) min = Math.min(min, getHpScore(mine, ac));
		return min;
	}

	// 最悪の場合が一番良い行動（同点なら先のもの）
	public Action getMinMaxHp(LinkedList<Action> mine, LinkedList<Action> theirs) {
		Action best = null;
		double bestscore = -Double.MAX_VALUE;
		for (Action ac : mine) {
			double score = getMinHpScore(ac, theirs);
			// Strict > keeps the first of equal scores, and an empty mine returns null.
			if (score > bestscore) {
				bestscore = score;
				best = ac;
			}
		}
		return best;
	}

	// 相手の攻撃のうちこちらが NEUTRAL のときに当たるもの
	public Action getMinMaxIfDamage(LinkedList<Action> mine) {
		CharacterData opp = frameData.getCharacter(!Grob.playerNumber);
		LinkedList<Action> theirs = new LinkedList<Action>();
		for (Action ac : getEnoughEnergyActions(!Grob.playerNumber, opp.getState() == State.AIR ? Grob.actionAir : Grob.actionGround)) {
			// A reply counts only if it costs this side HP while it stands in NEUTRAL.
			if (getHpScore(Action.NEUTRAL, ac) < 0) theirs.add(ac);
		}
		// NEUTRAL is added so the list is never empty and doing nothing is weighed as well.
		theirs.add(Action.NEUTRAL);
		return getMinMaxHp(mine, theirs);
	}

	// 相手の波動拳コマンドの技
	public Action getMinMaxIfHadouken(LinkedList<Action> mine) {
		LinkedList<Action> theirs = getEnoughEnergyActions(!Grob.playerNumber, Action.STAND_D_DF_FA, Action.STAND_D_DF_FB, Action.STAND_D_DF_FC);
		theirs.add(Action.NEUTRAL);
		return getMinMaxHp(mine, theirs);
	}

	// 今の位置から出したら当たるか
	public boolean canHitFromNow(Action action, boolean player) {
		return MySimulator.hits(frameData.getCharacter(player), motion(player, action), frameData.getCharacter(!player));
	}

	// 攻撃なら今当たるか、ガードなら相手の攻撃の当たり判定の中にいるか
	public boolean IsInHitArea(Action action) {
		boolean p = Grob.playerNumber;
		// A guard or other non-attack asks instead whether the opponent's current attack still
		// covers this side; startup frames count too, since only the end of the active window is
		// checked.
		if (motion(p, action).attackType > 0) return canHitFromNow(action, p);
		CharacterData opp = frameData.getCharacter(!p);
		MotionData mo = motion(!p, opp.getAction());
		return opp.actionFrame < mo.attackStartUp + mo.attackActive && MySimulator.hits(opp, mo, frameData.getCharacter(p));
	}

	// 相手が壁を背にしているか
	public boolean canHameWall(boolean player, int margin) {
		CharacterData opp = frameData.getCharacter(!player);
		// Space between the opponent's back edge and the wall behind it: facing left at x 930 on
		// the 960 stage gives 960 - 930 - 25 = 5.
		int back = opp.front ? opp.x - MySimulator.WIDTH / 2 : Grob.gameData.getStageWidth() - opp.x - MySimulator.WIDTH / 2;
		return back <= margin;
	}
}
