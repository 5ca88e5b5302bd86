/*
 * Implements the fighting-game AI callbacks, sharing state through Grob's static fields and the
 * two CharaInfo records. initialize must run first, because getInformation and processing use the
 * command center and action lists it creates. Each usable frame with no skill in progress,
 * processing takes a game state (the non-delayed frame in cheat mode, otherwise a 15-frame
 * simulation). It builds a search object chosen by character and speed mode, and queues the
 * returned Action through CommandCenter. input then hands back the key that processing left.
 */
import aiinterface.AIInterface;
import aiinterface.CommandCenter;

import dlUtilty.Grob;

import enumerate.Action;
import enumerate.State;

import java.util.Deque;
import java.util.LinkedList;

import myai.MyAI2;
import myai.UseGarnetAI;
import myai.UseGarnetSpeedAI;
import myai.UseLudAI;
import myai.UseLudSpeedAI;
import myai.UseZenAI;
import myai.UseZenSpeedAI;

import mysimulator.MySimulator;

import myutil.CharaName;
import myutil.Node;

import struct.FrameData;
import struct.GameData;
import struct.Key;

public class ReiwaThunder implements AIInterface {
	private Key key;
	private CommandCenter commandCenter;
	private FrameData frameDataNonDelay,frameData;

	CharaInfo my = new CharaInfo();
	CharaInfo opp = new CharaInfo();
	private Action[] actionAir;
	private Action[] actionGround;

	private Node rootNode;

	@Override
	public void close() {
	}

	@Override
	public void getInformation(FrameData frameData, boolean isControl) {
		this.frameData = frameData;
		Grob.isControl = isControl;

		// 現在のフレームデータを格納（コマンド層向け）
		commandCenter.setFrameData(this.frameData, Grob.playerNumber);

		// Without a non-delayed frame, cheat mode is switched off here, so every later branch
		// reads the delayed frame instead.
		if(frameDataNonDelay==null) Grob.CHEAT_MODE=false;


		if(Grob.CHEAT_MODE){
			my.character = frameDataNonDelay.getCharacter(Grob.playerNumber);
			opp.character = frameDataNonDelay.getCharacter(!Grob.playerNumber);
		}else{
			my.character = this.frameData.getCharacter(Grob.playerNumber);
			opp.character = this.frameData.getCharacter(!Grob.playerNumber);
		}
	}

	@Override
	public int initialize(GameData gameData, boolean playerNumber) {
		System.err.println("ReiwaThunder");
		System.err.println("H:\t"+gameData.getStageHeight()+"\tW:\t"+gameData.getStageWidth());
		if(Grob.CHEAT_MODE) System.err.println("CHEAT MODE");
		else System.err.println("NO CHEAT MODE");

		Grob.charaname = CharaName.valueOf(gameData.getCharacterName(playerNumber));

		Grob.playerNumber = playerNumber;
		Grob.gameData = gameData;
		// Speed mode is chosen by the opponent's AI name and decides which family of search
		// classes processing builds.
		Grob.speedmode = Grob.gameData.getAiName(!Grob.playerNumber).equals("MctsAi");


		this.key = new Key();
		this.frameDataNonDelay = null;
		this.frameData = new FrameData();
		this.commandCenter = new CommandCenter();
		my.actions = new LinkedList<Action>();
		opp.actions = new LinkedList<Action>();
		Grob.simulator = new MySimulator(Grob.gameData);

		actionAir = Grob.actionAir;
		actionGround = Grob.actionGround;
		Grob.motion = gameData.getMotionData(Grob.playerNumber);
		my.motion = gameData.getMotionData(Grob.playerNumber);
		opp.motion = gameData.getMotionData(!Grob.playerNumber);

		return 0;
	}

	@Override
	public Key input() {
		Grob.LastMyKey = key;
		return key;
	}

