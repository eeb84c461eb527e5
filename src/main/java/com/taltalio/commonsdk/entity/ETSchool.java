/*
 * Namespace for school-related types with no fields of its own. Style describes a style album with
 * cover, introduction and image count, and Style.Picture is one image record carrying a mienId.
 * Enterprise holds an organisation's name, domain, logo and update audit fields, and unlike the
 * other two it is not Serializable.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETSchool implements Serializable
{
    public static class Style implements Serializable
    {
        public static class Picture implements Serializable
        {
            public String id;
            public String mienId;
            public String img;
            public String imgName;
            public String createTime;
        }

        public String id;
        public String name;
        public String cover;
        public String introduce;
        public String createTime;
        public int imgTotal;
    }

    public static class Enterprise
    {
        /*主键id*/
        public String id;
        /*企业名称*/
        public String esName;
        /*企业域名*/
        public String esDomain;
        /*企业logo*/
        public String esLogo;
        /*创建时间*/
        public String createTime;
        /*更新人姓名*/
        public String updateUserName;
        /*更新时间*/
        public String updateTime;
        /*企业id*/
        public String esId;
    }
}
