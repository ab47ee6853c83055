/*
 * Holds three strings, status, websocketId and server, each set and read on its own. Unlike the
 * other beans it does not implement Serializable, so Java serialization rejects it.
 */
package com.zalronix.physician.bean;

public class SocketBean {

    private String status;
    private String websocketId;
    private String server;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWebsocketId() {
        return websocketId;
    }

    public void setWebsocketId(String websocketId) {
        this.websocketId = websocketId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
