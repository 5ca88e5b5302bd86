package enumerate;

/**
 * Stands in for the fighting-game host: a character's state.
 */
public enum State {
	STAND, CROUCH, AIR, DOWN
}
