/*
 * Holds one detail record as plain mutable fields: eleven strings plus one list of WTLXBean and
 * one list of QZDWBean. A caller either fills every field at once through the thirteen-argument
 * constructor, or starts from the empty constructor and calls setters in any order. No method
 * checks, converts or derives a value, and getters return exactly what was stored, including null
 * for anything never set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * @说明: 我的求助详情
 */
public class HelpWdqzDetailBean {
    private String id;
    private String xm;
    private String qzsj;
    private String czwt;
    private String qzxq;
    private String qzlx;
    private String qzdw;
    private String hzxm;
    private String dz;
    private String qzrlxdh;
    private String pkhlxfs;
    /**
     * Both list fields keep the very ArrayList objects handed to the constructor or setter, not
     * copies. Later changes made through the caller's reference, or through the list returned by
     * the getter, show up in this bean too.
     */
    private ArrayList<WTLXBean> mwtlxBeanlist;
    private ArrayList<QZDWBean> mqzdwBeanlist;

    /**
     * Leaves every field null, including both lists, so code that reads getMwtlxBeanlist or
     * getMqzdwBeanlist from such an instance must allow for null.
     */
    public HelpWdqzDetailBean() {
        super();
    }

    /**
     * Arguments follow the field declaration order. Since eleven of them are Strings, a swapped
     * pair still compiles and lands in the wrong field.
     */
    public HelpWdqzDetailBean(String id, String xm, String qzsj, String czwt, String qzxq,
                              String qzlx, String qzdw, String hzxm, String dz, String qzrlxdh,
                              String pkhlxfs, ArrayList<WTLXBean> mwtlxBeanlist,
                              ArrayList<QZDWBean> mqzdwBeanlist) {
        super();
        this.id = id;
        this.xm = xm;
        this.qzsj = qzsj;
        this.czwt = czwt;
        this.qzxq = qzxq;
        this.qzlx = qzlx;
        this.qzdw = qzdw;
        this.hzxm = hzxm;
        this.dz = dz;
        this.qzrlxdh = qzrlxdh;
        this.pkhlxfs = pkhlxfs;
        this.mwtlxBeanlist = mwtlxBeanlist;
        this.mqzdwBeanlist = mqzdwBeanlist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getQzsj() {
        return qzsj;
    }

    public void setQzsj(String qzsj) {
        this.qzsj = qzsj;
    }

    public String getCzwt() {
        return czwt;
    }

    public void setCzwt(String czwt) {
        this.czwt = czwt;
    }

    public String getQzxq() {
        return qzxq;
    }

    public void setQzxq(String qzxq) {
        this.qzxq = qzxq;
    }

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public ArrayList<WTLXBean> getMwtlxBeanlist() {
        return mwtlxBeanlist;
    }

    public void setMwtlxBeanlist(ArrayList<WTLXBean> mwtlxBeanlist) {
        this.mwtlxBeanlist = mwtlxBeanlist;
    }

    public ArrayList<QZDWBean> getMqzdwBeanlist() {
        return mqzdwBeanlist;
    }

    public void setMqzdwBeanlist(ArrayList<QZDWBean> mqzdwBeanlist) {
        this.mqzdwBeanlist = mqzdwBeanlist;
    }

    public String getHzxm() {
        return hzxm;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getQzrlxdh() {
        return qzrlxdh;
    }

    public void setQzrlxdh(String qzrlxdh) {
        this.qzrlxdh = qzrlxdh;
    }

    public String getPkhlxfs() {
        return pkhlxfs;
    }

    public void setPkhlxfs(String pkhlxfs) {
        this.pkhlxfs = pkhlxfs;
    }


    public String getQzdw() {
        return qzdw;
    }

    public void setQzdw(String qzdw) {
        this.qzdw = qzdw;
    }

    @Override
    public String toString() {
        // Only id through qzdw and the two lists are printed; hzxm, dz, qzrlxdh and pkhlxfs never
        // appear in this text. Null fields print as null, and each list prints through
        // ArrayList.toString, which calls each element's own toString.
        return "HelpWdqzDetailBean [id=" + id + ", xm=" + xm + ", qzsj=" + qzsj + ", czwt=" + czwt
                + ", qzxq=" + qzxq + ", qzlx=" + qzlx + ", qzdw=" + qzdw + ", mwtlxBeanlist="
                + mwtlxBeanlist + ", mqzdwBeanlist=" + mqzdwBeanlist + "]";
    }

}
