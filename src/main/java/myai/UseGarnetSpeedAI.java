/*
 * Faster variant that keeps own choices short: 11 ground moves and 2 air moves. Near the end of a
 * round, when the opponent is low and this side has energy, it skips the AIR_UB shortcut. On the
 * ground it returns STAND_D_DF_FC at close range when it can hit now, then STAND_B when it scores.
 * It then minimaxes any hitting actions against the opponent's threats, or otherwise picks a
 * ground move with getMinMaxIfDamage, and stays NEUTRAL in the air.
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

public class UseGarnetSpeedAI extends MyAI2{
	@Override
	public Action doAct(){
		Calclator calc=new Calclator(fd_forCalc,Calclator.NONACT);
		CharacterData my=fd_forCalc.getCharacter(Grob.playerNumber);
		CharacterData opp=fd_forCalc.getCharacter(!Grob.playerNumber);
		int distance=fd_forInput.getDistanceX();

		Action []myacs; 
		if(my.getState()!=State.AIR) myacs=new Action[]{Action.DASH,Action.JUMP,Action.FOR_JUMP,Action.STAND_A,Action.STAND_B,Action.CROUCH_A,Action.CROUCH_B,Action.STAND_FA,Action.STAND_FB,Action.CROUCH_FA,Action.CROUCH_FB}; 
		else myacs=new Action[]{Action.AIR_B,Action.AIR_UB};
		Action []opacs; if(opp.getState()!=State.AIR)opacs=Grob.actionGround; else opacs=Grob.actionAir;

		LinkedList<Action> myActionsEnoughEnergy=calc.getEnoughEnergyActions(Grob.playerNumber,myacs);
		LinkedList<Action> oppActionsEnoughEnergy=calc.getEnoughEnergyActions(!Grob.playerNumber,opacs);

// True when the opponent has 120 HP or less and own energy exceeds 150; e.g. HP 100 with energy
// 200 disables the AIR_UB shortcut below.
boolean FCtodome=opp.getHp()<=120 && my.getEnergy()>150;
Action tac=null;
		// 空中でshinを満たしていたらすぐ発動
		if(!FCtodome && my.getState()==State.AIR 
				&& my.getBottom()>=600
				&& calc.IsInHitArea(tac=Action.AIR_UB)) {
			return tac;
		}

		// Unlike the other classes, STAND_D_DF_FC has no lower distance bound here, only distance
		// < 200, and STAND_B needs only a positive getHpScore with no check of opponent replies.
		if(my.getState()!=State.AIR){
			if(calc.canHitFromNow(tac=Action.STAND_D_DF_FC,Grob.playerNumber) && distance<200) return tac;
			if(calc.getHpScore(tac=Action.STAND_B)>0) return tac;
		}

		// Used only by the ground fallback at the end: FOR_JUMP, FORWARD_WALK, DASH and JUMP, each
		// only if energy allows.
		LinkedList<Action> movingActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.FOR_JUMP,Action.FORWARD_WALK,Action.DASH,Action.JUMP);

		LinkedList<Action> HittingMyActions=new LinkedList<Action>();
		double bestscore=-9999; Action bestac=null;
		for(Action ac:myacs){
			double hpscore=calc.getHpScore(ac);
			MotionData mo=Grob.motion.get(ac.ordinal());
			if(hpscore>0){
				HittingMyActions.add(ac);
				// Example: hpscore 10 on a downing move with startup 20 and cancelAbleFrame 30
				// gives 10 + 30 - 0.2 - 0.003 = 39.797, so a downing hit outranks almost any
				// non-downing one.
				double turnscore=hpscore+(mo.attackDownProp?30:0)-mo.attackStartUp*0.01-mo.cancelAbleFrame*0.0001;  // はげあがり - 発生*0.01 - 硬直*0.0001
				if(turnscore>bestscore){ bestscore=turnscore; bestac=ac; }
			}
		}

		LinkedList<Action> HittingOpActions=new LinkedList<Action>();
		for(Action ac:opacs){
			double hpscore=calc.getHpScore(Action.NEUTRAL,ac);
			MotionData mo=Grob.motion.get(ac.ordinal());
			if(hpscore<0) HittingOpActions.add(ac);
		}
		HittingOpActions.add(Action.NEUTRAL);

		// If anything hits, the result comes from getMinMaxHp over these actions against the
		// opponent's threats plus NEUTRAL.
		if(!HittingMyActions.isEmpty()){
			 Node.createRoot(fd_forInput,fd_forCalc,HittingMyActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
			return calc.getMinMaxHp(HittingMyActions,HittingOpActions);
		}

		if(my.getState()!=State.AIR) return calc.getMinMaxIfDamage(movingActions);
		else return Action.NEUTRAL;
	}
}
