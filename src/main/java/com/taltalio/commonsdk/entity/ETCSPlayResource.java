/*
 * Serializable playback state. It holds the media attributes of one resource plus parent and child
 * catalog positions and entries for the current, the last and the first-opened selection.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCSPlayResource implements Serializable{

    public String fileId ;//播放资源id
    public String cover ;//播放资源封面
    public String mediaType ;//播放资源类型
    public String fileSuffix ;//播放资源后缀
    public String materialName ;//播放资源名称
    public String transId;//转码id
    public int transStatus;//转码状态
    public String transSuffix;//转码后缀

    /**
     * Each position is paired with the catalog field declared next to it. Callers must set both
     * together, since nothing here keeps a pair consistent.
     */
    public int childPosition;//获取当前位置
    public ETBaseCourseCatalog childCatalog;

    public int parentPosition;
    public ETBaseCourseCatalog parentCatalog;

    public ETBaseCourseCatalog currentSelectResources;//当前选择的文件

    public ETBaseCourseCatalog lastSelectResources;//最近选择的文件
    public int oldParentPosition;//最开始点击进去获取的资源位置
    public int oldChildPosition;//最开始点击进去获取的资源位置
    public ETBaseCourseCatalog oldChildCatalog;//最开始点击进去获取的资源
    public ETBaseCourseCatalog oldParentCatalog;//最开始点击进去获取的资源

}