	/**
	 * Compares only the seven button and direction fields; any other state on Key is ignored.
	 */
	public boolean KeyEq(Key k1,Key k2){
		if( k1.A != k2.A ) return false;
		if( k1.B != k2.B ) return false;
		if( k1.C != k2.C ) return false;
		if( k1.L != k2.L ) return false;
		if( k1.R != k2.R ) return false;
		if( k1.U != k2.U ) return false;
		if( k1.D != k2.D ) return false;
		return true;
	}

	/**
	 * Builds numpad notation from the key. R wins over L and U over D when both are held, and
	 * neutral gives no digit. For example, R+D+A yields "3A", and A alone yields "A".
	 */
	public String toStr(Key k){
		String str="";
		if( k.R ) {
			if( k.U ){
				str = "9";
			}else if( k.D ) {
				str = "3";
			}else{
				str = "6";
			}
		} else if( k.L ) {
			if( k.U ){
				str = "7";
			}else if( k.D ) {
				str = "1";
			}else{
				str = "4";
			}
		} else {
			if( k.U ){
				str = "8";
			}else if( k.D ) {
				str = "2";
			}
		}

		if( k.A ) {
			str += "A";
		}
		if( k.B ) {
			str += "B";
		}
		if( k.C ) {
			str += "C";
		}
		return str;
	}

	@Override
	public void processing() {
		if(canProcessing()){
			// These locals are read only while a skill's key sequence is still queued.
			if(!Grob.isControl){
				if(commandCenter.getSkillFlag()){
					Deque<Key> keys = commandCenter.getSkillKeys();
					Key fk = keys.getFirst();
					Key last = keys.getLast();
				}
			}

			// While CommandCenter is still emitting a queued skill, its next key is used and no
			// new search runs.
			if(commandCenter.getSkillFlag()){
				key = commandCenter.getSkillKey();
			}else{
				key.empty();
				// Clears any leftover skill so the command queued below starts fresh.
				commandCenter.skillCancel();

				//MCTS
				FrameData fd_forMcts;
				if(Grob.CHEAT_MODE) fd_forMcts = frameDataNonDelay;
				else{
					// Projects the delayed frame 15 frames forward so the search works from an
					// estimate of the current situation.
					fd_forMcts = Grob.simulator.simulate(frameData, Grob.playerNumber, null, null, 15);
				}

				MyAI2 ai=null;
				if(!Grob.speedmode){
					switch(Grob.charaname){
					case ZEN:
						ai = new UseZenAI();
						break;
					case GARNET:
						ai = new UseGarnetAI();
						break;
					case LUD:
						ai = new UseLudAI();
						break;
					default:
						ai = new MyAI2();
						break;
					}
				}else{
					switch(Grob.charaname){
					case ZEN:
						ai = new UseZenSpeedAI();
						break;
					case GARNET:
						ai = new UseGarnetSpeedAI();
						break;
					case LUD:
						ai = new UseLudSpeedAI();
						break;
					default:
						ai = new MyAI2();
						break;
					}
				}

				{
					// Looks up the opponent's current motion by Action ordinal, relying on the
					// motion list being indexed in Action order, as setAction also assumes.
					ai.set(frameData, fd_forMcts, opp.motion.get(fd_forMcts.getCharacter(!Grob.playerNumber).getAction().ordinal()));
					Action bestAction = ai.doAct();
					Grob.LastMyAction = bestAction;

					// By default the command string is the action's enum name. The guard cases
					// below replace it with a run of repeated direction tokens, much longer for
					// GARNET outside speed mode.
					String commands = bestAction.name();
					if(!Grob.speedmode){
						if(Grob.charaname == CharaName.GARNET){
							if (bestAction == Action.CROUCH_GUARD) {
								commands = "1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 11";
							} else if (bestAction == Action.STAND_GUARD) {
								commands = "4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4";
							} else if (bestAction == Action.AIR_GUARD) {
								commands = "7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7 7";
							}
						}else{
							if (bestAction == Action.CROUCH_GUARD) {
								commands = "1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1";
							}
						}
					}
					commandCenter.commandCall(commands);
				}
			}
		}else{
			// フレームの初期化
			if(Grob.isControl){
				// realFrame is -1 after roundEnd. It restarts at 0 only once control returns while
				// processing is still impossible.
				if(Grob.realFrame<0) Grob.realFrame=0;

				key = new Key();
				// Presses R on even frames only. Frame 0 gives R, frame 1 gives no direction,
				// frame 2 gives R again.
				if(Grob.realFrame%2==0) key.R=true;

				// When playerNumber is false, R is mirrored to L.
				if(!Grob.playerNumber){
					if(key.R){
						key.R=false;
						key.L=true;
					}else if(key.L){
						key.L=false;
						key.R=true;
					}
				}
			}
		}


		// The counter stays frozen at -1 until it is reset above.
		if(Grob.realFrame>=0) Grob.realFrame++;
	}

