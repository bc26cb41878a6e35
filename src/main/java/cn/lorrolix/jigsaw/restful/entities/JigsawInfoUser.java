/*
 * Pairs a JigsawInfo with a SocializeUser. The only constructor takes both parts, though either
 * can be null and the setters can replace them later. toString nests the toString output of both
 * objects.
 */
package cn.lorrolix.jigsaw.restful.entities;

import cn.lorrolix.restful.entity.SocializeUser;

public class JigsawInfoUser {
    private JigsawInfo jigsawInfo;
    private SocializeUser user;

    public JigsawInfoUser(JigsawInfo jigsawInfo, SocializeUser user) {
        this.jigsawInfo = jigsawInfo;
        this.user = user;
    }

    public JigsawInfo getJigsawInfo() {
        return jigsawInfo;
    }

    public SocializeUser getUser() {
        return user;
    }

    public void setJigsawInfo(JigsawInfo jigsawInfo) {
        this.jigsawInfo = jigsawInfo;
    }

    public void setUser(SocializeUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "JigsawInfoUser{" +
                "jigsawInfo=" + jigsawInfo +
                ", user=" + user +
                '}';
    }
}
