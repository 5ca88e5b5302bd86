/*
 * Chooses one Action per doAct call from the current frame data by trying rules in order and
 * returning at the first that applies. A guard comes first when ImDown() holds and the
 * opponent-side wall check passes, then two preset ground moves gated by distance and scores.
 * Otherwise the player's actions that score positive are ranked by getMinMaxHp against the
 * opponent's negatively scoring replies. If none score positive, a grounded player falls back to
 * getMinMaxIfDamage and an airborne one to AIR_GUARD.
 */
package myai;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import myutil.Calclator;
import myutil.Node;

import struct.CharacterData;
import struct.MotionData;

public class UseLudSpeedAI extends MyAI2 {
	@Override
	public Action doAct() {
		Calclator calc = new Calclator(fd_forCalc, Calclator.NONACT);
		CharacterData my = fd_forCalc.getCharacter(Grob.playerNumber);
		CharacterData opp = fd_forCalc.getCharacter(!Grob.playerNumber);
		int distance = fd_forInput.getDistanceX();

		Action myacs[];
		if (my.getState() == State.AIR) {
			myacs = Grob.actionAir;
		} else {
			myacs = Grob.actionGround;
		}

		Action opacs[];
		if (opp.getState() == State.AIR) {
			opacs = Grob.actionAir;
		} else {
			opacs = Grob.actionGround;
		}

		LinkedList<Action> myActionsEnoughEnergy =  calc.getEnoughEnergyActions(Grob.playerNumber, myacs);
		LinkedList<Action> oppActionsEnoughEnergy =  calc.getEnoughEnergyActions(!Grob.playerNumber, opacs);

		// 詰まれたらガード
		if(ImDown() && calc.canHameWall(!Grob.playerNumber, 50)){
			// A null last motion, or any attack type other than 1 or 2, falls through to
			// CROUCH_GUARD.
			if(lastOppAtackMotion != null && (lastOppAtackMotion.attackType == 1 || lastOppAtackMotion.attackType == 2)){
				return Action.STAND_GUARD;
			}else{
				return Action.CROUCH_GUARD;
			}
		}
		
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
			}else if (calc.canHameWall(Grob.playerNumber, 50) && calc.getMinHpScore(tac = Action.CROUCH_FB, moveActs) > 0) {
				return tac;
			}
		}

		// 移動後に有利になる行動
		LinkedList<Action> movingActions = (distance < 300) ? 
				calc.getEnoughEnergyActions(Grob.playerNumber, new Action[]{ Action.FOR_JUMP, Action.FORWARD_WALK,  Action.JUMP, Action.NEUTRAL}) :
				calc.getEnoughEnergyActions(Grob.playerNumber, new Action[]{ Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.NEUTRAL });
		
		// 逃げる行動
		LinkedList<Action> nigeActions = null;
		if(calc.canHameWall(!Grob.playerNumber, 50)){// 壁端にいる
			nigeActions = calc.getEnoughEnergyActions(Grob.playerNumber, 
					new Action[] { Action.FOR_JUMP, Action.FORWARD_WALK, Action.NEUTRAL, Action.JUMP});
		}else{
			if(distance < 300){
				nigeActions = calc.getEnoughEnergyActions(Grob.playerNumber,
						new Action[] { Action.BACK_STEP, Action.BACK_JUMP, Action.NEUTRAL, Action.JUMP});
			}else{
				nigeActions = calc.getEnoughEnergyActions(Grob.playerNumber,
						new Action[] { Action.NEUTRAL, Action.BACK_STEP, Action.BACK_JUMP, Action.JUMP, Action.FOR_JUMP, Action.FORWARD_WALK});				}
		}



		LinkedList<Action> HittingMyActions = new LinkedList<Action>();

		// 自分からの攻撃

		double bestscore = -9999;
		Action bestac = null;

		for (Action ac : myacs) {// 自分の攻撃をしたときにこっちの攻撃が有利になるか
			double hpscore = calc.getHpScore(ac);
			MotionData mo = Grob.motion.get(ac.ordinal());

			// The loop walks the full air or ground list, not the energy-filtered one, and keeps
			// each action whose score is positive.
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
		
		// 相手からの攻撃
		LinkedList<Action> HittingOpActions = new LinkedList<Action>();
		for(Action ac : opacs){ // 相手の攻撃をすべて調査
			// Each opponent action is scored against the player staying NEUTRAL, and negative
			// scores count as replies.
			double hpscore = calc.getHpScore(Action.NEUTRAL, ac);
			
			MotionData mo = Grob.motion.get(ac.ordinal());
			
			if(hpscore < 0){ // 相手にダメージ与えられる攻撃のリスト作成
				HittingOpActions.add(ac);
			}
		}
		
		// Appending NEUTRAL keeps the reply list non-empty even when no opponent action scores
		// negative.
		HittingOpActions.add(Action.NEUTRAL);
		

		if (HittingMyActions.isEmpty() == false) {// 当てれる行動があればそれをする
			Node.createRoot(fd_forInput,fd_forCalc,HittingMyActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
			return calc.getMinMaxHp(HittingMyActions, HittingOpActions);
		}
		
		
		

		// これより上は地上行動を行うとき以外
		if(my.getState() != State.AIR){
			// This is reached only when no own action scored positive. Both orderings of
			// movingActions hold the same four actions.
			return calc.getMinMaxIfDamage(movingActions);
		}else{
			return Action.AIR_GUARD;
		}
		
		
	}
	
	

}
