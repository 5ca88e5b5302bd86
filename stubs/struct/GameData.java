package struct;

import enumerate.Action;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stands in for the fighting-game host: the game's settings, with the motion table read from
 * motion.csv (both sides share it). Index 0 of the arrays is player one.
 */
public class GameData {
	String[] charaNames, aiNames;
	ArrayList<MotionData> motion = new ArrayList<MotionData>(Collections.nCopies(Action.values().length, null));

	public GameData(String[] charaNames, String[] aiNames) {
		this.charaNames = charaNames;
		this.aiNames = aiNames;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(GameData.class.getResourceAsStream("/motion.csv")))) {
			for (String line; (line = r.readLine()) != null;) {
				String[] v = line.split(",");
				if (!v[0].startsWith("#")) motion.set(Action.valueOf(v[0]).ordinal(), new MotionData(v));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getStageWidth() { return 960; }
	public int getStageHeight() { return 640; }
	public String getCharacterName(boolean player) { return charaNames[player ? 0 : 1]; }
	public String getAiName(boolean player) { return aiNames[player ? 0 : 1]; }
	/**
	 * Ignores player: both sides share one table, unlike the host's per-side tables.
	 */
	public ArrayList<MotionData> getMotionData(boolean player) { return motion; }
}
