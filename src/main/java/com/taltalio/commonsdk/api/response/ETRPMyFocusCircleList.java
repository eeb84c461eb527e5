/*
 * Describes one followed circle: its id, name, owner and cover, label names, the browse,
 * discussion and topic counters as ints, and the user's identity in the circle as an int code.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETRPMyFocusCircleList implements Serializable{

    /**
     * browseNum : 8
     * circleId : 1394210767020515300
     * circleName : 测试圈子
     * circleOwner : 1253540226126000128
     * discussNum : 9
     * labelNameList : []
     * topicNum : 9
     * userIdentity : 4
     */



    private int browseNum;
    private String circleId;
    private String circleName;
    private String circleOwner;
    private String coverUrl;
    private int discussNum;
    private List<String> labelNameList;
    private int topicNum;
    private int userIdentity;

}
