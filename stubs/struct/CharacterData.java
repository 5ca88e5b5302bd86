package struct;

import enumerate.Action;
import enumerate.State;

/**
 * Stands in for the fighting-game host: one character in a frame. x is the centre, bottom grows
 * downward, front is true when facing right, actionFrame counts the frames of the current action
 * and attackHit tells that its attack has hit.
 */
public class CharacterData {
	public int x, bottom, hp, energy, speedX, speedY, actionFrame;
	public boolean front, attackHit;
	public Action action;
	public State state;

	public CharacterData(int x, int bottom, int hp, int energy, Action action) {
		this.x = x; this.bottom = bottom; this.hp = hp; this.energy = energy; this.action = action;
	}

	public CharacterData(CharacterData c) {
		this(c.x, c.bottom, c.hp, c.energy, c.action);
		speedX = c.speedX; speedY = c.speedY; actionFrame = c.actionFrame; front = c.front; attackHit = c.attackHit; state = c.state;
	}

	public int getHp() { return hp; }
	public int getEnergy() { return energy; }
	public State getState() { return state; }
	public Action getAction() { return action; }
	public int getBottom() { return bottom; }
	public int getSpeedX() { return speedX; }
	public int getCenterX() { return x; }
}
