package com.obnolio.dcop.model;

/**
 * A friend's details; the friend screen reads the avatar.
 */
public final class FriendDetail {
	private String avatarUrl;

	public String getAvatarUrl() {
		return avatarUrl;
	}
}
