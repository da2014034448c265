/*
 * Result of getMyInviteFriend: an invite count, the points earned, and a friends list whose size
 * nothing here ties to count.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 我邀请的朋友：人数、所得积分、名单
 */
public class InviteInfo {

    private int count;
    private int score;
    private List<Friends> friends;

    public int getCount() {
        return count;
    }

    public int getScore() {
        return score;
    }

    public List<Friends> getFriends() {
        return friends;
    }
}
