/*
 * Keeps the id of the current group in one lazily created, process-wide instance. The id is null
 * until first set, and after clear it is an empty string, so readers can see either value.
 */
package com.taltalio.commonsdk.manager;

/**
 * 当前群组的id
 */
public class QzManager {

    private String circleId;

    private static QzManager instance;

    private void QzManager() {
    }


    /**
     * 当前群组的单例模式
     */
    public static QzManager getInstance() {
        // The lock is taken only while the instance is still null; the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (QzManager.class) {
                if (instance == null) {
                    instance = new QzManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        setCircleId("");
    }

    /**
     * 获取当前群组的id
     */
    public String getCircleId() {
        return circleId;
    }

    /**
     * 设置当前群组的id
     */
    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

}
