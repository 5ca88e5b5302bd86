/*
 * Picks one action per call for the side given by Grob.playerNumber, from two frame snapshots
 * stored by set: fd_forInput gives the horizontal distance and fd_forCalc gives both characters
 * and feeds Calclator. doAct tries fixed shortcuts in order and returns the first action that
 * IsInHitArea accepts. If none applies, it builds a Node root from the hitting actions, or from a
 * movement set when there are none, and returns its mcts result. ImDown reads the same fd_forCalc
 * snapshot, and the subclasses use it to guard while knocked down.
 */
package myai;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import myutil.Calclator;
import myutil.Node;

import struct.CharacterData;
import struct.FrameData;
import struct.MotionData;

//自分エンジン

public class MyAI2 {
	/**
	 * Package-private so the subclasses in this package read them directly; in every class
	 * fd_forInput only supplies getDistanceX and is passed to Node.createRoot.
	 */
	FrameData fd_forInput, fd_forCalc;
	/**
	 * Subclasses guard while down using this: attackType 1 or 2 gives STAND_GUARD, and null or any
	 * other type gives CROUCH_GUARD.
	 */
	MotionData lastOppAtackMotion;

	/**
	 * Must run before doAct or ImDown, because both dereference fd_forCalc and would throw
	 * NullPointerException while it is still null.
	 */
	public void set(FrameData fd_forInput, FrameData fd_forCalc, MotionData lastOppAtackMotion) {
		this.fd_forInput = fd_forInput;
		this.fd_forCalc = fd_forCalc;
		this.lastOppAtackMotion = lastOppAtackMotion;
	}

	/**
	 * True only for DOWN, RISE and CHANGE_DOWN of this side in fd_forCalc.
	 */
	public boolean ImDown() {
		Action myAction = fd_forCalc.getCharacter(Grob.playerNumber).getAction();
		if (myAction == Action.DOWN || myAction == Action.RISE || myAction == Action.CHANGE_DOWN) {
			return true;
		} else {
			return false;
		}
	}

	public Action doAct() {

		Calclator calc = new Calclator(fd_forCalc, Calclator.NONACT);
		CharacterData my = fd_forCalc.getCharacter(Grob.playerNumber);
		CharacterData opp = fd_forCalc.getCharacter(!Grob.playerNumber);
		int distance = fd_forInput.getDistanceX();

		// Only State.AIR selects the air list; every other state, crouching included, uses the
		// ground list, and the same rule is applied to the opponent.
		Action[] myacs;
		if (my.getState() != State.AIR) {
			myacs = Grob.actionGround;
		} else {
			myacs = Grob.actionAir;
		}
		Action[] opacs;
		if (opp.getState() != State.AIR) {
			opacs = Grob.actionGround;
		} else {
			opacs = Grob.actionAir;
		}

		LinkedList<Action> myActionsEnoughEnergy = calc.getEnoughEnergyActions(Grob.playerNumber, myacs);
		LinkedList<Action> oppActionsEnoughEnergy = calc.getEnoughEnergyActions(!Grob.playerNumber, opacs);

		// Actions with a positive getHpScore become the root candidates for the search instead of
		// the movement set.
		LinkedList<Action> HittingMyActions = new LinkedList<Action>();
		for (Action ac : myacs) {
			double hpscore = calc.getHpScore(ac);
			MotionData mo = Grob.motion.get(ac.ordinal());
			if (hpscore > 0) {
				HittingMyActions.add(ac);
			}
		}

		Action tac = null;

		// 地上で条件を満たしていたら即座にガード
		if (my.getState() != State.AIR && calc.IsInHitArea(tac = Action.STAND_GUARD)) {
			return tac;
		}

		// 空中でshinというか梨というか釣りもどきを満たしていたらすぐ発動
		if (my.getState() == State.AIR && calc.IsInHitArea(tac = Action.AIR_UB)) {
			return tac;
		}

		// 地上で出から崩しが当たって近かければ最優先
		if (my.getState() != State.AIR && calc.IsInHitArea(tac = Action.STAND_D_DF_FC)) {
			// Only a distance strictly between 100 and 300 returns at once, so 200 returns while
			// 80 or 300 add the move as one more search candidate.
			if(100 < distance && distance< 300) {
				return tac;
			}else {
				HittingMyActions.add(tac);
			}
		}

		LinkedList<Action> movingActions = calc.getEnoughEnergyActions(Grob.playerNumber, Action.FOR_JUMP,
				Action.FORWARD_WALK, Action.DASH);
		Node rootNode;
		// With no hitting action the search root gets FOR_JUMP, FORWARD_WALK and DASH, each only
		// if this side has the energy for it.
		if (HittingMyActions.isEmpty()) {
			rootNode = Node.createRoot(fd_forInput, fd_forCalc, movingActions, myActionsEnoughEnergy, oppActionsEnoughEnergy);
		} else {
			rootNode = Node.createRoot(fd_forInput, fd_forCalc, HittingMyActions, myActionsEnoughEnergy, oppActionsEnoughEnergy);
		}
		return rootNode.mcts();
	}
}
