package struct;

/**
 * Stands in for the fighting-game host: one frame of game data; new FrameData() is empty (its characters are null).
 */
public class FrameData {
	public CharacterData[] character = new CharacterData[2];
	public int remainingFrames;

	public FrameData() {
	}

	public FrameData(CharacterData p1, CharacterData p2, int remainingFrames) {
		character = new CharacterData[] { p1, p2 };
		this.remainingFrames = remainingFrames;
	}

	public FrameData(FrameData f) {
		this(new CharacterData(f.character[0]), new CharacterData(f.character[1]), f.remainingFrames);
	}

	public boolean getEmptyFlag() { return character[0] == null; }
	public CharacterData getCharacter(boolean player) { return character[player ? 0 : 1]; }
	public int getDistanceX() { return Math.abs(character[0].x - character[1].x); }
	public int getRemainingFramesNumber() { return remainingFrames; }
}
