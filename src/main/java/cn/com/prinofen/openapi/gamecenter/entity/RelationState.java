package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * Which friends getFriends returns: all friends, only friends related to the game, or all with their game relation.
 */
public enum RelationState {
	/**
	 * In doc order, state_all_unknown is all friends, and state_all adds each friend's game
	 * relation.
	 */
	state_all_unknown, state_only_related, state_all
}
