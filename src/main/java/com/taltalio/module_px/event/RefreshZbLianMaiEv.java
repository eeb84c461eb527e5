/*
 * Event that carries the id of the user invited to connect.
 */
package com.taltalio.module_px.event;

public class RefreshZbLianMaiEv {
    public String userId;//被邀请的用户id

    public RefreshZbLianMaiEv(String userId) {
        this.userId = userId;
    }
}
