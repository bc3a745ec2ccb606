/*
 * Keeps the members linked to one window group and calls onGroupEvent on each, in join order, for
 * every dispatched event.
 */
package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;

/**
 * The views linked in one window group: an event of the group reaches each member.
 */
public class ViewGroup {
    private final WindowGroup group;
    /**
     * A copy-on-write list lets members join or leave during dispatch without disturbing the loop
     * that is running.
     */
    private final List<GroupMember> members = new CopyOnWriteArrayList<GroupMember>();

    public ViewGroup(WindowGroup group) {
        this.group = group;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public void join(GroupMember member) {
        // Joining twice still adds the member only once.
        if (!members.contains(member)) {
            members.add(member);
        }
    }

    public void leave(GroupMember member) {
        members.remove(member);
    }

    public void dispatch(GroupEvent event) {
        for (GroupMember member : members) {
            member.onGroupEvent(event);
        }
    }
}
