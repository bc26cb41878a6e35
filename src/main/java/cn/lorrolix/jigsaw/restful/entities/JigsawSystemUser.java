/*
 * Pairs a JigsawSystem with a SocializeUser. Both parts are passed to the only constructor, either
 * may be null, and the setters can swap them afterward. toString nests both objects' own toString
 * output.
 */
package cn.lorrolix.jigsaw.restful.entities;

import cn.lorrolix.restful.entity.SocializeUser;

public class JigsawSystemUser {
    private JigsawSystem jigsawSystem;
    private SocializeUser user;

    public JigsawSystemUser(JigsawSystem jigsawSystem, SocializeUser user) {
        this.jigsawSystem = jigsawSystem;
        this.user = user;
    }

    public JigsawSystem getJigsawSystem() {
        return jigsawSystem;
    }

    public SocializeUser getUser() {
        return user;
    }

    public void setJigsawSystem(JigsawSystem jigsawSystem) {
        this.jigsawSystem = jigsawSystem;
    }

    public void setUser(SocializeUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "JigsawSystemUser{" +
                "jigsawSystem=" + jigsawSystem +
                ", user=" + user +
                '}';
    }
}
