/*
 * Read-only serializable teaching discussion: a title, content, creator name and id, publisher
 * image, display time, an int identity, minimum and maximum word counts, and a list of file
 * entries. The element type of that list is nested in ETdiscussAddInfo from the request package.
 * There are no setters.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.api.request.ETdiscussAddInfo;
import java.io.Serializable;
import java.util.List;

public class ETTeachDiscussInfo implements Serializable {
    private String title;
    private String content;
    private String createName;
    private String createUserId;
    private String publisherImg;
    private String showTime;
    private int identity;
    /**
     * The word limits are stored as given, and nothing here checks that the minimum is not above
     * the maximum.
     */
    private int maxWordNumber;
    private int minWordNumber;
    private List<ETdiscussAddInfo.DiscussFileQueryVo> discussFileQueryVo;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getPublisherImg() {
        return publisherImg;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getIdentity() {
        return identity;
    }

    public int getMaxWordNumber() {
        return maxWordNumber;
    }

    public int getMinWordNumber() {
        return minWordNumber;
    }

    public List<ETdiscussAddInfo.DiscussFileQueryVo> getDiscussFileQueryVo() {
        return discussFileQueryVo;
    }
}
