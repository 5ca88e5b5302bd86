/*
 * Holds one fighter's per-frame character data, currently allowed actions and motion table.
 */
import enumerate.Action;

import java.util.ArrayList;
import java.util.LinkedList;

import struct.CharacterData;
import struct.MotionData;

class CharaInfo{
	CharacterData character;
	LinkedList<Action> actions;
	ArrayList<MotionData> motion;
}
