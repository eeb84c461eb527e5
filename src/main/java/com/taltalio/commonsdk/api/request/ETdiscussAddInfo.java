/*
 * Mutable Parcelable holder of a post's title, content, word and reply limits, target class ids,
 * attached files and picked media, so Android can write it to a Parcel and rebuild it. A Parcel
 * carries no field names. writeToParcel and the Parcel constructor must therefore move the same
 * fields in the same order with matching types, and CREATOR is how Android reaches that
 * constructor. Attached files use the nested DiscussFileQueryVo, which follows the same write/read
 * symmetry. Picked media are LocalMedia objects from the picture selector library and travel
 * through that class's own CREATOR.
 */
package com.taltalio.commonsdk.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ETdiscussAddInfo implements Parcelable {

    private String id;
    private String content;
    private String title;
    private int type;
    private String courseId;
    /**
     * classId holds a list of strings, whereas currentClassId below is a single string.
     */
    private List<String> classId;
    private List<DiscussFileQueryVo> discussFileQueryVo;
    private int ifLimit;
    private int maxWordNumber;
    private int minWordNumber;
    private int openRange;
    private int repliesNumber;
    /**
     * currentClassId is public with no accessor, yet it is still written and read in the parcel,
     * after id and before selectList.
     */
    public String currentClassId;
    /**
     * 图片集合
     */
    private List<LocalMedia> selectList;

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here and in the next
     * parcel write.
     */
    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    /**
     * Leaves every field at its default (null strings and lists, 0 ints) for callers that fill it
     * through setters.
     */
    public ETdiscussAddInfo(){

    }

    /**
     * Reads in exactly the order writeToParcel writes: classId, content, courseId, the file list,
     * the five limit ints, title, type, id, currentClassId, selectList. Reordering either side, or
     * adding a field to only one side, shifts every later read onto the wrong data.
     */
    protected ETdiscussAddInfo(Parcel in) {
        // createStringArrayList returns null when writeStringList was given null, so a null
        // classId comes back as null rather than an empty list.
        classId = in.createStringArrayList();
        content = in.readString();
        courseId = in.readString();
        // Each element is rebuilt through DiscussFileQueryVo.CREATOR, which runs that class's own
        // Parcel constructor.
        discussFileQueryVo = in.createTypedArrayList(DiscussFileQueryVo.CREATOR);
        ifLimit = in.readInt();
        maxWordNumber = in.readInt();
        minWordNumber = in.readInt();
        openRange = in.readInt();
        repliesNumber = in.readInt();
        title = in.readString();
        type = in.readInt();
        id = in.readString();
        currentClassId = in.readString();
        selectList = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    /**
     * Android finds this public static field by name when unparceling; without it the class cannot
     * be rebuilt from a Parcel.
     */
    public static final Creator<ETdiscussAddInfo> CREATOR = new Creator<ETdiscussAddInfo>() {
        @Override
        public ETdiscussAddInfo createFromParcel(Parcel in) {
            return new ETdiscussAddInfo(in);
        }

        @Override
        public ETdiscussAddInfo[] newArray(int size) {
            return new ETdiscussAddInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getClassId() {
        return classId;
    }

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<DiscussFileQueryVo> getDiscussFileQueryVo() {
        return discussFileQueryVo;
    }

    public void setDiscussFileQueryVo(List<DiscussFileQueryVo> discussFileQueryVo) {
        this.discussFileQueryVo = discussFileQueryVo;
    }

    public int getIfLimit() {
        return ifLimit;
    }

    public void setIfLimit(int ifLimit) {
        this.ifLimit = ifLimit;
    }

    public int getMaxWordNumber() {
        return maxWordNumber;
    }

    public void setMaxWordNumber(int maxWordNumber) {
        this.maxWordNumber = maxWordNumber;
    }

    public int getMinWordNumber() {
        return minWordNumber;
    }

    public void setMinWordNumber(int minWordNumber) {
        this.minWordNumber = minWordNumber;
    }

    public int getOpenRange() {
        return openRange;
    }

    public void setOpenRange(int openRange) {
        this.openRange = openRange;
    }

    public int getRepliesNumber() {
        return repliesNumber;
    }

    public void setRepliesNumber(int repliesNumber) {
        this.repliesNumber = repliesNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The order here is the contract the Parcel constructor reads back. A new field must go at the
     * same position on both sides, for example appended after selectList in each. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(classId);
        dest.writeString(content);
        dest.writeString(courseId);
        // writeTypedList calls each DiscussFileQueryVo's own writeToParcel, so that class's field
        // order is nested inside this one's.
        dest.writeTypedList(discussFileQueryVo);
        dest.writeInt(ifLimit);
        dest.writeInt(maxWordNumber);
        dest.writeInt(minWordNumber);
        dest.writeInt(openRange);
        dest.writeInt(repliesNumber);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(currentClassId);
        dest.writeTypedList(selectList);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Attachment record with its own Parcelable form. Six fields are written and read in the same
     * order: createTime, fileName, fileType, id, resourceSize, resourceSuffix. Size and suffix are
     * strings, and fileType is an int that defaults to 0.
     */
    public static class DiscussFileQueryVo implements Parcelable{

        private String createTime;
        private String fileName;
        private int fileType;
        private String id;
        private String resourceSize;
        private String resourceSuffix;

        /**
         * Public, unlike the outer class's protected Parcel constructor; it must read in the same
         * order as writeToParcel below.
         */
        public DiscussFileQueryVo(Parcel in) {
            createTime = in.readString();
            fileName = in.readString();
            fileType = in.readInt();
            id = in.readString();
            resourceSize = in.readString();
            resourceSuffix = in.readString();
        }

        public static final Creator<DiscussFileQueryVo> CREATOR = new Creator<DiscussFileQueryVo>() {
            @Override
            public DiscussFileQueryVo createFromParcel(Parcel in) {
                return new DiscussFileQueryVo(in);
            }

            @Override
            public DiscussFileQueryVo[] newArray(int size) {
                return new DiscussFileQueryVo[size];
            }
        };

        /**
         * Empty constructor for building an attachment field by field through the setters before
         * it is parceled.
         */
        public DiscussFileQueryVo(){

        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResourceSize() {
            return resourceSize;
        }

        public void setResourceSize(String resourceSize) {
            this.resourceSize = resourceSize;
        }

        public String getResourceSuffix() {
            return resourceSuffix;
        }

        public void setResourceSuffix(String resourceSuffix) {
            this.resourceSuffix = resourceSuffix;
        }

        /**
         * Any field added here needs a matching read at the same position in the Parcel
         * constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(fileName);
            dest.writeInt(fileType);
            dest.writeString(id);
            dest.writeString(resourceSize);
            dest.writeString(resourceSuffix);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


}
