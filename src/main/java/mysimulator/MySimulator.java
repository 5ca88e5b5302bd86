/*
 * Advances a copy of a frame for a given number of frames. Each frame runs next for both sides,
 * which starts a queued action once the current one ends, then move for both, turns the two to
 * face each other and lets each attack the other, player one first. Motion data comes from the
 * GameData given to the constructor, and all changing state lives on the copied CharacterData
 * objects.
 */
package mysimulator;

import enumerate.Action;
import enumerate.State;

import java.util.Deque;
import java.util.LinkedList;

import struct.CharacterData;
import struct.FrameData;
import struct.GameData;
import struct.MotionData;

/**
 * Forecasts frames: queued actions, energy, movement, gravity and landing, stage edges, facing, and
 * attack boxes that hit once.
 */
public class MySimulator {
	// 体の当たり判定（幅と高さ）と重力
	public static final int WIDTH = 50, HEIGHT = 180, GRAVITY = 1;
	GameData gameData;

	public MySimulator(GameData gameData) {
		this.gameData = gameData;
	}

	/**
	 * Returns a new frame {@code frames} later; myActs are player's queued actions, oppActs the other
	 * side's (null: no new action). The given frame and queues are left untouched.
	 */
	public FrameData simulate(FrameData frameData, boolean player, Deque<Action> myActs, Deque<Action> oppActs, int frames) {
		FrameData fd = new FrameData(frameData);
		CharacterData p1 = fd.getCharacter(true), p2 = fd.getCharacter(false);
		// Queues are copied so polling never empties the caller's; player one's is myActs when
		// player is true, and a null queue becomes an empty one, meaning no new action.
		Deque<Action> q1 = copy(player ? myActs : oppActs), q2 = copy(player ? oppActs : myActs);
		for (int i = 0; i < frames; i++) {
			next(p1, q1, true);
			next(p2, q2, false);
			move(p1, true);
			move(p2, false);
			// Equal x keeps the previous facing; otherwise, e.g. p1 at 400 and p2 at 460, p1 faces
			// right and p2 left.
			if (p1.x != p2.x) p2.front = !(p1.front = p1.x < p2.x);
			attack(p1, p2, true);
			// A clean hit by player one has already restarted player two's action before player
			// two's attack is checked here.
			attack(p2, p1, false);
		}
		fd.remainingFrames -= frames;
		return fd;
	}

	Deque<Action> copy(Deque<Action> acts) {
		return acts == null ? new LinkedList<Action>() : new LinkedList<Action>(acts);
	}

	public MotionData motion(boolean player, Action action) {
		return gameData.getMotionData(player).get(action.ordinal());
	}

	// エネルギーが足りるか
	public boolean canPay(boolean player, Action action, CharacterData c) {
		// A costly move adds negative start energy, hence the abs: STAND_D_DF_FC needs 150, so at
		// energy 160 it starts and leaves 10, at 100 it does not.
		return Math.abs(motion(player, action).getAttackStartAddEnergy()) <= c.energy;
	}

	// 行動が終わっていたら、払えるエネルギーのある次の行動を始める（なければ NEUTRAL）
	void next(CharacterData c, Deque<Action> acts, boolean player) {
		// The counter rises first, so the queue is read only on the frame the current action's
		// count reaches its frameNumber; unaffordable actions polled below are dropped, not kept.
		if (++c.actionFrame < motion(player, c.action).frameNumber) return;
		Action a = Action.NEUTRAL;
		for (Action n; (n = acts.poll()) != null;) {
			if (canPay(player, n, c)) {
				a = n;
				break;
			}
		}
		start(c, a, motion(player, a));
	}

	// 空中では状態と速度はそのまま
	void start(CharacterData c, Action a, MotionData mo) {
		c.action = a;
		c.actionFrame = 0;
		c.attackHit = false;
		c.energy += mo.attackStartAddEnergy;
		if (c.state == State.AIR) return;
		c.state = mo.state;
		c.speedX = c.front ? mo.speedX : -mo.speedX;
		c.speedY = mo.speedY;
	}

	void move(CharacterData c, boolean player) {
		// With the 960-wide stage x stays within 25..935; a back jump from x 30 ends at 25.
		c.x = Math.max(WIDTH / 2, Math.min(gameData.getStageWidth() - WIDTH / 2, c.x + c.speedX));
		c.bottom += c.speedY;
		if (c.state != State.AIR) return;
		c.speedY += GRAVITY;
		if (c.bottom < gameData.getStageHeight()) return;
		// 着地
		c.bottom = gameData.getStageHeight();
		// The state must become STAND before start, or start would return early and keep the air
		// speeds.
		c.state = State.STAND;
		start(c, Action.NEUTRAL, motion(player, Action.NEUTRAL));
	}

	void attack(CharacterData a, CharacterData d, boolean player) {
		MotionData mo = motion(player, a.action);
		// attackHit, cleared by start, allows one hit per action, and a hit lands only while
		// actionFrame is in [attackStartUp, attackStartUp + attackActive).
		if (a.attackHit || a.actionFrame < mo.attackStartUp || a.actionFrame >= mo.attackStartUp + mo.attackActive || !hits(a, mo, d)) return;
		a.attackHit = true;
		a.energy += mo.attackHitAddEnergy;
		if (guards(d.action, mo.attackType)) {
			d.hp -= mo.attackGuardDamage;
		} else {
			d.hp -= mo.attackHitDamage;
			Action next = mo.attackDownProp ? Action.DOWN : Action.NEUTRAL;
			start(d, next, motion(!player, next));
		}
	}

	/**
	 * True when the attack box of a, doing mo where it stands, meets the body of d.
	 */
	public static boolean hits(CharacterData a, MotionData mo, CharacterData d) {
		int near = a.x + (a.front ? mo.attackNear : -mo.attackNear), far = a.x + (a.front ? mo.attackFar : -mo.attackFar);
		// The box spans near to far horizontally, mirrored by facing, and attackHigh to attackLow
		// above a's bottom; d's body is WIDTH around d.x and HEIGHT above d.bottom, touching edges
		// do not count, and a non-positive attackType never hits.
		return mo.attackType > 0 && Math.min(near, far) < d.x + WIDTH / 2 && d.x - WIDTH / 2 < Math.max(near, far)
				&& a.bottom - mo.attackHigh < d.bottom && d.bottom - HEIGHT < a.bottom - mo.attackLow;
	}

	// 立ちガードは上段と中段、しゃがみガードは上段と下段、空中ガードは上段と中段を防ぐ。投げは防げない
	static boolean guards(Action guard, int attackType) {
		if (attackType == 4) return false;
		if (guard == Action.STAND_GUARD || guard == Action.AIR_GUARD) return attackType != 3;
		// Any other action, NEUTRAL included, guards nothing.
		return guard == Action.CROUCH_GUARD && attackType != 2;
	}
}
