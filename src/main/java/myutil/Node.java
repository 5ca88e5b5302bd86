/*
 * Monte Carlo tree search over this side's actions. Each of PLAYOUTS rounds descends by select,
 * expands a once-visited leaf above DEPTH with myActions, runs one simulation and adds its HP
 * score to every node up to the root. mcts then returns the action of the most-visited root child.
 * All nodes share the root's frame and action lists by reference.
 */
package myutil;

import dlUtilty.Grob;

import enumerate.Action;

import java.util.LinkedList;

import struct.FrameData;

/**
 * UCT search: each playout selects by UCB1 down to DEPTH, expands with the own actions, then
 * simulates the path plus random actions of both sides for HORIZON frames and scores the HP.
 */
public class Node {
	static final int PLAYOUTS = 60, DEPTH = 2, RANDOM_ACTIONS = 3, HORIZON = 60;
	static final double UCB_C = 10;

	FrameData frameData;
	LinkedList<Action> myActions, oppActions;
	Node parent;
	Action action;
	LinkedList<Node> children;
	int games;
	double score;

	Node(Node parent, Action action) {
		this.parent = parent;
		this.action = action;
		if (parent == null) return;
		frameData = parent.frameData;
		myActions = parent.myActions;
		oppActions = parent.oppActions;
	}

	public static Node createRoot(FrameData fd_forInput, FrameData fd_forCalc, LinkedList<Action> rootActions,
			LinkedList<Action> myActions, LinkedList<Action> oppActions) {
		Node root = new Node(null, null);
		root.frameData = fd_forCalc;
		root.myActions = myActions;
		root.oppActions = oppActions;
		root.expand(rootActions);
		return root;
	}

	void expand(LinkedList<Action> actions) {
		children = new LinkedList<Node>();
		for (Action ac : actions) children.add(new Node(this, ac));
	}

	// 一番多く訪れた子の行動
	public Action mcts() {
		for (int i = 0; i < PLAYOUTS; i++) {
			Node node = this;
			LinkedList<Action> path = new LinkedList<Action>();
			while (node.children != null) {
				node = node.select();
				path.add(node.action);
			}
			// A root child visited once is expanded, while its children sit at depth 2 and stay
			// leaves.
			if (node.games > 0 && path.size() < DEPTH) {
				node.expand(myActions);
				node = node.select();
				path.add(node.action);
			}
			double s = node.playout(path);
			for (Node n = node; n != null; n = n.parent) {
				n.games++;
				n.score += s;
			}
		}
		// Ties keep the earlier child; rootActions must not be empty, or getFirst throws.
		Node best = children.getFirst();
		for (Node n : children) if (n.games > best.games) best = n;
		return best.action;
	}

	Node select() {
		Node best = null;
		double bestUcb = -Double.MAX_VALUE;
		for (Node n : children) {
			// Untried children go first, which also keeps n.games non-zero in the formula below.
			if (n.games == 0) return n;
			// Example: with 16 parent visits and 4 child visits the bonus is 10 * sqrt(ln 16 / 4),
			// about 8.3 HP.
			double ucb = n.score / n.games + UCB_C * Math.sqrt(Math.log(games) / n.games);
			if (ucb > bestUcb) {
				bestUcb = ucb;
				best = n;
			}
		}
		return best;
	}

	double playout(LinkedList<Action> path) {
		LinkedList<Action> my = new LinkedList<Action>(path), opp = new LinkedList<Action>();
		for (int i = 0; i < RANDOM_ACTIONS; i++) {
			my.add(myActions.get(Xor.nextInt(myActions.size())));
			opp.add(oppActions.get(Xor.nextInt(oppActions.size())));
		}
		// Only HORIZON frames are simulated, so queued actions that would start later are never
		// reached.
		return Calclator.hpScore(frameData, Grob.simulator.simulate(frameData, Grob.playerNumber, my, opp, HORIZON));
	}
}
