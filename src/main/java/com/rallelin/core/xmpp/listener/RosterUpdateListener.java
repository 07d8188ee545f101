/*
 * Keeps the ConnectionManager's view of contacts current. Each presence change is stored in the
 * manager's presences map, keyed by the bare username. Any roster addition replaces the manager's
 * roster with the connection's current one and logs the new entry count. Roster updates and
 * deletions are ignored.
 */
package com.rallelin.core.xmpp.listener;

import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.utils.JidUtils;

import java.util.Collection;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

/**
 * 好友列表监听
 * 
 */
public class RosterUpdateListener implements RosterListener {

	private ConnectionManager manager;

	public RosterUpdateListener() {
		manager = ConnectionManager.getInstance();
	}

	@Override
	public void presenceChanged(Presence presence) {
		// 状态改变
		String relFrom = JidUtils.parseUsername(presence.getFrom());
		// A later presence from the same user replaces the earlier one, so only the latest
		// presence per username is kept.
		manager.getPresences().put(relFrom, presence);
		System.out.println("他的状态>" + relFrom + " : " + presence.getType().name());
	}

	@Override
	public void entriesUpdated(Collection<String> addresses) {
		// 实体已更新
	}

	@Override
	public void entriesDeleted(Collection<String> addresses) {
		// 实体已删除
	}

	@Override
	public void entriesAdded(Collection<String> addresses) {
		// 实体已添加
		Roster r = this.manager.getConnection().getRoster();
		// The roster is re-read from the connection rather than patched with the added addresses.
		manager.setRoster(r);
		System.out.println("重新拉去好友列表个数>" + manager.getRoster().getEntries().size());
	}

}
