import enumerate.Action;
import enumerate.State;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import struct.CharacterData;
import struct.FrameData;
import struct.GameData;
import struct.MotionData;

/**
 * Stands in for the fighting-game host: Host CHARACTER OPPONENT_AI FRAMES_FILE [2] loads
 * ReiwaThunder (as player two with 2) and drives it over the frames of FRAMES_FILE, one a line:
 * REMAINING X1 Y1 HP1 ENERGY1 ACTION1 X2 Y2 HP2 ENERGY2 ACTION2, or "empty"; # starts a comment.
 */
public class Host {
	public static void main(String[] args) throws IOException {
		boolean player = !(args.length > 3 && args[3].equals("2"));
		String[] ai = player ? new String[] { "ReiwaThunder", args[1] } : new String[] { args[1], "ReiwaThunder" };
		GameData gameData = new GameData(new String[] { args[0], args[0] }, ai);
		ReiwaThunder thunder = new ReiwaThunder();
		thunder.initialize(gameData, player);
		FrameData last = null;
		int frames = 0;
		for (String line : Files.readAllLines(Paths.get(args[2]))) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty()) continue;
			FrameData fd = frame(line, gameData);
			if (!fd.getEmptyFlag()) last = fd;
			thunder.getInformation(fd, true);
			thunder.processing();
			System.out.println(frames++ + "\t" + thunder.toStr(thunder.input()));
		}
		thunder.roundEnd(last.getCharacter(true).getHp(), last.getCharacter(false).getHp(), frames);
		thunder.close();
	}

	/** Each action is at its first frame, with its motion's speed toward the other side. */
	public static FrameData frame(String line, GameData gameData) {
		if (line.equals("empty")) return new FrameData();
		String[] v = line.split("\\s+");
		CharacterData[] c = new CharacterData[2];
		for (int i = 0; i < 2; i++) {
			c[i] = new CharacterData(Integer.parseInt(v[1 + 5 * i]), Integer.parseInt(v[2 + 5 * i]), Integer.parseInt(v[3 + 5 * i]),
					Integer.parseInt(v[4 + 5 * i]), Action.valueOf(v[5 + 5 * i]));
		}
		c[1].front = !(c[0].front = c[0].x <= c[1].x);
		for (int i = 0; i < 2; i++) {
			MotionData mo = gameData.getMotionData(i == 0).get(c[i].action.ordinal());
			c[i].state = c[i].bottom < gameData.getStageHeight() ? State.AIR : mo.state;
			c[i].speedX = c[i].front ? mo.speedX : -mo.speedX;
			c[i].speedY = mo.speedY;
		}
		return new FrameData(c[0], c[1], Integer.parseInt(v[0]));
	}
}
