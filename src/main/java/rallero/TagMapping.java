/*
 * Mutable record linking one client tag and a list of further client tags to a server tag. The
 * server tag is assigned later through setServerTag.
 */
package rallero;

import java.util.ArrayList;
import java.util.List;

import jccp.ServerTag;

import jclient.ClientTag;

class TagMapping {
    private final List<ClientTag> clientTags;
    private final ClientTag clientTag;
    /**
     * The tag stays ServerTag.NONE until setServerTag is called.
     */
    private ServerTag serverTag = ServerTag.NONE;

    public List<ClientTag> getClientTags() {
        // Returns the internal list itself, so callers add or remove tags directly on it.
        return clientTags;
    }
    public ClientTag getClientTag() {
        return clientTag;
    }
    public ServerTag getServerTag() {
        return serverTag;
    }
    public void setServerTag(ServerTag serverTag) {
        this.serverTag = serverTag;
    }

    public TagMapping(ClientTag clientTag) {
        // The list starts empty with capacity 2, and clientTag is not added to it.
        this.clientTags = new ArrayList<ClientTag>(2);
        this.clientTag = clientTag;
    }

    @Override
    public String toString() {
        return this.clientTags + "/clientTag:" + clientTag + "=serverTag:" + serverTag;
    }
}
