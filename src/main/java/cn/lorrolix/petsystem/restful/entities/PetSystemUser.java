/*
 * Bundles a PetSystem with a SocializeUser so the two travel together; the constructor sets both,
 * and the setters replace either one.
 */
package cn.lorrolix.petsystem.restful.entities;

import cn.lorrolix.restful.entity.SocializeUser;

public class PetSystemUser {

    private PetSystem petSystem;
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

    /**
     * Builds the text by string concatenation, which calls each field's toString and prints null
     * for an unset field.
     */
    @Override
    public String toString() {
        return "PetSystemUser{" +
                "petSystem=" + petSystem +
                ", user=" + user +
                '}';
    }
}
