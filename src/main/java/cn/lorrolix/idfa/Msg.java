/*
 * Nested payload carried inside an Idfa: the string fields idfa, country and lang, plus the
 * integer fields gm, plt, version, adplt, adtype, adord and tm. It is a plain bean with getters,
 * setters and a toString for logging. The setters store values as given without checks, and the
 * integer fields start at 0 until they are set.
 */
package cn.lorrolix.idfa;

public class Msg {
    private int gm;
    private int plt;
    private String idfa;
    private String country;
    private String lang;
    private int version;

    private int adplt;
    private int adtype;
    private int adord;

    private int tm;

    public int getAdord() {
        return adord;
    }

    public int getAdplt() {
        return adplt;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getCountry() {
        return country;
    }

    public int getGm() {
        return gm;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getLang() {
        return lang;
    }

    public int getPlt() {
        return plt;
    }

    public int getTm() {
        return tm;
    }

    public int getVersion() {
        return version;
    }

    public void setAdord(int adord) {
        this.adord = adord;
    }

    public void setAdplt(int adplt) {
        this.adplt = adplt;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGm(int gm) {
        this.gm = gm;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    public void setTm(int tm) {
        this.tm = tm;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset idfa appears as idfa='null',
        // while unset ints appear as 0.
        return "Msg{" +
                "gm=" + gm +
                ", plt=" + plt +
                ", idfa='" + idfa + '\'' +
                ", country='" + country + '\'' +
                ", lang='" + lang + '\'' +
                ", version=" + version +
                ", adplt=" + adplt +
                ", adtype=" + adtype +
                ", adord=" + adord +
                ", tm=" + tm +
                '}';
    }
}
