/*
 * Holds one record of seven strings plus a List of the nested Data type, where each Data itself
 * holds seven strings. A caller builds the outer object with the eight-argument constructor, or
 * with the empty one plus setters, and builds Data entries the same way before placing them in
 * mlist. No method checks or derives any value; getters return exactly what was stored. The outer
 * toString reaches every Data entry's toString through the list's own toString.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.List;

/**
 * 补助信息
 */
public class JybzBean {
    private String id;
    private String nd;
    private String acid;
    private String abid;
    private String sfzh;
    private String xm;
    private String zflx;
    /**
     * Typed as List rather than ArrayList, so any List implementation can be passed in. The object
     * given is kept as is, not copied, and the field stays null after the empty constructor.
     */
    private List<Data> mlist;

    /**
     * Arguments follow the field declaration order, ending with mlist.
     */
    public JybzBean(String id, String nd, String acid, String abid, String sfzh, String xm, String zflx, List<Data> mlist) {
        this.id = id;
        this.nd = nd;
        this.acid = acid;
        this.abid = abid;
        this.sfzh = sfzh;
        this.xm = xm;
        this.zflx = zflx;
        this.mlist = mlist;
    }

    public JybzBean() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getAcid() {
        return acid;
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public String getAbid() {
        return abid;
    }

    public void setAbid(String abid) {
        this.abid = abid;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZflx() {
        return zflx;
    }

    public void setZflx(String zflx) {
        this.zflx = zflx;
    }

    public List<Data> getMlist() {
        return mlist;
    }

    public void setMlist(List<Data> mlist) {
        this.mlist = mlist;
    }

    @Override
    public String toString() {
        // The text is labelled YlbzBean, so log output from this class must be searched under that
        // label. A null mlist prints as null.
        return "YlbzBean [id=" + id + ", nd=" + nd + ", acid=" + acid + ", abid=" + abid
                + ", sfzh=" + sfzh + ", xm=" + xm + ", zflx=" + zflx + ", mlist=" + mlist + "]";
    }

    /**
     * Declared static, so a Data can be created with new JybzBean.Data(...) without any outer
     * JybzBean instance.
     */
    public static class Data {
        private String id;
        private String zjbz;
        private String sfyj;
        private String yjbz;
        private String yjzt;
        private String xxmc;
        private String yjms;

        public Data() {
            super();
        }

        /**
         * Arguments follow the field order from id to yjms, and all are strings.
         */
        public Data(String id, String zjbz, String sfyj, String yjbz, String yjzt, String xxmc, String yjms) {
            this.id = id;
            this.zjbz = zjbz;
            this.sfyj = sfyj;
            this.yjbz = yjbz;
            this.yjzt = yjzt;
            this.xxmc = xxmc;
            this.yjms = yjms;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZjbz() {
            return zjbz;
        }

        public void setZjbz(String zjbz) {
            this.zjbz = zjbz;
        }

        public String getSfyj() {
            return sfyj;
        }

        public void setSfyj(String sfyj) {
            this.sfyj = sfyj;
        }

        public String getYjbz() {
            return yjbz;
        }

        public void setYjbz(String yjbz) {
            this.yjbz = yjbz;
        }

        public String getYjzt() {
            return yjzt;
        }

        public void setYjzt(String yjzt) {
            this.yjzt = yjzt;
        }

        public String getXxmc() {
            return xxmc;
        }

        public void setXxmc(String xxmc) {
            this.xxmc = xxmc;
        }

        public String getYjms() {
            return yjms;
        }

        public void setYjms(String yjms) {
            this.yjms = yjms;
        }

        @Override
        public String toString() {
            return "Data [id=" + id + ", zjbz=" + zjbz + ", sfyj=" + sfyj + ", yjbz=" + yjbz
                    + ", yjzt=" + yjzt + ", xxmc=" + xxmc + ", yjms=" + yjms + "]";
        }


    }
}
