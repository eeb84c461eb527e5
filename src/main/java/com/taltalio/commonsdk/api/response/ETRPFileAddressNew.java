/*
 * Models a file-address reply made of an untyped url value and a Config tree of address prefixes,
 * per-screen title strings and site addresses. Gson's @SerializedName maps the hyphenated JSON
 * keys onto Java-legal field names, and every other field is matched by its exact name. Callers go
 * from getConfig() down to Title or Sys through plain getters. No method transforms, validates or
 * caches anything, so each getter returns whatever was stored, null included.
 */
package com.taltalio.commonsdk.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * @ Description: 文件域名
 */
public class ETRPFileAddressNew {


    /**
     * Declared as Object so any JSON shape is accepted. Under Gson a string arrives as a String, a
     * number as a Double, an array as a List and an object as a map, so check the type before
     * casting.
     */
    private Object url;
    /**
     * Stays null when the reply has no config key, so chained calls like getConfig().getGw() need
     * a null check first.
     */
    private Config config;

    /**
     * Returns the stored value as is, with no conversion to String.
     */
    public Object getUrl() {
        return url;
    }

    /**
     * Replaces the value wholesale; nothing else in the object is derived from it.
     */
    public void setUrl(Object url) {
        this.url = url;
    }

    /**
     * Returns the same Config instance on each call, so changes made through its setters are seen
     * by every later reader.
     */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Static nested, so it can be created without an enclosing ETRPFileAddressNew instance, which
     * Gson needs to instantiate it on its own.
     */
    public static class Config {

        private String gw;//图片上传地址
        /**
         * The JSON key front-img contains a hyphen, which no Java field name can hold; without
         * this annotation Gson would look for frontimg and leave the field null.
         */
        @SerializedName("front-img")
        private String frontimg;
        /**
         * Like gw and logo, this field is matched by its exact name.
         */
        private String favicon;
        private String logo;//app图标   用于获取背景图片和图标
        /**
         * Maps office-public-resource; the getter drops the hyphens, so search for
         * getOfficepublicresource rather than the JSON key.
         */
        @SerializedName("office-public-resource")
        private String officepublicresource;
        /**
         * Maps app-office-download; it is kept apart from webofficedownload, so app and web links
         * can use different prefixes.
         */
        @SerializedName("app-office-download")
        private String appofficedownload;//app 端下载地址前缀
        /**
         * Maps static-img; renaming the Java field is harmless while this annotation stays, but
         * changing the annotation string breaks parsing.
         */
        @SerializedName("static-img")
        private String staticimg;
        /**
         * Maps public-resource, which is a different key from office-public-resource above despite
         * the shared suffix.
         */
        @SerializedName("public-resource")
        private String publicresource;
        /**
         * Maps web-office-download; setting it leaves appofficedownload untouched.
         */
        @SerializedName("web-office-download")
        private String webofficedownload;//web 端下载地址前缀
        /**
         * Public with no getter or setter, unlike its private siblings, so callers read config.am
         * directly; it is null when the key is missing.
         */
        public Am am;//协议前缀[hywl]
        /**
         * Title and Sys are private and reached only through getTitle and getSys; each is null
         * when its key is absent.
         */
        private Title title;//各个头部名称
        /**
         * Sys holds plain String fields only, so each address is read as given, with no URL
         * parsing.
         */
        private Sys sys;//App()中各个界面的网站地址

        public String getGw() {
            return gw;
        }

        public void setGw(String gw) {
            this.gw = gw;
        }

        public String getFrontimg() {
            return frontimg;
        }