	@Override
	public boolean canProcessing() {
		// Returns false for an empty frame or when no frames remain in the round.
		if(frameData.getEmptyFlag()||frameData.getRemainingFramesNumber() <= 0){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public void setAction(boolean player) {
		CharaInfo ci = null;
		if(Grob.playerNumber == player){
			//自分のアクション
			ci = my;
		}else{
			//相手のアクション
			ci = opp;
		}
		ci.actions.clear();

		// Keeps only actions whose absolute start energy cost fits the current energy. At energy
		// 30, an action costing -50 (abs 50) is dropped, while one costing -30 is kept.
		int energy = ci.character.getEnergy();
		if (ci.character.getState() == State.AIR) {
			for (int i = 0; i < actionAir.length; i++) {
				if(Math.abs( ci.motion.get(actionAir[i].ordinal()).getAttackStartAddEnergy() ) <= energy) ci.actions.add(actionAir[i]);
			}
		} else {
			for (int i = 0; i < actionGround.length; i++) {
				if(Math.abs( ci.motion.get(actionGround[i].ordinal()).getAttackStartAddEnergy() ) <= energy) ci.actions.add(actionGround[i]);
			}
		}

	}


	@Override
	public void roundEnd(int p1Hp, int p2Hp, int frames) {
		System.out.println("roundEnd" + Grob.round);

		float reward = 0;

		boolean printFlag = Grob.gameData.getAiName(Grob.playerNumber).equals("ReiwaThunder");

		// Reward is 1 only when this side ends with strictly more HP, so a tie counts as a loss.
		if(Grob.playerNumber & (p1Hp > p2Hp) ) reward=1;
		if(!Grob.playerNumber & (p2Hp > p1Hp) ) reward=1;

		if(printFlag){
			// A round's score is its frame count, but it becomes 4200 when the opponent still has
			// HP left.
			double framescore = frames;
			if (reward > 0){
				Grob.p0winCnt++;
			}else{
				Grob.p0loozeCnt++;
			}
			if(Grob.playerNumber && p2Hp>0) framescore = 4200;
			if(!Grob.playerNumber && p1Hp>0) framescore = 4200;
			Grob.p0winTime += framescore;
			String winstr = reward > 0 ? "WIN":"LOOSE";
			System.err.println("I'm:\t"+Grob.gameData.getAiName(Grob.playerNumber));
			System.err.println("Opp:\t"+Grob.gameData.getAiName(!Grob.playerNumber));
			System.err.println("Chara:\t"+Grob.gameData.getCharacterName(Grob.playerNumber));
			// Both the win rate and the mean frame score are averaged over every round counted so
			// far.
			System.err.println(""+winstr+"\twinrate\t"+(double)Grob.p0winCnt/(Grob.p0winCnt+Grob.p0loozeCnt));
			System.err.println("framescore\t"+framescore+"\tmean\t"+Grob.p0winTime/(Grob.p0winCnt+Grob.p0loozeCnt));
			System.err.flush();
		}

		Grob.round++;

		// Marks the frame counter as inactive until the next round's reset.
		Grob.realFrame=-1;
		commandCenter.skillCancel();
		key.empty();
	}

	@Override
	public void getInformation(FrameData frameData) {
		System.err.println("\u3053\u3053\u304c\u547c\u3070\u308c\u308b\u306e\u306f\u304a\u304b\u3057\u3044");
		assert(false);
	}
}
