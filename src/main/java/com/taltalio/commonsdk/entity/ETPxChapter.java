/*
 * Read-only serializable chapter tree with two levels. The root holds ChapterInfoListVo entries,
 * and each of those holds ChapterChildListDto entries. Both levels carry id, parentId and
 * chapterName strings, but nothing here checks that a child's parentId equals its chapter's id.
 * The child level adds a courseware format, file and resource ids, a resource name and suffix, and
 * trans id, status and suffix.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETPxChapter implements Serializable {
    /**
     * No default list is created, so this is null until filled; callers must check it before
     * iterating.
     */
    private List<ChapterInfoListVo> chapterInfoListVoList;

    public List<ChapterInfoListVo> getChapterInfoListVoList() {
        return chapterInfoListVoList;
    }

    public static class ChapterInfoListVo implements Serializable {
        private String id;
        private String parentId;
        private String chapterName;
        /**
         * May be null or empty for a chapter without children; no default list is made, so
         * iteration needs a null check.
         */
        private List<ChapterChildListDto> chapterChildListDtoList;

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public List<ChapterChildListDto> getChapterChildListDtoList() {
            return chapterChildListDtoList;
        }
    }

    /**
     * A static nested class at the same level as ChapterInfoListVo, not a subtype of it, even
     * though they share id, parentId and chapterName; one cannot stand in for the other.
     */
    public static class ChapterChildListDto implements Serializable {
        private String id;
        private String parentId;
        private String chapterName;
        private int coursewareFormat;
        private String fileId;
        private String resourceId;
        private String resourceName;
        private String resourceSuffix;
        private String transId;
        private int transStatus;
        private String transSuffix;

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getCoursewareFormat() {
            return coursewareFormat;
        }

        public String getFileId() {
            return fileId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceSuffix() {
            return resourceSuffix;
        }

        public String getTransId() {
            return transId;
        }

        public int getTransStatus() {
            return transStatus;
        }

        public String getTransSuffix() {
            return transSuffix;
        }
    }
}