        /**
         * Setters only store values; if this object is written back out with Gson, the annotated
         * fields are emitted under their hyphenated keys.
         */
        public void setFrontimg(String frontimg) {
            this.frontimg = frontimg;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOfficepublicresource() {
            return officepublicresource;
        }

        public void setOfficepublicresource(String officepublicresource) {
            this.officepublicresource = officepublicresource;
        }

        public String getAppofficedownload() {
            return appofficedownload;
        }

        public void setAppofficedownload(String appofficedownload) {
            this.appofficedownload = appofficedownload;
        }

        /**
         * Returns the shared Title instance, so setters called on it change what every holder of
         * this Config sees.
         */
        public Title getTitle() {
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        /**
         * Returns null, not an empty Sys, when the reply lacks the sys key.
         */
        public Sys getSys() {
            return sys;
        }

        public void setSys(Sys sys) {
            this.sys = sys;
        }

        public String getWebofficedownload() {
            return webofficedownload;
        }

        public void setWebofficedownload(String webofficedownload) {
            this.webofficedownload = webofficedownload;
        }

        public String getStaticimg() {
            return staticimg;
        }

        public void setStaticimg(String staticimg) {
            this.staticimg = staticimg;
        }

        public String getPublicresource() {
            return publicresource;
        }

        public void setPublicresource(String publicresource) {
            this.publicresource = publicresource;
        }


        /**
         * Both fields are public and set directly by the parser, with no accessors; each is null
         * when its key is missing.
         */
        public static class Am {
            public String user;//用户协议（yonghu）
            public String privacy;//隐私（yinsi）
        }
        public static class Title {

            private String AB;//微同课程
            private String CS;//课程中心
            private String PT;//课程体系
            private String RC;//管理者空间
            private String LS;//课程详情
            private String ES;//考试中心
            private String AM;//考试管理
            private String CBS;//在线考试
            private String DG;//大国公匠
            private String TS;//题目管理
            private String AT;//任务管理、考试管理
            private String SG;//选择课程
            private String PS;//课程面板
            private String AS;//试卷管理
            private String US;//微同效果
            private String OC;//在线课程   培训管理
            private String  TR;//班组管理
            private String PM;//课程监控
            private String AC;//个人空间
            /**
             * OBS has its accessors placed first, before AB; accessor order does not follow field
             * order, so look them up by name.
             */
            private String OBS;//课程应用      个人空间   授课专家


            /**
             * Getter and setter names keep the field's capitals, so the accessor is getOBS, not
             * getObs.
             */
            public String getOBS() {
                return OBS;
            }

            public void setOBS(String OBS) {
                this.OBS = OBS;
            }

            public String getAB() {
                return AB;
            }

            public void setAB(String AB) {
                this.AB = AB;
            }

            public String getAC() {
                return AC;
            }

            public void setAC(String AC) {
                this.AC = AC;
            }

            public String getPS() {
                return PS;
            }

            public void setPS(String PS) {
                this.PS = PS;
            }

            public String getDG() {
                return DG;
            }

            public void setDG(String DG) {
                this.DG = DG;
            }

            public String getPT() {
                return PT;
            }

            public void setPT(String PT) {
                this.PT = PT;
            }

            public String getLS() {
                return LS;
            }

            public void setLS(String LS) {
                this.LS = LS;
            }

            public String getAM() {
                return AM;
            }

            public void setAM(String AM) {
                this.AM = AM;
            }

            public String getES() {
                return ES;
            }

            public void setES(String ES) {
                this.ES = ES;
            }

            public String getCS() {
                return CS;
            }

            public void setCS(String CS) {
                this.CS = CS;
            }

            public String getRC() {
                return RC;
            }

            public void setRC(String RC) {
                this.RC = RC;
            }

            public String getAS() {
                return AS;
            }

            public void setAS(String AS) {
                this.AS = AS;
            }

            public String getAT() {
                return AT;
            }

            public void setAT(String AT) {
                this.AT = AT;
            }

            public String getOC() {
                return OC;
            }

            public void setOC(String OC) {
                this.OC = OC;
            }

            public String getSG() {
                return SG;
            }

            public void setSG(String SG) {
                this.SG = SG;
            }

            public String getCBS() {
                return CBS;
            }

            public void setCBS(String CBS) {
                this.CBS = CBS;
            }

            public String getPM() {
                return PM;
            }

            public void setPM(String PM) {
                this.PM = PM;
            }

            public String getUS() {
                return US;
            }

            public void setUS(String US) {
                this.US = US;
            }

            public String getTR() {
                return TR;
            }

            public void setTR(String TR) {
                this.TR = TR;
            }

            public String getTS() {
                return TS;
            }

            public void setTS(String TS) {
                this.TS = TS;
            }
        }

        /**
         * Each field is a private String matched to the JSON key of the same exact name, with one
         * getter and one setter apiece; nothing here builds or checks URLs, so values come back as
         * sent.
         */
        public static class Sys {

            private String peixunxitong;
            private String guanlizhekongjian;
            private String gerenzhongxin;
            private String wenjuan;
            private String shixunmenhu;
            /**
             * The name is lowercase throughout, so its accessors are getLogincenter and
             * setLogincenter.
             */
            private String logincenter;
            private String shixunruanjianxiazai;
            private String pingtaiyonghu;
            private String gerenkongjian;
            private String touping;
            /**
             * mwenjuan and wenjuan are separate keys and fields; setting one leaves the other
             * unchanged.
             */
            private String mwenjuan;
            private String qiyemenhu;
            private String daguogongjiang;
            private String shixunxiazai;
            private String yuanxiaokongjian;
            private String kaoshi;
            private String yunyingkongjian;
            private String zixunmenhu;
            private String xiaoxizhongxin;

            public String getPeixunxitong() {
                return peixunxitong;
            }

            public void setPeixunxitong(String peixunxitong) {
                this.peixunxitong = peixunxitong;
            }

            public String getGuanlizhekongjian() {
                return guanlizhekongjian;
            }

            public void setGuanlizhekongjian(String guanlizhekongjian) {
                this.guanlizhekongjian = guanlizhekongjian;
            }

            public String getGerenzhongxin() {
                return gerenzhongxin;
            }

            public void setGerenzhongxin(String gerenzhongxin) {
                this.gerenzhongxin = gerenzhongxin;
            }

            public String getWenjuan() {
                return wenjuan;
            }

            public void setWenjuan(String wenjuan) {
                this.wenjuan = wenjuan;
            }

            public String getShixunmenhu() {
                return shixunmenhu;
            }

            public void setShixunmenhu(String shixunmenhu) {
                this.shixunmenhu = shixunmenhu;
            }

            public String getLogincenter() {
                return logincenter;
            }

            public void setLogincenter(String logincenter) {
                this.logincenter = logincenter;
            }

            public String getShixunruanjianxiazai() {
                return shixunruanjianxiazai;
            }

            public void setShixunruanjianxiazai(String shixunruanjianxiazai) {
                this.shixunruanjianxiazai = shixunruanjianxiazai;
            }

            public String getPingtaiyonghu() {
                return pingtaiyonghu;
            }

            public void setPingtaiyonghu(String pingtaiyonghu) {
                this.pingtaiyonghu = pingtaiyonghu;
            }

            public String getGerenkongjian() {
                return gerenkongjian;
            }

            public void setGerenkongjian(String gerenkongjian) {
                this.gerenkongjian = gerenkongjian;
            }

            public String getTouping() {
                return touping;
            }

            public void setTouping(String touping) {
                this.touping = touping;
            }

            public String getMwenjuan() {
                return mwenjuan;
            }

            public void setMwenjuan(String mwenjuan) {
                this.mwenjuan = mwenjuan;
            }

            public String getQiyemenhu() {
                return qiyemenhu;
            }

            public void setQiyemenhu(String qiyemenhu) {
                this.qiyemenhu = qiyemenhu;
            }

            public String getDaguogongjiang() {
                return daguogongjiang;
            }

            public void setDaguogongjiang(String daguogongjiang) {
                this.daguogongjiang = daguogongjiang;
            }

            public String getShixunxiazai() {
                return shixunxiazai;
            }

            public void setShixunxiazai(String shixunxiazai) {
                this.shixunxiazai = shixunxiazai;
            }

            public String getYuanxiaokongjian() {
                return yuanxiaokongjian;
            }

            public void setYuanxiaokongjian(String yuanxiaokongjian) {
                this.yuanxiaokongjian = yuanxiaokongjian;
            }

            public String getKaoshi() {
                return kaoshi;
            }

            public void setKaoshi(String kaoshi) {
                this.kaoshi = kaoshi;
            }

            public String getYunyingkongjian() {
                return yunyingkongjian;
            }

            public void setYunyingkongjian(String yunyingkongjian) {
                this.yunyingkongjian = yunyingkongjian;
            }

            public String getZixunmenhu() {
                return zixunmenhu;
            }

            public void setZixunmenhu(String zixunmenhu) {
                this.zixunmenhu = zixunmenhu;
            }

            public String getXiaoxizhongxin() {
                return xiaoxizhongxin;
            }

            public void setXiaoxizhongxin(String xiaoxizhongxin) {
                this.xiaoxizhongxin = xiaoxizhongxin;
            }
        }

    }
}
