/*
 * Replaces the parent's doAct with a longer rule chain that ends in calc.getMinMaxHp instead of
 * the parent's search. It first guards while down, then tries three attack shortcuts: AIR_UB high
 * in the air, STAND_D_DF_FC when every jump reply still loses, and STAND_D_DF_FA when both B
 * normals fail. Otherwise it builds three candidate lists (hitting, moving, nige) and picks one by
 * priority and HP lead. The chosen list is scored against the opponent's threatening actions plus
 * NEUTRAL. Node.createRoot is called with the same list before that return.
 */
package myai;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import myutil.Calclator;
import myutil.Node;
import myutil.Xor;

import struct.CharacterData;
import struct.MotionData;

public class UseGarnetAI extends MyAI2{
	@Override
	public Action doAct(){
		Calclator calc=new Calclator(fd_forCalc,Calclator.NONACT);
		CharacterData my=fd_forCalc.getCharacter(Grob.playerNumber);
		CharacterData opp=fd_forCalc.getCharacter(!Grob.playerNumber);
		int distance=fd_forInput.getDistanceX();

		// Own candidates are fixed per state here (19 ground moves, 7 air moves), while the
		// opponent below still uses the shared Grob lists.
		Action []myacs; if(my.getState()!=State.AIR)myacs=new Action[]{Action.STAND_D_DB_BA,Action.BACK_STEP,Action.FORWARD_WALK,Action.DASH,Action.JUMP,Action.FOR_JUMP,Action.BACK_JUMP,Action.STAND_GUARD,Action.CROUCH_GUARD,Action.STAND_A,Action.STAND_B,Action.CROUCH_A,Action.CROUCH_B,Action.STAND_FA,Action.STAND_FB,Action.CROUCH_FA,Action.CROUCH_FB,Action.STAND_F_D_DFA,Action.STAND_D_DB_BB}; else myacs=new Action[]{Action.AIR_A,Action.AIR_B,Action.AIR_DB,Action.AIR_FA,Action.AIR_FB,Action.AIR_UA,Action.AIR_UB};
		Action []opacs; if(opp.getState()!=State.AIR)opacs=Grob.actionGround; else opacs=Grob.actionAir;

		LinkedList<Action> myActionsEnoughEnergy=calc.getEnoughEnergyActions(Grob.playerNumber,myacs);
		LinkedList<Action> oppActionsEnoughEnergy=calc.getEnoughEnergyActions(!Grob.playerNumber,opacs);

		// Checked before any attack, so a downed character always returns a guard chosen by
		// lastOppAtackMotion, and a null motion falls to CROUCH_GUARD.
		if(ImDown()){  
			if(lastOppAtackMotion!=null && (lastOppAtackMotion.attackType==1 || lastOppAtackMotion.attackType==2 ))return Action.STAND_GUARD;
			else return Action.CROUCH_GUARD ;
		}

		Action tac=null;
		// 空中でshinを満たしていたらすぐ発動
		if(my.getState()==State.AIR 
				&& my.getBottom()>=600
				&& calc.IsInHitArea(tac=Action.AIR_UB)) {
			return tac;
		}

		// Opponent replies depend on its state: an airborne opponent is tested with NEUTRAL and
		// AIR_UA, a grounded one with the three jumps, and the move is returned only if its
		// minimum score against all of them is positive and 100 < distance < 300.
		if(my.getState()!=State.AIR){
			LinkedList<Action> jumpactions=new LinkedList<Action>();
			if(opp.getState()==State.AIR){
				jumpactions.add(Action.NEUTRAL); jumpactions.add(Action.AIR_UA);
			}else{
				jumpactions.add(Action.JUMP); jumpactions.add(Action.BACK_JUMP); jumpactions.add(Action.FOR_JUMP);
			}
			if(calc.canHitFromNow(tac=Action.STAND_D_DF_FC,Grob.playerNumber) && calc.getMinHpScore(tac,jumpactions)>0 && 100<distance && distance<300) return tac;
		}

		// Sign of speedX times the X gap, so 1 means moving toward the opponent, -1 away, and 0
		// when still or level; e.g. speed 5, gap 400-300 gives 500 and so 1.
		int closeDirection=my.getSpeedX()*(opp.getCenterX()-my.getCenterX()); if(closeDirection>0)closeDirection=1; if(closeDirection<0)closeDirection=-1;
		// Opponent replies are limited to those its energy allows, from NEUTRAL plus AIR_UB in the
		// air or three STAND_D_DF moves on the ground.
		LinkedList<Action> moveActs=opp.getState()==State.AIR?calc.getEnoughEnergyActions(!Grob.playerNumber,Action.NEUTRAL,Action.AIR_UB):
			calc.getEnoughEnergyActions(!Grob.playerNumber,Action.NEUTRAL,Action.STAND_D_DF_FA,Action.STAND_D_DF_FB,Action.STAND_D_DF_FC);
		// STAND_D_DF_FA is returned only on the ground when both STAND_B and CROUCH_B have a
		// minimum score of 0 or less and FA itself stays above 0.
		if(my.getState()!=State.AIR && calc.getMinHpScore(Action.STAND_B,moveActs)<=0 && calc.getMinHpScore(Action.CROUCH_B,moveActs)<=0 && calc.getMinHpScore(tac=Action.STAND_D_DF_FA,moveActs)>0) return tac;
		LinkedList<Action> movingActions=null;
		// All three ground branches hold the same five actions and differ only in order; the first
		// is used when the last own action was not NEUTRAL and Xor.nextInt(100) gives 0 through
		// 20.
		if(my.getState()==State.AIR) movingActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.NEUTRAL);
		else if(distance<300){ if(Grob.LastMyAction!=Action.NEUTRAL && Xor.nextInt(100)<=20) movingActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.FOR_JUMP,Action.FORWARD_WALK,Action.JUMP,Action.BACK_JUMP,Action.BACK_STEP);
			else movingActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.FORWARD_WALK,Action.FOR_JUMP,Action.JUMP,Action.BACK_JUMP,Action.BACK_STEP);
		} else movingActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.FORWARD_WALK,Action.FOR_JUMP,Action.JUMP,Action.BACK_JUMP,Action.BACK_STEP);
		assert movingActions!=null;

		// Chosen by wall state, then by distance below 300, below 600 or farther; every branch has
		// the same six actions in a different order.
		LinkedList<Action> nigeActions=null;
		// NEUTRAL appears twice in this list, and getEnoughEnergyActions keeps both.
		if(calc.canHameWall(!Grob.playerNumber,50)) nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.NEUTRAL,Action.FORWARD_WALK,Action.FOR_JUMP,Action.NEUTRAL,Action.BACK_STEP,Action.JUMP,Action.BACK_JUMP);
		else if(distance<300) nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.BACK_STEP,Action.NEUTRAL,Action.JUMP,Action.FOR_JUMP,Action.FORWARD_WALK,Action.BACK_JUMP);
		else if(distance<600) nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.NEUTRAL,Action.BACK_STEP,Action.JUMP,Action.FOR_JUMP,Action.FORWARD_WALK,Action.BACK_JUMP);
		else nigeActions=calc.getEnoughEnergyActions(Grob.playerNumber,Action.FORWARD_WALK,Action.NEUTRAL,Action.BACK_STEP,Action.FOR_JUMP,Action.JUMP,Action.BACK_JUMP);
		

		LinkedList<Action> HittingMyActions=new LinkedList<Action>();
		for(Action ac:myacs){
			double hpscore=calc.getHpScore(ac);
			MotionData mo=Grob.motion.get(ac.ordinal());
			if(hpscore>0){
				HittingMyActions.add(ac);
			}
		}

		// Keeps opponent actions that score negative for this side while it stays NEUTRAL, and
		// NEUTRAL is appended so the reply list is never empty.
		LinkedList<Action> HittingOpActions=new LinkedList<Action>();
		for(Action ac:opacs){
			double hpscore=calc.getHpScore(Action.NEUTRAL,ac);
			MotionData mo=Grob.motion.get(ac.ordinal());
			if(hpscore<0){
				HittingOpActions.add(ac);
			}
		}
		HittingOpActions.add(Action.NEUTRAL);

		// Hitting actions take priority; otherwise a zero or negative HP lead picks movingActions,
		// e.g. 300-350 = -50, and a positive lead picks nigeActions.
		if(!HittingMyActions.isEmpty()){
			 Node.createRoot(fd_forInput,fd_forCalc,HittingMyActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
			return calc.getMinMaxHp(HittingMyActions,HittingOpActions);
		}

		if(my.getHp()-opp.getHp()<=0){
			 Node.createRoot(fd_forInput,fd_forCalc,movingActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
			return calc.getMinMaxHp(movingActions,HittingOpActions);
		}
		 Node.createRoot(fd_forInput,fd_forCalc,nigeActions,myActionsEnoughEnergy,oppActionsEnoughEnergy);
		return calc.getMinMaxHp(nigeActions,HittingOpActions);
	}
}
