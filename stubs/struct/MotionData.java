package struct;

import enumerate.State;

/**
 * Stands in for the fighting-game host: one row of its motion table. The attack box is given
 * from the centre forward (near to far) and from the bottom up (low to high).
 */
public class MotionData {
	public int frameNumber, speedX, speedY, attackStartUp, attackActive, attackHitDamage, attackGuardDamage,
			attackStartAddEnergy, attackHitAddEnergy, attackType, cancelAbleFrame, attackNear, attackFar, attackLow, attackHigh;
	public State state;
	public boolean attackDownProp;

	public MotionData(String[] v) {
		int[] n = new int[v.length];
		for (int i = 1; i < v.length; i++) if (i != 4) n[i] = Integer.parseInt(v[i]);
		frameNumber = n[1]; speedX = n[2]; speedY = n[3]; state = State.valueOf(v[4]);
		attackStartUp = n[5]; attackActive = n[6]; attackHitDamage = n[7]; attackGuardDamage = n[8];
		attackStartAddEnergy = n[9]; attackHitAddEnergy = n[10]; attackType = n[11]; attackDownProp = n[12] != 0;
		cancelAbleFrame = n[13]; attackNear = n[14]; attackFar = n[15]; attackLow = n[16]; attackHigh = n[17];
	}

	public int getAttackStartAddEnergy() {
		return attackStartAddEnergy;
	}
}
