package struct;

/**
 * Stands in for the fighting-game host: the keys an AI presses in one frame.
 */
public class Key {
	public boolean A, B, C, D, L, R, U;

	public void empty() {
		A = B = C = D = L = R = U = false;
	}
}
