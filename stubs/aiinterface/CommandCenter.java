package aiinterface;

import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import struct.FrameData;
import struct.Key;

/**
 * Stands in for the fighting-game host: turns an action name or a numpad string ("1 1 1", one
 * key a token, A B C the buttons) into keys, one a frame, with L and R swapped for a side
 * facing left.
 */
public class CommandCenter {
	static final Map<String, String> MOVES = new HashMap<String, String>();
	static final String[] DIRECTIONS = { "", "DB", "D", "DF", "B", "-", "F", "-", "U" };
	static {
		String[] m = { "FORWARD_WALK", "6", "DASH", "6 5 6", "BACK_STEP", "4 5 4", "JUMP", "8", "FOR_JUMP", "9",
				"BACK_JUMP", "7", "STAND_GUARD", "4", "CROUCH_GUARD", "1", "AIR_GUARD", "7", "NEUTRAL", "5" };
		for (int i = 0; i < m.length; i += 2) MOVES.put(m[i], m[i + 1]);
	}
	Deque<Key> keys = new LinkedList<Key>();
	boolean front = true;

	public void setFrameData(FrameData frameData, boolean player) {
		if (!frameData.getEmptyFlag()) front = frameData.getCharacter(player).front;
	}

	public void commandCall(String str) {
		String s = MOVES.getOrDefault(str, str);
		if (s.matches("(STAND|CROUCH|AIR)_.+")) s = numpad(s);
		for (String t : s.split(" ")) {
			Key k = new Key();
			for (char c : t.toCharArray()) {
				int d = c - '0';
				if (c == 'A') k.A = true;
				else if (c == 'B') k.B = true;
				else if (c == 'C') k.C = true;
				else {
					boolean back = d % 3 == 1, forward = d % 3 == 0;
					k.L = front ? back : forward;
					k.R = front ? forward : back;
					k.D = d <= 3;
					k.U = d >= 7;
				}
			}
			keys.add(k);
		}
	}

	/** STAND_D_DF_FC is "2 3 6C", CROUCH_FA "3A", STAND_B "B": crouching adds down to the last part. */
	static String numpad(String name) {
		String[] parts = name.split("_");
		String s = "";
		for (int i = 1; i < parts.length; i++) {
			String p = parts[i], button = "";
			if (i == parts.length - 1) {
				button = p.substring(p.length() - 1);
				p = p.substring(0, p.length() - 1);
				if (parts[0].equals("CROUCH")) p = "D" + p;
			}
			int d = Arrays.asList(DIRECTIONS).indexOf(p);
			s += (s.isEmpty() ? "" : " ") + (d > 0 ? d : "") + button;
		}
		return s;
	}

	public boolean getSkillFlag() { return !keys.isEmpty(); }
	public Key getSkillKey() { return keys.poll(); }
	public Deque<Key> getSkillKeys() { return keys; }
	public void skillCancel() { keys.clear(); }
}
