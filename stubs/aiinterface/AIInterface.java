package aiinterface;

import struct.FrameData;
import struct.GameData;
import struct.Key;

/**
 * Stands in for the fighting-game host: the interface through which it drives an AI.
 */
public interface AIInterface {
	int initialize(GameData gameData, boolean playerNumber);
	void getInformation(FrameData frameData, boolean isControl);
	void getInformation(FrameData frameData);
	void processing();
	boolean canProcessing();
	void setAction(boolean player);
	Key input();
	void roundEnd(int p1Hp, int p2Hp, int frames);
	void close();
}
