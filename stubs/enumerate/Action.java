package enumerate;

/**
 * Stands in for the fighting-game host: the actions, in the order of the motion table's rows.
 */
public enum Action {
	NEUTRAL, FORWARD_WALK, DASH, BACK_STEP, JUMP, FOR_JUMP, BACK_JUMP,
	STAND_GUARD, CROUCH_GUARD, AIR_GUARD, DOWN, RISE, CHANGE_DOWN,
	STAND_A, STAND_B, CROUCH_A, CROUCH_B, STAND_FA, STAND_FB, CROUCH_FA, CROUCH_FB,
	STAND_D_DF_FA, STAND_D_DF_FB, STAND_D_DF_FC, STAND_F_D_DFA, STAND_D_DB_BA, STAND_D_DB_BB,
	AIR_A, AIR_B, AIR_DB, AIR_FA, AIR_FB, AIR_UA, AIR_UB
}
