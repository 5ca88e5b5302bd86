/*
 * Variant that uses the shared Grob lists for both sides and guards while down only when the
 * opponent meets canHameWall with margin 50. On the ground it tries STAND_D_DF_FC at mid range and
 * CROUCH_FB when its own wall check holds. Then it minimaxes any hitting actions against the
 * opponent's threats. With none, a grounded character chooses a moving or nige set by HP lead
 * through getMinMaxIfDamage, and an airborne one returns AIR_GUARD.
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

public class UseLudAI extends MyAI2{
	@Override
	public Action doAct(){
		Calclator calc=new Calclator(fd_forCalc,Calclator.NONACT);
		CharacterData my=fd_forCalc.getCharacter(Grob.playerNumber);
		CharacterData opp=fd_forCalc.getCharacter(!Grob.playerNumber);
		int distance=fd_forInput.getDistanceX();

		Action []myacs; if(my.getState()!=State.AIR)myacs=Grob.actionGround; else myacs=Grob.actionAir;
		Action []opacs; if(opp.getState()!=State.AIR)opacs=Grob.actionGround; else opacs=Grob.actionAir;

		LinkedList<Action> myActionsEnoughEnergy=calc.getEnoughEnergyActions(Grob.playerNumber,myacs);
		LinkedList<Action> oppActionsEnoughEnergy=calc.getEnoughEnergyActions(!Grob.playerNumber,opacs);

		// Both conditions are required, so a downed character with no wall condition on the
		// opponent falls through to the attack checks below.
		if(ImDown() && calc.canHameWall(!Grob.playerNumber,50)){
			if(lastOppAtackMotion!=null && (lastOppAtackMotion.attackType==1 || lastOppAtackMotion.attackType==2 ))return Action.STAND_GUARD;
			else return Action.CROUCH_GUARD ;
		}

		Action tac=null;

		if(my.getState()==State.AIR && my.getBottom()>=600);

		if(my.getState()!=State.AIR){
			// Opponent replies for the CROUCH_FB test are just NEUTRAL, and only if its energy
			// allows it.
			LinkedList<Action> moveActs=calc.getEnoughEnergyActions(!Grob.playerNumber,Action.NEUTRAL);
			// The range is 100 inclusive to 230 exclusive, so 100 returns here but 230 does not.
			if(calc.canHitFromNow(tac=Action.STAND_D_DF_FC,Grob.playerNumber) && 100<=distance && distance<230) return tac;
			if(calc.canHameWall(Grob.playerNumber,50) && calc.getMinHpScore(tac=Action.CROUCH_FB,moveActs)>0) return tac;
		}
		// Both branches give the same four actions, and distance below 300 only moves FOR_JUMP to
		// the front.
		LinkedList<Action> movingActions=distance<300?calc.getEnoughEnergyActions(Grob.playerNumber,Action.FOR_JUMP,Action.FORWARD_WALK,Action.JUMP,Action.NEUTRAL):calc.getEnoughEnergyActions(Grob.playerNumber,Action.FORWARD_WALK,Action.FOR_JUMP,Action.JUMP,Action.NEUTRAL);
		LinkedList<Action> nigeActions=null;
		// With the opponent walled the set moves forward; at distance below 300 it backs off;
		// farther away it allows all six movements.
		if(calc.canHameWall(!Grob.playerNumber,50)) nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.FOR_JUMP,Action.FORWARD_WALK,Action.NEUTRAL,Action.JUMP);
		else if(distance<300) nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.BACK_STEP,Action.BACK_JUMP,Action.NEUTRAL,Action.JUMP);
		else nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.NEUTRAL,Action.BACK_STEP,Action.BACK_JUMP,Action.JUMP,Action.FOR_JUMP,Action.FORWARD_WALK);

		LinkedList<Action> HittingMyActions=new LinkedList<Action>();
		double bestscore=-9999; Action bestac=null;
		for(Action ac:myacs){
			double hpscore=calc.getHpScore(ac);
			MotionData mo=Grob.motion.get(ac.ordinal());
			if(hpscore>0){
				HittingMyActions.add(ac);
				// The same weighting as the other classes: a downing hit adds 30, and startup and
				// cancel frames only break near ties.
				double turnscore=hpscore+(mo.attackDownProp?30:0)-mo.attackStartUp*0.01-mo.cancelAbleFrame*0.0001;  // はげあがり - 発生*0.01 - 硬直*0.0001
				if(turnscore>bestscore){ bestscore=turnscore; bestac=ac; }
			}
		}

		// NEUTRAL is appended after the filter so getMinMaxHp always has at least one reply.
		LinkedList<Action> HittingOpActions=new LinkedList<Action>();
		for(Action ac:opacs){
			double hpscore=calc.getHpScore(Action.NEUTRAL,ac);
			MotionData mo=Grob.motion.get(ac.ordinal());
			if(hpscore<0) HittingOpActions.add(ac);
		}
		HittingOpActions.add(Action.NEUTRAL);

		if(!HittingMyActions.isEmpty()){
			 Node.createRoot(fd_forInput,fd_forCalc,HittingMyActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
			return calc.getMinMaxHp(HittingMyActions,HittingOpActions);
		}

		// Example: HP 200 against 150 gives a lead of 50, so the ground branch scores nigeActions,
		// while 150 against 200 scores movingActions; in the air AIR_GUARD is returned with no
		// scoring.
		if(my.getState()!=State.AIR){
			if(my.getHp()-opp.getHp()<=0) return calc.getMinMaxIfDamage(movingActions);
			else{
				 Node.createRoot(fd_forInput,fd_forCalc,nigeActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
				return calc.getMinMaxIfDamage(nigeActions);
			}
		}else{
			return Action.AIR_GUARD;
		}
	}
}
