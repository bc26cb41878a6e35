/*
 * Holds a PetSystem together with its SocializeUser so both travel as one value. The constructor
 * stores both references as given, with no null checks, and either can be replaced later through
 * its setter. toString embeds each part's own toString and prints null for a missing part.
 */
package cn.lorrolix.petsystem.bmob.entities;

import com.lorrolix.bmob.entity.SocializeUser;

/**
 * 玩家的宠物系统对象及user属性的关联结构
 *
 */
public class PetSystemUser {

    /**
     * 玩家的宠物系统对象
     */
    private PetSystem petSystem;

    /**
     * 用户对象
     */
    private SocializeUser user;

    public PetSystemUser(PetSystem petSystem, SocializeUser user) {
        this.petSystem = petSystem;
        this.user = user;
    }

    public PetSystem getPetSystem() {
        return petSystem;
    }

    public SocializeUser getUser() {
        return user;
    }

    public void setPetSystem(PetSystem petSystem) {
        this.petSystem = petSystem;
    }

    public void setUser(SocializeUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "PetSystemUser{" +
                "petSystem=" + petSystem +
                ", user=" + user +
                '}';
    }
}
