/*
 * Holds twelve string values for one record, filled either by the twelve-argument constructor or
 * by setters after the empty constructor. No getter or setter converts, trims or checks its value,
 * so whatever text arrives is returned as is, and unset fields read as null. The class overrides
 * no Object method, so printing an instance gives Object's class-name-and-hash text rather than
 * field values.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * 收入信息
 */
public class InComeBean {
    private String xmmc;
    private String xmdd;
    private String xmsszt;
    private String xmzynr;
    private String xmqsj;
    private String xmzsj;
    private String xmjz;
    private String xmmqsy;
    private String xmyjnsy;
    private String xmsyfp;
    private String xmxjpg;
    private String bz;

    /**
     * All twelve fields start as null here.
     */
    public InComeBean() {
        super();
    }

    /**
     * Arguments follow the field declaration order, from xmmc to bz. Every parameter is a String,
     * so the compiler cannot catch two swapped values.
     */
    public InComeBean(String xmmc, String xmdd, String xmsszt, String xmzynr, String xmqsj, String xmzsj, String xmjz, String xmmqsy, String xmyjnsy, String xmsyfp, String xmxjpg, String bz) {
        this.xmmc = xmmc;
        this.xmdd = xmdd;
        this.xmsszt = xmsszt;
        this.xmzynr = xmzynr;
        this.xmqsj = xmqsj;
        this.xmzsj = xmzsj;
        this.xmjz = xmjz;
        this.xmmqsy = xmmqsy;
        this.xmyjnsy = xmyjnsy;
        this.xmsyfp = xmsyfp;
        this.xmxjpg = xmxjpg;
        this.bz = bz;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getXmdd() {
        return xmdd;
    }

    public void setXmdd(String xmdd) {
        this.xmdd = xmdd;
    }

    public String getXmsszt() {
        return xmsszt;
    }

    public void setXmsszt(String xmsszt) {
        this.xmsszt = xmsszt;
    }

    public String getXmzynr() {
        return xmzynr;
    }

    public void setXmzynr(String xmzynr) {
        this.xmzynr = xmzynr;
    }

    public String getXmqsj() {
        return xmqsj;
    }

    public void setXmqsj(String xmqsj) {
        this.xmqsj = xmqsj;
    }

    public String getXmzsj() {
        return xmzsj;
    }

    public void setXmzsj(String xmzsj) {
        this.xmzsj = xmzsj;
    }

    public String getXmjz() {
        return xmjz;
    }

    public void setXmjz(String xmjz) {
        this.xmjz = xmjz;
    }

    public String getXmmqsy() {
        return xmmqsy;
    }

    public void setXmmqsy(String xmmqsy) {
        this.xmmqsy = xmmqsy;
    }

    public String getXmyjnsy() {
        return xmyjnsy;
    }

    public void setXmyjnsy(String xmyjnsy) {
        this.xmyjnsy = xmyjnsy;
    }

    public String getXmsyfp() {
        return xmsyfp;
    }

    public void setXmsyfp(String xmsyfp) {
        this.xmsyfp = xmsyfp;
    }

    public String getXmxjpg() {
        return xmxjpg;
    }

    public void setXmxjpg(String xmxjpg) {
        this.xmxjpg = xmxjpg;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
