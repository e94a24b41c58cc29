/*
 * Sets viewMonthlyButton's text to a fixed prefix, the number of monthly records and a fixed
 * suffix, counting 0 when the list is null; 3 records gives the prefix, then 3, then the suffix.
 */
package com.obnolio.dcop.activity;

final class UpdateFriendCountTask implements Runnable {

    final FriendsCallback owner;

    UpdateFriendCountTask(FriendsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.viewMonthlyButton
                .setText((new StringBuilder("\u672C\u6708\u5DF2\u8D60"))
                        .append(owner.activity.monthlyRecords == null ? 0 : owner.activity.monthlyRecords.size()).append("\u4EBA")
                        .toString());
    }
}
