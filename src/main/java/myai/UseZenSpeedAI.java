/*
 * Picks one Action per doAct call with no guard rule and no min-max over opponent replies.
 * Grounded preset moves are tried first. Next comes the highest turnscore among the player's
 * positively scored candidates. Otherwise it returns getMinMaxIfHadouken over movement on the
 * ground, or NEUTRAL in the air.
 */
package myai;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import myutil.Calclator;

import struct.CharacterData;
import struct.MotionData;

public class UseZenSpeedAI extends MyAI2 {
	@Override
	public Action doAct() {
		Calclator calc = new Calclator(fd_forCalc, Calclator.NONACT);
		CharacterData my = fd_forCalc.getCharacter(Grob.playerNumber);
		CharacterData opp = fd_forCalc.getCharacter(!Grob.playerNumber);
		int distance = fd_forInput.getDistanceX();

		Action myacs[];
		if (my.getState() == State.AIR) {
			myacs = new Action[] { Action.AIR_A, Action.AIR_B, Action.AIR_DB, Action.AIR_UB};
		} else {
			myacs = new Action[] {  Action.FORWARD_WALK, Action.DASH, Action.JUMP, Action.FOR_JUMP, Action.STAND_A, Action.STAND_B, Action.CROUCH_A, Action.CROUCH_B, Action.STAND_FA, Action.STAND_FB, Action.CROUCH_FA, Action.STAND_F_D_DFA };
		}

		Action opacs[];
		if (opp.getState() == State.AIR) {
			opacs = Grob.actionAir;
		} else {
			opacs = Grob.actionGround;
		}

		LinkedList<Action> myActionsEnoughEnergy =  calc.getEnoughEnergyActions(Grob.playerNumber, myacs);
		LinkedList<Action> oppActionsEnoughEnergy =  calc.getEnoughEnergyActions(!Grob.playerNumber, opacs);
		
		// とりあえずの行動
		Action tac = null;
		if (my.getState() == State.AIR) {
			my.getBottom();
		}

		// 地上のみ
		if (my.getState() != State.AIR) {
			LinkedList<Action> moveActs =  calc.getEnoughEnergyActions(!Grob.playerNumber, new Action[] { Action.NEUTRAL });
			// 100 ~ 230の間にあるのならアタック
			if(calc.canHitFromNow(tac = Action.STAND_D_DF_FC, Grob.playerNumber) && (100 <= distance && distance < 230)) {
				return tac; 
			}else if (calc.getMinHpScore(tac = Action.STAND_B, moveActs) > 0) {
				return tac; 
			}else if (calc.canHameWall(Grob.playerNumber, 50) && calc.getMinHpScore(tac = Action.CROUCH_FB, moveActs) > 0) {
				return tac;
			}else if (calc.getMinHpScore(tac = Action.STAND_F_D_DFA, moveActs) > 0) {
				return tac;
			}
		}

		// 移動後に有利になる行動
		LinkedList<Action> movingActions = (distance < 100) ? 
				calc.getEnoughEnergyActions(Grob.playerNumber, new Action[]{ Action.NEUTRAL, Action.JUMP, Action.FOR_JUMP,  Action.FORWARD_WALK, }) :
				calc.getEnoughEnergyActions(Grob.playerNumber, new Action[]{ Action.FOR_JUMP, Action.FORWARD_WALK, Action.NEUTRAL, Action.JUMP });

		LinkedList<Action> HittingMyActions = new LinkedList<Action>();

		// 自分からの攻撃

		double bestscore = -9999;
		Action bestac = null;

		for (Action ac : myacs) {// 自分の攻撃をしたときにこっちの攻撃が有利になるか
			double hpscore = calc.getHpScore(ac);
			MotionData mo = Grob.motion.get(ac.ordinal());

			if (hpscore > 0) {// 相手にダメージを与えられるモーションかどうか
				HittingMyActions.add(ac);
				// 後々のために最強の当て逃げを記録しておく
				// 技の発生と面か点で決める
				double turnscore = hpscore + (mo.attackDownProp ? 30 : 0)
						- mo.attackStartUp * 0.01 - mo.cancelAbleFrame * 0.0001;

				if (turnscore > bestscore) {
					bestscore = turnscore;
					bestac = ac;
				}
			}
		}

		if (HittingMyActions.isEmpty() == false) {// 当てれる行動があればそれをする
			// The highest turnscore is returned directly. On a tie the earlier action in myacs
			// stays, since the comparison is strict.
			return bestac;
		}

		// これより上は地上行動を行うとき以外
		if(my.getState() != State.AIR){
			return calc.getMinMaxIfHadouken(movingActions);
		}else{
			return Action.NEUTRAL;
		}
	}

}
