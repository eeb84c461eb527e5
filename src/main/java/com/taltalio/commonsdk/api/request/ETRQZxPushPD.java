/*
 * Holds platform, organization and user ids plus a list of ChannelSortListBean entries, each
 * pairing a twoCategoryId string with an int categorySort that defaults to 0.
 */
package com.taltalio.commonsdk.api.request;

import java.util.List;

public class ETRQZxPushPD {

    public String platform;
    public String organizationId;
    public String userId;
    public List<ChannelSortListBean> channelSortList;

    public static class ChannelSortListBean {

        public String twoCategoryId;
        public int categorySort;
    }
}
